/*
 * Shows a centered, screen-wide update dialog with two actions: the cancel image only dismisses
 * it, and the background image opens a download page and then dismisses. When the view is created,
 * the dialog resolves the home service through the router. It builds the page address from the
 * configured base URL plus the shared channel, so both stay fixed for the life of that view. As
 * with the other update dialogs, showDialog needs the activity passed to newInstance or the
 * one-argument constructor.
 */
package com.lanvovo.dashi.common.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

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

public class VsUpdateDialog extends BaseDialogFragment{

    private static final String TAG = "VsUpdateDialog";

    public static VsUpdateDialog newInstance(FragmentActivity activity) {
        return new VsUpdateDialog(activity);
    }

    private FragmentActivity activity;
    private ImageView cancelButton;
    private ImageView backgroundView;

    public VsUpdateDialog() {
    }

    public VsUpdateDialog(FragmentActivity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        this.show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_dialog_update_vs;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart so the dialog window exists; the width fills the screen and the
        // height wraps the layout.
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
        cancelButton = view.findViewById(R.id.cancel);
        backgroundView = view.findViewById(R.id.bg);
        // Null when the router has no home service; a background tap then only dismisses the
        // dialog.
        HomeService homeService = (HomeService) ServiceRouter
                .navigate("/homes/main");
        String url = ConfigManager.getInstance().getString("base_common_url",
                "");
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            url = ApiConstants.DEFAULT_URL;
        }
        // Example: base "X" gives "X/live/tzDownload?channel=lingji_tzqs".
        String finalDkUrl = url + "/live/tzDownload?channel=" + UpdateConstants.CHANNEL;
        backgroundView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (homeService != null) {
                    homeService.routerUrl(finalDkUrl);
                }
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                dismiss();
            }
        });
    }

}
