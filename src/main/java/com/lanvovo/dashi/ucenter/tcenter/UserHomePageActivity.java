/*
 * Shows a teacher's page, keyed by the teacher id and an optional service id from the launching
 * intent. It binds a header from the teacher-home request and shows a coupon entry when the
 * teacher has coupons. One list holds the service items followed by the teacher's posts. initData
 * starts three independent requests; the home and post responses each rebuild the list through
 * showItems, which always puts services before posts, so either response may arrive first. Picking
 * a service card orders it and opens the pay window, and a paid result or the refresh broadcast
 * reloads the home data. The first back press on an unfollowed teacher shows the follow view
 * instead of leaving.
 */
package com.lanvovo.dashi.ucenter.tcenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.comment.follow.FollowTeaView;
import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.consultservice.model.ServiceTagModel;
import com.lanvovo.dashi.consultservice.viewbinder.ServiceCardViewBinder;
import com.lanvovo.dashi.consultservice.viewbinder.ServiceTagViewBinder;
import com.lanvovo.dashi.coupon.CouponApi;
import com.lanvovo.dashi.coupon.CouponDialogFragment;
import com.lanvovo.dashi.coupon.model.TeacherCouponModels;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.me.MeRouter;
import com.lanvovo.dashi.mediaplayer.MediaPlayerManager;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.ServerTipPrefs;
import com.lanvovo.dashi.ucenter.UCenterApi;
import com.lanvovo.dashi.ucenter.UCenterConstants;
import com.lanvovo.dashi.ucenter.dynamic.RequestManager;
import com.lanvovo.dashi.ucenter.dynamic.item.DynamicPostViewBinder;
import com.lanvovo.dashi.ucenter.dynamic.item.DynamicRepostViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.PhoneServiceViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.model.PhoneServiceModel;
import com.lanvovo.dashi.ucenter.tcenter.model.TeacherHomeModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;
import com.talvavan.lingjidashi.base.lib.utils.ErrorHandler;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import app.consult.servercard.AppContext;
import app.consult.servercard.OnServerSelectListener;
import me.drakeet.multitype.Items;

/**
 * A teacher's page (/ucenter/user_home_page, extras key_user_id, key_service_id, key_user_source): the header
 * (TeacherInfoBanner), the teacher's coupons, the services (the phone call and the service cards, a card is
 * ordered and paid in the pay window) and the teacher's posts. Leaving the page of a teacher the user does not
 * follow offers the follow dialog once.
 */
@Route(path = "/ucenter/user_home_page")
public class UserHomePageActivity extends BaseLingJiActivity implements TeacherInfoBanner.BannerCallback,
        OnServerSelectListener, DynamicPostViewBinder.callback {

    /**
     * The adapter's backing list, rebuilt as a whole by showItems and not edited anywhere else.
     */
    private final Items items = new Items();
    /**
     * Holds the section tag, the optional phone service and the service cards, so it is typed
     * Object. It is replaced on each home load.
     */
    private final List<Object> services = new ArrayList<>();
    /**
     * Holds only page 1 of the posts, appended once in initData and kept across home reloads.
     */
    private final List<TopicAllItemModel> dynamics = new ArrayList<>();
    private RAdapter adapter;
    private View headLayout;
    private TextView couponView;
    private TeacherInfoBanner banner;
    /**
     * The last teacher-home data; it stays null until the first successful load, and
     * handleBackPress then skips the follow offer.
     */
    private TeacherHomeModel home;
    /**
     * Set only when the teacher has at least one coupon, at the same moment the coupon view is
     * made visible.
     */
    private TeacherCouponModels coupons;
    private String teacherId;
    /**
     * The service id from the intent, possibly null or empty; showHome uses it for a one-time tip
     * on the matching card.
     */
    private String proId;
    /**
     * Turns true on the first back press that shows the follow view, so the next back press leaves
     * the page.
     */
    private boolean followOffered;

    @Override
    public int getLayoutId() {
        return R.layout.ucenter_user_home_page;
    }

    @Override
    public void onBindView(View view) {
        // The teacher id keys every request on the page, the follow view and the pay params.
        teacherId = getIntent().getStringExtra(UCenterConstants.BundleKeys.KEY_USER_ID);
        proId = getIntent().getStringExtra(UCenterConstants.BundleKeys.KEY_SERVICE_ID);
        headLayout = view.findViewById(R.id.ucenter_home_head);
        couponView = view.findViewById(R.id.ucenter_home_coupon);
        // The dialog reads the coupons field when clicked, not when bound, so it gets whatever was
        // loaded last.
        couponView.setOnClickListener(v -> CouponDialogFragment.newInstance(coupons)
                .show(getSupportFragmentManager(), "teacher_coupons"));
        // The banner is built once here; showHome rebinds it with fresh teacher data on every home
        // load.
        banner = new TeacherInfoBanner(this, this, new MediaPlayerManager(this), this,
                ServiceRouter.getService("/homes/main"));
        RecyclerView list = view.findViewById(R.id.ucenter_home_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RAdapter(items);
        adapter.register(ServiceTagModel.class, new ServiceTagViewBinder());
        adapter.register(PhoneServiceModel.class, new PhoneServiceViewBinder());
        adapter.register(IMServerCardModel.class, new ServiceCardViewBinder(this));
        // A post whose source is null goes to the post binder (index 0), and one with a source
        // goes to the repost binder (index 1); the indexes follow the order of the binders passed
        // to to(...).
        adapter.register(TopicAllItemModel.class)
                .to(new DynamicPostViewBinder(R.layout.ucenter_dynamic_post_item, this, this),
                        new DynamicRepostViewBinder(R.layout.ucenter_dynamic_repost_item, this, this))
                .withLinker((position, item) -> item.getSource() == null ? 0 : 1);
        list.setAdapter(adapter);
        // a coupon claimed in the coupon dialog changes what the services cost
        new BroadcastRegistry(this).register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reloads only the home data; posts and coupons stay as they are.
                loadHome();
            }
        }, "action_refresh_services");
    }

    @Override
    public void initData() {
        // The three requests below are not ordered, and each one updates only its own part of the
        // page.
        loadHome();
        CouponApi.getTeacherCoupons(this, getClass().getName(), teacherId)
                .compose(RxSchedulers.ioToMain())
                .as(RxLifecycle.bindLifecycle(this))
                .subscribe(model -> {
                    // A failed response, missing data or an empty coupon list leaves the coupon
                    // view and the coupons field untouched.
                    if (model.success() && model.getData() != null && model.getData().getCoupons() != null
                            && !model.getData().getCoupons().isEmpty()) {
                        coupons = model.getData();
                        couponView.setVisibility(View.VISIBLE);
                    }
                }, ErrorHandler.errorConsumer());
        RequestManager.dynamicList(this, getClass().getName(), teacherId, 1)
                .compose(RxSchedulers.ioToMain())
                .as(RxLifecycle.bindLifecycle(this))
                .subscribe(model -> {
                    // A null list skips the update; an empty list still triggers showItems, which
                    // then shows only the services.
                    if (model.success() && model.getData() != null && model.getData().getList() != null) {
                        dynamics.addAll(model.getData().getList());
                        showItems();
                    }
                }, ErrorHandler.errorConsumer());
    }

    private void loadHome() {
        UCenterApi.getTeacherHome(this, getClass().getName(), teacherId)
                .compose(RxSchedulers.ioToMain())
                .as(RxLifecycle.bindLifecycle(this))
                .subscribe(model -> {
                    // On failure the previous home data and list stay on screen and only the
                    // server message is shown.
                    if (model.success() && model.getData() != null) {
                        showHome(model.getData());
                    } else {
                        ToastUtils.show(this, model.getMsg());
                    }
                }, ErrorHandler.errorConsumer());
    }

    private void showHome(TeacherHomeModel model) {
        home = model;
        banner.bindTeacherInfo(model.getUser(), model.getSeniority(), headLayout);
        // Clearing first makes a reload replace the services section instead of appending a second
        // copy.
        services.clear();
        // The section tag is added on every load, even when there is no phone service and no card.
        services.add(new ServiceTagModel(R.string.ucenter_teacher_services, R.color.base_orange, true));
        if (model.getPhoneService() != null) {
            services.add(model.getPhoneService());
        }
        if (model.getServices() != null) {
            // The cards follow the phone service, so the list order is the tag, then the phone
            // service, then the cards.
            services.addAll(model.getServices());
            // the service the page was opened for is pointed out once
            for (IMServerCardModel card : model.getServices()) {
                // The tip shows only when proId is non-empty, equals this card's id, and
                // ServerTipPrefs reports no tip shown yet for it. Saving true right after means
                // later loads of the page, including reloads after a payment, skip the tip as long
                // as isShowTip reads back that saved flag.
                if (!TextUtils.isEmpty(proId) && proId.equals(card.getId()) && !ServerTipPrefs.isShowTip(proId)) {
                    ToastUtils.show(this, getString(R.string.ucenter_advanced_server_tip, card.getName()));
                    ServerTipPrefs.saveShowTip(proId, true);
                }
            }
        }
        showItems();
    }

    private void showItems() {
        // Clear, refill, then one full notify: services first, then posts, so a post page loaded
        // before the home data ends up below the services once they arrive.
        items.clear();
        items.addAll(services);
        items.addAll(dynamics);
        adapter.notifyDataSetChanged();
    }

    /** A service card was picked: its order is made, then paid in the pay window. */
    @Override
    public void onServerSelect(int position, IMServerCardModel model) {
        // The selection is tracked before the order request, so it is counted even if ordering
        // fails.
        AppContext.trackServiceSelect(this, teacherId, model.getId());
        UCenterApi.orderService(this, getClass().getName(), teacherId, model.getId())
                .compose(RxSchedulers.ioToMain())
                .as(RxLifecycle.bindLifecycle(this))
                .subscribe(order -> {
                    // A failed or empty order shows the server message and opens no pay window.
                    if (!order.success() || order.getData() == null) {
                        ToastUtils.show(this, order.getMsg());
                        return;
                    }
                    // Builds the pay params from the new order id with the HIGH_SERVICE kind, adds
                    // the picked card and the teacher, and passes on the user source from the
                    // launching intent.
                    PayParams params = PayParams.genPayParams(order.getData().getOrderId(), PayParams.HIGH_SERVICE,
                                    false, teacherId)
                            .setServerCardParams(model)
                            .setTeacherUid(teacherId)
                            .setSource(getIntent().getStringExtra(UCenterConstants.BundleKeys.KEY_USER_SOURCE));
                    // The pay outcome comes back through onActivityResult, where
                    // PayParams.handleResult reads it.
                    PayParams.startPay(this, params);
                }, ErrorHandler.errorConsumer());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call comes first so the base activity sees every result before PayParams
        // filters it.
        super.onActivityResult(requestCode, resultCode, data);
        // a paid service changes the cards' sold counts
        PayParams.handleResult(requestCode, resultCode, data, result -> {
            // A null result means no usable pay outcome, and the page is left unchanged.
            if (result != null) {
                loadHome();
            }
        });
    }

    @Override
    public void onSourceClick(TopicAllItemModel source) {
        // The service lookup can return null; the tap then does nothing.
        UCenterService service = ServiceRouter.getService("/ucenters/main");
        if (service != null) {
            service.routerDynamicDetail(source.getId());
        }
    }

    @Override
    public void routerUserFollow(boolean live, String nickname, String userId) {
        MeRouter.openFriendList(live, nickname, userId);
    }

    @Override
    public void onVoicePlay() {
        // the greeting plays in the banner; the page has nothing else playing
    }

    @Override
    public void onLiveRoomEntered(String liveId) {
        // the banner shows no live entry
    }

    @Override
    public void onLoginRequired() {
        // the banner asks for no login
    }

    @Override
    public void handleBackPress() {
        // The offer needs the home data and its user loaded, the teacher not yet followed, and no
        // earlier offer on this page.
        if (home != null && home.getUser() != null && !home.getUser().isFollow() && !followOffered) {
            followOffered = true;
            // The back press is consumed here; the flag set above lets the next back press reach
            // super.
            new FollowTeaView(this, this, home.getUser().getAvatar(), teacherId).show();
            return;
        }
        super.handleBackPress();
    }
}
