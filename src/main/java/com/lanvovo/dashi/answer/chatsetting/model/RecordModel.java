package com.lanvovo.dashi.answer.chatsetting.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One paid service in a chat's service record: its name, when it was paid, how long it runs
 * (hours), its price, and whether it is still being served.
 */
public class RecordModel implements Serializable {
    @SerializedName("service_name")
    private String serviceName;
    @SerializedName("pay_time")
    private String payTime;
    @SerializedName("service_hour")
    private int serviceHour;
    @SerializedName("amount")
    private String amount;
    @SerializedName("is_working")
    private boolean working;
    @SerializedName("from_uid")
    private String fromUid;
    @SerializedName("room_id")
    private String roomId;

    public boolean isWroking() {
        return working;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getServiceHour() {
        return serviceHour;
    }

    public String getAmount() {
        return amount;
    }

    public String getFromUid() {
        return fromUid;
    }

    public String getRoomId() {
        return roomId;
    }
}
