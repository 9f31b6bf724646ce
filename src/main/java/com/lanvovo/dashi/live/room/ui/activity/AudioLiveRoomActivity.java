package com.lanvovo.dashi.live.room.ui.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentHost;
import com.lanvovo.dashi.livestream.LiveStreamManager;
import com.lanvovo.dashi.livestream.im.IMManagerImpl;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

/**
 * 语音直播间：由直播信息（extra_live_info）进房，页面内容由直播间组件完成。
 */
@Route(path = "/live/audio_room")
public class AudioLiveRoomActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.live_room_audio_activity;
    }

    @Override
    public void onBindView(View view) {
        LiveInfoModel liveInfo = (LiveInfoModel) getIntent().getSerializableExtra("extra_live_info");
        if (liveInfo == null) {
            finish();
            return;
        }
        IMRoomInfoModel roomInfo = new IMRoomInfoModel();
        roomInfo.setId(liveInfo.getId());
        roomInfo.setUid(liveInfo.getUid());
        roomInfo.setLiveId(liveInfo.getLiveId());
        roomInfo.setImGroupId(liveInfo.getImGroupId());
        roomInfo.setTitle(liveInfo.getTitle());
        RoomComponentHost.getInstance().init(null, this, this, view, roomInfo);
        IMManagerImpl.joinGroup(liveInfo.getImGroupId(), "live").subscribe(result -> { }, error -> { });
        LiveStreamManager.getInstance().getAvEngineService().enterRoom(LoginPrefs.getUid(), liveInfo.getId());
    }

    @Override
    public void onBackPressedSupport() {
        if (!RoomComponentHost.getInstance().onBackPressed()) {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onDestroy() {
        RoomComponentHost.getInstance().release();
        super.onDestroy();
    }
}
