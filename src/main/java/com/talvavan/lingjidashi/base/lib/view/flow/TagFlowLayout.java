/*
 * Fills the layout with one view per adapter item, built again from scratch by setAdapter and by
 * every notifyDataChanged on that adapter. Each view's click goes, with its position and this
 * layout, to the listener read at click time, so the listener can be set before or after the
 * adapter.
 */
package com.talvavan.lingjidashi.base.lib.view.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayout whose tags come from a TagAdapter; a tap on a tag goes to the OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        // setOnDataChanged replaces the adapter's earlier callback, so an adapter given to two
        // layouts rebuilds only the last one.
        adapter.setOnDataChanged(this::buildTags);
        buildTags();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void buildTags() {
        TagAdapter adapter = this.adapter;
        // The old tag views go first, or a rebuild would append a second set after them.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            view.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, position, this);
                }
            });
            addView(view);
        }
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
