package com.lanvovo.dashi.live.room.contract;

import com.lanvovo.dashi.live.LiveApi;
import com.lanvovo.dashi.live.room.model.RoomQuestionModel;
import com.lanvovo.dashi.live.room.util.LiveRoomHelper;
import com.lanvovo.dashi.live.room.ui.component.base.RoomBaseComponent;
import com.lanvovo.dashi.live.room.ui.dialog.UserProfileDialog;
import com.lanvovo.dashi.livestream.model.IMApplySeatWrapperModel;
import com.lanvovo.dashi.livestream.model.IMInviteSitModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

import io.reactivex.Observable;

/**
 * 房间 API 能力边界
 *
 * <p>负责约定直播间组件的接口调用能力，统一承载与房间服务器、问题列表、
 * 邀请上麦和用户资料相关的接口访问。
 */
public interface RoomApi extends RoomBaseComponent {

    /**
     * 获取直播间问题列表。
     *
     * @param roomId   房间 ID
     * @param useCache 是否使用缓存
     * @return 问题列表观察者
     */
    default Observable<RoomQuestionModel> loadRoomQuestions(String roomId, boolean useCache) {
        return unsupported("loadRoomQuestions");
    }

    /**
     * 获取直播间房间服务器信息。
     *
     * @param type         类型
     * @param liveId       直播间 ID
     * @param channel      频道
     * @param userAnswerId 用户答案 ID
     * @return 房间服务器观察者
     */
    default Observable<HttpModel> getRoomServer(Integer type, String liveId, String channel, String userAnswerId) {
        return unsupported("getRoomServer");
    }

    /**
     * 发送主播邀请上麦请求。
     *
     * @param model 数据
     * @return HTTP 观察者
     */
    default Observable<HttpModel<IMApplySeatWrapperModel>> inviteSeat(IMInviteSitModel model) {
        return seatUpUser(model);
    }

    /**
     * 发送用户申请上麦或取消申请上麦请求。
     *
     * @param liveId      直播间 ID
     * @param token       直播 token
     * @param reason      原因
     * @param cancelApply 取消申请
     * @return HTTP 观察者
     */
    default Observable<HttpModel> sendSeatRequest(String liveId, String token, String reason, boolean cancelApply) {
        return unsupported("sendSeatRequest");
    }

    /**
     * 离开座位。
     *
     * @return HTTP 观察者
     */
    default Observable<HttpModel> leaveSeat(String liveId) {
        return unsupported("leaveSeat");
    }

    /**
     * 关麦座位
     *
     * @return HTTP 观察者
     */
    default Observable<HttpModel> closeSeat(String liveId) {
        return unsupported("closeSeat");
    }

    /**
     * 静麦解除静麦座位
     *
     * @return HTTP 观察者
     */
    default Observable<HttpModel> muteSeat(String liveId, boolean mute) {
        return unsupported("muteSeat");
    }

    /**
     * 踢下麦接口
     *
     * @return HTTP 观察者
     */
    default Observable<HttpModel> kickSeat(String liveId) {
        return unsupported("kickSeat");
    }

    /**
     * 上锁
     *
     * @return HTTP 观察者
     */
    default Observable<HttpModel> lockSeat(String liveId) {
        return unsupported("lockSeat");
    }

    /**
     * 解锁
     *
     * @return HTTP 观察者
     */
    default Observable<HttpModel> unlockSeat(String liveId) {
        return unsupported("unlockSeat");
    }

    /**
     * 敏感词报警
     *
     * @param uid     用户 ID
     * @param content 举报的内容
     * @param liveId  房间id
     * @return HTTP 观察者
     */
    default Observable<HttpModel> reportSensitiveWord(String liveId,String uid,String content) {
        return unsupported("reportSensitiveWord");
    }

    /**
     * 上报敏感原句
     *
     * @param content 举报的内容
     * @return HTTP 观察者
     */
    default Observable<HttpModel> reportSensitiveSentence(String content) {
        return unsupported("reportSensitiveSentence");
    }

    /**
     * 加载直播间用户资料弹窗数据。
     *
     * @param uid    用户 ID
     * @param online 是否在线
     * @return 用户资料观察者
     */
    default Observable<UserProfileDialog.ProfileLoadResult> loadUserProfile(String uid, boolean online) {
        // uid may be an apply id; the result carries the user's own uid once the profile is found.
        return fetchSeatUpQuestion(uid, online).map(model -> new UserProfileDialog.ProfileLoadResult(
                model.getQuestionInfo() != null ? model.getQuestionInfo().getUid() : uid, model));
    }

    /**
     * 获取信息。
     *
     * @return HTTP 观察者
     */
    default Observable<HttpModel> getInfo(String uid) {
        return unsupported("getInfo");
    }

    /**
     * 设为房管
     *
     * @return HTTP 观察者
     */
    Observable<HttpModel> tooYoung(String report);

    /**
     * 黑名单
     *
     * @return HTTP 观察者
     */
    default Observable<HttpModel> blacklistUser(String report) {
        return unsupported("blacklistUser");
    }

    // 以下为直播间用户管理组件（UserOperationComponent）实现的请求

    /** 上麦用户的资料与问题 */
    Observable<RoomQuestionModel> fetchSeatUpQuestion(String uid, boolean isSpeaker);

    /** 用户下麦；seatId、seatName 为下麦原因，role 为操作者身份（speaker、admin、host） */
    Observable<HttpModel> leaveSeat2(Integer seatId, String seatName, String role, String uid);

    /** 麦上用户自己下麦 */
    Observable<HttpModel> leaveSpeakerSeat(String uid);

    /** 按当前用户的身份让 uid 下麦：老师与房管先选下麦原因 */
    Observable<HttpModel> leaveSeatByRole(String uid);

    /** 让被邀请的用户上麦 */
    Observable<HttpModel<IMApplySeatWrapperModel>> seatUpUser(IMInviteSitModel model);

    /** 移出麦序：老师与房管先确认 */
    Observable<HttpModel> kickOutSeatQueue(String queueId, String username, String uid, boolean speed);

    /** 移出麦序，不确认 */
    Observable<HttpModel> queueKickOutSeat(String uid, boolean speed);

    /** 移出麦序，总是先确认 */
    Observable<HttpModel> confirmKickOutSeatQueue(String queueId, String username, String uid);

    /** 置顶排麦 */
    Observable<HttpModel> jumpToTopSeat(String uid);

    /** 禁言 */
    Observable<HttpModel> forbidSpeak2(String uid);

    /** 解除禁言 */
    Observable<HttpModel> cancelForbidSpeak2(String uid);

    /** 踢出房间 */
    Observable<HttpModel> kickOutRoom2(String uid);

    /** 取消房管 */
    Observable<HttpModel> removeRoomManager2(String uid);

    /** 邀请上麦 */
    Observable<HttpModel> inviteUserSeatUp2(String userId);

    /** 上麦用户的资料弹窗 */
    Observable<UserProfileDialog.Result> buildSeatUpDialog(String uid, boolean isSpeaker);

    // 以下为麦位与用户请求（UserOperationHelper）所用的名字，交给上面的请求

    /** 查看排麦用户的资料 */
    default Observable<UserProfileDialog.ProfileLoadResult> checkSeatUp(String applyId, boolean inSeat) {
        return loadUserProfile(applyId, inSeat);
    }

    /** 取消麦位申请：按申请 id 移出麦序 */
    default Observable<HttpModel> cancelApply(String applyId) {
        return queueKickOutSeat(applyId, false);
    }

    /** 同意麦位申请：按申请 id 让其上麦 */
    default Observable<HttpModel> approveApply(String applyId) {
        IMInviteSitModel model = new IMInviteSitModel();
        model.setInviteUserId(applyId);
        return seatUpUser(model).map(result -> (HttpModel) result);
    }

    /** 当前用户申请麦位（进入麦序） */
    default Observable<HttpModel> submitSeatApply(String nickname, String avatar, String applyId, boolean speed) {
        IMRoomInfoModel room = LiveRoomHelper.getRoomInformation();
        return LiveApi.applySeat(AppContextProvider.getInstance().getContext(), "RoomApi", room.getId(),
                room.getLiveId(), LoginPrefs.getUserId(), nickname, avatar, applyId, speed);
    }

    /** 禁言 */
    default Observable<HttpModel> muteUser(String uid) {
        return forbidSpeak2(uid);
    }

    /** 解除禁言 */
    default Observable<HttpModel> unmuteUser(String uid) {
        return cancelForbidSpeak2(uid);
    }

    /** 踢出房间 */
    default Observable<HttpModel> kickUser(String uid) {
        return kickOutRoom2(uid);
    }

    /** 封禁麦位：按当前用户的身份让其下麦 */
    default Observable<HttpModel> forbidUser(String uid) {
        return leaveSeatByRole(uid);
    }

    /** 解除拉黑：被踢出房间的用户可以再上麦 */
    default Observable<HttpModel> unblockUser(String uid) {
        IMRoomInfoModel room = LiveRoomHelper.getRoomInformation();
        return LiveApi.cancelKickOutRoom(AppContextProvider.getInstance().getContext(), "RoomApi", room.getId(),
                room.getLiveId(), uid);
    }

    /** 程序里没有调用者、房间服务也没有对应请求的接口 */
    private static <T> Observable<T> unsupported(String name) {
        return Observable.error(new UnsupportedOperationException("RoomApi." + name));
    }
}
