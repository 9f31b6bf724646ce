// Stand-in for Google Play in-app billing v3 (the app's copy of the IAB helper classes, oms.mmc.pay.gmpay):
// the outcome of a billing call.
package oms.mmc.pay.gmpay;

public class IabResult {
    public int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response " + response + ")";
    }
}
