package com.lanvovo.dashi.service.fm;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The FM module's service (ARouter provider at "/fms/main").
 */
public interface FMService extends IProvider {

    /** The broadcast station page shown as the home screen's FM tab. */
    Fragment getBroadCastStationFragment();

    /** Opens the FM room of the given type and id, playing the given audio. */
    void goFMLive(String type, String id, String audioId);
}
