/*
 * Reads the key-point row for a health policy type from SQLite tables and collects label/content
 * text from each detail table that row marks as present. getStandardHealthPolicyDetailsList first
 * queries PolicyKeyPoints and turns each positive flag column into an "available" flag plus a
 * follow-up query. It then runs those queries in order with the row's PolicyKeyPointId and gathers
 * the first row of each into an ordered map. readDatabaseQuery and closeDatabaseQuery share
 * objSQLiteDatabase, so each close acts on the connection opened by the latest read.
 */
package com.jalleren.apps.agentaux.DatabaseHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Utils.StandardHealthPolicyDetails;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class StandardHealthPolicyDetailsHelper extends SQLiteOpenHelper {
    /**
     * Reassigned by every readDatabaseQuery and dataBaseRefresh call; closeDatabaseQuery uses
     * whatever value it holds at that moment.
     */
    private SQLiteDatabase objSQLiteDatabase;
    private static final String DATABASE_NAME = "StandardHealthPolicyDetails.db";
    private static final int DATABASE_VERSION = 522;

    public StandardHealthPolicyDetailsHelper(Context paramContext) {
        super(paramContext, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Creates no tables, so the queries below rely on PolicyKeyPoints and the detail tables
     * already existing in the database file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    private void closeDatabaseQuery(Cursor cursor) {
        AgentAuxHelper.databaseCloseQuery(cursor, objSQLiteDatabase);
    }

    private Cursor readDatabaseQuery(String query, String[] selectionArgs) {
        objSQLiteDatabase = getReadableDatabase();
        return AgentAuxHelper.databaseQuery(query, selectionArgs, objSQLiteDatabase);
    }

    /**
     * Opening a writable connection makes SQLiteOpenHelper run its create/upgrade check against
     * DATABASE_VERSION, and the connection is closed straight after; the method returns true
     * whenever it returns.
     */
    public boolean dataBaseRefresh() {
        objSQLiteDatabase = this.getWritableDatabase();
        if (objSQLiteDatabase.isOpen())
            objSQLiteDatabase.close();
        return true;
    }

    /**
     * A details object is returned even when no key-point row matches; in that case no flag is
     * set, no detail query runs and the map set on it is empty.
     */
    public StandardHealthPolicyDetails getStandardHealthPolicyDetailsList(int policyTypeId) {
        StandardHealthPolicyDetails details = new StandardHealthPolicyDetails();
        ArrayList<String> queryList = new ArrayList<>();
        // LinkedHashMap keeps labels in the order the queries run, which follows the flag checks
        // below; a label repeated by two tables keeps its first position but takes the later
        // content.
        Map<String, String> labelsAndValuesMap = new LinkedHashMap<>();

        String query = "SELECT * FROM PolicyKeyPoints WHERE PolicyTypeId = ? ";
        Cursor cursor = readDatabaseQuery(query, new String[]{String.valueOf(policyTypeId)});
        // Only the first matching key-point row is read, and a flag column counts only when its
        // integer value is above zero. For example, CoverageType 1, Zones 0 and Renewal 2 queue
        // the CoverageTypes query and then the Renewals query, and the map gets its keys in that
        // order.
        if (cursor != null && cursor.moveToFirst()) {
            details.setPolicyTypeId(cursor.getInt(cursor.getColumnIndexOrThrow("PolicyTypeId")));
            details.setPolicyKeyPointId(cursor.getInt(cursor.getColumnIndexOrThrow("PolicyKeyPointId")));
            if (cursor.getInt(cursor.getColumnIndexOrThrow("CoverageType")) > 0) {
                details.setCoverageTypeAvailable(true);
                queryList.add("SELECT * FROM CoverageTypes WHERE PolicyKeyPointId = ?");
            }
            if (cursor.getInt(cursor.getColumnIndexOrThrow("PolicyDescription")) > 0) {
                details.setPolicyDescriptionAvailable(true);
                queryList.add("SELECT * FROM PolicyDescriptions WHERE PolicyKeyPointId = ?");
            }
            if (cursor.getInt(cursor.getColumnIndexOrThrow("EligibleMembers")) > 0) {
                details.setEligibleMembersAvailable(true);
                queryList.add("SELECT * FROM EligbleMembers WHERE PolicyKeyPointId = ?");
            }
            if (cursor.getInt(cursor.getColumnIndexOrThrow("Zones")) > 0) {
                details.setZoneAvailable(true);
                queryList.add("SELECT * FROM Zones WHERE PolicyKeyPointId = ?");
            }
            if (cursor.getInt(cursor.getColumnIndexOrThrow("Eligibility")) > 0) {
                details.setEligiblityAvailable(true);
                queryList.add("SELECT * FROM Eligiblities WHERE PolicyKeyPointId = ?");
            }
            if (cursor.getInt(cursor.getColumnIndexOrThrow("SumInsured")) > 0) {
                details.setSumInsuredAvailable(true);
                queryList.add("SELECT * FROM SumInsureds WHERE PolicyKeyPointId = ?");
            }
            if (cursor.getInt(cursor.getColumnIndexOrThrow("PolicyPeriod")) > 0) {
                details.setPolicyPeriodAvailable(true);
                queryList.add("SELECT * FROM PolicyPeriods WHERE PolicyKeyPointId = ?");
            }
            if (cursor.getInt(cursor.getColumnIndexOrThrow("Renewal")) > 0) {
                details.setRenewalAvailable(true);
                queryList.add("SELECT * FROM Renewals WHERE PolicyKeyPointId = ?");
            }
            if (cursor.getInt(cursor.getColumnIndexOrThrow("Discounts")) > 0) {
                details.setDiscountsAvailable(true);
                queryList.add("SELECT * FROM Discounts WHERE PolicyKeyPointId = ?");
            }
            if (cursor.getInt(cursor.getColumnIndexOrThrow("AdditionalCovers")) > 0) {
                details.setAdditionalCoversAvailable(true);
                queryList.add("SELECT * FROM AdditionalCovers WHERE PolicyKeyPointId = ?");
            }
            if (cursor.getInt(cursor.getColumnIndexOrThrow("PolicyCoverage")) > 0) {
                details.setPolicyCoverageAvailable(true);
                queryList.add("SELECT * FROM PolicyCoverages WHERE PolicyKeyPointId = ?");
            }
        }

        // Each pass closes the previous cursor first, including the key-point cursor, so at most
        // one cursor is open at a time; the last one is left for closeDatabaseQuery below.
        for (String sqlQuery : queryList) {
            if (cursor != null)
                cursor.close();
            try {
                cursor = readDatabaseQuery(sqlQuery, new String[]{String.valueOf(details.getPolicyKeyPointId())});
                // Only the first row of each detail table is taken, and a table with no row for
                // this key point adds nothing. A failing query is passed to ErrorHandler and the
                // loop moves on to the next one.
                if (cursor != null && cursor.moveToFirst()) {
                    labelsAndValuesMap.put(
                            cursor.getString(cursor.getColumnIndexOrThrow("Label")),
                            cursor.getString(cursor.getColumnIndexOrThrow("Content"))
                    );
                }
            } catch (Exception exception) {
                ErrorHandler.handleException(exception);
            }
        }

        details.setLabelsAndValuesMap(labelsAndValuesMap);
        // When queryList is empty, this is the only close of the PolicyKeyPoints cursor.
        closeDatabaseQuery(cursor);
        return details;
    }


}
