/*
 * Plain mutable holder for one region choice: the WheelDataView it came from plus province, city
 * and county names, each readable and replaceable.
 */
package com.talvavan.lingjidashi.base.lib.utils.rx.location.model;

import com.talvavan.lingjidashi.base.lib.utils.rx.location.WheelDataView;

/**
 * 描述地区选择
 *
 */
public class LocationSelection {
    /**
     * The view that reported the choice; the initial value from LocationChangeObservable takes it
     * from the picker.
     */
    private WheelDataView wheelView;
    /**
     * Empty in the initial value; otherwise whatever the picker callback passed.
     */
    private String province;
    private String city;
    private String county;

    public LocationSelection(WheelDataView wheelView, String province, String city, String county) {
        this.wheelView = wheelView;
        this.province = province;
        this.city = city;
        this.county = county;
    }

    public String getProvince() {
        return province;
    }

    public WheelDataView getWheelView() {
        return wheelView;
    }

    public String getCity() {
        return city;
    }

    public void setWheelView(WheelDataView wheelView) {
        this.wheelView = wheelView;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }
}
