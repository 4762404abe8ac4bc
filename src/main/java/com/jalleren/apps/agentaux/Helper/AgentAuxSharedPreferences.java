/*
 * Keeps the agent's profile, device and token data, subscription state, app version data and
 * various UI skip counters and flags in the private SharedPreferences file AgentAuxAgentData, plus
 * one-way boolean flags in a separate tap_target_prefs file. Most writers open the file, fill an
 * editor and call apply, so the values are visible in memory at once and reach disk
 * asynchronously. The bulk writers copy from the AgentRegistrationDataInfo and AgentTokenDataInfo
 * singletons, so those must be filled first, and getAgentAuxSharedPreferencesData reads part of
 * the profile back into a new AgentInfo. The static oSharedPreferences field is shared: writers
 * reassign it, and getAgentAuxSharedPreferences hands it out. Counter setters read the current
 * int, add the given amount and write the sum back.
 */
package com.jalleren.apps.agentaux.Helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.Utils.AgentInfo;
import com.jalleren.apps.agentaux.Utils.AgentRegistrationDataInfo;
import com.jalleren.apps.agentaux.Utils.AgentTokenDataInfo;

/**
 * All members are static, so the class is used without an instance; each agent-data method opens
 * the file with mode 0, which is Context.MODE_PRIVATE, so only this app can read it.
 */
public class AgentAuxSharedPreferences {
    /**
     * Both device keys are written by assignPrimaryInfo and by assignAgentTokenData.
     * AGENT_DEVICE_ID is also the one key that clearSharedPreferencesData puts back after
     * clearing.
     */
    public static final String AGENT_ANDROID_ID = "agentAndroidID";
    public static final String AGENT_DEVICE_ID = "agentDeviceID";
    public static final String AGENT_NAME = "agentName";
    /**
     * DATE, MONTH and YEAR hold the date parts that assignDataToSharedPreferencesAppOnlineDate
     * stores, each as a separate int.
     */
    public static final String DATE = "date";
    public static final String MONTH = "month";
    public static final String FIREBASE_REFRESH_TOKEN = "firebaseRefreshToken";
    /**
     * Shared cache of the agent-data preferences. Each method that opens AgentAuxAgentData
     * overwrites it. Once it is set, getAgentAuxSharedPreferences returns it as is and no longer
     * uses its context argument.
     */
    private static SharedPreferences oSharedPreferences = null;
    public static final String YEAR = "year";
    /**
     * Names a second preferences file, apart from the agent data. Only putBoolean, getBoolean and
     * getSharedPreferences use it, and clearSharedPreferencesData leaves it untouched.
     */
    public static final String PREFS_NAME = "tap_target_prefs";

    /**
     * These are used only as key text through String.valueOf: false gives the key "false" and true
     * gives "true". Changing a value here moves the stored setting to a different key. The
     * showcase flag has a key of its own, so that it does not share the de-tariff flag's.
     */
    public static final boolean IS_FAVOURITE_SELECTED = false;
    public static final boolean IS_DE_TARIFF_DISCOUNT_APPLICABLE = true;
    /**
     * Passed through String.valueOf like the two flags above, which returns this string unchanged,
     * so the stored key text is isShowFavouriteShowcase itself.
     */
    public static final String IS_SHOW_FAVOURITE_SHOWCASE = "isShowFavouriteShowcase";

    /**
     * File name of the main store; every reader and writer below except the three Activity helpers
     * at the end opens this name.
     */
    public static final String AgentAux_AgentData_SHARED_PREFERENCE_NAME = "AgentAuxAgentData";
    /**
     * The two booleans are written by NeedtoSentSavedPolicyData and NeedtoSentSavedFavouriteData;
     * this class only writes them and never reads them.
     */
    public static final String NEED_TO_SENT_POLICYDATA = "sent_SavedPolicy";
    public static final String NEED_TO_SENT_FAVDATA = "sent_SavedFavData";
    public static final String AGENT_EMAIL = "agentEmail";
    public static final String AGENT_MOBILE = "agentMobile";
    public static final String AGENT_DESIGNATION = "agentDesignation";
    public static final String AGENT_COMPANY = "agentCompany";
    public static final String AGENT_GST_NUMBER = "agentGstNumber";
    public static final String AGENT_ADDRESS = "agentAddress";
    public static final String AGENT_CITY = "agentCity";
    public static final String AGENT_STATE = "agentState";
    public static final String AGENT_PIN_CODE = "agentPinCode";
    public static final String IS_EMAIL_VERIFIED = "isEmailVerified";
    /**
     * Private, so only this class names this key: assignAgentProfileData writes it and
     * getAgentAuxSharedPreferencesData reads it back.
     */
    private static final String IS_EMAIL_UNSUBSCRIBE = "isEmailUnsubscribe";
    public static final String IS_SUBSCRIPTION_EXPIRED = "isSubscriptionExpired";
    public static final String IS_SUBSCRIPTION_ACTIVATED = "isSubscriptionActivated";
    /**
     * Int written both by assignAgentProfileData from the registration data and by
     * assignDataToDeviceUsage; the value from the later apply is the one kept.
     */
    public static final String NO_OF_DEVICE_USAGE = "noOfDeviceUsage";
    public static final String SUBSCRIPTION_EXPIRY_DATE = "subscriptionExpiryDate";
    /**
     * Holds Expired, NotExpired or the empty string, as chosen in assignAgentProfileData.
     */
    public static final String SUBSCRIPTION_STATUS = "subscriptionStatus";
    /**
     * Unlike the other skip keys this one holds a String, written by
     * assignDataToSharedPreferencesOnlyForAgentSkip; reading it with getInt would throw
     * ClassCastException.
     */
    public static final String AGENT_STATE_SKIP = "agentStateSkip";
    public static final String AGENT_PROFILE_SKIP = "agentProfileSkip";
    public static final String AGENT_CHANGE_POLICY_SKIP = "agentChangePolicySkip";
    public static final String AGENT_CHANGE_POLICY_INTRO_SKIP = "agentChangePolicyIntroSkip";
    /**
     * Both release-note counters are raised by setSkipCountLimit, by the given amount plus the
     * stored app version code.
     */
    public static final String RELEASE_NOTES_SKIP = "releaseNotesSkip";
    public static final String RELEASE_NOTES_CANCEL = "releaseNotesCancel";
    public static final String APP_VERSION = "appVersion";
    /**
     * Stored as a String; setSkipCountLimit parses it with Integer.parseInt, so it must hold
     * digits or be absent.
     */
    public static final String APP_VERSION_CODE = "appVersionCode";
    public static final String APP_UPDATE_VERSION = "appUpdateVersion";
    public static final String HEALTH_POLICY_INTRO = "healthPolicyIntro";
    /**
     * Int flag, written by assignDataToSharedPreferencesOnlyForIsLogin and by
     * assignAgentProfileData; the stored key text is agentIsSignedOut.
     */
    public static final String IS_LOGIN = "agentIsSignedOut";
    public static final String IS_PAID_USER = "isPaidUser";
    public static final String PROFILE_COMPLETE = "profileComplete";
    public static final String IS_RESET_BUTTON_LOADING = "isResetButtonLoading";
    /**
     * Int counters for feature-info prompts. assignDataToSharedPreferencesOnlyForFeatureInfoSkip
     * adds to whichever of these keys it is given, and a key that was never written reads as 0.
     */
    public static final String SAVED_POLICY_FEATURE_INFO_SKIP_COUNT = "savedPolicyFeatureInfoSkipCount";
    public static final String SAVED_QUOTATION_FEATURE_INFO_SKIP_COUNT = "savedQuotationFeatureInfoSkipCount";
    public static final String MOTOR_CALCULATOR_FEATURE_INFO_SKIP_COUNT = "motorCalculatorFeatureInfoSkipCount";
    public static final String HEALTH_CALCULATOR_FEATURE_INFO_SKIP_COUNT = "healthCalculatorFeatureInfoSkipCount";
    public static final String PA_CALCULATOR_FEATURE_INFO_SKIP_COUNT = "paCalculatorFeatureInfoSkipCount";
    public static final String SH_CALCULATOR_FEATURE_INFO_SKIP_COUNT = "shCalculatorFeatureInfoSkipCount";
    public static final String FIRE_CALCULATOR_FEATURE_INFO_SKIP_COUNT = "fireCalculatorFeatureInfoSkipCount";
    public static final String MOTOR_SUMMARY_FEATURE_INFO_SKIP_COUNT = "motorSummaryFeatureInfoSkipCount";
    public static final String HEALTH_SUMMARY_FEATURE_INFO_SKIP_COUNT = "healthSummaryFeatureInfoSkipCount";
    public static final String PA_SUMMARY_FEATURE_INFO_SKIP_COUNT = "paSummaryFeatureInfoSkipCount";
    public static final String SH_SUMMARY_FEATURE_INFO_SKIP_COUNT = "shSummaryFeatureInfoSkipCount";
    public static final String FIRE_SUMMARY_FEATURE_INFO_SKIP_COUNT = "fireSummaryFeatureInfoSkipCount";
    public static final String HEALTH_POLICY_LIST_FEATURE_INFO_SKIP_COUNT = "healthPolicyListFeatureInfoSkipCount";
    public static final String PURCHASE_FEATURE_INFO_SKIP_COUNT = "purchaseFeatureInfoSkipCount";
    public static final String DASHBOARD_INFO_SKIP_COUNT = "dashboardFeatureInfoSkipCount";
    public static final String AS_POLICY_LIST_FEATURE_INFO_SKIP_COUNT = "asPolicyListFeatureInfoSkipCount";
    public static final String AS_CALCULATOR_FEATURE_INFO_SKIP_COUNT = "asCalculatorFeatureInfoSkipCount";
    public static final String AS_SUMMARY_FEATURE_INFO_SKIP_COUNT = "asSummaryFeatureInfoSkipCount";
    public static final String SETTINGS_FEATURE_INFO_SKIP_COUNT = "settingsFeatureInfoSkipCount";
    public static final String PROFILE_FEATURE_INFO_SKIP_COUNT = "profileFeatureInfoSkipCount";
    public static final String SH_POLICY_LIST_FEATURE_INFO_SKIP_COUNT = "shPolicyListFeatureInfoSkipCount";

    /**
     * Writes the profile first and then the token data, using two editors and two apply calls, so
     * the two groups are not committed as one unit. Both singletons must be filled before this
     * call.
     */
    public static void assignDataToSharedPreferencesAgentData(Context context) {
        assignAgentProfileData(context);
        assignAgentTokenData(context);
    }

    /**
     * Stores the raw string and keeps no count, unlike the int skip setters below.
     */
    public static void assignDataToSharedPreferencesOnlyForAgentSkip(Context context, String data) {
        oSharedPreferences = context.getSharedPreferences(AgentAux_AgentData_SHARED_PREFERENCE_NAME, 0);
        SharedPreferences.Editor agentEditor = oSharedPreferences.edit();
        agentEditor.putString(AGENT_STATE_SKIP, data);
        agentEditor.apply();
    }

    /**
     * Writes only the Firebase token key. assignAgentTokenData writes the same key from
     * AgentTokenDataInfo, and the later apply decides which value stays.
     */
    public static void assignDataToSharedPreferencesOnlyForFirebaseToken(Context context, String firebaseToken) {
        oSharedPreferences = context.getSharedPreferences(AgentAux_AgentData_SHARED_PREFERENCE_NAME, 0);
        SharedPreferences.Editor agentEditor = oSharedPreferences.edit();
        agentEditor.putString(FIREBASE_REFRESH_TOKEN, firebaseToken);
        agentEditor.apply();
    }

    /**
     * The count that is read and written is the one under key. Example: stored 2 and value 1 leave
     * 3 under key.
     */
    public static void assignDataToSharedPreferencesOnlyForFeatureInfoSkip(Context context, int value, String keyValue, String key) {
        setNotificationSkipCountLimit(context, value, keyValue, key);
    }

    /**
     * Overwrites the same int that assignAgentProfileData sets from the registration data.
     */
    public static void assignDataToSharedPreferencesOnlyForIsLogin(Context context, int isLogin) {
        oSharedPreferences = context.getSharedPreferences(AgentAux_AgentData_SHARED_PREFERENCE_NAME, 0);
        SharedPreferences.Editor agentEditor = oSharedPreferences.edit();
        agentEditor.putInt(IS_LOGIN, isLogin);
        agentEditor.apply();
    }

    /**
     * Example: stored count 0, appVersionCode "12" and value 1 give 13. A second identical call
     * gives 13 + 12 + 1 = 26, because the version code is added on every call.
     */
    public static void assignDataToSharedPreferencesOnlyForReleaseNotesSkip(Context context, int value) {
        setSkipCountLimit(context, value, RELEASE_NOTES_SKIP, RELEASE_NOTES_SKIP);
    }

    public static void assignDataToSharedPreferencesOnlyForReleaseNotesCancel(Context context, int value) {
        setSkipCountLimit(context, value, RELEASE_NOTES_CANCEL, RELEASE_NOTES_CANCEL);
    }

    /**
     * Each of these three setters passes a keyValue that makes setSkipCountLimit read the same key
     * it then writes, so the stored count grows by value alone.
     */
    public static void assignDataToSharedPreferencesOnlyForChangePolicyIntroSkip(Context context, int value) {
        setSkipCountLimit(context, value, "changePolicy", AGENT_CHANGE_POLICY_INTRO_SKIP);
    }

    public static void assignDataToSharedPreferencesOnlyForChangePolicy2Skip(Context context, int value) {
        setSkipCountLimit(context, value, "changePolicy2", AGENT_CHANGE_POLICY_SKIP);
    }

    public static void assignDataToSharedPreferencesOnlyForAgentProfileSkip(Context context, int value) {
        setSkipCountLimit(context, value, "profile", AGENT_PROFILE_SKIP);
    }

    /**
     * Stores the intro marker as a String under HEALTH_POLICY_INTRO.
     */
    public static void assignDataToShredPreferencesHealthPolicyIntro(Context context, String data) {
        oSharedPreferences = context.getSharedPreferences(AgentAux_AgentData_SHARED_PREFERENCE_NAME, 0);
        SharedPreferences.Editor agentEditor = oSharedPreferences.edit();
        agentEditor.putString(HEALTH_POLICY_INTRO, data);
        agentEditor.apply();
    }

    public static void assignDataToSharedPreferencesOnlyForIsResetButtonApplicable(Context context, boolean value) {
        oSharedPreferences = context.getSharedPreferences(AgentAux_AgentData_SHARED_PREFERENCE_NAME, 0);
        SharedPreferences.Editor agentEditor = oSharedPreferences.edit();
        agentEditor.putBoolean(IS_RESET_BUTTON_LOADING, value);
        agentEditor.apply();
    }

    public static void assignDataToSharedPreferencesOnlyForIsFavouritesApplicable(Context context, boolean value) {
        oSharedPreferences = context.getSharedPreferences(AgentAux_AgentData_SHARED_PREFERENCE_NAME, 0);
        SharedPreferences.Editor agentEditor = oSharedPreferences.edit();
        agentEditor.putBoolean(String.valueOf(IS_FAVOURITE_SELECTED), value);
        agentEditor.apply();
    }

    /**
     * Uses the literal key isFirstTime, which has no constant in this class, so readers must spell
     * it the same way.
     */
    public static void assignFirstTimeIntoapp(Context context, boolean value) {
        oSharedPreferences = context.getSharedPreferences(AgentAux_AgentData_SHARED_PREFERENCE_NAME, 0);
        SharedPreferences.Editor agentEditor = oSharedPreferences.edit();
        agentEditor.putBoolean("isFirstTime", value);
        agentEditor.apply();
    }

    public static void assignDataToSharedPreferencesAppUpdateVersion(Context context, String data) {
        oSharedPreferences = context.getSharedPreferences(AgentAux_AgentData_SHARED_PREFERENCE_NAME, 0);
        SharedPreferences.Editor agentEditor = oSharedPreferences.edit();
        agentEditor.putString(APP_UPDATE_VERSION, data);
        agentEditor.apply();
    }

    /**
     * Stores the three date parts as separate ints. The literals month and year equal the MONTH
     * and YEAR constants, so readers may use either.
     */
    public static void assignDataToSharedPreferencesAppOnlineDate(Context context, int day, int month, int year) {
        oSharedPreferences = context.getSharedPreferences(AgentAux_AgentData_SHARED_PREFERENCE_NAME, 0);
        SharedPreferences.Editor agentEditor = oSharedPreferences.edit();
        agentEditor.putInt(DATE, day);
        agentEditor.putInt("month", month);
        agentEditor.putInt("year", year);
        agentEditor.apply();
    }

    public static void assignDataToSharedPreferencesOnlyForIsDeTariffDiscountViewApplicable(Context context, boolean value) {
        oSharedPreferences = context.getSharedPreferences(AgentAux_AgentData_SHARED_PREFERENCE_NAME, 0);
        SharedPreferences.Editor agentEditor = oSharedPreferences.edit();
        agentEditor.putBoolean(String.valueOf(IS_DE_TARIFF_DISCOUNT_APPLICABLE), value);
        agentEditor.apply();
    }

    public static void assignDataToSharedPreferencesOnlyForFavouriteShowcase(Context context, boolean value) {
        oSharedPreferences = context.getSharedPreferences(AgentAux_AgentData_SHARED_PREFERENCE_NAME, 0);
        SharedPreferences.Editor agentEditor = oSharedPreferences.edit();
        agentEditor.putBoolean(String.valueOf(IS_SHOW_FAVOURITE_SHOWCASE), value);
        agentEditor.apply();
    }

    public static void assignDataToSharedPreferencesOnlyForName(Context context, String agentName) {
        oSharedPreferences = context.getSharedPreferences(AgentAux_AgentData_SHARED_PREFERENCE_NAME, 0);
        SharedPreferences.Editor agentEditor = oSharedPreferences.edit();
        agentEditor.putString(AGENT_NAME, agentName);
        agentEditor.apply();
    }

    /**
     * Writes the same version and device keys as assignAgentTokenData; whichever applies later
     * wins.
     */
    public static void assignPrimaryInfo(Context context, String androidId, String deviceId, String version, String version_code) {
        oSharedPreferences = context.getSharedPreferences(AgentAux_AgentData_SHARED_PREFERENCE_NAME, 0);
        SharedPreferences.Editor agentEditor = oSharedPreferences.edit();
        agentEditor.putString(APP_VERSION, version);
        agentEditor.putString(APP_VERSION_CODE, version_code);
        agentEditor.putString(AGENT_ANDROID_ID, androidId);
        agentEditor.putString(AGENT_DEVICE_ID, deviceId);
        agentEditor.apply();
    }

    /**
     * The key is the text of the string resource service_tax, so a reader must look it up the same
     * way. A null serviceTax throws NullPointerException when it is unboxed for putFloat.
     */
    public static void assignDataToSharedPreferencesOnlyForServiceTax(Context context, Float serviceTax) {
        oSharedPreferences = context.getSharedPreferences(AgentAux_AgentData_SHARED_PREFERENCE_NAME, 0);
        SharedPreferences.Editor agentEditor = oSharedPreferences.edit();
        agentEditor.putFloat(context.getResources().getString(R.string.service_tax), serviceTax);
        agentEditor.apply();
    }

    /**
     * Stores the count under NO_OF_DEVICE_USAGE, the same key that assignAgentProfileData writes.
     */
    public static void assignDataToDeviceUsage(Context context, int noOfDeviceUsage) {
        oSharedPreferences = context.getSharedPreferences(AgentAux_AgentData_SHARED_PREFERENCE_NAME, 0);
        SharedPreferences.Editor agentEditor = oSharedPreferences.edit();
        agentEditor.putInt(NO_OF_DEVICE_USAGE, noOfDeviceUsage);
        agentEditor.apply();
    }

    /**
     * Called only from assignDataToSharedPreferencesAgentData. Each value comes from the
     * AgentTokenDataInfo singleton. The literal keys appVersion and appVersionCode equal
     * APP_VERSION and APP_VERSION_CODE, which setSkipCountLimit reads.
     */
    private static void assignAgentTokenData(Context context) {
        oSharedPreferences = context.getSharedPreferences(AgentAux_AgentData_SHARED_PREFERENCE_NAME, 0);
        SharedPreferences.Editor agentEditor = oSharedPreferences.edit();
        agentEditor.putString(AGENT_DEVICE_ID, AgentTokenDataInfo.getInstance().getAgentDeviceID());
        agentEditor.putString(AGENT_ANDROID_ID, AgentTokenDataInfo.getInstance().getAgentAndroidID());
        agentEditor.putString(FIREBASE_REFRESH_TOKEN, AgentTokenDataInfo.getInstance().getAgentFirebaseToken());
        agentEditor.putString("appVersion", AgentTokenDataInfo.getInstance().getAgentAppVersion());
        agentEditor.putString("appVersionCode", AgentTokenDataInfo.getInstance().getAgentAppVersionCode());
        agentEditor.apply();
    }

    /**
     * Copies the AgentRegistrationDataInfo singleton into the store through one editor. Besides
     * copying, it derives the subscription status and the profile-complete flag.
     */
    public static void assignAgentProfileData(Context context) {
        oSharedPreferences = context.getSharedPreferences(AgentAux_AgentData_SHARED_PREFERENCE_NAME, 0);
        SharedPreferences.Editor agentEditor = oSharedPreferences.edit();
        agentEditor.putString(AGENT_NAME, AgentRegistrationDataInfo.getInstance().getAgentName());
        agentEditor.putString(AGENT_EMAIL, AgentRegistrationDataInfo.getInstance().getAgentEmailId());
        agentEditor.putString(AGENT_MOBILE, AgentRegistrationDataInfo.getInstance().getAgentMobileNo());
        agentEditor.putString(AGENT_DESIGNATION, AgentRegistrationDataInfo.getInstance().getAgentDesignation());
        agentEditor.putString(AGENT_COMPANY, AgentRegistrationDataInfo.getInstance().getAgentCompany());
        agentEditor.putString(AGENT_ADDRESS, AgentRegistrationDataInfo.getInstance().getAgentAddress());
        agentEditor.putString(AGENT_CITY, AgentRegistrationDataInfo.getInstance().getAgentCity());
        agentEditor.putString(AGENT_STATE, AgentRegistrationDataInfo.getInstance().getAgentState());
        agentEditor.putString(AGENT_PIN_CODE, AgentRegistrationDataInfo.getInstance().getAgentPinCode());
        agentEditor.putString(AGENT_GST_NUMBER, AgentRegistrationDataInfo.getInstance().getAgentGstNumber());
        agentEditor.putInt(IS_LOGIN, AgentRegistrationDataInfo.getInstance().getIsLoggedIn());
        agentEditor.putInt(IS_PAID_USER, AgentRegistrationDataInfo.getInstance().getIsPaidUser());
        agentEditor.putBoolean(IS_EMAIL_VERIFIED, AgentRegistrationDataInfo.getInstance().isEmailVerified());
        agentEditor.putString(SUBSCRIPTION_EXPIRY_DATE, AgentRegistrationDataInfo.getInstance().getAgentExpiryDate());
        // Both subscription booleans start from whether the expired flag is 1. A later put of the
        // same key in this editor replaces the earlier one.
        agentEditor.putBoolean(IS_SUBSCRIPTION_EXPIRED, AgentRegistrationDataInfo.getInstance().getIsSubscriptionExpired() == 1);
        agentEditor.putBoolean(IS_SUBSCRIPTION_ACTIVATED, AgentRegistrationDataInfo.getInstance().getIsSubscriptionExpired() == 1);
        boolean emailUnsubscribe = AgentRegistrationDataInfo.getInstance().isEmailUnsubscribe();
        agentEditor.putBoolean(IS_EMAIL_UNSUBSCRIBE , emailUnsubscribe);
        // Status choice: flag 1 with a negative result from getDiffBetweenDate for the expiry date
        // gives Expired, and flag 1 with 0 or more gives NotExpired; any other flag gives the
        // empty string. Example: flag 1 and a difference of -3 give Expired.
        if (AgentRegistrationDataInfo.getInstance().getIsSubscriptionExpired() == 1) {
            if (AgentAuxUtils.getDiffBetweenDate(AgentRegistrationDataInfo.getInstance().getAgentExpiryDate()) < 0) {
                agentEditor.putBoolean(IS_SUBSCRIPTION_EXPIRED, true);
                agentEditor.putString(SUBSCRIPTION_STATUS, "Expired");
            } else {
                agentEditor.putString(SUBSCRIPTION_STATUS, "NotExpired");
            }
        } else {
            agentEditor.putString(SUBSCRIPTION_STATUS, "");
        }
        agentEditor.putInt(NO_OF_DEVICE_USAGE, AgentRegistrationDataInfo.getInstance().getNoOfDeviceUsage());
        // The live version name from the registration data goes to the same key that
        // assignDataToSharedPreferencesAppUpdateVersion writes.
        agentEditor.putString(APP_UPDATE_VERSION, AgentRegistrationDataInfo.getInstance().getAppLiveVersionName());
        // The profile counts as complete only when every required field is filled in
        agentEditor.putBoolean(PROFILE_COMPLETE, !AgentRegistrationDataInfo.getInstance().getAgentName().equalsIgnoreCase("") && !AgentRegistrationDataInfo.getInstance().getAgentEmailId().equalsIgnoreCase("") && !AgentRegistrationDataInfo.getInstance().getAgentDesignation().equalsIgnoreCase("") && !AgentRegistrationDataInfo.getInstance().getAgentAddress().equalsIgnoreCase("") && !AgentRegistrationDataInfo.getInstance().getAgentCity().equalsIgnoreCase("") && !AgentRegistrationDataInfo.getInstance().getAgentState().equalsIgnoreCase("") && !AgentRegistrationDataInfo.getInstance().getAgentPinCode().equalsIgnoreCase(""));
        // Nothing from this method is stored until this apply. If any getter or call above throws,
        // such as equalsIgnoreCase on a null field, no key is changed.
        agentEditor.apply();
    }

    /**
     * Reads back only the profile strings and the two email flags into a fresh AgentInfo. A key
     * that was never written gives null for strings and false for flags, so callers must allow for
     * nulls.
     */
    public static AgentInfo getAgentAuxSharedPreferencesData(Context context) {
        oSharedPreferences = context.getSharedPreferences(AgentAux_AgentData_SHARED_PREFERENCE_NAME, 0);
        AgentInfo agentInfo = new AgentInfo();
        agentInfo.setAgentName(oSharedPreferences.getString(AGENT_NAME, null));
        agentInfo.setAgentEmailId(oSharedPreferences.getString(AGENT_EMAIL, null));
        agentInfo.setAgentMobileNo(oSharedPreferences.getString(AGENT_MOBILE, null));
        agentInfo.setAgentDesignation(oSharedPreferences.getString(AGENT_DESIGNATION, null));
        agentInfo.setAgentCompany(oSharedPreferences.getString(AGENT_COMPANY, null));
        agentInfo.setAgentAddress(oSharedPreferences.getString(AGENT_ADDRESS, null));
        agentInfo.setAgentCity(oSharedPreferences.getString(AGENT_CITY, null));
        agentInfo.setAgentState(oSharedPreferences.getString(AGENT_STATE, null));
        agentInfo.setAgentPinCode(oSharedPreferences.getString(AGENT_PIN_CODE, null));
        agentInfo.setAgentGstNumber(oSharedPreferences.getString(AGENT_GST_NUMBER, null));
        agentInfo.setEmailVerified(oSharedPreferences.getBoolean(IS_EMAIL_VERIFIED, false));
        agentInfo.setEmailUnsubscribe(oSharedPreferences.getBoolean(IS_EMAIL_UNSUBSCRIBE, false));
        return agentInfo;
    }

    /**
     * Opens the file only when no method has cached it yet; otherwise it returns the cached
     * instance without using context. The counter setters call it right after assigning the field,
     * so they read the same file they write.
     */
    public static SharedPreferences getAgentAuxSharedPreferences(Context context) {
        if (oSharedPreferences == null) {
            oSharedPreferences = context.getSharedPreferences(AgentAux_AgentData_SHARED_PREFERENCE_NAME, 0);
        }
        return oSharedPreferences;
    }

    /**
     * Editor.clear runs before the puts of the same editor whatever the call order, so the device
     * ID from AgentInfo is the only key left afterwards.
     */
    public static void clearSharedPreferencesData(Context context) {
        oSharedPreferences = context.getSharedPreferences(AgentAux_AgentData_SHARED_PREFERENCE_NAME, 0);
        SharedPreferences.Editor agentEditor = oSharedPreferences.edit();
        agentEditor.clear();
        agentEditor.putString(AGENT_DEVICE_ID, AgentInfo.getInstance().getAgentDeviceID());
        agentEditor.apply();
    }

    /**
     * Sets the favourites flag under NEED_TO_SENT_FAVDATA.
     */
    public static void NeedtoSentSavedFavouriteData(Context context, boolean valueBoolean) {
        oSharedPreferences = context.getSharedPreferences(AgentAux_AgentData_SHARED_PREFERENCE_NAME, 0);
        SharedPreferences.Editor agentEditor = oSharedPreferences.edit();
        agentEditor.putBoolean(NEED_TO_SENT_FAVDATA, valueBoolean);
        agentEditor.apply();
    }

    /**
     * Sets the policy flag under NEED_TO_SENT_POLICYDATA.
     */
    public static void NeedtoSentSavedPolicyData(Context context, boolean valueBoolean) {
        oSharedPreferences = context.getSharedPreferences(AgentAux_AgentData_SHARED_PREFERENCE_NAME, 0);
        SharedPreferences.Editor agentEditor = oSharedPreferences.edit();
        agentEditor.putBoolean(NEED_TO_SENT_POLICYDATA, valueBoolean);
        agentEditor.apply();
    }

    /**
     * A key that was never written starts at 0. The sum is built on the count as it was before
     * this editor's apply.
     */
    private static void setNotificationSkipCountLimit(Context context, int value, String keyValue, String key) {
        oSharedPreferences = context.getSharedPreferences(AgentAux_AgentData_SHARED_PREFERENCE_NAME, 0);
        SharedPreferences.Editor agentEditor = oSharedPreferences.edit();
        int skipValue = getAgentAuxSharedPreferences(context).getInt(key, 0);
        agentEditor.putInt(key, skipValue + value);
        agentEditor.apply();
    }

    private static void setSkipCountLimit(Context context, int value, String keyValue, String key) {
        oSharedPreferences = context.getSharedPreferences(AgentAux_AgentData_SHARED_PREFERENCE_NAME, 0);
        SharedPreferences.Editor agentEditor = oSharedPreferences.edit();
        int skipValue = 0;
        // keyValue chooses which stored count is read and key chooses where the sum goes; the
        // callers above pass matching pairs. A keyValue not listed, such as profile, reads
        // AGENT_PROFILE_SKIP.
        switch (keyValue) {
            case "changePolicy":
                skipValue = getAgentAuxSharedPreferences(context).getInt(AGENT_CHANGE_POLICY_INTRO_SKIP, 0);
                break;
            case "changePolicy2":
                skipValue = getAgentAuxSharedPreferences(context).getInt(AGENT_CHANGE_POLICY_SKIP, 0);
                break;
            case RELEASE_NOTES_CANCEL:
                // Adds the stored version code to the count, with an absent key counting as 0.
                // Integer.parseInt throws NumberFormatException if appVersionCode holds anything
                // but an integer.
                skipValue = getAgentAuxSharedPreferences(context).getInt(RELEASE_NOTES_CANCEL, 0) + Integer.parseInt(getAgentAuxSharedPreferences(context).getString("appVersionCode", "0"));
                break;
            case RELEASE_NOTES_SKIP:
                skipValue = getAgentAuxSharedPreferences(context).getInt(RELEASE_NOTES_SKIP, 0) + Integer.parseInt(getAgentAuxSharedPreferences(context).getString("appVersionCode", "0"));
                break;
            default:
                skipValue = getAgentAuxSharedPreferences(context).getInt(AGENT_PROFILE_SKIP, 0);
                break;
        }
        // Read-modify-write: a profile count of 2 and value 1 store 3 under key.
        agentEditor.putInt(key, skipValue + value);
        agentEditor.apply();
    }

    /**
     * Always stores true; these helpers offer no way to set the flag back to false.
     */
    public static void putBoolean(Activity activity, String key) {
        getSharedPreferences(activity).edit().putBoolean(key, true).apply();
    }

    /**
     * A key that was never set reads false, so each flag turns on once and stays on.
     */
    public static boolean getBoolean(Activity activity, String key) {
        return getSharedPreferences(activity).getBoolean(key, false);
    }

    /**
     * Opens tap_target_prefs in mode 0 through the Activity; nothing is cached.
     */
    public static SharedPreferences getSharedPreferences(Activity activity) {
        return activity.getSharedPreferences(PREFS_NAME, 0);
    }
}
