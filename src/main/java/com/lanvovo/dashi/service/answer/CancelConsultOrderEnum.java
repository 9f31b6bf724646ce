package com.lanvovo.dashi.service.answer;

/**
 * Why a consulting order ended without being paid.
 */
public enum CancelConsultOrderEnum {
    PAY_FAIL("pay_fail");

    private final String source;

    CancelConsultOrderEnum(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
