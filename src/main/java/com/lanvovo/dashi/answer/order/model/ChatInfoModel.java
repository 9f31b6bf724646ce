/*
 * Holds one consulting-room order as Gson reads it from the backend. @SerializedName maps the
 * snake_case keys, and the unannotated status, user and address fields are read under their own
 * names. status is a plain int, and the helpers waitAnswer, isFinish, isEvaluate and isRejected
 * each compare it with one STATUS_ constant. So status 0 (STATUS_WAIT_PAY) or any unknown value
 * makes all four false. Price, pay time and service hour stay strings as received, while the two
 * time fields are longs.
 */
package com.lanvovo.dashi.answer.order.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.VipModel;

import java.io.Serializable;

/**
 * 咨询室订单：老师、服务、价格和状态。
 */
public class ChatInfoModel implements Serializable {
    /**
     * Fixed, so serialized copies stay readable after recompiling with changes that would
     * otherwise alter the computed id.
     */
    private static final long serialVersionUID = 1L;

    /** 待支付 */
    public static final int STATUS_WAIT_PAY = 0;
    /** 服务中 */
    public static final int STATUS_SERVING = 1;
    /** 服务结束，待评价 */
    public static final int STATUS_FINISH = 2;
    /** 已评价 */
    public static final int STATUS_EVALUATED = 3;
    /** 已拒绝 */
    public static final int STATUS_REJECTED = 4;

    /**
     * Read from a "status" key. A missing key leaves 0, which is STATUS_WAIT_PAY.
     */
    private int status;
    private User user;
    @SerializedName("room_id")
    private String roomId;
    @SerializedName("from_uid")
    private String fromUid;
    @SerializedName("pay_time")
    private String payTime;
    @SerializedName("final_price")
    private String finalPrice;
    @SerializedName("service_name")
    private String serviceName;
    @SerializedName("service_intro")
    private String serviceIntro;
    @SerializedName("service_hour")
    private String serviceHour;
    /** Seconds of service left. */
    @SerializedName("service_over")
    private long serviceOver;
    @SerializedName("is_goods")
    private boolean goods;
    @SerializedName("is_priority")
    private boolean priority;
    @SerializedName("is_show_complete")
    private boolean showComplete;
    @SerializedName("is_complete")
    private boolean complete;
    /** When the order completes by itself, in epoch seconds. */
    @SerializedName("system_complete_time")
    private long systemCompleteTime;
    @SerializedName("vip")
    private VipModel vipModel;
    /**
     * Unannotated, so Gson expects an "address" key holding an object whose own "address" field is
     * the text.
     */
    private AddressBean address;

    /**
     * True only when status is STATUS_SERVING (1).
     */
    public boolean waitAnswer() {
        return status == STATUS_SERVING;
    }

    public boolean isFinish() {
        return status == STATUS_FINISH;
    }

    public boolean isEvaluate() {
        return status == STATUS_EVALUATED;
    }

    public boolean isRejected() {
        return status == STATUS_REJECTED;
    }

    public User getUser() {
        return user;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getFromUid() {
        return fromUid;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceIntro() {
        return serviceIntro;
    }

    public String getServiceHour() {
        return serviceHour;
    }

    public long getServiceOver() {
        return serviceOver;
    }

    public boolean isGoods() {
        return goods;
    }

    public boolean isPriority() {
        return priority;
    }

    public boolean isShowComplete() {
        return showComplete;
    }

    public boolean isComplete() {
        return complete;
    }

    public long getSystemCompleteTime() {
        return systemCompleteTime;
    }

    public VipModel getVipModel() {
        return vipModel;
    }

    public AddressBean getAddress() {
        return address;
    }

    /** 实物订单的收货地址 */
    public static class AddressBean implements Serializable {
        /**
         * The nested object carries its own fixed id, the same as the outer class.
         */
        private static final long serialVersionUID = 1L;
        private String address;

        public String getAddress() {
            return address;
        }
    }
}
