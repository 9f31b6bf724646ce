package com.lanvovo.dashi.service.fm;

import androidx.fragment.app.Fragment;

import android.content.Context;
import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The FM module's service (ARouter provider at "/fms/main").
 */
public interface FMService extends IProvider {

    /** The broadcast station page shown as the home screen's FM tab. */
    Fragment getBroadCastStationFragment();

    /** Opens the FM room of the given type and id, playing the given audio. */
    void goFMLive(String type, String id, String audioId);

    /** Switches the FM room's audio. */
    void changeAudio(String type, String audioId);

    void enterAlbum(String albumId);

    void enterCategoryDetail(String categoryId);

    void enterMyBroadCastStation();

    /** Leaves the FM room the user is in. */
    void exitFMLive(Context context);
}
