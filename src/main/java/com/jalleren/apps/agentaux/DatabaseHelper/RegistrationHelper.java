/*
 * Persists the agent's registration and subscription record in a local SQLite table, and reads the
 * state lookup tables (States, StateViews, StateViewPremiumRates) from the same database file.
 * Writes build ContentValues either from the AgentRegistrationDataInfo and AgentTokenDataInfo
 * singletons or from method arguments, while reads copy columns out of the first row a query
 * returns. Every query goes through readDatabaseQuery, which stores the opened database in a
 * shared field; closeDatabaseQuery later hands that field to AgentAuxHelper along with the cursor.
 * Schema changes live only in onUpgrade, which adds columns step by step according to the version
 * the file was last opened with. Where a value is missing locally, the subscription status and the
 * expiry date fall back to shared preferences.
 */
package com.jalleren.apps.agentaux.DatabaseHelper;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.RegistrationUtils.StateInfo;
import com.jalleren.apps.agentaux.RegistrationUtils.StateViewInfo;
import com.jalleren.apps.agentaux.Utils.AgentInfo;
import com.jalleren.apps.agentaux.Utils.AgentRegistrationDataInfo;
import com.jalleren.apps.agentaux.Utils.AgentTokenDataInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Most update methods pass a null where clause, so they write every row of Registration. Reads of
 * Registration look only at the first row a query returns. Together these treat the table as
 * holding a single agent record.
 */
public class RegistrationHelper extends SQLiteOpenHelper {
    /**
     * Only this table's name is a constant; the States, StateViews and StateViewPremiumRates
     * tables are written as literals inside their queries.
     */
    private static final String TABLE_NAME = "Registration";
    /**
     * Shared by all methods: each one assigns it from getReadableDatabase or getWritableDatabase
     * just before use. closeDatabaseQuery passes whatever the field holds at that moment, so
     * within a method the assignment must come before the close call.
     */
    private SQLiteDatabase objSQLiteDatabase;
    /**
     * Used to open the RegV1.csv asset during upgrade and for the shared-preferences fallbacks in
     * getAgentSubscriptionStatus and getExpiryDate.
     */
    private final Context context;

    //Defining Column names
    private static final String Key_Name = "AgentName";
    /**
     * Key column for updateAgentName, updateAgentProfileData, updateIsLogged and
     * updateRegistrationData. The string must match the stored column name exactly, so changing it
     * needs a matching schema change.
     */
    private static final String Key_MobileNo = "AgentMoileNO";
    private static final String Key_EmailId = "AgentEmailID";
    /**
     * Holds the numeric state id the agent chose, read with getInt. This is separate from
     * Key_AgentState, which is a free-text part of the address.
     */
    private static final String Key_State = "StateID";
    private static final String Key_SubscriptionExpiryDate = "SubscriptionExpiryDate";
    private static final String Key_IsLogged = "isLoggedIn";
    private static final String Key_isSubscriptionExpired = "isSubscriptionExpired";
    private static final String Key_isSubscriptionActivated = "isSubscriptionActivated";
    /**
     * Stored per row. It is set on insert from AgentAuxUtils.DATABASE_VERSION and changed
     * afterwards only through updateDatabaseVersion.
     */
    private static final String key_dB_version = "DatabaseVersion";
    private static final String Key_AgentAndroidID = "AgentAndroidID";
    private static final String Key_AgentDesignation = "AgentDesignation";
    /**
     * Written only by updateAgentSubscriptionDetails; no read in this class returns it.
     */
    private static final String Key_SubscriptionKey = "SubscriptionKey";
    private static final String Key_isInAppSubscriptionExpiryNotificationActive = "isInAppSubscriptionExpiryNotificationActive";
    /**
     * Added with default 0 in onUpgrade and written only by updateFreeSubscriptionExtension.
     */
    private static final String Key_isFreeSubscriptionExtended = "isFreeSubscriptionExtended";
    private static final String Key_isPaidUser = "isPaidUser";
    private static final String Key_AgentDeviceAppVersion = "AppVersion";
    private static final String Key_AgentDeviceAppVersionCode = "AppVersionCode";
    /**
     * Both content-value builders store this as 1 or 0, converted from the boolean
     * isEmailVerified.
     */
    private static final String key_isEmailVerified = "isEmailVerified";
    private static final String Key_AgentDeviceID = "AgentDeviceID";
    private static final String Key_AgentAddress = "AgentAddress";
    private static final String Key_AgentCity = "AgentCity";
    private static final String Key_AgentState = "AgentState";
    private static final String Key_AgentPinCode = "AgentPinCode";
    private static final String Key_AgentGstNumber = "AgentGstNumber";
    private static final String Key_AgentProfileImageId = "AgentProfileImageId";
    private static final String Key_AgentCompany = "AgentCompany";
    private static final String Key_AgentDeviceFirebaseRefreshToken = "FirebaseRefreshToken";


    /**
     * Opens RV2.db at AgentAuxUtils.DATABASE_VERSION. Raising that constant makes the next
     * getReadableDatabase or getWritableDatabase call run onUpgrade, with the stored version
     * passed as oldVersion.
     */
    public RegistrationHelper(Context context) {
        super(context, "RV2.db", null, AgentAuxUtils.DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Passes both the cursor and the shared database field to AgentAuxHelper.databaseCloseQuery.
     * Many callers pass null for the cursor after a write, so only the field carries the handle in
     * those cases.
     */
    private void closeDatabaseQuery(Cursor cursor) {
        AgentAuxHelper.databaseCloseQuery(cursor, objSQLiteDatabase);
    }

    /**
     * Builds the full Registration row from the two singletons. With isInsert true it also adds
     * DatabaseVersion, so an update through updateRegistrationData keeps whatever version is
     * already stored. StateID, SubscriptionKey, isFreeSubscriptionExtended and the profile image
     * id are not part of this set.
     */
    private ContentValues constructRegistrationContentValues(boolean isInsert) {
        ContentValues values = new ContentValues();
        values.put(Key_Name, AgentRegistrationDataInfo.getInstance().getAgentName());
        values.put(Key_MobileNo, AgentRegistrationDataInfo.getInstance().getAgentMobileNo());
        values.put(Key_EmailId, AgentRegistrationDataInfo.getInstance().getAgentEmailId());
        values.put(Key_SubscriptionExpiryDate, AgentRegistrationDataInfo.getInstance().getAgentExpiryDate());
        values.put(Key_IsLogged, AgentRegistrationDataInfo.getInstance().getIsLoggedIn());
        values.put(Key_isSubscriptionExpired, AgentRegistrationDataInfo.getInstance().getIsSubscriptionExpired());
        values.put(Key_isSubscriptionActivated, AgentRegistrationDataInfo.getInstance().getIsSubscriptionExpired());

        // Only the insert path records the version the row was created with.
        if (isInsert) values.put(key_dB_version, AgentAuxUtils.DATABASE_VERSION);
        values.put(Key_AgentDesignation, AgentRegistrationDataInfo.getInstance().getAgentDesignation());
        values.put(Key_AgentCompany, AgentRegistrationDataInfo.getInstance().getAgentCompany());
        values.put(Key_AgentAddress, AgentRegistrationDataInfo.getInstance().getAgentAddress());
        values.put(Key_AgentCity, AgentRegistrationDataInfo.getInstance().getAgentCity());
        values.put(Key_AgentState, AgentRegistrationDataInfo.getInstance().getAgentState());
        values.put(Key_AgentPinCode, AgentRegistrationDataInfo.getInstance().getAgentPinCode());
        values.put(Key_AgentGstNumber, AgentRegistrationDataInfo.getInstance().getAgentGstNumber());
        values.put(Key_isPaidUser, AgentRegistrationDataInfo.getInstance().getIsPaidUser());
        values.put(Key_isInAppSubscriptionExpiryNotificationActive, AgentRegistrationDataInfo.getInstance().getIsSubscriptionNotificationActive());
        values.put(key_isEmailVerified, AgentRegistrationDataInfo.getInstance().isEmailVerified() ? 1 : 0);
        // Device id, Android id, Firebase token and app version fields come from
        // AgentTokenDataInfo rather than the registration singleton.
        values.put(Key_AgentDeviceID, AgentTokenDataInfo.getInstance().getAgentDeviceID());
        values.put(Key_AgentAndroidID, AgentTokenDataInfo.getInstance().getAgentAndroidID());
        values.put(Key_AgentDeviceFirebaseRefreshToken, AgentTokenDataInfo.getInstance().getAgentFirebaseToken());
        values.put(Key_AgentDeviceAppVersion, AgentTokenDataInfo.getInstance().getAgentAppVersion());
        values.put(Key_AgentDeviceAppVersionCode, AgentTokenDataInfo.getInstance().getAgentAppVersionCode());
        return values;
    }

    /**
     * Subset used by updateAgentProfileData: profile, address and subscription fields. It leaves
     * out the logged-in flag, the device and token fields, the notification flag and
     * DatabaseVersion, so a profile update leaves those columns as they are.
     */
    private ContentValues getAgentProfileContentValues() {
        ContentValues values = new ContentValues();
        values.put(Key_Name, AgentRegistrationDataInfo.getInstance().getAgentName());
        values.put(Key_MobileNo, AgentRegistrationDataInfo.getInstance().getAgentMobileNo());
        values.put(Key_EmailId, AgentRegistrationDataInfo.getInstance().getAgentEmailId());
        values.put(Key_AgentAddress, AgentRegistrationDataInfo.getInstance().getAgentAddress());
        values.put(Key_AgentCity, AgentRegistrationDataInfo.getInstance().getAgentCity());
        values.put(Key_AgentState, AgentRegistrationDataInfo.getInstance().getAgentState());
        values.put(Key_AgentPinCode, AgentRegistrationDataInfo.getInstance().getAgentPinCode());
        values.put(Key_AgentGstNumber, AgentRegistrationDataInfo.getInstance().getAgentGstNumber());
        values.put(Key_SubscriptionExpiryDate, AgentRegistrationDataInfo.getInstance().getAgentExpiryDate());
        values.put(Key_isSubscriptionExpired, AgentRegistrationDataInfo.getInstance().getIsSubscriptionExpired());
        values.put(Key_isSubscriptionActivated, AgentRegistrationDataInfo.getInstance().getIsSubscriptionExpired());
        values.put(Key_AgentDesignation, AgentRegistrationDataInfo.getInstance().getAgentDesignation());
        values.put(Key_AgentCompany, AgentRegistrationDataInfo.getInstance().getAgentCompany());
        values.put(Key_isPaidUser, AgentRegistrationDataInfo.getInstance().getIsPaidUser());
        values.put(key_isEmailVerified, AgentRegistrationDataInfo.getInstance().isEmailVerified() ? 1 : 0);
        return values;
    }

    /**
     * Reads the stored expiry date from the first row; the date stays null when the table is
     * empty. It then asks AgentAuxUtils.getDiffBetweenDate for the difference, and only a negative
     * result counts as expired. For example, a difference of 0 returns false and -1 returns true.
     */
    private boolean isKeyExpired() {
        String currentDate = null;
        // Construct the SQL query
        String sql = "SELECT " + Key_SubscriptionExpiryDate + " FROM " + TABLE_NAME;
        // Execute the database query using the helper method
        Cursor cursor = readDatabaseQuery(sql, null);

        // Retrieve the subscription expiry date if available
        if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndexOrThrow(Key_SubscriptionExpiryDate);
            currentDate = cursor.getString(columnIndex);
        }

        // Close the cursor
        closeDatabaseQuery(cursor);

        // Calculate the difference between the expiry date and the current date
        int diff = AgentAuxUtils.getDiffBetweenDate(currentDate);

        // Check if the subscription is expired
        return diff < 0;
    }

    /**
     * Refreshes the shared field with a readable database before every query, so the later
     * closeDatabaseQuery call works on the same handle. strings holds the values bound to ?
     * placeholders, or null when the query has none.
     */
    private Cursor readDatabaseQuery(String sql, String[] strings) {
        objSQLiteDatabase = this.getReadableDatabase();
        return AgentAuxHelper.databaseQuery(sql, strings, objSQLiteDatabase);
    }

    //This method is Used to check availability of Registration data in local database
    @SuppressLint("Recycle")
    public boolean checkUserDataAvailability() {
        // Returns true for one or more Registration rows. It returns false when the table is empty
        // or the helper gives back a null cursor.
        boolean isDataAvailable = false;
        String selectQuery = "SELECT * FROM " + TABLE_NAME;
        Cursor cursor = readDatabaseQuery(selectQuery, null);
        if (cursor != null) {
            if (cursor.getCount() > 0)
                isDataAvailable = true;
        }
        closeDatabaseQuery(cursor);
        return isDataAvailable;
    }

    /**
     * As SQLiteOpenHelper does, getWritableDatabase opens the file and runs onUpgrade if the
     * stored version is older. Closing right after leaves the schema migrated without holding a
     * connection. Returns true whenever no exception escapes.
     */
    public boolean dataBaseRefresh() {
        objSQLiteDatabase = this.getWritableDatabase();
        if (objSQLiteDatabase.isOpen())
            objSQLiteDatabase.close();
        return true;
    }

    /**
     * Deletes every row but keeps the table and its columns. After a successful delete,
     * checkUserDataAvailability reports false and a later insertRegistrationData starts a fresh
     * row.
     */
    public void deleteRegisterTable() {
        try {
            objSQLiteDatabase = this.getWritableDatabase();
            objSQLiteDatabase.execSQL("delete from " + TABLE_NAME);
        } catch (Exception e) {
            // A failed delete is only reported through ErrorHandler, so the caller gets no signal;
            // the close call below still runs.
            ErrorHandler.handleException(e);
        }
        closeDatabaseQuery(null);
    }

    /**
     * Copies the first Registration row into a new AgentInfo. When no row exists, no setter is
     * called, so the returned object keeps AgentInfo's own defaults.
     */
    public AgentInfo getAgentDetails() {
        AgentInfo objRegisterInfo = new AgentInfo();
        String sqlSelectQuery = "SELECT * FROM " + TABLE_NAME;
        Cursor cursor = readDatabaseQuery(sqlSelectQuery, null);
        if (cursor != null && cursor.moveToFirst()) {
            objRegisterInfo.setAgentName(cursor.getString(cursor.getColumnIndexOrThrow(Key_Name)));
            objRegisterInfo.setAgentMobileNo(cursor.getString(cursor.getColumnIndexOrThrow(Key_MobileNo)));
            objRegisterInfo.setAgentEmailId(cursor.getString(cursor.getColumnIndexOrThrow(Key_EmailId)));
            objRegisterInfo.setAgentDesignation(cursor.getString(cursor.getColumnIndexOrThrow(Key_AgentDesignation)));
            objRegisterInfo.setAgentCompany(cursor.getString(cursor.getColumnIndexOrThrow(Key_AgentCompany)));
            objRegisterInfo.setAgentAddress(cursor.getString(cursor.getColumnIndexOrThrow(Key_AgentAddress)));
            objRegisterInfo.setAgentCity(cursor.getString(cursor.getColumnIndexOrThrow(Key_AgentCity)));
            objRegisterInfo.setAgentState(cursor.getString(cursor.getColumnIndexOrThrow(Key_AgentState)));
            objRegisterInfo.setAgentPinCode(cursor.getString(cursor.getColumnIndexOrThrow(Key_AgentPinCode)));
            objRegisterInfo.setAgentGstNumber(cursor.getString(cursor.getColumnIndexOrThrow(Key_AgentGstNumber)));
            // The logged-in and paid flags are read as ints and passed on as stored, not turned
            // into booleans.
            objRegisterInfo.setISLoggedIn(cursor.getInt(cursor.getColumnIndexOrThrow(Key_IsLogged)));
            objRegisterInfo.setIsPaidUser(cursor.getInt(cursor.getColumnIndexOrThrow(Key_isPaidUser)));
            objRegisterInfo.setAgentDeviceID(cursor.getString(cursor.getColumnIndexOrThrow(Key_AgentDeviceID)));
            objRegisterInfo.setAgentAndroidID(cursor.getString(cursor.getColumnIndexOrThrow(Key_AgentAndroidID)));
            objRegisterInfo.setAgentAppVersion(cursor.getString(cursor.getColumnIndexOrThrow(Key_AgentDeviceAppVersion)));
            objRegisterInfo.setAgentAppVersionCode(cursor.getString(cursor.getColumnIndexOrThrow(Key_AgentDeviceAppVersionCode)));
            objRegisterInfo.setAgentFirebaseToken(cursor.getString(cursor.getColumnIndexOrThrow(Key_AgentDeviceFirebaseRefreshToken)));
        }
        closeDatabaseQuery(cursor);
        return objRegisterInfo;
    }

    /**
     * Returns 0 when the table has no row.
     */
    public int getAgentSelectedState() {
        int agentState = 0;
        String agentStateQuery = "SELECT " + Key_State + " FROM " + TABLE_NAME;
        Cursor cursor = readDatabaseQuery(agentStateQuery, null);
        if (cursor != null && cursor.moveToFirst())
            agentState = cursor.getInt(cursor.getColumnIndexOrThrow(Key_State));
        closeDatabaseQuery(cursor);
        return agentState;
    }

    /* This method is Used get the user status
     * returned value can be :
     * 1.Expired
     * 2.NotExpired
     * otherwise the status stored in shared preferences
     * */
    public String getAgentSubscriptionStatus() {
        String subscriptionStatus;
        boolean isSubValid = false, isSubStarted = false;
        String subsQuery = "SELECT * FROM " + TABLE_NAME;
        Cursor cursor = readDatabaseQuery(subsQuery, null);
        if (cursor != null && cursor.moveToFirst()) {
            // isSubStarted comes from the activation flag and isSubValid from the expired flag.
            // Any value above 0 counts as set, and both stay false when there is no row.
            isSubStarted = cursor.getInt(cursor.getColumnIndexOrThrow(Key_isSubscriptionActivated)) > 0;
            isSubValid = cursor.getInt(cursor.getColumnIndexOrThrow(Key_isSubscriptionExpired)) > 0;
        }
        closeDatabaseQuery(cursor);
        // The checks run in this order. If the expired flag is set, the result is Expired without
        // looking at the date. If the activation flag is unset, the result is empty. Otherwise the
        // stored date decides. Example: activated 1, expired 0 and a date two days past give a
        // negative difference, so the expired flag is written and Expired is returned.
        if (isSubValid)
            subscriptionStatus = "Expired";
        else if (!isSubStarted)
            subscriptionStatus = "";
        else if (isKeyExpired()) {
            // Persisting the expired flag means the next call stops at the first check and skips
            // the date comparison.
            updateKeyExpired(1);
            subscriptionStatus = "Expired";
        } else
            subscriptionStatus = "NotExpired";

        // An empty result comes from having no activation or no row. It is replaced by the
        // subscriptionStatus preference, which defaults to an empty string.
        if (subscriptionStatus.equalsIgnoreCase(""))
            return AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("subscriptionStatus", "");

        return subscriptionStatus;
    }

    /**
     * Returns an empty string when the table has no row; otherwise it returns the stored value as
     * the cursor reads it.
     */
    public String getAndroidID() {
        String agentAndroidID = "";
        String agentAndroidIDQuery = "SELECT " + Key_AgentAndroidID + " FROM " + TABLE_NAME;
        Cursor cursor = readDatabaseQuery(agentAndroidIDQuery, null);

        if (cursor != null && cursor.moveToFirst())
            agentAndroidID = cursor.getString(cursor.getColumnIndexOrThrow(Key_AgentAndroidID));

        closeDatabaseQuery(cursor);
        return agentAndroidID;
    }

    /**
     * Reads the per-row DatabaseVersion as text. A missing row and a null read both give an empty
     * string, so callers never receive null from this method.
     */
    public String getDatabaseVersion() {

        String dbVersion = "";
        String dbVersionQuery = "SELECT " + key_dB_version + " FROM " + TABLE_NAME;
        Cursor cursor = readDatabaseQuery(dbVersionQuery, null);
        if (cursor != null && cursor.moveToFirst())
            dbVersion = cursor.getString(cursor.getColumnIndexOrThrow(key_dB_version));
        if (cursor != null) {
            cursor.close();
        }
        if (dbVersion == null) {
            dbVersion = "";

        }
        closeDatabaseQuery(cursor);
        return dbVersion;
    }

    /**
     * Same pattern as getAndroidID: an empty string when there is no row, otherwise the first
     * row's device id.
     */
    public String getDeviceID() {
        String agentDeviceID = "";
        String agentDeviceIDQuery = "SELECT " + Key_AgentDeviceID + " FROM " + TABLE_NAME;
        Cursor cursor = readDatabaseQuery(agentDeviceIDQuery, null);

        if (cursor != null && cursor.moveToFirst())
            agentDeviceID = cursor.getString(cursor.getColumnIndexOrThrow(Key_AgentDeviceID));

        closeDatabaseQuery(cursor);
        return agentDeviceID;
    }

    /**
     * Falls back to the subscriptionExpiryDate preference whenever the table has no row or the
     * column reads as null. That preference defaults to null, so the result can still be null.
     */
    public String getExpiryDate() {
        String strExpiryDate = null;
        String sqlSelectQuery = "SELECT " + Key_SubscriptionExpiryDate + " FROM " + TABLE_NAME;
        Cursor cursor = readDatabaseQuery(sqlSelectQuery, null);
        if (cursor != null && cursor.moveToFirst()) {
            strExpiryDate = cursor.getString(cursor.getColumnIndexOrThrow(Key_SubscriptionExpiryDate));
        }
        closeDatabaseQuery(cursor);

        if (strExpiryDate == null)
            return AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("subscriptionExpiryDate", null);

        return strExpiryDate;
    }

    /**
     * Returns an empty string when there is no row, otherwise the token stored by insert or by
     * updateFirebaseRefreshToken.
     */
    public String getFirebaseRegistrationToken() {
        String agentFirebaseToken = "";
        String agentFirebaseTokenQuery = "SELECT " + Key_AgentDeviceFirebaseRefreshToken + " FROM " + TABLE_NAME;
        Cursor cursor = readDatabaseQuery(agentFirebaseTokenQuery, null);

        if (cursor != null && cursor.moveToFirst())
            agentFirebaseToken = cursor.getString(cursor.getColumnIndexOrThrow(Key_AgentDeviceFirebaseRefreshToken));

        closeDatabaseQuery(cursor);
        return agentFirebaseToken;
    }

    /**
     * Defaults to true when no row exists. This matches the DEFAULT 1 used when onUpgrade adds
     * this column.
     */
    public boolean getIsInAppSubscriptionExpiryNotificationActive() {
        boolean isInAppSubscriptionExpiryNotificationActive = true;
        String sqlSelectQuery = "SELECT " + Key_isInAppSubscriptionExpiryNotificationActive + " FROM " + TABLE_NAME;
        Cursor cursor = readDatabaseQuery(sqlSelectQuery, null);
        if (cursor != null && cursor.moveToFirst()) {
            isInAppSubscriptionExpiryNotificationActive = cursor.getInt(cursor.getColumnIndexOrThrow(Key_isInAppSubscriptionExpiryNotificationActive)) > 0;
        }
        closeDatabaseQuery(cursor);
        return isInAppSubscriptionExpiryNotificationActive;
    }

    /* This method is Used to check the user is already logged in
     * returned value can be :
     * true(user is already logged in)
     * false (user is not logged in)
     * */
    public Boolean getLoggedInDetails(Context context) {
        // Any stored value above 0 counts as logged in; no row means false.
        boolean isLogged = false;
        String sqlSelectQuery = "SELECT " + Key_IsLogged + " FROM " + TABLE_NAME;
        Cursor cursor = readDatabaseQuery(sqlSelectQuery, null);
        if (cursor != null && cursor.moveToFirst())
            isLogged = cursor.getInt(cursor.getColumnIndexOrThrow(Key_IsLogged)) > 0;
        closeDatabaseQuery(cursor);
        return isLogged;
    }

    //This method is Used to get the State name
    public String getState(int stateID) {
        // Looks up the States table by the bound id and returns the first match's State text. It
        // returns an empty string when no row matches.
        String state = "";
        String statesQuery = "SELECT * FROM States Where StateID= ? ";
        Cursor cursor = readDatabaseQuery(statesQuery, new String[]{String.valueOf(stateID)});
        if (cursor != null && cursor.moveToFirst())
            state = cursor.getString(cursor.getColumnIndexOrThrow("State"));

        closeDatabaseQuery(cursor);
        return state;
    }

    //This method is Used to get stateView information for the stateID passed as parameter
    public ArrayList<StateViewInfo> getStateViewList(int stateId) {
        // Collects every StateViews row for the id, in cursor order. The do-while runs only after
        // moveToFirst succeeds, so no matches give an empty list. In SQLite, == is equality, the
        // same as =.
        ArrayList<StateViewInfo> objStateViewInfoArrayList = new ArrayList<>();
        String stateViewQuery = "SELECT * FROM StateViews Where StateID== ? ";
        Cursor cursor = readDatabaseQuery(stateViewQuery, new String[]{String.valueOf(stateId)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                StateViewInfo objStateViewInfo = new StateViewInfo();
                objStateViewInfo.setStateViewID(cursor.getInt(cursor.getColumnIndexOrThrow("StateViewID")));
                objStateViewInfo.setStateID(cursor.getInt(cursor.getColumnIndexOrThrow("StateID")));
                objStateViewInfo.setViewType(cursor.getString(cursor.getColumnIndexOrThrow("ViewType")));
                objStateViewInfo.setDefaultStatus(cursor.getString(cursor.getColumnIndexOrThrow("DefaultStatus")));
                objStateViewInfo.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("Description")));
                objStateViewInfo.setSummaryDisplayName(cursor.getString(cursor.getColumnIndexOrThrow(("SummaryDisplayName"))));
                objStateViewInfo.setCurrentStatus(cursor.getString(cursor.getColumnIndexOrThrow("CurrentStatus")));
                objStateViewInfoArrayList.add(objStateViewInfo);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return objStateViewInfoArrayList;
    }

    /**
     * Always returns a map with exactly one entry, checked case by case. A PremiumRate other than
     * null or the exact text 0 gives a PremiumRate entry. Otherwise a non-null PremiumPercentage
     * gives a PremiumPercentage entry. Otherwise, and also when no row exists, the entry is
     * PremiumRate 0. Only the first matching row is read.
     */
    public Map<String, String> getStateViewPremiumRate(int stateViewID) {
        Map<String, String> premiumRate = new LinkedHashMap<>();
        String stateViewPremiumRateQuery = "SELECT * FROM StateViewPremiumRates WHERE StateViewID = ? ";
        Cursor cursor = readDatabaseQuery(stateViewPremiumRateQuery, new String[]{String.valueOf(stateViewID)});
        String stateViewPremiumRateValue = null;
        if (cursor != null && cursor.moveToFirst()) {
            stateViewPremiumRateValue = cursor.getString(cursor.getColumnIndexOrThrow("PremiumRate"));

            // Example: PremiumRate 0 with PremiumPercentage 2.5 gives PremiumPercentage 2.5. The
            // match is on the exact string, so a stored 0.0 would be returned as a rate.
            if (stateViewPremiumRateValue == null || stateViewPremiumRateValue.equalsIgnoreCase("0")) {
                stateViewPremiumRateValue = cursor.getString(cursor.getColumnIndexOrThrow("PremiumPercentage"));
                if (stateViewPremiumRateValue != null)
                    premiumRate.put("PremiumPercentage", stateViewPremiumRateValue);
            } else
                premiumRate.put("PremiumRate", stateViewPremiumRateValue);
        }
        // The variable is null here when no row was found or the percentage fallback was also
        // null. In both cases the map would otherwise be empty.
        if (stateViewPremiumRateValue == null)
            premiumRate.put("PremiumRate", String.valueOf(0));

        closeDatabaseQuery(cursor);

        return premiumRate;
    }

    //This method is Used to get the list of states
    public List<String> getStates() {
        // Returns only the names, in table order; getStatesInfo reads the same table and keeps the
        // ids as well.
        List<String> listStates = new ArrayList<>();
        String statesQuery = "SELECT * FROM States";
        Cursor cursor = readDatabaseQuery(statesQuery, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                listStates.add(cursor.getString(cursor.getColumnIndexOrThrow("State")));
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return listStates;
    }

    //This method is Used to get the list of states
    public ArrayList<StateInfo> getStatesInfo() {
        // Pairs each state's id with its name in table order. The id is what getState,
        // getStateViewList and updateAgentSelectedState take.
        ArrayList<StateInfo> listStatesInfo = new ArrayList<>();
        String statesQuery = "SELECT * FROM States";
        Cursor cursor = readDatabaseQuery(statesQuery, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                StateInfo objStateInfo = new StateInfo();
                objStateInfo.setStateID(cursor.getInt(cursor.getColumnIndexOrThrow("StateID")));
                objStateInfo.setState(cursor.getString(cursor.getColumnIndexOrThrow("State")));
                listStatesInfo.add(objStateInfo);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return listStatesInfo;
    }

    //This method is Used to insert the Registration data for a specific user in local database  during registration process
    public void insertRegistrationData() {
        // Inserts a new row from the singletons without checking for an existing one. Calling it
        // twice adds two rows, and the readers keep using the first.
        try {
            objSQLiteDatabase = this.getWritableDatabase();
            ContentValues contentValues = constructRegistrationContentValues(true);
            // Inserting Row
            objSQLiteDatabase.insert(TABLE_NAME, null, contentValues);
            closeDatabaseQuery(null);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        closeDatabaseQuery(null);
    }

    /**
     * Creates nothing; every schema statement in this class runs in onUpgrade.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each block runs when the stored version is below its threshold, in ascending order. An
        // upgrade from version 100 runs the 103, 105, 109, 252 and 295 blocks; one from version 10
        // runs every block. Each block has its own transaction: setTransactionSuccessful is
        // reached only if all its statements succeed, and endTransaction in finally commits or
        // rolls back that block alone.
        InputStream is;

        String tableSchemaQuery;
        // A caught SQLiteException, such as one for a column that already exists, is reported and
        // rolls back only this block; the later blocks still run.
        if (oldVersion < 17) {
            db.beginTransaction();
            try {
                tableSchemaQuery = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + Key_isFreeSubscriptionExtended + " INTEGER  DEFAULT 0";
                db.execSQL(tableSchemaQuery);
                db.setTransactionSuccessful();
            } catch (SQLiteException e) {
                ErrorHandler.handleException(e);
            } finally {
                db.endTransaction();
            }
        }
        // Executes every line of the RegV1.csv asset as one SQL statement after stripping all
        // double quotes, so each line must hold a complete statement. Only IOException is caught
        // here. An SQLiteException from any line rolls this block back in finally and propagates
        // out of onUpgrade, so the later blocks do not run.
        if (oldVersion < 20) {

            db.beginTransaction();
            try {
                String line;
                is = context.getAssets().open("RegV1.csv");

                // try-with-resources closes the reader, and the asset stream with it, even if
                // execSQL throws partway through.
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
                    while ((line = reader.readLine()) != null) {
                        tableSchemaQuery = line.replace("\"", "");
                        db.execSQL(tableSchemaQuery);
                        System.out.println(line);
                    }
                }
                db.setTransactionSuccessful();
            } catch (IOException e) {
                ErrorHandler.handleException(e);
            } finally {
                db.endTransaction();
            }
        }
        // Adds DatabaseVersion with no DEFAULT, so rows that existed before this block hold NULL
        // there until updateDatabaseVersion writes them.
        if (oldVersion < 78) {
            db.beginTransaction();
            try {
                tableSchemaQuery = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + key_dB_version + " INTEGER ";
                db.execSQL(tableSchemaQuery);
                db.setTransactionSuccessful();
            } catch (SQLiteException e) {
                ErrorHandler.handleException(e);
            } finally {
                db.endTransaction();
            }
        }
        if (oldVersion < 82) {
            db.beginTransaction();
            try {
                tableSchemaQuery = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + Key_AgentAndroidID + " TEXT ";
                db.execSQL(tableSchemaQuery);
                db.setTransactionSuccessful();
            } catch (SQLiteException e) {
                ErrorHandler.handleException(e);
            } finally {
                db.endTransaction();
            }
        }
        // Both columns share one transaction, so if the second ALTER fails the first is rolled
        // back with it.
        if (oldVersion < 95) {
            db.beginTransaction();
            try {
                tableSchemaQuery = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + Key_AgentDesignation + " TEXT ";
                db.execSQL(tableSchemaQuery);
                tableSchemaQuery = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + Key_AgentProfileImageId + " TEXT ";
                db.execSQL(tableSchemaQuery);
                db.setTransactionSuccessful();
            } catch (SQLiteException e) {
                ErrorHandler.handleException(e);
            } finally {
                db.endTransaction();
            }
        }
        // The defaults 1 and 0 give existing rows notifications on and the unpaid flag.
        if (oldVersion < 103) {
            db.beginTransaction();
            try {
                tableSchemaQuery = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + Key_isInAppSubscriptionExpiryNotificationActive + " INTEGER  DEFAULT 1";
                db.execSQL(tableSchemaQuery);
                tableSchemaQuery = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + Key_isPaidUser + " INTEGER  DEFAULT 0";
                db.execSQL(tableSchemaQuery);
                db.setTransactionSuccessful();
            } catch (SQLiteException e) {
                ErrorHandler.handleException(e);
            } finally {
                db.endTransaction();
            }
        }
        // These are text columns with no default, so existing rows hold NULL until the token or
        // app-version update methods write them.
        if (oldVersion < 105) {
            db.beginTransaction();
            try {
                tableSchemaQuery = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + Key_AgentDeviceFirebaseRefreshToken + " TEXT ";
                db.execSQL(tableSchemaQuery);
                tableSchemaQuery = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + Key_AgentDeviceAppVersion + " TEXT ";
                db.execSQL(tableSchemaQuery);
                tableSchemaQuery = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + Key_AgentDeviceAppVersionCode + " TEXT ";
                db.execSQL(tableSchemaQuery);
                db.setTransactionSuccessful();
            } catch (SQLiteException e) {
                ErrorHandler.handleException(e);
            } finally {
                db.endTransaction();
            }
        }
        // Existing rows start unverified (0) until a registration or profile write stores the
        // singleton's value.
        if (oldVersion < 109) {
            db.beginTransaction();
            try {
                tableSchemaQuery = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + key_isEmailVerified + " INTEGER  DEFAULT 0";
                db.execSQL(tableSchemaQuery);
                db.setTransactionSuccessful();
            } catch (SQLiteException e) {
                ErrorHandler.handleException(e);
            } finally {
                db.endTransaction();
            }
        }
        // All five address columns are added together, so a failure on any one rolls back the
        // whole set.
        if (oldVersion < 252) {
            db.beginTransaction();
            try {
                tableSchemaQuery = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + Key_AgentAddress + " TEXT ";
                db.execSQL(tableSchemaQuery);
                tableSchemaQuery = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + Key_AgentCity + " TEXT ";
                db.execSQL(tableSchemaQuery);
                tableSchemaQuery = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + Key_AgentState + " TEXT ";
                db.execSQL(tableSchemaQuery);
                tableSchemaQuery = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + Key_AgentPinCode + " TEXT ";
                db.execSQL(tableSchemaQuery);
                tableSchemaQuery = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + Key_AgentGstNumber + " TEXT ";
                db.execSQL(tableSchemaQuery);
                db.setTransactionSuccessful();
            } catch (SQLiteException e) {
                ErrorHandler.handleException(e);
            } finally {
                db.endTransaction();
            }
        }
        // A new step needs a threshold above the last one, placed after it.
        // AgentAuxUtils.DATABASE_VERSION must also rise above the stored version, or onUpgrade is
        // never called.
        if (oldVersion < 295) {
            db.beginTransaction();
            try {
                tableSchemaQuery = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + Key_AgentCompany + " TEXT ";
                db.execSQL(tableSchemaQuery);
                db.setTransactionSuccessful();
            } catch (SQLiteException e) {
                ErrorHandler.handleException(e);
            } finally {
                db.endTransaction();
            }
        }
    }

    //This method is Used to update the Agent name in local database
    public long updateAgentName(String agentName, String agentMobileNo) {
        // Renames the row whose mobile number matches and returns the number of rows changed. It
        // returns 0 when nothing matched or an exception was caught. String.valueOf turns a null
        // number into the text null.
        long updateStatus = 0;
        try {
            objSQLiteDatabase = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(Key_Name, agentName);
            String updateQuery = Key_MobileNo + " = ?";
            String[] strings = new String[]{String.valueOf(agentMobileNo)};
            updateStatus = objSQLiteDatabase.update(TABLE_NAME, contentValues, updateQuery, strings);
            closeDatabaseQuery(null);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        return updateStatus;
    }

    /* This method is Used to update agent profile information */
    public void updateAgentProfileData() {
        // Matches the row by the mobile number held in the singleton. That number is also among
        // the values written, so the key column is rewritten with its own value.
        try {
            objSQLiteDatabase = this.getWritableDatabase();
            ContentValues updateData = getAgentProfileContentValues();
            String whereClause = Key_MobileNo + " == ? ";
            String[] strings = new String[]{String.valueOf(AgentRegistrationDataInfo.getInstance().getAgentMobileNo())};
            objSQLiteDatabase.update(TABLE_NAME, updateData, whereClause, strings);
            closeDatabaseQuery(null);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
    }

    //This method is Used to store the state the agent chose, which getAgentSelectedState reads
    public void updateAgentSelectedState(int stateID) {
        // There is no where clause, so every Registration row gets the id; getAgentSelectedState
        // then reads it back from the first row.
        try {
            objSQLiteDatabase = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(Key_State, stateID);
            objSQLiteDatabase.update(TABLE_NAME, contentValues, null, null);
            closeDatabaseQuery(null);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
    }

    /**
     * Stores a new key and expiry date and sets the activation flag to 1, but leaves
     * isSubscriptionExpired as it is. getAgentSubscriptionStatus checks that flag first, so a row
     * already marked expired still reports Expired until updateKeyExpired, updateExpiryDate or
     * updatePurchase clears it.
     */
    public void updateAgentSubscriptionDetails(String subscriptionKey, String expiryDate) {
        try {
            objSQLiteDatabase = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(Key_SubscriptionKey, subscriptionKey);
            contentValues.put(Key_SubscriptionExpiryDate, expiryDate);
            contentValues.put(Key_isSubscriptionActivated, 1);

            objSQLiteDatabase.update(TABLE_NAME, contentValues, null, null);
            closeDatabaseQuery(null);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
    }

    /**
     * Writes both version fields to every row, independently of the insert-time values taken from
     * AgentTokenDataInfo.
     */
    public void updateAppVersion(String appVersion, String appVersionCode) {
        try {
            objSQLiteDatabase = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(Key_AgentDeviceAppVersion, appVersion);
            contentValues.put(Key_AgentDeviceAppVersionCode, appVersionCode);
            objSQLiteDatabase.update(TABLE_NAME, contentValues, null, null);
            closeDatabaseQuery(null);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
    }

    /**
     * Overwrites the per-row version that insertRegistrationData recorded; updateRegistrationData
     * never touches this column.
     */
    public void updateDatabaseVersion(int dbVersion) {
        try {
            objSQLiteDatabase = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(key_dB_version, dbVersion);
            objSQLiteDatabase.update(TABLE_NAME, contentValues, null, null);
            closeDatabaseQuery(null);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        closeDatabaseQuery(null);
    }

    /**
     * Writes the date and the expired flag together but not the activation flag.
     * getAgentSubscriptionStatus needs the activation flag set before it compares dates.
     */
    public void updateExpiryDate(String expiryDate, int isExpired) {
        try {
            objSQLiteDatabase = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(Key_SubscriptionExpiryDate, expiryDate);
            contentValues.put(Key_isSubscriptionExpired, isExpired);
            objSQLiteDatabase.update(TABLE_NAME, contentValues, null, null);
            closeDatabaseQuery(null);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
    }

    /**
     * Replaces the stored token on every row; getFirebaseRegistrationToken then returns the new
     * value.
     */
    public void updateFirebaseRefreshToken(String firebaseRefreshToken) {
        try {
            objSQLiteDatabase = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(Key_AgentDeviceFirebaseRefreshToken, firebaseRefreshToken);
            objSQLiteDatabase.update(TABLE_NAME, contentValues, null, null);
            closeDatabaseQuery(null);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
    }

    /**
     * Stores the extension flag as given; no read in this class returns it.
     */
    public void updateFreeSubscriptionExtension(int freeSubscriptionExtended) {
        try {
            objSQLiteDatabase = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(Key_isFreeSubscriptionExtended, freeSubscriptionExtended);
            objSQLiteDatabase.update(TABLE_NAME, contentValues, null, null);
            closeDatabaseQuery(null);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
    }

    /**
     * Pass 1 or 0; any value above 0 reads back as true.
     */
    public void updateIsInAppSubscriptionExpiryNotificationActive(int isInAppSubscriptionExpiryNotificationActive) {
        try {
            objSQLiteDatabase = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(Key_isInAppSubscriptionExpiryNotificationActive, isInAppSubscriptionExpiryNotificationActive);
            objSQLiteDatabase.update(TABLE_NAME, contentValues, null, null);
            closeDatabaseQuery(null);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
    }

    //This method is Used to update the status of user (logged in or not logged in) in local database
    public long updateIsLogged(String agentMobileNo, int isLogged) {
        // Sets the logged-in flag on the row matched by mobile number and returns the number of
        // rows changed. A result of 0 means no row had that number or an exception was caught.
        long updateStatus = 0;
        try {
            objSQLiteDatabase = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(Key_IsLogged, isLogged);
            // The mobile number is written back with the same value it was matched on, so the key
            // does not change.
            contentValues.put(Key_MobileNo, agentMobileNo);

            String whereClause = Key_MobileNo + " == ? ";
            String[] strings = new String[]{String.valueOf(agentMobileNo)};
            updateStatus = objSQLiteDatabase.update(TABLE_NAME, contentValues, whereClause, strings);
            closeDatabaseQuery(null);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        return updateStatus;
    }

    /**
     * getAgentDetails reads this flag back as an int.
     */
    public void updateIsPaidUser(int isPaidUser) {
        try {
            objSQLiteDatabase = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(Key_isPaidUser, isPaidUser);
            objSQLiteDatabase.update(TABLE_NAME, contentValues, null, null);
            closeDatabaseQuery(null);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
    }

    /**
     * getAgentSubscriptionStatus calls this with 1 once the date check finds expiry. Passing 0
     * lets the date check run again on the next status call.
     */
    public void updateKeyExpired(int isExpired) {
        try {
            objSQLiteDatabase = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(Key_isSubscriptionExpired, isExpired);
            objSQLiteDatabase.update(TABLE_NAME, contentValues, null, null);
            closeDatabaseQuery(null);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
    }

    /**
     * Sets the date, the expired flag and the activated flag in one update; these are the three
     * columns getAgentSubscriptionStatus reads. For example, expired 0 and activated 1 with a date
     * not yet past give NotExpired.
     */
    public void updatePurchase(String expiryDate, int isExpired, int isSubscriptionActivated) {
        try {
            objSQLiteDatabase = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(Key_SubscriptionExpiryDate, expiryDate);
            contentValues.put(Key_isSubscriptionExpired, isExpired);
            contentValues.put(Key_isSubscriptionActivated, isSubscriptionActivated);
            objSQLiteDatabase.update(TABLE_NAME, contentValues, null, null);
            closeDatabaseQuery(null);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
    }

    //This method is Used to update the Registration data for a specific user in local database based on user mobile number
    public void updateRegistrationData() {
        // Rewrites the full row except DatabaseVersion for the agent whose mobile number is in the
        // singleton. If the number changed since insert, no row matches and nothing is updated.
        try {
            objSQLiteDatabase = this.getWritableDatabase();
            ContentValues contentValues = constructRegistrationContentValues(false);
            String whereClause = Key_MobileNo + " == ? ";
            String[] strings = new String[]{String.valueOf(AgentRegistrationDataInfo.getInstance().getAgentMobileNo())};
            objSQLiteDatabase.update(TABLE_NAME, contentValues, whereClause, strings);
            closeDatabaseQuery(null);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }

        closeDatabaseQuery(null);
    }

    /**
     * A value of 0 makes getAgentSubscriptionStatus fall back to preferences unless the expired
     * flag is set.
     */
    public void updateSubscriptionActivation(int isSubscriptionActivated) {
        try {
            objSQLiteDatabase = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(Key_isSubscriptionActivated, isSubscriptionActivated);
            objSQLiteDatabase.update(TABLE_NAME, contentValues, null, null);
            closeDatabaseQuery(null);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
    }

    //This method is Used to update stateView Current Status for the StateViewID passed as parameter
    public void updateViewCurrentStatus(String currentStatus, int stateViewID) {
        // Targets the StateViews table rather than Registration; it is the only write here that
        // changes what getStateViewList returns.
        try {
            objSQLiteDatabase = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("CurrentStatus", currentStatus);
            String whereClause = "StateViewID == ? ";
            String[] strings = new String[]{String.valueOf(stateViewID)};
            objSQLiteDatabase.update("StateViews", contentValues, whereClause, strings);
            closeDatabaseQuery(null);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
    }

}
