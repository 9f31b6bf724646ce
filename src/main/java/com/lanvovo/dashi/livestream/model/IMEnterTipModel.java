/*
 * Entry tip naming the entering user and whether they are a first-time consumer; it is read-only
 * once Gson has filled it.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;

/**
 * IM 消息：进房提示
 */
public class IMEnterTipModel extends IIMBaseModel {
    @SerializedName("nickname")
    private String nickname;
    /**
     * False when the payload lacks the field.
     */
    @SerializedName("user_is_first_consume")
    private boolean userIsFirstConsume;


    public String getNickname() {
        return nickname;
    }

    public boolean isUserIsFirstConsume() {
        return userIsFirstConsume;
    }

}
