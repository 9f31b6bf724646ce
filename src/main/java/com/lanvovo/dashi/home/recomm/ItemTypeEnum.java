package com.lanvovo.dashi.home.recomm;

/**
 * The sections of the home feed that a section title belongs to.
 */
public enum ItemTypeEnum {
    LIVE,
    CONSULT,
    COURSE,
    TOPIC
}
