package com.lanvovo.dashi.live.room.widget;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.enums.UserRoleInfo;
import com.lanvovo.dashi.live.room.model.RoomToolModel;
import com.lanvovo.dashi.live.room.enums.RoomToolTypeEnum;
import com.lanvovo.dashi.live.room.widget.toolbox.ToolBoxDataModel;
import com.lanvovo.dashi.live.room.widget.toolbox.presenter.ToolBoxPresenter;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import androidx.fragment.app.FragmentActivity;

import me.drakeet.multitype.Items;

/** Tool box per role: items (八字排盘 can be hidden), title, and the intercept toast for roles not enabled. */
@RunWith(RobolectricTestRunner.class)
public class ToolBoxPresenterTest {

    @Test
    public void itemsAndTitleFollowTheRole() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Items items = new Items();
        RAdapter adapter = new RAdapter(items);
        TextView title = new TextView(activity);

        ToolBoxPresenter presenter = new ToolBoxPresenter();
        presenter.setUserRoleInfo(new UserRoleInfo(UserRoleEnum.NORMAL_USER), true);
        presenter.updateItems(activity, (LifecycleOwner) activity, items, adapter, new ToolBoxDataModel(), title);
        assertEquals(2, items.size());
        assertEquals(RoomToolTypeEnum.TAKE_CAMERA, ((RoomToolModel) items.get(1)).getType());
        assertEquals("上麦后才能使用工具箱哦", title.getText().toString());

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        FrameLayout root = new FrameLayout(activity);
        root.addView(list, 400, 800);
        activity.setContentView(root);
        list.measure(400, 800);
        list.layout(0, 0, 400, 800);
        list.getChildAt(0).performClick();
        assertEquals("上麦后才能使用工具箱哦", ShadowToast.getTextOfLatestToast());

        UserRoleInfo teacher = new UserRoleInfo(UserRoleEnum.TEACHER);
        teacher.setEnabled(true);
        presenter.setUserRoleInfo(teacher, false);
        presenter.updateItems(activity, (LifecycleOwner) activity, items, adapter, new ToolBoxDataModel(), title);
        assertEquals(3, items.size());
        assertEquals(RoomToolTypeEnum.BA_ZI_PAI_PAN, ((RoomToolModel) items.get(2)).getType());
        assertEquals("工具箱", title.getText().toString());
    }
}
