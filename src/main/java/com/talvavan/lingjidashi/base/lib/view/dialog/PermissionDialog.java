/*
 * Shows a notification-permission dialog that blocks back and outside taps until a countdown
 * re-enables them. The settings button opens notification settings, reports confirm and dismisses.
 * Any other dismissal reports cancel. onDismiss picks open or close analytics from the simple flag
 * and goSettingClicked. showForResult turns the two callbacks into an Observable that emits one
 * PermissionResult.
 */
package com.talvavan.lingjidashi.base.lib.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.analytics.AnalyticsTracker;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerProvider;
import com.talvavan.lingjidashi.base.lib.utils.notificationhelper.NotificationService;
import com.talvavan.lingjidashi.base.lib.view.LifecycleDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class PermissionDialog extends LifecycleDialog {

    private TextView goSettingView;
    private Disposable countdownDisposable;
    /**
     * Only the settings button sets this. onDismiss reads it to choose the analytics event and to
     * skip onCancel.
     */
    private boolean goSettingClicked;
    /**
     * Selects the special-notice analytics events instead of the common ones.
     */
    private boolean simple;

    public PermissionDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        this(context, lifecycleOwner, false);
    }

    public PermissionDialog(@NonNull Context context, LifecycleOwner lifecycleOwner, boolean simple) {
        super(context, lifecycleOwner);
        this.simple = simple;
    }

    private void cancelCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    private void bindGoSettingClick() {
        goSettingView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                cancelCountdown();
                NotificationService.getInstance().openNotificationSettings();
                // Confirm fires before the flag is set and the dialog is dismissed. Because the
                // flag is true when onDismiss runs, a confirmed dialog never also reports
                // onCancel.
                if (callback != null) {
                    callback.onConfirm();
                }
                goSettingClicked = true;
                PermissionDialog.this.dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_notification_permission_dialog;
    }

    /**
     * Shows the dialog at once but installs the callback only on subscription. Each callback emits
     * one result, then completes. A dismissal before anyone subscribes therefore yields nothing.
     */
    public Observable<PermissionResult> showForResult() {
        show();
        return Observable.create(new ObservableOnSubscribe<PermissionResult>() {
            @Override
            public void subscribe(final ObservableEmitter<PermissionResult> emitter) throws Exception {
                setCallback(new PermissionCallback() {
                    @Override
                    public void onConfirm() {
                        PermissionResult result = new PermissionResult();
                        result.confirmed = true;
                        emitter.onNext(result);
                        emitter.onComplete();
                    }

                    @Override
                    public void onCancel() {
                        PermissionResult result = new PermissionResult();
                        result.cancelled = true;
                        emitter.onNext(result);
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    @Override
    protected void onDismiss() {
        // Stops the countdown so it no longer changes a closed dialog.
        cancelCountdown();
        if (simple) {
            if (goSettingClicked)
                AnalyticsTracker.trackSpecialNoticeOpen();
            else
                AnalyticsTracker.trackSpecialNoticeClose();
        } else {
            if (goSettingClicked)
                AnalyticsTracker.trackCommonNoticeOpen();
            else
                AnalyticsTracker.trackCommonNoticeClose();
        }
        // Closed without going to settings (back, outside tap): the result is a cancel.
        if (!goSettingClicked && callback != null) {
            callback.onCancel();
        }
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        // The dialog starts non-cancelable, so only the settings button can close it until the
        // countdown below unlocks it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        findGoSettingView(view);
        bindGoSettingClick();

        // The dialog becomes cancelable once the countdown reaches zero
        countdownDisposable = RxViews.countdown(0L, 1L, 3, TimeUnit.SECONDS)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (integer <= 0) {
                            PermissionDialog.this.setCancelable(true);
                            PermissionDialog.this.setCanceledOnTouchOutside(true);
                        }
                    }
                }, RxViews.errorConsumer());
    }

    /**
     * Shows the common variant and ignores the result. The lifecycle binding ties the subscription
     * to lifecycleOwner.
     */
    public static void showAndWait(Activity activity, LifecycleOwner lifecycleOwner) {
        new PermissionDialog(activity, lifecycleOwner, false)
                .showForResult()
                .compose(RxSchedulers.<PermissionResult>bindLifecycle(lifecycleOwner))
                .subscribe(RxViews.emptyConsumer());
    }

    @Override
    protected int[] getDialogSize(int screenWidth, int screenHeight) {
        // The width is 83% of the screen, truncated: a 1080 px screen gives 896 px. The height
        // wraps the content.
        return new int[]{(int) (screenWidth * 0.83), ViewGroup.LayoutParams.WRAP_CONTENT};
    }

    private void findGoSettingView(View view) {
        goSettingView = view.findViewById(R.id.go_setting);
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    private PermissionCallback callback;

    public interface PermissionCallback {
        void onConfirm();

        void onCancel();
    }

    /**
     * Holds one outcome; each callback in showForResult sets one of the two flags.
     */
    public static class PermissionResult {
        private boolean confirmed;
        private boolean cancelled;

        public boolean getConfirmed() {
            return confirmed;
        }

        public boolean getCancelled() {
            return cancelled;
        }
    }

}
