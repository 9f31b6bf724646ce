package com.lanvovo.dashi.call.model;

import java.io.Serializable;

/**
 * The answer of the remaining free call request.
 */
public class RemainFreeCallModel implements Serializable {
}
