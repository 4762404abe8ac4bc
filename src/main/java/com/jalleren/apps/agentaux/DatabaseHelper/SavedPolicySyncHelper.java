/*
 * Rebuilds locally stored favourites and saved policies/quotations from server JSON responses.
 * parseAndInsertFavouriteData walks data, then favouriteDetails, then details, and inserts
 * favourite companies and policies through one DataStorageHelper. When any favourites arrive it
 * clears the dashboard showcase, and it stores the favourite switch flag in shared preferences.
 * syncSavedPolicyandQuation runs the health, motor, fire and personal-accident parsers in that
 * fixed order. Each parser reads its own top-level array and passes built objects or raw values to
 * its own datum helper. A JSONException inside a parser's loop is reported to ErrorHandler and
 * ends that category only, so records saved before the failure stay stored.
 */
package com.jalleren.apps.agentaux.DatabaseHelper;

import android.app.Activity;
import android.content.Context;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.FireUtils.FirePolicyInfo;
import com.jalleren.apps.agentaux.FireUtils.SavedFirePolicyInfo;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.Helper.TapTargetViewHelper;
import com.jalleren.apps.agentaux.MotorUtils.MotorPolicyInfo;
import com.jalleren.apps.agentaux.MotorUtils.SavedMotorPolicyInfo;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.PersonalAccidentInsuredMemberInfo;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.PersonalAccidentPolicyInfo;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.SavedPAPolicyInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so every call builds fresh datum helpers from the
 * Context it is given.
 */
public class SavedPolicySyncHelper {

    /**
     * Expects {"data":[{"favouriteDetails":[{"details":{...}}]}]}; a null response or one without
     * "data" returns without touching storage. When any favourite list is non-empty, the context
     * must be an Activity because of the cast below, or a ClassCastException is thrown.
     */
    public static void parseAndInsertFavouriteData(JSONObject jsonResponse, Context context) throws JSONException {
        if (jsonResponse == null || !jsonResponse.has("data")) {
            return;
        }

        // One storage helper serves every company and policy insert made by this call.
        DataStorageHelper dataStorageHelper = new DataStorageHelper(context);

        // Throws JSONException if "data" exists but is not an array; this method has no catch, so
        // the exception reaches the caller.
        JSONArray dataArray = jsonResponse.getJSONArray("data");

        // Parse each data object
        for (int i = 0; i < dataArray.length(); i++) {
            JSONObject dataObj = dataArray.getJSONObject(i);


            // optJSONArray yields null when the key is absent or not an array, and such entries
            // are skipped instead of failing the whole response.
            JSONArray favouritesArray = dataObj.optJSONArray("favouriteDetails");
            if (favouritesArray == null) {
                continue;
            }

            for (int j = 0; j < favouritesArray.length(); j++) {
                JSONObject favouriteObj = favouritesArray.getJSONObject(j);
                JSONObject detailsObj = favouriteObj.optJSONObject("details");

                // An entry without a details object is skipped entirely, so it neither inserts
                // favourites nor updates the favourite-switch preference.
                if (detailsObj == null) {
                    continue;
                }

                JSONArray companiesArray = detailsObj.optJSONArray("favouriteCompanies");
                if (companiesArray != null) {
                    for (int k = 0; k < companiesArray.length(); k++) {
                        JSONObject companyObj = companiesArray.getJSONObject(k);
                        // optInt returns 0 and optString returns "" for absent keys, so an
                        // incomplete company entry is still inserted with those defaults.
                        int companyGUID = companyObj.optInt("companyGUID");
                        String companyName = companyObj.optString("companyName");

                        dataStorageHelper.insertFavouriteCompany(companyGUID, companyName);
                    }
                }

                JSONArray policiesArray = detailsObj.optJSONArray("favouritePolicies");
                if (policiesArray != null) {
                    for (int k = 0; k < policiesArray.length(); k++) {
                        JSONObject policyObj = policiesArray.getJSONObject(k);
                        int insuranceTypeID = policyObj.optInt("insuranceTypeID");
                        int policyTypeGUID = policyObj.optInt("policyTypeGUID");
                        // Policy entries use capitalised "PolicyName" and "CompanyName" keys,
                        // unlike the lowercase "companyName" in company entries; the keys must
                        // match the server exactly or these fields arrive as "".
                        String policyName = policyObj.optString("PolicyName");
                        String companyName = policyObj.optString("CompanyName");

                        dataStorageHelper.insertFavouritePolicy(insuranceTypeID, policyTypeGUID, policyName, companyName);
                    }
                }


                // Runs once per details object, so the showcase may be cleared several times in
                // one response; an empty or absent pair of lists leaves it untouched.
                if((policiesArray != null && policiesArray.length()>0) || (companiesArray != null && companiesArray.length()>0))
                {
                    TapTargetViewHelper.clearDashboardShowcase((Activity) context);
                }

                // optString turns a JSON boolean into its text, and Boolean.parseBoolean accepts
                // only "true" in any case: "TRUE" gives true, while "1" or "yes" give false.
                boolean isFavouriteSwitched = Boolean.parseBoolean(detailsObj.optString("isFavouriteSwitched", "false"));

                // Written once per details object, so with several entries the last one processed
                // decides the stored flag.
                AgentAuxSharedPreferences.assignDataToSharedPreferencesOnlyForIsFavouritesApplicable(context, isFavouriteSwitched);
            }
        }
    }
    /**
     * Reads the required "fire" array. Each entry needs a SavedFirePolicy object and may carry
     * four optional view arrays, which become ordered ID-to-value maps on a SavedFirePolicyInfo
     * before FireDatumHelper saves it. A JSONException stops the remaining fire records, and those
     * already saved stay stored.
     */
    private static void parseAndInsertFirePolicies(JSONObject jsonResponse, Context context) throws JSONException {

        // Created once so every fire record in this response goes through the same helper.
        FireDatumHelper fireDatumHelper = new FireDatumHelper(context);

        try {
            // Parse the "fire" array
            JSONArray firePoliciesArray = jsonResponse.getJSONArray("fire");
            for (int i = 0; i < firePoliciesArray.length(); i++) {
                JSONObject firePolicyObj = firePoliciesArray.getJSONObject(i);
                // getJSONObject makes SavedFirePolicy mandatory; a record without it throws and
                // ends the fire loop through the catch below.
                JSONObject savedFirePolicyObj = firePolicyObj.getJSONObject("SavedFirePolicy");
                // The four view arrays are optional; an absent one leaves its map empty rather
                // than failing the record.
                JSONArray savedFireViewsArray = firePolicyObj.optJSONArray("SavedFireViews");
                JSONArray savedFireAddOnViewsArray = firePolicyObj.optJSONArray("SavedFireAddOnViews");
                JSONArray savedFireSubViewsArray = firePolicyObj.optJSONArray("SavedFireSubViews");
                JSONArray savedFireAddOnSubViewsArray = firePolicyObj.optJSONArray("SavedFireAddOnSubViews");

                SavedFirePolicyInfo savedFirePolicyInfo = new SavedFirePolicyInfo();
                savedFirePolicyInfo.setPolicyHolderName(savedFirePolicyObj.optString("PolicyHolderName", ""));
                savedFirePolicyInfo.setPolicyHolderMobile(savedFirePolicyObj.optString("PolicyHolderMobile", ""));
                savedFirePolicyInfo.setPolicyHolderEmailID(savedFirePolicyObj.optString("PolicyHolderEmailID", ""));
                savedFirePolicyInfo.setPolicyNumber(savedFirePolicyObj.optString("PolicyNumber", ""));
                savedFirePolicyInfo.setPolicyExpiryDate(savedFirePolicyObj.optString("PolicyExpiryDate", ""));
                // Compares text, so a JSON number 1 or string "1" marks a policy, while "true" or
                // an absent key marks a quotation.
                savedFirePolicyInfo.setPolicy(savedFirePolicyObj.optString("isPolicy", "0").equals("1"));
                // Integer.parseInt rejects non-integer text such as "abc" with a
                // NumberFormatException, which the JSONException catch does not handle, so it
                // reaches the caller.
                savedFirePolicyInfo.setFirePolicyID(Integer.parseInt(savedFirePolicyObj.optString("FirePolicyID", "0"))); // Ensure FirePolicyID is set

                // Create and set the FirePolicyInfo
                FirePolicyInfo firePolicyInfo = new FirePolicyInfo();
                // The same FirePolicyID is parsed a second time for the nested FirePolicyInfo, so
                // both objects carry the same number.
                firePolicyInfo.setFirePolicyID(Integer.parseInt(savedFirePolicyObj.optString("FirePolicyID", "0")));
                savedFirePolicyInfo.setFirePolicyInfo(firePolicyInfo);
                firePolicyInfo.setPolicyTypeID(Integer.parseInt(savedFirePolicyObj.optString("PolicyTypeID", "0")));
                savedFirePolicyInfo.setPolicyName(savedFirePolicyObj.optString("PolicyName", ""));
                savedFirePolicyInfo.setCompanyName(savedFirePolicyObj.optString("CompanyName", ""));

                // Parse SavedFireViews and set savedViewStates
                LinkedHashMap<Integer, String> savedViewStates = new LinkedHashMap<>();
                if (savedFireViewsArray != null) {
                    for (int j = 0; j < savedFireViewsArray.length(); j++) {
                        JSONObject viewObj = savedFireViewsArray.getJSONObject(j);
                        // ViewID and userEnterValue are required in every view entry; a missing
                        // one throws and abandons this and all later fire records.
                        int viewID = viewObj.getInt("ViewID");
                        String userEnterValue = viewObj.getString("userEnterValue");
                        savedViewStates.put(viewID, userEnterValue);
                    }
                }
                savedFirePolicyInfo.setSavedViewStates(savedViewStates);

                // Parse SavedFireAddOnViews and set savedAddOnViewStates
                LinkedHashMap<Integer, String> savedAddOnViewStates = new LinkedHashMap<>();
                if (savedFireAddOnViewsArray != null) {
                    for (int j = 0; j < savedFireAddOnViewsArray.length(); j++) {
                        JSONObject addOnViewObj = savedFireAddOnViewsArray.getJSONObject(j);
                        int viewID = addOnViewObj.getInt("ViewID");
                        // Add-on views use the key "userEnteredValue" while the other three fire
                        // arrays use "userEnterValue"; each lookup must match its array's key.
                        String userEnteredValue = addOnViewObj.getString("userEnteredValue");
                        savedAddOnViewStates.put(viewID, userEnteredValue);
                    }
                }
                savedFirePolicyInfo.setSavedAddOnViewStates(savedAddOnViewStates);

                // Parse SavedFireSubViews and set savedSubViewStates
                LinkedHashMap<Integer, String> savedSubViewStates = new LinkedHashMap<>();
                if (savedFireSubViewsArray != null) {
                    for (int j = 0; j < savedFireSubViewsArray.length(); j++) {
                        JSONObject subViewObj = savedFireSubViewsArray.getJSONObject(j);
                        // Sub-view maps are keyed by SubViewID rather than ViewID, so the two ID
                        // spaces stay in separate maps.
                        int subViewID = subViewObj.getInt("SubViewID");
                        String userEnterValue = subViewObj.getString("userEnterValue");
                        savedSubViewStates.put(subViewID, userEnterValue);
                    }
                }
                savedFirePolicyInfo.setSavedSubViewStates(savedSubViewStates);

                // Parse SavedFireAddOnSubViews and set savedAddOnSubViewStates
                LinkedHashMap<Integer, String> savedAddOnSubViewStates = new LinkedHashMap<>();
                if (savedFireAddOnSubViewsArray != null) {
                    for (int j = 0; j < savedFireAddOnSubViewsArray.length(); j++) {
                        JSONObject addOnSubViewObj = savedFireAddOnSubViewsArray.getJSONObject(j);
                        int subViewID = addOnSubViewObj.getInt("SubViewID");
                        String userEnterValue = addOnSubViewObj.getString("userEnterValue");
                        savedAddOnSubViewStates.put(subViewID, userEnterValue);
                    }
                }
                savedFirePolicyInfo.setSavedAddOnSubViewStates(savedAddOnSubViewStates);

                // Save the fire policy using FireDatumHelper
                fireDatumHelper.saveFirePolicy(savedFirePolicyInfo);
            }

        } catch (JSONException e) {
            // Reports the parse failure and returns normally, so syncSavedPolicyandQuation
            // continues with the next category.
            ErrorHandler.handleException(e);
        }
    }

    /**
     * Reads the required "health" array and writes each record as a parent saved-policy row
     * followed by child rows. Person infos, individual benefits, discounts, properties and loading
     * types are written next, then policy-level benefits and user-decidable discounts. Every child
     * insert uses the ID returned by the parent insert.
     */
    private static void parseAndInsertHealthPolicies(JSONObject jsonResponse, Context context) throws JSONException {

        // One DatumHelper instance performs every insert for all health records in this response.
        DatumHelper datumHelper = new DatumHelper(context);

        try {

            // Parse the "health" array
            JSONArray healthPoliciesArray = jsonResponse.getJSONArray("health");
            for (int i = 0; i < healthPoliciesArray.length(); i++) {
                JSONObject healthPolicyObj = healthPoliciesArray.getJSONObject(i);
                JSONObject savedPolicyObj = healthPolicyObj.getJSONObject("SavedPolicy");

                // Extract attributes from SavedPolicy and insert them
                int policyTypeGUID = savedPolicyObj.getInt("PolicyTypeGUID");
                // optInt gives 0 when SelectedZone is absent, while PolicyTypeGUID and the three
                // holder fields use get and are mandatory.
                int selectedZone = savedPolicyObj.optInt("SelectedZone");
                String policyHolderName = savedPolicyObj.getString("PolicyHolderName");
                String policyHolderMobile = savedPolicyObj.getString("PolicyHolderMobile");
                String policyHolderEmail = savedPolicyObj.getString("PolicyHolderEmail");
                // Stored as an int flag here, unlike motor, fire and personal accident, which
                // convert isPolicy to a boolean.
                int isPolicy = savedPolicyObj.optInt("isPolicy"
                        ,0);
                // Must run first because the returned row ID links every child insert below. A
                // non-numeric ServiceTax such as "abc" throws a NumberFormatException that the
                // catch does not handle; "18" becomes 18.0f, and an absent value becomes 0.0f. An
                // absent PolicyPeriod defaults to 1.
                long savedPolicyID = datumHelper.insertSavedPolicyandQut(
                        policyTypeGUID,
                        selectedZone,
                        policyHolderName,
                        policyHolderMobile,
                        policyHolderEmail,
                        savedPolicyObj.optString("PolicyNumber", ""),
                        savedPolicyObj.optString("PolicyExpiryDate", ""),
                        Float.parseFloat(savedPolicyObj.optString("ServiceTax", "0.0")),
                        savedPolicyObj.optInt("PolicySubtypeID", 0),
                        savedPolicyObj.optInt("PolicyPeriod", 1),
                        isPolicy,
                        savedPolicyObj.optString("PolicyName", ""),
                        savedPolicyObj.optString("CompanyName", "")
                );


                // Parse SavedPolicyPersonInfo array and insert data
                JSONArray savedPolicyPersonInfoArray = healthPolicyObj.getJSONArray("SavedPolicyPersonInfo");
                // SavedPolicyPersonInfo is mandatory; PersonAge and SumInsured use getString and
                // must be present, ProposerAsInsurer defaults to 1 and Threshold to "0".
                for (int j = 0; j < savedPolicyPersonInfoArray.length(); j++) {
                    JSONObject personInfoObj = savedPolicyPersonInfoArray.getJSONObject(j);
                    datumHelper.insertPersonInfoToSavedPolicyPersonInfo(
                            savedPolicyID,
                            personInfoObj.optString("PersonName", ""),
                            personInfoObj.optString("PersonDOB", ""),
                            personInfoObj.getString("PersonAge"),
                            personInfoObj.optString("PersonRelationship", ""),
                            personInfoObj.getString("SumInsured"),
                            personInfoObj.optInt("ProposerAsInsurer", 1),
                            personInfoObj.optString("Threshold", "0")
                    );
                }

                // Parse IndividualSavedAdditionalBenefits array and insert data
                JSONArray individualAdditionalBenefitsArray = healthPolicyObj.getJSONArray("IndividualSavedAdditionalBenefits");
                for (int j = 0; j < individualAdditionalBenefitsArray.length(); j++) {
                    JSONObject benefitObj = individualAdditionalBenefitsArray.getJSONObject(j);
                    // The person ID comes from the JSON as-is, not from the rows inserted in the
                    // loop above.
                    int savedPolicyPersonInfoId = benefitObj.getInt("SavedPolicyPersonInfoId");
                    int additionalBenefitGUID = benefitObj.getInt("AdditionalBenefitGUID");
                    // has() is true even for a JSON null value, in which case getInt throws and
                    // ends the health loop.
                    if (benefitObj.has("AdditionalBenefitSubtypeGUID")) {
                        int additionalBenefitSubtypeGUID = benefitObj.getInt("AdditionalBenefitSubtypeGUID");
                        // This subtype insert takes an int, so the long saved-policy ID is
                        // narrowed here, while the non-subtype call keeps the long.
                        datumHelper.insertIndividualAdditionalBenefitsToSavedIndividualAdditionalBenefitsSubtype(savedPolicyPersonInfoId, (int) savedPolicyID, additionalBenefitGUID, additionalBenefitSubtypeGUID);
                    } else {
                        datumHelper.insertIndividualAdditionalBenefitsToSavedIndividualAdditionalBenefits(savedPolicyPersonInfoId, savedPolicyID, additionalBenefitGUID);
                    }
                }

                // Parse SavedIndividualUserDecidedDiscounts array and insert data
                JSONArray savedIndividualUserDecidedDiscountsArray = healthPolicyObj.getJSONArray("SavedIndividualUserDecidedDiscounts");
                for (int j = 0; j < savedIndividualUserDecidedDiscountsArray.length(); j++) {
                    JSONObject discountObj = savedIndividualUserDecidedDiscountsArray.getJSONObject(j);
                    // Discounts follow the same split: a present UserDecidedDiscountSubtypeID
                    // selects the subtype insert, otherwise the plain one is used.
                    int savedPolicyPersonInfoId = discountObj.getInt("SavedPolicyPersonInfoId");
                    int userDecidedDiscountID = discountObj.getInt("UserDecidedDiscountID");
                    if (discountObj.has("UserDecidedDiscountSubtypeID")) {
                        int userDecidedDiscountSubtypeID = discountObj.getInt("UserDecidedDiscountSubtypeID");
                        datumHelper.insertUserDecidedDiscountSubtypesToSavedIndividualUserDecidedDiscounts(savedPolicyPersonInfoId, savedPolicyID, userDecidedDiscountID, userDecidedDiscountSubtypeID);
                    } else {
                        datumHelper.insertUserDecidedDiscountToSavedIndividualUserDecidedDiscounts(savedPolicyPersonInfoId, savedPolicyID, userDecidedDiscountID);
                    }
                }

                // Parse IndividualSavedAdditionalProperties array and insert data
                JSONArray individualSavedAdditionalPropertiesArray = healthPolicyObj.getJSONArray("IndividualSavedAdditionalProperties");
                for (int j = 0; j < individualSavedAdditionalPropertiesArray.length(); j++) {
                    JSONObject propertyObj = individualSavedAdditionalPropertiesArray.getJSONObject(j);
                    // Properties spell the key "SavedPolicyPersonInfoID" with a capital D, unlike
                    // "SavedPolicyPersonInfoId" in benefits, discounts and loading types.
                    int savedPolicyPersonInfoID = propertyObj.getInt("SavedPolicyPersonInfoID");
                    int additionalPropertyID = propertyObj.getInt("AdditionalPropertyID");
                    if (propertyObj.has("AdditionalPropertySubtypeID")) {
                        int additionalPropertySubtypeID = propertyObj.getInt("AdditionalPropertySubtypeID");
                        datumHelper.saveIndividualAdditionalPropertyWithSubtype(savedPolicyPersonInfoID, savedPolicyID, additionalPropertyID, additionalPropertySubtypeID);
                    } else {
                        datumHelper.saveIndividualAdditionalProperty(savedPolicyPersonInfoID, savedPolicyID, additionalPropertyID);
                    }
                }

                // Parse SavedLoadingType array and insert data
                JSONArray savedLoadingTypeArray = healthPolicyObj.getJSONArray("SavedLoadingType");
                // Each loading-type entry needs both SavedPolicyPersonInfoId and LoadingTypeGUID,
                // and is linked to the parent row and the person.
                for (int j = 0; j < savedLoadingTypeArray.length(); j++) {
                    JSONObject loadingTypeObj = savedLoadingTypeArray.getJSONObject(j);
                    datumHelper.insertLoadingTypeIndividuals(savedPolicyID, loadingTypeObj.getInt("SavedPolicyPersonInfoId"), loadingTypeObj.getInt("LoadingTypeGUID"));
                }

                // Parse SavedAdditionalBenefits array and insert data
                JSONArray savedAdditionalBenefitsArray = healthPolicyObj.getJSONArray("SavedAdditionalBenefits");
                // Policy-level benefits carry no person ID and attach only to the saved-policy
                // row.
                for (int j = 0; j < savedAdditionalBenefitsArray.length(); j++) {
                    JSONObject benefitObj = savedAdditionalBenefitsArray.getJSONObject(j);
                    int additionalBenefitGUID = benefitObj.getInt("AdditionalBenefitGUID");
                    if (benefitObj.has("AdditionalBenefitSubtypeGUID")) {
                        int additionalBenefitSubtypeGUID = benefitObj.getInt("AdditionalBenefitSubtypeGUID");
                        datumHelper.insertAdditionalBenefitsToSavedAdditionalBenefitsSubtype(savedPolicyID, additionalBenefitGUID, additionalBenefitSubtypeGUID);
                    } else {
                        datumHelper.insertAdditionalBenefitsTosavedAdditionalBenefits(savedPolicyID, additionalBenefitGUID);
                    }
                }

                // Parse SavedUserDecidableDiscount array and insert data
                JSONArray savedUserDecidableDiscountArray = healthPolicyObj.optJSONArray("SavedUserDecidableDiscount");
                if (savedUserDecidableDiscountArray != null) {
                    for (int j = 0; j < savedUserDecidableDiscountArray.length(); j++) {
                        // optJSONObject returns null for non-object elements, which are skipped
                        // rather than aborting the record.
                        JSONObject discountObj = savedUserDecidableDiscountArray.optJSONObject(j);
                        if (discountObj == null) {
                            continue; // Skip to the next iteration if discountObj is null
                        }
                        // Retrieve userDecidableDiscountGUID with a default value of -1 if not present
                        int userDecidableDiscountGUID = discountObj.optInt("UserDecidableDiscountGUID", -1);
                        if (discountObj.has("UserDecidableDiscountSubtypeGUID")) {
                            // Retrieve userDecidableDiscountSubtypeGUID with a default value of -1 if not present
                            int userDecidableDiscountSubtypeGUID = discountObj.optInt("UserDecidableDiscountSubtypeGUID", -1);
                            datumHelper.insertUserDecidedDiscountToSavedUserDecidableDiscountWithSubtype(savedPolicyID, userDecidableDiscountGUID, userDecidableDiscountSubtypeGUID);
                        } else {
                            // Handle the case where only UserDecidableDiscountGUID is present
                            datumHelper.insertUserDecidedDiscountToSavedUserDecidableDiscount(savedPolicyID, userDecidableDiscountGUID);
                        }
                    }
                }
            }

        } catch (JSONException e) {
            // Reports the failure; the parent and any child rows already inserted for the failing
            // record are not removed here.
            ErrorHandler.handleException(e);
        }
    }
    /**
     * Same flow as the fire parser, reading the required "motor" array with three optional view
     * arrays. All three use the key "userEnteredValue". The result is saved through
     * MotorDatumHelper.
     */
    private static void parseAndInsertMotorPolicies(JSONObject jsonResponse, Context context) throws JSONException {

        MotorDatumHelper motorDatumHelper = new MotorDatumHelper(context);

        try {


            // Parse the "motor" array
            JSONArray motorPoliciesArray = jsonResponse.getJSONArray("motor");
            for (int i = 0; i < motorPoliciesArray.length(); i++) {
                JSONObject motorPolicyObj = motorPoliciesArray.getJSONObject(i);
                // SavedMotorPolicy is mandatory; a record lacking it throws and ends the motor
                // loop through the catch.
                JSONObject savedMotorPolicyObj = motorPolicyObj.getJSONObject("SavedMotorPolicy");
                JSONArray savedMotorViewsArray = motorPolicyObj.optJSONArray("SavedMotorViews");
                JSONArray savedMotorAddOnViewsArray = motorPolicyObj.optJSONArray("SavedMotorAddOnViews");
                JSONArray savedMotorSubViewsArray = motorPolicyObj.optJSONArray("SavedMotorSubViews");

                SavedMotorPolicyInfo savedMotorPolicyInfo = new SavedMotorPolicyInfo();
                savedMotorPolicyInfo.setPolicyHolderName(savedMotorPolicyObj.optString("PolicyHolderName", ""));
                savedMotorPolicyInfo.setPolicyHolderMobile(savedMotorPolicyObj.optString("PolicyHolderMobile", ""));
                savedMotorPolicyInfo.setPolicyHolderEmailID(savedMotorPolicyObj.optString("PolicyHolderEmailID", ""));
                savedMotorPolicyInfo.setPolicyNumber(savedMotorPolicyObj.optString("PolicyNumber", ""));
                savedMotorPolicyInfo.setPolicyExpiryDate(savedMotorPolicyObj.optString("PolicyExpiryDate", ""));
                // A text comparison, so 1 or "1" marks a policy and anything else a quotation.
                savedMotorPolicyInfo.setPolicy(savedMotorPolicyObj.optString("isPolicy", "0").equals("1"));
                // A non-integer MotorPolicyTypeID throws a NumberFormatException, which escapes
                // the JSONException catch and stops the later fire and personal-accident parsers.
                savedMotorPolicyInfo.setMotorPolicyTypeID(Integer.parseInt(savedMotorPolicyObj.optString("MotorPolicyTypeID", "0")));
                savedMotorPolicyInfo.setPolicyName(savedMotorPolicyObj.optString("PolicyName", ""));
                savedMotorPolicyInfo.setCompanyName(savedMotorPolicyObj.optString("CompanyName", ""));

                MotorPolicyInfo motorPolicyInfo = new MotorPolicyInfo();  // Instantiate MotorPolicyInfo
                // The policy ID goes on the nested MotorPolicyInfo, while the type ID sits on the
                // saved object itself.
                motorPolicyInfo.setMotorPolicyID(Integer.parseInt(savedMotorPolicyObj.optString("MotorPolicyID", "0")));  // Set MotorPolicyID

                savedMotorPolicyInfo.setMotorPolicyInfo(motorPolicyInfo);  // Set MotorPolicyInfo in SavedMotorPolicyInfo

                // Parse SavedMotorViews and set savedViewStates
                LinkedHashMap<Integer, String> savedViewStates = new LinkedHashMap<>();
                if (savedMotorViewsArray != null) {
                    for (int j = 0; j < savedMotorViewsArray.length(); j++) {
                        JSONObject viewObj = savedMotorViewsArray.getJSONObject(j);
                        int viewID = viewObj.getInt("ViewID");
                        String userEnteredValue = viewObj.getString("userEnteredValue");
                        savedViewStates.put(viewID, userEnteredValue);
                    }
                }
                savedMotorPolicyInfo.setSavedViewStates(savedViewStates);

                // Parse SavedMotorAddOnViews and set savedAddOnViewStates
                LinkedHashMap<Integer, String> savedAddOnViewStates = new LinkedHashMap<>();
                if (savedMotorAddOnViewsArray != null) {
                    for (int j = 0; j < savedMotorAddOnViewsArray.length(); j++) {
                        JSONObject addOnViewObj = savedMotorAddOnViewsArray.getJSONObject(j);
                        int viewID = addOnViewObj.getInt("ViewID");
                        String userEnteredValue = addOnViewObj.getString("userEnteredValue");
                        savedAddOnViewStates.put(viewID, userEnteredValue);
                    }
                }
                savedMotorPolicyInfo.setSavedAddOnViewStates(savedAddOnViewStates);

                // Parse SavedMotorSubViews and set savedSubViewStates
                LinkedHashMap<Integer, String> savedSubViewStates = new LinkedHashMap<>();
                if (savedMotorSubViewsArray != null) {
                    for (int j = 0; j < savedMotorSubViewsArray.length(); j++) {
                        JSONObject subViewObj = savedMotorSubViewsArray.getJSONObject(j);
                        // Sub-views are keyed by SubViewID and each entry must carry both
                        // SubViewID and userEnteredValue.
                        int subViewID = subViewObj.getInt("SubViewID");
                        String userEnteredValue = subViewObj.getString("userEnteredValue");
                        savedSubViewStates.put(subViewID, userEnteredValue);
                    }
                }
                savedMotorPolicyInfo.setSavedSubViewStates(savedSubViewStates);

                // Save the motor policy info
                motorDatumHelper.saveMotorPolicy(savedMotorPolicyInfo);
            }

        } catch (JSONException e) {
            // Reports the failure and returns, leaving earlier motor records saved.
            ErrorHandler.handleException(e);
        }
    }
    /**
     * Builds a SavedPAPolicyInfo with its insured-member list for each entry of
     * "personalAccident". It calls savePAPolicy, then savePAInsuredPersonDetails, then savePAViews
     * for each view. The views pass savedPAPolicyInfo.getSavedPAPolicyID(), which this method
     * never sets itself.
     */
    public static void parseAndInsertPAPolicies(JSONObject data, Context context) throws JSONException {

        PADatumHelper paDatumHelper = new PADatumHelper(context);

        // This lookup sits outside the try, so a missing or non-array "personalAccident" key
        // throws JSONException out to the caller.
        JSONArray paPolicies = data.getJSONArray("personalAccident");
        try {
            for (int i = 0; i < paPolicies.length(); i++) {
                JSONObject paPolicyData = paPolicies.getJSONObject(i);
                // SavedPAPolicy is mandatory; a missing one throws inside the try and ends the
                // loop.
                JSONObject paPolicy = paPolicyData.getJSONObject("SavedPAPolicy");

                SavedPAPolicyInfo savedPAPolicyInfo = new SavedPAPolicyInfo();

                savedPAPolicyInfo.setPolicyHolderName(paPolicy.optString("PolicyHolderName", ""));
                savedPAPolicyInfo.setPolicyHolderMobile(paPolicy.optString("PolicyHolderMobile", ""));
                savedPAPolicyInfo.setPolicyHolderEmailID(paPolicy.optString("PolicyHolderEmailID", ""));
                savedPAPolicyInfo.setPolicyNumber(paPolicy.optString("PolicyNumber", ""));
                savedPAPolicyInfo.setPolicyExpiryDate(paPolicy.optString("PolicyExpiryDate", ""));
                savedPAPolicyInfo.setPolicy(paPolicy.optString("isPolicy", "0").equals("1"));
                savedPAPolicyInfo.setPolicyName(paPolicy.optString("PolicyName", ""));
                savedPAPolicyInfo.setCompanyName(paPolicy.optString("CompanyName", ""));
                PersonalAccidentPolicyInfo paPolicyInfo = new PersonalAccidentPolicyInfo();
                // Read with optInt directly, so a numeric string "3" gives 3 and absent or
                // non-numeric text gives 0 without throwing, unlike the fire and motor ID parsing.
                paPolicyInfo.setPolicyTypeGUID(paPolicy.optInt("PolicyTypeID", 0));
                savedPAPolicyInfo.setPAPolicyInfo(paPolicyInfo);

                ArrayList<PersonalAccidentInsuredMemberInfo> memberInfoList = new ArrayList<>();
                // Absent insured persons give an empty member list, which is still set and passed
                // to the save calls.
                JSONArray insuredPersons = paPolicyData.optJSONArray("SavedPAPolicyPersonInfo");
                if (insuredPersons != null) {
                    for (int j = 0; j < insuredPersons.length(); j++) {
                        JSONObject insuredPerson = insuredPersons.getJSONObject(j);
                        PersonalAccidentInsuredMemberInfo memberInfo = new PersonalAccidentInsuredMemberInfo();
                        memberInfo.setName(insuredPerson.optString("PersonName", ""));
                        memberInfo.setDateOfBirth(insuredPerson.optString("PersonDOB", ""));
                        // Age passes through optInt before becoming text: 35 or "35" become "35",
                        // while "abc" or an absent age become "0".
                        memberInfo.setAge(String.valueOf(insuredPerson.optInt("PersonAge", 0)));
                        memberInfo.setRelationship(insuredPerson.optString("PersonRelationship", ""));
                        memberInfo.setRelationshipTypeGUID(insuredPerson.optInt("PersonRelationshipID", 0));
                        memberInfoList.add(memberInfo);
                    }
                }
                savedPAPolicyInfo.setSavedPAInsuredPersonInfo(memberInfoList);

                // The policy is saved before insured persons and views, which are written
                // afterwards for the same object.
                paDatumHelper.savePAPolicy(savedPAPolicyInfo);
                paDatumHelper.savePAInsuredPersonDetails(savedPAPolicyInfo);

                JSONArray savedPAViews = paPolicyData.optJSONArray("SavedPAViews");
                if (savedPAViews != null) {
                    for (int j = 0; j < savedPAViews.length(); j++) {
                        JSONObject savedPAView = savedPAViews.getJSONObject(j);
                        // Every view field has a default (0, 0, ""), so an incomplete view entry
                        // is still saved rather than skipped.
                        int viewID = savedPAView.optInt("ViewID", 0);
                        int relationshipID = savedPAView.optInt("SavedPAViewRelationshipID", 0);
                        String userEnterValue = savedPAView.optString("userEnterValue", "");

                        paDatumHelper.savePAViews(savedPAPolicyInfo.getSavedPAPolicyID(), viewID, relationshipID, userEnterValue);
                    }
                }

            }

        } catch (Exception e) {
            // Catches any Exception, including NumberFormatException, so a bad personal-accident
            // record never propagates past this point once inside the try.
            ErrorHandler.handleException(e);
        }
    }

    /**
     * Runs the four parsers in a fixed order using one response object. A NumberFormatException
     * from health, motor or fire, or a missing "personalAccident" array, escapes to the caller and
     * stops the remaining steps. JSONExceptions inside each parser's loop are absorbed there.
     */
    public static void syncSavedPolicyandQuation(JSONObject jsonResponse, Context context) throws JSONException
    {
        // Health goes first; its JSONException failures are handled internally, so motor still
        // runs after a malformed health record.
        parseAndInsertHealthPolicies(jsonResponse, context);
        parseAndInsertMotorPolicies(jsonResponse, context);
        parseAndInsertFirePolicies(jsonResponse, context);
        parseAndInsertPAPolicies(jsonResponse,context);
    }

}
