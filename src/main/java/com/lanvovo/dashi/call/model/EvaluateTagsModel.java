package com.lanvovo.dashi.call.model;

import java.io.Serializable;

/**
 * Data of a call request answer (EvaluateTagsModel).
 */
public class EvaluateTagsModel implements Serializable {
}
