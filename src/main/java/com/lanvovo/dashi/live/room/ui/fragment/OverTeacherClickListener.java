/*
 * Handles a teacher click on the live-ended screen. It records the end-screen click and then opens
 * the teacher's FM live page, reaching the fragment's data through the ClickHandler's
 * outerFragment.
 */
package com.lanvovo.dashi.live.room.ui.fragment;

import android.view.View;

import com.lanvovo.dashi.live.LiveRoomStats;
import com.lanvovo.dashi.service.fm.FMTypeEnum;

import oms.mmc.listener.BaseClickListener;

class OverTeacherClickListener extends BaseClickListener {
    final LiveOverFragment.ClickHandler handler;

    OverTeacherClickListener(LiveOverFragment.ClickHandler handler) {
        this.handler = handler;
    }

    @Override
    protected void onViewClick(View v) {
        // The activity comes from the handler, but uid and fmHelper come from outerFragment. They
        // are read at click time, so the fragment's userInfo must already be set.
        LiveRoomStats.trackEndFmClick(handler.getActivity(), handler.outerFragment.userInfo.getUid());
        handler.outerFragment.fmHelper.goFMLive(FMTypeEnum.TEACHER.getType(), handler.outerFragment.userInfo.getUid(), "");
    }
}
