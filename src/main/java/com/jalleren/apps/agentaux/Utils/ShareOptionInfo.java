/*
 * Mutable set of six sharing flags, defaulting to PDF and with-preview on and the rest off. Each
 * flag is an independent boolean, so setting isImage does not clear isPDF, and setting
 * isWithOutPreview does not clear isWithPreview. Callers must set both flags of a pair themselves
 * if they want only one active.
 */
package com.jalleren.apps.agentaux.Utils;

public class ShareOptionInfo {
    private boolean isQuoteOnly = false;
    private boolean isBenefitOnly = false;
    /**
     * isPDF and isWithPreview are the only flags that start true.
     */
    private boolean isPDF = true;
    private boolean isImage = false;
    private boolean isWithPreview = true;
    private boolean isWithOutPreview = false;

    public boolean isBenefitOnly() {
        return isBenefitOnly;
    }
    public boolean isImage() {
        return isImage;
    }
    public boolean isPDF() {
        return isPDF;
    }
    public boolean isQuoteOnly() {
        return isQuoteOnly;
    }
    public boolean isWithOutPreview() {
        return isWithOutPreview;
    }
    public boolean isWithPreview() {
        return isWithPreview;
    }

    public void setBenefitOnly(boolean benefitOnly) {
        isBenefitOnly = benefitOnly;
    }
    public void setImage(boolean image) {
        isImage = image;
    }
    public void setPDF(boolean PDF) {
        isPDF = PDF;
    }
    public void setQuoteOnly(boolean quoteOnly) {
        isQuoteOnly = quoteOnly;
    }
    public void setWithOutPreview(boolean withOutPreview) {
        isWithOutPreview = withOutPreview;
    }
    public void setWithPreview(boolean withPreview) {
        isWithPreview = withPreview;
    }
}
