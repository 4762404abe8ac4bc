/*
 * Reads the key points of a policy type from a prebuilt SQLite database file. A PolicyKeyPoints
 * row for the type holds numeric flag columns that say which section tables apply. Each flagged
 * section table is then queried by the row's PolicyKeyPointId, and the Label and Content of its
 * first row are gathered into an ordered map on the returned details object. onCreate and
 * onUpgrade are empty, so this helper never creates or migrates any table.
 */
package com.jalleren.apps.agentaux.DatabaseHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Utils.ArogyaSanjeevaniPolicyDetails;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ArogyaSanjeevaniPolicyDetailsHelper extends SQLiteOpenHelper {

    /**
     * Set on every read to the connection that was just opened. closeDatabaseQuery hands it over
     * together with the cursor, so a close always targets the most recently opened connection.
     */
    private SQLiteDatabase objSQLiteDatabase;

    public ArogyaSanjeevaniPolicyDetailsHelper(Context context) {
        super(context, "ArogyaSanjeevaniPolicyDetails.db", null, AgentAuxUtils.DATABASE_VERSION);
    }


    /**
     * Opens a readable connection, stores it in the shared field and runs the query through the
     * common helper.
     */
    private Cursor readDatabaseQuery(String sqlQuery, String[] query) {
        Cursor cursor = null;
        objSQLiteDatabase = getReadableDatabase();
        cursor = AgentAuxHelper.databaseQuery(sqlQuery, query, objSQLiteDatabase);
        return cursor;
    }

    private void closeDatabaseQuery(Cursor cursor) {
        AgentAuxHelper.databaseCloseQuery(cursor, objSQLiteDatabase);
    }

    public ArogyaSanjeevaniPolicyDetails getArogyaSanjeevaniPolicyDetailsList(int intPolicyTypeId) {
        ArogyaSanjeevaniPolicyDetails objArogyaSanjeevaniPolicyDetails = new ArogyaSanjeevaniPolicyDetails();
        ArrayList<String> arrayListSqlQuery = new ArrayList<>();
        Map<String, String> mapLabelsAndValues = new LinkedHashMap<>();
        Cursor cursor = null;
        // Only the first matching row is read. A missing row leaves the details object at its
        // defaults.
        cursor = readDatabaseQuery("SELECT * FROM PolicyKeyPoints WHERE PolicyTypeId = ? ", new String[]{String.valueOf(intPolicyTypeId)});
        if (cursor != null && cursor.moveToFirst()) {
            objArogyaSanjeevaniPolicyDetails.setPolicyTypeId(cursor.getInt(cursor.getColumnIndexOrThrow("PolicyTypeId")));
            objArogyaSanjeevaniPolicyDetails.setPolicyKeyPointId(cursor.getInt(cursor.getColumnIndexOrThrow("PolicyKeyPointId")));
            // A flag counts as set only when it is above zero, so zero or a negative value skips
            // that section. Each set flag both marks the section as available and queues the query
            // for its table.
            if(cursor.getInt(cursor.getColumnIndexOrThrow("CoverageType")) > 0){
                objArogyaSanjeevaniPolicyDetails.setCoverageTypeAvailable(true);
                arrayListSqlQuery.add("SELECT * FROM CoverageTypes WHERE PolicyKeyPointId = ? ");
            }
            if(cursor.getInt(cursor.getColumnIndexOrThrow("PolicyDescription")) > 0){
                objArogyaSanjeevaniPolicyDetails.setPolicyDescriptionAvailable(true);
                arrayListSqlQuery.add("SELECT * FROM PolicyDescriptions WHERE PolicyKeyPointId = ? ");
            }
            if(cursor.getInt(cursor.getColumnIndexOrThrow("EligibleMembers")) > 0){
                objArogyaSanjeevaniPolicyDetails.setEligibleMembersAvailable(true);
                arrayListSqlQuery.add("SELECT * FROM EligbleMembers WHERE PolicyKeyPointId = ? ");
            }
            if(cursor.getInt(cursor.getColumnIndexOrThrow("Zones")) > 0){
                objArogyaSanjeevaniPolicyDetails.setZoneAvailable(true);
                arrayListSqlQuery.add("SELECT * FROM Zones WHERE PolicyKeyPointId = ? ");
            }
            if(cursor.getInt(cursor.getColumnIndexOrThrow("Eligibility")) > 0){
                objArogyaSanjeevaniPolicyDetails.setEligiblityAvailable(true);
                arrayListSqlQuery.add("SELECT * FROM Eligiblities WHERE PolicyKeyPointId = ? ");
            }
            if(cursor.getInt(cursor.getColumnIndexOrThrow("SumInsured")) > 0){
                objArogyaSanjeevaniPolicyDetails.setSumInsuredAvailable(true);
                arrayListSqlQuery.add("SELECT * FROM SumInsureds WHERE PolicyKeyPointId = ? ");
            }
            if(cursor.getInt(cursor.getColumnIndexOrThrow("PolicyPeriod")) > 0){
                objArogyaSanjeevaniPolicyDetails.setPolicyPeriodAvailable(true);
                arrayListSqlQuery.add("SELECT * FROM PolicyPeriods WHERE PolicyKeyPointId = ? ");
            }
            if(cursor.getInt(cursor.getColumnIndexOrThrow("Renewal")) > 0){
                objArogyaSanjeevaniPolicyDetails.setRenewalAvailable(true);
                arrayListSqlQuery.add("SELECT * FROM Renewals WHERE PolicyKeyPointId = ? ");
            }
            if(cursor.getInt(cursor.getColumnIndexOrThrow("Discounts")) > 0){
                objArogyaSanjeevaniPolicyDetails.setDiscountsAvailable(true);
                arrayListSqlQuery.add("SELECT * FROM Discounts WHERE PolicyKeyPointId = ? ");
            }
            if(cursor.getInt(cursor.getColumnIndexOrThrow("AdditionalCovers")) > 0){
                objArogyaSanjeevaniPolicyDetails.setAdditionalCoversAvailable(true);
                arrayListSqlQuery.add("SELECT * FROM AdditionalCovers WHERE PolicyKeyPointId = ? ");
            }
            if(cursor.getInt(cursor.getColumnIndexOrThrow("PolicyCoverage")) > 0){
                objArogyaSanjeevaniPolicyDetails.setPolicyCoverageAvailable(true);
                arrayListSqlQuery.add("SELECT * FROM PolicyCoverages WHERE PolicyKeyPointId = ? ");
            }
        }
        // The queued queries run in flag-check order. When the key-points row is absent the list
        // is empty, the loop is skipped and an empty map is stored.
        for(String sqlQuery : arrayListSqlQuery){
            // The previous cursor is closed before it is reassigned. The last cursor stays open
            // until closeDatabaseQuery runs below.
            if (cursor != null) {
                cursor.close();
            }
            cursor = readDatabaseQuery(sqlQuery, new String[]{String.valueOf(objArogyaSanjeevaniPolicyDetails.getPolicyKeyPointId())});
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row of each section table is used. Because the map is a
                // LinkedHashMap, entries keep query order. For example, CoverageType=1 and Zones=3
                // with every other flag 0 gives two entries, coverage first. A repeated Label
                // replaces the earlier value but keeps its original position.
                mapLabelsAndValues.put(cursor.getString(cursor.getColumnIndexOrThrow("Label")), cursor.getString(cursor.getColumnIndexOrThrow("Content")));
            }
        }
        objArogyaSanjeevaniPolicyDetails.setLabelsAndValuesMap(mapLabelsAndValues);
        closeDatabaseQuery(cursor);
        return objArogyaSanjeevaniPolicyDetails;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * getWritableDatabase opens the file, which would invoke the empty onCreate or onUpgrade if
     * needed, and the connection is then closed again. The method returns true on every path that
     * completes.
     */
    public boolean dataBaseRefresh() {
        objSQLiteDatabase = getWritableDatabase();
        if (objSQLiteDatabase.isOpen()) {
            objSQLiteDatabase.close();
        }
        return true;
    }
}
