/*
 * Runs one shared controller for the live room's UI components, keyed by component class in a
 * concurrent map. init must run first: it stores the host fragment, activity, lifecycle owner and
 * root view, pushes room info into the shared view model, then registers the bottom and top
 * components in a fixed order, and each registration fires onComponentAdded. Typed getters look
 * components up by class and, on first request, create unregistered ones by reflection. The
 * callbacks registered in the constructor send login and room-info changes to the anim, tip and
 * state components. destroy tears down every component and drops all references until the next
 * init.
 */
package com.lanvovo.dashi.live.room.ui.component.base;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.room.contract.view.IAnnualView;
import com.lanvovo.dashi.live.room.contract.view.IApplyForSeatView;
import com.lanvovo.dashi.live.room.contract.view.IBottomBarView;
import com.lanvovo.dashi.live.room.contract.view.IComponentGetter;
import com.lanvovo.dashi.live.room.contract.view.ICurrentQuestionView;
import com.lanvovo.dashi.live.room.contract.view.IDebugView;
import com.lanvovo.dashi.live.room.contract.view.IImView;
import com.lanvovo.dashi.live.room.contract.view.ILiveCoreView;
import com.lanvovo.dashi.live.room.contract.view.IPayView;
import com.lanvovo.dashi.live.room.contract.view.IRoleView;
import com.lanvovo.dashi.live.room.contract.view.IRoomStateView;
import com.lanvovo.dashi.live.room.contract.view.IRoomTipView;
import com.lanvovo.dashi.live.room.contract.view.IRoomView;
import com.lanvovo.dashi.live.room.contract.view.ISeatQueueView;
import com.lanvovo.dashi.live.room.contract.view.IToolBoxView;
import com.lanvovo.dashi.live.room.contract.view.ITopBarView;
import com.lanvovo.dashi.live.room.contract.view.IUserOperationView;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.ui.component.impl.AnimComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.AnnualComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.ApplyForSeatComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.BottomBarComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.CurrentQuestionComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.DebugComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.ImComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.LiveCoreComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.PayComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.RoleComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.RoomStateComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.RoomTipComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.SeatQueueComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.ToolBoxComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.TopBarComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.UserOperationComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.ViewComponent;
import com.lanvovo.dashi.live.room.ui.helper.impl.GiftDrawerHelper;
import com.lanvovo.dashi.live.room.user.LoginStateModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.reward.ConfigOption;
import com.lanvovo.dashi.reward.drawer.IReward;
import com.talvavan.lingjidashi.base.lib.delegate.BaseLibDelegate;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Description：房间组件调度
 */
public class RoomComponentDispatcher extends RoomBaseComponent implements IComponentGetter, RoomEventListener {
    // 单例持有者
    private static final class Holder {
        /**
         * The holder class is loaded on the first getInstance call, so the dispatcher is built
         * lazily and only once, without explicit locking.
         */
        private static final RoomComponentDispatcher INSTANCE = new RoomComponentDispatcher();
    }

    /**
     * The host references below are set in init and cleared in destroy, so they are null before
     * init and after destroy.
     */
    private Fragment fragment;
    private FragmentActivity activity;
    private LifecycleOwner lifecycleOwner;

    /**
     * getContext and the gift drawer both rely on this view; while it is null, getContext falls
     * back to the application context.
     */
    private View rootView;

    /**
     * Holds at most one component per class key. It is null before init and after destroy, and
     * getComponent returns null in that state.
     */
    private Map<Class<?>, IComponent> componentMap;

    /**
     * The gift drawer is built lazily by getGiftDrawer and kept until destroy.
     */
    private GiftDrawerHelper giftHelper;

    public static RoomComponentDispatcher getInstance() {
        return RoomComponentDispatcher.Holder.INSTANCE;
    }

    private RoomComponentDispatcher() {
        // Registered once for the singleton's whole life, so the login and room-info callbacks
        // keep arriving across init and destroy cycles.
        getLiveRoomManager().setLiveRoomDataStoreListener(getClass(), this);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Room info is applied before any component is registered, so components added afterwards can
     * already read the room information from the view model. Calling init again replaces the map,
     * and the components from the earlier map are not destroyed here.
     */
    public void init(Fragment fragment,
                     FragmentActivity activity,
                     LifecycleOwner lifecycleOwner,
                     View view,
                     IMRoomInfoModel roomInfoModel) {
        this.fragment = fragment;
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.rootView = view;
        // A concurrent map is used because components can be looked up, added and removed from
        // callbacks.
        this.componentMap = new ConcurrentHashMap<>(16);
        applyRoomInfo(roomInfoModel);
        // Bottom components are registered before top ones, so onComponentAdded sees them in that
        // order, with ViewComponent first.
        initBottomComponents();
        initTopComponents();
    }

    private void initBottomComponents() {
        registerComponent(ViewComponent.class, new ViewComponent());
        //角色组件
        registerComponent(RoleComponent.class, new RoleComponent());
        //底部功能条
        registerComponent(BottomBarComponent.class, new BottomBarComponent());
        //连麦队列
        registerComponent(SeatQueueComponent.class, new SeatQueueComponent());
        //IM
        registerComponent(ImComponent.class, new ImComponent());
        //直播核心
        registerComponent(LiveCoreComponent.class, new LiveCoreComponent());
        //直播间提示
        registerComponent(RoomTipComponent.class, new RoomTipComponent());
    }

    /**
     * 顶部组件初始化
     */
    private void initTopComponents() {
        //顶部条
        registerComponent(TopBarComponent.class, new TopBarComponent());
        //当前题目
        registerComponent(CurrentQuestionComponent.class, new CurrentQuestionComponent());
        //道具盒子
        registerComponent(ToolBoxComponent.class, new ToolBoxComponent());
        //申请连麦
        registerComponent(ApplyForSeatComponent.class, new ApplyForSeatComponent());
        //年享
        registerComponent(AnnualComponent.class, new AnnualComponent());
    }

    /**
     * Reuses the existing RoomInformationModel when there is one, so fields already on it survive
     * a new init. The camera and video flags are copied onto the manager before the model is
     * published.
     */
    private void applyRoomInfo(IMRoomInfoModel roomInfoModel) {
        RoomInformationModel model = getRoomInformation();
        // On the first entry there is no stored model yet, so an empty one is created to carry the
        // room info.
        if (model == null) {
            model = new RoomInformationModel(null, null);
        }
        //视频直播
        getLiveRoomManager().setVideoLive(roomInfoModel.isVideoLive());
        getLiveRoomManager().setEnableCamera(roomInfoModel.isEnableCamera());
        model.setRoomInfo(roomInfoModel);
        getLiveRoomViewModel().setRoomInformation(model);
        // The check is made with the id from the incoming room info, which has just been stored.
        getLiveRoomViewModel().checkHasRecommendGoods(roomInfoModel.getId(), getLifecycleOwner(), activity);
    }

    /**
     * Only a first-time successful login reaches the anim component. Null models, relogins and
     * failed logins are ignored.
     */
    @Override
    public void onLoginStateChanged(LoginStateModel model) {
        if (model == null) {
            return;
        }
        // A relogin returns here even when it succeeded, so the login animation is not replayed.
        if (model.isRelogin()) {
            return;
        }
        if (model.isLoginSuccess()) {
            getAnimComponent().onLoginSuccess();
        }
    }

    /**
     * A missing model or missing room info is ignored. A kick-out shows the tip and skips the
     * state callback.
     */
    @Override
    public void onRoomInfoUpdated(RoomInformationModel roomInformation) {
        if (roomInformation == null) {
            return;
        }
        IMRoomInfoModel roomInfoModel = roomInformation.getRoomInfo();
        if (roomInfoModel == null) {
            return;
        }
        if (roomInfoModel.isKickOut()) {
            getRoomTipComponent().showKickedOut();
            return;
        }
        //状态变化回调
        getRoomStateComponent().onStateChanged();
    }

    /**
     * Lookup is by exact class. Classes not registered in init, such as RoomStateComponent,
     * AnimComponent, PayComponent, UserOperationComponent and DebugComponent, are first created
     * here, and registering them fires onComponentAdded.
     */
    @Override
    public <T extends IComponent> T getComponent(Class<T> componentClass) {
        if (componentMap == null) {
            return null;
        }
        IComponent component = componentMap.get(componentClass);
        if (component == null) {
            try {
                // newInstance needs an accessible no-argument constructor. If it throws, the stack
                // trace is printed and the map lookup below returns null.
                component = componentClass.newInstance();
                registerComponent(componentClass, component);
                return (T) component;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        // Returns whatever the map holds for the key. That is the existing entry, or null when
        // reflective creation failed.
        return (T) componentMap.get(componentClass);
    }

    /**
     * A duplicate registration keeps the first instance, and the second one never gets
     * onComponentAdded.
     */
    private void registerComponent(Class<?> componentClass, IComponent component) {
        if (componentMap.get(componentClass) == null) {
            componentMap.put(componentClass, component);
            onComponentAdded(component);
        }
    }

    /**
     * The base teardown runs first. Then the map entry whose value is this exact instance
     * (reference equality) is removed, so a later getComponent for that class builds a fresh one.
     */
    @Override
    public void onLifecycleDestroy2(IComponent component) {
        super.onLifecycleDestroy2(component);
        Class<?> clazz = null;
        // The scan does not stop at the first match, so if one instance sat under several keys,
        // only the last matching key would be removed.
        for (Map.Entry<Class<?>, IComponent> entry : componentMap.entrySet()) {
            if (entry.getValue() == component) {
                clazz = entry.getKey();
            }
        }
        if (clazz != null) {
            componentMap.remove(clazz);
        }
    }

    /**
     * 房间状态改变组件
     *
     * @return RoomStateComponent
     */
    @Override
    public IRoomStateView getRoomStateComponent() {
        return getComponent(RoomStateComponent.class);
    }

    /**
     * 连麦队列组件
     *
     * @return SeatQueueComponent
     */
    @Override
    public ISeatQueueView getSeatQueueComponent() {
        return getComponent(SeatQueueComponent.class);
    }

    /**
     * IM组件
     *
     * @return ImComponent
     */
    @Override
    public IImView getImComponent() {
        return getComponent(ImComponent.class);
    }

    /**
     * 支付组件
     *
     * @return PayComponent
     */
    @Override
    public IPayView getPayComponent() {
        return getComponent(PayComponent.class);
    }

    /**
     * 动画组件
     *
     * @return AnimComponent
     */
    @Override
    public AnimComponent getAnimComponent() {
        return getComponent(AnimComponent.class);
    }

    /**
     * 视图组件
     *
     * @return ViewComponent
     */
    @Override
    public IRoomView getViewComponent() {
        return getComponent(ViewComponent.class);
    }

    /**
     * 角色组件
     *
     * @return RoleComponent
     */
    @Override
    public IRoleView getRoleComponent() {
        return getComponent(RoleComponent.class);
    }

    /**
     * 道具盒子组件
     *
     * @return ToolBoxComponent
     */
    @Override
    public IToolBoxView getToolBoxComponent() {
        return getComponent(ToolBoxComponent.class);
    }

    /**
     * 用户操作组件
     *
     * @return UserOperationComponent
     */
    @Override
    public IUserOperationView getUserOperationComponent() {
        return getComponent(UserOperationComponent.class);
    }

    /**
     * 房间提示组件
     *
     * @return RoomTipComponent
     */
    @Override
    public IRoomTipView getRoomTipComponent() {
        return getComponent(RoomTipComponent.class);
    }

    /**
     * The helper is created once, with this dispatcher as its component getter and two callbacks:
     * reward coins and gifts. The room params are refreshed on every call from the current host
     * info.
     */
    @Override
    public IReward getGiftDrawer() {
        if (giftHelper == null) {
            ConfigOption configOption = new ConfigOption();
            // With the backpack hidden, getIsShowBackpack is false, so the drawer is set to a
            // single gift tab.
            configOption.setGiftSingleTab(!getRoomInfo().getIsShowBackpack())
                    .setNeedPb(true)
                    .setNeedFreeConntect(true);
            giftHelper = new GiftDrawerHelper(getRootView(),
                    configOption, this, getFragment(), this::onUserRewardCoin);
            giftHelper.setOnGiftListener(this::handleConsultCardGift);
            // Empty params come first, so the helper has values even when no host info exists yet.
            giftHelper.setRoomParams("", "", "");
        }
        // If there is no host info, the params from an earlier call, or the empty ones, stay in
        // place.
        IMSendUserModel userModel = getRoomInfo().getHostInfo();
        if (userModel != null) {
            String uid = userModel.getUid();
            String roomId = getRoomInfo().getId();
            String liveId = getRoomInfo().getLiveId();
            giftHelper.setRoomParams(uid, roomId, liveId);
        }
        return giftHelper;
    }

    /**
     * 顶部条组件
     *
     * @return TopBarComponent
     */
    @Override
    public ITopBarView getTopBarComponent() {
        return getComponent(TopBarComponent.class);
    }

    /**
     * 底部条
     *
     * @return BottomBarComponent
     */
    @Override
    public IBottomBarView getBottomBarView() {
        return getComponent(BottomBarComponent.class);
    }

    /**
     * 调试信息显示组件
     *
     * @return DebugComponent
     */
    @Override
    public IDebugView getDebugView() {
        return getComponent(DebugComponent.class);
    }

    /**
     * 申请连麦组件
     *
     * @return ApplyForSeatComponent
     */
    @Override
    public IApplyForSeatView getApplyForSeatView() {
        return getComponent(ApplyForSeatComponent.class);
    }

    /**
     * 直播核心组建
     *
     * @return LiveCoreComponent
     */
    @Override
    public ILiveCoreView getLiveCoreComponent() {
        return getComponent(LiveCoreComponent.class);
    }

    /**
     * 当前题目组件
     *
     * @return CurrentQuestionComponent
     */
    @Override
    public ICurrentQuestionView getCurrentQuestionView() {
        return getComponent(CurrentQuestionComponent.class);
    }

    /**
     * Runs when the gift drawer reports rewarded coins. It calls sometimesNaive on the bottom bar,
     * then passes the coin model to the apply-for-seat component.
     */
    private void onUserRewardCoin(IMUserRewardCoinModel model) {
        getBottomBarView().sometimesNaive();
        getApplyForSeatView().updateRewardCoin(model);
    }

    @Override
    public String getTag() {
        return this.getClass().getSimpleName();
    }

    /**
     * 年享组件
     *
     * @return AnnualComponent
     */
    @Override
    public IAnnualView getAnnualView() {
        return getComponent(AnnualComponent.class);
    }

    /**
     * Each component is torn down before its entry is removed. Entries are removed through the
     * iterator, so the map is not changed under the loop.
     */
    @Override
    public void destroy() {
        if (componentMap != null) {
            Iterator<Map.Entry<Class<?>, IComponent>> it = componentMap.entrySet().iterator();
            while (it.hasNext()) {
                IComponent component = it.next().getValue();
                // super is called rather than this class's override, because the override would
                // scan and remove from the map on its own while the iterator is walking it.
                super.onLifecycleDestroy2(component);
                it.remove();
            }
        }
        // After this, getComponent returns null until init builds a new map. The listener
        // registration made in the constructor is kept.
        componentMap = null;
        giftHelper = null;
        fragment = null;
        activity = null;
        lifecycleOwner = null;
        rootView = null;
    }

    /**
     * Only the gift id "66" marks the free consult card as consumed and triggers the share call.
     * giftId must be non-null, since equals is called on it.
     */
    private void handleConsultCardGift(String giftId) {
        if (giftId.equals("66")) {
            getRoomInfo().setConsumeFreeConsultCard(true);
            getLiveRoomViewModel().shareConsultCardUse();
        }
    }

    /**
     * Returns the live map rather than a copy. It is null before init and after destroy.
     */
    public Map<Class<?>, IComponent> getComponentMap() {
        return componentMap;
    }

    /**
     * Prefers the root view's context, which is tied to the host screen. The application context
     * from BaseLibDelegate is used only when no view is set.
     */
    public Context getContext() {
        if (rootView != null) {
            return rootView.getContext();
        } else {
            return BaseLibDelegate.getInstance().getAppContext();
        }
    }

    public Fragment getFragment() {
        return fragment;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }
}
