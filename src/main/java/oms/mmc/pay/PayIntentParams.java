package oms.mmc.pay;

import java.io.Serializable;

/**
 * What is being bought: the service and product, a prize (coupon) and, for an order made online
 * before, its order and service ids.
 */
public class PayIntentParams implements Serializable {
    public String serverId;
    public String productId;
    public String productName;
    public String productContent;
    public String prizeId;
    public String onlineOrderId;
    public String onlineServerId;
}
