/*
 * Lists the newcomer gifts and lets the user receive them. setData builds the rows and stores the
 * teacher uid as the button's tag. The button's click closes the popup and passes that tag to the
 * listener, so setData must run before the tap; otherwise the listener gets null. Showing the
 * popup writes the current time and uid to HomeCache.
 */
package com.lanvovo.dashi.home.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.home.HomeCache;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.dialog.model.NewComerModel;
import com.talvavan.lingjidashi.base.lib.user.UserManager;
import com.talvavan.lingjidashi.base.lib.view.dialog.PopupDialog;

/**
 * The newcomer gift: one row per gift (received ones say so) and a receive button that hands the welcoming
 * teacher's uid to the listener and closes the popup. Showing it marks today as shown to this user.
 */
public class NewComerGiftDialog extends PopupDialog {

    private LinearLayout optionsView;
    private TextView confirmView;

    public NewComerGiftDialog(@NonNull Context context, LifecycleOwner owner, OnReceiveListener listener) {
        super(context, owner);
        // confirmView is used right after super(...), so this relies on onBindView having run
        // inside the super constructor.
        confirmView.setOnClickListener(v -> {
            dismiss();
            listener.onReceive((String) confirmView.getTag());
        });
    }

    @Override
    public void onBindView(View view) {
        ((TextView) view.findViewById(R.id.popup_title)).setText(R.string.home_newcomer_title);
        view.findViewById(R.id.popup_image).setVisibility(View.GONE);
        view.findViewById(R.id.popup_close).setOnClickListener(v -> dismiss());
        optionsView = view.findViewById(R.id.popup_options);
        confirmView = view.findViewById(R.id.popup_confirm);
    }

    public void setData(NewComerModel data) {
        // The rows are cleared first so that calling setData again replaces them instead of adding
        // to them.
        optionsView.removeAllViews();
        for (NewComerModel.NewComerInfoModel item : data.getDataList()) {
            if (item == null) {
                continue;
            }
            TextView row = new TextView(getContext());
            // For example, name "VIP", not received, desc "7 days" gives "VIP  7 days"; a received
            // gift shows the received text instead of its desc.
            row.setText(item.getName() + "  " + (item.isIsReceive() ? getContext().getString(R.string.home_newcomer_received)
                    : item.getDesc()));
            optionsView.addView(row);
        }
        // The list needs at least one entry. The label comes from the first gift's button text, or
        // the default receive text if that gift or its text is null.
        NewComerModel.NewComerInfoModel first = data.getDataList().get(0);
        confirmView.setText(first != null && first.getButton() != null ? first.getButton()
                : getContext().getString(R.string.home_reward_receive));
        confirmView.setTag(data.getTeacherUid());
    }

    @Override
    public void show() {
        super.show();
        HomeCache.setLastTime(System.currentTimeMillis());
        HomeCache.setLastUid(UserManager.getUid());
    }

    public interface OnReceiveListener {
        void onReceive(String uid);
    }
}
