/*
 * Checks the lifecycle template of BaseScene inside a NavigationScene. Each scene runs initView,
 * onBindView and loadData in order, and a pushed scene hides the one below it. Popping returns to
 * the scene below, and popping the root finishes the activity. Both scenes log into the static
 * CALLS list, which the test clears first because it outlives a single test.
 */
package com.talvavan.lingjidashi.base.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.scene.NavigationSceneUtilities;
import com.bytedance.scene.navigation.NavigationScene;
import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.scene.base.BaseScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseSceneTest {
    /**
     * Static, so both scene classes write into one list; each entry carries the simple class name,
     * which tells Page and Detail apart.
     */
    static final List<String> CALLS = new ArrayList<>();

    public static class Page extends BaseScene {
        @Override
        public int getLayoutId() {
            return R.layout.base_toast_view;
        }

        @Override
        public void initView() {
            CALLS.add(getClass().getSimpleName() + ".initView");
        }

        @Override
        public void onBindView(View view) {
            // Logs whether the view passed to onBindView already holds the content child of the
            // inflated layout.
            CALLS.add(getClass().getSimpleName() + ".onBindView:" + (view.findViewById(R.id.content) != null));
        }

        @Override
        public void loadData() {
            CALLS.add(getClass().getSimpleName() + ".loadData");
        }
    }

    public static class Detail extends Page {
    }

    @Test
    public void scenesRunTheirStepsInOrderAndPopBackToThePreviousOne() {
        CALLS.clear();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NavigationScene navigation = NavigationSceneUtilities.setupWithActivity(activity, Page.class);
        Page root = (Page) navigation.getCurrentScene();
        // The push runs Detail's steps right after Page's, and the root's view becomes hidden.
        root.pushSceneDefault(Detail.class);
        assertEquals("[Page.initView, Page.onBindView:true, Page.loadData, Detail.initView, Detail.onBindView:true, Detail.loadData]",
                CALLS.toString());
        assertEquals(View.GONE, root.requireView().getVisibility());

        ((Page) navigation.getCurrentScene()).popScene();
        assertSame(root, navigation.getCurrentScene());
        assertEquals(View.VISIBLE, root.requireView().getVisibility());
        assertFalse(activity.isFinishing());
        // Popping the root, the last scene, finishes the host activity.
        root.popScene();
        assertTrue(activity.isFinishing());
    }
}
