/*
 * Builds the home screen's tab pager. onBindView looks up the header group, tab strip and pager
 * and wires the search icon; initData then builds the tab models and passes them to initTabs,
 * which fills a fragment adapter, binds the tab navigator and looks for the recommendation page
 * among the child fragments. The requested tab comes from an "ext_flag" int in the arguments, read
 * at creation and again on new arguments, and is applied by selectCurrentTab. Second-floor
 * callbacks from the recommendation page fade the header, toggle pager swiping and forward state
 * to an outside SecondFloorListener.
 */
package com.lanvovo.dashi.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.home.recomm.HomeFollowFragment;
import com.lanvovo.dashi.home.recomm.HomeLiveFragment;
import com.lanvovo.dashi.home.recomm.HomeRecommFragment;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.HomeSubTypeEnum;
import com.lanvovo.dashi.service.recommend.RecommendService;
import com.torvarex.tz.main.HomeNavigator;
import com.talvavan.lingjidashi.base.lib.analytics.EventTracker;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseFragmentAdapter;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseVpLazyFragment;
import com.talvavan.lingjidashi.base.lib.config.AppModeHelper;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.WindowUtils;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerTab;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerViewPager;
import com.talvavan.lingjidashi.base.lib.view.tab.TabItemModel;

import java.util.Arrays;
import java.util.List;

import oms.mmc.listener.SingleClickListener;

public class HomeTabFragment extends BaseVpLazyFragment {

    /**
     * Filled by ARouter injection for the "/homes/main" path; initData calls it without a null
     * check, so injection has to happen before that.
     */
    @Autowired(name = "/homes/main")
    HomeService homeService;

    private ImageView searchIcon;

    private ControllerTab tab;

    private ControllerViewPager viewPager;

    private BaseFragmentAdapter pagerAdapter;

    private RecommendService recommendService;

    /**
     * Makes the pager listener skip its first onPageSelected call, so that selection runs neither
     * the login check nor a statistics event; it is cleared after that one call.
     */
    private boolean ignoreFirstSelect = true;
    /**
     * Requested tab index, taken from "ext_flag" or this default, and compared against
     * HomeSubTypeEnum codes in selectCurrentTab.
     */
    private int tabType = HomeTabTypeEnum.RECOMMEND.getType();
    private View groupView;
    private SecondFloorListener listener;
    private HomeRecommFragment recommFragment;


    /**
     * Moves the pager only when tabType equals one of the three sub-type codes; any other value
     * leaves the current page as it is, and a null pager skips the move.
     */
    private void selectCurrentTab() {
        if(tabType == HomeSubTypeEnum.RECOMMEND.getCode() || tabType == HomeSubTypeEnum.FOLLOW.getCode() || tabType == HomeSubTypeEnum.LIVE.getCode()) {
            // In limited mode the live tab is not shown, so step back one index
            if (AppModeHelper.isLimitedMode() && tabType == HomeSubTypeEnum.LIVE.getCode()) {
                // The guard keeps the index from dropping below zero.
                if (tabType > 0) {
                    tabType = tabType - 1;
                }
            }
            if (viewPager != null) {
                viewPager.setCurrentItem(tabType);
            }
        }

    }

    /**
     * Does nothing when initTabs found no HomeRecommFragment, so it has to run after initTabs.
     */
    private void bindSecondFloorListener() {
        if (recommFragment != null) {
            recommFragment.setOnSecondFloorEvent(new HomeRecommFragment.SecondFloorListener() {
                @Override
                public void onSecondFloorShow() {
                    // Showing the second floor switches the pager to index 2.
                    selectLiveTab();
                }

                @Override
                public void onSecondFloorOpen() {
                    // Opening enables and closing disables sliding on the outer listener; both are
                    // no-ops when no listener is set.
                    if (listener == null) {
                        return;
                    }
                    listener.setSlideEnabled(true);
                }

                @Override
                public void onSecondFloorClose() {
                    if (listener == null) {
                        return;
                    }
                    listener.setSlideEnabled(false);
                }

                @Override
                public void onSecondFloorScroll(float scrollY, int newScroll) {

                    // scrollY is used directly as the header's alpha: at 0.5 the header is half
                    // transparent, visible and the pager swipeable, while exactly 0 hides it and
                    // turns swiping off.
                    groupView.setAlpha(scrollY);
                    if (scrollY == 0) {
                        groupView.setVisibility(View.GONE);
                        viewPager.setEnableScrollable(false);
                    } else {
                        groupView.setVisibility(View.VISIBLE);
                        viewPager.setEnableScrollable(true);
                    }
                }

                @Override
                public void onScrollPastThreshold(boolean pastThreshold) {
                    if (listener != null)
                        listener.setTopVisible(pastThreshold);
                }
            });
        }
    }

    /**
     * Each page gets a name built from the tab strip's view id and its position, plus a Bundle
     * carrying its TabItemModel under "ext_data".
     */
    private void initTabs(List<TabItemModel> tabs) {
        pagerAdapter = new BaseFragmentAdapter(getChildFragmentManager(), getHostActivity());
        for (int i = 0; i < tabs.size(); i++) {
            String fragName = BaseFragmentAdapter.makeFragmentName(tab.getId(), i);
            TabItemModel model = tabs.get(i);

            Bundle bundle = new Bundle();
            bundle.putParcelable("ext_data", model);

            pagerAdapter.addPage(fragName, model.getFragmentClassName(), bundle, model.getTitle());
        }
        // Index 1 is asked for before the adapter is attached; the same index is the fallback when
        // the follow page is blocked.
        viewPager.setCurrentItem(1);
        // The offscreen limit equals the page count, so every page stays alive once created.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (ignoreFirstSelect) {
                    ignoreFirstSelect = false;
                    return;
                }

                // Picking the follow page while BaseLingJiFragment.needLogin() returns true sends
                // the pager back to index 1 and logs nothing; otherwise each of the three
                // positions logs its own tab-click event.
                if (HomeTabTypeEnum.FOLLOW.getType() == position) {
                    if (BaseLingJiFragment.needLogin()) {
                        viewPager.setCurrentItem(1);
                        return;
                    }
                    HomeStatistics.logFollowTabClick();
                } else if (HomeTabTypeEnum.RECOMMEND.getType() == position) {
                    HomeStatistics.logRecommendTabClick();
                } else if (HomeTabTypeEnum.LIVE.getType() == position) {
                    HomeStatistics.logLiveTabClick();
                }
            }
        });


        // The navigator draws the tab labels, and ViewPagerHelper.bind keeps the strip in step
        // with pager swipes.
        HomeNavigator navigator = new HomeNavigator(getHostActivity());
        navigator.bindTabs(viewPager, tabs);
        navigator.setAdjustMode(false);
        tab.setNavigator(navigator);

        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(tab, viewPager);
        // Runs after the page listener is attached, so a selection made here is the one the
        // ignoreFirstSelect flag can swallow.
        selectCurrentTab();

        // If several HomeRecommFragment instances are present, the last one in the list is kept.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof HomeRecommFragment) {
                recommFragment = (HomeRecommFragment) fragment;
            }
        }
    }


    public void selectRecommendTab() {
        viewPager.setCurrentItem(1);
    }

    public void setListener(SecondFloorListener listener) {
        this.listener = listener;
    }

    public interface SecondFloorListener {
        void setSlideEnabled(boolean enabled);

        void setTopVisible(boolean visible);
    }

    @Override
    public void initArguments() {
        super.initArguments();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no "ext_flag" entry, Bundle.getInt returns 0, which replaces the default set on
            // the field.
            tabType = bundle.getInt("ext_flag");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_recomm_main_layout;
    }

    @Override
    public void initData() {
        // Follow fragment
        TabItemModel followModel = new TabItemModel(
                getString(R.string.home_home_tab_follow),
                HomeFollowFragment.class.getName());

        // Recommend fragment
        TabItemModel recommendModel = new TabItemModel(
                getString(R.string.home_home_tab_re),
                homeService.getLiveFragment());

        // live fragment
        TabItemModel liveModel = new TabItemModel(
                getString(R.string.home_home_tab_live),
                HomeLiveFragment.class.getName());

        // Limited mode builds the follow page only; the other two models are created but not used.
        if (AppModeHelper.isLimitedMode()) {
            initTabs(Arrays.asList(followModel));
        } else {
            initTabs(Arrays.asList(followModel, recommendModel, liveModel));
        }
        // Must follow initTabs, which sets recommFragment.
        bindSecondFloorListener();
    }

    @Override
    public void onNewArguments(Bundle arguments) {
        if (arguments != null) {
            int newType = arguments.getInt("ext_flag");
            // Reapplies the tab only when the new value differs and the current tabType is not
            // negative; a repeated value causes no page change.
            if (newType != tabType && tabType >= 0) {
                tabType = newType;
                selectCurrentTab();
            }
        }
    }

    @Override
    public void onBindView(View view) {
        searchIcon = view.findViewById(R.id.re_main_search);
        tab = view.findViewById(R.id.re_main_search_tab);
        viewPager = view.findViewById(R.id.re_main_search_vp);
        groupView = view.findViewById(R.id.group);

        WindowUtils.setStatusBarPadding(getHostActivity(), groupView);
        WindowUtils.applyStatusBar(getHostActivity());

        // Looked up by route path; when it is null, clicking the search icon does nothing.
        recommendService = (RecommendService) RouterHelper.getService("/recoms/main");

        searchIcon.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (recommendService != null) {
                    recommendService.routerSearch();
                    EventTracker.onEvent("V185_search", "服务页搜索入口");
                }
            }
        });
    }

    /**
     * Delegates to the recommendation page and does nothing when none was found; resumeRecommend
     * below works the same way.
     */
    public void refreshRecommend() {
        if (recommFragment != null) {
            recommFragment.closeTwoLevel();
        }
    }

    public void resumeRecommend() {
        if (recommFragment != null) {
            recommFragment.scrollToTop();
        }
    }

    public void selectLiveTab() {
        // Index 2 is the live page when all three tabs are built.
        viewPager.setCurrentItem(2);
    }
}
