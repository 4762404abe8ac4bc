/*
 * Builds display views in code, mainly rows of label and value pairs, and sizes their text by a
 * tablet flag. renderView and renderInsurerView walk a map in its own iteration order. Each entry
 * becomes a row from createView, or a header from createHeaderView for the first insurer entry,
 * and insertView appends it to the target layout with a divider underneath. The remaining
 * factories create single input widgets whose text size also depends on isTablet.
 */
package com.jalleren.apps.agentaux.Helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.R;

import java.util.Map;

public class ViewCreationHelper {
    /**
     * The text is size 16 on tablets and 18 on phones, so phones get the larger size, unlike the
     * other factories here.
     */
    public static CheckBox createCheckBoxView(Activity activity) {
        CheckBox checkBox = new CheckBox(activity);
        checkBox.setGravity(Gravity.BOTTOM);
        checkBox.setTextSize(isTablet(activity) ? 16 : 18);
        return checkBox;
    }

    /**
     * The text is size 16 on tablets and 14 on phones.
     */
    public static EditText createEditTextView(Activity activity) {
        EditText editText = new EditText(activity);
        editText.setTextSize(isTablet(activity) ? 16 : 14);
        editText.setLongClickable(false);
        editText.setGravity(Gravity.BOTTOM);
        return editText;
    }

    /**
     * Builds a full-width horizontal strip with a coloured background and one white text view
     * holding headerText. The padding and margins are raw pixels, not dp, so the header is denser
     * on high-density screens.
     */
    private static LinearLayout createHeaderView(Context context, String headerText, int textSize) {
        LinearLayout.LayoutParams headerLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(headerLayout);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.START);
        linearLayout.setPadding(10, 10, 10, 10);
        linearLayout.setBackgroundColor(context.getResources().getColor(R.color.proposer_name_color));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 10, 10, 10);
        LinearLayout.LayoutParams layoutView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutView.setMargins(10, 10, 10, 10);
        // The style resource applies TextViewColor's defaults, and the white text colour set below
        // overrides any colour that style gives.
        TextView textView = new TextView(context, null, 0, R.style.TextViewColor);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.START);
        textView.setTextColor(context.getResources().getColor(R.color.white));
        textView.setText(headerText);
        textView.setTextSize(textSize);
        linearLayout.addView(textView);
        return linearLayout;
    }

    public static RadioButton createRadioButtonView(Activity activity) {
        RadioButton radioButton = new RadioButton(activity);
        radioButton.setTextSize(isTablet(activity) ? 16 : 14);
        return radioButton;
    }

    /**
     * Lays out a label and its value side by side in zero-width children. Their weights split the
     * row 7:3, or 5:5 when isPremium is set. Title matching in the switch is exact and
     * case-sensitive.
     */
    public static LinearLayout createView(Context context, String title, String value, boolean isPremium, int textSize) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 10);
        LinearLayout.LayoutParams paramsTitle = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 7);
        LinearLayout.LayoutParams paramsResult = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3);

        if (isPremium) {
            paramsTitle = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 5);
            paramsResult = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 5);
        }

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(params);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The padding is converted from dp: 5 on the left and right, 2 on the top and bottom.
        linearLayout.setPadding(AgentAuxUtils.convertDpIntoPixels(5, context), AgentAuxUtils.convertDpIntoPixels(2, context), AgentAuxUtils.convertDpIntoPixels(5, context), AgentAuxUtils.convertDpIntoPixels(2, context));

        TextView textTitle = new TextView(context, null, 0, R.style.TextViewColor);
        textTitle.setLayoutParams(paramsTitle);
        textTitle.setGravity(Gravity.END);
        textTitle.setPadding(0, 0, AgentAuxUtils.convertDpIntoPixels(10, context), 0);
        textTitle.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
        // Appends " :" to the label, so "Age" shows as "Age :".
        textTitle.setText(String.format("%s :", title));
        TextView textResult = new TextView(context, null, 0, R.style.TextViewColor);
        textResult.setLayoutParams(paramsResult);
        textResult.setGravity(Gravity.END);
        textResult.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        textResult.setText(String.format("%s", value));

        // Both premium titles get bold text on both sides, but only "Final Payable Premium" also
        // gets black value text and the caller's textSize. "GST 18% " matches only with its
        // trailing space.
        switch (title) {
            case "AddOn Premium":
            case "Final Payable Premium":
                textResult.setTypeface(null, Typeface.BOLD);
                if (title.equalsIgnoreCase("Final Payable Premium")) {
                    textResult.setTextColor(context.getResources().getColor(R.color.black));
                    textResult.setTextSize(textSize);
                }
                textTitle.setTypeface(null, Typeface.BOLD);
                break;
            case "GST 18% ":
                // Replaces the label text set above: "GST 18% " becomes "GST 18% :" with one space
                // before the colon instead of two, and "18%" is shown in bold.
                setSpannableText(title, textTitle);
                break;
        }

        linearLayout.addView(textTitle);
        linearLayout.addView(textResult);
        return linearLayout;
    }

    private static void insertView(Context context, View view, LinearLayout linearLayout) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
        View line = new View(context);
        line.setLayoutParams(layoutParams);
        line.setBackgroundColor(context.getResources().getColor(R.color.black300));
        linearLayout.addView(view);
        linearLayout.addView(line);
    }

    /**
     * Reads a boolean resource, so the answer follows whichever resource variant the system
     * resolves for the current configuration.
     */
    private static boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.isTablet);
    }

    /**
     * Wraps the rows in a CardView and appends it to linearLayout. The first entry in iteration
     * order becomes a header showing only its value, and later entries become rows. Every entry,
     * including the header's, is also put into currentDetails, where it overwrites any existing
     * value for the same key. For example, entries Name→A then Age→30 give the header "A", a row
     * "Age :" beside "30", and both pairs in currentDetails.
     */
    public static void renderInsurerView(Context context, Map<String, String> personalDetails, LinearLayout linearLayout, Map<String, String> currentDetails) {
        // setTextSize with a plain number uses sp, so headers and the final premium value are 20sp
        // on tablets and 15sp on phones.
        int val = isTablet(context) ? 20 : 15;
        int count = 0;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels: 20 on the left, right and bottom, and none on top.
        layoutParams.setMargins(20, 0, 20, 20);
        CardView cardView = new CardView(context);
        cardView.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout linearLayout1 = new LinearLayout(context);
        linearLayout1.setLayoutParams(lp);
        linearLayout1.setOrientation(LinearLayout.VERTICAL);
        linearLayout1.setPadding(AgentAuxUtils.convertDpIntoPixels(10, context), AgentAuxUtils.convertDpIntoPixels(2, context), AgentAuxUtils.convertDpIntoPixels(10, context), AgentAuxUtils.convertDpIntoPixels(2, context));

        for (Map.Entry<String, String> entry : personalDetails.entrySet()) {
            View view;
            if (count == 0) {
                view = createHeaderView(context, entry.getValue(), val);
            } else {
                view = createView(context, entry.getKey(), entry.getValue(), false, val);
            }
            currentDetails.put(entry.getKey(), entry.getValue());
            insertView(context, view, linearLayout1);
            count++;
        }
        cardView.setCardElevation(9f);
        // Compat padding reserves room inside the card for its shadow, so rows are not drawn under
        // the elevation edge.
        cardView.setUseCompatPadding(true);
        cardView.setMaxCardElevation(9.0f);
        cardView.setRadius(5f);
        cardView.addView(linearLayout1);
        linearLayout.addView(cardView);
    }

    /**
     * Unlike renderInsurerView, it adds no card or header: every entry, the first included,
     * becomes a plain row appended straight to linearLayout, and no copy of the map is kept.
     */
    public static void renderView(Context context, Map<String, String> personalDetails, LinearLayout linearLayout, boolean isPremium) {
        int val = isTablet(context) ? 20 : 15;
        for (Map.Entry<String, String> entry : personalDetails.entrySet()) {
            View view = createView(context, entry.getKey(), entry.getValue(), isPremium, val);
            insertView(context, view, linearLayout);
        }
    }

    /**
     * Bolds the text from the first "1" through the first "%". With "GST 18% " the new text is
     * "GST 18% :", "1" is at index 4 and "%" at index 6, so the span covers [4,7), which is "18%".
     * A title without a "1" or "%", or with "%" before "1", gives invalid span bounds and setSpan
     * throws.
     */
    private static void setSpannableText(String title, TextView textView) {
        StyleSpan b = new StyleSpan(Typeface.BOLD);
        String newTitle = title + ":";
        SpannableString str = new SpannableString(newTitle);
        str.setSpan(b, newTitle.indexOf("1"), newTitle.indexOf("%") + 1, 0);
        textView.setText(str, TextView.BufferType.SPANNABLE);
    }
}
