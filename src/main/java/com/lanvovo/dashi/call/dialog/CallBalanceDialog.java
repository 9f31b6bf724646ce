/*
 * Shows a voice-call balance warning whose layout and buttons depend on a BalanceEnum.
 * FREE_WILL_USE_OUT shows the free minutes left and the unit price, and reports code 0 or 1
 * through chargeListener. Every other type shows a recharge prompt whose button reports 1 through
 * payListener. Each button dismisses the dialog before calling its listener.
 */
package com.lanvovo.dashi.call.dialog;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.call.R;
import com.talvavan.lingjidashi.base.lib.config.PriceConfig;
import com.talvavan.lingjidashi.base.lib.listener.PayCallbacks;
import com.talvavan.lingjidashi.base.lib.view.LifecycleDialog;

import oms.mmc.click.SafeClickListener;

public class CallBalanceDialog extends LifecycleDialog {

    private BalanceEnum balanceType;

    private PayCallbacks.OnPayListener payListener;
    private PayCallbacks.OnPayListener chargeListener;

    private String minutesText;

    /**
     * Constructor for the recharge prompt; minutesText and chargeListener stay null.
     */
    public CallBalanceDialog(FragmentActivity activity, BalanceEnum type,
            PayCallbacks.OnPayListener payListener) {
        super(activity);
        this.balanceType = type;
        this.payListener = payListener;
        initData();
    }

    /**
     * Constructor for the free-minutes case; minutes is the text placed in the message, and
     * payListener stays null.
     */
    public CallBalanceDialog(FragmentActivity activity, BalanceEnum balance, String minutes,
            PayCallbacks.OnPayListener chargeListener) {
        super(activity);
        this.balanceType = balance;
        this.minutesText = minutes;
        this.chargeListener = chargeListener;
        initData();
    }


    @Override
    public int getLayoutId() {
        // A null type falls back to the no-free-minutes layout, as does any type other than
        // FREE_WILL_USE_OUT.
        if (balanceType != null) {
            switch (balanceType) {
                case FREE_WILL_USE_OUT: {
                    return R.layout.call_dialog_free_left_1_minutes;
                }
                default: {
                    return R.layout.call_dialog_no_free_left_minutes;
                }
            }
        }
        return R.layout.call_dialog_no_free_left_minutes;
    }

    @Override
    public void onBindView(View v) {
        super.onBindView(v);
        // By default the close button only dismisses; the PAY_BEGIN_AT_LEAST_THAN_5 branch below
        // replaces this listener.
        ImageView close = v.findViewById(R.id.close);
        close.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                dismiss();
            }
        });
        if (balanceType == BalanceEnum.FREE_WILL_USE_OUT) {
            TextView tvMinitues = v.findViewById(R.id.call_free_voc_minitues_money);
            // The format string gets two arguments: minutesText first, then the unit price from
            // PriceConfig.
            tvMinitues.setText(getContext()
                    .getString(R.string.call_free_voc_minitues_money, minutesText,
                            PriceConfig.getUnitPrice()));
            TextView onlyUseFree = v.findViewById(R.id.only_use_free);
            TextView useChargeOnly = v.findViewById(R.id.can_use_money);

            onlyUseFree.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    dismiss();
                    // The only_use_free button reports 0 and the can_use_money button reports 1,
                    // so the listener tells the two choices apart by this code.
                    chargeListener.onPay(0);
                }
            });
            useChargeOnly.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    dismiss();
                    chargeListener.onPay(1);
                }
            });
        } else {
            TextView tvContent = v.findViewById(R.id.call_recharge_content);
            TextView rechargeNow = v.findViewById(R.id.recharge);
            rechargeNow.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    // Without a payListener this button does nothing, not even dismiss.
                    if (payListener != null) {
                        dismiss();
                        payListener.onPay(1);
                    }
                }
            });
            if (balanceType == BalanceEnum.PAY_BEGIN_AT_LEAST_THAN_5) {
                // For this type, closing also reports 0 to payListener, so the caller hears of a
                // close as 0 and of a recharge as 1.
                close.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        dismiss();
                        payListener.onPay(0);
                    }
                });
                tvContent.setText(R.string.call_connect_will_fail_at_least);
            } else if (balanceType == BalanceEnum.PAY_ING_NO_MORE_THAN_2) {
                tvContent.setText(R.string.call_connect_will_fail);
            }
        }
    }

    @Override
    protected int[] getDialogSize(int windowWidth, int windowHeight) {
        int[] size = new int[2];
        // Width is 70% of the window, so 1080 px gives 756; height wraps the content.
        size[0] = (int) (windowWidth * 0.7);
        size[1] = WindowManager.LayoutParams.WRAP_CONTENT;
        return size;
    }
}
