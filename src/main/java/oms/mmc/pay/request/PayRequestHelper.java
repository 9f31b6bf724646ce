/*
 * Turns payment parameters into an order request, sends it through MMCHttpClient and reports the
 * parsed product details to an OnServerSelectListener. The pay and payWithUrl methods fill a
 * PayIntentParams and pass it to payWithParams. There the params become an OrderInfo, which is
 * turned into JSON together with the device locale and posted with a 7000 value to
 * OrderRequest.build. The HTTP callback stores the response and only reports it in onFinish.
 * buildServiceContent packs the same params into a separate JSON string for MMCPayController.
 */
package oms.mmc.pay.request;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.mmc.base.http.DefaultHttpListener;
import com.mmc.base.http.HttpRequest;
import com.mmc.base.http.MMCHttpClient;
import com.mmc.base.http.error.HttpError;

import java.util.Locale;

import oms.mmc.pay.MMCPayController;
import oms.mmc.pay.OrderRequest;
import oms.mmc.pay.PayIntentParams;
import oms.mmc.pay.PayUrls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayRequestHelper {

	/**
	 * The online order keys are added only when onlineOrderId is non-empty. A JSONException is
	 * only printed, so the returned content may then hold fewer keys.
	 */
	public static MMCPayController.ServiceContent buildServiceContent(PayIntentParams params) {
		JSONObject o = new JSONObject();
		try {
			o.put("serverid", params.serverId);
			o.put("productid", params.productId);
			o.put("productName", params.productName);
			o.put("productContent", params.productContent);
			if (!TextUtils.isEmpty(params.onlineOrderId)) {
				o.put("onLineOrderId", params.onlineOrderId);
				o.put("onLineServerId", params.onlineServerId);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return new MMCPayController.ServiceContent(1, o.toString());
	}

	public static void pay(Context context, String appId, String logicServerId, String prizeId, OnServerSelectListener l) {
		payWithUrl(context, PayUrls.getPayUrl(), appId, logicServerId, prizeId, l);
	}

	public static void payWithUrl(Context context, String url, String appId, String logicServerId, String prizeId, OnServerSelectListener l) {
		PayIntentParams params = new PayIntentParams();
		params.serverId = logicServerId;
		params.productId = appId;
		params.prizeId = prizeId;

		payWithParams(context, url, params, l);
	}

	public static void payWithParams(Context context, String url, PayIntentParams params, final OnServerSelectListener l) {
		// The application context is used both for the client instance and for the locale lookup
		// in toJson.
		context = context.getApplicationContext();

		OrderInfo info = OrderInfo.fromParams(params);
		// toJson returns null if building the JSON throws, and that null is passed on to
		// OrderRequest.build.
		String data = OrderInfo.toJson(context, info);

		HttpRequest request = OrderRequest.build(data, url, 7000, 0);
		MMCHttpClient.getInstance(context).request(request, new DefaultHttpListener<String>() {

			// onSuccess or onFailure sets this field, and onFinish reads it, so one of them has to
			// run first.
			private OrderRequest.Response response;

			@Override
			public void onSuccess(String o) {
				response = OrderRequest.parse(o);
			}

			@Override
			public void onFailure(HttpError err) {
				response = OrderRequest.failure();
			}

			@Override
			public void onFinish() {
				if (l == null) return;

				// A successful response whose data does not parse into a ProductInfo still reaches
				// onError. Network failures and parse failures therefore both produce the same
				// generic message.
				boolean hasValue = false;
				if (response.isSuccess()) {
					ProductInfo productInfo = ProductInfo.parseJson(response.getData());
					if (productInfo != null) {
						l.onSuccess(productInfo);
						hasValue = true;
					}
				}
				if (!hasValue) {
					l.onError("网络错误，请重试");
				}
			}
		});
	}

	public static class ProductInfo {
		public String productName;
		public String productContent;
		public String productNum;
		public String priceOriginal;
		public String priceDiscount;
		public String discountContent;
		public String serverId;

		/**
		 * Returns null if the JSON is invalid or if product_name, product_content or
		 * price_original is missing. The other keys fall back to empty strings through optString.
		 */
		public static ProductInfo parseJson(String json) {
			try {
				JSONObject o = new JSONObject(json);
				ProductInfo info = new ProductInfo();
				info.productName = o.getString("product_name");
				info.productContent = o.getString("product_content");
				info.productNum = o.optString("product_num");
				info.priceOriginal = o.getString("price_original");
				info.priceDiscount = o.optString("price_discount");
				info.discountContent = o.optString("discount_content");
				info.serverId = o.optString("server_id");
				return info;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
	}

	public interface OnServerSelectListener {

		void onSuccess(ProductInfo info);

		void onError(String err);
	}

	public static class OrderInfo {
		public String[] serverIds;

		public String onlineServerId;

		public String orderId;

		public String appId;

		public String prizeId;

		/**
		 * An online order takes precedence. When onlineOrderId is non-empty, serverIds stays null
		 * and prizeId is copied only if it is non-empty. Otherwise a one-element serverIds array
		 * is built from serverId.
		 */
		public static OrderInfo fromParams(PayIntentParams params) {
			OrderInfo info = new OrderInfo();
			info.appId = params.productId;
			if (!TextUtils.isEmpty(params.onlineOrderId)) {
				// 使用线上ID进行下单
				info.orderId = params.onlineOrderId;
				info.onlineServerId = params.onlineServerId;
				if (!TextUtils.isEmpty(params.prizeId)) {
					info.prizeId = params.prizeId;
				}
			} else {
				// 使用ServerId进行下单
				info.serverIds = new String[] { params.serverId };
				info.prizeId = params.prizeId;
			}

			return info;
		}

		public static String toJson(Context context, OrderInfo info) {
			JSONObject o = new JSONObject();
			try {
				o.put("app_id", info.appId);

				// This branch matches fromParams. With an order id, the online server id goes
				// under pay_point. Without one, serverIds must be non-null, or the loop throws and
				// the method returns null.
				if (!TextUtils.isEmpty(info.orderId)) {
					o.put("order_id", info.orderId);
					JSONArray array = new JSONArray();
					array.put(info.onlineServerId);
					o.put("pay_point", array);
				} else {
					JSONArray array = new JSONArray();
					for (int i = 0; i < info.serverIds.length; i++) {
						array.put(info.serverIds[i]);
					}
					o.put("server_ids", array);
				}

				if (!TextUtils.isEmpty(info.prizeId)) {
					o.put("prize_id", info.prizeId);
				}

				o.put("terminal_type", "1");

				Resources resources = context.getResources();
				Locale locale = resources.getConfiguration().locale;
				// A zh_CN locale gives "zh-CN", while a locale with no country gives something
				// like "en-".
				o.put("language", locale.getLanguage() + "-" + locale.getCountry());

				return o.toString();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
	}

}
