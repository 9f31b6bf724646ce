package com.talvavan.lingjidashi.base.lib.grade;

import com.lanvovo.dashi.service.login.LoginCache;
import com.lanvovo.dashi.service.login.User;

/**
 * The signed-in user's grade (level); 0 while no user is loaded.
 */
public class GradeHelper {

    public static int getGrade() {
        User user = LoginCache.getUser();
        return user == null ? 0 : user.getLevel();
    }
}
