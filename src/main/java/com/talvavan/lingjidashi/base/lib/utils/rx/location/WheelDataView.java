/*
 * Builds three side-by-side number wheels for province, city and county from a JSON asset and
 * keeps them consistent: the province chooses the city list, and the province and city choose the
 * county list. Each change cascades downward, resetting the lower wheels to their first entry, and
 * then reports all three current names to one listener. The name arrays mirror what each wheel
 * displays, and the getters read the wheel index into them. select() drives the same cascade from
 * code.
 */
package com.talvavan.lingjidashi.base.lib.utils.rx.location;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 省/市/区三级滚轮。地区数据来自 assets/regions.json（{"省":{"市":["区", ...]}}）；
 * 任一滚轮变化时回调当前的省、市、区。
 */
public class WheelDataView extends LinearLayout {
    private static final String REGIONS_ASSET = "regions.json";
    private JSONObject regions;
    private final NumberPicker provinceWheel;
    private final NumberPicker cityWheel;
    private final NumberPicker countyWheel;
    /**
     * Kept in step with the wheel's displayed values; an empty array means the wheel shows a
     * single blank row and its getter returns an empty string.
     */
    private String[] provinces = new String[0];
    private String[] cities = new String[0];
    private String[] counties = new String[0];
    private OnLocationChangedListener listener;

    public WheelDataView(Context context) {
        this(context, null);
    }

    public WheelDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        provinceWheel = addWheel();
        cityWheel = addWheel();
        countyWheel = addWheel();
        // Loaded before any wheel is filled, because the cascade below reads regions through
        // getProvince and getCity.
        regions = loadRegions(context);
        provinces = keys(regions);
        setValues(provinceWheel, provinces);
        // Fills the city wheel and, through updateCounties, the county wheel for the first
        // province.
        updateCities();
        provinceWheel.setOnValueChangedListener((p, o, n) -> {
            updateCities();
            notifyChanged();
        });
        cityWheel.setOnValueChangedListener((p, o, n) -> {
            updateCounties();
            notifyChanged();
        });
        countyWheel.setOnValueChangedListener((p, o, n) -> notifyChanged());
    }

    private NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setWrapSelectorWheel(false);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static JSONObject loadRegions(Context context) {
        try (InputStream in = context.getAssets().open(REGIONS_ASSET)) {
            // The buffer is sized from available(); the loop keeps reading until it is full or the
            // stream ends, and only the bytes read are decoded.
            byte[] bytes = new byte[in.available()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new JSONObject(new String(bytes, 0, read, StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            // A missing or malformed asset yields an empty object, so all three wheels end up with
            // one blank row.
            return new JSONObject();
        }
    }

    private static String[] keys(JSONObject object) {
        List<String> names = new ArrayList<>();
        if (object != null) {
            Iterator<String> it = object.keys();
            while (it.hasNext()) {
                names.add(it.next());
            }
        }
        return names.toArray(new String[0]);
    }

    private static void setValues(NumberPicker wheel, String[] values) {
        // NumberPicker needs its displayed array to be at least as long as its range, so the old
        // array is cleared, the range is set, and only then is the new array applied. With 3 names
        // the range is 0..2; with none it is 0..0 with one blank label.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(values.length - 1, 0));
        wheel.setDisplayedValues(values.length == 0 ? new String[]{""} : values);
        wheel.setValue(0);
    }

    private void updateCities() {
        cities = keys(regions.optJSONObject(getProvince()));
        setValues(cityWheel, cities);
        updateCounties();
    }

    private void updateCounties() {
        JSONObject cityMap = regions.optJSONObject(getProvince());
        JSONArray list = cityMap == null ? null : cityMap.optJSONArray(getCity());
        List<String> names = new ArrayList<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            names.add(list.optString(i));
        }
        counties = names.toArray(new String[0]);
        setValues(countyWheel, counties);
    }

    private static String valueOf(String[] values, NumberPicker wheel) {
        return values.length == 0 ? "" : values[wheel.getValue()];
    }

    public String getProvince() {
        return valueOf(provinces, provinceWheel);
    }

    public String getCity() {
        return valueOf(cities, cityWheel);
    }

    public String getCounty() {
        return valueOf(counties, countyWheel);
    }

    /** Selects the given names; a name that is not in the data leaves that wheel and the ones below at their first entry. */
    public void select(String province, String city, String county) {
        // Order matters: updateCities resets the city wheel to 0, so the city can only be chosen
        // after it, and likewise the county after updateCounties. setValue does not fire the
        // wheels' change listeners, so one notifyChanged at the end reports the result.
        selectIn(provinceWheel, provinces, province);
        updateCities();
        selectIn(cityWheel, cities, city);
        updateCounties();
        selectIn(countyWheel, counties, county);
        notifyChanged();
    }

    private static void selectIn(NumberPicker wheel, String[] values, String name) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(name)) {
                wheel.setValue(i);
                return;
            }
        }
    }

    private void notifyChanged() {
        if (listener != null) {
            listener.onLocationChanged(this, getProvince(), getCity(), getCounty());
        }
    }

    public void setOnLocationChangedListener(OnLocationChangedListener listener) {
        this.listener = listener;
    }

    public interface OnLocationChangedListener {
        void onLocationChanged(WheelDataView view, String province, String city, String county);
    }
}
