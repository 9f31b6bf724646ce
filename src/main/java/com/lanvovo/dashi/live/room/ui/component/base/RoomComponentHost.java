/*
 * Keeps one process-wide registry of live-room UI components, keyed by class, and acts as the data
 * bridge that hands room state and data-store events to them. init stores the fragment, activity,
 * lifecycle owner and root view, pushes the initial room info, then registers the base and top
 * components in that order. Other components are created on demand by getComponent the first time
 * their accessor runs. Most data getters and event callbacks pass themselves to RoomInfoHolder,
 * while login, room-information and reward-coin events are routed to specific components here.
 * release empties the registry and drops every held reference, so init must run again before the
 * next room.
 */
package com.lanvovo.dashi.live.room.ui.component.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.enums.RoomModeEnum;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.enums.UserRoleInfo;
import com.lanvovo.dashi.live.room.LiveRoomViewModel;
import com.lanvovo.dashi.live.room.LiveRoomDataManager;
import com.lanvovo.dashi.live.room.contract.view.CurrentQuestionView;
import com.lanvovo.dashi.live.room.contract.view.ImView;
import com.lanvovo.dashi.live.room.contract.view.PayView;
import com.lanvovo.dashi.live.room.contract.view.RoleView;
import com.lanvovo.dashi.live.room.contract.view.RoomDebugView;
import com.lanvovo.dashi.live.room.contract.RoomApi;
import com.lanvovo.dashi.live.room.contract.view.RoomStatusView;
import com.lanvovo.dashi.live.room.contract.view.RoomTipView;
import com.lanvovo.dashi.live.room.view.ToolBoxView;
import com.lanvovo.dashi.live.room.view.SeatListView;
import com.lanvovo.dashi.live.room.view.RoomLayoutView;
import com.lanvovo.dashi.live.room.view.RoomLiveView;
import com.lanvovo.dashi.live.room.view.RoomComponentProvider;
import com.lanvovo.dashi.live.room.view.RoomBottomBarView;
import com.lanvovo.dashi.live.room.view.RoomApplySeatView;
import com.lanvovo.dashi.live.room.contract.view.TopBarView;
import com.lanvovo.dashi.live.room.model.ApplyCallCursorModel;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.ui.component.impl.AnimComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.ApplyForSeatComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.BottomBarComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.CurrentQuestionComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.DebugComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.GiftTipComponent;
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
import com.lanvovo.dashi.live.room.user.LoginStateModel;
import com.lanvovo.dashi.live.room.user.RoomUserViewModel;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.IMOverLiveModel;
import com.lanvovo.dashi.livestream.model.IMPbStateUpdateModel;
import com.lanvovo.dashi.livestream.model.IMPbTimeUpdateModel;
import com.lanvovo.dashi.livestream.model.IMRewardListModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMRoomPopularityModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.reward.ConfigOption;
import com.lanvovo.dashi.reward.drawer.DrawerHelper;
import com.lanvovo.dashi.service.live.LiveStatusEnum;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.lanvovo.dashi.live.room.ui.helper.impl.RoomHelper;
import com.talvavan.lingjidashi.base.lib.activitystack.ActivityStack;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @description: 直播间管理Component类，用来存储Component
 */
public class RoomComponentHost extends CompositeComponent implements RoomComponentProvider, ComponentDataBridge {

    /**
     * Maps a component class to its single instance. It is null before init and after release, and
     * getComponent returns null in either state.
     */
    private Map<Class<?>, Component> components;

    private Fragment fragment;

    private FragmentActivity activity;

    private LifecycleOwner lifecycleOwner;

    private View view;

    private RoomHelper helper;

    /**
     * Components created eagerly on every init. Because registerComponent skips keys already
     * present, calling this twice keeps the first instances.
     */
    private void registerBaseComponents() {
        registerComponent(ViewComponent.class, new ViewComponent());
        registerComponent(RoleComponent.class, new RoleComponent());
        registerComponent(BottomBarComponent.class, new BottomBarComponent());
        registerComponent(SeatQueueComponent.class, new SeatQueueComponent());
        registerComponent(ImComponent.class, new ImComponent());
        registerComponent(LiveCoreComponent.class, new LiveCoreComponent());
        registerComponent(RoomTipComponent.class, new RoomTipComponent());
    }

    /**
     * Components for the top area, registered right after the base set in init.
     */
    private void registerTopComponents() {
        registerComponent(TopBarComponent.class, new TopBarComponent());
        registerComponent(CurrentQuestionComponent.class, new CurrentQuestionComponent());
        registerComponent(ToolBoxComponent.class, new ToolBoxComponent());
        registerComponent(ApplyForSeatComponent.class, new ApplyForSeatComponent());
    }

    /**
     * Holder-class idiom: INSTANCE is built on the first getInstance call, so the private
     * constructor runs once per process.
     */
    private static final class SingletonHolder {
        private static final RoomComponentHost INSTANCE = new RoomComponentHost();
    }

    public static RoomComponentHost getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Reward-coin callback handed to RoomHelper. It tells the bottom bar and the apply-for-seat
     * component, lazily creating either one if it is missing.
     */
    private void onUserRewardCoin(@NonNull IMUserRewardCoinModel imUserRewardCoinModel) {
        getBottomBarComponent().onUserRewardCoin();
        getApplyForSeatComponent().onUserRewardCoin(imUserRewardCoinModel);
    }


    /**
     * Merges a fresh room-info model into the existing RoomInformationModel, or into a new one
     * built with two nulls if none exists, then republishes it through the LiveRoomViewModel. init
     * calls this before any component is registered.
     */
    private void updateRoomInfo(IMRoomInfoModel model) {
        RoomInformationModel roomInformationModel = getRoomInformation();
        if (roomInformationModel == null) {
            roomInformationModel = new RoomInformationModel(null, null);
        }
        roomInformationModel.setRoomInfo(model);
        getLiveRoomViewModel().setRoomInformation(roomInformationModel);
    }

    /**
     * Builds the RoomHelper once and then reuses it, but refreshes its room params on every call.
     * For example, if the host uid is "u1", the room id "r9" and the live id "c3", each call sets
     * ("u1", "r9", "c3"). When host info is null, the previous params stay.
     */
    @NonNull
    @Override
    public DrawerHelper getHelper() {
        if (helper == null) {
            ConfigOption configOption = new ConfigOption();
            // The gift panel uses a single tab exactly when the room reports no backpack. This
            // reads getRoomInfo, so room info must already be set.
            configOption.setGiftSingleTab(!
                    getRoomInfo().getIsShowBackpack())
                    .setNeedPb(true)
                    .setNeedFreeConntect(true);
            helper = new RoomHelper(getView(), configOption, this, getFragment(), this::onUserRewardCoin);
            // Starts the new helper with empty params. The host block below overwrites them
            // whenever host info is present.
            helper.setRoomParams("", "", "");
        }
        IMSendUserModel sender = getRoomInfo().getHostInfo();
        if (sender != null) {
            String uid = sender.getUid();
            String roomId = getRoomInfo().getId();
            String channel = getRoomInfo().getLiveId();
            helper.setRoomParams(uid, roomId, channel);
        }

        return helper;
    }

    /**
     * 释放所有已注册的Component
     */
    @Override
    public void release() {
        if (components != null) {
            // Removing through the entry-set iterator of the ConcurrentHashMap drops each entry as
            // it is visited.
            Iterator<Map.Entry<Class<?>, Component>> iterator = components.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Class<?>, Component> next = iterator.next();
                super.removeComponent(next.getValue());
                iterator.remove();
            }
        }
        // Clearing the helper makes the next getHelper build a new RoomHelper bound to the next
        // init's view and fragment.
        components = null;
        helper = null;
        fragment = null;
        activity = null;
        lifecycleOwner = null;
        view = null;
    }

    public Map<Class<?>, Component> getComponents() {
        return components;
    }

    /**
     * Detaches the component from the parent first, then finds its key by reference identity. If
     * two keys map to the same instance, the last one matched is removed. A component absent from
     * the map only gets the parent removal.
     */
    @Override
    public void removeComponent(Component component) {
        super.removeComponent(component);
        Class clz = null;
        for (Map.Entry<Class<?>, Component> componentEntry : components.entrySet()) {
            if (componentEntry.getValue() == component) {
                clz = componentEntry.getKey();
            }
        }
        if (clz != null) {
            components.remove(clz);
        }
    }

    /**
     * 初始化直播间管理类的状态信息,保存此时的context等相关信息
     *
     * @param fragment 直播间Fragment
     * @param activity 直播间Activity
     * @param owner    直播间LifecycleOwner
     * @param view     直播间View
     */
    public void init(Fragment fragment, FragmentActivity activity, LifecycleOwner owner, View view, @NonNull IMRoomInfoModel roomInfo) {
        this.fragment = fragment;
        this.activity = activity;
        this.lifecycleOwner = owner;
        this.view = view;
        // 初始化Components的Map，用于管理Components，并提供获取的快捷通道
        this.components = new ConcurrentHashMap<>(16);
        updateRoomInfo(roomInfo);
        // 注册相关业务Component
        registerBaseComponents();
        registerTopComponents();
    }

    /**
     * Registers this singleton as a data-store listener once, at construction. The registration is
     * keyed by this class, and it happens before init has stored any view or fragment.
     */
    private RoomComponentHost() {
        getDataStore().setLiveRoomDataStoreListener(RoomComponentHost.class, this);
    }

    /**
     * Registers only when the key is absent, so the first instance stored under a class wins and
     * later ones are dropped without being added to the composite. The map must already exist.
     */
    private <T extends Component> void registerComponent(Class<?> type, @NonNull T t) {
        if (components.get(type) == null) {
            components.put(type, t);
            addComponent(t);
        }
    }

    public Fragment getFragment() {
        return fragment;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public View getView() {
        return view;
    }

    /** 麦位列表（即麦位组件） */
    public SeatListView getSeatList() {
        return getSeatQueueComponent();
    }

    public GiftTipComponent getGiftTipComponent() {
        return getComponent(GiftTipComponent.class);
    }

    /** 直播间根布局，组件在其中查找自己的视图 */
    public View getRootView() {
        return view;
    }

    /**
     * Lazily creates a missing component by reflection, which requires a public no-argument
     * constructor. If instantiation fails, the stack trace is printed and the lookup below returns
     * null. Each class therefore resolves to one shared instance until release.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends Component> T getComponent(@NonNull Class<T> componentClass) {
        if (components == null) {
            return null;
        }
        if (components.get(componentClass) == null) {
            try {
                Component component = componentClass.newInstance();
                registerComponent(componentClass, component);
                return (T) component;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return (T) components.get(componentClass);
    }

    @Override
    public String getTag() {
        return RoomComponentHost.class.getSimpleName();
    }

    /**
     * A null state is ignored, and so is a re-login. Only a first, successful login reaches the
     * anim component, which is created here if it does not yet exist.
     */
    @Override
    public void onLoginStateChanged(final LoginStateModel state) {
        if (state == null) {
            return;
        }

        if (state.isRelogin()) {
            return;
        }

        if (state.isLoginSuccess()) {
            getAnimComponent().onLoginSuccess();
        }
    }

    /**
     * A kick-out takes priority and returns early, so the room-state component is refreshed only
     * for rooms that are not kicked out.
     */
    @Override
    public void onRoomInformationChanged(RoomInformationModel model) {
        if (model == null) {
            return;
        }
        IMRoomInfoModel roomInfo = model.getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        if (roomInfo.isKickOut()) {
            getRoomTipComponent().onKickOut();
            return;
        }

        getRoomStateComponent().refresh();
    }

    /**
     * Prefers the root view's context. Before init, or after release, it falls back to the
     * activity currently on top of ActivityStack.
     */
    public Context getContext() {
        if (view != null) {
            return view.getContext();
        }
        return ActivityStack.getInstance().getCurrentActivity();
    }

    /**
     * UserOperationComponent is not registered in init, so the first call creates and registers
     * it.
     */
    @Override
    public RoomApi getUserOperationComponent() {
        return getComponent(UserOperationComponent.class);
    }

    @Override
    public RoomTipView getRoomTipComponent() {
        return getComponent(RoomTipComponent.class);
    }

    @Override
    public TopBarView getTopBarComponent() {
        return getComponent(TopBarComponent.class);
    }

    @Override
    public CurrentQuestionView getCurrentQuestionComponent() {
        return getComponent(CurrentQuestionComponent.class);
    }

    @Override
    public SeatListView getSeatQueueComponent() {
        return getComponent(SeatQueueComponent.class);
    }

    @Override
    public ImView getImComponent() {
        return getComponent(ImComponent.class);
    }

    /**
     * PayComponent is likewise created on first access rather than during init.
     */
    @Override
    public PayView getPayComponent() {
        return getComponent(PayComponent.class);
    }

    @Override
    public RoomLayoutView getViewComponent() {
        return getComponent(ViewComponent.class);
    }

    @Override
    public RoleView getRoleComponent() {
        return getComponent(RoleComponent.class);
    }

    @Override
    public RoomBottomBarView getBottomBarComponent() {
        return getComponent(BottomBarComponent.class);
    }

    @Override
    public RoomLiveView getLiveCoreComponent() {
        return getComponent(LiveCoreComponent.class);
    }

    /**
     * Created on first access. onRoomInformationChanged can therefore create it the first time
     * room info changes.
     */
    @Override
    public RoomStatusView getRoomStateComponent() {
        return getComponent(RoomStateComponent.class);
    }

    @Override
    public ToolBoxView getToolBoxComponent() {
        return getComponent(ToolBoxComponent.class);
    }

    @Override
    public RoomApplySeatView getApplyForSeatComponent() {
        return getComponent(ApplyForSeatComponent.class);
    }

    /**
     * DebugComponent exists only after something asks for it.
     */
    @Override
    public RoomDebugView getDebugComponent() {
        return getComponent(DebugComponent.class);
    }

    @Override
    public AnimComponent getAnimComponent() {
        return getComponent(AnimComponent.class);
    }

    /**
     * Each data getter from here down passes this host to RoomInfoHolder instead of keeping state
     * in this class.
     */
    @Override
    public IMRoomPopularityModel getRoomPopularity() {
        return RoomInfoHolder.getRoomPopularity(this);
    }

    @Override
    public RoomInformationModel getRoomInformation() {
        return RoomInfoHolder.getRoomInformation(this);
    }

    @Override
    public UserRoleEnum getUserRole() {
        return RoomInfoHolder.getUserRole(this);
    }

    @Override
    public UserViewModel getUserViewModel() {
        return RoomInfoHolder.getUserViewModel(this);
    }

    @Override
    public LiveRoomViewModel getLiveRoomViewModel() {
        return RoomInfoHolder.getLiveRoomViewModel(this);
    }

    @Override
    public IMRoomInfoModel getRoomInfo() {
        return RoomInfoHolder.getRoomInfo(this);
    }

    @Override
    public RoomModeEnum getRoomMode() {
        return RoomInfoHolder.getRoomMode(this);
    }

    @Override
    public UserRoleInfo getRoomStatus() {
        return RoomInfoHolder.getRoomStatus(this);
    }

    @Override
    public LiveRoomDataManager getDataStore() {
        return RoomInfoHolder.getDataStore(this);
    }

    @Override
    public RoomUserViewModel getRoomUserViewModel() {
        return RoomInfoHolder.getRoomUserViewModel(this);
    }

    @Override
    public Boolean getMuteState() {
        return RoomInfoHolder.getMuteState(this);
    }

    @Override
    public IMSendUserModel getSendUser() {
        return RoomInfoHolder.getSendUser(this);
    }

    /**
     * Each event callback below forwards the host and its argument to the matching RoomInfoHolder
     * method.
     */
    @Override
    public void refreshRoomData() {
        RoomInfoHolder.refreshRoomData(this);
    }

    @Override
    public void onRewardCoinList(@NonNull List<IMUserRewardCoinModel> rewardCoinList) {
        RoomInfoHolder.onRewardCoinList(this, rewardCoinList);
    }

    @Override
    public void onMicEnabledChanged(Boolean micEnabled) {
        RoomInfoHolder.onMicEnabledChanged(this, micEnabled);
    }

    @Override
    public void onCountChanged(Integer count) {
        RoomInfoHolder.onCountChanged(this, count);
    }

    @Override
    public void onDurationChanged(Long duration) {
        RoomInfoHolder.onDurationChanged(this, duration);
    }

    @Override
    public void onRoomModeChanged(RoomModeEnum roomMode) {
        RoomInfoHolder.onRoomModeChanged(this, roomMode);
    }

    @Override
    public void onUserRoleInfoChanged(UserRoleInfo userRole) {
        RoomInfoHolder.onUserRoleInfoChanged(this, userRole);
    }

    @Override
    public void onApplyCallCursorChanged(ApplyCallCursorModel applyCallCursor) {
        RoomInfoHolder.onApplyCallCursorChanged(this, applyCallCursor);
    }

    /**
     * Passes both this singleton and the host given by the caller.
     */
    @Override
    public void onSeatInvite(RoomComponentHost componentHost) {
        RoomInfoHolder.onSeatInvite(this, componentHost);
    }

    /**
     * Forwards to RoomInfoHolder.onLoginStateChanged. That is separate from this class's own
     * onLoginStateChanged above, which notifies the anim component directly.
     */
    @Override
    public void onLoginStateUpdated(LoginStateModel loginStateModel) {
        RoomInfoHolder.onLoginStateChanged(this, loginStateModel);
    }

    @Override
    public void onControlMic(IMControlmicModel model) {
        RoomInfoHolder.onControlMic(this, model);
    }

    @Override
    public void onOverLive(IMOverLiveModel model) {
        RoomInfoHolder.onOverLive(this, model);
    }

    @Override
    public void onPbStateUpdated(IMPbStateUpdateModel model) {
        RoomInfoHolder.onPbStateUpdated(this, model);
    }

    @Override
    public void onPbTimeUpdated(IMPbTimeUpdateModel model) {
        RoomInfoHolder.onPbTimeUpdated(this, model);
    }

    @Override
    public void onRewardList(IMRewardListModel model) {
        RoomInfoHolder.onRewardList(this, model);
    }

    @Override
    public void onRoomPopularity(IMRoomPopularityModel model) {
        RoomInfoHolder.onRoomPopularity(this, model);
    }

    @Override
    public void onSendUser(IMSendUserModel model) {
        RoomInfoHolder.onSendUser(this, model);
    }

    @Override
    public void onLiveStatusChanged(LiveStatusEnum model) {
        RoomInfoHolder.onLiveStatusChanged(this, model);
    }

    @Override
    public void onSpeakingChanged(Boolean speaking) {
        RoomInfoHolder.onSpeakingChanged(this, speaking);
    }

    @Override
    public void onAudienceCountChanged(Integer audienceCount) {
        RoomInfoHolder.onAudienceCountChanged(this, audienceCount);
    }

    @Override
    public void onTimeChanged(Long time) {
        RoomInfoHolder.onTimeChanged(this, time);
    }

    /**
     * Raw string events are passed through unchanged, with no filtering here.
     */
    @Override
    public void onStringEvent(String event) {
        RoomInfoHolder.onStringEvent(this, event);
    }
}
