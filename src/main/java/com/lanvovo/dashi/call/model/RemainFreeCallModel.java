package com.lanvovo.dashi.call.model;

import java.io.Serializable;

/**
 * Data of a call request answer (RemainFreeCallModel).
 */
public class RemainFreeCallModel implements Serializable {
}
