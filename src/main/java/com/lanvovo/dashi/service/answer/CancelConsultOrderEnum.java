package com.lanvovo.dashi.service.answer;

/**
 * Why a consult order was not completed, with the source the consulting room is opened from.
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
