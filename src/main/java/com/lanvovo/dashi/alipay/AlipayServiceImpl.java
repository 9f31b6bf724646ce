/*
 * Implements PayService by running the Alipay SDK's payV2 off the main thread. It then maps the
 * parsed result status to the listener's success, cancel or failure callback on the main thread.
 */
package com.lanvovo.dashi.alipay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;
import com.lanvovo.dashi.alipay.result.PayResult;
import com.lanvovo.dashi.service.pay.PayService;
import com.lanvovo.dashi.service.pay.PayService2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Alipay service: hands the order string to the Alipay SDK and reports its result status
 * (9000 paid, 6001 cancelled, anything else failed).
 */
@Route(path = "/alipay/pays/main")
public class AlipayServiceImpl implements PayService {

    /**
     * Nothing has to be set up before alipay is called.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void alipay(Activity activity, String orderInfo, PayService2 listener) {
        // payV2 waits while the user is on the Alipay page, so it runs on the io scheduler inside
        // fromCallable. Its result map is wrapped in PayResult to read the status.
        Observable.fromCallable(() -> new PayResult(new PayTask(activity).payV2(orderInfo, true)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (TextUtils.equals(result.getResultStatus(), "9000")) {
                        listener.onPaySuccess();
                    } else if (TextUtils.equals(result.getResultStatus(), "6001")) {
                        listener.onPayCancel();
                    } else {
                        // Any status other than 9000 or 6001 ends in onPayFailure, and so does any
                        // error thrown while paying or parsing.
                        listener.onPayFailure();
                    }
                }, e -> listener.onPayFailure());
    }
}
