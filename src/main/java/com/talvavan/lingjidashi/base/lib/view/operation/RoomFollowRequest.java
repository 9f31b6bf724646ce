/*
 * Each subscription to the Observable from build() creates and shows its own bottom sheet, with
 * one row per operation plus a cancel row. Disposing the subscription dismisses a sheet that is
 * still showing. The target user id only decides whether anything shows and is never passed to the
 * rows.
 */
package com.talvavan.lingjidashi.base.lib.view.operation;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.ui.dialog.model.UserOperationModel;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;
import com.talvavan.lingjidashi.base.lib.view.dialog.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

/**
 * 直播间里对一个用户的操作列表（底部弹出）：默认只有"关注"一项，也可以给出别的操作。
 * 订阅时弹出，点中一项就发出它并结束；点"取消"或关掉弹窗则什么也不发出。
 */
public class RoomFollowRequest {

    private final Context context;
    private final LifecycleOwner owner;
    private String targetUserId;
    private List<? extends OperationModel> operations;

    public RoomFollowRequest(Context context, LifecycleOwner owner) {
        this.context = context;
        this.owner = owner;
    }

    public RoomFollowRequest setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
        return this;
    }

    public RoomFollowRequest setOperations(List<? extends OperationModel> operations) {
        this.operations = operations;
        return this;
    }

    /** 没有目标用户时不弹出 */
    public Observable<OperationModel> build() {
        if (TextUtils.isEmpty(targetUserId)) {
            return Observable.empty();
        }
        // Only a null list falls back to the single follow item with id R.id.live_room_follow; an
        // empty list gives a sheet holding just the cancel row.
        final List<? extends OperationModel> items = operations != null ? operations : Collections.singletonList(
                new UserOperationModel(context.getString(R.string.live_room_follow_go), R.id.live_room_follow));
        // The dialog is made and shown inside subscribe, so subscription has to happen on the UI
        // thread, and subscribing twice shows two sheets.
        return Observable.create(emitter -> {
            BottomSheetDialog dialog = new BottomSheetDialog(context, owner) {
                @Override
                protected View onCreateContentView(LayoutInflater inflater, ViewGroup parent) {
                    LinearLayout list = new LinearLayout(context);
                    list.setOrientation(LinearLayout.VERTICAL);
                    list.setBackgroundColor(0xFFFFFFFF);
                    // Copied into a mutable list because the default list from singletonList
                    // rejects add; the appended null marks the cancel row.
                    List<OperationModel> rows = new ArrayList<>(items);
                    rows.add(null);
                    for (OperationModel item : rows) {
                        TextView row = new TextView(context);
                        row.setGravity(Gravity.CENTER);
                        row.setTextSize(16);
                        row.setTextColor(0xFF333333);
                        row.setText(item != null ? item.getOperationName() : context.getString(R.string.base_cancel));
                        row.setOnClickListener(v -> {
                            // Dismissing here comes before onComplete, and completing disposes the
                            // emitter and runs the cancellable below, which then finds the dialog
                            // no longer showing and skips a second dismiss.
                            dismiss();
                            if (item != null) {
                                emitter.onNext(item);
                            }
                            emitter.onComplete();
                        });
                        list.addView(row, LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 50f));
                    }
                    return list;
                }
            };
            // A back press or outside tap cancels the dialog and completes with no item.
            dialog.setOnCancelListener(d -> emitter.onComplete());
            emitter.setCancellable(() -> {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        });
    }
}
