/*
 * Shows the user's profile page with name, level icon, avatar, score and experience, plus entries
 * that route to editing, settings, call history, wallet, favourites, a configured URL and an about
 * page. onBindView looks up the views, resolves the pay and home services through the router and
 * wires every click; initData sets up the status bar and creates the user view model. Each resume
 * and each pull-to-refresh calls loadUser, which fetches the user off the main thread and switches
 * the status view to content, empty or error. The fetched user is kept in a field that
 * bindUserInfo reads.
 */
package com.torvarex.tz.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.lanvovo.dashi.service.login.persistence.UserViewModelFactory;
import com.lanvovo.dashi.service.pay.PayService;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;
import com.talvavan.lingjidashi.base.lib.login.ClientService;
import com.talvavan.lingjidashi.base.lib.config.UrlConfig;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.utils.LevelUtils;
import com.talvavan.lingjidashi.base.lib.utils.DateUtils;
import com.talvavan.lingjidashi.base.lib.utils.ActivityUtils;
import com.talvavan.lingjidashi.base.lib.utils.TextBuilder;
import com.talvavan.lingjidashi.base.lib.utils.ThreadHelper;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvarex.tz.AnalyticsTracker;
import com.torvarex.tz.R;

import mmc.image.MMCImageLoader;

/**
 * 我的主页面
 */
@Route(path = "/app_tzqs/mine")
public class MineActivity extends BaseLingJiActivity {
    private static final String TAG = "MineActivity";

    private StatusView statusView;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout titleBar;
    private ImageView avatarView;
    private TextView nameView;
    private TextView scoreView;
    private TextView experienceView;

    private UserViewModel userViewModel;
    /**
     * Last user delivered by loadUser; null until the first non-null fetch, and bindUserInfo is
     * only called after it has been set.
     */
    private User user;

    private PayService payService;
    private HomeService homeService;
    private ClientService clientService;


    @Override
    public void initData() {
        // titleBar is assigned in onBindView, so this relies on that method having run first.
        ActivityUtils.applyStatusBarPadding(this, titleBar);
        ActivityUtils.setLightStatusBar(this);
        // Until this runs userViewModel is null and loadUser returns without fetching.
        userViewModel = new ViewModelProvider(this, UserViewModelFactory.getInstance()).get(UserViewModel.class);
    }

    @Override
    public void onBindView(View view) {
        statusView = findViewById(R.id.status_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        titleBar = findViewById(R.id.title_bar);
        nameView = findViewById(R.id.name);
        scoreView = findViewById(R.id.score);
        experienceView = findViewById(R.id.experience);
        avatarView = findViewById(R.id.avatar);
        ImageView backView = findViewById(R.id.back);
        ImageView editView = findViewById(R.id.edit);
        ImageView settingView = findViewById(R.id.setting);
        TextView callRecordView = findViewById(R.id.phone_record);
        TextView walletView = findViewById(R.id.wallet);
        TextView collectView = findViewById(R.id.collect);
        TextView feedView = findViewById(R.id.feed);
        TextView aboutView = findViewById(R.id.about_us);


        // The router results are cast and may be null; the wallet and feed handlers check for that
        // before use.
        payService = (PayService) RouterHelper.navigate("/pays/main");
        homeService = (HomeService) RouterHelper.navigate("/homes/main");
        clientService = ClientService.getInstance();

        // Only pull-down refresh is used; loading more is switched off.
        refreshLayout.setEnableLoadMore(false);

        backView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                finish();
            }
        });
        editView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                RouterHelper.navigate("/login/user/information/edit");
            }
        });
        settingView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                AnalyticsTracker.trackHomeMineClick(getApplication());
                RouterHelper.navigate("/app_tzqs/setting");
            }
        });
        callRecordView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                AnalyticsTracker.trackCallRecordClick(getApplication());
                RouterHelper.navigate("/call/history");
            }
        });
        walletView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (null != payService) {
                    payService.routeMyWallet();
                }
            }
        });
        collectView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                RouterHelper.navigate("/fm/favorite");
            }
        });
        feedView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                String feedUrl = clientService.getString("feed_url", "");
                // A missing, empty or non-http value (for example "feed") falls back to the
                // default page; the prefix test also accepts https values.
                if (TextUtils.isEmpty(feedUrl) || !feedUrl.startsWith("http")) {
                    feedUrl = UrlConfig.PAGE_URL_DEFAULT_FEED;
                }
                if (null != homeService) {
                    homeService.routerUrl(feedUrl);
                }
            }
        });
        aboutView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                RouterHelper.navigate("/app_tzqs/self");
            }
        });
        avatarView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                RouterHelper.navigate("/login/user/information/edit");
            }
        });

        // The loading state stays until loadUser, started from onResume or a refresh, reports a
        // result.
        statusView.showLoading();
        refreshLayout.setOnRefreshListener(refreshLayout -> loadUser());
    }

    private void loadUser() {
        if (null == userViewModel) {
            return;
        }
        // The fetch is subscribed on the IO scheduler and observed on RxSchedulers.main(this),
        // where the views are then updated.
        userViewModel.fetchUser(TAG, true)
                .subscribeOn(ThreadHelper.io())
                .observeOn(RxSchedulers.main(this))
                .subscribe(user -> {
                    // The refresh is finished on every outcome, whether a user, a null user or an
                    // error, so a pull never stays in its refreshing state.
                    refreshLayout.finishRefresh();
                    if (null != user) {
                        statusView.showContent();
                        // Stored before binding because bindUserInfo reads the field, not the
                        // callback argument.
                        this.user = user;
                        bindUserInfo();
                    } else {
                        statusView.showEmpty();
                    }
                }, throwable -> {
                    refreshLayout.finishRefresh();
                    statusView.showError();
                });
    }

    private void bindUserInfo() {
        // With no nickname the name text and level icon are left as they were.
        if (null != user.getNickname()) {
            nameView.setText(user.getNickname());
            LevelUtils.setLevelIcon(getActivity(), nameView, user.getLevelImage());
        }
        MMCImageLoader.getInstance().displayImage(MineActivity.this, user.getAvatar(), avatarView, R.drawable.base_avatar_round);
        // Score and experience each render as label, full-width colon, then the formatted count.
        TextBuilder scoreText = new TextBuilder();
        scoreText.append(getResources().getString(R.string.tzqs_mine_score))
                .append("：")
                .append(formatNumber(user.getPoint()));
        scoreView.setText(scoreText);
        TextBuilder expText = new TextBuilder();
        expText.append(getResources().getString(R.string.tzqs_mine_experience))
                .append("：")
                .append(formatNumber(user.getExp()));
        experienceView.setText(expText);
    }

    /**
     * Parses the text as an int and formats it with DateUtils.formatCount; any exception,
     * including a null or non-numeric value such as "12k" or a number beyond int range, returns
     * the input unchanged.
     */
    private String formatNumber(String number) {
        try {
            int scoreServer = Integer.parseInt(number);
            number = DateUtils.formatCount(scoreServer);
        } catch (Exception e) {
            // 非数字时保留原文
        }
        return number;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tzqs_main_activity_mine;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume lets edits made on screens opened from here show on return.
        loadUser();
    }
}
