package com.torvarex.tz.mine;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.torvarex.tz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.LocalBackend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {

    @Test
    public void showsTheSignedInUserFromTheBackend() throws Exception {
        LocalBackend.start();
        LoginPrefs.setToken("tok-10001");
        ARouter.getInstance().build("/app_tzqs/mine").navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MineActivity mine = Robolectric.buildActivity(MineActivity.class, started).setup().get();

        TextView name = mine.findViewById(R.id.name);
        for (int i = 0; i < 1500 && name.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("小灵", name.getText().toString());
        assertEquals("积分：1280", ((TextView) mine.findViewById(R.id.score)).getText().toString());
        assertEquals("经验：1.3万", ((TextView) mine.findViewById(R.id.experience)).getText().toString());
    }
}
