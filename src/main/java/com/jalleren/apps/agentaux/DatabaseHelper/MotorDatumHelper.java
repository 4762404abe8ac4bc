/*
 * Stores saved motor policy quotes in a local SQLite database, MotorDatum.db. Each saved entry is
 * one SavedMotorPolicy row, and three child tables hold the user-entered values keyed by view,
 * add-on view or sub-view ID. saveMotorPolicy and updateSavedMotorPolicy write the parent row
 * first and then the child rows under its SavedMotorPolicyID. Reads either rebuild
 * SavedMotorPolicyInfo objects (getSavedMotorPolicy, then getDetailsOfSavedPolicy for the child
 * maps) or dump every row as JSON. The database handle lives in a shared field that the public
 * methods reopen before use and pass to AgentAuxHelper.databaseCloseQuery afterwards, so the
 * private save helpers depend on a caller having set it first.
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
import com.jalleren.apps.agentaux.MotorUtils.SavedMotorPolicyInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MotorDatumHelper extends SQLiteOpenHelper {

    // Table Name
    private static final String TABLE_NAME_SAVED_MOTOR_POLICY = "SavedMotorPolicy";
    /**
     * The three child tables share the SavedMotorPolicyID column with the parent table, and each
     * child row belongs to one saved policy row through it.
     */
    private static final String TABLE_NAME_SAVED_MOTOR_VIEWS = "SavedMotorViews";
    private static final String TABLE_NAME_SAVED_MOTOR_ADD_ON_VIEWS = "SavedMotorAddOnViews";
    private static final String TABLE_NAME_SAVED_MOTOR_SUBVIEWS = "SavedMotorSubViews";

    // TableColumns SavedMotorPolicy
    private static final String Key_SavedMotorPolicyID = "SavedMotorPolicyID";
    private static final String Key_PolicyHolderName = "PolicyHolderName";
    private static final String Key_PolicyHolderMobile = "PolicyHolderMobile";
    private static final String Key_PolicyHolderEmailID = "PolicyHolderEmailID";
    private static final String Key_PolicyNumber = "PolicyNumber";
    private static final String Key_PolicyExpiryDate = "PolicyExpiryDate";
    /**
     * Stored as 1 or 0, and getSavedMotorPolicy filters on it to separate the two kinds of saved
     * entries.
     */
    private static final String Key_isPolicy = "isPolicy";
    private static final String Key_MotorPolicyID = "MotorPolicyID";
    private static final String Key_MotorPolicyTypeID = "MotorPolicyTypeID";
    private static final String Key_policyname = "PolicyName";
    private static final String Key_companyname = "CompanyName";

    /// TableColumns SavedMotorViews SavedMotorAddOnViews SavedMotorSubViews
    private static final String Key_userEnteredValue = "userEnteredValue";
    private static final String Key_ViewID = "ViewID";
    private static final String Key_SubViewID = "SubViewID";

    /**
     * Holds the last handle opened by any method, readable or writable. The private save helpers
     * insert through it without opening it themselves, and closeDatabaseQuery passes it to
     * AgentAuxHelper.databaseCloseQuery.
     */
    private SQLiteDatabase SQLiteDatabase;

    /**
     * Used only to turn the stored MotorPolicyID into a motor policy info object when saved
     * entries are listed.
     */
    private final MotorPremiumCalculatorHelper motorPremiumCalculatorHelper;

    public MotorDatumHelper(Context paramContext) {
        super(paramContext, "MotorDatum.db", null, AgentAuxUtils.DATABASE_VERSION);
        this.motorPremiumCalculatorHelper = new MotorPremiumCalculatorHelper(paramContext);
    }

    private void closeDatabaseQuery(Cursor cursor) {
        AgentAuxHelper.databaseCloseQuery(cursor, this.SQLiteDatabase);
    }

    /**
     * Removes all child rows of one saved policy from the three child tables and leaves the parent
     * row in place. updateSavedMotorPolicy calls it before rewriting the children, and
     * deleteSavedMotorPolicy calls it after removing the parent. It switches the shared field to a
     * writable handle, which the save helpers called next then use.
     */
    private void deleteSavedMotorPolicyDetails(SavedMotorPolicyInfo savedMotorPolicyInfo) {
        SQLiteDatabase = getWritableDatabase();
        SQLiteDatabase.delete(TABLE_NAME_SAVED_MOTOR_VIEWS,  Key_SavedMotorPolicyID + " = " + savedMotorPolicyInfo.getSavedMotorPolicyID(),  null);
        SQLiteDatabase.delete(TABLE_NAME_SAVED_MOTOR_ADD_ON_VIEWS,  Key_SavedMotorPolicyID + " = " + savedMotorPolicyInfo.getSavedMotorPolicyID(),  null);
        SQLiteDatabase.delete(TABLE_NAME_SAVED_MOTOR_SUBVIEWS,  Key_SavedMotorPolicyID + " = " + savedMotorPolicyInfo.getSavedMotorPolicyID(),  null);
    }

    /**
     * Loads the add-on view values for the policy's SavedMotorPolicyID into an insertion-ordered
     * map from ViewID to entered text and stores that map on the info object. With no rows the map
     * is empty, and a repeated ViewID keeps the value from the last row.
     */
    private void getSavedMotorAddOnViews(SavedMotorPolicyInfo googleDoc) {
        LinkedHashMap map = new LinkedHashMap();
        Cursor cursor = readDatabaseQuery("SELECT * FROM SavedMotorAddOnViews WHERE SavedMotorPolicyID = ? ", new String[] { String.valueOf(googleDoc.getSavedMotorPolicyID()) });
        if ((cursor != null) && (cursor.moveToFirst())) {

            do {
                map.put(cursor.getInt(cursor.getColumnIndexOrThrow(Key_ViewID)), cursor.getString(cursor.getColumnIndexOrThrow(Key_userEnteredValue)));
            } while (cursor.moveToNext());
        }


        // Reached on every path that doesn't throw, including a null or empty cursor, so the
        // handle opened by readDatabaseQuery is always handed back.
        closeDatabaseQuery(cursor);
        googleDoc.setSavedAddOnViewStates(map);
    }

    /**
     * Same as the add-on loader, but it reads SavedMotorSubViews keyed by SubViewID and fills the
     * sub-view map.
     */
    private void getSavedMotorSubViews(SavedMotorPolicyInfo savedMotorPolicyInfo) {

        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Cursor cursor = readDatabaseQuery("SELECT * FROM SavedMotorSubViews WHERE SavedMotorPolicyID = ? ", new String[] { String.valueOf(savedMotorPolicyInfo.getSavedMotorPolicyID()) });

        if ((cursor != null) && (cursor.moveToFirst())) {

            do {
                linkedHashMap.put(cursor.getInt(cursor.getColumnIndexOrThrow(Key_SubViewID)), cursor.getString(cursor.getColumnIndexOrThrow(Key_userEnteredValue)));
            } while (cursor.moveToNext());
        }

        closeDatabaseQuery(cursor);
        savedMotorPolicyInfo.setSavedSubViewStates(linkedHashMap);
    }


    /**
     * Reads the SavedMotorViews rows for the policy into a ViewID-to-value map in cursor order and
     * sets it as the saved view states.
     */
    private void getSavedMotorViews(SavedMotorPolicyInfo savedMotorPolicyInfo) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Cursor cursor = readDatabaseQuery("SELECT * FROM SavedMotorViews WHERE SavedMotorPolicyID = ? ", new String[] { String.valueOf(savedMotorPolicyInfo.getSavedMotorPolicyID()) });
        if ((cursor != null) && (cursor.moveToFirst())) {

            do {
                linkedHashMap.put(cursor.getInt(cursor.getColumnIndexOrThrow(Key_ViewID)), cursor.getString(cursor.getColumnIndexOrThrow(Key_userEnteredValue)));
                linkedHashMap.put(cursor.getInt(cursor.getColumnIndexOrThrow(Key_ViewID)), cursor.getString(cursor.getColumnIndexOrThrow(Key_userEnteredValue)));
            } while (cursor.moveToNext());
        }


        closeDatabaseQuery(cursor);
        savedMotorPolicyInfo.setSavedViewStates(linkedHashMap);
    }

    /**
     * Opens a readable handle and stores it in the shared field, so the matching
     * closeDatabaseQuery call receives it. It then runs the parameterised query through
     * AgentAuxHelper.
     */
    private Cursor readDatabaseQuery(String paramString, String[] paramArrayOfString) {
        return AgentAuxHelper.databaseQuery(paramString, paramArrayOfString, this.SQLiteDatabase = getReadableDatabase());
    }

    /**
     * Inserts one SavedMotorAddOnViews row per map entry, tagged with the policy's
     * SavedMotorPolicyID. Keys must be Integer and values String, or the casts throw. The shared
     * field must already hold a writable handle, as saveMotorPolicy or updateSavedMotorPolicy
     * leave it. Example: {3="Yes", 5="1500"} under ID 7 gives two rows, (7, 3, Yes) and (7, 5,
     * 1500).
     */
    private void saveMotorAddOnViews(SavedMotorPolicyInfo savedMotorPolicyInfo) {
        Map map = savedMotorPolicyInfo.getSavedAddOnViewStates();
        if (!map.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                int i = savedMotorPolicyInfo.getSavedMotorPolicyID();
                String j = Objects.toString(entry.getKey());
                String str = (String) entry.getValue();
                ContentValues contentValues = new ContentValues();
                contentValues.put(Key_SavedMotorPolicyID, savedMotorPolicyInfo.getSavedMotorPolicyID());
                contentValues.put(Key_ViewID, (Integer) entry.getKey());
                contentValues.put(Key_userEnteredValue, (String) entry.getValue());
                SQLiteDatabase.insert(TABLE_NAME_SAVED_MOTOR_ADD_ON_VIEWS, null, contentValues);
            }
        }
    }

    /**
     * Same pattern as the add-on writer, for SavedMotorSubViews keyed by SubViewID.
     */
    private void saveMotorSubViews(SavedMotorPolicyInfo paramSavedMotorPolicyInfo) {
        Map map = paramSavedMotorPolicyInfo.getSavedSubViewStates();
        if (!map.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                int i = paramSavedMotorPolicyInfo.getSavedMotorPolicyID();
                String j = Objects.toString(entry.getKey());
                String str = (String) entry.getValue();
                ContentValues contentValues = new ContentValues();
                contentValues.put(Key_SavedMotorPolicyID, paramSavedMotorPolicyInfo.getSavedMotorPolicyID());
                contentValues.put(Key_SubViewID, (Integer) entry.getKey());
                contentValues.put(Key_userEnteredValue, (String) entry.getValue());
                SQLiteDatabase.insert(TABLE_NAME_SAVED_MOTOR_SUBVIEWS, null, contentValues);
            }
        }
    }

    /**
     * Same pattern, for SavedMotorViews keyed by ViewID. An empty map writes nothing.
     */
    private void saveMotorViews(SavedMotorPolicyInfo objSavedMotorPolicyInfo) {
        Map map = objSavedMotorPolicyInfo.getSavedViewStates();
        if (!map.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                int i = objSavedMotorPolicyInfo.getSavedMotorPolicyID();
                String j = Objects.toString(entry.getKey());
                String str = (String) entry.getValue();
                ContentValues contentValues = new ContentValues();
                contentValues.put(Key_SavedMotorPolicyID, objSavedMotorPolicyInfo.getSavedMotorPolicyID());
                contentValues.put(Key_ViewID, (Integer) entry.getKey());
                contentValues.put(Key_userEnteredValue, (String) entry.getValue());
                SQLiteDatabase.insert(TABLE_NAME_SAVED_MOTOR_VIEWS, null, contentValues);
            }
        }
    }

    /**
     * Clears every row of all four tables but keeps the tables themselves. A failure in any
     * statement skips the remaining deletes and is passed to ErrorHandler, and the handle still
     * goes to closeDatabaseQuery afterwards.
     */
    public void deleteAllTable() {
        try {
            SQLiteDatabase = getWritableDatabase();
            SQLiteDatabase.execSQL("delete from " + TABLE_NAME_SAVED_MOTOR_POLICY);
            SQLiteDatabase.execSQL("delete from " + TABLE_NAME_SAVED_MOTOR_VIEWS);
            SQLiteDatabase.execSQL("delete from " + TABLE_NAME_SAVED_MOTOR_ADD_ON_VIEWS);
            SQLiteDatabase.execSQL("delete from " + TABLE_NAME_SAVED_MOTOR_SUBVIEWS);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        closeDatabaseQuery(null);
    }

    /**
     * Deletes the parent row and then its child rows by SavedMotorPolicyID. Any exception is
     * passed to ErrorHandler, and in that case closeDatabaseQuery is not reached.
     */
    public void deleteSavedMotorPolicy(SavedMotorPolicyInfo savedMotorPolicyInfo) {
        try {
            SQLiteDatabase = getWritableDatabase();
            SQLiteDatabase.delete(TABLE_NAME_SAVED_MOTOR_POLICY, Key_SavedMotorPolicyID + " = " + savedMotorPolicyInfo.getSavedMotorPolicyID(), null);
            deleteSavedMotorPolicyDetails(savedMotorPolicyInfo);
            closeDatabaseQuery(null);

        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
    }

    /**
     * Fills the three child-value maps of an info object whose SavedMotorPolicyID is already set,
     * such as one returned by getSavedMotorPolicy, which sets the ID but does not load the maps.
     * Each loader opens and closes its own query.
     */
    public void getDetailsOfSavedPolicy(SavedMotorPolicyInfo savedMotorPolicyInfo) {
        getSavedMotorViews(savedMotorPolicyInfo);
        getSavedMotorAddOnViews(savedMotorPolicyInfo);
        getSavedMotorSubViews(savedMotorPolicyInfo);
    }

    /**
     * Builds a JSON snapshot of one saved policy: the parent row goes under the key
     * SavedMotorPolicy, and the child rows go into arrays under each child table's name. Every
     * column is copied as a string under its column name, and a NULL column ends up absent because
     * put with a null value removes the key. The method uses its own handle rather than the shared
     * field and closes it in finally. A JSONException stops the build, and the partly filled
     * object is returned.
     */
    public JSONObject getMotorSavedPolicyAsJson(int savedMotorPolicyId) {
        SQLiteDatabase db = this.getReadableDatabase();
        JSONObject jsonObject = new JSONObject();

        try {
            // Fetch from SavedMotorPolicy table
            Cursor policyCursor = db.rawQuery("SELECT * FROM " + TABLE_NAME_SAVED_MOTOR_POLICY + " WHERE " + Key_SavedMotorPolicyID + " = ?",
                    new String[]{String.valueOf(savedMotorPolicyId)});
            // If no parent row matches, the SavedMotorPolicy key is left out, while the three
            // child arrays are still added, empty.
            if (policyCursor != null && policyCursor.moveToFirst()) {
                JSONObject policyJson = new JSONObject();
                for (int i = 0; i < policyCursor.getColumnCount(); i++) {
                    policyJson.put(policyCursor.getColumnName(i), policyCursor.getString(i));
                }
                jsonObject.put(TABLE_NAME_SAVED_MOTOR_POLICY, policyJson);
            }
            if (policyCursor != null) policyCursor.close();

            // Fetch from SavedMotorAddOnViews table
            Cursor addOnViewsCursor = db.rawQuery("SELECT * FROM " + TABLE_NAME_SAVED_MOTOR_ADD_ON_VIEWS + " WHERE " + Key_SavedMotorPolicyID + " = ?",
                    new String[]{String.valueOf(savedMotorPolicyId)});
            JSONArray addOnViewsArray = new JSONArray();
            if (addOnViewsCursor != null) {
                // moveToNext starts from before the first row, so it visits every row, and an
                // empty result just leaves the array empty.
                while (addOnViewsCursor.moveToNext()) {
                    JSONObject addOnViewJson = new JSONObject();
                    for (int i = 0; i < addOnViewsCursor.getColumnCount(); i++) {
                        addOnViewJson.put(addOnViewsCursor.getColumnName(i), addOnViewsCursor.getString(i));
                    }
                    addOnViewsArray.put(addOnViewJson);
                }
                jsonObject.put(TABLE_NAME_SAVED_MOTOR_ADD_ON_VIEWS, addOnViewsArray);
                addOnViewsCursor.close();
            }

            // Fetch from SavedMotorViews table
            Cursor viewsCursor = db.rawQuery("SELECT * FROM " + TABLE_NAME_SAVED_MOTOR_VIEWS + " WHERE " + Key_SavedMotorPolicyID + " = ?",
                    new String[]{String.valueOf(savedMotorPolicyId)});
            JSONArray viewsArray = new JSONArray();
            if (viewsCursor != null) {
                while (viewsCursor.moveToNext()) {
                    JSONObject viewJson = new JSONObject();
                    for (int i = 0; i < viewsCursor.getColumnCount(); i++) {
                        viewJson.put(viewsCursor.getColumnName(i), viewsCursor.getString(i));
                    }
                    viewsArray.put(viewJson);
                }
                jsonObject.put(TABLE_NAME_SAVED_MOTOR_VIEWS, viewsArray);
                viewsCursor.close();
            }

            // Fetch from SavedMotorSubViews table
            Cursor subViewsCursor = db.rawQuery("SELECT * FROM " + TABLE_NAME_SAVED_MOTOR_SUBVIEWS + " WHERE " + Key_SavedMotorPolicyID + " = ?",
                    new String[]{String.valueOf(savedMotorPolicyId)});
            JSONArray subViewsArray = new JSONArray();
            if (subViewsCursor != null) {
                while (subViewsCursor.moveToNext()) {
                    JSONObject subViewJson = new JSONObject();
                    for (int i = 0; i < subViewsCursor.getColumnCount(); i++) {
                        subViewJson.put(subViewsCursor.getColumnName(i), subViewsCursor.getString(i));
                    }
                    subViewsArray.put(subViewJson);
                }
                jsonObject.put(TABLE_NAME_SAVED_MOTOR_SUBVIEWS, subViewsArray);
                subViewsCursor.close();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

        return jsonObject;
    }


    /**
     * Lists saved entries whose isPolicy column matches the flag, newest first because rows are
     * ordered by descending SavedMotorPolicyID. Only parent-row fields are filled here; the child
     * maps are loaded later by getDetailsOfSavedPolicy. No matching rows gives an empty list.
     */
    public ArrayList<SavedMotorPolicyInfo> getSavedMotorPolicy(boolean isPolicy) {

        ArrayList list = new ArrayList();
        Cursor objCursor = readDatabaseQuery("SELECT * FROM SavedMotorPolicy WHERE " + Key_isPolicy + " = ? ORDER BY SavedMotorPolicyID DESC", new String[] { String.valueOf(isPolicy ? 1 : 0) });
        if (objCursor != null && objCursor.moveToFirst()) {

            do {
                SavedMotorPolicyInfo garageStaff = new SavedMotorPolicyInfo();
                garageStaff.setSavedMotorPolicyID(objCursor.getInt(objCursor.getColumnIndexOrThrow(Key_SavedMotorPolicyID)));
                garageStaff.setPolicyHolderName(objCursor.getString(objCursor.getColumnIndexOrThrow(Key_PolicyHolderName)));
                garageStaff.setPolicyHolderMobile(objCursor.getString(objCursor.getColumnIndexOrThrow(Key_PolicyHolderMobile)));
                garageStaff.setPolicyHolderEmailID(objCursor.getString(objCursor.getColumnIndexOrThrow(Key_PolicyHolderEmailID)));
                garageStaff.setPolicyNumber(objCursor.getString(objCursor.getColumnIndexOrThrow(Key_PolicyNumber)));
                garageStaff.setPolicyExpiryDate(objCursor.getString(objCursor.getColumnIndexOrThrow(Key_PolicyExpiryDate)));
                garageStaff.setPolicy(isPolicy);

                // The stored MotorPolicyID is resolved through motorPremiumCalculatorHelper, so
                // the entry carries that helper's motor policy info rather than the bare number.
                garageStaff.setMotorPolicyInfo(this.motorPremiumCalculatorHelper.getMotorPolicyInfo(objCursor.getInt(objCursor.getColumnIndexOrThrow(Key_MotorPolicyID))));
                garageStaff.setMotorPolicyTypeID(objCursor.getInt(objCursor.getColumnIndexOrThrow(Key_MotorPolicyTypeID)));
                // Marks the entry as coming from storage. saveMotorPolicy and
                // updateSavedMotorPolicy set the same flag after a successful write.
                garageStaff.setSavedPolicy(true);
                garageStaff.setPolicyName(objCursor.getString(objCursor.getColumnIndexOrThrow(Key_policyname)));
                garageStaff.setCompanyName(objCursor.getString(objCursor.getColumnIndexOrThrow(Key_companyname)));
                list.add(garageStaff);
            } while (objCursor.moveToNext());
        }
        closeDatabaseQuery(objCursor);
        return list;
    }

    /**
     * Returns every saved policy ID in ascending order, regardless of isPolicy. An empty table
     * gives an empty list.
     */
    public List<Integer> getSavedMotorPolicyIds() {
        List<Integer> policyIds = new ArrayList<>();
        Cursor objCursor = readDatabaseQuery(
                "SELECT " + Key_SavedMotorPolicyID + " FROM " + TABLE_NAME_SAVED_MOTOR_POLICY + " ORDER BY " + Key_SavedMotorPolicyID + " ASC",
                null
        );

        if (objCursor != null && objCursor.moveToFirst()) {
            do {
                policyIds.add(objCursor.getInt(objCursor.getColumnIndexOrThrow(Key_SavedMotorPolicyID)));
            } while (objCursor.moveToNext());
        }

        closeDatabaseQuery(objCursor);
        return policyIds;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
        // Only upgrades from a version below 514 change anything: they add the policy name and
        // company name columns through AgentAuxHelper.
        if (oldVersion < 514) {
            AgentAuxHelper.addPolicyNameandCompanyNameColumn(db, TABLE_NAME_SAVED_MOTOR_POLICY);
        }
    }

    /**
     * Inserts a new parent row from the info object. Only if that insert succeeds does it write
     * the three child value maps under the new row ID and mark the object as saved.
     * getMotorPolicyInfo() must not be null, since its MotorPolicyID is read before the insert.
     */
    public void saveMotorPolicy(SavedMotorPolicyInfo savedMotorPolicyInfo) {

        ContentValues values = new ContentValues();
        values.put(Key_PolicyHolderName, savedMotorPolicyInfo.getPolicyHolderName());
        values.put((Key_PolicyHolderMobile), savedMotorPolicyInfo.getPolicyHolderMobile());
        values.put(Key_PolicyHolderEmailID, savedMotorPolicyInfo.getPolicyHolderEmailID());
        values.put(Key_PolicyNumber, savedMotorPolicyInfo.getPolicyNumber());
        values.put(Key_PolicyExpiryDate, savedMotorPolicyInfo.getPolicyExpiryDate());
        values.put(Key_isPolicy, savedMotorPolicyInfo.isPolicy() ? 1 : 0);
        values.put(Key_MotorPolicyID, savedMotorPolicyInfo.getMotorPolicyInfo().getMotorPolicyID());
        values.put(Key_MotorPolicyTypeID, savedMotorPolicyInfo.getMotorPolicyTypeID());
        values.put(Key_policyname, savedMotorPolicyInfo.getPolicyName());
        values.put(Key_companyname, savedMotorPolicyInfo.getCompanyName());

        // insert returns -1 on failure, so starting at -1 sends a thrown exception and a failed
        // insert down the same path, where no child rows are written. Example: if insert returns
        // 7, SavedMotorPolicyID becomes 7 and every child row is stored under 7.
        long rowID = -1;
        try {
            SQLiteDatabase = getWritableDatabase();
            rowID = SQLiteDatabase.insert(TABLE_NAME_SAVED_MOTOR_POLICY, null, values);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }

        // The child writers use the shared field, which still holds the writable handle opened
        // just above.
        if (rowID != -1) {
            savedMotorPolicyInfo.setSavedMotorPolicyID((int) rowID);
            saveMotorViews(savedMotorPolicyInfo);
            saveMotorAddOnViews(savedMotorPolicyInfo);
            saveMotorSubViews(savedMotorPolicyInfo);
            savedMotorPolicyInfo.setSavedPolicy(true);
        }

        closeDatabaseQuery(null);
    }

    /**
     * Rewrites the parent row matched by SavedMotorPolicyID. If a row was updated, it replaces
     * that row's children by deleting them all and inserting the current maps. Unlike
     * saveMotorPolicy, the PolicyName column here comes from the attached motor policy info, not
     * from the saved object's own policy name.
     */
    public void updateSavedMotorPolicy(SavedMotorPolicyInfo savedMotorPolicyInfo) {

        ContentValues values = new ContentValues();
        values.put(Key_PolicyHolderName, savedMotorPolicyInfo.getPolicyHolderName());
        values.put(Key_PolicyHolderMobile, savedMotorPolicyInfo.getPolicyHolderMobile());
        values.put(Key_PolicyHolderEmailID, savedMotorPolicyInfo.getPolicyHolderEmailID());
        values.put(Key_PolicyNumber, savedMotorPolicyInfo.getPolicyNumber());
        values.put(Key_PolicyExpiryDate, savedMotorPolicyInfo.getPolicyExpiryDate());
        values.put(Key_isPolicy, savedMotorPolicyInfo.isPolicy() ? 1 : 0);
        values.put(Key_MotorPolicyID, savedMotorPolicyInfo.getMotorPolicyInfo().getMotorPolicyID());
        values.put(Key_MotorPolicyTypeID, savedMotorPolicyInfo.getMotorPolicyTypeID());
        values.put(Key_policyname, savedMotorPolicyInfo.getMotorPolicyInfo().getPolicyName());
        values.put(Key_companyname, savedMotorPolicyInfo.getCompanyName());

        // update returns how many rows matched. When none matched or the call threw, this stays at
        // 0 and the child rows are left untouched.
        long rowID = 0;
        try {
            SQLiteDatabase = getWritableDatabase();

            rowID = SQLiteDatabase.update(TABLE_NAME_SAVED_MOTOR_POLICY, values, "SavedMotorPolicyID= ?",
                    new String[]{String.valueOf(savedMotorPolicyInfo.getSavedMotorPolicyID())});
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }

        if (rowID > 0) {
            // The child writers only insert, so the old rows are removed first to leave just the
            // current values.
            deleteSavedMotorPolicyDetails(savedMotorPolicyInfo);
            saveMotorViews(savedMotorPolicyInfo);
            saveMotorAddOnViews(savedMotorPolicyInfo);
            saveMotorSubViews(savedMotorPolicyInfo);
            savedMotorPolicyInfo.setSavedPolicy(true);
        }
        closeDatabaseQuery(null);
    }

}
