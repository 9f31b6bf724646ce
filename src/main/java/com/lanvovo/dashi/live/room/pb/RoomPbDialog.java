package com.lanvovo.dashi.live.room.pb;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.view.LifecycleDialog;

/**
 * Cancelable dialog showing a P coin count with the unit character appended.
 */
public class RoomPbDialog extends LifecycleDialog {
    private TextView countView;


    public RoomPbDialog(Context context, LifecycleOwner lifecycleOwner, String count) {
        super(context, lifecycleOwner);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // countView is assigned only in onBindView, so that callback must already have run here;
        // count must be non-null, or concat throws.
        countView.setText(count.concat("块"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_room_pb_dialog;
    }

    @Override
    protected int[] getDialogSize(int screenWidth, int screenHeight) {
        // Width is 70% of the screen, e.g. 1080 px gives 756, and height wraps content.
        return new int[]{(int) (0.7 * screenWidth), ViewGroup.LayoutParams.WRAP_CONTENT};
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        countView = view.findViewById(R.id.live_room_pb_count);
    }
}
