package com.lanvovo.dashi.answer.chat.item;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.service.login.LoginCache;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.websocket.model.response.MsgListModel;
import com.talvavan.lingjidashi.base.lib.list.RItemViewBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import mmc.image.ImageLoader;

/**
 * Base of the chat message cards: keeps the page's callback (or event handler) and loads the
 * sender's avatar and the signed-in user's avatar wear.
 */
public abstract class BaseChatItemAdapter<T, VH extends RViewHolder> extends RItemViewBinder<T, VH> {

    /** What a card hands back to the chat page. */
    public interface Callback {
        /** A warm-tool card was tapped; type is the tool's type. */
        void onToolClick(int type);
    }

    /** Marker for the event handler the Kotlin cards are given. */
    public interface Event {
    }

    private Callback callback;
    private Event event;

    public BaseChatItemAdapter(Callback callback) {
        this.callback = callback;
    }

    public BaseChatItemAdapter(Event event) {
        this.event = event;
    }

    public Callback getCallback() {
        return callback;
    }

    public Event getEvent() {
        return event;
    }

    @Override
    protected void onBindViewHolder(@NonNull VH holder, @NonNull T item) {
    }

    /** The message's sender avatar. */
    protected void loadAvatar(Activity activity, ImageView avatar, MsgListModel.MsgItem item) {
        if (avatar != null) {
            ImageLoader.getInstance().loadAvatar(activity, item.getAvatar(), avatar, R.drawable.base_avatar_round);
        }
    }

    protected void bindAvatar(Activity activity, ImageView avatar, MsgListModel.MsgItem item) {
        loadAvatar(activity, avatar, item);
    }

    /** The signed-in user's avatar frame; hidden when there is none. */
    protected void loadAvatarWear(Activity activity, ImageView wear) {
        if (wear == null) {
            return;
        }
        User user = LoginCache.getUser();
        String frame = user == null ? null : user.getAvatarFrame();
        if (TextUtils.isEmpty(frame)) {
            wear.setVisibility(View.GONE);
        } else {
            wear.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(activity, frame, wear, 0);
        }
    }
}
