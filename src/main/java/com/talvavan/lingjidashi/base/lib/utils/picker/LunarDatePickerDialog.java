/*
 * Builds its layout in code: a vertical column with a LunarDateTimeView above an OK button.
 * Tapping OK reads the view's calendar type, year, month, day, hour and date text, passes them to
 * the listener if one is set, and then closes the dialog.
 */
package com.talvavan.lingjidashi.base.lib.utils.picker;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialog;

import oms.mmc.widget.LunarDateTimeView;

/**
 * A dialog with a solar/lunar date and hour picker; confirm hands the picked date to the listener.
 */
public class LunarDatePickerDialog extends AppCompatDialog {
    private final LunarDateTimeView dateTimeView;
    private LunarDateTimeView.OnDateTimeSetListener listener;

    public LunarDatePickerDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        dateTimeView = new LunarDateTimeView(context);
        root.addView(dateTimeView);
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDateTimeSet(dateTimeView, dateTimeView.getType(), dateTimeView.getYear(), dateTimeView.getMonthOfYear(),
                        dateTimeView.getDayOfMonth(), dateTimeView.getHourOfDay(), dateTimeView.getDateText());
            }
            // Runs even without a listener, so OK always closes the dialog.
            dismiss();
        });
        root.addView(confirm);
        setContentView(root);
    }

    public LunarDateTimeView getDateTimeView() {
        return dateTimeView;
    }

    /**
     * Sets the listener called once on OK with the picked values, not on each scroll of the view.
     */
    public void setOnDateChangedListener(LunarDateTimeView.OnDateTimeSetListener listener) {
        this.listener = listener;
    }
}
