package com.lanvovo.dashi.service.live;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The live module's service (ARouter provider at "/lives/main").
 */
public interface LiveService extends IProvider {

    /** Removes the ongoing live room notification. */
    void closelLiveNotification();

    /** Enters the given live room from a page, asking for the microphone first. */
    void pareToLive(FragmentActivity activity, LiveInfoModel liveInfoModel);

    /** Opens the given live room. */
    void routerLiveRoom(LiveInfoModel liveInfoModel);

    /** Opens the user's own live room page. */
    void routerMyLive();
}
