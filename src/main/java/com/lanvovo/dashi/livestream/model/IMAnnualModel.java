package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <pre>
 *     desc   : 年度 IM 接收通知
 * </pre>
 */
public class IMAnnualModel extends IIMBaseModel implements Serializable {

    /**
     * 新年活动
     */
    public static final String ACTIVITY_NEW_YEAR = "newyear";

    /**
     * 投票活动
     */
    public static final String ACTIVITY_VOTE = "vote";

    /**
     * 序列号
     */
    private static final long serialVersionUID = -1272485586909327065L;

    /**
     * 活动ID
     */
    @SerializedName(value = "activity_id")
    private String activityId;

    /**
     * 活动类型（newyear）
     */
    @SerializedName(value = "activity_type")
    private String activityType;

    /**
     * Primitive long, so this reads 0 when "down_at" is absent.
     */
    @SerializedName(value = "down_at")
    private long downAt;

    /**
     * 停留时长
     */
    private int duration;

    /**
     * Icon
     */
    @SerializedName(value = "icon")
    private String icon;

    /**
     * 是否接收
     */
    @SerializedName(value = "is_receive")
    private Boolean isReceive;

    /**
     * 活动ID
     *
     * @return 活动ID
     */
    public String getActivityId() {
        return activityId;
    }

    /**
     * 活动类型（newyear）
     *
     * @return 活动类型（newyear）
     */
    public String getActivityType() {
        return activityType;
    }

    public long getDownAt() {
        return downAt;
    }

    /**
     * 停留时长
     *
     * @return 停留时长
     */
    public int getDuration() {
        // The field has no @SerializedName, so Gson fills it from the key "duration". It is 0 when
        // the key is absent.
        return duration;
    }

    /**
     * Icon
     *
     * @return Icon
     */
    public String getIcon() {
        return icon;
    }

    /**
     * 是否接收
     *
     * @return 是否接收
     */
    public Boolean getReceive() {
        // Boxed Boolean, so this is null when "is_receive" is absent, which is distinct from
        // false. Unboxing it straight into a boolean throws on null.
        return isReceive;
    }

    /**
     * 是否为新年活动
     *
     * @return 是否为新年活动
     */
    public boolean isNewYearActivity() {
        // The constant is on the left, so a null activityType gives false instead of throwing.
        return ACTIVITY_NEW_YEAR.equals(activityType);
    }

    /**
     * 活动ID
     *
     * @param activityId 活动ID
     */
    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * 活动类型（newyear）
     *
     * @param activityType 活动类型（newyear）
     */
    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setDownAt(long downAt) {
        this.downAt = downAt;
    }

    /**
     * 停留时长
     *
     * @param duration 停留时长
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Icon
     *
     * @param icon Icon
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * 是否接收
     *
     * @param receive 是否接收
     */
    public void setReceive(Boolean receive) {
        isReceive = receive;
    }
}
