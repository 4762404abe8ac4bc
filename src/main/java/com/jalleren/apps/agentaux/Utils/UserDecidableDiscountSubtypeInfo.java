/*
 * Holds one subtype of a user-decidable discount for a policy type: its own id, the policy type
 * id, a description and a percentage kept as text. It offers plain getters and setters with no
 * checks, and is Serializable with only primitive and String fields.
 */
package com.jalleren.apps.agentaux.Utils;

import java.io.Serializable;

public class UserDecidableDiscountSubtypeInfo implements Serializable {

    private int userDecidableDiscountSubtypeGUID;
    private int policyTypeGUID;
    private String description;
    /**
     * A String, so callers parse it before any arithmetic and must handle text that is not a
     * number.
     */
    private String discountPercentage;

    public String getDescription() {
        return description;
    }

    public String getDiscountPercentage() {
        return discountPercentage;
    }

    public int getPolicyTypeGUID() {
        return policyTypeGUID;
    }

    public int getUserDecidableDiscountSubtypeGUID() {
        return userDecidableDiscountSubtypeGUID;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountPercentage(String discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public void setPolicyTypeGUID(int policyTypeGUID) {
        this.policyTypeGUID = policyTypeGUID;
    }

    public void setUserDecidableDiscountSubtypeGUID(int userDecidableDiscountSubtypeGUID) {
        this.userDecidableDiscountSubtypeGUID = userDecidableDiscountSubtypeGUID;
    }
}
