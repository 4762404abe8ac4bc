/*
 * Builds summary-sheet views in code: label/value rows, thin dividers, a coloured header row and a
 * label with part of its text in bold. loadInsurerView ties these together by turning a map into
 * one card. Its first entry becomes a header row from createHeaderView, and each later entry
 * becomes a row from createView. A divider from createLine follows every row, and the finished
 * card is appended to the caller's layout. All methods are static and keep no state between calls,
 * so each call builds fresh views.
 */
package com.jalleren.apps.agentaux.Helper;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.R;

import java.util.Map;

public class SummarySheetHelper
{
    /**
     * Returns a full-width divider two pixels tall, filled with the black300 colour, for placing
     * between rows of a vertical LinearLayout.
     */
    public static View createLine(Context context)
    {
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
        View view = new View(context);
        view.setLayoutParams(dividerParams);
        view.setBackgroundColor(context.getResources().getColor(R.color.black300));
        view.setPadding(AgentAuxUtils.convertDpIntoPixels(5,context), 5, AgentAuxUtils.convertDpIntoPixels(5,context), 0);
        return view;
    }

    /**
     * Returns one horizontal row with the key on the left and the value on the right, both
     * end-aligned. Widths come from weights: by default 7 to 3, so in a 1000px row the key gets
     * about 700px and the value 300px. When key_value_equal_weight is true the split is 5 to 5.
     */
    public static LinearLayout createView(String key, String value, boolean key_value_equal_weight, Context context) {
        // The weight of 10 only matters if the row's parent is a LinearLayout. The children use
        // zero width so that their weights alone divide the row.
        LinearLayout.LayoutParams dbParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,10);
        LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 7f);
        LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3f);

        if (key_value_equal_weight)
        {
            keyParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 5f);
            valueParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 5f);
        }

        LinearLayout detailsBlock = new LinearLayout(context);
        detailsBlock.setLayoutParams(dbParams);
        detailsBlock.setOrientation(LinearLayout.HORIZONTAL);
        detailsBlock.setPadding(AgentAuxUtils.convertDpIntoPixels(5,context), AgentAuxUtils.convertDpIntoPixels(2,context), AgentAuxUtils.convertDpIntoPixels(5,context), AgentAuxUtils.convertDpIntoPixels(2,context));

        TextView keyTextViews = new TextView(context,null,0,R.style.TextViewColor);
        keyTextViews.setLayoutParams(keyParams);
        keyTextViews.setGravity(Gravity.END);
        keyTextViews.setPadding(0,0,AgentAuxUtils.convertDpIntoPixels(10,context),0);
        keyTextViews.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
        // The key gets a trailing " :", so "Premium Amount" reads "Premium Amount :". A null key
        // prints as "null :" here but then throws NullPointerException at the switch below.
        keyTextViews.setText(String.format("%s :",key));

        TextView valueTextViews = new TextView(context,null,0,R.style.TextViewColor);
        valueTextViews.setLayoutParams(valueParams);
        valueTextViews.setGravity(Gravity.END);
        valueTextViews.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        valueTextViews.setText(String.format("%s",value));

        // Only these two exact, case-sensitive labels get emphasis. "Final Payable Premium" is
        // bold, black and larger, at 20sp on tablets or 15sp otherwise. "Premium Amount" is only
        // bold. Any other key keeps the style's defaults.
        switch (key)
        {
            case "Final Payable Premium":
                valueTextViews.setTypeface(null, Typeface.BOLD);
                valueTextViews.setTextColor(context.getResources().getColor(R.color.black));
                valueTextViews.setTextSize(context.getResources().getBoolean(R.bool.isTablet) ? 20 : 15);
                break;

            case "Premium Amount":
                valueTextViews.setTypeface(null, Typeface.BOLD);
                break;
        }

        detailsBlock.addView(keyTextViews);
        detailsBlock.addView(valueTextViews);
        return detailsBlock;
    }
/*
 * Function Name: loadInsurerView
 * Return Type: void
 * Param: Map<String, String> paramSet, Context context, LinearLayout linearLayout
 * Description: Adds a card to linearLayout listing every map entry, the first one as header
 * */

    public static void loadInsurerView(Map<String, String> paramSet, Context context, LinearLayout linearLayout) {
        LinearLayout nestedLayout;
        int count = 0;

        FrameLayout.LayoutParams parentCardLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parentCardLayout.setMargins(20, 0, 20, 20);

        CardView cardView = new CardView(context);
        cardView.setLayoutParams(parentCardLayout);

        LinearLayout.LayoutParams cardInnerLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout innerLinearLayout = new LinearLayout(context);
        innerLinearLayout.setLayoutParams(cardInnerLayout);
        innerLinearLayout.setOrientation(LinearLayout.VERTICAL);

        // The first entry in the map's iteration order becomes the header, so a LinkedHashMap
        // gives a predictable header while a HashMap may put any entry first. An empty map still
        // adds an empty card.
        for (Map.Entry<String, String> mapEntry : paramSet.entrySet()) {
            if (count == 0) {
                nestedLayout = createHeaderView(mapEntry.getKey(), mapEntry.getValue(), context, linearLayout);
            } else {
                nestedLayout = createView(mapEntry.getKey(), mapEntry.getValue(), false, context);
            }

            // A divider follows every row, including the last, so a three-entry map yields six
            // children: header, line, row, line, row, line.
            View v = createLine(context);
            innerLinearLayout.addView(nestedLayout);
            innerLinearLayout.addView(v);

            count++;
        }
        cardView.setCardElevation(9);
        // Compat padding insets the card's content to leave room for the elevation shadow, so the
        // card measures the same across platform versions.
        cardView.setUseCompatPadding(true);
        cardView.setMaxCardElevation(9);
        cardView.setRadius(5);
        cardView.addView(innerLinearLayout);
        linearLayout.addView(cardView);
    }

    /*
     * Function Name: createHeaderView
     * Return Type: LinearLayout
     * Param: String key, String value, Context context, LinearLayout linearLayout
     * Description: Creates the coloured header row showing key and value
     * */
    public static LinearLayout createHeaderView(String key, String value, Context context, LinearLayout linearLayout)
    {
        LinearLayout.LayoutParams firstParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout headerBlock = new LinearLayout(context);
        headerBlock.setLayoutParams(firstParams);
        headerBlock.setOrientation(LinearLayout.HORIZONTAL);
        headerBlock.setGravity (Gravity.START);
        headerBlock.setPadding(10, 10, 10, 10);
        headerBlock.setBackgroundColor(context.getResources().getColor(R.color.proposer_name_color));

        /** display the key **/
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10,10,10,10);
        TextView firstName = new TextView(context,null,0,R.style.TextViewColor);
        firstName.setLayoutParams(layoutParams);
        firstName.setGravity(Gravity.START);
        // The id is the number of children linearLayout holds when the header is built. Cards
        // appended one after another to the same layout therefore give their headers ids 0, 1, 2
        // and so on.
        firstName.setId(linearLayout.getChildCount());
        firstName.setTextColor(context.getResources().getColor(R.color.white));
        firstName.setText(key);
        // The isTablet boolean resource selects the text size, 18sp on tablets and 14sp elsewhere;
        // the value text below uses the same rule.
        firstName.setTextSize(context.getResources().getBoolean(R.bool.isTablet) ? 18 : 14);

        /** display the value **/
        LinearLayout.LayoutParams RMLFileTypeIDParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RMLFileTypeIDParams.setMargins(10,10,10,10);
        TextView RMLFileTypeID = new TextView(context,null,0,R.style.TextViewColor);
        RMLFileTypeID.setLayoutParams(layoutParams);
        RMLFileTypeID.setGravity(Gravity.START);
        RMLFileTypeID.setTextColor(context.getResources().getColor(R.color.white));
        RMLFileTypeID.setText(value);
        RMLFileTypeID.setTextSize(context.getResources().getBoolean(R.bool.isTablet) ? 18 : 14);

        // Key and value sit side by side, each wrapped to its content and start-aligned, in white
        // text on the header colour.
        headerBlock.addView(firstName);
        headerBlock.addView(RMLFileTypeID);
        return headerBlock;
    }

    /** Shows the text from the first "1" through the first "%" in bold **/
    public static void setSpannableText(String key, TextView textView) {
        final StyleSpan b = new StyleSpan(android.graphics.Typeface.BOLD); // Span to make text bold
        SpannableString ss = new SpannableString(key + ":");
        // The span runs from the first "1" to the first "%" inclusive, so "Upto 12.5% off" bolds
        // "12.5%". If "1" or "%" is missing, or "1" comes after the first "%", no text is
        // bold. The appended ":" is never bold.
        int start = key.indexOf("1");
        int end = key.indexOf("%") + 1;
        if (start >= 0 && end > start) {
            ss.setSpan(b, start, end, 0);
        }
        // BufferType.SPANNABLE has the TextView keep the text as spannable, so the bold span stays
        // on the stored text.
        textView.setText(ss, TextView.BufferType.SPANNABLE);
    }
}
