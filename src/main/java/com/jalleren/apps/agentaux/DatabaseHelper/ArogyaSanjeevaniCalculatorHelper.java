/*
 * Reads the Arogya Sanjeevani premium calculator's SQLite database and answers lookups about its
 * policies, members, discounts, age slabs and premium rates. Each public method follows the same
 * path: readDatabaseQuery opens the readable database and runs one query with bound arguments, the
 * method maps either the first row or every row into a value or an info object, and
 * closeDatabaseQuery then hands the cursor and the handle to AgentAuxHelper. The handle lives in a
 * single shared field, so the code needs each lookup to finish before the next one starts. When no
 * row matches, a method returns 0, false, an empty list or a default object rather than failing.
 */
package com.jalleren.apps.agentaux.DatabaseHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Utils.ArogaySanjeevaniMemberCasesTypeInfo;
import com.jalleren.apps.agentaux.Utils.ArogyaSanjeevaniDiscountInfo;
import com.jalleren.apps.agentaux.Utils.ArogyaSanjeevaniFamilyConstraintInfo;
import com.jalleren.apps.agentaux.Utils.ArogyaSanjeevaniInsuredMemberInfo;
import com.jalleren.apps.agentaux.Utils.ArogyaSanjeevaniMemberInfo;
import com.jalleren.apps.agentaux.Utils.ArogyaSanjeevaniPolicyInfo;
import com.jalleren.apps.agentaux.Utils.ArogyaSanjeevaniUserDecidableDiscountInfo;
import com.jalleren.apps.agentaux.Utils.BasicPremiumUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Database helper for the Arogya Sanjeevani premium calculator.
 */
public class ArogyaSanjeevaniCalculatorHelper extends SQLiteOpenHelper {

    /**
     * Handle set by the most recent readDatabaseQuery or dataBaseRefresh call and read by
     * closeDatabaseQuery. A query started before the previous cursor is closed overwrites it, so
     * the earlier close would receive the newer handle.
     */
    private SQLiteDatabase objSQLiteDatabase;

    /**
     * Binds the helper to the file "ArogyaSanjeevani.db" at the app-wide DATABASE_VERSION, with no
     * cursor factory, so the framework's default cursors are used.
     */
    public ArogyaSanjeevaniCalculatorHelper(Context context) {
        super(context, "ArogyaSanjeevani.db", null, AgentAuxUtils.DATABASE_VERSION);
    }

    /**
     * Creates no tables. The file must already contain every table these queries name (Policies,
     * Members, PremiumRates, AgeSlabs and the rest) before any lookup runs.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    /**
     * Raising DATABASE_VERSION reaches this method, but it changes no schema or data, so existing
     * rows stay as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    /**
     * Every public method calls this unconditionally after reading, even when the cursor is null,
     * so the shared helper receives a possibly null cursor together with the current handle.
     */
    private void closeDatabaseQuery(Cursor cursor) {
        AgentAuxHelper.databaseCloseQuery(cursor, objSQLiteDatabase);
    }

    /**
     * Stores the readable handle in the field before querying so that the matching
     * closeDatabaseQuery can reach it. The ? placeholders are bound from selectionArgs in array
     * order, and null means the SQL has no placeholders.
     */
    private Cursor readDatabaseQuery(String strSQLQuery, String[] selectionArgs) {
        objSQLiteDatabase = this.getReadableDatabase();
        return AgentAuxHelper.databaseQuery(strSQLQuery, selectionArgs, objSQLiteDatabase);
    }

    /**
     * The argument array lists the policy ID before the policy type to match the order of the
     * placeholders, even though the parameters arrive in the opposite order. The single-column
     * select makes getColumnCount() 1, so the result rests on whether moveToFirst finds any
     * matching row.
     */
    public boolean checkMemberExist(int policyType, int intPolicyID, String memberType) {

        Cursor c = readDatabaseQuery("SELECT MemberType FROM MemberPoistionCases WHERE PolicyID = ? AND PolicyType = ? AND MemberType = ? ", new String[]{String.valueOf(intPolicyID), String.valueOf(policyType), memberType});
        boolean result = (null != c && c.moveToFirst() && c.getColumnCount() > 0);
        closeDatabaseQuery(c);
        return result;
    }

    /**
     * Opens the writable database only to close it, and returns true whatever happens. After this,
     * the next getReadableDatabase call in readDatabaseQuery has to reopen the file.
     */
    public boolean dataBaseRefresh() {
        objSQLiteDatabase = this.getWritableDatabase();
        if (objSQLiteDatabase.isOpen()) {
            objSQLiteDatabase.close();
        }
        return true;
    }

    /**
     * currentFamilySize is bound as given and compared with the currentFamilySize column. The
     * first matching row's AdditionalFlagGUID is returned, or 0 when nothing matches.
     */
    public int getAdditionFlagId(int policyType, int intPolicyID, String currentFamilySize) {

        int flagGUID = 0;
        Cursor c = readDatabaseQuery("SELECT AdditionalFlagGUID FROM FamilyCombination WHERE PolicyID = ? and PolicyType = ? and currentFamilySize = ? ", new String[]{String.valueOf(intPolicyID), String.valueOf(policyType), currentFamilySize});
        if (null != c && c.moveToFirst()) {
            flagGUID = c.getInt(c.getColumnIndexOrThrow("AdditionalFlagGUID"));
        }
        closeDatabaseQuery(c);
        return flagGUID;
    }

    /**
     * The member's age is bound twice, and both bounds are inclusive: age 35 matches a slab with
     * FromAge 26 and ToAge 35, and it also matches one with FromAge 35. If slabs overlap, the
     * first row returned wins; if no slab matches, the result is 0.
     */
    public int getAgeSlabId(int intPolicyID, ArogyaSanjeevaniInsuredMemberInfo objArogyaSanjeevaniInsuredMemberInfo) {

        int ageSlabID = 0;
        Cursor c = readDatabaseQuery("SELECT AgeSlabID FROM AgeSlabs WHERE PolicyID = ? and FromAge <= ? and ToAge >= ? ", new String[]{String.valueOf(intPolicyID), objArogyaSanjeevaniInsuredMemberInfo.getAge(), objArogyaSanjeevaniInsuredMemberInfo.getAge()});
        if (null != c && c.moveToFirst()) {
            ageSlabID = c.getInt(c.getColumnIndexOrThrow("AgeSlabID"));
        }
        closeDatabaseQuery(c);
        return ageSlabID;
    }

    /**
     * Builds one info object per MemberTypeInfo row. Each of the three flag columns becomes true
     * for any value above 0, so 2 counts the same as 1 and 0 or negative counts as false.
     */
    public ArrayList<ArogaySanjeevaniMemberCasesTypeInfo> getArogaySanjeevaniMemberCasesTypeInfoList(int policyType, int intPolicyID) {
        ArrayList<ArogaySanjeevaniMemberCasesTypeInfo> memberTypeInfoList = new ArrayList<>();

        Cursor c = readDatabaseQuery("SELECT * FROM MemberTypeInfo WHERE PolicyID = ? and PolicyType = ? ", new String[]{String.valueOf(intPolicyID), String.valueOf(policyType)});

        if (null != c && c.moveToFirst()) {
            do {
                ArogaySanjeevaniMemberCasesTypeInfo objArogaySanjeevaniMemberCasesTypeInfo = new ArogaySanjeevaniMemberCasesTypeInfo();
                objArogaySanjeevaniMemberCasesTypeInfo.setPolicyID(c.getInt(c.getColumnIndexOrThrow("PolicyID")));
                objArogaySanjeevaniMemberCasesTypeInfo.setPolicyType(c.getInt(c.getColumnIndexOrThrow("PolicyType")));
                objArogaySanjeevaniMemberCasesTypeInfo.setMemberPositionBased(c.getInt(c.getColumnIndexOrThrow("isMemberPositionBased")) > 0);
                objArogaySanjeevaniMemberCasesTypeInfo.setRelationShipMemberPositionBased(c.getInt(c.getColumnIndexOrThrow("isRelationShipMemberPositionBased")) > 0);
                objArogaySanjeevaniMemberCasesTypeInfo.setMemberTypeBased(c.getInt(c.getColumnIndexOrThrow("isMemberTypeBased")) > 0);
                memberTypeInfoList.add(objArogaySanjeevaniMemberCasesTypeInfo);
            } while (c.moveToNext());
        }
        closeDatabaseQuery(c);
        return memberTypeInfoList;
    }

    /**
     * There is no ORDER BY, so the list keeps the order SQLite returns the rows in. Each of the
     * four integer flags maps to true only when it is greater than 0, and queryForPremium is
     * copied as raw text.
     */
    public ArrayList<ArogyaSanjeevaniDiscountInfo> getArogyaSanjeevaniDiscountInfoList(int policyType, int intPolicyID) {
        ArrayList<ArogyaSanjeevaniDiscountInfo> arogyaSanjeevaniDiscountInfoList = new ArrayList<>();
        Cursor c = readDatabaseQuery("SELECT * FROM DiscountInfo WHERE PolicyId = ? and PolicyType = ? ", new String[]{String.valueOf(intPolicyID), String.valueOf(policyType)});

        if (null != c && c.moveToFirst()) {
            do {
                ArogyaSanjeevaniDiscountInfo objArogyaSanjeevaniDiscountInfo = new ArogyaSanjeevaniDiscountInfo();
                objArogyaSanjeevaniDiscountInfo.setPolicyId(c.getInt(c.getColumnIndexOrThrow("PolicyId")));
                objArogyaSanjeevaniDiscountInfo.setPolicyType(c.getInt(c.getColumnIndexOrThrow("PolicyType")));
                objArogyaSanjeevaniDiscountInfo.setDescription(c.getString(c.getColumnIndexOrThrow("Description")));
                objArogyaSanjeevaniDiscountInfo.setSecondaryMemberBasedOnAge(c.getInt(c.getColumnIndexOrThrow("IsSecondaryMemberBasedOnAge")) > 0);
                objArogyaSanjeevaniDiscountInfo.setSecondaryMemberBasedOnSumInsured(c.getInt(c.getColumnIndexOrThrow("IsSecondaryMemberBasedOnSumInsured")) > 0);
                objArogyaSanjeevaniDiscountInfo.setDiscountAppliedAsFloater(c.getInt(c.getColumnIndexOrThrow("isDiscountAppliedAsFloater")) > 0);
                objArogyaSanjeevaniDiscountInfo.setDiscountAppliedOnBasePremiumRate(c.getInt(c.getColumnIndexOrThrow("isDiscountAppliedOnBasePremiumRate")) > 0);
                objArogyaSanjeevaniDiscountInfo.setQueryForPremium(c.getString(c.getColumnIndexOrThrow("queryForPremium")));
                arogyaSanjeevaniDiscountInfoList.add(objArogyaSanjeevaniDiscountInfo);
            } while (c.moveToNext());
        }
        closeDatabaseQuery(c);
        return arogyaSanjeevaniDiscountInfoList;
    }

    /**
     * The parameters run policy ID first and then policy type, the reverse of most sibling
     * methods, so callers must pass them in this order. MinimumAge and MaximumAge fill the
     * constraint age bounds, and Message fills the constraint message.
     */
    public ArrayList<ArogyaSanjeevaniMemberInfo> getArogyaSanjeevaniMembersList(int intPolicyID, int policyType) {
        ArrayList<ArogyaSanjeevaniMemberInfo> memberInfoList = new ArrayList<>();
        Cursor c = readDatabaseQuery("SELECT * FROM Members WHERE PolicyId = ? AND PolicyType = ?", new String[]{String.valueOf(intPolicyID), String.valueOf(policyType)});

        if (null != c && c.moveToFirst()) {
            do {
                ArogyaSanjeevaniMemberInfo objArogyaSanjeevaniMemberInfo = new ArogyaSanjeevaniMemberInfo();
                objArogyaSanjeevaniMemberInfo.setMemberID(c.getInt(c.getColumnIndexOrThrow("MemberID")));
                objArogyaSanjeevaniMemberInfo.setRelationshipID(c.getInt(c.getColumnIndexOrThrow("RelationshipID")));
                objArogyaSanjeevaniMemberInfo.setRelationship(c.getString(c.getColumnIndexOrThrow("Relationship")));
                objArogyaSanjeevaniMemberInfo.setMemberType(c.getString(c.getColumnIndexOrThrow("MemberType")));
                objArogyaSanjeevaniMemberInfo.setAgeBand(c.getString(c.getColumnIndexOrThrow("AgeBand")));
                objArogyaSanjeevaniMemberInfo.setMinimumAgeForConstraints(c.getInt(c.getColumnIndexOrThrow("MinimumAge")));
                objArogyaSanjeevaniMemberInfo.setMaximumAgeForConstraints(c.getInt(c.getColumnIndexOrThrow("MaximumAge")));
                objArogyaSanjeevaniMemberInfo.setConstraintMessage(c.getString(c.getColumnIndexOrThrow("Message")));
                memberInfoList.add(objArogyaSanjeevaniMemberInfo);
            } while (c.moveToNext());
        }
        closeDatabaseQuery(c);
        return memberInfoList;
    }

    /**
     * DISTINCT removes repeated sum-insured values that appear across age slabs and flags. Each
     * value is returned as a string in the ascending order the query produces, and the list is
     * empty when the policy has no rates.
     */
    public List<String> getArogyaSanjeevaniSumInsuredValues(int intPolicyID, int policyType) {
        List<String> arogyaSanjeevaniSumInsuredList = new ArrayList<>();
        Cursor c = readDatabaseQuery("SELECT DISTINCT SumInsured FROM PremiumRates WHERE PolicyID = ? AND PolicyType = ? ORDER BY SumInsured ASC", new String[]{String.valueOf(intPolicyID), String.valueOf(policyType)});

        if (null != c && c.moveToFirst()) {
            do {
                arogyaSanjeevaniSumInsuredList.add(c.getString(c.getColumnIndexOrThrow("SumInsured")));
            } while (c.moveToNext());
        }
        closeDatabaseQuery(c);
        return arogyaSanjeevaniSumInsuredList;
    }

    /**
     * Maps every matching UserDecidableDiscountInfo row. isDiscountAppliedAsFloater and
     * isAdditionable become booleans through the >0 test, while constraints and queryForPremium
     * are copied as text.
     */
    public ArrayList<ArogyaSanjeevaniUserDecidableDiscountInfo> getArogyaSanjeevaniUserDecidableDiscountInfoList(int policyType, int intPolicyID) {
        ArrayList<ArogyaSanjeevaniUserDecidableDiscountInfo> arogyaSanjeevaniUserDecidableDiscountInfoArrayList = new ArrayList<>();
        Cursor c = readDatabaseQuery("SELECT * FROM UserDecidableDiscountInfo WHERE PolicyId = ? and PolicyType = ? ", new String[]{String.valueOf(intPolicyID), String.valueOf(policyType)});
        if (null != c && c.moveToFirst()) {
            do {
                ArogyaSanjeevaniUserDecidableDiscountInfo objArogyaSanjeevaniUserDecidableDiscountInfo = new ArogyaSanjeevaniUserDecidableDiscountInfo();
                objArogyaSanjeevaniUserDecidableDiscountInfo.setPolicyId(c.getInt(c.getColumnIndexOrThrow("PolicyId")));
                objArogyaSanjeevaniUserDecidableDiscountInfo.setUserDecidableDiscountId(c.getInt(c.getColumnIndexOrThrow("UserDecidableDiscountId")));
                objArogyaSanjeevaniUserDecidableDiscountInfo.setPolicyType(c.getInt(c.getColumnIndexOrThrow("PolicyType")));
                objArogyaSanjeevaniUserDecidableDiscountInfo.setDescription(c.getString(c.getColumnIndexOrThrow("Description")));
                objArogyaSanjeevaniUserDecidableDiscountInfo.setDiscountAppliedAsFloater(c.getInt(c.getColumnIndexOrThrow("isDiscountAppliedAsFloater")) > 0);
                objArogyaSanjeevaniUserDecidableDiscountInfo.setQueryForPremium(c.getString(c.getColumnIndexOrThrow("queryForPremium")));
                objArogyaSanjeevaniUserDecidableDiscountInfo.setConstraints(c.getString(c.getColumnIndexOrThrow("constraints")));
                objArogyaSanjeevaniUserDecidableDiscountInfo.setIsAdditionable(c.getInt(c.getColumnIndexOrThrow("isAdditionable")) > 0);
                arogyaSanjeevaniUserDecidableDiscountInfoArrayList.add(objArogyaSanjeevaniUserDecidableDiscountInfo);
            } while (c.moveToNext());
        }
        closeDatabaseQuery(c);
        return arogyaSanjeevaniUserDecidableDiscountInfoArrayList;
    }

    /**
     * Every row writes into the same object, so when several rows share a policy ID the last row's
     * values are the ones returned. With no rows, the object keeps whatever its constructor set.
     */
    public ArogyaSanjeevaniFamilyConstraintInfo getFamilyConstraint(int policyID) {
        ArogyaSanjeevaniFamilyConstraintInfo familyConstraintInfo = new ArogyaSanjeevaniFamilyConstraintInfo();
        Cursor c = readDatabaseQuery("SELECT * FROM FamilyGroupingConstraints WHERE PolicyID = ?", new String[]{String.valueOf(policyID)});

        if (null != c && c.moveToFirst()) {
            do {
                familyConstraintInfo.setPolicyID(c.getInt(c.getColumnIndexOrThrow("PolicyID")));
                familyConstraintInfo.setMaxNoOfAdults(c.getInt(c.getColumnIndexOrThrow("MaxNoOfAdults")));
                familyConstraintInfo.setMaxNoOfChildren(c.getInt(c.getColumnIndexOrThrow("MaxNoOfChildren")));
                familyConstraintInfo.setLimitedAdult(c.getInt(c.getColumnIndexOrThrow("LimitedAdult")) > 0);
                familyConstraintInfo.setSpecialConstraint(c.getInt(c.getColumnIndexOrThrow("SpecialConstraint")) > 0);
                familyConstraintInfo.setConstraintMessage(c.getString(c.getColumnIndexOrThrow("ConstraintMessage")));
                familyConstraintInfo.setSpecialConstraintAdultSize(c.getInt(c.getColumnIndexOrThrow("SpecialConstraintAdultSize")));
                familyConstraintInfo.setSpecialConstraintChildSize(c.getInt(c.getColumnIndexOrThrow("SpecialConstraintChildSize")));
            } while (c.moveToNext());
        }
        closeDatabaseQuery(c);
        return familyConstraintInfo;
    }

    /**
     * Filters only by policy ID and relationship, with no policy type. The first matching row's
     * AgeBand is read as an int, and the result is 0 when no member row matches.
     */
    public int getInsurerAgeRangeGUID(int intPolicyID, String relationship) {

        int ageRangeGUID = 0;
        Cursor c = readDatabaseQuery("SELECT AgeBand FROM Members WHERE PolicyId = ? AND Relationship = ? ", new String[]{String.valueOf(intPolicyID), relationship});
        if (null != c && c.moveToFirst()) {
            ageRangeGUID = c.getInt(c.getColumnIndexOrThrow("AgeBand"));
        }
        closeDatabaseQuery(c);
        return ageRangeGUID;
    }

    /**
     * Returns the first matching DiscountOrLoadingPercentage. The fallback of 0 when no row exists
     * looks the same to the caller as a row that stores 0.
     */
    public int getLoadingPercentage(int policyType, int intPolicyID, int memberPositionByAge, String strMemberType) {

        int intLoadingPercentage = 0;
        Cursor c = readDatabaseQuery("SELECT DiscountOrLoadingPercentage FROM MemberPoistionCases WHERE PolicyID = ? and PolicyType = ? and MemberType = ? AND MemberPositionByAge = ?", new String[]{String.valueOf(intPolicyID), String.valueOf(policyType), strMemberType, String.valueOf(memberPositionByAge)});
        if (null != c && c.moveToFirst()) {
            intLoadingPercentage = c.getInt(c.getColumnIndexOrThrow("DiscountOrLoadingPercentage"));
        }
        closeDatabaseQuery(c);
        return intLoadingPercentage;
    }

    /**
     * The flags pick the query: position-based is checked first and wins even when
     * relationship-based is also set, and the relationship variant adds a MemberType filter.
     * Unlike the sibling lookups, the loop walks every row, so the last row's AdditionalFlagGUID
     * is the one returned.
     */
    public int getMemberPosition(int policyType, int intPolicyID, int memberPositionByAge, ArogaySanjeevaniMemberCasesTypeInfo objArogaySanjeevaniMemberCasesTypeInfo, String memberType) {
        int intMemberPosition = 0;
        String strQueryForMemberPosition = "";
        String[] selectQueryParams = {};
        if (objArogaySanjeevaniMemberCasesTypeInfo.isMemberPositionBased()) {
            strQueryForMemberPosition = "SELECT AdditionalFlagGUID FROM MemberPoistionCases WHERE PolicyID = ? and PolicyType = ? and MemberPositionByAge = ? ";
            selectQueryParams = new String[]{String.valueOf(intPolicyID), String.valueOf(policyType), String.valueOf(memberPositionByAge)};
        } else if (objArogaySanjeevaniMemberCasesTypeInfo.isRelationShipMemberPositionBased()) {
            strQueryForMemberPosition = "SELECT AdditionalFlagGUID FROM MemberPoistionCases WHERE PolicyID = ? and PolicyType = ? and MemberPositionByAge = ? AND MemberType = ? ";
            selectQueryParams = new String[]{String.valueOf(intPolicyID), String.valueOf(policyType), String.valueOf(memberPositionByAge), memberType};
        }
        Cursor c = readDatabaseQuery(strQueryForMemberPosition, selectQueryParams);
        if (null != c && c.moveToFirst()) {
            do {
                intMemberPosition = c.getInt(c.getColumnIndexOrThrow("AdditionalFlagGUID"));
            } while (c.moveToNext());
        }
        closeDatabaseQuery(c);
        return intMemberPosition;
    }

    /**
     * The member count is the size of the passed list, and both range bounds are inclusive: with 3
     * insured members, a row with FromCounts 1 and ToCounts 3 matches. An empty list tests the
     * count 0.
     */
    public int getMemberTypeCases(int policyType, int intPolicyID, ArrayList<ArogyaSanjeevaniInsuredMemberInfo> arogyaSanjeevaniInsuredMemberInfoArrayList, String memberType) {
        int intMemberPosition = 0;
        Cursor c = readDatabaseQuery("SELECT AdditionalFlagGUID FROM MemberTypeCases WHERE PolicyID = ? and PolicyType = ? and MemberType = ? and FromCounts <= ? AND ToCounts >= ?", new String[]{String.valueOf(intPolicyID), String.valueOf(policyType), memberType, String.valueOf(arogyaSanjeevaniInsuredMemberInfoArrayList.size()), String.valueOf(arogyaSanjeevaniInsuredMemberInfoArrayList.size())});

        if (null != c && c.moveToFirst()) {
            intMemberPosition = c.getInt(c.getColumnIndexOrThrow("AdditionalFlagGUID"));
        }
        closeDatabaseQuery(c);
        return intMemberPosition;
    }

    /**
     * Uses the same inclusive count range as getMemberTypeCases but takes an explicit memberCount.
     * The first matching row's isGroupingList is true when it is above 0, and the result is false
     * when no row matches.
     */
    public boolean getMemberTypeGrouping(int intPolicyID, int policyType, String memberType, int memberCount) {
        boolean isGrouping = false;
        Cursor c = readDatabaseQuery("SELECT isGroupingList FROM MemberTypeCases WHERE PolicyID = ? AND PolicyType = ? AND MemberType = ? and FromCounts <= ? AND ToCounts >= ?", new String[]{String.valueOf(intPolicyID), String.valueOf(policyType), memberType, String.valueOf(memberCount), String.valueOf(memberCount)});

        if (null != c && c.moveToFirst()) {
            isGrouping = c.getInt(c.getColumnIndexOrThrow("isGroupingList")) > 0;
        }
        closeDatabaseQuery(c);
        return isGrouping;
    }

    /**
     * Keeps rows where isActive equals 1 and ExpiredDate is either empty or later than the bound
     * string. Because the date is bound as text, the comparison works only when both values share
     * the same year-month-day digit layout. Rows are sorted by the later of CreatedDate and
     * UpdatedOn, newest first, then by earliest expiry, then by the highest PolicyId.
     */
    public ArrayList<ArogyaSanjeevaniPolicyInfo> getPolicyList(String currentYYYYMMDDFormat) {

        ArrayList<ArogyaSanjeevaniPolicyInfo> policyInfoArrayList = new ArrayList<>();
        Cursor c = readDatabaseQuery("SELECT * FROM Policies WHERE isActive = ? AND (ExpiredDate is '' OR ExpiredDate > ? ) ORDER BY CASE  WHEN CreatedDate > UpdatedOn THEN CreatedDate ELSE UpdatedOn END DESC,ExpiredDate ASC,PolicyId DESC", new String[]{String.valueOf(1),
                currentYYYYMMDDFormat});
        if (null != c && c.moveToFirst()) {
            do {
                ArogyaSanjeevaniPolicyInfo objArogyaSanjeevaniPolicyInfo = new ArogyaSanjeevaniPolicyInfo();
                objArogyaSanjeevaniPolicyInfo.setPolicyID(c.getInt(c.getColumnIndexOrThrow("PolicyID")));
                objArogyaSanjeevaniPolicyInfo.setCompanyID(c.getInt(c.getColumnIndexOrThrow("CompanyID")));
                objArogyaSanjeevaniPolicyInfo.setPolicyName(c.getString(c.getColumnIndexOrThrow("PolicyName")));
                objArogyaSanjeevaniPolicyInfo.setCreatedDate(c.getString(c.getColumnIndexOrThrow("CreatedDate")));
                objArogyaSanjeevaniPolicyInfo.setPolicyImageIconName(c.getString(c.getColumnIndexOrThrow("PolicyImageIconName")));
                objArogyaSanjeevaniPolicyInfo.setShortNoteMessage(c.getString(c.getColumnIndexOrThrow("ShortNoteMessage")));
                objArogyaSanjeevaniPolicyInfo.setDiscountApplicable(c.getInt(c.getColumnIndexOrThrow("isDiscountApplicable")) > 0);
                objArogyaSanjeevaniPolicyInfo.setMinimumNoOfPersonsForIndividual(c.getInt(c.getColumnIndexOrThrow("MinNoOfPersonForIndividual")));
                objArogyaSanjeevaniPolicyInfo.setMaximumNoOfPersonsForIndividual(c.getInt(c.getColumnIndexOrThrow("MaxNoOfPersonForIndividual")));
                objArogyaSanjeevaniPolicyInfo.setMinimumNoOfPersonsForFloater(c.getInt(c.getColumnIndexOrThrow("MinNoOfPersonForFloater")));
                objArogyaSanjeevaniPolicyInfo.setMaximumNoOfPersonsForFloater(c.getInt(c.getColumnIndexOrThrow("MaxNoOfPersonForFloater")));
                objArogyaSanjeevaniPolicyInfo.setFamilySize(c.getString(c.getColumnIndexOrThrow("FamilySize")));
                objArogyaSanjeevaniPolicyInfo.setFamilyCombinationGrouping(c.getInt(c.getColumnIndexOrThrow("isFamilyCombinationGrouping")) > 0);
                objArogyaSanjeevaniPolicyInfo.setBasedOnMemberType(c.getInt(c.getColumnIndexOrThrow("isMemberTypeBasedCases")) > 0);
                objArogyaSanjeevaniPolicyInfo.setActive(c.getInt(c.getColumnIndexOrThrow("isActive")) > 0);
                objArogyaSanjeevaniPolicyInfo.setLoadingApplicableOrDiscountApplied(c.getInt(c.getColumnIndexOrThrow("isLoadingApplicableOrDiscountApplied")) > 0);
                objArogyaSanjeevaniPolicyInfo.setUserDecidableDiscountApplicable(c.getInt(c.getColumnIndexOrThrow("isUserDecidableDiscountApplicable")) > 0);
                policyInfoArrayList.add(objArogyaSanjeevaniPolicyInfo);
            } while (c.moveToNext());
        }

        closeDatabaseQuery(c);
        return policyInfoArrayList;
    }

    /**
     * Runs caller-built SQL with no bound arguments, so any values must already be in the string.
     * The result must expose a DiscountRate column, or getColumnIndexOrThrow throws; with no row,
     * the BasicPremiumUtil keeps its default percentage.
     */
    public BasicPremiumUtil getPremiumForExpression(String strQueryForArogyaSanjeevaniPremiumPercentage) {
        Cursor c = readDatabaseQuery(strQueryForArogyaSanjeevaniPremiumPercentage, null);
        BasicPremiumUtil mBasicPremiumUtil = new BasicPremiumUtil();
        if (null != c && c.moveToFirst()) {
            mBasicPremiumUtil.setArogyaDiscountPercentage(c.getDouble(c.getColumnIndexOrThrow("DiscountRate")));
        }
        closeDatabaseQuery(c);
        return mBasicPremiumUtil;
    }

    /**
     * The scalar subquery resolves the age slab from the member's age, and SQLite uses its first
     * row if several slabs match. If no slab matches, the subquery yields NULL, the AgeSlabID test
     * matches nothing, and the method returns 0. Sum insured is bound as the member's string, and
     * the additional flag is bound as its string form.
     */
    public int getPremiumRate(int intPolicyID, int policyType, ArogyaSanjeevaniInsuredMemberInfo objArogyaSanjeevaniInsuredMemberInfo) {
        int premiumRate = 0;

        Cursor cPremiumRate = readDatabaseQuery("SELECT PremiumRate FROM PremiumRates WHERE PolicyID = ? and PolicyType = ? and AgeSlabID = ( SELECT AgeSlabID FROM AgeSlabs WHERE PolicyID = ? and FromAge <= ? and ToAge >= ? ) and SumInsured =  ? and AdditionalFlagGUID = ? ",
                new String[]{String.valueOf(intPolicyID), String.valueOf(policyType), String.valueOf(intPolicyID), objArogyaSanjeevaniInsuredMemberInfo.getAge(), objArogyaSanjeevaniInsuredMemberInfo.getAge(), objArogyaSanjeevaniInsuredMemberInfo.getSumInsured(),
                        String.valueOf(objArogyaSanjeevaniInsuredMemberInfo.getAdditionalFlag())});
        if (null != cPremiumRate && cPremiumRate.moveToFirst()) {
            premiumRate = cPremiumRate.getInt(cPremiumRate.getColumnIndexOrThrow("PremiumRate"));
        }
        closeDatabaseQuery(cPremiumRate);
        return premiumRate;
    }

    /**
     * Reads every relationship and skips "Self" in any letter case. The resulting list is empty
     * when the table has no rows.
     */
    public List<String> getRelationshipList() {
        List<String> strRelationshipList = new ArrayList<>();
        Cursor cRelationships = readDatabaseQuery("SELECT * FROM Relationships", null);

        if (null != cRelationships && cRelationships.moveToFirst()) {
            do {
                if (!cRelationships.getString(cRelationships.getColumnIndexOrThrow("Relationship")).equalsIgnoreCase("Self")) {
                    strRelationshipList.add(cRelationships.getString(cRelationships.getColumnIndexOrThrow("Relationship")));
                }
            } while (cRelationships.moveToNext());
        }
        closeDatabaseQuery(cRelationships);
        return strRelationshipList;
    }

    /**
     * Returns true when any MemberTypeCases row for this member type has GroupingLimits at or
     * below the given limit. With a limit of 2, rows storing 1 or 2 qualify and a row storing 3
     * does not.
     */
    public boolean isNonGroupingRelationshipAvailable(int policyType, int intPolicyID, String memberType, int groupingLimits) {
        boolean result = false;
        Cursor c = readDatabaseQuery("SELECT MemberType FROM MemberTypeCases WHERE PolicyID = ? AND PolicyType = ? AND MemberType = ? AND GroupingLimits <= ?", new String[]{String.valueOf(intPolicyID), String.valueOf(policyType), memberType, String.valueOf(groupingLimits)});
        if (null != c && c.moveToFirst() && c.getColumnCount() > 0) {
            result = true;
        }
        closeDatabaseQuery(c);
        return result;
    }
}
