package com.lanvovo.dashi.coupon;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.coupon.model.TeacherCouponModel;
import com.lanvovo.dashi.coupon.model.TeacherCouponModels;
import com.talvavan.lingjidashi.base.lib.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import backend.LocalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The coupon dialog lists a teacher's coupons from the backend; "get" claims one, and its row then
 * shows it claimed with its expiry.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherCouponsTest {

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void couponIsClaimedAndShownClaimed() throws Exception {
        LocalBackend.start();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        TeacherCouponModels models = CouponApi.getTeacherCoupons(activity, "test", "t100").blockingFirst().getData();
        CouponDialogFragment dialog = CouponDialogFragment.newInstance(models);
        dialog.show(activity.getSupportFragmentManager(), "coupons");
        idle();
        RecyclerView list = dialog.requireView().findViewById(com.talvavan.lingjidashi.base.R.id.base_dialog_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertEquals(4, list.getAdapter().getItemCount());

        View first = list.findViewHolderForAdapterPosition(1).itemView;
        TextView get = first.findViewById(R.id.coupon_tea_get);
        assertEquals("领取", get.getText().toString());
        assertEquals("满50元减10元", ((TextView) first.findViewById(R.id.coupon_tea_value_tip)).getText().toString());
        TextView claimed = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.coupon_tea_get);
        assertEquals("已领取", claimed.getText().toString());
        assertFalse(claimed.isEnabled());

        get.performClick();
        TeacherCouponModel coupon = models.getCoupons().get(0);
        for (int i = 0; i < 1500 && !coupon.isIsHave(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(coupon.isIsHave());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("已领取", ((TextView) row.findViewById(R.id.coupon_tea_get)).getText().toString());
        TextView end = row.findViewById(R.id.coupon_tea_end_time);
        assertEquals(View.VISIBLE, end.getVisibility());
        assertEquals("有效期至" + DateUtils.formatDate("yyyy年MM月dd日", coupon.getExpiredAt() * 1000), end.getText().toString());
        assertFalse(CouponApi.receiveCoupon(activity, "test", "t100", coupon.getId()).blockingFirst().success());
    }

    /** A claim the backend refuses (claimed elsewhere meanwhile) shows its message and leaves the row to claim. */
    @Test
    public void aRefusedClaimShowsWhyAndTheRowStays() throws Exception {
        LocalBackend.start().reset();
        try {
            FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
            TeacherCouponModels models = CouponApi.getTeacherCoupons(activity, "test", "t100").blockingFirst().getData();
            TeacherCouponModel coupon = models.getCoupons().get(0);
            assertTrue(CouponApi.receiveCoupon(activity, "test", "t100", coupon.getId()).blockingFirst().success());
            CouponDialogFragment dialog = CouponDialogFragment.newInstance(models);
            dialog.show(activity.getSupportFragmentManager(), "coupons");
            idle();
            RecyclerView list = dialog.requireView().findViewById(com.talvavan.lingjidashi.base.R.id.base_dialog_list);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.coupon_tea_get).performClick();
            for (int i = 0; i < 1500 && ShadowToast.getLatestToast() == null; i++) {
                idle();
                Thread.sleep(10);
            }
            assertEquals("已经领取过了", ShadowToast.getTextOfLatestToast());
            assertFalse(coupon.isIsHave());
        } finally {
            LocalBackend.start().reset();
        }
    }
}
