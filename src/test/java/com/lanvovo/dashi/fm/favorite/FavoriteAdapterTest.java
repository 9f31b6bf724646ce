/*
 * Checks one favourite audio row, bound through RAdapter with FavoriteAdapter. The row must show
 * the audio's name, its duration as mm:ss and its play total, and a tap on it must call goFMLive
 * on the FMService it was given. The service is a dynamic proxy that records only goFMLive's
 * arguments, so no player is involved. The uid is put into LoginPrefs first so that it shows up in
 * the recorded call.
 */
package com.lanvovo.dashi.fm.favorite;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvovo.dashi.fm.R;
import com.lanvovo.dashi.fm.favorite.adapter.FavoriteAdapter;
import com.lanvovo.dashi.fm.live.model.AudioListItemModel;
import com.lanvovo.dashi.service.fm.FMService;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


import static org.junit.Assert.assertEquals;

/**
 * A favourite audio row shows name, mm:ss duration and play count; a tap plays it through FMService.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteAdapterTest {

    @Test
    public void rowShowsAudioAndTapPlaysIt() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        LoginPrefs.setUid("u42");
        List<String> played = new ArrayList<>();
        // Every method of this proxy returns null. Only goFMLive leaves a trace: its first three
        // arguments, joined by single spaces into one string in the played list.
        FMService fmService = (FMService) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{FMService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("goFMLive")) {
                        played.add(args[0] + " " + args[1] + " " + args[2]);
                    }
                    return null;
                });
        // A duration of 125 must be shown as 02:05: 125 / 60 gives 2 minutes and 125 % 60 gives 5
        // seconds, each padded to two digits. The play_total 3021 must appear unchanged.
        AudioListItemModel audio = new Gson().fromJson(
                "{\"id\":\"a7\",\"name\":\"睡前故事\",\"duration\":125,\"play_total\":3021}", AudioListItemModel.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        RAdapter adapter = new RAdapter(Collections.singletonList(audio));
        adapter.register(AudioListItemModel.class, new FavoriteAdapter(activity, fmService));
        list.setAdapter(adapter);
        // The fixed 1080x1920 size lets the RecyclerView lay out and create its row. Idling the
        // main looper runs that pending layout, so getChildAt(0) below returns the bound row
        // rather than null.
        activity.setContentView(list, new FrameLayout.LayoutParams(1080, 1920));
        ShadowLooper.idleMainLooper();

        android.view.View row = list.getChildAt(0);
        assertEquals("睡前故事", ((TextView) row.findViewById(R.id.fm_favorite_item_name)).getText().toString());
        assertEquals("02:05", ((TextView) row.findViewById(R.id.fm_duration)).getText().toString());
        assertEquals("3021", ((TextView) row.findViewById(R.id.fm_favorite_count)).getText().toString());
        row.performClick();
        // The recorded call holds three parts: the source "user_favorite", the uid set in
        // LoginPrefs, and the audio id from the JSON.
        assertEquals("[user_favorite u42 a7]", played.toString());
    }
}
