package com.lanvovo.dashi.ucenter.dynamic.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.ucenter.R;
import com.talvavan.lingjidashi.base.lib.list.ItemBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * A one-line row of a post's comment part (its title, a comment, or the no-comment row): the text the given
 * function makes of the item.
 */
public class CommentTextViewBinder<T> extends ItemBinder<T, RViewHolder> {

    /** The text a row shows for its item. */
    public interface TextOf<T> {
        CharSequence text(T item);
    }

    private final TextOf<T> textOf;

    public CommentTextViewBinder(TextOf<T> textOf) {
        this.textOf = textOf;
    }

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new RViewHolder(inflater.inflate(R.layout.ucenter_dynamic_comment_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull T item) {
        ((TextView) holder.itemView).setText(textOf.text(item));
    }
}
