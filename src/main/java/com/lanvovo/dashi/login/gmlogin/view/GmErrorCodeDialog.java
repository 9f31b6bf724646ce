/*
 * Shows an error-code dialog that closes itself. Binding the view starts an RxTimer sequence, with
 * emissions delivered on the main thread, and the first emission calls dismiss. Dismissal disposes
 * the subscription, so no further timer callbacks run once the dialog is gone, whether the timer
 * or something else closed it.
 */
package com.lanvovo.dashi.login.gmlogin.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.login.R;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.RxTimer;
import com.talvavan.lingjidashi.base.lib.view.LifecycleDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class GmErrorCodeDialog extends LifecycleDialog {
    private Disposable countdownDisposable;

    public GmErrorCodeDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_gm_error_code_layout;
    }

    @Override
    protected void onDismiss() {
        cancelCountdown();
    }

    private void cancelCountdown() {
        // Null covers a dismiss before onBindView ever ran; the isDisposed check avoids disposing
        // twice.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    @Override
    protected int[] getDialogSize(int w, int h) {
        // -2 is the Android WRAP_CONTENT value, so the dialog sizes to its content for both width
        // and height.
        return new int[]{-2, -2};
    }

    @Override
    public void onBindView(View view) {
        // Closes the dialog automatically once the timer fires.
        countdownDisposable = RxTimer.interval(2L, 1L, 1, TimeUnit.SECONDS)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        dismiss();
                    }
                });
    }

}
