/*
 * Shows the first-run guide as a three-page banner that neither plays by itself nor loops, and
 * marks the guide as shown as soon as the view is bound. The enter button appears only on the last
 * page. Tapping it starts login through the parent's routeToHome when no token is stored;
 * otherwise it routes to the recommend home tab and then finishes this activity. The page dots are
 * hidden on the last page and shown on the others. The parent's homeService, resolved in onCreate,
 * must be present or a tap does nothing.
 */
package com.lanvovo.dashi.home.guide;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.utils.TextUtils;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.service.home.HomeTypeEnum;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.manager.UserManager;
import com.talvavan.lingjidashi.base.lib.utils.WindowUtils;
import com.talvavan.lingjidashi.base.lib.view.tab.LingjiBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 引导页面</p>
 */
@Route(path = "/home/guide")
public class GuideActivity extends GuideParentActivity {

    /**
     * Index of the third guide page; it must stay in step with the number of models added in
     * initBanner, or the dots would hide on the wrong page.
     */
    private static final int LAST_PAGE_INDEX = 2;

    private LingjiBanner banner;

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        WindowUtils.setFullScreen(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_guide_activity;
    }

    @Override
    public void onBindView(View view) {
        // Set before the banner is built, so the guide counts as shown even if the user leaves
        // without pressing enter.
        LoginPrefs.setGuideShown(true);
        banner = view.findViewById(R.id.home_guide);
        initBanner();
    }

    /**
     * 初始化引导页
     */
    private void initBanner() {

        List<GuideModel> pages = new ArrayList<>();
        pages.add(new GuideModel(R.drawable.home_guide0));
        pages.add(new GuideModel(R.drawable.home_guide1));
        // Only this model carries the last flag, so only its page shows the enter button.
        pages.add(new GuideModel(R.drawable.home_guide2, true));

        banner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Position 2 is the third page: swiping from page 1 to page 2 hides the indicator,
                // and swiping back to page 1 shows it again.
                if (position == LAST_PAGE_INDEX) {
                    banner.findViewById(R.id.circleIndicator).setVisibility(View.GONE);
                } else {
                    banner.findViewById(R.id.circleIndicator).setVisibility(View.VISIBLE);
                }
            }
        });
        banner.setBannerStyle(6)
                .setAutoPlay(false)
                .setLoop(false)
                .setPages(pages, new GuidePageViewCreator(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without the home service from the parent's onCreate, a tap has no
                        // effect.
                        if (null == homeService) {
                            return;
                        }

                        // A null or empty token means no logged-in user, so the login flow starts
                        // instead of the home route.
                        if (TextUtils.isEmpty(UserManager.getToken())) {
                            new Bundle().putBoolean("ext_flag", true);
                            routeToHome();
                        } else {
                            // The activity finishes whether the navigation arrives or is
                            // interrupted.
                            homeService.routerHome(HomeTypeEnum.RECOMMEND, new NavCallback() {
                                @Override
                                public void onArrival(Postcard postcard) {
                                    finishIfNotLoggedIn();
                                }

                                @Override
                                public void onInterrupt(Postcard postcard) {
                                    super.onInterrupt(postcard);
                                    finishIfNotLoggedIn();
                                }
                            });
                        }
                    }
                }))
                .setDelayTime(3000)
                .start();
    }
}
