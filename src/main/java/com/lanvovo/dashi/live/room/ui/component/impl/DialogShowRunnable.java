/*
 * Tarot controller listener that puts one item list into dialogs. refresh pushes the list into the
 * ListDialog given at construction. show builds a new TarotDialog from the component's activity
 * and layout resource, and reports its dismissal through the optional SeatInviteView.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import android.content.DialogInterface;

import com.lanvovo.dashi.live.tarot.TarotController;
import com.lanvovo.dashi.live.tarot.TarotDialog;
import com.talvavan.lingjidashi.base.lib.widget.dialog.ListDialog;
import com.lanvovo.dashi.live.room.dialog.contract.SeatInviteView;

import java.util.List;

// 显示牌阵
class DialogShowRunnable implements TarotController.Listener {
    final ViewComponent component;
    final ListDialog dialog;
    final List items;
    final SeatInviteView dismissCallback;

    DialogShowRunnable(ViewComponent component, ListDialog dialog, List list, SeatInviteView dismissCallback) {
        this.component = component;
        this.dialog = dialog;
        this.items = list;
        this.dismissCallback = dismissCallback;
    }

    @Override
    public void refresh() {
        if (dialog != null) {
            dialog.setItems(items);
        }
    }

    @Override
    public void show() {
        // prepare runs before getActivity and getLayoutRes are read for the new dialog.
        component.prepare();
        TarotDialog realDialog = new TarotDialog(component.getActivity(), component.getLayoutRes());
        realDialog.setItems(items);
        realDialog.show();
        // The listener is set after show, but it still fires when the dialog later closes; a null
        // callback is skipped.
        realDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissCallback != null) {
                    dismissCallback.onDismiss();
                }
            }
        });
    }
}
