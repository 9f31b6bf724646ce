package com.talvavan.lingjidashi.base.lib.view.dialog;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.base.AppSettings;

/**
 * The one-time prompt, after a call evaluation, inviting the user to rate the app.
 */
public class EvaluateDialog extends ConfirmDialog {

    public EvaluateDialog(Activity activity, LifecycleOwner owner) {
        super(activity, owner);
        setMessage(activity.getString(R.string.base_evaluate_app));
    }

    @Override
    public void show() {
        AppSettings.markEvaluateDialogShown();
        super.show();
    }
}
