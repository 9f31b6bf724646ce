/*
 * Holds one room user as decoded from JSON by Gson, where each @SerializedName binds a JSON key to
 * a field, and nested objects decode into the four static nested classes. The helper predicates
 * turn the integer codes into booleans, such as isTeacher, online and isEnableCall, so callers do
 * not compare raw numbers. The class keeps no state beyond its own fields and needs no particular
 * call order: a value read before any set or decode is simply the Java default. All classes here
 * are Serializable, so a decoded instance can also travel through Java serialization.
 */
package com.lanvovo.dashi.websocket.model.response;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;

public class RoomUserModel implements Serializable {

    /**
     * A fixed UID keeps earlier serialized instances readable after compatible field changes;
     * changing it makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 329539106831840333L;

    /**
     * 用户类型，1普通用户，2老师，3销售
     */
    @SerializedName(value = "type", alternate = "user_type")
    private int userType;
    /**
     * 真实id
     */
    @SerializedName("id")
    private String id;

    /**
     * 头像
     */
    @SerializedName("avatar")
    private String avatar;
    /**
     * 昵称
     */
    @SerializedName("nickname")
    private String nickname;

    /**
     * 销售话术
     */
    @SerializedName("sales")
    private SaleModel sales;

    /**
     * 标签
     */
    @SerializedName("academic")
    private ArrayList<String> academic;

    /**
     * 老师的等级
     */
    @SerializedName("level")
    private int level;
    /**
     * 老师等级对应的图标
     */
    @SerializedName("level_image")
    private String levelImg;
    /**
     * Filled from "job_title" and null when the key is absent.
     */
    @SerializedName("job_title")
    private String jobTitle;

    /**
     * 老师的好评
     */
    @SerializedName("evaluate_total")
    private String evaluateTotal;
    /**
     * 老师工作年限
     */
    @SerializedName("year")
    private String workYear;
    /**
     * 老师最近的答案的数量
     */
    @SerializedName("answers")
    private int answerCount;
    /**
     * 老师分值（接单评分）
     */
    @SerializedName("score")
    private float score;
    /**
     * 推流状态，0未推流1推流中
     */
    @SerializedName("live_status")
    private int liveStatus;

    /**
     * 新手券信息
     */
    @SerializedName("newcomer_coupon_info")
    private CouponModel newcomerCouponInfo;
    /**
     * 语音通话每分钟价格
     */
    @SerializedName("voc_minute_price")
    private String vocMinutePrice;
    /**
     * 套餐最低价
     */
    @SerializedName("voc_package_min_price")
    private String vocPkgPrice;

    /**
     * 老师端接单功能开关；1:接单中，0:老师未开启接单
     */
    @SerializedName("teacher_status")
    @Expose
    private int teacherStatus;
    /**
     * 是否在线，0不在线，1在线
     */
    @SerializedName("online")
    private int online;
    /**
     * 是否在线，0不在线，1在线
     */
    @SerializedName("is_online")
    private int isOnline;
    /**
     * 语音通话权限，1可用，0不可用
     */
    @SerializedName("voc_status")
    private int vocStatus = -1;
    /**
     * 直播相关信息
     */
    @SerializedName("live_roominfo")
    private LiveRoominfoModel liveRoominfo;
    /**
     * 新手券是否未使用
     */
    @SerializedName("newcomer_coupon_unused")
    private boolean newcomerCouponUnused;

    /**
     * 新手券是否显示
     */
    @SerializedName("newcomer_coupon_ui")
    private boolean newcomerCouponUi;

    /**
     * 新手券是否领取过
     */
    @SerializedName("newcomer_coupon_receive")
    private boolean newcomerCouponReceive;

    /**
     * 当前用户是否关注
     */
    @SerializedName("is_follow")
    private boolean isFollow;

    /**
     * Read from "newcomer_over_time" as an int and left at 0 when absent.
     */
    @SerializedName("newcomer_over_time")
    private int newcomerOverTime;

    /**
     * 是否新用户
     */
    @SerializedName("is_new_user")
    private boolean isNewUser;

    /**
     * 在线接听总时间
     */
    @SerializedName("selling_time")
    private long sellingSecond;

    /**
     * 在线接听总时间
     */
    @SerializedName("selling_hours")
    private String sellingHours;

    /**
     * 用户权限
     */
    @SerializedName("permission")
    private RoomPerModel mRoomPermission;

    /**
     * 是否正在通话中
     */
    @SerializedName("is_call")
    private boolean isCalling;

    /**
     * 是否为第二天代答
     */
    @SerializedName("is_day2_dispatch")
    private boolean isDay2Dispatch;

    /**
     * Read from "free_gift"; false both when the key is absent and when it is false.
     */
    @SerializedName("free_gift")
    private boolean freeGift;

    /**
     * These account-status codes are separate from userType: here 1 means a normal account, while
     * userType 1 means an ordinary user.
     */
    public static final int USER_STATUS_FREEZE = 0; //冻结用户
    public static final int USER_STATUS_NORMAL = 1; //正常用户
    public static final int USER_STATUS_STOP = 2; //注销用户


    public ArrayList<String> getAcademic() {
        return academic;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getEvaluateTotal() {
        return evaluateTotal;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the raw "is_online" value, which is stored apart from "online"; online() looks only
     * at the latter.
     */
    public int getIsOnline() {
        return isOnline;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelImg() {
        return levelImg;
    }

    public LiveRoominfoModel getLiveRoominfo() {
        return liveRoominfo;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public RoomUserModel.CouponModel getNewcomerCouponInfo() {
        return newcomerCouponInfo;
    }

    public int getNewcomerOverTime() {
        return newcomerOverTime;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOnline() {
        return online;
    }

    /**
     * Stores the given reference as is, so later changes to that RoomPerModel show through this
     * model.
     */
    public void setRoomPermission(RoomPerModel mRoomPermission) {
        this.mRoomPermission = mRoomPermission;
    }

    /**
     * Null when the JSON had no "permission" object, so callers must check before reading flags.
     */
    public RoomPerModel getRoomPermission() {
        return mRoomPermission;
    }

    public SaleModel getSales() {
        return sales;
    }

    public float getScore() {
        return score;
    }

    public String getSellingHours() {
        return sellingHours;
    }

    public long getSellingSecond() {
        return sellingSecond;
    }

    public int getTeacherStatus() {
        return teacherStatus;
    }

    /**
     * Gson fills this from "type" or, failing that, from "user_type"; if both keys are present,
     * the last one read wins.
     */
    public int getUserType() {
        return userType;
    }

    public String getVocMinutePrice() {
        return vocMinutePrice;
    }

    public String getVocPkgPrice() {
        return vocPkgPrice;
    }

    /**
     * -1 means "voc_status" was absent, which differs from an explicit 0, though isEnableCall
     * treats both as false.
     */
    public int getVocStatus() {
        return vocStatus;
    }

    public String getWorkYear() {
        return workYear;
    }

    public boolean isCalling() {
        return isCalling;
    }

    public boolean isDay2Dispatch() {
        return isDay2Dispatch;
    }

    /**
     * True only for exactly 1: for example -1 (key absent) and 0 both give false.
     */
    public boolean isEnableCall() {
        return getVocStatus() == 1;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public boolean isFreeGift() {
        return freeGift;
    }

    /**
     * Reads "live_status" only; the nested liveRoominfo has its own status code, which this does
     * not consult.
     */
    public boolean isLiving() {
        return getLiveStatus() == 1;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public boolean isNewcomerCouponReceive() {
        return newcomerCouponReceive;
    }

    public boolean isNewcomerCouponUi() {
        return newcomerCouponUi;
    }

    public boolean isNewcomerCouponUnused() {
        return newcomerCouponUnused;
    }

    /**
     * Type 1, 2 and 3 map to isNormal, isTeacher and isSales; any other value, such as 0 from a
     * missing key, makes all three false.
     */
    public boolean isNormal() {
        return getUserType() == 1;
    }

    public boolean isSales() {
        return getUserType() == 3;
    }

    public boolean isTeacher() {
        return getUserType() == 2;
    }

    /**
     * Reads the field directly and gives the same result as getTeacherStatus() == 1.
     */
    public boolean isTeacherEnable() {
        return teacherStatus == 1;
    }

    /**
     * A payload that sends only "is_online" leaves this false, because it reads "online" alone.
     */
    public boolean online() {
        return getOnline() == 1;
    }

    public void setAcademic(ArrayList<String> academic) {
        this.academic = academic;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCalling(boolean calling) {
        isCalling = calling;
    }

    public void setDay2Dispatch(boolean day2Dispatch) {
        isDay2Dispatch = day2Dispatch;
    }

    public void setEvaluateTotal(String evaluateTotal) {
        this.evaluateTotal = evaluateTotal;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public void setFreeGift(boolean freeGift) {
        this.freeGift = freeGift;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    /**
     * Returns this so calls chain, as in setLevel(3).setLevelImg(url); only setLevel, setLevelImg
     * and setSales chain, the other setters return void.
     */
    public RoomUserModel setLevel(int level) {
        this.level = level;
        return this;
    }

    public RoomUserModel setLevelImg(String levelImg) {
        this.levelImg = levelImg;
        return this;
    }

    public void setLiveRoominfo(LiveRoominfoModel liveRoominfo) {
        this.liveRoominfo = liveRoominfo;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }

    public void setNewcomerCouponInfo(CouponModel newcomerCouponInfo) {
        this.newcomerCouponInfo = newcomerCouponInfo;
    }

    public void setNewcomerCouponReceive(boolean newcomerCouponReceive) {
        this.newcomerCouponReceive = newcomerCouponReceive;
    }

    public void setNewcomerCouponUi(boolean newcomerCouponUi) {
        this.newcomerCouponUi = newcomerCouponUi;
    }

    public void setNewcomerCouponUnused(boolean newcomerCouponUnused) {
        this.newcomerCouponUnused = newcomerCouponUnused;
    }

    public void setNewcomerOverTime(int newcomerOverTime) {
        this.newcomerOverTime = newcomerOverTime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    /**
     * Returns this so it can sit in the same chain as setLevel and setLevelImg.
     */
    public RoomUserModel setSales(SaleModel sales) {
        this.sales = sales;
        return this;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setSellingHours(String sellingHours) {
        this.sellingHours = sellingHours;
    }

    public void setSellingSecond(long sellingSecond) {
        this.sellingSecond = sellingSecond;
    }

    public void setTeacherStatus(int teacherStatus) {
        this.teacherStatus = teacherStatus;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setVocMinutePrice(String vocMinutePrice) {
        this.vocMinutePrice = vocMinutePrice;
    }

    public void setVocPkgPrice(String vocPkgPrice) {
        this.vocPkgPrice = vocPkgPrice;
    }

    /**
     * Passing -1 restores the "not sent" state that getVocStatus reports by default.
     */
    public void setVocStatus(int vocStatus) {
        this.vocStatus = vocStatus;
    }

    public void setWorkYear(String workYear) {
        this.workYear = workYear;
    }

    public static class CouponModel implements Serializable {
        private String amount;
        /**
         * Only this field is renamed; JSON "end_time" lands here.
         */
        @SerializedName("end_time")
        private long endTime;
        private long expired;
        /**
         * The JSON key is the field name itself, so renaming the field changes which key is read.
         */
        private String mininum;

        public String getAmount() {
            return amount;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getExpired() {
            return expired;
        }

        public String getMininum() {
            return mininum;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setExpired(long expired) {
            this.expired = expired;
        }

        public void setMininum(String mininum) {
            this.mininum = mininum;
        }
    }

    public static class LiveRoominfoModel implements Serializable {
        private static final long serialVersionUID = 2023025371343288795L;
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("im_group_id")
        @Expose
        private String imGroupId;
        @SerializedName("is_video")
        private int isVideo;
        @SerializedName("live_id")
        @Expose
        private String liveId;
        /**
         * 直播间人数
         */
        @SerializedName("online_num")
        @Expose
        private int onlineNum;
        /**
         * 是否在直播状态，0不在，1在
         */
        @SerializedName("status")
        @Expose
        private int status;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("uid")
        @Expose
        private String uid;

        public String getId() {
            return id;
        }

        public String getImGroupId() {
            return imGroupId;
        }

        public int getIsVideo() {
            return isVideo;
        }

        public String getLiveId() {
            return liveId;
        }

        public int getOnlineNum() {
            return onlineNum;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getUid() {
            return uid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImGroupId(String imGroupId) {
            this.imGroupId = imGroupId;
        }

        public void setIsVideo(int isVideo) {
            this.isVideo = isVideo;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }

        public void setOnlineNum(int onlineNum) {
            this.onlineNum = onlineNum;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * Each flag stays false when its key is missing, so an absent permission reads the same as a
     * denied one.
     */
    public static class RoomPerModel implements Serializable {
        private static final long serialVersionUID = 3576524031646997706L;
        @SerializedName("send_coupons")
        private boolean sendCoupon;
        @SerializedName("send_goods")
        private boolean sendGoods;
        @SerializedName("bazi_tool")
        private boolean baziTool;
        @SerializedName("tarot_tool")
        private boolean tarotTool;

        public boolean isBaziTool() {
            return baziTool;
        }

        public boolean isSendCoupon() {
            return sendCoupon;
        }

        public boolean isSendGoods() {
            return sendGoods;
        }

        public boolean isTarotTool() {
            return tarotTool;
        }

        public void setBaziTool(boolean baziTool) {
            this.baziTool = baziTool;
        }

        public void setSendCoupon(boolean sendCoupon) {
            this.sendCoupon = sendCoupon;
        }

        public void setSendGoods(boolean sendGoods) {
            this.sendGoods = sendGoods;
        }

        public void setTarotTool(boolean tarotTool) {
            this.tarotTool = tarotTool;
        }
    }

    /**
     * Amounts of text are kept as plain strings; nothing here parses or checks them.
     */
    public static class SaleModel implements Serializable {
        private static final long serialVersionUID = -6213970386547364585L;

        /**
         * The JSON key is "service", so this field does not follow its own name.
         */
        @SerializedName("service")
        @Expose
        private String serverName;
        @SerializedName("source")
        @Expose
        private String source;
        @SerializedName("teacher_name")
        @Expose
        private String teacherName;

        public String getServerName() {
            return serverName;
        }

        public String getSource() {
            return source;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setServerName(String serverName) {
            this.serverName = serverName;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }
    }
}
