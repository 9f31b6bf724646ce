/*
 * Handles a teacher click on the live foreshow screen. It records the announcement click and then
 * opens the teacher's FM live page, using the fragment's userInfo uid both times.
 */
package com.lanvovo.dashi.live.room.ui.fragment;

import android.view.View;

import com.lanvovo.dashi.live.LiveRoomStats;
import com.lanvovo.dashi.service.fm.FMTypeEnum;

import oms.mmc.listener.BaseClickListener;

class ForeshowTeacherClickListener extends BaseClickListener {
    final LiveForeshowFragment fragment;

    ForeshowTeacherClickListener(LiveForeshowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onViewClick(View v) {
        // userInfo and fmHelper are read when the click happens, not when the listener is built,
        // so both must be set on the fragment by then.
        LiveRoomStats.trackAnnounceFmClick(fragment.getActivity(), fragment.userInfo.getUid());
        fragment.fmHelper.goFMLive(FMTypeEnum.TEACHER.getType(), fragment.userInfo.getUid(), "");
    }
}
