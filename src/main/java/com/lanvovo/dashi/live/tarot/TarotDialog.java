/*
 * List dialog for drawn tarot cards. It binds each TarotModel with TarotPicViewBinder and lays the
 * cards out in a three-column grid, so seven cards fill rows of 3, 3 and 1.
 */
package com.lanvovo.dashi.live.tarot;

import android.app.Activity;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lanvovo.dashi.live.room.model.TarotModel;
import com.lanvovo.dashi.live.room.ui.dialog.item.TarotPicViewBinder;
import com.talvavan.lingjidashi.base.lib.widget.dialog.ListDialog;

/**
 * 塔罗牌阵：抽到的牌三张一行
 */
public class TarotDialog extends ListDialog {

    public TarotDialog(Activity activity, int layoutRes) {
        super(activity, layoutRes);
        adapter.register(TarotModel.class, new TarotPicViewBinder(activity));
        listView.setLayoutManager(new GridLayoutManager(activity, 3));
    }
}
