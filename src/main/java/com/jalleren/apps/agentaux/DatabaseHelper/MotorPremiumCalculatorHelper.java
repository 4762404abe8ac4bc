/*
 * Looks up motor-insurance rating data in a SQLite database file named Motor.db and turns rows
 * into model objects, numeric IDs, description strings and rates for premium calculation. Every
 * public lookup opens the database through readDatabaseQuery, which stores the handle in the
 * shared objSQLiteDatabase field, and finishes with closeDatabaseQuery, which passes the cursor
 * and that same field to AgentAuxHelper; one lookup must therefore finish before the next starts.
 * Many methods come in pairs that map a description to its ID and an ID back to its description.
 * The view-list methods return display definitions sorted by position with discount views moved
 * last, and several methods run SQL text supplied by the caller with no bound arguments. When no
 * row matches, a lookup falls back to a default such as 0, an empty string, an empty list or a
 * freshly constructed object.
 */
package com.jalleren.apps.agentaux.DatabaseHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.MotorUtils.MotorPolicyInfo;
import com.jalleren.apps.agentaux.MotorUtils.MotorPolicyTypeInfo;
import com.jalleren.apps.agentaux.MotorUtils.OwnDamagePremiumInfo;
import com.jalleren.apps.agentaux.MotorUtils.SubViewInfo;
import com.jalleren.apps.agentaux.MotorUtils.VehicleTypeInfo;
import com.jalleren.apps.agentaux.MotorUtils.ViewInfo;
import com.jalleren.apps.agentaux.MotorUtils.ViewValueRange;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends SQLiteOpenHelper, so the framework opens the file lazily and tracks its schema version;
 * every query method here is read-only.
 */
public class MotorPremiumCalculatorHelper extends SQLiteOpenHelper {
    /**
     * Holds the handle from the most recent open and is overwritten by each lookup, so
     * closeDatabaseQuery always closes whatever the latest readDatabaseQuery or dataBaseRefresh
     * call opened.
     */
    private SQLiteDatabase objSQLiteDatabase;

    public MotorPremiumCalculatorHelper(Context context) {
        // Passing a null CursorFactory selects the default cursor, and the version constant
        // decides whether SQLiteOpenHelper calls onCreate or onUpgrade when the database is first
        // opened; nothing is opened inside the constructor itself.
        super(context, "Motor.db", null, AgentAuxUtils.DATABASE_VERSION);
    }

    /**
     * Hands the cursor and the shared database handle to AgentAuxHelper together, so it must run
     * after the matching readDatabaseQuery and before any other lookup replaces the field.
     */
    private void closeDatabaseQuery(Cursor cursor) {
        AgentAuxHelper.databaseCloseQuery(cursor, objSQLiteDatabase);
    }

    /**
     * Maps the current cursor row to a new MotorPolicyInfo without moving the cursor, so callers
     * must position it first; getColumnIndexOrThrow throws IllegalArgumentException if the query
     * omitted any of these columns.
     */
    private MotorPolicyInfo getPolicyInfoFromCursor(Cursor cursor) {
        MotorPolicyInfo objMotorPolicyInfo = new MotorPolicyInfo();
        objMotorPolicyInfo.setMotorPolicyID(cursor.getInt(cursor.getColumnIndexOrThrow("MotorPolicyID")));
        objMotorPolicyInfo.setVehicleTypeID(cursor.getInt(cursor.getColumnIndexOrThrow("VehicleTypeID")));
        // The CompanyID column fills the companyGUID property, so companyGUID values passed to
        // other methods are compared against CompanyID columns.
        objMotorPolicyInfo.setCompanyGUID(cursor.getInt(cursor.getColumnIndexOrThrow("CompanyID")));
        objMotorPolicyInfo.setPolicyName(cursor.getString(cursor.getColumnIndexOrThrow("PolicyName")));
        objMotorPolicyInfo.setPolicyImageIconName(cursor.getString(cursor.getColumnIndexOrThrow("PolicyImageIconName")));
        objMotorPolicyInfo.setShortNoteMessages(cursor.getString(cursor.getColumnIndexOrThrow("ShortNoteMessages")));
        // Flags are stored as integers; any value above zero counts as true, and zero or a
        // negative value counts as false.
        objMotorPolicyInfo.setAddOnAvailable(cursor.getInt(cursor.getColumnIndexOrThrow("isAddOnAvailable")) > 0);
        return objMotorPolicyInfo;
    }

    /**
     * Every lookup enters the database through this method, which refreshes the shared handle
     * before delegating the query and its optional bound values to AgentAuxHelper.
     */
    private Cursor readDatabaseQuery(String query, String[] conditionValues) {
        // SQLiteOpenHelper keeps one open database and returns it from repeated calls until it is
        // closed, so this reopens only after a previous close.
        objSQLiteDatabase = getReadableDatabase();
        return AgentAuxHelper.databaseQuery(query, conditionValues, objSQLiteDatabase);
    }

    /**
     * Required by SQLiteOpenHelper; the body is empty, so the helper does not create tables when
     * it first opens the database.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Also required by SQLiteOpenHelper; with an empty body, a version change does not alter any
     * tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Opening a writable handle makes SQLiteOpenHelper run its version check, after which the
     * handle is closed right away; the method returns true whenever getWritableDatabase does not
     * throw.
     */
    public boolean dataBaseRefresh() {
        objSQLiteDatabase = getWritableDatabase();
        // The isOpen check prevents closing a handle that is already closed.
        if (objSQLiteDatabase.isOpen())
            objSQLiteDatabase.close();
        return true;
    }

    /**
     * Looks up the AddOnViewSubTypeID for a description shown under an add-on view and returns 0
     * when nothing matches.
     */
    public int getAddOnSubTypeID(int viewID, String description) {
        int subTypeID = 0;
        String cmdAddOnSubTypeID = "SELECT * FROM AddOnViewSubTypes WHERE ViewID = ? AND Description = ? ";
        Cursor cursor = readDatabaseQuery(cmdAddOnSubTypeID, new String[]{String.valueOf(viewID), description});
        // The loop visits every matching row and overwrites subTypeID each time, so if the
        // description appears more than once, the ID from the last row returned wins.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                subTypeID = cursor.getInt(cursor.getColumnIndexOrThrow("AddOnViewSubTypeID"));
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return subTypeID;
    }

    /**
     * Builds one SubViewInfo for each AddOnSubViewTypes row of the given view, in the order the
     * rows come back, because the query has no ORDER BY; an empty list means the view has no
     * sub-views.
     */
    public ArrayList<SubViewInfo> getAddOnSubViewsList(int viewID) {
        ArrayList<SubViewInfo> objList = new ArrayList<>();
        SubViewInfo objSubViewInfo = null;
        String cmdAddOnSubViewType = "SELECT * FROM AddOnSubViewTypes WHERE ViewID = ?";
        Cursor cursor = readDatabaseQuery(cmdAddOnSubViewType, new String[]{String.valueOf(viewID)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                objSubViewInfo = new SubViewInfo();
                objSubViewInfo.setMotorPolicyTypeID(cursor.getInt(cursor.getColumnIndexOrThrow("MotorPolicyTypeID")));
                objSubViewInfo.setVehicleTypeID(cursor.getInt(cursor.getColumnIndexOrThrow("VehicleTypeID")));
                objSubViewInfo.setViewID(cursor.getInt(cursor.getColumnIndexOrThrow("ViewID")));
                // The add-on table names its key AddOnSubViewTypeID, but the key goes into the
                // same subViewTypeID property that getSubViewsList fills from SubViewTypes.
                objSubViewInfo.setSubViewTypeID(cursor.getInt(cursor.getColumnIndexOrThrow("AddOnSubViewTypeID")));
                objSubViewInfo.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("Description")));
                objSubViewInfo.setViewType(cursor.getString(cursor.getColumnIndexOrThrow("ViewType")));
                objSubViewInfo.setSubTypeAvailable(cursor.getInt(cursor.getColumnIndexOrThrow("isSubTypeAvailable")) > 0);
                objSubViewInfo.setQueryForSubTypes(cursor.getString(cursor.getColumnIndexOrThrow("QueryForSubTypes")));
                objSubViewInfo.setAllowedCriteria(cursor.getString(cursor.getColumnIndexOrThrow("AllowedCriteria")));
                objSubViewInfo.setBasedOnDependentView(cursor.getInt(cursor.getColumnIndexOrThrow("isBasedOnDependentView")) > 0);
                objList.add(objSubViewInfo);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return objList;
    }

    /**
     * Runs caller-supplied SQL with no bound arguments and reads only the first row; the query
     * must select all seven columns read below, or getColumnIndexOrThrow throws.
     */
    public ViewValueRange getAddOnViewValueRange(String query) {
        ViewValueRange objViewValueRange = new ViewValueRange();
        Cursor cursor = readDatabaseQuery(query, null);
        // When the query returns no row, the caller gets a ViewValueRange with its default field
        // values instead of null.
        if (cursor != null && cursor.moveToFirst()) {
            objViewValueRange.setAgeID(cursor.getInt(cursor.getColumnIndexOrThrow("AgeID")));
            objViewValueRange.setCompanyGUID(cursor.getInt(cursor.getColumnIndexOrThrow("CompanyID")));
            objViewValueRange.setMotorPolicyTypeID(cursor.getInt(cursor.getColumnIndexOrThrow("MotorPolicyTypeID")));
            objViewValueRange.setVehicleTypeID(cursor.getInt(cursor.getColumnIndexOrThrow("VehicleTypeID")));
            objViewValueRange.setViewID(cursor.getInt(cursor.getColumnIndexOrThrow("ViewID")));
            // Max and min values are read as strings, so their meaning is left to whoever parses
            // them.
            objViewValueRange.setMaxValue(cursor.getString(cursor.getColumnIndexOrThrow("MaxValue")));
            objViewValueRange.setMinValue(cursor.getString(cursor.getColumnIndexOrThrow("MinValue")));
        }
        closeDatabaseQuery(cursor);
        return objViewValueRange;
    }

    /**
     * Returns the active add-on views for one policy type, vehicle type and company, sorted by
     * SortPositionNumber, and reads value-range and long-term premium settings that getViewsList
     * does not read.
     */
    public ArrayList<ViewInfo> getAddOnViewsList(int motorPolicyTypeID, int vehicleTypeID, int companyGUID) {
        ArrayList<ViewInfo> objList = new ArrayList<>();
        ArrayList<ViewInfo> objDiscountList = new ArrayList<>();
        ViewInfo objViewInfo;
        String cmdAddOnViews = "SELECT * FROM AddOnViews WHERE MotorPolicyTypeID = ? AND VehicleTypeID = ? AND CompanyID = ? AND isActive = ? ORDER BY SortPositionNumber ASC";
        // The fourth bound value is the string "1", so only rows with isActive equal to 1 are
        // returned.
        Cursor cursor = readDatabaseQuery(cmdAddOnViews, new String[]{String.valueOf(motorPolicyTypeID), String.valueOf(vehicleTypeID), String.valueOf(companyGUID), String.valueOf(1)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                objViewInfo = new ViewInfo();
                objViewInfo.setViewID(cursor.getInt(cursor.getColumnIndexOrThrow("ViewID")));
                objViewInfo.setMotorPolicyTypeID(cursor.getInt(cursor.getColumnIndexOrThrow("MotorPolicyTypeID")));
                objViewInfo.setVehicleTypeID(cursor.getInt(cursor.getColumnIndexOrThrow("VehicleTypeID")));
                objViewInfo.setSectionID(cursor.getInt(cursor.getColumnIndexOrThrow("SectionGUID")));
                objViewInfo.setViewType(cursor.getString(cursor.getColumnIndexOrThrow("ViewType")));
                objViewInfo.setFieldType(cursor.getString(cursor.getColumnIndexOrThrow("FieldType")));
                objViewInfo.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("Description")));
                objViewInfo.setCategory(cursor.getString(cursor.getColumnIndexOrThrow("Category")));
                objViewInfo.setSubViewAvailable(cursor.getInt(cursor.getColumnIndexOrThrow("isSubViewAvailable")) > 0);
                objViewInfo.setIsSeperateLongTermPremiumAviailable(cursor.getInt(cursor.getColumnIndexOrThrow("IsSeperateLongTermPremiumAviailable")) > 0);
                objViewInfo.setEditable(cursor.getInt(cursor.getColumnIndexOrThrow("isEditable")) > 0);
                objViewInfo.setSubTypeAvailable(cursor.getInt(cursor.getColumnIndexOrThrow("isSubTypeAvailable")) > 0);
                objViewInfo.setSummaryDisplayName(cursor.getString(cursor.getColumnIndexOrThrow("SummaryDisplayName")));
                objViewInfo.setQueryForPremiumExp(cursor.getString(cursor.getColumnIndexOrThrow("QueryForPremiumExp")));
                objViewInfo.setQueryForSubTypes(cursor.getString(cursor.getColumnIndexOrThrow("QueryForSubTypes")));
                objViewInfo.setAllowedCriteria(cursor.getString(cursor.getColumnIndexOrThrow("AllowedCriteria")));
                objViewInfo.setAddOnViewValueRangeAvailable(cursor.getInt(cursor.getColumnIndexOrThrow("isAddOnViewValueRangeAvailable")) > 0);
                objViewInfo.setQueryForAddOnValueRange(cursor.getString(cursor.getColumnIndexOrThrow("QueryForAddOnValueRange")));
                objViewInfo.setPosition(cursor.getInt(cursor.getColumnIndexOrThrow("SortPositionNumber")));
                objViewInfo.setBasedOnDependentView(cursor.getInt(cursor.getColumnIndexOrThrow("isBasedOnDependentView")) > 0);
                // Discount views are placed after all other views
                if (objViewInfo.getCategory().equalsIgnoreCase("Discount"))
                    objDiscountList.add(objViewInfo);
                else
                    objList.add(objViewInfo);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        // Discount views are appended after closing the cursor, and each group keeps its sorted
        // order; for example, positions 1 (Discount), 2, 3 and 4 (Discount) come back in the order
        // 2, 3, 1, 4.
        objList.addAll(objDiscountList);
        return objList;
    }

    /**
     * Maps an age description for a vehicle type to its AgeRangeID; it returns 0 when the
     * description is absent, and the last row wins when there are duplicates.
     */
    public int getAgeID(int vehicleTypeID, String description) {
        int ageID = 0;
        String cmdAgeID = "SELECT * FROM AgeRange WHERE VehicleTypeID = ? AND Age = ? ";
        Cursor cursor = readDatabaseQuery(cmdAgeID, new String[]{String.valueOf(vehicleTypeID), description});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                ageID = cursor.getInt(cursor.getColumnIndexOrThrow("AgeRangeID"));
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return ageID;
    }

    /**
     * Reverse of getAgeID: returns the Age text for an AgeRangeID, or an empty string when the ID
     * is not found.
     */
    public String getAgeSubTypeDescription(int ageID) {
        String description = "";
        String cmdAgeID = "SELECT * FROM AgeRange WHERE AgeRangeID = ? ";
        Cursor cursor = readDatabaseQuery(cmdAgeID, new String[]{String.valueOf(ageID)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                description = cursor.getString(cursor.getColumnIndexOrThrow("Age"));
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return description;
    }

    /**
     * Returns policies from every company not listed in companyGuidNoArray, reusing
     * getPolicyInfoFromCursor for each row, so the icon name and short note are filled in but the
     * no-claim flag is not.
     */
    public ArrayList<MotorPolicyInfo> getAllMotorpolicy(String companyGuidNoArray) {
        ArrayList<MotorPolicyInfo> objList = new ArrayList<>();
        // The argument is inserted into the IN list as raw SQL text and cannot be bound as a
        // single parameter, so it must already be a comma-separated list; for example, "3,7"
        // excludes companies 3 and 7.
        String cmd = "SELECT * FROM MotorPolicy WHERE CompanyId NOT IN (" + companyGuidNoArray + ")";
        Cursor cursor = readDatabaseQuery(cmd, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    objList.add(getPolicyInfoFromCursor(cursor));
                } while (cursor.moveToNext());
            }
            // Here the close happens only when a cursor was returned, while the other lookups pass
            // even a null cursor to closeDatabaseQuery.
            closeDatabaseQuery(cursor);
        }
        return objList;
    }

    /**
     * Maps a capacity description for a vehicle type to its VehicleCapacityTypeID, returning 0
     * when no row matches and the last row's ID when there are duplicates.
     */
    public int getCapacityID(int vehicleTypeID, String description) {
        int capacityID = 0;
        String cmdCapacityID = "SELECT * FROM VehicleCapacityTypes WHERE VehicleTypeID = ? AND Capacity = ? ";
        Cursor cursor = readDatabaseQuery(cmdCapacityID, new String[]{String.valueOf(vehicleTypeID), description});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                capacityID = cursor.getInt(cursor.getColumnIndexOrThrow("VehicleCapacityTypeID"));
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return capacityID;
    }

    /**
     * Reverse of getCapacityID: returns the Capacity text for an ID, or an empty string when the
     * ID is not found.
     */
    public String getCapacitySubTypeDescription(int vehicleCapacityTypeID) {
        String description = "";
        String cmdCapacityID = "SELECT * FROM VehicleCapacityTypes WHERE VehicleCapacityTypeID = ? ";
        Cursor cursor = readDatabaseQuery(cmdCapacityID, new String[]{String.valueOf(vehicleCapacityTypeID)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                description = cursor.getString(cursor.getColumnIndexOrThrow("Capacity"));
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return description;
    }

    /**
     * Lists policies for the same vehicle type from every company except the given one, for
     * example to compare policies across companies.
     */
    public ArrayList<MotorPolicyInfo> getComparablePolicyList(int vehicleTypeID, int companyGUID) {
        ArrayList<MotorPolicyInfo> objList = new ArrayList<>();
        String cmdMotorPolicyList = "SELECT * FROM MotorPolicy WHERE VehicleTypeID = ? AND CompanyID != ? ";
        Cursor cursor = readDatabaseQuery(cmdMotorPolicyList, new String[]{String.valueOf(vehicleTypeID), String.valueOf(companyGUID)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                objList.add(getPolicyInfoFromCursor(cursor));
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return objList;
    }

    /**
     * Reads the depreciation percentage of the first row for the age range and company; the result
     * stays 0 when no rate row exists, so callers cannot tell a missing row from a stored zero.
     */
    public double getIDVDepreciationPercentage(int ageRangeID, int companyGUID) {
        double depreciationPercentage = 0;
        String cmdDepreciationPercentage = "SELECT DepreciationPercentage FROM IDVPremiumRates WHERE AgeRangeID= ? AND CompanyId= ?";
        Cursor cursor = readDatabaseQuery(cmdDepreciationPercentage, new String[]{String.valueOf(ageRangeID), String.valueOf(companyGUID)});
        if (cursor != null && cursor.moveToFirst()) {
            depreciationPercentage = cursor.getDouble(cursor.getColumnIndexOrThrow("DepreciationPercentage"));
        }
        closeDatabaseQuery(cursor);
        return depreciationPercentage;
    }

    /**
     * Maps a kilowatt description for a vehicle type to its KilowattID, returning 0 when nothing
     * matches.
     */
    public int getKilowattID(int vehicleTypeID, String description) {
        int kilowattID = 0;
        String cmdKilowattID = "SELECT * FROM VehicleKilowatt WHERE VehicleTypeID = ? AND Description = ? ";
        Cursor cursor = readDatabaseQuery(cmdKilowattID, new String[]{String.valueOf(vehicleTypeID), description});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                kilowattID = cursor.getInt(cursor.getColumnIndexOrThrow("KilowattID"));
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return kilowattID;
    }

    /**
     * Reverse of getKilowattID: returns the Description for a KilowattID, or an empty string when
     * the ID is absent.
     */
    public String getKilowattSubTypeDescription(int kilowattID) {
        String description = "";
        String cmdKilowattID = "SELECT * FROM VehicleKilowatt WHERE KilowattID = ? ";
        Cursor cursor = readDatabaseQuery(cmdKilowattID, new String[]{String.valueOf(kilowattID)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                description = cursor.getString(cursor.getColumnIndexOrThrow("Description"));
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return description;
    }

    /**
     * Finds a policy ID by company and exact policy name, taking the first matching row and
     * returning 0 when none matches.
     */
    public int getMotorPolicyID(int companyGUID, String policyName) {
        int motorPolicyID = 0;
        String cmdMotorPolicyID = "SELECT MotorPolicyID FROM MotorPolicy WHERE CompanyID = ? AND PolicyName = ? ";
        Cursor cursor = readDatabaseQuery(cmdMotorPolicyID, new String[]{String.valueOf(companyGUID), policyName});
        if (cursor != null && cursor.moveToFirst()) {
            motorPolicyID = cursor.getInt(cursor.getColumnIndexOrThrow("MotorPolicyID"));
        }
        closeDatabaseQuery(cursor);
        return motorPolicyID;
    }

    /**
     * Fills only the ID, vehicle type, company, name and add-on flag, unlike
     * getPolicyInfoFromCursor; an unknown ID leaves the returned object at its defaults, and
     * duplicate rows leave the last row's values.
     */
    public MotorPolicyInfo getMotorPolicyInfo(int motorPolicyID) {
        MotorPolicyInfo objMotorPolicyInfo = new MotorPolicyInfo();
        String cmdMotorPolicy = "SELECT * FROM MotorPolicy WHERE MotorPolicyID = ? ";
        Cursor cursor = readDatabaseQuery(cmdMotorPolicy, new String[]{String.valueOf(motorPolicyID)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                objMotorPolicyInfo.setMotorPolicyID(cursor.getInt(cursor.getColumnIndexOrThrow("MotorPolicyID")));
                objMotorPolicyInfo.setVehicleTypeID(cursor.getInt(cursor.getColumnIndexOrThrow("VehicleTypeID")));
                objMotorPolicyInfo.setCompanyGUID(cursor.getInt(cursor.getColumnIndexOrThrow("CompanyID")));
                objMotorPolicyInfo.setPolicyName(cursor.getString(cursor.getColumnIndexOrThrow("PolicyName")));
                objMotorPolicyInfo.setAddOnAvailable(cursor.getInt(cursor.getColumnIndexOrThrow("isAddOnAvailable")) > 0);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return objMotorPolicyInfo;
    }

    /**
     * Returns all policies of one company ordered by vehicle type, and is the only policy lookup
     * here that also reads the no-claim-on-add-on flag.
     */
    public ArrayList<MotorPolicyInfo> getMotorPolicyList(int companyGUID) {
        ArrayList<MotorPolicyInfo> objList = new ArrayList<>();
        MotorPolicyInfo objPolicyInfo;
        String cmdMotorPolicy = "SELECT * FROM MotorPolicy WHERE CompanyID = ? ORDER BY VehicleTypeID ASC";
        Cursor cursor = readDatabaseQuery(cmdMotorPolicy, new String[]{String.valueOf(companyGUID)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                objPolicyInfo = new MotorPolicyInfo();
                objPolicyInfo.setMotorPolicyID(cursor.getInt(cursor.getColumnIndexOrThrow("MotorPolicyID")));
                objPolicyInfo.setVehicleTypeID(cursor.getInt(cursor.getColumnIndexOrThrow("VehicleTypeID")));
                objPolicyInfo.setCompanyGUID(cursor.getInt(cursor.getColumnIndexOrThrow("CompanyID")));
                objPolicyInfo.setPolicyName(cursor.getString(cursor.getColumnIndexOrThrow("PolicyName")));
                objPolicyInfo.setPolicyImageIconName(cursor.getString(cursor.getColumnIndexOrThrow("PolicyImageIconName")));
                objPolicyInfo.setShortNoteMessages(cursor.getString(cursor.getColumnIndexOrThrow("ShortNoteMessages")));
                objPolicyInfo.setAddOnAvailable(cursor.getInt(cursor.getColumnIndexOrThrow("isAddOnAvailable")) > 0);
                objPolicyInfo.setNoClaimAppliedToAddOn(cursor.getInt(cursor.getColumnIndexOrThrow("isNoClaimAppliedToAddOn")) > 0);
                objList.add(objPolicyInfo);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return objList;
    }

    /**
     * Reads the policy type for a company; if there is no row the object keeps its defaults, and
     * with duplicates the last row's values overwrite earlier ones.
     */
    public MotorPolicyTypeInfo getMotorPolicyType(int motorPolicyTypeID, int companyGUID) {
        MotorPolicyTypeInfo objMotorPolicyTypeInfo = new MotorPolicyTypeInfo();
        String cmdMotorPolicyTypeList = "SELECT * FROM MotorPolicyType WHERE MotorPolicyTypeID = ? AND CompanyID = ?";
        Cursor cursor = readDatabaseQuery(cmdMotorPolicyTypeList, new String[]{String.valueOf(motorPolicyTypeID), String.valueOf(companyGUID)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                objMotorPolicyTypeInfo.setMotorPolicyTypeID(cursor.getInt(cursor.getColumnIndexOrThrow("MotorPolicyTypeID")));
                objMotorPolicyTypeInfo.setType(cursor.getString(cursor.getColumnIndexOrThrow("Type")));
                objMotorPolicyTypeInfo.setCompanyID(cursor.getInt(cursor.getColumnIndexOrThrow("CompanyID")));
                objMotorPolicyTypeInfo.setAddOnAvailableForLiability(cursor.getInt(cursor.getColumnIndexOrThrow("isAddOnAvailableForLiability")) > 0);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return objMotorPolicyTypeInfo;
    }

    /**
     * Runs caller-supplied SQL and returns the AdditionalPremium text from the first row, or an
     * empty string when there is none; the query must select that column by name.
     */
    public String getOwnDamageAdditionalPremium(String query) {
        String additionalPremium = "";
        Cursor cursor = readDatabaseQuery(query, null);
        if (cursor != null && cursor.moveToFirst()) {
            additionalPremium = cursor.getString(cursor.getColumnIndexOrThrow("AdditionalPremium"));
        }
        closeDatabaseQuery(cursor);
        return additionalPremium;
    }

    /**
     * Runs caller-supplied SQL and returns PremiumRatePercentage from the first row as a double,
     * or 0 when no row comes back.
     */
    public double getOwnDamagePremiumPercentage(String query) {
        double premiumPercentage = 0;
        Cursor cursor = readDatabaseQuery(query, null);
        if (cursor != null && cursor.moveToFirst()) {
            premiumPercentage = cursor.getDouble(cursor.getColumnIndexOrThrow("PremiumRatePercentage"));
        }
        closeDatabaseQuery(cursor);
        return premiumPercentage;
    }

    /**
     * Works in place on the passed object: its policy-type and vehicle-type IDs pick the
     * OwnDamagePremiumQueries row, and the two query texts from that row are written back into the
     * same object.
     */
    public void getOwnDamagePremiumQueryInfo(OwnDamagePremiumInfo objOwnDamagePremiumInfo) {
        String cmdOwnDamagePremiumQueries = "Select * from OwnDamagePremiumQueries WHERE MotorPolicyTypeID = ? AND VehicleTypeID = ? ";
        Cursor cursor = readDatabaseQuery(cmdOwnDamagePremiumQueries, new String[]{String.valueOf(objOwnDamagePremiumInfo.getMotorPolicyTypeID()), String.valueOf(objOwnDamagePremiumInfo.getVehicleTypeID())});
        // Only the first matching row is used; when none exists, the object's query fields are
        // left as they were, and the method gives no signal of this.
        if (cursor != null && cursor.moveToFirst()) {
            objOwnDamagePremiumInfo.setQueryForPremiumPercentage(cursor.getString(cursor.getColumnIndexOrThrow("QueryForPremiumPercentage")));
            objOwnDamagePremiumInfo.setQueryForAdditionalPremium(cursor.getString(cursor.getColumnIndexOrThrow("QueryForAdditionalPremium")));
        }
        closeDatabaseQuery(cursor);
    }

    /**
     * Returns the Period text for a period-type ID within one policy type and vehicle type, or an
     * empty string when there is no match.
     */
    public String getPolicyPeriodSubTypeDescription(int policyPeriodTypeID, int motorPolicyTypeID, int vehicleTypeID) {
        String description = "";
        String cmdPolicyPeriodTypes = "SELECT * FROM PolicyPeriodTypes WHERE PolicyPeriodTypeID = ? AND MotorPolicyTypeID = ? AND VehicleTypeID = ? ";
        Cursor cursor = readDatabaseQuery(cmdPolicyPeriodTypes, new String[]{String.valueOf(policyPeriodTypeID), String.valueOf(motorPolicyTypeID), String.valueOf(vehicleTypeID)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                description = cursor.getString(cursor.getColumnIndexOrThrow("Period"));
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return description;
    }

    /**
     * Maps a period description to its PolicyPeriodTypeID; the method parameters are listed in a
     * different order from the placeholders, so the bound array follows the query order.
     */
    public int getPolicyPeriodTypeID(int motorPolicyTypeID, int vehicleTypeID, String description) {
        int policyPeriodTypeID = 0;
        String cmdPolicyPeriodTypeID = "SELECT * FROM PolicyPeriodTypes WHERE VehicleTypeID = ? AND MotorPolicyTypeID = ? AND Period = ? ";
        // Values bind by position in this order: VehicleTypeID, MotorPolicyTypeID, then Period.
        Cursor cursor = readDatabaseQuery(cmdPolicyPeriodTypeID, new String[]{String.valueOf(vehicleTypeID), String.valueOf(motorPolicyTypeID), description});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                policyPeriodTypeID = cursor.getInt(cursor.getColumnIndexOrThrow("PolicyPeriodTypeID"));
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return policyPeriodTypeID;
    }

    /**
     * Runs caller-supplied SQL and flattens each row into three entries in the order PremiumRate,
     * MaximumRate, MinimumRate, so two rows produce six entries and index 3 is the second row's
     * rate.
     */
    public List<String> getPremiumExpression(String query) {
        List<String> objList = new ArrayList<>();
        Cursor cursor = readDatabaseQuery(query, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                objList.add(cursor.getString(cursor.getColumnIndexOrThrow("PremiumRate")));
                objList.add(cursor.getString(cursor.getColumnIndexOrThrow("MaximumRate")));
                objList.add(cursor.getString(cursor.getColumnIndexOrThrow("MinimumRate")));
            } while (cursor.moveToNext());
        }
        // With no rows, the list becomes an empty rate followed by two nulls, so callers can
        // always read indexes 0 to 2 without a size check.
        if (objList.isEmpty()) {
            objList.add("");
            objList.add(null);
            objList.add(null);
        }
        closeDatabaseQuery(cursor);
        return objList;
    }

    /**
     * Maps a special-vehicle description for a vehicle type to its SpecialTypeID, returning 0 when
     * nothing matches.
     */
    public int getSpecialID(int vehicleTypeID, String description) {
        int specialID = 0;
        String cmdSpecialID = "SELECT * FROM SpecialTypeVehicle WHERE VehicleTypeID = ? AND Description = ? ";
        Cursor cursor = readDatabaseQuery(cmdSpecialID, new String[]{String.valueOf(vehicleTypeID), description});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                specialID = cursor.getInt(cursor.getColumnIndexOrThrow("SpecialTypeID"));
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return specialID;
    }

    /**
     * Reverse of getSpecialID: returns the Description for a SpecialTypeID, or an empty string
     * when the ID is absent.
     */
    public String getSpecialTypeSubTypeDescription(int specialTypeID) {
        String description = "";
        String cmdSpecialTypeID = "SELECT * FROM SpecialTypeVehicle WHERE SpecialTypeID = ? ";
        Cursor cursor = readDatabaseQuery(cmdSpecialTypeID, new String[]{String.valueOf(specialTypeID)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                description = cursor.getString(cursor.getColumnIndexOrThrow("Description"));
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return description;
    }

    /**
     * Same lookup as getAddOnSubTypeID but against ViewSubTypes, so IDs from the two tables come
     * from separate sets and must not be mixed up.
     */
    public int getSubTypeID(int viewID, String description) {
        int subTypeID = 0;
        String cmdSubTypeID = "SELECT * FROM ViewSubTypes WHERE ViewID = ? AND Description = ? ";
        Cursor cursor = readDatabaseQuery(cmdSubTypeID, new String[]{String.valueOf(viewID), description});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                subTypeID = cursor.getInt(cursor.getColumnIndexOrThrow("ViewSubTypeID"));
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return subTypeID;
    }

    /**
     * Builds SubViewInfo objects from SubViewTypes rows in the order the database returns them;
     * unlike getAddOnSubViewsList, it leaves the dependent-view flag at its default.
     */
    public ArrayList<SubViewInfo> getSubViewsList(int viewID) {
        ArrayList<SubViewInfo> objList = new ArrayList<>();
        SubViewInfo objSubViewInfo = null;
        String cmdSubViewTypes = "SELECT * FROM SubViewTypes WHERE ViewID = ? ";
        Cursor cursor = readDatabaseQuery(cmdSubViewTypes, new String[]{String.valueOf(viewID)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                objSubViewInfo = new SubViewInfo();
                objSubViewInfo.setMotorPolicyTypeID(cursor.getInt(cursor.getColumnIndexOrThrow("MotorPolicyTypeID")));
                objSubViewInfo.setVehicleTypeID(cursor.getInt(cursor.getColumnIndexOrThrow("VehicleTypeID")));
                objSubViewInfo.setViewID(cursor.getInt(cursor.getColumnIndexOrThrow("ViewID")));
                objSubViewInfo.setSubViewTypeID(cursor.getInt(cursor.getColumnIndexOrThrow("SubViewTypeID")));
                objSubViewInfo.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("Description")));
                objSubViewInfo.setViewType(cursor.getString(cursor.getColumnIndexOrThrow("ViewType")));
                objSubViewInfo.setSubTypeAvailable(cursor.getInt(cursor.getColumnIndexOrThrow("isSubTypeAvailable")) > 0);
                objSubViewInfo.setQueryForSubTypes(cursor.getString(cursor.getColumnIndexOrThrow("QueryForSubTypes")));
                objSubViewInfo.setAllowedCriteria(cursor.getString(cursor.getColumnIndexOrThrow("AllowedCriteria")));
                objList.add(objSubViewInfo);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return objList;
    }

    /**
     * Finds the third-party premium whose band contains the cc value and which matches all the
     * other IDs exactly, taking the first row; it returns 0 when no band matches.
     */
    public int getTPPremium(int policyPeriodTypeID, int vehicleTypeID, int capacityID, int cc, int specialTypeID, int kilowattID) {
        int tpPremium = 0;
        String cmdTpPremiumRate = "SELECT PremiumRate FROM ThirdPartyPremiumRates WHERE VehicleTypeID= ? AND PolicyPeriodTypeID = ? AND VehicleCapacityTypeID= ? AND Minimum <= ? AND Maximum >= ? AND specialID= ? AND kilowattID= ?";
        // The cc value is bound twice, once for Minimum and once for Maximum, so both band edges
        // are inclusive; for example, 1500 matches a band from 1000 to 1500. Vehicle type is bound
        // before period type to follow the placeholder order.
        Cursor cursor = readDatabaseQuery(cmdTpPremiumRate, new String[]{String.valueOf(vehicleTypeID), String.valueOf(policyPeriodTypeID),
                String.valueOf(capacityID), String.valueOf(cc), String.valueOf(cc), String.valueOf(specialTypeID), String.valueOf(kilowattID)});
        if (cursor != null && cursor.moveToFirst()) {
            tpPremium = cursor.getInt(cursor.getColumnIndexOrThrow("PremiumRate"));
        }
        closeDatabaseQuery(cursor);
        return tpPremium;
    }

    /**
     * Loads one vehicle type's settings, including its long-term period and GST flag; an unknown
     * ID returns an object with default values.
     */
    public VehicleTypeInfo getVehicleTypeInfo(int vehicleTypeID) {
        VehicleTypeInfo objVehicleTypeInfo = new VehicleTypeInfo();
        String cmd = "SELECT * FROM VehicleType WHERE VehicleTypeID = ? ";
        Cursor cursor = readDatabaseQuery(cmd, new String[]{String.valueOf(vehicleTypeID)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                objVehicleTypeInfo.setVehicleTypeID(cursor.getInt(cursor.getColumnIndexOrThrow("VehicleTypeID")));
                objVehicleTypeInfo.setType(cursor.getString(cursor.getColumnIndexOrThrow("Type")));
                objVehicleTypeInfo.setStandaloneODAvailable(cursor.getInt(cursor.getColumnIndexOrThrow("isStandaloneODAvailable")) > 0);
                objVehicleTypeInfo.setLongTermPeriod(cursor.getInt(cursor.getColumnIndexOrThrow("LongTermPeriod")));
                objVehicleTypeInfo.setGstVariableForGoodsVehicle(cursor.getInt(cursor.getColumnIndexOrThrow("isGstVariableForGoodsVehicle")) > 0);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return objVehicleTypeInfo;
    }

    /**
     * Runs caller-supplied SQL and collects the first column of every row by position, so the
     * column's name does not matter but its place in the SELECT does.
     */
    public List<String> getViewSubTypes(String query) {
        List<String> objViewSubTypeList = new ArrayList<>();
        Cursor cursor = readDatabaseQuery(query, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                objViewSubTypeList.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return objViewSubTypeList;
    }

    /**
     * Returns every view for a policy type and vehicle type sorted by position, reading the
     * default value and mandatory flag; it has no isActive or company filter, unlike
     * getAddOnViewsList.
     */
    public ArrayList<ViewInfo> getViewsList(int motorPolicyTypeID, int vehicleTypeID) {
        ArrayList<ViewInfo> objList = new ArrayList<>();
        ArrayList<ViewInfo> objDiscountList = new ArrayList<>();
        ViewInfo objViewInfo;
        String cmdViews = "SELECT * FROM Views WHERE MotorPolicyTypeID = ? AND VehicleTypeID = ? ORDER BY SortPositionNumber ASC";
        Cursor cursor = readDatabaseQuery(cmdViews, new String[]{String.valueOf(motorPolicyTypeID), String.valueOf(vehicleTypeID)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                objViewInfo = new ViewInfo();
                objViewInfo.setViewID(cursor.getInt(cursor.getColumnIndexOrThrow("ViewID")));
                objViewInfo.setMotorPolicyTypeID(cursor.getInt(cursor.getColumnIndexOrThrow("MotorPolicyTypeID")));
                objViewInfo.setVehicleTypeID(cursor.getInt(cursor.getColumnIndexOrThrow("VehicleTypeID")));
                objViewInfo.setSectionID(cursor.getInt(cursor.getColumnIndexOrThrow("SectionGUID")));
                objViewInfo.setViewType(cursor.getString(cursor.getColumnIndexOrThrow("ViewType")));
                objViewInfo.setDefaultValue(cursor.getString(cursor.getColumnIndexOrThrow("DefaultValue")));
                objViewInfo.setAllowedCriteria(cursor.getString(cursor.getColumnIndexOrThrow("AllowedCriteria")));
                objViewInfo.setFieldType(cursor.getString(cursor.getColumnIndexOrThrow("FieldType")));
                objViewInfo.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("Description")));
                objViewInfo.setCategory(cursor.getString(cursor.getColumnIndexOrThrow("Category")));
                objViewInfo.setSubViewAvailable(cursor.getInt(cursor.getColumnIndexOrThrow("isSubViewAvailable")) > 0);
                objViewInfo.setEditable(cursor.getInt(cursor.getColumnIndexOrThrow("isEditable")) > 0);
                objViewInfo.setSubTypeAvailable(cursor.getInt(cursor.getColumnIndexOrThrow("isSubTypeAvailable")) > 0);
                objViewInfo.setSummaryDisplayName(cursor.getString(cursor.getColumnIndexOrThrow("SummaryDisplayName")));
                objViewInfo.setQueryForPremiumExp(cursor.getString(cursor.getColumnIndexOrThrow("QueryForPremiumExp")));
                objViewInfo.setQueryForSubTypes(cursor.getString(cursor.getColumnIndexOrThrow("QueryForSubTypes")));
                objViewInfo.setPosition(cursor.getInt(cursor.getColumnIndexOrThrow("SortPositionNumber")));
                objViewInfo.setMandatory(cursor.getInt(cursor.getColumnIndexOrThrow("isMandatory")) > 0);
                // Discount views are placed after all other views
                if (objViewInfo.getCategory().equalsIgnoreCase("Discount"))
                    objDiscountList.add(objViewInfo);
                else
                    objList.add(objViewInfo);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        // As in getAddOnViewsList, discount views are moved to the end while each group keeps its
        // SortPositionNumber order.
        objList.addAll(objDiscountList);
        return objList;
    }

    /**
     * Maps a zone description to its ZoneID for a company, vehicle type and policy type; the bound
     * values follow the placeholder order and not the parameter order.
     */
    public int getZoneID(int companyID, int vehicleTypeID, int motorPolicyTypeID, String description) {
        int zoneID = 0;
        String cmdZoneID = "SELECT * FROM ZoneType WHERE VehicleTypeID = ? AND CompanyID = ? AND MotorPolicyTypeID = ? AND Zone = ? ";
        Cursor cursor = readDatabaseQuery(cmdZoneID, new String[]{String.valueOf(vehicleTypeID), String.valueOf(companyID), String.valueOf(motorPolicyTypeID), description});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                zoneID = cursor.getInt(cursor.getColumnIndexOrThrow("ZoneID"));
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return zoneID;
    }

    /**
     * Reverse of getZoneID, but filtered only by zone ID and company; it returns an empty string
     * when there is no match, and the last row's Zone when several match.
     */
    public String getZoneSubTypeDescription(int zoneID, int companyID) {
        String description = "";
        String cmdZoneID = "SELECT * FROM ZoneType WHERE ZoneID = ? AND CompanyID = ? ";
        Cursor cursor = readDatabaseQuery(cmdZoneID, new String[]{String.valueOf(zoneID), String.valueOf(companyID)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                description = cursor.getString(cursor.getColumnIndexOrThrow("Zone"));
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return description;
    }
}
