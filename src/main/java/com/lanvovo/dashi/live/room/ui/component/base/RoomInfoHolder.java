/*
 * Keeps the static room-data helpers that component hosts and base components delegate to, each
 * taking the calling bridge as its first argument. State getters read the LiveRoomDataManager and
 * LiveRoomManager singletons on every call. The exceptions are popularity and the microphone flag,
 * which are cached in static fields when their events arrive. Events reach components only when
 * the bridge is a RoomComponentHost, whose component map is walked for RoomEventListener members;
 * the live-over event also needs the host's context to be a FragmentActivity. The dispatch helpers
 * at the end supply the getters' values and no-op event defaults.
 */
package com.lanvovo.dashi.live.room.ui.component.base;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.lanvovo.dashi.live.LiveRouter;
import com.lanvovo.dashi.live.enums.RoomModeEnum;
import com.lanvovo.dashi.live.enums.RoomTypeEnum;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.enums.UserRoleInfo;
import com.lanvovo.dashi.live.room.LiveRoomDataManager;
import com.lanvovo.dashi.live.room.LiveRoomManager;
import com.lanvovo.dashi.live.room.LiveRoomViewModel;
import com.lanvovo.dashi.live.room.model.ApplyCallCursorModel;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.user.LoginStateModel;
import com.lanvovo.dashi.live.room.ui.fragment.LiveOverFragment;
import com.lanvovo.dashi.live.room.user.RoomUserViewModel;
import com.lanvovo.dashi.livestream.LiveStreamManager;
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

import java.util.List;
import java.util.function.Consumer;

/**
 * The room data and events behind {@link RoomComponentHost} and {@link BaseRoomComponent}: data is read from
 * {@link LiveRoomDataManager} (whose view model sends the state changes here), a login change goes to the host's
 * login reaction and a microphone event to the current-question panel. The room's IM events that the data store
 * delivers under its own names go on to the components under the {@link RoomEventListener} names (popularity,
 * reward coins, freeze); a live-over opens the live-over page over the room.
 */
final class RoomInfoHolder {

    /**
     * Last popularity model seen by onRoomPopularity; null until the first one arrives.
     */
    private static IMRoomPopularityModel popularity;

    /**
     * Last value given to onMicEnabledChanged; null until then.
     */
    private static Boolean micFlag;

    private RoomInfoHolder() {
    }

    /**
     * Fetched on each call, so the helpers always use the manager's current view model.
     */
    private static LiveRoomViewModel viewModel() {
        return LiveRoomDataManager.getInstance().getLiveRoomViewModel();
    }

    /**
     * Returns the cache rather than the view model; see onRoomPopularity.
     */
    static IMRoomPopularityModel getRoomPopularity(ComponentDataBridge host) {
        return popularity;
    }

    /**
     * The current value held by the view model, which may be null.
     */
    static RoomInformationModel getRoomInformation(ComponentDataBridge host) {
        return viewModel().getRoomInformationLiveData();
    }

    static UserRoleEnum getUserRole(ComponentDataBridge host) {
        // A null role info gives a null role.
        UserRoleInfo role = viewModel().getUserRoleLiveData();
        return role == null ? null : role.getRole();
    }

    static UserViewModel getUserViewModel(ComponentDataBridge host) {
        return LiveRoomDataManager.getInstance().getUserViewModel();
    }

    static LiveRoomViewModel getLiveRoomViewModel(ComponentDataBridge host) {
        return viewModel();
    }

    /**
     * No room information gives a null room info instead of an exception.
     */
    static IMRoomInfoModel getRoomInfo(ComponentDataBridge host) {
        RoomInformationModel information = viewModel().getRoomInformationLiveData();
        return information == null ? null : information.getRoomInfo();
    }

    static RoomModeEnum getRoomMode(ComponentDataBridge host) {
        return viewModel().getRoomMode();
    }

    static UserRoleInfo getRoomStatus(ComponentDataBridge host) {
        return viewModel().getUserRoleLiveData();
    }

    static LiveRoomDataManager getDataStore(ComponentDataBridge host) {
        return LiveRoomDataManager.getInstance();
    }

    static RoomUserViewModel getRoomUserViewModel(ComponentDataBridge host) {
        return LiveRoomDataManager.getInstance().getRoomUserViewModel();
    }

    /** Muted while the microphone is off. */
    static Boolean getMuteState(ComponentDataBridge host) {
        // An open mic gives false and a closed mic gives true; the value is read live from the
        // engine, not from micFlag.
        return !LiveStreamManager.getInstance().getAvEngineService().isMicOpen();
    }

    static IMSendUserModel getSendUser(ComponentDataBridge host) {
        return viewModel().getCurrentUserLiveData();
    }

    static void refreshRoomData(ComponentDataBridge host) {
        // Pushes the current room information back into the bridge's own change callback, even
        // when it is null.
        host.onRoomInformationChanged(viewModel().getRoomInformationLiveData());
    }

    /** Hands an event to every component of the room that takes the room's events. */
    private static void forEachListener(ComponentDataBridge host, Consumer<RoomEventListener> event) {
        // Bridges other than RoomComponentHost, and a host whose component map is null, get no
        // events at all.
        if (host instanceof RoomComponentHost && ((RoomComponentHost) host).getComponents() != null) {
            // Components are visited in the map's value order; those that do not implement
            // RoomEventListener are skipped.
            for (Object component : ((RoomComponentHost) host).getComponents().values()) {
                if (component instanceof RoomEventListener) {
                    event.accept((RoomEventListener) component);
                }
            }
        }
    }

    static void onRewardCoinList(ComponentDataBridge host, List<IMUserRewardCoinModel> rewardCoinList) {
        // Every listener gets the same list object.
        forEachListener(host, listener -> listener.onRewardCoins(rewardCoinList));
    }

    static void onMicEnabledChanged(ComponentDataBridge host, Boolean micEnabled) {
        // The flag is only cached; no component is told about it here.
        micFlag = micEnabled;
    }

    static void onCountChanged(ComponentDataBridge host, Integer count) {
    }

    static void onDurationChanged(ComponentDataBridge host, Long duration) {
    }

    static void onRoomModeChanged(ComponentDataBridge host, RoomModeEnum roomMode) {
    }

    static void onUserRoleInfoChanged(ComponentDataBridge host, UserRoleInfo userRole) {
    }

    static void onApplyCallCursorChanged(ComponentDataBridge host, ApplyCallCursorModel applyCallCursor) {
    }

    static void onSeatInvite(ComponentDataBridge host, RoomComponentHost componentHost) {
    }

    static void onLoginStateChanged(ComponentDataBridge host, LoginStateModel loginStateModel) {
        // Routes the login change back to the bridge's own callback, so an override there reacts
        // to it.
        host.onLoginStateChanged(loginStateModel);
    }

    /** A microphone event of a seated user goes to the current-question panel. */
    static void onControlMic(ComponentDataBridge host, IMControlmicModel model) {
        // Without a current-question component, the microphone event is dropped.
        if (host instanceof RoomComponentHost && ((RoomComponentHost) host).getCurrentQuestionComponent() != null) {
            ((RoomComponentHost) host).getCurrentQuestionComponent().onShareMicState(model);
        }
    }

    /**
     * The live is over: the live-over page (the host and his FM) opens over the room. It has no route of its
     * own, so the room adds it when the router reports the path lost.
     */
    static void onOverLive(ComponentDataBridge host, IMOverLiveModel model) {
        // Without a RoomComponentHost whose context is a FragmentActivity the event is ignored,
        // since the fallback fragment needs that activity.
        if (!(host instanceof RoomComponentHost) || !(((RoomComponentHost) host).getContext() instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) ((RoomComponentHost) host).getContext();
        // The room info is read through the view model at the moment the live ends.
        IMRoomInfoModel roomInfo = getRoomInfo(host);
        // Any missing link, whether the room info or the host info, counts as not following.
        boolean followHost = roomInfo != null && roomInfo.getHostInfo() != null && roomInfo.getHostInfo().isFollow();
        // The room info, the over model and the follow state go to the router; the postcard extras
        // it builds are reused by the fallback fragment.
        LiveRouter.openLiveOver(roomInfo, model, followHost, new NavigationCallback() {
            @Override
            public void onFound(Postcard postcard) {
            }

            @Override
            public void onLost(Postcard postcard) {
                // The fragment gets the postcard's extras as its arguments, so it reads the same
                // arguments that the route carries.
                LiveOverFragment over = new LiveOverFragment();
                over.setArguments(postcard.getExtras());
                // Added on top of android.R.id.content; commitAllowingStateLoss lets the commit go
                // through even after the activity has saved its state, in which case the
                // transaction can be lost on restore.
                activity.getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, over).commitAllowingStateLoss();
            }

            @Override
            public void onArrival(Postcard postcard) {
            }

            @Override
            public void onInterrupt(Postcard postcard) {
            }
        });
    }

    static void onPbStateUpdated(ComponentDataBridge host, IMPbStateUpdateModel model) {
    }

    static void onPbTimeUpdated(ComponentDataBridge host, IMPbTimeUpdateModel model) {
    }

    static void onRewardList(ComponentDataBridge host, IMRewardListModel model) {
    }

    static void onRoomPopularity(ComponentDataBridge host, IMRoomPopularityModel model) {
        // Cached before dispatching, so a listener that reads the popularity during the callback
        // sees the new model.
        popularity = model;
        forEachListener(host, listener -> listener.onPopularityUpdate(model));
    }

    static void onSendUser(ComponentDataBridge host, IMSendUserModel model) {
    }

    /** The live is frozen or restored. */
    static void onLiveStatusChanged(ComponentDataBridge host, LiveStatusEnum model) {
        // FREEZE maps to true; any other status, null included, maps to false, which means
        // restored.
        forEachListener(host, listener -> listener.onFreezeChanged(model == LiveStatusEnum.FREEZE));
    }

    static void onSpeakingChanged(ComponentDataBridge host, Boolean speaking) {
    }

    static void onAudienceCountChanged(ComponentDataBridge host, Integer audienceCount) {
    }

    static void onTimeChanged(ComponentDataBridge host, Long time) {
    }

    static void onStringEvent(ComponentDataBridge host, String event) {
    }

    // BaseRoomComponent's state getters and event defaults: the getters read the room data above;
    // an event does nothing unless a component overrides it.

    static IMRoomInfoModel dispatchGetRoomInfo(ComponentDataBridge c) { return getRoomInfo(c); }

    /**
     * Same value as dispatchGetRoomInfo; both read the room info from the current room
     * information.
     */
    static IMRoomInfoModel dispatchGetRoomInfoModel(ComponentDataBridge c) { return getRoomInfo(c); }

    /**
     * True from the audio room's onBindView until its onDestroy, as that activity sets it on
     * LiveRoomManager.
     */
    static boolean dispatchIsLiveStarted(ComponentDataBridge c) { return LiveRoomManager.getInstance().isRoomOpen(); }

    /** The last microphone flag the data store delivered. */
    static Boolean dispatchGetCachedFlag(ComponentDataBridge c) { return micFlag; }

    static IMSendUserModel dispatchGetSendUser(ComponentDataBridge c) { return getSendUser(c); }

    static LiveRoomViewModel dispatchGetLiveRoomViewModel(ComponentDataBridge c) { return viewModel(); }

    static RoomTypeEnum dispatchGetRoomType(ComponentDataBridge c) {
        // Example: isVideoRoom true gives VIDEO and false gives AUDIO; no other room type comes
        // from here.
        return LiveRoomManager.getInstance().isVideoRoom() ? RoomTypeEnum.VIDEO : RoomTypeEnum.AUDIO;
    }

    static RoomModeEnum dispatchGetRoomMode(ComponentDataBridge c) { return getRoomMode(c); }

    static UserViewModel dispatchGetUserViewModel(ComponentDataBridge c) { return getUserViewModel(c); }

    static UserRoleEnum dispatchGetUserRole(ComponentDataBridge c) { return getUserRole(c); }

    /**
     * Same cache as getRoomPopularity, null before the first popularity event.
     */
    static IMRoomPopularityModel dispatchGetPopularity(ComponentDataBridge c) { return popularity; }

    static RoomUserViewModel dispatchGetRoomUserViewModel(ComponentDataBridge c) { return getRoomUserViewModel(c); }

    static LiveRoomManager dispatchGetRoomManager(ComponentDataBridge c) { return LiveRoomManager.getInstance(); }

    static void dispatchOverLive(ComponentDataBridge c, IMOverLiveModel m) { }

    static void dispatchLoginStateChanged(ComponentDataBridge c, LoginStateModel m) { }

    static void dispatchRoomReset(ComponentDataBridge c) { }

    static void dispatchFreezeChanged(ComponentDataBridge c, boolean state) { }

    static void dispatchPopularityUpdate(ComponentDataBridge c, IMRoomPopularityModel m) { }

    static void dispatchTimeUpdate(ComponentDataBridge c, IMPbTimeUpdateModel m) { }

    static void dispatchCountUpdate(ComponentDataBridge c, Integer count) { }

    static void dispatchStateUpdate(ComponentDataBridge c, IMPbStateUpdateModel m) { }

    static void dispatchComponentAttached(ComponentDataBridge c, RoomBaseComponent component) { }

    static void dispatchRoomInfoUpdate(ComponentDataBridge c, RoomInformationModel m) { }

    static void dispatchLiveStatusChanged(ComponentDataBridge c, LiveStatusEnum status) { }

    static void dispatchRewardCoins(ComponentDataBridge c, List<IMUserRewardCoinModel> coins) { }

    static void dispatchRoomTypeChanged(ComponentDataBridge c, RoomTypeEnum type) { }

    static void dispatchAudioEnabled(ComponentDataBridge c, Boolean isOn) { }

    static void dispatchControlMic(ComponentDataBridge c, IMControlmicModel m) { }

    static void dispatchVideoEnabled(ComponentDataBridge c, Boolean isOn) { }

    static void dispatchRewardList(ComponentDataBridge c, IMRewardListModel m) { }

    static void dispatchMessage(ComponentDataBridge c, String message) { }

    static void dispatchRoomModeChanged(ComponentDataBridge c, RoomModeEnum mode) { }

    static void dispatchTimestamp(ComponentDataBridge c, Long timestamp) { }

    static void dispatchLoginStateUpdated(ComponentDataBridge c, LoginStateModel m) { }

    static void dispatchRoomEnter(ComponentDataBridge c) { }

    static void dispatchRoomExit(ComponentDataBridge c) { }

    static void dispatchApplyCallCursor(ComponentDataBridge c, ApplyCallCursorModel m) { }

    static void dispatchSendUser(ComponentDataBridge c, IMSendUserModel m) { }

    static void dispatchPendingCount(ComponentDataBridge c, Integer count) { }

    static void dispatchDurationChanged(ComponentDataBridge c, Long duration) { }
}
