// Stand-in for the Paytm All-in-One SDK class com.paytm.pgsdk.PaytmOrder (appinvokesdk is not served
// by any registry this build can reach). Written from PayTmHelper's call only: it holds the order
// values that TransactionManager (also a stand-in) echoes back in its failure response.
package com.paytm.pgsdk;

public class PaytmOrder {

    final String orderId;
    final String mid;
    final String amount;

    public PaytmOrder(String orderId, String mid, String txnToken, String amount, String callbackUrl) {
        this.orderId = orderId;
        this.mid = mid;
        this.amount = amount;
    }
}
