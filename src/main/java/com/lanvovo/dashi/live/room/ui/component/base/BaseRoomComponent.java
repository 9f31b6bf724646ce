/*
 * Base for live room UI components: each construction binds the host's root view, runs setup, then
 * registers the instance as a lifecycle observer so the hook methods fire with the host. Root
 * view, context, fragment and host are read from the static RoomBaseComponent.getHost() on every
 * call rather than stored, so all components see whatever host it returns at that moment. Room
 * state getters and event callbacks implement RoomEventListener, and each one forwards to
 * RoomInfoHolder together with this instance, so their behaviour is defined there. Resource
 * helpers and login checks build on the host context cast to BaseLingJiActivity.
 */
package com.lanvovo.dashi.live.room.ui.component.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ArrayRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.lanvovo.dashi.live.enums.RoomModeEnum;
import com.lanvovo.dashi.live.enums.RoomTypeEnum;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.LiveRoomManager;
import com.lanvovo.dashi.live.room.LiveRoomViewModel;
import com.lanvovo.dashi.live.room.model.ApplyCallCursorModel;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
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
import com.lanvovo.dashi.service.live.LiveStatusEnum;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;

import java.util.List;

/**
 * <p>
 * 直播间组件基类
 * <p>
 * 构造时依次调用 {@link #attachView(View)} 与 {@link #initComponent()}，并监听宿主的生命周期。
 */
public abstract class BaseRoomComponent extends BaseComponentBridge implements LifecycleObserver, RoomEventListener {

    /**
     * Stays null while attachView and initComponent run, because both constructors assign it
     * afterwards, and it also stays null when null is passed to the second constructor;
     * getLifecycleOwner then falls back to the host's owner.
     */
    private LifecycleOwner lifecycleOwner;

    private Handler mainHandler;

    public BaseRoomComponent() {
        // Overrides of attachView and initComponent run from this superclass constructor, so
        // subclass field initializers have not run yet when they execute.
        this.attachView(getRootView());
        this.initComponent();
        // The host's owner is captured once here, so getLifecycleOwner keeps returning it even if
        // the host later reports another owner.
        this.lifecycleOwner = RoomBaseComponent.getHost().getLifecycleOwner();
        // Added last, after setup; the lifecycle then replays the events up to the owner's current
        // state, so a component built while the host is already resumed still gets ON_CREATE and
        // ON_RESUME.
        this.getLifecycleOwner().getLifecycle().addObserver(this);
    }

    /**
     * @param lifecycleOwner 组件的生命周期所有者
     */
    public BaseRoomComponent(LifecycleOwner lifecycleOwner) {
        this.attachView(getRootView());
        this.initComponent();
        // A null argument is accepted: getLifecycleOwner then resolves to the host's owner, and
        // the observer is added to that owner's lifecycle.
        this.lifecycleOwner = lifecycleOwner;
        this.getLifecycleOwner().getLifecycle().addObserver(this);
    }

    /**
     * 初始化组件逻辑部分。
     */
    protected void initComponent() {
        // Runs onRoomReady before startCountdownTimer; an override that skips super skips both.
        onRoomReady();
        startCountdownTimer();
    }

    /**
     * 获得组件的父布局
     *
     * @return View
     */
    public View getRootView() {
        return RoomBaseComponent.getHost().getRootView();
    }

    /**
     * 获取当前组件的fragment, 如果当前组件来自fragment的话
     */
    public Fragment getFragment() {
        return RoomBaseComponent.getHost().getFragment();
    }

    /**
     * 返回当前组件的{@link LifecycleOwner}, 未指定时使用宿主的.
     */
    public LifecycleOwner getLifecycleOwner() {
        // With the default constructor this returns the owner captured at construction, while with
        // a null argument each call asks the host again.
        return lifecycleOwner != null ? lifecycleOwner : RoomBaseComponent.getHost().getLifecycleOwner();
    }

    /**
     * 主线程handler
     */
    protected Handler getHandler() {
        if (mainHandler == null) {
            // Bound to the main looper, so anything posted through it runs on the UI thread
            // whichever thread posts it.
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * 获得组件的context
     */
    public Context getContext() {
        return RoomBaseComponent.getHost().getContext();
    }

    /**
     * 获取字符串资源
     *
     * @param resId resId
     * @return String
     */
    public String getString(@StringRes int resId) {
        // Every resource helper goes through getActivity, so each one throws ClassCastException
        // when the host context is not a BaseLingJiActivity.
        return getActivity().getString(resId);
    }

    public String getStringArrayItem(@ArrayRes int arrayId, int id) {
        // The array is loaded on every call and indexed directly: a three-item array accepts id 0,
        // 1 or 2, and any other id throws ArrayIndexOutOfBoundsException.
        return getActivity().getResources().getStringArray(arrayId)[id];
    }

    public String getFormattedString(@StringRes int resId, Object... args) {
        return getActivity().getString(resId, args);
    }

    public BaseLingJiActivity getActivity() {
        return (BaseLingJiActivity) getContext();
    }


    /**
     * 未登录时跳转登录页
     *
     * @return 未登录时返回 true
     */
    protected boolean checkLoginOrRedirect() {
        // The result is inverted and serves as a guard: with an empty stored user id, the login
        // route is opened and true comes back, telling the caller to stop.
        boolean isLogged = isLoggedIn();
        if (!isLogged) {
            RouterHelper.navigate("/login/login");
        }
        return !isLogged;
    }

    /**
     * 判断是否从未消费
     *
     * @return boolean
     */
    protected boolean isFirstConsume() {
        // This and isFreeze dereference getSendUser directly, so they need RoomInfoHolder to
        // return a model.
        return getSendUser().isUserIsFirstConsume();
    }

    /**
     * 是否被冻结
     *
     * @return boolean
     */
    protected boolean isFreeze() {
        return getSendUser().isFreeze();
    }


    /**
     * 房间所有者是否是当前的登录用户
     */
    public boolean isSelfUser() {
        // False when the owner uid or the send user is missing; otherwise true only when the uid
        // from getRoomInfoModel equals the send user's uid.
        return getRoomInfoModel().getUid() != null && getSendUser() != null && getRoomInfoModel().getUid().equals(getSendUser().getUid());
    }

    protected boolean isLoggedIn() {
        // Login is judged only by the stored user id; TextUtils.isEmpty treats both null and "" as
        // logged out.
        return !TextUtils.isEmpty(LoginPrefs.getUserId());
    }


    /**
     * 直播间是否开播
     */
    public boolean isInLiveRoom() {
        return LiveRoomManager.getInstance().isRoomOpen();
    }

    protected void removeFromRoot(View v) {
        // The root is fetched from the host on each call; when it is not a ViewGroup, nothing is
        // removed and no error is raised.
        View rootView = getRootView();
        if (rootView instanceof ViewGroup) {
            ((ViewGroup) rootView).removeView(v);
        }
    }

    /**
     * 宿主生命周期回调
     */

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected void onLifecycleCreate() {

    }

    /**
     * These hooks and the create hook above are empty and meant for overriding; they fire only
     * after the constructor's addObserver call, and there are no ON_START or ON_STOP hooks.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected void onLifecycleResume() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    protected void onLifecyclePause() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onLifecycleDestroy() {

    }

    /**
     * 绑定组件视图，在{@link #initComponent}之前调用
     */
    protected void attachView(View v) {
        // Receives the host root view from the constructors and hands it to onViewAttached; an
        // override without super drops that call.
        onViewAttached(v);
    }

    protected RoomComponentHost getHost() {
        return RoomBaseComponent.getHost();
    }

    /**
     * The state getters below hold no state of their own. Each forwards to RoomInfoHolder
     * with this component, where the behaviour is defined.
     */
    @Override
    public IMRoomInfoModel getRoomInfo() {
        // getRoomInfo and getRoomInfoModel share a return type but forward to different
        // RoomInfoHolder methods; isSelfUser reads the latter.
        return RoomInfoHolder.dispatchGetRoomInfo(this);
    }

    @Override
    public boolean isLiveStarted() {
        return RoomInfoHolder.dispatchIsLiveStarted(this);
    }

    @Override
    public Boolean getCachedFlag() {
        // Boxed Boolean, so it may be null, and unboxing it in a condition would throw
        // NullPointerException.
        return RoomInfoHolder.dispatchGetCachedFlag(this);
    }

    @Override
    public IMSendUserModel getSendUser() {
        return RoomInfoHolder.dispatchGetSendUser(this);
    }

    /**
     * Each event callback is forwarded to RoomInfoHolder. A subclass override that does
     * not call super skips that dispatch.
     */
    @Override
    public void onOverLive(IMOverLiveModel response) {
        RoomInfoHolder.dispatchOverLive(this, response);
    }

    @Override
    public void onLoginStateChanged(LoginStateModel loginStateModel) {
        RoomInfoHolder.dispatchLoginStateChanged(this, loginStateModel);
    }

    @Override
    public void onRoomReset() {
        RoomInfoHolder.dispatchRoomReset(this);
    }

    @Override
    public void onFreezeChanged(boolean state) {
        RoomInfoHolder.dispatchFreezeChanged(this, state);
    }

    @Override
    public void onPopularityUpdate(IMRoomPopularityModel model) {
        RoomInfoHolder.dispatchPopularityUpdate(this, model);
    }

    @Override
    public void onTimeUpdate(IMPbTimeUpdateModel timeUpdate) {
        RoomInfoHolder.dispatchTimeUpdate(this, timeUpdate);
    }

    @Override
    public void onCountUpdate(Integer count) {
        RoomInfoHolder.dispatchCountUpdate(this, count);
    }

    @Override
    public void onStateUpdate(IMPbStateUpdateModel state) {
        RoomInfoHolder.dispatchStateUpdate(this, state);
    }

    @Override
    public void onComponentAttached(RoomBaseComponent component) {
        // Both this and the attached component go to RoomInfoHolder, so the receiving component
        // and the attached one are both known there.
        RoomInfoHolder.dispatchComponentAttached(this, component);
    }


    /**
     * Like the getters above, these keep nothing in fields; each call returns whatever
     * RoomInfoHolder yields for this component.
     */
    @Override
    public LiveRoomViewModel getLiveRoomViewModel() {
        return RoomInfoHolder.dispatchGetLiveRoomViewModel(this);
    }

    @Override
    public RoomTypeEnum getRoomType() {
        return RoomInfoHolder.dispatchGetRoomType(this);
    }

    @Override
    public RoomModeEnum getRoomMode() {
        return RoomInfoHolder.dispatchGetRoomMode(this);
    }

    @Override
    public IMRoomInfoModel getRoomInfoModel() {
        return RoomInfoHolder.dispatchGetRoomInfoModel(this);
    }

    @Override
    public UserViewModel getUserViewModel() {
        return RoomInfoHolder.dispatchGetUserViewModel(this);
    }

    @Override
    public void onRoomInfoUpdate(RoomInformationModel roomInfo) {
        RoomInfoHolder.dispatchRoomInfoUpdate(this, roomInfo);
    }

    @Override
    public void onLiveStatusChanged(LiveStatusEnum status) {
        RoomInfoHolder.dispatchLiveStatusChanged(this, status);
    }

    @Override
    public void onRewardCoins(List<IMUserRewardCoinModel> coins) {
        RoomInfoHolder.dispatchRewardCoins(this, coins);
    }

    @Override
    public void onRoomTypeChanged(RoomTypeEnum type) {
        RoomInfoHolder.dispatchRoomTypeChanged(this, type);
    }

    @Override
    public void onAudioEnabled(Boolean isOn) {
        RoomInfoHolder.dispatchAudioEnabled(this, isOn);
    }

    @Override
    public void onControlMic(IMControlmicModel control) {
        RoomInfoHolder.dispatchControlMic(this, control);
    }

    @Override
    public void onVideoEnabled(Boolean isOn) {
        RoomInfoHolder.dispatchVideoEnabled(this, isOn);
    }

    @Override
    public void onRewardList(IMRewardListModel rewardList) {
        RoomInfoHolder.dispatchRewardList(this, rewardList);
    }

    @Override
    public void onMessage(String message) {
        RoomInfoHolder.dispatchMessage(this, message);
    }

    @Override
    public void onRoomModeChanged(RoomModeEnum mode) {
        RoomInfoHolder.dispatchRoomModeChanged(this, mode);
    }

    @Override
    public void onTimestamp(Long timestamp) {
        RoomInfoHolder.dispatchTimestamp(this, timestamp);
    }

    @Override
    public void onLoginStateUpdated(LoginStateModel loginState) {
        RoomInfoHolder.dispatchLoginStateUpdated(this, loginState);
    }

    @Override
    public void onRoomEnter() {
        RoomInfoHolder.dispatchRoomEnter(this);
    }

    @Override
    public void onRoomExit() {
        RoomInfoHolder.dispatchRoomExit(this);
    }

    @Override
    public void onApplyCallCursor(ApplyCallCursorModel positionCursorModel) {
        RoomInfoHolder.dispatchApplyCallCursor(this, positionCursorModel);
    }

    @Override
    public void onSendUser(IMSendUserModel sendUserModel) {
        RoomInfoHolder.dispatchSendUser(this, sendUserModel);
    }

    @Override
    public void onPendingCount(Integer integer) {
        RoomInfoHolder.dispatchPendingCount(this, integer);
    }

    @Override
    public void onDurationChanged(Long duration) {
        RoomInfoHolder.dispatchDurationChanged(this, duration);
    }

    @Override
    public UserRoleEnum getUserRole() {
        return RoomInfoHolder.dispatchGetUserRole(this);
    }

    @Override
    public IMRoomPopularityModel getPopularity() {
        return RoomInfoHolder.dispatchGetPopularity(this);
    }

    @Override
    public RoomUserViewModel getRoomUserViewModel() {
        return RoomInfoHolder.dispatchGetRoomUserViewModel(this);
    }

    @Override
    public LiveRoomManager getRoomManager() {
        return RoomInfoHolder.dispatchGetRoomManager(this);
    }
}
