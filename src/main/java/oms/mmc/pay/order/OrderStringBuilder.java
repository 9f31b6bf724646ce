/*
 * Builds the payment order string. It reads the device IMEI and IMSI from the activity and passes
 * them to OrderRequest.build together with the caller's trade number, service name, amount,
 * content id and platform. It returns that request's toString() result.
 */
package oms.mmc.pay.order;

import android.app.Activity;

import oms.mmc.pay.MMCPayController;
import oms.mmc.pay.OrderRequest;
import oms.mmc.pay.device.DeviceUtils;

/**
 * 订单规则
 *
 */
public class OrderStringBuilder {
    public static final String PAY_TYPE = "3";

    /**
     * 构建订单
     */
    public static String buildOrderString(Activity activity ,
                                          String appTradeno , String appServicename , String payrmb ,
                                          MMCPayController.ServiceContent mmcServiceContent ,
                                          String appPlatform){

        // The IMEI fills the phone slot of the request and the IMSI fills the account slot.
        // mmcServiceContent must be non-null because getContentId() is called on it
        // unconditionally.
        String  phone = DeviceUtils.getImei(activity) ;
        String  account = DeviceUtils.getImsi(activity) ;
        return  OrderRequest.build(
                 "" ,
                 appServicename ,
                 payrmb ,
                 mmcServiceContent.getContentId() ,
                 account ,
                 "" ,
                 appTradeno ,
                 phone ,
                 "" ,
                 appPlatform ,
                 null ,
                 1
        ).toString() ;
    }
}
