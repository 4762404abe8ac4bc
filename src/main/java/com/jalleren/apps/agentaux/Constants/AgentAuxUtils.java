/*
 * Holds app-wide settings and static helpers that callers reach through the class name: the API
 * root, database file names, request codes, limits, view tags and notification channel strings,
 * plus helpers for currency symbols, form validation, date conversion, currency formatting,
 * stripping symbols from displayed amounts, and date arithmetic. The two date converters are
 * inverses, switching between year-month-day storage form and day-MON-year display form, and
 * getNextOneYearDate chains through both of them. The validation helpers delegate each check to
 * Validation and put an error on every failing field instead of stopping at the first one. Most
 * fields are public static and not final, so any caller can reassign them for the whole process.
 */
package com.jalleren.apps.agentaux.Constants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Helper.Validation;
import com.jalleren.apps.agentaux.R;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Every member is static and the class keeps no per-instance state, so callers use it without
 * creating an object.
 */
public class AgentAuxUtils {
    /*API Base URL*/
    public static final String ROOT_URL = System.getProperty("agentaux.root.url", "https://api.app-service.example/");

    /*Database Versioning*/
    public static final int DATABASE_VERSION = 522;

    /*Service Tax Amount*/
    public static String serviceTax = " 18";

    /*Currency Type*/
    public static String addMsgMinus = " ( - ) ";
    /**
     * The plus and minus markers wrap a sign in padded parentheses; getStringOnly and
     * getValueFromDoubleFormatString strip the sign and parentheses again, so text built with
     * these markers reduces back to words or digits.
     */
    public static String addMsgPlus = " ( + ) ";
    /**
     * The currency symbols carry a space on each side, and CurrencyFormatString returns one of
     * them; of the three, only the rupee sign is removed by the stripping helpers further down.
     */
    public static String addRupee = " \u20B9 ";
    public static String addDollar = " $ ";
    public static String addEuro = " \u20AC ";
    public static String addPercentage = " % ";
    public static String addMille = " (per mille)";

    /*URL's*/
    public static String PaymentHelpUrl = "https://www.app-service.example/paymenthelp.html";
    public static String PrivacyPolicyUrl = "https://www.app-service.example/privacy.html";
    public static String TermsConditionsUrl = "https://www.app-service.example/terms.html";
    public static String RefundPolicyUrl = "https://www.app-service.example/refund-cancellation-policy.html";
    public static String WhatsAppUrl = "https://wa.me/910000000000";
    public static String FacebookUrl = "https://www.facebook.com/app-service-page/";
    public static String canwinUrl = "https://vendor-site.example/";
    public static String agentAUXUrl = "https://www.app-service.example";

    /*Testing when the API base URL is not the live one*/
    public static boolean isTesting = !ROOT_URL.equals("https://api.app-service.example/") && !ROOT_URL.equals("http://api.app-service.example/");
    /**
     * Unlike isTesting, this flag is not derived from ROOT_URL; it starts false and changes only
     * if a caller assigns it.
     */
    public static boolean isDevelopment = false;
    /*Database file names*/
    public static final String USER_DATABASE_NAME = "DATUMV2.db";
    public static final String REGISTRATION_DATABASE_NAME = "RV2.db";
    public static final String COMPANY_DATABASE_NAME = "NICV2.db";

    public static final String MOTOR_DATABASE_NAME = "Motor.db";
    public static final String MOTOR_POLICY_DETAILS_DATABASE_NAME = "MotorPolicyDetails.db";
    public static final String MOTOR_DATUM_DATABASE_NAME = "MotorDatum.db";

    public static final String PERSONAL_ACCIDENT_DATABASE_NAME = "PersonalAccident.db";
    public static final String PA_POLICY_DETAILS_DATABASE_NAME = "PAPolicyDetails.db";
    public static final String PA_DATUM_DATABASE_NAME = "PADatum.db";
    public static final String FIRE_DATABASE_NAME = "Fire.db";
    public static final String FIRE_POLICY_DETAILS_DATABASE_NAME="FirePolicyDetails.db";
    public static final String FIRE_DATUM_DATABASE_NAME = "FireDatum.db";

    public static final String AROGYA_SANJEEVANI_DATABASE_NAME = "ArogyaSanjeevani.db";
    public static final String AROGYA_SANJEEVANI_POLICY_DETAILS_DATABASE_NAME = "ArogyaSanjeevaniPolicyDetails.db";

    public static final String STANDARD_HEALTH_POLICY_DATABASE_NAME = "StandardHealthPolicy.db";
    public static final String STANDARD_HEALTH_POLICY_DETAILS_DATABASE_NAME="StandardHealthPolicyDetails.db";

    public static final String POLICY_DETAILS_DATABASE_NAME = "PolicyDetails.db";

    public static final String APP_USAGE_DATABASE_NAME = "RV3.db";
    /*End========================================================================================*/


    /*Profile Image*/
    public static String profileImageName = "agentProfileImage.jpg";
    public static String profileTempFileName = "agentProfileTemp.jpg";
    /*================================================================================*/

    /*Permission Response Code*/
    public static int READ_PERMISSION_RESPONSE_CODE = 202;
    /**
     * The permission and crop request codes 202, 203, 204, 205 and 101 are all distinct, so a
     * result handler can tell them apart by value alone.
     */
    public static int WRITE_PERMISSION_RESPONSE_CODE = 203;
    public static int READ_PHONE_STATE_RESPONSE_CODE = 204;
    public static int IMAGE_CROP_RESPONSE_CODE = 101;
    public static int NOTIFICATION_PERMISSION_RESPONSE_CODE = 205;
    /*End=============================================================================================*/

    /*Activity Result Code*/
    public static int ACTIVITY_RESULT_CODE = 1;
    /*End============================================================================================*/

    /*Document Pick Response*/
    public static int PICK_DOCUMENT_REQUEST = 26;
    /*End====================================================================================*/

    /*Gallery and Camera Response Code*/
    public static int GALLERY_PICK_RESPONSE_CODE = 603;
    /**
     * The camera code of 100 differs from the crop code of 101 and the gallery code of 603, so one
     * activity can dispatch results from all three.
     */
    public static int CAMERA_REQUEST_CODE = 100;
    /*Gallery and Camera Response Code*/

    /*Auto Logout if app is offline*/
    public static int AUTO_LAGOUT_OFFLINE_DAY_LIMIT = 30;
    /*End====================================================*/

    /*Day limit for newly added in Policy*/
    public static int NEWLY_ADDED_DAY_LIMIT = 30;
    /*End=================================================*/

    /*App minimum storage limit*/
    public static int APP_MINIMUM_STORAGE_LIMIT = 100;
    /*End=================================================*/

    /*Insurance Type ID*/
    public static int ASInsuranceTypeID = 100;
    /**
     * The standard products use IDs 100 and 200, which stay clear of the 1 to 4 range used for
     * health, motor, fire and personal accident.
     */
    public static int SHInsuranceTypeID = 200;
    public static int HealthInsuranceTypeID = 1;/*Health*/
    public static int MotorInsuranceTypeID = 2;/*Motor*/
    public static int FireInsuranceTypeID = 3;
    public static int PAInsuranceTypeID = 4;/*Personal Accident*/
    /*End================================================================================*/

    /*Fav Policy Max Limit*/
    public static int fav_standard_Policy_MaxLimit = 5;
    public static int fav_Policy_MaxLimit = 20;
    /*End============================================*/

    /*Premium Type ID in Health Insurance*/
    public static int HealthIndividualpremiumTypeID = 1;
    /**
     * These premium type IDs apply only within health insurance, so they can share values with the
     * insurance type IDs above.
     */
    public static int HealthFloaterpremiumTypeID = 2;
    /*Eng=============================================*/

    /*Max Files*/
    public static int MaxFileCount = 5;
    /*End========================================*/

    /*Fav Companies Max Limit*/
    public static int fav_companies_MaxLimit = 10;
    /*End==========================================*/

    /*Offset Showcase Radius and Padding value*/
    public static int showcaseRadiusValue = 70;
    /*End=====================================================*/

    /*Tag For Drop Down*/
    public static String coverViewTagForDropDown = "txtInLt";
    /*End==================*/

    /*Tag For Radio Box*/
    public static String coverViewTagForRadioBox = "radioBtn";
    /*End==================*/

    /*All Payment Gateways*/
    public static String[] paymentGateways = new String[]{
            "google_play_subs", "google_play_otp", "paytm_business", "instamojo", "razor_pay", "pay_u_money"
    };
    /*End===================*/

    /*Notification For Expiration*/
    public static String InAppNotificationChannelID = "InAppNotification001";
    /**
     * On Android, a notification channel is keyed by its ID, so changing
     * InAppNotificationChannelID creates a new channel rather than renaming the existing one.
     */
    public static String InAppNotificationChannelName = "InAppNotification";
    public static String InAppNotificationChannelDescription = "agentAUX Insurance Premium Calculator Subscription Expiration Notification";
    public static String ExpiryNotificationWorkName = "SubscriptionExpirationNotification";
    public static String notificationGroupName = "InAPPSubscriptionExpiration";
    /*End===================================================*/

    /*For Payment Started Code*/
    public static int paymentStartCode = 10001;
    /*End=========================*/

    /*For Currency Symbol Change*/
    public static String CurrencyFormatString(String currencyType){
        // Matching ignores case, and any code other than INR or USD, including an empty string,
        // falls through to the euro symbol. A null currencyType throws NullPointerException at
        // equalsIgnoreCase.
        String initialText = "";
        if(currencyType.equalsIgnoreCase("INR")){
            initialText = AgentAuxUtils.addRupee;
        }else if(currencyType.equalsIgnoreCase("USD")){
            initialText = AgentAuxUtils.addDollar;
        }else{
            initialText = AgentAuxUtils.addEuro;
        }
        return initialText;
    }
    /*End========================*/

    /***
     * Proposer Name Validation Handling
     */
    public static boolean NameValidation(LinearLayout pairLayout, Context mContext){
        // Checks every child row without stopping at the first failure, so each invalid row shows
        // its own error. Each child must contain a view with the proposerName ID; otherwise
        // findViewById returns null and getText throws.
        boolean ValidFlag = true;
        int childCount = pairLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = pairLayout.getChildAt(i);
            EditText proposerName = view.findViewById(R.id.proposerName);
            boolean nameFlag = true;
            if (!Validation.AgentNameVerifyValidation(proposerName.getText().toString().trim())) {
                proposerName.setError(mContext.getResources().getString(R.string.name_should_be_characters));
                nameFlag = false;
            }
            if (!nameFlag) {
                ValidFlag = false;
            }
        }
        return ValidFlag;
    }
    /*End=====================================*/


    public static String convertDatabaseDateFormatIntoUIDateFormat(String databaseDate){
        // Expects year-month-day, optionally followed by a space and a time. Splitting on a hyphen
        // or space puts year, month and day in slots 0 to 2 and ignores the rest, so a month field
        // of 03 becomes MAR and the output is day-MAR-year. An empty string returns an empty
        // string, and input with fewer than three parts throws ArrayIndexOutOfBoundsException.
        String dD ="";
        if(!databaseDate.equalsIgnoreCase("")){
            String[] dbDateFormat = databaseDate.split("[- ]");
            String day = dbDateFormat[2];
            String year = dbDateFormat[0];
            String month = dbDateFormat[1];
            String monthName = "";
            // Only two-digit months from 01 to 12 match. A month written as 3 matches no case and
            // leaves monthName empty, so the output becomes day--year.
            switch (month) {
                case "01":
                    monthName = "JAN";
                    break;
                case "02":
                    monthName = "FEB";
                    break;
                case "03":
                    monthName = "MAR";
                    break;
                case "04":
                    monthName = "APR";
                    break;
                case "05":
                    monthName = "MAY";
                    break;
                case "06":
                    monthName = "JUN";
                    break;
                case "07":
                    monthName = "JUL";
                    break;
                case "08":
                    monthName = "AUG";
                    break;
                case "09":
                    monthName = "SEP";
                    break;
                case "10":
                    monthName = "OCT";
                    break;
                case "11":
                    monthName = "NOV";
                    break;
                case "12":
                    monthName = "DEC";
                    break;
            }
            dD = day+"-"+monthName+"-"+year;
        }
        return dD;
    }

    /**
     * Reverses the conversion above: it reads day-MON-year and returns year-MM-day, the pattern
     * that getDiffBetweenDate and getNextOneYearDate parse. The switch is case-sensitive, so Mar
     * instead of MAR leaves the month empty. The day is copied as written, so a one-digit day
     * stays one digit.
     */
    public static String convertUIDateFormatIntoDatabaseDateFormat(String uiDate){
        String dD ="";
        if(!uiDate.equalsIgnoreCase("")){
            String[] UIDateFormat = uiDate.split("[- ]");
            String day = UIDateFormat[0];
            String year = UIDateFormat[2];
            String month = UIDateFormat[1];
            String monthName = "";
            switch (month) {
                case "JAN":
                    monthName = "01";
                    break;
                case "FEB":
                    monthName = "02";
                    break;
                case "MAR":
                    monthName = "03";
                    break;
                case "APR":
                    monthName = "04";
                    break;
                case "MAY":
                    monthName = "05";
                    break;
                case "JUN":
                    monthName = "06";
                    break;
                case "JUL":
                    monthName = "07";
                    break;
                case "AUG":
                    monthName = "08";
                    break;
                case "SEP":
                    monthName = "09";
                    break;
                case "OCT":
                    monthName = "10";
                    break;
                case "NOV":
                    monthName = "11";
                    break;
                case "DEC":
                    monthName = "12";
                    break;
            }
            dD = year+"-"+monthName+"-"+day;
        }
        return dD;
    }

    /*Total Premium Format*/
    public static String doubleFormat(double value) {
        // Uses the en-IN currency format, so the symbol and grouping separators come from locale
        // data. Setting at most zero fraction digits rounds to whole units with the format's
        // default HALF_EVEN mode, so 1234.5 becomes 1234 and 1235.5 becomes 1236.
        NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));
        nf.setMaximumFractionDigits(0);
        return nf.format(value);
    }
    /*======================*/

    public static String doubleFormatTwoDigits(double value) {
        // Keeps up to two decimals with the same en-IN symbol and grouping, rounding half-even at
        // the second place.
        NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));
        nf.setMaximumFractionDigits(2);
        return nf.format(value);
    }

    /*Remove Britz from the text view*/
    public static String getStringOnly(String britzString) {
        // Removes the rupee sign, plus and minus, commas, parentheses, digits, dots and percent,
        // leaving only the words. Dots are removed before the Rs. pattern runs, and that pattern's
        // unescaped dot matches any character. For example, Rs.500 Premium becomes Rs Premium, and
        // then Rs plus the following space is removed, giving Premium.
        String newValue = britzString.replaceAll("\u20B9", "");
        newValue = newValue.replaceAll("-", "");
        newValue = newValue.replaceAll("\\+", "");
        newValue = newValue.replaceAll(",", "");
        newValue = newValue.replaceAll("\\(", "");
        newValue = newValue.replaceAll("\\)", "");
        newValue = newValue.replaceAll("[0-9]", "");
        newValue = newValue.replaceAll("\\.", "");
        // This uses the literal replace because % needs no regex handling; the other steps use the
        // regex form of replaceAll.
        newValue = newValue.replace("%", "");
        newValue = newValue.replaceAll("Rs.", "");
        // Trimming is the last step because removing symbols can leave spaces at either end.
        newValue = newValue.trim();

        return newValue;
    }

    /**
     * Works like getStringOnly but removes apostrophes first. Any digits, hyphens or dots inside
     * an insurer name are lost as well.
     */
    public static String getStringOnlyForInsurerName(String britzString) {
        String newValue = britzString.replaceAll("'", "");
        newValue = newValue.replaceAll("\u20B9", "");
        newValue = newValue.replaceAll("-", "");
        newValue = newValue.replaceAll("\\+", "");
        newValue = newValue.replaceAll(",", "");
        newValue = newValue.replaceAll("\\(", "");
        newValue = newValue.replaceAll("\\)", "");
        newValue = newValue.replaceAll("[0-9]", "");
        newValue = newValue.replaceAll("\\.", "");
        newValue = newValue.replace("%", "");
        newValue = newValue.replaceAll("Rs.", "");
        newValue = newValue.trim();

        return newValue;
    }
    /*===================================*/

    /*Remove Britz from the text view for double format string*/
    public static String getValueFromDoubleFormatString(String britzString) {
        // Keeps the digits and the decimal point but removes all whitespace as well as both signs,
        // so the result is unsigned: ( - ) ₹ 1,234.50 becomes 1234.50. Whitespace is already gone
        // when the Rs. pattern runs, so Rs.1,200 becomes Rs.1200 and then 1200.
        String newValue = britzString.replaceAll("\u20B9", "");
        newValue = newValue.replaceAll("-", "");
        newValue = newValue.replaceAll("\\+", "");
        newValue = newValue.replaceAll("\\s", "");
        newValue = newValue.replaceAll(",", "");
        newValue = newValue.replaceAll("\\(", "");
        newValue = newValue.replaceAll("\\)", "");
        newValue = newValue.replaceAll("Rs.", "");

        return newValue;
    }

    /*Difference between two date:- if Date > current : 1 // Date < current : -1 // Date = current : 0*/
    public static int getDiffBetweenDate(String date){
        // Parsing yields midnight at the start of the given day in the default time zone, while
        // date2 is the current instant. Today's date therefore compares as earlier and gives a
        // negative result; zero needs an exact millisecond match. If parsing fails, the error goes
        // to ErrorHandler, date1 stays null, and requireNonNull throws NullPointerException.
        DateFormat s = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date date1 = null, date2 = null;
        try {
            date1 = s.parse(date);
            date2=new Date();
        } catch (ParseException e) {
            ErrorHandler.handleException(e);
        }
            return Objects.requireNonNull(date1).compareTo(date2);
    }

    /*Get External Storage Directory Path: Device Storage = mobile storage, SD Card*/
    public static String getExternalStorageDirectoryPath(Context mContext){
        // Returns the absolute path of the app-specific external files directory, but only while
        // external storage is mounted. The result is null when storage is not mounted or the
        // directory is unavailable, so callers must check it.
        String retour = null;
        String etat = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(etat)) {
            File dossier = mContext.getExternalFilesDir(null);
            if (dossier != null) {
                retour = dossier.getAbsolutePath();
            }
        }
        return retour;
    }
    /*End*/

    public static int convertDpIntoPixels(int dp, Context mContext){
        // Multiplying by the display density and adding 0.5 before the int cast rounds positive
        // results to the nearest pixel. For example, 5 dp at density 1.5 gives 7.5 + 0.5 = 8.0,
        // which becomes 8 px.
        float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * phoneIdEntry is checked with the name rules: if AgentNameValidation fails, the not-empty
     * error is shown, and only when it passes is AgentNameVerifyValidation applied, so each field
     * shows at most one error. The empty-check helpers return true when the field is empty, while
     * the other validators return true when the input passes. All three fields are checked before
     * the flags are combined, so every failing field is marked at once.
     */
    public static boolean isValidForSaveAsQuotation(EditText phoneIdEntry, EditText phoneNoEntry, EditText emailIdEntry, Context mContext){
        boolean ValidFlag = true;
        /*Name*/
        boolean isPhoneIdEntryFlag = true;
        if (!Validation.AgentNameValidation(phoneIdEntry.getText().toString().trim())) {
            phoneIdEntry.setError(mContext.getResources().getString(R.string.name_should_not_empty));
            isPhoneIdEntryFlag = false;
        } else {
            if (!Validation.AgentNameVerifyValidation(phoneIdEntry.getText().toString().trim())) {
                phoneIdEntry.setError(mContext.getResources().getString(R.string.name_should_be_characters));
                isPhoneIdEntryFlag = false;
            }
        }
        boolean isPhoneNoFlag = true;
        if (Validation.mobileNumberEmptyValidation(phoneNoEntry.getText().toString().trim())) {
            phoneNoEntry.setError(mContext.getResources().getString(R.string.mobile_number_should_not_be_empty));
            isPhoneNoFlag = false;
        } else if (!Validation.mobileNumberValidation(phoneNoEntry.getText().toString().trim())) {
            phoneNoEntry.setError(mContext.getResources().getString(R.string.mobile_number_should_be_ten_digits));
            isPhoneNoFlag = false;
        }
            boolean isEmailRegisteredFlag = true;
            if (Validation.emailEmptyValidation(emailIdEntry.getText().toString().trim())) {
                emailIdEntry.setError(mContext.getResources().getString(R.string.emailId_should_not_be_empty));
                isEmailRegisteredFlag = false;
            } else if (!Validation.emailValidation(emailIdEntry.getText().toString().trim())) {
                emailIdEntry.setError(mContext.getResources().getString(R.string.emailID_should_be_correct));
                isEmailRegisteredFlag = false;
            }

        if (!isPhoneIdEntryFlag || !isPhoneNoFlag || !isEmailRegisteredFlag) {
            ValidFlag = false;
        }
        return ValidFlag;
    }
    /*End*/

    public static boolean isValidForSaveAsPolicy(EditText phoneIdEntry, EditText phoneNoEntry, EditText emailIdEntry, EditText phonePOLICYNoEntry, EditText phoneEXPIRYDateEntry, Context mContext){
        // Applies the same name, mobile and email checks as isValidForSaveAsQuotation. The policy
        // number and expiry date go only through AgentNameValidation, paired with their own
        // not-empty errors, so neither gets a format check here.
        boolean ValidFlag = true;
        /*Name*/
        boolean isPhoneIdEntryFlag = true;
        if (!Validation.AgentNameValidation(phoneIdEntry.getText().toString().trim())) {
            phoneIdEntry.setError(mContext.getResources().getString(R.string.name_should_not_empty));
            isPhoneIdEntryFlag = false;
        } else {
            if (!Validation.AgentNameVerifyValidation(phoneIdEntry.getText().toString().trim())) {
                phoneIdEntry.setError(mContext.getResources().getString(R.string.name_should_be_characters));
                isPhoneIdEntryFlag = false;
            }
        }
        boolean isPhoneNoFlag = true;
        if (Validation.mobileNumberEmptyValidation(phoneNoEntry.getText().toString().trim())) {
            phoneNoEntry.setError(mContext.getResources().getString(R.string.mobile_number_should_not_be_empty));
            isPhoneNoFlag = false;
        } else if (!Validation.mobileNumberValidation(phoneNoEntry.getText().toString().trim())) {
            phoneNoEntry.setError(mContext.getResources().getString(R.string.mobile_number_should_be_ten_digits));
            isPhoneNoFlag = false;
        }
        boolean isEmailRegisteredFlag = true;
        if (Validation.emailEmptyValidation(emailIdEntry.getText().toString().trim())) {
            emailIdEntry.setError(mContext.getResources().getString(R.string.emailId_should_not_be_empty));
            isEmailRegisteredFlag = false;
        } else if (!Validation.emailValidation(emailIdEntry.getText().toString().trim())) {
            emailIdEntry.setError(mContext.getResources().getString(R.string.emailID_should_be_correct));
            isEmailRegisteredFlag = false;
        }

        /*Policy Number*/
        boolean isPPNOFlag = true;
        if (!Validation.AgentNameValidation(phonePOLICYNoEntry.getText().toString().trim())) {
            phonePOLICYNoEntry.setError(mContext.getResources().getString(R.string.policy_number_should_not_be_empty));
            isPPNOFlag = false;
        }

        /*Policy Expiry Date*/
        boolean isEXPIDATEFlag = true;
        if (!Validation.AgentNameValidation(phoneEXPIRYDateEntry.getText().toString().trim())) {
            phoneEXPIRYDateEntry.setError(mContext.getResources().getString(R.string.expiry_date_should_not_be_empty));
            isEXPIDATEFlag = false;
        }

        if (!isPhoneIdEntryFlag || !isPhoneNoFlag || !isEmailRegisteredFlag || !isPPNOFlag || !isEXPIDATEFlag) {
            ValidFlag = false;
        }
        return ValidFlag;
    }
    /*End*/

    public static String getNextOneYearDate(String policyExpiredDate) {
        // Takes a date in display form and converts it to year-MM-day for parsing. If parsing
        // fails, including on empty input, date keeps its starting value of now, so the result is
        // one year and one day after today.
        String databaseEffectiveDate = AgentAuxUtils.convertUIDateFormatIntoDatabaseDateFormat(policyExpiredDate);
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date date = new Date();
        try {
            date = dateFormat.parse(databaseEffectiveDate);
        } catch (ParseException e) {
            ErrorHandler.handleException(e);
        }
        Calendar cal = Calendar.getInstance();
        if (date != null)
            cal.setTime(date);
        // The day is added before the year. An expiry on 31-DEC of one year therefore rolls to
        // 01-JAN of the next year, and then to 01-JAN of the year after that.
        cal.add(Calendar.DAY_OF_MONTH, 1);
        cal.add(Calendar.YEAR, 1);

        /*Month*/
        String month = String.valueOf(cal.get(Calendar.MONTH) + 1);
        if(month.length()==1){
            month="0"+month;
        }
        /*Date*/
        String dayOfMonth = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
        if(dayOfMonth.length()==1){
            dayOfMonth="0"+dayOfMonth;
        }

        databaseEffectiveDate = cal.get(Calendar.YEAR)+"-"+month+"-"+dayOfMonth;
        policyExpiredDate = AgentAuxUtils.convertDatabaseDateFormatIntoUIDateFormat(databaseEffectiveDate);

        return policyExpiredDate;
    }

    /**
     * Builds, but does not start, an ACTION_VIEW intent for canwinUrl; the caller starts it, and
     * the system picks whichever app handles the URL.
     */
    public static Intent linkToCanwin() {
        Uri uri = Uri.parse(AgentAuxUtils.canwinUrl);
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    /**
     * Returns true when the text does not match optional digits, an optional single dot and
     * optional digits, so true means the price is malformed. For example, 12.5 gives false and
     * 12.5.3 gives true. Because every part of the pattern is optional, an empty string and a lone
     * dot both give false.
     */
    public static boolean isValidPriceFormat(String price) {
        String expression = "^\\d*\\.?\\d*$";
        return !price.matches(expression);
    }

    /**
     * Expects year-MM-day and returns the remaining time as years, months and days, counting the
     * expiry day itself through the +1. An expiry that is not after the current instant, including
     * one dated today since it parses to midnight, returns the expired string. Empty input comes
     * back unchanged, and so does unparsable input after it is passed to ErrorHandler.
     */
    public static String getYearsOrMonthsFromDate(String expiryDate, Activity activity) {
        DateFormat format=new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            if(!expiryDate.isEmpty()) {
                Date date=format.parse(expiryDate);
                if(date!=null) {
                    Calendar currentDate = Calendar.getInstance();
                    Calendar selectedDate = Calendar.getInstance();
                    selectedDate.setTime(date);
                    if(selectedDate.after(currentDate)){
                        int years = selectedDate.get(Calendar.YEAR) - currentDate.get(Calendar.YEAR);
                        int months = selectedDate.get(Calendar.MONTH) - currentDate.get(Calendar.MONTH);
                        int days = selectedDate.get(Calendar.DAY_OF_MONTH) - currentDate.get(Calendar.DAY_OF_MONTH);
                        days = days + 1;
                        // Borrows a month when the day difference is not positive, adding the
                        // length of the month before the expiry month. For example, with today on
                        // day 20 and expiry on day 10 two months later, after a 30-day month, the
                        // days are -10 + 1 = -9, which becomes 1 month and 21 days.
                        if (days <=0) {
                            months--;
                            selectedDate.add(Calendar.MONTH, -1);
                            int daysInMonth = selectedDate.getActualMaximum(Calendar.DAY_OF_MONTH);
                            days += daysInMonth;
                        }
                        // A negative month difference borrows a year, which is always possible
                        // here because the expiry date is known to be later than now.
                        if (months < 0) {
                            years--;
                            months += 12;
                        }
                        StringBuilder resultDate = new StringBuilder();
                        // Each unit is appended only when it is positive, using the singular
                        // string for 1 and the plural string otherwise; the trailing space is
                        // trimmed when the result is built.
                        if(years>0){
                            resultDate.append(years);
                            resultDate.append(" ");
                            if(years==1) {
                                resultDate.append(activity.getString(R.string.year_lower));
                            }else{
                                resultDate.append(activity.getString(R.string.years_camel_case).toLowerCase());
                            }
                            resultDate.append(" ");
                        }
                        if(months>0){
                            resultDate.append(months);
                            resultDate.append(" ");
                            if (months==1){
                                resultDate.append(activity.getString(R.string.month_lower));
                            }else{
                                resultDate.append(activity.getString(R.string.months_camel_case).toLowerCase());
                            }
                            resultDate.append(" ");
                        }
                        if(days>0){
                            resultDate.append(days);
                            resultDate.append(" ");
                            if (days==1){
                                resultDate.append(activity.getString(R.string.day_lower));
                            }else{
                                resultDate.append(activity.getString(R.string.days_lower));
                            }
                            resultDate.append(" ");
                        }
                        expiryDate = resultDate.toString().trim();
                    }else{
                        return activity.getString(R.string.expired_without_dot);
                    }
                }
            }
        } catch (ParseException e) {
            ErrorHandler.handleException(e);
        }
        return expiryDate;
    }

    /**
     * BigDecimal.valueOf rounds the value's shortest decimal string rather than its exact binary
     * value, so round(2.675, 2) gives 2.68. HALF_UP rounds ties away from zero, so -1.25 to one
     * place gives -1.3. Negative places throw IllegalArgumentException with no message.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        BigDecimal bd = BigDecimal.valueOf(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }
}
