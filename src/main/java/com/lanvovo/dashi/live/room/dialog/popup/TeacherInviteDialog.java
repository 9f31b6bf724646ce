/*
 * Shows an invitation popup with the inviter's avatar, a message, and accept and refuse buttons,
 * where the refuse button counts down from 10 seconds. setData stores the user and text and calls
 * setup. setup wires the button clicks to the listener and, one second later, starts a
 * CountDownTimer whose finish dismisses the dialog and reports a timeout. Callers either set an
 * OnServerSelectListener directly or use observeResult, which shows the dialog and turns the three
 * outcomes into SelectedItemHolder emissions. Views must be bound in onViewCreated before setData
 * is called, since setup writes to them.
 */
package com.lanvovo.dashi.live.room.dialog.popup;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.talvavan.lingjidashi.base.lib.ServerCardBinder;
import com.talvavan.lingjidashi.base.lib.utils.SpanBuilder;
import com.talvavan.lingjidashi.base.lib.utils.RxViewUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycleUtils;
import com.talvavan.lingjidashi.base.lib.view.BaseAvatarDialog;

import io.reactivex.functions.Consumer;
import oms.mmc.utils.ActivityUtils;

public class TeacherInviteDialog extends BaseAvatarDialog {

    private IMSendUserModel userModel;
    private OnServerSelectListener listener;
    /**
     * Declared before countDownTimer so both values are already set when its initializer reads
     * them, giving a 10000 ms run that ticks every 1000 ms.
     */
    private long timeoutMillis = 10 * 1000L;
    private long intervalMillis = 1000L;
    private String inviteText;
    private Handler handler;
    private Runnable delayRunnable;

    private TextView contentView;

    /**
     * 取消
     */
    private TextView cancelView;

    /**
     * 接受
     */
    private TextView confirmView;

    private Activity activity;

    private LifecycleOwner owner;

    /**
     * Created once per dialog; it is started by delayRunnable and cancelled in
     * onDetachedFromWindow.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(timeoutMillis, intervalMillis) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks can still arrive after the dialog is dismissed, and they are skipped then.
            if (!isShowing()) {
                return;
            }
            if (getContext() == null) {
                return;
            }
            // Integer division rounds down, so 8700 ms left shows as 8.
            long second = millisUntilFinished / 1000;
            updateCountdown(second);
        }

        @Override
        public void onFinish() {
            // Dismisses only while the activity is alive, but the listener is told of the timeout
            // even when no dismiss happened.
            if (!ActivityUtils.isFinishing(activity)) {
                if (isShowing()) {
                    dismiss();
                }
            }
            if (listener != null) {
                listener.onTimeout();
            }
        }
    };

    public TeacherInviteDialog(@NonNull Activity activity, LifecycleOwner owner) {
        super(activity, owner);
        this.activity = activity;
        this.owner = owner;
    }

    /**
     * Requires userModel to be set and the views to be bound, because it loads the avatar and
     * writes the countdown label.
     */
    private void setup() {
        setCancelable(false);
        loadAvatar(userModel.getAvatar());
        // Shows 10s straight away, matching the 10000 ms timeout, before the timer's first tick
        // arrives.
        updateCountdown(10);
        // Clicks are dropped while no listener is set, so with observeResult the buttons do
        // nothing until someone subscribes. These subscriptions end with the owner's lifecycle.
        RxViewUtils.clicks(confirmView)
                .filter(o -> listener != null)
                .as(RxLifecycleUtils.bindLifecycle(owner))
                .subscribe(o -> {
                    dismiss();
                    if (listener != null) {
                        listener.onConfirm();
                    }
                });
        RxViewUtils.clicks(cancelView)
                .filter(o -> listener != null)
                .as(RxLifecycleUtils.bindLifecycle(owner))
                .subscribe(o -> {
                    dismiss();
                    if (listener != null) {
                        listener.onCancel();
                    }
                });
        // The null check means the timer is scheduled once even if setData runs again. The timer
        // starts 1000 ms after setup, so the full run ends about 11 s after setData.
        if (handler == null) {
            handler = new ServerCardBinder(Looper.getMainLooper(), activity);
            delayRunnable = () -> countDownTimer.start();
            handler.postDelayed(delayRunnable, 1000);
        }
    }

    public IMSendUserModel getUserModel() {
        return userModel;
    }

    /**
     * Shows the dialog at once but installs the listener only on subscription, replacing any
     * earlier listener. Each outcome emits a new holder with exactly one flag set.
     */
    public io.reactivex.Observable<SelectedItemHolder> observeResult() {
        show();
        return io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<SelectedItemHolder>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<SelectedItemHolder> emitter) throws Exception {
                setListener(new OnServerSelectListener() {
                    @Override
                    public void onConfirm() {
                        SelectedItemHolder holder = new SelectedItemHolder();
                        holder.confirmed = true;
                        emitter.onNext(holder);
                    }

                    @Override
                    public void onCancel() {
                        SelectedItemHolder holder = new SelectedItemHolder();
                        holder.cancelled = true;
                        emitter.onNext(holder);
                    }

                    @Override
                    public void onTimeout() {
                        SelectedItemHolder holder = new SelectedItemHolder();
                        holder.timeout = true;
                        emitter.onNext(holder);
                    }
                });
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here keeps onFinish from dismissing or reporting a timeout after the window
        // is gone. Removing delayRunnable keeps the timer from starting if detach happens within
        // the first second.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (handler != null && delayRunnable != null) {
            handler.removeCallbacks(delayRunnable);
        }
    }

    private void bindViews(View root) {
        contentView = root.findViewById(R.id.content);
        cancelView = root.findViewById(R.id.cancel);
        confirmView = root.findViewById(R.id.confirm);
    }

    @Override
    protected void setHeadWear(ImageView avatarImgView) {
        avatarImgView.setBackgroundResource(R.drawable.live_room_teacher_head_wear);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, FrameLayout container) {
        inflater.inflate(R.layout.live_room_dialog_invite, container);
    }

    @Override
    protected void bindAvatarClick(ImageView view) {
        // Tapping the avatar acts as refuse: it always dismisses and reports onCancel, without the
        // listener filter that the two buttons use.
        RxViewUtils.clicks(view)
                .as(RxLifecycleUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismiss();
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                });
    }

    @Override
    protected void onViewCreated(View view) {
        bindViews(view);
    }

    /**
     * Resets the message and renders the refuse label followed by the seconds in grey; for
     * example, 7 gives the refuse text then "7s".
     */
    private void updateCountdown(long second) {
        contentView.setText(inviteText);
        SpanBuilder ssb = new SpanBuilder();
        ssb.append(getContext().getString(R.string.base_refuse));
        ssb.appendSpan(second + "s", new ForegroundColorSpan(0xFF999999));
        cancelView.setText(ssb);
    }

    public TeacherInviteDialog setData(IMSendUserModel model, String text) {
        userModel = model;
        inviteText = text;
        setup();
        return this;
    }

    public void setListener(OnServerSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Result of observeResult; only one of the three flags is true in each instance.
     */
    public static class SelectedItemHolder {
        private boolean confirmed;
        private boolean cancelled;
        private boolean timeout;

        public boolean isConfirmed() {
            return confirmed;
        }

        public boolean isCancelled() {
            return cancelled;
        }

        public boolean isTimeout() {
            return timeout;
        }
    }

    public interface OnServerSelectListener {

        /**
         * 接受
         */
        void onConfirm();

        /**
         * 取消
         */
        void onCancel();

        /**
         * 超时
         */
        void onTimeout();
    }
}
