/*
 * Holds the text of a message and tells whether the user who is logged in sent it.
 */
package com.lanvovo.dashi.livestream.model;

import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

/**
 * 文本消息
 */
public class IMTextModel extends IIMBaseModel {
    private String text;

    public IMTextModel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /** 是否当前登录用户自己发的消息 */
    public boolean isSelf() {
        // Returns false when the sender is unknown or nobody is logged in. Otherwise it compares
        // the two uids exactly.
        return getSendUser() != null && LoginPrefs.isLogin() && LoginPrefs.getUid().equals(getSendUser().getUid());
    }
}
