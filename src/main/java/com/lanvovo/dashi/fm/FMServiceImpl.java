package com.lanvovo.dashi.fm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.fm.FmConstants.KeyConstants;
import com.lanvovo.dashi.fm.main.BroadcastStationFragment;
import com.lanvovo.dashi.home.live.LiveManager;
import com.lanvovo.dashi.service.fm.FMService;
import com.lanvovo.dashi.service.home.FMLiveCurrentModel;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastUtils;

/**
 * The FM module's service at "/fms/main": the home screen's FM tab, and the ways into the FM room, albums,
 * categories and the user's own stations.
 */
@Route(path = "/fms/main")
public class FMServiceImpl implements FMService {

    static final String FM_LIVE = "/fm/live";

    @Override
    public void init(Context context) {
    }

    @Override
    public Fragment getBroadCastStationFragment() {
        return new BroadcastStationFragment();
    }

    /** Opens the FM room playing the list of the type and id (a category, teacher or favourites), at the audio. */
    @Override
    public void goFMLive(String type, String id, String audioId) {
        Bundle bundle = new Bundle();
        bundle.putString(KeyConstants.KEY_TYPE, type);
        bundle.putString(KeyConstants.KEY_TYPE_ID, id);
        bundle.putString(KeyConstants.KEY_AUDIO_ID, audioId);
        RouterHelper.navigate(FM_LIVE, bundle);
    }

    @Override
    public void changeAudio(String type, String audioId) {
        Bundle bundle = new Bundle();
        bundle.putString(KeyConstants.KEY_TYPE, type);
        bundle.putString(KeyConstants.KEY_AUDIO_ID, audioId);
        RouterHelper.navigate(FM_LIVE, bundle);
    }

    @Override
    public void enterAlbum(String albumId) {
        Bundle bundle = new Bundle();
        bundle.putString(KeyConstants.KEY_ALBUM_ID, albumId);
        RouterHelper.navigate("/fm/live_list_program", bundle);
    }

    @Override
    public void enterCategoryDetail(String categoryId) {
        Bundle bundle = new Bundle();
        bundle.putString(KeyConstants.KEY_TYPE_ID, categoryId);
        RouterHelper.navigate("/fm/classified", bundle);
    }

    @Override
    public void enterMyBroadCastStation() {
        RouterHelper.navigate("/fm/my_broadcast_station");
    }

    /** Leaves the FM room: it is no longer the current live, and the home screen hides its button. */
    @Override
    public void exitFMLive(Context context) {
        LiveManager manager = LiveManager.getInstance();
        if (manager.getCurrentModel() instanceof FMLiveCurrentModel) {
            manager.setCurrentModel(null);
        }
        Intent intent = new Intent();
        intent.putExtra("key_minimize_live", false);
        BroadcastUtils.sendBroadcast("action_live_status", intent);
    }
}
