/*
 * Shows province, city and county wheels at the bottom of the screen and reports the choice when
 * it is confirmed. The constructor inflates the layout and wires the confirm and cancel buttons.
 * show() then pins the window to the bottom at full width. Confirm closes the dialog first, then
 * passes the wheel and its three current names to the selection listener if one is set. Per-change
 * callbacks go straight to the wheel.
 */
package com.talvavan.lingjidashi.base.lib.utils.rx.location;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.talvavan.lingjidashi.base.R;

/**
 * 底部弹出的省/市/区选择框：确定时把选中的地区交给 OnDataSelectedListener。
 */
public class LocationPickerDialog extends AppCompatDialog implements LocationPicker {
    /**
     * Built once in the constructor from the inflated layout; every getter and listener call goes
     * through it.
     */
    private final WheelDataView wheelView;
    private OnDataSelectedListener dataSelectedListener;

    public LocationPickerDialog(Context context) {
        super(context, R.style.base_dialog_style);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        View content = getLayoutInflater().inflate(R.layout.base_location_picker_dialog, null);
        setContentView(content);
        wheelView = content.findViewById(R.id.location_wheel);
        TextView confirm = content.findViewById(R.id.location_confirm);
        confirm.setOnClickListener(v -> {
            dismiss();
            if (dataSelectedListener != null) {
                dataSelectedListener.onDataSelected(wheelView, wheelView.getProvince(), wheelView.getCity(), wheelView.getCounty());
            }
        });
        content.findViewById(R.id.location_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            // Applied after super.show() so that bottom gravity and a full-width, content-height
            // layout replace what the dialog style set.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public WheelDataView getWheelView() {
        return wheelView;
    }

    @Override
    public void setOnLocationChangedListener(WheelDataView.OnLocationChangedListener listener) {
        wheelView.setOnLocationChangedListener(listener);
    }

    @Override
    public void removeOnLocationChangedListener() {
        wheelView.setOnLocationChangedListener(null);
    }

    public void setOnDataSelectedListener(OnDataSelectedListener listener) {
        this.dataSelectedListener = listener;
    }

    public interface OnDataSelectedListener {
        void onDataSelected(WheelDataView view, String province, String city, String county);
    }
}
