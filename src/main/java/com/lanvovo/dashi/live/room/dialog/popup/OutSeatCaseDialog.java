/*
 * Lets the user pick a reason for forcing someone off a seat, from a string-array resource shown
 * as a single-choice list. bind stores the activity and listener and builds the list with the
 * first reason preselected. Tapping a row moves the selection, and confirm dismisses and passes
 * the selected model to the listener. showForResult wraps that callback in an Observable of
 * SelectedItemHolder; the close button dismisses without reporting anything.
 */
package com.lanvovo.dashi.live.room.dialog.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.model.StatusItemModel;
import com.lanvovo.dashi.live.room.ui.dialog.item.OutSeatCaseAdapter;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.view.LifecycleDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import me.drakeet.multitype.Items;

/**
 * Description：强制下麦场景
 */

public class OutSeatCaseDialog extends LifecycleDialog {
    private KickOutSeatListener listener;
    private ImageView closeView;
    private TextView titleView;
    private RecyclerView recyclerView;
    private TextView confirmView;
    /**
     * Points to the one StatusItemModel whose enabled flag is true; setSelectedItem and
     * setupAdapter keep the two in step.
     */
    private StatusItemModel selectedItem;

    private Activity activity;

    public OutSeatCaseDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_room_dialog_out_seat_case;
    }

    @Override
    public void onBindView(View view) {
        bindViews(view);
    }

    @Override
    protected int[] getDialogSize(int screenWidth, int screenHeight) {
        return new int[] {(int) (screenWidth * 0.83), ViewGroup.LayoutParams.WRAP_CONTENT};
    }

    private void bindViews(View root) {
        closeView = root.findViewById(R.id.close);
        titleView = root.findViewById(R.id.title);
        recyclerView = root.findViewById(R.id.content);
        confirmView = root.findViewById(R.id.confirm);

        // The close clicks are tied to the dialog's lifecycle owner, so the subscription ends with
        // it. Closing this way never calls the listener.
        RxViews.clicks(closeView)
                .compose(RxSchedulers.bindLifecycle(getLifecycleOwner()))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismiss();
                    }
                });

        confirmView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onSelect(selectedItem);
                }
            }
        });
    }

    /**
     * Clears the flag on the old selection before setting it on the new one, so only one row shows
     * as selected. The item must not be null. Passing the current item turns its flag off and then
     * back on, and the whole list is then redrawn.
     */
    private void setSelectedItem(StatusItemModel item) {
        if (selectedItem != null) {
            selectedItem.setEnabled(false);
        }

        selectedItem = item;
        selectedItem.setEnabled(true);

        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Needs the activity to be set already, for the layout manager and the resources. Each reason
     * gets its array index as id, and only index 0 starts enabled, matching selectedItem. The
     * array must have at least one entry, or items.get(0) throws.
     */
    private void setupAdapter() {
        setCancelable(true);
        Items items = new Items();
        RAdapter rAdapter = new RAdapter(items);
        rAdapter.register(StatusItemModel.class, new OutSeatCaseAdapter(item -> setSelectedItem(item)));
        LinearLayoutManager memberLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(memberLayoutManager);
        recyclerView.setAdapter(rAdapter);
        String[] causes = activity.getResources().getStringArray(R.array.live_room_im_out_seat_case_array);
        int i = 0;
        while (i < causes.length) {
            items.add(new StatusItemModel(i, causes[i], i == 0));
            i++;
        }
        selectedItem = (StatusItemModel) items.get(0);
        rAdapter.notifyDataSetChanged();
    }

    /**
     * The activity must be assigned before setupAdapter reads it. Calling bind again builds a new
     * adapter and resets the selection to the first reason.
     */
    public OutSeatCaseDialog bind(Activity activity, KickOutSeatListener listener) {
        this.activity = activity;
        this.listener = listener;
        setupAdapter();
        return this;
    }

    public interface OnItemSelectListener {
        void onItemSelect(StatusItemModel item);
    }

    public interface KickOutSeatListener {
        void onSelect(StatusItemModel selectedItem);

    }

    /**
     * The dialog shows at once, but the list is filled only when the Observable is subscribed,
     * because subscribe calls bind. Each confirm emits one holder. Disposing clears the listener,
     * so later confirms only dismiss.
     */
    public Observable<SelectedItemHolder> showForResult(Activity activity) {
        show();
        return Observable.create(new ObservableOnSubscribe<SelectedItemHolder>() {
            @Override
            public void subscribe(ObservableEmitter<SelectedItemHolder> emitter) throws Exception {
                bind(activity, new KickOutSeatListener() {
                    @Override
                    public void onSelect(StatusItemModel selectedItem) {
                        SelectedItemHolder holder = new SelectedItemHolder();
                        holder.item = selectedItem;
                        emitter.onNext(holder);
                    }
                });
            }
        }).doOnDispose(new Action() {
            @Override
            public void run() throws Exception {
                listener = null;
            }
        });
    }

    /**
     * Wraps the chosen model; only this class sets the item field.
     */
    public static class SelectedItemHolder {
        private StatusItemModel item;

        public StatusItemModel getItem() {
            return item;
        }
    }
}
