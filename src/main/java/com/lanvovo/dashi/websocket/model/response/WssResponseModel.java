package com.lanvovo.dashi.websocket.model.response;

import com.google.gson.annotations.SerializedName;

/** A chat room message: its type and its data. */
public class WssResponseModel<T> {

    @SerializedName("data")
    private T data;

    public WssResponseModel(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
