/*
 * Models the envelope of a live-room custom IM message: a type string naming the message kind and
 * a data payload of caller-chosen type T, both mapped to JSON keys by Gson. The class only stores
 * and returns these two values. The many string constants list type values, but nothing here
 * compares type against them, so matching a message to a constant happens in callers. The nested
 * VocInstruct class groups a further set of type values under its own name.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization of a wrapper succeeds only when the data object is itself Serializable or
 * null, because the field of type T is written with it. With Gson, T is erased at runtime, so
 * reading a wrapper needs the full generic type, for example one built with TypeToken; with only
 * the raw class, data comes back as Gson's generic map or list types.
 */
public class IMCustomInfoWrapper<T> implements Serializable {

    /**
     * Basic content kinds; note that the value for images is img, not image.
     */
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_IMAGE = "img";
    public static final String TYPE_SOUND = "sound";
    /**
     * 付费连麦结束
     */
    public static final String TYPE_CONNECT_END = "paid_connect_end";

    public static final String TYPE_CONTROL_CAMERA = "control_camera";

    public static final String TYPE_CONTROL_MIC = "control_mic";

    public static final String TYPE_LABA_MSG = "laba_msg";

    public static final String TYPE_LIVE_FREEZE = "live_freeze";

    public static final String TYPE_LIVE_OVER = "live_over";

    public static final String TYPE_LIVE_RESTORE = "live_restore";

    public static final String TYPE_TOATS_MSG = "toats_msg";

    /**
     * 跳转连麦位
     */
    public static final String TYPE_SEAT_LIST = "seat_list";

    /**
     * 关注用户
     */
    public static final String TYPE_FOLLOW_USER = "follow_user";
    /**
     * 用户发送指定用户
     */
    public static final String TYPE_SEND_USER = "send_user";

    /**
     * 指定用户回复
     */
    public static final String TYPE_TO_USER = "to_user";

    /**
     * 暖心值工具
     */
    public static final String WARM_HEART_TOOLS = "warm_heart";

    /**
     * 工具排行
     */
    public static final String WARM_HEART_RANK = "warm_heart_rank";

    public static final String TYPE_REWARD_LIST = "reward_list";

    public static final String EXP_NOTICE = "exp_notice";

    /**
     * The name says ROOM_POPULARITY but the value carried in the message is live_popularity.
     */
    public static final String TYPE_ROOM_POPULARITY = "live_popularity";

    public static final String TYPE_PB_REFRESH = "pb_refresh";

    public static final String TYPE_PB_STATE_UPDATE = "pb_state_update";

    /**
     * 帧动画更新
     */
    public static final String TYPE_PB_FRAME_UPDATE = "pb_frame_update";

    /**
     * 倒计时更新
     */
    public static final String TYPE_PB_TIME_UPDATE = "pb_time_update";

    /**
     * 语音包购买成功
     */
    public static final String VOC_PACKAGE_BUY_SUCCESS = "voc_package_buy_success";

    public static final String TYPE_BAZI_CARD = "bazi_card";


    /**
     * 购物车弹窗
     */
    public static final String TYPE_SHOPPINGCART_POPUP = "shoppingcart_popup";

    /**
     * 序列号
     */
    private static final long serialVersionUID = -1987095715349330657L;

    /**
     * 直播通用消息协议 type 开放类型
     */
    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Gson leaves this null when the JSON has no data key, and type likewise stays null without a
     * type key.
     */
    @SerializedName("data")
    @Expose
    private T data;

    /**
     * Returns the held reference itself, so changes made to the returned object show in this
     * wrapper.
     */
    public T getData() {
        return data;
    }

    /**
     * May be null for a message without a type key; comparing as CONSTANT.equals(getType()) avoids
     * a NullPointerException.
     */
    public String getType() {
        return type;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * 直播间服务预约
     */
    public static final String TYPE_LIVE_SERVICE_RESERVATION = "live_service_reservation";

    /**
     * This and GROUP_DYNAMIC carry no TYPE_ prefix in their names, unlike TYPE_GROUP_LOCAL_VIDEO;
     * callers match on the value, not the name.
     */
    public static final String GROUP_ANNOUNCEMENT = "group_announcement";
    /**
     * 直播动态
     */
    public static final String GROUP_DYNAMIC = "group_dynamic";
    /**
     * 直播间视频
     */
    public static final String TYPE_GROUP_LOCAL_VIDEO = "group_local_video";

    /**
     * The year is part of the value, so this matches only messages carrying exactly
     * live_activity_2021.
     */
    public static final String TYPE_LIVE_ACTIVITY_2021 = "live_activity_2021";
    /**
     * 直播电台
     */
    public static final String TYPE_GROUP_FM = "group_fm";
    /**
     * 直播用户邀请上麦
     */
    public static final String TYPE_INVITE_SIT = "invite_sit";
    /**
     * 主持人主动下麦
     */
    public static final String TYPE_OUT_SIT = "out_sit";
    /**
     * 主持人推荐提问
     */
    public static final String TYPE_RECOMMEND_ASK = "recommend_ask";

    public static final String TYPE_SERVER_CARD = "server_card";
    /**
     * 频道广播
     */
    public static final String TYPE_CHANNEL_BROADCAST = "channel_broadcast";
    /**
     * 系统全局广播
     */
    public static final String TYPE_SYSTEM_BROADCAST = "system_broadcast";

    /**
     * user_reward and user_reward_coin are separate values; an exact equals check keeps them
     * apart, while a startsWith check on user_reward would match both.
     */
    public static final String TYPE_USER_REWARD = "user_reward";

    public static final String TYPE_USER_REWARD_COIN = "user_reward_coin";

    public static final String TYPE_REWARD_CARD = "reward_card";
    /**
     * IM 拉取最新用户币
     */
    public static final String TYPE_COIN_REFRESH = "coin_refresh";
    /**
     * 踢人退出
     */
    public static final String TYPE_KICK_OUT = "kick_out";
    /**
     * 购买服务成功信息
     */
    public static final String TYPE_USER_BUY_SERVER = "user_buy_server";
    /**
     * 用户升级
     */
    public static final String USER_LEVEL_UP = "user_level_up";
    /**
     * 加群成功
     */
    public static final String GROUP_JOIN_SUCCESS = "group_join_success";
    /**
     * 星星
     */
    public static final String STAR_REFRESH = "star_refresh";
    /**
     * 抽奖
     */
    public static final String LOTTERY = "vote_prize";
    /**
     * 进入通知
     */
    public static final String TYPE_ENTER_TIP = "enter_tip";
    /**
     * 离开通知
     */
    public static final String TYPE_QUIT_TIP = "quit_tip";
    /**
     * 生成分享
     */
    public static final String TYPE_SHARE_CARD = "newyear_share_card_2021";
    /**
     * 直播分享
     */
    public static final String TYPE_LIVE_SHARE = "live_share";
    /**
     * 推荐直播间
     */
    public static final String TYPE_SPECIFY_CATEGORY = "specify_category";

    /**
     * The name TYPE_VIDEO_MESSAGE maps to the value class_video_message.
     */
    public static final String TYPE_VIDEO_MESSAGE = "class_video_message";
    /**
     * 设为管理员
     */
    public static final String SET_GROUP_ADMIN = "group_admin";
    /**
     * 禁言
     */
    public static final String SET_GROUP_FORBID = "group_forbid";
    /**
     * 修改房间信息
     */
    public static final String SET_GROUP_ROOM_INFO = "group_room_info";
    /**
     * 优惠券
     */
    public static final String TYPE_CLASS_COUPON = "class_coupon";

    /**
     * 免费连麦
     */
    public static final String TYPE_FREE_CONNECT = "free_connect";

    public static final String TYPE_MONEY_NOT_ENOUGH = "money_not_enough";
    /**
     * 直播间系统信息
     */
    public static final String TYPE_CLASS_SYSTEM_MESSAGE = "group_system_message";

    /**
     * 直播间提示消息
     */
    public static final String TYPE_ENTER_WARNING = "enter_warning";

    /**
     * 直播间卡片
     */
    public static final String TYPE_CLASS_CARD = "class_card";

    /**
     * The name says LIVE_COURSE but the value is course_card, just as TYPE_LIVE_GOODS below maps
     * to mall_card.
     */
    public static final String TYPE_LIVE_COURSE = "course_card";
    /**
     * 商品卡片
     */
    public static final String TYPE_LIVE_GOODS = "mall_card";

    /**
     * 直播间添加关注
     */
    public static final String TYPE_FOLLOW_CARD = "follow_card";
    /**
     * 直播动效推送
     */
    public static final String TYPE_BAZI_ANIMATION = "bazi_animation";
    /**
     * 富文本消息
     */
    public static final String TYPE_ATTRIBUTE_TEXT = "attribute_text";

    /**
     * 通知
     */
    public static final String TYPE_NOTIFICATION = "notification";

    public static final String TYPE_SPECIAL_REMIND = "special_remind";

    public static final String TYPE_ROOM_INFO = "room_info";

    /**
     * askroom_unread_num is a prefix of the value of TYPE_ASKROOM_UNREAD_NUM_USER_SIDE, so only an
     * exact comparison tells the two apart.
     */
    public static final String TYPE_ASKROOM_UNREAD_NUM = "askroom_unread_num";

    /**
     * IM 通用弹框
     */
    public static final String TYPE_ALERT_MSG = "alert_msg";

    /**
     * 用户/命理师未读消息数量[用户端]
     */
    public static final String TYPE_ASKROOM_UNREAD_NUM_USER_SIDE = "askroom_unread_num_user_side";

    /**
     * Keeps these instruction values in their own namespace, referenced as
     * IMCustomInfoWrapper.VocInstruct.NAME; being static, the class does not depend on T or on any
     * wrapper instance.
     */
    public static class VocInstruct {
        public static final String UP_VOC_INSTRUCT = "up_voc_instruct";

        /**
         * 引导用户打开指令连麦弹框
         */
        public static final String VOC_CONNECTED_INSTRUCT = "voc_connected_instruct";

        /**
         * This value contains connected_instruct just as VOC_CONNECTED_INSTRUCT does, so a
         * substring test for the shorter value would also match this one.
         */
        public static final String VOC_CREATE_CONNECTED_INSTRUCT = "voc_create_connected_instruct";

        public static final String USER_VOC_CALL_INSTRUCT = "user_voc_call_instruct";
    }

}
