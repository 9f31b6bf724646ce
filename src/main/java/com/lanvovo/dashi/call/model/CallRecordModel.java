package com.lanvovo.dashi.call.model;

import java.io.Serializable;

/**
 * Data of a call request answer (CallRecordModel).
 */
public class CallRecordModel implements Serializable {
}
