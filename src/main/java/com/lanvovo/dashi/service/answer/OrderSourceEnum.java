package com.lanvovo.dashi.service.answer;

/**
 * Where an order or a teacher's page was opened from.
 */
public enum OrderSourceEnum {
    LJDS_FC_TX("ljds_fc_tx");

    private final String source;

    OrderSourceEnum(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
