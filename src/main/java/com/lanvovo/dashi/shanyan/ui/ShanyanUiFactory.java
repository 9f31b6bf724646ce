package com.lanvovo.dashi.shanyan.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chuanglan.shanyan_sdk.Wwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2;
import com.chuanglan.shanyan_sdk.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwww;
import com.lanvovo.dashi.shanyan.R;
import com.talvavan.lingjidashi.base.lib.binder.ServerCardBinder;
import com.talvavan.lingjidashi.base.lib.login.AppSettings;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

public class ShanyanUiFactory {
    /**
     * Builds one login-screen configuration per call. The listener is stored only inside the click
     * callback and dereferenced when the custom text view is clicked, so a null listener throws
     * NullPointerException at that moment.
     */
    public static Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 buildAuthUiConfig(final Activity activity, final ServerCardBinder.OnServerSelectListener listener) {
        // This view is created here and handed to the builder near the end of the chain, together
        // with the callback that forwards clicks.
        TextView btnOtherWayView = new TextView(activity);
        btnOtherWayView.setText(activity.getString(R.string.shanyan_other_way_login));

        // These four colours are the light-theme defaults. Every one of them is reassigned below
        // when the dark theme is on.
        int otherWayTextColor = ContextCompat.getColor(activity, R.color.oms_mmc_white);
        int sloganColor = ContextCompat.getColor(activity, R.color.base_color_accent);
        int loginButtonTextColor = ContextCompat.getColor(activity, R.color.base_txt_color_normal);
        int otherLoginColor = ContextCompat.getColor(activity, R.color.base_txt_color_hint5);

        // The theme is read twice, here and again for the background, so both places follow the
        // same AppSettings value at build time.
        if (AppSettings.getInstance().isDarkTheme()) {
            otherWayTextColor = ContextCompat.getColor(activity, R.color.base_txt_color_normal_second);
            otherLoginColor = ContextCompat.getColor(activity, R.color.base_txt_color_normal);

            sloganColor = Color.parseColor("#434343");

            loginButtonTextColor = ContextCompat.getColor(activity, R.color.oms_mmc_white);
        }

        // The text takes sloganColor, not otherWayTextColor. otherWayTextColor is passed later as
        // both arguments of the call under 隐私协议.
        btnOtherWayView.setTextColor(sloganColor);
        btnOtherWayView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        RelativeLayout.LayoutParams otherWayParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 470 top margin goes through DensityUtils.dp2px with the activity, and
        // CENTER_HORIZONTAL then centres the view within its RelativeLayout parent.
        otherWayParams.setMargins(0, DensityUtils.dp2px(activity, 470), 0, 0);
        otherWayParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        btnOtherWayView.setLayoutParams(otherWayParams);

        // 自定义加载框
        View loadingView = View.inflate(activity, R.layout.base_loading_dialog, null);
        // MATCH_PARENT in both directions makes the loading view fill whatever container it is
        // placed in.
        RelativeLayout.LayoutParams loadingParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        loadingView.setLayoutParams(loadingParams);

        // Each chained call returns the builder. Only the final no-argument call produces the
        // object this method returns, so any new setting must go before it.
        return new Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2()
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(true)
                // 背景图片
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(!AppSettings.getInstance().isDarkTheme() ? ContextCompat.getDrawable(activity, R.drawable.login_bg_login) : new ColorDrawable(Color.WHITE))

                .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(ContextCompat.getDrawable(activity, R.drawable.base_common_logo))
                .Wwwwwwwwwwwwwwwwwwwwwww(96)
                .Wwwwwwwwwwwwwwwwwwwwwwwwwww(96)
                .Wwwwwwwwwwwwwwwwwwwwwwww(90)
                .Wwwwwwwwwwwwwwwwwwwwwwwwwww(false)

                // 手机号码
                .Wwwwwwwww(otherLoginColor)
                .Wwwwwwww(24)
                .Wwwwwwwwwww(272)
                // 标语
                .Kkkkkkkkkk(otherLoginColor)
                .Kkkkkkkkkkk(308)
                // 登录按钮
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(activity.getString(R.string.shanyan_onekey_login_text))
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww(loginButtonTextColor)
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(ContextCompat.getDrawable(activity, R.drawable.base_common_btn_bg6))
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(415)
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww("服务协议", AppSettings.getInstance().getServiceProtocolUrl())
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww("隐私政策", AppSettings.getInstance().getPrivacyPolicyUrl())
                // 隐私协议
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(otherWayTextColor, otherWayTextColor)
                .Kkkkkkkkkkkkkkkkkkkkkkk(30)
                // 自定义加载框
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(loadingView)
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwww(ContextCompat.getDrawable(activity, R.drawable.login_proto_uncheck))
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(ContextCompat.getDrawable(activity, R.drawable.login_proto_check))
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(btnOtherWayView, true, false, new Wwwwwwwwwwwwwwwwwwwwwwwwww() {
                    // Anonymous callback for the custom view passed in the same call.
                    @Override
                    public void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(final Context context, final View view) {
                        // Context and view are ignored, and each click simply calls onSelect on
                        // the listener captured from the method's argument.
                        listener.onSelect();
                    }
                })
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
    }
}
