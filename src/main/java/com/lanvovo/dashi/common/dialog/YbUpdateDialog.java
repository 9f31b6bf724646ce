/*
 * Shows a centered, screen-wide update dialog stating the user's remaining 元宝 count, with the
 * number and its unit in a highlight color. The count comes in through newInstance and is kept
 * across recreation in the saved-instance bundle under "yb_number". Tapping the background hands a
 * download address, built from the configured base URL and the shared channel, to the home service
 * and then dismisses; the cancel image only dismisses. showDialog needs the activity given to
 * newInstance or the two-argument constructor.
 */
package com.lanvovo.dashi.common.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.common.R;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.analytics.ApiConstants;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseDialogFragment;
import com.talvavan.lingjidashi.base.lib.manager.ConfigManager;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.SpannableBuilder;

/**
 * <p>
 * 元宝功能更新 弹框
 * </p>
 */
public class YbUpdateDialog extends BaseDialogFragment {

    private static final String TAG = "YbUpdateDialog";

    public static YbUpdateDialog newInstance(FragmentActivity activity, String ybNumber) {
        return new YbUpdateDialog(activity,ybNumber);
    }

    private FragmentActivity activity;
    //元宝数量
    private String ybNumber;

    public YbUpdateDialog(FragmentActivity activity,String ybNumber) {
        this.activity = activity;
        this.ybNumber = ybNumber;
    }

    /**
     * Used by the framework when recreating the dialog; ybNumber is then restored in onCreate, and
     * activity stays unset.
     */
    public YbUpdateDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog restored after the activity is recreated keeps the count it showed.
        if (savedInstanceState != null) {
            ybNumber = savedInstanceState.getString("yb_number");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with onCreate: the count written here is read back when the dialog is rebuilt.
        outState.putString("yb_number", ybNumber);
    }

    public void showDialog() {
        this.show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_dialog_update_yb;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView cancelButton = view.findViewById(R.id.cancel);
        TextView mContent = view.findViewById(R.id.content);
        ImageView backgroundView = view.findViewById(R.id.bg);
        cancelButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                dismiss();
            }
        });
        // Null or empty counts display as 0. The field itself is overwritten, so later saves keep
        // "0".
        if (TextUtils.isEmpty(ybNumber)) {
            ybNumber = "0";
        }
        // The text is built in three parts. For example, a count of "12" gives the remain string,
        // then "12" plus the unit string in common_color_or, then the closing text.
        SpannableBuilder builder = new SpannableBuilder();
        builder.append(getStringById(R.string.common_dialog_yb_remain));
        builder.append(ybNumber + getStringById(R.string.common_dialog_yb), new ForegroundColorSpan(getResources().getColor(R.color.common_color_or)));
        builder.append(getStringById(R.string.common_dialog_yb_text));
        mContent.setText(builder);

        HomeService homeService = (HomeService) ServiceRouter
                // 首页router
                .navigate("/homes/main");
        // Blank or non-http bases fall back to ApiConstants.DEFAULT_URL, the same rule the other
        // update dialog uses.
        String url = ConfigManager.getInstance().getString("base_common_url", "");
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            url = ApiConstants.DEFAULT_URL;
        }
        // Example: base "X" gives "X/live/tzDownload?channel=lingji_tzqs".
        String finalDkUrl = url + "/live/tzDownload?channel=" + UpdateConstants.CHANNEL;
        backgroundView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // A missing home service skips navigation, but the dialog still closes.
                if (homeService != null) {
                    homeService.routerUrl(finalDkUrl);
                }
                dismiss();
            }
        });
    }

    /**
     * Reads through getContext, so it is only valid while the dialog is attached, as it is during
     * onViewCreated.
     */
    private String getStringById(int i) {
        return getContext().getString(i);
    }

}
