package com.lanvovo.dashi.live.room.widget.toolbox;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.widget.toolbox.presenter.ToolBoxPresenter;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;

import me.drakeet.multitype.Items;

/**
 * The room's tool box drawer: the tool box panel of the room layout (title and tool list), opened
 * and closed by its handle. The list is filled by the tool box presenter the bottom bar attached,
 * for the role and live type that the {@link OnToolBoxListener} sets on it before each opening.
 */
public class RoomToolBoxDrawer {

    private final View panel;
    private final TextView titleView;
    private final Items items = new Items();
    private final RAdapter adapter = new RAdapter(items);
    private ToolBoxPresenter presenter;
    private DrawerListener drawerListener;
    private OnToolBoxListener toolBoxListener;
    private ToolBoxRoleListener roleListener;

    private RoomToolBoxDrawer(View panel) {
        this.panel = panel;
        titleView = panel.findViewById(R.id.live_room_tool_box_title);
        RecyclerView list = panel.findViewById(R.id.live_room_tool_list);
        list.setLayoutManager(new GridLayoutManager(panel.getContext(), 4));
        list.setAdapter(adapter);
        panel.getRootView().findViewById(R.id.live_room_tool_box_handle).setOnClickListener(v -> toggle());
    }

    /**
     * The drawer of the room that holds the view (bound to the room layout's panel the first time);
     * null where the layout has no tool box.
     */
    public static RoomToolBoxDrawer from(View view) {
        View panel = view.getRootView().findViewById(R.id.live_room_tool_box);
        if (panel == null) {
            return null;
        }
        Object drawer = panel.getTag(R.id.live_room_tool_box);
        if (!(drawer instanceof RoomToolBoxDrawer)) {
            drawer = new RoomToolBoxDrawer(panel);
            panel.setTag(R.id.live_room_tool_box, drawer);
        }
        return (RoomToolBoxDrawer) drawer;
    }

    /** The bottom bar's presenter fills the drawer from now on; an open drawer is refilled. */
    public void setPresenter(ToolBoxPresenter presenter) {
        if (this.presenter != null && this.presenter != presenter) {
            this.presenter.release();
        }
        this.presenter = presenter;
        if (isOpen()) {
            refresh();
        }
    }

    public void setDrawerListener(DrawerListener drawerListener) {
        this.drawerListener = drawerListener;
    }

    public void setOnToolBoxListener(OnToolBoxListener toolBoxListener) {
        this.toolBoxListener = toolBoxListener;
    }

    /** Who acts on the tools for a role allowed to use them. */
    public void setRoleListener(ToolBoxRoleListener roleListener) {
        this.roleListener = roleListener;
    }

    public boolean isOpen() {
        return panel.getVisibility() == View.VISIBLE;
    }

    public void toggle() {
        if (isOpen()) {
            close();
        } else {
            open();
        }
    }

    /** Fills the tools for the current role and shows them; nothing before a bar attached its presenter. */
    public void open() {
        if (presenter == null) {
            return;
        }
        refresh();
        panel.setVisibility(View.VISIBLE);
        if (drawerListener != null) {
            drawerListener.onDrawerOpened();
        }
    }

    public void close() {
        panel.setVisibility(View.GONE);
        if (drawerListener != null) {
            drawerListener.onDrawerClosed();
        }
    }

    /** Refills the tools: the listener sets role and live type, then the presenter lists the tools. */
    public void refresh() {
        if (presenter == null || toolBoxListener == null) {
            return;
        }
        toolBoxListener.onShowToolBox(presenter);
        LifecycleOwner owner = panel.getContext() instanceof LifecycleOwner ? (LifecycleOwner) panel.getContext() : null;
        presenter.updateItems(panel.getContext(), owner, items, adapter, new ToolBoxDataModel(), titleView);
        if (roleListener != null) {
            presenter.setRoleListener(roleListener);
        }
    }

    public Items getItems() {
        return items;
    }

    /**
     * Drawer open and close.
     */
    public interface DrawerListener {
        void onDrawerOpened();

        void onDrawerClosed();
    }

    /**
     * Tool box about to show: sets the current role and live type on the presenter.
     */
    public interface OnToolBoxListener {
        void onShowToolBox(ToolBoxPresenter presenter);
    }
}
