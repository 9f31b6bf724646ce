/*
 * Renders a teacher's profile header from a User and a TeacherSeniorityModel into an already
 * inflated layout. bindTeacherInfo looks up every view under the given header, stores the
 * seniority views in fields, and then calls bindTeacherSeniority, which fills three lists and
 * toggles the sections around them. The greeting-voice button plays audio through the shared
 * MediaPlayerManager and uses a Lottie animation as its on-screen play state. When the app is
 * already in a live room it shows a toast and plays nothing. Follow-list clicks and playback
 * starts are reported through BannerCallback.
 */
package com.lanvovo.dashi.ucenter.tcenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvovo.dashi.mediaplayer.MediaPlayerManager;
import com.lanvovo.dashi.mediaplayer.PlayerStatusEnum;
import com.lanvovo.dashi.service.home.FMLiveCurrentModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.UCenterHelper;
import com.lanvovo.dashi.ucenter.service.item.teacherseniorty.CooperateCompanyViewBinder;
import com.lanvovo.dashi.ucenter.service.item.teacherseniorty.ExperienceViewBinder;
import com.lanvovo.dashi.ucenter.service.item.teacherseniorty.ServiceCaseViewBinder;
import com.lanvovo.dashi.ucenter.service.model.TeacherSeniorityModel;
import com.talvavan.lingjidashi.base.lib.analytics.EventTracker;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.LifecycleUtil;
import com.talvavan.lingjidashi.base.lib.utils.ListUtil;
import com.talvavan.lingjidashi.base.lib.utils.NumberUtil;
import com.talvavan.lingjidashi.base.lib.utils.SpanUtil;
import com.talvavan.lingjidashi.base.lib.utils.WindowUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtil;
import com.talvavan.lingjidashi.base.lib.xpopup.XpopView;

import java.text.MessageFormat;
import java.util.List;

import mmc.image.ImageLoader;

import oms.mmc.listener.OnSingleClickListener;

import tv.danmaku.ijk.media.player.ICommonMediaPlayer;

/**
 * 老师信息
 */
public class TeacherInfoBanner {
    /**
     * Supplies the lifecycle handed to the player's controller, so greeting playback is tied to
     * this owner.
     */
    private LifecycleOwner lifecycleOwner;
    private Activity activity;
    /**
     * Shared player. Each play replaces its status listener and data source, so only the latest
     * greeting drives the animation.
     */
    private MediaPlayerManager player;
    /**
     * May be null. Every call through it is guarded.
     */
    private BannerCallback listener;
    /**
     * May be null. When it is null, the live-room check is skipped and the greeting always plays.
     */
    private HomeService homeService;
    /**
     * The seniority views from here down are null until bindTeacherInfo has looked them up in the
     * header layout.
     */
    private TextView cooperateCompanyTitle;
    private TextView serviceCaseTitle;
    private RecyclerView serviceCaseList;
    private RecyclerView cooperateCompanyList;
    private RecyclerView experienceList;
    private LinearLayout experienceLayout;
    private TextView serviceNumText;
    private ImageView showAllowIcon;
    private ConstraintLayout expandLayout;
    private ConstraintLayout serviceCaseLayout;
    private boolean expanded;
    private TextView showTxt;
    private LinearLayout showMoreLayout;
    private View rootView;

    /**
     * Only stores its arguments and touches no views. bindTeacherInfo must run before anything is
     * shown.
     */
    public TeacherInfoBanner(LifecycleOwner lifecycleOwner, Activity activity, MediaPlayerManager player, BannerCallback listener, HomeService homeService) {
        this.lifecycleOwner = lifecycleOwner;
        this.activity = activity;
        this.player = player;
        this.listener = listener;
        this.homeService = homeService;
    }

    /**
     * Toggles each seniority section by whether its list has items, and gives each non-empty
     * RecyclerView a new RAdapter with one binder for its item class. It reads the view fields set
     * in bindTeacherInfo, so calling it before that fails on null views. A null model hides the
     * expand and show-more layouts and leaves the others untouched.
     */
    public void bindTeacherSeniority(TeacherSeniorityModel model) {
        if (model != null) {
            // Despite its name, this flag is true when the experience list has at least one item.
            // The two flags below follow the same pattern.
            boolean empty = !ListUtil.isEmpty(model.getExperience());
            if (empty) {
                experienceLayout.setVisibility(View.VISIBLE);
                RAdapter experienceAdapter = new RAdapter(model.getExperience());
                experienceAdapter.register(TeacherSeniorityModel.ExperienceModel.class,
                        new ExperienceViewBinder(activity));
                experienceList.setLayoutManager(new LinearLayoutManager(activity));
                experienceList.setAdapter(experienceAdapter);
                // A new adapter is built on every bind, so repeated binds replace the old list
                // rather than merging into it.
                experienceAdapter.notifyDataSetChanged();
            } else {
                experienceLayout.setVisibility(View.GONE);

            }
            boolean emptyServiceCase = !ListUtil.isEmpty(model.getServiceCoperationProject());
            if (emptyServiceCase) {
                // The answer count is shown only inside the service-project section. If there are
                // no projects, serviceNumText keeps whatever visibility it had before.
                String answers = model.getAnswers();
                if (!TextUtils.isEmpty(answers)) {
                    String text = activity.getResources().getString(R.string.ucenter_teacher_seniority_service_num, answers);

                    // Inserts the count into the formatted string and colours just that substring,
                    // so the count stands out within the sentence.
                    SpanUtil.setColorSpan(activity, serviceNumText, text, answers, R.color.base_color_ffa719);
                    serviceNumText.setVisibility(View.VISIBLE);
                } else {
                    serviceNumText.setVisibility(View.GONE);
                }
                cooperateCompanyTitle.setVisibility(View.VISIBLE);
                RAdapter cooperateCompanyAdapter = new RAdapter(model.getServiceCoperationProject());
                cooperateCompanyAdapter.register(TeacherSeniorityModel.ServiceCoperationProjectModel.class,
                        new CooperateCompanyViewBinder(activity));
                // Company entries scroll horizontally. The experience and case lists below are
                // vertical.
                cooperateCompanyList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                cooperateCompanyList.setAdapter(cooperateCompanyAdapter);
                cooperateCompanyAdapter.notifyDataSetChanged();
            } else {
                cooperateCompanyTitle.setVisibility(View.GONE);
            }
            boolean emptyPredictExample = !ListUtil.isEmpty(model.getPredictExamples());
            if (emptyPredictExample) {
                serviceCaseTitle.setVisibility(View.VISIBLE);
                RAdapter serviceCaseAdapter = new RAdapter(model.getPredictExamples());
                serviceCaseAdapter.register(TeacherSeniorityModel.PredictExamplesModel.class, new ServiceCaseViewBinder());
                serviceCaseList.setLayoutManager(new LinearLayoutManager(activity));
                serviceCaseList.setAdapter(serviceCaseAdapter);
                serviceCaseAdapter.notifyDataSetChanged();
            } else {
                serviceCaseTitle.setVisibility(View.GONE);
            }
            // The show-more row appears only when all three lists are non-empty. If any one is
            // missing, it is hidden.
            if (emptyServiceCase && emptyPredictExample && empty) {
                showMoreLayout.setVisibility(View.VISIBLE);
            } else {
                showMoreLayout.setVisibility(View.GONE);
            }
            // The combined case section needs both projects and predict examples. Having only one
            // of them hides the whole section, including any titles made visible above.
            if (emptyServiceCase && emptyPredictExample) {
                serviceCaseLayout.setVisibility(View.VISIBLE);
            } else {
                serviceCaseLayout.setVisibility(View.GONE);
            }
        } else {
            expandLayout.setVisibility(View.GONE);
            showMoreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the header for one user. A null user returns before any view lookup, so the seniority
     * fields stay as they were and the model is ignored. The seniority fields are assigned before
     * bindTeacherSeniority is called, and that order is required.
     */
    public void bindTeacherInfo(User user, TeacherSeniorityModel model, View headLayout) {
        if (user == null) {
            return;
        }
        this.rootView = headLayout;
        FrameLayout statusView = headLayout.findViewById(R.id.uc_tea_info_banner_status_view);
        ImageView tvTagIcon = headLayout.findViewById(R.id.uc_tea_info_tag_icon);
        ImageView userCenterHeaderBackgroundAvatar = headLayout.findViewById(R.id.uc_tea_info_banner_blur_avatar);
        ImageView userCenterHeaderAvatar = headLayout.findViewById(R.id.uc_tea_info_banner_avatar);
        LinearLayout teaInfoVoiceLayout = headLayout.findViewById(R.id.uc_tea_info_banner_introduction_bg);
        TextView teaInfoVoiceTime = headLayout.findViewById(R.id.uc_tea_info_banner_introduction_time);
        LottieAnimationView teaInfoVoiceAnim = headLayout.findViewById(R.id.uc_tea_info_banner_introduction_anim);
        TextView teaInfoNameTxt = headLayout.findViewById(R.id.uc_tea_info_banner_nickname);
        TextView teaInfoJobTitleTxt = headLayout.findViewById(R.id.tvJobTitle);
        TextView teaInfoWorkYear = headLayout.findViewById(R.id.tvWorkYear);
        TextView teaInfoGoodTxt = headLayout.findViewById(R.id.uc_tea_info_banner_expert_txt);
        TextView teaInfoScopesTxt = headLayout.findViewById(R.id.uc_tea_info_banner_scopes_txt);
        TextView teaInfoSignTxt = headLayout.findViewById(R.id.uc_tea_info_banner_personality_sign);
        LinearLayout teaInfoFansLayout = headLayout.findViewById(R.id.uc_tea_info_banner_fans_layout);
        TextView teaInfoFansNum = headLayout.findViewById(R.id.uc_tea_info_banner_fans);
        TextView teaInfoServiceTimes = headLayout.findViewById(R.id.uc_tea_info_banner_service_times);
        TextView teaInfoScoreTxt = headLayout.findViewById(R.id.uc_tea_info_banner_score);
        expandLayout = headLayout.findViewById(R.id.expand_layout);
        experienceLayout = headLayout.findViewById(R.id.experience_layout);
        serviceCaseLayout = headLayout.findViewById(R.id.service_case_layout);
        serviceNumText = headLayout.findViewById(R.id.ucenter_teacher_seniority_service_num);
        cooperateCompanyTitle = headLayout.findViewById(R.id.cooperate_company_title);
        serviceCaseTitle = headLayout.findViewById(R.id.service_case_title);
        experienceList = headLayout.findViewById(R.id.experience_list);
        cooperateCompanyList = headLayout.findViewById(R.id.cooperate_company);
        serviceCaseList = headLayout.findViewById(R.id.service_cases);
        showMoreLayout = headLayout.findViewById(R.id.llShowMore);
        showAllowIcon = headLayout.findViewById(R.id.uc_tea_center_impression_show_allow);
        showTxt = headLayout.findViewById(R.id.uc_tea_center_show_txt);
        bindTeacherSeniority(model);
        // Pushes the content below the status bar, since the header draws under it. The blurred
        // background gets the same offset as a top margin.
        statusView.setPadding(0, WindowUtils.getStatusBarHeight(activity), 0, 0);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) userCenterHeaderBackgroundAvatar.getLayoutParams();
        layoutParams.topMargin = WindowUtils.getStatusBarHeight(activity);
        userCenterHeaderBackgroundAvatar.setLayoutParams(layoutParams);
        // The tag icon is only ever made visible here. Without an icon it keeps the visibility set
        // in the layout.
        if (!TextUtils.isEmpty(user.getTagIcon())) {
            tvTagIcon.setVisibility(View.VISIBLE);
            ImageLoader.getInstance()
                    .loadImage(activity, user.getTagIcon(), tvTagIcon, 0);
        }
        ImageLoader.getInstance()
                .loadImage(activity, user.getBackgroundAvatar(), userCenterHeaderBackgroundAvatar, 0);
        ImageLoader.getInstance()
                .loadCircleImage(activity, user.getAvatar(), userCenterHeaderAvatar, -1);
        // Tapping the round avatar opens the full avatar image in a popup.
        userCenterHeaderAvatar.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                XpopView.showImage(userCenterHeaderAvatar, user.getAvatar());
            }
        });
        User.GreetVocModel greetVoc = user.getGreetVoc();
        // The voice button appears only when a greeting exists with a positive duration. A
        // greeting with a duration but an empty source is still shown, but its click does nothing.
        if (greetVoc != null && greetVoc.getMediaTime() > 0) {
            teaInfoVoiceLayout.setVisibility(View.VISIBLE);
            teaInfoVoiceLayout.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    if (TextUtils.isEmpty(greetVoc.getMediaSrc())) {
                        return;
                    }
                    EventTracker.onEvent("teacher_center_voice",
                            "\u8001\u5e08\u4e3b\u9875_\u8bed\u97f3");
                    // The tracking event and helper call run before the live-room check, so they
                    // fire even when playback is then refused.
                    UCenterHelper.onGreetVoiceClick(activity, user.getId());

                    // While in a live room the greeting voice is not played, only a tip is shown
                    if (homeService != null && homeService.getCurrentLive() != null) {
                        int tip = homeService.getCurrentLive() instanceof FMLiveCurrentModel ? R.string.ucenter_is_in_fm_live_room : R.string.ucenter_is_in_live_room;
                        ToastUtil.show(activity, tip);
                    } else if (teaInfoVoiceAnim.isAnimating()) {
                        teaInfoVoiceAnim.cancelAnimation();
                        player.getMediaPlayer().stop();
                    } else {
                        if (!teaInfoVoiceAnim.isAnimating()) {
                            teaInfoVoiceAnim.playAnimation();
                        }
                        // Registered before play() so that a stop or natural completion cancels
                        // the animation. That resets the flag, and the next tap plays again.
                        player.setOnPlayStatusUpdateListener(new ICommonMediaPlayer.OnPlayStatusUpdateListener() {
                            @Override
                            public void onPlayInfoUpdate(PlayerStatusEnum last, PlayerStatusEnum current) {
                                if (current == PlayerStatusEnum.STOPPED || current == PlayerStatusEnum.COMPLETED) {
                                    if (teaInfoVoiceAnim.isAnimating()) {
                                        teaInfoVoiceAnim.cancelAnimation();
                                    }
                                }
                            }
                        });
                        player.getController()
                                .setDataSource(activity, greetVoc.getMediaSrc())
                                .setLifecycle(LifecycleUtil.from(lifecycleOwner))
                                .play();

                        // Reported only on the branch that actually starts playback, not when
                        // stopping or when blocked by a live room.
                        if (listener != null) {
                            listener.onVoicePlay();
                        }
                    }
                }
            });
            // MessageFormat applies the default locale's number format, so 15 gives "15s", while a
            // value such as 1234 would get a grouping separator.
            teaInfoVoiceTime.setText(MessageFormat.format("{0}s", greetVoc.getMediaTime()));
        } else {
            teaInfoVoiceLayout.setVisibility(View.GONE);
        }

        teaInfoNameTxt.setText(user.getNickname());
        //工作证-头衔
        String jobTitle = user.getJobTitle();
        teaInfoJobTitleTxt.setVisibility(TextUtils.isEmpty(jobTitle) ? View.GONE : View.VISIBLE);
        teaInfoJobTitleTxt.setText(jobTitle);
        //从业年限
        String workYear = user.getWorkYear();
        teaInfoWorkYear.setVisibility(TextUtils.isEmpty(workYear) ? View.GONE : View.VISIBLE);
        // The text is set even when the work year is empty. Visibility, decided one line up, keeps
        // it off screen.
        teaInfoWorkYear.setText(activity.getString(R.string.ucenter_job) + workYear);
        Context context = headLayout.getContext();
        List<String> tags = user.getTags();
        // Joins the tags with "/" and removes the trailing separator. For example, ["a","b"]
        // builds "a/b/" and is trimmed to "a/b". An empty list builds "", which hides the row.
        if (tags != null) {
            StringBuilder scopes = new StringBuilder();
            for (String s : tags) {
                scopes.append(s).append("/");
            }
            if (TextUtils.isEmpty(scopes)) {
                teaInfoGoodTxt.setVisibility(View.GONE);
            } else {
                teaInfoGoodTxt.setVisibility(View.VISIBLE);
                // Safe from a negative index because this branch runs only when at least one tag
                // added a "/".
                String realTag = scopes.substring(0, scopes.length() - 1);
                teaInfoGoodTxt.setText(context.getString(R.string.ucenter_service_scope, realTag));
            }
        } else {
            teaInfoGoodTxt.setVisibility(View.GONE);
        }
        //个性签名
        String personalitySign = user.getPersonalitySign();
        // An empty signature hides the view. A present one only sets the text and relies on the
        // layout's default visibility.
        if (!TextUtils.isEmpty(personalitySign)) {
            teaInfoSignTxt.setText(user.getPersonalitySign());
        } else {
            teaInfoSignTxt.setVisibility(View.GONE);
        }
        //粉丝
        teaInfoFansLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (listener != null) {
                    // The first argument is always false from this header. That value is reached
                    // only through the fans row.
                    listener.routerUserFollow(false, user.getNickname(), user.getId());
                }
            }
        });
        // Fans and service counts go through NumberUtil.formatCount. The score is shown as its
        // plain string value.
        teaInfoFansNum.setText(NumberUtil.formatCount(user.getFansCount()));
        //服务人数
        teaInfoServiceTimes.setText(NumberUtil.formatCount(user.getAnswerCount()));
        //评分
        teaInfoScoreTxt.setText(String.valueOf(user.getScore()));
    }


    /**
     * Events the header sends back to its host. Within this class, only routerUserFollow and
     * onVoicePlay are invoked.
     */
    public interface BannerCallback {
        void routerUserFollow(boolean live, String nickname, String userId);

        void onVoicePlay();

        void onLiveRoomEntered(String liveId);

        void onLoginRequired();
    }

}
