/*
 * Builds the feed of the home recommendation tab and drives a pull-down second-floor header above
 * it. On the first page, loadData chains seven requests: banner, new-comer gift, live, consult,
 * FM, course and topics. It collects their answers in that order, and handleHomeData turns each
 * successful answer into rows of dataList. Later pages request only topics. initAdapter maps each
 * row class to a view binder. The consult block is shared state: handleHomeData sets recommList
 * and cardTopModel, and category clicks later swap those cards in place. The two-level header
 * reports its drag, open and close to a SecondFloorListener set by the host, and the list scroll
 * listener reports the scroll threshold and finishes scrollToTop.
 */
package com.lanvovo.dashi.home.recomm;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.home.HomeRecomTypeEnum;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.HomeStatistics;
import com.lanvovo.dashi.home.SecondFloorGuide;
import com.lanvovo.dashi.home.core.HomeApi;
import com.lanvovo.dashi.home.core.HomeClient;
import com.lanvovo.dashi.home.dialog.model.NewComerModel;
import com.lanvovo.dashi.home.recomm.item.ActivityViewBinder;
import com.lanvovo.dashi.home.recomm.item.BSViewBinder;
import com.lanvovo.dashi.home.recomm.item.BannerViewBinder;
import com.lanvovo.dashi.home.recomm.item.CategoryViewBinder;
import com.lanvovo.dashi.home.recomm.item.CourseViewBinder;
import com.lanvovo.dashi.home.recomm.item.FMViewBinder;
import com.lanvovo.dashi.home.recomm.item.ItemErrorViewBinder;
import com.lanvovo.dashi.home.recomm.item.LiveHolderViewBinder;
import com.lanvovo.dashi.home.recomm.item.LiveTypeViewBinder;
import com.lanvovo.dashi.home.recomm.item.NewComerViewBinder;
import com.lanvovo.dashi.home.recomm.item.RecommFmViewBinder;
import com.lanvovo.dashi.home.recomm.item.TeacherServerViewBinder;
import com.lanvovo.dashi.home.recomm.item.TitleViewBinder;
import com.lanvovo.dashi.home.recomm.item.TopSpaceViewBinder;
import com.lanvovo.dashi.home.recomm.item.TopicViewBinder;
import com.lanvovo.dashi.home.recomm.item.TopicsViewBinder;
import com.lanvovo.dashi.home.recomm.model.AudioModel;
import com.lanvovo.dashi.home.recomm.model.CategoryInfoModel;
import com.lanvovo.dashi.home.recomm.model.CategoryTitleTagModel;
import com.lanvovo.dashi.home.recomm.model.FMInfoModel;
import com.lanvovo.dashi.home.recomm.model.LiveHolderModel;
import com.lanvovo.dashi.home.recomm.model.RecommBannerModel;
import com.lanvovo.dashi.home.recomm.model.RecommLiveInfoModel;
import com.lanvovo.dashi.home.recomm.model.TeacherServerModel;
import com.lanvovo.dashi.home.recomm.model.TitleModel;
import com.lanvovo.dashi.home.recomm.model.TopSpaceModel;
import com.lanvovo.dashi.home.recomm.model.TopicsModel;
import com.lanvovo.dashi.home.recomm.tab.CategoryTitleNavigator;
import com.lanvovo.dashi.home.recomm.view.MyConstraintLayout;
import com.lanvovo.dashi.home.recomm.view.MyTwoLevelHeader;
import com.lanvovo.dashi.service.base.AdSourceEnum;
import com.lanvovo.dashi.service.fm.model.CommonClassModel;
import com.lanvovo.dashi.service.fm.model.RecommendBsModelWraper;
import com.lanvovo.dashi.service.home.HomeRecommModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.talvavan.lingjidashi.base.lib.app.bus.MessageBus;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.statistics.StatisticsUtils;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.base.cards.BottomCardAdapter;
import com.talvavan.lingjidashi.base.lib.base.cards.TopCardAdapter;
import com.talvavan.lingjidashi.base.lib.base.viewbinder.model.BaseCardBottomModel;
import com.talvavan.lingjidashi.base.lib.base.viewbinder.model.BaseCardTopModel;
import com.talvavan.lingjidashi.base.lib.http.rx.RxObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.LifecycleBinder;
import com.talvavan.lingjidashi.base.lib.utils.RxConsumers;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.WindowUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import me.drakeet.multitype.Linker;

public class HomeRecommFragment extends BaseHomeTabSubFragment<HomeRecommModel> {

    /**
     * Class name passed as the page tag on every HomeApi request made here.
     */
    public static String pageName = HomeRecommFragment.class.getName();
    // Filled from "/homes/main" by the HomeRecommFragment$$ARouter$$Autowired injector that stands beside this class
    // (not annotated, so arouter-compiler does not generate a second copy of it).
    HomeService homeService;
    // first visible position beyond which the list counts as scrolled far down
    private int scrollThreshold = 15;
    /**
     * Bound in onBindView; initRefresh, onBackPressed and closeTwoLevel all act on this header.
     */
    private MyTwoLevelHeader twoLevelHeader;
    private MyConstraintLayout secondFloorLayout;
    /**
     * Replaced whenever the consult answer carries categories and stays null until then;
     * onCategoryClick indexes into it, and onTitleClick passes it in the bundle as it is.
     */
    private CategoryTitleTagModel categoryTagModel;
    /**
     * The consult cards currently in dataList; loadCategoryItems removes exactly these before
     * inserting a new set.
     */
    private List<HomeRecommModel> recommList;
    /**
     * Top card of the consult block; its index in dataList is where category results are inserted.
     * The FM block uses a local of the same name, so this field always refers to the consult card.
     */
    private BaseCardTopModel cardTopModel;
    private HomeClient homeClient;
    /**
     * Set when the second floor opens and cleared when the refresh state returns to None; while it
     * is set, back presses close the second floor.
     */
    private boolean waitingRefresh;
    /**
     * Last gift model received on the message bus; handleHomeData shows it only when the gift
     * request itself fails.
     */
    private NewComerModel newComerModel;
    private DaySignUIHelper daySignHelper;
    private SecondFloorListener secondFloorListener;
    private LinearLayoutManager layoutManager;
    /**
     * backToTopPending and targetPosition carry the two-step scroll from scrollToTop to the scroll
     * listener.
     */
    private boolean backToTopPending;
    private int targetPosition;
    /**
     * Records that the user touched the view while the second-floor guide was showing, so later
     * loads finish the refresh normally.
     */
    private boolean hasTouched;

    /**
     * Returns Unit for the Kotlin click callback, and the return value is always null. CONSULT
     * opens the consult list with the current categories, LIVE asks the host to show the second
     * floor, and any other mode only returns.
     */
    private Unit onTitleClick(ItemTypeEnum mode) {
        if (mode == ItemTypeEnum.CONSULT) {
            HomeStatistics.logRecommendInstantConsultingRoom();
            Bundle bundle = new Bundle();
            bundle.putSerializable("CATEGORY_INFO", categoryTagModel);
            RouterHelper.navigate("/home/list", bundle);
        } else if (mode == ItemTypeEnum.LIVE) {
            HomeStatistics.logRecommendLiveMore();
            if (secondFloorListener != null) {
                secondFloorListener.onSecondFloorShow();
            }
        }
        return null;
    }

    /**
     * The argument is an index into the categories of categoryTagModel; it logs that category's
     * name and then reloads the consult cards for its id.
     */
    private void onCategoryClick(Integer categoryPosition) {
        HomeStatistics.logRecommendInstantClassification(categoryTagModel.getCategories()
                .get(categoryPosition)
                .getName());
        loadCategoryItems(categoryTagModel.getCategories().get(categoryPosition).getId());
    }

    /**
     * Only records the live-click statistic.
     */
    private void onLiveItemClick(String uid, String pos, String source) {
        HomeStatistics.logRecommendLive();
    }

    /**
     * Creates the HomeClient on first use and reuses it afterwards; a successful follow shows a
     * toast and marks the topic's user as followed.
     */
    private void followUser(TopicsModel model) {
        if (homeClient == null) {
            homeClient = new HomeClient(this);
        }
        homeClient.follow(model.getUser().getId(), s -> onFollowSuccess(model, s));
    }

    /**
     * Listens for scroll state changes only, so the threshold and back-to-top checks run at state
     * transitions, not on every scrolled pixel.
     */
    private void initRecyclerScroll() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                // Without a layout manager or a host listener, nothing is reported, not even the
                // scroll state on the message bus.
                if (layoutManager == null || secondFloorListener == null) {
                    return;
                }
                int position = layoutManager.findFirstVisibleItemPosition();
                // With the threshold at 15, a first visible position of 16 reports true and 15
                // reports false.
                if (position > scrollThreshold) {
                    secondFloorListener.onScrollPastThreshold(true);
                } else {
                    secondFloorListener.onScrollPastThreshold(false);
                }
                // the smooth scroll reached its intermediate target: jump the rest of the way
                if (backToTopPending && position == targetPosition) {
                    backToTopPending = false;
                    targetPosition = 0;
                    secondFloorListener.onScrollPastThreshold(false);
                    recyclerView.scrollToPosition(0);
                }

                // Every state change is broadcast under "rv_scroll_state", as "idle" or "scroll".
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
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

    private void onTopicClick(String topicId, String topicName) {
        HomeStatistics.logTopicCardClick(topicId, topicName);
    }

    // responses in request order: banner, new comer gift, live, consult, FM, course, topics
    private void handleHomeData(List<HttpModel<?>> array) {
        // Every request has an error fallback, so a list of seven is expected; any other size
        // leaves the screen unchanged.
        if (array.size() != 7) {
            return;
        }
        int errorCount = 0;
        for (HttpModel<?> model : array) {
            if (!model.success()) {
                errorCount++;
            }
        }
        // The error view is shown only when all seven requests failed; any single success produces
        // a partial feed.
        if (errorCount == 7) {
            stateView.showError();
            return;
        }
        // While the second-floor guide is showing and the user has not yet touched the view, the
        // header is left open; onTouchFloor finishes it later.
        if (!SecondFloorGuide.isShowGuide() || hasTouched) {
            refreshLayout.finishRefresh();
        }
        // Rows are rebuilt from scratch on every first-page load, so the order of the blocks below
        // is the on-screen order.
        dataList.clear();
        stateView.showContent();
        HttpModel<?> topBannerListModel = array.get(0);
        // The banner needs success, a payload and a non-empty list before one banner row is added.
        if (hasValidData(topBannerListModel) && isNotEmptyData(topBannerListModel.getData())) {
            HttpModel<?> bannerListModel = array.get(0);
            if (!((List) bannerListModel.getData()).isEmpty()) {
                RecommBannerModel model = new RecommBannerModel();
                model.setTopBanner((List) bannerListModel.getData());
                dataList.add(model);
            }
        }
        // When the gift request fails, the model cached from the bus is used instead, and it is
        // added only when no user is logged in.
        if (hasValidData(array.get(1))) {
            NewComerModel newComerModel = ((HttpModel<NewComerModel>) array.get(1)).getData();
            if (newComerModel != null) {
                dataList.add(newComerModel);
            }
        } else {
            if (newComerModel != null) {
                if (!BaseLingJiFragment.isLogin()) {
                    dataList.add(newComerModel);
                } else {
                    dataList.remove(newComerModel);
                }
            }
        }

        // A non-empty live list adds a title that shows the live count, followed by one holder row
        // that carries the whole list.
        if (hasValidData(array.get(2))) {
            HttpModel<RecommLiveInfoModel> liveInfoModelHttpModel = (HttpModel<RecommLiveInfoModel>) array.get(2);
            if (!liveInfoModelHttpModel.getData()
                    .getList()
                    .isEmpty()) {
                LiveHolderModel liveHolderModel = new LiveHolderModel(liveInfoModelHttpModel.getData()
                        .getList());
                dataList.add(new TitleModel(getString(R.string.home_recomm__living),
                        ItemTypeEnum.LIVE,
                        getString(R.string.home_recomm__teacher_living,
                                liveInfoModelHttpModel.getData().getLiveCount())));
                dataList.add(liveHolderModel);
            }
        }

        // Whenever the consult answer is valid, the title row is added; the category tabs and the
        // card block each appear only if their own list is non-empty.
        if (hasValidData(array.get(3))) {
            CategoryInfoModel categoryInfoModel = ((HttpModel<CategoryInfoModel>) array.get(3)).getData();
            List<CategoryTitleTagModel.Category> categories = categoryInfoModel.getCategory();
            recommList = categoryInfoModel.getData().getList();

            dataList.add(new TitleModel(getString(R.string.home_recomm__consult),
                    ItemTypeEnum.CONSULT,
                    getString(R.string.base_more)));
            if (categories != null && !categories.isEmpty()) {
                categoryTagModel = new CategoryTitleTagModel();
                categoryTagModel.setCategories(categories);
                dataList.add(categoryTagModel);
            }
            // Consult cards sit between a top card and a bottom card row, and loadCategoryItems
            // inserts right after that top card.
            if (recommList != null && !recommList.isEmpty()) {
                BaseCardBottomModel baseCardBottomModel = new BaseCardBottomModel();
                cardTopModel = new BaseCardTopModel();
                dataList.add(cardTopModel);
                dataList.addAll(recommList);
                dataList.add(baseCardBottomModel);
            }
        }
        // This section needs a successful response with a payload.
        if (hasValidData(array.get(4))) {
            FMInfoModel fmInfoModel = ((HttpModel<FMInfoModel>) array.get(4)).getData();
            if (fmInfoModel.getAlbum() != null && !fmInfoModel.getAlbum().isEmpty()) {
                RecommendBsModelWraper wraper = new RecommendBsModelWraper(fmInfoModel.getAlbum());
                dataList.add(wraper);
            }
            // Audio items get their own top and bottom card rows, and the first audio is flagged
            // for half padding.
            if (fmInfoModel.getAudio() != null && !fmInfoModel.getAudio().isEmpty()) {
                List<AudioModel> audios = fmInfoModel.getAudio();
                BaseCardTopModel cardTopModel = new BaseCardTopModel();
                BaseCardBottomModel cardBottomModel = new BaseCardBottomModel();
                dataList.add(cardTopModel);
                audios.get(0).setHalfPadding(true);
                dataList.addAll(audios);
                dataList.add(cardBottomModel);
            }
        }

        // The first course model doubles as the container row for the course block.
        if (hasValidData(array.get(5))) {
            HttpModel<HttpListModel<CommonClassModel>> listModel = (HttpModel<HttpListModel<CommonClassModel>>) array.get(5);
            if (!listModel.getData().getList().isEmpty()) {
                CommonClassModel classModel = listModel.getData().getList().get(0);
                dataList.add(new TitleModel(activity.getString(R.string.home_recomm__class_title),
                        ItemTypeEnum.COURSE,
                        false));
                List<CommonClassModel> classModels = listModel.getData().getList();
                int size = classModels.size();
                // Example: with four courses, the first holds all four (itself included) and every
                // one is vertical. With one course, that course is added alone. With three, the
                // first holds courses two and three, which are vertical, while the first itself is
                // horizontal.
                if (size % 2 == 0 && size > 1) {
                    classModel.setCommonClassModels(classModels);
                    for (CommonClassModel commonClassModel : classModels) {
                        commonClassModel.setVerticalLayout(true);
                    }
                    dataList.add(classModel);
                } else if (size == 1) {
                    dataList.addAll(listModel.getData().getList());
                } else {
                    classModel.setCommonClassModels(classModels.subList(1, size));
                    for (CommonClassModel commonClassModel : classModels) {
                        commonClassModel.setVerticalLayout(true);
                    }
                    classModel.setVerticalLayout(false);
                    dataList.add(classModel);
                }
            }
        }
        // Topics also set totalPage from the pager for later paging.
        if (hasValidData(array.get(6))) {
            HttpModel<HttpListModel<TopicsModel>> topicsModelHttpListModel = (HttpModel<HttpListModel<TopicsModel>>) array.get(
                    6);
            if (!topicsModelHttpListModel.getData().getList().isEmpty()) {
                totalPage = topicsModelHttpListModel.getData().getPager().getTotalPage();
                List<TopicsModel> models = topicsModelHttpListModel.getData().getList();
                dataList.add(new TitleModel(getString(R.string.home_recomm__topic), ItemTypeEnum.TOPIC, false));
                // Removes topics without a user from the answer list in place. Stepping i back
                // keeps the next item from being skipped: for [a, b without user, c], b is removed
                // at i=1, i drops to 0, then the loop checks c at 1.
                for (int i = 0; i < models.size(); i++) {
                    if (models.get(i).getUser() == null) {
                        models.remove(i);
                        i--;
                    }
                }
                dataList.addAll(models);
            }
        }
        // The whole list was rebuilt, so the adapter is told that all of it changed.
        adapter.notifyDataSetChanged();
    }

    private void onFmClick(String itemId, String url) {
        HomeStatistics.logRecommendFmCardClick(itemId, url);
    }

    /**
     * Only top-level LiveInfoModel rows whose uid matches are updated: the follow flag is set and
     * the fan count moves by one in the matching direction. Each changed position is then notified
     * separately.
     */
    private void updateFollowState(String userId, boolean follow) {
        List<Integer> notifyPosition = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            Object item = dataList.get(i);
            if (item instanceof LiveInfoModel) {
                LiveInfoModel model = (LiveInfoModel) item;
                if (model.getUid().equals(userId)) {
                    model.setFollow(follow);
                    int fans = model.getFansCount();
                    if (follow) {
                        fans++;
                    } else {
                        fans--;
                    }
                    model.setFansCount(fans);
                    notifyPosition.add(i);
                }
            }
        }
        for (int i = 0; i < notifyPosition.size(); i++) {
            adapter.notifyItemChanged(notifyPosition.get(i));
        }
    }

    /**
     * Always asks for page 1 with size 3 of the chosen category.
     */
    private void loadCategoryItems(String categoryId) {
        HomeApi.getCategoryItems(getContext(), pageName, categoryId, 1, 3)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<HttpModel<CategoryInfoModel>>() {
                    @Override
                    public void onNext(HttpModel<CategoryInfoModel> httpModel) {
                        CategoryInfoModel model = httpModel.getData();
                        // hasValidData is checked first, so the short-circuit keeps model from
                        // being dereferenced when it is null. An empty result keeps the old cards.
                        if (!hasValidData(httpModel) || model.getData().getList().isEmpty()) {
                            return;
                        }
                        // replace the consult cards shown under the category tabs, at most three
                        dataList.removeAll(recommList);
                        recommList = model.getData().getList();
                        // If cardTopModel is not in dataList, indexOf gives -1 and the cards go in
                        // at position 0.
                        int start = dataList.indexOf(cardTopModel) + 1;
                        // Example: five returned cards insert only the first three, but recommList
                        // keeps all five for the next removal.
                        if (recommList.size() > 3) {
                            dataList.addAll(start, recommList.subList(0, 3));
                        } else {
                            dataList.addAll(start, recommList);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * A section counts only when the request succeeded and carries a payload.
     */
    private boolean hasValidData(HttpModel<?> model) {
        return model.success() && model.getData() != null;
    }

    private void initRefresh() {
        twoLevelHeader.setOnTwoLevelListener(layout -> onTwoLevelOpen(layout));
        refreshLayout.setOnMultiPurposeListener(new com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener() {
            @Override
            public void onStateChanged(@NonNull RefreshLayout layout,
                                                           @NonNull RefreshState oldState,
                                                           @NonNull RefreshState newState) {
                // The day-sign helper sees every refresh state change.
                daySignHelper.onRefreshStateChanged(newState);
                // After the second floor was opened, returning to None means it has closed, so the
                // host is told once and the flag is cleared.
                if (secondFloorListener != null && newState == RefreshState.None && waitingRefresh) {
                    secondFloorListener.onSecondFloorClose();
                    waitingRefresh = false;
                }
            }

            @Override
            public void onHeaderMoving(com.scwang.smartrefresh.layout.api.RefreshHeader
                                  header,
                          boolean isDragging,
                          float percent,
                          int offset,
                          int headerHeight,
                          int extendHeight) {
                // Moves the second-floor layout with the header. Example: floor height 800, offset
                // 300 and a title bar plus status bar of 225 give 300-800+225 = -275, which is
                // then capped at the refresh layout height minus 800.
                int layoutHeight = secondFloorLayout.getHeight();

                // keep the second floor below the title bar while the header is pulled down
                offset = offset - layoutHeight + (DensityUtils.dp(getContext(), 50.0F) + WindowUtils.getStatusBarHeight(
                        getContext()));

                // Inverse pull fraction: percent 0.4 gives 0.6, and any percent of 1 or more gives
                // 0.
                float value = 1 - Math.min(percent, 1);

                offset = Math.min(offset, refreshLayout.getLayout().getHeight() - layoutHeight);

                secondFloorLayout.setTranslationY(offset);
                secondFloorLayout.setAlpha(1f);
                if (secondFloorListener != null) {
                    secondFloorListener.onSecondFloorScroll(value, offset);
                }
            }
        });
    }

    /**
     * Anything that is not a List, null included, counts as non-empty.
     */
    private boolean isNotEmptyData(Object object) {
        if (object instanceof List) {
            return !((List) object).isEmpty();
        }
        return true;
    }

    /**
     * Marks the floor as open before telling the host, so the later return to None is recognised
     * as a close. Turns off the guide, and returns true so the header goes into the two-level
     * state.
     */
    private boolean onTwoLevelOpen(RefreshLayout layout) {
        if (secondFloorListener != null) {
            waitingRefresh = true;
            secondFloorListener.onSecondFloorOpen();
        }
        SecondFloorGuide.setShowGuide(false);
        HomeStatistics.logMainPageEnter();
        daySignHelper.onRefreshStateChanged(RefreshState.TwoLevel);
        return true;
    }

    /**
     * Reached only if the combined stream fails despite the per-request fallbacks.
     */
    private void onLoadError(Throwable throwable) throws Exception {
        stateView.showError();
    }

    /**
     * During the guide, the first touch finishes the refresh that handleHomeData held open; it
     * returns false so the touch still reaches other handlers.
     */
    private boolean onTouchFloor(View v, MotionEvent event) {
        if (SecondFloorGuide.isShowGuide()) {
            hasTouched = true;
            refreshLayout.finishRefresh();
        }
        return false;
    }

    /**
     * Calls loadData with the current page state, so past page 1 this fetches the next topics page
     * rather than reloading everything.
     */
    private void onReloadBroadcast(String broadcast) throws Exception {
        loadData();
    }

    /**
     * Only caches the model; it is shown on the next first-page load.
     */
    private void onNewComerGift(NewComerModel newComerModel) throws Exception {
        this.newComerModel = newComerModel;
    }

    private void onFollowSuccess(TopicsModel model, String s) {
        ToastUtils.showToast(getContext(), getString(R.string.base_follow_success));
        model.getUser().setFollow(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_recommend_layout;
    }

    /**
     * onVisible and onInvisible use the same page string, so start and end calls pair up.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        StatisticsUtils.onPageStart("首页-推荐tab-uv");
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        StatisticsUtils.onPageEnd("首页-推荐tab-uv");
    }

    /**
     * While the second floor is open, back closes it and consumes the press.
     */
    @Override
    public boolean onBackPressed() {
        if (waitingRefresh) {
            twoLevelHeader.finishTwoLevel();
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * The header views are bound before DaySignUIHelper and initRefresh, because both use them.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        twoLevelHeader = (MyTwoLevelHeader) findView(R.id.header);
        secondFloorLayout = (MyConstraintLayout) findView(R.id.second_floor);
        View mClassicsHeader = findView(R.id.classics);
        daySignHelper = new DaySignUIHelper(view, getBaseActivity(), twoLevelHeader);
        initRefresh();
        HomeStatistics.logRecommendTabUv();
        StatisticsUtils.onTabShow("tingzhi_recommended_tab", "推荐tab");
        SmartRefreshLayout.LayoutParams params = (SmartRefreshLayout.LayoutParams) recyclerView.getLayoutParams();
        int statusHeight = WindowUtils.getStatusBarHeight(getContext());
        // The list is pushed below a 50dp title bar plus the status bar, the same height
        // onHeaderMoving adds.
        params.topMargin = DensityUtils.dp(getContext(), 50.0F) + statusHeight;
        mClassicsHeader.setVisibility(View.GONE);
        refreshLayout.setHeaderMaxDragRate(1.0f);
        // When the guide is due, a refresh starts at once, and handleHomeData keeps it open until
        // the user touches the view.
        if (SecondFloorGuide.isShowGuide()) {
            refreshLayout.autoRefresh();
        }
        view.setOnTouchListener((v, event) -> onTouchFloor(v, event));
        initRecyclerScroll();
        // Both bus subscriptions are tied to this fragment's lifecycle and are delivered through
        // RxSchedulers.apply.
        MessageBus.get()
                .with("reloadBroadCastStationData", String.class)
                .compose(RxSchedulers.apply())
                .as(LifecycleBinder.bind(this))
                .subscribe(this::onReloadBroadcast, RxConsumers.defaultConsumer());
        MessageBus.get()
                .with("NEW_COMER_GIFT_DATA", NewComerModel.class)
                .compose(RxSchedulers.apply())
                .as(LifecycleBinder.bind(this))
                .subscribe(this::onNewComerGift, RxConsumers.defaultConsumer());
    }

    /**
     * Keeps the manager so scroll positions can be read in the scroll listener and scrollToTop.
     */
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return layoutManager = new LinearLayoutManager(getContext());
    }

    /**
     * The listener may be unset; every use of it checks for null first.
     */
    public void setOnSecondFloorEvent(SecondFloorListener listener) {
        secondFloorListener = listener;
    }

    @Override
    protected void onRefreshData() {
    }

    @Override
    protected void loadData() {
        // Page 1 with no load-more in progress reloads every section; anything else fetches the
        // next topics page.
        if (pageIndex == 1 && !isLoadingMore()) {
            // requested in the order the answers are read: banner, new comer gift, live, consult, FM, course, topics
            io.reactivex.Observable.<HttpModel<?>>concatArray(HomeApi.getBanner(getContext(), pageName)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .onErrorResumeNext(io.reactivex.Observable.just(new HttpModel<>())),
                    HomeApi.getTeacherList(getContext(), pageName)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .onErrorResumeNext(io.reactivex.Observable.just(new HttpModel<>())),
                    HomeApi.getLive(getContext(), pageName)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .onErrorResumeNext(io.reactivex.Observable.just(new HttpModel<>())),
                    HomeApi.getCategoryItems(getContext(), pageName, "0", 1, 3)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .onErrorResumeNext(io.reactivex.Observable.just(new HttpModel<>())),
                    HomeApi.getFmBanner(getContext(), pageName, AdSourceEnum.FM_BANNER)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .onErrorResumeNext(io.reactivex.Observable.just(new HttpModel<>())),
                    HomeApi.getCourse(getContext(), pageName)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .onErrorResumeNext(io.reactivex.Observable.just(new HttpModel<>())),
                    HomeApi.getTopics(getContext(), pageName, 1)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .onErrorResumeNext(io.reactivex.Observable.just(new HttpModel<>())))
                    .toList()
                    .toObservable()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .as(LifecycleBinder.bind(this))
                    .subscribe(this::handleHomeData, this::onLoadError);
        } else {
            // The page index is raised before the request, and totalPage is not checked here.
            pageIndex++;
            HomeApi.getTopics(getContext(), pageName, pageIndex)
                    .compose(RxSchedulers.apply())
                    .as(LifecycleBinder.bind(this))
                    .subscribe(this::onLoadMoreResult, RxConsumers.defaultConsumer());
        }
    }

    @Override
    protected void initAdapter(RAdapter baseAdapter) {
        // HomeRecommModel is one-to-many: HomeRecomTypeEnum.getType turns its show type into an
        // index into the six binders, in the order listed.
        baseAdapter.register(HomeRecommModel.class)
                .to(new LiveTypeViewBinder(getBaseActivity(), this::onLiveItemClick),
                        new ActivityViewBinder(getBaseActivity()),
                        new FMViewBinder(getBaseActivity(), this::onFmClick),
                        new TopicViewBinder(getBaseActivity(), this::onTopicClick),
                        new TeacherServerViewBinder(), new ItemErrorViewBinder())
                .withLinker(new Linker<HomeRecommModel>() {
                    @Override
                    public int index(int position, @NonNull HomeRecommModel model) {
                        return HomeRecomTypeEnum.getType(model.getShowType());
                    }
                });
        baseAdapter.register(BaseCardTopModel.class, new TopCardAdapter());
        baseAdapter.register(BaseCardBottomModel.class, new BottomCardAdapter());
        baseAdapter.register(TopSpaceModel.class, new TopSpaceViewBinder());
        baseAdapter.register(RecommBannerModel.class, new BannerViewBinder(getBaseActivity()));
        baseAdapter.register(NewComerModel.class, new NewComerViewBinder());
        baseAdapter.register(TitleModel.class, new TitleViewBinder(this::onTitleClick));
        baseAdapter.register(LiveHolderModel.class,
                new LiveHolderViewBinder(this::onLiveItemClick));
        baseAdapter.register(CategoryTitleTagModel.class, new CategoryViewBinder(new CategoryTitleNavigator(getContext()), this::onCategoryClick));
        baseAdapter.register(TeacherServerModel.class, new TeacherServerViewBinder());
        baseAdapter.register(CommonClassModel.class, new CourseViewBinder());
        baseAdapter.register(RecommendBsModelWraper.class, new BSViewBinder(getBaseActivity()));
        baseAdapter.register(AudioModel.class, new RecommFmViewBinder(getBaseActivity()));
        baseAdapter.register(TopicsModel.class, new TopicsViewBinder());

        // Follow changes broadcast elsewhere update the matching live rows here. Intents without
        // extras are ignored, and a missing follow flag counts as false.
        new BroadcastRegistry(getBaseContext()).register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle bundle = intent.getExtras();
                if (bundle == null) {
                    return;
                }
                String userId = bundle.getString("extra_user_id");
                boolean follow = bundle.getBoolean("extra_user_is_follow", false);
                updateFollowState(userId, follow);
            }
        }, "action_modify_follow_user_state");
    }

    /**
     * Re-enables two-level mode and then closes it; it does nothing before the view is bound.
     */
    public void closeTwoLevel() {
        TwoLevelHeader header = twoLevelHeader;
        if (header != null) {
            header.setEnableTwoLevel(true);
            header.finishTwoLevel();
        }
    }

    /**
     * Pages 2 to 4 scroll smoothly to the top; page 1 and page 5 or more take the two-step path.
     */
    public void scrollToTop() {
        if (recyclerView == null) {
            return;
        }
        if (pageIndex > 1 && pageIndex < 5) {
            recyclerView.smoothScrollToPosition(0);
        } else {
            // long lists: smooth scroll only part of the way, the scroll listener jumps to the top
            if (layoutManager != null) {
                backToTopPending = true;
                int position = layoutManager.findFirstVisibleItemPosition();
                // Example: first visible 100 with threshold 15 gives target 70; the listener then
                // jumps from 70 to 0. First visible 20 gives -10, clamped to 0.
                targetPosition = position - scrollThreshold * 2;
                if (targetPosition < 0) {
                    targetPosition = 0;
                }
            }
            recyclerView.smoothScrollToPosition(targetPosition);
        }
    }

    /**
     * Data is fetched when the tab shows only if the list is still empty.
     */
    @Override
    public void onShow() {
        super.onShow();
        if (recyclerView == null) {
            return;
        }
        if (isDataEmpty()) {
            refreshData();
        }
    }

    /**
     * Callbacks for the hosting screen. onSecondFloorScroll receives 1 minus the capped pull
     * fraction and the translation applied to the floor.
     */
    public interface SecondFloorListener {
        void onSecondFloorShow();

        void onSecondFloorOpen();

        void onSecondFloorClose();

        void onSecondFloorScroll(float percent, int offsetHeight);

        void onScrollPastThreshold(boolean isPastThreshold);
    }

}
