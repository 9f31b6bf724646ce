/*
 * Binds toolbox items in a MultiType list: each row shows the tool's label, and a click forwards
 * the viewer's role, then the tool name, to a ToolBoxRoleListener set through applyRole. Role and
 * listener are held on the binder and read only when a click happens, so one applyRole call
 * affects every row already bound.
 */
package com.lanvovo.dashi.live.room.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.model.RoomToolModel;
import com.lanvovo.dashi.live.room.widget.toolbox.ToolBoxRoleListener;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 工具箱的工具项：显示工具名，点击时按当前角色交给角色监听，再把点的工具（类型名）作为角色消息交给它
 */
public class RoomToolViewBinder extends ItemViewBinder<RoomToolModel, RoomToolViewBinder.ViewHolder> {
    private UserRoleEnum role;
    private ToolBoxRoleListener listener;

    public void applyRole(UserRoleEnum role, ToolBoxRoleListener listener) {
        this.role = role;
        this.listener = listener;
    }

    /**
     * Drops only the listener; after this, clicks do nothing until applyRole is called again.
     */
    public void release() {
        listener = null;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.live_room_tool_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RoomToolModel item) {
        holder.name.setText(item.getType().nameRes);
        holder.itemView.setOnClickListener(v -> dispatchRole(item));
    }

    private void dispatchRole(RoomToolModel item) {
        // Clicks before applyRole, or after release, are ignored.
        if (listener == null || role == null) {
            return;
        }
        switch (role) {
            case TEACHER:
                listener.onTeacherRole(role);
                break;
            case VISITOR:
                listener.onVisitorRole(role);
                break;
            // Every role other than TEACHER and VISITOR, including seat and queue roles, takes the
            // student path.
            default:
                listener.onStudentRole(role);
                break;
        }
        // Sent after the role callback for every role; the message is the tool enum constant's
        // name, e.g. TAKE_CAMERA.
        listener.onRoleMessage(role, item.getType().name());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.live_room_tool_name);
        }
    }
}
