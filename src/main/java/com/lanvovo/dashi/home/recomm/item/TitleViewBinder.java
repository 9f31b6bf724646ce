/*
 * Binds TitleModel rows into the title layout. It forwards taps on the "more" view to the function
 * given at construction, passing the row's section type, so one binder instance can serve every
 * section type.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.recomm.ItemTypeEnum;
import com.lanvovo.dashi.home.recomm.model.TitleModel;
import com.talvavan.lingjidashi.base.lib.list.ItemBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A section title with its "more" link (hidden when the title has none); a tap on "more" tells the section.
 */
public class TitleViewBinder extends ItemBinder<TitleModel, TitleViewBinder.ViewHolder> {

    /**
     * A Kotlin function supplied by the owner; its Unit result is ignored.
     */
    private final Function1<ItemTypeEnum, Unit> onMoreClick;

    public TitleViewBinder(Function1<ItemTypeEnum, Unit> onMoreClick) {
        this.onMoreClick = onMoreClick;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.home_recomm_title_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TitleModel item) {
        holder.title.setText(item.getTitle());
        // Only a null "more" hides the link. An empty string, which TitleModel's showMore
        // constructor gives, leaves the link visible with no text of its own.
        holder.more.setVisibility(item.getMore() == null ? View.GONE : View.VISIBLE);
        holder.more.setText(item.getMore());
        // The listener is set even when the link is hidden, so a later bind that makes it visible
        // needs no extra step.
        holder.more.setOnClickListener(v -> onMoreClick.invoke(item.getType()));
    }

    public static class ViewHolder extends RViewHolder {

        final TextView title;
        final TextView more;

        ViewHolder(View itemView) {
            super(itemView);
            title = findViewById(R.id.title);
            more = findViewById(R.id.more);
        }
    }
}
