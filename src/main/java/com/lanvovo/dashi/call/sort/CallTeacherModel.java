package com.lanvovo.dashi.call.sort;

import java.io.Serializable;

/**
 * A teacher of the call list.
 */
public class CallTeacherModel implements Serializable {
}
