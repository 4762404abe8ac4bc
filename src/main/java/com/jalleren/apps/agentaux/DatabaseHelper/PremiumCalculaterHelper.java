/*
 * Serves as the read-side data layer for a premium calculator over a prebuilt SQLite file. Each
 * public method binds its arguments into one or two SELECT statements, walks the resulting cursor,
 * and returns a number, string, list, map or filled info object. Every query goes through
 * readDatabaseQuery, which opens a readable database and stores it in the shared objSQLiteDatabase
 * field. closeDatabaseQuery then passes the cursor and that same field to AgentAuxHelper, so all
 * calls on one instance share the reference. Many lookups work in two steps: a probe query reads a
 * flag from the first matching row, and that flag decides which filters the second query applies.
 * When no row matches, most methods fall back to a fixed default such as 0, an empty string,
 * false, or an empty list or object.
 */
package com.jalleren.apps.agentaux.DatabaseHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.Utils.AdditionalBenefitInfo;
import com.jalleren.apps.agentaux.Utils.AdditionalBenefitSubtypeInfo;
import com.jalleren.apps.agentaux.Utils.AdditionalMemberPremiumInfo;
import com.jalleren.apps.agentaux.Utils.AdditionalPropertyInfo;
import com.jalleren.apps.agentaux.Utils.AdditionalPropertySubtypeInfo;
import com.jalleren.apps.agentaux.Utils.CompanyInfo;
import com.jalleren.apps.agentaux.Utils.DiscountInfo;
import com.jalleren.apps.agentaux.Utils.DiscountTypeInfo;
import com.jalleren.apps.agentaux.Utils.InsuredPersonInfo;
import com.jalleren.apps.agentaux.Utils.LoadingTypeInfo;
import com.jalleren.apps.agentaux.Utils.NonApplicableViewGoneInfoForAddOnCover;
import com.jalleren.apps.agentaux.Utils.NonApplicableViewGoneInfoForDiscountCover;
import com.jalleren.apps.agentaux.Utils.PolicyCategoryTypeInfo;
import com.jalleren.apps.agentaux.Utils.PolicyDefinitionInfo;
import com.jalleren.apps.agentaux.Utils.PolicyInfo;
import com.jalleren.apps.agentaux.Utils.PolicySubTypeInfo;
import com.jalleren.apps.agentaux.Utils.UserDecidableDiscountInfo;
import com.jalleren.apps.agentaux.Utils.UserDecidableDiscountSubtypeInfo;
import com.jalleren.apps.agentaux.Utils.ZoneInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Opens the database file by name through SQLiteOpenHelper and defines no schema of its own; every
 * method reads existing tables except indexPremiumRateTable, which rebuilds indexes.
 */
public class PremiumCalculaterHelper extends SQLiteOpenHelper {
    /**
     * Kept only to resolve the expired-policy filter string resource that getAllHealthpolicy and
     * getCategoryPolicyList append to their SQL.
     */
    private final Context context;
    /**
     * Reassigned by every readDatabaseQuery call and by the two methods that open the writable
     * database. closeDatabaseQuery reads whatever this field holds at the moment it runs, so a
     * method that opens two cursors hands both to the close helper with the same database
     * reference.
     */
    private SQLiteDatabase objSQLiteDatabase;

    /**
     * Passing null as the cursor factory gives the platform's default cursors. Raising
     * AgentAuxUtils.DATABASE_VERSION makes SQLiteOpenHelper call onUpgrade on the next open, and
     * onUpgrade does nothing here.
     */
    public PremiumCalculaterHelper(Context context) {
        super(context, "NICV2.db", null, AgentAuxUtils.DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Every query method ends with this call. Several call it outside their null check, so it can
     * receive a null cursor when the query produced none.
     */
    private void closeDatabaseQuery(Cursor objCursor) {
        AgentAuxHelper.databaseCloseQuery(objCursor, objSQLiteDatabase);
    }

    /**
     * Maps the row the cursor currently points at; callers must have moved the cursor onto a row
     * first. Each column is looked up with getColumnIndexOrThrow, so the query must select every
     * PolicyType column used here, which is why every caller uses SELECT *. A missing column
     * throws IllegalArgumentException instead of leaving a field at its default. Shared by
     * getAllHealthpolicy, getCategoryPolicyList, getComparablePolicyList, getPolicyDetails and
     * getPolicyList, so all five return identically filled objects.
     */
    private PolicyInfo getPolicyInfoFromCursor(Cursor objCursor) {
        PolicyInfo objPolicyInfo = new PolicyInfo();
        objPolicyInfo.setPolicyTypeGUID(objCursor.getInt(objCursor.getColumnIndexOrThrow("PolicyTypeGUID")));
        objPolicyInfo.setPolicyImageIconName(objCursor.getString(objCursor.getColumnIndexOrThrow("PolicyImageIconName")));
        objPolicyInfo.setCompanyGUID(objCursor.getInt(objCursor.getColumnIndexOrThrow("CompanyGUID")));
        objPolicyInfo.setPolicyName(objCursor.getString(objCursor.getColumnIndexOrThrow("PolicyName")));
        objPolicyInfo.setShortNoteMessage(objCursor.getString(objCursor.getColumnIndexOrThrow("ShortNoteMessage")));
        objPolicyInfo.setPremiumRateCurrency(objCursor.getString(objCursor.getColumnIndexOrThrow("PremiumRateCurrency")));
        objPolicyInfo.setPremiumRateTableID(objCursor.getInt(objCursor.getColumnIndexOrThrow("PremiumRateTableID")));
        objPolicyInfo.setCreatedDate(objCursor.getString(objCursor.getColumnIndexOrThrow("CreatedDate")));
        // Only the stored value 1 maps to "Individual". Every other value, including 0 and NULL
        // (which getInt reads as 0), becomes "Floater".
        if (objCursor.getInt(objCursor.getColumnIndexOrThrow("PremiumType")) == 1) {
            objPolicyInfo.setPremiumType("Individual");
        } else {
            objPolicyInfo.setPremiumType("Floater");
        }
        // Flags from here on are stored as integers. Any positive value means true, and 0,
        // negatives or NULL mean false. The same "> 0" test is used for every boolean column in
        // this class.
        objPolicyInfo.setZoneApplicable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isZoneApplicable")) > 0);
        objPolicyInfo.setDiscountApplicable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isDiscountApplicable")) > 0);
        objPolicyInfo.setCoverAvailable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isCoverAvailable")) > 0);
        objPolicyInfo.setAdditionalMemberPremiumApplicable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isAdditionalMemberPremiumApplicable")) > 0);
        objPolicyInfo.setColumnWisePremiumApplicable(objCursor.getInt(objCursor.getColumnIndexOrThrow("IsColumnWisePremiumApplicable")) > 0);
        objPolicyInfo.setLongTermBasedOnAge(objCursor.getInt(objCursor.getColumnIndexOrThrow("isLongTermBasedOnAge")) > 0);
        objPolicyInfo.setThresholdApplicable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isThresholdApplicable")) > 0);
        objPolicyInfo.setPolicySubtypeAvailable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isPolicySubtypeAvailable")) > 0);
        objPolicyInfo.setPolicyPeriodAvailble(objCursor.getInt(objCursor.getColumnIndexOrThrow("isPolicyPeriodAvailable")) > 0);
        objPolicyInfo.setPolicyDefinitionAvailable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isPolicyDefinitionAvailable")) > 0);
        objPolicyInfo.setLoadingAvailable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isLoadingAvailable")) > 0);
        objPolicyInfo.setAdditionalPropertiesAvaialble(objCursor.getInt(objCursor.getColumnIndexOrThrow("isAdditionalPropertiesAvailable")) > 0);
        objPolicyInfo.setMinNoOfPersons(objCursor.getInt(objCursor.getColumnIndexOrThrow("MinNoOfPerson")));
        objPolicyInfo.setMaxNoOfPersons(objCursor.getInt(objCursor.getColumnIndexOrThrow("MaxNoOfPerson")));
        objPolicyInfo.setPremiumCalculationType(objCursor.getInt(objCursor.getColumnIndexOrThrow("PremiumCalculationType")));
        objPolicyInfo.setMaximumRelationshipMember(objCursor.getString(objCursor.getColumnIndexOrThrow("MaximumRelationshipType")));
        objPolicyInfo.setPolicyCategoryTypeID(objCursor.getInt(objCursor.getColumnIndexOrThrow("PolicyCategoryTypeID")));
        objPolicyInfo.setPolicyPlanAvailable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isPolicyPlanAvailable")) > 0);
        objPolicyInfo.setDefaultPolicySubtypeID(objCursor.getInt(objCursor.getColumnIndexOrThrow("DefaultPolicySubtypeID")));
        objPolicyInfo.setDiscountApplicableForYearlyBasis(objCursor.getInt(objCursor.getColumnIndexOrThrow("isDiscountApplicableForYearlyBasis")) > 0);
        objPolicyInfo.setCoverAvailableForYearlyBasis(objCursor.getInt(objCursor.getColumnIndexOrThrow("isCoverAvailableForYearlyBasis")) > 0);
        objPolicyInfo.setThersholdDescription(objCursor.getString(objCursor.getColumnIndexOrThrow("ThersholdDescription")));
        objPolicyInfo.setNonApplicableViewGoneApplied(objCursor.getInt(objCursor.getColumnIndexOrThrow("isNonApplicableViewGoneApplied")) > 0);
        objPolicyInfo.setPremiumErrorMessage(objCursor.getInt(objCursor.getColumnIndexOrThrow("isPremiumErrorMessageApplicable")) > 0);
        objPolicyInfo.setIsChildrenPositionApplicable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isChildrenPositionApplicable")) > 0);
        objPolicyInfo.setSumInsuredHint(objCursor.getString(objCursor.getColumnIndexOrThrow("sumInsuredHint")));
        objPolicyInfo.setInsuredMemberSIBasedOnProposerSI(objCursor.getInt(objCursor.getColumnIndexOrThrow("isInsuredMemberSIBasedOnProposerSI")) > 0);
        objPolicyInfo.setInsuredMemberAgeLessThanProposerAge(objCursor.getInt(objCursor.getColumnIndexOrThrow("isInsuredMemberAgeLessThanProposerAge")) > 0);
        objPolicyInfo.setNonGroupingAvailable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isNonGroupingAvailable")) > 0);
        objPolicyInfo.setPlanBasedRelationShipApplicable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isPlanBasedRelationShipApplicable")) > 0);
        objPolicyInfo.setThresholdBasedOnPolicySubtypeID(objCursor.getInt(objCursor.getColumnIndexOrThrow("isThresholdBasedOnPolicySubtypeID")) > 0);
        return objPolicyInfo;
    }

    /**
     * Calls getReadableDatabase on every query. SQLiteOpenHelper hands back its cached instance
     * while that instance is open, so repeated calls do not reopen the file each time. strArr may
     * be null for queries without placeholders, as getPolicyCategoryType and getPremiumRate pass.
     */
    private Cursor readDatabaseQuery(String str, String[] strArr) {
        objSQLiteDatabase = getReadableDatabase();
        return AgentAuxHelper.databaseQuery(str, strArr, objSQLiteDatabase);
    }

    /**
     * Looks up the FloaterDiscountType row for this policy and discount type pair, and reports its
     * IsAdultCountApplicableWithParents flag. The result is false when no row matches. Only the
     * first row is read if the pair is duplicated.
     */
    public boolean IsAdultCountApplicableWithParents(int PolicyTypeGUID, int FloaterDiscountTypeGUID) {
        String query = "SELECT * FROM FloaterDiscountType "
                + "WHERE PolicyTypeGUID = ? AND FloaterDiscountTypeGUID = ? ";

        String[] args = {
                String.valueOf(PolicyTypeGUID),
                String.valueOf(FloaterDiscountTypeGUID)
        };

        Cursor cursor = readDatabaseQuery(query, args);
        boolean value = false;
        // Both the null check and moveToFirst must pass before any column is read. An empty result
        // therefore leaves the default false.
        if (null != cursor && cursor.moveToFirst()) {
            int IsAdultCountApplicableWithParents = cursor.getInt(cursor.getColumnIndexOrThrow("IsAdultCountApplicableWithParents"));
            value = IsAdultCountApplicableWithParents > 0;
        }

        closeDatabaseQuery(cursor);
        return value;
    }

    /**
     * Runs the same row lookup as IsAdultCountApplicableWithParents but reports the
     * IsElderAgeApplicable flag. Returns false when the pair has no row.
     */
    public boolean IsElderAgeApplicableForFloaterDiscount(int PolicyTypeGUID, int FloaterDiscountTypeGUID) {
        String query = "SELECT * FROM FloaterDiscountType "
                + "WHERE PolicyTypeGUID = ? AND FloaterDiscountTypeGUID = ? ";

        String[] args = {
                String.valueOf(PolicyTypeGUID),
                String.valueOf(FloaterDiscountTypeGUID)
        };

        Cursor cursor = readDatabaseQuery(query, args);
        boolean value = false;
        if (null != cursor && cursor.moveToFirst()) {
            int IsElderAgeApplicable = cursor.getInt(cursor.getColumnIndexOrThrow("IsElderAgeApplicable"));
            value = IsElderAgeApplicable > 0;
        }

        closeDatabaseQuery(cursor);
        return value;
    }

    /**
     * Runs the same lookup and reports IsRelationshipCountApplicable from the first matching row,
     * or false when there is none.
     */
    public boolean IsRelationshipCountApplicable(int PolicyTypeGUID, int FloaterDiscountTypeGUID) {
        String query = "SELECT * FROM FloaterDiscountType "
                + "WHERE PolicyTypeGUID = ? AND FloaterDiscountTypeGUID = ? ";

        String[] args = {
                String.valueOf(PolicyTypeGUID),
                String.valueOf(FloaterDiscountTypeGUID)
        };

        Cursor cursor = readDatabaseQuery(query, args);
        boolean value = false;
        if (null != cursor && cursor.moveToFirst()) {
            int IsRelationshipCountApplicable = cursor.getInt(cursor.getColumnIndexOrThrow("IsRelationshipCountApplicable"));
            value = IsRelationshipCountApplicable > 0;
        }

        closeDatabaseQuery(cursor);
        return value;
    }

    /**
     * Runs the same lookup and reports IsSumInsuredApplicable from the first matching row, or
     * false when there is none. The four flag methods each run their own query, so reading all
     * four costs four round trips.
     */
    public boolean IsSumInsuredApplicable(int PolicyTypeGUID, int FloaterDiscountTypeGUID) {
        String query = "SELECT * FROM FloaterDiscountType "
                + "WHERE PolicyTypeGUID = ? AND FloaterDiscountTypeGUID = ? ";

        String[] args = {
                String.valueOf(PolicyTypeGUID),
                String.valueOf(FloaterDiscountTypeGUID)
        };

        Cursor cursor = readDatabaseQuery(query, args);
        boolean value = false;
        if (null != cursor && cursor.moveToFirst()) {
            int IsSumInsuredApplicable = cursor.getInt(cursor.getColumnIndexOrThrow("IsSumInsuredApplicable"));
            value = IsSumInsuredApplicable > 0;
        }

        closeDatabaseQuery(cursor);
        return value;
    }

    /**
     * Creates nothing. Every table the queries name must therefore already exist in the database
     * file opened under this name.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Left empty, so a version change neither migrates nor recreates any table; the file's
     * contents stay as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Returns true when PolicySubTypes holds a row for this policy whose PolicySubTypeName equals
     * RelationshipType. Because the SQL already matches the name, the result is true exactly when
     * such a row exists and RelationshipType is not empty.
     */
    public boolean checkFamilyRelationshipAvailable(String RelationshipType, int PolicyTypeGUID) {
        String sQuery;
        String PolicySubTypeName = "";
        boolean value;
        sQuery = "SELECT * FROM PolicySubTypes WHERE PolicyTypeGUID = ? AND PolicySubTypeName = ? ";
        String[] args = {
                String.valueOf(PolicyTypeGUID),
                RelationshipType
        };
        Cursor cursor = readDatabaseQuery(sQuery, args);
        if (null != cursor && cursor.moveToFirst()) {
            // The loop keeps only the last row's name; with duplicates, any one of them is enough
            // to make the result true.
            do {
                PolicySubTypeName = cursor.getString(cursor.getColumnIndexOrThrow("PolicySubTypeName"));
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        // equalsIgnoreCase against "" is only an emptiness test here. The name stays "" when no
        // row came back.
        value = !PolicySubTypeName.equalsIgnoreCase("");
        return value;
    }

    /**
     * Reports whether a company is active. The two GUIDs 100 and 200 count as active regardless of
     * the Company table; these are the same keys that getCompanyList inserts as fixed entries.
     */
    public boolean checkedIsCompanyActive(int CompanyGUID) {
        boolean value = false;
        // A matching row can only set value to true again, so for 100 and 200 the query never
        // changes the answer.
        if ((CompanyGUID == 100 || CompanyGUID == 200)) {
            value = true;
        }

        String sQuery = "SELECT * FROM Company WHERE CompanyGUID = ? AND isActive = ? ";
        String[] args = {
                String.valueOf(CompanyGUID),
                String.valueOf(1)
        };
        Cursor cursor = readDatabaseQuery(sQuery, args);
        if (null != cursor && cursor.moveToFirst()) {
            int TempCompanyGUID = cursor.getInt(cursor.getColumnIndexOrThrow("CompanyGUID"));
            // A row only matches when CompanyGUID equals the argument, so for a positive argument
            // a match always yields true. For 0 or a negative argument, even a matching row yields
            // false.
            value = TempCompanyGUID > 0;
        }

        closeDatabaseQuery(cursor);
        return value;
    }

    /**
     * Opening the writable database makes SQLiteOpenHelper run its create, upgrade and open steps
     * if needed; the handle is then closed straight away. Always returns true and leaves the
     * shared field pointing at the closed instance until the next query reassigns it.
     */
    public boolean dataBaseRefresh() {
        objSQLiteDatabase = getWritableDatabase();
        if (objSQLiteDatabase.isOpen()) {
            objSQLiteDatabase.close();
        }
        return true;
    }

    /**
     * Builds a comma-separated list of inactive company GUIDs, in the form that getAllHealthpolicy
     * and getCategoryPolicyList splice into their NOT IN clause. Returns an empty string when
     * every company is active.
     */
    public String disActiveCompany() {
        StringBuilder disableCompanyNames = new StringBuilder();
        String sQuery = "SELECT CompanyGUID FROM Company WHERE isActive = ?";
        String[] args = {
                String.valueOf(0)
        };
        Cursor cursor = readDatabaseQuery(sQuery, args);
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                do {
                    // A comma is added only before the second and later entries. For example,
                    // inactive GUIDs 5 and 8 give "5,8", and a single GUID 5 gives "5".
                    if (disableCompanyNames.length() > 0) {
                        disableCompanyNames.append(",");
                    }
                    disableCompanyNames.append(cursor.getInt(cursor.getColumnIndexOrThrow("CompanyGUID")));
                } while (cursor.moveToNext());
            }
            // The close call sits inside the null check, so it is skipped when no cursor came
            // back.
            closeDatabaseQuery(cursor);
        }
        return disableCompanyNames.toString();
    }

    /**
     * Finds the add-on subtype GUID whose description and plan match and whose sum-insured band
     * contains SumInsured. Returns the first match, or 0 when there is none.
     */
    public int getAdditionalBenefitSubTypeGUID(int PolicyTypeGUID, int AdditionalBenefitTypeGUID, String Description, int PolicyPlanTypeID, int SumInsured) {
        int AdditionalBenefitSubTypeGUID = 0;
        // BETWEEN includes both ends. A SumInsured of 500000 matches a row with FromSumInsured
        // 300000 and ToSumInsured 500000, and also the next band if that band starts at 500000;
        // only the first row returned is used.
        String sQuery = "SELECT AdditionableBenefitSubTypeGUID FROM AdditionableBenefitSubTypes WHERE PolicyTypeGUID = ? AND AdditionalBenefitTypeGUID = ? AND Description = ? AND PolicyPlanTypeID = ? AND ? BETWEEN FromSumInsured AND ToSumInsured";

        String[] args = {
                String.valueOf(PolicyTypeGUID),
                String.valueOf(AdditionalBenefitTypeGUID),
                Description,
                String.valueOf(PolicyPlanTypeID),
                String.valueOf(SumInsured)
        };
        Cursor cursor = readDatabaseQuery(sQuery,args);
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                AdditionalBenefitSubTypeGUID = cursor.getInt(cursor.getColumnIndexOrThrow("AdditionableBenefitSubTypeGUID"));
            }
        }
        closeDatabaseQuery(cursor);
        return AdditionalBenefitSubTypeGUID;
    }

    /**
     * Reverse of the GUID lookup: returns the Description of the subtype with this GUID. The loop
     * keeps the last row's text, and the result is "" when the GUID is unknown.
     */
    public String getAdditionalBenefitSubtypeDescription(int AdditionableBenefitSubTypeGUID) {

        String sQuery = "SELECT * FROM AdditionableBenefitSubTypes WHERE AdditionableBenefitSubTypeGUID = ? ";
        String Description = "";
        String[] args = {
                String.valueOf(AdditionableBenefitSubTypeGUID)
        };
        Cursor cursor = readDatabaseQuery(sQuery, args);
        if (null != cursor && cursor.moveToFirst()) {
            do {
                Description = cursor.getString(cursor.getColumnIndexOrThrow("Description"));
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return Description;
    }

    /**
     * Lists the distinct add-on descriptions available for a benefit, plan and sum insured.
     * SumInsured is bound as the caller's text, the same way getAdditionalBenefitSubTypeGUID binds
     * its integer. Each description here can be fed back with the same filters into that method to
     * obtain its GUID.
     */
    public List<String> getAdditionalBenefitValues(int PolicyTypeGUID, int AdditionalBenefitTypeGUID, int PolicyPlanTypeID, String SumInsured) {
        List<String> value = new ArrayList<>();

        String sQuery = "SELECT DISTINCT Description FROM AdditionableBenefitSubTypes WHERE PolicyTypeGUID = ?  AND AdditionalBenefitTypeGUID = ? AND PolicyPlanTypeID = ? AND ? BETWEEN FromSumInsured AND ToSumInsured";

        String[] args = {
                String.valueOf(PolicyTypeGUID),
                String.valueOf(AdditionalBenefitTypeGUID),
                String.valueOf(PolicyPlanTypeID),
                SumInsured
        };
        Cursor cursor = readDatabaseQuery(sQuery, args);
        if (null != cursor && cursor.moveToFirst()) {
            do {
                value.add(cursor.getString(cursor.getColumnIndexOrThrow("Description")));
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return value;
    }

    /**
     * Reads the built-in discount percentage tied to an add-on description for this policy.
     * Returns 0f when no row matches, which makes no discount and a missing row look the same to
     * callers.
     */
    public float getAdditionalInBuildDiscountPercentage(int PolicyTypeGUID, String AddOnCoverDescription) {
        float value = 0f;
        String query = "SELECT DiscountPercentage FROM AdditionalInBuildDiscountType WHERE PolicyTypeGUID = ? AND AddOnCoverDescription = ? ";

        String[] args = {
                String.valueOf(PolicyTypeGUID),
                AddOnCoverDescription
        };
        Cursor cursor = readDatabaseQuery(query, args);
        if (null != cursor && cursor.moveToFirst()) {
            value = cursor.getFloat(cursor.getColumnIndexOrThrow("DiscountPercentage"));
        }
        closeDatabaseQuery(cursor);
        return value;
    }

    /**
     * Only four fields are set, from the first matching row. With no match the object keeps its
     * constructor defaults, so callers cannot tell a missing row from one holding zeros.
     */
    public AdditionalMemberPremiumInfo getAdditionalMemberPremiumInfo(int PolicyTypeGUID, String RelationshipType, int RelationshipMemberPosition) {
        String query;
        AdditionalMemberPremiumInfo objAdditionalMemberPremiumInfo = new AdditionalMemberPremiumInfo();
        query = "SELECT * FROM AdditionalMemberPremium WHERE PolicyTypeGUID = ? AND RelationshipType = ? AND RelationshipMemberPosition = ? ";

        String[] args = {
                String.valueOf(PolicyTypeGUID),
                RelationshipType,
                String.valueOf(RelationshipMemberPosition)
        };

        Cursor cursor = readDatabaseQuery(query, args);
        if (null != cursor && cursor.moveToFirst()) {
            objAdditionalMemberPremiumInfo.setAdditionalMemberPremiumID(cursor.getInt(cursor.getColumnIndexOrThrow("AdditionalMemberPremiumID")));
            objAdditionalMemberPremiumInfo.setBasedOnPolicySubTypeID(cursor.getInt(cursor.getColumnIndexOrThrow("IsBasedOnPolicySubTypeID")) > 0);
            objAdditionalMemberPremiumInfo.setBasedOnPolicyPlan(cursor.getInt(cursor.getColumnIndexOrThrow("IsBasedOnPolicyPlan")) > 0);
            objAdditionalMemberPremiumInfo.setRelationshipMemberPosition(cursor.getInt(cursor.getColumnIndexOrThrow("RelationshipMemberPosition")));
        }
        closeDatabaseQuery(cursor);
        return objAdditionalMemberPremiumInfo;
    }

    /**
     * Looks up the additional premium for one add-on benefit. A probe first checks whether rates
     * for this benefit, policy and period are split by policy subtype; the answer decides whether
     * the main query also filters on PolicySubtypeID. HasSubType then picks how age is matched:
     * through a PremiumAgeSlab lookup, or through FromAge/ToAge columns on the rate row. The map
     * always holds exactly one entry: either AdditionalPremiumRate as a fixed amount, or
     * RateInPercentage.
     */
    public Map<String, String> getAdditionalPremiumAmount(int PolicyTypeGUID, int AdditionalBenefitTypeGUID, String Age, String SumInsured, int PolicyPeriod, int PolicySubtypeID, int ZoneID, boolean HasSubType, int Adults, int Children, int Parents, int ThresholdValue) {
        Map<String, String> result = new LinkedHashMap<>();
        String Rate = null;
        String sQuery;
        // The probe reads only the first row's PolicySubtypeID for this benefit, policy and
        // period. That one row stands for the whole group.
        sQuery = "SELECT PolicySubtypeID FROM AdditionalBenefitPremiumRates WHERE AdditionalBenefitTypeGUID = ? AND policyTypeGUID = ? AND PolicyPeriod = ? ";
        String[] Args = {
                String.valueOf(AdditionalBenefitTypeGUID),
                String.valueOf(PolicyTypeGUID),
                String.valueOf(PolicyPeriod)
        };
        Cursor cursor = readDatabaseQuery(sQuery, Args);
        // The subtype filter is used only when a probe row exists and its PolicySubtypeID is
        // positive. A missing row or a 0/NULL value sends control to the outer else branch.
        if (null != cursor && cursor.moveToFirst()
                && cursor.getInt(cursor.getColumnIndexOrThrow("PolicySubtypeID")) > 0) {
            // Without HasSubType, age is matched by slab. A rate row qualifies when it has no slab
            // (0 or NULL) or when its slab is the one PremiumAgeSlab gives for this age and
            // policy. If no slab covers the age, the subquery yields NULL, and only slab-less rows
            // still match.
            if (!HasSubType) {
                sQuery = "SELECT * FROM AdditionalBenefitPremiumRates WHERE policyTypeGUID = ? AND AdditionalBenefitTypeGUID = ? " +
                        "AND ifnull(PremiumAgeSlabGUID,0) IN (0,(SELECT PremiumAgeSlabGUID FROM PremiumAgeSlab WHERE " +
                        "FromAge <= ?  and ToAge >= ? and policyTypeGUID = ? )) AND SumInsured = ? AND PolicyPeriod = ? AND PolicySubtypeID = ? AND ZoneID = ? AND noOfAdults = ? AND noOfChildren = ? AND noOfParents = ? AND Threshold = ?";
                String[] args = {
                        String.valueOf(PolicyTypeGUID),
                        String.valueOf(AdditionalBenefitTypeGUID),
                        String.valueOf(Age),
                        String.valueOf(Age),
                        String.valueOf(PolicyTypeGUID),
                        String.valueOf(SumInsured),
                        String.valueOf(PolicyPeriod),
                        String.valueOf(PolicySubtypeID),
                        String.valueOf(ZoneID),
                        String.valueOf(Adults),
                        String.valueOf(Children),
                        String.valueOf(Parents),
                        String.valueOf(ThresholdValue)
                };
                Args = args;
            } else {
                // With HasSubType, the rate row carries its own FromAge and ToAge, so Age must lie
                // within them. For example, Age "45" matches a row with 36 and 45 but not one with
                // 46 and 55.
                sQuery = "SELECT * FROM AdditionalBenefitPremiumRates WHERE policyTypeGUID = ? AND AdditionalBenefitTypeGUID = ? AND  FromAge <= ?  AND ToAge >= ? AND SumInsured = ? AND PolicyPeriod = ? AND PolicySubtypeID = ? AND ZoneID = ? AND noOfAdults = ? AND noOfChildren = ? AND noOfParents = ? AND Threshold = ?";
                String[] args = {
                        String.valueOf(PolicyTypeGUID),
                        String.valueOf(AdditionalBenefitTypeGUID),
                        String.valueOf(Age),
                        String.valueOf(Age),
                        String.valueOf(SumInsured),
                        String.valueOf(PolicyPeriod),
                        String.valueOf(PolicySubtypeID),
                        String.valueOf(ZoneID),
                        String.valueOf(Adults),
                        String.valueOf(Children),
                        String.valueOf(Parents),
                        String.valueOf(ThresholdValue)
                };
                Args = args;
            }
        } else {
            // With no subtype split, PolicySubtypeID is left out of the filter and the
            // PolicySubtypeID argument has no effect. Age is still matched by slab or by range, as
            // in the first branch.
            if (!HasSubType) {
                sQuery = "SELECT * FROM AdditionalBenefitPremiumRates WHERE policyTypeGUID = ? AND AdditionalBenefitTypeGUID = ? AND ifnull(PremiumAgeSlabGUID,0) IN (0,(SELECT PremiumAgeSlabGUID FROM PremiumAgeSlab WHERE " +
                        "FromAge <= ?  and ToAge >= ? and policyTypeGUID = ? )) AND SumInsured = ? AND PolicyPeriod = ? AND ZoneID = ? AND noOfAdults = ? AND noOfChildren = ? AND noOfParents = ? AND Threshold = ?";
                String[] args = {
                        String.valueOf(PolicyTypeGUID),
                        String.valueOf(AdditionalBenefitTypeGUID),
                        String.valueOf(Age),
                        String.valueOf(Age),
                        String.valueOf(PolicyTypeGUID),
                        String.valueOf(SumInsured),
                        String.valueOf(PolicyPeriod),
                        String.valueOf(ZoneID),
                        String.valueOf(Adults),
                        String.valueOf(Children),
                        String.valueOf(Parents),
                        String.valueOf(ThresholdValue)
                };

                Args = args;
            } else {
                sQuery = "SELECT * FROM AdditionalBenefitPremiumRates WHERE policyTypeGUID = ? AND AdditionalBenefitTypeGUID = ? AND FromAge <= ?  AND ToAge >= ? AND  SumInsured = ? AND PolicyPeriod = ? AND ZoneID = ? AND noOfAdults = ? AND noOfChildren = ? AND noOfParents = ? AND Threshold = ?";

                String[] args = {
                        String.valueOf(PolicyTypeGUID),
                        String.valueOf(AdditionalBenefitTypeGUID),
                        String.valueOf(Age),
                        String.valueOf(Age),
                        String.valueOf(SumInsured),
                        String.valueOf(PolicyPeriod),
                        String.valueOf(ZoneID),
                        String.valueOf(Adults),
                        String.valueOf(Children),
                        String.valueOf(Parents),
                        String.valueOf(ThresholdValue)
                };

                Args = args;
            }
        }

        // Only the first matching rate row is used, so the filters above must single out one row
        // for the result to be deterministic.
        Cursor cursor1 = readDatabaseQuery(sQuery, Args);
        if (null != cursor1 && cursor1.moveToFirst()) {
            // getInt followed by String.valueOf never yields null; a stored 0 or NULL both become
            // "0", which sends control to the percentage fallback.
            Rate = String.valueOf(cursor1.getInt(cursor1.getColumnIndexOrThrow("AdditionalPremiumRate")));

            // A non-zero fixed amount takes priority, and RateInPercentage is not read at all in
            // that case.
            if (!Rate.equalsIgnoreCase("0")) {
                result.put("AdditionalPremiumRate", Rate);
            } else {
                // The percentage is kept as the stored text and not parsed. A NULL here leaves
                // Rate null, which the next check turns into an amount of "0".
                Rate = cursor1.getString(cursor1.getColumnIndexOrThrow("RateInPercentage"));
                if (null != Rate) {
                    result.put("RateInPercentage", Rate);
                }
            }
        }

        // Reached when no rate row matched or when both the amount and the percentage were empty.
        // For example, a row with AdditionalPremiumRate 0 and RateInPercentage "2.5" yields
        // {RateInPercentage=2.5}, while a row with 0 and NULL yields {AdditionalPremiumRate=0}.
        if (null == Rate) {
            result.put("AdditionalPremiumRate", String.valueOf(0));
        }

        // The probe cursor stays open through the main query and is passed to the close helper
        // only here, after the result is built.
        closeDatabaseQuery(cursor);
        closeDatabaseQuery(cursor1);
        return result;
    }

    /**
     * Loads one AdditionalProperties row into a new object, or returns the object with default
     * fields when none matches. A null ID is bound as the text "null" by String.valueOf.
     */
    public AdditionalPropertyInfo getAdditionalProperty(Integer AdditionalPropertyID) {
        String sQuery = "SELECT * FROM AdditionalProperties WHERE AdditionalPropertyID = ? ";
        AdditionalPropertyInfo objAdditionalPropertyInfo = new AdditionalPropertyInfo();
        String[] args = {
                String.valueOf(AdditionalPropertyID)
        };

        Cursor cursor = readDatabaseQuery(sQuery, args);
        if (null != cursor && cursor.moveToFirst()) {
            objAdditionalPropertyInfo.setAdditionalPropertyID(cursor.getInt(cursor.getColumnIndexOrThrow("AdditionalPropertyID")));
            objAdditionalPropertyInfo.setPolicyTypeGUID(cursor.getInt(cursor.getColumnIndexOrThrow("PolicyTypeGUID")));
            objAdditionalPropertyInfo.setProperty(cursor.getString(cursor.getColumnIndexOrThrow("Property")));
            objAdditionalPropertyInfo.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("Description")));
            objAdditionalPropertyInfo.setView(cursor.getString(cursor.getColumnIndexOrThrow("View")));
            objAdditionalPropertyInfo.setDefaultValue(cursor.getString(cursor.getColumnIndexOrThrow("DefaultValue")));
            objAdditionalPropertyInfo.setSubTypeAvailable(cursor.getInt(cursor.getColumnIndexOrThrow("isSubTypeAvailable")) > 0);
            objAdditionalPropertyInfo.setFloater(cursor.getInt(cursor.getColumnIndexOrThrow("isFloater")) > 0);
        }

        closeDatabaseQuery(cursor);
        return objAdditionalPropertyInfo;
    }

    /**
     * Turns a property's DefaultValue text, as read by getAdditionalProperty or
     * getAddtionalProperties, into the subtype ID whose Description equals it. Returns 0 when no
     * subtype has that exact text.
     */
    public int getAdditionalPropertySubtypeIDByDefaultValue(int PolicyTypeGUID, int AdditionalPropertyID, String DefaultValue) {
        int value = 0;
        String sQuery;
        sQuery = "SELECT * FROM AdditionalPropertySubtypes WHERE "
                + "PolicyTypeGUID = ? "
                + "AND AdditionalPropertyID = ? "
                + "AND Description = ?";

        String[] args = {
                String.valueOf(PolicyTypeGUID),
                String.valueOf(AdditionalPropertyID),
                DefaultValue
        };
        Cursor cursor = readDatabaseQuery(sQuery, args);
        if (null != cursor && cursor.moveToFirst()) {
            value = cursor.getInt(cursor.getColumnIndexOrThrow("AdditionalPropertySubtypeID"));
        }
        closeDatabaseQuery(cursor);
        return value;
    }

    /**
     * Lists every subtype of a property in table order. It filters only on AdditionalPropertyID,
     * not on policy.
     */
    public List<AdditionalPropertySubtypeInfo> getAdditionalPropertySubtypesList(int AdditionalPropertyID) {
        List<AdditionalPropertySubtypeInfo> value = new ArrayList<>();
        String sQuery;
        sQuery = "SELECT * FROM AdditionalPropertySubtypes WHERE AdditionalPropertyID = ? ";
        String[] args = {String.valueOf(AdditionalPropertyID)};
        Cursor cursor = readDatabaseQuery(sQuery, args);
        if (null != cursor && cursor.moveToFirst()) {
            do {
                AdditionalPropertySubtypeInfo objAdditionalPropertySubtypeInfo = new AdditionalPropertySubtypeInfo();
                objAdditionalPropertySubtypeInfo.setAdditionalPropertySubtypeID(cursor.getInt(cursor.getColumnIndexOrThrow("AdditionalPropertySubtypeID")));
                objAdditionalPropertySubtypeInfo.setAdditionalPropertyID(cursor.getInt(cursor.getColumnIndexOrThrow("AdditionalPropertyID")));
                objAdditionalPropertySubtypeInfo.setPolicyTypeGUID(cursor.getInt(cursor.getColumnIndexOrThrow("PolicyTypeGUID")));
                objAdditionalPropertySubtypeInfo.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("Description")));
                value.add(objAdditionalPropertySubtypeInfo);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return value;
    }

    /**
     * Lists add-on subtypes for a benefit and plan whose inclusive sum-insured band contains
     * SumInsured. Unlike getAdditionalBenefitValues, there is no PolicyTypeGUID filter, so the
     * benefit GUID alone must keep the result to one policy.
     */
    public List<AdditionalBenefitSubtypeInfo> getAdditionalSubTypeBenefitsList(int AdditionalBenefitTypeGUID, Integer PolicyPlanTypeID, int SumInsured) {
        List<AdditionalBenefitSubtypeInfo> value = new ArrayList<>();
        String sQuery;
        sQuery = "SELECT * FROM AdditionableBenefitSubTypes WHERE AdditionalBenefitTypeGUID = ? AND PolicyPlanTypeID = ? AND ? BETWEEN FromSumInsured AND ToSumInsured";
        String[] args = {
                String.valueOf(AdditionalBenefitTypeGUID),
                String.valueOf(PolicyPlanTypeID),
                String.valueOf(SumInsured)
        };

        Cursor cursor = readDatabaseQuery(sQuery, args);
        if (null != cursor && cursor.moveToFirst()) {
            do {
                AdditionalBenefitSubtypeInfo objAdditionalBenefitSubtypeInfo = new AdditionalBenefitSubtypeInfo();
                objAdditionalBenefitSubtypeInfo.setAdditionalBenefitSubTypeGUID(cursor.getInt(cursor.getColumnIndexOrThrow("AdditionableBenefitSubTypeGUID")));
                objAdditionalBenefitSubtypeInfo.setAdditionalBenefitTypeGUID(cursor.getInt(cursor.getColumnIndexOrThrow("AdditionalBenefitTypeGUID")));
                objAdditionalBenefitSubtypeInfo.setPolicyTypeGUID(cursor.getInt(cursor.getColumnIndexOrThrow("PolicyTypeGUID")));
                objAdditionalBenefitSubtypeInfo.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("Description")));
                objAdditionalBenefitSubtypeInfo.setDescriptionType(cursor.getString(cursor.getColumnIndexOrThrow("DescriptionType")));
                objAdditionalBenefitSubtypeInfo.setConstraints(cursor.getString(cursor.getColumnIndexOrThrow("Constraints")));
                value.add(objAdditionalBenefitSubtypeInfo);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return value;
    }

    /**
     * Same two-step lookup as getAdditionalPremiumAmount, but for one add-on subtype: every query
     * also matches AdditionalBenefitSubTypeGUID and no query filters on Threshold. The returned
     * map likewise always holds exactly one entry.
     */
    public Map<String, String> getAdditionalSubTypePremiumAmount(int PolicyTypeGUID, int AdditionalBenefitTypeGUID, String Age, String SumInsured, int AdditionalBenefitSubTypeGUID, int PolicyPeriod, int PolicySubtypeID, int ZoneID, boolean HasSubType, int Adults, int Children, int Parents) {
        Map<String, String> result = new LinkedHashMap<>();
        String sQuery;
        // The probe is narrowed by the subtype GUID, so whether PolicySubtypeID filters the main
        // query is decided per subtype.
        sQuery = "SELECT PolicySubtypeID FROM AdditionalBenefitPremiumRates WHERE AdditionalBenefitTypeGUID = ? AND policyTypeGUID = ? AND PolicyPeriod = ? AND AdditionalBenefitSubTypeGUID = ? ";
        String[] args = {
                String.valueOf(AdditionalBenefitTypeGUID),
                String.valueOf(PolicyTypeGUID),
                String.valueOf(PolicyPeriod),
                String.valueOf(AdditionalBenefitSubTypeGUID)
        };

        Cursor cursor = readDatabaseQuery(sQuery, args);
        String Rate = null;
        if (null != cursor && cursor.moveToFirst()
                && cursor.getInt(cursor.getColumnIndexOrThrow("PolicySubtypeID")) > 0) {
            // The four branches mirror getAdditionalPremiumAmount: probe result times HasSubType,
            // choosing between slab-based and range-based age matching.
            if (!HasSubType) {
                sQuery = "SELECT * FROM AdditionalBenefitPremiumRates WHERE policyTypeGUID = ? AND AdditionalBenefitTypeGUID = ? AND " +
                        "ifnull(PremiumAgeSlabGUID,0) IN (0,(SELECT PremiumAgeSlabGUID FROM PremiumAgeSlab WHERE FromAge <= ? and ToAge >= ? " +
                        "and policyTypeGUID = ? )) AND SumInsured = ? AND AdditionalBenefitSubTypeGUID = ? AND PolicyPeriod = ? AND " +
                        "PolicySubtypeID = ? AND ZoneID = ? AND noOfAdults = ? AND noOfChildren = ? AND noOfParents = ?";
                String[] args_1 = {
                        String.valueOf(PolicyTypeGUID),
                        String.valueOf(AdditionalBenefitTypeGUID),
                        String.valueOf(Age),
                        String.valueOf(Age),
                        String.valueOf(PolicyTypeGUID),
                        SumInsured,
                        String.valueOf(AdditionalBenefitSubTypeGUID),
                        String.valueOf(PolicyPeriod),
                        String.valueOf(PolicySubtypeID),
                        String.valueOf(ZoneID),
                        String.valueOf(Adults),
                        String.valueOf(Children),
                        String.valueOf(Parents)
                };

                args = args_1;
            } else {
                sQuery = "SELECT * FROM AdditionalBenefitPremiumRates WHERE policyTypeGUID = ? AND AdditionalBenefitTypeGUID = ? AND FromAge <= ?  AND ToAge >= ? AND SumInsured = ? AND AdditionalBenefitSubTypeGUID = ? AND PolicyPeriod = ? AND PolicySubtypeID = ? AND ZoneID = ? AND noOfAdults = ? AND noOfChildren = ? AND noOfParents = ?";

                String[] args_1 = {
                        String.valueOf(PolicyTypeGUID),
                        String.valueOf(AdditionalBenefitTypeGUID),
                        String.valueOf(Age),
                        String.valueOf(Age),
                        SumInsured,
                        String.valueOf(AdditionalBenefitSubTypeGUID),
                        String.valueOf(PolicyPeriod),
                        String.valueOf(PolicySubtypeID),
                        String.valueOf(ZoneID),
                        String.valueOf(Adults),
                        String.valueOf(Children),
                        String.valueOf(Parents)
                };

                args = args_1;
            }
        } else {
            if (!HasSubType) {
                sQuery = "SELECT * FROM AdditionalBenefitPremiumRates WHERE policyTypeGUID = ? AND AdditionalBenefitTypeGUID = ? AND " +
                        "ifnull(PremiumAgeSlabGUID,0) IN (0,(SELECT PremiumAgeSlabGUID FROM PremiumAgeSlab WHERE FromAge <= ?  and ToAge >= ? " +
                        "and policyTypeGUID = ?)) AND SumInsured = ? AND AdditionalBenefitSubTypeGUID = ? AND PolicyPeriod = ? AND ZoneID = ? AND " +
                        "noOfAdults = ? AND noOfChildren = ? AND noOfParents = ?";

                String[] args_1 = {
                        String.valueOf(PolicyTypeGUID),
                        String.valueOf(AdditionalBenefitTypeGUID),
                        String.valueOf(Age),
                        String.valueOf(Age),
                        String.valueOf(PolicyTypeGUID),
                        SumInsured,
                        String.valueOf(AdditionalBenefitSubTypeGUID),
                        String.valueOf(PolicyPeriod),
                        String.valueOf(ZoneID),
                        String.valueOf(Adults),
                        String.valueOf(Children),
                        String.valueOf(Parents)
                };

                args = args_1;
            } else {
                sQuery = "SELECT * FROM AdditionalBenefitPremiumRates WHERE policyTypeGUID = ? AND AdditionalBenefitTypeGUID = ? AND FromAge <= ?  AND ToAge >= ? AND SumInsured = ? AND AdditionalBenefitSubTypeGUID = ? AND PolicyPeriod = ? AND ZoneID = ? AND noOfAdults = ? AND noOfChildren = ? AND noOfParents = ?";

                String[] args_1 = {
                        String.valueOf(PolicyTypeGUID),
                        String.valueOf(AdditionalBenefitTypeGUID),
                        String.valueOf(Age),
                        String.valueOf(Age),
                        SumInsured,
                        String.valueOf(AdditionalBenefitSubTypeGUID),
                        String.valueOf(PolicyPeriod),
                        String.valueOf(ZoneID),
                        String.valueOf(Adults),
                        String.valueOf(Children),
                        String.valueOf(Parents)
                };

                args = args_1;
            }
        }
        Cursor cursor1 = readDatabaseQuery(sQuery, args);
        if (null != cursor1 && cursor1.moveToFirst()) {
            // Here the amount is read as text, so a NULL column stays null and is tested on the
            // next line.
            Rate = cursor1.getString(cursor1.getColumnIndexOrThrow("AdditionalPremiumRate"));
            // Both a NULL and the exact text "0" fall through to the percentage column.
            if (null != Rate && !Rate.equalsIgnoreCase("0")) {
                result.put("AdditionalPremiumRate", Rate);
            } else {
                Rate = cursor1.getString(cursor1.getColumnIndexOrThrow("RateInPercentage"));
                if (null != Rate) {
                    result.put("RateInPercentage", Rate);
                }
            }
        }
        // Covers the cases with no matching row and with neither an amount nor a percentage. In
        // both, a zero amount is reported.
        if (null == Rate) {
            result.put("AdditionalPremiumRate", String.valueOf(0));
        }

        closeDatabaseQuery(cursor1);
        return result;
    }

    /**
     * Returns every additional property defined for a policy, filled with the same fields as
     * getAdditionalProperty. The list is empty when the policy has none.
     */
    public ArrayList<AdditionalPropertyInfo> getAddtionalProperties(int PolicyTypeGUID) {
        ArrayList<AdditionalPropertyInfo> AdditionalPopertyInfoList = new ArrayList<>();
        String sQuery;
        sQuery = "SELECT * FROM AdditionalProperties WHERE PolicyTypeGUID = ? ";
        String[] args = {String.valueOf(PolicyTypeGUID)};
        Cursor cursor = readDatabaseQuery(sQuery, args);
        if (null != cursor && cursor.moveToFirst()) {
            do {
                AdditionalPropertyInfo objAdditionalPropertyInfo = new AdditionalPropertyInfo();
                objAdditionalPropertyInfo.setAdditionalPropertyID(cursor.getInt(cursor.getColumnIndexOrThrow("AdditionalPropertyID")));
                objAdditionalPropertyInfo.setPolicyTypeGUID(cursor.getInt(cursor.getColumnIndexOrThrow("PolicyTypeGUID")));
                objAdditionalPropertyInfo.setProperty(cursor.getString(cursor.getColumnIndexOrThrow("Property")));
                objAdditionalPropertyInfo.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("Description")));
                objAdditionalPropertyInfo.setView(cursor.getString(cursor.getColumnIndexOrThrow("View")));
                objAdditionalPropertyInfo.setDefaultValue(cursor.getString(cursor.getColumnIndexOrThrow("DefaultValue")));
                objAdditionalPropertyInfo.setSubTypeAvailable(cursor.getInt(cursor.getColumnIndexOrThrow("isSubTypeAvailable")) > 0);
                objAdditionalPropertyInfo.setFloater(cursor.getInt(cursor.getColumnIndexOrThrow("isFloater")) > 0);
                AdditionalPopertyInfoList.add(objAdditionalPropertyInfo);
            } while (cursor.moveToNext());
        }

        closeDatabaseQuery(cursor);
        return AdditionalPopertyInfoList;
    }

    /**
     * Reads the upper bound of an age range whose GUID comes from getInsurerAgeRangeGUID. Returns
     * 0 when the GUID is unknown.
     */
    public int getAgeMaximum(int AgeRangeGUID) {
        int AgeMaximum = 0;
        String sQuery;
        sQuery = "SELECT AgeMaximum FROM AgeRange WHERE AgeRangeGUID = ? ";
        String[] args = {String.valueOf(AgeRangeGUID)};

        Cursor cursor = readDatabaseQuery(sQuery, args);
        if (null != cursor && cursor.moveToFirst()) {
            AgeMaximum = cursor.getInt(cursor.getColumnIndexOrThrow("AgeMaximum"));
        }

        closeDatabaseQuery(cursor);
        return AgeMaximum;
    }

    /**
     * Reads the lower bound of the same range. An unknown GUID gives 0, the same value as a real
     * minimum of 0.
     */
    public int getAgeMinimum(int AgeRangeGUID) {
        int ageMinimum = 0;
        String sQuery;
        sQuery = "SELECT AgeMinimum FROM AgeRange WHERE AgeRangeGUID = ? ";
        String[] args = {String.valueOf(AgeRangeGUID)};

        Cursor cursor = readDatabaseQuery(sQuery, args);
        if (null != cursor && cursor.moveToFirst()) {
            ageMinimum = cursor.getInt(cursor.getColumnIndexOrThrow("AgeMinimum"));
        }

        closeDatabaseQuery(cursor);
        return ageMinimum;
    }

    /**
     * Lists active policies from companies not in DisabledCompanyGUIDs that pass the
     * expired-policy filter held in a string resource. DisabledCompanyGUIDs is pasted into the SQL
     * text as a comma list such as disActiveCompany returns. CurrentDate is bound as the second
     * value, so it fills the first placeholder inside that resource's condition.
     */
    public ArrayList<PolicyInfo> getAllHealthpolicy(String DisabledCompanyGUIDs, String CurrentDate) {
        ArrayList<PolicyInfo> PolicyList = new ArrayList<>();
        String query = "SELECT * FROM PolicyType WHERE isActive = ? AND CompanyGUID NOT IN (" + DisabledCompanyGUIDs + ") AND" + context.getString(R.string.expired_policy_filter_condition);
        String[] args_1 = {
                String.valueOf(1),
                CurrentDate
        };

        String[] args = args_1;
        Cursor cursor = readDatabaseQuery(query, args);

        if (null != cursor) {
            if (cursor.moveToFirst()) {
                do {
                    PolicyList.add(getPolicyInfoFromCursor(cursor));
                } while (cursor.moveToNext());
            }
            closeDatabaseQuery(cursor);
        }
        return PolicyList;
    }

    /**
     * Lists the floater discount type GUIDs defined for a policy. Each one can be passed, together
     * with the policy GUID, to the four flag methods at the top of this class.
     */
    public ArrayList<Integer> getAvailableFloaterDiscountType(int PolicyTypeGUID) {
        ArrayList<Integer> value = new ArrayList<>();
        String query;
        query = "SELECT * FROM FloaterDiscountType "
                + "WHERE PolicyTypeGUID = ? ";
        String[] args = {String.valueOf(PolicyTypeGUID)};
        Cursor cursor = readDatabaseQuery(query, args);
        if (null != cursor && cursor.moveToFirst()) {
            do {
                value.add(cursor.getInt(cursor.getColumnIndexOrThrow("FloaterDiscountTypeGUID")));
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return value;
    }

    /**
     * Same filters as getAllHealthpolicy, narrowed to one category and one premium type.
     * PremiumType is bound as its number; getPolicyInfoFromCursor later shows 1 as "Individual"
     * and anything else as "Floater". currentdate is bound fourth and fills the placeholder inside
     * the appended resource condition.
     */
    public ArrayList<PolicyInfo> getCategoryPolicyList(int PolicyCategoryTypeID, String DisabledCompanyGUIDs, int PremiumType, String currentdate) {
        ArrayList<PolicyInfo> value = new ArrayList<>();
        String query = "SELECT * FROM PolicyType WHERE PolicyCategoryTypeID = ? "
                + "AND isActive = ? AND PremiumType = ? AND CompanyGUID NOT IN (" + DisabledCompanyGUIDs + ") "
                + "AND" + context.getString(R.string.expired_policy_filter_condition);

        String[] args = {
                String.valueOf(PolicyCategoryTypeID),
                String.valueOf(1),
                String.valueOf(PremiumType),
                currentdate
        };

        Cursor cursor = readDatabaseQuery(query, args);
        if (null != cursor && cursor.moveToFirst()) {
            do {
                value.add(getPolicyInfoFromCursor(cursor));
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return value;
    }

    /**
     * Returns the DisplayName of every active company, in table order. getCompanyGUID accepts
     * these names to find the matching GUID.
     */
    public ArrayList<String> getCompanies() {
        ArrayList<String> CompanyNames = new ArrayList<>();
        String query = "SELECT * FROM Company WHERE isActive = ?";
        String[] args = {String.valueOf(1)};
        Cursor cursor = readDatabaseQuery(query, args);
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                do {
                    CompanyNames.add(cursor.getString(cursor.getColumnIndexOrThrow("DisplayName")));
                } while (cursor.moveToNext());
            }
        }
        closeDatabaseQuery(cursor);
        return CompanyNames;
    }

    /**
     * Finds an active company by its DisplayName. Returns the first GUID that matches, or 0 when
     * the name is unknown or the company is inactive.
     */
    public int getCompanyGUID(String CompanyName) {
        int value = 0;
        String sQuery = "SELECT * FROM Company "
                + "WHERE DisplayName = ? AND isActive = ?";
        String[] args = {
                CompanyName,
                String.valueOf(1)
        };

        Cursor objCursor = readDatabaseQuery(sQuery, args);
        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                value = objCursor.getInt(objCursor.getColumnIndexOrThrow("CompanyGUID"));
            }
        }
        closeDatabaseQuery(objCursor);
        return value;
    }

    /**
     * Matches on the CompanyName column, not DisplayName as getCompanyGUID does, so callers must
     * pass that column's value. Returns "" when there is no active match.
     */
    public String getCompanyIconName(String CompanyName) {
        String value = "";
        String sQuery = "SELECT CompanyIconName FROM Company "
                + "WHERE CompanyName = ? AND isActive = ? ";
        String[] args = {
                CompanyName,
                String.valueOf(1)
        };

        Cursor objCursor = readDatabaseQuery(sQuery, args);
        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                value = objCursor.getString(objCursor.getColumnIndexOrThrow("CompanyIconName"));
            }
        }
        closeDatabaseQuery(objCursor);
        return value;
    }

    /**
     * Fills a CompanyInfo for an active company. If the GUID is unknown or inactive, the object
     * keeps its default fields.
     */
    public CompanyInfo getCompanyInfo(int CompanyGUID) {
        CompanyInfo objCompanyInfo = new CompanyInfo();
        String sQuery = "SELECT * FROM Company WHERE CompanyGUID = ? AND isActive = ? ";
        String[] args = {
                String.valueOf(CompanyGUID),
                String.valueOf(1)
        };

        Cursor objCursor = readDatabaseQuery(sQuery, args);
        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                // Each pass overwrites the same object, so with duplicate rows the last one wins.
                do {
                    objCompanyInfo.setCompanyGUID(objCursor.getInt(objCursor.getColumnIndexOrThrow("CompanyGUID")));
                    objCompanyInfo.setName(objCursor.getString(objCursor.getColumnIndexOrThrow("DisplayName")));
                    objCompanyInfo.setHealthAvailable(objCursor.getInt(objCursor.getColumnIndexOrThrow("IsHealthAvailable")) > 0);
                    objCompanyInfo.setMotorAvailable(objCursor.getInt(objCursor.getColumnIndexOrThrow("IsMotorAvailable")) > 0);
                    objCompanyInfo.setFireAvailable(objCursor.getInt(objCursor.getColumnIndexOrThrow("IsFireAvailable")) > 0);
                    objCompanyInfo.setPersonalAccidentAvailable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isPersonalAccidentAvailable")) > 0);
                } while (objCursor.moveToNext());
            }
        }
        closeDatabaseQuery(objCursor);
        return objCompanyInfo;
    }

    /**
     * Builds one CompanyInfo per active company, with the same fields as getCompanyInfo, in table
     * order.
     */
    public ArrayList<CompanyInfo> getCompanyInfoList() {
        ArrayList<CompanyInfo> value = new ArrayList<>();
        String sQuery = "SELECT * FROM Company WHERE isActive = ?";
        String[] args = {String.valueOf(1)};

        Cursor objCursor = readDatabaseQuery(sQuery, args);
        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                do {
                    CompanyInfo objCompanyInfo = new CompanyInfo();
                    objCompanyInfo.setCompanyGUID(objCursor.getInt(objCursor.getColumnIndexOrThrow("CompanyGUID")));
                    objCompanyInfo.setName(objCursor.getString(objCursor.getColumnIndexOrThrow("DisplayName")));
                    objCompanyInfo.setHealthAvailable(objCursor.getInt(objCursor.getColumnIndexOrThrow("IsHealthAvailable")) > 0);
                    objCompanyInfo.setMotorAvailable(objCursor.getInt(objCursor.getColumnIndexOrThrow("IsMotorAvailable")) > 0);
                    objCompanyInfo.setFireAvailable(objCursor.getInt(objCursor.getColumnIndexOrThrow("IsFireAvailable")) > 0);
                    objCompanyInfo.setPersonalAccidentAvailable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isPersonalAccidentAvailable")) > 0);
                    value.add(objCompanyInfo);
                } while (objCursor.moveToNext());
            }
        }
        closeDatabaseQuery(objCursor);
        return value;
    }

    /**
     * Maps company GUID to display name for active companies. It is a LinkedHashMap, so iteration
     * follows insertion order even though the declared type is HashMap.
     */
    public HashMap<Integer, String> getCompanyList() {
        String sQuery = "SELECT * FROM Company WHERE isActive = ?";
        HashMap<Integer, String> companyList = new LinkedHashMap<>();
        String[] args = {String.valueOf(1)};
        // The two fixed entries go in first under keys 100 and 200, the same keys that
        // checkedIsCompanyActive always treats as active.
        companyList.put(100, "Arogya Sanjeevani Policy");
        companyList.put(200, "Covid Standard Health Policy");
        Cursor objCursor = readDatabaseQuery(sQuery, args);
        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                do {
                    // If a table row uses key 100 or 200, put replaces the value but keeps the
                    // key's first position, because re-inserting into a LinkedHashMap does not
                    // reorder it.
                    companyList.put(objCursor.getInt(objCursor.getColumnIndexOrThrow("CompanyGUID")), objCursor.getString(objCursor.getColumnIndexOrThrow("DisplayName")));
                } while (objCursor.moveToNext());
            }
        }
        closeDatabaseQuery(objCursor);
        return companyList;
    }

    /**
     * Lists the other active, unexpired policies in the same category, sorted by
     * SortPositionNumber. ExpiredDate is compared with CurrentDate through ">", so CurrentDate
     * must use the same text format as the stored dates; NULL or empty ExpiredDate means the
     * policy never expires.
     */
    public ArrayList<PolicyInfo> getComparablePolicyList(int PolicyTypeGUID, int PolicyCategoryTypeID, String CurrentDate) {
        ArrayList<PolicyInfo> value = new ArrayList<>();
        String sQuery = "SELECT * FROM PolicyType "
                + "WHERE PolicyCategoryTypeID = ? and PolicyTypeGUID != ? and isActive = ? AND (ExpiredDate is NULL OR ExpiredDate is '' OR ExpiredDate > ?) ORDER BY SortPositionNumber ASC";

        String[] args = {
                String.valueOf(PolicyCategoryTypeID),
                String.valueOf(PolicyTypeGUID),
                String.valueOf(1),
                CurrentDate
        };
        Cursor objCursor = readDatabaseQuery(sQuery, args);
        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                do {
                    value.add(getPolicyInfoFromCursor(objCursor));
                } while (objCursor.moveToNext());
            }
        }
        closeDatabaseQuery(objCursor);
        return value;
    }

    /**
     * Returns the age-restriction text for a relationship whose age band contains Age. A NULL
     * minimum counts as 0 and a NULL maximum as 100. CAST turns the text Age into a number, so
     * "45" is compared as 45 rather than as text. For example, Age "45" matches Min NULL and Max
     * 60. Returns "" when no band fits.
     */
    public String getConstraintInfo(String Age, String RelationshipType, int PolicyTypeGUID) {
        String AgeRestrictionDescription = "";
        String sQuery = "SELECT AgeRestrictionDescription FROM PremiumConstraintForRelationship WHERE PolicyTypeGUID = ? and Relationship = ? and ifnull(AgeRestrictionMinimum,0) <= CAST(? AS NUMERIC) and ifnull(AgeRestrictionMaximum,100) >= CAST(? AS NUMERIC) ";

        String[] args = {
                String.valueOf(PolicyTypeGUID),
                RelationshipType,
                Age,
                Age
        };

        Cursor objCursor = readDatabaseQuery(sQuery, args);
        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                AgeRestrictionDescription = objCursor.getString(objCursor.getColumnIndexOrThrow("AgeRestrictionDescription"));
            }
        }
        closeDatabaseQuery(objCursor);
        return AgeRestrictionDescription;
    }

    /**
     * Reads an add-on subtype's PremiumCalculationType as text. Returns "" for an unknown GUID.
     */
    public String getCoverCalculationType(int AdditionalBenefitSubTypeGUID) {

        String PremiumCalculationType = "";
        String sQuery = "SELECT * FROM AdditionableBenefitSubTypes WHERE AdditionableBenefitSubTypeGUID = ?";
        String[] args = {
                String.valueOf(AdditionalBenefitSubTypeGUID)
        };
        Cursor objCursor = readDatabaseQuery(sQuery, args);
        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                PremiumCalculationType = objCursor.getString(objCursor.getColumnIndexOrThrow("PremiumCalculationType"));
            }
        }
        closeDatabaseQuery(objCursor);
        return PremiumCalculationType;
    }

    /**
     * Loads every active add-on benefit of a policy, ordered by the sorting column. Each flag
     * column is read with the "> 0" rule; AvailedAsAFloater and AdditionalBenefitBasedOnThreshold
     * feed setters whose names differ from those columns.
     */
    public ArrayList<AdditionalBenefitInfo> getCoverDetails(int PolicyTypeGUID) {
        ArrayList<AdditionalBenefitInfo> value = new ArrayList<>();
        String sQuery = "SELECT * FROM AdditionalBenefitType WHERE PolicyTypeGUID = ? AND isActive = ? ORDER BY sorting ASC";
        String[] args = {
                String.valueOf(PolicyTypeGUID),
                String.valueOf(1)
        };
        Cursor objCursor = readDatabaseQuery(sQuery, args);

        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                do {
                    AdditionalBenefitInfo objAdditionalBenefitInfo = new AdditionalBenefitInfo();
                    objAdditionalBenefitInfo.setAdditionalBenefitTypeGUID(objCursor.getInt(objCursor.getColumnIndexOrThrow("AdditionalBenefitTypeGUID")));
                    objAdditionalBenefitInfo.setPolicyTypeGUID(objCursor.getInt(objCursor.getColumnIndexOrThrow("PolicyTypeGUID")));
                    objAdditionalBenefitInfo.setBenefitType(objCursor.getString(objCursor.getColumnIndexOrThrow("BenefitType")));
                    objAdditionalBenefitInfo.setDescription(objCursor.getString(objCursor.getColumnIndexOrThrow("Description")));
                    objAdditionalBenefitInfo.setAdditionable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isAdditionable")) > 0);
                    objAdditionalBenefitInfo.setIsApplicableForCover(objCursor.getInt(objCursor.getColumnIndexOrThrow("isApplicableForCovers")) > 0);
                    objAdditionalBenefitInfo.setAvailedAsFloater(objCursor.getInt(objCursor.getColumnIndexOrThrow("AvailedAsAFloater")) > 0);
                    objAdditionalBenefitInfo.setAddedDeductibleAmount(objCursor.getInt(objCursor.getColumnIndexOrThrow("isAddedDeductibleAmount")) > 0);
                    objAdditionalBenefitInfo.setAdditionalBenefitSubTypeAvailable(objCursor.getInt(objCursor.getColumnIndexOrThrow("AdditionableBenefitSubTypeAvailable")) > 0);
                    objAdditionalBenefitInfo.setCoverView(objCursor.getString(objCursor.getColumnIndexOrThrow("View")));
                    objAdditionalBenefitInfo.setSumInsuredType(objCursor.getString(objCursor.getColumnIndexOrThrow("SumInsuredType")));
                    objAdditionalBenefitInfo.setConstraints(objCursor.getString(objCursor.getColumnIndexOrThrow("Constraints")));
                    objAdditionalBenefitInfo.setIsZoneApplicable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isBasedOnZone")) > 0);
                    objAdditionalBenefitInfo.setisAgeVariantForCover(objCursor.getInt(objCursor.getColumnIndexOrThrow("isAgeVariantForCover")) > 0);
                    objAdditionalBenefitInfo.setIndividualDiscountApplicable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isIndividualDiscountApplicable")) > 0);
                    objAdditionalBenefitInfo.setDependentAvailable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isDependentAvailable")) > 0);
                    objAdditionalBenefitInfo.setSorting(objCursor.getInt(objCursor.getColumnIndexOrThrow("sorting")));
                    objAdditionalBenefitInfo.setCoverApplicableForYearlyBasis(objCursor.getInt(objCursor.getColumnIndexOrThrow("isCoverApplicableForYearlyBasis")) > 0);
                    objAdditionalBenefitInfo.setBasedOnElderAge(objCursor.getInt(objCursor.getColumnIndexOrThrow("isBasedOnElderAge")) > 0);
                    objAdditionalBenefitInfo.setSubViewBasedOnSumInsured(objCursor.getInt(objCursor.getColumnIndexOrThrow("isSubViewBasedOnSumInsured")) > 0);
                    objAdditionalBenefitInfo.setAgeApplicable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isAgeApplicable")) > 0);
                    objAdditionalBenefitInfo.setSubViewBasedOnPolicyPlan(objCursor.getInt(objCursor.getColumnIndexOrThrow("isSubViewBasedOnPolicyPlan")) > 0);
                    objAdditionalBenefitInfo.setNonApplicableViewGoneApplied(objCursor.getInt(objCursor.getColumnIndexOrThrow("isNonApplicableViewGoneAppliedForCover")) > 0);
                    objAdditionalBenefitInfo.setFloaterDiscountApplicable(objCursor.getInt(objCursor.getColumnIndexOrThrow("IsFloaterDiscountApplicable")) > 0);
                    objAdditionalBenefitInfo.setRelationshipCountApplicable(objCursor.getInt(objCursor.getColumnIndexOrThrow("IsRelationshipCountApplicable")) > 0);
                    objAdditionalBenefitInfo.setLongTermYearlyBasisDiscountApplicable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isLongTermYearlyBasisDiscountApplicable")) > 0);
                    objAdditionalBenefitInfo.setAddOnSubTypesBasedOnSumInsured(objCursor.getInt(objCursor.getColumnIndexOrThrow("isAddOnSubTypesBasedOnSumInsured")) > 0);
                    objAdditionalBenefitInfo.setAddonBasedOnThreshold(objCursor.getInt(objCursor.getColumnIndexOrThrow("AdditionalBenefitBasedOnThreshold")) > 0);
                    value.add(objAdditionalBenefitInfo);
                } while (objCursor.moveToNext());
            }
        }
        closeDatabaseQuery(objCursor);
        return value;
    }

    /**
     * Loads one benefit by GUID without the isActive filter that getCoverDetails applies. It also
     * leaves isApplicableForCovers, AvailedAsAFloater and isAddedDeductibleAmount at their
     * defaults, since those three columns are not read here.
     */
    public AdditionalBenefitInfo getCoverDetailsIndividual(Integer AdditionalBenefitTypeGUID) {
        AdditionalBenefitInfo objAdditionalBenefitInfo = new AdditionalBenefitInfo();
        String sQuery = "SELECT * FROM AdditionalBenefitType WHERE AdditionalBenefitTypeGUID = ? ";
        String[] args = {String.valueOf(AdditionalBenefitTypeGUID)};
        Cursor objCursor = readDatabaseQuery(sQuery, args);

        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                do {
                    objAdditionalBenefitInfo.setAdditionalBenefitTypeGUID(objCursor.getInt(objCursor.getColumnIndexOrThrow("AdditionalBenefitTypeGUID")));
                    objAdditionalBenefitInfo.setPolicyTypeGUID(objCursor.getInt(objCursor.getColumnIndexOrThrow("PolicyTypeGUID")));
                    objAdditionalBenefitInfo.setBenefitType(objCursor.getString(objCursor.getColumnIndexOrThrow("BenefitType")));
                    objAdditionalBenefitInfo.setDescription(objCursor.getString(objCursor.getColumnIndexOrThrow("Description")));
                    objAdditionalBenefitInfo.setAdditionalBenefitSubTypeAvailable(objCursor.getInt(objCursor.getColumnIndexOrThrow("AdditionableBenefitSubTypeAvailable")) > 0);
                    objAdditionalBenefitInfo.setAdditionable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isAdditionable")) > 0);
                    objAdditionalBenefitInfo.setSumInsuredType(objCursor.getString(objCursor.getColumnIndexOrThrow("SumInsuredType")));
                    objAdditionalBenefitInfo.setConstraints(objCursor.getString(objCursor.getColumnIndexOrThrow("Constraints")));
                    objAdditionalBenefitInfo.setCoverView(objCursor.getString(objCursor.getColumnIndexOrThrow("View")));
                    objAdditionalBenefitInfo.setIsZoneApplicable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isBasedOnZone")) > 0);
                    objAdditionalBenefitInfo.setisAgeVariantForCover(objCursor.getInt(objCursor.getColumnIndexOrThrow("isAgeVariantForCover")) > 0);
                    objAdditionalBenefitInfo.setIndividualDiscountApplicable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isIndividualDiscountApplicable")) > 0);
                    objAdditionalBenefitInfo.setDependentAvailable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isDependentAvailable")) > 0);
                    objAdditionalBenefitInfo.setSorting(objCursor.getInt(objCursor.getColumnIndexOrThrow("sorting")));
                    objAdditionalBenefitInfo.setCoverApplicableForYearlyBasis(objCursor.getInt(objCursor.getColumnIndexOrThrow("isCoverApplicableForYearlyBasis")) > 0);
                    objAdditionalBenefitInfo.setBasedOnElderAge(objCursor.getInt(objCursor.getColumnIndexOrThrow("isBasedOnElderAge")) > 0);
                    objAdditionalBenefitInfo.setSubViewBasedOnSumInsured(objCursor.getInt(objCursor.getColumnIndexOrThrow("isSubViewBasedOnSumInsured")) > 0);
                    objAdditionalBenefitInfo.setAgeApplicable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isAgeApplicable")) > 0);
                    objAdditionalBenefitInfo.setSubViewBasedOnPolicyPlan(objCursor.getInt(objCursor.getColumnIndexOrThrow("isSubViewBasedOnPolicyPlan")) > 0);
                    objAdditionalBenefitInfo.setNonApplicableViewGoneApplied(objCursor.getInt(objCursor.getColumnIndexOrThrow("isNonApplicableViewGoneAppliedForCover")) > 0);
                    objAdditionalBenefitInfo.setFloaterDiscountApplicable(objCursor.getInt(objCursor.getColumnIndexOrThrow("IsFloaterDiscountApplicable")) > 0);
                    objAdditionalBenefitInfo.setRelationshipCountApplicable(objCursor.getInt(objCursor.getColumnIndexOrThrow("IsRelationshipCountApplicable")) > 0);
                    objAdditionalBenefitInfo.setLongTermYearlyBasisDiscountApplicable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isLongTermYearlyBasisDiscountApplicable")) > 0);
                    objAdditionalBenefitInfo.setAddOnSubTypesBasedOnSumInsured(objCursor.getInt(objCursor.getColumnIndexOrThrow("isAddOnSubTypesBasedOnSumInsured")) > 0);
                    objAdditionalBenefitInfo.setAddonBasedOnThreshold(objCursor.getInt(objCursor.getColumnIndexOrThrow("AdditionalBenefitBasedOnThreshold")) > 0);

                } while (objCursor.moveToNext());
            }
        }
        closeDatabaseQuery(objCursor);
        return objAdditionalBenefitInfo;
    }

    /**
     * Lists the distinct subtype GUIDs of one add-on benefit for a policy, in the order the query
     * returns them.
     */
    public ArrayList<Integer> getCoverSubTypes(int PolicyTypeGUID, int AdditionalBenefitTypeGUID) {
        ArrayList<Integer> value = new ArrayList<>();
        String sQuery = "SELECT DISTINCT AdditionableBenefitSubTypeGUID FROM AdditionableBenefitSubTypes WHERE PolicyTypeGUID = ? AND AdditionalBenefitTypeGUID = ?";
        String[] args = {
                String.valueOf(PolicyTypeGUID),
                String.valueOf(AdditionalBenefitTypeGUID)
        };
        Cursor objCursor = readDatabaseQuery(sQuery, args);
        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                do {
                    value.add(objCursor.getInt(objCursor.getColumnIndexOrThrow("AdditionableBenefitSubTypeGUID")));
                } while (objCursor.moveToNext());
            }
        }
        closeDatabaseQuery(objCursor);
        return value;
    }

    /**
     * Reads the policy's DefaultPolicySubtypeID, or 0 for an unknown policy.
     * getDefaultPolicySubtypeName turns the result into its name.
     */
    public int getDefaultPolicySubtypeID(int PolicyTypeGUID) {
        int value = 0;
        String sQuery = "SELECT DefaultPolicySubtypeID FROM PolicyType "
                + "WHERE PolicyTypeGUID = ? ";

        String[] args = {String.valueOf(PolicyTypeGUID)};

        Cursor objCursor = readDatabaseQuery(sQuery, args);
        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                value = objCursor.getInt(objCursor.getColumnIndexOrThrow("DefaultPolicySubtypeID"));
            }
        }
        closeDatabaseQuery(objCursor);
        return value;
    }

    /**
     * Looks up by subtype ID alone with no policy filter, so it names any subtype, not only a
     * default one. Returns "" when the ID is unknown, including 0.
     */
    public String getDefaultPolicySubtypeName(int PolicySubtypeID) {
        String value = "";
        String sQuery = "SELECT PolicySubTypeName FROM PolicySubTypes "
                + "WHERE PolicySubtypeID = ? ";

        String[] args = {String.valueOf(PolicySubtypeID)};

        Cursor objCursor = readDatabaseQuery(sQuery, args);
        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                value = objCursor.getString(objCursor.getColumnIndexOrThrow("PolicySubTypeName"));
            }
        }
        closeDatabaseQuery(objCursor);
        return value;
    }

    /**
     * Lists the dependent descriptions configured for one add-on benefit. Each can be passed to
     * getDependentRate to get its cover rate.
     */
    public ArrayList<String> getDependentBasedOnAdditionalBenefitCalculationArray(int PolicyTypeGUID, int AdditionalBenefitTypeGUID) {
        ArrayList<String> Dependents = new ArrayList<>();
        String sQuery = "SELECT DependentDescription FROM isDependentBasedOnAdditionalBenefitCalculation WHERE "
                + "PolicyTypeGUID = ? AND AdditionalBenefitTypeGUID = ? ";
        String[] args = {
                String.valueOf(PolicyTypeGUID),
                String.valueOf(AdditionalBenefitTypeGUID)
        };
        Cursor objCursor = readDatabaseQuery(sQuery, args);
        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                do {
                    Dependents.add(objCursor.getString(objCursor.getColumnIndexOrThrow("DependentDescription")));
                } while (objCursor.moveToNext());
            }
        }
        closeDatabaseQuery(objCursor);
        return Dependents;
    }

    /**
     * Only the benefit GUID is read from objAdditionalBenefitInfo, so the object must be non-null.
     * Returns the first matching rate, or 0 when none is configured.
     */
    public int getDependentRate(int PolicyTypeGUID, AdditionalBenefitInfo objAdditionalBenefitInfo, String Dependent) {
        int value = 0;
        String sQuery = "SELECT dependentCoverRate FROM isDependentBasedOnAdditionalBenefitCalculation WHERE "
                + "PolicyTypeGUID = ? AND DependentDescription = ? AND AdditionalBenefitTypeGUID = ? ";
        String[] args = {
                String.valueOf(PolicyTypeGUID),
                Dependent,
                String.valueOf(objAdditionalBenefitInfo.getAdditionalBenefitTypeGUID())
        };
        Cursor objCursor = readDatabaseQuery(sQuery, args);
        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                value = objCursor.getInt(objCursor.getColumnIndexOrThrow("dependentCoverRate"));
            }
        }
        closeDatabaseQuery(objCursor);
        return value;
    }

    /**
     * Finds the floater discount for a group. A probe reads IsDiscountAvailableForPolicySubtypeID
     * from the first row whose MinMember..MaxMember band contains MemberCount for this period.
     * That flag decides whether the main query also filters by subtype. For example, MemberCount 3
     * falls in a band of 2 to 4. The returned object keeps its defaults when nothing matches.
     */
    public DiscountInfo getDiscountPercentage(int PolicyTypeGUID, int FloaterDiscountTypeGUID, int MemberCount, int PolicyPeriod, int PolicySubtypeID, int Age, String SumInsured, int Adults, int Children, int Parents) {
        DiscountInfo objDiscountInfo = new DiscountInfo();
        String sQuery = "SELECT IsDiscountAvailableForPolicySubtypeID FROM FloaterDiscount "
                + "WHERE PolicyTypeGUID = ? AND FloaterDiscountTypeGUID = ? AND MinMember <= ? AND MaxMember >= ? AND PolicyPeriod = ? ";
        String[] args = {
                String.valueOf(PolicyTypeGUID),
                String.valueOf(FloaterDiscountTypeGUID),
                String.valueOf(MemberCount),
                String.valueOf(MemberCount),
                String.valueOf(PolicyPeriod)
        };
        Cursor objCursor = readDatabaseQuery(sQuery, args);

        int IsDiscountAvailableForPolicySubTypeID = 0;
        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                IsDiscountAvailableForPolicySubTypeID = objCursor.getInt(objCursor.getColumnIndexOrThrow("IsDiscountAvailableForPolicySubtypeID"));
            }
        }

        // Flag 0, or no probe row at all: the discount is the same for every subtype, so the query
        // ignores PolicySubtypeID and matches on age, sum insured and the adult/child/parent
        // counts.
        if (IsDiscountAvailableForPolicySubTypeID == 0) {
            sQuery = "SELECT * FROM FloaterDiscount WHERE PolicyTypeGUID = ? AND FloaterDiscountTypeGUID = ? AND "
                    + "MinMember <= ? AND MaxMember >= ? AND  FromAge <= ?  AND ToAge >= ? AND PolicyPeriod = ? AND SumInsured = ? AND NumberOfAdults = ? AND NumberOfChildren = ?" +
                    " AND NumbersOfParents = ?";
            String[] args1 = {String.valueOf(PolicyTypeGUID),
                    String.valueOf(FloaterDiscountTypeGUID),
                    String.valueOf(MemberCount),
                    String.valueOf(MemberCount),
                    String.valueOf(Age),
                    String.valueOf(Age),
                    String.valueOf(PolicyPeriod),
                    String.valueOf(SumInsured),
                    String.valueOf(Adults),
                    String.valueOf(Children),
                    String.valueOf(Parents)
            };
            args = args1;
        } else {
            // A non-zero flag requires both the caller's subtype and the same flag value on the
            // row. A row for the right subtype but a different flag value is skipped.
            sQuery = "SELECT * FROM FloaterDiscount WHERE PolicyTypeGUID = ? AND FloaterDiscountTypeGUID = ? AND "
                    + "MinMember <= ? AND MaxMember >= ? AND FromAge <= ?  AND ToAge >= ? AND PolicyPeriod = ? AND SumInsured = ? " +
                    "AND PolicySubtypeID = ? AND IsDiscountAvailableForPolicySubtypeID = ? AND NumberOfAdults = ? AND NumberOfChildren = ? AND NumbersOfParents = ?";
            String[] args1 = {String.valueOf(PolicyTypeGUID),
                    String.valueOf(FloaterDiscountTypeGUID),
                    String.valueOf(MemberCount),
                    String.valueOf(MemberCount),
                    String.valueOf(Age),
                    String.valueOf(Age),
                    String.valueOf(PolicyPeriod),
                    String.valueOf(SumInsured),
                    String.valueOf(PolicySubtypeID),
                    String.valueOf(IsDiscountAvailableForPolicySubTypeID),
                    String.valueOf(Adults),
                    String.valueOf(Children),
                    String.valueOf(Parents)
            };
            args = args1;
        }

        // Only the first matching row's percentage, cover flag, period text and description are
        // copied.
        Cursor objCursor1 = readDatabaseQuery(sQuery, args);
        if (null != objCursor1) {
            if (objCursor1.moveToFirst()) {
                objDiscountInfo.setDiscountPercentage(objCursor1.getFloat(objCursor1.getColumnIndexOrThrow("DiscountPercentage")));
                objDiscountInfo.setApplicableForCovers(objCursor1.getInt(objCursor1.getColumnIndexOrThrow("isApplicableForCovers")) > 0);
                objDiscountInfo.setPolicyPeriod(objCursor1.getString(objCursor1.getColumnIndexOrThrow("PolicyPeriod")));
                objDiscountInfo.setDiscountDescription(objCursor1.getString(objCursor1.getColumnIndexOrThrow("DiscountDescription")));
            }
        }
        closeDatabaseQuery(objCursor1);
        return objDiscountInfo;
    }

    /**
     * Finds an individual discount by relationship and age. A probe reads PropertyDenotation from
     * the first row for this relationship. When that value is positive, the main query also
     * requires PropertyDenotation to equal PolicySubTypeName. insurerAge is bound as text for both
     * age bounds.
     */
    public DiscountInfo getDiscountPremiumForRelationship(String insurerAge, String reltionship, int PolicyTypeGUID, String PolicySubTypeName) {
        DiscountInfo objDiscountInfo = new DiscountInfo();
        boolean isPropertyDenotationAvailable = false;
        String sQuery = "SELECT PropertyDenotation FROM IndividualDiscountForRelationship WHERE PolicyTypeGUID = ? and Relationship = ? ";
        String[] args = {String.valueOf(PolicyTypeGUID),
                reltionship
        };
        Cursor objCursor = readDatabaseQuery(sQuery, args);
        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                isPropertyDenotationAvailable = objCursor.getInt(objCursor.getColumnIndexOrThrow("PropertyDenotation")) > 0;
            }
        }

        // If the probe finds no row, isPropertyDenotationAvailable stays false and the plain
        // relationship and age query runs.
        if (isPropertyDenotationAvailable) {
            sQuery = "SELECT * FROM IndividualDiscountForRelationship WHERE PolicyTypeGUID = ? and PropertyDenotation = ? and Relationship = ? and AgeRestrictionMinimum <= ? and AgeRestrictionMaximum >= ? ";
            String[] args1 = {String.valueOf(PolicyTypeGUID),
                    PolicySubTypeName,
                    reltionship,
                    insurerAge,
                    insurerAge
            };
            args = args1;
        } else {
            sQuery = "SELECT * FROM IndividualDiscountForRelationship WHERE PolicyTypeGUID = ? and Relationship = ? and AgeRestrictionMinimum <= ? and AgeRestrictionMaximum >= ? ";
            String[] args1 = {String.valueOf(PolicyTypeGUID),
                    reltionship, insurerAge,
                    insurerAge
            };
            args = args1;
        }

        // The percentage comes from the DiscountPremium column; the returned object keeps its
        // defaults when nothing matches.
        Cursor first = readDatabaseQuery(sQuery, args);
        if (null != first) {
            if (first.moveToFirst()) {
                objDiscountInfo.setDiscountPercentage(first.getFloat(first.getColumnIndexOrThrow("DiscountPremium")));
                objDiscountInfo.setDiscountDescription(first.getString(first.getColumnIndexOrThrow("DiscountDescription")));
            }
        }
        closeDatabaseQuery(first);
        return objDiscountInfo;
    }

    /**
     * Reads the four discount-kind switches for a policy from the first DiscountType row. All four
     * stay at their defaults when the policy has no row.
     */
    public DiscountTypeInfo getDiscountTypeDetails(int PolicyTypeGUID) {
        DiscountTypeInfo objDiscountTypeInfo = new DiscountTypeInfo();
        String sQuery = "SELECT * FROM DiscountType WHERE PolicyTypeGUID = ? ";
        String[] args = {String.valueOf(PolicyTypeGUID)};
        Cursor objCursor = readDatabaseQuery(sQuery, args);
        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                objDiscountTypeInfo.setFloaterDiscountApplicable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isFloaterDiscountApplicable")) > 0);
                objDiscountTypeInfo.setUserDecidableDiscountApplicable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isUserDecidableDiscountApplicable")) > 0);
                objDiscountTypeInfo.setUserDecidableDiscountApplicableForAddOnCovers(objCursor.getInt(objCursor.getColumnIndexOrThrow("isUserDecidableDiscountApplicableForAddOnCovers")) > 0);
                objDiscountTypeInfo.setIndividualDiscountApplicable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isIndividualDiscountApplicable")) > 0);
            }
        }

        closeDatabaseQuery(objCursor);
        return objDiscountTypeInfo;
    }

    /**
     * Maps a floater discount description to its type GUID. The loop keeps the last match, and the
     * result is 0 when the description is unknown.
     */
    public int getFloaterDiscountID(int PolicyTypeGUID, String DiscountDescription) {
        int value = 0;
        String sQuery = "SELECT FloaterDiscountTypeGUID FROM FloaterDiscountType "
                + "WHERE policyTypeGUID = ? AND Description = ? ";
        String[] args = {
                String.valueOf(PolicyTypeGUID),
                DiscountDescription
        };
        Cursor cursor = readDatabaseQuery(sQuery, args);

        if (null != cursor) {
            if (cursor.moveToFirst()) {
                do {
                    value = cursor.getInt(cursor.getColumnIndexOrThrow("FloaterDiscountTypeGUID"));
                } while (cursor.moveToNext());
            }
        }
        closeDatabaseQuery(cursor);
        return value;
    }

    /**
     * Finds the individual discount percentage for one insured person in three queries. The first
     * reads whether discounts vary by policy subtype. The second finds the rows for this age,
     * primary flag and member position. If those rows name a relationship, the third narrows them
     * to the person's relationship. Returns 0f when nothing matches.
     */
    public float getIndividualDiscountPercentage(int PolicyTypeGUID, InsuredPersonInfo insuredPersonInfo, int PolicySubtypeID) {
        float Discount = 0f;
        boolean isPrimaryMember = insuredPersonInfo.isPrimaryMember();
        // isPrimarymember is stored as 1 or 0, so the boolean is bound as "1" or "0".
        int isPrimaryMemberTemp = isPrimaryMember ? 1 : 0;

        String query = "SELECT IsDiscountAvailableForPolicySubtypeID FROM IndividualDiscount WHERE PolicyTypeGUID = ? ";
        String[] args = {String.valueOf(PolicyTypeGUID)};
        boolean isAvailable;

        // The try-with-resources block closes the probe cursor as soon as the flag is read. A
        // missing row, or a flag of 0, gives isAvailable false.
        try (Cursor getAvailableStatusCursor = readDatabaseQuery(query, args)) {
            isAvailable = getAvailableStatusCursor != null
                    && getAvailableStatusCursor.moveToFirst()
                    && getAvailableStatusCursor.getInt(getAvailableStatusCursor.getColumnIndexOrThrow("IsDiscountAvailableForPolicySubtypeID")) > 0;
        }

        // When discounts do not vary by subtype, PolicySubtypeID is bound as 0, so rows shared by
        // all subtypes must store 0 in that column.
        query = "SELECT * FROM IndividualDiscount WHERE PolicyTypeGUID = ?  AND  AgeRangeFrom <= ?  AND AgeRangeTo >= ? AND isPrimarymember = ? " +
                "AND MemberPosition = ? AND PolicySubtypeID = ?";
        String[] args_1 = {
                String.valueOf(PolicyTypeGUID),
                insuredPersonInfo.getInsurerAge(),
                insuredPersonInfo.getInsurerAge(),
                String.valueOf(isPrimaryMemberTemp),
                String.valueOf(insuredPersonInfo.getMemberPosition()),
                (isAvailable) ? String.valueOf(PolicySubtypeID) : String.valueOf(0)
        };
        args = args_1;
        String RelationshipType = "";
        Cursor cursor = readDatabaseQuery(query, args);
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                do {
                    // Only the last row's RelationshipType survives the loop. A non-empty value
                    // there is the signal that the rows differ by relationship.
                    RelationshipType = cursor.getString(cursor.getColumnIndexOrThrow("RelationshipType"));
                } while (cursor.moveToNext());
            }
        }
        // When no row names a relationship, query and args still hold the second query, and it
        // runs again below unchanged.
        if (!RelationshipType.equalsIgnoreCase("")) {
            query = "SELECT * FROM IndividualDiscount WHERE PolicyTypeGUID = ?  AND  AgeRangeFrom <= ?  AND AgeRangeTo >= ? AND isPrimarymember = ? " +
                    "AND MemberPosition = ? AND RelationshipType = ? AND PolicySubtypeID = ?";

            String[] args_2 = {
                    String.valueOf(PolicyTypeGUID),
                    insuredPersonInfo.getInsurerAge(),
                    insuredPersonInfo.getInsurerAge(),
                    String.valueOf(isPrimaryMemberTemp),
                    String.valueOf(insuredPersonInfo.getMemberPosition()),
                    insuredPersonInfo.getReltionShip(),
                    (isAvailable) ? String.valueOf(PolicySubtypeID) : String.valueOf(0)
            };
            args = args_2;
        }

        // The final query is either the age/position query or its relationship-narrowed form,
        // chosen above.
        Cursor cursor1 = readDatabaseQuery(query, args);
        if (null != cursor1) {
            if (cursor1.moveToFirst()) {
                do {
                    // The loop keeps the last row's percentage, so with several matches the last
                    // one wins.
                    Discount = cursor1.getFloat(cursor1.getColumnIndexOrThrow("DIscountPercentage"));
                } while (cursor1.moveToNext());
            }
        }

        closeDatabaseQuery(cursor1);
        return Discount;
    }

    /**
     * Maps a relationship tag to the AgeRangeGUID that getAgeMinimum and getAgeMaximum read.
     * Returns 0 when the tag has no row for this policy.
     */
    public int getInsurerAgeRangeGUID(int PolicyTypeGUID, String InsuredAgeTag) {
        int AgeRangeGUID = 0;
        String sQuery = "SELECT AgeRangeGUID FROM InsurerAge WHERE PolicyTypeGUID = ? AND Relationship = ? ";
        String[] args = {
                String.valueOf(PolicyTypeGUID),
                InsuredAgeTag
        };

        Cursor objCursor = readDatabaseQuery(sQuery, args);
        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                AgeRangeGUID = objCursor.getInt(objCursor.getColumnIndexOrThrow("AgeRangeGUID"));
            }
        }

        closeDatabaseQuery(objCursor);
        return AgeRangeGUID;
    }

    /**
     * Fills loading details for a policy and subtype from the first LoadingPremiumRates row.
     * AdditionalPremiumRate and DiscountPercentage pass through getInt, and SQLite turns a REAL
     * into an integer by dropping the fraction.
     */
    public LoadingTypeInfo getLoadingTypeDetailedInfo(int PolicyTypeGUID, int PolicySubtypeID) {
        LoadingTypeInfo objLoadingTypeInfo = new LoadingTypeInfo();
        String sQuery = "SELECT * FROM LoadingPremiumRates WHERE PolicyTypeGUID = ? AND PolicySubtypeID = ? ";
        String[] args = {
                String.valueOf(PolicyTypeGUID),
                String.valueOf(PolicySubtypeID)
        };
        Cursor objCursor = readDatabaseQuery(sQuery, args);

        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                objLoadingTypeInfo.setLoadingPremiumRatesGUID(objCursor.getInt(objCursor.getColumnIndexOrThrow("LoadingPremiumRatesGUID")));
                objLoadingTypeInfo.setPolicyTypeGUID(objCursor.getInt(objCursor.getColumnIndexOrThrow("PolicyTypeGUID")));
                objLoadingTypeInfo.setPolicySubtypeID(objCursor.getInt(objCursor.getColumnIndexOrThrow("PolicySubtypeID")));
                objLoadingTypeInfo.setLoadingName(objCursor.getString(objCursor.getColumnIndexOrThrow("LoadingName")));
                objLoadingTypeInfo.setAgeRestrictionMinimum(objCursor.getInt(objCursor.getColumnIndexOrThrow("AgeRestrictionMinimum")));
                objLoadingTypeInfo.setAgeRestrictionMaximum(objCursor.getInt(objCursor.getColumnIndexOrThrow("AgeRestrictionMaximum")));
                objLoadingTypeInfo.setLoadingName(objCursor.getString(objCursor.getColumnIndexOrThrow("LoadingName")));
                objLoadingTypeInfo.setDescription(objCursor.getString(objCursor.getColumnIndexOrThrow("Description")));
                objLoadingTypeInfo.setViewType(objCursor.getString(objCursor.getColumnIndexOrThrow("View")));
                objLoadingTypeInfo.setAdditionalPremiumRate(objCursor.getInt(objCursor.getColumnIndexOrThrow("AdditionalPremiumRate")));
                objLoadingTypeInfo.setDiscountPercentage(objCursor.getInt(objCursor.getColumnIndexOrThrow("DiscountPercentage")));
            }
        }
        closeDatabaseQuery(objCursor);
        return objLoadingTypeInfo;
    }

    /**
     * Reads only the policy-level loading switches: whether loading is availed as a floater and
     * whether it has subtypes. getLoadingTypeDetailedInfo supplies the per-subtype rates.
     */
    public LoadingTypeInfo getLoadingTypeInfo(int PolicyTypeGUID) {
        LoadingTypeInfo objLoadingTypeInfo = new LoadingTypeInfo();
        String sQuery = "SELECT * FROM LoadingType WHERE PolicyTypeGUID = ? ";
        String[] args = {String.valueOf(PolicyTypeGUID)};
        Cursor objCursor = readDatabaseQuery(sQuery, args);
        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                objLoadingTypeInfo.setPolicyTypeGUID(objCursor.getInt(objCursor.getColumnIndexOrThrow("PolicyTypeGUID")));
                objLoadingTypeInfo.setAvailedAsFloater(objCursor.getInt(objCursor.getColumnIndexOrThrow("AvailedAsFloater")) > 0);
                objLoadingTypeInfo.setSubTypeAvailable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isSubTypeAvailable")) > 0);
            }
        }
        closeDatabaseQuery(objCursor);
        return objLoadingTypeInfo;
    }

    /**
     * Lists display names of companies offering motor cover when isMotor is true, or fire cover
     * when it is false, leaving out CompanyGUID. The isActive column is not filtered here.
     */
    public ArrayList<String> getMotorCompanies(int CompanyGUID, ArrayList<Integer> fireCompanyGUID, boolean isMotor) {
        ArrayList<String> MotorCompanyList = new ArrayList<>();
        String query = "SELECT * FROM Company WHERE isMotorAvailable = ? AND companyGUID != ? ";
        if (!isMotor) {
            query = "SELECT * FROM Company WHERE isFireAvailable = ? AND CompanyGUID != ? ";
        }

        String[] args = {
                String.valueOf(1),
                String.valueOf(CompanyGUID)
        };
        Cursor cursor = readDatabaseQuery(query, args);

        if (null != cursor) {
            if (cursor.moveToFirst()) {
                do {
                    // With isMotor true the short-circuit never touches fireCompanyGUID, so that
                    // list may be null only then. For fire, an empty list keeps every company;
                    // otherwise only GUIDs in the list are kept. For example, the list [3] keeps
                    // company 3 alone.
                    if (isMotor || fireCompanyGUID.isEmpty()) {
                        MotorCompanyList.add(cursor.getString(cursor.getColumnIndexOrThrow("DisplayName")));
                    } else if (fireCompanyGUID.contains(cursor.getInt(cursor.getColumnIndexOrThrow("CompanyGUID")))) {
                        MotorCompanyList.add(cursor.getString(cursor.getColumnIndexOrThrow("DisplayName")));
                    }
                } while (cursor.moveToNext());
            }
        }
        closeDatabaseQuery(cursor);
        return MotorCompanyList;
    }

    /**
     * Loads which fields an add-on cover's visibility rule depends on, from the first matching
     * row. The flags default when the cover has no row.
     */
    public NonApplicableViewGoneInfoForAddOnCover getNonApplicableViewGoneInfoForAddOnCover(int PolicyTypeGUID, int AdditionalBenefitTypeGUID) {
        NonApplicableViewGoneInfoForAddOnCover objNonApplicableViewGoneInfoForCover = new NonApplicableViewGoneInfoForAddOnCover();
        String sQuery = "SELECT * FROM NonApplicableViewGoneInfoForAddOnCover WHERE PolicyTypeGUID = ? AND AdditionalBenefitTypeGUID = ?";
        String[] args = {
                String.valueOf(PolicyTypeGUID),
                String.valueOf(AdditionalBenefitTypeGUID)
        };

        Cursor objCursor = readDatabaseQuery(sQuery, args);
        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                objNonApplicableViewGoneInfoForCover.setPolicyTypeGUID(objCursor.getInt(objCursor.getColumnIndexOrThrow("PolicyTypeGUID")));
                objNonApplicableViewGoneInfoForCover.setAdditionalBenefitTypeGUID(objCursor.getInt(objCursor.getColumnIndexOrThrow("AdditionalBenefitTypeGUID")));
                objNonApplicableViewGoneInfoForCover.setRelationShipAvailable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isRelationShipAvailable")) > 0);
                objNonApplicableViewGoneInfoForCover.setAgeApplicable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isAgeApplicable")) > 0);
                objNonApplicableViewGoneInfoForCover.setPolicyPlanAvailable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isPolicyPlanAvailable")) > 0);
                objNonApplicableViewGoneInfoForCover.setSumInsuredApplicable(objCursor.getInt(objCursor.getColumnIndexOrThrow("IsSumInsuredApplicable")) > 0);
                objNonApplicableViewGoneInfoForCover.setHeaderViewApplicable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isHeaderViewApplicable")) > 0);
                objNonApplicableViewGoneInfoForCover.setPolicyPeriodAvailable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isPolicyPeriodAvailable")) > 0);
            }
        }
        closeDatabaseQuery(objCursor);
        return objNonApplicableViewGoneInfoForCover;
    }

    /**
     * Same idea for a user-decidable discount. There is no policy-period flag here, unlike the
     * add-on version.
     */
    public NonApplicableViewGoneInfoForDiscountCover getNonApplicableViewGoneInfoForDiscountCover(int PolicyTypeGUID, int UserDecidableDiscountTypeGUID) {
        NonApplicableViewGoneInfoForDiscountCover objNonApplicableViewGoneInfoForDiscountCover = new NonApplicableViewGoneInfoForDiscountCover();
        String sQuery = "SELECT * FROM NonApplicableViewGoneInfoForDiscountCover WHERE PolicyTypeGUID = ? AND UserDecidableDiscountTypeGUID = ?";
        String[] args = {
                String.valueOf(PolicyTypeGUID),
                String.valueOf(UserDecidableDiscountTypeGUID)
        };

        Cursor objCursor = readDatabaseQuery(sQuery, args);
        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                objNonApplicableViewGoneInfoForDiscountCover.setPolicyTypeGUID(objCursor.getInt(objCursor.getColumnIndexOrThrow("PolicyTypeGUID")));
                objNonApplicableViewGoneInfoForDiscountCover.setUserDecidableDiscountTypeGUID(objCursor.getInt(objCursor.getColumnIndexOrThrow("UserDecidableDiscountTypeGUID")));
                objNonApplicableViewGoneInfoForDiscountCover.setRelationShipAvailable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isRelationShipAvailable")) > 0);
                objNonApplicableViewGoneInfoForDiscountCover.setAgeApplicable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isAgeApplicable")) > 0);
                objNonApplicableViewGoneInfoForDiscountCover.setPolicyPlanAvailable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isPolicyPlanAvailable")) > 0);
                objNonApplicableViewGoneInfoForDiscountCover.setSumInsuredApplicable(objCursor.getInt(objCursor.getColumnIndexOrThrow("IsSumInsuredApplicable")) > 0);
                objNonApplicableViewGoneInfoForDiscountCover.setHeaderViewApplicable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isHeaderViewApplicable")) > 0);
            }
        }

        closeDatabaseQuery(objCursor);
        return objNonApplicableViewGoneInfoForDiscountCover;
    }

    /**
     * Lists names of the company's other active, unexpired policies, leaving out PolicyTypeGUID
     * itself. Newest policies come first, then those expiring soonest, then by category, GUID and
     * calculation type.
     */
    public ArrayList<String> getPolicies(int CompanyGUID, int PolicyTypeGUID, String CurrentDate) {
        ArrayList<String> value = new ArrayList<>();
        // When CreatedDate > UpdatedOn is NULL, because either value is NULL, the CASE falls to
        // UpdatedOn. SQLite sorts NULL lowest, so rows with a NULL key come last in this
        // descending order.
        String sQuery = "SELECT * FROM PolicyType WHERE CompanyGUID = ? AND isActive = ? AND PolicyTypeGUID != ? AND (ExpiredDate IS NULL OR ExpiredDate = '' OR ExpiredDate > ?) ORDER BY CASE " +
                " WHEN CreatedDate > UpdatedOn THEN CreatedDate ELSE UpdatedOn END DESC," +
                "ExpiredDate ASC,"
                + "PolicyCategoryTypeID ASC,"
                + "PolicyTypeGUID ASC,"
                + "PremiumCalculationType ASC";
        String[] args = {
                String.valueOf(CompanyGUID),
                String.valueOf(1),
                String.valueOf(PolicyTypeGUID),
                CurrentDate
        };

        Cursor cursor = readDatabaseQuery(sQuery, args);
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                do {
                    value.add(cursor.getString(cursor.getColumnIndexOrThrow("PolicyName")));
                } while (cursor.moveToNext());
            }
        }

        closeDatabaseQuery(cursor);
        return value;
    }

    /**
     * Loads every policy category. No arguments are bound, so the helper receives null.
     */
    public ArrayList<PolicyCategoryTypeInfo> getPolicyCategoryType() {
        ArrayList<PolicyCategoryTypeInfo> PolicyCategoryTypeInfoList = new ArrayList<>();

        String sQuery = "SELECT * FROM PolicyCategoryType";
        Cursor cursor = readDatabaseQuery(sQuery, null);
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                do {
                    PolicyCategoryTypeInfo objPolicyCategoryTypeInfo = new PolicyCategoryTypeInfo();
                    objPolicyCategoryTypeInfo.setPolicyCategoryTypeID(cursor.getInt(cursor.getColumnIndexOrThrow("PolicyCategoryTypeID")));
                    objPolicyCategoryTypeInfo.setName(cursor.getString(cursor.getColumnIndexOrThrow("Name")));
                    objPolicyCategoryTypeInfo.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("Description")));
                    objPolicyCategoryTypeInfo.setImageName(cursor.getString(cursor.getColumnIndexOrThrow("CategoryImageIconName")));
                    PolicyCategoryTypeInfoList.add(objPolicyCategoryTypeInfo);
                } while (cursor.moveToNext());
            }
        }

        closeDatabaseQuery(cursor);
        return PolicyCategoryTypeInfoList;
    }

    /**
     * Loads one category by ID. The loop keeps the last row; an unknown ID leaves the default
     * fields.
     */
    public PolicyCategoryTypeInfo getPolicyCategoryTypeInfo(int PolicyCategoryTypeID) {
        PolicyCategoryTypeInfo objPolicyCategoryTypeInfo = new PolicyCategoryTypeInfo();
        String sQuery = "SELECT * FROM PolicyCategoryType WHERE PolicyCategoryTypeID = ? ";

        String[] args = {
                String.valueOf(PolicyCategoryTypeID)
        };

        Cursor objCursor = readDatabaseQuery(sQuery, args);
        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                do {
                    objPolicyCategoryTypeInfo.setPolicyCategoryTypeID(objCursor.getInt(objCursor.getColumnIndexOrThrow("PolicyCategoryTypeID")));
                    objPolicyCategoryTypeInfo.setName(objCursor.getString(objCursor.getColumnIndexOrThrow("Name")));
                    objPolicyCategoryTypeInfo.setDescription(objCursor.getString(objCursor.getColumnIndexOrThrow("Description")));
                    objPolicyCategoryTypeInfo.setImageName(objCursor.getString(objCursor.getColumnIndexOrThrow("CategoryImageIconName")));
                } while (objCursor.moveToNext());
            }
        }
        closeDatabaseQuery(objCursor);
        return objPolicyCategoryTypeInfo;
    }

    /**
     * Returns the stored Value of one policy-definition view for a sum insured. Subtype and age
     * filters are added only when the view declares them. Age "" is treated as 0, and any other
     * non-numeric Age makes Integer.parseInt throw NumberFormatException. Returns "" when no value
     * matches.
     */
    public String getPolicyDefinitionValue(int PolicyDefinitionViewGUID, boolean isPolicySubtypeAvailable, boolean isAgeAvailable, String SumInsured, int PolicySubtypeID, String Age, int PolicyTypeGUID) {
        String value = "";
        String sQuery;
        int iAge = 0;
        String[] Args;
        if (!Age.equalsIgnoreCase("")) {
            iAge = Integer.parseInt(Age);
        }
        // Both flags on: the subtype and the age slab both filter. Rows without a slab match any
        // age, and rows whose slab covers iAge for this policy match too.
        if (isPolicySubtypeAvailable && isAgeAvailable) {
            // PolicySubtypeID is an int written straight into the SQL text, so only the remaining
            // values are bound.
            sQuery = "SELECT Value FROM PolicyDefinitionViewValues WHERE SumInsured = ? AND PolicyDefinitionViewGUID = ? AND PolicySubtypeID = " + PolicySubtypeID
                    + " AND ifnull(PremiumAgeSlabGUID,0) IN (0,(SELECT PremiumAgeSlabGUID FROM PremiumAgeSlab WHERE FromAge <= ? and ToAge >= ? and policyTypeGUID = ? ))";

            String[] strings = {SumInsured,
                    String.valueOf(PolicyDefinitionViewGUID),
                    String.valueOf(iAge),
                    String.valueOf(iAge),
                    String.valueOf(PolicyTypeGUID)
            };
            Args = strings;
        } else if (isPolicySubtypeAvailable) {
            // Subtype only: age is ignored. isAgeAvailable on its own, without the subtype flag,
            // also lands in the final branch, so age is ignored there as well.
            sQuery = "SELECT Value FROM PolicyDefinitionViewValues WHERE SumInsured = ? AND PolicyDefinitionViewGUID = ? AND PolicySubtypeID = " + PolicySubtypeID;

            String[] args = {SumInsured, String.valueOf(PolicyDefinitionViewGUID)};
            Args = args;
        } else {
            sQuery = "SELECT Value FROM PolicyDefinitionViewValues WHERE SumInsured = ? AND PolicyDefinitionViewGUID = ? ";
            String[] args = {
                    SumInsured,
                    String.valueOf(PolicyDefinitionViewGUID)
            };
            Args = args;
        }

        Cursor cursor = readDatabaseQuery(sQuery, Args);
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                value = cursor.getString(cursor.getColumnIndexOrThrow("Value"));
            }
        }

        closeDatabaseQuery(cursor);
        return value;
    }

    /**
     * Lists every definition view of a policy with its display flags. Each view's GUID, subtype
     * flag and age flag are what getPolicyDefinitionValue expects.
     */
    public ArrayList<PolicyDefinitionInfo> getPolicyDefinitionViews(int PolicyTypeGUID) {
        ArrayList<PolicyDefinitionInfo> value = new ArrayList<>();
        String sQuery = "SELECT * FROM PolicyDefinitionViews WHERE PolicyTypeGUID = ? ";

        String[] args = {String.valueOf(PolicyTypeGUID)};

        Cursor objCursor = readDatabaseQuery(sQuery, args);
        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                do {
                    PolicyDefinitionInfo objPolicyDefinitionInfo = new PolicyDefinitionInfo();
                    objPolicyDefinitionInfo.setPolicyDefinitionGUID(objCursor.getInt(objCursor.getColumnIndexOrThrow("PolicyDefinitionViewGUID")));
                    objPolicyDefinitionInfo.setPolicyTypeGUID(objCursor.getInt(objCursor.getColumnIndexOrThrow("PolicyTypeGUID")));
                    objPolicyDefinitionInfo.setDescription(objCursor.getString(objCursor.getColumnIndexOrThrow("Description")));
                    objPolicyDefinitionInfo.setView(objCursor.getString(objCursor.getColumnIndexOrThrow("View")));
                    objPolicyDefinitionInfo.setPolicySubtypeAvailable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isPolicySubtypeAvailable")) > 0);
                    objPolicyDefinitionInfo.setAgeAvailable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isAgeAvailable")) > 0);
                    objPolicyDefinitionInfo.setErrorMessageAvailable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isErrorMessageAvailable")) > 0);
                    value.add(objPolicyDefinitionInfo);
                } while (objCursor.moveToNext());
            }
        }

        closeDatabaseQuery(objCursor);
        return value;
    }

    /**
     * Loads one active, unexpired policy. If several rows share the GUID, the ORDER BY picks the
     * most recently created or updated one; with no match, a fresh empty PolicyInfo is returned.
     */
    public PolicyInfo getPolicyDetails(int PolicyTypeGUID, String CurrentDate) {
        PolicyInfo objPolicyDetailsInfo = new PolicyInfo();
        String sQuery = "SELECT * FROM PolicyType WHERE PolicyTypeGUID = ? AND isActive = ? AND (ExpiredDate is NULL OR ExpiredDate is '' OR ExpiredDate > ? ) ORDER BY CASE "
                + " WHEN CreatedDate > UpdatedOn THEN CreatedDate ELSE UpdatedOn END DESC,"
                + " ExpiredDate ASC,"
                + "PolicyTypeGUID DESC";
        String[] args = {
                String.valueOf(PolicyTypeGUID),
                String.valueOf(1),
                CurrentDate
        };
        Cursor cursor = readDatabaseQuery(sQuery, args);
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                objPolicyDetailsInfo = getPolicyInfoFromCursor(cursor);
            }
        }

        closeDatabaseQuery(cursor);
        return objPolicyDetailsInfo;
    }

    /**
     * Full PolicyInfo version of getPolicies for all of a company's active, unexpired policies, in
     * the same order but without excluding any GUID.
     */
    public ArrayList<PolicyInfo> getPolicyList(int CompanyGUID, String CurrentDate) {
        ArrayList<PolicyInfo> PolicyList = new ArrayList<>();
        String sQuery = "SELECT * FROM PolicyType WHERE CompanyGUID = ? and isActive = ? AND (ExpiredDate is NULL OR ExpiredDate is '' OR ExpiredDate > ?) ORDER BY CASE "
                + " WHEN CreatedDate > UpdatedOn THEN CreatedDate ELSE UpdatedOn END DESC,"
                + "ExpiredDate ASC,"
                + "PolicyCategoryTypeID ASC,"
                + "PolicyTypeGUID ASC,"
                + "PremiumCalculationType ASC";
        String[] args = {
                String.valueOf(CompanyGUID),
                String.valueOf(1),
                CurrentDate
        };

        Cursor cursor = readDatabaseQuery(sQuery, args);

        if (null != cursor) {
            if (cursor.moveToFirst()) {
                do {
                    PolicyList.add(getPolicyInfoFromCursor(cursor));
                } while (cursor.moveToNext());
            }
        }

        closeDatabaseQuery(cursor);
        return PolicyList;
    }

    /**
     * Reads a policy's name with no active or expiry filter, so retired policies still resolve.
     * Returns "" for an unknown GUID.
     */
    public String getPolicyName(int PolicyTypeGUID) {
        String value = "";
        String sQuery = "SELECT PolicyName FROM PolicyType "
                + "WHERE PolicyTypeGUID = ? ";

        String[] args = {String.valueOf(PolicyTypeGUID)};

        Cursor objCursor = readDatabaseQuery(sQuery, args);
        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                value = objCursor.getString(objCursor.getColumnIndexOrThrow("PolicyName"));
            }
        }
        closeDatabaseQuery(objCursor);
        return value;
    }

    /**
     * Lists the period descriptions a policy offers. getPolicyPeriodID turns one back into its
     * number.
     */
    public ArrayList<String> getPolicyPeriodArray(int PolicyTypeGUID) {
        ArrayList<String> value = new ArrayList<>();
        String sQuery = "SELECT Description FROM PolicyPeriod WHERE PolicyTypeGUID = ? ";
        String[] args = {String.valueOf(PolicyTypeGUID)};

        Cursor objCursor = readDatabaseQuery(sQuery, args);
        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                do {
                    value.add(objCursor.getString(objCursor.getColumnIndexOrThrow("Description")));
                } while (objCursor.moveToNext());
            }
        }

        closeDatabaseQuery(objCursor);
        return value;
    }

    /**
     * Maps a period description to its stored PolicyPeriod number.
     */
    public int getPolicyPeriodID(int PolicyTypeGUID, String PolicyPeriod) {
        // The default is 1, not 0. An unknown description therefore behaves like a period of 1 in
        // any rate query that uses the result.
        int value = 1;
        String sQuery = "SELECT PolicyPeriod FROM PolicyPeriod WHERE PolicyTypeGUID = ? and Description = ? ";
        String[] args = {
                String.valueOf(PolicyTypeGUID),
                PolicyPeriod
        };
        Cursor objCursor = readDatabaseQuery(sQuery, args);
        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                value = objCursor.getInt(objCursor.getColumnIndexOrThrow("PolicyPeriod"));
            }
        }

        closeDatabaseQuery(objCursor);
        return value;
    }

    /**
     * Lists the plan names of a policy in table order. getPolicyPlanTypeId maps a name back to its
     * ID.
     */
    public ArrayList<String> getPolicyPlanNameList(int PolicyTypeGUID) {
        ArrayList<String> value = new ArrayList<>();
        String sQuery = "SELECT * FROM PolicyPlanTypes WHERE PolicyTypeGUID = ? ";
        String[] args = {String.valueOf(PolicyTypeGUID)};
        Cursor cursor = readDatabaseQuery(sQuery, args);
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                do {
                    value.add(cursor.getString(cursor.getColumnIndexOrThrow("PlanName")));
                } while (cursor.moveToNext());
            }
        }

        closeDatabaseQuery(cursor);
        return value;
    }

    /**
     * The loop keeps the last matching ID. The boxed result is never null; it is 0 when the name
     * is unknown.
     */
    public Integer getPolicyPlanTypeId(int PolicyTypeGUID, String PlanName) {
        int PolicyPlanTypeID = 0;
        String sQuery = "SELECT PolicyPlanTypeID FROM PolicyPlanTypes WHERE PolicyTypeGUID = ?  AND PlanName = ? ";
        String[] args = {
                String.valueOf(PolicyTypeGUID),
                PlanName
        };

        Cursor cursor = readDatabaseQuery(sQuery, args);
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                do {
                    PolicyPlanTypeID = cursor.getInt(cursor.getColumnIndexOrThrow("PolicyPlanTypeID"));
                } while (cursor.moveToNext());
            }
        }
        closeDatabaseQuery(cursor);
        return PolicyPlanTypeID;
    }

    /**
     * Lists every subtype of a policy with its name, plan name and description.
     */
    public ArrayList<PolicySubTypeInfo> getPolicySubTypeDetails(int PolicyTypeGUID) {
        ArrayList<PolicySubTypeInfo> PolicySubTypeInfoList = new ArrayList<>();
        String sQuery = "SELECT * FROM PolicySubTypes WHERE PolicyTypeGUID = ? ";
        String[] args = {String.valueOf(PolicyTypeGUID)};

        Cursor objCursor = readDatabaseQuery(sQuery, args);
        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                do {
                    PolicySubTypeInfo objPolicySubTypeInfo = new PolicySubTypeInfo();
                    objPolicySubTypeInfo.setPolicySubtypeID(objCursor.getInt(objCursor.getColumnIndexOrThrow("PolicySubtypeID")));
                    objPolicySubTypeInfo.setPolicySubTypeName(objCursor.getString(objCursor.getColumnIndexOrThrow("PolicySubTypeName")));
                    objPolicySubTypeInfo.setPolicyPlanName(objCursor.getString(objCursor.getColumnIndexOrThrow("PolicyPlanName")));
                    objPolicySubTypeInfo.setDescription(objCursor.getString(objCursor.getColumnIndexOrThrow("Description")));
                    PolicySubTypeInfoList.add(objPolicySubTypeInfo);
                } while (objCursor.moveToNext());
            }
        }

        closeDatabaseQuery(objCursor);
        return PolicySubTypeInfoList;
    }

    /**
     * Maps a subtype name to its ID within a policy, using the first match, or 0 when there is
     * none.
     */
    public int getPolicySubTypeID(int PolicyTypeGUID, String PolicySubtype) {
        int value = 0;
        String sQuery = "SELECT PolicySubtypeID FROM PolicySubTypes WHERE PolicyTypeGUID = ? AND PolicySubTypeName = ? ";
        String[] args = {
                String.valueOf(PolicyTypeGUID),
                PolicySubtype
        };

        Cursor objCursor = readDatabaseQuery(sQuery, args);
        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                value = objCursor.getInt(objCursor.getColumnIndexOrThrow("PolicySubtypeID"));
            }
        }

        closeDatabaseQuery(objCursor);
        return value;
    }

    /**
     * Finds an active, unexpired policy by exact PolicyName within a company. Returns the first
     * GUID, or 0.
     */
    public int getPolicyTypeGUID(String CompanyAndPolicyName, int CompanyGUID, String CurrentDate) {
        int value = 0;
        String sQuery = "SELECT * FROM PolicyType "
                + "WHERE PolicyName = ? AND companyGUID = ? AND isActive = ? AND (ExpiredDate is NULL OR ExpiredDate is '' OR ExpiredDate > ?)";
        String[] args = {
                CompanyAndPolicyName,
                String.valueOf(CompanyGUID),
                String.valueOf(1),
                CurrentDate
        };

        Cursor objCursor = readDatabaseQuery(sQuery, args);

        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                value = objCursor.getInt(objCursor.getColumnIndexOrThrow("PolicyTypeGUID"));
            }
        }
        closeDatabaseQuery(objCursor);
        return value;
    }

    /**
     * Reads the first constraint message configured for a policy, or "" when it has none.
     */
    public String getPremiumErrorMessage(int PolicyTypeGUID) {
        String value = "";
        String sQuery = "SELECT ConstraintMessage FROM PremiumErrorMessage WHERE PolicyTypeGUID = ? ";

        String[] args = {String.valueOf(PolicyTypeGUID)};

        Cursor objCursor = readDatabaseQuery(sQuery, args);

        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                value = objCursor.getString(objCursor.getColumnIndexOrThrow("ConstraintMessage"));
            }
        }
        closeDatabaseQuery(objCursor);
        return value;
    }

    /**
     * Runs caller-built SQL with no bound values and reads the column named by PremiumRate from
     * the first row. The caller's query must select that column, or getColumnIndexOrThrow throws.
     */
    public String getPremiumRate(String query, String PremiumRate) {
        String value = "";
        Cursor objCursor = readDatabaseQuery(query, null);
        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                value = objCursor.getString(objCursor.getColumnIndexOrThrow(PremiumRate));
            }
        }
        // An empty cell and an empty result both become "0", so callers always receive a
        // number-like string when the column holds text or no row comes back.
        if (value.equalsIgnoreCase("")) {
            value = "0";
        }
        closeDatabaseQuery(objCursor);
        return value;
    }

    /**
     * Picks the premium rate table for a policy. ID 0 selects "PremiumRates", and any other ID is
     * appended, so 2 gives "PremiumRates2". These are the table names indexPremiumRateTable
     * indexes for IDs 0, 1 and 2.
     */
    public String getPremiumRateTableName(int PremiumRateTableID) {
        String PremuimRateTableName = "PremiumRates";
        if (PremiumRateTableID != 0) {
            PremuimRateTableName = PremuimRateTableName + PremiumRateTableID;
        }
        return PremuimRateTableName;
    }

    /**
     * Returns the PolicyPlanName stored on the subtype row with this name. The loop keeps the last
     * match, and the result is "" when none matches.
     */
    public String getPreviousPlan(String NewPolicySubType, int PolicyTypeGUID) {

        String sQuery = "SELECT * FROM PolicySubTypes WHERE PolicyTypeGUID = ? AND PolicySubTypeName = ?";
        String[] args = {
                String.valueOf(PolicyTypeGUID),
                NewPolicySubType
        };

        String OldPolicyPlanName = "";
        Cursor cursor = readDatabaseQuery(sQuery, args);
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                do {
                    OldPolicyPlanName = cursor.getString(cursor.getColumnIndexOrThrow("PolicyPlanName"));
                } while (cursor.moveToNext());
            }
        }

        closeDatabaseQuery(cursor);
        return OldPolicyPlanName;
    }

    /**
     * Reads a property subtype's description by ID. The close call runs only when a cursor came
     * back.
     */
    public String getPropertySubtypesDescription(int AdditionalPropertySubtypeID) {
        String value = "";
        String sQuery = "SELECT Description FROM AdditionalPropertySubtypes WHERE AdditionalPropertySubtypeID = ?";
        String[] args = {String.valueOf(AdditionalPropertySubtypeID)};
        Cursor cursor = readDatabaseQuery(sQuery, args);
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                value = cursor.getString(cursor.getColumnIndexOrThrow("Description"));
            }
            closeDatabaseQuery(cursor);
        }
        return value;
    }

    /**
     * Maps each relationship allowed by a policy to its MaxNoOfPerson. A probe of the first
     * constraint row decides whether constraints differ by policy subtype. Only then, and only for
     * a non-zero policySubTypeID, are rows limited to that subtype.
     */
    public Map<String, Integer> getRelationshipArray(int PolicyTypeGUID, int policySubTypeID) {
        Map<String, Integer> RelationshipArray = new LinkedHashMap<>();
        String query = "SELECT isPolicySubtypeRelationshipAvailable FROM PremiumConstraintForRelationship WHERE PolicyTypeGUID = ? ";
        String[] args = {String.valueOf(PolicyTypeGUID)};

        boolean isPlanRelationship = false;
        Cursor cursor = readDatabaseQuery(query, args);
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                isPlanRelationship = cursor.getInt(cursor.getColumnIndexOrThrow("isPolicySubtypeRelationshipAvailable")) > 0;
            }
        }

        // A subtype ID of 0 always falls back to the policy-wide rows, even when constraints are
        // split by subtype.
        if (isPlanRelationship && policySubTypeID != 0) {
            String[] args_1 = {
                    String.valueOf(PolicyTypeGUID),
                    String.valueOf(policySubTypeID)
            };

            query = "SELECT * FROM PremiumConstraintForRelationship WHERE PolicyTypeGUID = ? and PolicySubtypeID = ? ORDER BY CompanyRelationshipTypeGUID ASC";
            args = args_1;
        } else {
            String[] args_1 = {String.valueOf(PolicyTypeGUID)};

            query = "SELECT * FROM PremiumConstraintForRelationship WHERE PolicyTypeGUID = ? ORDER BY CompanyRelationshipTypeGUID ASC";
            args = args_1;
        }

        Cursor cursor1 = readDatabaseQuery(query, args);
        if (null != cursor1) {
            if (cursor1.moveToFirst()) {
                do {
                    // A relationship on several rows keeps its first position but takes the last
                    // row's count. For example, rows Son→2 then Son→3 give Son→3 in Son's original
                    // slot.
                    RelationshipArray.put(cursor1.getString(cursor1.getColumnIndexOrThrow("Relationship")), cursor1.getInt(cursor1.getColumnIndexOrThrow("MaxNoOfPerson")));
                } while (cursor1.moveToNext());
            }
        }

        closeDatabaseQuery(cursor1);
        return RelationshipArray;
    }

    /**
     * Lists each relationship name of a policy once, in CompanyRelationshipTypeGUID order.
     */
    public ArrayList<String> getRelationshipList(int PolicyTypeGUID) {
        ArrayList<String> RelationshipList = new ArrayList<>();
        String sQuery = "SELECT Distinct Relationship FROM PremiumConstraintForRelationship WHERE PolicyTypeGUID = ? ORDER BY CompanyRelationshipTypeGUID ASC";
        String[] args = {String.valueOf(PolicyTypeGUID)};
        Cursor cursor = readDatabaseQuery(sQuery, args);
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                do {
                    RelationshipList.add(cursor.getString(cursor.getColumnIndexOrThrow("Relationship")));
                } while (cursor.moveToNext());
            }
        }

        closeDatabaseQuery(cursor);
        return RelationshipList;
    }

    /**
     * Returns PolicyPlanName for one subtype of a policy. The last matching row wins, and the
     * result is "" when none matches.
     */
    public String getSelectedPolicyPlanName(int PolicyTypeGUID, int PolicySubtypeID) {
        String PolicyPlanName = "";
        String sQuery = "SELECT * FROM PolicySubTypes WHERE PolicyTypeGUID = ? AND PolicySubtypeID = ? ";
        String[] args = {
                String.valueOf(PolicyTypeGUID),
                String.valueOf(PolicySubtypeID)
        };

        Cursor cursor = readDatabaseQuery(sQuery, args);
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                do {
                    PolicyPlanName = cursor.getString(cursor.getColumnIndexOrThrow("PolicyPlanName"));
                } while (cursor.moveToNext());
            }
        }

        closeDatabaseQuery(cursor);
        return PolicyPlanName;
    }

    /**
     * ColumnName is pasted into the SQL, so the caller chooses which PolicySubTypes column to
     * match, such as PolicySubTypeName or PolicyPlanName. The last matching subtype ID is
     * returned, or 0.
     */
    public int getSelectedPolicySubtypeByName(int PolicyTypeGUID, String SelectedPolicySubtypeName, String ColumnName) {
        int PolicySubtypeID = 0;
        String query = "SELECT * FROM PolicySubTypes WHERE PolicyTypeGUID = ?  AND " + ColumnName + " = ? ";
        String[] args = {
                String.valueOf(PolicyTypeGUID),
                SelectedPolicySubtypeName
        };
        Cursor cursor = readDatabaseQuery(query, args);
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                do {
                    PolicySubtypeID = cursor.getInt(cursor.getColumnIndexOrThrow("PolicySubtypeID"));
                } while (cursor.moveToNext());
            }
        }
        closeDatabaseQuery(cursor);
        return PolicySubtypeID;
    }

    /**
     * Loads one add-on subtype by GUID, including its PremiumCalculationType. The last row wins,
     * and the fields stay at their defaults when none matches.
     */
    public AdditionalBenefitSubtypeInfo getSubTypeCoverDetailsIndividual(Integer AdditionalBenefitSubTypeGUID) {
        AdditionalBenefitSubtypeInfo objAdditionalBenefitSubtypeInfo = new AdditionalBenefitSubtypeInfo();
        String sQuery = "SELECT * FROM AdditionableBenefitSubTypes WHERE AdditionableBenefitSubTypeGUID = ? ";
        String[] args = {String.valueOf(AdditionalBenefitSubTypeGUID)};
        Cursor objCursor = readDatabaseQuery(sQuery, args);
        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                do {
                    objAdditionalBenefitSubtypeInfo.setAdditionalBenefitSubTypeGUID(objCursor.getInt(objCursor.getColumnIndexOrThrow("AdditionableBenefitSubTypeGUID")));
                    objAdditionalBenefitSubtypeInfo.setAdditionalBenefitTypeGUID(objCursor.getInt(objCursor.getColumnIndexOrThrow("AdditionalBenefitTypeGUID")));
                    objAdditionalBenefitSubtypeInfo.setPolicyTypeGUID(objCursor.getInt(objCursor.getColumnIndexOrThrow("PolicyTypeGUID")));
                    objAdditionalBenefitSubtypeInfo.setDescription(objCursor.getString(objCursor.getColumnIndexOrThrow("Description")));
                    objAdditionalBenefitSubtypeInfo.setDescriptionType(objCursor.getString(objCursor.getColumnIndexOrThrow("DescriptionType")));
                    objAdditionalBenefitSubtypeInfo.setConstraints(objCursor.getString(objCursor.getColumnIndexOrThrow("Constraints")));
                    objAdditionalBenefitSubtypeInfo.setPremiumCalculationType(objCursor.getString(objCursor.getColumnIndexOrThrow("PremiumCalculationType")));
                } while (objCursor.moveToNext());
            }
        }
        closeDatabaseQuery(objCursor);
        return objAdditionalBenefitSubtypeInfo;
    }

    /**
     * Reads the sum-insured restriction text for a relationship under one subtype. Returns "" when
     * the subtype has no row for it.
     */
    public String getSumInsuredConstraintInfo(String relationship, int PolicyTypeGUID, int policySubtypeID) {
        String SumInsuredRestrictionDescription = "";
        String sQuery = "SELECT * FROM PremiumConstraintForRelationship WHERE PolicyTypeGUID = ? and PolicySubtypeID = ? and Relationship = ? ";
        String[] args = {
                String.valueOf(PolicyTypeGUID),
                String.valueOf(policySubtypeID),
                relationship
        };
        Cursor cursor = readDatabaseQuery(sQuery, args);
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                SumInsuredRestrictionDescription = cursor.getString(cursor.getColumnIndexOrThrow("SumInsuredRestrictionDescription"));
            }
        }
        closeDatabaseQuery(cursor);
        return SumInsuredRestrictionDescription;
    }

    /**
     * Lists the distinct sums insured offered for a zone, policy and subtype. It first reads the
     * policy's PremiumRateTableID to find which rate table holds them.
     */
    public List<String> getSumInsuredValues(int ZoneGUID, int PolicyTypeGUID, int PolicySubtypeID) {
        List<String> value = new ArrayList<>();
        String query = "SELECT PremiumRateTableID FROM PolicyType WHERE PolicyTypeGUID = ?";
        String[] args = {String.valueOf(PolicyTypeGUID)};
        Cursor objCursor = readDatabaseQuery(query, args);
        int PremiumRateTableID = 0;
        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                // An unknown policy leaves the ID at 0, so the search falls back to the base
                // PremiumRates table.
                PremiumRateTableID = objCursor.getInt(objCursor.getColumnIndexOrThrow("PremiumRateTableID"));
            }
        }

        // The table name comes from getPremiumRateTableName and is pasted in; the other filters
        // are bound.
        String sQuery = "SELECT DISTINCT SumInsured FROM " + getPremiumRateTableName(PremiumRateTableID) + " WHERE ZoneGUID = ? AND PolicyTypeGUID = "
                + "? AND PolicySubtypeID = ? ORDER BY SumInsured ASC";

        String[] args_1 = {
                String.valueOf(ZoneGUID),
                String.valueOf(PolicyTypeGUID),
                String.valueOf(PolicySubtypeID)
        };

        Cursor objCursor1 = readDatabaseQuery(sQuery, args_1);
        if (null != objCursor1) {
            if (objCursor1.moveToFirst()) {
                do {
                    value.add(objCursor1.getString(objCursor1.getColumnIndexOrThrow("SumInsured")));
                } while (objCursor1.moveToNext());
            }
        }

        closeDatabaseQuery(objCursor1);
        return value;
    }

    /**
     * Lists distinct thresholds for a sum insured in ascending order. The subtype filter is added
     * only when the policy has subtypes.
     */
    public ArrayList<String> getThresholdListValues(int PolicyTypeGUID, String SumInsured, int PolicySubtypeID, boolean isPolicySubtypeAvailable) {
        ArrayList<String> ThresholdValues = new ArrayList<>();
        String query;
        String[] args;
        if (isPolicySubtypeAvailable) {
            query = "SELECT DISTINCT Threshold FROM ThresholdType WHERE PolicyTypeGUID = ? AND PolicySubtypeID = ? AND SumInsured = ? ORDER BY Threshold ASC";
            args = new String[]{
                    String.valueOf(PolicyTypeGUID),
                    String.valueOf(PolicySubtypeID),
                    SumInsured
            };
        } else {
            query = "SELECT DISTINCT Threshold FROM ThresholdType WHERE PolicyTypeGUID = ? AND SumInsured = ? ORDER BY Threshold ASC";
            args = new String[]{
                    String.valueOf(PolicyTypeGUID),
                    SumInsured
            };
        }
        Cursor cursor = readDatabaseQuery(query, args);
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                do {
                    ThresholdValues.add(cursor.getString(cursor.getColumnIndexOrThrow("Threshold")));
                } while (cursor.moveToNext());
            }
        }
        closeDatabaseQuery(cursor);
        return ThresholdValues;
    }

    /**
     * Loads every user-decidable discount type of a policy.
     */
    public ArrayList<UserDecidableDiscountInfo> getUserDecidableDiscountList(int PolicyTypeGUID) {
        ArrayList<UserDecidableDiscountInfo> UserDecidableDiscountList = new ArrayList<>();
        String sQuery = "SELECT * FROM UserDecidableDiscountType WHERE PolicyTypeGUID = ? ";
        String[] args = {String.valueOf(PolicyTypeGUID)};
        Cursor cursor = readDatabaseQuery(sQuery, args);
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                do {
                    UserDecidableDiscountInfo objUserDecidableDiscountInfo = new UserDecidableDiscountInfo();
                    objUserDecidableDiscountInfo.setUserDecidableDiscountGUID(cursor.getInt(cursor.getColumnIndexOrThrow("UserDecidableDiscountTypeGUID")));
                    objUserDecidableDiscountInfo.setPolicyTypeGUID(cursor.getInt(cursor.getColumnIndexOrThrow("PolicyTypeGUID")));
                    objUserDecidableDiscountInfo.setView(cursor.getString(cursor.getColumnIndexOrThrow("View")));
                    objUserDecidableDiscountInfo.setDiscountSubtypeAvailable(cursor.getInt(cursor.getColumnIndexOrThrow("isSubtypeAvailable")) > 0);
                    objUserDecidableDiscountInfo.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("Description")));
                    objUserDecidableDiscountInfo.setConstrains(cursor.getString(cursor.getColumnIndexOrThrow("Constraints")));
                    objUserDecidableDiscountInfo.setPolicyPeriod(cursor.getInt(cursor.getColumnIndexOrThrow("PolicyPeriod")));
                    objUserDecidableDiscountInfo.setApplicableForCovers(cursor.getInt(cursor.getColumnIndexOrThrow("isApplicableForCovers")) > 0);
                    objUserDecidableDiscountInfo.setMinMember(cursor.getInt(cursor.getColumnIndexOrThrow("MinMember")));
                    objUserDecidableDiscountInfo.setMaxMember(cursor.getInt(cursor.getColumnIndexOrThrow("MaxMember")));
                    // DiscountPercentage passes through getInt before becoming text, so any
                    // fraction is dropped. getUserDecidedDiscountDetails reads the same column
                    // with getString.
                    objUserDecidableDiscountInfo.setDiscountPercentage(String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("DiscountPercentage"))));
                    objUserDecidableDiscountInfo.setIndividualDiscount(cursor.getInt(cursor.getColumnIndexOrThrow("isIndividualDiscount")) > 0);
                    objUserDecidableDiscountInfo.setDiscountSubViewBasedOnPolicyPlan(cursor.getInt(cursor.getColumnIndexOrThrow("IsDiscountSubViewBasedOnPolicyPlan")) > 0);
                    objUserDecidableDiscountInfo.setNonApplicableViewGoneApplied(cursor.getInt(cursor.getColumnIndexOrThrow("isNonApplicableViewGoneAppliedForCover")) > 0);
                    UserDecidableDiscountList.add(objUserDecidableDiscountInfo);
                } while (cursor.moveToNext());
            }
        }
        closeDatabaseQuery(cursor);
        return UserDecidableDiscountList;
    }

    /**
     * Finds the discount subtype GUID for a description, sum insured and policy subtype. Returns
     * the first match, or 0.
     */
    public int getUserDecidableDiscountSubTypeGUID(int PolicyTypeGUID, int UserDecidableDiscountTypeGUID, String Description, String SumInsured, int policySubType) {
        int UserDecidableDiscountSubTypeGUID = 0;
        String sQuery = "SELECT UserDecidableDiscountSubtypeGUID FROM UserDecidableDiscountSubtype WHERE PolicyTypeGUID = ? AND "
                + "UserDecidableDiscountTypeGUID = ? AND Description = ? AND SumInsured = ? AND PolicySubtypeID = ?";

        String[] args = {
                String.valueOf(PolicyTypeGUID),
                String.valueOf(UserDecidableDiscountTypeGUID),
                Description,
                SumInsured,
                String.valueOf(policySubType)
        };

        Cursor objCursor = readDatabaseQuery(sQuery, args);
        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                UserDecidableDiscountSubTypeGUID = objCursor.getInt(objCursor.getColumnIndexOrThrow("UserDecidableDiscountSubtypeGUID"));
            }
        }
        closeDatabaseQuery(objCursor);
        return UserDecidableDiscountSubTypeGUID;
    }

    /**
     * Lists the discount subtypes offered at one sum insured, one per description.
     */
    public List<UserDecidableDiscountSubtypeInfo> getUserDecidableDiscountSubtype(int PolicyTypeGUID, int UserDecidableDiscountTypeGUID, String SumInsured) {
        List<UserDecidableDiscountSubtypeInfo> UserDecidableDiscountSubtypeInfoList = new ArrayList<>();
        // GROUP BY Description collapses rows sharing a description. SQLite fills the other
        // selected columns from one row of each group, so which percentage and GUID appear for a
        // repeated description depends on the data.
        String sQuery = "SELECT * FROM UserDecidableDiscountSubtype WHERE PolicyTypeGUID = ?  AND UserDecidableDiscountTypeGUID = ? AND SumInsured = ? GROUP BY Description ORDER BY SumInsured ASC,DiscountPercentage ASC";

        String[] args = {
                String.valueOf(PolicyTypeGUID),
                String.valueOf(UserDecidableDiscountTypeGUID),
                SumInsured
        };

        Cursor objCursor = readDatabaseQuery(sQuery, args);
        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                do {
                    UserDecidableDiscountSubtypeInfo objUserDecidableDiscountSubtypeInfo = new UserDecidableDiscountSubtypeInfo();
                    objUserDecidableDiscountSubtypeInfo.setDiscountPercentage(objCursor.getString(objCursor.getColumnIndexOrThrow("DiscountPercentage")));
                    objUserDecidableDiscountSubtypeInfo.setUserDecidableDiscountSubtypeGUID(objCursor.getInt(objCursor.getColumnIndexOrThrow("UserDecidableDiscountSubtypeGUID")));
                    objUserDecidableDiscountSubtypeInfo.setDescription(objCursor.getString(objCursor.getColumnIndexOrThrow("Description")));
                    UserDecidableDiscountSubtypeInfoList.add(objUserDecidableDiscountSubtypeInfo);
                } while (objCursor.moveToNext());
            }
        }
        closeDatabaseQuery(objCursor);
        return UserDecidableDiscountSubtypeInfoList;
    }

    /**
     * Loads one discount subtype by GUID. The fields stay at their defaults when the GUID is
     * unknown.
     */
    public UserDecidableDiscountSubtypeInfo getUserDecidableDiscountSubtypeInfo(Integer UserDecidableDiscountSubTypeGUID) {
        UserDecidableDiscountSubtypeInfo objUserDecidableDiscountSubtypeInfo = new UserDecidableDiscountSubtypeInfo();
        String sQuery = "SELECT * FROM UserDecidableDiscountSubtype WHERE UserDecidableDiscountSubtypeGUID = ? ";

        String[] args = {
                String.valueOf(UserDecidableDiscountSubTypeGUID)
        };

        Cursor objCursor = readDatabaseQuery(sQuery, args);

        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                objUserDecidableDiscountSubtypeInfo.setUserDecidableDiscountSubtypeGUID(objCursor.getInt(objCursor.getColumnIndexOrThrow("UserDecidableDiscountSubtypeGUID")));
                objUserDecidableDiscountSubtypeInfo.setPolicyTypeGUID(objCursor.getInt(objCursor.getColumnIndexOrThrow("PolicyTypeGUID")));
                objUserDecidableDiscountSubtypeInfo.setDescription(objCursor.getString(objCursor.getColumnIndexOrThrow("Description")));
                objUserDecidableDiscountSubtypeInfo.setDiscountPercentage(objCursor.getString(objCursor.getColumnIndexOrThrow("DiscountPercentage")));
            }
        }

        closeDatabaseQuery(objCursor);
        return objUserDecidableDiscountSubtypeInfo;
    }

    /**
     * Same grouping as getUserDecidableDiscountSubtype but across all sums insured. Since GROUP BY
     * already yields one row per description, DISTINCT adds no further filtering.
     */
    public List<UserDecidableDiscountSubtypeInfo> getUserDecidableDiscountSubtypeList(int PolicyTypeGUID, int UserDecidableDiscountTypeGUID) {
        List<UserDecidableDiscountSubtypeInfo> UserDecidableDiscountSubtypeInfoList = new ArrayList<>();
        String sQuery = "SELECT DISTINCT * FROM UserDecidableDiscountSubtype WHERE PolicyTypeGUID = ?  AND UserDecidableDiscountTypeGUID = ? GROUP BY Description ORDER BY SumInsured ASC,DiscountPercentage ASC";

        String[] args = {
                String.valueOf(PolicyTypeGUID),
                String.valueOf(UserDecidableDiscountTypeGUID)
        };

        Cursor objCursor = readDatabaseQuery(sQuery, args);
        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                do {
                    UserDecidableDiscountSubtypeInfo objUserDecidableDiscountSubtypeInfo = new UserDecidableDiscountSubtypeInfo();
                    objUserDecidableDiscountSubtypeInfo.setDiscountPercentage(objCursor.getString(objCursor.getColumnIndexOrThrow("DiscountPercentage")));
                    objUserDecidableDiscountSubtypeInfo.setUserDecidableDiscountSubtypeGUID(objCursor.getInt(objCursor.getColumnIndexOrThrow("UserDecidableDiscountSubtypeGUID")));
                    objUserDecidableDiscountSubtypeInfo.setDescription(objCursor.getString(objCursor.getColumnIndexOrThrow("Description")));
                    UserDecidableDiscountSubtypeInfoList.add(objUserDecidableDiscountSubtypeInfo);
                } while (objCursor.moveToNext());
            }
        }
        closeDatabaseQuery(objCursor);
        return UserDecidableDiscountSubtypeInfoList;
    }

    /**
     * Lists every subtype GUID for a discount type at one sum insured and policy subtype, without
     * grouping, so repeated descriptions each appear.
     */
    public ArrayList<Integer> getUserDecidableDiscountSubtypes(int PolicyTypeGUID, int UserDecidableDiscountTypeGUID, String SumInsured, int policySubType) {
        ArrayList<Integer> UserDecidableDiscountSubtypes = new ArrayList<>();
        String sQuery = "SELECT * FROM UserDecidableDiscountSubtype WHERE PolicyTypeGUID = ? AND UserDecidableDiscountTypeGUID = ? AND SumInsured = ? AND PolicySubtypeID = ? ";

        String[] args = {
                String.valueOf(PolicyTypeGUID),
                String.valueOf(UserDecidableDiscountTypeGUID),
                SumInsured,
                String.valueOf(policySubType)
        };

        Cursor objCursor = readDatabaseQuery(sQuery, args);
        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                do {
                    UserDecidableDiscountSubtypes.add(objCursor.getInt(objCursor.getColumnIndexOrThrow("UserDecidableDiscountSubtypeGUID")));
                } while (objCursor.moveToNext());
            }
        }
        closeDatabaseQuery(objCursor);
        return UserDecidableDiscountSubtypes;
    }

    /**
     * Reads a discount subtype's percentage as a float. Returns 0f when the GUID is unknown.
     */
    public float getUserDecidableIndividualDiscountPercentage(int UserDecidableDiscountSubTypeGUID) {
        String sQuery = "SELECT * FROM UserDecidableDiscountSubtype WHERE UserDecidableDiscountSubtypeGUID = ? ";
        String discountPercentage = "";
        String[] args = {String.valueOf(UserDecidableDiscountSubTypeGUID)};

        Cursor cursor = readDatabaseQuery(sQuery, args);
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                do {
                    // The float is turned into text and parsed back below; the empty string stays
                    // only when no row came back. The last matching row wins.
                    discountPercentage = String.valueOf(cursor.getFloat(cursor.getColumnIndexOrThrow("DiscountPercentage")));
                } while (cursor.moveToNext());
            }
        }
        closeDatabaseQuery(cursor);
        if (!discountPercentage.equalsIgnoreCase("")) {
            return Float.parseFloat(discountPercentage);
        }
        return 0f;
    }

    /**
     * Reads a discount type's description. The last matching row wins, and the result is "" when
     * the GUID is unknown.
     */
    public String getUserDecidedDiscountDescription(int UserDecidableDiscountTypeGUID) {
        String value = "";
        String sQuery = "SELECT Description FROM UserDecidableDiscountType WHERE UserDecidableDiscountTypeGUID = ? ";
        String[] args = {String.valueOf(UserDecidableDiscountTypeGUID)};

        Cursor cursor = readDatabaseQuery(sQuery, args);
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                do {
                    value = cursor.getString(cursor.getColumnIndexOrThrow("Description"));
                } while (cursor.moveToNext());
            }
        }
        closeDatabaseQuery(cursor);
        return value;
    }

    /**
     * Loads a user-decidable discount type. A probe reads IsDiscountAvailableForPolicySubtypeID
     * from its first row. A non-zero value means the definition varies by subtype, so the row for
     * PolicySubTypeID is chosen; otherwise the first row is used.
     */
    public UserDecidableDiscountInfo getUserDecidedDiscountDetails(Integer UserDecidableDiscountTypeGUID, int PolicySubTypeID) {
        UserDecidableDiscountInfo objUserDecidableDiscountInfo = new UserDecidableDiscountInfo();
        String sQuery = "SELECT IsDiscountAvailableForPolicySubtypeID FROM UserDecidableDiscountType WHERE UserDecidableDiscountTypeGUID = ? ";
        String[] args = {String.valueOf(UserDecidableDiscountTypeGUID)};
        Cursor cursor = readDatabaseQuery(sQuery, args);
        int IsDiscountAvailableForPolicySubtypeID = 0;
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                IsDiscountAvailableForPolicySubtypeID = cursor.getInt(cursor.getColumnIndexOrThrow("IsDiscountAvailableForPolicySubtypeID"));
            }
        }

        // With no probe row, the flag stays 0 and the unfiltered query runs, which also finds
        // nothing, so the object keeps its defaults.
        if (IsDiscountAvailableForPolicySubtypeID != 0) {
            String sQuery_1 = "SELECT * FROM UserDecidableDiscountType WHERE UserDecidableDiscountTypeGUID = ? AND PolicySubtypeID  = ? ";
            String[] args_1 = {
                    String.valueOf(UserDecidableDiscountTypeGUID),
                    String.valueOf(PolicySubTypeID)
            };

            sQuery = sQuery_1;
            args = args_1;
        } else {
            String sQuery_1 = "SELECT * FROM UserDecidableDiscountType WHERE UserDecidableDiscountTypeGUID = ? ";

            String[] args_1 = {String.valueOf(UserDecidableDiscountTypeGUID)};

            sQuery = sQuery_1;
            args = args_1;
        }
        Cursor cursor1 = readDatabaseQuery(sQuery, args);
        if (null != cursor1) {
            if (cursor1.moveToFirst()) {
                objUserDecidableDiscountInfo.setUserDecidableDiscountGUID(cursor1.getInt(cursor1.getColumnIndexOrThrow("UserDecidableDiscountTypeGUID")));
                objUserDecidableDiscountInfo.setPolicyTypeGUID(cursor1.getInt(cursor1.getColumnIndexOrThrow("PolicyTypeGUID")));
                objUserDecidableDiscountInfo.setView(cursor1.getString(cursor1.getColumnIndexOrThrow("View")));
                objUserDecidableDiscountInfo.setDiscountSubtypeAvailable(cursor1.getInt(cursor1.getColumnIndexOrThrow("isSubtypeAvailable")) > 0);
                objUserDecidableDiscountInfo.setDescription(cursor1.getString(cursor1.getColumnIndexOrThrow("Description")));
                objUserDecidableDiscountInfo.setConstrains(cursor1.getString(cursor1.getColumnIndexOrThrow("Constraints")));
                objUserDecidableDiscountInfo.setPolicyPeriod(cursor1.getInt(cursor1.getColumnIndexOrThrow("PolicyPeriod")));
                objUserDecidableDiscountInfo.setApplicableForCovers(cursor1.getInt(cursor1.getColumnIndexOrThrow("isApplicableForCovers")) > 0);
                objUserDecidableDiscountInfo.setMinMember(cursor1.getInt(cursor1.getColumnIndexOrThrow("MinMember")));
                objUserDecidableDiscountInfo.setMaxMember(cursor1.getInt(cursor1.getColumnIndexOrThrow("MaxMember")));
                objUserDecidableDiscountInfo.setDiscountPercentage(cursor1.getString(cursor1.getColumnIndexOrThrow("DiscountPercentage")));
                objUserDecidableDiscountInfo.setIndividualDiscount(cursor1.getInt(cursor1.getColumnIndexOrThrow("isIndividualDiscount")) > 0);
                objUserDecidableDiscountInfo.setDiscountSubViewBasedOnPolicyPlan(cursor1.getInt(cursor1.getColumnIndexOrThrow("IsDiscountSubViewBasedOnPolicyPlan")) > 0);
                objUserDecidableDiscountInfo.setNonApplicableViewGoneApplied(cursor1.getInt(cursor1.getColumnIndexOrThrow("isNonApplicableViewGoneAppliedForCover")) > 0);
            }
        }
        closeDatabaseQuery(cursor1);
        return objUserDecidableDiscountInfo;
    }

    /**
     * Decides whether a field is shown, from a visibility table the caller names. TableName and
     * IDColumnName are pasted into the SQL. Returns true when no row matches, so fields are hidden
     * only by explicit rows whose Visibility is 0.
     */
    public boolean getVisibility(int PolicyTypeGUID, String RelationshipType, int Age, int IDValue,
                          String SumInsured, int PolicyPlanTypeID, boolean isRelationshipApplicable, boolean isAgeApplicable, boolean isPolicyPlanAvailable,
                          boolean isSumInsuredApplicable, String IDColumnName, String TableName, String PolicyPeriod, boolean isPolicyPeriodAvailable) {
        String Relationship;
        String sQuery = "SELECT Visibility FROM " + TableName + " WHERE PolicyTypeGUID = ? AND " + IDColumnName + "= ? AND Relationship = ? AND FromAge <= ? AND ToAge >= ? AND FromSumInsured <= ? AND ToSumInsured >= ? AND PolicyPlanTypeID = ? AND PolicyPeriod = ?";
        // A relationship that does not apply is bound as "", so rows meant for every relationship
        // must store an empty Relationship.
        if (!isRelationshipApplicable) {
            Relationship = "";
        } else {
            Relationship = RelationshipType;
        }
        // Each dimension that does not apply is bound as 0. For example, isAgeApplicable false
        // turns the filter into FromAge <= 0 AND ToAge >= 0, so only rows whose age band covers 0
        // match. Sum insured, plan and period work the same way.
        String[] args = {
                String.valueOf(PolicyTypeGUID),
                String.valueOf(IDValue),
                Relationship,
                isAgeApplicable ? String.valueOf(Age) : String.valueOf(0),
                isAgeApplicable ? String.valueOf(Age) : String.valueOf(0),
                isSumInsuredApplicable ? SumInsured : String.valueOf(0),
                !isSumInsuredApplicable ? String.valueOf(0) : SumInsured,
                isPolicyPlanAvailable ? String.valueOf(PolicyPlanTypeID) : String.valueOf(0),
                !isPolicyPeriodAvailable ? String.valueOf(0) : PolicyPeriod
        };

        boolean isVisibile = true;
        Cursor cursor = readDatabaseQuery(sQuery, args);
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                isVisibile = cursor.getInt(cursor.getColumnIndexOrThrow("Visibility")) > 0;
            }
        }
        closeDatabaseQuery(cursor);
        return isVisibile;
    }

    /**
     * Lists a policy's zones in zonePositionId order. The ZoneGUID values returned are what
     * getSumInsuredValues filters rate rows by.
     */
    public ArrayList<ZoneInfo> getZoneDetails(int PolicyTypeGUID) {
        ArrayList<ZoneInfo> ZoneList = new ArrayList<>();

        String sQuery = "SELECT * FROM Zone WHERE PolicyTypeGUID = ? ORDER BY zonePositionId ASC ";
        String[] args = {
                String.valueOf(PolicyTypeGUID)
        };
        Cursor objCursor = readDatabaseQuery(sQuery, args);
        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                do {
                    ZoneInfo objZoneInfo = new ZoneInfo();
                    objZoneInfo.setZoneGUID(objCursor.getInt(objCursor.getColumnIndexOrThrow("ZoneGUID")));
                    objZoneInfo.setPolicyTypeGUID(objCursor.getInt(objCursor.getColumnIndexOrThrow("PolicyTypeGUID")));
                    objZoneInfo.setZone(objCursor.getString(objCursor.getColumnIndexOrThrow("Zone")));
                    objZoneInfo.setDescription(objCursor.getString(objCursor.getColumnIndexOrThrow("Description")));
                    ZoneList.add(objZoneInfo);
                } while (objCursor.moveToNext());
            }
        }
        closeDatabaseQuery(objCursor);
        return ZoneList;
    }

    /**
     * Loads one zone by GUID, including its isPlanBasedZoneNotApplicable flag, which
     * getZoneDetails does not read.
     */
    public ZoneInfo getZoneInfo(int ZoneGUID) {
        ZoneInfo objZoneInfo = new ZoneInfo();
        String sQuery = "SELECT * FROM Zone WHERE ZoneGUID = ? ORDER BY zonePositionId ASC";
        String[] args = {
                String.valueOf(ZoneGUID)
        };
        Cursor objCursor = readDatabaseQuery(sQuery, args);
        if (null != objCursor) {
            if (objCursor.moveToFirst()) {
                objZoneInfo.setZoneGUID(objCursor.getInt(objCursor.getColumnIndexOrThrow("ZoneGUID")));
                objZoneInfo.setZone(objCursor.getString(objCursor.getColumnIndexOrThrow("Zone")));
                objZoneInfo.setPlanBasedZoneNotApplicable(objCursor.getInt(objCursor.getColumnIndexOrThrow("isPlanBasedZoneNotApplicable")) > 0);
            }
        }

        closeDatabaseQuery(objCursor);
        return objZoneInfo;
    }

    /**
     * Reads a discount subtype's description. The last matching row wins, and the result is ""
     * when the GUID is unknown.
     */
    public String getsUserDecidedDiscountSubtypeDescription(int UserDecidableDiscountSubtypeGUID) {
        String value = "";
        String sQuery = "SELECT * FROM UserDecidableDiscountSubtype WHERE UserDecidableDiscountSubtypeGUID = ? ";
        String[] args = {String.valueOf(UserDecidableDiscountSubtypeGUID)};

        Cursor cursor = readDatabaseQuery(sQuery, args);
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                do {
                    value = cursor.getString(cursor.getColumnIndexOrThrow("Description"));
                } while (cursor.moveToNext());
            }
        }
        closeDatabaseQuery(cursor);
        return value;
    }

    /**
     * Rebuilds the composite indexes on the three premium rate tables in one transaction, then
     * closes the writable database.
     */
    public void indexPremiumRateTable() {
        objSQLiteDatabase = getWritableDatabase();
        objSQLiteDatabase.beginTransaction();
        try {
            // Each index is dropped first with IF EXISTS, so the following CREATE INDEX statements
            // run on every call without clashing with an earlier index of the same name.
            String sql = "DROP INDEX IF EXISTS PremiumRatesIndexes";
            objSQLiteDatabase.execSQL(sql);
            sql = "DROP INDEX IF EXISTS PremiumRates1Indexes";
            objSQLiteDatabase.execSQL(sql);
            sql = "DROP INDEX IF EXISTS PremiumRates2Indexes";
            objSQLiteDatabase.execSQL(sql);
            // The column lists match the filters the rate tables are searched by, such as zone,
            // age slab, policy, subtype, sum insured, period and threshold.
            sql = "CREATE INDEX PremiumRatesIndexes ON PremiumRates (CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured,  PolicyPeriod, Threshold )";
            objSQLiteDatabase.execSQL(sql);
            sql = "CREATE INDEX PremiumRates1Indexes ON PremiumRates1 (CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured,  PolicyPeriod, Threshold );";
            objSQLiteDatabase.execSQL(sql);
            sql = "CREATE INDEX PremiumRates2Indexes ON PremiumRates2 (CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured,  PolicyPeriod, Threshold );";
            objSQLiteDatabase.execSQL(sql);
            // Reached only when all six statements succeed. If any of them throws SQLiteException,
            // the catch passes it to ErrorHandler and endTransaction rolls back every drop and
            // create made so far.
            objSQLiteDatabase.setTransactionSuccessful();
        } catch (SQLiteException ex) {
            ErrorHandler.handleException(ex);
        } finally {
            // Runs on every path, so the transaction is always ended before the database is
            // closed.
            objSQLiteDatabase.endTransaction();
        }
        if (objSQLiteDatabase.isOpen())
            objSQLiteDatabase.close();

    }

    /**
     * Reports whether AdditionalMemberPremium holds at least one row for the policy, using the
     * cursor's row count.
     */
    public boolean isPolicyAlreadyExist(int PolicyTypeGUID) {
        int count = 0;
        String sQuery = "SELECT * FROM AdditionalMemberPremium WHERE PolicyTypeGUID = ? ";
        String[] args = {String.valueOf(PolicyTypeGUID)};

        Cursor cursor = readDatabaseQuery(sQuery, args);
        if (null != cursor) {
            count = cursor.getCount();
            cursor.close();
        }
        closeDatabaseQuery(cursor);
        return count >= 1;
    }

    /**
     * Reads the isPreviousSubTypeCasesAvailable flag of the first subtype row with this name.
     * Returns false when the name is unknown.
     */
    public boolean isPreviousSubTypeCaseAvailable(String PolicySubTypeName, int PolicyTypeGUID) {
        String sQuery = "SELECT * FROM PolicySubTypes WHERE PolicyTypeGUID = ? AND PolicySubTypeName = ? ";
        String[] args = {
                String.valueOf(PolicyTypeGUID),
                PolicySubTypeName
        };
        Cursor cursor = readDatabaseQuery(sQuery, args);

        boolean isPreviousCasesAvailable = false;
        if (null != cursor) {
            if (cursor.moveToFirst())
                isPreviousCasesAvailable = cursor.getInt(cursor.getColumnIndexOrThrow("isPreviousSubTypeCasesAvailable")) > 0;
        }
        closeDatabaseQuery(cursor);
        return isPreviousCasesAvailable;
    }

    /**
     * Reads isProposerAsPrimaryMember from the first IndividualDiscount row of the policy. Returns
     * false when the policy has no such row.
     */
    public boolean isPrimaryMemberForIndividualRelationShip(int PolicyTypeGUID) {
        String sQuery = "SELECT isProposerAsPrimaryMember FROM IndividualDiscount WHERE PolicyTypeGUID = ? ";
        String[] args = {String.valueOf(PolicyTypeGUID)};

        Cursor cursor = readDatabaseQuery(sQuery, args);
        boolean isPrimary = false;

        if (null != cursor) {
            if (cursor.moveToFirst()) {
                isPrimary = cursor.getInt(cursor.getColumnIndexOrThrow("isProposerAsPrimaryMember")) > 0;
            }
        }

        closeDatabaseQuery(cursor);
        return isPrimary;
    }
}
