/*
 * Checks the base templates: the order of an activity's setup hooks, dialogs that close when their
 * lifecycle owner is destroyed, the first-visible and end callbacks of a stack fragment, and an
 * RAdapter that picks one of several binders per item. Each test builds its own TemplateActivity,
 * whose layout supplies the base_container frame that the fragment and list tests attach to. Text
 * has package access, so BaseRvFragmentTest reuses it as its row binder.
 */
package com.talvavan.lingjidashi.base.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiStackFragment;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.RItemBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.view.LifecycleDialog;
import com.talvavan.lingjidashi.base.lib.view.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

@RunWith(RobolectricTestRunner.class)
public class BaseTemplatesTest {

    /**
     * Records each template hook as it is called, so the whole order can be compared as one
     * string.
     */
    public static class TemplateActivity extends BaseLingJiActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        public void initData2() {
            calls.add("initData2");
        }

        @Override
        public int getLayoutId() {
            calls.add("getLayoutId");
            return R.layout.base_container;
        }

        @Override
        public void onBindView(View view) {
            // Logs whether the view passed in is the root of the inflated base_container layout.
            calls.add("onBindView:" + (view.getId() == R.id.base_container));
        }

        @Override
        public void initData() {
            calls.add("initData");
        }
    }

    /**
     * Dialog tied to a lifecycle owner; it keeps the content TextView from its inflated layout.
     */
    static class TextDialog extends LifecycleDialog {
        TextView text;

        TextDialog(android.content.Context context, LifecycleOwner owner) {
            super(context, owner);
        }

        @Override
        public int getLayoutId() {
            return R.layout.base_toast_view;
        }

        @Override
        public void onBindView(View view) {
            text = view.findViewById(R.id.content);
        }
    }

    @Test
    public void activityRunsItsTemplateInOrderAndDialogsCloseWithTheOwner() {
        ActivityController<TemplateActivity> controller = Robolectric.buildActivity(TemplateActivity.class).setup();
        TemplateActivity activity = controller.get();
        // initData2 runs before the layout is asked for, and initData runs last, after the view is
        // bound.
        assertEquals("[initData2, getLayoutId, onBindView:true, initData]", activity.calls.toString());

        TextDialog dialog = new TextDialog(activity, activity);
        // The text view is already set before show, so the layout is bound when the dialog is
        // built, not when it is shown.
        dialog.text.setText("set before show");
        dialog.show();
        // showLoading puts up a LoadingDialog, which becomes the latest dialog.
        activity.showLoading();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        // Destroying the owner closes both the custom dialog and the loading dialog.
        controller.destroy();
        assertFalse(dialog.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    public static class StackPage extends BaseLingJiStackFragment {
        final List<String> calls = new ArrayList<>();

        @Override
        public int getLayoutId() {
            return R.layout.base_toast_view;
        }

        @Override
        public void onBindView(View view) {
            calls.add("bind");
        }

        @Override
        public void onFirstVisible() {
            calls.add("firstVisible");
        }

        @Override
        public void onFragmentDestroy() {
            calls.add("destroy");
        }
    }

    @Test
    public void stackFragmentsTellTheirFirstShowingAndTheirEnd() {
        ActivityController<TemplateActivity> controller = Robolectric.buildActivity(TemplateActivity.class).setup();
        StackPage page = new StackPage();
        // Idling lets the fragment transaction run; the pause and resume that follow must not
        // trigger a second firstVisible.
        controller.get().loadRootFragment(R.id.base_container, page);
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().resume();
        controller.destroy();
        // bind once, firstVisible once despite the pause and resume, and destroy when the activity
        // is destroyed.
        assertEquals("[bind, firstVisible, destroy]", page.calls.toString());
    }

    /**
     * Binder that shows the string after a fixed prefix in a bare TextView.
     */
    static class Text extends RItemBinder<String, RViewHolder> {
        final String prefix;

        Text(String prefix) {
            this.prefix = prefix;
        }

        @NonNull
        @Override
        protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new RViewHolder(new TextView(parent.getContext()));
        }

        @Override
        protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull String item) {
            ((TextView) holder.itemView).setText(prefix + item);
        }
    }

    @Test
    public void adapterPicksTheBinderOfEachItemThroughItsLinker() {
        TemplateActivity activity = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        Items items = new Items();
        items.add("a");
        items.add("bb");
        items.add(7);
        RAdapter adapter = new RAdapter(items);
        // Two binders for String; the linker returns index 1 for strings longer than one
        // character, so a goes to short: and bb goes to long:.
        adapter.register(String.class).to(new Text("short:"), new Text("long:")).withLinker((position, s) -> s.length() > 1 ? 1 : 0);
        // Integer has a single binder, which writes n= before the value.
        adapter.register(Integer.class, new RItemBinder<Integer, RViewHolder>() {
            @NonNull
            @Override
            protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
                return new RViewHolder(new TextView(parent.getContext()));
            }

            @Override
            protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull Integer item) {
                ((TextView) holder.itemView).setText("n=" + item);
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        ((FrameLayout) activity.findViewById(R.id.base_container)).addView(list, 400, 800);
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);
        assertEquals("short:a", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("long:bb", ((TextView) list.getChildAt(1)).getText().toString());
        assertEquals("n=7", ((TextView) list.getChildAt(2)).getText().toString());
    }
}
