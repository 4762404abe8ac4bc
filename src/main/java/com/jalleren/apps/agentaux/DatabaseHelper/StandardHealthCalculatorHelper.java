/*
 * Loads an insurance premium calculator's reference data from the SQLite file
 * StandardHealthPolicy.db and copies its rows into the app's info objects: policies, periods,
 * relationships, members, age slabs and rates, discounts, loadings and optional covers. Every
 * lookup opens a readable database through readDatabaseQuery, which stores it in the shared
 * objSQLiteDatabase field, and ends with closeDatabaseQuery, which hands the cursor and that same
 * field to AgentAuxHelper. The discount, loading and optional-cover lookups read a header row
 * first, then use its flags to decide whether to query child tables keyed by the policy ID plus
 * the header's own ID. getPremiumRate resolves a member's age slab before it looks up the rate for
 * that slab. getPremiumForExpression runs an SQL string that the caller supplies.
 */
package com.jalleren.apps.agentaux.DatabaseHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Utils.BasicPremiumUtil;
import com.jalleren.apps.agentaux.Utils.StandardHealthDirectDiscountInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthDiscountInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthInsuredMemberInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthLoadingInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthMemberInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthOptionalCoverInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthOptionalCoverSubtypeInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthPolicyInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthPolicyPeriodInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthUserDecidableDiscountInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthUserDecidableLoadingInfo;

import java.util.ArrayList;
import java.util.List;

public class StandardHealthCalculatorHelper extends SQLiteOpenHelper
{
    /**
     * Shared by every query method. readDatabaseQuery reassigns it on each call, and
     * closeDatabaseQuery passes whatever it holds at that moment. Nested lookups, such as the
     * discount, loading and optional-cover child queries, replace it while the caller's cursor is
     * still open.
     */
    private SQLiteDatabase objSQLiteDatabase;

    public StandardHealthCalculatorHelper(Context context)
    {
        // Opens StandardHealthPolicy.db with the default cursor factory. SQLiteOpenHelper compares
        // AgentAuxUtils.DATABASE_VERSION with the version stored in the file when the database is
        // first opened, and calls onCreate or onUpgrade as needed.
        super(context,"StandardHealthPolicy.db",null, AgentAuxUtils.DATABASE_VERSION);
    }

    /**
     * Creates no tables. Every table queried in this class must therefore already be present in
     * the database file when it is opened.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase)
    {
    }

    /**
     * Empty, so raising DATABASE_VERSION only records the new version number. It changes none of
     * the tables these queries rely on.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1)
    {
    }

    public boolean dataBaseRefresh()
    {
        // Asking for a writable database makes SQLiteOpenHelper open the file and run its version
        // handling. The instance is then closed straight away, so nothing is kept open afterwards.
        objSQLiteDatabase = this.getWritableDatabase();
        if(objSQLiteDatabase.isOpen())
        {
            // Close the current database instance
            objSQLiteDatabase.close();
        }
        // Returns true on every path, whether or not the database was open, so the result tells
        // the caller nothing about success.
        return true;
    }

    private Cursor readDatabaseQuery(String strSqlStatement, String[] selectionArgs)
    {
        // Reopens or reuses the helper's database on every query and stores it in the shared
        // field. closeDatabaseQuery later receives that field.
        objSQLiteDatabase = this.getReadableDatabase();
        // Delegates to AgentAuxHelper.databaseQuery with the raw SQL, its positional arguments
        // (null when the statement has no placeholders) and the database just obtained.
        return AgentAuxHelper.databaseQuery(strSqlStatement,selectionArgs,objSQLiteDatabase);
    }

    private void closeDatabaseQuery(Cursor objCursor)
    {
        // Called even when the cursor is null, for example when a query found nothing and the
        // caller never entered its loop. It always uses the current value of the shared database
        // field.
        AgentAuxHelper.databaseCloseQuery(objCursor,objSQLiteDatabase);
    }

    // Get Methods
    public ArrayList<StandardHealthPolicyInfo> getPolicyList(){
        // Returns an empty list, never null, when no active policy exists.
        ArrayList<StandardHealthPolicyInfo> policyInfoArrayList = new ArrayList<>();
        StandardHealthPolicyInfo standardHealthPolicyInfo;
        // Only rows whose isActive equals 1 are returned, in ascending SortPositionNumber order. A
        // row with isActive 2 would be skipped here, even though the flag mapping below would
        // treat 2 as true.
        Cursor objCursor = readDatabaseQuery("SELECT * FROM Policies WHERE isActive = ? ORDER BY SortPositionNumber ASC",new String[] {String.valueOf(1)});
        if (objCursor != null && objCursor.moveToFirst()){
            do {
                standardHealthPolicyInfo = new StandardHealthPolicyInfo();
                standardHealthPolicyInfo.setPolicyID(objCursor.getInt(objCursor.getColumnIndexOrThrow("PolicyID")));
                standardHealthPolicyInfo.setCompanyID(objCursor.getInt(objCursor.getColumnIndexOrThrow("CompanyID")));
                standardHealthPolicyInfo.setPolicyName(objCursor.getString(objCursor.getColumnIndexOrThrow("PolicyName")));
                standardHealthPolicyInfo.setPolicyImageIconName(objCursor.getString(objCursor.getColumnIndexOrThrow("PolicyImageIconName")));
                // Integer flag columns are turned into booleans with greater-than-zero. Any
                // positive value means true, and 0 or a negative value means false.
                standardHealthPolicyInfo.setDiscountApplicable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isDiscountApplicable"))>0);
                standardHealthPolicyInfo.setLoadingAvailable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isLoadingAvailable"))>0);
                standardHealthPolicyInfo.setFloaterTypeApplicable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isFloaterTypeApplicable"))>0);
                standardHealthPolicyInfo.setActive(objCursor.getInt(objCursor.getColumnIndexOrThrow("isActive"))>0);
                standardHealthPolicyInfo.setOptionalCoverAvailable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isOptionalCoverAvailable"))>0);

                standardHealthPolicyInfo.setMinimumNoOfPersonsForIndividual(objCursor.getInt(objCursor.getColumnIndexOrThrow("MinNoOfPersonForIndividual")));
                standardHealthPolicyInfo.setMaximumNoOfPersonsForIndividual(objCursor.getInt(objCursor.getColumnIndexOrThrow("MaxNoOfPersonForIndividual")));

                standardHealthPolicyInfo.setMinimumNoOfPersonsForFloater(objCursor.getInt(objCursor.getColumnIndexOrThrow("MinNoOfPersonForFloater")));
                standardHealthPolicyInfo.setMaximumNoOfPersonsForFloater(objCursor.getInt(objCursor.getColumnIndexOrThrow("MaxNoOfPersonForFloater")));
                standardHealthPolicyInfo.setFamilySize(objCursor.getString(objCursor.getColumnIndexOrThrow("FamilySize")));
                policyInfoArrayList.add(standardHealthPolicyInfo);
            } while (objCursor.moveToNext());

        }
        // The cursor is closed only after every row has been copied into a new
        // StandardHealthPolicyInfo, so the list holds no reference to the cursor.
        closeDatabaseQuery(objCursor);
        return policyInfoArrayList;
    }

    public List<StandardHealthPolicyPeriodInfo> getPolicyPeriodList()
    {
        StandardHealthPolicyPeriodInfo objStandardHealthPolicyPeriodInfo;
        List<StandardHealthPolicyPeriodInfo> objStandardHealthPolicyPeriodInfoList = new ArrayList<StandardHealthPolicyPeriodInfo>();
        // No WHERE and no ORDER BY, so every period row is returned in whatever order SQLite
        // yields them.
        Cursor objCursor = readDatabaseQuery("SELECT * FROM PolicyPeriods",null);
        if(objCursor!=null && objCursor.moveToFirst())
        {
            do
            {
                objStandardHealthPolicyPeriodInfo = new StandardHealthPolicyPeriodInfo();
                objStandardHealthPolicyPeriodInfo.setPolicyPeriodId(objCursor.getInt(objCursor.getColumnIndexOrThrow("PolicyPeriodID")));
                objStandardHealthPolicyPeriodInfo.setDescription(objCursor.getString(objCursor.getColumnIndexOrThrow("Description")));
                objStandardHealthPolicyPeriodInfoList.add(objStandardHealthPolicyPeriodInfo);
            }
            while (objCursor.moveToNext());
        }
        closeDatabaseQuery(objCursor);
        return objStandardHealthPolicyPeriodInfoList;
    }

    public List<String> getRelationshipList()
    {
        // Duplicate relationship names in the table appear more than once in the result. The list
        // order follows the table scan, because the query has no ORDER BY.
        List<String> objRelationshipList = new ArrayList<String>();
        Cursor objCursor = readDatabaseQuery("SELECT * FROM Relationships",null);
        if(objCursor!=null && objCursor.moveToFirst())
        {
            do
            {
                // Leaves out the policyholder's own entry by skipping any row whose Relationship
                // equals "Self", ignoring case. "SELF" and "self" are dropped as well. A null
                // Relationship value would throw here, because equalsIgnoreCase is called on the
                // column value.
                if(!objCursor.getString(objCursor.getColumnIndexOrThrow("Relationship")).equalsIgnoreCase("Self"))
                {
                    objRelationshipList.add(objCursor.getString(objCursor.getColumnIndexOrThrow("Relationship")));
                }
            }
            while (objCursor.moveToNext());
        }
        closeDatabaseQuery(objCursor);
        return objRelationshipList;
    }

    public int getInsurerAgeRangeGUID(int policyID, String strRelationship)
    {
        // Stays 0 when no Members row matches the policy and relationship, so callers get 0 for a
        // missing band.
        int intAgeRangeGUID = 0;
        String strSqlStatement = "SELECT AgeBand FROM Members WHERE PolicyID = ? AND Relationship = ? ";
        String[] selectionArgs = {String.valueOf(policyID),strRelationship};
        Cursor objCursor = readDatabaseQuery(strSqlStatement,selectionArgs);
        // Only the first matching row is read. If several member rows share the same policy and
        // relationship, the later ones are ignored.
        if(objCursor!=null && objCursor.moveToFirst())
        {
            // AgeBand is read as an int here, while getStandardHealthPolicyMemberInfo reads the
            // same column as a string.
            intAgeRangeGUID = objCursor.getInt(objCursor.getColumnIndexOrThrow("AgeBand"));
        }
        closeDatabaseQuery(objCursor);
        return intAgeRangeGUID;
    }

    public int getPremiumRate(int companyID, int policyID, int policyTypeID, int policyPeriodID, StandardHealthInsuredMemberInfo objStandardHealthInsuredMemberInfo)
    {
        // Returned unchanged as 0 when no PremiumRates row matches. Callers cannot tell a missing
        // rate from a stored rate of 0.
        int intPremiumRate = 0;
        // First step: find the slab whose inclusive FromAge..ToAge range contains the member's
        // age. For example, age "35" with a slab from 31 to 40 matches, because 31 <= 35 and 40 >=
        // 35. The age is passed twice because it fills both placeholders.
        String strSqlStatement = "SELECT AgeSlabID FROM AgeSlabs WHERE CompanyID = ? and PolicyID = ? and FromAge <= ? and ToAge >= ? ";
        String[] selectionArgs = {String.valueOf(companyID),String.valueOf(policyID),objStandardHealthInsuredMemberInfo.getAge(),objStandardHealthInsuredMemberInfo.getAge()};
        Cursor objCursor = readDatabaseQuery(strSqlStatement,selectionArgs);
        if(objCursor!=null && objCursor.moveToFirst())
        {
            // Writes the slab ID back into the caller's member object as a side effect. The member
            // keeps this value after the method returns, and the second query below reads it.
            objStandardHealthInsuredMemberInfo.setAgeSlabId(objCursor.getInt(objCursor.getColumnIndexOrThrow("AgeSlabID")));
        }
        else
        {
            // No matching slab stores 0. The rate lookup then searches for AgeSlabID 0, which
            // normally yields the default rate of 0.
            objStandardHealthInsuredMemberInfo.setAgeSlabId(0);
        }

        // Second step: the rate must match all seven keys, namely company, policy, policy type,
        // period, the slab just stored, the member's sum insured string and its additional flag.
        strSqlStatement = "SELECT PremiumRate FROM PremiumRates WHERE CompanyID = ? and PolicyID = ? and PolicyType = ? and PolicyPeriodID = ? and AgeSlabID = ? and SumInsured = ? and AdditionalFlagGUID = ?";
        selectionArgs = new String[]{String.valueOf(companyID),String.valueOf(policyID),String.valueOf(policyTypeID),String.valueOf(policyPeriodID),String.valueOf(objStandardHealthInsuredMemberInfo.getAgeSlabId()),objStandardHealthInsuredMemberInfo.getSumInsured(),String.valueOf(objStandardHealthInsuredMemberInfo.getAdditionalFlag())};
        // The first cursor is closed directly rather than through closeDatabaseQuery. The variable
        // is about to be reassigned, and the second query still needs the database.
        if(objCursor!=null)
            objCursor.close();
        objCursor = readDatabaseQuery(strSqlStatement,selectionArgs);
        if(objCursor!=null && objCursor.moveToFirst())
        {
            // Only the first matching rate row is used.
            intPremiumRate = objCursor.getInt(objCursor.getColumnIndexOrThrow("PremiumRate"));
        }
        closeDatabaseQuery(objCursor);
        return intPremiumRate;
    }

    // Get Member Function
    public ArrayList<StandardHealthMemberInfo> getStandardHealthPolicyMemberInfo(int policyID)
    {
        ArrayList<StandardHealthMemberInfo> objStandardHealthMemberInfoList = new ArrayList<StandardHealthMemberInfo>();
        StandardHealthMemberInfo objStandardHealthMemberInfo;
        // Returns every member row for the policy, with no ordering. An unknown policyID gives an
        // empty list.
        String strSqlStatement = "SELECT * FROM Members WHERE PolicyID= ? ";
        String[] selectionArgs = {String.valueOf(policyID)};
        Cursor objCursor = readDatabaseQuery(strSqlStatement,selectionArgs);
        if(objCursor!=null && objCursor.moveToFirst())
        {
            do
            {
                objStandardHealthMemberInfo = new StandardHealthMemberInfo();
                objStandardHealthMemberInfo.setMemberID(objCursor.getInt(objCursor.getColumnIndexOrThrow("MemberID")));
                objStandardHealthMemberInfo.setPolicyID(objCursor.getInt(objCursor.getColumnIndexOrThrow("PolicyID")));
                objStandardHealthMemberInfo.setRelationshipID(objCursor.getInt(objCursor.getColumnIndexOrThrow("RelationshipID")));
                objStandardHealthMemberInfo.setRelationship(objCursor.getString(objCursor.getColumnIndexOrThrow("Relationship")));
                objStandardHealthMemberInfo.setMemberType(objCursor.getString(objCursor.getColumnIndexOrThrow("MemberType")));
                objStandardHealthMemberInfo.setAgeBand(objCursor.getString(objCursor.getColumnIndexOrThrow("AgeBand")));
                // The MinimumAge and MaximumAge columns, together with Message, are copied into
                // the constraint fields of each member object.
                objStandardHealthMemberInfo.setMinimumAgeForConstraints(objCursor.getInt(objCursor.getColumnIndexOrThrow("MinimumAge")));
                objStandardHealthMemberInfo.setMaximumAgeForConstraints(objCursor.getInt(objCursor.getColumnIndexOrThrow("MaximumAge")));
                objStandardHealthMemberInfo.setConstraintMessage(objCursor.getString(objCursor.getColumnIndexOrThrow("Message")));
                objStandardHealthMemberInfoList.add(objStandardHealthMemberInfo);
            }
            while (objCursor.moveToNext());
        }
        closeDatabaseQuery(objCursor);
        return objStandardHealthMemberInfoList;
    }

    public String[] getSumInsuredArray(int policyID)
    {
        // Column name held once so that the lookup inside the loop uses the same spelling as the
        // SELECT.
        String strSumInsured = "SumInsured";
        List<String> objStandardHealthMemberInfoList = new ArrayList<String>();
        // DISTINCT removes repeated sum-insured values across age slabs and periods. ASC sorts
        // them by SQLite's ordering of the stored column values.
        String strSqlStatement = "SELECT DISTINCT SumInsured FROM PremiumRates WHERE PolicyID = ? ORDER BY SumInsured ASC";
        String[] selectionArgs = {String.valueOf(policyID)};
        Cursor objCursor = readDatabaseQuery(strSqlStatement,selectionArgs);
        if(objCursor!=null && objCursor.moveToFirst())
        {
            do
            {
                // Values are read as strings. getPremiumRate later binds the member's sum insured
                // as a string against this same column.
                objStandardHealthMemberInfoList.add(objCursor.getString(objCursor.getColumnIndexOrThrow(strSumInsured)));
            }
            while (objCursor.moveToNext());
        }
        closeDatabaseQuery(objCursor);
        // An empty result gives a zero-length array, not null.
        return objStandardHealthMemberInfoList.toArray(new String[0]);
    }

    public StandardHealthPolicyPeriodInfo getStandardHealthPeriodInfo(int policyPeriodID)
    {
        // Created before the query. If no row matches, this object is returned with its fields
        // never set.
        StandardHealthPolicyPeriodInfo objStandardHealthPolicyPeriodInfo = new StandardHealthPolicyPeriodInfo();
        String strSqlStatement = "SELECT * FROM PolicyPeriods WHERE PolicyPeriodID= ?";
        String[] selectionArgs = {String.valueOf(policyPeriodID)};
        Cursor objCursor = readDatabaseQuery(strSqlStatement,selectionArgs);
        if(objCursor!=null && objCursor.moveToFirst())
        {
            // The loop overwrites the same object for every row, so if several rows matched, the
            // last row's values would be the ones returned.
            do
            {
                objStandardHealthPolicyPeriodInfo.setPolicyPeriodId(objCursor.getInt(objCursor.getColumnIndexOrThrow("PolicyPeriodID")));
                objStandardHealthPolicyPeriodInfo.setDescription(objCursor.getString(objCursor.getColumnIndexOrThrow("Description")));
            }
            while (objCursor.moveToNext());
        }
        closeDatabaseQuery(objCursor);
        return objStandardHealthPolicyPeriodInfo;
    }


    public StandardHealthDiscountInfo getStandardHealthDiscountInfo(int intPolicyID, int intPolicyType)
    {

        StandardHealthDiscountInfo objStandardHealthDiscountInfo = new StandardHealthDiscountInfo();

        String strSqlStatement = "SELECT * FROM Discounts WHERE PolicyID = ? and PolicyType = ? ";
        String[] selectionArgs = {String.valueOf(intPolicyID),String.valueOf(intPolicyType)};
        Cursor objCursor = readDatabaseQuery(strSqlStatement,selectionArgs);
        // The same single object receives each matching row. With more than one Discounts row for
        // the policy and type, the last row's ID and flags win.
        if(objCursor!=null && objCursor.moveToFirst()){
            do {
                objStandardHealthDiscountInfo.setDiscountId(objCursor.getInt(objCursor.getColumnIndexOrThrow("DiscountID")));
                objStandardHealthDiscountInfo.setPolicyId(objCursor.getInt(objCursor.getColumnIndexOrThrow("PolicyID")));
                objStandardHealthDiscountInfo.setPolicyType(objCursor.getInt(objCursor.getColumnIndexOrThrow("PolicyType")));
                objStandardHealthDiscountInfo.setUserDecidableDiscountAvailable((objCursor.getInt(objCursor.getColumnIndexOrThrow("isUserDecidableDiscountAvailable")))>0);
                objStandardHealthDiscountInfo.setDirectDiscountAvailable((objCursor.getInt(objCursor.getColumnIndexOrThrow("isDirectDiscountAvailable")))>0);
            }
            while (objCursor.moveToNext());
        }

        // Child lists are fetched only when the header flag is set, using the header's DiscountID.
        // When no header row exists, the flags keep whatever default the object starts with.
        if(objStandardHealthDiscountInfo.isUserDecidableDiscountAvailable())
        {
            objStandardHealthDiscountInfo.setUserDecidableDiscountInfoList(this.getStandardHealthUserDecidableDiscountInfoList(intPolicyID,objStandardHealthDiscountInfo.getDiscountId()));
        }
        if(objStandardHealthDiscountInfo.isDirectDiscountAvailable())
        {
            objStandardHealthDiscountInfo.setDirectDiscountInfoList(this.getStandardHealthDirectDiscountInfoList(intPolicyID,objStandardHealthDiscountInfo.getDiscountId()));
        }
        // The header cursor is closed only after the child lookups. Those lookups have already
        // replaced and passed on the shared database field.
        closeDatabaseQuery(objCursor);
        return objStandardHealthDiscountInfo;
    }

    // Loading Methods
    public StandardHealthLoadingInfo getStandardHealthLoadingInfo(int intPolicyID, int intPolicyType)
    {
        StandardHealthLoadingInfo objStandardHealthLoadingInfo = new StandardHealthLoadingInfo();
        String strSqlStatement = "SELECT * FROM Loadings WHERE PolicyID = ? and PolicyType = ? ";
        String[] selectionArgs = {String.valueOf(intPolicyID),String.valueOf(intPolicyType)};
        Cursor objCursor = readDatabaseQuery(strSqlStatement,selectionArgs);

        // As with discounts, the object is overwritten per row, so the last Loadings row for the
        // policy and type determines the IDs and flags.
        if(objCursor!=null && objCursor.moveToFirst())
        {
            do
            {
                objStandardHealthLoadingInfo.setCompanyId(objCursor.getInt(objCursor.getColumnIndexOrThrow("CompanyID")));
                objStandardHealthLoadingInfo.setLoadingId(objCursor.getInt(objCursor.getColumnIndexOrThrow("LoadingID")));
                objStandardHealthLoadingInfo.setPolicyId(objCursor.getInt(objCursor.getColumnIndexOrThrow("PolicyID")));
                objStandardHealthLoadingInfo.setPolicyTypeId(objCursor.getInt(objCursor.getColumnIndexOrThrow("PolicyType")));
                objStandardHealthLoadingInfo.setDirectLoading((objCursor.getInt(objCursor.getColumnIndexOrThrow("isDirectLoading")))>0);
                objStandardHealthLoadingInfo.setUserDecidableLoading((objCursor.getInt(objCursor.getColumnIndexOrThrow("isUserDecidableLoading")))>0);
            }
            while (objCursor.moveToNext());
        }
        // User-decidable loadings are loaded by policy ID and the header's LoadingID before the
        // direct-loading check below.
        if(objStandardHealthLoadingInfo.isUserDecidableLoading())
        {
            objStandardHealthLoadingInfo.setUserDecidableLoadingInfoList(this.getStandardHealthUserDecidableLoadingInoList(intPolicyID,objStandardHealthLoadingInfo.getLoadingId()));
        }
        if(objStandardHealthLoadingInfo.isDirectLoading())
        {
            // A header with isDirectLoading set makes the method return null, even if a
            // user-decidable list was just attached. For example, a row with both flags at 1
            // builds the list, then discards it. Callers must check for null.
            objStandardHealthLoadingInfo = null;
        }

        // Runs after the possible null assignment. It closes the cursor, not the loading object,
        // so it is unaffected by that assignment.
        closeDatabaseQuery(objCursor);
        return objStandardHealthLoadingInfo;
    }

    private List<StandardHealthUserDecidableLoadingInfo> getStandardHealthUserDecidableLoadingInoList(int intPolicyID, int intLoadingID)
    {
        // Returns an empty list when the loading has no user-decidable rows. Every row becomes a
        // new object, in table scan order.
        List<StandardHealthUserDecidableLoadingInfo> objStandardHealthUserDecidableLoadingInfoList = new ArrayList<>();
        StandardHealthUserDecidableLoadingInfo objStandardHealthUserDecidableLoadingInfo;
        String strSqlStatement = "SELECT * FROM UserDecidableLoadings WHERE PolicyID = ? and LoadingID = ? ";
        String[] selectionArgs = {String.valueOf(intPolicyID),String.valueOf(intLoadingID)};
        Cursor objCursor = readDatabaseQuery(strSqlStatement,selectionArgs);
        if(objCursor!=null && objCursor.moveToFirst()){
            do {
                objStandardHealthUserDecidableLoadingInfo = new StandardHealthUserDecidableLoadingInfo();
                objStandardHealthUserDecidableLoadingInfo.setUserDecidableLoadingId(objCursor.getInt(objCursor.getColumnIndexOrThrow("UserDecidableLoadingID")));
                objStandardHealthUserDecidableLoadingInfo.setLoadingId(objCursor.getInt(objCursor.getColumnIndexOrThrow("LoadingID")));
                objStandardHealthUserDecidableLoadingInfo.setPolicyId(objCursor.getInt(objCursor.getColumnIndexOrThrow("PolicyID")));
                objStandardHealthUserDecidableLoadingInfo.setView(objCursor.getString(objCursor.getColumnIndexOrThrow("View")));
                objStandardHealthUserDecidableLoadingInfo.setDescription(objCursor.getString(objCursor.getColumnIndexOrThrow("Description")));
                objStandardHealthUserDecidableLoadingInfo.setConstraints(objCursor.getString(objCursor.getColumnIndexOrThrow("Constraints")));
                objStandardHealthUserDecidableLoadingInfo.setSubtypeAvailable((objCursor.getInt(objCursor.getColumnIndexOrThrow("isSubtypeAvailable")))>0);
                objStandardHealthUserDecidableLoadingInfo.setAppliedOnFloaterBasis((objCursor.getInt(objCursor.getColumnIndexOrThrow("isAppliedOnFloaterBasis")))>0);
                objStandardHealthUserDecidableLoadingInfo.setAppliedOnBasicPremium((objCursor.getInt(objCursor.getColumnIndexOrThrow("isAppliedOnBasicPremium")))>0);
                // QueryForPremium is kept as raw text. The text is not run here.
                // getPremiumForExpression is the method that executes an SQL string.
                objStandardHealthUserDecidableLoadingInfo.setQueryForPremium(objCursor.getString(objCursor.getColumnIndexOrThrow("QueryForPremium")));
                objStandardHealthUserDecidableLoadingInfoList.add(objStandardHealthUserDecidableLoadingInfo);
            }
            while (objCursor.moveToNext());
        }
        closeDatabaseQuery(objCursor);
        return objStandardHealthUserDecidableLoadingInfoList;
    }

    // Discount Methods
    private List<StandardHealthUserDecidableDiscountInfo> getStandardHealthUserDecidableDiscountInfoList(int intPolicyID, int intDiscountID)
    {
        // Rows are filtered by both policy and discount ID, so the same DiscountID under another
        // policy is not mixed in.
        List<StandardHealthUserDecidableDiscountInfo> objStandardHealthUserDecidableDiscountInfoList = new ArrayList<>();
        StandardHealthUserDecidableDiscountInfo objStandardHealthUserDecidableDiscountInfo;
        String strSqlStatement = "SELECT * FROM UserDecidableDiscounts WHERE PolicyID = ? and DiscountID = ?";
        String[] selectionArgs = {String.valueOf(intPolicyID),String.valueOf(intDiscountID)};
        Cursor objCursor = readDatabaseQuery(strSqlStatement,selectionArgs);
        if(objCursor!=null && objCursor.moveToFirst()){
            do {
                objStandardHealthUserDecidableDiscountInfo = new StandardHealthUserDecidableDiscountInfo();
                objStandardHealthUserDecidableDiscountInfo.setUserDecidableDiscountId(objCursor.getInt(objCursor.getColumnIndexOrThrow("UserDecidableDiscountID")));
                objStandardHealthUserDecidableDiscountInfo.setPolicyId(objCursor.getInt(objCursor.getColumnIndexOrThrow("PolicyID")));
                objStandardHealthUserDecidableDiscountInfo.setDiscountId(objCursor.getInt(objCursor.getColumnIndexOrThrow("DiscountID")));
                objStandardHealthUserDecidableDiscountInfo.setDescription(objCursor.getString(objCursor.getColumnIndexOrThrow("Description")));
                objStandardHealthUserDecidableDiscountInfo.setConstraints(objCursor.getString(objCursor.getColumnIndexOrThrow("Constraints")));
                objStandardHealthUserDecidableDiscountInfo.setView(objCursor.getString(objCursor.getColumnIndexOrThrow("View")));
                objStandardHealthUserDecidableDiscountInfo.setSubtypeAvailable((objCursor.getInt(objCursor.getColumnIndexOrThrow("isSubtypeAvailable")))>0);
                objStandardHealthUserDecidableDiscountInfo.setAppliedOnFloaterBasis((objCursor.getInt(objCursor.getColumnIndexOrThrow("isAppliedOnFloaterBasis")))>0);
                objStandardHealthUserDecidableDiscountInfo.setAppliedOnBasicPremium((objCursor.getInt(objCursor.getColumnIndexOrThrow("isAppliedOnBasicPremium")))>0);
                // Like the loading rows, each discount row carries its own QueryForPremium text
                // and the floater and basic-premium flags that go with it.
                objStandardHealthUserDecidableDiscountInfo.setQueryForPremium(objCursor.getString(objCursor.getColumnIndexOrThrow("QueryForPremium")));
                objStandardHealthUserDecidableDiscountInfoList.add(objStandardHealthUserDecidableDiscountInfo);
            }while (objCursor.moveToNext());
        }
        closeDatabaseQuery(objCursor);
        return objStandardHealthUserDecidableDiscountInfoList;
    }

    private List<StandardHealthDirectDiscountInfo> getStandardHealthDirectDiscountInfoList(int intPolicyID, int intDiscountID)
    {
        // Filtered by policy and discount ID. Returns an empty list when nothing matches.
        List<StandardHealthDirectDiscountInfo> objStandardHealthDirectDiscountInfoList = new ArrayList<>();
        StandardHealthDirectDiscountInfo objStandardHealthDirectDiscountInfo;
        String strSqlStatement = "SELECT * FROM DirectDiscounts WHERE PolicyID = ? and DiscountID = ?";
        String[] selectionArgs = {String.valueOf(intPolicyID),String.valueOf(intDiscountID)};
        Cursor objCursor = readDatabaseQuery(strSqlStatement,selectionArgs);
        if(objCursor!=null && objCursor.moveToFirst())
        {
            do
            {
                objStandardHealthDirectDiscountInfo = new StandardHealthDirectDiscountInfo();
                objStandardHealthDirectDiscountInfo.setDirectDiscountId(objCursor.getInt(objCursor.getColumnIndexOrThrow("DirectDiscountID")));
                objStandardHealthDirectDiscountInfo.setPolicyId(objCursor.getInt(objCursor.getColumnIndexOrThrow("PolicyID")));
                objStandardHealthDirectDiscountInfo.setDiscountId(objCursor.getInt(objCursor.getColumnIndexOrThrow("DiscountID")));
                objStandardHealthDirectDiscountInfo.setDescription(objCursor.getString(objCursor.getColumnIndexOrThrow("Description")));
                objStandardHealthDirectDiscountInfo.setAppliedOnFloaterBasis((objCursor.getInt(objCursor.getColumnIndexOrThrow("isAppliedOnFloaterBasis")))>0);
                objStandardHealthDirectDiscountInfo.setAppliedOnBasicPremium((objCursor.getInt(objCursor.getColumnIndexOrThrow("isAppliedOnBasicPremium")))>0);
                // The isActive flag is copied but not used to filter rows. Inactive direct
                // discounts are returned alongside active ones.
                objStandardHealthDirectDiscountInfo.setActive((objCursor.getInt(objCursor.getColumnIndexOrThrow("isActive")))>0);
                objStandardHealthDirectDiscountInfo.setQueryForPremium(objCursor.getString(objCursor.getColumnIndexOrThrow("QueryForPremium")));
                objStandardHealthDirectDiscountInfoList.add(objStandardHealthDirectDiscountInfo);
            }
            while (objCursor.moveToNext());
        }
        closeDatabaseQuery(objCursor);
        return objStandardHealthDirectDiscountInfoList;
    }

    // Optional Cover Methods
    public List<StandardHealthOptionalCoverInfo> getStandardHealthOptionalCoverInfoList(int intPolicyID, int intPolicyType)
    {
        // Each cover row becomes a new object. Covers are matched by policy and policy type, and
        // their subtypes by policy and cover ID.
        List<StandardHealthOptionalCoverInfo> objStandardHealthOptionalCoverInfoList = new ArrayList<>();
        StandardHealthOptionalCoverInfo objStandardHealthOptionalCoverInfo;
        String strSqlStatement = "SELECT * FROM OptionalCovers WHERE PolicyID = ? and PolicyType = ? ";
        String[] selectionArgs = {String.valueOf(intPolicyID),String.valueOf(intPolicyType)};
        Cursor objCursor = readDatabaseQuery(strSqlStatement,selectionArgs);
        if(objCursor!=null && objCursor.moveToFirst()){
            do {
                objStandardHealthOptionalCoverInfo = new StandardHealthOptionalCoverInfo();
                objStandardHealthOptionalCoverInfo.setOptionalCoverId(objCursor.getInt(objCursor.getColumnIndexOrThrow("OptionalCoverID")));
                objStandardHealthOptionalCoverInfo.setPolicyId(objCursor.getInt(objCursor.getColumnIndexOrThrow("PolicyID")));
                objStandardHealthOptionalCoverInfo.setDescription(objCursor.getString(objCursor.getColumnIndexOrThrow("Description")));
                objStandardHealthOptionalCoverInfo.setView(objCursor.getString(objCursor.getColumnIndexOrThrow("View")));
                objStandardHealthOptionalCoverInfo.setConstraints(objCursor.getString(objCursor.getColumnIndexOrThrow("Constraints")));
                objStandardHealthOptionalCoverInfo.setSubtypeAvailable((objCursor.getInt(objCursor.getColumnIndexOrThrow("isSubtypeAvailable")))>0);
                objStandardHealthOptionalCoverInfo.setAppliedOnFloaterBasis((objCursor.getInt(objCursor.getColumnIndexOrThrow("isAppliedOnFloaterBasis")))>0);
                objStandardHealthOptionalCoverInfo.setAppliedOnBasicPremium((objCursor.getInt(objCursor.getColumnIndexOrThrow("isAppliedOnBasicPremium")))>0);
                objStandardHealthOptionalCoverInfo.setQueryForPremium(objCursor.getString(objCursor.getColumnIndexOrThrow("QueryForPremium")));
                // The subtype query runs once per flagged cover while this outer cursor is still
                // being iterated. Each nested call replaces the shared database field before the
                // outer cursor is closed.
                if (objStandardHealthOptionalCoverInfo.isSubtypeAvailable()) {
                    objStandardHealthOptionalCoverInfo.setOptionalCoverSubtypeInfoList(this.getStandardHealthOptionalCoverSubtypeInfoList(intPolicyID,objStandardHealthOptionalCoverInfo.getOptionalCoverId()));
                }
                objStandardHealthOptionalCoverInfoList.add(objStandardHealthOptionalCoverInfo);
            }
            while (objCursor.moveToNext());
        }
        closeDatabaseQuery(objCursor);
        return objStandardHealthOptionalCoverInfoList;
    }

    private List<StandardHealthOptionalCoverSubtypeInfo> getStandardHealthOptionalCoverSubtypeInfoList(int intPolicyID, int intOptionalCoverID)
    {
        // Returns an empty list when the cover has no subtype rows. Description and Constraints
        // are copied as stored.
        List<StandardHealthOptionalCoverSubtypeInfo> objStandardHealthOptionalCoverSubtypeInfoList = new ArrayList<>();
        StandardHealthOptionalCoverSubtypeInfo objStandardHealthOptionalCoverSubtypeInfo;
        String strSqlStatement = "SELECT * FROM OptionalCoverSubTypes WHERE PolicyID = ? and OptionalCoverID = ? ";
        String[] selectionArgs = {String.valueOf(intPolicyID),String.valueOf(intOptionalCoverID)};
        Cursor objCursor = readDatabaseQuery(strSqlStatement,selectionArgs);
        if(objCursor!=null && objCursor.moveToFirst())
        {
            do{
                objStandardHealthOptionalCoverSubtypeInfo = new StandardHealthOptionalCoverSubtypeInfo();
                objStandardHealthOptionalCoverSubtypeInfo.setOptionalCoverSubTypeId(objCursor.getInt(objCursor.getColumnIndexOrThrow("OptionalCoverSubTypeID")));
                objStandardHealthOptionalCoverSubtypeInfo.setPolicyId(objCursor.getInt(objCursor.getColumnIndexOrThrow("PolicyID")));
                objStandardHealthOptionalCoverSubtypeInfo.setOptionalCoverId(objCursor.getInt(objCursor.getColumnIndexOrThrow("OptionalCoverID")));
                objStandardHealthOptionalCoverSubtypeInfo.setDescription(objCursor.getString(objCursor.getColumnIndexOrThrow("Description")));
                objStandardHealthOptionalCoverSubtypeInfo.setConstraints(objCursor.getString(objCursor.getColumnIndexOrThrow("Constraints")));
                objStandardHealthOptionalCoverSubtypeInfoList.add(objStandardHealthOptionalCoverSubtypeInfo);
            }
            while (objCursor.moveToNext());
        }
        closeDatabaseQuery(objCursor);
        return objStandardHealthOptionalCoverSubtypeInfoList;
    }

    public BasicPremiumUtil getPremiumForExpression(String strQuery)
    {
        BasicPremiumUtil objBasicPremiumUtil = new BasicPremiumUtil();
        // Runs the caller's SQL exactly as given, with no bound arguments. Any values must
        // therefore already be part of the string.
        Cursor objCursor = readDatabaseQuery(strQuery,null);
        // Only the first row is read. With no rows, the returned object keeps its initial values.
        if(objCursor!=null && objCursor.moveToFirst())
        {
            // The result must contain columns named PremiumInPercentage and PremiumInAmount, or
            // getColumnIndexOrThrow throws IllegalArgumentException. Both values are read as
            // integers, so fractional values in the result are lost.
            objBasicPremiumUtil.setPremiumInPercentage(objCursor.getInt(objCursor.getColumnIndexOrThrow("PremiumInPercentage")));
            objBasicPremiumUtil.setPremiumInAmount(objCursor.getInt(objCursor.getColumnIndexOrThrow("PremiumInAmount")));
        }
        closeDatabaseQuery(objCursor);
        // A new BasicPremiumUtil is returned on every call, never null, even when the query found
        // nothing.
        return objBasicPremiumUtil;
    }
}
