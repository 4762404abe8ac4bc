/*
 * Stores favourite companies and policies, queued crash reports and queued ping records in a local
 * SQLite database, and builds the schema step by step in onUpgrade. Reads go through
 * readDatabaseQuery, and write methods call getWritableDatabase. Both put the handle in the shared
 * objSQLiteDatabase field, which closeDatabaseQuery then passes to AgentAuxHelper along with the
 * cursor. Crash reports and ping records act as bounded queues. Inserts are skipped past a row
 * count, a read returns the lowest IDs, and a matching delete removes those same lowest IDs, so
 * the read must come before the delete. Favourite rows are exposed as id lists, counts, existence
 * checks and JSON arrays.
 */
package com.jalleren.apps.agentaux.DatabaseHelper;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.Utils.AgentPingInfo;
import com.jalleren.apps.agentaux.Utils.AgentPingServerDataInfo;
import com.jalleren.apps.agentaux.Utils.AgentRegistrationDataInfo;
import com.jalleren.apps.agentaux.Utils.AgentTokenDataInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataStorageHelper extends SQLiteOpenHelper{

    /**
     * SQLiteOpenHelper compares this with the version stored in the file and, when it is higher,
     * calls onUpgrade with the stored value as oldVersion. A new schema step therefore needs its
     * own oldVersion threshold, and this value must be raised to at least that threshold for the
     * step to run.
     */
    private static final int DATABASE_VERSION = 522;
    private static final String DATABASE_NAME = "RV3.db";

    // AppData Table Columns names
    private static final String TABLE_NAME = "AppData";
    private static final String Key_Insurance_ID = "InsuranceTypeID";
    private static final String Key_Company_ID = "CompanyGUID";
    private static final String Key_Policy_ID = "PolicyTypeGUID";
    private static final String Key_Date = "Date";
    /**
     * The string value is the real column name in existing databases, so it must stay spelled as
     * it is even though the constant name differs.
     */
    private static final String Key_MobileNo = "AgentMoileNO";
    private static final String Key_AgentDeviceID = "AgentDeviceID";
    private static final String Key_AgentAndroidID = "AgentAndroidID";
    private static final String Key_Comparison_Group = "ComparisonGroup";

    //FavouriteCompanies and FavouritePolicies Key Columns
    private static final String FAVOURITE_COMPANY_TABLE = "FavouriteCompanies";
    private static final String FAVOURITE_POLICY_TABLE = "FavouritePolicies";
    private static final String Key_Policy_NAME = "PolicyName";
    private static final String Key_Company_NAME="CompanyName";

    // CrashIssueReport Table name
    private static final String CRASH_ISSUE_REPORT_TABLE = "CrashIssueReport";

    /**
     * Shared by every method. Each call overwrites it before use, so closeDatabaseQuery always
     * acts on whichever handle was obtained last.
     */
    private SQLiteDatabase objSQLiteDatabase;
    /**
     * Kept only so deletePingUserData can read the app's shared preferences.
     */
    private final Context context;


    /*
     * Constructor for this class
     * @Parameters: context
     */
    public DataStorageHelper(Context context){
        // The factory is null, so the default cursor factory is used.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /*
     * Nothing is created here; tables are added in onUpgrade
     * @Parameters: objSQLiteDatabase
     */
    @Override
    public void onCreate(SQLiteDatabase objSQLiteDatabase){

    }

    /**
     * Each block runs when the stored version predates it, and blocks run top to bottom, so an old
     * install passes through every later step. For example, oldVersion 300 skips the favourite
     * tables, creates CrashIssueReport, adds its three columns, then runs the 514 step. The 507
     * ALTER statements need the table from the 334 block, so that order must be kept.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 289) {
            // Each step has its own transaction. If an SQLiteException is caught,
            // setTransactionSuccessful is never reached, and endTransaction rolls that step back
            // while later steps still run.
            db.beginTransaction();
            try {
                db.execSQL("CREATE TABLE " + FAVOURITE_COMPANY_TABLE + "( "
                        + "FavouriteCompanyID INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + Key_Company_ID + " INTEGER NOT NULL, "
                        + Key_Company_NAME + " TEXT NOT NULL) ");

                db.execSQL("CREATE TABLE " + FAVOURITE_POLICY_TABLE + "( "
                        + "FavouritePolicyID INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + Key_Insurance_ID + " INTEGER NOT NULL, "
                        + Key_Policy_ID + " INTEGER NOT NULL) ");

                db.setTransactionSuccessful();
            } catch (SQLiteException e) {
                ErrorHandler.handleException(e);
            } finally {
                db.endTransaction();
            }
        }

        // Several columns use DEFAULT '' so that rows inserted without those keys still satisfy
        // the table.
        if (oldVersion < 334) {
            db.beginTransaction();
            try {
                db.execSQL("CREATE TABLE " + CRASH_ISSUE_REPORT_TABLE + " ( "
                        + "ID INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "SDK INTEGER NOT NULL, "
                        + "AndroidVersion INTEGER NOT NULL, "
                        + "Brand TEXT NOT NULL, "
                        + "Model TEXT NOT NULL, "
                        + "Device TEXT NOT NULL, "
                        + "CreatedDate TEXT NOT NULL, "
                        + "Screen Text NOT NULL, "
                        + "InsuranceName TEXT DEFAULT '', "
                        + "CompanyName TEXT DEFAULT '', "
                        + "PolicyName TEXT DEFAULT '', "
                        + "CalculationType TEXT DEFAULT '', "
                        + "ExceptionType TEXT DEFAULT '', "
                        + "Error TEXT NOT NULL)");

                db.setTransactionSuccessful();
            } catch (SQLiteException e) {
                ErrorHandler.handleException(e);
            } finally {
                db.endTransaction();
            }
        }

        if (oldVersion < 507) {
            db.beginTransaction();
            try {
                // SQLite's ALTER TABLE adds one column per statement, hence three statements.
                // Existing rows get the defaults: '' for the text columns and 0 for
                // AppVersionCode.
                db.execSQL("ALTER TABLE " + CRASH_ISSUE_REPORT_TABLE + " ADD COLUMN MobileNumber TEXT DEFAULT ''");
                db.execSQL("ALTER TABLE " + CRASH_ISSUE_REPORT_TABLE + " ADD COLUMN AppVersionName TEXT DEFAULT ''");
                db.execSQL("ALTER TABLE " + CRASH_ISSUE_REPORT_TABLE + " ADD COLUMN AppVersionCode INTEGER DEFAULT 0");

                db.setTransactionSuccessful();
            } catch (SQLiteException e) {
                ErrorHandler.handleException(e);
            } finally {
                db.endTransaction();
            }
        }

        if (oldVersion < 514) {
            // Unlike the other steps, this one is delegated to AgentAuxHelper and has no
            // transaction or catch here.
            AgentAuxHelper.addPolicyNameandCompanyNameColumn(db,FAVOURITE_POLICY_TABLE);
        }
    }

    /**
     * Counts rows by reading the whole table into a cursor and taking getCount. A null cursor
     * yields 0. Only the cursor is closed, not the database handle.
     */
    private int getProfilesCount(String tableName) {
        Cursor objCursor = readDatabaseQuery("SELECT * FROM " + tableName, null);
        if (objCursor != null) {
            final int cnt = objCursor.getCount();
            objCursor.close();
            return cnt;
        }
        return 0;
    }

    //To get count of policies selected from favourite list
    public int getPoliciesCount()
    {
        // Same counting approach as getProfilesCount, over every favourite policy row regardless
        // of insurance type.
        Cursor cursor = readDatabaseQuery("SELECT * FROM "
                + FAVOURITE_POLICY_TABLE, null);

        if (cursor != null)
        {
            final int cnt = cursor.getCount();
            cursor.close();

            return cnt;
        }

        return 0;
    }

    //To get count of companies selected from favourite list
    public int getCompaniesCount()
    {
        // Counts every FavouriteCompanies row. Duplicates are counted separately, because
        // insertFavouriteCompany does not check for an existing id.
        Cursor cursor = readDatabaseQuery("SELECT * FROM "
                + FAVOURITE_COMPANY_TABLE, null);

        if (cursor != null)
        {
            final int cnt = cursor.getCount();
            cursor.close();

            return cnt;
        }

        return 0;
    }














    /*
    * Add data to FavouriteCompanies Table
    * @Parameters: companyTypeID, companyName
    */
    public void insertFavouriteCompany(int companyTypeID,String companyName) {
        try {
            // Inserts unconditionally, so calling this twice with the same id stores two rows.
            // checkCompanyExist is the way to test for an existing row first.
            objSQLiteDatabase = this.getWritableDatabase();

            ContentValues objContentValues = constructFavouriteCompaniesContentValues(companyTypeID, companyName);

            objSQLiteDatabase.insert(FAVOURITE_COMPANY_TABLE, null, objContentValues);

            closeDatabaseQuery(null);
        } catch (Exception ex) {
            ErrorHandler.handleException(ex);
        }
    }

    /*
    * Checks whether the company id exist in FavouriteCompanies Table
    * @Parameters: insuranceTypeID
    * @Returns : true if the company id exists
    */
    public boolean checkCompanyExist(int insuranceTypeID){
        boolean exist = false;

        String sqlQuery = "SELECT * FROM "
                + FAVOURITE_COMPANY_TABLE
                + " WHERE " + Key_Company_ID + " = ? ";

        Cursor objCursor = readDatabaseQuery(sqlQuery, new String[] {String.valueOf(insuranceTypeID)});

        // Only the first matching row is inspected.
        if (objCursor != null && objCursor.moveToFirst()) {
            int columnCoount = objCursor.getColumnIndexOrThrow(Key_Company_ID);
            int totalID = objCursor.getInt(columnCoount);

            // The result is true only for a stored id above zero. A row saved with id 0 or a
            // negative id still reports false, for example checkCompanyExist(0) returns false even
            // when that row exists.
            if(totalID > 0)
                exist = true;
        }

        closeDatabaseQuery(objCursor);

        return exist;
    }

    /*
    * To remove inserted data from FavouriteCompanies Table
    * @Parameters: insuranceTypeID
    */
    public void removeFavouriteCompany(int insuranceTypeID) {
        try {
            objSQLiteDatabase = this.getWritableDatabase();
            // Deletes every row with this id, including duplicates. The id is bound as a parameter
            // rather than concatenated into the SQL.
            objSQLiteDatabase.execSQL("delete from " + FAVOURITE_COMPANY_TABLE + " where " + Key_Company_ID + " = ? ", new String[] {String.valueOf(insuranceTypeID)});
            closeDatabaseQuery(null);
        } catch (Exception ex) {
            ErrorHandler.handleException(ex);
        }
    }

    /*
    * To get company ID's from FavouriteCompanies Table
    * @Returns : ArrayList of company ID
    */
    public ArrayList<Integer> getFavoriteCompaniesLists() {
        ArrayList<Integer> listFavouritesIDS = new ArrayList<Integer>();
        String sqlQuery = "SELECT * FROM " + FAVOURITE_COMPANY_TABLE;

        Cursor objCursor = readDatabaseQuery(sqlQuery, null);

        // With no rows or a null cursor, the loop is skipped and an empty list is returned. No
        // ORDER BY is given, so the list order is whatever SQLite returns.
        if (objCursor != null && objCursor.moveToFirst()) {
            do {
                int columnCompanyType = objCursor.getColumnIndexOrThrow(Key_Company_ID);
                int sHistGoal = objCursor.getInt(columnCompanyType);
                listFavouritesIDS.add(sHistGoal);
            } while (objCursor.moveToNext());
        }

        closeDatabaseQuery(objCursor);

        return listFavouritesIDS;
    }

    /*
    * To get all companies ID's from FavouriteCompanies Table
    * @Returns : JSONArray of Favourites
    */
    public JSONArray getAllFavouriteCompanies() {
        // Each element is an object with an integer companyGUID and a string companyName.
        JSONArray pingServerData  = new JSONArray();
        Cursor objCursor = null;

        try {
            objSQLiteDatabase = getReadableDatabase();
            String sqlQuery = "SELECT " + Key_Company_ID +", " +Key_Company_NAME + " FROM " + FAVOURITE_COMPANY_TABLE;
            objCursor = objSQLiteDatabase.rawQuery(sqlQuery, null);

            if (objCursor != null && objCursor.moveToFirst()) {
                do {
                    final JSONObject json = new JSONObject();
                    json.put("companyGUID", objCursor.getInt(
                            objCursor.getColumnIndexOrThrow(Key_Company_ID)));
                    json.put("companyName", objCursor.getString(
                            objCursor.getColumnIndexOrThrow(Key_Company_NAME)));

                    pingServerData.put(json);

                } while (objCursor.moveToNext());
            }
        } catch (Exception ex) {
            ErrorHandler.handleException(ex);
        } finally {
            // Runs on success and on failure, releasing both the cursor and the handle stored by
            // getReadableDatabase above.
            closeDatabaseQuery(objCursor);
        }
        return pingServerData;
    }



     /*
    * Add data to FavouritePolicies Table
    * @Parameters: insuranceTypeID, policyTypeGuid, policyName, companyName
    */

    public void insertFavouritePolicy(int insuranceTypeID, int policyTypeGuid,String policyName,String companyName) {
        try {
            objSQLiteDatabase = this.getWritableDatabase();

            // The CREATE TABLE in onUpgrade gives FavouritePolicies no PolicyName or CompanyName
            // column. These two puts need those columns to exist, and the oldVersion < 514 step is
            // the only other change to that table.
            ContentValues objContentValues = constructFavouritePoliciesContentValues(insuranceTypeID, policyTypeGuid,policyName,companyName);

            objSQLiteDatabase.insert(FAVOURITE_POLICY_TABLE, null, objContentValues);

            closeDatabaseQuery(null);
        } catch (Exception ex) {
            ErrorHandler.handleException(ex);
        }
    }

    /*
    * Checks whether the policy id exist in FavouritePolicies Table
    * @Parameters: policyTypeID, insuranceTypeID
    * @Returns : true if the policy id exists
    */
    public boolean checkPolicyExist(int policyTypeID, int insuranceTypeID){
        boolean exist = false;

        // A row matches only when both the policy id and the insurance type match.
        String sqlQuery = "SELECT * FROM "
                + FAVOURITE_POLICY_TABLE
                + " WHERE " + Key_Policy_ID + " = ? "
                + "AND " + Key_Insurance_ID + " = ? ";

        Cursor objCursor = readDatabaseQuery(sqlQuery, new String[] {String.valueOf(policyTypeID), String.valueOf(insuranceTypeID)});

        if (objCursor != null && objCursor.moveToFirst()) {
            int columnCoount = objCursor.getColumnIndexOrThrow(Key_Policy_ID);
            int totalID = objCursor.getInt(columnCoount);

            // As in checkCompanyExist, a matching row whose policy id is 0 or negative reports
            // false.
            if(totalID > 0)
                exist = true;
        }

        closeDatabaseQuery(objCursor);

        return exist;
    }

    /*
    * To remove inserted data from FavouritePolicies Table
    * @Parameters: insuranceTypeID, PolicyGuid
    */
    public void removeFavouritePolicy(int insuranceTypeID, int PolicyGuid) {
        try {
            objSQLiteDatabase = this.getWritableDatabase();
            // Removes every row with this insurance type and policy id pair, so duplicates from
            // repeated inserts are removed together.
            objSQLiteDatabase.execSQL("delete from " + FAVOURITE_POLICY_TABLE + " where "
                    + Key_Insurance_ID + " = ? " + "AND " + Key_Policy_ID + " = ? ",
                    new String[] {String.valueOf(insuranceTypeID), String.valueOf(PolicyGuid)});
            closeDatabaseQuery(null);
        } catch (Exception ex) {
            ErrorHandler.handleException(ex);
        }
    }

    /*
    * To get policy type ID's from FavouritePolicies Table
    * @Parameters: insuranceTypeID
    * @Returns : ArrayList of policy type ID
    */
    public ArrayList<Integer> getFavoritePoliciesList(int insuranceTypeID) {
        ArrayList<Integer> listFavouritesIDS = new ArrayList<Integer>();
        String sqlQuery = "SELECT * FROM " + FAVOURITE_POLICY_TABLE
                + " WHERE " + Key_Insurance_ID + " = ? ";

        Cursor objCursor = readDatabaseQuery(sqlQuery, new String[] {String.valueOf(insuranceTypeID)});

        if (objCursor != null && objCursor.moveToFirst()) {
            do {
                int columnInsuranceType = objCursor.getColumnIndexOrThrow(Key_Policy_ID);
                int sHistGoal = objCursor.getInt(columnInsuranceType);
                listFavouritesIDS.add(sHistGoal);
            } while (objCursor.moveToNext());
        }

        closeDatabaseQuery(objCursor);

        return listFavouritesIDS;
    }

    /*
    * To get all policy ID's from FavouritePolicies Table
    * @Returns : JSONArray of Favourites
    */
    public JSONArray getAllFavouritePolicies() {
        JSONArray pingServerData  = new JSONArray();
        Cursor objCursor = null;

        try {
            objSQLiteDatabase = getReadableDatabase();
            // SELECT * is needed because the objects below read four columns, including the two
            // name columns.
            String sqlQuery = "SELECT * FROM " + FAVOURITE_POLICY_TABLE;
            objCursor = objSQLiteDatabase.rawQuery(sqlQuery, null);

            if (objCursor != null && objCursor.moveToFirst()) {
                do {
                    final JSONObject json = new JSONObject();
                    json.put("insuranceTypeID", objCursor.getInt(
                            objCursor.getColumnIndexOrThrow(Key_Insurance_ID)));
                    json.put("policyTypeGUID", objCursor.getInt(
                            objCursor.getColumnIndexOrThrow(Key_Policy_ID)));
                    // Cursor.getString returns null for a NULL column, and org.json's put with a
                    // null value removes the key. A row without a stored name therefore yields an
                    // object without that key.
                    json.put("PolicyName",objCursor.getString(objCursor.getColumnIndexOrThrow(Key_Policy_NAME)));
                    json.put("CompanyName",objCursor.getString(objCursor.getColumnIndexOrThrow(Key_Company_NAME)));
                    pingServerData.put(json);

                } while (objCursor.moveToNext());
            }
        } catch (Exception ex) {
            ErrorHandler.handleException(ex);
        } finally {
            closeDatabaseQuery(objCursor);
        }
        return pingServerData;
    }

    /*
    * To get stored no. of policies available in FavouritePolicies Table
    * @Parameters: insuranceTypeID
    * @Returns : returns an integer
    */
    public int getInsurancePoliciesCount(int insuranceTypeID)
    {
        // Counts only the favourite policies under the given insurance type, unlike
        // getPoliciesCount.
        Cursor objCursor = readDatabaseQuery("SELECT * FROM "
                + FAVOURITE_POLICY_TABLE + " WHERE "
                + Key_Insurance_ID + "  = ?", new String[] {String.valueOf(insuranceTypeID)});

        if (objCursor != null)
        {
            final int cnt = objCursor.getCount();
            objCursor.close();

            return cnt;
        }

        return 0;
    }

    /*
    * To insert Crash Issues Report Data in Table
    * @Parameters: crashIssueDataList - Map<String, String>
    */
    public void insertCrashIssueReportData(Map<String, String> crashIssueDataList) {
        try {
            objSQLiteDatabase = this.getWritableDatabase();

            ContentValues objContentValues = constructCrashIssueDataContentValues(crashIssueDataList);

            // The check is <= 100, so a table with 100 rows accepts one more and ends at 101. Once
            // it holds 101, new reports are skipped without any error. getProfilesCount also
            // reassigns objSQLiteDatabase to the readable handle before the insert below uses it.
            if(getProfilesCount(CRASH_ISSUE_REPORT_TABLE) <=100)
            {
                objSQLiteDatabase.insert(CRASH_ISSUE_REPORT_TABLE, null, objContentValues);
            }

            closeDatabaseQuery(null);
        } catch (Exception ex) {
            ErrorHandler.handleException(ex);
        }
    }



    /*
    * To fetch the oldest CRASH ISSUE REPORT entry of Table
    * @Returns : ArrayLists
    */
    public ArrayList<Map<String, String>> getCrashIssuesReportData() {
        ArrayList<Map<String,String>> listCrashIssueReportData = new ArrayList<Map<String, String>>();

        // ORDER BY ID LIMIT 1 returns only the oldest report, so the list holds at most one map
        // even though a loop follows.
        String sqlQuery = "SELECT * FROM " + CRASH_ISSUE_REPORT_TABLE + " order by ID limit 1";

        Cursor objCursor = readDatabaseQuery(sqlQuery, null);

        if (objCursor != null && objCursor.moveToFirst()) {
            do {
                Map<String, String> map = new LinkedHashMap<String, String>();


                // Every value is read with getString, so the INTEGER columns ID, SDK,
                // AndroidVersion and AppVersionCode come back as text. The LinkedHashMap keeps
                // this insertion order.
                map.put("ID", objCursor.getString(objCursor.getColumnIndexOrThrow("ID")));
                map.put("SDK", objCursor.getString(objCursor.getColumnIndexOrThrow("SDK")));
                map.put("AndroidVersion", objCursor.getString(objCursor.getColumnIndexOrThrow("AndroidVersion")));
                map.put("Brand", objCursor.getString(objCursor.getColumnIndexOrThrow("Brand")));
                map.put("Model", objCursor.getString(objCursor.getColumnIndexOrThrow("Model")));
                map.put("Device", objCursor.getString(objCursor.getColumnIndexOrThrow("Device")));
                map.put("CreatedDate", objCursor.getString(objCursor.getColumnIndexOrThrow("CreatedDate")));
                map.put("Screen", objCursor.getString(objCursor.getColumnIndexOrThrow("Screen")));
                map.put("InsuranceName", objCursor.getString(objCursor.getColumnIndexOrThrow("InsuranceName")));
                map.put("CompanyName", objCursor.getString(objCursor.getColumnIndexOrThrow("CompanyName")));
                map.put("PolicyName", objCursor.getString(objCursor.getColumnIndexOrThrow("PolicyName")));
                map.put("CalculationType", objCursor.getString(objCursor.getColumnIndexOrThrow("CalculationType")));
                map.put("ExceptionType", objCursor.getString(objCursor.getColumnIndexOrThrow("ExceptionType")));
                map.put("Error", objCursor.getString(objCursor.getColumnIndexOrThrow("Error")));
                // The last three keys differ from their column names: MobileNumber becomes
                // agentMobileNumber, and the two version columns become appVersionName and
                // appVersionCode.
                map.put("agentMobileNumber", objCursor.getString(objCursor.getColumnIndexOrThrow("MobileNumber")));
                map.put("appVersionName", objCursor.getString(objCursor.getColumnIndexOrThrow("AppVersionName")));
                map.put("appVersionCode", objCursor.getString(objCursor.getColumnIndexOrThrow("AppVersionCode")));

                listCrashIssueReportData.add(map);
            } while (objCursor.moveToNext());
        }

        closeDatabaseQuery(objCursor);

        return listCrashIssueReportData;
    }



    /*
    * To delete only one set of Crash Issues Report Data from table
    */
    public void deleteCrashIssuesReportData() {
        try {
            objSQLiteDatabase = this.getWritableDatabase();
            // The ORDER BY and LIMIT sit inside the IN subquery because a standard SQLite DELETE
            // accepts neither. This removes the same lowest-ID row that getCrashIssuesReportData
            // returned, provided no other delete ran in between.
            objSQLiteDatabase.execSQL("delete from " + CRASH_ISSUE_REPORT_TABLE + " where ID in (select ID from " + CRASH_ISSUE_REPORT_TABLE + " order by ID limit 1)");
            closeDatabaseQuery(null);
        } catch (Exception ex) {
            ErrorHandler.handleException(ex);
        }
    }
    /*
    * To refresh Database
    */
    public boolean dataBaseRefresh() {
        // Opening for write makes SQLiteOpenHelper run onCreate or onUpgrade if needed, and the
        // handle is then closed at once. The method returns true whenever the open succeeds. A
        // failure to open is not caught here and reaches the caller.
        objSQLiteDatabase = this.getWritableDatabase();
        if (objSQLiteDatabase.isOpen()) {
            objSQLiteDatabase.close();
        }
        return true;
    }

    /*
    * To delete all data stored in Table
    */
    public void deleteAllTable(){
        // The three deletes share no transaction. If one throws, the remaining ones are skipped
        // and the tables already emptied stay empty. The handle is not closed afterwards.
        try {
            objSQLiteDatabase = this.getWritableDatabase();
            objSQLiteDatabase.execSQL("delete from " + TABLE_NAME);
            objSQLiteDatabase.execSQL("delete from " + FAVOURITE_POLICY_TABLE);
            objSQLiteDatabase.execSQL("delete from " + FAVOURITE_COMPANY_TABLE);
        } catch (Exception ex) {
            ErrorHandler.handleException(ex);
        }
    }

    /*
    * To insert Ping Server Data in Table
    */
    public void insertPingServerData() {
        try {
            objSQLiteDatabase = this.getWritableDatabase();

            // The row values are taken from the current singleton state when this is called, not
            // from parameters.
            ContentValues objContentValues = constructPingServerContentValues();

            // The limit allows an insert at exactly 20000 rows, so AppData can reach 20001 rows.
            // After that, new ping data is skipped without an error.
            if(getProfilesCount(TABLE_NAME) <= 20000) {
                objSQLiteDatabase.insert(TABLE_NAME, null, objContentValues);
            }
        } catch (Exception ex) {
            ErrorHandler.handleException(ex);
        }
        // This sits outside the try so the handle is released even when building the values or
        // inserting fails.
        closeDatabaseQuery(null);
    }


    // Build ContentValues for FavouritePolicies Table
    private ContentValues constructFavouritePoliciesContentValues(int insuranceTypeID, int policyTypeGuid,String policyName, String companyName) {
        ContentValues contentValues = new ContentValues();

        contentValues.put(Key_Insurance_ID, insuranceTypeID);
        contentValues.put(Key_Policy_ID, policyTypeGuid);
        contentValues.put(Key_Policy_NAME,policyName);
        contentValues.put(Key_Company_NAME,companyName);

        return contentValues;
    }

    // Build ContentValues for FavouriteCompanies Table
    private ContentValues constructFavouriteCompaniesContentValues(int companyTypeID, String companyName) {
        ContentValues contentValues = new ContentValues();

        contentValues.put(Key_Company_ID, companyTypeID);
        contentValues.put(Key_Company_NAME, companyName);

        return contentValues;
    }

    // Build ContentValues for CrashIssueReport Table
    private ContentValues constructCrashIssueDataContentValues(Map<String, String> crashIssueDataList) {
        // A key missing from the map puts a null value. For the NOT NULL columns (SDK,
        // AndroidVersion, Brand, Model, Device, CreatedDate, Screen, Error) SQLite then rejects
        // the row.
        ContentValues contentValues = new ContentValues();

        // Values are put as strings. SQLite's INTEGER affinity stores numeric text in SDK,
        // AndroidVersion and AppVersionCode as integers.
        contentValues.put("SDK", crashIssueDataList.get("SDK"));
        contentValues.put("AndroidVersion", crashIssueDataList.get("AndroidVersion"));
        contentValues.put("Brand", crashIssueDataList.get("Brand"));
        contentValues.put("Model", crashIssueDataList.get("Model"));
        contentValues.put("Device",crashIssueDataList.get("Device"));
        contentValues.put("CreatedDate", crashIssueDataList.get("CreatedDate"));
        contentValues.put("Screen", crashIssueDataList.get("Screen"));
        contentValues.put("InsuranceName", crashIssueDataList.get("InsuranceName"));
        contentValues.put("CompanyName", crashIssueDataList.get("CompanyName"));
        contentValues.put("PolicyName", crashIssueDataList.get("PolicyName"));
        contentValues.put("CalculationType", crashIssueDataList.get("CalculationType"));
        contentValues.put("ExceptionType", crashIssueDataList.get("ExceptionType"));
        contentValues.put("Error", crashIssueDataList.get("Error"));
        contentValues.put("MobileNumber", crashIssueDataList.get("MobileNumber"));
        contentValues.put("AppVersionName", crashIssueDataList.get("AppVersionName"));
        contentValues.put("AppVersionCode", crashIssueDataList.get("AppVersionCode"));

        return contentValues;
    }

    // Build ContentValues for AppData Table
    private ContentValues constructPingServerContentValues() {
        ContentValues contentValues = new ContentValues();

        // Device and Android ids come from AgentTokenDataInfo, the mobile number from
        // AgentRegistrationDataInfo, and the date, ids and comparison group from
        // AgentPingServerDataInfo.
        contentValues.put(Key_AgentDeviceID, AgentTokenDataInfo.getInstance().getAgentDeviceID());
        contentValues.put(Key_AgentAndroidID, AgentTokenDataInfo.getInstance().getAgentAndroidID());
        contentValues.put(Key_MobileNo, AgentRegistrationDataInfo.getInstance().getAgentMobileNo());
        contentValues.put(Key_Date, AgentPingServerDataInfo.getInstance().getDate());
        contentValues.put(Key_Insurance_ID, AgentPingServerDataInfo.getInstance().getInsuranceTypeID());
        contentValues.put(Key_Company_ID, AgentPingServerDataInfo.getInstance().getCompanyGUID());
        contentValues.put(Key_Policy_ID, AgentPingServerDataInfo.getInstance().getPolicyTypeGUID());
        contentValues.put(Key_Comparison_Group, AgentPingServerDataInfo.getInstance().getComparisonGroup());

        return contentValues;
    }

    // Creates Ping Server Object Instances from Table
    public ArrayList<AgentPingInfo> getPingServerDetails(String agentMobileNo, String DeviceID, String AndroidID) {
        // Only rows whose mobile number, device id and Android id all match are returned, at most
        // ten, lowest DataID first. For example, with 25 matching rows it returns the ten smallest
        // DataIDs and leaves the other 15 for later calls.
        String sqlQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + Key_MobileNo + " = ? AND " + Key_AgentDeviceID
                + " = ? AND " + Key_AgentAndroidID + " = ? order by DataID limit 10";

        ArrayList<AgentPingInfo> pingServerData = new ArrayList<>();

        Cursor objCursor = readDatabaseQuery(sqlQuery, new String[] {agentMobileNo, DeviceID, AndroidID});

        if (objCursor != null && objCursor.moveToFirst()) {
            do {
                AgentPingInfo objPingServerDataInfo = new AgentPingInfo();

                // The agent identifiers used in the WHERE clause are not copied into the
                // AgentPingInfo objects. Only DataID and the ping fields are.
                objPingServerDataInfo.setDataID(objCursor.getInt(objCursor.getColumnIndexOrThrow("DataID")));
                objPingServerDataInfo.setInsuranceTypeID(objCursor.getInt(objCursor.getColumnIndexOrThrow(Key_Insurance_ID)));
                objPingServerDataInfo.setCompanyGUID(objCursor.getInt(objCursor.getColumnIndexOrThrow(Key_Company_ID)));
                objPingServerDataInfo.setPolicyTypeGUID(objCursor.getInt(objCursor.getColumnIndexOrThrow(Key_Policy_ID)));
                objPingServerDataInfo.setDate(objCursor.getString(objCursor.getColumnIndexOrThrow(Key_Date)));
                objPingServerDataInfo.setComparisonGroup(objCursor.getString(objCursor.getColumnIndexOrThrow(Key_Comparison_Group)));

                pingServerData.add(objPingServerDataInfo);
            } while (objCursor.moveToNext());
        }

        closeDatabaseQuery(objCursor);

        return pingServerData;
    }

    /*
    * To delete only 10 sets of Ping Server Data from table
    */
    public void deletePingUserData() {
        try {
            objSQLiteDatabase = this.getWritableDatabase();
            // This removes the ten lowest DataID rows that match the stored mobile number and
            // device identifiers, the same rows getPingServerDetails returns for them.
            SharedPreferences preferences = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context);
            // Fewer than ten matching rows are all removed, and no match deletes nothing. Any
            // later insert for the same agent gets a higher DataID than the ten deleted here, as
            // long as DataID values increase.
            objSQLiteDatabase.execSQL("delete from " + TABLE_NAME + " where DataID in (select DataID from " + TABLE_NAME
                    + " WHERE " + Key_MobileNo + " = ? AND " + Key_AgentDeviceID + " = ? AND " + Key_AgentAndroidID
                    + " = ? order by DataID limit 10)",
                    new Object[] {preferences.getString("agentMobile", ""),
                            preferences.getString("agentDeviceID", ""), preferences.getString("agentAndroidID", "")});
            closeDatabaseQuery(null);
        } catch (Exception ex) {
            ErrorHandler.handleException(ex);
        }
    }

    private Cursor readDatabaseQuery(String query, String[] condition) {
        Cursor cursor = null;
        // Opening the database here also stores the handle in objSQLiteDatabase. A caller must
        // pair this with closeDatabaseQuery or close the cursor itself, as the count methods do.
        objSQLiteDatabase = getReadableDatabase();
        cursor = AgentAuxHelper.databaseQuery(query, condition, objSQLiteDatabase);
        return cursor;
    }


    /*
    * Close Cursor
    * @Parameters: cursor
    */
    private void closeDatabaseQuery(Cursor cursor) {
        // Passes the shared handle along with the cursor. Callers with no cursor pass null so only
        // the database handle is dealt with.
        AgentAuxHelper.databaseCloseQuery(cursor, objSQLiteDatabase);
    }
}
