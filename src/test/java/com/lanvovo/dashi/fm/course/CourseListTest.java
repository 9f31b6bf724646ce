/*
 * Opens course list pages through their ARouter paths and checks the loaded rows and the top bar
 * title. A back tap must finish the page. With a uid set, it then opens the user's own course
 * list. open reads the intent ARouter started from the shadow application and builds the activity
 * from it, so the intent's extras reach it.
 */
package com.lanvovo.dashi.fm.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.fm.R;
import com.lanvovo.dashi.service.fm.model.CommonClassModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.LocalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The course lists open on their routes and load from the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseListTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    /**
     * Up to 2500 rounds of idling the main looper and sleeping 10 ms, about 25 s. The condition is
     * checked once more afterwards, so a late success still passes.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static <T extends Activity> T open(String path, Class<T> type) {
        ARouter.getInstance().build(path).navigation(RuntimeEnvironment.getApplication());
        // Taken at once with no polling, so the start must already be recorded when navigation
        // returns; a null here fails at getComponent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    @Test
    public void courseListsLoadAndBackCloses() throws Exception {
        Activity activity = open("/fm/course", CourseActivity.class);
        RAdapter adapter = (RAdapter) ((RecyclerView) activity.findViewById(R.id.base_refresh_list)).getAdapter();
        // Three rows are expected, so index 2 below is the last.
        await(() -> adapter.getItems().size() == 3);
        assertEquals("星盘入门", ((CommonClassModel) adapter.getItems().get(2)).getTitle());
        TopBar topBar = activity.findViewById(R.id.top_bar);
        // Child 1 of the top bar is read as its title, and the text only has to contain the
        // expected words.
        assertTrue(((TextView) topBar.getChildAt(1)).getText().toString().contains("课程列表"));
        topBar.getBackButton().performClick();
        // Checked right after the click, so the back button must call finish synchronously.
        assertTrue(activity.isFinishing());

        // The user's own courses.
        LoginPrefs.setUid("10001");
        // Mine is a nested class of CourseActivity, opened on its own route.
        Activity mine = open("/fm/my_course", CourseActivity.Mine.class);
        RAdapter myAdapter = (RAdapter) ((RecyclerView) mine.findViewById(R.id.base_refresh_list)).getAdapter();
        await(() -> myAdapter.getItems().size() == 1);
        assertEquals("八字十讲", ((CommonClassModel) myAdapter.getItems().get(0)).getTitle());
    }
}
