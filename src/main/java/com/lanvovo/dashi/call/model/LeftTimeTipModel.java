package com.lanvovo.dashi.call.model;

import java.io.Serializable;

/**
 * Data of a call request answer (LeftTimeTipModel).
 */
public class LeftTimeTipModel implements Serializable {
}
