/*
 * Contract for a danmu view adapter: subclasses inflate an item view, fill it from one data item,
 * and report that item's view type.
 */
package com.lanvovo.dashi.live.room.widget.danmu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class DanmuAdapter<T> {

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup parent, int position);

    public abstract void onBindView(View view, int position, T data);

    public abstract int getItemViewType(T data);

}
