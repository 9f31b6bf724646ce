/*
 * Runs the caller's side of a voice call while it waits to be answered. When a call instruct
 * arrives, it shows the teacher's avatar, nickname and optional academic text, then starts a
 * one-second countdown. At tick 30 the countdown hides the call info, shows an offline toast and
 * stops. Once connected, the panel stops the countdown, hides the relax shortcut and turns the
 * call-again button into a hang-up button. Status instructs either open the evaluation fragment
 * after a hang-up or finish the call. countdownDisposable and countdownStopped are shared by
 * startCountdown, stopCountdown and the lifecycle callbacks.
 */
package com.lanvovo.dashi.call.connect;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lanvovo.dashi.call.CallTrackReporter;
import com.lanvovo.dashi.call.EvaluateFragment;
import com.lanvovo.dashi.call.R;
import com.lanvovo.dashi.call.state.callstate.CallStateEnum;
import com.lanvovo.dashi.call.state.callstate.VocStateEnum;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUpVocInstruct;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUserVocCallInstructModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMVocConnectedModel;
import com.lanvovo.dashi.service.relax.GoRelaxSourceEnum;
import com.lanvovo.dashi.service.relax.RelaxService;
import com.talvavan.lingjidashi.base.lib.base.AppSettings;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerProvider;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SpanTextBuilder;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.DelayUtils;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

import app.config.CacheChecker;

/**
 *
 * 等待接听状态
 *
 *
 */
public class CallWaitingPanel extends VocCallView {

    /**
     * Kept so stopCountdown can dispose the interval; it is null before startCountdown runs and
     * after a stop.
     */
    private Disposable countdownDisposable;
    /**
     * Read by the countdown filter so ticks after a stop are dropped. Nothing here sets it back to
     * false, so after the first stop a later startCountdown passes no ticks to its consumer.
     */
    private boolean countdownStopped = false;


    public CallWaitingPanel(BaseLingJiActivity activity) {
        super(activity);
    }

    /**
     * Can be called more than once: later calls find the disposable already null and only set the
     * flag again.
     */
    private void stopCountdown() {
        countdownStopped = true;
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    private void startCountdown() {
        // Ticks start with no delay, one per second, and are delivered on the main thread because
        // the consumer changes views. bindLifecycle also ties the subscription to the activity's
        // lifecycle.
        countdownDisposable = RxViews.interval(0, 1, TimeUnit.SECONDS)
                .filter(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) throws Exception {
                        return !countdownStopped;
                    }
                })
                .observeOn(SchedulerProvider.mainThread())
                .compose(RxSchedulers.<Integer>bindLifecycle(getActivity()))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // Every tick value except 30 is ignored, so the offline handling runs
                        // once, when the tick value is 30.
                        if (integer == 30) {
                            // 通话等待 30 秒后执行
                            callInfo.setVisibility(View.GONE);
                            ToastUtils.show(getActivity(),R.string.call_connect_offline);
                            // Stops the interval after the offline toast so no more ticks arrive.
                            stopCountdown();
                        }
                    }
                },RxViews.errorConsumer());
    }

    @Override
    public void onDestroy() {
        // Stops the countdown before the base teardown, so no tick can reach the views afterwards.
        stopCountdown();
        super.onDestroy();
    }

    @Override
    protected void onViewClick(View v) {
        cancelButton.setVisibility(View.VISIBLE);
        waitTipText.setVisibility(View.VISIBLE);

        SpanTextBuilder builder = new SpanTextBuilder();
        builder.append(getActivity().getString(R.string.call_user_call_wait_tea));
        // The second string is added with a color span and a 0.8 relative size, so it shows
        // smaller than the first part.
        builder.appendSpans(getActivity().getString(R.string.call_user_call_wait_tea_small),
                new ForegroundColorSpan(Color.parseColor("#BFFFFFFF")),
                new RelativeSizeSpan(0.8f));

        waitTipText.setText(builder);

        callInfo.setText(R.string.call_user_call_user_tip);
        callInfo.setGravity(Gravity.CENTER);
        //返回
        cancelButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Until a call instruct has arrived, instructModel is null and tapping cancel does
                // nothing.
                if(instructModel != null) {
                    CallTrackReporter.reportUserCallCancel(instructModel.getTeacherId());
                    callPresenter.cancelCall();
                }
            }
        });
        // The relax shortcut is the waiting user's (the layout hides it from the teacher's screens).
        relaxGuideLayout.setVisibility(View.VISIBLE);
        relaxGuideLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Once the call state is ING, the relax shortcut is ignored, so a connected call
                // is not ended from here.
                if (getStateHolder().getCallState() == CallStateEnum.ING) {
                    return;
                }
                CallTrackReporter.reportGoEmotionTool();
                // If navigation returns no service, the relax page is skipped but the call still
                // ends below.
                RelaxService goRelax = (RelaxService) RouterHelper.navigate("/relaxs/main");
                if (goRelax != null) {
                    goRelax.goRelaxIndex(GoRelaxSourceEnum.CALL, null);
                }
                callPresenter.onCallEnd();
            }
        });
        //再次呼叫
        callAgainButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Before any instruct arrives, the tap is ignored. Otherwise it reports the click,
                // waits through DelayUtils.delay(200) and ends the current call.
                if (instructModel != null) {
                    CallTrackReporter.reportCallTlistItemCallClick(instructModel.getTeacherId());
                    DelayUtils.delay(200);
                    callPresenter.onCallEnd();
                }
            }
        });
    }

    @Override
    public void onCallEnd() {
        callPresenter.onCallEnd();
    }

    @Override
    public void onUserVocCallReceived(IMUserVocCallInstructModel instruct) {
        super.onUserVocCallReceived(instruct);
        // Reads the teacher only after the base handler has run. The code below needs a non-null
        // teacher.
        IMUserVocCallInstructModel.UserModel teacher = instructModel.getTeacher();
        AvatarLoader.load(getActivity(),
                teacher.getAvatar(),
                avatarView, -1);
        //用户信息
        nameText2.setText(teacher.getNickname());
        String academic = teacher.getAcademic();
        // An empty academic value leaves academicText's visibility unchanged.
        if (!TextUtils.isEmpty(academic)) {
            academicText.setText(academic);
            academicText.setVisibility(View.VISIBLE);
        }
        // The countdown starts only once a call instruct has been received.
        startCountdown();
    }

    @Override
    public void onVocConnected(IMVocConnectedModel instruct) {
        super.onVocConnected(instruct);
        callInfo.setVisibility(View.VISIBLE);
        relaxGuideLayout.setVisibility(View.GONE);
        // Stopping here means the tick-30 offline toast cannot fire once the call is connected.
        stopCountdown();
        //挂断
        ((TextView) callAgainButton).setText(R.string.call_cancel);
        // Replaces the call-again listener set in onViewClick. The same button now hangs up by
        // showing the record state for the voice room.
        callAgainButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (instructModel != null) {
                    CallTrackReporter.reportUserCallHangup(instructModel.getTeacherId());
                    callPresenter.showRecordState(instructModel.getVocRoomid(), true);
                }
            }
        });
    }

    /**
     * 挂断时显示评价页，其他非主叫取消的状态结束通话
     *
     * @param instruct 指令
     */
    @Override
    public void onUpVocReceived(IMUpVocInstruct instruct) {
        super.onUpVocReceived(instruct);
        int status = instruct.getVocStatus();
        // Every status except a caller cancel shows the instruct's handle cause as a toast.
        if (status != VocStateEnum.CALLER_CANCEL.getStatus()){
            ToastUtils.showMessage(getActivity(), instruct.getHandleCause());
        }
        // Caller, receiver and system hang-ups set the seat-up flag and show the evaluation. A
        // caller cancel does nothing further, and any other status finishes the call.
        if (status == VocStateEnum.CALLER_HANG_UP.getStatus()
                || status == VocStateEnum.RECEIVER_HANG_UP.getStatus()
                || status == VocStateEnum.SYSTEM_HANG_UP.getStatus()) {
            AppSettings.setRoomNeedSeatUp(true);
            showEvaluateFragment(instruct);
        } else if (status != VocStateEnum.CALLER_CANCEL.getStatus()) {
            callPresenter.finishCall();
        }
    }

    private void showEvaluateFragment(IMUpVocInstruct instruct) {
        // Two checks keep repeated hang-up instructs from stacking evaluations: the CacheChecker
        // flag and an existing EvaluateFragment found by its class name.
        if (CacheChecker.isEvaluateShowing(getActivity())) {
            return;
        }
        BaseLingJiActivity activity = getActivity();
        if (activity.findFragment(EvaluateFragment.class.getName()) == null) {
            EvaluateFragment evaluateFragment = EvaluateFragment.newInstance(instruct.getVocRoomid());
            activity.loadRootFragment(R.id.base_container, evaluateFragment);
        }
    }
}
