/*
 * Thin wrapper around a LunarDateTimeView passed in at construction; the listener setter forwards
 * straight to the view, and getView exposes that same instance.
 */
package com.talvavan.lingjidashi.base.lib.utils.lunarpicker;

import oms.mmc.widget.LunarDateTimeView;

/**
 * 农历/公历日期选择器，包装一个 {@link LunarDateTimeView}（见 {@link PickerObservables}）。
 */
public class LunarDateTimePicker {
    private final LunarDateTimeView view;

    public LunarDateTimePicker(LunarDateTimeView view) {
        this.view = view;
    }

    public LunarDateTimeView getView() {
        return view;
    }

    public void setOnDateTimeChangedListener(LunarDateTimeView.OnDateTimeChangedListener listener) {
        view.setOnDateTimeChangedListener(listener);
    }
}
