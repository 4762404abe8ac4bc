/*
 * Turns quote data into plain-text share messages for motor, fire and health quotes, each in a
 * detail and a short form. Every builder walks caller-supplied maps of label to value in their own
 * iteration order and writes "label : value" lines. The last entry of a closing block has its
 * value wrapped in asterisks. Resource strings from the held Context supply fixed labels and match
 * keys. messageFinalBind then wraps any built body with a header, a constraint note and a
 * signature.
 */
package com.jalleren.apps.agentaux.Classes;

import android.content.Context;

import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.FireUtils.FireSummaryInfo;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.MotorUtils.SummaryInfo;
import com.jalleren.apps.agentaux.R;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class QuoteMessageConstruction {
    private final Context context;

    public QuoteMessageConstruction(Context context) {
        this.context = context;
    }

    /**
     * Writes one line per entry, with each label passed through AgentAuxHelper.longTermNameChecked
     * using the application context. Only the last entry in iteration order gets asterisks: {A=1,
     * B=2} gives "A : 1\nB : *2*\n", taking the labels after the check. An empty map gives an
     * empty builder.
     */
    private StringBuilder getMessage(Map<String, String> detailMap) {
        StringBuilder message = new StringBuilder();
        int index = 0;
        for (Map.Entry<String, String> entry : detailMap.entrySet()) {
            message.append(AgentAuxHelper.longTermNameChecked(entry, context.getApplicationContext()));
            message.append(index == detailMap.size() - 1 ? " : *" : " : ");
            message.append(entry.getValue());
            message.append(index == detailMap.size() - 1 ? "*\n" : "\n");
            index++;
        }

        return message;
    }

    /**
     * Maps 1 to the package label and 3 to the standalone label; any other value, such as 0 or 2,
     * falls through to the liability label.
     */
    private String getPolicyType(int selectedPolicy) {
        String policyType;
        if (selectedPolicy == 1) {
            policyType = context.getResources().getString(R.string.package_policy);
        } else if (selectedPolicy == 3) {
            policyType = context.getResources().getString(R.string.standalone_policy);
        } else {
            policyType = context.getResources().getString(R.string.liability_policy);
        }

        return policyType;
    }

    /**
     * Keys that match any of the three final-net-premium variant strings, ignoring case, are
     * printed under the single shared final_net_premium label. All other keys are printed as they
     * are. Values are written unchanged; the rupee replacement is not applied here.
     */
    private String getValueFromInfo(Map<String, String> infoMap) {
        StringBuilder info = new StringBuilder();
        for (Map.Entry<String, String> entry : infoMap.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(context.getResources().getString(R.string.final_net_premium_abc)) ||
                    entry.getKey().equalsIgnoreCase(context.getResources().getString(R.string.final_net_premium_ac)) ||
                    entry.getKey().equalsIgnoreCase(context.getResources().getString(R.string.final_net_premium_b))) {
                info.append(context.getResources().getString(R.string.final_net_premium));
                info.append(" : ");
                info.append(entry.getValue());
                info.append("\n");
            } else {
                info.append(entry.getKey());
                info.append(" : ");
                info.append(entry.getValue());
                info.append("\n");
            }
        }

        return info.toString();
    }

    /**
     * Replaces both the U+20B9 rupee sign and the literal text "Rs." with AgentAuxUtils.addRupee,
     * so the fire values show one currency form.
     */
    private String replaceRsText(String value) {
        value = value.replace("\u20B9", AgentAuxUtils.addRupee);
        value = value.replace("Rs.", AgentAuxUtils.addRupee);

        return value;
    }

    /**
     * Writes three sections in order: primary, add-on and final premium. A blank line follows the
     * first two sections only when they are non-empty, so an empty section leaves no extra gap.
     * Only the last final-premium value is starred, and no blank line follows that last section.
     */
    public String fireDetailMessage(FireSummaryInfo fireSummaryInfo) {
        StringBuilder detailMessage = new StringBuilder();

        for (Map.Entry<String, String> entry : fireSummaryInfo.getPrimaryInfo().entrySet()) {
            detailMessage.append(entry.getKey());
            detailMessage.append(" : ");
            detailMessage.append(replaceRsText(entry.getValue()));
            detailMessage.append("\n");
        }
        if (!fireSummaryInfo.getPrimaryInfo().isEmpty())
            detailMessage.append("\n");
        for (Map.Entry<String, String> entry : fireSummaryInfo.getAddOnInfo().entrySet()) {
            detailMessage.append(entry.getKey());
            detailMessage.append(" : ");
            detailMessage.append(replaceRsText(entry.getValue()));
            detailMessage.append("\n");
        }
        if (!fireSummaryInfo.getAddOnInfo().isEmpty())
            detailMessage.append("\n");

        int index = 0;
        for (Map.Entry<String, String> entry : fireSummaryInfo.getFinalPremiumInfo().entrySet()) {
            detailMessage.append(entry.getKey());
            detailMessage.append(index == fireSummaryInfo.getFinalPremiumInfo().size() - 1 ?
                    " : *" : " : ");
            detailMessage.append(replaceRsText(entry.getValue()));
            detailMessage.append(index == fireSummaryInfo.getFinalPremiumInfo().size() - 1 ?
                    "*\n" : "\n");
            index++;
        }

        return detailMessage.toString();
    }

    /**
     * Same as the detail form but without the add-on section. No blank line separates the primary
     * lines from the final premium lines.
     */
    public String fireShortMessage(FireSummaryInfo fireSummaryInfo) {
        StringBuilder shortMessage = new StringBuilder();
        for (Map.Entry<String, String> entry : fireSummaryInfo.getPrimaryInfo().entrySet()) {
            shortMessage.append(entry.getKey());
            shortMessage.append(" : ");
            shortMessage.append(replaceRsText(entry.getValue()));
            shortMessage.append("\n");
        }

        int index = 0;
        for (Map.Entry<String, String> entry : fireSummaryInfo.getFinalPremiumInfo().entrySet()) {
            shortMessage.append(entry.getKey());
            shortMessage.append(index == fireSummaryInfo.getFinalPremiumInfo().size() - 1 ?
                    " : *" : " : ");
            shortMessage.append(replaceRsText(entry.getValue()));
            shortMessage.append(index == fireSummaryInfo.getFinalPremiumInfo().size() - 1 ?
                    "*\n" : "\n");
            index++;
        }

        return shortMessage.toString();
    }

    /**
     * Stars both values and ends with a blank line, so it can sit directly in front of a quote
     * body.
     */
    public String getPolicyInfo(String policyName, String company) {
        return context.getResources().getString(R.string.company) + " : *" + company + "*\n"
                + context.getResources().getString(R.string.policy_name) + " : *" + policyName + "*\n\n";
    }

    /**
     * primaryList and detailList are read by the same index, so detailList must hold an entry for
     * every index of primaryList. Otherwise get throws IndexOutOfBoundsException.
     */
    public String healthDetailMessage(ArrayList<ArrayList<Map<String, String>>> detailList,
                                      ArrayList<Map<String, String>> primaryList,
                                      boolean isGrouping) {

        StringBuilder detailMessage = new StringBuilder();
        for (int mainCounter = 0; mainCounter < primaryList.size(); mainCounter++) {
            int innerCounter = 0;
            Set<Map.Entry<String, String>> entrySet = primaryList.get(mainCounter).entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                // The first entry of each primary map triggers the limit blocks for that index.
                // With grouping, that entry becomes a starred heading above the blocks. Without
                // grouping, it is printed plainly after them. An empty primary map prints none of
                // its limit blocks.
                if (innerCounter == 0) {
                    if (isGrouping) {
                        detailMessage.append(entry.getKey());
                        detailMessage.append(" : *");
                        detailMessage.append(entry.getValue());
                        detailMessage.append("*");
                        detailMessage.append("\n\n");
                    }
                    for (int limitCounter = 0; limitCounter < detailList.get(mainCounter).size(); limitCounter++) {
                        Set<Map.Entry<String, String>> limitEntrySet = detailList.get(mainCounter).get(limitCounter).entrySet();
                        for (Map.Entry<String, String> limitEntry : limitEntrySet) {
                            // Colons are stripped from limit keys because a " : " separator is
                            // added after each key.
                            detailMessage.append(limitEntry.getKey().replace(":", ""));
                            detailMessage.append(" : ");
                            detailMessage.append(limitEntry.getValue());
                            detailMessage.append("\n");
                        }

                        detailMessage.append("--------------------------------------\n");
                    }

                    if (!isGrouping) {
                        detailMessage.append(entry.getKey());
                        detailMessage.append(" : ");
                        detailMessage.append(entry.getValue());
                        detailMessage.append("\n");
                    }

                } else {

                    // The entries after the first are labelled through longTermNameChecked, and
                    // only the map's last entry is starred. In a one-entry map that single entry
                    // is the first one, so no value in it is starred.
                    detailMessage.append(AgentAuxHelper.longTermNameChecked(entry, context));
                    detailMessage.append(innerCounter == primaryList.get(mainCounter).size() - 1 ?
                            " : *" : " : ");
                    detailMessage.append(entry.getValue());
                    detailMessage.append(innerCounter == primaryList.get(mainCounter).size() - 1 ?
                            "*\n" : "\n");
                }

                innerCounter++;
            }

            // Plans are separated by a blank line, while the last plan ends with a single newline.
            detailMessage.append(mainCounter == primaryList.size() - 1 ? "\n" : "\n\n");
        }
        return detailMessage.toString();
    }

    /**
     * Joins one getMessage block per map with a blank line between blocks; nothing is appended
     * after the last block. An empty list gives "".
     */
    public String healthShortMessage(ArrayList<Map<String, String>> shortList) {
        StringBuilder shortMessage = new StringBuilder();

        for (int counter = 0; counter < shortList.size(); counter++) {
            shortMessage.append(getMessage(shortList.get(counter)));
            shortMessage.append(counter == shortList.size() - 1 ? "" : "\n\n");
        }

        return shortMessage.toString();
    }

    /**
     * Both branches write the same header, body and signature. Only the constraint note differs,
     * chosen by whether the context's toString() text contains the comparison string.
     */
    public String messageFinalBind(String shareBody) {
        StringBuilder finalBind = new StringBuilder();
        if (context.toString().contains(context.getResources().getString
                (R.string.comparison))) {
            finalBind.append(context.getResources().getString(R.string.share_quote_header_info));
            finalBind.append(shareBody);
            finalBind.append(context.getResources().getString(R.string.share_quote_constraint_info_for_comparison));
            finalBind.append(AgentAuxHelper.getShareMessageSignature(context));
        } else {
            finalBind.append(context.getResources().getString(R.string.share_quote_header_info));
            finalBind.append(shareBody);
            finalBind.append(context.getResources().getString(R.string.share_quote_constraint_info));
            finalBind.append(AgentAuxHelper.getShareMessageSignature(context));

        }

        return finalBind.toString();
    }

    /**
     * Policy codes decide the sections: 1 prints own-damage and third-party sections, 3 prints
     * only own damage, and any other code prints only third party.
     * AgentAuxHelper.removeDetariffDiscount runs before any summary map is read. Every path ends
     * with the final premium block.
     */
    public String motorDetailMessage(SummaryInfo summaryInfo, int selectedPolicy) {
        StringBuilder detailMessage = new StringBuilder();
        String policyType = getPolicyType(selectedPolicy);
        AgentAuxHelper.removeDetariffDiscount(summaryInfo, context);
        detailMessage.append(context.getResources().getString(R.string.policy_type));
        detailMessage.append(" : ");
        detailMessage.append(policyType);
        detailMessage.append("\n");
        detailMessage.append(getValueFromInfo(summaryInfo.getPrimaryInfo()));
        detailMessage.append("\n");
        if (selectedPolicy == 1 || selectedPolicy == 3) {
            detailMessage.append(context.getResources().getString(R.string.own_damage_premium_calculation));
            detailMessage.append("\n");
            if (!summaryInfo.getOwnDamageBasicInfo().isEmpty() ||
                    !summaryInfo.getOwnDamageInfo().isEmpty()) {

                detailMessage.append(getValueFromInfo(summaryInfo.getOwnDamageBasicInfo()));
                detailMessage.append(getValueFromInfo(summaryInfo.getOwnDamageInfo()));
                detailMessage.append("\n");
            }

            // The add-on section appears only for a non-null add-on map with at least two entries;
            // a one-entry map is skipped.
            if (summaryInfo.getAddOnInfo() != null && summaryInfo.getAddOnInfo().size() > 1) {
                detailMessage.append(context.getResources().getString(R.string.add_on_premium_calculation));
                detailMessage.append("\n");
                detailMessage.append(getValueFromInfo(summaryInfo.getAddOnInfo()));
                detailMessage.append("\n");
            }
        }

        if (selectedPolicy != 3) {
            detailMessage.append(context.getResources().getString(R.string.third_party_premium_calculation));
            detailMessage.append("\n");
            // The basic third-party block is printed only if either third-party map has more than
            // one entry. The third-party info block itself is printed every time.
            if (summaryInfo.getThirdPartyBasicInfo().size() > 1
                    || summaryInfo.getThirdPartyInfo().size() > 1)
                detailMessage.append(getValueFromInfo(summaryInfo.getThirdPartyBasicInfo()));

            detailMessage.append(getValueFromInfo(summaryInfo.getThirdPartyInfo()));
            detailMessage.append("\n");
        }

        detailMessage.append(getValueFromInfo(summaryInfo.getFinalPremiumInfo()));
        detailMessage.append("\n");
        return detailMessage.toString();
    }

    /**
     * Unlike the detail form, this prints single looked-up totals rather than whole maps, and it
     * adds no blank line after the primary info.
     */
    public String motorShortMessage(SummaryInfo summaryInfo, int selectedPolicy) {
        StringBuilder shortMessage = new StringBuilder();
        String policyType = getPolicyType(selectedPolicy);
        AgentAuxHelper.removeDetariffDiscount(summaryInfo, context);
        shortMessage.append(context.getResources().getString(R.string.policy_type));
        shortMessage.append(" : ");
        shortMessage.append(policyType);
        shortMessage.append("\n");
        shortMessage.append(getValueFromInfo(summaryInfo.getPrimaryInfo()));
        if (selectedPolicy == 1 || selectedPolicy == 3) {
            shortMessage.append(context.getResources().getString(R.string.own_damage_premium));
            shortMessage.append(" : ");
            // The total is fetched by the final_od label. If a standard Map lacks that key, get
            // returns null and StringBuilder writes the text "null". The add-on and third-party
            // lookups below behave the same way.
            shortMessage.append(summaryInfo.getOwnDamageInfo().get(context.getResources().getString(R.string.final_od)));
            shortMessage.append("\n");

            if (summaryInfo.getAddOnInfo() != null && summaryInfo.getAddOnInfo().size() > 1) {
                shortMessage.append(context.getResources().getString(R.string.add_on_covers_amount));
                shortMessage.append(" : ");
                shortMessage.append(summaryInfo.getAddOnInfo().get(context.getResources().getString(R.string.add_on_premium)));
                shortMessage.append("\n");
            }
        }

        if (selectedPolicy != 3) {
            shortMessage.append(context.getResources().getString(R.string.third_party_premium));
            shortMessage.append(" : ");
            shortMessage.append(summaryInfo.getThirdPartyInfo().get(context.getResources().getString(R.string.final_tp)));
            shortMessage.append("\n");
        }

        shortMessage.append(getValueFromInfo(summaryInfo.getFinalPremiumInfo()));
        shortMessage.append("\n");
        return shortMessage.toString();
    }

    /**
     * Prints each map of detailList as "key : value" lines followed by a dashed separator, then
     * appends the plan map through getMessage, which labels its entries and stars its last value.
     */
    public String specialHealthDetailMessage(ArrayList<Map<String, String>> detailList,
                                             Map<String, String> planDetailMap) {
        StringBuilder detailMessage = new StringBuilder();

        for (int counterData = 0; counterData < detailList.size(); counterData++) {
            for (Map.Entry<String, String> entry : detailList.get(counterData).entrySet()) {
                detailMessage.append(entry.getKey());
                detailMessage.append(" : ");
                detailMessage.append(entry.getValue());
                detailMessage.append("\n");
            }

            detailMessage.append("--------------------------------------\n");
        }

        detailMessage.append(getMessage(planDetailMap));

        return detailMessage.toString();
    }

    public String specialHealthShortMessage(Map<String, String> planDetailMap) {
        StringBuilder shortMessage = new StringBuilder();

        shortMessage.append(getMessage(planDetailMap));

        return shortMessage.toString();
    }

    /**
     * The dashed separator is written first so the plan block stands apart from whatever text
     * precedes it.
     */
    public String specialMotorFireMessage(Map<String, String> planDetailMap) {
        StringBuilder motorFireMessage = new StringBuilder();
        motorFireMessage.append("--------------------------------------\n");
        motorFireMessage.append(getMessage(planDetailMap));
        return motorFireMessage.toString();
    }

}
