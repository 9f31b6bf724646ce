package com.lanvovo.dashi.coupon;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.coupon.model.ReceiveCouponModel;
import com.lanvovo.dashi.coupon.model.TeacherCouponModel;
import com.lanvovo.dashi.coupon.model.TeacherCouponModels;
import com.lanvovo.dashi.coupon.viewbinder.TeacherCouponsAdapter;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.LocalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A teacher's coupons come from the backend; "get" claims one, and the row then shows it claimed
 * with its expiry.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherCouponsTest {

    @Test
    public void couponIsClaimedAndShownClaimed() {
        LocalBackend.start();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        TeacherCouponModels models = CouponApi.getTeacherCoupons(activity, "test", "t100").blockingFirst().getData();
        assertEquals(2, models.getCoupons().size());

        List<TeacherCouponModel> clicked = new ArrayList<>();
        RecyclerView outer = new RecyclerView(activity);
        outer.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
        RAdapter adapter = new RAdapter(Collections.singletonList(models));
        adapter.register(TeacherCouponModels.class, new TeacherCouponsAdapter(activity, item -> {
            clicked.add(item);
            return kotlin.Unit.INSTANCE;
        }));
        outer.setAdapter(adapter);
        activity.setContentView(outer, new FrameLayout.LayoutParams(1080, 1920));
        ShadowLooper.idleMainLooper();

        RecyclerView inner = outer.findViewById(R.id.coupon_list);
        View first = inner.getChildAt(0);
        TextView get = first.findViewById(R.id.coupon_tea_get);
        assertEquals("领取", get.getText().toString());
        assertEquals("满50元减10元", ((TextView) first.findViewById(R.id.coupon_tea_value_tip)).getText().toString());
        TextView claimed = inner.getChildAt(1).findViewById(R.id.coupon_tea_get);
        assertEquals("已领取", claimed.getText().toString());
        assertFalse(claimed.isEnabled());

        get.performClick();
        assertEquals(1, clicked.size());
        TeacherCouponModel coupon = clicked.get(0);
        HttpModel<ReceiveCouponModel> answer = CouponApi.receiveCoupon(activity, "test", "t100", coupon.getId()).blockingFirst();
        assertTrue(answer.success());
        coupon.setIsHave(true);
        coupon.setExpiredAt(answer.getData().getCouponEndTime());
        inner.getAdapter().notifyDataSetChanged();
        ShadowLooper.idleMainLooper();
        inner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        inner.layout(0, 0, 1080, inner.getMeasuredHeight());

        View row = inner.getChildAt(0);
        assertEquals("已领取", ((TextView) row.findViewById(R.id.coupon_tea_get)).getText().toString());
        TextView end = row.findViewById(R.id.coupon_tea_end_time);
        assertEquals(View.VISIBLE, end.getVisibility());
        assertEquals("有效期至" + DateUtils.formatDate("yyyy年MM月dd日", coupon.getExpiredAt() * 1000), end.getText().toString());
        assertFalse(CouponApi.receiveCoupon(activity, "test", "t100", coupon.getId()).blockingFirst().success());
    }
}
