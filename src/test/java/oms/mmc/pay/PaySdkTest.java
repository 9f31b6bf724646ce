/*
 * Checks the pay SDK against LocalBackend: product lookup by service id through PayRequestHelper,
 * including the JSON body it sends and the error for an unknown service, and a PurchaseClient
 * purchase that ends as failed. Lookup answers arrive asynchronously, so await keeps running the
 * main looper until the expected number of results has come in.
 */
package oms.mmc.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import backend.LocalBackend;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import oms.mmc.pay.order.PurchaseClient;
import oms.mmc.pay.request.PayRequestHelper;

@RunWith(RobolectricTestRunner.class)
public class PaySdkTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Tries up to 1500 rounds, idling the main looper and sleeping 20 ms each time (about 30
     * seconds at most), then asserts, so a timeout fails the test instead of hanging it.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void aProductIsLookedUpByItsServiceAndAnUnknownOneFails() throws Exception {
        LocalBackend.start();
        // Successes and errors go into one list in arrival order, so its size alone shows when
        // each call has answered.
        final List<Object> results = new ArrayList<>();
        PayRequestHelper.OnServerSelectListener listener = new PayRequestHelper.OnServerSelectListener() {
            @Override
            public void onSuccess(PayRequestHelper.ProductInfo info) {
                results.add(info);
            }

            @Override
            public void onError(String err) {
                results.add(err);
            }
        };
        PayRequestHelper.pay(context, "lingji_dashi_android", "bazi_detail", "coupon-1", listener);
        await(() -> results.size() == 1);
        PayRequestHelper.ProductInfo info = (PayRequestHelper.ProductInfo) results.get(0);
        assertEquals("八字详批", info.productName);
        assertEquals("38.00", info.priceDiscount);
        // Its own request: an earlier test's screen may still send requests that land after it.
        LocalBackend.Req sent = LocalBackend.start().received().stream()
                .filter(r -> r.path.equals("/v1/pay/product")).reduce((first, last) -> last).get();
        // The service id travels as a one-element server_ids array and the coupon as prize_id,
        // both inside the JSON of the data parameter.
        assertTrue(sent.param("data").contains("\"server_ids\":[\"bazi_detail\"]"));
        assertTrue(sent.param("data").contains("\"prize_id\":\"coupon-1\""));

        PayRequestHelper.pay(context, "lingji_dashi_android", "no_such_service", null, listener);
        await(() -> results.size() == 2);
        // An unknown service reaches onError with the generic network message, not a separate
        // not-found text.
        assertEquals("网络错误，请重试", results.get(1));
    }

    @Test
    public void anMmPurchaseEndsUnpaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> failed = new ArrayList<>();
        PurchaseClient.NoOpPurchaseCallback callback = new PurchaseClient.NoOpPurchaseCallback() {
            @Override
            public void onPayFailed(String orderId, String message) {
                failed.add(orderId + ":" + message);
            }
        };
        PurchaseClient client = new PurchaseClient(activity, "300008", "key", callback);
        client.pay(activity, "order-9", "30000800001", callback);
        // The failure is already recorded when pay returns, with no looper idling, so it is
        // reported synchronously with the order id and the unpaid message.
        assertEquals(List.of("order-9:未付费"), failed);
    }
}
