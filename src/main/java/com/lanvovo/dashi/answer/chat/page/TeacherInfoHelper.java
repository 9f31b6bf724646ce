/*
 * Drives the header of a chat page: the info panel with avatar, follow button and stats, the
 * peer's status line, a flipping list of evaluations and the call-time banner. bindViews fills
 * every view field and must run before any other method, because all the others dereference those
 * fields. bindTeacherInfo then fills the views from two user models and wires the click listeners;
 * some listeners read the inCall flag at click time, so setInCall changes their behaviour without
 * rebinding. setPanelVisible slides the panel in or out by animating its top margin, and the
 * evaluation list is fetched asynchronously and appended when it arrives.
 */
package com.lanvovo.dashi.answer.chat.page;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.gcssloop.widget.RCImageView;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.AnswerEntry;
import com.lanvovo.dashi.answer.widget.ChatUnreadView;
import com.lanvovo.dashi.comment.CommentApi;
import com.lanvovo.dashi.comment.tconsult.model.TeacherEvaluateModel;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;
import com.lanvovo.dashi.service.call.CallService;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.lanvovo.dashi.service.mine.MineService;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.websocket.model.response.RoomUserModel;
import com.talvavan.lingjidashi.base.lib.routes.Router;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.analytics.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.HttpModelUtil;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxUtil;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.SpanTextBuilder;
import com.talvavan.lingjidashi.base.lib.utils.TimeUtil;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtil;
import com.talvavan.lingjidashi.base.lib.utils.ViewUtils;
import com.talvavan.lingjidashi.base.lib.view.BannerHelper;

import io.reactivex.functions.Consumer;

import java.util.List;

import mmc.image.ImageLoader;

class TeacherInfoHelper {

    /**
     * Passed as the request tag when the evaluation list is fetched.
     */
    private static final String TAG = "TeacherInfoHelper";
    /**
     * 咨询中
     */
    private boolean inCall = false;
    /**
     * 是否显示中
     */
    private boolean visible = true;

    private ChatUnreadView unreadView;
    private TextView title;
    private TextView status;
    private RCImageView avatar;
    private TextView follow;
    private TextView answers;
    private TextView callTimes;
    private TextView score;
    private TextView comments;
    private ViewFlipper evaluateList;
    private View teaInfoLayout;
    private View topLayout;
    /**
     * Created anew on each bindTeacherInfo call and bound to the drag container and the call-time
     * layout.
     */
    private BannerHelper<RelativeLayout> bannerHelper;
    /**
     * Set from self's id in both branches of bindTeacherInfo; the evaluation click listener reads
     * it when clicked, not when bound.
     */
    private String teacherId;
    private FrameLayout dragContainer;

    private RelativeLayout callTimeLayout;
    private TextView callTime;
    private ImageLoader imageLoader;

    /**
     * Stays 0 until the first setPanelVisible call that changes visibility measures it; after that
     * it is cached, so later height changes of the panel are not picked up.
     */
    private int slideDistance;

    /**
     * Moves the panel's top margin from -slideDistance back to 0 over 600 ms; if slideDistance is
     * still 0, the animation runs from 0 to 0 and the panel does not move.
     */
    void showPanelAnim() {
        ValueAnimator animator = ValueAnimator.ofInt(-slideDistance, 0);
        animator.addUpdateListener(animation -> onShowAnimUpdate(animation));
        animator.setDuration(600);
        animator.start();
    }

    /**
     * Text, colour and background are switched together so the button matches the flag; both
     * bindTeacherInfo and the follow callback use it.
     */
    final void bindFollowState(Context context, boolean isFollow) {
        String buttonText = isFollow ? context.getString(R.string.base_followed) : context.getString(R.string.base_follow);
        int color = isFollow ? ContextCompat.getColor(context, R.color.base_txt_color_hint) : ContextCompat.getColor(context, R.color.base_txt_color_normal);
        int bg = isFollow ? R.drawable.answer_chat_followed : R.drawable.base_common_btn_bg6;
        follow.setText(buttonText);
        follow.setTextColor(color);
        follow.setBackgroundResource(bg);
    }

    /**
     * Sends the user id and new follow state under a fixed action name, so any receiver registered
     * for that action can update its own copy of the state.
     */
    final void broadcastFollowChange(String userId, boolean follow) {
        Intent intent = new Intent();
        intent.putExtra("extra_user_id", userId);
        intent.putExtra("extra_user_is_follow", follow);
        BroadcastUtils.sendBroadcast("action_modify_follow_user_state", intent);
    }

    /**
     * Each frame writes the margin back with setLayoutParams, which requests a new layout;
     * changing the params object alone would not move the view.
     */
    private void onShowAnimUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) teaInfoLayout.getLayoutParams();
        params.topMargin = value;
        teaInfoLayout.setLayoutParams(params);
    }

    private void onHideAnimUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) teaInfoLayout.getLayoutParams();
        params.topMargin = value;
        teaInfoLayout.setLayoutParams(params);
    }

    void hidePanelAnim() {
        ValueAnimator animator = ValueAnimator.ofInt(0, -slideDistance);
        animator.addUpdateListener(animation -> onHideAnimUpdate(animation));
        animator.setDuration(600);
        animator.start();
    }

    /**
     * Each item is inflated without attaching so it can be added explicitly to the flipper;
     * flipping is started only if it is not already running, so further calls append items without
     * restarting the cycle.
     */
    private void addEvaluateItems(FragmentActivity activity, List<TeacherEvaluateModel.EvaluateItem> evaluateItems) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        ImageLoader imageLoader = ImageLoader.getInstance();
        for (int i = 0; i < evaluateItems.size(); i++) {
            TeacherEvaluateModel.EvaluateItem item = evaluateItems.get(i);
            View layout = inflater.inflate(R.layout.answer_chat_tea_evaluate, evaluateList, false);
            ImageView imageView = (ImageView) layout.findViewById(R.id.avatar);
            TextView content = (TextView) layout.findViewById(R.id.content);
            // Passes 0 as the last argument, unlike the avatar load in bindTeacherInfo, which
            // passes a default avatar drawable.
            imageLoader.loadImage(activity, item.getAvatar(), imageView, 0);
            content.setText(item.getContent());
            evaluateList.addView(layout);
        }
        if (!evaluateList.isFlipping()) {
            evaluateList.startFlipping();
        }
    }

    public void hide() {
        callTimeLayout.setVisibility(View.GONE);
    }

    /**
     * Returns early when the state is unchanged, so repeated calls do not restart the animation;
     * since visible starts true, a first call with true does nothing.
     */
    public void setPanelVisible(boolean v) {
        if (visible == v) {
            return;
        }
        visible = v;
        // Heights are measured lazily because views report 0 before their first layout; for
        // example, a 300 px panel and a 120 px top bar give 420, so hiding animates the top margin
        // from 0 to -420.
        if (slideDistance == 0) {
            slideDistance = teaInfoLayout.getHeight() + topLayout.getHeight();
        }
        if (visible) {
            showPanelAnim();
        } else {
            hidePanelAnim();
        }
    }

    public void hideTeaInfo() {
        teaInfoLayout.setVisibility(View.GONE);
    }

    public void setUnreadCount(int count) {
        unreadView.setUnread(count);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /**
     * Read when the status and user-centre listeners are clicked, so a change here applies to
     * listeners that are already bound.
     */
    void setInCall(boolean inCall) {
        this.inCall = inCall;
    }

    /**
     * Makes the banner visible before setting its text; callTimeTotal is passed unchanged to the
     * countdown formatter.
     */
    public void showCallTime(int callTimeTotal) {
        callTimeLayout.setVisibility(View.VISIBLE);
        callTime.setText(TimeUtil.formatCountdown(callTimeTotal));
    }

    /**
     * Fills every view field and the image loader; the other methods assume this has run.
     */
    void bindViews(View layout) {
        unreadView = layout.findViewById(R.id.unread);
        title = (TextView) layout.findViewById(R.id.tea_title);
        status = (TextView) layout.findViewById(R.id.tea_status);
        teaInfoLayout = layout.findViewById(R.id.tea_info_layout);
        topLayout = layout.findViewById(R.id.top_layout);
        avatar = layout.findViewById(R.id.tea_avatar);
        follow = layout.findViewById(R.id.tea_follow);
        answers = layout.findViewById(R.id.tea_answers);
        callTimes = (TextView) layout.findViewById(R.id.tea_call_times);
        score = (TextView) layout.findViewById(R.id.tea_score);
        evaluateList = layout.findViewById(R.id.evaluate_list);
        comments = layout.findViewById(R.id.tea_comments);
        dragContainer = layout.findViewById(R.id.flDragContainer);
        callTimeLayout = layout.findViewById(R.id.call_time_lay);
        callTime = layout.findViewById(R.id.call_time);
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * Also clears the text, unlike hide, which only changes visibility.
     */
    public void hideCallTime() {
        callTime.setText("");
        callTimeLayout.setVisibility(View.GONE);
    }

    /**
     * The peer model drives the title and status line, while self drives the avatar, follow state,
     * stats, evaluations and user-centre link. The calling flag is captured when binding, unlike
     * inCall, which is read when a listener is clicked.
     */
    void bindTeacherInfo(final FragmentActivity activity, final RoomUserModel self, final RoomUserModel peer, final boolean calling, boolean isSelf) {
        if (peer.isTeacher()) {
            String nickname = peer.getNickname();
            String titleText;
            if (!TextUtils.isEmpty(peer.getJobTitle())) {
                // For example, nickname "A" and job title "B" give the title "A | B"; an empty job
                // title leaves only the nickname.
                titleText = nickname + " | " + peer.getJobTitle();
            } else {
                titleText = nickname;
            }
            teacherId = self.getId();
            title.setText(titleText);
            // Hidden first, then shown for the first match in the order calling, living, online;
            // if none matches, the line stays hidden.
            status.setVisibility(View.GONE);
            if (peer.isCalling()) {
                status.setVisibility(View.VISIBLE);
                status.setText(R.string.base_text_calling);
                ViewUtils.setTextDrawable(status, R.drawable.base_calling_dot);
            } else if (peer.isLiving()) {
                // Looked up once at bind time and null-checked only when the status is clicked.
                final LiveService liveService = (LiveService) Router.getService("/lives/main");
                status.setVisibility(View.VISIBLE);
                status.setText(R.string.base_text_living);
                ViewUtils.setTextDrawable(status, R.drawable.base_living_dot);
                status.setOnClickListener(new SafeClickListener(1000) {
                    @Override
                    public void onSafeClick(View view) {
                        // Blocked while inCall is set, or when calling was true at bind time;
                        // otherwise the peer's live-room fields and nickname are copied into a new
                        // LiveInfoModel and passed to the live service.
                        if (inCall) {
                            ToastUtil.showToastRes(activity, R.string.call_chat_call_ing_tip);
                        } else {
                            if (calling) {
                                ToastUtil.showToastRes(activity, R.string.call_chat_call_living_tip);
                                return;
                            }
                            RoomUserModel.LiveRoominfoModel lm = peer.getLiveRoominfo();
                            LiveInfoModel liveInfoModel = new LiveInfoModel();
                            liveInfoModel.setId(lm.getId());
                            liveInfoModel.setUid(lm.getUid());
                            liveInfoModel.setLiveId(lm.getLiveId());
                            liveInfoModel.setImGroupId(lm.getImGroupId());
                            liveInfoModel.setTitle(lm.getTitle());
                            liveInfoModel.setStatus(lm.getStatus());
                            liveInfoModel.setOnlineNum(lm.getOnlineNum());
                            liveInfoModel.setIsVideo(lm.getIsVideo());
                            liveInfoModel.setNickname(peer.getNickname());
                            if (liveService != null) {
                                liveService.pareToLive(activity, liveInfoModel);
                            }
                        }
                    }
                });
            } else if (peer.online()) {
                status.setVisibility(View.VISIBLE);
                status.setText(R.string.base_text_online);
                ViewUtils.setTextDrawable(status, R.drawable.base_online_dot);
            }
        } else {
            // For non-teacher peers, only a sales peer that is online gets a status line; the
            // title is the plain nickname.
            status.setVisibility(View.GONE);
            if (peer.isSales()) {
                if (peer.online()) {
                    status.setVisibility(View.VISIBLE);
                    status.setText(R.string.base_text_online);
                    ViewUtils.setTextDrawable(status, R.drawable.base_online_dot);
                }
            }
            teacherId = self.getId();
            title.setText(peer.getNickname());
        }
        // Hides the whole info panel when isSelf is true, although the stats below are still
        // filled.
        if (isSelf) {
            teaInfoLayout.setVisibility(View.GONE);
        } else {
            teaInfoLayout.setVisibility(View.VISIBLE);
        }
        imageLoader.loadAvatar(activity, self.getAvatar(), avatar, R.drawable.base_avatar_round);
        bindFollowState(activity, self.isFollow());
        // Each stat cell shows the value in bold orange at 1.5 times the size, with its label on a
        // second line.
        int color = ContextCompat.getColor(activity, R.color.base_orange2);
        int answerCount = self.getAnswerCount();
        SpanTextBuilder answerCountSpan = new SpanTextBuilder();
        answerCountSpan.appendWithSpans(String.valueOf(answerCount), new ForegroundColorSpan(color), new StyleSpan(Typeface.BOLD), new RelativeSizeSpan(1.5f));
        answerCountSpan.append("\n");
        answerCountSpan.append(activity.getString(R.string.answer_ask_teacher_consult_count_tip2));
        answers.setText(answerCountSpan);
        String sellingHours = self.getSellingHours();
        SpanTextBuilder salingHourSpan = new SpanTextBuilder();
        salingHourSpan.appendWithSpans(sellingHours, new ForegroundColorSpan(color), new StyleSpan(Typeface.BOLD), new RelativeSizeSpan(1.5f));
        salingHourSpan.append("\n");
        salingHourSpan.append(activity.getString(R.string.answer_chat_calling_times));
        callTimes.setText(salingHourSpan);
        // Clamps the score to the range 0 to 5, so 6.2 shows as 5.0 and -1 shows as 0.0;
        // String.valueOf always prints a decimal part.
        float s = self.getScore();
        if (s > 5) {
            s = 5;
        }
        if (s < 0) {
            s = 0;
        }
        SpanTextBuilder scoreSpan = new SpanTextBuilder();
        scoreSpan.appendWithSpans(String.valueOf(s), new ForegroundColorSpan(color), new StyleSpan(Typeface.BOLD), new RelativeSizeSpan(1.5f));
        scoreSpan.append("\n");
        scoreSpan.append(activity.getString(R.string.answer_chat_evaluate_score));
        score.setText(scoreSpan);
        // The total is taken as a string and formatted into the resource text unchanged.
        String commentCount = self.getEvaluateTotal();
        comments.setText(activity.getString(R.string.answer_ask_teacher_evaluate_total_no_arrow, commentCount));
        comments.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                AnswerEntry.goTeacherEvaluate(teacherId, null);
                EventTracker.onEvent("chat_room_evaluate", "\u54a8\u8be2\u5ba4_\u8bc4\u4ef7");
            }
        });
        final UCenterService ucenterService = (UCenterService) Router.getService("/ucenters/main");
        // One listener is shared by the panel and the avatar; a click during a call only shows a
        // toast, otherwise it opens the user centre for self's id when the service is present and
        // records the analytics event.
        SafeClickListener ucenterClick = new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (inCall) {
                    ToastUtil.showToastRes(activity, R.string.call_chat_call_ing_tip);
                } else {
                    if (ucenterService != null) {
                        ucenterService.goUCenter(self.getId(), OrderSourceEnum.LJDS_FC_TX.getSource(), null);
                    }
                    //点击用户中心头像
                    com.lanvovo.dashi.answer.AnswerEvents.onTeacherInfoClick();
                }
            }
        };
        teaInfoLayout.setOnClickListener(ucenterClick);
        avatar.setOnClickListener(ucenterClick);
        bannerHelper = new BannerHelper<RelativeLayout>(activity);
        bannerHelper.bind(dragContainer, callTimeLayout);
        final CallService callService = (CallService) Router.getService("/calls/main");
        // Checks the calling flag captured at bind time rather than inCall, then asks the call
        // service, if found, to return to the call page.
        callTimeLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (calling) {
                    ToastUtil.showToastRes(activity, R.string.call_chat_call_ing_tip);
                } else {
                    if (callService != null) {
                        callService.resumeCallPage();
                    }
                }
            }
        });

        final MineService mineService = (MineService) Router.getService("/mines/main");

        // The listener keeps this same self instance, which the follow callback later mutates, so
        // later reads of self.isFollow see the confirmed state.
        follow.setOnClickListener(new TeacherInfoHelper$FollowClickListener(this, mineService, activity, self));


        // The subscription is composed with the project's scheduler transformer and bound to the
        // activity through RxLifecycle. Errors go to the shared error consumer, and an
        // unsuccessful reply, a null list or an empty list adds nothing. Because the flipper is
        // never cleared here, each bindTeacherInfo call appends the newly fetched items after the
        // existing ones.
        CommentApi.getTeacherEvaluateList(activity, TAG, self.getId(), null, 1, 5).compose(RxSchedulers.applySchedulers()).as(RxLifecycle.bindLifecycle(activity)).subscribe(new Consumer<HttpModel<TeacherEvaluateModel>>() {
            @Override
            public void accept(HttpModel<TeacherEvaluateModel> teacherEvaluateModelHttpModel) throws Exception {
                if (HttpModelUtil.isSuccess(teacherEvaluateModelHttpModel)) {
                    List<TeacherEvaluateModel.EvaluateItem> items = teacherEvaluateModelHttpModel.getData().getList();
                    if (items != null && items.size() > 0) {
                        addEvaluateItems(activity, items);
                    }
                }
            }
        }, RxUtil.errorConsumer());
    }
}
