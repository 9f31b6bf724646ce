/*
 * Tests small utilities with hand-made inputs: a per-key object pool, an activity foreground
 * monitor, a keyboard observer fed a fake visible frame, and a link highlighter. Each test builds
 * its own instance and drives it directly. Callbacks are recorded as strings so a whole sequence
 * can be compared at once.
 */
package com.talvavan.lingjidashi.base.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talvavan.lingjidashi.base.lib.utils.LinkHighlighter;
import com.talvavan.lingjidashi.base.lib.utils.cache.CachePool;
import com.talvavan.lingjidashi.base.lib.utils.cache.Resettable;
import com.talvavan.lingjidashi.base.lib.utils.keyboard.KeyboardObserver;
import com.talvavan.lingjidashi.base.lib.utils.monitor.ActivityMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class MiscUtilsTest {

    /**
     * Counts reset() calls so the test can see when the pool recycles an instance instead of
     * creating one.
     */
    static class Slot implements Resettable<Slot> {
        int resets;

        @Override
        public Slot reset() {
            resets++;
            return this;
        }
    }

    /**
     * Here reset() acts as the factory for fresh Slots, and getMaxSize limits each key to 2
     * entries.
     */
    static class SlotPool extends CachePool<Slot> {
        @Override
        public Slot reset() {
            return new Slot();
        }

        @Override
        public int getMaxSize() {
            return 2;
        }
    }

    @Test
    public void cachePoolFillsEachKeyThenReusesTheLeastRecentlyUsed() throws Exception {
        // Trace: the first two obtains for room create a and b. The third finds the key full and
        // returns the least recently used entry, a, after resetting it once. The fourth returns b,
        // which is now the least recent. Another key builds its own entries. The 2 ms sleeps
        // separate the obtains in time so recency is unambiguous.
        SlotPool pool = new SlotPool();
        Slot a = pool.obtain("room");
        Thread.sleep(2);
        Slot b = pool.obtain("room");
        assertNotSame(a, b);
        Thread.sleep(2);
        assertSame(a, pool.obtain("room"));
        assertEquals(1, a.resets);
        Thread.sleep(2);
        assertSame(b, pool.obtain("room"));
        assertNotSame(a, pool.obtain("other"));
    }

    @Test
    public void foregroundMonitorReportsEveryStartAndStopAndTheLastDestroy() throws Exception {
        // Reflection with setAccessible builds a monitor for this test alone, whatever the
        // constructor's visibility.
        Constructor<ActivityMonitor> constructor = ActivityMonitor.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        ActivityMonitor monitor = constructor.newInstance();
        monitor.init(RuntimeEnvironment.getApplication());
        final List<String> calls = new ArrayList<>();
        // The listener is added before the activity is built so that the first start is reported.
        monitor.addListener(new ActivityMonitor.SimpleListener() {
            @Override
            public void onForeground() {
                calls.add("fg");
            }

            @Override
            public void onBackground() {
                calls.add("bg");
            }

            @Override
            public void onDestroy() {
                calls.add("destroy");
            }
        });
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // setup() takes the activity through resume, so the app counts as foreground.
        assertTrue(monitor.isForeground());
        controller.pause().stop();
        controller.destroy();
        // One start, one stop and the destroy of the only activity give exactly fg, bg and
        // destroy.
        assertEquals("[fg, bg, destroy]", calls.toString());
        assertFalse(monitor.isForeground());
    }

    /**
     * A View whose visible window frame is set by the test, so keyboard changes can be faked
     * without a window or an input method.
     */
    static class Root extends View {
        int visibleHeight = 1000;

        Root() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void getWindowVisibleDisplayFrame(Rect outRect) {
            outRect.set(0, 0, 480, visibleHeight);
        }
    }

    @Test
    public void keyboardCountsAsShownWhenTheVisibleHeightShrinksByMoreThan200() {
        Root root = new Root();
        KeyboardObserver observer = new KeyboardObserver(root);
        final List<String> changes = new ArrayList<>();
        observer.addCallback(new KeyboardObserver.SimpleCallback() {
            @Override
            public void onKeyboardChanged(boolean show, int fullHeight, int showHeight) {
                changes.add(show + ":" + showHeight);
            }
        });
        // onGlobalLayout is called directly instead of waiting for a layout pass.
        observer.onGlobalLayout();
        root.visibleHeight = 850;
        observer.onGlobalLayout();
        root.visibleHeight = 600;
        observer.onGlobalLayout();
        observer.onGlobalLayout();
        root.visibleHeight = 1000;
        observer.onGlobalLayout();
        // Trace against the full height of 1000. At 850 the height shrinks by 150, which is not
        // over 200, so the keyboard is still hidden, but the change is reported because the height
        // changed. At 600 it shrinks by 400, so the keyboard is shown. The repeated 600 reports
        // nothing, and back at 1000 the keyboard is hidden again.
        assertEquals("[false:1000, false:850, true:600, false:1000]", changes.toString());
    }

    @Test
    public void linkHighlighterMakesEachLinkInTheTextClickable() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        final List<String> opened = new ArrayList<>();
        LinkHighlighter.applyLinkSpans(view, "看 https://a.example/x 和 www.b.example", new String[]{"https://a.example/x", "www.b.example"},
                url -> {
                    opened.add(url);
                    return Unit.INSTANCE;
                });
        ClickableSpan[] spans = ((Spanned) view.getText()).getSpans(0, view.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        // Two URLs give two clickable spans, and the second span is expected to open the second
        // URL.
        spans[1].onClick(view);
        assertEquals("[www.b.example]", opened.toString());
    }
}
