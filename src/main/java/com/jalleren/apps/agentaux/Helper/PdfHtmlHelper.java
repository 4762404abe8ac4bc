/*
 * Builds the HTML body of insurance quote PDFs. It writes single-quote documents for health, fire
 * and motor policies, and side-by-side comparisons of several policies in each of those lines. The
 * document-building methods append table markup to a StringBuilder supplied by the caller, so a
 * caller composes a page by calling them in sequence on one builder. Several of them also change
 * the maps and lists they receive, by padding odd sizes, merging sections or removing entries.
 * Amounts arrive as display text with a rupee sign, commas and an optional "( + )" or "( - )"
 * marker; getSymbol and getValue split that text apart, formatter re-renders the number, and
 * footerSection closes each block with a disclaimer row.
 */
package com.jalleren.apps.agentaux.Helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.PolicyDetailsHelper;
import com.jalleren.apps.agentaux.FireUtils.FireSummaryInfo;
import com.jalleren.apps.agentaux.FireUtils.SavedFirePolicyInfo;
import com.jalleren.apps.agentaux.MotorUtils.MotorPolicyInfo;
import com.jalleren.apps.agentaux.MotorUtils.SavedMotorPolicyInfo;
import com.jalleren.apps.agentaux.MotorUtils.SummaryInfo;
import com.jalleren.apps.agentaux.PolicyDetailsHelper.XMLParser;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.Utils.ComparisonBenefitInfo;
import com.jalleren.apps.agentaux.Utils.SavedPolicyInfo;
import com.jalleren.apps.agentaux.Utils.ShareOptionInfo;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Holds only static methods and has no fields of its own, so no state is carried between calls
 * apart from what the caller passes in.
 */
public class PdfHtmlHelper {

    /**
     * Formats a number with English grouping and exactly two decimals, e.g. 1234.5 → "1,234.50".
     * The pattern has no 0 before the decimal point, so values below one lose their leading zero:
     * 0.5 → ".50" and 0 → ".00". That is why writeInfo maps "0" to "0.00" itself instead of
     * calling this.
     */
    public static String formatter(Double val) {
        // Locale.ENGLISH fixes comma grouping and a dot as the decimal separator whatever the
        // device locale is. The cast turns into a ClassCastException if getNumberInstance ever
        // returns something other than a DecimalFormat.
        DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
        format.applyPattern("#,###.00");
        return format.format(val);
    }

    /**
     * Builds the currency prefix for a display value. A "( + )" marker is checked before "( - )",
     * so "( - ) ₹ 500" gives "( - ) Rs." and a value with neither marker gives plain "Rs.". Only
     * markers written exactly with those inner spaces are recognised.
     */
    private static String getSymbol(String val) {
        String symbol = val.contains("( + )") ? "( + )" : val.contains("( - )") ? "( - )" : "";
        return symbol.equalsIgnoreCase("") ? "Rs." : symbol + " Rs.";
    }

    /**
     * Reduces display text to something Double.parseDouble can read, e.g. "( + ) ₹ 1,250.00" →
     * "1250.00". Only one kind of marker is removed, and the plus marker wins if both are present.
     * The trim only removes outer spaces, so callers also remove inner whitespace before parsing.
     */
    private static String getValue(String val) {
        if (val.contains("( + )")) {
            val = val.replace("( + )", "");
        } else if (val.contains("( - )")) {
            val = val.replace("( - )", "");
        }
        return val.replace("₹", "").replace(",", "").trim();
    }

    /**
     * Lists the labels that are printed in bold in the health summary grid. The switch matches
     * case and spacing exactly, unlike the equalsIgnoreCase checks used elsewhere. The empty label
     * used for padding cells is not a header, so filler cells stay unbolded.
     */
    private static boolean isHeader(String label) {
        switch (label) {
            case "Proposer":
            case "Insured":
            case "Proposer :":
            case "Insured :":
            case "Final Payable Premium":
                return true;
            default:
                return false;
        }
    }

    // Appends the disclaimer note; isBenefit picks the benefits note, isCompare the wording for comparisons
    private static void footerSection(StringBuilder htmlBuilder, boolean isBenefit, boolean isCompare) {
        // Both note texts are built first and one is chosen below. The table is a single
        // full-width cell, so it can follow any section without affecting that section's column
        // layout.
        String benefitNote = isCompare
                ? "<b>NOTE : </b><i>The benefits and coverage of the policies in the comparison may vary, as they are subject to the insurance company's terms and conditions.</i>"
                : "<b>NOTE : </b><i>The benefits and coverage of the policy may vary, as they are subject to the insurance company's terms and conditions.</i>";
        String priceNote = isCompare
                ? "<b>NOTE : </b><i>The prices quoted for the policies in the comparison may vary at the time of purchase, as they are subject to the insurance company's terms and conditions.</i>"
                : "<b>NOTE : </b><i>The price quoted for the policy may vary at the time of purchase, as it is subject to the insurance company's terms and conditions.</i>";
        htmlBuilder.append("<table style=\"width:100%\">");
        htmlBuilder.append("<tr>");
        htmlBuilder.append("<td>");
        htmlBuilder.append(isBenefit ? benefitNote : priceNote);
        htmlBuilder.append("</td>");
        htmlBuilder.append("</tr>");
        htmlBuilder.append("</table>");
    }

    /**
     * Writes one health quote. For each proposal in premiumList it writes a header block, a
     * two-column premium table and a four-column summary grid from the heSummaryList entry at the
     * same index, then one shared benefits table. The two lists are read by the same index, so
     * heSummaryList needs at least as many entries as premiumList. With benefit-only sharing the
     * loop writes only the first header; with quote-only sharing the benefits section is left out.
     */
    public static void healthPDFDocument(StringBuilder htmlBuilder, Map<String, String> comparedBenefits,
                                         ArrayList<ArrayList<Map<String, String>>> heSummaryList,
                                         String companyName, String daysLeft,
                                         ArrayList<Map<String, String>> premiumList, Context context, ShareOptionInfo summaryOptionInfo, boolean isHalfSpaceNeeded) {

        // Reused across rows: every rupee-valued row overwrites it before use, and it is cleared
        // again after each proposal's table.
        String symbol = "";

        String emptyString = "";
        // When set, "width:50%;" is placed at the start of every summary-grid cell's style
        // attribute, ahead of the fixed alignment and colour rules, so both sets of rules apply.
        String headerColumnAttribute = isHalfSpaceNeeded ? "width:50%;" : "";
        for (int count = 0; count < premiumList.size(); count++) {
            // The first proposal passes false to headerSection and every later proposal passes
            // true.
            boolean isSameProposal = (count > 0);
            htmlBuilder.append(PdfHtmlConstructor.headerSection(companyName, summaryOptionInfo.isBenefitOnly() ? daysLeft : daysLeft + emptyString, isSameProposal, context));
            if (!summaryOptionInfo.isBenefitOnly()) {
                htmlBuilder.append("<table style=\"width:100%\">");
                // Each premium entry becomes a label/value row, and the value cell depends on its
                // text. A value without a rupee sign is copied and centered. The final payable
                // amount is reformatted on an orange band with a bare "Rs." prefix. Any other
                // amount keeps its sign marker, e.g. "( - ) ₹ 1,000" → "( - ) Rs.1,000.00".
                for (Map.Entry<String, String> entry : premiumList.get(count).entrySet()) {
                    htmlBuilder.append("<tr>");
                    if (entry.getKey().equalsIgnoreCase("Final Payable Premium")) {
                        htmlBuilder.append("<td style = \"width:50%\">");
                        htmlBuilder.append("<b>");
                        htmlBuilder.append(entry.getKey());
                        htmlBuilder.append("</b>");
                        htmlBuilder.append("</td>");
                    } else {
                        htmlBuilder.append("<td style=\"width:50%;\">");
                        // Labels other than the final payable premium are passed to
                        // AgentAuxHelper.longTermNameChecked, together with the whole entry and
                        // the context, instead of being written raw.
                        String keyName = AgentAuxHelper.longTermNameChecked(entry, context);
                        htmlBuilder.append(keyName);
                        htmlBuilder.append("</td>");
                    }
                    if (!entry.getValue().contains("₹")) {
                        htmlBuilder.append("<td style=\"width:50%;text-align:center;\">");
                        htmlBuilder.append(entry.getValue());
                        htmlBuilder.append("</td>");
                    } else if (entry.getKey().equalsIgnoreCase("Final Payable Premium")) {
                        // Removes every whitespace character, not just the ends, e.g. "₹ 12,500 "
                        // → "12500". Any other leftover non-numeric text makes Double.parseDouble
                        // throw NumberFormatException, which stops the whole document from being
                        // built.
                        String val = entry.getValue().replace("₹", "").replace(",", "").trim().replaceAll("\\s", "");
                        htmlBuilder.append("<td style=\"width:50%;text-align:right;background:#E77810;\"><b style=\"color:#ffffff;\">");
                        htmlBuilder.append("Rs.");
                        htmlBuilder.append(formatter(Double.parseDouble(val)));
                        htmlBuilder.append("</b>");
                        htmlBuilder.append("</td>");
                    } else {
                        String val = entry.getValue();
                        symbol = getSymbol(val);
                        val = getValue(val);
                        val = val.replaceAll("\\s", "");
                        htmlBuilder.append("<td style=\"text-align:right;width:50%;\">");
                        htmlBuilder.append(symbol);
                        htmlBuilder.append(formatter(Double.parseDouble(val)));
                        htmlBuilder.append("</td>");
                    }
                    htmlBuilder.append("</tr>");
                }

                htmlBuilder.append("</table>");

                // An odd number of summary maps is padded with one map that holds two blank keys,
                // "" and " ". The keys differ so that both survive, and this lets even and odd
                // positions pair into rows. The caller's list is changed in place; a repeat call
                // on the same list finds it already even and adds nothing.
                if (heSummaryList.get(count).size() % 2 != 0) {
                    LinkedHashMap<String, String> tmp = new LinkedHashMap<>();
                    tmp.put("", "");
                    tmp.put(" ", "");
                    heSummaryList.get(count).add(tmp);
                }
                // Maps at even positions feed the left pair of columns and maps at odd positions
                // feed the right pair. Each map is flattened into alternating key and value
                // strings, so a map with two entries fills two grid rows. Example: maps [A(1
                // entry), B(1), C(2), pad(2)] give even = [A.k, A.v, C.k1, C.v1, C.k2, C.v2] and
                // odd = [B.k, B.v, "", "", " ", ""].
                List<String> listDataOdd = new ArrayList<>();
                List<String> listDataEven = new ArrayList<>();
                for (int i = 0; i < heSummaryList.get(count).size(); i++) {
                    Map<String, String> tmp = heSummaryList.get(count).get(i);
                    if (i % 2 == 0) {
                        for (Map.Entry<String, String> entry : tmp.entrySet()) {
                            String key = entry.getKey();
                            // Angle brackets in labels become numeric character references, so a
                            // label like "Age < 45" prints literally instead of being read as a
                            // tag. Values are appended as they are.
                            key = key.replace("<", "&#60;").replace(">", "&#62;");
                            listDataEven.add(key);
                            listDataEven.add(entry.getValue());
                        }
                    } else {
                        for (Map.Entry<String, String> entry : tmp.entrySet()) {
                            String key = entry.getKey();
                            key = key.replace("<", "&#60;").replace(">", "&#62;");
                            listDataOdd.add(key);
                            listDataOdd.add(entry.getValue());
                        }
                    }
                }

                // e and o count flattened strings, two per entry, so both are always even.
                // Whichever list is longer drives the row loop, and the shorter side is filled
                // with blank cells once it runs out.
                int e = listDataEven.size();
                int o = listDataOdd.size();

                htmlBuilder.append("<table style=\"width:100%\">");
                // Left column drives: k steps by two through the even list. The right pair is
                // taken from the odd list at the same index for as long as k < o.
                if (e > o) {
                    for (int k = 0; k < listDataEven.size(); k = k + 2) {
                        String leftKey = listDataEven.get(k);
                        String leftValue = listDataEven.get(k + 1);
                        String leftPercentage = "";
                        // Only values that carry a rupee sign are split into a sign prefix and a
                        // bare number. Other values keep their text and are printed centered
                        // below.
                        if (leftValue.contains("₹")) {
                            leftPercentage = getSymbol(leftValue);
                            leftValue = getValue(leftValue);
                            leftValue = leftValue.replaceAll("\\s", "");
                        }
                        htmlBuilder.append("<tr>");
                        if (leftKey.equalsIgnoreCase("Premium Amount")) {
                            htmlBuilder.append("<td style=\"");
                            htmlBuilder.append(headerColumnAttribute);
                            htmlBuilder.append("color:#000000;font-weight:bold;\">");
                            htmlBuilder.append(isHeader(leftKey) ? "<b>" + leftKey + "</b>" : leftKey);
                            htmlBuilder.append("</td>");
                        } else {
                            htmlBuilder.append("<td style=\"");
                            htmlBuilder.append(headerColumnAttribute);
                            htmlBuilder.append("\">");
                            htmlBuilder.append(isHeader(leftKey) ? "<b>" + leftKey + "</b>" : leftKey);
                            htmlBuilder.append("</td>");
                        }
                        // This tests the untouched list entry, not leftValue, because leftValue
                        // has already lost its rupee sign when one was present.
                        if (!listDataEven.get(k + 1).contains("₹")) {
                            htmlBuilder.append("<td style=\"text-align:center;");
                            htmlBuilder.append(headerColumnAttribute);
                            htmlBuilder.append("\">");
                            htmlBuilder.append(isHeader(leftKey) ? "<b>" + leftValue + "</b>" : leftValue);
                            htmlBuilder.append("</td>");
                        } else {
                            // Premium-amount values get bold black text as well as right
                            // alignment. This branch compares the key against a string resource,
                            // while the label cell above compares it against a literal.
                            if (leftKey.equalsIgnoreCase(context.getResources().getString(R.string.premium_amount_lowercase))) {
                                htmlBuilder.append("<td style=\"text-align:right;");
                                htmlBuilder.append(headerColumnAttribute);
                                htmlBuilder.append("color:#000000;font-weight:bold;\">");
                                htmlBuilder.append(isHeader(leftKey) ? "<b>" + leftPercentage + formatter(Double.parseDouble(leftValue)) + "</b>" : leftPercentage + formatter(Double.parseDouble(leftValue)));
                                htmlBuilder.append("</td>");
                            } else {
                                htmlBuilder.append("<td style=\"text-align:right;");
                                htmlBuilder.append(headerColumnAttribute);
                                htmlBuilder.append("\">");
                                htmlBuilder.append(isHeader(leftKey) ? "<b>" + leftPercentage + formatter(Double.parseDouble(leftValue)) + "</b>" : leftPercentage + formatter(Double.parseDouble(leftValue)));
                                htmlBuilder.append("</td>");
                            }
                        }
                        // k < o means the odd list still holds a pair at this index. Both lists
                        // have even sizes, so k + 1 is in range as well.
                        if (k < o) {
                            String rightKey = listDataOdd.get(k);
                            String rightValue = listDataOdd.get(k + 1);
                            String rightPercentage = "";
                            if (rightValue.contains("₹")) {
                                rightPercentage = getSymbol(rightValue);
                                rightValue = getValue(rightValue);
                                rightValue = rightValue.replaceAll("\\s", "");
                            }
                            if (rightKey.equalsIgnoreCase("Premium Amount")) {
                                htmlBuilder.append("<td style=\"");
                                htmlBuilder.append(headerColumnAttribute);
                                htmlBuilder.append("color:#000000;font-weight:bold;\">");
                                htmlBuilder.append(isHeader(rightKey) ? "<b>" + rightKey + "</b>" : rightKey);
                                htmlBuilder.append("</td>");
                            } else {
                                htmlBuilder.append("<td style=\"");
                                htmlBuilder.append(headerColumnAttribute);
                                htmlBuilder.append("\">");
                                htmlBuilder.append(isHeader(rightKey) ? "<b>" + rightKey + "</b>" : rightKey);
                                htmlBuilder.append("</td>");
                            }
                            if (!listDataOdd.get(k + 1).contains("₹")) {
                                htmlBuilder.append("<td style=\"text-align:center;");
                                htmlBuilder.append(headerColumnAttribute);
                                htmlBuilder.append("\">");
                                htmlBuilder.append(isHeader(rightKey) ? "<b>" + rightValue + "</b>" : rightValue);
                                htmlBuilder.append("</td>");
                            } else {
                                if (rightKey.equalsIgnoreCase("Premium Amount")) {
                                    htmlBuilder.append("<td style=\"text-align:right;");
                                    htmlBuilder.append(headerColumnAttribute);
                                    htmlBuilder.append("color:#000000;font-weight:bold;\">");
                                    htmlBuilder.append(isHeader(rightKey) ? "<b>" + rightPercentage + formatter(Double.parseDouble(rightValue)) + "</b>" : rightPercentage + formatter(Double.parseDouble(rightValue)));
                                    htmlBuilder.append("</td>");
                                } else {
                                    htmlBuilder.append("<td style=\"text-align:right;");
                                    htmlBuilder.append(headerColumnAttribute);
                                    htmlBuilder.append("\">");
                                    htmlBuilder.append(isHeader(rightKey) ? "<b>" + rightPercentage + formatter(Double.parseDouble(rightValue)) + "</b>" : rightPercentage + formatter(Double.parseDouble(rightValue)));
                                    htmlBuilder.append("</td>");
                                }
                            }
                        } else {
                            //First column
                            htmlBuilder.append("<td style=\"");
                            // Blank filler pair for rows where the right side has run out.
                            // isHeader("") is false, so both cells stay empty, but the row still
                            // has four cells.
                            htmlBuilder.append(headerColumnAttribute);
                            htmlBuilder.append("\">");
                            htmlBuilder.append(isHeader("") ? "<b>" + "" + "</b>" : "");
                            htmlBuilder.append("</td>");
                            //Second Column
                            htmlBuilder.append("<td style=\"text-align:right;");
                            htmlBuilder.append(headerColumnAttribute);
                            htmlBuilder.append("\">");
                            htmlBuilder.append(isHeader("") ? "<b>" + "" + "</b>" : "");
                            htmlBuilder.append("</td>");
                        }
                        htmlBuilder.append("</tr>");
                    }
                } else {
                    // Right column drives here, because the odd list is at least as long as the
                    // even one. The left pair is blank-filled once k reaches e; e.g. e = 2 and o =
                    // 6 give three rows, and only the first has left cells.
                    for (int k = 0; k < listDataOdd.size(); k = k + 2) {
                        htmlBuilder.append("<tr>");
                        if (k < e) {
                            String leftKey = listDataEven.get(k);
                            String leftValue = listDataEven.get(k + 1);
                            String leftPercentage = "";
                            if (leftValue.contains("₹")) {
                                leftPercentage = getSymbol(leftValue);
                                leftValue = getValue(leftValue);
                                leftValue = leftValue.replaceAll("\\s", "");
                            }
                            if (leftKey.equalsIgnoreCase("Premium Amount")) {
                                htmlBuilder.append("<td style=\"");
                                htmlBuilder.append(headerColumnAttribute);
                                htmlBuilder.append("color:#000000;font-weight:bold;\">");
                                htmlBuilder.append(isHeader(leftKey) ? "<b>" + leftKey + "</b>" : leftKey);
                                htmlBuilder.append("</td>");
                            } else {
                                htmlBuilder.append("<td style=\"");
                                htmlBuilder.append(headerColumnAttribute);
                                htmlBuilder.append("\">");
                                htmlBuilder.append(isHeader(leftKey) ? "<b>" + leftKey + "</b>" : leftKey);
                                htmlBuilder.append("</td>");
                            }
                            // As in the other branch, the untouched entry decides between a
                            // centered text cell and a right-aligned amount cell.
                            if (!listDataEven.get(k + 1).contains("₹")) {
                                htmlBuilder.append("<td style=\"text-align:center;");
                                htmlBuilder.append(headerColumnAttribute);
                                htmlBuilder.append("\">");
                                htmlBuilder.append(isHeader(leftKey) ? "<b>" + leftValue + "</b>" : leftValue);
                                htmlBuilder.append("</td>");
                            } else {
                                if (leftKey.equalsIgnoreCase("Premium Amount")) {
                                    htmlBuilder.append("<td style=\"text-align:right;");
                                    htmlBuilder.append(headerColumnAttribute);
                                    htmlBuilder.append("color:#000000;font-weight:bold;\">");
                                    htmlBuilder.append(isHeader(leftKey) ? "<b>" + leftPercentage + formatter(Double.parseDouble(leftValue)) + "</b>" : leftPercentage + formatter(Double.parseDouble(leftValue)));
                                    htmlBuilder.append("</td>");
                                } else {
                                    htmlBuilder.append("<td style=\"text-align:right;");
                                    htmlBuilder.append(headerColumnAttribute);
                                    htmlBuilder.append("\">");
                                    htmlBuilder.append(isHeader(leftKey) ? "<b>" + leftPercentage + formatter(Double.parseDouble(leftValue)) + "</b>" : leftPercentage + formatter(Double.parseDouble(leftValue)));
                                    htmlBuilder.append("</td>");
                                }
                            }
                        } else {
                            //First Column
                            htmlBuilder.append("<td style=\"");
                            // Blank left pair for rows where the even list has run out, so the
                            // right pair still lands in the third and fourth columns.
                            htmlBuilder.append(headerColumnAttribute);
                            htmlBuilder.append("\">");
                            htmlBuilder.append(isHeader("") ? "<b>" + "" + "</b>" : "");
                            htmlBuilder.append("</td>");
                            //Second Column
                            htmlBuilder.append("<td style=\"text-align:right;");
                            htmlBuilder.append(headerColumnAttribute);
                            htmlBuilder.append("\">");
                            htmlBuilder.append(isHeader("") ? "<b>" + "" + "</b>" : "");
                            htmlBuilder.append("</td>");
                        }
                        // In this branch the right pair always exists, because k stays below the
                        // odd list's size.
                        String rightKey = listDataOdd.get(k);
                        String rightValue = listDataOdd.get(k + 1);
                        String rightPercentage = "";
                        if (rightValue.contains("₹")) {
                            rightPercentage = getSymbol(rightValue);
                            rightValue = getValue(rightValue);
                            rightValue = rightValue.replaceAll("\\s", "");
                        }
                        if (rightKey.equalsIgnoreCase("Premium Amount")) {
                            htmlBuilder.append("<td style=\"");
                            htmlBuilder.append(headerColumnAttribute);
                            htmlBuilder.append("color:#000000;font-weight:bold;\">");
                            htmlBuilder.append(isHeader(rightKey) ? "<b>" + rightKey + "</b>" : rightKey);
                            htmlBuilder.append("</td>");
                        } else {
                            htmlBuilder.append("<td style=\"");
                            htmlBuilder.append(headerColumnAttribute);
                            htmlBuilder.append("\">");
                            htmlBuilder.append(isHeader(rightKey) ? "<b>" + rightKey + "</b>" : rightKey);
                            htmlBuilder.append("</td>");
                        }
                        if (!listDataOdd.get(k + 1).contains("₹")) {
                            htmlBuilder.append("<td style=\"text-align:center;");
                            htmlBuilder.append(headerColumnAttribute);
                            htmlBuilder.append("\">");
                            htmlBuilder.append(isHeader(rightKey) ? "<b>" + rightValue + "</b>" : rightValue);
                            htmlBuilder.append("</td>");
                        } else {
                            if (rightKey.equalsIgnoreCase("Premium Amount")) {
                                htmlBuilder.append("<td style=\"text-align:right;");
                                htmlBuilder.append(headerColumnAttribute);
                                htmlBuilder.append("color:#000000;font-weight:bold;\">");
                                htmlBuilder.append(isHeader(rightKey) ? "<b>" + rightPercentage + formatter(Double.parseDouble(rightValue)) + "</b>" : rightPercentage + formatter(Double.parseDouble(rightValue)));
                                htmlBuilder.append("</td>");
                            } else {
                                htmlBuilder.append("<td style=\"text-align:right;");
                                htmlBuilder.append(headerColumnAttribute);
                                htmlBuilder.append("\">");
                                htmlBuilder.append(isHeader(rightKey) ? "<b>" + rightPercentage + formatter(Double.parseDouble(rightValue)) + "</b>" : rightPercentage + formatter(Double.parseDouble(rightValue)));
                                htmlBuilder.append("</td>");
                            }
                        }
                        htmlBuilder.append("</tr>");
                    }
                }
                htmlBuilder.append("</table>");
                // Each proposal's grid is followed by its own price disclaimer, using the
                // single-policy wording.
                footerSection(htmlBuilder, false, false);
                symbol = "";
            } else {
                // Benefit-only output needs just the header written above, so the loop ends after
                // the first proposal and no premium tables are produced.
                break;
            }
        }
        // Left out for quote-only sharing. The heading, which forces a page break, is written only
        // when premium tables came before it; in benefit-only output the benefits follow the
        // header directly.
        if (!summaryOptionInfo.isQuoteOnly()) {
            String commonHeader = summaryOptionInfo.isBenefitOnly() ? "" : "<h1 style=\"page-break-before: always;\">Policy Benefits & Coverages</h1>\n";
            htmlBuilder.append(commonHeader);
            htmlBuilder.append("<table style=\"width:100%\">");
            for (Map.Entry<String, String> entry : comparedBenefits.entrySet()) {
                htmlBuilder.append("<tr>");
                htmlBuilder.append("<td><b>");
                htmlBuilder.append(entry.getKey());
                htmlBuilder.append("</b></td>");
                htmlBuilder.append("<td>");
                // A new XMLParser is created for each row, and getDisplayableString(value, false)
                // produces the text placed in the cell as HTML.
                XMLParser p = new XMLParser();
                htmlBuilder.append(p.getDisplayableString(entry.getValue(), false));
                htmlBuilder.append("</td>");
                htmlBuilder.append("</tr>");
            }
            htmlBuilder.append("</table>");
            footerSection(htmlBuilder, true, false);
        }
    }

    /**
     * Writes a comparison of several health policies. It produces a premium grid with one row per
     * insured person and one column per policy, a totals block under it, and optionally a benefits
     * grid read from the database. The first policy decides the rows and the cover-floater labels,
     * and the other policies are lined up against it. The premium part is left out for
     * benefit-only sharing and the benefits part for quote-only sharing.
     */
    public static void healthComparePDF(StringBuilder htmlBuilder, PolicyDetailsHelper policyDetailsHelper, ArrayList<SavedPolicyInfo> comparedPolicyInfo,
                                        ComparisonBenefitInfo comparisonBenefitInfo, ShareOptionInfo summaryOptionInfo, Context context) {
        // The row count comes from the first policy only. Policies with fewer insured persons show
        // "-" in the missing rows, and extra persons in other policies are not shown.
        int dataCount = comparedPolicyInfo.get(0).getPremiumCalculationInfo().getInsuredPersonList().size();
        ArrayList<ArrayList<String>> rows = new ArrayList<>();
        ArrayList<String> cols = new ArrayList<>();
        ArrayList<ArrayList<String>> totalPremiumCols = new ArrayList<>();
        ArrayList<String> totalPremiumRows = new ArrayList<>();
        List<Integer> logoImage = new ArrayList<>();
        ArrayList<String> shortName = new ArrayList<>();
        ArrayList<Integer> policy_Type_Ids = new ArrayList<>();
        // Prints the day, a three-letter English month and a four-digit year; Locale.ENGLISH keeps
        // the month names English on any device.
        DateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        Date date = new Date();
        String currentDate = sdf.format(date);
        // The first four headers are fixed, so policy p's column index is 4 + p. The header loop
        // below uses i > 3 to tell policy columns from the fixed ones.
        cols.add("S.No");
        cols.add("Age");
        cols.add("Relation");
        // The nested branches for category 7 add the same header text; other categories add it
        // with a leading space, which only changes the printed text.
        if (comparedPolicyInfo.get(0).getPremiumCalculationInfo().getObjPolicyInfo().getPolicyCategoryTypeID() == 7) {
            if (comparedPolicyInfo.get(0).getPremiumCalculationInfo().getObjPolicyInfo().getPolicyTypeGUID() == 238 || comparedPolicyInfo.get(0).getPremiumCalculationInfo().getObjPolicyInfo().getPolicyTypeGUID() == 265)
                cols.add("Sum Insured");
            else
                cols.add("Sum Insured");
        } else {
            cols.add(" Sum Insured");
        }
        // Discount names are collected from every policy with their trailing figures stripped, so
        // "Long Term Discount 7.5" and "Long Term Discount 10" from two policies share the single
        // row label "Long Term Discount". Only the four listed prefixes are kept, and other
        // discount keys never get a row.
        Set<String> uniqueDiscount = new HashSet<>();
        Map<String, String> uniqueLongTermDiscount = new HashMap<String, String>();
        for (int i = 0; i < comparedPolicyInfo.size(); i++) {
            String shortNameCompare = AgentAuxHelper.getHealthCompanyName(comparedPolicyInfo.get(i).getPremiumCalculationInfo().getObjPolicyInfo().getCompanyGUID(), context);
            logoImage.add(AgentAuxHelper.getCompanyImage(shortNameCompare, context));
            cols.add(comparedPolicyInfo.get(i).getPremiumCalculationInfo().getObjPolicyInfo().getPolicyName());
            shortName.add(shortNameCompare);
            policy_Type_Ids.add(comparedPolicyInfo.get(i).getPremiumCalculationInfo().getObjPolicyInfo().getPolicyTypeGUID());
            Map<String, String> discountFloater = comparedPolicyInfo.get(i).getPremiumCalculationInfo().getDiscountFloater();
            if (discountFloater!=null && !discountFloater.isEmpty()) {
                for (Map.Entry<String, String> entry : discountFloater.entrySet()) {
                    // The regex drops everything from the first digit onward, along with the
                    // whitespace before it, e.g. "Family Discount 10" → "Family Discount".
                    String key = entry.getKey().replaceAll("\\s*\\d.*", "").trim();
                    if (entry.getKey().startsWith("Long Term Discount") || entry.getKey().startsWith("Family Discount") || entry.getKey().startsWith("Floater Discount") || entry.getKey().startsWith("Personal Accident")) {

                        uniqueDiscount.add(key);
                    }
                }
            }
        }
        // Cover-floater rows take their names only from the first policy's map, and a missing or
        // empty map adds no cover rows.
        Map<String, String> coverFloater = comparedPolicyInfo.get(0).getPremiumCalculationInfo().getCoverFloater();
        // Row labels for the totals block, in output order: gross total, each unique discount, the
        // first policy's cover names, net, GST and final payable. Cells are later read from each
        // policy's totals row by this index, so every row must hold its values in exactly this
        // order and number.
        ArrayList<String> totalLongtermDisFloaterCoverName = new ArrayList<>();
        totalLongtermDisFloaterCoverName.add("Gross Total Premium");
        // addAll walks the HashSet once, and the per-policy loop walks the same set again later.
        // The set is not modified in between, so both walks give the same order, which keeps
        // labels and values aligned.
        totalLongtermDisFloaterCoverName.addAll(uniqueDiscount);
        if(coverFloater!=null && !coverFloater.isEmpty()){
            for (Map.Entry<String, String> entry : coverFloater.entrySet()) {
                totalLongtermDisFloaterCoverName.add(entry.getKey());
            }
        }
        totalLongtermDisFloaterCoverName.add("Net Premium");
        // This label text is never printed. The render loop replaces the row at size − 2 with "GST
        // <rate> % : ", using the first policy's service tax.
        totalLongtermDisFloaterCoverName.add("GST 18%");
        totalLongtermDisFloaterCoverName.add("Final Payable Premium");

        // Each grid row holds the serial number; the age, relation and sum insured of the first
        // policy's person at that index; and then each policy's premium rate for the person at the
        // same index.
        for (int i = 0; i < dataCount; i++) {
            ArrayList<String> col = new ArrayList<>();
            col.add(String.valueOf(i + 1));
            col.add(comparedPolicyInfo.get(0).getPremiumCalculationInfo().getInsuredPersonList().get(i).getInsurerAge());
            col.add(comparedPolicyInfo.get(0).getPremiumCalculationInfo().getInsuredPersonList().get(i).getReltionShip());
            // Sum insured and premium rates go through Integer.parseInt, so they must be
            // whole-number strings. "1200.50" or an empty string would throw
            // NumberFormatException.
            col.add(AgentAuxUtils.doubleFormatTwoDigits((Integer.parseInt(comparedPolicyInfo.get(0).getPremiumCalculationInfo().getInsuredPersonList().get(i).getSumInsured()))));
            for (int j = 0; j < comparedPolicyInfo.size(); j++) {
                // A policy without a person at this index gives "-", which is written as it is
                // instead of being formatted.
                String premiumRate = ((comparedPolicyInfo.get(j).getPremiumCalculationInfo().getInsuredPersonList().size() > i) ? comparedPolicyInfo.get(j).getPremiumCalculationInfo().getInsuredPersonList().get(i).getPremiumRate() : "-");
                if(!premiumRate.equalsIgnoreCase("-"))
                    premiumRate = AgentAuxUtils.doubleFormatTwoDigits(Integer.parseInt(premiumRate));

                col.add(premiumRate);
            }
            rows.add(col);
        }

        if (!summaryOptionInfo.isBenefitOnly()) {
            htmlBuilder.append("<h3 style=\"text-align:center;color:#7B241C;\">Compare Premiums</h3>");
            htmlBuilder.append("<h5 style=\"text-align:right;color:#7B241C;\">Date : ");
            htmlBuilder.append(currentDate);
            htmlBuilder.append("</h5>\n");
            htmlBuilder.append("<table style=\"width:100%;\">\n");
            htmlBuilder.append("<tr>\n");
            // compare indexes logoImage and shortName, which hold one entry per policy in the same
            // order as the policy-name headers.
            int compare = 0;
            for (int i = 0; i < cols.size(); i++) {
                // Header cells after the fourth are policy columns. Each is a nested table with
                // the company logo on the left and the policy name above the company short name on
                // the right.
                if (i > 3) {
                    htmlBuilder.append("<td width=\"25%\" style=\"padding:0px;background:#FFFFFF; text-align:left;\">\n");
                    htmlBuilder.append("<table style=\"padding:0px; border:none;\" width=\"100%\">\n");
                    htmlBuilder.append("<tr>\n");
                    htmlBuilder.append("<td width=\"15%\" style=\"border:none;\">");
                    htmlBuilder.append("<img src=");
                    // The logo is the int returned by AgentAuxHelper.getCompanyImage, written
                    // directly as the unquoted img src value.
                    htmlBuilder.append(logoImage.get(compare));
                    htmlBuilder.append(" height=50px width=50px/></td>\n");
                    htmlBuilder.append("<td width=\"85%\" style=\"border:none;\">\n");
                    htmlBuilder.append("<table style=\"padding:0px; border:none;\" width=\"100%\">\n");
                    htmlBuilder.append("<tr><td style=\"padding-bottom:0px;padding-top:0px; border:none;\">\n");
                    htmlBuilder.append("<b style=\"color:#E77810;font-size: 14px;\">");
                    htmlBuilder.append(cols.get(i));
                    htmlBuilder.append("</b></td></tr>\n");
                    htmlBuilder.append("<tr><td style=\"border:none;\"><i style=\"color:#808080;font-size: 11px;\">");
                    htmlBuilder.append(shortName.get(compare));
                    htmlBuilder.append("</i></td></tr>\n");
                    htmlBuilder.append("</table>\n");
                    htmlBuilder.append("</td></tr>\n");
                    htmlBuilder.append("</table>\n");
                    htmlBuilder.append("</td>\n");
                    compare++;
                } else {
                    htmlBuilder.append("<td style=\"text-align:center;background:#FFFFFF;\">");
                    htmlBuilder.append("<b style=\"color:#E77810;\">");
                    htmlBuilder.append(cols.get(i));
                    htmlBuilder.append("</b></td>\n");
                }
            }
            htmlBuilder.append("</tr>\n");

            for (int i = 0; i < rows.size(); i++) {
                htmlBuilder.append("<tr>\n");
                ArrayList<String> sub = rows.get(i);
                // j runs over the header count, which equals each row's length (4 + number of
                // policies). The serial, age and relation cells are centered; the sum insured and
                // premium cells are right-aligned.
                for (int j = 0; j < cols.size(); j++) {
                    if (j < 3) {
                        htmlBuilder.append("<td style=\"text-align:center;\">");
                        htmlBuilder.append(sub.get(j));
                        htmlBuilder.append("</td>\n");
                    } else {
                        htmlBuilder.append("<td style=\"text-align:right;\">");
                        htmlBuilder.append(sub.get(j));
                        htmlBuilder.append("</td>\n");
                    }
                }
                htmlBuilder.append("</tr>\n");
            }
            for (int i = 0; i < comparedPolicyInfo.size(); i++) {
                ArrayList<String> totalPremiumRow = new ArrayList<>();
                //Total Gross Premium
                totalPremiumRow.add(AgentAuxUtils.doubleFormatTwoDigits(Integer.parseInt(comparedPolicyInfo.get(i).getPremiumCalculationInfo().getGrossTotalPremium())));

                // For each unique discount label, this policy adds exactly one cell: its matching
                // discount with a "save N%" note, or "-" when it has none.
                if(!uniqueDiscount.isEmpty()) {
                    Map<String, String> discountFloater = comparedPolicyInfo.get(i).getPremiumCalculationInfo().getDiscountFloater();
                    String valueString = "-";
                    String longtermString = "-";
                    String familyFloaterString = "-";
                    String pAString = "-";
                    for (String uniqueKey : uniqueDiscount) {
                        if (discountFloater!=null && !discountFloater.isEmpty()) {
                            for (Map.Entry<String, String> entry : discountFloater.entrySet()) {
                                String str = entry.getKey();
                                // The percentage is the trailing number of the key, e.g. "Long
                                // Term Discount 7.5" → "7.5" → "save 7.5%". Keys without any digit
                                // get an empty note.
                                String percentage = (str.matches(".*\\d.*")) ? str.replaceAll(".*?(\\d+\\.\\d+|\\d+)$", "$1") : "";
                                percentage = (percentage.isEmpty()) ? "" : String.format("save %s%%", percentage);
                                // The inner loop stops at the first key with the matching prefix,
                                // so if a policy has two keys of one kind, only the first in its
                                // map's order is shown. The four strings start as "-" for each
                                // policy, so a kind the policy lacks stays "-".
                                if (uniqueKey.startsWith("Family Discount") && entry.getKey().startsWith("Family Discount")) {
                                    // The amount is prefixed with AgentAuxUtils.addMsgMinus and
                                    // must parse as an int before it is formatted.
                                    valueString = String.format("<i><font color='#7B241C'>%s</font></i>%s", percentage, AgentAuxUtils.addMsgMinus + AgentAuxUtils.doubleFormatTwoDigits(Integer.parseInt(entry.getValue())));
                                    break;
                                } else if (uniqueKey.startsWith("Long Term Discount") && entry.getKey().startsWith("Long Term Discount")) {
                                    longtermString = String.format("<i><font color='#7B241C'>%s</font></i>%s", percentage, AgentAuxUtils.addMsgMinus + AgentAuxUtils.doubleFormatTwoDigits(Integer.parseInt(entry.getValue())));
                                    break;

                                } else if (uniqueKey.startsWith("Floater Discount") && entry.getKey().startsWith("Floater Discount")){
                                    familyFloaterString = String.format("<i><font color='#7B241C'>%s</font></i>%s", percentage, AgentAuxUtils.addMsgMinus + AgentAuxUtils.doubleFormatTwoDigits(Integer.parseInt(entry.getValue())));
                                    break;
                                } else if (uniqueKey.startsWith("Personal Accident") && entry.getKey().startsWith("Personal Accident")){
                                    pAString = String.format("<i><font color='#7B241C'>%s</font></i>%s", percentage, AgentAuxUtils.addMsgMinus + AgentAuxUtils.doubleFormatTwoDigits(Integer.parseInt(entry.getValue())));
                                    break;
                                }
                            }
                        }
                        // Exactly one branch matches, because every unique key was admitted with
                        // one of these four prefixes. Each label therefore adds exactly one cell.
                        if (uniqueKey.startsWith("Family Discount")){
                            totalPremiumRow.add(valueString);
                        }else if (uniqueKey.startsWith("Long Term Discount")){
                            totalPremiumRow.add(longtermString);
                        }else if (uniqueKey.startsWith("Floater Discount")){
                            totalPremiumRow.add(familyFloaterString);
                        }else if (uniqueKey.startsWith("Personal Accident")){
                            totalPremiumRow.add(pAString);
                        }
                    }
                }

                // Only the first policy shows cover-floater amounts. Every other policy gets " - "
                // once per cover name, so its row keeps the same length as the label list.
                if(coverFloater!=null && !coverFloater.isEmpty()){
                    if(i==0){
                        //This is for coverFloater
                        Map<String, String> coverFloater1 = comparedPolicyInfo.get(i).getPremiumCalculationInfo().getCoverFloater();
                        if(coverFloater1!=null && !coverFloater1.isEmpty()){
                            for (Map.Entry<String, String> entry : coverFloater1.entrySet()) {
                                // Each amount goes through getValueFromDoubleFormatString and then
                                // Integer.parseInt before it is formatted.
                                totalPremiumRow.add(AgentAuxUtils.doubleFormatTwoDigits(Integer.parseInt(AgentAuxUtils.getValueFromDoubleFormatString(entry.getValue()))));
                            }
                        }
                    }else {
                        //Other policies show a placeholder for each cover floater row
                        for (Map.Entry<String, String> entry : coverFloater.entrySet()) {
                            totalPremiumRow.add(" - ");
                        }
                    }
                }

                //Total Net Premium
                totalPremiumRow.add(AgentAuxUtils.doubleFormatTwoDigits(Integer.parseInt(comparedPolicyInfo.get(i).getPremiumCalculationInfo().getNetPremium())));
                //GST
                int gst = Math.round((Float.parseFloat(comparedPolicyInfo.get(i).getPremiumCalculationInfo().getNetPremium()) * Float.parseFloat(comparedPolicyInfo.get(i).getPremiumCalculationInfo().getServiceTax())) / 100);
                // The GST cell holds round(net × service tax / 100), computed in float, e.g. net
                // "10000" and tax "18" → 1800.0 → 1800. Both strings must parse as floats.
                totalPremiumRow.add(AgentAuxUtils.doubleFormatTwoDigits(gst));
                //Total Final Payable Premium
                totalPremiumRow.add(AgentAuxUtils.doubleFormatTwoDigits(Integer.parseInt(comparedPolicyInfo.get(i).getPremiumCalculationInfo().getFinalPayablePremium())));
                totalPremiumCols.add(totalPremiumRow);
            }
            // With the labels [Gross, Net, GST, Final] and no discounts or covers, the size is 4.
            // Row 2 is then the GST row, and row 3, where nextRow equals rowCount, is the
            // highlighted final payable row.
            int gstRowIndex = totalLongtermDisFloaterCoverName.size() - 2;
            int rowCount = totalLongtermDisFloaterCoverName.size();
            for (int totalPremiColsCount = 0; totalPremiColsCount < totalLongtermDisFloaterCoverName.size(); totalPremiColsCount++) {
                htmlBuilder.append("<tr>\n");
                if (totalPremiColsCount != gstRowIndex) {
                    if (totalLongtermDisFloaterCoverName.get(totalPremiColsCount).equalsIgnoreCase("Final Payable Premium")) {
                        // colspan 4 makes the label span the serial, age, relation and sum-insured
                        // columns, so each value sits under its policy's column.
                        htmlBuilder.append("<td style=\"text-align:center;\"colspan=\"4\"><b>");
                        htmlBuilder.append(totalLongtermDisFloaterCoverName.get(totalPremiColsCount));
                        htmlBuilder.append("</b></td>\n");
                    } else {
                        htmlBuilder.append("<td style=\"text-align:center;\"colspan=\"4\">");
                        htmlBuilder.append(totalLongtermDisFloaterCoverName.get(totalPremiColsCount));
                        htmlBuilder.append("</td>\n");
                    }
                } else {
                    htmlBuilder.append("<td style=\"text-align:center;\"colspan=\"4\">");
                    htmlBuilder.append("GST ");
                    // The GST label uses the first policy's service tax for every column.
                    htmlBuilder.append(comparedPolicyInfo.get(0).getPremiumCalculationInfo().getServiceTax());
                    htmlBuilder.append(" % : ");
                    htmlBuilder.append("</td>\n");
                }
                for (int p = 0; p < comparedPolicyInfo.size(); p++) {
                    int nextRow = totalPremiColsCount + 1;
                    if (nextRow == rowCount) {
                        htmlBuilder.append("<td style=\"text-align:right;background:#E77810;\"><b style=\"color:#ffffff;\">");
                        htmlBuilder.append(totalPremiumCols.get(p).get(totalPremiColsCount));
                        htmlBuilder.append("</b></td>\n");
                    } else {
                        htmlBuilder.append("<td style=\"text-align:right;\">");
                        htmlBuilder.append(totalPremiumCols.get(p).get(totalPremiColsCount));
                        htmlBuilder.append("</td>\n");
                    }
                }
                htmlBuilder.append("</tr>\n");
            }
            htmlBuilder.append("</table>");
            footerSection(htmlBuilder, false, true);
        }

        if (!summaryOptionInfo.isQuoteOnly()) {
            // The database check receives every policy type id collected above. Benefits are
            // compared only when that check succeeds and the first policy is not in category 7.
            boolean isAttributeExistsInDB = policyDetailsHelper.checkPolicyExistsInBenefitComparison(policy_Type_Ids);
            if (comparedPolicyInfo.get(0).getPremiumCalculationInfo().getObjPolicyInfo().getPolicyCategoryTypeID() != 7 && isAttributeExistsInDB) {

                htmlBuilder.append("<h3 style=\"text-align:center;color:#7B241C;\">Compare Policy Benefits & Coverages</h3>\n");
                // In benefit-only output the premium block, which carries the date, is absent, so
                // the date line is written here instead.
                String bodyHeader = summaryOptionInfo.isBenefitOnly() ? "<h5 style=\"text-align:right;color:#7B241C;\">Date : " + currentDate + "</h5>\n" : "";
                htmlBuilder.append(bodyHeader);
                htmlBuilder.append("<table style=\"width:100%\">");
                htmlBuilder.append("<tr>");

                htmlBuilder.append("<td style=\"text-align:center;background:#FFFFFF;\"><b style=\"color:#E77810;\">");
                htmlBuilder.append("Coverages");
                htmlBuilder.append("</b></td>");

                for (int i = 0; i < comparedPolicyInfo.size(); i++) {
                    // Attribute id 1 is queried only to decide whether the policy gets a header
                    // cell; a policy with an empty value for it is left out of the header row.
                    String details = policyDetailsHelper.getAttributeValue(comparedPolicyInfo.get(i).getPremiumCalculationInfo().getObjPolicyInfo().getPolicyTypeGUID(), 1, comparedPolicyInfo.get(i).getPremiumCalculationInfo().getObjPolicyInfo().getPolicyCategoryTypeID());
                    if (!details.equalsIgnoreCase("")) {
                        htmlBuilder.append("<td width=\"30%\" style=\"padding:0px;background:#FFFFFF; text-align:left;\">\n");
                        htmlBuilder.append("<table style=\"padding:0px; border:none;\" width=\"100%\">\n");
                        htmlBuilder.append("<tr>\n");
                        htmlBuilder.append("<td width=\"15%\" style=\"border:none;\">");
                        htmlBuilder.append("<img src=");
                        htmlBuilder.append(logoImage.get(i));
                        htmlBuilder.append(" height=50px width=50px/></td>\n");
                        htmlBuilder.append("<td width=\"85%\" style=\"border:none;\">\n");
                        htmlBuilder.append("<table style=\"padding:0px; border:none;\" width=\"100%\">\n");
                        htmlBuilder.append("<tr><td style=\"padding-bottom:0px;padding-top:0px; border:none;\">\n");
                        htmlBuilder.append("<b style=\"color:#E77810;font-size: 14px;\">");
                        htmlBuilder.append(comparedPolicyInfo.get(i).getPremiumCalculationInfo().getObjPolicyInfo().getPolicyName());
                        htmlBuilder.append("</b></td></tr>\n");
                        htmlBuilder.append("<tr><td style=\"padding-bottom:0px; border:none;\"><i style=\"color:#808080;font-size: 11px;\">");
                        htmlBuilder.append(shortName.get(i));
                        htmlBuilder.append("</i></td></tr>\n");
                        htmlBuilder.append("</table>\n");
                        htmlBuilder.append("</td></tr>\n");
                        htmlBuilder.append("</table>\n");
                        htmlBuilder.append("</td>\n");
                    }
                }
                htmlBuilder.append("</tr>");

                // Writes one row per attribute id and name pair from comparisonBenefitInfo. Each
                // policy's value is looked up by its type and category, wrapped in a paragraph and
                // converted by XMLParser. A policy whose value is empty gets no cell in that row.
                for (Map.Entry<Integer, String> entry : comparisonBenefitInfo.getAttributeIDAndName().entrySet()) {
                    int key = entry.getKey();
                    htmlBuilder.append("<tr>");

                    htmlBuilder.append("<td style= \"color:#E77810;\">");
                    htmlBuilder.append(entry.getValue());
                    htmlBuilder.append("</td>");
                    for (int i = 0; i < comparedPolicyInfo.size(); i++) {
                        String details = policyDetailsHelper.getAttributeValue(comparedPolicyInfo.get(i).getPremiumCalculationInfo().getObjPolicyInfo().getPolicyTypeGUID(), key, comparedPolicyInfo.get(i).getPremiumCalculationInfo().getObjPolicyInfo().getPolicyCategoryTypeID());
                        if (!details.equalsIgnoreCase("")) {
                            details = "<p>" + details + "</p>";
                            XMLParser p = new XMLParser();
                            details = p.getDisplayableString(details, false);
                            htmlBuilder.append("<td>");
                            htmlBuilder.append(details);
                            htmlBuilder.append("</td>");
                        }
                    }
                    htmlBuilder.append("</tr>");
                }
                htmlBuilder.append("</table>");
                footerSection(htmlBuilder, true, true);
            }
        }
    }

    /**
     * Writes a fire-policy comparison. A header row shows each policy's logo, name and company;
     * then there is one row per label taken from summaryInfo (primary, then add-on, then final
     * premium labels), with each policy's value beside it. Labels a policy lacks show "NA", with
     * two exceptions: add-on rows are highlighted, and basic-premium rows fall back to either
     * basic-premium key.
     */
    public static void fireComparePDF(StringBuilder htmlBuilder, ArrayList<SavedFirePolicyInfo> comparedPolicyInfo,
                                      FireSummaryInfo summaryInfo, Context context) {
        // Holds one single-map list per policy; only index 0 of each list is ever read.
        ArrayList<Map<String, String>>[] finalCompareMap = new ArrayList[comparedPolicyInfo.size()];
        ArrayList<String> headerKeyList = new ArrayList<>();
        DateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        Date date = new Date();
        String currentDate = sdf.format(date);
        // Labels come only from summaryInfo, so keys present in a compared policy but not there
        // are never printed. A label that appears in more than one section is printed once per
        // occurrence.
        headerKeyList.addAll(summaryInfo.getPrimaryInfo().keySet());
        headerKeyList.addAll(summaryInfo.getAddOnInfo().keySet());
        headerKeyList.addAll(summaryInfo.getFinalPremiumInfo().keySet());

        for (int i = 0; i < comparedPolicyInfo.size(); i++)
            finalCompareMap[i] = new ArrayList<>();

        for (int i = 0; i < comparedPolicyInfo.size(); i++) {
            // The three sections are merged in primary, add-on, final order, so a key present in
            // more than one of them keeps its final-premium value.
            Map<String, String> data = new HashMap<>();
            data.putAll(comparedPolicyInfo.get(i).getFirePremiumCalculationInfo().getPrimaryInfo());
            data.putAll(comparedPolicyInfo.get(i).getFirePremiumCalculationInfo().getAddOnInfo());
            data.putAll(comparedPolicyInfo.get(i).getFirePremiumCalculationInfo().getFinalPremiumInfo());
            finalCompareMap[i].add(data);
        }

        htmlBuilder.append("<h3 style=\"text-align:center;color:#7B241C;\">Compare Fire Premium</h3>");
        htmlBuilder.append("<h5 style=\"text-align:right;color:#7B241C;\">Date : ");
        htmlBuilder.append(currentDate);
        htmlBuilder.append("</h5>\n");
        htmlBuilder.append("<table style=\"width:100%\">");
        htmlBuilder.append("<tr>");

        htmlBuilder.append("<td style=\"text-align:center;background:#FFFFFF;\"><b style=\"color:#E77810;\">");
        htmlBuilder.append("Details");
        htmlBuilder.append("</b></td>");
        for (int i = 0; i < comparedPolicyInfo.size(); i++) {
            int logoImage;
            // Company name and logo come from the same helpers as in the health comparison, keyed
            // by the fire policy's company GUID.
            String shortName = AgentAuxHelper.getHealthCompanyName(comparedPolicyInfo.get(i).getFirePremiumCalculationInfo().getFirePolicyInfo().getCompanyGUID(), context);
            logoImage = AgentAuxHelper.getCompanyImage(shortName, context);
            htmlBuilder.append("<td width=\"30%\" style=\"padding:0px;background:#FFFFFF; text-align:left;\">\n");
            htmlBuilder.append("<table style=\"padding:0px; border:none;\" width=\"100%\">\n");
            htmlBuilder.append("<tr>\n");
            htmlBuilder.append("<td width=\"15%\" style=\"border:none;\">\n");
            htmlBuilder.append("<img src=");
            htmlBuilder.append(logoImage);
            htmlBuilder.append(" height=50px width=50px/></td>\n");
            htmlBuilder.append("<td width=\"85%\" style=\"border:none;\">\n");
            htmlBuilder.append("<table style=\"padding:0px; border:none;\" width=\"100%\">\n");
            htmlBuilder.append("<tr><td style=\"padding-bottom:0px;padding-top:0px;text-align:left; border:none;\">\n");
            htmlBuilder.append("<b style=\"color:#E77810;font-size: 14px;padding-bottom:0px;\">");
            htmlBuilder.append(comparedPolicyInfo.get(i).getFirePolicyInfo().getPolicyName());
            htmlBuilder.append("</b></td></tr>\n");
            htmlBuilder.append("<tr><td style=\"border:none;\"><i style=\"color:#808080;font-size: 11px;\">");
            htmlBuilder.append(shortName);
            htmlBuilder.append("</i></td></tr>\n");
            htmlBuilder.append("</table>\n");
            htmlBuilder.append("</td></tr>\n");
            htmlBuilder.append("</table>\n");
            htmlBuilder.append("</td>\n");
        }
        htmlBuilder.append("</tr>");

        // removeCount is the number of labels. The row where finalCount + 1 equals it, the last
        // final-premium label, is highlighted, and so is the add-on premium row.
        int removeCount = headerKeyList.size();
        for (int finalCount = 0; finalCount < headerKeyList.size(); finalCount++) {
            htmlBuilder.append("<tr>\n");
            if (headerKeyList.get(finalCount).equalsIgnoreCase(context.getResources().getString(R.string.final_payable_premium)) ||
                    headerKeyList.get(finalCount).equalsIgnoreCase(context.getResources().getString(R.string.add_on_premium))) {
                htmlBuilder.append("<td style=\"text-align:right;color:#E77810;\"><b>");
                htmlBuilder.append(headerKeyList.get(finalCount));
                htmlBuilder.append("</b></td>\n");
            } else if (headerKeyList.get(finalCount).equalsIgnoreCase(context.getResources().getString(R.string.total_basic_premium_stfi_eq_terrorism)))
            {
                htmlBuilder.append("<td style= \"text-align:right;\">");
                htmlBuilder.append(context.getResources().getString(R.string.total_basic_premium));
                htmlBuilder.append("</td>");
            }else {
                htmlBuilder.append("<td style= \"text-align:right;\">");
                htmlBuilder.append(headerKeyList.get(finalCount));
                htmlBuilder.append("</td>");
            }
            for (int j = 0; j < comparedPolicyInfo.size(); j++) {
                if (finalCompareMap[j].get(0).get(headerKeyList.get(finalCount)) != null) {
                    if (finalCount + 1 == removeCount || headerKeyList.get(finalCount).equalsIgnoreCase(context.getResources().getString(R.string.add_on_premium))) {
                        htmlBuilder.append("<td style=\"text-align:right;background:#E77810;\"><b style=\"color:#ffffff;\">");
                        htmlBuilder.append(finalCompareMap[j].get(0).get(headerKeyList.get(finalCount)));
                        htmlBuilder.append("</b></td>\n");
                    } else {
                        htmlBuilder.append("<td style=\"text-align:right;\">");
                        htmlBuilder.append(finalCompareMap[j].get(0).get(headerKeyList.get(finalCount)));
                        htmlBuilder.append("</td>\n");
                    }
                } else {
                    if (headerKeyList.get(finalCount).equalsIgnoreCase(context.getResources().getString(R.string.add_on_premium))) {
                        String deleteString = "NA";
                        htmlBuilder.append("<td style=\"text-align:right;background:#E77810;\"><b style=\"color:#ffffff;\">");
                        htmlBuilder.append(deleteString);
                        htmlBuilder.append("</b></td>\n");
                    }else if(headerKeyList.get(finalCount).equalsIgnoreCase(context.getResources().getString(R.string.total_basic_premium_stfi_eq_terrorism)) ||
                            headerKeyList.get(finalCount).equalsIgnoreCase(context.getResources().getString(R.string.total_basic_premium))){
                        String deleteString = "NA";
                        if (finalCompareMap[j].get(0).containsKey(context.getResources().getString(R.string.total_basic_premium_stfi_eq_terrorism))) {
                            deleteString = finalCompareMap[j].get(0).get(context.getResources().getString(R.string.total_basic_premium_stfi_eq_terrorism));
                        } else if (finalCompareMap[j].get(0).containsKey(context.getResources().getString(R.string.total_basic_premium))) {
                            deleteString = finalCompareMap[j].get(0).get(context.getResources().getString(R.string.total_basic_premium));
                        }
                        htmlBuilder.append("<td style=\"text-align:right;background:#E77810;\"><b style=\"color:#ffffff;\">");
                        htmlBuilder.append(deleteString);
                        htmlBuilder.append("</b></td>\n");
                    }else {
                        htmlBuilder.append("<td style=\"text-align:right;\">");
                        htmlBuilder.append("NA");
                        htmlBuilder.append("</td>\n");
                    }
                }
            }
            htmlBuilder.append("</tr>\n");
        }
        htmlBuilder.append("</table>");
        footerSection(htmlBuilder, false, true);
    }

    /**
     * Writes a motor comparison as one table. A header row is written per policy, then blocks of
     * rows for primary info, the own-damage and/or third-party sections, add-ons and the final
     * premium, each built by processPolicyInfoFromListHtml from one map per policy.
     * lastMotorSavedPolicyInfo's type id picks the damage sections: 1 gives both, 2 gives third
     * party only, and any other value gives own damage only.
     */
    public static void motorComparePDF(StringBuilder htmlBuilder, ArrayList<SavedMotorPolicyInfo> comparedPolicyInfo, boolean isDetariffApplied, SummaryInfo motorSummaryInfo, SavedMotorPolicyInfo lastMotorSavedPolicyInfo, Context context) {
        List<Map<String, String>> primaryInfoList = new ArrayList<>();
        List<Map<String, String>> ownDamageBasicInfo = new ArrayList<>();
        List<Map<String, String>> ownDamageInfo = new ArrayList<>();
        List<Map<String, String>> thirdPartyBasicInfo = new ArrayList<>();
        List<Map<String, String>> thirdPartyInfo = new ArrayList<>();
        List<Map<String, String>> addOnInfo = new ArrayList<>();
        List<Map<String, String>> finalPremiumInfo = new ArrayList<>();
        DateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        Date date = new Date();
        String currentDate = sdf.format(date);

        htmlBuilder.append("<h3 style=\"text-align:center;color:#7B241C;\">Compare Motor Premium</h3>");
        htmlBuilder.append("<h5 style=\"text-align:right;color:#7B241C;\">Date : ");
        htmlBuilder.append(currentDate);
        htmlBuilder.append("</h5>\n");

        htmlBuilder.append("<table style=\"width:100%\">");
        htmlBuilder.append("<tr>");

        htmlBuilder.append("<td style=\"text-align:center;background:#FFFFFF;\"><b style=\"color:#E77810;\">");
        htmlBuilder.append("Details");
        htmlBuilder.append("</b></td>");

        for (int i = 0; i < comparedPolicyInfo.size(); i++) {
            String shortName = AgentAuxHelper.getHealthCompanyName(comparedPolicyInfo.get(i).getMotorPremiumCalculationInfo().getCompanyID(), context);
            int logoImage = AgentAuxHelper.getCompanyImage(shortName, context);
            htmlBuilder.append("<td width=\"30%\" style=\"padding:0px;background:#FFFFFF; text-align:left;\">\n");
            htmlBuilder.append("<table style=\"padding:0px; border:none;\" width=\"100%\">\n");
            htmlBuilder.append("<tr>\n");
            htmlBuilder.append("<td width=\"15%\" style=\"border:none;\">\n");
            htmlBuilder.append("<img src=");
            htmlBuilder.append(logoImage);
            htmlBuilder.append(" height=50px width=50px/></td>\n");
            htmlBuilder.append("<td width=\"85%\" style=\"border:none;\">\n");
            htmlBuilder.append("<table style=\"padding:0px; border:none;\" width=\"100%\">\n");
            htmlBuilder.append("<tr><td style=\"padding-bottom:0px;padding-top:0px;text-align:left; border:none;\">\n");
            htmlBuilder.append("<b style=\"color:#E77810;font-size: 14px; padding-bottom:0px;\">");
            htmlBuilder.append(comparedPolicyInfo.get(i).getMotorPolicyInfo().getPolicyName());
            htmlBuilder.append("</b></td></tr>\n");
            htmlBuilder.append("<tr><td style=\"border:none;\"><i style=\"color:#808080;font-size: 11px;\">");
            htmlBuilder.append(shortName);
            htmlBuilder.append("</i></td></tr>\n");
            htmlBuilder.append("</table>\n");
            htmlBuilder.append("</td></tr>\n");
            htmlBuilder.append("</table>\n");
            htmlBuilder.append("</td>\n");
        }
        htmlBuilder.append("</tr>");

        // The first policy's add-on map serves as the template for policies without add-ons; those
        // get AgentAuxHelper.getDefaultNAValues of it instead.
        Map<String, String> addOnProduct = comparedPolicyInfo.get(0).getMotorPremiumCalculationInfo().getSummaryInfo().getAddOnInfo();

        for (SavedMotorPolicyInfo savedMotorPolicyInfo : comparedPolicyInfo) {
            // When detariff is not applied, removeDetariffDiscount runs on each policy's summary
            // before any of that summary's maps are read below.
            if (!isDetariffApplied)
                AgentAuxHelper.removeDetariffDiscount(savedMotorPolicyInfo.getMotorPremiumCalculationInfo().getSummaryInfo(), context);

            primaryInfoList.add(savedMotorPolicyInfo.getMotorPremiumCalculationInfo().getSummaryInfo().getPrimaryInfo());
            ownDamageBasicInfo.add(savedMotorPolicyInfo.getMotorPremiumCalculationInfo().getSummaryInfo().getOwnDamageBasicInfo());
            ownDamageInfo.add(savedMotorPolicyInfo.getMotorPremiumCalculationInfo().getSummaryInfo().getOwnDamageInfo());
            thirdPartyBasicInfo.add(savedMotorPolicyInfo.getMotorPremiumCalculationInfo().getSummaryInfo().getThirdPartyBasicInfo());
            thirdPartyInfo.add(savedMotorPolicyInfo.getMotorPremiumCalculationInfo().getSummaryInfo().getThirdPartyInfo());

            // A policy gets its own add-on map only when it offers add-ons and the map exists.
            // Otherwise it gets the NA template, or nothing if the first policy has no add-on map,
            // which leaves addOnInfo shorter than the policy list.
            if (savedMotorPolicyInfo.getMotorPolicyInfo().isAddOnAvailable() && savedMotorPolicyInfo.getMotorPremiumCalculationInfo().getSummaryInfo().getAddOnInfo() != null)
                addOnInfo.add(savedMotorPolicyInfo.getMotorPremiumCalculationInfo().getSummaryInfo().getAddOnInfo());
            else if (addOnProduct != null)
                addOnInfo.add(AgentAuxHelper.getDefaultNAValues(addOnProduct));

            finalPremiumInfo.add(savedMotorPolicyInfo.getMotorPremiumCalculationInfo().getSummaryInfo().getFinalPremiumInfo());
        }

        htmlBuilder.append(processPolicyInfoFromListHtml(primaryInfoList, context));

        // Only lastMotorSavedPolicyInfo's type decides which damage blocks appear; the compared
        // policies' own types are not consulted.
        if (lastMotorSavedPolicyInfo.getMotorPolicyTypeID() == 1) {
            htmlBuilder.append(processPolicyInfoFromListHtml(ownDamageBasicInfo, context));
            htmlBuilder.append(processPolicyInfoFromListHtml(ownDamageInfo, context));
            htmlBuilder.append(processPolicyInfoFromListHtml(thirdPartyBasicInfo, context));
            htmlBuilder.append(processPolicyInfoFromListHtml(thirdPartyInfo, context));
        } else if (lastMotorSavedPolicyInfo.getMotorPolicyTypeID() == 2) {
            htmlBuilder.append(processPolicyInfoFromListHtml(thirdPartyBasicInfo, context));
            htmlBuilder.append(processPolicyInfoFromListHtml(thirdPartyInfo, context));
        } else {
            htmlBuilder.append(processPolicyInfoFromListHtml(ownDamageBasicInfo, context));
            htmlBuilder.append(processPolicyInfoFromListHtml(ownDamageInfo, context));
        }

        // Whether the add-on block appears depends on motorSummaryInfo, not on the compared
        // policies.
        if (motorSummaryInfo.getAddOnInfo() != null)
            htmlBuilder.append(processPolicyInfoFromListHtml(addOnInfo, context));

        htmlBuilder.append(processPolicyInfoFromListHtml(finalPremiumInfo, context));

        htmlBuilder.append("</table>");
        footerSection(htmlBuilder, false, true);
    }

    /**
     * Builds one row per key of the first policy's map, in that map's iteration order. Keys found
     * only in later policies' maps produce no row. Returns an empty string when the list is null
     * or empty, or when its first map is null.
     */
    private static String processPolicyInfoFromListHtml(List<Map<String, String>> policyInfo, Context context) {
        if (policyInfo != null && !policyInfo.isEmpty() && policyInfo.get(0) != null) {
            StringBuilder htmlBuilder = new StringBuilder();
            Set<String> headerSet = policyInfo.get(0).keySet();
            for (String headerKeyList : headerSet) {
                htmlBuilder.append(processPolicyInfoHtml(headerKeyList, policyInfo, context));
            }
            return htmlBuilder.toString();
        }
        return "";
    }

    /**
     * Renders one label cell followed by one value cell per map. The final OD, final TP and add-on
     * premium labels get a suffix from R.string.a, R.string.b and R.string.c respectively. Those
     * three labels and the final payable premium label are bold orange, and their value cells are
     * highlighted.
     */
    private static StringBuilder processPolicyInfoHtml(String headerKeyList, List<Map<String, String>> finalCompareMapList, Context context) {
        StringBuilder htmlBuilder = new StringBuilder();
        htmlBuilder.append("<tr>");
        if(headerKeyList.equalsIgnoreCase(context.getResources().getString(R.string.final_od))){
            htmlBuilder.append("<td style=\"text-align:right;color:#E77810;\"><b>");
            htmlBuilder.append(headerKeyList);
            htmlBuilder.append(" ");
            htmlBuilder.append(context.getResources().getString(R.string.a));
            htmlBuilder.append("</b></td>\n");
        }else if(headerKeyList.equalsIgnoreCase(context.getResources().getString(R.string.final_tp))){
            htmlBuilder.append("<td style=\"text-align:right;color:#E77810;\"><b>");
            htmlBuilder.append(headerKeyList);
            htmlBuilder.append(" ");
            htmlBuilder.append(context.getResources().getString(R.string.b));
            htmlBuilder.append("</b></td>\n");
        }else if(headerKeyList.equalsIgnoreCase(context.getResources().getString(R.string.add_on_premium))){
            htmlBuilder.append("<td style=\"text-align:right;color:#E77810;\"><b>");
            htmlBuilder.append(headerKeyList);
            htmlBuilder.append(" ");
            htmlBuilder.append(context.getResources().getString(R.string.c));
            htmlBuilder.append("</b></td>\n");
        }else if(headerKeyList.equalsIgnoreCase(context.getResources().getString(R.string.final_payable_premium))){
            htmlBuilder.append("<td style=\"text-align:right;color:#E77810;\"><b>");
            htmlBuilder.append(headerKeyList);
            htmlBuilder.append("</b></td>\n");
        } else {
            htmlBuilder.append("<td style= \"text-align:right;\">");
            htmlBuilder.append(headerKeyList);
            htmlBuilder.append("</td>");
        }
        for (Map<String, String> stringStringMap : finalCompareMapList) {
            String deleteString = null;
            // getOrDefault exists only from API 24, hence the guard. When the guard skips it,
            // deleteString stays null and the cell falls back to "NA" below, the same text used
            // for keys a map lacks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                deleteString = stringStringMap.getOrDefault(headerKeyList, "NA");
            }
            if (headerKeyList.equalsIgnoreCase(context.getResources().getString(R.string.final_payable_premium)) ||
                    headerKeyList.equalsIgnoreCase(context.getResources().getString(R.string.final_od)) ||
                    headerKeyList.equalsIgnoreCase(context.getResources().getString(R.string.final_tp)) ||
                    headerKeyList.equalsIgnoreCase(context.getResources().getString(R.string.add_on_premium))) {
                htmlBuilder.append("<td style=\"text-align:right;background:#E77810;\"><b style=\"color:#ffffff;\">");
                htmlBuilder.append((deleteString != null) ? deleteString : "NA");
                htmlBuilder.append("</b></td>\n");
            } else {
                htmlBuilder.append("<td style=\"text-align:right;\">");
                htmlBuilder.append((deleteString != null) ? deleteString : "NA");
                htmlBuilder.append("</td>\n");
            }
        }
        htmlBuilder.append("</tr>");
        return htmlBuilder;
    }

    /**
     * Writes one fire quote. Unless sharing is benefit-only, it writes a two-column primary info
     * table, the final premium table, the add-on premium table when there is one, and the price
     * note. Then it writes the benefits table, unless sharing is quote-only or the plan is the
     * fire-without-benefit plan.
     */
    public static void firePDFDocument(StringBuilder htmlBuilder, Map<String, String> comparedBenefits, String createdDate, String quoteNo, FireSummaryInfo summaryInfo, ShareOptionInfo shareOptionInfo, String plan, Context context) {
        boolean isBenefitOnly = shareOptionInfo.isBenefitOnly();
        if (!isBenefitOnly) {
            htmlBuilder.append("<table style=\"width:100%;\">");

            // Pads the caller's primary info with an empty pair when its size is odd, changing the
            // map passed in.
            if (summaryInfo.getPrimaryInfo().size() % 2 != 0) {
                summaryInfo.getPrimaryInfo().put("", "");
            }

            for (Map.Entry<String, String> entry : summaryInfo.getPrimaryInfo().entrySet()) {
                htmlBuilder.append("<tr>");
                htmlBuilder.append("<td style=\"width:50%;\">");
                htmlBuilder.append(entry.getKey());
                htmlBuilder.append("</td>");

                // Values with any letter and no "Rs." are treated as text and centered, e.g.
                // "Residential". Numbers and "Rs." amounts are right-aligned. Values are printed
                // as stored, without reformatting.
                if ((entry.getValue().toLowerCase().matches(".*[a-z].*")) && !(entry.getValue().contains("Rs.")))
                {
                    htmlBuilder.append("<td style=\"text-align:center;width:50%;\">");
                    htmlBuilder.append(entry.getValue());
                    htmlBuilder.append("</td>");
                }
                else
                {
                    htmlBuilder.append("<td style=\"text-align:right;width:50%;\">");
                    htmlBuilder.append(entry.getValue());
                    htmlBuilder.append("</td>");
                }
                htmlBuilder.append("</tr>");
            }
            htmlBuilder.append("</table>");

            htmlBuilder.append("<div style=\"text-align:center;padding:5px;width:100%;\">");
            htmlBuilder.append("<b>Final Policy Premium</b>");
            htmlBuilder.append("</div>");

            // writeInfo reformats each amount and highlights the final payable premium row, so
            // these amounts do not need the rupee-sign check used above.
            writeInfo(summaryInfo.getFinalPremiumInfo(), htmlBuilder);

            // The add-on table and its heading are written only when the summary has add-on
            // entries.
            if (!summaryInfo.getAddOnInfo().isEmpty()) {
                htmlBuilder.append("<div style=\"text-align:center;padding:5px;width:100%;\">");
                htmlBuilder.append("<b>Add-On Covers Premium</b>");
                htmlBuilder.append("</div>");
                writeInfo(summaryInfo.getAddOnInfo(), htmlBuilder);
            }
            footerSection(htmlBuilder, false, false);
        }

        if (!shareOptionInfo.isQuoteOnly() && !plan.equalsIgnoreCase(context.getString(R.string.fire_without_benefit))) {
            String commonHeader = shareOptionInfo.isBenefitOnly() ? "" : "<h1 style=\"page-break-before: always;\">Policy Benefits & Coverages</h1>\n";
            htmlBuilder.append(commonHeader);
            htmlBuilder.append("<table style=\"width:100%\">");
            for (Map.Entry<String, String> entry : comparedBenefits.entrySet()) {
                htmlBuilder.append("<tr>");
                htmlBuilder.append("<td><b>");
                htmlBuilder.append(entry.getKey());
                htmlBuilder.append("</b></td>");
                htmlBuilder.append("<td>");
                XMLParser p = new XMLParser();
                htmlBuilder.append(p.getDisplayableString(entry.getValue(), false));
                htmlBuilder.append("</td>");
                htmlBuilder.append("</tr>");
            }
            htmlBuilder.append("</table>");
            footerSection(htmlBuilder, true, false);
        }
    }

    /**
     * Writes one motor quote. It produces an own-damage basics table with two pairs per row; a
     * side-by-side table with own damage (A) on the left and third party (B), plus add-ons (C)
     * when available, on the right; the final premium rows; and then the benefits table. The maps
     * passed in are changed: the driver list is merged into the own-damage list, third-party items
     * and add-ons into the third-party basics map, and the detariff discount is removed when not
     * applied.
     */
    public static void motorPDFDocument(StringBuilder htmlBuilder, Map<String, String> comparedBenefits, String createdDate, String quoteNo, Map<String, String> ownDamageBasicReportMap, Map<String, String> ownDamageListMap,
                                        Map<String, String> ownDamageDriverListMap, Map<String, String> thirdPartyBasicReportMap, Map<String, String> thirdPartyListMap, Map<String, String> addOnListMap, Map<String, String> finalPremiumListMap,
                                        MotorPolicyInfo objPolicyInfo, ShareOptionInfo shareOptionInfo, String plan, Context context) {
        boolean isBenefitOnly = shareOptionInfo.isBenefitOnly();
        if (!isBenefitOnly) {
            SharedPreferences sf = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context);
            // Reads a flag stored under the key "true" in the app preferences, defaulting to true.
            // When it is false, the detariff OD discount is removed from every map rendered below.
            boolean isDetariffApplied = sf.getBoolean(String.valueOf(true), true);

            if (!isDetariffApplied)
                ownDamageBasicReportMap.remove(context.getString(R.string.detariff_od_discount));

            if (!ownDamageBasicReportMap.isEmpty()) {
                htmlBuilder.append("<table style=\"width:100%\">");

                // An odd number of entries gets an empty pair, so every row holds two key/value
                // pairs. (count & 1) opens a row on even counts and closes it on odd ones, e.g.
                // four entries give rows (0,1) and (2,3).
                if (ownDamageBasicReportMap.size() % 2 != 0) {
                    ownDamageBasicReportMap.put("", "");
                }
                int count = 0;
                for (Map.Entry<String, String> entry : ownDamageBasicReportMap.entrySet()) {
                    if ((count & 1) == 0) {
                        htmlBuilder.append("<tr>");
                    }

                    htmlBuilder.append("<td style=\"width:25%;\">");
                    htmlBuilder.append(entry.getKey());
                    htmlBuilder.append("</td>");

                    String dataString = entry.getValue();
                    // Only rupee-valued entries are parsed and reformatted with their sign prefix;
                    // anything else is centered as stored.
                    if (dataString.contains("₹")) {
                        String symbol = getSymbol(dataString);
                        dataString = getValue(dataString);
                        dataString = dataString.replaceAll("\\s", "");

                        htmlBuilder.append("<td style=\"text-align:right;width:25%;\">");
                        htmlBuilder.append(symbol);
                        htmlBuilder.append(formatter(Double.parseDouble(dataString)));
                        htmlBuilder.append("</td>");
                    } else {
                        htmlBuilder.append("<td style=\"text-align:center;width:25%;\">");
                        htmlBuilder.append(entry.getValue());
                        htmlBuilder.append("</td>");
                    }

                    if ((count & 1) != 0) {
                        htmlBuilder.append("</tr>");
                    }
                    count++;
                }

                htmlBuilder.append("</table>");
            }

            // The driver entries join the own-damage column, so they are rendered in the same
            // left-hand list and counted in e below.
            ownDamageListMap.putAll(ownDamageDriverListMap);

            if (!isDetariffApplied)
                ownDamageListMap.remove(context.getString(R.string.detariff_od_discount));

            thirdPartyBasicReportMap.putAll(thirdPartyListMap);

            // The "Add On Premium(C)" key with an empty value marks the start of the add-ons. When
            // the right column reaches it, it is printed as a bold subheading across both cells,
            // and the add-on items follow.
            if (objPolicyInfo.isAddOnAvailable()) {
                thirdPartyBasicReportMap.put("Add On Premium(C)", "");
                thirdPartyBasicReportMap.putAll(addOnListMap);
            }

            if (!isDetariffApplied)
                thirdPartyBasicReportMap.remove(context.getString(R.string.detariff_od_discount));

            // e and o are the entry counts of the two columns. The longer column drives the rows,
            // and the shorter one is blank-filled after it runs out.
            int e = ownDamageListMap.size();
            int o = thirdPartyBasicReportMap.size();

            htmlBuilder.append("<table style=\"width:100%\">");
            htmlBuilder.append("<tr>");

            htmlBuilder.append("<td style=\"text-align:center;width:50%;\"colspan=\"2\">");
            htmlBuilder.append("<b>Own Damage Premium(A)</b>");
            htmlBuilder.append("</td>");

            htmlBuilder.append("<td style=\"text-align:center;width:50%;\"colspan=\"2\">");
            htmlBuilder.append("<b>Third Party Premium(B)</b>");
            htmlBuilder.append("</td>");

            htmlBuilder.append("</tr>");

            // Left column drives. Every own-damage value is parsed as an amount without a
            // rupee-sign check, so each must reduce to a number or NumberFormatException is
            // thrown. Right-hand entries are read by index k from copies of the third-party keys
            // and values.
            if (e > o) {
                ArrayList<String> listDataOdd = new ArrayList<>(thirdPartyBasicReportMap.values());
                ArrayList<String> keys = new ArrayList<>(thirdPartyBasicReportMap.keySet());
                int k = 0;
                for (Map.Entry<String, String> entry : ownDamageListMap.entrySet()) {
                    htmlBuilder.append("<tr>");

                    htmlBuilder.append("<td style=\"width:25%;\">");
                    htmlBuilder.append(entry.getKey());
                    htmlBuilder.append("</td>");

                    String value = entry.getValue();
                    String symbol = getSymbol(value);
                    value = getValue(value);
                    value = value.replaceAll("\\s", "");

                    htmlBuilder.append("<td style=\"text-align:right;width:25%;\">");
                    htmlBuilder.append(symbol);
                    htmlBuilder.append(formatter(Double.parseDouble(value)));
                    htmlBuilder.append("</td>");

                    // k counts rendered rows. Once it passes the number of third-party entries,
                    // the right side gets two blank cells.
                    if (k < keys.size()) {
                        String key = keys.get(k);
                        value = listDataOdd.get(k);

                        // The add-on marker takes both right-hand cells as a bold heading instead
                        // of a label and a value.
                        if (key.equalsIgnoreCase("Add On Premium(C)")) {
                            htmlBuilder.append("<td style=\"text-align:center;width:50%;\"colspan=\"2\"><b>");
                            htmlBuilder.append(key);
                            htmlBuilder.append("</b></td>");
                        } else {
                            htmlBuilder.append("<td style=\"width:25%;\">");
                            htmlBuilder.append(key);
                            htmlBuilder.append("</td>");

                            if (value.contains("₹")) {
                                symbol = getSymbol(value);
                                value = getValue(value);
                                value = value.replaceAll("\\s", "");

                                htmlBuilder.append("<td style=\"text-align:right;width:25%;\">");
                                htmlBuilder.append(symbol);
                                htmlBuilder.append(formatter(Double.parseDouble(value)));
                                htmlBuilder.append("</td>");
                            } else {
                                htmlBuilder.append("<td style=\"text-align:center;width:25%;\">");
                                htmlBuilder.append(value);
                                htmlBuilder.append("</td>");
                            }
                        }
                    } else {
                        htmlBuilder.append("<td style=\"width:25%;\">");
                        htmlBuilder.append(" ");
                        htmlBuilder.append("</td>");

                        htmlBuilder.append("<td style=\"text-align:right;width:25%;\">");
                        htmlBuilder.append(" ");
                        htmlBuilder.append("</td>");
                    }
                    k++;
                    htmlBuilder.append("</tr>");
                }
            } else {
                // Right column drives; the own-damage keys and values are copied into lists so
                // they can be read by row index k.
                ArrayList<String> listData = new ArrayList<>(ownDamageListMap.values());
                ArrayList<String> keys = new ArrayList<>(ownDamageListMap.keySet());

                if (!isDetariffApplied)
                    ownDamageListMap.remove(context.getString(R.string.detariff_od_discount));

                int k = 0;

                for (Map.Entry<String, String> entry : thirdPartyBasicReportMap.entrySet()) {
                    htmlBuilder.append("<tr>");

                    // Left-hand values here are always parsed as amounts, just as in the other
                    // branch, while right-hand values are checked for a rupee sign first.
                    if (k < keys.size()) {
                        String key = keys.get(k);
                        String value = listData.get(k);

                        htmlBuilder.append("<td style=\"width:25%;\">");
                        htmlBuilder.append(key);
                        htmlBuilder.append("</td>");

                        String symbol = getSymbol(value);
                        value = getValue(value);
                        value = value.replaceAll("\\s", "");

                        htmlBuilder.append("<td style=\"text-align:right;width:25%;\">");
                        htmlBuilder.append(symbol);
                        htmlBuilder.append(formatter(Double.parseDouble(value)));
                        htmlBuilder.append("</td>");

                    } else {
                        htmlBuilder.append("<td style=\"width:25%;\">");
                        htmlBuilder.append(" ");
                        htmlBuilder.append("</td>");

                        htmlBuilder.append("<td style=\"text-align:right;width:25%;\">");
                        htmlBuilder.append(" ");
                        htmlBuilder.append("</td>");
                    }

                    // The add-on marker row gets a centered bold heading spanning both right-hand
                    // cells.
                    if (entry.getKey().equalsIgnoreCase("Add On Premium(C)")) {
                        htmlBuilder.append("<td style=\"text-align:center;width:50%;\"colspan=\"2\"><b>");
                        htmlBuilder.append(entry.getKey());
                        htmlBuilder.append("</b></td>");
                    } else {
                        htmlBuilder.append("<td style=\"width:25%;\">");
                        htmlBuilder.append(entry.getKey());
                        htmlBuilder.append("</td>");

                        if (entry.getValue().contains("₹")) {
                            String symbol = getSymbol(entry.getValue());
                            String value = getValue(entry.getValue());
                            value = value.replaceAll("\\s", "");

                            htmlBuilder.append("<td style=\"text-align:right;width:25%;\">");
                            htmlBuilder.append(symbol);
                            htmlBuilder.append(formatter(Double.parseDouble(value)));
                            htmlBuilder.append("</td>");
                        } else {
                            htmlBuilder.append("<td style=\"text-align:center;width:25%;\">");
                            htmlBuilder.append(entry.getValue());
                            htmlBuilder.append("</td>");
                        }
                    }
                    k++;
                    htmlBuilder.append("</tr>");
                }
            }

            // Final premium rows span the full width, with colspan 2 on each half. The final
            // payable amount is printed with a bare "Rs." on an orange band, and other amounts
            // keep their sign prefix.
            for (Map.Entry<String, String> entry : finalPremiumListMap.entrySet()) {
                htmlBuilder.append("<tr>");

                if (entry.getKey().equalsIgnoreCase("Final Payable Premium")) {
                    htmlBuilder.append("<td style=\"width:50%;\"colspan=\"2\">");
                    htmlBuilder.append("<b>");
                    htmlBuilder.append(entry.getKey());
                    htmlBuilder.append("</b>");
                    htmlBuilder.append("</td>");
                } else {
                    htmlBuilder.append("<td style=\"width:50%;\"colspan=\"2\">");
                    htmlBuilder.append(entry.getKey());
                    htmlBuilder.append("</td>");
                }

                String dataString = entry.getValue();
                String symbol = getSymbol(dataString);
                dataString = getValue(dataString);
                dataString = dataString.replaceAll("\\s", "");

                if (entry.getKey().equalsIgnoreCase("Final Payable Premium")) {
                    htmlBuilder.append("<td style=\"width:50%;text-align:right;background:#E77810;\"colspan=\"2\"><b style=\"color:#ffffff;\">");
                    htmlBuilder.append("Rs.");
                    htmlBuilder.append(formatter(Double.parseDouble(dataString)));
                    htmlBuilder.append("</b>");
                    htmlBuilder.append("</td>");
                } else {
                    htmlBuilder.append("<td style=\"text-align:right;width:50%;\"colspan=\"2\">");
                    htmlBuilder.append(symbol);
                    htmlBuilder.append(formatter(Double.parseDouble(dataString)));
                    htmlBuilder.append("</td>");
                }
                htmlBuilder.append("</tr>");
            }
            htmlBuilder.append("</table>");
            footerSection(htmlBuilder, false, false);
        }
        // The benefits table is written unless sharing is quote-only or the plan is the
        // motor-without-benefit plan. Its heading forces a page break only when the quote tables
        // came before it.
        if (!shareOptionInfo.isQuoteOnly() && !plan.equalsIgnoreCase(context.getString(R.string.motor_without_benefit))) {
            String commonHeader = shareOptionInfo.isBenefitOnly() ? "" : "<h1 style=\"page-break-before: always;\">Policy Benefits & Coverages</h1>\n";
            htmlBuilder.append(commonHeader);
            htmlBuilder.append("<table style=\"width:100%\">");
            for (Map.Entry<String, String> entry : comparedBenefits.entrySet()) {
                htmlBuilder.append("<tr>");
                htmlBuilder.append("<td><b>");
                htmlBuilder.append(entry.getKey());
                htmlBuilder.append("</b></td>");
                htmlBuilder.append("<td>");
                XMLParser p = new XMLParser();
                htmlBuilder.append(p.getDisplayableString(entry.getValue(), false));
                htmlBuilder.append("</td>");
                htmlBuilder.append("</tr>");
            }
            htmlBuilder.append("</table>");
            footerSection(htmlBuilder, true, false);
        }
    }

    /**
     * Writes a two-column amount table from a map in its iteration order. Each value loses its
     * sign marker, rupee sign, commas, whitespace and any "Rs." text before parsing. Example: "( -
     * ) Rs. 1,200" gives symbol "( - ) Rs." and value "1200", printed as "( - ) Rs.1,200.00".
     */
    private static void writeInfo(Map<String, String> dataMap, StringBuilder htmlBuilder) {
        htmlBuilder.append("<table style=\"width:100%;\">");
        for (Map.Entry<String, String> entry : dataMap.entrySet()) {
            htmlBuilder.append("<tr>");
            String value = entry.getValue();
            String symbol = getSymbol(value);
            value = getValue(value);
            // "Rs." is removed after the whitespace, so "Rs. 500" first becomes "Rs.500" and then
            // "500"; otherwise the prefix would make parseDouble fail.
            value = value.replaceAll("\\s", "").replace("Rs.", "");
            if (entry.getKey().equalsIgnoreCase("Final Payable Premium")) {
                htmlBuilder.append("<td style=\"width:50%;\">");
                htmlBuilder.append("<b>");
                htmlBuilder.append(entry.getKey());
                htmlBuilder.append("</b>");
                htmlBuilder.append("</td>");
            } else {
                htmlBuilder.append("<td style=\"width:50%;\">");
                htmlBuilder.append(entry.getKey());
                htmlBuilder.append("</td>");
            }
            // The final payable premium always shows a bare "Rs.", dropping any sign marker, on
            // the highlighted band.
            if (entry.getKey().equalsIgnoreCase("Final Payable Premium")) {
                htmlBuilder.append("<td style=\"width:50%;text-align:right;background:#E77810;\"><b style=\"color:#ffffff;\">");
                htmlBuilder.append("Rs.");
                htmlBuilder.append(formatter(Double.parseDouble(value)));
                htmlBuilder.append("</b>");
                htmlBuilder.append("</td>");
            } else {
                htmlBuilder.append("<td style=\"text-align:right;width:50%;\">");
                htmlBuilder.append(symbol);
                // A value of exactly "0" is written as "0.00" because formatter's pattern would
                // give ".00". Other zero spellings such as "0.0" still go through formatter.
                value = (value.equalsIgnoreCase("0") ? "0.00" : formatter(Double.parseDouble(value)));
                htmlBuilder.append(value);
                htmlBuilder.append("</td>");
            }
            htmlBuilder.append("</tr>");
        }
        htmlBuilder.append("</table>");
    }

}
