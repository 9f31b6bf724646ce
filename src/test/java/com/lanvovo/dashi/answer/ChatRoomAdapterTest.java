/*
 * Tests the consulting-room row binder of My orders two ways: directly, by binding parsed
 * ChatInfoModel rows into a RecyclerView and advancing the looper clock to drive the countdown,
 * and end to end, by opening MineOrderActivity through the order route and pressing row buttons
 * against the local backend. row forces a measure and layout before fetching a holder, so rows
 * beyond the first screen still have views; waitFor idles the main looper between polls so backend
 * replies reach the adapter.
 */
package com.lanvovo.dashi.answer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvovo.dashi.answer.order.MineOrderActivity;
import com.lanvovo.dashi.answer.order.OrderOperateCallback;
import com.lanvovo.dashi.answer.order.chatroom.ChatRoomAdapter;
import com.lanvovo.dashi.answer.order.model.ChatInfoModel;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.answer.OrderTypeEnum;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.LocalBackend;

/**
 * My orders, consulting-room rows: each status shows its texts and buttons, a serving order counts
 * down, and a reused row is not overwritten by the countdown of the order it showed before.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomAdapterTest {

    private static ChatInfoModel order(String json) {
        return new Gson().fromJson(json, ChatInfoModel.class);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowTheirStatusAndAReusedRowKeepsItsOwn() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        List<Integer> priority = new ArrayList<>();
        // Only onPriorityFirst records anything; the position it receives is checked after
        // pressing the left button on row 0.
        ChatRoomAdapter binder = new ChatRoomAdapter(activity, activity, new OrderOperateCallback() {
            @Override
            public void onDeleteOrder(int position, String roomId) {
            }

            @Override
            public void onPriorityFirst(int position) {
                priority.add(position);
            }

            @Override
            public void onConfirmComplete(int position) {
            }
        });
        // service_over 90 seconds renders as "00:01:30" and must read "00:01:20" after 10 s of
        // looper time; a priority VIP with one remaining use gets the 优先服务 button on the left.
        ChatInfoModel serving = order("{\"status\":1,\"service_over\":90,\"final_price\":\"68\",\"service_name\":\"塔罗\","
                + "\"service_hour\":\"2\",\"user\":{\"id\":\"t1\",\"nickname\":\"老师\"},"
                + "\"vip\":{\"level\":7,\"is_priority\":true,\"priority_remain_num\":1}}");
        ChatInfoModel rejected = order("{\"status\":4,\"user\":{\"id\":\"t2\",\"nickname\":\"老师二\"}}");
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        RAdapter adapter = new RAdapter(new ArrayList<>(Arrays.asList(serving)));
        adapter.register(ChatInfoModel.class, binder);
        list.setAdapter(adapter);
        activity.setContentView(list, new FrameLayout.LayoutParams(1080, 1920));
        ShadowLooper.idleMainLooper();

        View row = list.getChildAt(0);
        assertEquals("服务中", text(row, R.id.answer_status));
        assertEquals("¥68", text(row, R.id.answer_price));
        assertEquals("服务时长: 2小时", text(row, R.id.service_time));
        assertEquals("00:01:30", text(row, R.id.tvRemainTime));
        assertEquals("优先服务", text(row, R.id.operation_left));
        row.findViewById(R.id.operation_left).performClick();
        assertEquals(Arrays.asList(0), priority);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("00:01:20", text(row, R.id.tvRemainTime));

        // The same row is rebound to a rejected order (status 4); running 120 s, past the old 90 s
        // countdown, checks that the earlier order's timer never writes into the reused row.
        adapter.setItems(Arrays.asList(rejected));
        adapter.notifyDataSetChanged();
        ShadowLooper.idleMainLooper();
        row = list.getChildAt(0);
        assertEquals("已结束", text(row, R.id.answer_status));
        assertEquals("再次咨询", text(row, R.id.operation_right));
        ShadowLooper.idleMainLooper(120, TimeUnit.SECONDS);
        assertEquals("已结束", text(list.getChildAt(0), R.id.answer_status));
    }

    /**
     * My orders, opened as the order deep link does: the consulting-room orders from the backend;
     * priority and confirm-complete change the row as the backend answers, delete removes it.
     */
    @Test
    public void myOrdersListTheConsultOrdersAndTheirButtonsReachTheBackend() throws Exception {
        LocalBackend.start();
        // Order calls go out with this login token; the finally block resets the backend so its
        // tables do not carry into other tests.
        LoginPrefs.setToken("tok-10001");
        try {
            ((AnswerService) RouterHelper.getService("/answers/main")).routerToOrder(OrderTypeEnum.CONSULT);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            MineOrderActivity activity = Robolectric.buildActivity(MineOrderActivity.class, intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.answer_mine_order_list);
            // The backend must return three orders: row 0 serving and row 2 ended.
            waitFor(() -> list.getAdapter().getItemCount() == 3);
            assertEquals("服务中", text(row(list, 0), R.id.answer_status));
            assertEquals("已结束", text(row(list, 2), R.id.answer_status));

            // After the backend answers, the priority marker must show, the button hide, and the
            // stored remaining priority count drop to 0.
            row(list, 0).findViewById(R.id.operation_left).performClick();
            waitFor(() -> row(list, 0).findViewById(R.id.tvPriorityFirst).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, row(list, 0).findViewById(R.id.operation_left).getVisibility());
            assertEquals(0, LocalBackend.find(LocalBackend.table("chat_vips"), "uid", "10001").get("priority_remain_num").getAsInt());

            assertEquals("确认完成", text(row(list, 1), R.id.operation_right));
            // Confirm-complete on row 1 must turn its right button into 再次咨询 once the reply
            // arrives.
            row(list, 1).findViewById(R.id.operation_right).performClick();
            waitFor(() -> "再次咨询".equals(text(row(list, 1), R.id.operation_right)));

            // The more button on row 2 removes that order: the list drops to two rows and the
            // backend's chat_orders table to two entries.
            row(list, 2).findViewById(R.id.order_more).performClick();
            waitFor(() -> list.getAdapter().getItemCount() == 2);
            assertEquals(2, LocalBackend.table("chat_orders").size());
        } finally {
            LocalBackend.start().reset();
        }
    }

    private static View row(RecyclerView list, int position) {
        // An exact 1080 × 10000 size lets all rows of this short list be laid out, so
        // findViewHolderForAdapterPosition finds a holder for each position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 2000 polls 10 ms apart (about 20 s), idling the main looper each time; the final
        // assert fails if the condition never holds.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(true, done.getAsBoolean());
    }
}
