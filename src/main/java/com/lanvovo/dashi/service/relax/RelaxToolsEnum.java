package com.lanvovo.dashi.service.relax;

/**
 * The relax tools; type is the category the relax pages and requests use.
 */
public enum RelaxToolsEnum {
    CONCENTRATION("concentration"),
    SLEEP_HELP("sleep_help"),
    DECOMPRESSION("decompression");

    private final String type;

    RelaxToolsEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
