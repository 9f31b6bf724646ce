/*
 * Tests three Rx-based pickers: a lunar date-time picker wrapped by PickerObservables, and a
 * province-city-county location dialog exposed through RxLocation. It also tests
 * PermissionRequest, which reports a permission result as an observable. Each test subscribes with
 * a TestObserver and reads the emitted values rather than waiting on real UI.
 */
package com.talvavan.lingjidashi.base.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.utils.lunarpicker.LunarDataTimePickInfo;
import com.talvavan.lingjidashi.base.lib.utils.lunarpicker.LunarDateTimePicker;
import com.talvavan.lingjidashi.base.lib.utils.lunarpicker.PermissionRequest;
import com.talvavan.lingjidashi.base.lib.utils.lunarpicker.PickerObservables;
import com.talvavan.lingjidashi.base.lib.utils.rx.location.LocationPickerDialog;
import com.talvavan.lingjidashi.base.lib.utils.rx.location.RxLocation;
import com.talvavan.lingjidashi.base.lib.utils.rx.location.model.LocationSelection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import io.reactivex.observers.TestObserver;
import oms.mmc.widget.LunarDateTimeView;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    @Test
    public void lunarPickerStartsWithTheViewsTypeAndYear() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LunarDateTimeView view = new LunarDateTimeView(activity);
        view.setType(LunarDateTimeView.TYPE_LUNAR);
        // The observable emits the view's current selection on subscribe, so a value exists before
        // any user input.
        TestObserver<LunarDataTimePickInfo> observer = PickerObservables.create(new LunarDateTimePicker(view)).test();
        LunarDataTimePickInfo first = observer.values().get(0);
        assertEquals(LunarDateTimeView.TYPE_LUNAR, first.getType());
        // The year is compared with the current calendar year, so the first emission is expected
        // to carry today's year.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), first.getYear());
        // Disposing ends the subscription to the view.
        observer.dispose();
    }

    @Test
    public void locationPickerEmitsTheChosenProvinceCityAndCounty() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LocationPickerDialog picker = new LocationPickerDialog(activity);
        TestObserver<LocationSelection> observer = RxLocation.changes(picker).test();
        // Selecting on the wheel must push a new value; the last value is read because earlier
        // ones may come from the initial state.
        picker.getWheelView().select("广东省", "深圳市", "南山区");
        LocationSelection chosen = observer.values().get(observer.valueCount() - 1);
        assertEquals("广东省", chosen.getProvince());
        assertEquals("深圳市", chosen.getCity());
        assertEquals("南山区", chosen.getCounty());

        final String[] selected = new String[1];
        // Confirming the shown dialog must pass the same three names to the data-selected
        // listener.
        picker.setOnDataSelectedListener((view, province, city, county) -> selected[0] = province + city + county);
        picker.show();
        picker.findViewById(R.id.location_confirm).performClick();
        assertEquals("广东省深圳市南山区", selected[0]);
    }

    @Test
    public void grantedPermissionsAreReportedAsGranted() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Camera permission is granted before the request, so the result must report it as
        // granted.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TestObserver<PermissionRequest.PermissionResult> observer = new PermissionRequest()
                .requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, null).test();
        // Idling the main looper lets any result posted to the main thread be emitted before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(observer.values().get(0).isGranted());
    }
}
