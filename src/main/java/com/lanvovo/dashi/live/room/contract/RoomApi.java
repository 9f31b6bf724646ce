package com.lanvovo.dashi.live.room.contract;

import com.lanvovo.dashi.live.room.model.RoomQuestionModel;
import com.lanvovo.dashi.live.room.ui.component.base.RoomBaseComponent;
import com.lanvovo.dashi.live.room.ui.dialog.UserProfileDialog;
import com.lanvovo.dashi.livestream.model.IMApplySeatWrapperModel;
import com.lanvovo.dashi.livestream.model.IMInviteSitModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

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
    Observable<RoomQuestionModel> B(String roomId, boolean useCache);

    /**
     * 获取直播间房间服务器信息。
     *
     * @param type         类型
     * @param liveId       直播间 ID
     * @param channel      频道
     * @param userAnswerId 用户答案 ID
     * @return 房间服务器观察者
     */
    Observable<HttpModel> IIlll(Integer type, String liveId, String channel, String userAnswerId);

    /**
     * 发送主播邀请上麦请求。
     *
     * @param model 数据
     * @return HTTP 观察者
     */
    Observable<HttpModel<IMApplySeatWrapperModel>> inviteSeat(IMInviteSitModel model);

    /**
     * 发送用户申请上麦或取消申请上麦请求。
     *
     * @param liveId      直播间 ID
     * @param token       直播 token
     * @param reason      原因
     * @param cancelApply 取消申请
     * @return HTTP 观察者
     */
    Observable<HttpModel> sendSeatRequest(String liveId, String token, String reason, boolean cancelApply);

    /**
     * 离开座位。
     *
     * @return HTTP 观察者
     */
    Observable<HttpModel> leaveSeat(String liveId);

    /**
     * 关麦座位
     *
     * @return HTTP 观察者
     */
    Observable<HttpModel> closeSeat(String liveId);

    /**
     * 静麦解除静麦座位
     *
     * @return HTTP 观察者
     */
    Observable<HttpModel> muteSeat(String liveId, boolean mute);

    /**
     * 踢下麦接口
     *
     * @return HTTP 观察者
     */
    Observable<HttpModel> kickSeat(String liveId);

    /**
     * 上锁
     *
     * @return HTTP 观察者
     */
    Observable<HttpModel> lockSeat(String liveId);

    /**
     * 解锁
     *
     * @return HTTP 观察者
     */
    Observable<HttpModel> unlockSeat(String liveId);

    /**
     * 敏感词报警
     *
     * @param uid     用户 ID
     * @param content 举报的内容
     * @param liveId  房间id
     * @return HTTP 观察者
     */
    Observable<HttpModel> W(String liveId,String uid,String content);

    /**
     * 上报敏感原句
     *
     * @param content 举报的内容
     * @return HTTP 观察者
     */
    Observable<HttpModel> Xxx(String content);

    /**
     * 加载直播间用户资料弹窗数据。
     *
     * @param uid    用户 ID
     * @param online 是否在线
     * @return 用户资料观察者
     */
    Observable<UserProfileDialog.ProfileLoadResult> loadUserProfile(String uid, boolean online);

    /**
     * 获取信息。
     *
     * @return HTTP 观察者
     */
    Observable<HttpModel> getInfo(String uid);

    /**
     * 举报
     *
     * @return HTTP 观察者
     */
    Observable<HttpModel> tooYoung(String report);

    /**
     * 黑名单
     *
     * @return HTTP 观察者
     */
    Observable<HttpModel> y(String report);

}
