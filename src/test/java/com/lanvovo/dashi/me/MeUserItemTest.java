/*
 * Binds one TopModel through MeUserItem inside a SelfActivity and reads the header row's texts and
 * visibilities. The user comes from a Gson-parsed JSON string. Token, uid and ingot balance go
 * into LoginPrefs before the activity is built, and the header shows the balance from there.
 */
package com.lanvovo.dashi.me;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvovo.dashi.me.main.item.MeUserItem;
import com.lanvovo.dashi.me.main.model.TopModel;
import com.lanvovo.dashi.service.login.LoginCache;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.torvarex.tz.self.SelfActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MeUserItemTest {

    @Before
    public void forgetTheCachedUser() {
        LoginCache.setUser(null); // a user an earlier class signed in stays in this static and would count as a member
    }

    @Test
    public void theHeaderShowsNameIngotsStatsWelfareAndTheOwnAvatarMark() {
        LoginPrefs.setToken("tok-10001");
        LoginPrefs.setUid("10001");
        LoginPrefs.setIngot("12560");
        SelfActivity activity = Robolectric.buildActivity(SelfActivity.class).setup().get();
        User user = new Gson().fromJson("{\"id\":\"10001\",\"nickname\":\"小灵\",\"care_count\":12,\"fans_count\":3,"
                + "\"vip_info\":{\"un_used_num\":2}}", User.class);
        RAdapter adapter = new RAdapter(List.of(new TopModel(user, null, false)));
        adapter.register(TopModel.class, new MeUserItem(activity));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // An exact measure and layout make the RecyclerView create the row that getChildAt(0)
        // returns.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);

        assertEquals("小灵", text(row, R.id.me_user_name));
        // 12560 ingots are expected as 1.3万: 12560 / 10000 = 1.256, rounded to one decimal,
        // followed by two spaces and the recharge label.
        assertEquals("1.3万  充值", text(row, R.id.ingot_count));
        assertEquals("12\n关注", text(row, R.id.me_user_follow));
        assertEquals("3\n粉丝", text(row, R.id.me_user_fans));
        // un_used_num 2 in vip_info gives the count in the welfare text.
        assertEquals("2项福利待使用", text(row, R.id.tvWelfare));
        // The JSON has no frame fields, so the empty mark is expected visible and the wear view
        // hidden.
        assertEquals(View.VISIBLE, row.findViewById(R.id.me_user_empty).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.me_user_wear).getVisibility());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
