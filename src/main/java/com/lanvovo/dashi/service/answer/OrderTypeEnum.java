package com.lanvovo.dashi.service.answer;

/**
 * The order lists the answer module shows.
 */
public enum OrderTypeEnum {
    CONSULT, FAST, QUESTION
}
