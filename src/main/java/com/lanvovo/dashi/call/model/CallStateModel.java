package com.lanvovo.dashi.call.model;

import java.io.Serializable;

/**
 * Data of a call request answer (CallStateModel).
 */
public class CallStateModel implements Serializable {
}
