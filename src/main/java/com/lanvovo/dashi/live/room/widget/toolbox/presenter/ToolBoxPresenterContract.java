package com.lanvovo.dashi.live.room.widget.toolbox.presenter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.room.widget.toolbox.ToolBoxDataModel;
import com.lanvovo.dashi.live.room.widget.toolbox.ToolBoxRoleListener;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;

import me.drakeet.multitype.Items;

/**
 * attach joins the tool box to the room's message input, updateItems refills items and refreshes
 * the adapter, setRoleListener sets the listener used for role handling, and release frees the
 * presenter's resources.
 */
public interface ToolBoxPresenterContract {
    void attach(ViewGroup containerView, TextView tipView);

    void updateItems(Context context, LifecycleOwner owner, Items items
            , RAdapter adapter, ToolBoxDataModel model, TextView toolTitleView);
    void setRoleListener(ToolBoxRoleListener listener);
    void release();
}
