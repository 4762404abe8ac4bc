/*
 * Stores saved fire-insurance quotes and policies in the local database file FireDatum.db. Each
 * entry is one parent row in SavedFirePolicy plus child rows in four tables, and each child row
 * ties a view or sub-view ID to the value the user entered, keyed by SavedFirePolicyID.
 * saveFirePolicy inserts the parent, takes the returned row ID as SavedFirePolicyID and then
 * writes the children; updateSavedFirePolicy rewrites the parent and replaces all of its children.
 * Reading takes two calls: getSavedFirePolicy loads parent rows, then getDetailsOfSavedFirePolicy
 * fills the four view maps of one of them. All methods except the JSON export share the
 * sqliteDatabase field, which is opened per call and released through closeDatabaseQuery.
 */
package com.jalleren.apps.agentaux.DatabaseHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.FireUtils.SavedFirePolicyInfo;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FireDatumHelper extends SQLiteOpenHelper {

    /**
     * Handle opened by the latest public call or readDatabaseQuery. The private save and delete
     * helpers use it without opening it, so they only work after a caller has set it to a writable
     * handle.
     */
    private SQLiteDatabase sqliteDatabase;
    private static final String TABLE_NAME_SAVED_FIRE_POLICY = "SavedFirePolicy";
    private static final String TABLE_NAME_SAVED_FIRE_VIEWS = "SavedFireViews";
    private static final String TABLE_NAME_SAVED_FIRE_ADDON_VIEWS = "SavedFireAddOnViews";
    private static final String TABLE_NAME_SAVED_FIRE_SUBVIEWS = "SavedFireSubViews";
    private static final String TABLE_NAME_SAVED_FIRE_ADDON_SUBVIEWS = "SavedFireAddOnSubViews";

    private static final String Key_SavedFirePolicyID = "SavedFirePolicyID";
    private static final String Key_PolicyHolderName = "PolicyHolderName";
    private static final String Key_PolicyHolderMobile = "PolicyHolderMobile";
    private static final String Key_PolicyHolderEmailID = "PolicyHolderEmailID";
    private static final String Key_PolicyNumber = "PolicyNumber";
    private static final String Key_PolicyExpiryDate = "PolicyExpiryDate";
    private static final String Key_firePolicyID = "FirePolicyID";
    private static final String Key_isPolicy = "isPolicy";
    private static final String Key_SavedPolicyTypeID = "PolicyTypeID";
    private static final String Key_ViewID = "ViewID";
    private static final String Key_policyname = "PolicyName";
    private static final String Key_companyname = "CompanyName";
    private static final String Key_userEnteredValue = "userEnterValue";
    private static final String Key_SubViewID = "SubViewID";
    /**
     * Turns a stored FirePolicyID back into a FirePolicyInfo when parent rows are read.
     */
    private final FireCalculatorHelper fireCalculatorHelper;

    public FireDatumHelper(Context context) {
        // The version comes from AgentAuxUtils, and raising it makes SQLiteOpenHelper call
        // onUpgrade with the old version.
        super(context, "FireDatum.db", null, AgentAuxUtils.DATABASE_VERSION);
        fireCalculatorHelper = new FireCalculatorHelper(context);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
    }

    /**
     * Hands the cursor, or null from write paths that open none, to AgentAuxHelper together with
     * whatever handle the field holds at that moment.
     */
    private void closeDatabaseQuery(Cursor dbCursor) {
        AgentAuxHelper.databaseCloseQuery(dbCursor, sqliteDatabase);
    }

    private Cursor readDatabaseQuery(String query, String[] selection) {
        // Stores the readable handle in the field so that the matching closeDatabaseQuery acts on
        // the same handle.
        sqliteDatabase = getReadableDatabase();
        Cursor dbCursor;
        dbCursor = AgentAuxHelper.databaseQuery(query, selection, sqliteDatabase);
        return dbCursor;
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Any database older than version 514 gets the PolicyName and CompanyName columns added to
        // SavedFirePolicy. For example, going from 513 adds them and going from 514 adds nothing.
        // saveFirePolicy and getSavedFirePolicy depend on these columns.
        if (i < 514) {
            AgentAuxHelper.addPolicyNameandCompanyNameColumn(sqLiteDatabase, TABLE_NAME_SAVED_FIRE_POLICY);
        }
    }

    /**
     * Removes the child rows of one policy from all four child tables and leaves the parent row
     * alone. The integer ID is placed straight into each where clause. The caller must already
     * have the writable handle, although this method also reopens it.
     */
    private void deleteSavedMotorPolicyDetails(SavedFirePolicyInfo savedFirePolicyInfo) {

        sqliteDatabase = this.getWritableDatabase();
        sqliteDatabase.delete(TABLE_NAME_SAVED_FIRE_VIEWS, "SavedFirePolicyID = " + savedFirePolicyInfo.getSavedFirePolicyID(), null);
        sqliteDatabase.delete(TABLE_NAME_SAVED_FIRE_ADDON_VIEWS, "SavedFirePolicyID = " + savedFirePolicyInfo.getSavedFirePolicyID(), null);
        sqliteDatabase.delete(TABLE_NAME_SAVED_FIRE_SUBVIEWS, "SavedFirePolicyID = " + savedFirePolicyInfo.getSavedFirePolicyID(), null);
        sqliteDatabase.delete(TABLE_NAME_SAVED_FIRE_ADDON_SUBVIEWS, "SavedFirePolicyID = " + savedFirePolicyInfo.getSavedFirePolicyID(), null);
    }

    /**
     * Writes one SavedFireViews row per map entry, holding the policy ID, the view ID and the
     * entered value. An empty map writes nothing. The method relies on the writable handle already
     * stored in the field, and insert results are not checked.
     */
    private void saveFireViews(SavedFirePolicyInfo savedFirePolicyInfo) {

        Map<Integer, String> savedFireViews = savedFirePolicyInfo.getSavedViewStates();
        if (!savedFireViews.isEmpty()) {
            for (Map.Entry<Integer, String> entry : savedFireViews.entrySet()) {
                Integer viewID = entry.getKey();
                int savedFirePolicyID = savedFirePolicyInfo.getSavedFirePolicyID();
                String userEnterValue = entry.getValue();
                ContentValues values = new ContentValues();
                values.put(Key_SavedFirePolicyID, savedFirePolicyInfo.getSavedFirePolicyID());
                values.put(Key_ViewID, entry.getKey());
                values.put(Key_userEnteredValue, entry.getValue());
                sqliteDatabase.insert(TABLE_NAME_SAVED_FIRE_VIEWS, null, values);
            }
        }
    }

    /**
     * Writes the add-on view map into SavedFireAddOnViews using the same three columns, one row
     * per entry.
     */
    private void saveFireAddOnViews(SavedFirePolicyInfo savedFirePolicyInfo) {

        Map<Integer, String> savedFireAddOnViews = savedFirePolicyInfo.getSavedAddOnViewStates();
        if (!savedFireAddOnViews.isEmpty()) {
            for (Map.Entry<Integer, String> entry : savedFireAddOnViews.entrySet()) {
                Integer viewID = entry.getKey();
                int savedFirePolicyID = savedFirePolicyInfo.getSavedFirePolicyID();
                String userEnterValue = entry.getValue();
                ContentValues values = new ContentValues();
                values.put(Key_SavedFirePolicyID, savedFirePolicyInfo.getSavedFirePolicyID());
                values.put(Key_ViewID, entry.getKey());
                values.put(Key_userEnteredValue, entry.getValue());
                sqliteDatabase.insert(TABLE_NAME_SAVED_FIRE_ADDON_VIEWS, null, values);
            }
        }
    }

    /**
     * Writes the sub-view map into SavedFireSubViews. The key goes into the SubViewID column, not
     * ViewID.
     */
    private void saveFireSubViews(SavedFirePolicyInfo savedFirePolicyInfo) {

        Map<Integer, String> savedFireSubViews = savedFirePolicyInfo.getSavedSubViewStates();
        if (!savedFireSubViews.isEmpty()) {
            for (Map.Entry<Integer, String> entry : savedFireSubViews.entrySet()) {
                Integer viewID = entry.getKey();
                int savedFirePolicyID = savedFirePolicyInfo.getSavedFirePolicyID();
                String userEnterValue = entry.getValue();
                ContentValues values = new ContentValues();
                values.put(Key_SavedFirePolicyID, savedFirePolicyInfo.getSavedFirePolicyID());
                values.put(Key_SubViewID, entry.getKey());
                values.put(Key_userEnteredValue, entry.getValue());
                sqliteDatabase.insert(TABLE_NAME_SAVED_FIRE_SUBVIEWS, null, values);
            }
        }
    }

    /**
     * Writes the add-on sub-view map into SavedFireAddOnSubViews, with the key going into the
     * SubViewID column.
     */
    private void saveFireAddOnSubViews(SavedFirePolicyInfo savedFirePolicyInfo) {

        Map<Integer, String> savedFireAddOnSunViews = savedFirePolicyInfo.getSavedAddOnSubViewStates();
        if (!savedFireAddOnSunViews.isEmpty()) {
            for (Map.Entry<Integer, String> entry : savedFireAddOnSunViews.entrySet()) {
                Integer viewID = entry.getKey();
                int savedFirePolicyID = savedFirePolicyInfo.getSavedFirePolicyID();
                String userEnterValue = entry.getValue();
                ContentValues values = new ContentValues();
                values.put(Key_SavedFirePolicyID, savedFirePolicyInfo.getSavedFirePolicyID());
                values.put(Key_SubViewID, entry.getKey());
                values.put(Key_userEnteredValue, entry.getValue());
                sqliteDatabase.insert(TABLE_NAME_SAVED_FIRE_ADDON_SUBVIEWS, null, values);
            }
        }
    }


    /**
     * Inserts a new parent row, then its children. SavedFirePolicyID is left out of the values,
     * and the row ID returned by insert becomes the ID that every child row points to.
     */
    public void saveFirePolicy(SavedFirePolicyInfo savedFirePolicyInfo) {

        long insertResult = -1;
        ContentValues values = new ContentValues();
        values.put(Key_PolicyHolderName, savedFirePolicyInfo.getPolicyHolderName());
        values.put(Key_PolicyHolderMobile, savedFirePolicyInfo.getPolicyHolderMobile());
        values.put(Key_PolicyHolderEmailID, savedFirePolicyInfo.getPolicyHolderEmailID());
        values.put(Key_PolicyNumber, savedFirePolicyInfo.getPolicyNumber());
        values.put(Key_PolicyExpiryDate, savedFirePolicyInfo.getPolicyExpiryDate());
        // isPolicy is stored as 1 or 0, the same encoding that getSavedFirePolicy filters on.
        values.put(Key_isPolicy, savedFirePolicyInfo.isPolicy() ? 1 : 0);
        // getFirePolicyInfo() is dereferenced here with no check, so it must be set before saving.
        values.put(Key_SavedPolicyTypeID, savedFirePolicyInfo.getFirePolicyInfo().getPolicyTypeID());
        values.put(Key_firePolicyID, savedFirePolicyInfo.getFirePolicyInfo().getFirePolicyID());
        values.put(Key_policyname, savedFirePolicyInfo.getPolicyName());
        values.put(Key_companyname, savedFirePolicyInfo.getCompanyName());


        // If opening the database or inserting fails, the exception goes to ErrorHandler and
        // insertResult stays at -1. SQLiteDatabase.insert also returns -1 on failure, so in both
        // cases no child rows are written.
        try {
            sqliteDatabase = getWritableDatabase();
            insertResult = sqliteDatabase.insert(TABLE_NAME_SAVED_FIRE_POLICY, null, values);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }

        if (insertResult != -1) {
            // The long row ID is narrowed to int, so IDs are assumed to fit in an int.
            savedFirePolicyInfo.setSavedFirePolicyID((int) insertResult);
            // The children can only be written after the parent insert, because they need the new
            // ID and reuse the writable handle opened above.
            saveFireViews(savedFirePolicyInfo);
            saveFireAddOnViews(savedFirePolicyInfo);
            saveFireSubViews(savedFirePolicyInfo);
            saveFireAddOnSubViews(savedFirePolicyInfo);
            savedFirePolicyInfo.setPolicy(savedFirePolicyInfo.isPolicy());
        }

        closeDatabaseQuery(null);
    }


    /**
     * Updates the parent row that matches savedFirePolicyInfo's SavedFirePolicyID. The ID is also
     * written into the values, so the row keeps the same key.
     */
    public void updateSavedFirePolicy(SavedFirePolicyInfo savedFirePolicyInfo) {
        long result = 0;
        ContentValues contentValues = new ContentValues();
        contentValues.put(Key_PolicyHolderName, savedFirePolicyInfo.getPolicyHolderName());
        contentValues.put(Key_PolicyHolderMobile, savedFirePolicyInfo.getPolicyHolderMobile());
        contentValues.put(Key_PolicyHolderEmailID, savedFirePolicyInfo.getPolicyHolderEmailID());
        contentValues.put(Key_PolicyNumber, savedFirePolicyInfo.getPolicyNumber());
        contentValues.put(Key_PolicyExpiryDate, savedFirePolicyInfo.getPolicyExpiryDate());
        contentValues.put(Key_isPolicy, savedFirePolicyInfo.isPolicy() ? 1 : 0);
        contentValues.put(Key_SavedFirePolicyID, savedFirePolicyInfo.getSavedFirePolicyID());
        contentValues.put(Key_SavedPolicyTypeID, savedFirePolicyInfo.getFirePolicyInfo().getPolicyTypeID());
        contentValues.put(Key_firePolicyID, savedFirePolicyInfo.getFirePolicyInfo().getFirePolicyID());
        contentValues.put(Key_policyname, savedFirePolicyInfo.getPolicyName());
        contentValues.put(Key_companyname, savedFirePolicyInfo.getCompanyName());

        String whereClause = "SavedFirePolicyID= ?";
        String[] whereArgs = new String[]{String.valueOf(savedFirePolicyInfo.getSavedFirePolicyID())};

        try {
            sqliteDatabase = getWritableDatabase();
            result = sqliteDatabase.update(TABLE_NAME_SAVED_FIRE_POLICY, contentValues, whereClause, whereArgs);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        // update returns a row count rather than a new ID, so the children are rewritten only
        // when the parent row was updated.
        if (result > 0) {
            // Deleting the old children first makes the child tables match the current maps
            // exactly. An entry removed from a map since the last save disappears instead of
            // lingering next to the new rows.
            deleteSavedMotorPolicyDetails(savedFirePolicyInfo);
            saveFireViews(savedFirePolicyInfo);
            saveFireAddOnViews(savedFirePolicyInfo);
            saveFireSubViews(savedFirePolicyInfo);
            saveFireAddOnSubViews(savedFirePolicyInfo);
            savedFirePolicyInfo.setPolicy(savedFirePolicyInfo.isPolicy());
        }

        closeDatabaseQuery(null);
    }


    /**
     * Returns parent rows whose isPolicy matches the argument (1 or 0), newest first by descending
     * SavedFirePolicyID. The view maps stay unset until getDetailsOfSavedFirePolicy is called. No
     * matching rows gives an empty list, not null.
     */
    public ArrayList<SavedFirePolicyInfo> getSavedFirePolicy(boolean isPolicy) {

        ArrayList<SavedFirePolicyInfo> dbSavedFirePolicyInfoList = new ArrayList<>();

        String query = "SELECT * FROM " + TABLE_NAME_SAVED_FIRE_POLICY + " WHERE " + Key_isPolicy + " = ? " + "ORDER BY " + Key_SavedFirePolicyID + " DESC";
        Cursor fireSavedPolicyCursor;
        fireSavedPolicyCursor = readDatabaseQuery(query, new String[]{String.valueOf(isPolicy ? 1 : 0)});
        if (fireSavedPolicyCursor != null && fireSavedPolicyCursor.moveToFirst()) {
            do {
                SavedFirePolicyInfo fireSavedPolicy = new SavedFirePolicyInfo();
                fireSavedPolicy.setSavedFirePolicyID(fireSavedPolicyCursor.getInt(fireSavedPolicyCursor.getColumnIndexOrThrow(Key_SavedFirePolicyID)));
                fireSavedPolicy.setPolicyHolderName(fireSavedPolicyCursor.getString(fireSavedPolicyCursor.getColumnIndexOrThrow(Key_PolicyHolderName)));
                fireSavedPolicy.setPolicyHolderMobile(fireSavedPolicyCursor.getString(fireSavedPolicyCursor.getColumnIndexOrThrow(Key_PolicyHolderMobile)));
                fireSavedPolicy.setPolicyHolderEmailID(fireSavedPolicyCursor.getString(fireSavedPolicyCursor.getColumnIndexOrThrow(Key_PolicyHolderEmailID)));
                fireSavedPolicy.setPolicyNumber(fireSavedPolicyCursor.getString(fireSavedPolicyCursor.getColumnIndexOrThrow(Key_PolicyNumber)));
                fireSavedPolicy.setPolicyExpiryDate(fireSavedPolicyCursor.getString(fireSavedPolicyCursor.getColumnIndexOrThrow(Key_PolicyExpiryDate)));
                fireSavedPolicy.setPolicy(isPolicy);
                // Looks up FirePolicyInfo through the other helper's database while this cursor is
                // still open. The raw ID is also kept separately on the next line.
                fireSavedPolicy.setFirePolicyInfo(fireCalculatorHelper.getFirePolicyInfo(fireSavedPolicyCursor.getInt(fireSavedPolicyCursor.getColumnIndexOrThrow(Key_firePolicyID))));
                fireSavedPolicy.setFirePolicyID(fireSavedPolicyCursor.getInt(fireSavedPolicyCursor.getColumnIndexOrThrow(Key_firePolicyID)));
                fireSavedPolicy.setPolicyName(fireSavedPolicyCursor.getString(fireSavedPolicyCursor.getColumnIndexOrThrow(Key_policyname)));
                fireSavedPolicy.setCompanyName(fireSavedPolicyCursor.getString(fireSavedPolicyCursor.getColumnIndexOrThrow(Key_companyname)));
                dbSavedFirePolicyInfoList.add(fireSavedPolicy);
            } while (fireSavedPolicyCursor.moveToNext());
        }

        closeDatabaseQuery(fireSavedPolicyCursor);
        return dbSavedFirePolicyInfoList;
    }

    /**
     * Lists every saved ID in ascending order, whatever its isPolicy value.
     */
    public List<Integer> getSavedFirePolicyIds() {
        List<Integer> savedFirePolicyIds = new ArrayList<>();
        String query = "SELECT " + Key_SavedFirePolicyID + " FROM " + TABLE_NAME_SAVED_FIRE_POLICY + " ORDER BY " + Key_SavedFirePolicyID + " ASC";
        Cursor dbCursor = readDatabaseQuery(query, null);
        if (dbCursor != null && dbCursor.moveToFirst()) {
            do {
                int savedFirePolicyID = dbCursor.getInt(dbCursor.getColumnIndexOrThrow(Key_SavedFirePolicyID));
                savedFirePolicyIds.add(savedFirePolicyID);
            } while (dbCursor.moveToNext());
        }

        closeDatabaseQuery(dbCursor);
        return savedFirePolicyIds;
    }

    /**
     * Needs SavedFirePolicyID to be set already. Each of the four reads opens and closes its own
     * query and replaces the matching map with a fresh one, which is empty when there are no rows.
     */
    public void getDetailsOfSavedFirePolicy(SavedFirePolicyInfo savedFirePolicyInfo) {
        getSavedFireViews(savedFirePolicyInfo);
        getSavedFireAddOnViews(savedFirePolicyInfo);
        getSavedFireSubViews(savedFirePolicyInfo);
        getSavedFireAddOnSubViews(savedFirePolicyInfo);
    }

    private void getSavedFireViews(SavedFirePolicyInfo savedFirePolicyInfo) {

        LinkedHashMap<Integer, String> linkedHashMap = new LinkedHashMap<>();
        Cursor fireViewCursor;
        String query = "SELECT * FROM " + TABLE_NAME_SAVED_FIRE_VIEWS + " WHERE " + Key_SavedFirePolicyID + " = ?";
        fireViewCursor = readDatabaseQuery(query, new String[]{(String.valueOf(savedFirePolicyInfo.getSavedFirePolicyID()))});
        if (fireViewCursor != null && fireViewCursor.moveToFirst()) {
            do {
                int viewID = fireViewCursor.getInt(fireViewCursor.getColumnIndexOrThrow(Key_ViewID));
                String viewState = fireViewCursor.getString(fireViewCursor.getColumnIndexOrThrow(Key_userEnteredValue));
                // LinkedHashMap keeps the cursor's row order. If two rows share a ViewID, the
                // later row's value overwrites the earlier one, so rows (5,"a") then (5,"b") leave
                // 5→"b".
                linkedHashMap.put(viewID, viewState);
            } while (fireViewCursor.moveToNext());
        }
        closeDatabaseQuery(fireViewCursor);
        savedFirePolicyInfo.setSavedViewStates(linkedHashMap);
    }

    private void getSavedFireAddOnViews(SavedFirePolicyInfo savedFirePolicyInfo) {

        LinkedHashMap<Integer, String> linkedHashMap = new LinkedHashMap<>();
        Cursor cursor;
        String query = "SELECT * FROM " + TABLE_NAME_SAVED_FIRE_ADDON_VIEWS + " WHERE " + Key_SavedFirePolicyID + " = ? ";
        cursor = readDatabaseQuery(query, new String[]{String.valueOf(savedFirePolicyInfo.getSavedFirePolicyID())});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int viewID = cursor.getInt(cursor.getColumnIndexOrThrow(Key_ViewID));
                String viewState = cursor.getString(cursor.getColumnIndexOrThrow(Key_userEnteredValue));
                linkedHashMap.put(viewID, viewState);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        savedFirePolicyInfo.setSavedAddOnViewStates(linkedHashMap);
    }

    private void getSavedFireSubViews(SavedFirePolicyInfo savedFirePolicyInfo) {

        LinkedHashMap<Integer, String> linkedHashMap = new LinkedHashMap<>();
        Cursor cursor;
        String query = "SELECT * FROM " + TABLE_NAME_SAVED_FIRE_SUBVIEWS + " WHERE " + Key_SavedFirePolicyID + " = ? ";
        cursor = readDatabaseQuery(query, new String[]{String.valueOf(savedFirePolicyInfo.getSavedFirePolicyID())});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int subViewID = cursor.getInt(cursor.getColumnIndexOrThrow(Key_SubViewID));
                String viewState = cursor.getString(cursor.getColumnIndexOrThrow(Key_userEnteredValue));
                // Rows are keyed by the SubViewID column here, matching how saveFireSubViews wrote
                // them.
                linkedHashMap.put(subViewID, viewState);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        savedFirePolicyInfo.setSavedSubViewStates(linkedHashMap);
    }

    private void getSavedFireAddOnSubViews(SavedFirePolicyInfo savedFirePolicyInfo) {

        LinkedHashMap<Integer, String> linkedHashMap = new LinkedHashMap<>();
        Cursor cursor;
        String query = "SELECT * FROM " + TABLE_NAME_SAVED_FIRE_ADDON_SUBVIEWS + " WHERE " + Key_SavedFirePolicyID + " = ? ";
        cursor = readDatabaseQuery(query, new String[]{String.valueOf(savedFirePolicyInfo.getSavedFirePolicyID())});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int subViewID = cursor.getInt(cursor.getColumnIndexOrThrow(Key_SubViewID));
                String viewState = cursor.getString(cursor.getColumnIndexOrThrow(Key_userEnteredValue));
                linkedHashMap.put(subViewID, viewState);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        savedFirePolicyInfo.setSavedAddOnSubViewStates(linkedHashMap);
    }

    /**
     * Deletes the parent row and then its children. An exception at any step goes to ErrorHandler
     * and skips the deletes after it, and the handle is still released afterwards.
     */
    public void deleteSavedFirePolicy(SavedFirePolicyInfo savedFirePolicyInfo) {
        try{
            sqliteDatabase = this.getWritableDatabase();
            sqliteDatabase.delete(TABLE_NAME_SAVED_FIRE_POLICY, "SavedFirePolicyID = " + savedFirePolicyInfo.getSavedFirePolicyID(), null);
            deleteSavedMotorPolicyDetails(savedFirePolicyInfo);}
        catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        closeDatabaseQuery(null);
    }

    /**
     * Empties all five tables but keeps their schemas; a failure part way leaves the earlier
     * tables already emptied.
     */
    public void deleteAllTable() {

        try{sqliteDatabase = getWritableDatabase();
        sqliteDatabase.execSQL("delete from " + TABLE_NAME_SAVED_FIRE_POLICY);
        sqliteDatabase.execSQL("delete from " + TABLE_NAME_SAVED_FIRE_VIEWS);
        sqliteDatabase.execSQL("delete from " + TABLE_NAME_SAVED_FIRE_ADDON_VIEWS);
        sqliteDatabase.execSQL("delete from " + TABLE_NAME_SAVED_FIRE_SUBVIEWS);
        sqliteDatabase.execSQL("delete from " + TABLE_NAME_SAVED_FIRE_ADDON_SUBVIEWS);}
        catch (Exception e){
            ErrorHandler.handleException(e);
        }
        closeDatabaseQuery(null);
    }

    /**
     * Builds a JSON copy of one saved entry. The parent row goes under "SavedFirePolicy" and each
     * child table's rows go into an array under that table's name, with every column value read as
     * a string. If no parent row matches, that key is missing but the four arrays are still
     * present, possibly empty.
     */
    public JSONObject getFireSavedPolicyAsJson(int savedFirePolicyID) {

        // Uses its own local handle instead of the shared field and closes it in finally. An
        // exception other than JSONException still propagates after the close.
        SQLiteDatabase db = this.getReadableDatabase();
        JSONObject resultObject = new JSONObject();

        try {
            Cursor cursor = db.rawQuery("SELECT * FROM SavedFirePolicy WHERE SavedFirePolicyID = ?", new String[]{String.valueOf(savedFirePolicyID)});
            if (cursor != null && cursor.moveToFirst()) {
                JSONObject permanentData = new JSONObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // With Android's org.json, putting a null value removes the key, so SQL NULL
                    // columns are absent from the JSON instead of appearing as null.
                    permanentData.put(cursor.getColumnName(i), cursor.getString(i));
                }
                resultObject.put("SavedFirePolicy", permanentData);
            }
            if (cursor != null) {
                cursor.close();
            }

            Cursor cursor2 = db.rawQuery("SELECT * FROM SavedFireViews WHERE SavedFirePolicyID = ?", new String[]{String.valueOf(savedFirePolicyID)});
            JSONArray viewsArray = new JSONArray();
            // A fresh cursor sits before the first row, so moveToNext both starts the scan and
            // ends it when there are no rows.
            while (cursor2.moveToNext()) {
                JSONObject view = new JSONObject();
                for (int i = 0; i < cursor2.getColumnCount(); i++) {
                    view.put(cursor2.getColumnName(i), cursor2.getString(i));
                }
                viewsArray.put(view);
            }
            resultObject.put("SavedFireViews", viewsArray);
            cursor2.close();

            Cursor cursor3 = db.rawQuery("SELECT * FROM SavedFireSubViews WHERE SavedFirePolicyID = ?", new String[]{String.valueOf(savedFirePolicyID)});
            JSONArray subViewsArray = new JSONArray();
            while (cursor3.moveToNext()) {
                JSONObject subView = new JSONObject();
                for (int i = 0; i < cursor3.getColumnCount(); i++) {
                    subView.put(cursor3.getColumnName(i), cursor3.getString(i));
                }
                subViewsArray.put(subView);
            }
            resultObject.put("SavedFireSubViews", subViewsArray);
            cursor3.close();

            Cursor cursor4 = db.rawQuery("SELECT * FROM SavedFireAddOnViews WHERE SavedFirePolicyID = ?", new String[]{String.valueOf(savedFirePolicyID)});
            JSONArray addOnViewsArray = new JSONArray();
            while (cursor4.moveToNext()) {
                JSONObject addOnView = new JSONObject();
                for (int i = 0; i < cursor4.getColumnCount(); i++) {
                    addOnView.put(cursor4.getColumnName(i), cursor4.getString(i));
                }
                addOnViewsArray.put(addOnView);
            }
            resultObject.put("SavedFireAddOnViews", addOnViewsArray);
            cursor4.close();

            Cursor cursor5 = db.rawQuery("SELECT * FROM SavedFireAddOnSubViews WHERE SavedFirePolicyID = ?", new String[]{String.valueOf(savedFirePolicyID)});
            JSONArray addOnSubViewsArray = new JSONArray();
            while (cursor5.moveToNext()) {
                JSONObject addOnSubView = new JSONObject();
                for (int i = 0; i < cursor5.getColumnCount(); i++) {
                    addOnSubView.put(cursor5.getColumnName(i), cursor5.getString(i));
                }
                addOnSubViewsArray.put(addOnSubView);
            }
            resultObject.put("SavedFireAddOnSubViews", addOnSubViewsArray);
            cursor5.close();

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

        return resultObject;
    }
}
