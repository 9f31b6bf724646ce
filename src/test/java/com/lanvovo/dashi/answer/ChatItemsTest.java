/*
 * Binds single chat messages through RAdapter and a RecyclerView in a plain FragmentActivity, then
 * checks the bound row. bind registers one binder for the item's class, lays the list out at
 * 1080×1920 and idles the looper, so the list's first child is the fully bound row. Items are
 * parsed from JSON with Gson, and clicks are caught through lambdas or the application's queue of
 * started activities.
 */
package com.lanvovo.dashi.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvovo.dashi.answer.chat.item.TarotCardAdapter;
import com.lanvovo.dashi.answer.chat.item.WarmToolsReceiverItem;
import com.lanvovo.dashi.answer.chat.item.WarnTipItem;
import com.lanvovo.dashi.websocket.model.response.MsgListModel;
import com.talvavan.lingjidashi.base.lib.activitystack.ActivityStack;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;

import oms.mmc.web.WebIntentParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

/**
 * Chat cards: a tip's "#..#" segments become links that open their own url; a warm-tool card reports
 * its type; a tarot card opens its order unless drawing is not allowed.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatItemsTest {

    private final Gson gson = new Gson();

    @Before
    public void leaveEarlierPages() {
        // The activity tracker follows only the first test's application: a page it kept from an earlier
        // test in this JVM would stay the top and start the link's page in that test's application.
        ActivityStack.getInstance().finishAll();
    }

    /**
     * The raw casts let any binder object be registered for any type; the caller must pass a
     * binder that matches the item class, or binding fails at run time.
     */
    private View bind(FragmentActivity activity, Class<?> type, Object binder, Object item) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        RAdapter adapter = new RAdapter(Arrays.asList(item));
        adapter.register((Class) type, (me.drakeet.multitype.ItemViewBinder) binder);
        list.setAdapter(adapter);
        // Explicit layout params give the list room to lay out its one row before getChildAt(0)
        // reads it.
        activity.setContentView(list, new FrameLayout.LayoutParams(1080, 1920));
        ShadowLooper.idleMainLooper();
        return list.getChildAt(0);
    }

    @Test
    public void tipSegmentsBecomeLinksToTheirOwnUrl() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        MsgListModel.MsgItem item = gson.fromJson("{\"msg_type\":1,\"tip\":{\"content\":\"先#看报告#再#去测试#\","
                + "\"link\":[\"https://a.example/report\",\"https://a.example/test\"]}}", MsgListModel.MsgItem.class);
        View row = bind(activity, MsgListModel.MsgItem.class, new WarnTipItem(null), item);
        TextView tip = row.findViewById(R.id.tip);
        Spanned text = (Spanned) tip.getText();
        // Worked example: "先#看报告#再#去测试#" loses its four # marks, leaving 8 characters; the second
        // segment 去测试 sits at 5..8 and carries the second link.
        assertEquals("先看报告再去测试", text.toString());
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        assertEquals(5, text.getSpanStart(spans[1]));
        assertEquals(8, text.getSpanEnd(spans[1]));
        // Clicking the second span must start a web page whose WebIntentParams hold the second
        // url, so segments are paired with links by position.
        spans[1].onClick(tip);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://a.example/test", ((WebIntentParams) started.getSerializableExtra("web_intent_params")).getUrl());
    }

    @Test
    public void warmToolCardReportsItsType() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        MsgListModel.MsgItem item = gson.fromJson("{\"warm_heart\":{\"name\":\"呼吸放松\",\"type\":3}}", MsgListModel.MsgItem.class);
        List<Integer> clicked = new ArrayList<>();
        // clicked::add receives the type the card reports on click; the effect tip joins the tool
        // name to fixed text.
        View row = bind(activity, MsgListModel.MsgItem.class, new WarmToolsReceiverItem(activity, clicked::add), item);
        assertEquals("呼吸放松，试试它带来的放松吧", ((TextView) row.findViewById(R.id.tool_effect_tip)).getText().toString());
        row.performClick();
        assertEquals(Arrays.asList(3), clicked);
    }

    @Test
    public void tarotCardOpensItsOrderUnlessDrawingIsClosed() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        MsgListModel.MsgItem item = gson.fromJson("{\"tarot_card\":{\"title\":\"塔罗\",\"can_draw\":0,\"order_id\":\"o9\"}}", MsgListModel.MsgItem.class);
        List<String> opened = new ArrayList<>();
        // An empty Event implementation is enough here; the second lambda receives the order id
        // and must return Unit to satisfy the Kotlin function type.
        View row = bind(activity, MsgListModel.MsgItem.class, new TarotCardAdapter(new com.lanvovo.dashi.answer.chat.item.BaseChatItemAdapter.Event() {
        }, id -> {
            opened.add(id);
            return Unit.INSTANCE;
        }), item);
        // With can_draw 0 the click only shows the toast, and the order callback is never called.
        row.performClick();
        assertEquals(activity.getString(R.string.answer_can_not_draw_card), ShadowToast.getTextOfLatestToast());
        assertTrue(opened.isEmpty());
        // A new binder and bind with can_draw 1: the click now passes order_id o9 to the callback.
        item = gson.fromJson("{\"tarot_card\":{\"title\":\"塔罗\",\"can_draw\":1,\"order_id\":\"o9\"}}", MsgListModel.MsgItem.class);
        bind(activity, MsgListModel.MsgItem.class, new TarotCardAdapter(new com.lanvovo.dashi.answer.chat.item.BaseChatItemAdapter.Event() {
        }, id -> {
            opened.add(id);
            return Unit.INSTANCE;
        }), item).performClick();
        assertEquals(Arrays.asList("o9"), opened);
    }
}
