/*
 * Shows a read-only settings popup: onBindView hides the image and fills the title and a formatted
 * text from the current settings and channel, and both the OK and close buttons just dismiss it.
 */
package com.lanvovo.dashi.home.dialog2;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.base.AppSettings;
import com.talvavan.lingjidashi.base.lib.httpcallback.RequestHeaderHelper;
import com.talvavan.lingjidashi.base.lib.view.dialog.PopupDialog;

/**
 * The debug menu's settings page: the app settings a tester looks at (test server, logs, channel, launch version).
 */
public class AppContext extends PopupDialog {

    public AppContext(@NonNull Activity activity, LifecycleOwner owner) {
        super(activity, owner);
        // A tap outside also dismisses it; nothing is saved either way.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected double widthRatio() {
        return 0.85;
    }

    @Override
    public void onBindView(View view) {
        // The settings are read when the view binds, so the text shows their values at that moment
        // and not later changes.
        view.findViewById(R.id.popup_image).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.popup_title)).setText(R.string.home_test_settings_title);
        ((TextView) view.findViewById(R.id.popup_content)).setText(getContext().getString(R.string.home_test_settings,
                String.valueOf(AppSettings.getAppTestUrl()), String.valueOf(AppSettings.getAppShowLog()),
                RequestHeaderHelper.getChannel(getContext()), AppSettings.getAppLaunchVersion()));
        TextView confirm = view.findViewById(R.id.popup_confirm);
        // The button uses the platform's own OK string and only dismisses.
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> dismiss());
        view.findViewById(R.id.popup_close).setOnClickListener(v -> dismiss());
    }
}
