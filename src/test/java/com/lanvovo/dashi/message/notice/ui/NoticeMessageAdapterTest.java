/*
 * Binds one notice model into NoticeMessageAdapter's view holder inside a Robolectric activity,
 * then checks the row's text, unread dot and click behaviour. The adapter's homeService field is
 * replaced by reflection with a dynamic proxy that records msgHandle calls. The selection callback
 * records positions, so each click's effects land in two lists. Login state is global in
 * AppSettings, so tearDown sets it back to logged in after every test.
 */
package com.lanvovo.dashi.message.notice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.lanvovo.dashi.message.R;
import com.lanvovo.dashi.message.service.model.NoticeMessageModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.login.AppSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoticeMessageAdapterTest {

    /**
     * Each msgHandle call, recorded as its first two arguments joined by a space.
     */
    private final List<String> handled = new ArrayList<>();
    /**
     * Positions passed to the adapter's selection callback.
     */
    private final List<Integer> selected = new ArrayList<>();

    @After
    public void tearDown() {
        // The second test logs out, so this restores the shared login flag for the tests that run
        // after it.
        AppSettings.getInstance().setLoggedIn(true);
    }

    private View bind(NoticeMessageModel model) throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        NoticeMessageAdapter adapter = new NoticeMessageAdapter((position, m) -> selected.add(position));
        // The field is injected after construction, so the proxy replaces whatever the adapter set
        // up itself. The name must match the adapter's private field, or getDeclaredField throws.
        Field field = NoticeMessageAdapter.class.getDeclaredField("homeService");
        field.setAccessible(true);
        field.set(adapter, Proxy.newProxyInstance(HomeService.class.getClassLoader(), new Class[]{HomeService.class},
                (proxy, method, args) -> {
                    // Records only msgHandle calls; every method called through the proxy returns
                    // null.
                    if (method.getName().equals("msgHandle")) handled.add(args[0] + " " + args[1]);
                    return null;
                }));
        NoticeMessageAdapter.NoticeViewHolder holder = adapter.onCreateViewHolder(LayoutInflater.from(activity), new FrameLayout(activity));
        adapter.onBindViewHolder(holder, model);
        return holder.itemView;
    }

    private static NoticeMessageModel model(String json) {
        return new Gson().fromJson(json, NoticeMessageModel.class);
    }

    @Test
    public void unreadNoticeShowsHighlightAndClickReportsAndRunsItsAction() throws Exception {
        View item = bind(model("{\"title\":\"t\",\"content\":\"a<#b#>\",\"is_read\":false,\"action\":\"web\",\"action_content\":{\"u\":1}}"));
        TextView content = item.findViewById(R.id.type_content);
        assertEquals("ab", content.getText().toString());
        // Checks only that some span covers the first two characters, not what kind of span it is.
        assertTrue(((Spanned) content.getText()).getSpans(0, 2, Object.class).length > 0);
        assertEquals(View.VISIBLE, item.findViewById(R.id.unread_dot).getVisibility());
        item.performClick();
        assertEquals(1, selected.size());
        // action_content reaches msgHandle as an argument that prints as the JSON object text.
        assertEquals("web {\"u\":1}", handled.get(0));
    }

    @Test
    public void readNoticeWithoutActionDoesNothingAndLoggedOutAsksToLogIn() throws Exception {
        View item = bind(model("{\"title\":\"t\",\"content\":\"c\",\"is_read\":true}"));
        // A read notice with no action hides the watch_now view, and its click reaches neither
        // callback.
        assertEquals(View.GONE, item.findViewById(R.id.watch_now).getVisibility());
        item.performClick();
        assertTrue(selected.isEmpty() && handled.isEmpty());

        // When logged out, clicking an actionable notice shows an AlertDialog instead of selecting
        // or handling it.
        AppSettings.getInstance().setLoggedIn(false);
        View other = bind(model("{\"title\":\"t\",\"content\":\"c\",\"is_read\":false,\"action\":\"web\"}"));
        other.performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(selected.isEmpty() && handled.isEmpty());
    }
}
