/*
 * Holds a premium expressed both as a percentage and as an amount, plus a discount percentage, all
 * starting at zero; it only stores values that other code sets.
 */
package com.jalleren.apps.agentaux.Utils;

public class BasicPremiumUtil {
    private int premiumInPercentage = 0;
    private  int premiumInAmount = 0;
    /**
     * A double while both premium figures are ints, so only this value can keep a fraction such as
     * 7.5.
     */
    private double ArogyaDiscountPercentage = 0.0;

    public BasicPremiumUtil(){
    }

    public double getArogyaDiscountPercentage() {
        return ArogyaDiscountPercentage;
    }

    public int getPremiumInAmount() {
        return premiumInAmount;
    }

    public int getPremiumInPercentage() {
        return premiumInPercentage;
    }


    public void setArogyaDiscountPercentage(double arogyaDiscountPercentage) {
        ArogyaDiscountPercentage = arogyaDiscountPercentage;
    }

    public void setPremiumInAmount(int premiumInAmount) {
        this.premiumInAmount = premiumInAmount;
    }

    public void setPremiumInPercentage(int premiumInPercentage) {
        this.premiumInPercentage = premiumInPercentage;
    }
}
