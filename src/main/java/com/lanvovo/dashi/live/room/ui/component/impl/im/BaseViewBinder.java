/*
 * Base for IM list item binders whose rows show the sender. The same Callback is passed up to
 * BaseImUserSymbolAdapter as its user-symbol listener and also kept here for item clicks, so one
 * object receives both avatar and item clicks. Subclasses can ask for the room type to pick a
 * style.
 */
package com.lanvovo.dashi.live.room.ui.component.impl.im;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.lanvovo.dashi.live.room.LiveRoomManager;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;

/**
 * IM 列表中带发送者信息的消息项：发送者部分由 {@link BaseImUserSymbolAdapter} 绑定，点击交给 {@link Callback}。
 */
public abstract class BaseViewBinder<T extends IIMBaseModel, VH extends BaseViewBinder.ViewHolder>
        extends BaseImUserSymbolAdapter<T, VH> {

    /**
     * The same instance the superclass holds as its OnUserSymbolListener.
     */
    protected final Callback callback;

    public BaseViewBinder(Activity activity, Callback callback) {
        super(activity, callback);
        this.callback = callback;
    }

    protected Context getContext() {
        return getActivity();
    }

    /** 视频直播间的消息项样式不同 */
    protected boolean isVideoRoom() {
        // Read from the LiveRoomManager singleton on each call, so it reflects the current room
        // rather than the room at construction.
        return LiveRoomManager.getInstance().isVideoRoom();
    }

    static class ViewHolder extends UserSymbolViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 消息项的点击（头像点击同 {@link OnUserSymbolListener}）
     */
    public interface Callback extends OnUserSymbolListener {
        void onItemClick(IIMBaseModel item);
    }
}
