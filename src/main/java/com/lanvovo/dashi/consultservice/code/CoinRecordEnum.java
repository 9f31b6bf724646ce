package com.lanvovo.dashi.consultservice.code;

/**
 * The tabs of the coin record page: recharges, spending and gifts.
 */
public enum CoinRecordEnum {
    RECHARGE,
    CONSUME,
    GIVING
}
