package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.dialog.popup.PopupInfo;
import com.lanvovo.dashi.live.room.model.RoomQuestionModel;
import com.lanvovo.dashi.live.room.ui.component.base.Component;
import com.lanvovo.dashi.livestream.model.IMApplySeatWrapperModel;
import com.lanvovo.dashi.livestream.model.IMInviteSitModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import io.reactivex.Observable;

/**
 * RoomApiService
 * 房间接口服务
 */
public interface RoomApiService extends Component {

    /**
     * requestEnterRoom
     *
     * @param roomId 房间ID
     * @return 请求结果
     */
    Observable<HttpModel> requestEnterRoom(String roomId);

    /**
     * requestLeaveRoom
     *
     * @param roomId 房间ID
     * @return 请求结果
     */
    Observable<HttpModel> requestLeaveRoom(String roomId);

    /**
     * requestCloseRoom
     *
     * @param roomId 房间ID
     * @return 请求结果
     */
    Observable<HttpModel> requestCloseRoom(String roomId);

    /**
     * requestSpeakOn
     *
     * @param roomId 房间ID
     * @return 请求结果
     */
    Observable<HttpModel> requestSpeakOn(String roomId);

    /**
     * requestSpeakOff
     *
     * @param roomId 房间ID
     * @return 请求结果
     */
    Observable<HttpModel> requestSpeakOff(String roomId);

    /**
     * requestKickSeat
     *
     * @param roomId 房间ID
     * @return 请求结果
     */
    Observable<HttpModel> requestKickSeat(String roomId);

    /**
     * requestLockSeat
     *
     * @param roomId 房间ID
     * @return 请求结果
     */
    Observable<HttpModel> requestLockSeat(String roomId);

    /**
     * requestUnlockSeat
     *
     * @param roomId 房间ID
     * @return 请求结果
     */
    Observable<HttpModel> requestUnlockSeat(String roomId);

    /**
     * requestSetAdmin
     *
     * @param roomId 房间ID
     * @return 请求结果
     */
    Observable<HttpModel> requestSetAdmin(String roomId);

    /**
     * requestQuestion
     *
     * @param roomId        房间ID
     * @param isAdmin       是否为管理员
     * @return 请求结果
     */
    Observable<RoomQuestionModel> requestQuestion(String roomId, boolean isAdmin);

    /**
     * requestPopup
     *
     * @param roomId        房间ID
     * @param isAdmin       是否为管理员
     * @return 请求结果
     */
    Observable<PopupInfo.Item> requestPopup(String roomId, boolean isAdmin);

    /**
     * requestSwitchMode
     *
     * @param roomId 房间ID
     * @return 请求结果
     */
    Observable<HttpModel> requestSwitchMode(String roomId, boolean anonymity);

    /**
     * requestInviteSeat
     *
     * @param body 邀请用户上麦参数
     * @return 请求结果
     */
    Observable<HttpModel<IMApplySeatWrapperModel>> requestInviteSeat(IMInviteSitModel body);

    /**
     *
     * 用户上下麦操作接口
     *
     * @param type      类型
     * @param specialId 场次（如沙龙ID）等信息
     * @param roomId    房间ID
     * @param reason    上麦理由
     * @return          请求结果
     */
    Observable<HttpModel> requestSeatAction(Integer type, String specialId, String roomId , String reason);

    /**
     *
     * 用户上下麦时更新该用户提交的信息接口
     *
     * @param roomId    房间ID
     * @param body      json 更新接口json格式传递
     * @param reason    上麦理由
     * @return          请求结果
     */
    Observable<HttpModel> requestSeatUpdate(String roomId , String body , String reason);

    /**
     *
     * 确定上麦或取消上麦（麦位同意或拒绝上麦）
     *
     * @param specialId 场次（如沙龙ID）等信息
     * @param roomId    房间ID
     * @param pics      图片
     * @param status    是否确认上麦
     * @return          请求结果
     */
    Observable<HttpModel> requestSeatConfirm(String specialId, String roomId, String pics , boolean status);

}
