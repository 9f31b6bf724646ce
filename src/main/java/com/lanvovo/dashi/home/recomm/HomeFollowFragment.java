/*
 * Builds the home screen's follow tab. requestData zips six sources into one result: the follow
 * list, the follow-recommendation page, popular teachers, banners, category info and the user.
 * zipResult keeps the side results in fields, and the subscriber then picks a layout. A follow
 * list with data but no entries gives an empty hint plus popular-teacher sections, banners and
 * categories, with load-more turned off; otherwise the recommendation page goes to the base
 * class's refresh or load-more handling. After onLoadEnd a like list is fetched and appended, and
 * registerItems maps each model class to its view binder.
 */
package com.lanvovo.dashi.home.recomm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.home.HomeRecomTypeEnum;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.HomeStatistics;
import com.lanvovo.dashi.home.core.HomeApi;
import com.lanvovo.dashi.home.recomm.item.ActivityViewBinder;
import com.lanvovo.dashi.home.recomm.item.BannerViewBinder;
import com.lanvovo.dashi.home.recomm.item.ChatTypeViewBinder;
import com.lanvovo.dashi.home.recomm.item.DynamicViewBinder;
import com.lanvovo.dashi.home.recomm.item.EmptyContentModel;
import com.lanvovo.dashi.home.recomm.item.EmptySpaceViewBinder;
import com.lanvovo.dashi.home.recomm.item.EmptyViewBinder;
import com.lanvovo.dashi.home.recomm.item.FMViewBinder;
import com.lanvovo.dashi.home.recomm.item.FollowTeaViewBinderP;
import com.lanvovo.dashi.home.recomm.item.ItemErrorViewBinder;
import com.lanvovo.dashi.home.recomm.item.LiveTypeViewBinder;
import com.lanvovo.dashi.home.recomm.item.PopularViewBinder;
import com.lanvovo.dashi.home.recomm.item.PrivateTalkViewBinder;
import com.lanvovo.dashi.home.recomm.item.TitleViewBinder;
import com.lanvovo.dashi.home.recomm.item.TopicViewBinder;
import com.lanvovo.dashi.home.recomm.model.CategoryInfoModel;
import com.lanvovo.dashi.home.recomm.model.PopularModel;
import com.lanvovo.dashi.home.recomm.model.RecommBannerModel;
import com.lanvovo.dashi.home.recomm.model.SpaceModel;
import com.lanvovo.dashi.home.recomm.model.TitleModel;
import com.lanvovo.dashi.service.base.AdSourceEnum;
import com.lanvovo.dashi.service.home.FollowItemModel;
import com.lanvovo.dashi.service.home.HomeRecommModel;
import com.lanvovo.dashi.service.login.FollowStateNotifier;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.UserFollowSourceEnum;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.lanvovo.dashi.service.login.persistence.UserViewModelFactory;
import com.lanvovo.dashi.service.mine.FollowTeaRrequestModel;
import com.lanvovo.dashi.service.mine.MineService;
import com.talvavan.lingjidashi.base.lib.config.AppConfig;
import com.talvavan.lingjidashi.base.lib.app.bus.MessageBus;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.routes.EventTracker;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Callback;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.CollectionUtils;
import com.talvavan.lingjidashi.base.lib.utils.WindowUtils;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxConsumers;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;
import com.talvavan.lingjidashi.base.lib.view.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import me.drakeet.multitype.Linker;

public class HomeFollowFragment extends BaseHomeTabSubFragment<HomeRecommModel> {

    /**
     * Passed as the request tag to every HomeApi call and to reqFollow.
     */
    public static String TAG = HomeFollowFragment.class.getName();
    /**
     * Resolved through the router in onBindView; followTeacher does nothing while it is still
     * null.
     */
    private MineService mineService;
    /**
     * Overwritten by zipResult on each zipped emission and read only by the empty-follow layout in
     * requestData.
     */
    private CategoryInfoModel categoryInfo;
    /**
     * Like categoryInfo, this is set by zipResult and used only when the follow list is empty; a
     * banner row appears only if this list is non-empty.
     */
    private List<BannerModel.Banner> topBanners;
    /**
     * Holds all three ranked teacher lists; the empty-follow layout splits it into one
     * PopularModel per non-empty list.
     */
    private PopularModel popularModel;
    /**
     * Element 0 of the zipped result; reused by addHeader and by the header that requestData
     * inserts, so both show the latest follow response.
     */
    private HttpModel<? extends HttpListModel> followModel;
    /**
     * The user emitted by userViewModel in the same zip, paired with followModel in each
     * FollowItemModel.
     */
    private User currentUser;
    /**
     * Created in initData; requestData calls getUser on it, so initData must run before the first
     * request.
     */
    private UserViewModel userViewModel;

    /**
     * Click callback handed to FMViewBinder; it records both a page event and a follow-tab
     * statistic for the tapped card.
     */
    private void onFmClick(String prdId, String eventId) {
        EventTracker.logPageEvent("homepage_focus_radio",
                "\u9996\u9875-\u5173\u6ce8-\u7535\u53f0fm");
        HomeStatistics.logFollowFmCardClick(prdId, eventId);
    }

    /**
     * Called from onLoadEnd. doFinally runs after the list result or error has been handled
     * downstream, so the footer space always lands after any like-list rows, even when the request
     * fails.
     */
    private void requestLikeList() {
        HomeApi.getLikeList(getContext(), TAG)
                .compose(RxSchedulers.applySchedulers())
                .doFinally(() -> addFooterSpace())
                .as(RxLifecycle.bind(getLifecycleOwner()))
                .subscribe(model -> onLikeListLoaded(model), RxConsumers.defaultConsumer());
    }

    /**
     * The insert index is the adapter's current item count, so with the adapter backed by items
     * the 50 space goes at the end. This notify also refreshes the rows onLikeListLoaded added,
     * because that method does not notify on its own.
     */
    private void addFooterSpace() throws Exception {
        items.add(adapter.getItemCount(), new SpaceModel(50.0F));
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing, and leaves the state view alone, unless the response, its data and its list
     * are all non-null. Example: three entries, one of them LIVE, with live hidden gives a title
     * row plus two entries; if every entry is filtered out, no title is added.
     */
    private void onLikeListLoaded(HttpModel model) throws Exception {
        if (model != null && model.getData() != null && ((HttpListModel) model.getData()).getList() != null) {
            stateView.showContent();
            List list = ((HttpListModel) model.getData()).getList();
            // Removes LIVE entries in place from the response list through the iterator, so the
            // same list object is what gets added to items.
            if (AppConfig.isHideLive()) {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    HomeRecommModel item = (HomeRecommModel) iterator.next();
                    if (HomeRecomTypeEnum.LIVE.type.equals(item.getShowType())) {
                        iterator.remove();
                    }
                }
            }
            // Checked after filtering, so a list that only held live entries adds neither a title
            // nor items.
            if (!CollectionUtils.isEmpty(list)) {
                items.add(new TitleModel(getResources()
                        .getString(R.string.home_recomm_like_list_txt), ItemTypeEnum.CONSULT, false));
                items.addAll(list);
            }
        }
    }

    /**
     * Keeps the side results in fields and passes the follow list and the recommend list on.
     */
    private List<HttpModel<? extends HttpListModel<? extends Serializable>>> zipResult(HttpModel followList, HttpModel recommList, HttpModel popular, HttpModel banners,
                           HttpModel category, User user) throws Exception {
        List list = new ArrayList<>();
        // Order is a contract: the subscriber reads index 0 as the follow list and index 1 as the
        // recommendation list.
        list.add(followList);
        list.add(recommList);
        // Side results go into fields, not into the returned list, so the subscriber reads them
        // from this instance.
        popularModel = (PopularModel) popular.getData();
        topBanners = (List) banners.getData();
        categoryInfo = (CategoryInfoModel) category.getData();
        currentUser = user;
        return list;
    }

    /**
     * Click callback for LiveTypeViewBinder; it logs the page event and the live card statistic
     * with the room, user and title.
     */
    private void onLiveClick(String liveId, String userId, String title) {
        EventTracker.logPageEvent("homepage_focus_live",
                "\u9996\u9875-\u5173\u6ce8-\u76f4\u64ad\u95f4");
        HomeStatistics.logFollowLiveCardClick(liveId, userId, title);
    }

    /**
     * The receiver's lifetime follows the lifecycle owner through BroadcastRegistry. Each
     * login-success broadcast reruns requestData with whatever page is current.
     */
    private void registerLoginReceiver() {
        new BroadcastRegistry(getLifecycleOwner()).register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                requestData();
            }
        }, "action_login_success");
    }

    /**
     * Publishes scroll state on the message bus. State 0 is RecyclerView.SCROLL_STATE_IDLE and
     * gives "idle"; dragging and settling both give "scroll".
     */
    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                if (newState == 0) {
                    MessageBus.get().post("rv_scroll_state", "idle");
                } else {
                    MessageBus.get().post("rv_scroll_state", "scroll");
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
            }
        });
    }

    /**
     * Click callback for TopicViewBinder, logging the topic id and title.
     */
    private void onTopicClick(String topicId, String title) {
        EventTracker.logPageEvent("homepage_focus_topic",
                "\u9996\u9875-\u5173\u6ce8-\u8bdd\u9898");
        HomeStatistics.logFollowTopicCardClick(topicId, title);
    }

    /**
     * Base-class hook that puts the follow header at position 0. followModel and currentUser stay
     * null until the zip has emitted at least once.
     */
    @Override
    protected void addHeader() {
        items.add(0, new FollowItemModel(followModel, currentUser));
    }

    /**
     * Chains the like-list request onto the end of a base-class load, so the like section always
     * follows the recommendations.
     */
    @Override
    protected void onLoadEnd() {
        super.onLoadEnd();
        requestLikeList();
    }

    /**
     * The ViewModel is scoped to the host activity, so fragments of the same activity share one
     * instance. The login receiver is registered here, once per initData call.
     */
    @Override
    public void initData() {
        userViewModel = new ViewModelProvider(getHostActivity(),
                UserViewModelFactory.getInstance()).get(UserViewModel.class);
        registerLoginReceiver();
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_live_list_layout;
    }

    /**
     * Paired with onInvisible under the same page name, so tab time is measured between becoming
     * visible and hidden.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        EventTracker.onPageStart("\u9996\u9875-\u5173\u6ce8tab-uv");
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        EventTracker.onPageEnd("\u9996\u9875-\u5173\u6ce8tab-uv");
    }

    /**
     * Passed to PopularViewBinder as its follow action. It requests a follow for the single userId
     * with the flag set to true. On success it notifies listeners with the UCENTER source, shows a
     * toast and switches the button to selected with the consult text; any other result only shows
     * a network-error toast.
     */
    public void followTeacher(String userId, TextView followButton) {
        MineService service = mineService;
        if (service != null) {
            service.reqFollow(getAttachActivity(), TAG,
                    Collections.singletonList(userId), true,
                    new Callback<HttpModel<List<FollowTeaRrequestModel>>>() {
                @Override
                public void onResult(HttpModel<List<FollowTeaRrequestModel>> model) {
                    if (BaseClient.isSuccess(model)) {
                        Intent intent = new Intent();
                        intent.putExtra("extra_user_id", userId);
                        LoadingDialog.dismiss(getAttachActivity());
                        intent.putExtra("extra_user_is_follow", true);
                        FollowStateNotifier.notifyFollowChanged(UserFollowSourceEnum.UCENTER, userId);
                        ToastUtils.show(getAttachActivity(), R.string.base_follow_success);
                        // The selected state plus the new label is how the card shows that the
                        // follow went through.
                        followButton.setSelected(true);
                        followButton.setText(getAttachActivity().getResources()
                                .getString(R.string.base_private_consult_txt));
                    } else {
                        ToastUtils.show(getContext(), R.string.base_net_error);
                    }
                }
            });
        }
    }

    /**
     * The header height is 50dp plus the status bar height, so the header clears the status bar.
     */
    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        HomeStatistics.logFollowTabShow();
        EventTracker.logEvent("tingzhi_focus_tab", "\u5173\u6ce8tab");
        ((LinearLayout.LayoutParams) findView(R.id.header).getLayoutParams()).height = DensityUtils.dp2px(getContext(),
                50.0F) + WindowUtils.getStatusBarHeight(getContext());
        // Must be resolved here before any popular card can call followTeacher.
        mineService = (MineService) RouterHelper.getService("/mines/main");
        initScrollListener();
        // Only the visible tab refreshes on bind; other tabs wait until they are started.
        if (isCurrentTab()) {
            startRefresh();
        }
    }

    /**
     * Each HTTP source falls back to an empty HttpModel on error, so one failed request does not
     * stop the zip. The user source has no fallback, and its errors reach the error consumer. The
     * follow list always asks for page 1, while the recommendations use the current page.
     */
    @Override
    protected void requestData() {
        Observable.zip(HomeApi.getFollowList(getContext(), TAG, 1)
                .doOnNext(new Consumer<HttpModel>() {
            @Override
            public void accept(HttpModel model) throws Exception {
                BaseClient.isSuccess(model);
            }
        }).onErrorReturnItem(new HttpModel<>()),
                HomeApi.getFollowRecommList(getContext(), TAG, page)
                .doOnNext(new Consumer<HttpModel>() {
            @Override
            public void accept(HttpModel model) throws Exception {
                BaseClient.isSuccess(model);
            }
        }).onErrorReturnItem(new HttpModel<>()),
                HomeApi.getPopularList(getAttachActivity(), TAG, true, 3, "month", null)
                .doOnNext(new Consumer<HttpModel<PopularModel>>() {
            @Override
            public void accept(HttpModel<PopularModel> model) throws Exception {
                BaseClient.isSuccess(model);
            }
        }).onErrorReturnItem(new HttpModel<>()),
                HomeApi.getBannerList(getAttachActivity(), TAG, AdSourceEnum.EMPTY_FOLLOW)
                .doOnNext(new Consumer<HttpModel<List<BannerModel.Banner>>>() {
            @Override
            public void accept(HttpModel<List<BannerModel.Banner>> model) throws Exception {
                BaseClient.isSuccess(model);
            }
        }).onErrorReturnItem(new HttpModel<>()),
                HomeApi.getCategoryInfo(getContext(), TAG, "0", 1, 4)
                .doOnNext(new Consumer<HttpModel<CategoryInfoModel>>() {
            @Override
            public void accept(HttpModel<CategoryInfoModel> model) throws Exception {
                BaseClient.isSuccess(model);
            }
        }).onErrorReturnItem(new HttpModel<>()), userViewModel.getUser(TAG, false),
                (followList, recommList, popular, banners, category, user) ->
                        zipResult(followList, recommList, popular, banners, category, user))
                .compose(RxSchedulers.applySchedulers())
                .as(RxLifecycle.bind(this))
                .subscribe(new Consumer<List<HttpModel<? extends HttpListModel<? extends Serializable>>>>() {
            @Override
            public void accept(List<HttpModel<? extends HttpListModel<? extends Serializable>>> list) throws Exception {
                // Stored in the field so addHeader can rebuild the header later from the same
                // response.
                followModel = list.get(0);
                HttpModel recommResult = list.get(1);
                // Nothing followed yet: show the empty hint with popular teachers, banners and categories
                if (followModel.getData() != null
                        && CollectionUtils.isEmpty(((HttpListModel) followModel.getData()).getList())) {
                    // The empty layout replaces any rows from earlier pages. If followModel has no
                    // data at all, this branch is skipped and the recommendation path runs.
                    items.clear();
                    items.add(new EmptyContentModel(getAttachActivity()
                            .getResources().getString(R.string.base_empty_follow_txt)));
                    // Each ranking becomes its own PopularModel holding only its list and sort
                    // type. Example: evaluation with 5 users, empty speediness and popularity with
                    // 3 users gives two sections, evaluation then popularity.
                    if (popularModel != null) {
                        List<User> evaluation = popularModel.getEvaluation();
                        if (!CollectionUtils.isEmpty(evaluation)) {
                            PopularModel sortModel = new PopularModel();
                            sortModel.setSortType("evaluation");
                            sortModel.setEvaluation(evaluation);
                            items.add(sortModel);
                        }
                        List<User> speediness = popularModel.getSpeediness();
                        if (!CollectionUtils.isEmpty(speediness)) {
                            PopularModel sortModel = new PopularModel();
                            sortModel.setSortType("speediness");
                            sortModel.setSpeediness(speediness);
                            items.add(sortModel);
                        }
                        List<User> popularity = popularModel.getPopularity();
                        if (!CollectionUtils.isEmpty(popularity)) {
                            PopularModel sortModel = new PopularModel();
                            sortModel.setSortType("popularity");
                            sortModel.setPopularity(popularity);
                            items.add(sortModel);
                        }
                    }
                    // The 15 space is added only together with the banner, so no gap is left when
                    // there are no banners.
                    if (!CollectionUtils.isEmpty(topBanners)) {
                        items.add(new SpaceModel(15.0F));
                        RecommBannerModel bannerModel = new RecommBannerModel();
                        bannerModel.setTopBanner(topBanners);
                        items.add(bannerModel);
                    }
                    items.add(new SpaceModel(10.0F));
                    if (categoryInfo != null) {
                        items.add(categoryInfo);
                    }
                    items.add(new SpaceModel());
                    // The empty layout is a single screen, so refresh is ended, load-more is off
                    // and a plain vertical LinearLayoutManager is used. The return skips the
                    // paging path.
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(false);
                    stateView.showContent();
                    recyclerView.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
                    adapter.notifyDataSetChanged();
                    return;
                }
                // Re-enabled here because an earlier empty-follow result may have turned it off.
                refreshLayout.setEnableLoadMore(true);
                HttpModel recommModel = list.get(1);
                // Filters LIVE entries in place when live is hidden, before the base class takes
                // the list.
                if (AppConfig.isHideLive() && recommModel.getData() != null
                        && ((HttpListModel) recommModel.getData()).getList() != null) {
                    Iterator iterator = ((HttpListModel) recommModel.getData()).getList().iterator();
                    while (iterator.hasNext()) {
                        HomeRecommModel item = (HomeRecommModel) iterator.next();
                        if (HomeRecomTypeEnum.LIVE.type.equals(item.getShowType())) {
                            iterator.remove();
                        }
                    }
                }
                // Page 1 restores the layout manager from createLayoutManager, undoing the plain
                // one set by the empty layout, and hands the list to the refresh handling; later
                // pages go to load-more.
                if (page == 1) {
                    recyclerView.setLayoutManager(createLayoutManager());
                    setRefreshData(recommModel);
                } else {
                    setLoadMoreData(recommModel);
                }
                // No recommendations but followed teachers exist: show them as a header
                if ((recommModel.getData() == null
                        || CollectionUtils.isEmpty(((HttpListModel) recommModel.getData()).getList()))
                        && followModel.getData() != null
                        && !CollectionUtils.isEmpty(((HttpListModel) followModel.getData())
                        .getList())) {
                    // Inserted after setRefreshData or setLoadMoreData, so it sits above whatever
                    // rows they placed.
                    items.add(0, new FollowItemModel(followModel, currentUser));
                    adapter.notifyDataSetChanged();
                    stateView.showContent();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                // Only failures the per-request fallbacks don't absorb get here, such as an error
                // from the user source or an exception thrown in zipResult.
                stateView.showError();
            }
        });
    }

    /**
     * Binds each model class to its binder. HomeRecommModel is one-to-many, so its binder is
     * chosen per item.
     */
    @Override
    protected void registerItems(RAdapter adapter) {
        adapter.register(FollowItemModel.class, new FollowTeaViewBinderP(getAttachActivity()));
        BannerViewBinder binder = new BannerViewBinder(getAttachActivity());
        binder.setOnBannerClickListener(() -> EventTracker.logPageEvent("homepage_focus_banner",
                "\u9996\u9875-\u5173\u6ce8-banner"));
        adapter.register(RecommBannerModel.class, binder);
        // The binder calls followTeacher with the teacher id and the tapped button.
        adapter.register(PopularModel.class, new PopularViewBinder(getAttachActivity(), this::followTeacher));
        adapter.register(EmptyContentModel.class, new EmptyViewBinder());
        adapter.register(SpaceModel.class, new EmptySpaceViewBinder());
        // The title click handler returns null, so tapping a title does nothing.
        adapter.register(TitleModel.class, new TitleViewBinder(item -> null));
        adapter.register(CategoryInfoModel.class, new PrivateTalkViewBinder(getAttachActivity(), getLifecycleOwner()));
        // The Linker's return value is an index into this to(...) list. The order is live,
        // activity, FM, topic, chat, dynamic, then the error binder, so reordering these arguments
        // changes which binder each show type gets.
        adapter.register(HomeRecommModel.class)
                .to(new LiveTypeViewBinder(getAttachActivity(), (liveId, userId, title) -> onLiveClick(liveId, userId, title)),
                new ActivityViewBinder(getAttachActivity()),
                new FMViewBinder(getAttachActivity(), (prdId, eventId) -> onFmClick(prdId, eventId)),
                new TopicViewBinder(getAttachActivity(), (topicId, title) -> onTopicClick(topicId, title)),
                new ChatTypeViewBinder(getAttachActivity(), getLifecycleOwner()),
                new DynamicViewBinder(getAttachActivity()), new ItemErrorViewBinder())
                .withLinker(new Linker<HomeRecommModel>() {
            @Override
            public int index(int position, @NonNull HomeRecommModel model) {
                // The mapping from show type to binder index lives in HomeRecomTypeEnum.getType;
                // it must stay within the seven binders listed above.
                return HomeRecomTypeEnum.getType(model.getShowType());
            }
        });
    }
}
