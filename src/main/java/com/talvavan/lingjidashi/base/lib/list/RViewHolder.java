/*
 * Wraps a list row's view and keeps a Context, so binders can read strings, colours and dimensions
 * and set child views by id in one call each. Every by-id helper goes through findViewById, so a
 * missing id gives null and the helper then throws.
 */
package com.talvavan.lingjidashi.base.lib.list;

import android.content.res.Resources;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用 ViewHolder：按 id 查找子 View，取资源。
 */
public class RViewHolder extends RecyclerView.ViewHolder {
    private final Context context;

    public RViewHolder(View itemView) {
        // Takes the Context from the row view itself.
        this(itemView.getContext(), itemView);
    }

    public RViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public View getRootView() {
        return itemView;
    }

    /**
     * The cast is unchecked: the view type is inferred at the call site, and a mismatch fails with
     * ClassCastException where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        return (V) itemView.findViewById(id);
    }

    public <V extends View> V findView(int id) {
        return findViewById(id);
    }

    public <V extends View> V getView(int id) {
        return findViewById(id);
    }

    public String getString(int resId, Object... args) {
        return context.getString(resId, args);
    }

    /**
     * Rounds to whole pixels, giving at least 1 for a non-zero size: 10.4px becomes 10 and 0.3px
     * becomes 1.
     */
    public int getDimen(int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    public Resources getResources() {
        return context.getResources();
    }

    public int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    /**
     * Any TextView subclass, such as a Button, works here; other views throw ClassCastException.
     */
    public void setText(int id, CharSequence text) {
        ((TextView) findViewById(id)).setText(text);
    }

    public void setBackgroundColor(int id, int color) {
        findViewById(id).setBackgroundColor(color);
    }

    public void showViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void hideViews(View... views) {
        for (View view : views) {
            // Sets GONE, so the hidden views also give up their space in the layout.
            view.setVisibility(View.GONE);
        }
    }

    public void setBackgroundRes(int id, int resId) {
        findViewById(id).setBackgroundResource(resId);
    }

    public String getFormattedString(int resId, Object... args) {
        return context.getString(resId, args);
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
    }

    /** Shows (visible) or removes the view. */
    public void setViewVisible(int id, boolean visible) {
        findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
