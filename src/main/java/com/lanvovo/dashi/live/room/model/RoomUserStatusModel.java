/*
 * Maps one user's room status from JSON through Gson: base profile and room flags, role, queue
 * application and emotion test, each in its own object. Annotated fields take snake_case JSON
 * keys, while unannotated ones such as role and nickname use the field name as the key. The class
 * and each nested type implement Serializable, since Java serialization of the outer object needs
 * every non-transient field to be serializable too.
 */
package com.lanvovo.dashi.live.room.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.live.enums.UserRoleEnum;

import java.io.Serializable;

/**
 * 直播间里一个用户的状态
 */
public class RoomUserStatusModel implements Serializable {

    @SerializedName("base_info")
    private BaseInfoBean baseInfo;

    /** 用户在本房间的角色 */
    private UserRoleEnum role;

    /** 排麦申请的资料；没有申请时为 null */
    @SerializedName("apply_info")
    private SeatUpUserProfileModel applyInfo;

    @SerializedName("emotion_test")
    private EmotionTest emotionTest;

    public BaseInfoBean getBaseInfo() {
        return baseInfo;
    }

    /**
     * Returns the role field; Gson matches the JSON value to a UserRoleEnum constant and leaves
     * null for a value no constant matches.
     */
    public UserRoleEnum getUserRoleEnum() {
        return role;
    }

    public SeatUpUserProfileModel getApplyInfo() {
        return applyInfo;
    }

    public EmotionTest getEmotionTest() {
        return emotionTest;
    }

    /** 情绪测试（塔罗）：是否开放、牌是否已准备好 */
    public static class EmotionTest implements Serializable {
        /**
         * If emotion_test is absent, getEmotionTest returns null rather than an object with false
         * flags, so check for null before reading these.
         */
        @SerializedName("is_enabled")
        private boolean enabled;
        @SerializedName("is_ready")
        private boolean ready;

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isReady() {
            return ready;
        }
    }

    /** 用户的资料与在本房间的状态 */
    public static class BaseInfoBean implements Serializable {
        private String nickname;
        private String avatar;
        private int sex;
        /**
         * Booleans whose keys are missing stay false, so an absent key reads the same as an
         * explicit false.
         */
        @SerializedName("is_teacher")
        private boolean teacherType;
        @SerializedName("is_forbid")
        private boolean groupForbid;
        @SerializedName("is_room_manager")
        private boolean roomManager;
        @SerializedName("frame_image")
        private String frameImage;
        /**
         * These counts arrive as strings and are kept as given, with no parsing.
         */
        private String care;
        private String fans;
        private String like;
        private String integral;
        private String exp;
        private String point;
        @SerializedName("is_follow")
        private boolean followUser;
        @SerializedName("reward_week_position")
        private int rewardWeekPosition;
        @SerializedName("is_free_reward_gift")
        private boolean freeRewardGift;
        @SerializedName("level_image")
        private String levelImage;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getSex() {
            return sex;
        }

        public boolean isTeacherType() {
            return teacherType;
        }

        public boolean isGroupForbid() {
            return groupForbid;
        }

        public boolean isRoomManager() {
            return roomManager;
        }

        public String getFrameImage() {
            return frameImage;
        }

        public String getCare() {
            return care;
        }

        public String getFans() {
            return fans;
        }

        public String getLike() {
            return like;
        }

        public String getIntegral() {
            return integral;
        }

        public String getExp() {
            return exp;
        }

        public String getPoint() {
            return point;
        }

        public boolean isFollowUser() {
            return followUser;
        }

        public int getRewardWeekPosition() {
            return rewardWeekPosition;
        }

        public boolean isFreeRewardGift() {
            return freeRewardGift;
        }

        public String getLevelImage() {
            return levelImage;
        }
    }
}
