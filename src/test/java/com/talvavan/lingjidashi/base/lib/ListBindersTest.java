/*
 * Tests multitype list binders inside a real RecyclerView. A picture tile, a spacer and a
 * load-more footer are registered on an RAdapter, laid out at a fixed size and then clicked. The
 * footer's constructor retry callback and its load-more listener both record into one list, so the
 * test can tell which one a click reached.
 */
package com.talvavan.lingjidashi.base.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.addimg.AddPictureBinder;
import com.talvavan.lingjidashi.base.lib.list.addimg.PictureItem;
import com.talvavan.lingjidashi.base.lib.list.empty.CustomSpace;
import com.talvavan.lingjidashi.base.lib.list.empty.SpaceViewBinder;
import com.talvavan.lingjidashi.base.lib.list.loadmore.LoadMoreFooterBinder;
import com.talvavan.lingjidashi.base.lib.list.loadmore.LoadMoreItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

@RunWith(RobolectricTestRunner.class)
public class ListBindersTest {

    @Test
    public void footerRetriesAfterAnErrorAndThePictureTileReportsItsView() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        final View[] clicked = new View[1];
        // The constructor callback is the retry path; onLoadMore below records "more", so any call
        // to it would show in the list.
        LoadMoreFooterBinder footer = new LoadMoreFooterBinder(() -> calls.add("retry"));
        footer.setLoadMoreListener(new com.talvavan.lingjidashi.base.lib.list.loadmore.OnLoadMoreListener.Listener() {
            @Override
            public void onLoadMore() {
                calls.add("more");
            }

            @Override
            public void onLoadMoreState(int state) {
            }
        });
        // Item order fixes child order after layout: tile at 0, spacer at 1, footer at 2, and
        // getChildAt relies on this.
        Items items = new Items();
        items.add(new PictureItem(0, true));
        items.add(new CustomSpace());
        items.add(new LoadMoreItem(LoadMoreItem.STATE_ERROR));
        RAdapter adapter = new RAdapter(items);
        adapter.register(PictureItem.class, new AddPictureBinder(activity, false, view -> clicked[0] = view));
        adapter.register(CustomSpace.class, new SpaceViewBinder(activity, 1f));
        adapter.register(LoadMoreItem.class, footer);

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // An explicit measure and layout at 480 by 800 make the RecyclerView create and place its
        // children immediately instead of waiting for a frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // The footer view is expected to be a TextView itself, and in the error state it shows the
        // retry prompt.
        TextView footerView = (TextView) list.getChildAt(2);
        assertEquals("加载失败，点击重试", footerView.getText().toString());
        // A click in the error state switches the text to the loading label and reaches only the
        // retry callback, not onLoadMore.
        footerView.performClick();
        assertEquals("加载中…", footerView.getText().toString());
        assertEquals("[retry]", calls.toString());

        list.getChildAt(0).performClick();
        // The tile's listener receives the clicked item view itself.
        assertSame(list.getChildAt(0), clicked[0]);
    }
}
