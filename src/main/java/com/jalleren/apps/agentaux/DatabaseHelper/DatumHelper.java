/*
 * Stores saved health-insurance quotations and policies in a local SQLite database and reads them
 * back for the app. Each saved entry is one SavedPolicy row keyed by SavedPolicyID, and the column
 * isPolicy tells policies (1) apart from quotations (0). Insured people, benefits, discounts,
 * loading types and additional properties live in child tables that carry that id, and the
 * per-person tables also carry the person's row id. Each public insert, update and delete opens a
 * writable handle into the shared objSQLiteDatabase field, runs one statement and passes the
 * handle to closeDatabaseQuery; reads go through readDatabaseQuery and end the same way. onUpgrade
 * migrates older schemas step by step, using private helpers that move benefit and discount rows
 * between tables, and getHealthSavedPolicyAsJson dumps every row belonging to one saved policy.
 */
package com.jalleren.apps.agentaux.DatabaseHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Utils.InsuredPersonInfo;
import com.jalleren.apps.agentaux.Utils.SavedPolicyInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Outside onUpgrade no method starts a transaction, so saving a policy together with its people
 * and options takes several separate statements that commit one by one. If a caller stops partway
 * through, some child rows can be left without the rest.
 */
public class DatumHelper extends SQLiteOpenHelper {
    private static final String Key_AdditionalBenefitGUID = "AdditionalBenefitGUID";
    private static final String Key_AdditionalBenefitSubtypeGUID = "AdditionalBenefitSubtypeGUID";
    private static final String Key_AdditionalPropertyID = "AdditionalPropertyID";
    private static final String Key_DiscountGUID = "DiscountGUID";
    /**
     * Holds the same column name as Key_AdditionalBenefitGUID, so the per-person benefit table
     * stores the benefit id under the same column name as the policy-level table. A value copied
     * between them keeps its meaning without any renaming.
     */
    private final static String Key_IndividualAdditionalBenefitGUID = "AdditionalBenefitGUID";
    private final static String Key_IndividualUserDecidableDiscountId = "UserDecidedDiscountID";
    private final static String Key_IndividualUserDecidableDiscountSubtypeId = "UserDecidedDiscountSubtypeID";
    private static final String Key_LoadingTypeGUID = "LoadingTypeGUID";
    private static final String Key_PersonAge = "PersonAge";
    private static final String Key_PersonDOB = "PersonDOB";
    private static final String Key_PersonName = "PersonName";
    private static final String Key_PersonRelationship = "PersonRelationship";
    private static final String Key_PolicyExpiryDate = "PolicyExpiryDate";
    private static final String Key_PolicyHolderEmail = "PolicyHolderEmail";
    private static final String Key_PolicyHolderMobile = "PolicyHolderMobile";
    private static final String Key_PolicyHolderName = "PolicyHolderName";
    private static final String Key_PolicyNumber = "PolicyNumber";
    private static final String Key_PolicyPeriod = "PolicyPeriod";
    private static final String Key_PolicySubtypeID = "PolicySubtypeID";
    private static final String Key_PolicyTypeGUID = "PolicyTypeGUID";
    private static final String Key_ProposerAsInsurer = "ProposerAsInsurer";
    private static final String Key_SavedPolicyID = "SavedPolicyID";
    /**
     * Column that links per-person rows to a SavedPolicyPersonInfo row. Some queries below spell
     * it as the literal "SavedPolicyPersonInfoID"; SQLite matches column names without regard to
     * case, so both spellings reach the same column.
     */
    private final static String Key_SavedPolicyPersonId = "SavedPolicyPersonInfoId";
    private static final String Key_SelectedZone = "SelectedZone";
    private static final String Key_ServiceTax = "ServiceTax";
    private static final String Key_SumInsured = "SumInsured";
    private static final String Key_Threshold = "Threshold";
    private static final String Key_UserDecidableDiscountGUID = "UserDecidableDiscountGUID";
    private static final String Key_UserDecidableDiscountSubtypeGUID = "UserDecidableDiscountSubtypeGUID";
    private static final String Key_companyname = "CompanyName";
    private static final String Key_isPolicy = "isPolicy";
    private final static String Key_policyname = "PolicyName";
    /**
     * Child table names. Each of these tables has a SavedPolicyID column pointing at a SavedPolicy
     * row. The CREATE statements in onUpgrade declare no foreign keys, so removing a policy means
     * deleting from every table one by one.
     */
    private static final String TABLE_NAME_INDIVIDUAL_SAVED_ADDITIONAL_BENEFITS = "IndividualSavedAdditionalBenefits";
    private static final String TABLE_NAME_INDIVIDUAL_SAVED_ADDITIONAL_PROPERTIES = "IndividualSavedAdditionalProperties";
    private static final String TABLE_NAME_SAVED_ADDITIONAL_BENEFITS = "SavedAdditionalBenefits";
    private static final String TABLE_NAME_SAVED_INDIVIDUAL_Saved_Loading_Type = "SavedLoadingType";
    private final static String TABLE_NAME_SAVED_INDIVIDUAL_USER_DECIDED_DISCOUNT = "SavedIndividualUserDecidedDiscounts";
    private static final String TABLE_NAME_SAVED_POLICY = "SavedPolicy";
    private static final String TABLE_NAME_SAVED_POLICY_PERSON_INFO = "SavedPolicyPersonInfo";
    private final static String TABLE_NAME_SAVED_USER_DECIDABLE_DISCOUNT = "SavedUserDecidableDiscount";
    private final static String key_AdditionalPropertySubtypeID = "AdditionalPropertySubtypeID";
    /**
     * Assigned by each public method, either directly from getWritableDatabase or through
     * readDatabaseQuery, and then read by closeDatabaseQuery. Those two steps must stay in that
     * order inside one call, because closeDatabaseQuery acts on whatever handle the field holds at
     * that moment. getHealthSavedPolicyAsJson uses a local handle instead.
     */
    private SQLiteDatabase objSQLiteDatabase;

    /**
     * Opens nothing yet. SQLiteOpenHelper opens the file on the first getReadableDatabase or
     * getWritableDatabase call, and at that point it runs onUpgrade if the stored schema version
     * is below AgentAuxUtils.DATABASE_VERSION. The null argument selects the default cursor
     * factory.
     */
    public DatumHelper(Context context) {
        super(context, "DATUMV2.db", null, AgentAuxUtils.DATABASE_VERSION);

    }

    /**
     * Passes the given cursor, or null after a write, together with the shared handle to
     * AgentAuxHelper.databaseCloseQuery. Write methods pass null because they have no cursor to
     * release.
     */
    private void closeDatabaseQuery(Cursor cursor) {
        AgentAuxHelper.databaseCloseQuery(cursor, objSQLiteDatabase);
    }

    /**
     * Runs during the version 3 upgrade after savedAdditionalBenefitDataTransformation has copied
     * benefits 1 to 3 to each insured person. It then removes those rows from the policy-level
     * table. Calling it first would delete the source rows before anything could be copied.
     */
    private void deleteTransformedData(SQLiteDatabase sqLiteDatabase) {
        for (int i = 1; i <= 3; i++) {
            try {
                // Each GUID gets its own delete inside its own try, so a failure for one value is
                // handed to ErrorHandler and the loop still tries the remaining values. The "=="
                // operator is SQLite's equality operator, the same as "=".
                sqLiteDatabase.execSQL("DELETE  FROM " + TABLE_NAME_SAVED_ADDITIONAL_BENEFITS + " WHERE " + Key_AdditionalBenefitGUID + " ==" + i);

            } catch (Exception e) {
                ErrorHandler.handleException(e);
            }
        }
    }

    /**
     * Uses the database handed to onUpgrade rather than getReadableDatabase, because
     * SQLiteOpenHelper throws if its getter is called again while it is still opening the
     * database. The query has no DISTINCT, so a policy holding the benefit twice appears twice in
     * the returned list.
     */
    private List<Integer> getSavedPolicyIDList(SQLiteDatabase sqLiteDatabase, int additionalBenefitGUID) {
        List<Integer> arExistingIDList = new ArrayList<Integer>();
        Cursor query = AgentAuxHelper.databaseQuery("SELECT "
                + Key_SavedPolicyID + " FROM "
                + TABLE_NAME_SAVED_ADDITIONAL_BENEFITS + " WHERE "
                + Key_AdditionalBenefitGUID + " == ? ", new String[]{String.valueOf(additionalBenefitGUID)}, sqLiteDatabase);
        if (query != null) {
            if (query.moveToFirst()) {
                do {
                    arExistingIDList.add(query.getInt(query.getColumnIndexOrThrow(Key_SavedPolicyID)));
                } while (query.moveToNext());

            }
        }
        // A null cursor simply yields an empty list, which makes the caller's loop do nothing for
        // that benefit.
        if (query != null) query.close();
        return arExistingIDList;
    }

    /**
     * Builds minimal InsuredPersonInfo objects that carry only the person row id and the
     * relationship text. These are the only fields the upgrade copy needs to decide which person
     * receives a benefit.
     */
    private ArrayList<InsuredPersonInfo> getSavedPolicyPersonIDList(SQLiteDatabase sqLiteDatabase, int savedPolicyId) {
        ArrayList<InsuredPersonInfo> arExistingIDList = new ArrayList<InsuredPersonInfo>();
        Cursor query = AgentAuxHelper.databaseQuery("SELECT " + "SavedPolicyPersonInfoID" + "," + Key_PersonRelationship + " FROM " + TABLE_NAME_SAVED_POLICY_PERSON_INFO + " WHERE " + Key_SavedPolicyID + " == ? ", new String[]{String.valueOf(savedPolicyId)}, sqLiteDatabase);

        if (query != null) {
            if (query.moveToFirst()) {
                do {
                    InsuredPersonInfo infoProposerOrSpouseAge = new InsuredPersonInfo();
                    infoProposerOrSpouseAge.setInsurerPersonId(query.getInt(query.getColumnIndexOrThrow("SavedPolicyPersonInfoID")));
                    infoProposerOrSpouseAge.setReltionShip(query.getString(query.getColumnIndexOrThrow(Key_PersonRelationship)));
                    arExistingIDList.add(infoProposerOrSpouseAge);
                } while (query.moveToNext());

            }
        }
        if (query != null) query.close();
        return arExistingIDList;
    }

    /**
     * Writes one per-person benefit row with no subtype, so the subtype column stays NULL.
     * SQLiteDatabase.insert returns -1 rather than throwing on a constraint failure, and that
     * return value is ignored here. A thrown exception is handed to ErrorHandler so that the copy
     * loop goes on with the next person.
     */
    private void insertTransformIndividualData(SQLiteDatabase sqLiteDatabase, int savedPolicyId, int savedPolicyPersonId, int additionalBenefitGUID) {
        try {
            ContentValues objContentValues = new ContentValues();
            objContentValues.put(Key_SavedPolicyPersonId, savedPolicyPersonId);
            objContentValues.put(Key_SavedPolicyID, savedPolicyId);
            objContentValues.put(Key_IndividualAdditionalBenefitGUID, additionalBenefitGUID);
            sqLiteDatabase.insert(TABLE_NAME_INDIVIDUAL_SAVED_ADDITIONAL_BENEFITS, null, objContentValues);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
    }

    /**
     * Stores the readable handle in the shared field before querying, so that the caller's later
     * closeDatabaseQuery(cursor) receives the handle this cursor came from. Callers must finish
     * reading the cursor before making that call.
     */
    private Cursor readDatabaseQuery(String query, String[] selectionArgs) {
        objSQLiteDatabase = getReadableDatabase();
        return AgentAuxHelper.databaseQuery(query, selectionArgs, objSQLiteDatabase);
    }

    // Moves policy-level benefits 1-3 to each insured person; benefit 2 applies to the spouse only.
    private void savedAdditionalBenefitDataTransformation(SQLiteDatabase sqLiteDatabase) {
        // Example: policy 7 holds benefits 1 and 2 and has person rows 10 (SELF) and 11 (SPOUSE).
        // Benefit 1 produces rows (7,10,1) and (7,11,1). Benefit 2 produces only (7,11,2).
        for (int i = 1; i <= 3; i++) {
            List<Integer> arPolicyIDList = getSavedPolicyIDList(sqLiteDatabase, i);
            for (int policyIndex = 0; policyIndex < arPolicyIDList.size(); policyIndex++) {
                ArrayList<InsuredPersonInfo> arPersonIDList = getSavedPolicyPersonIDList(sqLiteDatabase, arPolicyIDList.get(policyIndex));
                for (int j = 0; j < arPersonIDList.size(); j++) {
                    // The relationship test ignores case, so "spouse" and "Spouse" both match. For
                    // benefit 2, a policy with no spouse row gets no per-person row at all.
                    if (i == 2) {
                        if (arPersonIDList.get(j).getReltionShip().equalsIgnoreCase("SPOUSE")) {
                            insertTransformIndividualData(sqLiteDatabase, arPolicyIDList.get(policyIndex), (int) arPersonIDList.get(j).getInsurerPersonId(), i);
                        }
                    } else
                        insertTransformIndividualData(sqLiteDatabase, arPolicyIDList.get(policyIndex), (int) arPersonIDList.get(j).getInsurerPersonId(), i);
                }
            }
        }
    }

    /**
     * Runs during the version 5 upgrade. Each SavedFloaterDiscount row with DiscountGUID 5 becomes
     * a SavedUserDecidableDiscount row for the same policy with UserDecidableDiscountGUID 1.
     * onUpgrade drops SavedFloaterDiscount straight after this call, so the reading has to happen
     * first.
     */
    private void savedUserDecidableDiscountTransformation(SQLiteDatabase sqLiteDatabase) {
        List<Integer> arPolicyIDList = new ArrayList<Integer>();
        Cursor query = AgentAuxHelper.databaseQuery("SELECT "
                + Key_SavedPolicyID + " FROM "
                + "SavedFloaterDiscount" + " WHERE "
                + Key_DiscountGUID + " = ? ", new String[]{String.valueOf(5)}, sqLiteDatabase);
        if (query != null) {
            if (query.moveToFirst()) {
                do {
                    arPolicyIDList.add(query.getInt(query.getColumnIndexOrThrow(Key_SavedPolicyID)));
                } while (query.moveToNext());
            }
        }
        if (query != null) query.close();
        // Each inserted row leaves UserDecidableDiscountSubtypeGUID NULL. A policy listed twice in
        // the floater table gets two discount rows.
        for (int i = 0; i < arPolicyIDList.size(); i++) {
            ContentValues objContentValues = new ContentValues();
            objContentValues.put(Key_SavedPolicyID, arPolicyIDList.get(i));
            objContentValues.put(Key_UserDecidableDiscountGUID, 1);
            sqLiteDatabase.insert(TABLE_NAME_SAVED_USER_DECIDABLE_DISCOUNT, null, objContentValues);
        }
    }

    /**
     * Turns an existing quotation into a policy in place. It overwrites the holder details, policy
     * number, expiry, service tax, subtype, period and names, and sets isPolicy to 1. After this
     * the row is listed by getSavedPolicy and no longer by getSavedQuotations, and its
     * SavedPolicyID and child rows stay as they were.
     */
    public long convertQuotationToPolicy(int savedPolicyID, int policyTypeGUID,
                                         int zoneID, String holderName, String holderMobile, String holderEmail, String policyNumber, String ExpiryDate, float servicetax, int subtypeID, int period, String policyname, String companyname) {
        AgentAuxUtils.convertUIDateFormatIntoDatabaseDateFormat(ExpiryDate);
        long lUpdate = 0;

        try {
            objSQLiteDatabase = getWritableDatabase();
            ContentValues objContentValues = new ContentValues();
            objContentValues.put(Key_PolicyHolderName, holderName);
            objContentValues.put(Key_PolicyHolderMobile, holderMobile);
            objContentValues.put(Key_PolicyHolderEmail, holderEmail);
            objContentValues.put(Key_PolicyNumber, policyNumber);
            objContentValues.put(Key_PolicyExpiryDate, ExpiryDate);
            objContentValues.put(Key_isPolicy, 1);
            // Stored as the text form of the float; for example 18f is written as "18.0".
            objContentValues.put(Key_ServiceTax, String.valueOf(servicetax));
            objContentValues.put(Key_PolicySubtypeID, subtypeID);
            objContentValues.put(Key_PolicyPeriod, period);
            objContentValues.put(Key_policyname, policyname);
            objContentValues.put(Key_companyname, companyname);
            // Returns the number of rows changed. That is 1 when the id exists, 0 when it does
            // not, and it stays 0 when an exception was caught.
            lUpdate = objSQLiteDatabase.update(TABLE_NAME_SAVED_POLICY, objContentValues, Key_SavedPolicyID + " = ? ", new String[]{String.valueOf(savedPolicyID)});
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        closeDatabaseQuery(null);
        return lUpdate;
    }

    /**
     * Opening a writable handle makes SQLiteOpenHelper run any pending onUpgrade. The handle is
     * then closed straight away, and the method returns true in every case that does not throw.
     */
    public boolean dataBaseRefresh() {
        objSQLiteDatabase = getWritableDatabase();
        if (objSQLiteDatabase.isOpen())
            objSQLiteDatabase.close();
        return true;

    }


    /**
     * Removes only the policy-level benefit rows. The per-person benefits live in
     * IndividualSavedAdditionalBenefits and need
     * deleteIndividualAdditionalBenefitsToSavedAdditionalBenefits.
     */
    public void deleteAdditionalBenefitsToSavedAdditionalBenefits(int savedPolicyId) {
        try {
            objSQLiteDatabase = getWritableDatabase();
            // The id is concatenated into the WHERE clause as a number, so the whereArgs argument
            // is null.
            objSQLiteDatabase.delete(TABLE_NAME_SAVED_ADDITIONAL_BENEFITS, Key_SavedPolicyID + " = "
                    + savedPolicyId, null

            );
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        closeDatabaseQuery(null);
    }

    /**
     * Empties all eight tables named by the class constants but keeps their schemas. The
     * statements share one try, so an exception stops the remaining deletes while earlier ones
     * stay done. A DELETE without WHERE does not reset AUTOINCREMENT counters in SQLite, so new
     * ids keep counting from the old maximum.
     */
    public void deleteAllTable() {
        try {
            objSQLiteDatabase = getWritableDatabase();
            objSQLiteDatabase.execSQL("delete from " + TABLE_NAME_SAVED_ADDITIONAL_BENEFITS);
            objSQLiteDatabase.execSQL("delete from " + TABLE_NAME_SAVED_POLICY);
            objSQLiteDatabase.execSQL("delete from " + TABLE_NAME_SAVED_POLICY_PERSON_INFO);
            objSQLiteDatabase.execSQL("delete from " + TABLE_NAME_INDIVIDUAL_SAVED_ADDITIONAL_BENEFITS);
            objSQLiteDatabase.execSQL("delete from " + TABLE_NAME_SAVED_INDIVIDUAL_USER_DECIDED_DISCOUNT);

            objSQLiteDatabase.execSQL("delete from " + TABLE_NAME_SAVED_USER_DECIDABLE_DISCOUNT);
            objSQLiteDatabase.execSQL("delete from " + TABLE_NAME_SAVED_INDIVIDUAL_Saved_Loading_Type);
            objSQLiteDatabase.execSQL("delete from " + TABLE_NAME_INDIVIDUAL_SAVED_ADDITIONAL_PROPERTIES);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        closeDatabaseQuery(null);

    }

    /**
     * Deletes every per-person benefit row of the policy, for all of its people at once.
     */
    public void deleteIndividualAdditionalBenefitsToSavedAdditionalBenefits(int savedPolicyId) {
        try {
            objSQLiteDatabase = getWritableDatabase();
            objSQLiteDatabase.delete(TABLE_NAME_INDIVIDUAL_SAVED_ADDITIONAL_BENEFITS, Key_SavedPolicyID + " = " + savedPolicyId, null);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        closeDatabaseQuery(null);
    }

    /**
     * Deletes the insured-person rows of the policy. Per-person rows in other tables that point to
     * these people are not touched here.
     */
    public void deletePersonInfoToSavedPolicyPersonInfo(int savedPolicyId) {
        try {
            objSQLiteDatabase = getWritableDatabase();
            objSQLiteDatabase.delete(TABLE_NAME_SAVED_POLICY_PERSON_INFO, Key_SavedPolicyID + " = "
                    + savedPolicyId, null

            );
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        closeDatabaseQuery(null);
    }

    /**
     * Deletes every per-person additional-property row of the policy.
     */
    public void deleteSavedIndividualAdditionalProperties(int savedPolicyId) {
        String tableName = TABLE_NAME_INDIVIDUAL_SAVED_ADDITIONAL_PROPERTIES;
        try {
            objSQLiteDatabase = getWritableDatabase();
            objSQLiteDatabase.delete(tableName, Key_SavedPolicyID + " = " + savedPolicyId, null);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        closeDatabaseQuery(null);
    }

    /**
     * Deletes every per-person user-decided discount row of the policy, including rows that carry
     * subtypes.
     */
    public void deleteSavedIndividualUserDecidedDiscounts(int savedPolicyId) {
        String tableName = TABLE_NAME_SAVED_INDIVIDUAL_USER_DECIDED_DISCOUNT;
        try {
            objSQLiteDatabase = getWritableDatabase();
            objSQLiteDatabase.delete(tableName, Key_SavedPolicyID + " = " + savedPolicyId, null);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        closeDatabaseQuery(null);
    }

    /**
     * Takes a long id, unlike most of its siblings; it is concatenated the same way.
     */
    public void deleteSavedLoadingTypeIndividuals(long savedPolicyId) {
        String tableName = TABLE_NAME_SAVED_INDIVIDUAL_Saved_Loading_Type;
        try {
            objSQLiteDatabase = getWritableDatabase();
            objSQLiteDatabase.delete(tableName, Key_SavedPolicyID + " = " + savedPolicyId, null);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        closeDatabaseQuery(null);
    }

    /**
     * Deletes only the SavedPolicy row itself; child rows have their own delete methods.
     */
    public void deleteSavedPolicy(int savedPolicyId) {
        try {
            objSQLiteDatabase = getWritableDatabase();
            objSQLiteDatabase.delete(TABLE_NAME_SAVED_POLICY, Key_SavedPolicyID + " = " + savedPolicyId, null);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        closeDatabaseQuery(null);
    }

    /**
     * Deletes all policy-level user-decidable discount rows of the policy, whether or not they
     * have subtypes.
     */
    public void deleteSavedUserDecidableDiscounts(int savedPolicyId) {
        String tableName = TABLE_NAME_SAVED_USER_DECIDABLE_DISCOUNT;
        try {
            objSQLiteDatabase = getWritableDatabase();
            objSQLiteDatabase.delete(tableName, Key_SavedPolicyID + " = " + savedPolicyId, null);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        closeDatabaseQuery(null);
    }

    /**
     * Returns one JSON object whose keys are table names. SavedPolicy maps to an object built from
     * the first matching row, and every child table maps to an array with one object per row.
     * Column values are read with getString, so numbers come out as strings and NULL columns as
     * null. When no SavedPolicy row matches, that key is absent while the child keys still hold
     * empty arrays.
     */
    public JSONObject getHealthSavedPolicyAsJson(int savedPolicyId) {
        SQLiteDatabase db= this.getReadableDatabase();
        JSONObject result=new JSONObject();
        try {
            Cursor savedPolicy = db.rawQuery("SELECT * FROM " + TABLE_NAME_SAVED_POLICY + " WHERE " + Key_SavedPolicyID + " = ?", new String[]{String.valueOf(savedPolicyId)});
            // moveToFirst limits this part to a single row, which is enough because SavedPolicyID
            // selects one policy.
            if (savedPolicy != null && savedPolicy.moveToFirst()){
                JSONObject savedPolicyTable=new JSONObject();
                for (int i=0;i<savedPolicy.getColumnCount();i++){
                    savedPolicyTable.put(savedPolicy.getColumnName(i),savedPolicy.getString(i));
                }
                result.put("SavedPolicy",savedPolicyTable);
            }
            if (savedPolicy != null) savedPolicy.close();

        // The child tables are read one after another with the same id binding; each cursor is
        // closed before the next query starts.
        Cursor savedPolicyPersonInfo = db.rawQuery("SELECT * FROM " + TABLE_NAME_SAVED_POLICY_PERSON_INFO + " WHERE " + Key_SavedPolicyID + " = ?", new String[]{String.valueOf(savedPolicyId)});
        JSONArray savedPolicyPersonInfoTable=new JSONArray();
        if(savedPolicyPersonInfo!=null){

            // moveToNext on a fresh cursor moves to the first row, so this loop visits every row
            // and leaves an empty array when none match.
            while(savedPolicyPersonInfo.moveToNext()){
                JSONObject jobj=new JSONObject();
                for (int i=0;i<savedPolicyPersonInfo.getColumnCount();i++){
                    jobj.put(savedPolicyPersonInfo.getColumnName(i),savedPolicyPersonInfo.getString(i));
                }
                savedPolicyPersonInfoTable.put(jobj);
            }
            result.put("SavedPolicyPersonInfo",savedPolicyPersonInfoTable);
            savedPolicyPersonInfo.close();
        }

            Cursor additionalBenefits = db.rawQuery("SELECT * FROM " + TABLE_NAME_SAVED_ADDITIONAL_BENEFITS + " WHERE " + Key_SavedPolicyID + " = ?", new String[]{String.valueOf(savedPolicyId)});
            JSONArray additionalBenefitsTable=new JSONArray();
            if(additionalBenefits!=null){

                while(additionalBenefits.moveToNext()){
                    JSONObject jobj=new JSONObject();
                    for (int i=0;i<additionalBenefits.getColumnCount();i++){
                        jobj.put(additionalBenefits.getColumnName(i),additionalBenefits.getString(i));
                    }
                    additionalBenefitsTable.put(jobj);
                }
                result.put("SavedAdditionalBenefits",additionalBenefitsTable);
                additionalBenefits.close();
            }


        Cursor userDecidableDiscount = db.rawQuery("SELECT * FROM " + TABLE_NAME_SAVED_USER_DECIDABLE_DISCOUNT + " WHERE " + Key_SavedPolicyID + " = ?", new String[]{String.valueOf(savedPolicyId)});
        JSONArray userDecidableDiscountTable=new JSONArray();
        if(userDecidableDiscount!=null){

            while(userDecidableDiscount.moveToNext()){
                JSONObject jobj=new JSONObject();
                for (int i=0;i<userDecidableDiscount.getColumnCount();i++){
                    jobj.put(userDecidableDiscount.getColumnName(i),userDecidableDiscount.getString(i));
                }
                userDecidableDiscountTable.put(jobj);
            }
            result.put("SavedUserDecidableDiscount",userDecidableDiscountTable);
            userDecidableDiscount.close();
        }


        Cursor savedLoadingType = db.rawQuery("SELECT * FROM " + TABLE_NAME_SAVED_INDIVIDUAL_Saved_Loading_Type + " WHERE " + Key_SavedPolicyID + " = ?", new String[]{String.valueOf(savedPolicyId)});
        JSONArray savedLoadingTypeTable=new JSONArray();
        if(savedLoadingType!=null){

            while(savedLoadingType.moveToNext()){
                JSONObject jobj=new JSONObject();
                for (int i=0;i<savedLoadingType.getColumnCount();i++){
                    jobj.put(savedLoadingType.getColumnName(i),savedLoadingType.getString(i));
                }
                savedLoadingTypeTable.put(jobj);
            }
            result.put("SavedLoadingType",savedLoadingTypeTable);
            savedLoadingType.close();
        }

            Cursor savedIndividualUserDecidableDiscount = db.rawQuery("SELECT * FROM " + TABLE_NAME_SAVED_INDIVIDUAL_USER_DECIDED_DISCOUNT + " WHERE " + Key_SavedPolicyID + " = ?", new String[]{String.valueOf(savedPolicyId)});
            JSONArray savedIndividualUserDecidableDiscountTable=new JSONArray();
            if(savedIndividualUserDecidableDiscount!=null){

                while(savedIndividualUserDecidableDiscount.moveToNext()){
                    JSONObject jobj=new JSONObject();
                    for (int i=0;i<savedIndividualUserDecidableDiscount.getColumnCount();i++){
                        jobj.put(savedIndividualUserDecidableDiscount.getColumnName(i),savedIndividualUserDecidableDiscount.getString(i));
                    }
                    savedIndividualUserDecidableDiscountTable.put(jobj);
                }
                result.put("SavedIndividualUserDecidedDiscounts",savedIndividualUserDecidableDiscountTable);
                savedIndividualUserDecidableDiscount.close();
            }


            Cursor savedIndividualAdditionalBenefits = db.rawQuery("SELECT * FROM " + TABLE_NAME_INDIVIDUAL_SAVED_ADDITIONAL_BENEFITS + " WHERE " + Key_SavedPolicyID + " = ?", new String[]{String.valueOf(savedPolicyId)});
            JSONArray savedIndividualAdditionalBenefitsTable=new JSONArray();
            if(savedIndividualAdditionalBenefits!=null){

                while(savedIndividualAdditionalBenefits.moveToNext()){
                    JSONObject jobj=new JSONObject();
                    for (int i=0;i<savedIndividualAdditionalBenefits.getColumnCount();i++){
                        jobj.put(savedIndividualAdditionalBenefits.getColumnName(i),savedIndividualAdditionalBenefits.getString(i));
                    }
                    savedIndividualAdditionalBenefitsTable.put(jobj);
                }
                result.put("IndividualSavedAdditionalBenefits",savedIndividualAdditionalBenefitsTable);
                savedIndividualAdditionalBenefits.close();
            }


            Cursor savedAdditionalProperties = db.rawQuery("SELECT * FROM " + TABLE_NAME_INDIVIDUAL_SAVED_ADDITIONAL_PROPERTIES + " WHERE " + Key_SavedPolicyID + " = ?", new String[]{String.valueOf(savedPolicyId)});
            JSONArray savedAdditionalPropertiesTable=new JSONArray();
            if(savedAdditionalProperties!=null){

                while(savedAdditionalProperties.moveToNext()){
                    JSONObject jobj=new JSONObject();
                    for (int i=0;i<savedAdditionalProperties.getColumnCount();i++){
                        jobj.put(savedAdditionalProperties.getColumnName(i),savedAdditionalProperties.getString(i));
                    }
                    savedAdditionalPropertiesTable.put(jobj);
                }
                result.put("IndividualSavedAdditionalProperties",savedAdditionalPropertiesTable);
                savedAdditionalProperties.close();
            }



        } catch (JSONException e) {
            // A JSONException stops the dump at that point, and the object built so far is still
            // returned. Only JSONException is caught here, so an SQLite error leaves the method.
            e.printStackTrace();


        }
        finally {
            // Closes the local handle whether or not an exception occurred. The shared
            // objSQLiteDatabase field is not involved.
            db.close();
        }

        return result;
    }

    /**
     * Returns each benefit GUID once for one person on one policy, because DISTINCT collapses a
     * benefit that was saved with several subtypes.
     */
    public ArrayList<Integer> getIndividualSavedAdditionalBenefits(long savedPolicyPersonId, long savedPolicyId) {
        String tableName = TABLE_NAME_INDIVIDUAL_SAVED_ADDITIONAL_BENEFITS;
        ArrayList<Integer> guid = new ArrayList<Integer>();
        Cursor cursor = readDatabaseQuery("SELECT DISTINCT "
                + Key_IndividualAdditionalBenefitGUID + " FROM "
                + tableName + " WHERE "
                + Key_SavedPolicyID + " = ? AND " + Key_SavedPolicyPersonId + " = ? ", new String[]{String.valueOf(savedPolicyId), String.valueOf(savedPolicyPersonId)});
        // The selection arguments are given as policy id first and person id second, matching the
        // order of the placeholders rather than the order of the method's parameters.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                guid.add(cursor.getInt(cursor.getColumnIndexOrThrow(Key_IndividualAdditionalBenefitGUID)));
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return guid;
    }

    /**
     * Reads every row, including duplicates, and returns its subtype. A row saved without a
     * subtype reads as 0. The list can be longer than the DISTINCT list from
     * getIndividualSavedAdditionalBenefits, so positions in the two lists do not correspond.
     */
    public ArrayList<Integer> getIndividualSavedAdditionalBenefitsSubtype(long savedPolicyPersonId, long savedPolicyId) {
        String tableName = TABLE_NAME_INDIVIDUAL_SAVED_ADDITIONAL_BENEFITS;
        ArrayList<Integer> guid = new ArrayList<Integer>();
        Cursor cursor = readDatabaseQuery("SELECT * FROM " + tableName + " WHERE " + Key_SavedPolicyID + " = ? AND " + Key_SavedPolicyPersonId + " = ? ", new String[]{String.valueOf(savedPolicyId), String.valueOf(savedPolicyPersonId)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                guid.add(cursor.getInt(cursor.getColumnIndexOrThrow(Key_AdditionalBenefitSubtypeGUID)));
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return guid;
    }

    /**
     * Returns the distinct policy-level benefit GUIDs of the policy; for example rows with GUIDs
     * 1, 1 and 4 give [1, 4].
     */
    public List<Integer> getSavedAdditionalBenefits(int savedPolicyId) {
        String tableName = TABLE_NAME_SAVED_ADDITIONAL_BENEFITS;
        List<Integer> guid = new ArrayList<>();
        Cursor cursor = readDatabaseQuery("SELECT DISTINCT "
                + Key_AdditionalBenefitGUID + " FROM "
                + tableName + " WHERE " + Key_SavedPolicyID + " = ? ", new String[]{String.valueOf(savedPolicyId)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                guid.add(cursor.getInt(cursor.getColumnIndexOrThrow(Key_AdditionalBenefitGUID)));
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return guid;
    }

    /**
     * One entry per benefit row, with no DISTINCT. Rows written by
     * insertAdditionalBenefitsTosavedAdditionalBenefits have no subtype and read as 0.
     */
    public List<Integer> getSavedAdditionalBenefitsSubtype(int savedPolicyId) {
        String tableName = TABLE_NAME_SAVED_ADDITIONAL_BENEFITS;
        List<Integer> guid = new ArrayList<>();
        Cursor cursor = readDatabaseQuery("SELECT * FROM " + tableName + " WHERE " + Key_SavedPolicyID + " = ? ", new String[]{String.valueOf(savedPolicyId)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                guid.add(cursor.getInt(cursor.getColumnIndexOrThrow(Key_AdditionalBenefitSubtypeGUID)));
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return guid;
    }

    /**
     * The first argument is matched against SavedPolicyPersonInfoID, the person row id, and not
     * against a property id. The result holds each property id once.
     */
    public ArrayList<Integer> getSavedIndividualAdditionalProperties(long propertyGUID, int savedPolicyID) {
        String tableName = TABLE_NAME_INDIVIDUAL_SAVED_ADDITIONAL_PROPERTIES;
        ArrayList<Integer> guid = new ArrayList<Integer>();
        Cursor cursor = readDatabaseQuery("SELECT DISTINCT "
                + Key_AdditionalPropertyID + " FROM "
                + tableName + " WHERE "
                + Key_SavedPolicyID + " = ? AND " + "SavedPolicyPersonInfoID" + " = ? ", new String[]{String.valueOf(savedPolicyID), String.valueOf(propertyGUID)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                guid.add(cursor.getInt(cursor.getColumnIndexOrThrow(Key_AdditionalPropertyID)));
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return guid;
    }

    /**
     * Returns the subtype of every property row of the person on the policy. Rows saved through
     * saveIndividualAdditionalProperty have none and read as 0.
     */
    public ArrayList<Integer> getSavedIndividualAdditionalPropertySubtypes(long savedPolicyPersonId, int savedPolicyID) {
        String tableName = TABLE_NAME_INDIVIDUAL_SAVED_ADDITIONAL_PROPERTIES;
        ArrayList<Integer> guid = new ArrayList<Integer>();
        Cursor cursor = readDatabaseQuery("SELECT * FROM " + tableName + " WHERE " + Key_SavedPolicyID + " = ? AND " + "SavedPolicyPersonInfoID" + " = ? ", new String[]{String.valueOf(savedPolicyID), String.valueOf(savedPolicyPersonId)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                guid.add(cursor.getInt(cursor.getColumnIndexOrThrow(key_AdditionalPropertySubtypeID)));
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return guid;
    }

    /**
     * Returns the subtype column of every per-person discount row, with no DISTINCT. Rows from
     * insertUserDecidedDiscountToSavedIndividualUserDecidedDiscounts read as 0.
     */
    public ArrayList<Integer> getSavedIndividualUserDecidedDiscountSubtypes(long savedPolicyPersonId, int savedPolicyId) {
        String tableName = TABLE_NAME_SAVED_INDIVIDUAL_USER_DECIDED_DISCOUNT;
        ArrayList<Integer> guid = new ArrayList<Integer>();
        Cursor cursor = readDatabaseQuery("SELECT * FROM " + tableName + " WHERE " + Key_SavedPolicyID + " = ? AND " + Key_SavedPolicyPersonId + " = ? ", new String[]{String.valueOf(savedPolicyId), String.valueOf(savedPolicyPersonId)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                guid.add(cursor.getInt(cursor.getColumnIndexOrThrow(Key_IndividualUserDecidableDiscountSubtypeId)));
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return guid;
    }

    /**
     * Returns each discount id once for the person on the policy, whatever number of subtype rows
     * it has.
     */
    public ArrayList<Integer> getSavedIndividualUserDecidedDiscounts(long savedPolicyPersonId, int savedPolicyId) {
        String tableName = TABLE_NAME_SAVED_INDIVIDUAL_USER_DECIDED_DISCOUNT;
        ArrayList<Integer> guid = new ArrayList<Integer>();
        Cursor cursor = readDatabaseQuery("SELECT DISTINCT " + Key_IndividualUserDecidableDiscountId + " FROM " + tableName + " WHERE " + Key_SavedPolicyID + " = ? AND " + Key_SavedPolicyPersonId + " = ? ", new String[]{String.valueOf(savedPolicyId), String.valueOf(savedPolicyPersonId)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                guid.add(cursor.getInt(cursor.getColumnIndexOrThrow(Key_IndividualUserDecidableDiscountId)));
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return guid;
    }

    /**
     * Returns one loading-type GUID per stored row for the person; a GUID inserted twice appears
     * twice.
     */
    public ArrayList<Integer> getSavedLoadingTypeIndividuals(long savedPolicyPersonId, long savedPolicyId) {
        String tableName = TABLE_NAME_SAVED_INDIVIDUAL_Saved_Loading_Type;
        ArrayList<Integer> guid = new ArrayList<Integer>();
        Cursor cursor = readDatabaseQuery("SELECT * FROM " + tableName + " WHERE " + Key_SavedPolicyID + " = ? AND " + Key_SavedPolicyPersonId + " = ? ", new String[]{String.valueOf(savedPolicyId), String.valueOf(savedPolicyPersonId)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                guid.add(cursor.getInt(cursor.getColumnIndexOrThrow(Key_LoadingTypeGUID)));
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return guid;
    }

    /**
     * Lists only rows with isPolicy = 1, newest first by id. For example, ids 3, 5 and 9 come back
     * as 9, 5, 3. Every column read here must exist, since getColumnIndexOrThrow throws for a
     * missing one.
     */
    public List<SavedPolicyInfo> getSavedPolicy() {
        String tableName = TABLE_NAME_SAVED_POLICY;
        String key_isPolicy = Key_isPolicy;
        List<SavedPolicyInfo> list = new ArrayList<SavedPolicyInfo>();
        Cursor cursor = readDatabaseQuery("SELECT * FROM " + tableName + " WHERE " + key_isPolicy + " = ? ORDER BY " + Key_SavedPolicyID + " DESC", new String[]{String.valueOf(1)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                SavedPolicyInfo savedPolicyInfo = new SavedPolicyInfo();
                savedPolicyInfo.setSavedPolicyID(cursor.getInt(cursor.getColumnIndexOrThrow(Key_SavedPolicyID)));
                savedPolicyInfo.setSavedPolicyPolicyTypeGUID(cursor.getInt(cursor.getColumnIndexOrThrow(Key_PolicyTypeGUID)));
                savedPolicyInfo.setSelectedZone(cursor.getInt(cursor.getColumnIndexOrThrow(Key_SelectedZone)));
                savedPolicyInfo.setPolicyHolderName(cursor.getString(cursor.getColumnIndexOrThrow(Key_PolicyHolderName)));
                savedPolicyInfo.setPolicyHolderMobile(cursor.getString(cursor.getColumnIndexOrThrow(Key_PolicyHolderMobile)));
                savedPolicyInfo.setPolicyHolderEmail(cursor.getString(cursor.getColumnIndexOrThrow(Key_PolicyHolderEmail)));
                savedPolicyInfo.setPolicyHolderPolicyNumber(cursor.getString(cursor.getColumnIndexOrThrow(Key_PolicyNumber)));
                savedPolicyInfo.setPolicySubtypeID(cursor.getInt(cursor.getColumnIndexOrThrow(Key_PolicySubtypeID)));
                savedPolicyInfo.setPolicyPeriod(cursor.getInt(cursor.getColumnIndexOrThrow(Key_PolicyPeriod)));
                savedPolicyInfo.setPolicyHolderPolicyExpiryDate(cursor.getString(cursor.getColumnIndexOrThrow(Key_PolicyExpiryDate)));
                savedPolicyInfo.setPolicyName(cursor.getString(cursor.getColumnIndexOrThrow(Key_policyname)));
                savedPolicyInfo.setCompanyName(cursor.getString(cursor.getColumnIndexOrThrow(Key_companyname)));
                // Any value above 0 counts as a policy. Because of the filter, this is always true
                // in this list.
                savedPolicyInfo.setPolicy(cursor.getInt(cursor.getColumnIndexOrThrow(Key_isPolicy)) > 0);
                list.add(savedPolicyInfo);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return list;
    }

    /**
     * Returns the ids of every saved row, quotations and policies alike, in ascending order.
     */
    public List<Integer> getSavedPolicyIds() {
        String tableName = TABLE_NAME_SAVED_POLICY;
        List<Integer> id = new ArrayList<Integer>();
        Cursor cursor = readDatabaseQuery("SELECT " + Key_SavedPolicyID + " FROM " + tableName + " ORDER BY " + Key_SavedPolicyID + " ASC", null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                id.add(cursor.getInt(cursor.getColumnIndexOrThrow(Key_SavedPolicyID)));
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return id;
    }

    /**
     * Rebuilds the insured people of a policy. Serial numbers are assigned 0, 1, 2 and so on in
     * cursor order; they are not read from the table.
     */
    public List<InsuredPersonInfo> getSavedPolicyPersonInfo(int savedPolicyId) {
        String tableName = TABLE_NAME_SAVED_POLICY_PERSON_INFO;
        List<InsuredPersonInfo> arrayList = new ArrayList<InsuredPersonInfo>();
        Cursor getClientProfile = readDatabaseQuery("SELECT * FROM " + tableName + " WHERE " + Key_SavedPolicyID + " = ? ", new String[]{String.valueOf(savedPolicyId)});
        if (getClientProfile != null && getClientProfile.moveToFirst()) {
            int serialNo = 0;
            do {
                InsuredPersonInfo infoProposerOrSpouseAge = new InsuredPersonInfo();
                infoProposerOrSpouseAge.setSerialNO(serialNo);
                infoProposerOrSpouseAge.setInsurerPersonId(getClientProfile.getLong(getClientProfile.getColumnIndexOrThrow("SavedPolicyPersonInfoID")));
                infoProposerOrSpouseAge.setInsurerName(getClientProfile.getString(getClientProfile.getColumnIndexOrThrow(Key_PersonName)));
                infoProposerOrSpouseAge.setInsurerDOB(getClientProfile.getString(getClientProfile.getColumnIndexOrThrow(Key_PersonDOB)));
                infoProposerOrSpouseAge.setInsurerAge(getClientProfile.getString(getClientProfile.getColumnIndexOrThrow(Key_PersonAge)));
                infoProposerOrSpouseAge.setReltionShip(getClientProfile.getString(getClientProfile.getColumnIndexOrThrow(Key_PersonRelationship)));
                infoProposerOrSpouseAge.setSumInsured(getClientProfile.getString(getClientProfile.getColumnIndexOrThrow("SumInsured")));
                // Any stored value above 0 means the proposer is also an insured person.
                infoProposerOrSpouseAge.setProposerAsInsurer(getClientProfile.getInt(getClientProfile.getColumnIndexOrThrow(Key_ProposerAsInsurer)) > 0);
                infoProposerOrSpouseAge.setThreshold(getClientProfile.getString(getClientProfile.getColumnIndexOrThrow(Key_Threshold)));
                // Only people not marked as proposer-as-insurer are set non-calculatable; the
                // others keep whatever the InsuredPersonInfo object starts with.
                if (!infoProposerOrSpouseAge.isProposerAsInsurer())
                    infoProposerOrSpouseAge.setCalculatable(false);
                arrayList.add(infoProposerOrSpouseAge);
                serialNo++;
            } while (getClientProfile.moveToNext());
        }
        closeDatabaseQuery(getClientProfile);
        return arrayList;
    }

    /**
     * Same mapping as getSavedPolicy but filtered to isPolicy = 0. Expiry date and policy number
     * are read too, because quotations can store them.
     */
    public List<SavedPolicyInfo> getSavedQuotations() {
        String tableName = TABLE_NAME_SAVED_POLICY;
        String key_isPolicy = Key_isPolicy;
        List<SavedPolicyInfo> list = new ArrayList<SavedPolicyInfo>();
        Cursor cursor = readDatabaseQuery("SELECT * FROM " + tableName + " WHERE " + key_isPolicy + " = ? ORDER BY " + Key_SavedPolicyID + " DESC", new String[]{String.valueOf(0)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                SavedPolicyInfo savedPolicyInfo = new SavedPolicyInfo();
                savedPolicyInfo.setSavedPolicyID(cursor.getInt(cursor.getColumnIndexOrThrow(Key_SavedPolicyID)));
                savedPolicyInfo.setSavedPolicyPolicyTypeGUID(cursor.getInt(cursor.getColumnIndexOrThrow(Key_PolicyTypeGUID)));
                savedPolicyInfo.setSelectedZone(cursor.getInt(cursor.getColumnIndexOrThrow(Key_SelectedZone)));
                savedPolicyInfo.setPolicyHolderName(cursor.getString(cursor.getColumnIndexOrThrow(Key_PolicyHolderName)));
                savedPolicyInfo.setPolicyHolderMobile(cursor.getString(cursor.getColumnIndexOrThrow(Key_PolicyHolderMobile)));
                savedPolicyInfo.setPolicyHolderEmail(cursor.getString(cursor.getColumnIndexOrThrow(Key_PolicyHolderEmail)));
                savedPolicyInfo.setPolicyHolderPolicyNumber(cursor.getString(cursor.getColumnIndexOrThrow(Key_PolicyNumber)));
                savedPolicyInfo.setPolicyHolderPolicyExpiryDate(cursor.getString(cursor.getColumnIndexOrThrow(Key_PolicyExpiryDate)));
                savedPolicyInfo.setPolicySubtypeID(cursor.getInt(cursor.getColumnIndexOrThrow(Key_PolicySubtypeID)));
                savedPolicyInfo.setPolicyPeriod(cursor.getInt(cursor.getColumnIndexOrThrow(Key_PolicyPeriod)));
                savedPolicyInfo.setPolicyName(cursor.getString(cursor.getColumnIndexOrThrow(Key_policyname)));
                savedPolicyInfo.setCompanyName(cursor.getString(cursor.getColumnIndexOrThrow(Key_companyname)));
                savedPolicyInfo.setPolicy(cursor.getInt(cursor.getColumnIndexOrThrow(Key_isPolicy)) > 0);
                list.add(savedPolicyInfo);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return list;

    }

    /**
     * Returns the GUID of every row, so a discount saved with two subtypes appears twice. For
     * example, rows (1,2) and (1,3) give [1, 1].
     */
    public ArrayList<Integer> getSavedUserDecidedDiscountList(long savedPolicyId) {
        String tableName = TABLE_NAME_SAVED_USER_DECIDABLE_DISCOUNT;
        ArrayList<Integer> guid = new ArrayList<Integer>();
        Cursor cursor = readDatabaseQuery("SELECT * FROM " + tableName + " WHERE " + Key_SavedPolicyID + " = ? ", new String[]{String.valueOf(savedPolicyId)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                guid.add(cursor.getInt(cursor.getColumnIndexOrThrow(Key_UserDecidableDiscountGUID)));
            } while (cursor.moveToNext());

        }
        closeDatabaseQuery(cursor);
        return guid;

    }

    /**
     * Returns the subtypes saved for one discount GUID on the policy. A row saved without a
     * subtype reads as 0.
     */
    public List<Integer> getSavedUserDecidedDiscountSubtypeList(long savedPolicyId, int userDecidableDiscountGUID) {
        String tableName = TABLE_NAME_SAVED_USER_DECIDABLE_DISCOUNT;
        List<Integer> arrayList = new ArrayList<Integer>();
        Cursor cursor = readDatabaseQuery("SELECT * FROM " + tableName + " WHERE " + Key_SavedPolicyID + " = ? AND " + Key_UserDecidableDiscountGUID + " = ? ", new String[]{String.valueOf(savedPolicyId), String.valueOf(userDecidableDiscountGUID)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                arrayList.add(cursor.getInt(cursor.getColumnIndexOrThrow(Key_UserDecidableDiscountSubtypeGUID)));
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return arrayList;

    }

    /**
     * Adds one policy-level benefit row that carries a subtype. A benefit with several subtypes is
     * stored as several rows with the same GUID.
     */
    public void insertAdditionalBenefitsToSavedAdditionalBenefitsSubtype(long savedPolicyId, int additionalId, int subtypeId) {
        try {
            objSQLiteDatabase = getWritableDatabase();
            ContentValues objContentValues = new ContentValues();
            objContentValues.put(Key_SavedPolicyID, savedPolicyId);
            objContentValues.put(Key_AdditionalBenefitGUID, additionalId);
            objContentValues.put(Key_AdditionalBenefitSubtypeGUID, subtypeId);
            objSQLiteDatabase.insert(TABLE_NAME_SAVED_ADDITIONAL_BENEFITS, null, objContentValues);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        closeDatabaseQuery(null);
    }

    /**
     * Leaves the subtype column NULL, which the subtype readers report as 0.
     */
    public void insertAdditionalBenefitsTosavedAdditionalBenefits(long savedPolicyid, int additionalBenefitGUID) {
        try {
            objSQLiteDatabase = getWritableDatabase();
            ContentValues objContentValues = new ContentValues();
            objContentValues.put(Key_SavedPolicyID, savedPolicyid);
            objContentValues.put(Key_AdditionalBenefitGUID, additionalBenefitGUID);
            objSQLiteDatabase.insert(TABLE_NAME_SAVED_ADDITIONAL_BENEFITS, null, objContentValues);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        closeDatabaseQuery(null);
    }

    /**
     * Per-person benefit without a subtype. The person id and policy id are both stored so that
     * readers can filter on the pair.
     */
    public void insertIndividualAdditionalBenefitsToSavedIndividualAdditionalBenefits(long savedPolicyPersonId, long savedPolicyid, int additionalBenefitGUID) {
        try {
            objSQLiteDatabase = getWritableDatabase();
            ContentValues objContentValues = new ContentValues();
            objContentValues.put(Key_SavedPolicyPersonId, savedPolicyPersonId);
            objContentValues.put(Key_SavedPolicyID, savedPolicyid);
            objContentValues.put(Key_IndividualAdditionalBenefitGUID, additionalBenefitGUID);
            objSQLiteDatabase.insert(TABLE_NAME_INDIVIDUAL_SAVED_ADDITIONAL_BENEFITS, null, objContentValues);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        closeDatabaseQuery(null);
    }

    /**
     * Per-person benefit with a subtype; one row per subtype chosen.
     */
    public void insertIndividualAdditionalBenefitsToSavedIndividualAdditionalBenefitsSubtype(long savedPolicyPersonId, long savedPolicyId, int additionalBenefitGUID, int additionalBenefitSubtypeGUID) {
        try {
            objSQLiteDatabase = getWritableDatabase();
            ContentValues objContentValues = new ContentValues();
            objContentValues.put(Key_SavedPolicyPersonId, savedPolicyPersonId);
            objContentValues.put(Key_SavedPolicyID, savedPolicyId);
            objContentValues.put(Key_IndividualAdditionalBenefitGUID, additionalBenefitGUID);
            objContentValues.put(Key_AdditionalBenefitSubtypeGUID, additionalBenefitSubtypeGUID);
            objSQLiteDatabase.insert(TABLE_NAME_INDIVIDUAL_SAVED_ADDITIONAL_BENEFITS, null, objContentValues);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        closeDatabaseQuery(null);
    }

    /**
     * Parameter order here is policy id then person id, the reverse of most per-person inserts in
     * this class.
     */
    public void insertLoadingTypeIndividuals(long savedPolicyId, long savedPolicyPersonId, int loadingTypeGUID) {
        String tableName = TABLE_NAME_SAVED_INDIVIDUAL_Saved_Loading_Type;
        try {
            objSQLiteDatabase = getWritableDatabase();
            ContentValues objContentValues = new ContentValues();
            objContentValues.put(Key_SavedPolicyID, savedPolicyId);
            objContentValues.put(Key_SavedPolicyPersonId, savedPolicyPersonId);

            objContentValues.put(Key_LoadingTypeGUID, loadingTypeGUID);
            objSQLiteDatabase.insert(tableName, null, objContentValues);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        closeDatabaseQuery(null);
    }

    /**
     * Returns SQLite's row id for the new person, -1 when insert reports failure, and 0 when an
     * exception was caught.
     */
    public long insertPersonInfoToSavedPolicyPersonInfo(long savedPolicyId, String personName, String personDOB, String personAge, String personRelationship, String sumInsured, int proposerAsInsurer, String threshold) {
        String tableName = TABLE_NAME_SAVED_POLICY_PERSON_INFO;
        long insertedRow = 0;
        try {
            objSQLiteDatabase = getWritableDatabase();
            ContentValues objContentValues = new ContentValues();
            objContentValues.put(Key_SavedPolicyID, savedPolicyId);
            objContentValues.put(Key_PersonName, personName);
            objContentValues.put(Key_PersonDOB, personDOB);
            objContentValues.put(Key_PersonAge, personAge);
            objContentValues.put(Key_PersonRelationship, personRelationship);
            objContentValues.put(Key_SumInsured, sumInsured);
            objContentValues.put(Key_Threshold, threshold);
            objContentValues.put(Key_ProposerAsInsurer, proposerAsInsurer);
            // proposerAsInsurer is stored as the given int; readers treat any value above 0 as
            // true.
            insertedRow = objSQLiteDatabase.insert(tableName, null, objContentValues);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        closeDatabaseQuery(null);
        return insertedRow;

    }

    /**
     * Creates a row that is a policy from the start (isPolicy = 1) and returns its new row id, or
     * 0 after a caught exception. Child rows for it are added afterwards with that id.
     */
    public long insertPolicyToSavedPolicy(int policyTypeGUID, int zoneID
            , String holderName, String holderMobile, String holderEmail, String policyNumber, String ExpiryDate, float servicetax, int subtypeID, int period, String policyname, String companyname) {
        AgentAuxUtils.convertUIDateFormatIntoDatabaseDateFormat(ExpiryDate);
        long InsertedSavedPolicyRow = 0;
        try {
            objSQLiteDatabase = getWritableDatabase();
            ContentValues objContentValues = new ContentValues();
            objContentValues.put(Key_PolicyTypeGUID, policyTypeGUID);
            objContentValues.put(Key_SelectedZone, zoneID);
            objContentValues.put(Key_PolicyHolderName, holderName);
            objContentValues.put(Key_PolicyHolderMobile, holderMobile);
            objContentValues.put(Key_PolicyHolderEmail, holderEmail);
            objContentValues.put(Key_isPolicy, 1);
            objContentValues.put(Key_PolicyNumber, policyNumber);
            objContentValues.put(Key_PolicyExpiryDate, ExpiryDate);
            objContentValues.put(Key_ServiceTax, String.valueOf(servicetax));
            objContentValues.put(Key_PolicySubtypeID, subtypeID);
            objContentValues.put(Key_PolicyPeriod, period);
            objContentValues.put(Key_policyname, policyname);
            objContentValues.put(Key_companyname, companyname);
            InsertedSavedPolicyRow = objSQLiteDatabase.insert(TABLE_NAME_SAVED_POLICY, null, objContentValues);

        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        closeDatabaseQuery(null);
        return InsertedSavedPolicyRow;
    }

    /**
     * Creates a quotation row (isPolicy = 0). No ServiceTax value is written, and policy number
     * and expiry are stored as given.
     */
    public long insertPolicyToSavedQuotation(int policyTypeGUID, int zoneID, String holderName, String holderMobile, String holderEmail, int subtypeID, int period, String policynumber, String policyexpirydate, String policyname, String companyname) {
        long InsertedSavedPolicyRow = 0;
        try {
            objSQLiteDatabase = getWritableDatabase();
            ContentValues objContentValues = new ContentValues();
            objContentValues.put(Key_PolicyTypeGUID, policyTypeGUID);
            objContentValues.put(Key_SelectedZone, zoneID);
            objContentValues.put(Key_PolicyHolderName, holderName);
            objContentValues.put(Key_PolicyHolderMobile, holderMobile);
            objContentValues.put(Key_PolicyHolderEmail, holderEmail);
            objContentValues.put(Key_PolicyNumber, policynumber);
            objContentValues.put(Key_PolicyExpiryDate, policyexpirydate);
            objContentValues.put(Key_isPolicy, 0);
            objContentValues.put(Key_PolicySubtypeID, subtypeID);
            objContentValues.put(Key_PolicyPeriod, period);
            objContentValues.put(Key_policyname, policyname);
            objContentValues.put(Key_companyname, companyname);
            InsertedSavedPolicyRow = objSQLiteDatabase.insert(TABLE_NAME_SAVED_POLICY, null, objContentValues);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        closeDatabaseQuery(null);
        return InsertedSavedPolicyRow;
    }

    /**
     * Same as insertPolicyToSavedPolicy except that isPolicy comes from the caller. Passing 0
     * files the row under quotations and 1 under policies.
     */
    public long insertSavedPolicyandQut(int policyTypeGUID, int zoneID,
                                        String holderName, String holderMobile, String holderEmail, String policyNumber, String ExpiryDate, float servicetax, int subtypeID, int period, int ispolicy, String policyname, String companyname) {
        AgentAuxUtils.convertDatabaseDateFormatIntoUIDateFormat(ExpiryDate);
        long InsertedSavedPolicyRow = 0;
        try {
            objSQLiteDatabase = getWritableDatabase();
            ContentValues objContentValues = new ContentValues();
            objContentValues.put(Key_PolicyTypeGUID, policyTypeGUID);
            objContentValues.put(Key_SelectedZone, zoneID);
            objContentValues.put(Key_PolicyHolderName, holderName);
            objContentValues.put(Key_PolicyHolderMobile, holderMobile);
            objContentValues.put(Key_PolicyHolderEmail, holderEmail);
            objContentValues.put(Key_isPolicy, ispolicy);
            objContentValues.put(Key_PolicyNumber, policyNumber);
            objContentValues.put(Key_PolicyExpiryDate, ExpiryDate);
            objContentValues.put(Key_ServiceTax, String.valueOf(servicetax));
            objContentValues.put(Key_PolicySubtypeID, subtypeID);
            objContentValues.put(Key_PolicyPeriod, period);
            objContentValues.put(Key_policyname, policyname);
            objContentValues.put(Key_companyname, companyname);
            InsertedSavedPolicyRow = objSQLiteDatabase.insert(TABLE_NAME_SAVED_POLICY, null, objContentValues);

        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        closeDatabaseQuery(null);
        return InsertedSavedPolicyRow;

    }

    /**
     * discountSubtypeId is a boxed Integer, so passing null stores a NULL subtype, which later
     * reads as 0.
     */
    public void insertUserDecidedDiscountSubtypesToSavedIndividualUserDecidedDiscounts(long savedPolicyPersonId, long savedPolicyId, int discountId, Integer discountSubtypeId) {
        String tableName = TABLE_NAME_SAVED_INDIVIDUAL_USER_DECIDED_DISCOUNT;
        try {
            objSQLiteDatabase = getWritableDatabase();
            ContentValues objContentValues = new ContentValues();
            objContentValues.put(Key_SavedPolicyPersonId, savedPolicyPersonId);
            objContentValues.put(Key_SavedPolicyID, savedPolicyId);
            objContentValues.put(Key_IndividualUserDecidableDiscountId, discountId);
            objContentValues.put(Key_IndividualUserDecidableDiscountSubtypeId, discountSubtypeId);
            objSQLiteDatabase.insert(tableName, null, objContentValues);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        closeDatabaseQuery(null);
    }

    /**
     * Per-person discount without a subtype; the subtype column stays NULL.
     */
    public void insertUserDecidedDiscountToSavedIndividualUserDecidedDiscounts(long savedPolicyPersonId, long savedPolicyId, Integer discountId) {
        String tableName = TABLE_NAME_SAVED_INDIVIDUAL_USER_DECIDED_DISCOUNT;
        try {
            objSQLiteDatabase = getWritableDatabase();
            ContentValues objContentValues = new ContentValues();
            objContentValues.put(Key_SavedPolicyPersonId, savedPolicyPersonId);
            objContentValues.put(Key_SavedPolicyID, savedPolicyId);
            objContentValues.put(Key_IndividualUserDecidableDiscountId, discountId);
            objSQLiteDatabase.insert(tableName, null, objContentValues);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        closeDatabaseQuery(null);

    }

    /**
     * Policy-level discount row without a subtype.
     */
    public void insertUserDecidedDiscountToSavedUserDecidableDiscount(long savedPolicyId, int discountGUID) {
        String tableName = TABLE_NAME_SAVED_USER_DECIDABLE_DISCOUNT;
        try {
            objSQLiteDatabase = getWritableDatabase();
            ContentValues objContentValues = new ContentValues();
            objContentValues.put(Key_SavedPolicyID, savedPolicyId);
            objContentValues.put(Key_UserDecidableDiscountGUID, discountGUID);
            objSQLiteDatabase.insert(tableName, null, objContentValues);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        closeDatabaseQuery(null);
    }

    /**
     * Policy-level discount row with a subtype; several subtypes of one discount become several
     * rows.
     */
    public void insertUserDecidedDiscountToSavedUserDecidableDiscountWithSubtype(long savedPolicyId, int discountGUID, int discountSubtypeGUID) {
        String tableName = TABLE_NAME_SAVED_USER_DECIDABLE_DISCOUNT;
        try {
            objSQLiteDatabase = getWritableDatabase();
            ContentValues objContentValues = new ContentValues();
            objContentValues.put(Key_SavedPolicyID, savedPolicyId);
            objContentValues.put(Key_UserDecidableDiscountGUID, discountGUID);
            objContentValues.put(Key_UserDecidableDiscountSubtypeGUID, discountSubtypeGUID);
            objSQLiteDatabase.insert(tableName, null, objContentValues);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        closeDatabaseQuery(null);
    }

    /**
     * Issues no statements, so every table these queries use comes from onUpgrade or from
     * AgentAuxHelper.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
    }

    /**
     * Each block tests oldVersion on its own rather than with else-if, so an old database runs
     * every later block in ascending order. That order matters: the version 5 block reads
     * SavedFloaterDiscount, which the version 3 block creates. A block whose statement throws
     * SQLiteException skips setTransactionSuccessful and rolls back, the error goes to
     * ErrorHandler, and the following blocks still run.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        if (oldVersion < 3) {
            sqLiteDatabase.beginTransaction();
            try {
                // Adds the subtype column so that policy-level benefits can carry subtypes from
                // now on; existing rows get NULL.
                sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_NAME_SAVED_ADDITIONAL_BENEFITS + " ADD " + Key_AdditionalBenefitSubtypeGUID + " NUMBER");
                // Creates the per-person benefit table before the copy step below fills it.
                sqLiteDatabase.execSQL("CREATE TABLE " + TABLE_NAME_INDIVIDUAL_SAVED_ADDITIONAL_BENEFITS + "(" + TABLE_NAME_INDIVIDUAL_SAVED_ADDITIONAL_BENEFITS + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " + Key_SavedPolicyPersonId + " INTEGER NOT NULL, " + Key_SavedPolicyID + " INTEGER NOT NULL, " + Key_IndividualAdditionalBenefitGUID + " INTEGER , " + Key_AdditionalBenefitSubtypeGUID + " INTEGER " + ")");
                // Created here and used by the version 5 block, which copies its rows and drops
                // it.
                sqLiteDatabase.execSQL("CREATE TABLE " + "SavedFloaterDiscount" + "(" + "SavedDiscountGUID" + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,SavedPolicyID INTEGER NOT NULL,DiscountGUID INTEGER );");
                // Benefit 5 moves from the additional benefits to the floater discounts
                sqLiteDatabase.execSQL("INSERT INTO SavedFloaterDiscount(SavedPolicyID, DiscountGUID) SELECT SavedPolicyID, AdditionalBenefitGUID from SavedAdditionalBenefits WHERE AdditionalBenefitGUID==5;");
                // Runs after the benefit 5 rows have been copied to SavedFloaterDiscount, so those
                // rows are not lost.
                sqLiteDatabase.execSQL("DELETE FROM SavedAdditionalBenefits WHERE AdditionalBenefitGUID==5;");
                // Copies benefits 1 to 3 to the insured people, then deletes them from the
                // policy-level table. Other benefit GUIDs stay at policy level.
                savedAdditionalBenefitDataTransformation(sqLiteDatabase);
                deleteTransformedData(sqLiteDatabase);
                // Reached only when every statement above succeeded; otherwise endTransaction
                // rolls the whole step back.
                sqLiteDatabase.setTransactionSuccessful();
            } catch (SQLiteException e) {
                ErrorHandler.handleException(e);
            } finally {
                sqLiteDatabase.endTransaction();
            }
        }
        if (oldVersion < 4) {
            sqLiteDatabase.beginTransaction();
            try {
                // DEFAULT 1 makes every policy saved before this step read period 1.
                sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_NAME_SAVED_POLICY + " ADD PolicyPeriod NUMBER DEFAULT 1");
                sqLiteDatabase.setTransactionSuccessful();
            } catch (SQLiteException e) {
                ErrorHandler.handleException(e);
            } finally {
                sqLiteDatabase.endTransaction();
            }
        }

        if (oldVersion < 5) {
            sqLiteDatabase.beginTransaction();
            try {
                // The table is created before the transformation below, which inserts into it.
                sqLiteDatabase.execSQL("CREATE TABLE " + TABLE_NAME_SAVED_USER_DECIDABLE_DISCOUNT + "(" + "SavedUserDecidableDiscountGUID" + " INTEGER PRIMARY KEY AUTOINCREMENT," + Key_SavedPolicyID + " INTEGER, " + Key_UserDecidableDiscountGUID + " INTEGER, " + (Key_UserDecidableDiscountSubtypeGUID + " INTEGER") + ");");
                savedUserDecidableDiscountTransformation(sqLiteDatabase);
                // Dropped only after savedUserDecidableDiscountTransformation has read its rows
                // into the new table.
                sqLiteDatabase.execSQL("DROP TABLE SavedFloaterDiscount");
                // Every existing person row starts with threshold 0; the update below overwrites
                // it for policies of type 5 or 6.
                sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_NAME_SAVED_POLICY_PERSON_INFO + " ADD COLUMN " + Key_Threshold + " Number DEFAULT 0");
                // For people on type 5 or 6 policies, the threshold comes from the sum insured.
                // For example, 1200000 gives 800000, 1500000 gives 500000 and 2000000 gives 0.
                // People on other policy types keep the default 0. The outer WHERE limits the
                // update to those policies, so the correlated subquery always finds its
                // SavedPolicy row.
                sqLiteDatabase.execSQL("UPDATE " + TABLE_NAME_SAVED_POLICY_PERSON_INFO + " SET " + Key_Threshold + " = (SELECT CASE WHEN " + TABLE_NAME_SAVED_POLICY_PERSON_INFO + ".SumInsured IN (700000,1200000,1700000,2200000)THEN 800000 WHEN " + TABLE_NAME_SAVED_POLICY_PERSON_INFO + ".SumInsured IN (500000,1000000,1500000)THEN 500000 ELSE 0 END FROM SavedPolicy WHERE (" + TABLE_NAME_SAVED_POLICY_PERSON_INFO + "." + Key_SavedPolicyID + " = SavedPolicy.SavedPolicyID) AND SavedPolicy.PolicyTypeGUID IN (5,6))WHERE " + Key_SavedPolicyID + " IN (SELECT SavedPolicyID FROM SavedPolicy WHERE " + Key_PolicyTypeGUID + " IN (5,6))");
                sqLiteDatabase.setTransactionSuccessful();

            } catch (SQLiteException e) {
                ErrorHandler.handleException(e);

            } finally {
                sqLiteDatabase.endTransaction();
            }
        }
        // Creates the per-person user-decided discount table; its rows carry both the person id
        // and the policy id.
        if (oldVersion < 6) {
            sqLiteDatabase.beginTransaction();
            try {
                sqLiteDatabase.execSQL("CREATE TABLE " + TABLE_NAME_SAVED_INDIVIDUAL_USER_DECIDED_DISCOUNT + "(" + "SavedIndividualUserDecidedDiscountID" + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " + Key_SavedPolicyPersonId + " INTEGER NOT NULL, " + Key_SavedPolicyID + " INTEGER NOT NULL, " + Key_IndividualUserDecidableDiscountId + " INTEGER , " + Key_IndividualUserDecidableDiscountSubtypeId + " INTEGER " + ");");
                sqLiteDatabase.setTransactionSuccessful();
            } catch (SQLiteException e) {
                ErrorHandler.handleException(e);
            } finally {
                sqLiteDatabase.endTransaction();
            }
        }
        // Creates the per-person loading-type table read by getSavedLoadingTypeIndividuals.
        if (oldVersion < 7) {
            sqLiteDatabase.beginTransaction();
            try {
                sqLiteDatabase.execSQL("CREATE TABLE " + TABLE_NAME_SAVED_INDIVIDUAL_Saved_Loading_Type + "(" + "SavedLoadingTypeGUID" + " INTEGER PRIMARY KEY AUTOINCREMENT," + Key_SavedPolicyID + " INTEGER NOT NULL, " + Key_SavedPolicyPersonId + " INTEGER NOT NULL , " + Key_LoadingTypeGUID + " INTEGER);");
                sqLiteDatabase.setTransactionSuccessful();
            } catch (SQLiteException e) {
                ErrorHandler.handleException(e);
            } finally {
                sqLiteDatabase.endTransaction();
            }
        }
        // Creates the per-person additional-property table. Its person column is spelled
        // SavedPolicyPersonInfoID, which matches the constant regardless of case.
        if (oldVersion < 28) {
            sqLiteDatabase.beginTransaction();
            try {
                sqLiteDatabase.execSQL("CREATE TABLE " + TABLE_NAME_INDIVIDUAL_SAVED_ADDITIONAL_PROPERTIES + " (" + "IndividualSavedAdditionalPropertyID" + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE," + Key_SavedPolicyID + " INTEGER," + "SavedPolicyPersonInfoID" + " INTEGERL," + Key_AdditionalPropertyID + " INTEGER," + key_AdditionalPropertySubtypeID + " INTEGER);");
                sqLiteDatabase.setTransactionSuccessful();
            } catch (SQLiteException e) {
                ErrorHandler.handleException(e);
            } finally {
                sqLiteDatabase.endTransaction();
            }
        }
        // Adds the PolicyName and CompanyName columns through AgentAuxHelper. Unlike the blocks
        // above, this step opens no transaction of its own here.
        if (oldVersion < 514) {
            AgentAuxHelper.addPolicyNameandCompanyNameColumn(sqLiteDatabase, "SavedPolicy");
        }
    }

    /**
     * Per-person property without a subtype; the subtype column stays NULL and later reads as 0.
     */
    public void saveIndividualAdditionalProperty(long savedPolicyPersonID, long savedPolicyID, Integer savedPolicyAddtionalPropertyID) {
        try {
            objSQLiteDatabase = getWritableDatabase();
            ContentValues objContentValues = new ContentValues();
            objContentValues.put(Key_SavedPolicyPersonId, savedPolicyPersonID);
            objContentValues.put(Key_SavedPolicyID, savedPolicyID);
            objContentValues.put(Key_AdditionalPropertyID, savedPolicyAddtionalPropertyID);
            objSQLiteDatabase.insert(TABLE_NAME_INDIVIDUAL_SAVED_ADDITIONAL_PROPERTIES, null, objContentValues);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        closeDatabaseQuery(null);
    }

    /**
     * Per-person property with a subtype; several subtypes become several rows.
     */
    public void saveIndividualAdditionalPropertyWithSubtype(long savedPolicyPersonID, long savedPolicyID, Integer savedPolicyAddtionalPropertyID, Integer savedPolicyAdditionalPropertySubtypeID) {
        try {
            objSQLiteDatabase = getWritableDatabase();
            ContentValues objContentValues = new ContentValues();
            objContentValues.put(Key_SavedPolicyPersonId, savedPolicyPersonID);
            objContentValues.put(Key_SavedPolicyID, savedPolicyID);
            objContentValues.put(Key_AdditionalPropertyID, savedPolicyAddtionalPropertyID);
            objContentValues.put(key_AdditionalPropertySubtypeID, savedPolicyAdditionalPropertySubtypeID);
            objSQLiteDatabase.insert(TABLE_NAME_INDIVIDUAL_SAVED_ADDITIONAL_PROPERTIES, null, objContentValues);
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        closeDatabaseQuery(null);
    }

    /**
     * Updates only holder details, policy number, expiry and names. isPolicy, type, zone, period
     * and service tax keep their stored values. It returns the count of changed rows, or 0 on a
     * missing id or a caught exception.
     */
    public long updatePolicyToSavedPolicy(int savedPolicyID,
                                          String holderName, String holderMobile, String holderEmail, String policyNumber, String ExpiryDate, String policyname, String companyname) {
        AgentAuxUtils.convertUIDateFormatIntoDatabaseDateFormat(ExpiryDate);
        long lUpdate = 0;
        try {
            objSQLiteDatabase = getWritableDatabase();
            ContentValues objContentValues = new ContentValues();
            objContentValues.put(Key_PolicyHolderName, holderName);
            objContentValues.put(Key_PolicyHolderMobile, holderMobile);
            objContentValues.put(Key_PolicyHolderEmail, holderEmail);
            objContentValues.put(Key_PolicyNumber, policyNumber);
            objContentValues.put(Key_PolicyExpiryDate, ExpiryDate);
            objContentValues.put(Key_policyname, policyname);
            objContentValues.put(Key_companyname, companyname);

            lUpdate = objSQLiteDatabase.update(TABLE_NAME_SAVED_POLICY, objContentValues, Key_SavedPolicyID + " = ? ", new String[]{String.valueOf(savedPolicyID)});
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        closeDatabaseQuery(null);
        return lUpdate;
    }

    /**
     * Rewrites the editable quotation fields in place but does not change isPolicy, so the row
     * stays a quotation. It returns 1 when the id exists and 0 otherwise.
     */
    public long updatePolicyToSavedQuotation(int savedPolicyID, int policyTypeGUID, int zoneID, String holderName,
                                             String holderMobile, String holderEmail, int subtypeID, int period, String policynumber, String policyexpirydate, String policyname, String companyname) {

        long lUpdate = 0;

        try {
            objSQLiteDatabase = getWritableDatabase();
            ContentValues objContentValues = new ContentValues();
            objContentValues.put(Key_PolicyTypeGUID, policyTypeGUID);
            objContentValues.put(Key_SelectedZone, zoneID);
            objContentValues.put(Key_PolicyHolderName, holderName);
            objContentValues.put(Key_PolicyHolderMobile, holderMobile);
            objContentValues.put(Key_PolicyHolderEmail, holderEmail);
            objContentValues.put(Key_PolicySubtypeID, subtypeID);
            objContentValues.put(Key_PolicyPeriod, period);
            objContentValues.put(Key_PolicyNumber, policynumber);
            objContentValues.put(Key_PolicyExpiryDate, policyexpirydate);
            objContentValues.put(Key_policyname, policyname);
            objContentValues.put(Key_companyname, companyname);

            lUpdate = objSQLiteDatabase.update(TABLE_NAME_SAVED_POLICY, objContentValues, Key_SavedPolicyID + " = ? ", new String[]{String.valueOf(savedPolicyID)});
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        closeDatabaseQuery(null);
        return lUpdate;
    }

    /**
     * Overload without a discount GUID. It returns the subtype of every discount row of the
     * policy, with rows that have no subtype reading as 0.
     */
    public List<Integer> getSavedUserDecidedDiscountSubtypeList(long savedPolicyId) {
        String tableName = TABLE_NAME_SAVED_USER_DECIDABLE_DISCOUNT;
        ArrayList<Integer> guid = new ArrayList<Integer>();
        Cursor cursor = readDatabaseQuery("SELECT * FROM " + tableName + " WHERE " + Key_SavedPolicyID + " = ? ", new String[]{String.valueOf(savedPolicyId)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                guid.add(cursor.getInt(cursor.getColumnIndexOrThrow(Key_UserDecidableDiscountSubtypeGUID)));
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return guid;
    }
}
