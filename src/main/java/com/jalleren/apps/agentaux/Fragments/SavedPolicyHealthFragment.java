/*
 * Loads saved health quotations from the local database into a list screen, and rebuilds a full
 * premium calculation for one saved policy on request. onCreateView and onResume read the saved
 * policies through DatumHelper. They then either show the empty-state text or fill the
 * RecyclerView, reusing one adapter once it exists. calculatePremium reads the policy definition
 * and each insured person's saved selections, and enriches the person objects in place. It then
 * fills the shared premiumCalculationRequest and hands it to PremiumCalculation, wrapping the
 * result in a ComparisonInfo. shareEmail turns such a ComparisonInfo into a text message.
 * calculatePremium reads preferences and resources through the fragment, so the fragment must be
 * attached when it runs.
 */
package com.jalleren.apps.agentaux.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalleren.apps.agentaux.Adapters.SavedQuotationsRecyclerViewAdapter;
import com.jalleren.apps.agentaux.Classes.HealthPremiumCalculationHelper;
import com.jalleren.apps.agentaux.Classes.PremiumCalculation;
import com.jalleren.apps.agentaux.Classes.QuoteMessageConstruction;
import com.jalleren.apps.agentaux.DatabaseHelper.DatumHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.PremiumCalculaterHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.Helper.SearchMenuProvider;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.Utils.AdditionalBenefitInfo;
import com.jalleren.apps.agentaux.Utils.AdditionalBenefitSubtypeInfo;
import com.jalleren.apps.agentaux.Utils.ComparisonInfo;
import com.jalleren.apps.agentaux.Utils.DiscountInfo;
import com.jalleren.apps.agentaux.Utils.InsuredPersonInfo;
import com.jalleren.apps.agentaux.Utils.PolicyInfo;
import com.jalleren.apps.agentaux.Utils.PremiumCalculationInfo;
import com.jalleren.apps.agentaux.Utils.SavedPolicyInfo;
import com.jalleren.apps.agentaux.Utils.UserDecidableDiscountInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SavedPolicyHealthFragment extends Fragment {

    /**
     * Kept so onResume can still build the adapter when onCreateView found no saved policies. An
     * empty Bundle is used when the fragment had no saved state.
     */
    private Bundle savedInstanceStateBundle;
    TextView noSavedPolicyText;
    /**
     * Raw list replaced by a fresh copy of DatumHelper.getSavedPolicy() in both onCreateView and
     * onResume, and nulled in onDestroy.
     */
    ArrayList savedPolicies = new ArrayList<>();
    /**
     * Policy-level benefit IDs gathered by calculatePremium. Locals of the same name in that
     * method shadow this field, so the policy-level cover block reaches it through this.
     */
    ArrayList selectedAdditionalBenefitList = new ArrayList<>();
    /**
     * Policy-level subtype IDs matched in calculatePremium. Like the benefit list, it is reached
     * through this because a local of the same name shadows it.
     */
    ArrayList selectedAdditionalBenefitSubtypeList = new ArrayList<>();
    /**
     * Replaced, not appended to, by the policy-level discount block of calculatePremium. It is
     * passed to the request even when that block is skipped, so it then holds whatever it last
     * held, which is empty on the first call.
     */
    ArrayList userDecidedDiscountList = new ArrayList<>();
    ArrayList userDecidedDiscountSubtypeList = new ArrayList<>();
    ComparisonInfo comparisonInfo;
    PremiumCalculaterHelper premiumCalculaterHelper;
    RecyclerView savedPolicyRecyclerView;
    DatumHelper datumHelper;
    SavedQuotationsRecyclerViewAdapter savedQuotationsAdapter;
    PremiumCalculationInfo premiumCalculationInfo;
    /**
     * One request object per fragment, reused by every calculatePremium call. Its setters
     * overwrite earlier values, but the cover fields are only set when the policy has covers.
     */
    PremiumCalculationInfo premiumCalculationRequest = new PremiumCalculationInfo();
    PremiumCalculation premiumCalculation;
    StringBuilder shareMessageBuilder = new StringBuilder();

    /**
     * Against the provided savedPolicy provides objPolicyInfo, insuredPersonList and premiumCalculationInfo details
     */

    public ComparisonInfo calculatePremium(SavedPolicyInfo savedPolicy, Context context) {
        // A new result and new helpers are made on each call. The helpers are stored in fields, so
        // datumHelper from onCreateView is replaced by one built from the given context.
        comparisonInfo = new ComparisonInfo();
        premiumCalculaterHelper = new PremiumCalculaterHelper(context);
        datumHelper = new DatumHelper(context);
        // Policy definition looked up by the saved policy type and the current mobile date. Its
        // flags, read below, decide which saved selections are loaded for each person.
        PolicyInfo objPolicyInfo = premiumCalculaterHelper.getPolicyDetails(savedPolicy.getSavedPolicyPolicyTypeGUID(), AgentAuxHelper.getMobileCurrentDate());
        objPolicyInfo.getCompanyGUID();
        int policyTypeGUID = savedPolicy.getSavedPolicyPolicyTypeGUID();
        //getting INsuredPerson object
        ArrayList<InsuredPersonInfo> insuredPersonList = (ArrayList<InsuredPersonInfo>) datumHelper.getSavedPolicyPersonInfo(savedPolicy.getSavedPolicyID());
        // Every block below mutates these person objects in place. The same list goes into the
        // request and into the returned ComparisonInfo.
        boolean discountApplicable = objPolicyInfo.isDiscountApplicable();
        boolean isCoverAvailable = objPolicyInfo.isCoverAvailable();
        boolean isLoadingAvailable = objPolicyInfo.isLoadingAvailable();
        boolean isAdditionalPropertiesAvaialble = objPolicyInfo.isAdditionalPropertiesAvaialble();
        int policySubtypeID = savedPolicy.getPolicySubtypeID();
        int zoneGUID = savedPolicy.getSelectedZone();
        boolean fromComparison = false;
        SharedPreferences sp = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(getActivity());
        // Service tax comes from shared preferences under a key held in a string resource, falling
        // back to 18 when nothing is stored. getResources needs the fragment attached, whatever
        // context was passed in.
        float serviceTax = sp.getFloat(getResources().getString(R.string.service_tax), 18f);

        String getSumInsuredFlt = "";
        String getThresholdFlt = "";
        // Floater policies share one cover, so the first person's sum insured and threshold are
        // copied onto everyone. For example, values "500000" and "300000" both become "500000".
        // get(0) needs at least one insured person.
        if (objPolicyInfo.getPremiumType().equalsIgnoreCase("Floater")) {
            getSumInsuredFlt = insuredPersonList.get(0).getSumInsured();
            getThresholdFlt = insuredPersonList.get(0).getThreshold();
            for (InsuredPersonInfo insuredPersonInfo : insuredPersonList) {
                insuredPersonInfo.setSumInsured(getSumInsuredFlt);
                insuredPersonInfo.setThreshold(getThresholdFlt);
            }
        }


        // Per-person covers: each person gets their saved benefit and subtype IDs, read by person
        // ID and saved-policy ID. Each benefit then gets an entry in a fresh map keyed by benefit
        // type GUID.
        if (isCoverAvailable) {
            for (InsuredPersonInfo insuredPersonInfo : insuredPersonList) {
                Map<Integer, String> coverSumInsuredMap = new LinkedHashMap<>();
                List<Integer> selectedAdditionalBenefitList = datumHelper.getIndividualSavedAdditionalBenefits(insuredPersonInfo.getInsurerPersonId(), savedPolicy.getSavedPolicyID());
                List<Integer> selectedAdditionalBenefitSubtypeList = datumHelper.getIndividualSavedAdditionalBenefitsSubtype(insuredPersonInfo.getInsurerPersonId(), savedPolicy.getSavedPolicyID());
                insuredPersonInfo.setSelectedAdditionalBenefitForIndividual((ArrayList<Integer>) selectedAdditionalBenefitList);
                insuredPersonInfo.setSelectedAdditionalBenefitSubTypeForIndividual((ArrayList<Integer>) selectedAdditionalBenefitSubtypeList);
                //getting additionabenefits subtype
                for (int iIndex = 0; iIndex < selectedAdditionalBenefitList.size(); iIndex++) {
                    // Cover metadata for one saved benefit ID; its subtype flag and cover view
                    // decide which value is stored.
                    AdditionalBenefitInfo addBenefitInfo = premiumCalculaterHelper.getCoverDetailsIndividual(selectedAdditionalBenefitList.get(iIndex));

                    if (addBenefitInfo.isAdditionalBenefitSubTypeAvailable()) {
                        //getting additionalbenefits subtype from policy cover typelinking
                        List<Integer> listCoverTypeLinking = premiumCalculaterHelper.getCoverSubTypes(objPolicyInfo.getPolicyTypeGUID(), selectedAdditionalBenefitList.get(iIndex));

                        for (int iIndex1 = 0; iIndex1 < selectedAdditionalBenefitSubtypeList.size(); iIndex1++) {
                            for (int iIndex2 = 0; iIndex2 < listCoverTypeLinking.size(); iIndex2++) {
                                // equals compares the Integer values; == would compare boxed
                                // references and can fail above the small-integer cache.
                                if ((selectedAdditionalBenefitSubtypeList.get(iIndex1)).equals(listCoverTypeLinking.get(iIndex2))) {
                                    AdditionalBenefitSubtypeInfo addBenefitSubTypeInfo = premiumCalculaterHelper.getSubTypeCoverDetailsIndividual(selectedAdditionalBenefitSubtypeList.get(iIndex1));
                                    String strSelectedCoverView = addBenefitInfo.getCoverView();
                                    // The stored value depends on the cover view: Dropdown stores
                                    // the subtype description, while Checkbox and Radio box store
                                    // "0". Any other view string stores nothing. A later matching
                                    // subtype overwrites the entry because the key is the benefit
                                    // type.
                                    switch (strSelectedCoverView) {
                                        case "Dropdown":
                                            String subTypeDescFlt = addBenefitSubTypeInfo.getDescription();
                                            coverSumInsuredMap.put(addBenefitInfo.getAdditionalBenefitTypeGUID(), subTypeDescFlt);

                                            break;
                                        case "Checkbox":
                                            coverSumInsuredMap.put(addBenefitInfo.getAdditionalBenefitTypeGUID(), "0");
                                            break;
                                        case "Radio box":
                                            coverSumInsuredMap.put(addBenefitInfo.getAdditionalBenefitTypeGUID(), "0");
                                            break;
                                    }

                                }
                            }
                        }

                    } else {
                        //if in case no drop down
                        if (objPolicyInfo.getCompanyGUID() == 1) {
                            // Without subtypes, the value comes from the person: sum insured for
                            // company GUID 1, otherwise the threshold when loading is available,
                            // otherwise "0".
                            coverSumInsuredMap.put(addBenefitInfo.getAdditionalBenefitTypeGUID(), insuredPersonInfo.getSumInsured());
                        } else if (objPolicyInfo.isLoadingAvailable()) {
                            coverSumInsuredMap.put(addBenefitInfo.getAdditionalBenefitTypeGUID(), insuredPersonInfo.getThreshold());
                        } else {
                            coverSumInsuredMap.put(addBenefitInfo.getAdditionalBenefitTypeGUID(), "0");
                        }
                    }
                }
                //here adding coverTypeInfoToCoverSUmInsuredForIndividual
                insuredPersonInfo.setCoverSumInsuredForIndividual(coverSumInsuredMap);
            }

        }


        //condition user denitable discounts
        if (discountApplicable) {
            // When the policy type allows user-decidable discounts, each person's saved discount
            // and subtype IDs are attached. The policy-level lists are loaded again further down.
            boolean isUserDecidableDiscountApplicable = premiumCalculaterHelper.getDiscountTypeDetails(policyTypeGUID).isUserDecidableDiscountApplicable();
            if (isUserDecidableDiscountApplicable) {
                //getting individual saved userdecidble and subtypes
                for (InsuredPersonInfo insuredPersonInfo : insuredPersonList) {
                    List<Integer> userDecidedDiscountList = datumHelper.getSavedIndividualUserDecidedDiscounts(insuredPersonInfo.getInsurerPersonId(), savedPolicy.getSavedPolicyID());
                    List<Integer> userDecidedDiscountSubtypeList = datumHelper.getSavedIndividualUserDecidedDiscountSubtypes(insuredPersonInfo.getInsurerPersonId(), savedPolicy.getSavedPolicyID());
                    insuredPersonInfo.setUserDecidedDiscountListForIndividual((ArrayList<Integer>) userDecidedDiscountList);
                    insuredPersonInfo.setUserDecidedDiscountSubtypeListForIndividual((ArrayList<Integer>) userDecidedDiscountSubtypeList);
                }
            }
        }

        //condition check additional properties
        if (isAdditionalPropertiesAvaialble) {
            //getting additional Properties
            for (InsuredPersonInfo insuredPersonInfo : insuredPersonList) {
                // Saved additional properties and their subtypes are attached per person, only for
                // policies flagged as having them.
                List<Integer> selectedAdditionalProperties = datumHelper.getSavedIndividualAdditionalProperties(insuredPersonInfo.getInsurerPersonId(), savedPolicy.getSavedPolicyID());
                List<Integer> selectedAdditionalPropertiesSubtype = datumHelper.getSavedIndividualAdditionalPropertySubtypes(insuredPersonInfo.getInsurerPersonId(), savedPolicy.getSavedPolicyID());
                insuredPersonInfo.setSelectedAdditionalPropertiesForIndividual((ArrayList<Integer>) selectedAdditionalProperties);
                insuredPersonInfo.setSelectedAdditionalPropertySubtypesForIndividual((ArrayList<Integer>) selectedAdditionalPropertiesSubtype);
            }
        }

        if (isLoadingAvailable) {
            for (InsuredPersonInfo insuredPersonInfo : insuredPersonList) {
                // Saved loading types are attached per person, only when the policy has loading.
                insuredPersonInfo.setLoadingCoverIndividual(datumHelper.getSavedLoadingTypeIndividuals(insuredPersonInfo.getInsurerPersonId(), savedPolicy.getSavedPolicyID()));
            }
        }


        //Here getting relaionship based discounts
        DiscountInfo discountInfo = null;
        // Relationship discount lookup. People with an empty age are skipped. With additional
        // properties, only people with a property denotation are looked up, and the rest keep a
        // default DiscountInfo. Otherwise "0" is passed as the denotation.
        for (InsuredPersonInfo insuredPersonInfo : insuredPersonList) {

            if (!insuredPersonInfo.getInsurerAge().equalsIgnoreCase("")) {

                discountInfo = new DiscountInfo();
                if (objPolicyInfo.isAdditionalPropertiesAvaialble()) {
                    if (!insuredPersonInfo.getPropertyDenotation().equalsIgnoreCase("")) {
                        discountInfo = premiumCalculaterHelper.getDiscountPremiumForRelationship(insuredPersonInfo.getInsurerAge(), insuredPersonInfo.getReltionShip(), policyTypeGUID, insuredPersonInfo.getPropertyDenotation());
                    }
                } else {
                    discountInfo = premiumCalculaterHelper.getDiscountPremiumForRelationship(insuredPersonInfo.getInsurerAge(), insuredPersonInfo.getReltionShip(), policyTypeGUID, "0");
                }
                float discountPercentage = discountInfo.getDiscountPercentage();
                // Only a non-zero percentage marks the person; for example, 10 sets the flag and a
                // discount of 10, while 0 leaves both untouched.
                if (discountPercentage != 0) {
                    insuredPersonInfo.setDiscountPremiumForRelationship(true);
                    insuredPersonInfo.setDiscountForRelationship(discountPercentage);
                }
            }
        }

        // spouse and son are not calculated separately for this policy type
        if (policyTypeGUID == 14) {
            for (InsuredPersonInfo insuredPersonInfo : insuredPersonList) {
                if (insuredPersonInfo.getReltionShip().equalsIgnoreCase("SPOUSE") || insuredPersonInfo.getReltionShip().equalsIgnoreCase("SON")) {
                    insuredPersonInfo.setCalculatable(false);
                }
            }
        }

        // These setters overwrite the shared request on every call. Service tax is stored as text,
        // so 18f becomes "18.0".
        premiumCalculationRequest.setObjPolicyInfo(objPolicyInfo);
        premiumCalculationRequest.setInsuredPersonList(insuredPersonList);
        premiumCalculationRequest.setPolicySubtypeID(policySubtypeID);
        premiumCalculationRequest.setZoneGUID(zoneGUID);
        premiumCalculationRequest.setServiceTax(String.valueOf(serviceTax));
        premiumCalculationRequest.setFromComparison(fromComparison);
        premiumCalculationRequest.setPolicyPeriod(savedPolicy.getPolicyPeriod());

        // Policy-level covers are read by saved-policy ID only. Per-person values come from the
        // first person in the list.
        if (isCoverAvailable) {
            Map<Integer, String> coverSumInsuredMap = new LinkedHashMap<>();

            List<Integer> selectedAdditionalBenefitList = datumHelper.getSavedAdditionalBenefits(savedPolicy.getSavedPolicyID());
            List<Integer> selectedAdditionalBenefitSubtypeList = datumHelper.getSavedAdditionalBenefitsSubtype(savedPolicy.getSavedPolicyID());
            for (Integer selectedAdditionalBenefit : selectedAdditionalBenefitList) {
                AdditionalBenefitInfo addBenefitInfo = premiumCalculaterHelper.getCoverDetailsIndividual(selectedAdditionalBenefit);
                // Benefit IDs 4, 10 and 18 always get "0" here, whatever their cover view or
                // subtypes.
                if (selectedAdditionalBenefit == 4 || selectedAdditionalBenefit == 10 || selectedAdditionalBenefit == 18) {
                    coverSumInsuredMap.put(selectedAdditionalBenefit, "0");
                } else {
                    if (addBenefitInfo.isAdditionalBenefitSubTypeAvailable()) {
                        //getting additionalbenefits subtype from policy cover typelinking
                        List<Integer> listCoverTypeLinking = premiumCalculaterHelper.getCoverSubTypes(policyTypeGUID, addBenefitInfo.getAdditionalBenefitTypeGUID());
                        //checking and getting drop down values
                        for (int iIndex1 = 0; iIndex1 < selectedAdditionalBenefitSubtypeList.size(); iIndex1++) {
                            for (Integer coverSubTypeGUID : listCoverTypeLinking) {
                                if (coverSubTypeGUID.equals(selectedAdditionalBenefitSubtypeList.get(iIndex1))) {
                                    AdditionalBenefitSubtypeInfo addBenefitSubTypeInfo = premiumCalculaterHelper.getSubTypeCoverDetailsIndividual(coverSubTypeGUID);
                                    // Each matched subtype is appended to the field list that the
                                    // request receives below.
                                    this.selectedAdditionalBenefitSubtypeList.add(coverSubTypeGUID);
                                    String strSelectedCoverView = addBenefitInfo.getCoverView();
                                    switch (strSelectedCoverView) {
                                        case "Dropdown":
                                            String subTypeDescFlt = addBenefitSubTypeInfo.getDescription();
                                            coverSumInsuredMap.put(addBenefitInfo.getAdditionalBenefitTypeGUID(), subTypeDescFlt);

                                            break;
                                        case "Checkbox":
                                            coverSumInsuredMap.put(addBenefitInfo.getAdditionalBenefitTypeGUID(), "0");
                                            break;
                                        case "Radio box":
                                            coverSumInsuredMap.put(addBenefitInfo.getAdditionalBenefitTypeGUID(), "0");
                                            // For Radio box benefit type 23, the "0" just stored
                                            // is replaced with the first person's sum insured.
                                            if (addBenefitInfo.getAdditionalBenefitTypeGUID() == 23) {
                                                coverSumInsuredMap.put(addBenefitInfo.getAdditionalBenefitTypeGUID(), insuredPersonList.get(0).getSumInsured());
                                            }
                                            break;
                                    }

                                }
                            }
                        }

                    } else {
                        // Without subtypes: the first person's threshold when loading is
                        // available, "0" for policy type 37, otherwise the first person's sum
                        // insured. Unlike the per-person block, the company GUID is not checked
                        // here.
                        if (objPolicyInfo.isLoadingAvailable()) {

                            coverSumInsuredMap.put(selectedAdditionalBenefit, insuredPersonList.get(0).getThreshold());

                        } else if (policyTypeGUID == 37) {
                            coverSumInsuredMap.put(selectedAdditionalBenefit, "0");
                        } else {
                            coverSumInsuredMap.put(selectedAdditionalBenefit, insuredPersonList.get(0).getSumInsured());
                        }


                    }
                }
                // Every saved benefit is appended, including 4, 10 and 18, whichever branch
                // produced its value.
                this.selectedAdditionalBenefitList.add(selectedAdditionalBenefit);
            }

            // These cover fields are set only inside this block. For policies without covers, the
            // shared request keeps whatever it already held.
            premiumCalculationRequest.setCoverSumInsured(coverSumInsuredMap);
            premiumCalculationRequest.setSelectedAdditionalBenefitList(this.selectedAdditionalBenefitList);
            premiumCalculationRequest.setSelectedAdditionalBenefitSubtypeList(this.selectedAdditionalBenefitSubtypeList);
        }


        //condition user denitable discounts
        if (discountApplicable) {

            // Policy-level discounts: the saved discount IDs replace the field list. For each
            // discount with subtypes, the subtype field is replaced by that discount's saved
            // subtypes.
            boolean isUserDecidableDiscountApplicable = premiumCalculaterHelper.getDiscountTypeDetails(policyTypeGUID).isUserDecidableDiscountApplicable();
            if (isUserDecidableDiscountApplicable) {
                //getting and adding user denitable discounts
                userDecidedDiscountList = datumHelper.getSavedUserDecidedDiscountList(savedPolicy.getSavedPolicyID());
                for (int intUserDiscountIndex = 0; intUserDiscountIndex < userDecidedDiscountList.size(); intUserDiscountIndex++) {
                    // The cast to Integer is needed because the field is a raw list.
                    UserDecidableDiscountInfo userDiscountInfo = premiumCalculaterHelper.getUserDecidedDiscountDetails((Integer) userDecidedDiscountList.get(intUserDiscountIndex), policySubtypeID);
                    boolean isDiscountSubtypeAvailable = userDiscountInfo.isDiscountSubtypeAvailable();
                    if (isDiscountSubtypeAvailable) {
                        userDecidedDiscountSubtypeList = (ArrayList) datumHelper.getSavedUserDecidedDiscountSubtypeList(savedPolicy.getSavedPolicyID(), userDiscountInfo.getUserDecidableDiscountGUID());
                    }
                }
            }
        }
        //adding to comparison details and pass param
        premiumCalculationRequest.setUserDecidedDiscountSubtypeList(userDecidedDiscountSubtypeList);
        premiumCalculationRequest.setUserDecidedDiscountList(userDecidedDiscountList);
        // PremiumCalculation runs on the finished request. Its result is kept in
        // premiumCalculationInfo and returned together with the policy and the enriched person
        // list.
        premiumCalculation = new PremiumCalculation(context, premiumCalculationRequest);
        premiumCalculationInfo = premiumCalculation.calculatePremium();
        comparisonInfo.setObjPolicyInfo(objPolicyInfo);
        comparisonInfo.setInsuredPersonList(insuredPersonList);
        comparisonInfo.setPremiumCalculationInfo(premiumCalculationInfo);
        return comparisonInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same layout serves the empty and filled states; visibility is switched between the
        // text and the list.
        View rootView = inflater.inflate(R.layout.content_saved_policy, container, false);
        noSavedPolicyText = rootView.findViewById(R.id.no_saved_policy);

        savedPolicyRecyclerView = rootView.findViewById(R.id.saved_policy_recycler_view);
        Button buttonUp = rootView.findViewById(R.id.scroll_up);
        this.savedInstanceStateBundle = savedInstanceState != null ? savedInstanceState : new Bundle();
        datumHelper = new DatumHelper(getActivity());
        // Copied into a new list so the adapter gets its own ArrayList.
        savedPolicies = new ArrayList<>(datumHelper.getSavedPolicy());
        // When there are no saved policies, savedQuotationsAdapter stays null and is passed to
        // SearchMenuProvider as null.
        if (savedPolicies.isEmpty()) {
            noSavedPolicyText.setVisibility(View.VISIBLE);
            savedPolicyRecyclerView.setVisibility(View.GONE);
        } else {
            noSavedPolicyText.setVisibility(View.GONE);
            savedPolicyRecyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            savedPolicyRecyclerView.setLayoutManager(layoutManager);
            // The adapter is created here only when there are saved policies; otherwise onResume
            // creates it once there are.
            savedQuotationsAdapter = new SavedQuotationsRecyclerViewAdapter(getActivity(), savedPolicies, savedInstanceState, (AppCompatActivity) requireActivity(), true);
            savedPolicyRecyclerView.setAdapter(savedQuotationsAdapter);
        }
        //here create menu button binding
        SearchMenuProvider.setupSearchMenu(requireActivity(), requireActivity(), savedQuotationsAdapter, this);
        ScrollBtnHelper.setupScrollListener(savedPolicyRecyclerView, buttonUp);

        return rootView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any dialog held by AlertDialogHelper, then drops references. The other fields are
        // not cleared.
        AlertDialogHelper.dismissTheAlertDialogBox();
        datumHelper = null;
        shareMessageBuilder = null;
        premiumCalculationRequest = null;
        savedPolicies = null;
        selectedAdditionalBenefitList = null;
        savedQuotationsAdapter = null;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onResume() {
        super.onResume();
        // The list is re-read on every resume, so policies saved or deleted elsewhere appear on
        // return. This relies on datumHelper being set by onCreateView or by calculatePremium.
        savedPolicies = new ArrayList<>(datumHelper.getSavedPolicy());

        if (savedPolicies.isEmpty()) {
            noSavedPolicyText.setVisibility(View.VISIBLE);
            savedPolicyRecyclerView.setVisibility(View.GONE);
        } else {
            noSavedPolicyText.setVisibility(View.GONE);
            savedPolicyRecyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            // A new layout manager is attached on each resume that finds data.
            savedPolicyRecyclerView.setLayoutManager(layoutManager);

            // An adapter from onCreateView is updated; otherwise one is created here.
            if (savedQuotationsAdapter != null) {
                // Update the RecyclerView adapter data
                savedQuotationsAdapter.updateList(savedPolicies);
            } else {
                // Uses the bundle kept by onCreateView, because savedInstanceState is not
                // available here.
                savedQuotationsAdapter = new SavedQuotationsRecyclerViewAdapter(getActivity(), savedPolicies, savedInstanceStateBundle, (AppCompatActivity) requireActivity(), true);
                savedPolicyRecyclerView.setAdapter(savedQuotationsAdapter);
            }
        }
    }

    /**
     * Builds a share message. It combines header data from the calculation, one render map per
     * insured person, and the policy name with its company name resolved from the company GUID.
     * messageFinalBind then finishes the text. Policy and persons are taken from the
     * PremiumCalculationInfo, not from ComparisonInfo's own fields.
     */
    public String shareEmail(ComparisonInfo comparisonInfo, Context context) {
        // Instantiate QuoteMessageConstruction with context
        QuoteMessageConstruction messageConstruction = new QuoteMessageConstruction(context);
        StringBuilder message = new StringBuilder();

        // Fetch header data using HealthPremiumCalculationHelper directly in the method
        Map<String, String> headerData = HealthPremiumCalculationHelper.getSummaryHeaderData(
                context, comparisonInfo.getPremiumCalculationInfo(),
                comparisonInfo.getPremiumCalculationInfo().getObjPolicyInfo(), true
        );

        // Fetch insurer data only if the insured person list is not empty
        ArrayList<Map<String, String>> insurerViewData = new ArrayList<>();
        // With no insured persons, insurerViewData stays empty and only the header data feeds the
        // detail message.
        if (!comparisonInfo.getPremiumCalculationInfo().getInsuredPersonList().isEmpty()) {
            for (InsuredPersonInfo insuredPersonInfo : comparisonInfo.getPremiumCalculationInfo().getInsuredPersonList()) {
                String insurerPersonName = HealthPremiumCalculationHelper.getInsurerPersonName(insuredPersonInfo, context);
                Map<String, String> renderInsurerObject = HealthPremiumCalculationHelper.constructViewRenderInsurerObject(
                        insuredPersonInfo, insurerPersonName,
                        comparisonInfo.getPremiumCalculationInfo().getObjPolicyInfo(), context,
                        comparisonInfo.getPremiumCalculationInfo()
                );
                insurerViewData.add(renderInsurerObject);
            }
        }

        // Construct the share message using messageConstruction
        String shareMessage = message
                .append(messageConstruction.getPolicyInfo(
                        comparisonInfo.getPremiumCalculationInfo().getObjPolicyInfo().getPolicyName(),
                        AgentAuxHelper.getHealthCompanyName(
                                comparisonInfo.getPremiumCalculationInfo().getObjPolicyInfo().getCompanyGUID(),
                                context)
                ))
                .append(messageConstruction.specialHealthDetailMessage(insurerViewData, headerData))
                .toString();

        // Return the finalized message
        return messageConstruction.messageFinalBind(shareMessage);
    }

}
