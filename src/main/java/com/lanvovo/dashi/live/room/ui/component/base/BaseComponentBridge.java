/*
 * Gives every room component one base that combines the Component, ComponentDataBridge and
 * RoomBaseComponent defaults with access to the host page and to shared room objects. All host
 * accessors go through the RoomComponentHost singleton. The view model and the settings are
 * static, so every subclass and the plain INSTANCE see the same objects.
 */
package com.lanvovo.dashi.live.room.ui.component.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.lanvovo.dashi.live.room.LiveRoomManager;
import com.lanvovo.dashi.live.room.LiveRoomViewModel;
import com.lanvovo.dashi.live.room.RoomService;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

/**
 * 直播间组件与宿主、数据、接口之间的桥：组件通过它拿到宿主页面、直播间的数据与视图、直播间接口。
 * <p>
 * 组件模板：{@link #onViewAttached(View)}（默认转到 {@link #initViews(View)}），然后 {@link #onRoomReady()}
 * 与 {@link #startCountdownTimer()}；宿主销毁时 {@link #onLifecycleDestroy2(RoomBaseComponent)}。
 */
public abstract class BaseComponentBridge implements Component, ComponentDataBridge, RoomBaseComponent {

    /**
     * One view model for the whole process; getRoomViewModel, getPermission and getRoomEvent all
     * return this same object.
     */
    private static final RoomViewModel ROOM_VIEW_MODEL = new RoomViewModel();

    /**
     * The class is abstract, so the shared bridge is an empty anonymous subclass that keeps all
     * the default behaviour.
     */
    private static final BaseComponentBridge INSTANCE = new BaseComponentBridge() {
    };

    private static final RoomSettings SETTINGS = new RoomSettings();

    /** 组件以外（如底部栏）用的桥 */
    public static BaseComponentBridge getInstance() {
        return INSTANCE;
    }

    /** 当前登录用户的 uid，未登录时为空串 */
    public static String getLoginUserId() {
        return LoginPrefs.getUserId();
    }

    protected void onRoomReady() {
    }

    /**
     * A subclass that overrides this without calling super skips initViews.
     */
    protected void onViewAttached(View rootView) {
        initViews(rootView);
    }

    protected void initViews(View componentView) {
    }

    protected void startCountdownTimer() {
    }

    /**
     * Runs on the host's ON_DESTROY only for a bridge that is observing that lifecycle, and it
     * detaches this bridge itself.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onHostDestroyed() {
        onLifecycleDestroy2(this);
    }

    /**
     * 组件随宿主销毁：不再接收直播间数据，也不再观察宿主的生命周期。宿主已释放（另一个直播间页先关掉）时
     * 没有宿主的生命周期可退。
     */
    public void onLifecycleDestroy2(RoomBaseComponent originComponent) {
        // Data listeners are removed by the component's class, not by instance.
        getDataStore().removeLiveRoomDataStoreListener(originComponent.getClass());
        if (originComponent instanceof LifecycleObserver && getLifecycle() != null) {
            getLifecycle().getLifecycle().removeObserver((LifecycleObserver) originComponent);
        }
    }

    /** 宿主页面的生命周期（弹窗随它关闭） */
    public LifecycleOwner getLifecycle() {
        return RoomBaseComponent.getHost().getLifecycleOwner();
    }

    public FragmentActivity getHostActivity() {
        // Throws ClassCastException if the host context is not a FragmentActivity.
        return (FragmentActivity) getHostContext();
    }

    public Context getHostContext() {
        return RoomBaseComponent.getHost().getContext();
    }

    /** 界面参数：宿主页面 */
    public FragmentActivity getArgs() {
        return getHostActivity();
    }

    public String getResString(@StringRes int resId) {
        // Strings resolve through the host page's context, so they follow that page's
        // configuration.
        return getHostContext().getString(resId);
    }

    public boolean isVideoLive() {
        // Read from the LiveRoomManager singleton on each call, never cached here.
        return LiveRoomManager.getInstance().isVideoRoom();
    }

    public RoomSettings getSettings() {
        return SETTINGS;
    }

    public RoomService getRoomService() {
        return RoomService.getInstance();
    }

    public RoomViewModel getRoomViewModel() {
        return ROOM_VIEW_MODEL;
    }

    /** 当前用户在本直播间的权限 */
    public RoomViewModel getPermission() {
        return ROOM_VIEW_MODEL;
    }

    /** 直播间事件（上麦等） */
    public RoomViewModel getRoomEvent() {
        return ROOM_VIEW_MODEL;
    }

    public IMSendUserModel getCurrentUser() {
        return getSendUser();
    }

    public IMSendUserModel getUserInfo() {
        return getSendUser();
    }

    /** 申请连麦的光标状态 */
    public LiveRoomViewModel getApplyCallStore() {
        // The apply-call state is read from the shared room view model.
        return getLiveRoomViewModel();
    }

    /** 麦位与排麦队列 */
    public RoomInformationModel getSeatListState() {
        return getRoomInformation();
    }
}
