/*
 * Holds the fields of one billing product row for display and rebuilds a SkuDetails from them on
 * demand, putting the stored values into a JSON object that the SkuDetails constructor parses.
 */
package com.jalleren.apps.agentaux.skulist.row;

import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuRowData {

    private final String title;
    private final String price;
    private final String description;
    private final String sku;
    private final String type;

    private final long price_amount_micros;
    private final String price_currency_code;
    private final String subscriptionPeriod;

    /**
     * The name argument is stored as the product id in sku, not as the display name.
     */
    public SkuRowData(String name, String title, String price, String description, String type, long price_amount_micros
            , String price_currency_code, String subscriptionPeriod) {
        this.sku = name;
        this.title = title;
        this.price = price;
        this.description = description;
        this.type = type;
        this.price_amount_micros = price_amount_micros;
        this.price_currency_code = price_currency_code;
        this.subscriptionPeriod = subscriptionPeriod;
    }

    /**
     * This returns the title, not the name given to the constructor, which is kept in sku.
     */
    public String getName() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the same field as getType.
     */
    public String getBillingType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public long getPrice_amount_micros() {
        return price_amount_micros;
    }

    public String getPrice_currency_code() {
        return price_currency_code;
    }

    /**
     * Each call builds a new SkuDetails, writing sku under both the sku and productId keys and the
     * price in micros as a long, so 0.99 in the price currency is 990000.
     */
    public SkuDetails getSku() {
        JSONObject skuJsonObj = null;
        try {
            skuJsonObj = new JSONObject();
            skuJsonObj.put("sku", this.sku); //setting sku details manually
            skuJsonObj.put("title", title); //setting sku details manually
            skuJsonObj.put("price", price); //setting sku details manually
            skuJsonObj.put("description", description); //setting sku details manually
            skuJsonObj.put("type", type); //setting sku details manually
            skuJsonObj.put("productId", sku);

            skuJsonObj.put("price_amount_micros", price_amount_micros); //setting sku details manually
            skuJsonObj.put("price_currency_code", price_currency_code); //setting sku details manually
            skuJsonObj.put("subscriptionPeriod", subscriptionPeriod); //setting sku details manually

            // The constructor parses the string and may throw JSONException, which is caught
            // below, so this method returns null rather than throwing.
            SkuDetails skuDetails = new SkuDetails(skuJsonObj.toString());

            return skuDetails;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Holds whatever period string was given to the constructor, and it is passed on unchanged in
     * getSku.
     */
    public String getSubscriptionPeriod() {
        return subscriptionPeriod;
    }
}
