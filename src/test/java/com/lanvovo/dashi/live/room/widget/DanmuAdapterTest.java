/*
 * Binds two UserEnterInfo values into one view created by UserEnterAdapter and reads the tip text
 * and avatar visibility. For a nine-character name at level 3, the tip is expected to be cut to
 * five characters plus an ellipsis, followed by the entry text and the extra suffix, with the
 * avatar GONE. Rebinding the same view with the flag true and no extra expects a prefix before the
 * name and the old text fully replaced.
 */
package com.lanvovo.dashi.live.room.widget;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.widget.danmu.enter.UserEnterAdapter;
import com.lanvovo.dashi.live.room.widget.danmu.enter.UserEnterInfo;
import com.talvavan.lingjidashi.base.lib.BaseTemplatesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Danmaku banner of a user entering: long names are cut, the tip and extra are shown, the avatar only from level 7. */
@RunWith(RobolectricTestRunner.class)
public class DanmuAdapterTest {

    @Test
    public void userEnterBannerCutsLongNamesAndHidesLowLevelAvatar() {
        BaseTemplatesTest.TemplateActivity activity = Robolectric.buildActivity(BaseTemplatesTest.TemplateActivity.class).setup().get();
        UserEnterAdapter adapter = new UserEnterAdapter(activity);
        FrameLayout parent = new FrameLayout(activity);
        View view = adapter.onCreateView(LayoutInflater.from(activity), parent, 0);

        // Nine characters at level 3: the name is cut after five, and the avatar is hidden because
        // the level is below 7.
        adapter.onBindView(view, 0, new UserEnterInfo("一二三四五六七八九", false, null, 3, "（新人）"));

        assertEquals("一二三四五…进入了直播间（新人）", ((TextView) view.findViewById(R.id.tip)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.avatar).getVisibility());

        adapter.onBindView(view, 0, new UserEnterInfo("小王", true, null, 5, null));
        assertEquals("尊贵的 小王进入了直播间", ((TextView) view.findViewById(R.id.tip)).getText().toString());
    }
}
