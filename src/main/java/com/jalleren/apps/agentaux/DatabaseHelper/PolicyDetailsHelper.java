/*
 * Reads insurance policy data from a prepared SQLite file for display and benefit comparison, with
 * each public query method returning a filled result object or a simple value. Every query goes
 * through readDatabaseQuery, which opens a readable database, stores it in the shared
 * objSQLiteDatabase field and hands a full SQL string with its bound arguments to
 * AgentAuxHelper.databaseQuery. closeDatabaseQuery then passes the cursor and that same stored
 * database to AgentAuxHelper.databaseCloseQuery, so each read must be matched with its close
 * before the next read replaces the field. getPolicyDetailsList chains queries, first reading
 * which sections a policy has and then querying one table per section.
 */
package com.jalleren.apps.agentaux.DatabaseHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Utils.ComparisonBenefitInfo;
import com.jalleren.apps.agentaux.Utils.PolicyDetails;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PolicyDetailsHelper extends SQLiteOpenHelper {
    //Database-------------------------------------------------------------------------------------------------------------
    private SQLiteDatabase objSQLiteDatabase;
    private static final String DATABASE_NAME = "PolicyDetails.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file and calls onUpgrade when
     * the stored one is lower; since onUpgrade is empty, raising it changes no tables.
     */
    private static final int DATABASE_VERSION = 522;

    //Constructors---------------------------------------------------------------------------------------------------------
    public PolicyDetailsHelper(Context context){super(context, DATABASE_NAME, null, DATABASE_VERSION);}

    /**
     * These hooks create and change no tables, so every query in this class relies on the tables
     * already being present in the database file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {}

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    //read database
    private Cursor readDatabaseQuery(String tableName, String[] arguments)
    {
        // Despite the parameter name, callers pass a complete SELECT statement whose ?
        // placeholders are filled, in order, from arguments.
        Cursor cursor = null;
        this.objSQLiteDatabase = getReadableDatabase();
        cursor = AgentAuxHelper.databaseQuery(tableName,arguments,objSQLiteDatabase);
        return cursor;
    }


    //close cursor
    private void closeDatabaseQuery(Cursor objCursor)
    {
        // Must follow the matching readDatabaseQuery, because it uses the database stored by that
        // call rather than one tied to the cursor.
        AgentAuxHelper.databaseCloseQuery(objCursor,objSQLiteDatabase);
    }

    //check refresh
    public boolean dataBaseRefresh()
    {
        //refresh
        this.objSQLiteDatabase = getWritableDatabase();
        // Opening for writing makes SQLiteOpenHelper run its create or upgrade hooks if needed,
        // and the database is then closed at once; the result is true in every case.
        if (objSQLiteDatabase.isOpen())
            objSQLiteDatabase.close();
        return true;
    }

    public String getAttributeValue(int policyTypeGuid,int policyAttributeID,int eligibilityId)
    {
        // Stays the empty string when no row matches; only the first matching row's Value is read.
        String attributeValue = "";
        Cursor cursor = null;
        String sqlstring = "SELECT * FROM ComparisonData WHERE PolicyTypeGUID = ? " +
                "AND AttributeID = ? " +
                "AND PolicyCategoryTypeID = ? ";
        // The three ints are bound as text, so for example (5, 12, 2) binds "5", "12" and "2" to
        // the three placeholders.
        cursor = readDatabaseQuery(sqlstring,new String[] {String.valueOf(policyTypeGuid),
                String.valueOf(policyAttributeID),
                String.valueOf(eligibilityId)});
        if(cursor != null && cursor.moveToFirst())
        {
            attributeValue = cursor.getString(cursor.getColumnIndexOrThrow("Value"));
        }
        closeDatabaseQuery(cursor);
        return attributeValue;
    }

    public boolean checkPolicyExistsInBenefitComparison(ArrayList<Integer> listOfPolicyGuid)
    {
        int firstPolicyGUID = 0;
        int secondPolicyGUID = 0;
        int thirdPolicyGUID = 0;
        boolean isPresent = false;

        // The list must hold at least one element, or get(0) throws; missing second and third
        // entries stay 0.
        firstPolicyGUID = listOfPolicyGuid.get(0);
        if(listOfPolicyGuid.size()>1)
            secondPolicyGUID = listOfPolicyGuid.get(1);
        if(listOfPolicyGuid.size()>2)
            thirdPolicyGUID = listOfPolicyGuid.get(2);
        Cursor cursor = null;
        String sqlstring = "SELECT Distinct policyTypeGUID FROM ComparisonData WHERE PolicyTypeGUID IN " +
                "(?,?,?)";
        // The IN clause always takes three values, so a one-element list [7] becomes IN (7, 0, 0),
        // and a row with GUID 0 would also count as a match.
        cursor = readDatabaseQuery(sqlstring,new String[] {String.valueOf(firstPolicyGUID),
                String.valueOf(secondPolicyGUID), String.valueOf(thirdPolicyGUID)});
        // True when any of the given GUIDs has at least one ComparisonData row.
        if(cursor != null && cursor.moveToFirst())
            isPresent = true;
        else
            isPresent = false;
        closeDatabaseQuery(cursor);
        return isPresent;
    }

    public ComparisonBenefitInfo getComparisonBenefitsInfo(int ComparisonCategoryId)
    {
        ComparisonBenefitInfo comparisonBenefitInfo = new ComparisonBenefitInfo();

        // A LinkedHashMap keeps attributes in SortOrder as returned by the query; a repeated
        // AttributeID keeps its first position but takes the later name.
        Map<Integer,String> attributedIDAndNamesMap = new LinkedHashMap<Integer, String>();
        Cursor cursor = null;
        String sqlstring = "SELECT * FROM ComparisonAttributes WHERE PolicyCategoryID = ? AND isActive = ? order by SortOrder";
        cursor = readDatabaseQuery(sqlstring,new String[] {String.valueOf(ComparisonCategoryId),String.valueOf(1)});
        if(cursor != null && cursor.moveToFirst())
        {
            do {
                // These scalar setters run for every row, so the object ends up holding the values
                // of the last active attribute row.
                comparisonBenefitInfo.setCategoryID(cursor.getInt(cursor.getColumnIndexOrThrow("CategoryID")));
                comparisonBenefitInfo.setTag(cursor.getString(cursor.getColumnIndexOrThrow("Tag")));
                comparisonBenefitInfo.setAttributeDescription(cursor.getString(cursor.getColumnIndexOrThrow("AttributeDescription")));
                comparisonBenefitInfo.setAttributeIllustration(cursor.getString(cursor.getColumnIndexOrThrow("Illustration")));
                attributedIDAndNamesMap.put(cursor.getInt(cursor.getColumnIndexOrThrow("AttributeID")), cursor.getString(cursor.getColumnIndexOrThrow("AttributeName")));
            } while (cursor.moveToNext());
            // Only set when at least one row matched; with no rows the returned object has no
            // attribute map from this method.
            comparisonBenefitInfo.setAttributeIDAndName(attributedIDAndNamesMap);
        }
        closeDatabaseQuery(cursor);
        return comparisonBenefitInfo;
    }

    public PolicyDetails getPolicyDetailsList(int policyType)
    {
        PolicyDetails policyDetails = new PolicyDetails();
        // Keyed by section Label, so two sections sharing a label keep one entry holding the later
        // content.
        Map<String,String> labelsAndValuesMap = new LinkedHashMap<String, String>();
        ArrayList<String> patientFriendlyNames = new ArrayList<String>();
        // Reused for each flag column below; any value above 0 marks that section as present.
        int categoryId=0;
        Cursor cursor=null;
        String strSQL = "SELECT * FROM PolicyKeyPoints WHERE PolicyTypeId = ? ";
        cursor = readDatabaseQuery(strSQL,new String[] {String.valueOf(policyType)});
        // Only the first PolicyKeyPoints row for the type is read; with no row the section list
        // stays empty and the result has an empty map.
        if(cursor != null && cursor.moveToFirst())
        {
            policyDetails.setPolicyTypeId(cursor.getInt(cursor.getColumnIndexOrThrow("PolicyTypeId")));
            policyDetails.setPolicyKeyPointId(cursor.getInt(cursor.getColumnIndexOrThrow("PolicyKeyPointId")));
            categoryId = cursor.getInt(cursor.getColumnIndexOrThrow("CoverageType"));
            if(categoryId > 0)
            {
                policyDetails.setCoverageTypeAvailable(true);
                // Queries are queued in a fixed column order, so with CoverageType = 1, Zones = 3
                // and every other flag 0, CoverageTypes is queried before Zones.
                patientFriendlyNames.add("SELECT * FROM CoverageTypes WHERE PolicyKeyPointId = ? ");
            }
            categoryId = cursor.getInt(cursor.getColumnIndexOrThrow("PolicyDescription"));
            if(categoryId > 0)
            {
                policyDetails.setPolicyDescriptionAvailable(true);
                patientFriendlyNames.add("SELECT * FROM PolicyDescriptions WHERE PolicyKeyPointId = ? ");
            }
            categoryId = cursor.getInt(cursor.getColumnIndexOrThrow("EligibleMembers"));
            if(categoryId > 0)
            {
                policyDetails.setEligibleMembersAvailable(true);
                patientFriendlyNames.add("SELECT * FROM EligbleMembers WHERE PolicyKeyPointId = ? ");
            }
            categoryId = cursor.getInt(cursor.getColumnIndexOrThrow("Zones"));
            if(categoryId > 0)
            {
                policyDetails.setZoneAvailable(true);
                patientFriendlyNames.add("SELECT * FROM Zones WHERE PolicyKeyPointId = ? ");
            }
            categoryId = cursor.getInt(cursor.getColumnIndexOrThrow("Eligibility"));
            if(categoryId > 0)
            {
                policyDetails.setEligiblityAvailable(true);
                patientFriendlyNames.add("SELECT * FROM Eligiblities WHERE PolicyKeyPointId = ? ");
            }
            categoryId = cursor.getInt(cursor.getColumnIndexOrThrow("SumInsured"));
            if(categoryId > 0)
            {
                policyDetails.setSumInsuredAvailable(true);
                patientFriendlyNames.add("SELECT * FROM SumInsureds WHERE PolicyKeyPointId = ? ");
            }
            categoryId = cursor.getInt(cursor.getColumnIndexOrThrow("PolicyPeriod"));
            if(categoryId > 0)
            {
                policyDetails.setPolicyPeriodAvailable(true);
                patientFriendlyNames.add("SELECT * FROM PolicyPeriods WHERE PolicyKeyPointId = ? ");
            }
            categoryId = cursor.getInt(cursor.getColumnIndexOrThrow("Renewal"));
            if(categoryId > 0)
            {
                policyDetails.setRenewalAvailable(true);
                patientFriendlyNames.add("SELECT * FROM Renewals WHERE PolicyKeyPointId = ? ");
            }
            categoryId = cursor.getInt(cursor.getColumnIndexOrThrow("Discounts"));
            if(categoryId > 0)
            {
                policyDetails.setDiscountsAvailable(true);
                patientFriendlyNames.add("SELECT * FROM Discounts WHERE PolicyKeyPointId = ? ");
            }
            categoryId = cursor.getInt(cursor.getColumnIndexOrThrow("AdditionalCovers"));
            if(categoryId > 0)
            {
                policyDetails.setAdditionalCoversAvailable(true);
                patientFriendlyNames.add("SELECT * FROM AdditionalCovers WHERE PolicyKeyPointId = ? ");
            }
            categoryId = cursor.getInt(cursor.getColumnIndexOrThrow("PolicyCoverage"));
            if(categoryId > 0)
            {
                policyDetails.setPolicyCoverageAvailable(true);
                patientFriendlyNames.add("SELECT * FROM PolicyCoverages WHERE PolicyKeyPointId = ? ");
            }
        }
        // fetch the first label/content pair of every available section
        for (String friendlyName : patientFriendlyNames)
        {
            // Closes the previous cursor directly, leaving the database open, before the next
            // query reuses the variable; on the first pass this closes the PolicyKeyPoints cursor.
            if (cursor != null)
            {
                cursor.close();
                cursor = null;
            }
            try
            {
                // Every section query is filtered by the key point ID read above, and only its
                // first row's Label and Content are kept.
                cursor = readDatabaseQuery(friendlyName, new String[]{String.valueOf(policyDetails.getPolicyKeyPointId())});
                if(cursor != null && cursor.moveToFirst())
                {
                    labelsAndValuesMap.put(cursor.getString(cursor.getColumnIndexOrThrow("Label")), cursor.getString(cursor.getColumnIndexOrThrow("Content")));
                }
            }
            catch (Exception e)
            {
              // A failing section query is reported and skipped, and the loop goes on with the
              // remaining sections.
              ErrorHandler.handleException(e);
            }
        }
        policyDetails.setLabelsAndValuesMap(labelsAndValuesMap);
        // Closes whichever cursor is still open, either the last section cursor or, when no
        // section was present, the PolicyKeyPoints cursor.
        closeDatabaseQuery(cursor);
        return policyDetails;
    }
}
