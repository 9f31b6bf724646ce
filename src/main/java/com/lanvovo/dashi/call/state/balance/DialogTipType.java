package com.lanvovo.dashi.call.state.balance;

/**
 * The balance prompt the server asks for during a call (CallStateModel.VocModel.tip_type).
 */
public enum DialogTipType {
    RECHARGE("recharge"),
    COIN_NOT_ENOUGH("coin_not_enough"),
    COIN_ENOUGH("coin_enough");

    private final String dialogTipType;

    DialogTipType(String dialogTipType) {
        this.dialogTipType = dialogTipType;
    }

    public String getDialogTipType() {
        return dialogTipType;
    }
}
