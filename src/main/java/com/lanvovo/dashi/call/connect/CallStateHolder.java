/*
 * Abstract base for the call screen, driven by the VocCallView callbacks. An incoming user call
 * starts the ringtone and stores the call instruction. Once connected it stops the ringtone, shows
 * the mic and speaker controls, asks CallStateManager to pick a server, joins the voice room
 * through the presenter and starts an elapsed-time display. bindViews must run before any callback
 * that touches views, and onUserLoaded must supply the presenter before clicks, connection or
 * timer ticks use it. Subclasses bind their own views in initSubViews.
 */
package com.lanvovo.dashi.call.connect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvovo.dashi.call.CallTrackReporter;
import com.lanvovo.dashi.call.R;
import com.lanvovo.dashi.call.RingtonePlayer;
import com.lanvovo.dashi.call.presenter.CallPresenter;
import com.lanvovo.dashi.call.presenter.VocCallView;
import com.lanvovo.dashi.call.state.callstate.CallStateManager;
import com.lanvovo.dashi.common.dialog.call.CallDialogHolder;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUpVocInstruct;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUserVocCallInstructModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMVocConnectedModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.utils.DateUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerProvider;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.ThreadUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;
import com.talvavan.lingjidashi.base.lib.view.ServerSelector.OnServerSelectListener;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

import mmc.image.ImageLoader;

public abstract class CallStateHolder implements VocCallView {
    private CallStateManager callStateManager;
    protected CallPresenter callPresenter;
    private RingtonePlayer ringtonePlayer;
    protected IMUserVocCallInstructModel userCallInstruct;
    protected ImageLoader imageLoader;
    protected BaseLingJiActivity activity;
    protected ConstraintLayout relaxGuideLayout;
    protected TextView callTimeText;
    protected TextView waitTipText;
    protected TextView nameText2;
    protected TextView academicText;
    protected TextView callTipText;
    protected ImageView avatarView;
    protected TextView rechargeText;
    protected ImageView connectButton;
    protected ImageView cancelButton;
    protected ImageView speakerButton;
    protected ImageView micButton;
    /**
     * Set only in onUpVocReceived and never cleared here; once true, the timer's filter drops
     * every further tick, so the displayed time freezes.
     */
    private boolean upVocReceived;

    public CallStateHolder(BaseLingJiActivity activity) {
        this.activity = activity;
        this.callStateManager = new CallStateManager();
        ringtonePlayer = new RingtonePlayer(activity);
        imageLoader = ImageLoader.getInstance();
    }

    // Ticks once per second and shows the elapsed call time until the up-voc instruction arrives
    protected void startCallTimer() {
        RxViews.interval(0L, 1L, TimeUnit.SECONDS)
                .filter(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) throws Exception {
                        // Ticks are only filtered out, not stopped; the interval itself ends only
                        // when the lifecycle binding disposes it.
                        return !upVocReceived;
                    }
                })
                .observeOn(SchedulerProvider.mainThread())
                .compose(RxSchedulers.bindLifecycle(getActivity()))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // The tick count is whole seconds since start, so multiplying by 1000
                        // gives milliseconds; tick 75 becomes 75000 ms, which reads 01:15 under
                        // the mm:ss pattern.
                        callTimeText.setText(DateUtils.formatTime("mm:ss", integer * 1000));
                        // True only when the call instruction did not come from a teacher and the
                        // logged-in account is not a teacher; only then does every shown tick call
                        // onTimeUp. userCallInstruct must already be set by onUserVocCallReceived.
                        boolean isUser = !userCallInstruct.fromTeacher() && !LoginPrefs.isTeacher();
                        if (isUser) {
                            callPresenter.onTimeUp();
                        }
                    }
                }, RxViews.errorConsumer());
    }

    public void playRingtone() {
        ringtonePlayer.play();
    }

    public BaseLingJiActivity getActivity() {
        return activity;
    }

    @Override
    public CallStateManager getState() {
        return callStateManager;
    }

    @Override
    public void onDestroy() {
        // Passes true to the player, whereas a connected call stops it with false.
        stopRingtone(true);
    }

    public void stopRingtone(boolean stopAll) {
        ringtonePlayer.stop(stopAll);
    }

    @Override
    public void setSpeakerSelected(boolean active) {
        speakerButton.setSelected(active);
    }


    @Override
    public void bindViews(View rootView) {
        // With a null root nothing is bound and no listeners are set, so every view field stays
        // null.
        if (rootView == null) {
            return;
        }
        rechargeText = rootView.findViewById(R.id.go_recharge);

        avatarView = rootView.findViewById(R.id.avatar);
        callTimeText = rootView.findViewById(R.id.call_time);
        nameText2 = rootView.findViewById(R.id.name);
        academicText = rootView.findViewById(R.id.academic);
        waitTipText = rootView.findViewById(R.id.call_wait_tip);
        callTipText = rootView.findViewById(R.id.call_tip);
        relaxGuideLayout = rootView.findViewById(R.id.call_relax_guide);
        micButton = rootView.findViewById(R.id.mic);
        cancelButton = rootView.findViewById(R.id.callstate_cancel);
        connectButton = rootView.findViewById(R.id.callstate_connect);
        speakerButton = rootView.findViewById(R.id.speaker);
        // The mic starts selected. Clicks never change selection themselves: they send the inverse
        // of the current state to the presenter, and the icon changes only when setMicSelected or
        // setSpeakerSelected is called back.
        micButton.setSelected(true);
        micButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Tracking depends on the logged-in role; the teacher report also carries the
                // calling user's uid, so userCallInstruct must be set before the first click.
                if (LoginPrefs.isTeacher()) {
                    CallTrackReporter.reportTeacherMicClose(userCallInstruct.getUid(), userCallInstruct.getTeacherId());
                } else {
                    CallTrackReporter.reportUserMicClose(userCallInstruct.getTeacherId());
                }
                callPresenter.setMicState(!micButton.isSelected(), null);
            }
        });
        speakerButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (LoginPrefs.isTeacher()) {
                    CallTrackReporter.reportTeacherSpeakerToggle(userCallInstruct.getUid(), userCallInstruct.getTeacherId());
                } else {
                    CallTrackReporter.reportUserSpeakerClick(userCallInstruct.getTeacherId());
                }
                callPresenter.setSpeakerState(!speakerButton.isSelected());
            }
        });
        // Subclass hook runs last, after the shared views and listeners are in place.
        initSubViews(rootView);
    }

    protected abstract void initSubViews(View rootView);

    @Override
    public void onCallEnd() {
        callStateManager.onCallEnd();
    }

    @Override
    public void onUserLoaded(CallPresenter presenter) {
        callPresenter = presenter;
    }

    @Override
    public void setMicSelected(boolean active) {
        micButton.setSelected(active);
    }

    @Override
    public void onUserVocCallReceived(IMUserVocCallInstructModel model) {
        // The ringtone starts before the instruction is stored and passed to the state manager.
        playRingtone();
        this.userCallInstruct = model;
        callStateManager.onUserVocCallReceived(model);
    }


    @Override
    public void onVocConnected(final IMVocConnectedModel model) {
        stopRingtone(false);
        // Blocks the calling thread for 200 ms between stopping the ringtone and changing the
        // views.
        ThreadUtils.sleep(200L);
        micButton.setVisibility(View.VISIBLE);
        speakerButton.setVisibility(View.VISIBLE);
        waitTipText.setVisibility(View.GONE);
        callStateManager.selectServer(true, new OnServerSelectListener() {
            @Override
            public void onSelect(int type) {
                // Type 1 continues the connection and type 0 reports failure; any other value is
                // ignored.
                if (type == 1) {
                    // The speaker is switched off, and the connection is recorded in the state
                    // manager, before the room is joined.
                    callPresenter.setSpeakerState(false);
                    callStateManager.onVocConnected(model);
                    callPresenter.connectRoom(model.getVocRoomid(), new OnServerSelectListener() {
                        @Override
                        public void onSelect(int type) {
                            // The call tip and the timer appear only when joining the room reports
                            // 1.
                            if (1 == type) {
                                callTipText.setVisibility(View.VISIBLE);
                                startCallTimer();
                            }
                        }
                    });
                    // Shown straight after connectRoom is called, without waiting for its
                    // callback.
                    ToastUtils.show(getActivity(), R.string.call_already_connect);
                } else if (type == 0) {
                    onConnectFailed();
                }
            }
        });

    }

    @Override
    public void onUpVocReceived(IMUpVocInstruct instruct) {
        // The flag is set first so the timer stops updating before the state manager and the
        // instruction dialog react.
        upVocReceived = true;
        callStateManager.onUpVocReceived(instruct);
        CallDialogHolder.INSTANCE.showInstructDialog(true);
    }
}
