/*
 * The test first claims the teacher's first coupon directly through CouponApi. It then opens the
 * coupon dialog on the data fetched before that claim, so the dialog still offers the coupon.
 * Tapping the row's claim button sends a second claim, and the backend refuses it. The test polls
 * until a toast appears, then checks its text and that the model's claimed flag is still false.
 * Token and backend data are reset in finally.
 */
package com.lanvovo.dashi.coupon;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.coupon.model.TeacherCouponModel;
import com.lanvovo.dashi.coupon.model.TeacherCouponModels;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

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
 * The coupon dialog's claim refused by the backend (a claim through the teacher's page is in UserHomePageTest).
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherCouponsTest {

    /**
     * Runs the tasks queued on the main looper, so posted UI work such as showing the dialog and
     * delivering results happens.
     */
    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** A claim the backend refuses (claimed elsewhere meanwhile) shows its message and leaves the row to claim. */
    @Test
    public void aRefusedClaimShowsWhyAndTheRowStays() throws Exception {
        LocalBackend.start().reset();
        LoginPrefs.setToken("tok-10001");
        try {
            FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
            // These models are read before the claim below, so the dialog is built from data in
            // which the coupon is still unclaimed.
            TeacherCouponModels models = CouponApi.getTeacherCoupons(activity, "test", "t100").blockingFirst().getData();
            TeacherCouponModel coupon = models.getCoupons().get(0);
            assertTrue(CouponApi.receiveCoupon(activity, "test", "t100", coupon.getId()).blockingFirst().success());
            CouponDialogFragment dialog = CouponDialogFragment.newInstance(models);
            dialog.show(activity.getSupportFragmentManager(), "coupons");
            idle();
            RecyclerView list = dialog.requireView().findViewById(com.talvavan.lingjidashi.base.R.id.base_dialog_list);
            // The list is measured 1080 px wide with unbounded height and laid out at that height,
            // so its rows get view holders. Without a layout, findViewHolderForAdapterPosition
            // returns null.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.coupon_tea_get).performClick();
            // Each of up to 1500 rounds idles the looper and sleeps 10 ms, about 15 s in all. The
            // loop stops at the first toast of any kind.
            for (int i = 0; i < 1500 && ShadowToast.getLatestToast() == null; i++) {
                idle();
                Thread.sleep(10);
            }
            assertEquals("已经领取过了", ShadowToast.getTextOfLatestToast());
            // The same model object the dialog shows keeps its flag unset after the refusal.
            assertFalse(coupon.isIsHave());
        } finally {
            LoginPrefs.clearToken();
            LocalBackend.start().reset();
        }
    }
}
