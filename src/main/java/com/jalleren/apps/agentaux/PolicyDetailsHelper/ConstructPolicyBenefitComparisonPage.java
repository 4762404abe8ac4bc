/*
 * Builds a side-by-side benefit comparison table for saved policies inside a given TableLayout.
 * construct asks PolicyDetailsHelper for the benefit attributes of the first policy's category. It
 * then adds a header row with a Coverages column and one column per policy name, followed by one
 * row per attribute holding each policy's value for it. Each value is wrapped in a paragraph tag,
 * turned into HTML by XMLParser and shown through Html.fromHtml. The constructor's context must be
 * an Activity, because construct casts it to read the display metrics.
 */
package com.jalleren.apps.agentaux.PolicyDetailsHelper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.jalleren.apps.agentaux.DatabaseHelper.PolicyDetailsHelper;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.Utils.ComparisonBenefitInfo;
import com.jalleren.apps.agentaux.Utils.SavedPolicyInfo;

import java.util.ArrayList;
import java.util.Map;

public class ConstructPolicyBenefitComparisonPage {

    private final Context context;
    /**
     * Replaced by a new helper on each construct call, and used both for the attribute list and
     * for every value lookup.
     */
    private PolicyDetailsHelper policyDetailsHelper;

    public ConstructPolicyBenefitComparisonPage(Context context) {
        this.context = context;
    }

    /**
     * Builds one header cell: bold white 12sp text, centred on the primary colour with small
     * padding. It serves for the Coverages label and for each policy name.
     */
    private TextView getHeaderColumn1(String columnName) {
        TextView productColumn1 = new TextView(new ContextThemeWrapper(context, R.style.TextViewColor));
        productColumn1.setTextColor(context.getResources().getColor(R.color.white));
        productColumn1.setText(columnName);
        productColumn1.setTextSize(12);
        productColumn1.setGravity(Gravity.CENTER_VERTICAL);
        productColumn1.setTypeface(null, Typeface.BOLD);
        productColumn1.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        productColumn1.setPadding(3, 10, 3, 10);
        productColumn1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        return productColumn1;
    }


    public void construct(ArrayList<SavedPolicyInfo> savedPolicyInfo, TableLayout tableLayout) {
        DisplayMetrics metrics = new DisplayMetrics();
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Column width comes from the display height in pixels, then shrinks with the policy
        // count. With heightPixels 1920, four or more policies give 1920/3+100 = 740, exactly
        // three give 640+150 = 790, and one or two give 960+150 = 1110.
        int width = metrics.heightPixels;
        if (savedPolicyInfo.size() > 3) {
            width = width / 3;
            width += 100;
        } else if (savedPolicyInfo.size() > 2) {
            width = width / 3;
            width += 150;
        } else {
            width = width / 2;
            width += 150;
        }
        TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.WRAP_CONTENT);
        policyDetailsHelper = new PolicyDetailsHelper(context);
        // The benefit rows come only from the first policy's category, so the list must not be
        // empty, and every policy is then looked up with those same attribute ids.
        ComparisonBenefitInfo comparisonBenefitsInfo = policyDetailsHelper
                .getComparisonBenefitsInfo(savedPolicyInfo.get(0).getPremiumCalculationInfo().getObjPolicyInfo()
                        .getPolicyCategoryTypeID());
        TableRow header = new TableRow(context);
        TableRow.LayoutParams columnNames = new TableRow.LayoutParams(width,
                TableRow.LayoutParams.MATCH_PARENT, 1.0F);
        columnNames.setMargins(1, 1, 1, 1);
        TableRow.LayoutParams policyNames = new TableRow.LayoutParams(width, TableRow.LayoutParams.MATCH_PARENT, 1);
        policyNames.setMargins(1, 1, 1, 1);
        header.setWeightSum(4.0F);
        header.addView(getHeaderColumn1("Coverages"), columnNames);
        for (int columnIndex = 0; columnIndex < savedPolicyInfo.size(); columnIndex++) {
            header.addView(getHeaderColumn1(savedPolicyInfo.get(columnIndex).getPremiumCalculationInfo()
                    .getObjPolicyInfo().getPolicyName()), policyNames);
        }
        tableLayout.addView(header, layoutParams);
        // Rows appear in the iteration order of the map from getAttributeIDAndName; each entry
        // supplies the row label and the id used to fetch values.
        for (Map.Entry<Integer, String> attributeIDNameMap : comparisonBenefitsInfo.getAttributeIDAndName().entrySet()) {
            String benefitDisplayName = attributeIDNameMap.getValue();
            int attributeID = attributeIDNameMap.getKey();
            TableRow dataCells = new TableRow(context);
            TextView benefitAttributes = new TextView(new ContextThemeWrapper(context, R.style.TextViewColor));
            TableRow.LayoutParams benefitAttributesCell = new TableRow.LayoutParams(width, TableRow.LayoutParams.MATCH_PARENT, 1);
            benefitAttributes.setPadding(10, 10, 10, 10);
            benefitAttributes.setText(benefitDisplayName);
            benefitAttributes.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            benefitAttributes.setGravity(Gravity.CENTER_VERTICAL);
            benefitAttributes.setBackgroundResource(R.drawable.border_box);
            dataCells.setWeightSum(4.0F);
            dataCells.addView(benefitAttributes, benefitAttributesCell);
            for (int cellIndex = 0; cellIndex < savedPolicyInfo.size(); cellIndex++) {
                // Each lookup passes that policy's own type id and category together with the
                // shared attribute id.
                String attributeValue = policyDetailsHelper.getAttributeValue(savedPolicyInfo.get(cellIndex)
                        .getPremiumCalculationInfo().getObjPolicyInfo().getPolicyTypeGUID(), attributeID,
                        savedPolicyInfo.get(cellIndex).getPremiumCalculationInfo().getObjPolicyInfo().getPolicyCategoryTypeID());
                XMLParser xmlParser = new XMLParser();
                // The paragraph wrapper gives XMLParser a single root element even when the stored
                // value is plain text or several sibling tags. Highlighting is on, so bold runs
                // are coloured.
                String xmlContent = xmlParser.getDisplayableString("<p>" + attributeValue + "</p>", true);
                TextView valueCellTextView = new TextView(new ContextThemeWrapper(context, R.style.TextViewColor));
                valueCellTextView.setPadding(10, 10, 10, 10);
                TableRow.LayoutParams dataValuesCell = new TableRow.LayoutParams(width, TableRow.LayoutParams.MATCH_PARENT, 1);
                valueCellTextView.setTextColor(context.getResources().getColor(R.color.text_default_color));
                // FROM_HTML_MODE_COMPACT exists only from Android N, so older versions use the
                // one-argument fromHtml. If parsing failed, xmlContent is null and String.valueOf
                // turns it into the text null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    valueCellTextView.setText(Html.fromHtml(String.valueOf(xmlContent), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    valueCellTextView.setText(Html.fromHtml(String.valueOf(xmlContent)));
                }
                valueCellTextView.setBackgroundResource(R.drawable.border_box);
                dataCells.addView(valueCellTextView, dataValuesCell);
            }
            tableLayout.addView(dataCells, layoutParams);
        }
    }
}
