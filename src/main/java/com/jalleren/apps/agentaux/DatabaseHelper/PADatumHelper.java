/*
 * Keeps saved personal accident entries in three tables of PADatum.db: one row per saved entry,
 * one row per insured member and one row per value typed into a screen field, all tied together by
 * SavedPAPolicyID. Saving inserts the entry row first and uses the row ID that insert returns as
 * the key for the member rows. Updating rewrites the entry row, deletes its member and field-value
 * rows, then inserts only the members again. Reads rebuild SavedPAPolicyInfo and
 * PersonalAccidentInsuredMemberInfo objects, or dump all three tables for one entry as JSON. Most
 * methods reassign the shared sqliteDatabase field just before use and pass it to
 * closeDatabaseQuery afterwards.
 */
package com.jalleren.apps.agentaux.DatabaseHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.PersonalAccidentInsuredMemberInfo;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.SavedPAPolicyInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PADatumHelper extends SQLiteOpenHelper {

    //tables
    private static final String TABLE_NAME_SAVED_PA_POLICY = "SavedPAPolicy";
    private static final String TABLE_NAME_SAVED_PA_VIEWS = "SavedPAViews";
    private static final String TABLE_NAME_SAVED_PA_POLICY_PERSON_INFO = "SavedPAPolicyPersonInfo";

    //Saved PA Policy table
    private static final String Key_SavedPAPolicyID = "SavedPAPolicyID";
    private static final String Key_SavedPolicyTypeID = "PolicyTypeID";
    private static final String Key_PolicyHolderName = "PolicyHolderName";
    private static final String Key_PolicyHolderMobile = "PolicyHolderMobile";
    private static final String Key_PolicyHolderEmailID = "PolicyHolderEmailID";
    private static final String Key_PolicyNumber = "PolicyNumber";
    private static final String Key_PolicyExpiryDate = "PolicyExpiryDate";
    private static final String Key_isPolicy = "isPolicy";
    private static final String Key_PolicyName = "PolicyName";
    private static final String Key_CompanyName = "CompanyName";

    //Saved PA views table
    private static final String Key_SavedPAViewRelationshipID = "SavedPAViewRelationshipID";
    private static final String Key_ViewID = "ViewID";
    private static final String Key_userEnteredValue = "userEnterValue";

    //Saved PA PersonInfo table
    private static final String Key_PersonRelationship = "PersonRelationship";
    private static final String Key_PersonRelationshipID = "PersonRelationshipID";
    private static final String Key_PersonName = "PersonName";
    private static final String Key_PersonDOB = "PersonDOB";
    private static final String Key_PersonAge = "PersonAge";

    /**
     * Holds the handle most recently opened by any method here. closeDatabaseQuery hands this
     * field to AgentAuxHelper.databaseCloseQuery, so each method assigns it (through
     * readDatabaseQuery or getWritableDatabase) before calling closeDatabaseQuery.
     */
    private SQLiteDatabase sqliteDatabase;
    /**
     * Used only in getSavedPAPolicy, where each row's policy details are rebuilt from the stored
     * PolicyTypeID instead of being read from this database.
     */
    private final PersonalAccidentCalculatorHelper personalAccidentCalculatorHelper;

    public PADatumHelper(Context context) {
        super(context, "PADatum.db", null, AgentAuxUtils.DATABASE_VERSION);

        personalAccidentCalculatorHelper = new PersonalAccidentCalculatorHelper(context);
    }

    /**
     * Opens a readable handle, keeps it in sqliteDatabase for the later closeDatabaseQuery call,
     * and runs sqlQuery with queryColumns as the values bound to its ? placeholders.
     */
    private Cursor readDatabaseQuery(String sqlQuery, String[] queryColumns) {
        sqliteDatabase = this.getReadableDatabase();
        return AgentAuxHelper.databaseQuery(sqlQuery, queryColumns, sqliteDatabase);

    }

    private void closeDatabaseQuery(Cursor cursor) {
        AgentAuxHelper.databaseCloseQuery(cursor, sqliteDatabase);
    }

    @Override
    public void onCreate(SQLiteDatabase objsqliteDatabase) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase objsqliteDatabase, int i, int i1) {
        // Runs only when the stored version is below 514. getSavedPAPolicy reads the PolicyName
        // and CompanyName columns with getColumnIndexOrThrow, which throws
        // IllegalArgumentException when a column is absent from the cursor.
        if (i < 514) {
            AgentAuxHelper.addPolicyNameandCompanyNameColumn(objsqliteDatabase, TABLE_NAME_SAVED_PA_POLICY);
        }
    }

    /**
     * Empties all three tables but keeps their schemas. The three deletes share one try, so if one
     * throws, the tables after it are left untouched.
     */
    public void deleteAllTable() {
        try {
            sqliteDatabase = this.getWritableDatabase();
            sqliteDatabase.execSQL("delete from " + TABLE_NAME_SAVED_PA_POLICY);
            sqliteDatabase.execSQL("delete from " + TABLE_NAME_SAVED_PA_VIEWS);
            sqliteDatabase.execSQL("delete from " + TABLE_NAME_SAVED_PA_POLICY_PERSON_INFO);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        closeDatabaseQuery(null);
    }

    public ArrayList<SavedPAPolicyInfo> getSavedPAPolicy(boolean isPolicy) {
        Cursor cursor = null;
        SavedPAPolicyInfo tempSavedPaInfo;
        ArrayList<SavedPAPolicyInfo> arrSavedPaInfo = new ArrayList<SavedPAPolicyInfo>();
        String sqliteQuery;
        // isPolicy is bound as "1" or "0", matching how savePAPolicy and updateSavedPAPolicy store
        // the flag. Rows come back newest ID first, so IDs 3, 7 and 5 are returned as 7, 5, 3.
        // With no match, the list is empty.
        sqliteQuery = "SELECT * FROM " + TABLE_NAME_SAVED_PA_POLICY + " WHERE "
                + Key_isPolicy + " = ? "
                + "ORDER BY " + Key_SavedPAPolicyID
                + " DESC";
        cursor = readDatabaseQuery(sqliteQuery, new String[]{String.valueOf((isPolicy ? 1 : 0))});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                tempSavedPaInfo = new SavedPAPolicyInfo();

                tempSavedPaInfo.setSavedPAPolicyID(cursor.getInt(cursor.getColumnIndexOrThrow(Key_SavedPAPolicyID)));
                tempSavedPaInfo.setPolicyHolderName(cursor.getString(cursor.getColumnIndexOrThrow(Key_PolicyHolderName)));
                tempSavedPaInfo.setPolicyHolderMobile(cursor.getString(cursor.getColumnIndexOrThrow(Key_PolicyHolderMobile)));
                tempSavedPaInfo.setPolicyHolderEmailID(cursor.getString(cursor.getColumnIndexOrThrow(Key_PolicyHolderEmailID)));
                tempSavedPaInfo.setPolicyNumber(cursor.getString(cursor.getColumnIndexOrThrow(Key_PolicyNumber)));
                tempSavedPaInfo.setPolicyExpiryDate(cursor.getString(cursor.getColumnIndexOrThrow(Key_PolicyExpiryDate)));
                // Every row matched the query's isPolicy value, so the flag is taken from the
                // argument instead of the cursor.
                tempSavedPaInfo.setPolicy(isPolicy);
                // The policy details are rebuilt on each read from the stored type ID and today's
                // date. The result can therefore change from one day to the next for the same
                // saved row.
                tempSavedPaInfo.setPAPolicyInfo(personalAccidentCalculatorHelper.getPolicyDetails(cursor.getInt(cursor.getColumnIndexOrThrow(Key_SavedPolicyTypeID)), AgentAuxHelper.getMobileCurrentDate()));
                // Reads the same column as the setSavedPAPolicyID call above, so both IDs on the
                // object hold one value.
                tempSavedPaInfo.setPAPolicyID(cursor.getInt(cursor.getColumnIndexOrThrow(Key_SavedPAPolicyID)));

                tempSavedPaInfo.setPolicyName(cursor.getString(cursor.getColumnIndexOrThrow(Key_PolicyName)));
                tempSavedPaInfo.setCompanyName(cursor.getString(cursor.getColumnIndexOrThrow(Key_CompanyName)));

                arrSavedPaInfo.add(tempSavedPaInfo);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);

        return arrSavedPaInfo;
    }

    public List<PersonalAccidentInsuredMemberInfo> getSavedPAPolicyPersonInfo(int savedPAPolicyID) {
        List<PersonalAccidentInsuredMemberInfo> insuredMemberInfoList = new ArrayList<>();
        PersonalAccidentInsuredMemberInfo insuredMemberInfo;
        Cursor cursor = null;
        int serialNo = 0;
        String sqliteQuery;

        // No ORDER BY is used, so members come back in whatever order SQLite returns them.
        sqliteQuery = "SELECT * FROM " + TABLE_NAME_SAVED_PA_POLICY_PERSON_INFO + " WHERE " +
                Key_SavedPAPolicyID + " = ? ";

        cursor = readDatabaseQuery(sqliteQuery, new String[]{String.valueOf(savedPAPolicyID)});

        if (cursor != null && cursor.moveToFirst()) {
            do {
                insuredMemberInfo = new PersonalAccidentInsuredMemberInfo();
                // Serial numbers are zero-based and follow cursor order. Three member rows get 0,
                // 1 and 2, whatever their stored IDs.
                insuredMemberInfo.setSerialNo(serialNo);
                insuredMemberInfo.setName(cursor.getString(cursor.getColumnIndexOrThrow(Key_PersonName)));
                insuredMemberInfo.setDateOfBirth(cursor.getString(cursor.getColumnIndexOrThrow(Key_PersonDOB)));
                insuredMemberInfo.setAge(cursor.getString(cursor.getColumnIndexOrThrow(Key_PersonAge)));
                insuredMemberInfo.setRelationship(cursor.getString(cursor.getColumnIndexOrThrow(Key_PersonRelationship)));
                insuredMemberInfo.setRelationshipTypeGUID(cursor.getInt(cursor.getColumnIndexOrThrow(Key_PersonRelationshipID)));
                insuredMemberInfoList.add(insuredMemberInfo);

                serialNo++;
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);

        return insuredMemberInfoList;
    }

    public List<Integer> getSavedPaPolicyIds() {
        Cursor cursor = null;
        List<Integer> arrSavedPaPolicyIds = new ArrayList<>();
        String sqliteQuery;

        // Returns only the IDs, lowest first; for rows 7, 3 and 5 the list is [3, 5, 7].
        sqliteQuery = "SELECT " + Key_SavedPAPolicyID + " FROM " + TABLE_NAME_SAVED_PA_POLICY
                + " ORDER BY " + Key_SavedPAPolicyID + " ASC";

        cursor = readDatabaseQuery(sqliteQuery, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                arrSavedPaPolicyIds.add(cursor.getInt(cursor.getColumnIndexOrThrow(Key_SavedPAPolicyID)));
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);

        return arrSavedPaPolicyIds;
    }

    /**
     * Looks up one stored field value by the entry's saved ID, the relationship ID and the view
     * ID. Only getSavedPAPolicyID is read from paPolicyInfo.
     */
    public String getUserEnteredValue(int viewRelationShipID, int ViewID, SavedPAPolicyInfo paPolicyInfo) {
        Cursor cursor = null;
        String sqliteQuery;
        String userEnterValue = "";

        sqliteQuery = "SELECT * FROM " + TABLE_NAME_SAVED_PA_VIEWS + " WHERE "
                + Key_SavedPAPolicyID + " = ? AND "
                + Key_SavedPAViewRelationshipID + " = ? AND "
                + Key_ViewID + " = ? ";
        cursor = readDatabaseQuery(sqliteQuery, new String[]{String.valueOf(paPolicyInfo.getSavedPAPolicyID()),
                String.valueOf(viewRelationShipID),
                String.valueOf(ViewID)});
        // Each matching row overwrites userEnterValue, so when savePAViews has stored the same key
        // twice the last row the cursor returns wins. With no match the initial empty string is
        // returned.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                userEnterValue = cursor.getString(cursor.getColumnIndexOrThrow(Key_userEnteredValue));
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);

        return userEnterValue;
    }

    public void savePAPolicy(SavedPAPolicyInfo policyInfoList) {
        // Stays -1 if getWritableDatabase or insert throws, because the catch leaves it unchanged.
        // SQLiteDatabase.insert also returns -1 on failure, so one check covers both cases.
        long insertPlociyID = -1;
        ContentValues contentValues = new ContentValues();
        contentValues.put(Key_PolicyHolderName, policyInfoList.getPolicyHolderName());
        contentValues.put(Key_PolicyHolderMobile, policyInfoList.getPolicyHolderMobile());
        contentValues.put(Key_PolicyHolderEmailID, policyInfoList.getPolicyHolderEmailID());
        contentValues.put(Key_PolicyNumber, policyInfoList.getPolicyNumber());
        contentValues.put(Key_PolicyExpiryDate, policyInfoList.getPolicyExpiryDate());
        contentValues.put(Key_isPolicy, (policyInfoList.isPolicy() ? 1 : 0));
        // Only the policy type ID from the nested PAPolicyInfo is stored; getSavedPAPolicy
        // rebuilds the rest from it.
        contentValues.put(Key_SavedPolicyTypeID, policyInfoList.getPAPolicyInfo().getPolicyTypeGUID());

        contentValues.put(Key_PolicyName, policyInfoList.getPolicyName());
        contentValues.put(Key_CompanyName, policyInfoList.getCompanyName());

        try {
            sqliteDatabase = this.getWritableDatabase();
            insertPlociyID = sqliteDatabase.insert(TABLE_NAME_SAVED_PA_POLICY, null, contentValues);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        if (insertPlociyID != -1) {
            // The new row ID must be on the object before savePAInsuredPersonDetails runs, because
            // that method reads getSavedPAPolicyID as the foreign key for each member row. The int
            // cast truncates row IDs above Integer.MAX_VALUE.
            policyInfoList.setSavedPAPolicyID((int) insertPlociyID);
            savePAInsuredPersonDetails(policyInfoList);
            policyInfoList.setPolicy(policyInfoList.isPolicy());
        }
        closeDatabaseQuery(null);
    }

    /**
     * Inserts a new row on every call and never checks for an existing row with the same keys.
     */
    public void savePAViews(int policyID, int viewRelationshipID, int viewID, String userEnterValue) {

        ContentValues contentValues = new ContentValues();

        contentValues.put(Key_SavedPAPolicyID, policyID);
        contentValues.put(Key_SavedPAViewRelationshipID, viewID);
        contentValues.put(Key_ViewID, viewRelationshipID);
        contentValues.put(Key_userEnteredValue, userEnterValue);

        try {
            sqliteDatabase = this.getWritableDatabase();
            sqliteDatabase.insert(TABLE_NAME_SAVED_PA_VIEWS, null, contentValues);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        closeDatabaseQuery(null);
    }

    /**
     * Writes one member row per entry in getSavedPAInsuredPersonInfo, keyed by the object's
     * current SavedPAPolicyID. Callers set that ID first: savePAPolicy from the insert result, and
     * updateSavedPAPolicy from the existing row.
     */
    public void savePAInsuredPersonDetails(SavedPAPolicyInfo policyInfoList) {

        ArrayList<PersonalAccidentInsuredMemberInfo> arrPersonInfomation = policyInfoList.getSavedPAInsuredPersonInfo();

        // A null member list writes nothing. An empty list also writes nothing, since the loop
        // body never runs.
        if (arrPersonInfomation != null) {
            for (PersonalAccidentInsuredMemberInfo info : arrPersonInfomation) {

                ContentValues contentValues = new ContentValues();
                contentValues.put(Key_SavedPAPolicyID, policyInfoList.getSavedPAPolicyID());
                contentValues.put(Key_PersonName, info.getName());
                contentValues.put(Key_PersonDOB, info.getDateOfBirth());
                contentValues.put(Key_PersonAge, info.getAge());
                contentValues.put(Key_PersonRelationship, info.getRelationship());
                contentValues.put(Key_PersonRelationshipID, info.getRelationshipTypeGUID());
                // Each member gets its own try and its own open-close cycle, so a failed insert is
                // reported to ErrorHandler and the loop moves on to the next member.
                try {
                    sqliteDatabase = this.getWritableDatabase();
                    sqliteDatabase.insert(TABLE_NAME_SAVED_PA_POLICY_PERSON_INFO, null, contentValues);
                } catch (Exception e) {
                    ErrorHandler.handleException(e);
                }
                closeDatabaseQuery(null);
            }
        }
    }

    /**
     * Overwrites the entry row whose SavedPAPolicyID matches the object, then replaces its member
     * rows. The field-value rows in SavedPAViews are deleted and not written back here, so callers
     * that need them must call savePAViews again.
     */
    public void updateSavedPAPolicy(SavedPAPolicyInfo policyInfoList) {

        ContentValues contentValues = new ContentValues();
        contentValues.put(Key_PolicyHolderName, policyInfoList.getPolicyHolderName());
        contentValues.put(Key_PolicyHolderMobile, policyInfoList.getPolicyHolderMobile());
        contentValues.put(Key_PolicyHolderEmailID, policyInfoList.getPolicyHolderEmailID());
        contentValues.put(Key_PolicyNumber, policyInfoList.getPolicyNumber());
        contentValues.put(Key_PolicyExpiryDate, policyInfoList.getPolicyExpiryDate());
        contentValues.put(Key_isPolicy, (policyInfoList.isPolicy() ? 1 : 0));
        contentValues.put(Key_SavedPAPolicyID, policyInfoList.getSavedPAPolicyID());
        contentValues.put(Key_SavedPolicyTypeID, policyInfoList.getPAPolicyInfo().getPolicyTypeGUID());

        contentValues.put(Key_PolicyName, policyInfoList.getPolicyName());
        contentValues.put(Key_CompanyName, policyInfoList.getCompanyName());

        // update returns the number of rows changed. The value stays 0 when no row has this ID or
        // when the call throws, and in both cases the child tables are not touched.
        long isUpdated = 0;
        String whereClause = Key_SavedPAPolicyID + "= ?";
        String[] whereArgs = new String[]{String.valueOf(policyInfoList.getSavedPAPolicyID())};
        try {
            sqliteDatabase = this.getWritableDatabase();
            isUpdated = sqliteDatabase.update(TABLE_NAME_SAVED_PA_POLICY, contentValues, whereClause, whereArgs);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        if (isUpdated > 0) {
            // Deleting before reinserting keeps the update from leaving the old member rows next
            // to the new ones.
            deleteSavedPAPolicyDetails(policyInfoList);
            savePAInsuredPersonDetails(policyInfoList);
            policyInfoList.setPolicy(policyInfoList.isPolicy());
        }
        closeDatabaseQuery(null);
    }

    /**
     * Removes the field-value rows and member rows for one entry but leaves the entry row itself.
     * It has no catch of its own: inside deleteSavedPAPolicy its exceptions reach that method's
     * catch, while in updateSavedPAPolicy it runs outside the try.
     */
    private void deleteSavedPAPolicyDetails(SavedPAPolicyInfo policyInfoList) {
        sqliteDatabase = this.getWritableDatabase();
        sqliteDatabase.delete(TABLE_NAME_SAVED_PA_VIEWS, Key_SavedPAPolicyID + " = "
                + policyInfoList.getSavedPAPolicyID(), null);
        sqliteDatabase.delete(TABLE_NAME_SAVED_PA_POLICY_PERSON_INFO, Key_SavedPAPolicyID + " = "
                + policyInfoList.getSavedPAPolicyID(), null);
    }

    public void deleteSavedPAPolicy(SavedPAPolicyInfo policyInfo) {
        try {
            sqliteDatabase = this.getWritableDatabase();
            // The entry row is deleted before its child rows, and both steps share one try, so an
            // exception here skips the child deletes.
            sqliteDatabase.delete(TABLE_NAME_SAVED_PA_POLICY, Key_SavedPAPolicyID + " = "
                    + policyInfo.getSavedPAPolicyID(), null);
            deleteSavedPAPolicyDetails(policyInfo);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        closeDatabaseQuery(null);
    }

    /**
     * Builds a JSON object keyed by table name. For example, {"SavedPAPolicy": {...},
     * "SavedPAPolicyPersonInfo": [...], "SavedPAViews": [...]}. It uses its own local handle
     * instead of the sqliteDatabase field.
     */
    public JSONObject getPASavedPolicyAsJson(int savedPAPolicyID) {
        SQLiteDatabase db = this.getReadableDatabase();
        JSONObject result = new JSONObject();

        try {
            // 1. SELECT query for TABLE_NAME_SAVED_PA_POLICY
            Cursor cursorPolicy = db.rawQuery("SELECT * FROM " + TABLE_NAME_SAVED_PA_POLICY + " WHERE " + Key_SavedPAPolicyID + " = ?",
                    new String[]{String.valueOf(savedPAPolicyID)});
            if (cursorPolicy != null && cursorPolicy.moveToFirst()) {
                JSONObject policyJson = new JSONObject();
                // Every column is copied with getString, so numeric columns appear in the JSON as
                // strings, for example an isPolicy of 1 becomes "1".
                for (int i = 0; i < cursorPolicy.getColumnCount(); i++) {
                    String columnName = cursorPolicy.getColumnName(i);
                    String value = cursorPolicy.getString(i);
                    policyJson.put(columnName, value);
                }
                // The SavedPAPolicy key is added only when a row with this ID exists. The two
                // array keys below are added whenever their cursor is non-null, even when the
                // array is empty.
                result.put(TABLE_NAME_SAVED_PA_POLICY, policyJson);
            }
            if (cursorPolicy != null) {
                cursorPolicy.close();
            }

            // 2. SELECT query for TABLE_NAME_SAVED_PA_POLICY_PERSON_INFO
            Cursor cursorPersonInfo = db.rawQuery("SELECT * FROM " + TABLE_NAME_SAVED_PA_POLICY_PERSON_INFO + " WHERE " + Key_SavedPAPolicyID + " = ?",
                    new String[]{String.valueOf(savedPAPolicyID)});
            JSONArray personInfoArray = new JSONArray();
            if (cursorPersonInfo != null) {
                while (cursorPersonInfo.moveToNext()) {
                    JSONObject personJson = new JSONObject();
                    for (int i = 0; i < cursorPersonInfo.getColumnCount(); i++) {
                        String columnName = cursorPersonInfo.getColumnName(i);
                        String value = cursorPersonInfo.getString(i);
                        personJson.put(columnName, value);
                    }
                    personInfoArray.put(personJson);
                }
                result.put(TABLE_NAME_SAVED_PA_POLICY_PERSON_INFO, personInfoArray);
                cursorPersonInfo.close();
            }

            // 3. SELECT query for TABLE_NAME_SAVED_PA_VIEWS
            Cursor cursorViews = db.rawQuery("SELECT * FROM " + TABLE_NAME_SAVED_PA_VIEWS + " WHERE " + Key_SavedPAPolicyID + " = ?",
                    new String[]{String.valueOf(savedPAPolicyID)});
            JSONArray viewsArray = new JSONArray();
            if (cursorViews != null) {
                while (cursorViews.moveToNext()) {
                    JSONObject viewJson = new JSONObject();
                    for (int i = 0; i < cursorViews.getColumnCount(); i++) {
                        String columnName = cursorViews.getColumnName(i);
                        String value = cursorViews.getString(i);
                        viewJson.put(columnName, value);
                    }
                    viewsArray.put(viewJson);
                }
                result.put(TABLE_NAME_SAVED_PA_VIEWS, viewsArray);
                cursorViews.close();
            }
        } catch (JSONException e) {
            // A JSONException stops the remaining table reads and returns whatever keys were added
            // so far.
            e.printStackTrace();
        } finally {
            // Runs whether or not an exception occurred, closing the handle this method opened.
            db.close();
        }

        return result;
    }

}
