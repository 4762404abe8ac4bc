/*
 * Mutable holder for one payment's merchant settings and order details. PayTmHelper fills it from
 * the server's credentials reply and the generated order, then reads it to build each request and
 * the SDK order.
 */
package com.jalleren.apps.agentaux.PaymentHelper.PayTm;

public class PaytmCredentials {

    /**
     * There is no getter for callBackUrl; it is read only through buildCallbackUrl.
     */
    private String MID,
            website,
            callBackUrl,
            showPaymentUrl;

    private String orderId,
            merchantKey,
            channelId,
            industryType,
            customerId,
            amount;

     /**
      * Appends the order id directly to the stored base: for example, base "B" and id
      * "305112233445" give "B305112233445". setCallBackUrl must run first, or the concatenation
      * puts the text null before the id.
      */
     String buildCallbackUrl(String orderId){
        return callBackUrl + orderId;
   }

    /* MID Getter and Setter */
    String getMID() {
        return MID;
    }
    void setMID(String nMID) {
        this.MID = nMID;
    }

    /* Website Getter and Setter */
    String getWebsite() {
        return website;
    }
    void setWebsite(String nWebsite) {
        this.website = nWebsite;
    }

    /* Callback setter */
    void setCallBackUrl(String nCallBackURL) {
        this.callBackUrl = nCallBackURL;
    }

    /* Amount Getter and Setter*/
    public String getAmount() {
        return amount;
    }
    /**
     * The amount stays in the plan's string form and is passed unchanged as TXN_AMOUNT and to the
     * SDK order.
     */
    public  void setAmount(String nTxnAmount) {
            this.amount = nTxnAmount;
        }

    public String getChannelId() {
        return channelId;
    }
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getCustomerId() {
        return customerId;
    }
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getIndustryType() {
        return industryType;
    }
    public void setIndustryType(String industryType) {
        this.industryType = industryType;
    }

    public String getMerchantKey() {
        return merchantKey;
    }
    public void setMerchantKey(String merchantKey) {
        this.merchantKey = merchantKey;
    }

    public String getOrderId() {
        return orderId;
    }
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getShowPaymentUrl() {
        return showPaymentUrl;
    }
    public void setShowPaymentUrl(String showPaymentUrl) {
        this.showPaymentUrl = showPaymentUrl;
    }


}
