/*
 * Runs the message page end to end against LocalBackend, with sign-in state set before each test.
 * The page is reached either from HomeActivity's message button or through the routed
 * MessageService. The intent that starts it is rebuilt into a real activity. Lists fill
 * asynchronously, so checks go through await, and each RecyclerView is measured and laid out by
 * hand before its view holders are looked up. The backend is reset after each test so that table
 * changes, such as read flags, don't carry over.
 */
package com.lanvovo.dashi.message.server;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.message.R;
import com.lanvovo.dashi.service.message.MessageService;
import com.talvavan.lingjidashi.base.lib.login.AppSettings;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;
import com.torvarex.tz.main.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.LocalBackend;

import static com.lanvovo.dashi.home.dialog.HomePopupChainTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServerMessageActivityTest {

    @Before
    public void signIn() {
        // start() also hands back the running backend, which the reset after each test uses.
        LocalBackend.start();
        LoginPrefs.setToken("tok-10001");
        AppSettings.getInstance().setLoggedIn(true);
    }

    @After
    public void reset() throws Exception {
        LocalBackend.start().reset();
    }

    /**
     * Drains started intents until it finds the message page's, skipping any others started on the
     * way. It builds that page with setup so the lifecycle runs through to resume. It fails if no
     * such intent was started.
     */
    private static ServerMessageActivity opened() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (ServerMessageActivity.class.getName().equals(next.getComponent().getClassName())) {
                return Robolectric.buildActivity(ServerMessageActivity.class, next).setup().get();
            }
        }
        throw new AssertionError("the message page was not opened");
    }

    @Test
    public void homeMessageButtonListsNoticesAndServiceMessagesAndOpeningOneMarksItRead() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(com.torvarex.tz.R.id.message).performClick();
        ServerMessageActivity page = opened();
        RecyclerView list = page.findViewById(R.id.message_list);
        // Waits for four rows. Position 2 is the order message, whose backend row has id s1.
        await(() -> list.getAdapter().getItemCount() == 4);
        // Without this manual measure and layout no view holders exist, and
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2400);

        View order = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("类型：订单", ((TextView) order.findViewById(R.id.type_type)).getText().toString());
        assertEquals(View.VISIBLE, order.findViewById(R.id.unread_dot).getVisibility());
        order.performClick();
        // The click must mark row s1 read in the backend before the dot is checked again.
        await(() -> LocalBackend.find(LocalBackend.table("message_services"), "id", "s1").get("is_read").getAsBoolean());
        // The holder is checked for null again because rebinding the row can replace it.
        await(() -> list.findViewHolderForAdapterPosition(2) != null
                && list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.unread_dot).getVisibility() == View.GONE);
    }

    @Test
    public void theMessageServiceOpensTheServiceMessagesOfOneType() throws Exception {
        MessageService service = (MessageService) RouterHelper.navigate("/messages/main");
        // Coupon messages give three rows, and position 2 holds the coupon text checked below.
        service.routerCouponMessage();
        ServerMessageActivity page = opened();
        RecyclerView list = page.findViewById(R.id.message_list);
        await(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2400);
        assertEquals("获得一张满20减10的咨询券",
                ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.type_content)).getText().toString());

        // Signed out, the server refuses: the page shows its error state.
        LoginPrefs.clearToken();
        // initData reruns the load on the page that is already open, this time with no token.
        page.initData();
        android.view.ViewGroup status = page.findViewById(R.id.status_view);
        // Only the status view's first child is read, so the error text must appear there.
        await(() -> "加载失败，点击重试".equals(((TextView) status.getChildAt(0)).getText().toString()));
    }
}
