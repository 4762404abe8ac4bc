/*
 * Holds one purchase record, built from a server JSON object by getPurchaseInfoFromJSON and
 * otherwise read and written through plain getters and setters. Every text field starts as an
 * empty string except the email and mobile number, which stay null until set. It implements
 * Serializable, and all of its fields are Strings.
 */
package com.jalleren.apps.agentaux.PaymentHelper.Utils;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseInfo implements Serializable {

    private String emailId;
    private String errorCode;
    private String errorDescription;
    private String errorReason;
    private String invoiceFileName;
    private String invoiceId;
    private String mobileNumber;
    private String paymentBank;
    private String paymentGateway;
    private String paymentMode;
    private String planName;
    private String purchaseOrderId;
    private String remarks;
    private String status;
    private String createdAt;
    private String updatedAt;

    /**
     * Empty defaults let callers read the optional fields without null checks. emailId and
     * mobileNumber are not set here and stay null until the factory or a setter fills them.
     */
    public PurchaseInfo(){
        planName = "";
        createdAt = "";
        updatedAt = "";
        paymentGateway = "";
        status = "";
        remarks = "";
        purchaseOrderId = "";
        invoiceId = "";
        invoiceFileName = "";
        paymentMode = "";
        paymentBank = "";
        errorCode = "";
        errorDescription = "";
        errorReason = "";
    }

    /**
     * Copies a server purchase object into a new PurchaseInfo. The agentMobileNumber, agentEmailId
     * and paymentGateway keys are read unconditionally, so if one is missing the JSONException
     * skips every later field and is passed to ErrorHandler. Each remaining key is copied only
     * when present; otherwise its empty default stays.
     */
    public static PurchaseInfo getPurchaseInfoFromJSON(JSONObject purchaseData) {
        PurchaseInfo purchaseInfo = new PurchaseInfo();
        try {
            purchaseInfo.setMobileNumber(purchaseData.getString("agentMobileNumber"));
            purchaseInfo.setEmailId(purchaseData.getString("agentEmailId"));
            purchaseInfo.setPaymentGateway(purchaseData.getString("paymentGateway"));
            if (purchaseData.has("planName")) {
                purchaseInfo.setPlanName(purchaseData.getString("planName"));
            }
            if (purchaseData.has("status")) {
                purchaseInfo.setStatus(purchaseData.getString("status"));
            }
            if (purchaseData.has("remarks")) {
                purchaseInfo.setRemarks(purchaseData.getString("remarks"));
            }
            if (purchaseData.has("createdAt")) {
                purchaseInfo.setCreatedAt(purchaseData.getString("createdAt"));
            }
            if (purchaseData.has("updatedAt")) {
                purchaseInfo.setUpdatedAt(purchaseData.getString("updatedAt"));
            }
            // The server's _id becomes the purchase order id.
            if (purchaseData.has("_id")) {
                purchaseInfo.setPurchaseOrderID(purchaseData.getString("_id"));
            }
            if (purchaseData.has("invoiceID")) {
                purchaseInfo.setInvoiceID(purchaseData.getString("invoiceID"));
            }
            // Builds the name from the invoice number, so an invoiceNo of INV7 gives
            // agentAUX_INV7.pdf.
            if (purchaseData.has("invoiceNo")) {
                // file name of the invoice
                purchaseInfo.setInvoiceFileName("agentAUX_" + purchaseData.getString("invoiceNo") + ".pdf");
            }
            if (purchaseData.has("paymentMode")) {
                purchaseInfo.setPaymentMode(purchaseData.getString("paymentMode"));
            }
            if (purchaseData.has("paymentBank")) {
                purchaseInfo.setPaymentBank(purchaseData.getString("paymentBank"));
            }
            if (purchaseData.has("errorCode")) {
                purchaseInfo.setErrorCode(purchaseData.getString("errorCode"));
            }
            if (purchaseData.has("errorDescription")) {
                purchaseInfo.setErrorDescription(purchaseData.getString("errorDescription"));
            }
            if (purchaseData.has("errorReason")) {
                purchaseInfo.setErrorReason(purchaseData.getString("errorReason"));
            }
        } catch (JSONException e) {
            ErrorHandler.handleException(e);
        }
        // Never null; after a parse error the fields read before the failing key are kept and the
        // rest keep their defaults.
        return purchaseInfo;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getErrorReason() {
        return errorReason;
    }

    /**
     * Returns the built file name with the agentAUX_ prefix and .pdf suffix, not the raw invoice
     * number; it is empty when invoiceNo was absent.
     */
    public String getInvoiceFileName() {
        return invoiceFileName;
    }

    /**
     * Returns the server's invoiceID value, which is separate from the invoiceNo used for the file
     * name.
     */
    public String getInvoiceID() {
        return invoiceId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getPaymentBank() {
        return paymentBank;
    }

    public String getPaymentGateway() {
        return paymentGateway;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getPlanName() {
        return planName;
    }

    /**
     * Returns the value copied from the server's _id key.
     */
    public String getPurchaseOrderID() {
        return purchaseOrderId;
    }

    public String getRemarks() {
        return remarks;
    }

    /**
     * Returns the server's status text, or an empty string when the status key was absent.
     */
    public String getStatus() {
        return status;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setCreatedAt(String str) {
        this.createdAt = str;
    }

    public void setEmailId(String str) {
        this.emailId = str;
    }

    public void setErrorCode(String str) {
        this.errorCode = str;
    }

    public void setErrorDescription(String str) {
        this.errorDescription = str;
    }

    public void setErrorReason(String str) {
        this.errorReason = str;
    }

    public void setInvoiceFileName(String str) {
        this.invoiceFileName = str;
    }

    public void setInvoiceID(String str) {
        this.invoiceId = str;
    }

    public void setMobileNumber(String str) {
        this.mobileNumber = str;
    }

    public void setPaymentBank(String str) {
        this.paymentBank = str;
    }

    public void setPaymentGateway(String str) {
        this.paymentGateway = str;
    }

    public void setPaymentMode(String str) {
        this.paymentMode = str;
    }

    public void setPlanName(String str) {
        this.planName = str;
    }

    public void setPurchaseOrderID(String str) {
        this.purchaseOrderId = str;
    }

    public void setRemarks(String str) {
        this.remarks = str;
    }

    public void setStatus(String str) {
        this.status = str;
    }

    public void setUpdatedAt(String str) {
        this.updatedAt = str;
    }
}
