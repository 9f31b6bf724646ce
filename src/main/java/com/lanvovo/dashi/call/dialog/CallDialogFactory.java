package com.lanvovo.dashi.call.dialog;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.call.R;
import com.talvavan.lingjidashi.base.lib.ui.listener.CallEndListener;
import com.talvavan.lingjidashi.base.lib.ui.listener.OnDialogClickListener;

/**
 * The dialogs of the call's gates: the teacher takes no calls now, free minutes, too little balance
 * to begin or to go on, and the price per minute. Each is shown at once and returned.
 */
public class CallDialogFactory {

    /** The teacher takes no calls until openTime; confirming (or cancelling) ends the call. */
    public static Dialog showDisableDialog(String openTime, FragmentActivity activity, LifecycleOwner owner,
                                           CallEndListener listener) {
        CallConfirmDialog dialog = new CallConfirmDialog(activity, owner);
        dialog.setOnCancelListener(d -> listener.onCallEnd());
        dialog.show();
        dialog.setMessage(activity.getString(R.string.call_teacher_disable, openTime));
        dialog.setOnConfirmListener(listener::onCallEnd);
        return dialog;
    }

    /** The free minutes left; either choice (free minutes only, or then the balance) goes on with the call. */
    public static Dialog showFreeDialog(FragmentActivity activity, LifecycleOwner owner, int minutes,
                                        CallEndListener listener) {
        CallBalanceDialog dialog = new CallBalanceDialog(activity, BalanceEnum.FREE_WILL_USE_OUT,
                String.valueOf(minutes), type -> listener.onCallEnd());
        dialog.show();
        return dialog;
    }

    /** Too little balance to begin: 1 recharges, 0 closes. */
    public static Dialog showInsufficientDialog(FragmentActivity activity, OnDialogClickListener listener) {
        CallBalanceDialog dialog = new CallBalanceDialog(activity, BalanceEnum.PAY_BEGIN_AT_LEAST_THAN_5, listener::onClick);
        dialog.show();
        return dialog;
    }

    /** The balance of a running call is about to run out: 1 recharges. */
    public static Dialog createInsufficientDialog(FragmentActivity activity, OnDialogClickListener listener) {
        CallBalanceDialog dialog = new CallBalanceDialog(activity, BalanceEnum.PAY_ING_NO_MORE_THAN_2, listener::onClick);
        dialog.show();
        return dialog;
    }

    /** The price per minute of the call: confirming reports 1, cancelling 0. */
    public static Dialog createPriceDialog(FragmentActivity activity, String price, OnDialogClickListener listener) {
        CallConfirmDialog dialog = new CallConfirmDialog(activity, activity);
        dialog.setOnCancelListener(d -> listener.onClick(0));
        dialog.show();
        dialog.setMessage(activity.getString(R.string.call_price_tip, price));
        dialog.setOnConfirmListener(() -> listener.onClick(1));
        return dialog;
    }
}
