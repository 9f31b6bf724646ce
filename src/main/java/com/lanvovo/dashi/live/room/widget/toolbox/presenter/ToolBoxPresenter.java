/*
 * Fills the room's tool box with tool items and decides which role listener the item binder uses.
 * setUserRoleInfo must run first, since updateItems and, once the binder exists, setRoleListener
 * read userRoleInfo and role. updateItems lazily creates and registers a RoomToolViewBinder, hands
 * it either the custom listener or the toaster, then rebuilds the list: gallery and camera always,
 * the BA_ZI_PAI_PAN item unless hidden. release forwards to the binder if one was created.
 */
package com.lanvovo.dashi.live.room.widget.toolbox.presenter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.enums.UserRoleInfo;
import com.lanvovo.dashi.live.room.enums.RoomToolTypeEnum;
import com.lanvovo.dashi.live.room.item.RoomToolViewBinder;
import com.lanvovo.dashi.live.room.model.RoomToolModel;
import com.lanvovo.dashi.live.room.widget.toolbox.RoomToolBoxDrawer;
import com.lanvovo.dashi.live.room.widget.toolbox.ToolBoxDataModel;
import com.lanvovo.dashi.live.room.widget.toolbox.ToolBoxRoleListener;
import com.lanvovo.dashi.live.room.widget.toolbox.ToolBoxRoleToaster;
import com.lanvovo.dashi.live.room.widget.toolbox.width.ToolBoxWidthApplier;
import com.lanvovo.dashi.live.room.widget.toolbox.width.WidthApplier;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;

import me.drakeet.multitype.Items;

public class ToolBoxPresenter implements ToolBoxPresenterContract {

    private RoomToolViewBinder roomToolBinder;
    private UserRoleEnum role;
    private UserRoleInfo userRoleInfo;
    private ToolBoxRoleListener roleListener;

    /**
     * Fallback listener, built with the presenter; it shows the same tip text that updateItems
     * puts in the title for users who are not enabled.
     */
    private ToolBoxRoleToaster toaster = new ToolBoxRoleToaster(R.string.live_tool_box_normal_user_intercept_tip);
    private boolean hideBaZiPaiPan;
    private final WidthApplier widthApplier;

    /**
     * @param inputWidth 输入框的宽度，挂上工具箱时设给输入框
     */
    public ToolBoxPresenter(int inputWidth) {
        widthApplier = new ToolBoxWidthApplier(inputWidth);
    }

    /**
     * 输入框按工具箱留出的宽度摆放，工具箱抽屉（在输入框所在的直播间里）改用这个 presenter 填工具。
     */
    @Override
    public void attach(ViewGroup containerView, TextView tipView) {
        widthApplier.applyWidth(containerView, tipView);
        RoomToolBoxDrawer drawer = RoomToolBoxDrawer.from(containerView);
        if (drawer != null) {
            drawer.setPresenter(this);
        }
    }

    public void setUserRoleInfo(UserRoleInfo userRoleInfo, boolean hideBaZiPaiPan) {
        this.userRoleInfo = userRoleInfo;
        // role is cached apart from userRoleInfo, so a later setUserRoleInfo call is needed for a
        // role change to reach the binder.
        this.role = userRoleInfo.getRole();
        this.hideBaZiPaiPan=hideBaZiPaiPan;
    }

    @Override
    public void updateItems(Context context, LifecycleOwner owner, Items items, RAdapter adapter, ToolBoxDataModel model, TextView toolTitleView) {
        // The first call creates and registers the binder once. Every call uses the custom
        // listener only when one is set and the role is enabled.
        if (roomToolBinder == null) {
            roomToolBinder = new RoomToolViewBinder();
            adapter.register(RoomToolModel.class, roomToolBinder);
        }
        if (null != roleListener && userRoleInfo.isEnabled()) {
            roomToolBinder.applyRole(role, roleListener);
        } else {
            roomToolBinder.applyRole(role, toaster);
        }
        // The list is cleared before refilling, so repeated calls never duplicate tools; for
        // example, with hideBaZiPaiPan true it ends with two items, otherwise three.
        items.clear();
        // 设置工具箱提示
        if (userRoleInfo.isEnabled()) {
            toolTitleView.setText(R.string.live_room_tool_box);
        } else {
            toolTitleView.setText(R.string.live_tool_box_normal_user_intercept_tip);
        }
        // 从相册选择
        items.add(new RoomToolModel(RoomToolTypeEnum.CHOOSE_GALLERY, model));
        // 拍照
        items.add(new RoomToolModel(RoomToolTypeEnum.TAKE_CAMERA, model));
        // 八字排盘
        if(!hideBaZiPaiPan) {
            items.add(new RoomToolModel(RoomToolTypeEnum.BA_ZI_PAI_PAN, model));
        }
        // A full refresh is used because the whole list was replaced.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void release() {
        if (roomToolBinder != null) {
            // If updateItems never ran there is no binder, and release does nothing.
            roomToolBinder.release();
        }
    }

    @Override
    public void setRoleListener(ToolBoxRoleListener listener) {
        // A listener set before the binder exists is only stored, and takes effect from the first
        // updateItems call.
        roleListener = listener;
        // Once the binder exists, an enabled user gets the new listener at once and any other user
        // keeps the toaster.
        if (roomToolBinder != null) {
            if (userRoleInfo.isEnabled()) {
                roomToolBinder.applyRole(role,listener);
            } else {
                roomToolBinder.applyRole(role, toaster);
            }
        }
    }
}
