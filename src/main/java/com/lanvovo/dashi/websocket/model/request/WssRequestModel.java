/*
 * Describes a websocket request envelope that Gson maps to JSON. The keys type, room_id, from_uid
 * and data hold the four constructor arguments, and T sets the type of the data payload. An extra
 * imageTag has its own key, image_tag, is not taken by the constructor and is set through
 * setImageTag. The getters and setters read and replace fields with no checks, so any field may be
 * null.
 */
package com.lanvovo.dashi.websocket.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WssRequestModel<T> implements Serializable {

    private static final long serialVersionUID = -4643750268901018903L;

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("room_id")
    @Expose
    private String roomId;
    @SerializedName("from_uid")
    @Expose
    private String fromUid;
    @SerializedName("image_tag")
    private String imageTag;
    @SerializedName("data")
    @Expose
    private T data;

    public WssRequestModel(String type, String roomId, String fromUid, T data) {
        this.type = type;
        this.roomId = roomId;
        this.fromUid = fromUid;
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public String getFromUid() {
        return fromUid;
    }

    public String getImageTag() {
        return imageTag;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getType() {
        return type;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public void setImageTag(String imageTag) {
        this.imageTag = imageTag;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Lists type, roomId, fromUid and data (through data's own toString) and leaves out
        // imageTag.
        return "WssRequest{" +
                "type='" + type + '\'' +
                ", roomId='" + roomId + '\'' +
                ", fromUid='" + fromUid + '\'' +
                ", data=" + data +
                '}';
    }
}
