/*
 * Binds the top header row of a list from a TopModel and the current Session: the avatar with an
 * optional frame, the nickname and level icon, the ingot balance, four stat counters and a VIP
 * entry. The constructor resolves the login, pay and user-center services once by route path.
 * onBindViewHolder then fills the views that MeUserViewHolder looked up when it was created and
 * attaches click listeners that open other screens. Every bind sets each listener again, so the
 * listeners capture the current user. Most identity-dependent listeners return early when the
 * user's id is empty.
 */
package com.lanvovo.dashi.me.main.item;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovo.dashi.me.MeNavigator;
import com.lanvovo.dashi.me.MeRouter;
import com.lanvovo.dashi.me.R;
import com.lanvovo.dashi.me.main.model.TopModel;
import com.lanvovo.dashi.service.login.LoginService;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.pay.PayService;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.image.LingJiImageLoader;
import com.talvavan.lingjidashi.base.lib.list.BaseListItem;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;
import com.talvavan.lingjidashi.base.lib.router.Router;
import com.talvavan.lingjidashi.base.lib.session.Session;
import com.talvavan.lingjidashi.base.lib.statistics.StatisticsUtils;
import com.talvavan.lingjidashi.base.lib.utils.LevelUtils;
import com.talvavan.lingjidashi.base.lib.utils.DateUtils;
import com.talvavan.lingjidashi.base.lib.utils.SpanBuilder;
import com.talvavan.lingjidashi.base.lib.utils.WindowUtils;

import mmc.image.ImageLoader;

import oms.mmc.util.DensityUtils;

/**
 * Every bind shares the activity, image loader and services held in its fields.
 */
public class MeUserItem extends BaseListItem<TopModel, MeUserItem.MeUserViewHolder> {

    private BaseLingJiActivity mActivity;
    private ImageLoader imageLoader;
    /**
     * Each service comes from Router by path and may be null, so the click handlers test the
     * service before calling it.
     */
    private UCenterService uCenterService;
    private PayService payService;
    private LoginService loginService;

    /**
     * Resolves the loader and services once here, so repeated binds reuse them instead of routing
     * again.
     */
    public MeUserItem(BaseLingJiActivity activity) {
        this.mActivity = activity;
        this.imageLoader = ImageLoader.getInstance();
        this.uCenterService = (UCenterService) Router.route("/ucenters/main");
        this.payService = (PayService) Router.route("/pays/main");
        this.loginService = (LoginService) Router.route("/logins/main");
    }

    @Override
    protected MeUserViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the list attaches the row itself, while the parent still
        // supplies layout params.
        View inflate = inflater.inflate(R.layout.me_main_item_user, parent, false);
        return new MeUserItem.MeUserViewHolder(inflate);
    }

    @Override
    protected void onBindViewHolder(MeUserViewHolder holder, TopModel model) {
        final User user = model.getUser();

        // Makes the VIP row visible and sets the container's top padding to clear the status bar,
        // whatever the user's teacher flag is.
        applyTopPadding(holder.userContainer, holder.rlVip, user.isTeacher());

        // me is true only when someone is logged in and the model's user id equals the session id,
        // so a logged-out session always treats the row as someone else's.
        boolean me = false;
        if (Session.isLogin() && user.getId().equals(Session.getUserId())) {
            me = true;
        }

        // Your own row shows a fixed round drawable plus the empty overlay, while anyone else's
        // row loads the avatar URL and hides the overlay.
        if (me) {
            holder.avatarImage.setImageResource(R.drawable.base_avatar_round_me);
            holder.emptyImage.setVisibility(View.VISIBLE);
        } else {
            holder.emptyImage.setVisibility(View.GONE);
            imageLoader.load(getActivity(), user.getAvatar(), holder.avatarImage, -1);
        }

        // The frame shows only when the model has a frame with a non-empty image URL; otherwise it
        // is hidden, so a reused holder drops the previous user's frame.
        if (model.getUserFrameImage() != null && !TextUtils.isEmpty(model.getUserFrameImage().getFrameImage())) {
            holder.wearImage.setVisibility(View.VISIBLE);
            imageLoader.load(getActivity(), model.getUserFrameImage().getFrameImage(), holder.wearImage, 0);
        } else {
            holder.wearImage.setVisibility(View.GONE);
        }

        // The anonymous listener can only capture an effectively final local, which is why me is
        // copied.
        final boolean finalMe = me;
        holder.avatarImage.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (isUserIdEmpty(user)) return;
                StatisticsUtils.onEvent("my_person_image", "我的-个人头像");

                // Tapping your own avatar opens avatar editing through the login service.
                if (finalMe) {
                    if (loginService != null) {
                        loginService.routerUserAvatarModify(getActivity(), false, true, false);
                    }
                } else {
                    // The login screen is opened only when no one is logged in, then the user
                    // center for this id.
                    if (uCenterService != null) {
                        if (!Session.isLogin()) {
                            MeNavigator.openLogin(holder.getContext());
                        }
                        uCenterService.goUCenter(user.getId());
                    }
                }
            }
        });

        // The nickname and level icon are set only for a non-empty nickname; otherwise the view
        // keeps whatever it showed before.
        if (!TextUtils.isEmpty(user.getNickname())) {
            holder.nicknameText.setText(user.getNickname());
            LevelUtils.setLevelImage(getActivity(), holder.nicknameText, user.getLevelImage());
        }

        // The text is the formatted session ingot count, two spaces, then the recharge label, e.g.
        // "1234" becomes formatCount(1234) + "  " + label.
        SpanBuilder recharge = new SpanBuilder();
        recharge.append(formatCount(Session.getIngotCount())).append("  ")
                .append(holder.getString(R.string.me_recharge));
        holder.ingotCountText.setText(recharge);
        holder.ingotCountText.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (isUserIdEmpty(user)) return;
                StatisticsUtils.onEvent("my_person_wing_wallet", "我的-钱包元宝");
                if (payService != null)
                    payService.routeMyWallet();
            }
        });


        // Fills the four counters and their listeners from the same user.
        bindUserStats(holder, user);
        // When the model is flagged as updated, the ticket image plays an animated GIF. The cast
        // requires the loader's backing implementation to be LingJiImageLoader.
        if (model.isUpdate()) {
            ((LingJiImageLoader) imageLoader.getLoader())
                    .loadGif(getActivity(), "https://img-fe.example/image/fff0cc0d05df89-96x96.gif", holder.ticketImage);
        }
        // Unlike most listeners in this class, the VIP listener has no id check, so it opens the
        // member center even for an empty id.
        SafeClickListener vipListener = new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                StatisticsUtils.onEvent("my_member_center", "我的-会员中心");
                MeRouter.openMemberCenter();
            }
        };

        holder.rlVip.setOnClickListener(vipListener);
        // VIP sessions hide the ly_vip block, and everyone else sees it along with an optional
        // welfare hint.
        if (Session.isVip()) {
            holder.setViewVisible(R.id.ly_vip, false);
        } else {
            holder.setViewVisible(R.id.ly_vip, true);
            if (user != null) {
                User.VipInfoModel vipInfo = user.getVipInfo();
                if (vipInfo != null) {
                    // The hint shows if either count is positive. With unReceive 2 and unUsed 3,
                    // the unreceived text is set first and then replaced by the unused text, so
                    // the unused count wins.
                    holder.welfareText.setVisibility(vipInfo.getUnReceiveNum() > 0 || vipInfo.getUnUsedNum() > 0 ? View.VISIBLE : View.GONE);
                    if (vipInfo.getUnReceiveNum() > 0) {
                        holder.welfareText.setText(getActivity().getResources().getString(R.string.me_un_receive_welfare_count_txt, vipInfo.getUnReceiveNum()));
                    }
                    if (vipInfo.getUnUsedNum() > 0) {
                        holder.welfareText.setText(getActivity().getResources().getString(R.string.me_un_used_welfare_count_txt, vipInfo.getUnUsedNum()));
                    }
                }
            }
        }
    }

    /**
     * Always shows the special view. The top padding is the status bar height plus 45dp converted
     * to pixels, the bottom padding becomes 0, and the side paddings keep their values.
     */
    private void applyTopPadding(View container, View special, boolean hasSpecial) {
        special.setVisibility(View.VISIBLE);
        int statusBarHeight = WindowUtils.getStatusBarHeight(mActivity);
        int topPadding = statusBarHeight + DensityUtils.dip2px(mActivity, 45);
        container.setPadding(container.getPaddingLeft(), topPadding, container.getPaddingRight(), 0);
    }

    /**
     * Parses the count to an int before formatting. A null, non-numeric or out-of-range string
     * makes the parse throw, and the raw string is returned unchanged.
     */
    private String formatCount(String count) {
        try {
            return DateUtils.formatCount(Integer.parseInt(count));
        } catch (Exception e) {
            return count;
        }
    }

    /**
     * True for a null or empty id, which makes the guarded click handlers do nothing.
     */
    private boolean isUserIdEmpty(User user) {
        return TextUtils.isEmpty(user.getId());
    }

    /**
     * Each of the four counters is its number at double size, black and bold, then a line break
     * and its label. A fresh SpanBuilder is created for each counter so their spans do not mix.
     */
    private void bindUserStats(MeUserViewHolder holder, final User user) {
        SpanBuilder builder;
        builder = new SpanBuilder();
        builder.appendWithSpans(String.valueOf(user.getVisitFootprint()),
                new RelativeSizeSpan(2.0f),
                new ForegroundColorSpan(Color.parseColor("#000000")),
                new StyleSpan(Typeface.BOLD)
        );
        builder.append("\n");
        builder.append(getActivity().getString(R.string.me_user_dynamic));
        holder.dynamicText.setText(builder);

        builder = new SpanBuilder();
        builder.appendWithSpans(String.valueOf(user.getCareCount()),
                new RelativeSizeSpan(2.0f),
                new ForegroundColorSpan(Color.parseColor("#000000")),
                new StyleSpan(Typeface.BOLD));
        builder.append("\n");
        builder.append(getActivity().getString(R.string.me_user_focus));
        holder.followText.setText(builder);

        builder = new SpanBuilder();
        builder.appendWithSpans(String.valueOf(user.getFansCount()),
                new RelativeSizeSpan(2.0f),
                new ForegroundColorSpan(Color.parseColor("#000000")),
                new StyleSpan(Typeface.BOLD));
        builder.append("\n");
        builder.append(getActivity().getString(R.string.me_user_fan));
        holder.fansText.setText(builder);

        builder = new SpanBuilder();
        builder.appendWithSpans(String.valueOf(user.getCollectArticle()),
                new RelativeSizeSpan(2.0f),
                new ForegroundColorSpan(Color.parseColor("#000000")),
                new StyleSpan(Typeface.BOLD));
        builder.append("\n");
        builder.append(getActivity().getString(R.string.me_user_collect));
        holder.collectText.setText(builder);

        // The browse and favorite entries are opened by route path, and the return value of
        // Router.route is ignored.
        holder.dynamicText.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (isUserIdEmpty(user)) return;
                StatisticsUtils.onEvent("my_browse", "我的-浏览");
                Router.route("/mine/history");
            }
        });

        holder.followText.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (isUserIdEmpty(user)) return;
                StatisticsUtils.onEvent("my_focus", "我的-关注");
                // The boolean picks the follow list (true) or the fans list (false), and the list
                // is opened for this user's nickname and id.
                MeRouter.openFriendList(true, user.getNickname(), user.getId());
            }
        });

        holder.fansText.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Here the event is recorded before the id check, so a tap is counted even when
                // the id is empty.
                StatisticsUtils.onEvent("my_fans", "我的-粉丝");

                if (isUserIdEmpty(user)) return;
                MeRouter.openFriendList(false, user.getNickname(), user.getId());
            }
        });

        holder.collectText.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (isUserIdEmpty(user)) return;
                StatisticsUtils.onEvent("my_collection", "我的-收藏");
                Router.route("/mine/favorite");
            }
        });

        // Each tap opens the score screen and then the integral mall, with no id check.
        holder.rlScore.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                MeNavigator.openScore(getActivity());
                StatisticsUtils.onEvent("my_integral_tesco", "我的-积分乐购");

                MeRouter.openIntegralMall();
            }
        });
    }

    /**
     * Holds the header's views so that lookups happen once per holder rather than on every bind.
     */
    static class MeUserViewHolder extends RViewHolder {

        private ImageView wearImage;
        private ImageView avatarImage;
        private ImageView emptyImage;
        private TextView nicknameText;
        private TextView ingotCountText;
        private TextView dynamicText;
        private TextView followText;
        private TextView fansText;
        private TextView collectText;
        private View rlVip;
        private View rlScore;
        private ImageView ticketImage;
        private TextView welfareText;

        /**
         * The base holder gets the view's own context, which the bind code later uses for strings
         * and for opening login.
         */
        MeUserViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            initViews();
        }

        /**
         * This is the container whose top padding applyTopPadding sets.
         */
        private View userContainer;

        private void initViews() {
            userContainer = findView(R.id.user_container);
            avatarImage = (ImageView) findView(R.id.me_user_avatar);
            wearImage = (ImageView) findView(R.id.me_user_wear);
            emptyImage = (ImageView) findView(R.id.me_user_empty);
            nicknameText = (TextView) findView(R.id.me_user_name);
            ingotCountText = (TextView) findView(R.id.ingot_count);
            dynamicText = (TextView) findView(R.id.me_user_dynamic);

            followText = (TextView) findView(R.id.me_user_follow);
            fansText = (TextView) findView(R.id.me_user_fans);
            collectText = (TextView) findView(R.id.me_user_collect);
            rlVip = findView(R.id.rl_vip);
            rlScore = findView(R.id.rl_score);
            ticketImage = (ImageView) findView(R.id.tickey);
            welfareText = (TextView) findView(R.id.tvWelfare);
        }
    }

    /**
     * The activity passed at construction, used for image loading, resources and navigation.
     */
    public BaseLingJiActivity getActivity() {
        return mActivity;
    }
}
