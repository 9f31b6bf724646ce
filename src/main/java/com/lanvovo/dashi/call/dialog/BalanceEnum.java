package com.lanvovo.dashi.call.dialog;

/**
 * Which balance prompt CallBalanceDialog shows: the free minutes are running out, a paid call needs at
 * least 5 minutes of balance to begin, or a running paid call has 2 minutes or fewer left.
 */
public enum BalanceEnum {
    FREE_WILL_USE_OUT, PAY_BEGIN_AT_LEAST_THAN_5, PAY_ING_NO_MORE_THAN_2
}
