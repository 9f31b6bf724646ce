/*
 * Subclasses pass a layout and register item binders on the protected adapter; setItems then swaps
 * in the whole list and redraws every row.
 */
package com.talvavan.lingjidashi.base.lib.widget.dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavan.lingjidashi.base.R;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 显示一列数据的弹窗：布局里 id 为 base_dialog_list 的列表，子类给它注册各类数据的绑定。
 */
public class ListDialog extends AppCompatDialog {

    protected final MultiTypeAdapter adapter = new MultiTypeAdapter();
    protected final RecyclerView listView;

    public ListDialog(Context context, int layoutRes) {
        super(context, R.style.base_dialog_style);
        setContentView(layoutRes);
        // If the layout has no view with this id, findViewById returns null and the next line
        // throws.
        listView = findViewById(R.id.base_dialog_list);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter);
    }

    public void setItems(List<?> items) {
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }
}
