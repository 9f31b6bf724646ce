/*
 * Dialog showing a seat-up user's profile. The view fields stay null until onBindView has run, so
 * show(activity, model), setEnabled and build rely on it having happened. build() wires the
 * avatar, seat-up and close buttons and the cancel listener. It emits one Result when seat-up is
 * chosen or the dialog closes, while avatar clicks only reach the listener. The profile stored by
 * show() is what an avatar click passes on.
 */
package com.lanvovo.dashi.live.room.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.model.RoomQuestionModel;
import com.lanvovo.dashi.live.room.model.SeatUpUserProfileModel;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.talvavan.lingjidashi.base.lib.view.LifecycleDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.reactivex.Observable;
import mmc.image.ImageLoader;

/**
 * 直播间用户资料弹窗：上麦用户的头像、昵称与问题；老师和房管可让其上麦，只有老师看到出生时间。
 * 点头像打开个人主页；上麦或关闭后结束。
 */
public class UserProfileDialog extends LifecycleDialog {
    private final UserProfileListener listener;
    /**
     * When true, the seat-up button stays hidden whatever canSeatUp says.
     */
    private final boolean isSelf;
    private SeatUpUserProfileModel profile;
    private ImageView avatarView;
    private TextView nameView;
    private TextView questionView;
    private TextView birthView;
    private View seatUpView;
    private View closeView;

    public UserProfileDialog(@NonNull Context context, LifecycleOwner owner, UserProfileListener listener,
                             boolean isSelf) {
        super(context, owner);
        this.listener = listener;
        this.isSelf = isSelf;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_room_dialog_user_profile;
    }

    @Override
    public void onBindView(View view) {
        avatarView = view.findViewById(R.id.avatar);
        nameView = view.findViewById(R.id.name);
        questionView = view.findViewById(R.id.question);
        birthView = view.findViewById(R.id.birth);
        seatUpView = view.findViewById(R.id.seat_up);
        closeView = view.findViewById(R.id.close);
    }

    /** 填入用户资料并弹出 */
    public UserProfileDialog show(Activity activity, RoomQuestionModel model) {
        IMOutSitModel info = model.getQuestionInfo();
        // The profile can be null; then the birth text is left unset and an avatar click passes
        // null.
        profile = model.getSeatUpUserProfile();
        nameView.setText(info.getNickname());
        questionView.setText(info.getQuestion());
        ImageLoader.getInstance().loadImage(activity, info.getAvatar(), avatarView, R.drawable.base_avatar_round);
        // The birth time is in seconds and is multiplied by 1000 for Date, so 1000000000 becomes
        // 1000000000000 ms. A value of 0 or below leaves the text unset. SimpleDateFormat formats
        // in the device's default time zone.
        if (profile != null && profile.getBirthTime() > 0) {
            birthView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                    .format(new Date(profile.getBirthTime() * 1000)));
        }
        // This is the inherited Dialog show, called only after the views are filled.
        show();
        return this;
    }

    /**
     * @param canSeatUp  能否让该用户上麦（老师、房管；自己不能让自己上麦）
     * @param showBirth  是否显示出生时间（老师）
     */
    public UserProfileDialog setEnabled(boolean canSeatUp, boolean showBirth) {
        // For example, canSeatUp true with isSelf true still gives GONE.
        seatUpView.setVisibility(canSeatUp && !isSelf ? View.VISIBLE : View.GONE);
        birthView.setVisibility(showBirth ? View.VISIBLE : View.GONE);
        return this;
    }

    /** 点击结果：上麦或关闭时发出一次，然后结束 */
    public Observable<Result> build() {
        // Each subscription sets all four listeners again, replacing earlier ones, so only the
        // latest subscriber receives results.
        return Observable.create(emitter -> {
            avatarView.setOnClickListener(v -> listener.onAvatarClick(profile));
            seatUpView.setOnClickListener(v -> {
                // Dialog.dismiss does not invoke the OnCancelListener, so a button close emits
                // only once.
                dismiss();
                listener.onSeatUpClick();
                emitter.onNext(new Result(true));
                emitter.onComplete();
            });
            closeView.setOnClickListener(v -> {
                dismiss();
                listener.onCloseClick();
                emitter.onNext(new Result());
                emitter.onComplete();
            });
            // The back key or a touch outside closes the dialog as the close button does.
            setOnCancelListener(dialog -> {
                listener.onCloseClick();
                emitter.onNext(new Result());
                emitter.onComplete();
            });
        });
    }

    /** 弹窗的结果：是否点了上麦 */
    public static class Result {
        private final boolean seatUp;

        /**
         * The no-argument form means seat-up was not chosen.
         */
        public Result() {
            this(false);
        }

        Result(boolean seatUp) {
            this.seatUp = seatUp;
        }

        public boolean isSeatUp() {
            return seatUp;
        }
    }

    /** 用户资料的加载结果：用户 uid 与其提问和上麦资料 */
    public static class ProfileLoadResult {
        /**
         * getUid and getUserId return this same value.
         */
        private final String uid;
        private final RoomQuestionModel result;

        public ProfileLoadResult(String uid, RoomQuestionModel result) {
            this.uid = uid;
            this.result = result;
        }

        public String getUid() {
            return uid;
        }

        public RoomQuestionModel getResult() {
            return result;
        }

        /** 提问与上麦资料（即 {@link #getResult()}） */
        public RoomQuestionModel getSeatUpUserProfileResult() {
            // Returns the same object as getResult.
            return result;
        }

        public String getUserId() {
            return uid;
        }
    }
}
