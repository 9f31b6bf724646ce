/*
 * Reuses the end page's layout, host name and follow button, and replaces only the teacher FM
 * click listener with the preview one.
 */
package com.lanvovo.dashi.live.room.ui.fragment;

import android.view.View;

/**
 * 直播预告页：与结束页同样显示主播和"进入他的心声FM"，点击记为预告页的点击
 */
public class LiveForeshowFragment extends LiveOverFragment {

    @Override
    View.OnClickListener createTeacherFmListener() {
        return new ForeshowTeacherClickListener(this);
    }
}
