/*
 * Checks three consult service pieces without a backend. Pay params built from a service card fall
 * back from a zero final price to the discount price and turn it into ingots at the stored rate.
 * Starting pay opens a window for a result only when an order id is set. handleResult passes the
 * parsed answer on RESULT_OK and null on cancel. The tag binder sets each row's label views by the
 * model's flag.
 */
package com.lanvovo.dashi.consultservice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvovo.consultservice.R;
import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.consultservice.code.PayResultInfo;
import com.lanvovo.dashi.consultservice.model.ServiceTagModel;
import com.lanvovo.dashi.consultservice.viewbinder.ServiceTagViewBinder;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The pay launcher opens the pay window for a result and reads its answer back; a service card's
 * price falls back from final to discount to list price; the service tag row shows its labels.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultServiceTest {

    @Test
    public void payWindowOpensForResultAndAnswerIsRead() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // At a rate of 10, the discount price 19.9 becomes 199 ingots, because the final price
        // 0.00 is skipped in favour of the discount price.
        LoginPrefs.setIngotRate(10);
        IMServerCardModel card = new Gson().fromJson(
                "{\"price\":\"39.9\",\"discount_price\":\"19.9\",\"final_price\":\"0.00\"}", IMServerCardModel.class);
        PayParams params = PayParams.genPayParams("o1", PayParams.HIGH_SERVICE).setServerCardParams(card);
        assertEquals("199", params.getIngot());
        // After the card is set on the params, getFinalPrice reports 19.9 rather than the parsed
        // 0.00.
        assertEquals("19.9", card.getFinalPrice());

        PayParams.startPay(activity, params);
        ShadowActivity.IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(PayParams.PAY_REQ_CODE, started.requestCode);
        assertEquals("o1", ((PayParams) started.intent.getSerializableExtra(PayParams.PAY_PARAMS)).getOrderId());

        // With an empty order id, nothing is started, so the next result intent is null.
        PayParams.startPay(activity, PayParams.genPayParams("", PayParams.HIGH_SERVICE));
        assertNull(Shadows.shadowOf(activity).getNextStartedActivityForResult());

        List<PayResultInfo> results = new ArrayList<>();
        // An empty JSON object still parses to a non-null result with default fields.
        Intent answer = new Intent().putExtra(PayParams.RESULT_PARAMS, new Gson().fromJson("{}", PayResultInfo.class));
        PayParams.handleResult(PayParams.PAY_REQ_CODE, Activity.RESULT_OK, answer, results::add);
        // The same answer with RESULT_CANCELED must reach the listener as null.
        PayParams.handleResult(PayParams.PAY_REQ_CODE, Activity.RESULT_CANCELED, answer, results::add);
        assertNotNull(results.get(0));
        assertNull(results.get(1));
    }

    @Test
    public void serviceTagRowShowsOrHidesItsLabels() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        RAdapter adapter = new RAdapter(Arrays.asList(
                new ServiceTagModel(R.string.consultservice_one_to_one, android.R.color.black, true),
                new ServiceTagModel(R.string.consultservice_48_hours, android.R.color.black, false)));
        adapter.register(ServiceTagModel.class, new ServiceTagViewBinder());
        list.setAdapter(adapter);
        // Giving the list a fixed size lets it lay out after the looper idles, so the child views
        // read below exist.
        activity.setContentView(list, new FrameLayout.LayoutParams(1080, 1920));
        ShadowLooper.idleMainLooper();
        // The third model argument drives these states: row 0, with true, shows consult_48; row 1,
        // with false, hides consult_one2one but still shows its label text.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.consult_48).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.consult_one2one).getVisibility());
        assertEquals("48小时内回复", ((TextView) list.getChildAt(1).findViewById(R.id.item_tag)).getText().toString());
    }
}
