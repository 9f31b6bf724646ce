/*
 * Shows one asker's question card inside a frame layout for a live room: it slides the card into
 * place, swaps it for a new one, or slides it out on request. showQuestion inflates and animates
 * the first card, and later calls go to replaceQuestion, which moves the old card up and fades it
 * while the new card rises into place. When an entrance finishes, showConnectTime either starts a
 * once-per-second elapsed-time counter or hides the time label, depending on flags. The fields
 * activity, connectTimeEnabled, videoLive and height are shared by these paths, so setVideoLive
 * and the activity passed to showQuestion must be in place before a card is inflated.
 */
package com.lanvovo.dashi.live.room.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.gcssloop.widget.RCImageView;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.LiveRoomManager;
import com.lanvovo.dashi.live.room.model.RoomQuestionModel;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.talvavan.lingjidashi.base.lib.listener.OnViewClickListener;
import com.talvavan.lingjidashi.base.lib.utils.DisplayUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.RxUtils;
import com.talvavan.lingjidashi.base.lib.utils.TimeUtils;
import com.talvavan.lingjidashi.base.lib.utils.ViewUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import mmc.image.ImageLoader;

import oms.mmc.util.DensityUtil;

public class RoomQuestionLayout extends FrameLayout {
    /**
     * Length in milliseconds of every slide here: the first entrance, both halves of a replace,
     * and the clear.
     */
    public static final int ANIMATION_DURATION = 400;
    /**
     * Distance in pixels that cards travel. It starts as 146dp, set in showQuestion for the first
     * card, and is then overwritten by onSizeChanged with this view's laid-out height, so later
     * replacements and clears move cards by the real height.
     */
    private int height;

    /**
     * Subscription of the running elapsed-time ticker, kept so that a new ticker or detaching from
     * the window can dispose the previous one.
     */
    private Disposable timerDisposable;

    /**
     * Copied from each showQuestion call and read when an entrance ends: true starts the ticker,
     * and false leaves the label to the hidden-time check.
     */
    private boolean connectTimeEnabled;

    private ActionCallback actionCallback;
    /**
     * Used for image loading, string lookup and binding the ticker to the activity; it stays null
     * until showQuestion runs.
     */
    private FragmentActivity activity;
    /**
     * Uid of the asker on the card, filled only by the video binding or by setQuestionUserId.
     */
    private String questionUserId;


    /**
     * Runs once an entrance animation ends. With the ticker enabled the label counts up; otherwise
     * it stays visible unless the room manager reports connect time as hidden. It returns quietly
     * when the current card has no label with that id.
     */
    private void showConnectTime(RoomQuestionModel model) {
        TextView timeView = findViewById(R.id.connect_time);
        if (timeView == null) {
            return;
        }
        timeView.setVisibility(View.VISIBLE);
        if (connectTimeEnabled) {
            startConnectTimer(timeView, model);
        } else {
            if (LiveRoomManager.getInstance().isConnectTimeHidden()) {
                timeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds the video variant of the card, which has only an avatar and a nickname, and records
     * the asker's uid. Avatar taps reach the callback only for questions not marked secret.
     */
    private void bindVideoQuestionItem(View view, RoomQuestionModel question) {
        questionUserId = question.getQuestionInfo().getUid();
        ImageView avatar = view.findViewById(R.id.iv_avatar);
        TextView name = view.findViewById(R.id.name);
        ImageLoader.getInstance().loadImage(activity, question.getQuestionInfo().getAvatar(), avatar, -1);
        name.setText(question.getQuestionInfo().getNickname());
        avatar.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The question is captured at bind time, but actionCallback is read at tap time,
                // so a callback set later still receives taps.
                if (actionCallback != null && !question.getQuestionInfo().isSecret()) {
                    actionCallback.onAvatarClick(question);
                }
            }
        });
    }

    /**
     * Binds the audio variant of the card, used when videoLive is false, with nickname, avatar,
     * optional frame overlay and question text.
     */
    private void bindQuestionItem(View view, RoomQuestionModel question) {
        View bg = view.findViewById(R.id.bg);
        RCImageView avatar = (RCImageView) view.findViewById(R.id.user_avatar);
        ImageView avatarWear = (ImageView) view.findViewById(R.id.user_avatar_wear);
        TextView name = (TextView) view.findViewById(R.id.name);
        TextView textView = (TextView) view.findViewById(R.id.question);

        LinearLayout llQuestion = view.findViewById(R.id.ll_question);

        ImageLoader imageLoader = ImageLoader.getInstance();
        IMOutSitModel questionInfo = question.getQuestionInfo();
        ViewUtils.setViewSize(avatarWear, view.getResources().getDimensionPixelSize(R.dimen.base_dimen_56));
        name.setText(questionInfo.getNickname());

        imageLoader.displayImage(activity, questionInfo.getAvatar(), avatar, R.drawable.base_avatar_round);

        // The text is formatted before the emptiness check, so an empty question still gets the
        // template text, but the view is then hidden.
        textView.setText(activity.getResources().getString(R.string.live_room_question_text, questionInfo.getQuestion()));
        if (TextUtils.isEmpty(questionInfo.getQuestion())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
        // A frame image is shown only when one is supplied and the asker is not secret. In that
        // case the background gets no bottom padding and the avatar has no stroke. Otherwise the
        // background gets 5dp bottom padding and the avatar a 1.7dp stroke.
        if (!TextUtils.isEmpty(questionInfo.getFrameImage()) &&
                !questionInfo.isSecret()) {
            bg.setPadding(bg.getPaddingLeft(),
                    bg.getPaddingTop(),
                    bg.getPaddingRight(),
                    DisplayUtils.dp2px(getContext(), 0f));
            avatarWear.setVisibility(VISIBLE);
            imageLoader.loadImage(activity, questionInfo.getFrameImage(), avatarWear, 0);
            avatar.setStrokeWidth(0);
        } else {
            bg.setPadding(bg.getPaddingLeft(),
                    bg.getPaddingTop(),
                    bg.getPaddingRight(),
                    DisplayUtils.dp2px(getContext(), 5f));
            avatarWear.setVisibility(View.GONE);
            avatar.setStrokeWidth(DisplayUtils.dp2px(getContext(), 1.7f));
        }
        // Unlike the video card, avatar taps here are forwarded even for secret questions.
        avatar.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (actionCallback != null) {
                    actionCallback.onAvatarClick(question);
                }
            }
        });
        // Tapping the question row forwards the same captured question to onQuestionClick.
        llQuestion.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (actionCallback != null) {
                    actionCallback.onQuestionClick(question);
                }
            }
        });
    }

    /**
     * Counts up from the moment the asker sat down. sittingAt is subtracted from the current epoch
     * seconds, so space is the number of seconds already elapsed. For example, a seat taken 75
     * seconds ago gives space 75, and each tick formats 75 plus the emitted value.
     */
    private void startConnectTimer(TextView connectTimeTextView, RoomQuestionModel question) {
        if (connectTimeTextView == null) {
            return;
        }
        long sittingAt = question.getQuestionInfo().getSittingAt();
        connectTimeTextView.setVisibility(View.VISIBLE);
        long space = System.currentTimeMillis() / 1000 - sittingAt;
        // Only one ticker writes to the label at a time; the previous one is disposed before
        // another starts, which matters each time a card is replaced.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        // Emits once per second after a one-second delay, passes through the shared scheduler
        // transformer, and is bound to the activity through RxLifecycle.
        timerDisposable = RxUtils.interval(1L, 1L, TimeUnit.SECONDS)
                .compose(RxSchedulers.applySchedulers())
                .as(RxLifecycle.bindToActivity(activity))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer aLong) throws Exception {
                        // space is fixed when the timer starts, so each tick adds only the emitted
                        // value to it.
                        String time = TimeUtils.formatDuration(space + aLong);
                        String finalTimer = getContext().getString(R.string.live_room_connect_time, time);
                        // substring(2) drops the first two characters of the filled template, and
                        // only the rest is shown.
                        connectTimeTextView.setText(finalTimer.substring(2));
                    }
                }, RxUtils.errorConsumer());
    }

    /**
     * Inflates the layout matching videoLive, adds it full width and wrap height as the newest
     * child, binds it, and parks it one height above its resting place until an animator moves it.
     */
    private View addQuestionView(RoomQuestionModel question) {
        View itemView = LayoutInflater.from(getContext()).inflate(videoLive ? R.layout.live_room_video_question_item : R.layout.live_room_question_item, this, false);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        addView(itemView, new FrameLayout.LayoutParams(-1, -2));
        if (videoLive) {
            bindVideoQuestionItem(itemView, question);
        } else {
            bindQuestionItem(itemView, question);
        }

        itemView.setTranslationY(-height);
        return itemView;
    }


    /**
     * Returns a new ease-in-ease-out interpolator for each animator, so animators running together
     * do not share one instance.
     */
    private Interpolator getInterpolator() {
        return new AccelerateDecelerateInterpolator();
    }

    /**
     * Feeds the two level meters of the audio card. In video mode both values are ignored, and
     * when no left meter is found nothing is set.
     */
    public void setSoundLevels(float left, float right) {
        if (videoLive) {
            return;
        }
        SoundLevelView leftView = findViewById(R.id.sl_left);
        SoundLevelView rightView = findViewById(R.id.sl_right);
        if (leftView == null) {
            return;
        }
        leftView.setLevel(left);
        rightView.setLevel(right);
        // Only the right meter is asked to refresh after both levels are set.
        rightView.refresh();
    }

    public RoomQuestionLayout(@NonNull Context context) {
        super(context);
    }

    public RoomQuestionLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomQuestionLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Entry point for showing a question; teacherModel is only passed on to replaceQuestion when a
     * card is already present.
     */
    public void showQuestion(FragmentActivity activity,
                             RoomQuestionModel question,
                             boolean connectTimeEnabled,
                             IMSendUserModel teacherModel) {
        this.activity = activity;
        this.connectTimeEnabled = connectTimeEnabled;
        // An empty layout means no card is on screen, so the new card enters alone instead of
        // replacing one.
        if (getChildCount() == 0) {
            height = DensityUtil.dip2px(activity, 146f);
            // Reapplying the current parameters makes the view request a new layout pass.
            setLayoutParams(getLayoutParams());

            View view = addQuestionView(question);

            // The card's translation is animated from one height below its resting place up to
            // zero.
            ValueAnimator animator = ValueAnimator.ofFloat(this.height, 0);
            animator.setInterpolator(getInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float value = (Float) animation.getAnimatedValue();
                    view.setTranslationY(value);
                }
            });
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The time label is handled only after the card has settled, so the ticker
                    // starts once the card is in view.
                    showConnectTime(question);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animator.setDuration(ANIMATION_DURATION);
            animator.start();

        } else {
            replaceQuestion(question, teacherModel);
        }
    }

    /**
     * Fills the teacher avatar and name when the current card has both views and a model is given;
     * otherwise it does nothing. Taps on the teacher avatar go to onTeacherClick.
     */
    public void setTeacherInfo(IMSendUserModel teacherModel) {
        ImageView teacherAvatar = findViewById(R.id.teacher_avatar);
        TextView teacherName = findViewById(R.id.teacher_name);
        if (teacherAvatar != null && teacherName != null && teacherModel != null) {
            ImageLoader.getInstance().loadImage(activity, teacherModel.getAvatar(), teacherAvatar, R.drawable.base_avatar_round);
            teacherName.setText(teacherModel.getNickname());
            teacherAvatar.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (actionCallback != null) {
                        actionCallback.onTeacherClick();
                    }
                }
            });
        }


    }

    /**
     * Takes the current first child before adding the new card, then runs two animators together:
     * the old card rises by one height and fades, while the new card rises from one height below
     * into place. The old card is removed when its own animator ends, and the time label is
     * handled when the whole set ends.
     */
    public void replaceQuestion(RoomQuestionModel question, IMSendUserModel teacherModel) {
        View oldView = getChildAt(0);
        View newView = addQuestionView(question);


        // Negative, so the outgoing card moves upward.
        float length = -height;
        AnimatorSet animatorSet = new AnimatorSet();
        ValueAnimator oldAnimator = ValueAnimator.ofFloat(0, length);
        oldAnimator.setDuration(ANIMATION_DURATION);
        oldAnimator.setInterpolator(getInterpolator());
        oldAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float animatedValue = (Float) animation.getAnimatedValue();
                oldView.setTranslationY(animatedValue);
                //设置透明度
                float alpha = 1.0f - Math.abs(animatedValue) / Math.abs(length) * 1.0f;
                oldView.setAlpha(alpha);
            }
        });

        oldAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The old card is removed here rather than up front, so it stays on screen while
                // it slides away.
                removeView(oldView);
            }
        });


        ValueAnimator newAnimator = ValueAnimator.ofFloat(height, 0);
        newAnimator.setInterpolator(getInterpolator());
        newAnimator.setDuration(ANIMATION_DURATION);
        newAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float animatedValue = (Float) animation.getAnimatedValue();
                newView.setTranslationY(animatedValue);
            }
        });

        animatorSet.playTogether(oldAnimator, newAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The ticker restarts for the new asker only after both cards have finished
                // moving, and the previous asker's ticker is disposed then.
                showConnectTime(question);
            }
        });

        animatorSet.start();
    }

    /**
     * Slides the first child up by one height while fading it, then removes the children and
     * resets the layout height to WRAP_CONTENT. Does nothing when no card is shown.
     */
    public void clearQuestions() {
        if (getChildCount() < 1) {
            return;
        }
        View oldView = getChildAt(0);
        float length = -height;
        ValueAnimator animator = ValueAnimator.ofFloat(0, length);
        animator.setInterpolator(getInterpolator());
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float animatedValue = (Float) animation.getAnimatedValue();
                oldView.setTranslationY(animatedValue);
                //设置透明度
                float alpha = 1.0f - Math.abs(animatedValue) / Math.abs(length) * 1.0f;
                oldView.setAlpha(alpha);
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removes every child present when the exit ends, including any card added while
                // it was running.
                removeAllViews();

                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                // Drops any fixed height, so the empty container wraps its content again.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                setLayoutParams(layoutParams);
            }
        });

        animator.start();
    }

    /**
     * Null until a video card is bound or the setter is called.
     */
    public String getQuestionUserId() {
        return questionUserId;
    }

    /**
     * Looks up the TextureView in the current card by id, so it returns null when no card is shown
     * or the card's layout lacks that id.
     */
    public TextureView getSurfaceView() {
        return findViewById(R.id.surfaceView);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticker when the view leaves the window, so it no longer updates a detached
        // label.
        super.onDetachedFromWindow();
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Keeps height equal to the laid-out height, so slide distances match the view.
        super.onSizeChanged(w, h, oldw, oldh);
        this.height = h;
    }

    /**
     * Taps are forwarded to this callback; with none set, taps are ignored.
     */
    public void setOnActionCallback(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    /**
     * Receives taps from the card: the teacher avatar, the question row and the asker's avatar.
     */
    public interface ActionCallback {
        /**
         * 老师头像点击事件
         */
        void onTeacherClick();

        /**
         * 问题点击事件
         *
         * @param question
         */
        void onQuestionClick(RoomQuestionModel question);

        /**
         * 头像点击事件
         *
         * @param question
         */
        void onAvatarClick(RoomQuestionModel question);
    }

    public void setQuestionUserId(String userId) {
        questionUserId = userId;
    }

    /**
     * Chooses the video or audio card layout when a card is inflated, and makes setSoundLevels do
     * nothing when true. Changing it does not rebind a card already shown, so it must be set
     * before showQuestion.
     */
    private boolean videoLive;

    public void setVideoLive(boolean videoLive) {
        this.videoLive = videoLive;
    }

}
