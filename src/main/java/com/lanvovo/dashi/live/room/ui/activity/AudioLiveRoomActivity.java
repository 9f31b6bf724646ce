/*
 * Opens the audio live room from the LiveInfoModel passed as the extra_live_info extra, and closes
 * the page at once when that extra is missing. onBindView copies the model into an IMRoomInfoModel
 * and initialises the singleton RoomComponentHost with it and the root view. It then wires the
 * login broadcast, the user operations, the IM group, the audio engine and the seat list to that
 * host. onDestroy reads the same extra again to undo the entry, then releases the host and clears
 * the room-open flag on LiveRoomManager. The host and LiveRoomManager are process-wide singletons,
 * so the host must be initialised before any of its components are fetched.
 */
package com.lanvovo.dashi.live.room.ui.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.live.LiveRoomStats;
import com.lanvovo.dashi.live.LiveRouter;
import com.lanvovo.dashi.live.LiveServiceImpl;
import com.lanvovo.dashi.live.LiveSupport;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.LiveRoomDataManager;
import com.lanvovo.dashi.live.room.LiveRoomManager;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.notification.LiveRoomNotification;
import com.lanvovo.dashi.live.room.module.applycall.gift.ApplyCallGiftComponent;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentHost;
import com.lanvovo.dashi.live.room.user.LoginStateModel;
import com.lanvovo.dashi.live.room.user.UserOperationHelper;
import com.lanvovo.dashi.livestream.LiveStreamManager;
import com.lanvovo.dashi.livestream.audioengine.AVEngineService;
import com.lanvovo.dashi.livestream.im.IMManagerImpl;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.service.home.LiveCurrentModel;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;

/**
 * 语音直播间：由直播信息（extra_live_info）进房，页面内容由直播间组件完成。
 * 进房时加入直播间的 IM 群、进入语音房间并取麦位，开始计停留时间并显示正在直播的通知；麦克风控制消息交给组件；
 * 离开时退出 IM 群与语音房间并离开麦序，报出停留时间并取消通知。
 */
@Route(path = "/live/audio_room")
public class AudioLiveRoomActivity extends BaseLingJiActivity {

    private static final String NOTIFICATION_CHANNEL = "live_room";

    @Override
    public int getLayoutId() {
        return R.layout.live_room_audio_activity;
    }

    @Override
    public void onBindView(View view) {
        // The extra must be a serialised LiveInfoModel; a null result ends the page before any
        // host, engine or IM state is touched.
        LiveInfoModel liveInfo = (LiveInfoModel) getIntent().getSerializableExtra("extra_live_info");
        if (liveInfo == null) {
            finish();
            return;
        }
        // The IM room model is rebuilt field by field from the live info, with the host's follow
        // state and nickname nested as its host user; the notification and the seat request below
        // read it.
        IMRoomInfoModel roomInfo = new IMRoomInfoModel();
        roomInfo.setId(liveInfo.getId());
        roomInfo.setUid(liveInfo.getUid());
        roomInfo.setLiveId(liveInfo.getLiveId());
        roomInfo.setImGroupId(liveInfo.getImGroupId());
        roomInfo.setTitle(liveInfo.getTitle());
        roomInfo.setLiveSphereType(liveInfo.getLiveSphereType());
        IMSendUserModel hostInfo = new IMSendUserModel();
        hostInfo.setUid(liveInfo.getUid());
        hostInfo.setFollow(liveInfo.isFollow());
        hostInfo.setNickname(liveInfo.getNickname());
        roomInfo.setHostInfo(hostInfo);
        // Only an isVideo value of exactly 1 marks a video live; 0 or any other number gives an
        // audio room.
        roomInfo.setVideoLive(liveInfo.getIsVideo() == 1);
        LiveRoomManager.getInstance().setVideoLive(roomInfo.isVideoLive());
        // init must run first, because the user operation component, the seat queue component and
        // the control-mic target used below all come from this host.
        RoomComponentHost host = RoomComponentHost.getInstance();
        host.init(null, this, this, view, roomInfo);
        // Stays true until onDestroy sets it back; RoomInfoHolder reports this flag as the live
        // having started.
        LiveRoomManager.getInstance().setRoomOpen(true);
        new ApplyCallGiftComponent(this, view, host);
        // A login made from the room (a visitor asked to log in) reaches the components.
        new BroadcastRegistry((LifecycleOwner) this).register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each login broadcast pushes a new LoginStateModel into the shared room view
                // model.
                LiveRoomDataManager.getInstance().getLiveRoomViewModel().shareLoginState(new LoginStateModel(true, false));
            }
        }, "action_login_success");
        // Only the outcome shows here, as a short toast; the requests themselves are checked
        // against the host's user operation component and the room manager.
        new UserOperationHelper(this, this).setListener(new UserOperationHelper.OperationCallback() {
            @Override
            public void onSuccess() {
                Toast.makeText(AudioLiveRoomActivity.this, R.string.base_operation_success, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure() {
                Toast.makeText(AudioLiveRoomActivity.this, R.string.base_operation_fail, Toast.LENGTH_SHORT).show();
            }
        }).checkUserOperations(host.getUserOperationComponent(), LiveRoomManager.getInstance());
        // Subscribing starts the join; nothing here waits for it, and its result or error leaves
        // the page unchanged.
        IMManagerImpl.joinGroup(liveInfo.getImGroupId(), "live").subscribe(result -> { }, error -> { });
        // The dwell timer starts, and the live's notification shows while the user is in the room.
        LiveSupport.getInstance().recordTime(liveInfo.getId(), System.currentTimeMillis());
        showLiveNotification(roomInfo);
        AVEngineService engine = LiveStreamManager.getInstance().getAvEngineService();
        // The engine room is keyed by the live's id, not its liveId; onDestroy leaves by the same
        // id.
        engine.enterRoom(LoginPrefs.getUid(), liveInfo.getId());
        // Each control-mic message from the engine is handed to the host, with the subscription
        // tied to this activity through RxSchedulers.bindLifecycle.
        engine.observeControlMic().compose(RxSchedulers.bindLifecycle(this)).subscribe(host::onControlMic, error -> { });
        // The seat list is fetched on an IO thread and delivered on the main thread; a failed
        // response or an error leaves the room information as it was.
        host.getSeatQueueComponent().requestSeatList(roomInfo).compose(RxSchedulers.ioToMain())
                .compose(RxSchedulers.bindLifecycle(this))
                .subscribe(seats -> {
                    if (seats.success()) {
                        // the room info as it is now: a room_info the IM group sent meanwhile stays
                        LiveRoomDataManager.getInstance().getLiveRoomViewModel()
                                .setRoomInformation(new RoomInformationModel(host.getRoomInfo(), seats.getData()));
                    }
                }, error -> { });
    }

    /** 正在直播的通知：直播标题和主播，可以关掉 */
    private void showLiveNotification(IMRoomInfoModel roomInfo) {
        // Only the title and the host's nickname are filled in; the host info is never null here,
        // because onBindView sets it before calling this method.
        LiveCurrentModel live = new LiveCurrentModel();
        live.setTitle(roomInfo.getTitle());
        live.setUsername(roomInfo.getHostInfo().getNickname());
        LiveRoomNotification notification = new LiveRoomNotification(this, LiveServiceImpl.LIVE_NOTIFICATION_ID, live, null);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8.0 on; creating the same channel id again on each
        // entry updates that channel rather than adding a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL,
                    getString(R.string.live_room_notification_channel), NotificationManager.IMPORTANCE_LOW));
        }
        // Posting under LiveServiceImpl.LIVE_NOTIFICATION_ID replaces any notification already
        // shown under that id; the custom views come from LiveRoomNotification, and the
        // low-importance channel keeps the notification silent.
        manager.notify(LiveServiceImpl.LIVE_NOTIFICATION_ID, new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setCustomContentView(notification.getSmallView())
                .setCustomBigContentView(notification.getBigView())
                .setOngoing(true)
                .build());
    }

    @Override
    public void onBackPressedSupport() {
        // The room components get the back press first; the activity goes back only when none of
        // them consumed it.
        if (!RoomComponentHost.getInstance().onBackPressed()) {
            super.onBackPressedSupport();
        }
    }

    /** 页面结果（如上麦申请页的申请）交给直播间组件 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The activity handles the result first, and the host then sees the same result whatever
        // the activity did with it.
        super.onActivityResult(requestCode, resultCode, data);
        RoomComponentHost.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The extra is read again rather than kept in a field; it can be null here, because
        // onBindView calls finish() for a missing extra and onDestroy still runs afterwards.
        LiveInfoModel liveInfo = (LiveInfoModel) getIntent().getSerializableExtra("extra_live_info");
        if (liveInfo != null) {
            // Leaves the IM group and the audio room, and takes the user off the seat queue.
            LiveRouter.leaveRoom(liveInfo.getId()).subscribe(left -> { }, error -> { });
            // Reports the browse with the live id and the host's uid.
            LiveRoomStats.trackBrowseLive(this, liveInfo.getId(), liveInfo.getUid());
            ((LiveService) RouterHelper.navigate("/lives/main")).closelLiveNotification();
        }
        // The host is released only after the leave call has been started, and the room-open flag
        // drops right after it.
        RoomComponentHost.getInstance().release();
        LiveRoomManager.getInstance().setRoomOpen(false);
        // super runs last, after all room state has been torn down.
        super.onDestroy();
    }
}
