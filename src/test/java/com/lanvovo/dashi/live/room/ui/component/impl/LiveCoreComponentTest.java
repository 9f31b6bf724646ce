/*
 * Robolectric tests of the audio live room's core component, run against the local backend. Before
 * each test, the user logs in to the backend and to IM, and the first live from the home feed is
 * fetched. Each test then opens AudioLiveRoomActivity and idles the main looper, so that work
 * posted during entry runs before the asserts. The teardown destroys the activity and releases the
 * shared component host, so the next test starts with no components left over.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.home.core.HomeApi;
import com.lanvovo.dashi.live.LiveRouter;
import com.lanvovo.dashi.live.room.ui.activity.AudioLiveRoomActivity;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentHost;
import com.lanvovo.dashi.livestream.im.IMLoginHelper;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.zego.zegoaudioroom.ZegoAudioRoom;
import com.zego.zegoaudioroom.ZegoAudioRoomDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import backend.LocalBackend;
import oms.mmc.permissionsutil.delegate.PermissionDelegate;

/**
 * The live-core component in the room: the role shared on entering the audio room, the record-audio permission tip.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveCoreComponentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<AudioLiveRoomActivity> room;
    private LiveInfoModel live;

    @Before
    public void login() throws Exception {
        // Resetting the backend first gives every test the same seeded live list and tables. The
        // uid and token are set before the feed call so that it runs as this user.
        LocalBackend.start().reset();
        LoginPrefs.setUid("10001");
        LoginPrefs.setToken("tok-10001");
        IMLoginHelper.login("u10001", "sig-10001-0").blockingFirst();
        // Blocks on the feed call and takes index 0, the live both tests enter. An empty list
        // makes get(0) throw here.
        live = HomeApi.getLive(app, "test").blockingFirst().getData().getList().get(0);
    }

    @After
    public void leave() {
        room.pause().stop().destroy();
        // RoomComponentHost is reached through getInstance, so without release this room's
        // components would still be returned in the next test.
        RoomComponentHost.getInstance().release();
    }

    @Test
    public void enteringTheAudioRoomSharesTheUsersRoleWithTheRoom() {
        // Collects the text of every custom command the second room member receives.
        List<String> commands = new ArrayList<>();
        ZegoAudioRoom listener = new ZegoAudioRoom();
        listener.setUser("u9", "听众");
        // The proxy answers every delegate callback with null and reacts only to
        // onRecvCustomCommand, keeping its third argument as the command text.
        listener.setAudioRoomDelegate((ZegoAudioRoomDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ZegoAudioRoomDelegate.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onRecvCustomCommand")) {
                        commands.add((String) args[2]);
                    }
                    return null;
                }));
        // The listener joins the live's room before the user enters, so it is already there when
        // the entering user sends the role command.
        listener.loginRoom(live.getId(), code -> { });
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LiveRouter.startLiveWithPermission(home, live);
        // The room is built from the intent the router actually started, as the app would launch
        // it.
        room = Robolectric.buildActivity(AudioLiveRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one command must arrive, so a repeated share also fails the test.
        assertEquals(1, commands.size());
        // The command text must name both the share_role action and the NORMAL_USER role, and it
        // is printed if the check fails.
        assertTrue(commands.get(0), commands.get(0).contains("share_role") && commands.get(0).contains("NORMAL_USER"));
        assertTrue(RoomComponentHost.getInstance().getComponent(LiveCoreComponent.class).isRoleShared);
    }

    @Test
    public void aRefusedMicrophoneInTheRoomShowsTheTip() {
        room = Robolectric.buildActivity(AudioLiveRoomActivity.class,
                new Intent(app, AudioLiveRoomActivity.class).putExtra("extra_live_info", live)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Delivers a denied record-audio result with request code 1 straight to the delegate
        // fragment, as the system would after the user refuses.
        PermissionDelegate.getInstance().getDelegateFragment(room.get()).onRequestPermissionsResult(1,
                new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("麦克风权限被拒绝，请在系统设置中开启后再进入直播间", ShadowToast.getTextOfLatestToast());
    }
}
