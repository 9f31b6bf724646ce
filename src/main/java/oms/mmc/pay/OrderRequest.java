package oms.mmc.pay;

import com.mmc.base.http.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests to the maker's backends and their answers: a billing order string
 * ({@link #build(String, String, String, String, String, String, String, String, String, String, String, int)}),
 * a product lookup ({@link #build(String, String, int, int)}) and the parsing of the envelope
 * {"code":200,"msg":...,"data":...} these backends answer with.
 */
public class OrderRequest {

    private final JSONObject order = new JSONObject();

    /**
     * A billing order; {@link #toString()} gives it as JSON text.
     */
    public static OrderRequest build(String userId, String serviceName, String price, String contentId, String account,
            String channel, String tradeNo, String phone, String remark, String platform, String extend, int payType) {
        OrderRequest request = new OrderRequest();
        try {
            request.order.put("user_id", userId).put("service_name", serviceName).put("price", price)
                    .put("content_id", contentId).put("account", account).put("channel", channel)
                    .put("trade_no", tradeNo).put("phone", phone).put("remark", remark).put("platform", platform)
                    .put("extend", extend == null ? "" : extend).put("pay_type", payType);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return request;
    }

    @Override
    public String toString() {
        return order.toString();
    }

    /**
     * A POST of the JSON text data (form field "data") to url.
     */
    public static HttpRequest build(String data, String url, int timeoutMs, int retries) {
        return new HttpRequest.Builder(url).setRetryPolicy(timeoutMs, retries, 1.0f)
                .setMethod(HttpRequest.POST).addParam("data", data).build();
    }

    /**
     * An answer: success when the envelope's code is 200 and it carries data.
     */
    public static class Response {
        private final boolean success;
        private final String data;

        Response(boolean success, String data) {
            this.success = success;
            this.data = data;
        }

        public boolean isSuccess() {
            return success;
        }

        /**
         * The data as JSON text, or null.
         */
        public String getData() {
            return data;
        }
    }

    /**
     * An answer read as an ad: valid when it succeeded.
     */
    public static class Info extends Response {
        Info(boolean success, String data) {
            super(success, data);
        }

        public boolean isValid() {
            return isSuccess();
        }
    }

    public static Info parse(String body) {
        try {
            JSONObject envelope = new JSONObject(body);
            Object data = envelope.opt("data");
            boolean ok = envelope.optInt("code") == 200 && data != null && data != JSONObject.NULL;
            return new Info(ok, ok ? data.toString() : null);
        } catch (JSONException | NullPointerException e) {
            return fallback();
        }
    }

    public static Response failure() {
        return fallback();
    }

    public static Info fallback() {
        return new Info(false, null);
    }
}
