/*
 * Builds the follow dialog for teacher t42 and replaces its private mineService field, by
 * reflection, with a dynamic proxy. The proxy records the arguments of each reqFollow call and
 * returns null from every method. One click on follow must make exactly one such call. The test
 * then acts as the service by calling the captured callback with a success model, and checks the
 * button text and its disabled state. Last it checks that close finishes the activity.
 */
package com.lanvovo.dashi.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.comment.follow.FollowTeaView;
import com.lanvovo.dashi.service.mine.MineService;
import com.talvavan.lingjidashi.base.lib.httpcallback.Callback;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FollowTeaViewTest {

    @Test
    public void followSendsTheTeacherThenShowsFollowedAndDisables() throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FollowTeaView dialog = new FollowTeaView(activity, activity, "", "t42");
        List<Object[]> calls = new ArrayList<>();
        // The proxy implements only MineService, and every method returns null, so no real request
        // is sent.
        Object fake = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{MineService.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("reqFollow")) {
                        calls.add(args);
                    }
                    return null;
                });
        Field field = FollowTeaView.class.getDeclaredField("mineService");
        field.setAccessible(true);
        // The field must be replaced before the click, because the click handler calls the service
        // through it.
        field.set(dialog, fake);

        TextView follow = dialog.findViewById(R.id.follow);
        follow.performClick();
        assertEquals(1, calls.size());
        // Argument 2 prints as a list holding only the teacher uid, argument 3 is true for a
        // follow, and argument 4 is the result callback.
        assertEquals("[t42]", String.valueOf(calls.get(0)[2]));
        assertEquals(true, calls.get(0)[3]);
        HttpModel<Object> ok = new HttpModel<>();
        ok.setCode(HttpModel.CODE_SUCCESS);
        ((Callback) calls.get(0)[4]).onResult(ok);
        assertEquals(activity.getString(R.string.base_followed), follow.getText().toString());
        assertFalse(follow.isEnabled());

        dialog.findViewById(com.talvavan.lingjidashi.base.R.id.close).performClick();
        assertTrue(activity.isFinishing());
    }
}
