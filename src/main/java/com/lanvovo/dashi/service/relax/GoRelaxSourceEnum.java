package com.lanvovo.dashi.service.relax;

/**
 * Where the relax page was opened from.
 */
public enum GoRelaxSourceEnum {
    CALL("call");

    private final String source;

    GoRelaxSourceEnum(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
