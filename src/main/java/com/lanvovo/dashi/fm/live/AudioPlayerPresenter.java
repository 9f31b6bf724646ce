/*
 * Runs the audio player screen. It wraps the player client from PlayerBinder in a holder, keeps
 * the seek bar, time labels, play button, cover rotation and loading bar in step with the player
 * callbacks, and forwards playback events to a listener. The constructor connects to the player
 * and registers the callback. bindViews then wires the widgets and creates the cover animator,
 * which stopAll, release and playAudio all use, so it has to run first. Choosing audio goes
 * through playAudio, which plays unlocked items at once and asks the server to unlock locked ones
 * before playing them.
 */
package com.lanvovo.dashi.fm.live;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.fm.R;
import com.lanvovo.dashi.fm.FmApi;
import com.lanvovo.dashi.fm.FmEventTracker;
import com.lanvovo.dashi.fm.FmPlaybackTracker;
import com.lanvovo.dashi.fm.FmPlayState;
import com.lanvovo.dashi.fm.live.AudioPlayerManager.PlayerBinder;
import com.lanvovo.dashi.fm.live.model.AudioListItemModel;
import com.lanvovo.dashi.fm.live.model.AudioUnlockModel;
import com.lanvovo.dashi.mediaplayer.PlayerClient;
import com.lanvovo.dashi.mediaplayer.PlayerCore;
import com.lanvovo.dashi.mediaplayer.Player;
import com.lanvovo.dashi.mediaplayer.PlayerHolder;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxObservers;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycleUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastUtils;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import oms.mmc.listener.RxViewsClick;

/**
 * mPlayerHolder is assigned in the constructor and never reassigned, so methods dereference it
 * without checks; the animator and speed label exist only after bindViews.
 */
class AudioPlayerPresenter {
    private static final String FRAGMENT_TAG = "FMLiveFragment";

    private static final String HTTP_PREFIX = "http";
    private static final String OPEN_TYPE = "open";
    /**
     * Holds only the user's last play or pause tap and starts as true; nothing reads it from the
     * player, so isPlaying reports that tap rather than the real playback state.
     */
    private boolean mPlaying = true;

    /**
     * Every call to these hooks is guarded by a null check on mListener, so none fires before
     * setListener.
     */
    interface PlayerListener {

        void onAudioSelected(AudioListItemModel model);

        void onAudioPrepared(AudioListItemModel model);

        /**
         * Fired just before a play request is issued, both for unlocked items and after a
         * successful unlock.
         */
        void onAudioAction(PlayerHolder playerHolder, AudioListItemModel model);

        /**
         * 块状进度更新
         *
         * @param progress
         * @param duration
         */
        void onProgressUpdate(long progress, long duration);

        /**
         * 拖动进度条
         *
         * @param pvalue
         */
        void onProgressSeek(int pvalue);

        /**
         * Receives each snapshot from the bound callback and, after a failed unlock, a snapshot
         * rebuilt by getPlayer, which can be null.
         */
        void onPlayerBound(PlayerCore player);
    }

    private PlayerCore mPlayer;

    private PlayerListener mListener;
    /**
     * Index into mSpeedOptions, where 2 selects "1.0". Taps cycle it through 0..5, and playAudio
     * reloads it from FmPlayState on every selection.
     */
    private int mSpeedIndex = 2;
    private final String[] mSpeedOptions = {"0.5", "0.75", "1.0", "1.25", "1.5", "2.0"};
    private SimpleDateFormat mTimeFormat;
    /**
     * Latest duration from a progress update. The drag listener uses it to turn a 0–100 position
     * into a time, so it reads 00:00 until the first update arrives.
     */
    private long mDuration;

    private AppCompatSeekBar mSeekBar;
    private AppCompatSeekBar mVolumeSeekBar;
    private TextView mProgressTimeView;
    private TextView mCurrentTimeView;
    private TextView mDurationView;
    private ImageView mPlayButton;
    private ImageView mCoverView;
    private ProgressBar mProgressBar;

    private FragmentActivity mActivity;
    private PlayerHolder mPlayerHolder;
    /**
     * Set on the first play-button tap and never cleared; afterwards the bound callback pauses and
     * resumes the rotation instead of starting it.
     */
    private boolean mAutoPlay;
    /**
     * One-shot start position passed to bindViews. It is consumed by the first progress update
     * that has a positive duration.
     */
    private String mCurrentUrl;
    private AudioListItemModel mCurrentModel;
    private ObjectAnimator mRotateAnimator;
    /**
     * Kept so that release unregisters the same instance that initPlayer added.
     */
    private PlayerBinder.Callback mCallback;

    AudioPlayerPresenter(FragmentActivity activity, String sourceId, String sourceType) {
        mActivity = activity;
        // Formats milliseconds through a Date as minutes and seconds, so 150000 shows as 02:30.
        mTimeFormat = new SimpleDateFormat("mm:ss", Locale.CHINA);
        FmEventTracker.getInstance().setSource(sourceId, sourceType);
        initPlayer(activity);
    }

    /**
     * 封面转动动画
     */
    private void startCoverRotation() {
        // One full turn every 15 seconds at constant speed, repeating without end; it starts at
        // once, before any audio plays.
        mRotateAnimator = ObjectAnimator.ofFloat(mCoverView, "rotation", 0f, 360f);
        mRotateAnimator.setDuration(15000);
        mRotateAnimator.setRepeatCount(-1);
        mRotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        mRotateAnimator.setInterpolator(new LinearInterpolator());
        mRotateAnimator.start();
    }

    /**
     * Snapshot of the holder's state, checked in the order prepared, playing, paused, stopped,
     * with idle as the fallback. It returns null when there is no holder or no player.
     */
    private PlayerCore getPlayer() {
        if (mPlayerHolder == null) {
            return null;
        } else {
            Player player = mPlayerHolder.getPlayer();
            if (player == null) {
                return null;
            }
            if (mPlayerHolder.isPrepared()) {
                return PlayerCore.ofPrepared(player);
            } else if (mPlayerHolder.isPlaying()) {
                return PlayerCore.ofPlaying(player);
            } else if (mPlayerHolder.isPaused()) {
                return PlayerCore.ofPaused(player);
            } else if (mPlayerHolder.isStopped()) {
                return PlayerCore.ofStopped(player);
            } else {
                return PlayerCore.ofIdle(player);
            }
        }
    }

    /**
     * Does nothing unless the holder reports playing; the cover animator is left untouched.
     */
    void pauseAll() {
        if (!mPlayerHolder.isPlaying()) {
            return;
        }
        mPlayerHolder.pause()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(RxObservers.getObserver());
    }

    /**
     * Stops regardless of the current state and cancels the cover rotation.
     */
    void stopAll() {
        mPlayerHolder.stop()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(RxObservers.getObserver());
        mRotateAnimator.cancel();
    }

    /** The screen is gone: it hears the player no more and its cover stops turning. */
    void release() {
        PlayerBinder.removeCallback(mCallback);
        mRotateAnimator.cancel();
    }

    boolean isPlaying() {
        return mPlaying;
    }

    /**
     * 音频切换时发送通知.
     */
    private void sendAudioChangeAction(AudioListItemModel listModel) {
        Intent audioChangeIntent = new Intent();
        audioChangeIntent.putExtra("key_to", "FMListFragment");
        audioChangeIntent.putExtra("key_audio_list_model", listModel);
        BroadcastUtils.sendAction("action_change_audio", audioChangeIntent);
    }

    /**
     * The url argument is parsed as an integer start position by the progress callback, not used
     * as a stream address. VoiceHelper takes over the volume bar.
     */
    void bindViews(final AppCompatSeekBar seekBar,
                   final TextView currentTimeView,
                   final TextView durationView,
                   final TextView progressTimeView,
                   ImageView playButton,
                   ImageView coverView,
                   ProgressBar progressBar,
                   AppCompatSeekBar volumeSeekBar,
                   String url) {
        mSeekBar = seekBar;
        mCurrentTimeView = currentTimeView;
        mDurationView = durationView;
        mProgressTimeView = progressTimeView;
        mPlayButton = playButton;
        mCoverView = coverView;
        mProgressBar = progressBar;
        mVolumeSeekBar = volumeSeekBar;

        mCurrentUrl = url;
        startCoverRotation();
        // Not stored; the presenter keeps no reference to this helper.
        new VoiceHelper(volumeSeekBar, mActivity);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Last position seen during a drag; the seek is recorded only when the finger lifts.
            private int mSeekValue;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mSeekValue = progress;
                if (currentTimeView != null) {
                    // Progress runs 0–100, so with mDuration 600000 and progress 25 the label
                    // shows 150000 ms, which is 02:30.
                    Date date = new Date(mDuration * progress / 100);
                    currentTimeView.setText(mTimeFormat.format(date));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Seeded when the drag starts, so a touch without movement still records the
                // current position.
                mSeekValue = seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                recordProgress(mSeekValue);
            }
        });

        // Speed cycling is offered only on Android 6.0 and later; on older devices the speed label
        // is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            progressTimeView.setOnClickListener(new RxViewsClick() {
                @Override
                protected void onSafeClick(View view) {
                    // From index 5 ("2.0") the next tap wraps to 0 ("0.5"). Index 2 is normal
                    // speed and gets its own toast.
                    if (mSpeedIndex < 5) {
                        mSpeedIndex++;
                    } else {
                        mSpeedIndex = 0;
                    }
                    String speed = mSpeedOptions[mSpeedIndex];
                    progressTimeView.setText(MessageFormat.format("{0}x", speed));
                    // Takes effect at once only while playing. Otherwise the stored index is
                    // reapplied by the bound callback when it reports an update.
                    setSpeed2(speed);
                    if (mSpeedIndex == 2) {
                        ToastUtils.show(mActivity, R.string.fm_rate_normal);
                    } else {
                        ToastUtils.show(mActivity, mActivity.getString(R.string.fm_rate_diff, speed));
                    }
                    FmPlayState.trackSpeedChange(mSpeedIndex);

                    if (mCurrentModel != null) {
                        FmPlaybackTracker.speedClick(mActivity, mCurrentModel.getName(), mCurrentModel.getTeacherUid(), mCurrentModel.getName());
                    }
                }
            });
        } else {
            progressTimeView.setVisibility(View.GONE);
        }

        playButton.setOnClickListener(new RxViewsClick() {
            @Override
            protected void onSafeClick(View view) {
                mAutoPlay = true;
                // mPlayer normally comes from the bound callback; getPlayer fills it only if no
                // callback has arrived yet.
                if (mPlayer == null) {
                    mPlayer = getPlayer();
                }
                // Playing leads to a user pause. Paused, stopped or ready replays the current
                // item. Any other state, or no player at all, makes the tap only set mAutoPlay.
                if (mPlayer != null && mPlayer.isPlaying()) {
                    if (mCurrentModel != null) {
                        FmPlaybackTracker.pauseClick(mActivity, mCurrentModel.getName(), mCurrentModel.getTeacherUid(), mCurrentModel.getName());
                    }
                    mPlaying = false;
                    mPlayerHolder.pauseByUser()
                            .compose(RxSchedulers.applySchedulers())
                            .subscribe(RxObservers.getObserver());
                } else if (mPlayer != null && (mPlayer.isPaused() || mPlayer.isStopped() || mPlayer.isReady())) {
                    if (mCurrentModel != null) {
                        FmPlaybackTracker.playClick(mActivity, mCurrentModel.getName(), mCurrentModel.getTeacherUid(), mCurrentModel.getName());
                    }
                    mPlaying = true;
                    // If mCurrentModel is null, playAudio clears the selection and pauses instead
                    // of playing.
                    playAudio(mCurrentModel);
                }
            }
        });
    }

    PlayerHolder getPlayerHolder() {
        return mPlayerHolder;
    }

    private void initPlayer(Context context) {
        PlayerClient playerClient = PlayerBinder.getClient(context);
        mPlayerHolder = new PlayerHolder(playerClient);
        // One callback serves both bound-state changes and two kinds of progress updates.
        PlayerBinder.addCallback(mCallback = new PlayerBinder.Callback() {
            @Override
            public void onPlayerBound(PlayerCore player, boolean update) {
                // Cached so that the play button acts on the newest state.
                mPlayer = player;
                // onAudioPrepared needs a current model, so it fires only after playAudio has
                // selected an item.
                if (player.isReady() && mListener != null && mCurrentModel != null) {
                    mListener.onAudioPrepared(mCurrentModel);
                }

                //播放中才恢复倍速
                if (update) {
                    // The update flag means playback is active, so the stored speed can be applied
                    // now.
                    String r = mSpeedOptions[mSpeedIndex];
                    setSpeed2(r);
                }
                if (mListener != null) {
                    mListener.onPlayerBound(player);
                }
                if (mPlayButton != null) {
                    if (update) {
                        mPlayButton.setImageResource(R.drawable.fm_pause_icon);
                        // With mAutoPlay set, the paused rotation resumes. Otherwise it starts
                        // only if not running, because start would snap the cover back to 0°.
                        if (mAutoPlay) {
                            mRotateAnimator.resume();
                        } else {
                            if (!mRotateAnimator.isRunning()) {
                                mRotateAnimator.start();
                            }
                        }
                    } else {
                        mPlayButton.setImageResource(R.drawable.fm_play_icon);
                        if (mAutoPlay) {
                            mRotateAnimator.pause();
                        }
                    }
                }
                if (mProgressBar != null) {
                    // The loading bar follows the player's visibility flag.
                    mProgressBar.setVisibility(player.isVisible() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onProgressUpdate(Player player, int value) {
                if (mSeekBar != null) {
                    // setProgress also triggers the seek listener's onProgressChanged, so the
                    // current-time label moves with it.
                    mSeekBar.setProgress(value);
                }
            }

            @Override
            public void onProgressUpdate(long progress, long duration) {
                // Stored first so that the drag labels and the one-shot seek below use the newest
                // duration.
                mDuration = duration;
                if (mListener != null) {
                    mListener.onProgressUpdate(progress, duration);
                }
                if (mCurrentTimeView != null) {
                    Date date = new Date(progress);
                    mCurrentTimeView.setText(mTimeFormat.format(date));
                }
                if (mDurationView != null) {
                    Date date = new Date(duration);
                    mDurationView.setText(mTimeFormat.format(date));
                }
                if (!TextUtils.isEmpty(mCurrentUrl) && mDuration > 0) {
                    // The text is read as an integer and scaled by 100000. For "30" with a
                    // duration of 600000: 3000000 / 600000 = 5, which is on the seek bar's 0–100
                    // scale. The duration check rules out division by zero, and clearing the field
                    // makes the seek happen only once.
                    int position = Integer.parseInt(mCurrentUrl) * 100000;
                    PlayerBinder.getClient(mActivity).seekTo((int) (position / mDuration));
                    mCurrentUrl = null;
                }
            }
        });

        //进入界面 如果已经在播放 那么需要把之前的 倍速 设置过来
        if (playerClient.isPlaying()) {
            // Exact float match against the options: 1.25 maps to index 3, and with no match the
            // index stays unchanged.
            float speed = mPlayerHolder.getController().getSpeed();
            for (int i = 0; i < mSpeedOptions.length; i++) {
                if (Float.valueOf(mSpeedOptions[i]) == speed) {
                    mSpeedIndex = i;
                    break;
                }
            }
        }
    }

    /**
     * Drags on a missing or locked item are ignored. Otherwise the position is saved per url, and
     * a paused holder resumes, so dragging while paused starts playback.
     */
    private void recordProgress(int value) {
        if (mPlayerHolder == null || mCurrentModel == null || mCurrentModel.isLock()) {
            return;
        }
        if (mListener != null) {
            mListener.onProgressSeek(value);
        }
        String url = mCurrentModel.getUrl();
        if (!TextUtils.isEmpty(url)) {
            mPlayerHolder.getController()
                    .saveProgress(mActivity, url, value)
                    .subscribe(RxObservers.getObserver());
        }
        if (mPlayerHolder.isPaused()) {
            mPlayerHolder.resume()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(RxObservers.getObserver());
        }
    }

    void playAudio(AudioListItemModel listModel) {
        // An empty selection clears the current item, pauses the holder and pauses the cover
        // rotation.
        if (listModel == null || TextUtils.isEmpty(listModel.getUrl())) {
            mCurrentModel = null;
            mPlayerHolder.pause()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(RxObservers.getObserver());
            mRotateAnimator.pause();
            return;
        }

        if (!listModel.getUrl().startsWith(HTTP_PREFIX)) {
            mRotateAnimator.pause();
        }
        mCurrentModel = listModel;
        // Reloaded on every selection, overriding any index matched in initPlayer.
        mSpeedIndex = FmPlayState.getSpeedIndex();
        String r = mSpeedOptions[mSpeedIndex];
        mProgressTimeView.setText(MessageFormat.format("{0}x", r));

        //如果已经在播放同一音频 那就退出
        if (mPlayerHolder.isPlaying()) {
            Player player = mPlayerHolder.getPlayer();
            String url = mPlayerHolder.getController().getUrl(player);
            if (!TextUtils.isEmpty(url) && url.equals(listModel.getUrl())) {
                return;
            }
        }

        //如果没有锁定 直接播放
        if (!mCurrentModel.isLock()) {
            // The order is: save as last audio, notify the listener, broadcast, then play. The
            // play request is bound to the activity's lifecycle.
            FmEventTracker.getInstance().saveLastAudio(mActivity, listModel);
            if (mListener != null) {
                mListener.onAudioAction(mPlayerHolder, listModel);
            }
            sendAudioChangeAction(listModel);
            mPlayerHolder.getController()
                    .play(mActivity, listModel.getUrl())
                    .compose(RxSchedulers.applySchedulers())
                    .compose(RxLifecycleUtils.bind(mActivity))
                    .subscribe(RxObservers.getObserver());
        } else {//如果音频被锁 验证是否可以去听解锁，如果可以那么 解锁 再播放
            // Locked items are played only if the server grants the unlock.
            unlockAudio(mActivity, FRAGMENT_TAG, listModel);

        }
    }

    /**
     * 解锁后播放，解锁失败则暂停并提示
     */
    private void unlockAudio(Context context, String tag, final AudioListItemModel listModel) {
        if (listModel == null) {
            return;
        }
        // Both the request and its result handling are bound to the activity's lifecycle; errors
        // go to the shared error consumer.
        FmApi.unlock(context, tag, listModel.getId())
                .compose(RxSchedulers.applySchedulers())
                .compose(RxLifecycleUtils.bind(mActivity))
                .subscribe(model -> {
                    // On success the item is unlocked locally and announced through
                    // onAudioSelected, then follows the same steps as the unlocked path.
                    if (model.success()) {
                        listModel.setLock(false);
                        if (mListener != null) {
                            mListener.onAudioSelected(listModel);
                        }
                        FmEventTracker.getInstance().saveLastAudio(mActivity, listModel);
                        if (mListener != null) {
                            mListener.onAudioAction(mPlayerHolder, listModel);
                        }
                        sendAudioChangeAction(listModel);
                        //开始播放课程
                        mPlayerHolder.getController()
                                .play(mActivity, listModel.getUrl())
                                .compose(RxSchedulers.applySchedulers())
                                .compose(RxLifecycleUtils.bind(mActivity))
                                .subscribe(RxObservers.getObserver());
                    } else {
                        // On failure, playback is paused if running and the listener gets a fresh
                        // snapshot. The server message is shown and event tracking stops.
                        FmPlayState.trackUnlockFailed(true);

                        if (mPlayerHolder.isPlaying()) {
                            mPlayerHolder.pause()
                                    .compose(RxSchedulers.applySchedulers())
                                    .subscribe(RxObservers.getObserver());
                        }
                        if (mListener != null) {
                            PlayerCore p = mPlayer = getPlayer();
                            mListener.onPlayerBound(p);
                        }
                        ToastUtils.show(mActivity, model.getMsg());
                        FmEventTracker.getInstance().stop(mActivity);
                        FmPlayState.trackUnlockResult("");
                    }

                    // Runs after either branch, so a failed unlock can show two toasts.
                    AudioUnlockModel unlockModel = model.getData();
                    if (unlockModel != null && !TextUtils.isEmpty(unlockModel.getMessage())) {
                        ToastUtils.show(mActivity, unlockModel.getMessage());
                    }
                }, RxObservers.getErrorConsumer());
    }


    PlayerCore getPlayerCore() {
        return mPlayer;
    }


    /**
     * Does nothing unless the holder is playing; "1.25" becomes 1.25f for the controller.
     */
    private void setSpeed2(String rate) {
        if (!mPlayerHolder.isPlaying()) {
            return;
        }
        float pitch = Float.valueOf(rate);
        mPlayerHolder.getController().setSpeed(pitch);
    }

    void setListener(PlayerListener listener) {
        mListener = listener;
    }
}
