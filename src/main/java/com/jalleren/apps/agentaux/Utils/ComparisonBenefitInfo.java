/*
 * Describes one benefit attribute used when policies are compared: its category, description,
 * illustration, tag and a map from attribute ids to names. Every accessor stores or returns a
 * value unchanged. Being Serializable, an instance can be serialized with the rest of the
 * comparison data only if the map's contents are serializable too.
 */
package com.jalleren.apps.agentaux.Utils;

import java.io.Serializable;
import java.util.Map;

public class ComparisonBenefitInfo implements Serializable {
    private int CategoryID;

    /**
     * Raw Map with package access that the accessors expose as Map<Integer, String>; it stays null
     * until set.
     */
    Map attributeIDAndName;

    private String AttributeDescription;
    private String AttributeIllustration;
    private String AttributeTag;
    private String AttributeValue;
    private int AttributeID;
    private String AttributeName;


    // Getter Methods

    public String getAttributeDescription() {
        return AttributeDescription;
    }

    public Map<Integer, String> getAttributeIDAndName() {
        return  attributeIDAndName;
    }

    public String getAttributeIllustration() {
        return  AttributeIllustration;
    }

    public String getAttributeTag() {
        return AttributeTag;
    }

    public int getCategoryID() {
        return CategoryID;
    }

    // Setter Methods

    public void setAttributeDescription(String AttributeDescription) {
        this.AttributeDescription = AttributeDescription;
    }

    public void setAttributeIDAndName(Map<Integer, String> attributeIDAndName) {
        this.attributeIDAndName = attributeIDAndName;
    }

    public void setAttributeIllustration(String AttributeIllustration) {
        this.AttributeIllustration = AttributeIllustration;
    }

    public void setCategoryID(int CategoryID) {
        this.CategoryID = CategoryID;
    }

    /**
     * Writes AttributeTag, the same field getAttributeTag returns.
     */
    public void setTag(String Tag) {
        this.AttributeTag = Tag;
    }
}
