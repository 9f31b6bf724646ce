/*
 * Registers four chat binders on a MultiTypeAdapter, keyed by model class, and feeds it one
 * Gson-parsed message of each kind. It then lays out a RecyclerView tall enough for all four rows
 * and checks each row's bound views. The second test binds one holder twice, to check that a
 * reused row drops the decoration left by the earlier message.
 */
package com.lanvovo.dashi.live.room.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.ui.component.impl.im.BaseViewBinder;
import com.lanvovo.dashi.live.room.ui.component.impl.im.ImTextMessageBinder;
import com.lanvovo.dashi.live.room.ui.component.impl.im.ImageMessageAdapter;
import com.lanvovo.dashi.live.room.ui.component.impl.im.RewardCoinViewBinder;
import com.lanvovo.dashi.live.room.ui.component.impl.im.SystemBroadcastBinder;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import com.lanvovo.dashi.livestream.model.IMImageModel;
import com.lanvovo.dashi.livestream.model.IMSystemBroadcastModel;
import com.lanvovo.dashi.livestream.model.IMTextModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/** The chat list's binders: sender, text, image size rule, reward badge and the coloured word of a broadcast. */
@RunWith(RobolectricTestRunner.class)
public class ImMessageBindersTest {

    /**
     * A JSON fragment for the sender, spliced into each message so every row has the same nickname
     * and role.
     */
    private static final String SENDER = "\"send_user\":{\"uid\":\"u2\",\"nickname\":\"小白\",\"role\":\"speaker\"}";

    /**
     * Collects the items reported through onItemClick.
     */
    private final List<IIMBaseModel> clicked = new ArrayList<>();

    @Test
    public void bindsEachMessageKind() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Only item clicks are recorded; symbol clicks are ignored, and the new-user symbol is
        // reported as disabled.
        BaseViewBinder.Callback callback = new BaseViewBinder.Callback() {
            @Override
            public void onItemClick(IIMBaseModel item) {
                clicked.add(item);
            }

            @Override
            public void onUserSymbolClick(IIMBaseModel data) {
            }

            @Override
            public boolean isNewUserSymbolEnabled() {
                return false;
            }
        };
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(IMTextModel.class, new ImTextMessageBinder(activity, callback));
        adapter.register(IMImageModel.class, new ImageMessageAdapter(activity, callback));
        adapter.register(IMUserRewardCoinModel.class, new RewardCoinViewBinder(activity));
        adapter.register(IMSystemBroadcastModel.class, new SystemBroadcastBinder());
        Gson gson = new Gson();
        adapter.setItems(Arrays.asList(
                gson.fromJson("{\"text\":\"老师好\"," + SENDER + "}", IMTextModel.class),
                gson.fromJson("{\"thumb\":{\"url\":\"u\",\"width\":460,\"height\":300},\"large\":{\"url\":\"l\"}," + SENDER + "}", IMImageModel.class),
                gson.fromJson("{\"description\":\"玫瑰\",\"count\":3," + SENDER + "}", IMUserRewardCoinModel.class),
                gson.fromJson("{\"type\":\"apply_seat\",\"msg\":\"用户 小白 申请连麦\"}", IMSystemBroadcastModel.class)));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // An exact 1080 by 5000 area lets all four rows be laid out, so getChildAt can reach
        // indices 0 to 3.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);

        View text = list.getChildAt(0);
        assertEquals("小白", ((TextView) text.findViewById(R.id.user_name)).getText().toString());
        TextView content = text.findViewById(R.id.user_content);
        assertEquals("老师好", content.getText().toString());
        // Clicking the text reports its item exactly once.
        content.performClick();
        assertEquals(1, clicked.size());
        // The sender's role "speaker" makes the role view visible.
        assertEquals(View.VISIBLE, text.findViewById(R.id.user_role).getVisibility());

        // The image row's width is capped at this dimension; a 460 by 300 thumb is scaled to that
        // width and its height becomes 300 * max / 460 with integer division, for example 150 when
        // max is 230.
        int max = activity.getResources().getDimensionPixelSize(R.dimen.base_dimen_230);
        View image = list.getChildAt(1).findViewById(R.id.user_image);
        assertEquals(max, image.getLayoutParams().width);
        assertEquals(300 * max / 460, image.getLayoutParams().height);

        View reward = list.getChildAt(2);
        // The reward row puts the sender's nickname before a fixed phrase, and the count 3 is
        // shown as "x3".
        assertEquals("小白 打赏了老师", ((TextView) reward.findViewById(R.id.user_content)).getText().toString());
        assertEquals("x3", ((TextView) reward.findViewById(R.id.count)).getText().toString());

        // The expected broadcast text has no spaces around the name, unlike the msg field it was
        // parsed from.
        assertEquals("用户小白申请连麦", ((TextView) list.getChildAt(3).findViewById(R.id.user_content)).getText().toString());
    }

    @Test
    public void aRowReboundToASecretSenderShowsNoDecoration() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // This binder gets a null callback; the test only binds the row and never clicks it.
        adapter.register(IMTextModel.class, new ImTextMessageBinder(activity, null));
        Gson gson = new Gson();
        adapter.setItems(Arrays.asList(gson.fromJson("{\"text\":\"a\",\"send_user\":{\"uid\":\"u3\","
                + "\"bubbles_decoratived\":{\"left_top\":\"lt\",\"bottom\":\"b\"}}}", IMTextModel.class)));
        // The holder is created against a bare FrameLayout through the adapter, so the test can
        // bind the same holder twice without a RecyclerView.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        // The second message's sender is flagged is_secret and has only a left_top decoration.
        adapter.setItems(Arrays.asList(gson.fromJson("{\"text\":\"b\",\"send_user\":{\"uid\":\"u4\",\"is_secret\":true,"
                + "\"bubbles_decoratived\":{\"left_top\":\"lt\"}}}", IMTextModel.class)));
        adapter.bindViewHolder(holder, 0);
        ViewGroup frame = holder.itemView.findViewById(R.id.bubble_frame_layout);
        // Every child of the bubble frame except the content must be GONE, including the views the
        // first bind may have shown.
        for (int i = 0; i < frame.getChildCount(); i++) {
            View child = frame.getChildAt(i);
            assertEquals(child.getId() == R.id.user_content ? View.VISIBLE : View.GONE, child.getVisibility());
        }
    }
}
