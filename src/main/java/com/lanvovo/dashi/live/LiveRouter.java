/*
 * Routes the live module's screens by packing arguments into a Bundle under fixed "extra_*" keys
 * and passing it to RouterHelper with a route path, either plainly, for a result, or as a
 * DialogFragment shown on the caller's fragment manager. When the audio-room setting is off,
 * goToLive and openLiveOver broadcast an action carrying the same bundle instead of navigating.
 * Leaving a room reads shared room state from LiveRoomDataManager's view model. It then reports
 * the leave, withdraws any pending seat application, quits the IM room and leaves the audio engine
 * room, in that order.
 */
package com.lanvovo.dashi.live;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.lanvovo.dashi.live.enums.UserManagerTypeEnum;
import com.lanvovo.dashi.live.room.LiveRoomDataManager;
import com.lanvovo.dashi.live.room.bazi.enums.AnalyzeTypeEnum;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.model.SeatUpUserProfileModel;
import com.lanvovo.dashi.live.room.util.LiveRoomHelper;
import com.lanvovo.dashi.livestream.LiveStreamManager;
import com.lanvovo.dashi.livestream.audioengine.AVEngineService;
import com.lanvovo.dashi.livestream.im.IMRoomHelper;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.lanvovo.dashi.livestream.model.IMOverLiveModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.HomeSubTypeEnum;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.login.AppSettings;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.PermissionHelper;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.RxTransformers;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;

import io.reactivex.Observable;
import oms.mmc.permissionsutil.PermissionRationale;
import oms.mmc.permissionsutil.PermissionUtil;

/**
 * <p> 直播模块 提供相关路由 <p>
 */
public class LiveRouter {
    /**
     * Passed unchanged as the first argument of takeUserKickOutSeatQueue in kickOutFromSeatQueue.
     */
    private static String className = "com.lanvovo.dashi.live.Wwwwwwwwwwwwwwwwwwwwwwwwwww";

    public static void openMyLive() {
        RouterHelper.navigate("/live/my_live");
    }

    public static void showRoomUser(BaseLingJiActivity activity, IMRoomInfoModel roomInfoModel) {
        showRoomUserWithType(activity, roomInfoModel, UserManagerTypeEnum.ROOM_USER);
    }

    /**
     * The route must resolve to a DialogFragment instance for the cast and the show call to work;
     * the room info and manager type are passed as serializable extras.
     */
    public static void showRoomUserWithType(BaseLingJiActivity activity, IMRoomInfoModel roomInfoModel, UserManagerTypeEnum type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_room_info", roomInfoModel);
        bundle.putSerializable("extra_user_manager_type", type);
        DialogFragment dialogFragment = (DialogFragment) RouterHelper.navigate("/live/room_user", bundle);
        dialogFragment.show(activity.getSupportFragmentManager(), "routerRoomUser");
    }

    /**
     * Same dialog pattern as showRoomUserWithType, with the two ids stored as serializable strings
     * under "extra_l_id" and "extra_live_id".
     */
    public static void showNewUser(BaseLingJiActivity activity, String lId, String liveId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_l_id", lId);
        bundle.putSerializable("extra_live_id", liveId);
        DialogFragment dialogFragment = (DialogFragment) RouterHelper.navigate("/live/new_user", bundle);
        dialogFragment.show(activity.getSupportFragmentManager(), "routerNewUser");
    }

    /**
     * With the audio room enabled, this opens "/live/audio_room" directly. Otherwise it broadcasts
     * "action_go_live_fragment" with the live info first. Then, only if "/homes/main" yields a
     * HomeService, it switches home to the RECOMMEND sub-type.
     */
    public static void goToLive(LiveInfoModel liveInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_live_info", liveInfo);
        if ((AppSettings.getInstance()).isAudioRoomEnabled()) {
            RouterHelper.navigate("/live/audio_room", bundle);
        } else {
            Intent intent = new Intent();
            intent.putExtras(bundle);
            BroadcastHelper.sendAction("action_go_live_fragment", intent);
            HomeService homeService = (HomeService) RouterHelper.navigate("/homes/main");
            if (homeService != null) {
                homeService.routerHomeRecommend(HomeSubTypeEnum.RECOMMEND, null);
            }
        }
    }

    /**
     * A null liveInfo does nothing, and a null activity skips the permission check entirely. If
     * RECORD_AUDIO is already held, the method navigates at once. Otherwise it requests the
     * permission, and only a granted emission continues to goToLive, so a denial leaves the user
     * where they are.
     */
    public static void startLiveWithPermission(FragmentActivity activity, LiveInfoModel liveInfo) {
        if (liveInfo == null) {
            return;
        }

        if (activity == null) {
            goToLive(liveInfo);
        } else {
            PermissionHelper.PermissionRequester permissionRequester = new PermissionHelper.PermissionRequester();
            // The rationale is built before the permission check but is only used on the request
            // path.
            PermissionRationale.Rationale[] rationaleArray = new PermissionRationale.Rationale[]{
                    new PermissionRationale.Rationale(activity, R.string.live_permission_record_audio_tip,
                            R.string.live_permission_record_audio_denied_tip)
            };

            if (PermissionUtil.hasPermission(activity, Manifest.permission.RECORD_AUDIO)) {
                goToLive(liveInfo);
            } else {
                // The subscription is bound to the activity's lifecycle through
                // RxSchedulers.bindLifecycle.
                permissionRequester
                        .requestEach(activity, new String[]{
                                Manifest.permission.RECORD_AUDIO
                        }, rationaleArray)
                        .compose(RxSchedulers.bindLifecycle(activity))
                        .subscribe(
                                permission -> {
                                    if (permission.isGranted()) {
                                        goToLive(liveInfo);
                                    }
                                }
                        );
            }
        }
    }
    
    /**
     * Every argument becomes a string or boolean extra for "/live/live_up_apply_for", and the page
     * is opened for a result under the caller's requestCode.
     */
    public static void openLiveUpApply(Activity activity,
                                       String liveApplyId,
                                       String uId,
                                       String lId,
                                       String liveId,
                                       String theme,
                                       String question,
                                       boolean isTarotChecked,
                                       int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_live_apply_id", liveApplyId);
        bundle.putString("extra_l_id", lId);
        bundle.putString("extra_u_id", uId);
        bundle.putString("extra_live_id", liveId);
        bundle.putString("extra_live_theme", theme);
        bundle.putString("extra_live_question", question);
        bundle.putBoolean("extra_live_is_tarot", isTarotChecked);
        RouterHelper.navigateForResult(activity, "/live/live_up_apply_for", requestCode, bundle);
    }

    public static void openRoomServer(Activity activity, String roomId, String id, String serverId, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_room_id", roomId);
        bundle.putString("extra_id", id);
        bundle.putString("extra_server_id", serverId);
        RouterHelper.navigateForResult(activity, "/live/room_server", requestCode, bundle);
    }

    /**
     * Passes -1 as the request code, so the "extra_has_send" flag is left out of the bundle.
     */
    public static void openBazi(Activity activity, int genderCode, long birthday, AnalyzeTypeEnum analyze) {
        openBaziWithRequestCode(activity, genderCode, birthday, analyze, -1);
    }

    public static void openBaziWithRequestCode(Activity activity, int genderCode, long birthday, AnalyzeTypeEnum analyze, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_gender", genderCode);
        bundle.putLong("extra_birthday", birthday);
        bundle.putSerializable("extra_analyze_type", analyze);
        // Any request code other than -1 marks the bundle with "extra_has_send". For example, 100
        // adds the flag, while -1 leaves it absent.
        if (requestCode != -1) {
            bundle.putBoolean("extra_has_send", true);
        }
        RouterHelper.navigateForResult(activity, "/live/live_bazi", requestCode, bundle);
    }

    /**
     * A null roomInfo returns without any navigation, while a null overLiveModel is stored as is.
     * The callback is only handed to the router on the audio-room path; the broadcast path ignores
     * it.
     */
    public static void openLiveOver(IMRoomInfoModel roomInfo, IMOverLiveModel overLiveModel, boolean isFollowHost, NavigationCallback callback) {
        if (roomInfo == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_room_info", roomInfo);
        bundle.putSerializable("extra_over_live_info", overLiveModel);
        bundle.putBoolean("extra_follow_host", isFollowHost);
        if ((AppSettings.getInstance()).isAudioRoomEnabled()) {
            // The component data store listener is detached before navigating to the over page.
            LiveRoomDataManager.getInstance().removeComponentDataStoreListener();
            RouterHelper.navigate("/live/over", bundle, callback);
        } else {
            Intent intent = new Intent();
            intent.putExtras(bundle);
            BroadcastHelper.sendAction("action_go_live_from_foreshow_over", intent);
        }
    }

    /**
     * @param roomId 直播间id
     * @return ret 操作结果
     * @des 退出直播间
     */
    public static Observable<Boolean> leaveRoom(String roomId) {
        // Without room information, this returns true at once and skips every cleanup step below.
        RoomInformationModel roomInformationModel = LiveRoomDataManager.getInstance().getLiveRoomViewModel()
                .getRoomInformationLiveData();
        if (roomInformationModel == null) {
            return Observable.just(true);
        }

        IMRoomInfoModel roomInfoModel = roomInformationModel.getRoomInfo();
        // Reports the leave using the room info's uid and id before any teardown happens.
        LiveRoomStats.notifyLeaveSeat(AppContextProvider.getInstance().getContext(), roomInfoModel.getUid(), roomInfoModel.getId());

        // Withdraws a pending seat-queue application before the IM room is quit.
        kickOutFromSeatQueue();

        AVEngineService avEngineService = LiveStreamManager.getInstance().getAvEngineService();
        // The IM room is quit before the engine leaves its room.
        IMRoomHelper.quitRoom(roomId);
        // blockingFirst waits on the calling thread for the engine's first result, so the returned
        // Observable already holds that value.
        boolean leaveRoomOnly = avEngineService.leaveRoom().blockingFirst();
        return Observable.just(leaveRoomOnly);
    }

    public static void kickOutFromSeatQueue() {
        // The room info is only read when there is an apply id to withdraw.
        IMRoomInfoModel roomInfoModel = LiveRoomHelper.getRoomInformation();
        LiveRoomDataManager liveRoomDataManager = LiveRoomDataManager.getInstance();
        String applyId = getCurrentUserApplyId(liveRoomDataManager);
        if (!TextUtils.isEmpty(applyId)) {
            // The request runs via ioToMain, and its result is discarded by an empty consumer.
            liveRoomDataManager.getLiveRoomViewModel()
                    .takeUserKickOutSeatQueue(className, roomInfoModel.getId(), roomInfoModel.getLiveId(), applyId,false)
                    .compose(RxTransformers.ioToMain())
                    .subscribe(RxViews.emptyConsumer());
        }
    }

    /**
     * Returns the current user's apply id only when the user is queued but not seated. For
     * example, a seated user gets null even if also queued. A queued user with apply id "a1" gets
     * "a1". A queued user with an empty apply id gets null. A missing seat list or current user
     * also gives null.
     */
    public static String getCurrentUserApplyId(LiveRoomDataManager liveRoomDataManager) {
        IMSeatListModel seatList = liveRoomDataManager.getLiveRoomViewModel().getRoomInformationLiveData().getSeatList();
        IMSendUserModel currentUser = liveRoomDataManager.getLiveRoomViewModel().getCurrentUserLiveData();

        // 若在座位在，则不需要了
        if (seatList != null && seatList.getSitUserList() != null && currentUser != null) {
            for (IMOutSitModel imOutSitModel : seatList.getSitUserList()) {
                // Comparison calls equals on the list entry's uid, and any match means the user
                // already holds a seat.
                if (imOutSitModel.getUid().equals(currentUser.getUid())) {
                    return null;
                }
            }
        }

        // 队列里如果有就要踢走再说吧
        String applyId = null;
        boolean hasUserInSeatQueue = false;
        if (seatList != null && seatList.getList() != null && currentUser != null) {
            // Only the first queue entry whose uid matches is used.
            for (IMOutSitModel imOutSitModel : seatList.getList()) {
                if (imOutSitModel.getUid().equals(currentUser.getUid())) {
                    applyId = imOutSitModel.getApplyId();
                    hasUserInSeatQueue = true;
                    break;
                }
            }
        }

        // Both checks are needed, since a matched entry can still carry a null or empty apply id.
        return hasUserInSeatQueue && !TextUtils.isEmpty(applyId) ? applyId : null;
    }


    /**
     * Uses the fixed request code 345, so result handling for this page must check for that value.
     */
    public static void openTarotDetail(BaseLingJiActivity activity, SeatUpUserProfileModel seatUpUserProfileModel) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_apply_seat_info", seatUpUserProfileModel);
        RouterHelper.navigateForResult(activity, "/live/tarot_detail", 345, bundle);
    }

}
