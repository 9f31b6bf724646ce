/*
 * A region picker that exposes its WheelDataView and lets callers attach or clear one
 * location-change listener.
 */
package com.talvavan.lingjidashi.base.lib.utils.rx.location;

/**
 * 持有一个 {@link WheelDataView} 的地区选择器（见 {@link RxLocation}）。
 */
public interface LocationPicker {
    WheelDataView getWheelView();

    void setOnLocationChangedListener(WheelDataView.OnLocationChangedListener listener);

    void removeOnLocationChangedListener();
}
