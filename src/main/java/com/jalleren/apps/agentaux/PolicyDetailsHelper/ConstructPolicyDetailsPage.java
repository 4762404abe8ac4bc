/*
 * Renders a map of policy detail labels and values as a two-column HTML table in a WebView. The
 * WebView sits inside a full-width vertical LinearLayout, which construct returns. The page sets a
 * fixed viewport and inline CSS, then adds one row per map entry. Each row holds the label as-is
 * in the first cell and the value converted by XMLParser in the second.
 */
package com.jalleren.apps.agentaux.PolicyDetailsHelper;

import android.content.Context;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.jalleren.apps.agentaux.R;

import java.util.Map;

public class ConstructPolicyDetailsPage {

    private final Context context;

    public ConstructPolicyDetailsPage(Context context) {
        this.context = context;
    }

    public LinearLayout construct(Map<String, String> objPolicyDetails) {
        LinearLayout ll = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.setLayoutParams(layoutParams);
        ll.setOrientation(LinearLayout.VERTICAL);

        // The whole page is built as one string and loaded once at the end.
        StringBuilder htmlContent = new StringBuilder();
        htmlContent.append("<html><head>");
        htmlContent.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">");
        htmlContent.append("<style>")
                .append("html, body { ")
                .append("font-size: 16px !important; ")
                .append("font-family: Arial, sans-serif; ")
                .append("line-height: 1.5; ")
                .append("margin: 0; ")
                .append("padding: 0; ")
                .append("}")
                .append(".table-container { ")
                .append("width: 100%; ") // Table container width
                .append("margin: 5px auto; ") // Center the container
                .append("padding: 5px; ")
                .append("box-sizing: border-box; ") // Include padding in width
                .append("}")
                .append("table { ")
                .append("width: 100%; ") // Table occupies the full container width
                .append("border-collapse: collapse; ")
                .append("border: 1px solid #ccc; ")
                .append("table-layout: fixed; ")
                .append("}")
                .append("td { ")
                .append("padding: 10px; ")
                .append("border-bottom: 1px solid #ccc; ")
                .append("vertical-align: top; ")
                .append("}")
                .append("td:first-child { ")
                .append("font-weight: bold; ")
                .append("border-right: 1px solid #ccc; ")
                .append("background-color: #f9f9f9; ")
                .append("color:#c56100; ")
                .append("width: 35%; ") // Label column width
                .append("}")
                .append("td:last-child { ")
                .append("width: 65%; ") // Value column width
                .append("word-wrap: break-word; ")
                .append("}")
                .append("</style>");
        htmlContent.append("</head><body>");
        htmlContent.append("<div class='table-container'>")
                .append("<table>");

        XMLParser xmlParser = new XMLParser();
        // Rows follow the map's iteration order, so the caller's choice of map type sets the row
        // order.
        for (Map.Entry<String, String> policyDetails : objPolicyDetails.entrySet()) {
            String attributeName = policyDetails.getKey();
            String attributeValue = policyDetails.getValue();
            // Values are parsed as XML with highlighting, and each must be a single well-formed
            // element. Otherwise getDisplayableString returns null and StringBuilder writes the
            // text null into the cell. Labels do not go through the parser.
            String xmlContent = xmlParser.getDisplayableString(attributeValue, true);
            htmlContent.append("<tr>")
                    .append("<td>")
                    .append(attributeName)
                    .append("</td>")
                    .append("<td>")
                    .append(xmlContent)
                    .append("</td>")
                    .append("</tr>");
        }

        htmlContent.append("</table></div></body></html>");

        WebView webView = new WebView(context);
        // Both listeners return true, which consumes long presses and drag events so the WebView's
        // default handling for them does not run.
        webView.setOnLongClickListener(view -> true);
        webView.setOnDragListener((v, event) -> true);
        webView.setBackgroundResource(R.drawable.border_box);
        // The inline HTML is loaded with a null base URL and utf-8 encoding, so the page comes
        // from memory rather than from a URL.
        webView.loadDataWithBaseURL(null, htmlContent.toString(), "text/html", "utf-8", null);
        ll.addView(webView);

        return ll;
    }
}
