/*
 * Plain holder for one policy category: an identifier, name, description and image name, with only
 * getters and setters.
 */
package com.jalleren.apps.agentaux.Utils;

public class PolicyCategoryTypeInfo {

    /**
     * The identifier defaults to 1 rather than 0, and the three strings default to "" rather than
     * null.
     */
    private int PolicyCategoryTypeID = 1;
    private String Name = "";
    private String Description = "";
    private String ImageName = "";

    public String getDescription() {

        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getImageName() {

        return ImageName;
    }

    public void setImageName(String ImageName) {
        this.ImageName = ImageName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getPolicyCategoryTypeID() {
        return PolicyCategoryTypeID;
    }

    public void setPolicyCategoryTypeID(int PolicyCategoryTypeID) {
        this.PolicyCategoryTypeID = PolicyCategoryTypeID;
    }
}
