/*
 * Carries a user profile from a third-party platform. fromMap builds it from an authorization
 * result map; fields are set only there and read through getters.
 */
package com.lanvovo.dashi.share;

import java.io.Serializable;
import java.util.Map;

/**
 * A user's profile on a third-party platform, read from an authorization result.
 */
public class ThirdPartyUserInfo implements Serializable {
    private String uid;
    private String name;
    private String avatar;
    private String gender;

    public static ThirdPartyUserInfo fromMap(Map<String, String> map) {
        ThirdPartyUserInfo info = new ThirdPartyUserInfo();
        // A null map gives an object with every field null instead of an exception.
        if (map != null) {
            info.uid = map.get("uid");
            info.name = map.get("name");
            // The avatar comes from the iconurl key. Any missing key leaves its field null.
            info.avatar = map.get("iconurl");
            info.gender = map.get("gender");
        }
        return info;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }
}
