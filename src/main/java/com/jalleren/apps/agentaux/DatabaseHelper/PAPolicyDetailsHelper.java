/*
 * Reads descriptive details for one personal accident policy type from the tables in
 * PAPolicyDetails.db; this helper writes to none of them. A PolicyKeyPoints row for the type holds
 * one flag column per detail section. Each flag above zero marks that section as available and
 * queues a query on the matching detail table. Each queued query is then run against the key point
 * ID, and each first row's Label and Content are collected into an ordered map on the returned
 * PAPolicyDetails. onCreate and onUpgrade do nothing.
 */
package com.jalleren.apps.agentaux.DatabaseHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.PAPolicyDetails;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PAPolicyDetailsHelper extends SQLiteOpenHelper {

    /**
     * Set by readDatabaseQuery and dataBaseRefresh, and passed to
     * AgentAuxHelper.databaseCloseQuery by closeDatabaseQuery, so it holds whichever handle was
     * opened last.
     */
    private SQLiteDatabase objSQLiteDatabase;

    public PAPolicyDetailsHelper(Context context) {
        super(context, "PAPolicyDetails.db", null, AgentAuxUtils.DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase objsqliteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase objsqliteDatabase, int i, int i1) {

    }

    private Cursor readDatabaseQuery(String sqlQuery, String[] queryColumns) {
        objSQLiteDatabase = this.getReadableDatabase();
        return AgentAuxHelper.databaseQuery(sqlQuery, queryColumns, objSQLiteDatabase);
    }

    private void closeDatabaseQuery(Cursor cursor) {
        AgentAuxHelper.databaseCloseQuery(cursor, objSQLiteDatabase);
    }

    /**
     * Opening a writable handle makes SQLiteOpenHelper create or upgrade the database file if
     * needed; the handle is then closed at once. Always returns true.
     */
    public boolean dataBaseRefresh() {
        objSQLiteDatabase = this.getWritableDatabase();
        if (objSQLiteDatabase.isOpen()) {
            objSQLiteDatabase.close();
        }
        return true;
    }

    /**
     * With no PolicyKeyPoints row for policyTypeID, no detail queries are queued. The result then
     * has an empty map and the default type and key point IDs.
     */
    public PAPolicyDetails getPolicyDetailsList(int policyTypeID) {
        PAPolicyDetails objPAPolicyDetails = new PAPolicyDetails();
        ArrayList<String> sqlQueryForExecuting = new ArrayList<>();
        Cursor cursor = null;

        Map<String, String> labelsAndValuesMap = new LinkedHashMap<>();

        String sqlQuery = "SELECT * FROM PolicyKeyPoints WHERE PolicyTypeId = ? ";
        cursor = PAPolicyDetailsHelper.this.readDatabaseQuery(sqlQuery, new String[]{String.valueOf(policyTypeID)});

        // Only the first matching PolicyKeyPoints row is used when a type has several.
        if (cursor != null && cursor.moveToFirst()) {
            objPAPolicyDetails.setPolicyTypeId(cursor.getInt(cursor.getColumnIndexOrThrow("PolicyTypeId")));
            objPAPolicyDetails.setPolicyKeyPointId(cursor.getInt(cursor.getColumnIndexOrThrow("PolicyKeyPointId")));
            // The queue order is fixed by the order of these checks, not by the column values. For
            // example, CoverageType = 1 and Risk = 2 with every other flag 0 queue CoverageTypes,
            // then Risk, and the map lists their labels in that order.
            if (cursor.getInt(cursor.getColumnIndexOrThrow("CoverageType")) > 0) {
                objPAPolicyDetails.setCoverageTypeAvailable(true);
                sqlQuery = "SELECT * FROM CoverageTypes WHERE PolicyKeyPointId = ? ";
                sqlQueryForExecuting.add(sqlQuery);
            }

            if (cursor.getInt(cursor.getColumnIndexOrThrow("PolicyDescription")) > 0) {
                objPAPolicyDetails.setPolicyDescriptionAvailable(true);
                sqlQuery = "SELECT * FROM PolicyDescriptions WHERE PolicyKeyPointId = ?";
                sqlQueryForExecuting.add(sqlQuery);
            }

            if (cursor.getInt(cursor.getColumnIndexOrThrow("EligibleMembers")) > 0) {
                objPAPolicyDetails.setEligibleMembersAvailable(true);
                sqlQuery = "SELECT * FROM EligibleMembers WHERE PolicyKeyPointId = ? ";
                sqlQueryForExecuting.add(sqlQuery);
            }

            if (cursor.getInt(cursor.getColumnIndexOrThrow("Risk")) > 0) {
                objPAPolicyDetails.setRiskAvailable(true);
                sqlQuery = "SELECT * FROM Risk WHERE PolicyKeyPointId = ? ";
                sqlQueryForExecuting.add(sqlQuery);
            }

            if (cursor.getInt(cursor.getColumnIndexOrThrow("Eligibility")) > 0) {
                objPAPolicyDetails.setEligiblityAvailable(true);
                sqlQuery = "SELECT * FROM Eligiblities WHERE PolicyKeyPointId = ? ";
                sqlQueryForExecuting.add(sqlQuery);
            }

            if (cursor.getInt(cursor.getColumnIndexOrThrow("SumInsured")) > 0) {
                objPAPolicyDetails.setSumInsuredAvailable(true);
                sqlQuery = "SELECT * FROM SumInsureds WHERE PolicyKeyPointId = ? ";
                sqlQueryForExecuting.add(sqlQuery);
            }

            if (cursor.getInt(cursor.getColumnIndexOrThrow("PolicyPeriod")) > 0) {
                objPAPolicyDetails.setPolicyPeriodAvailable(true);
                sqlQuery = "SELECT * FROM PolicyPeriods WHERE PolicyKeyPointId = ? ";
                sqlQueryForExecuting.add(sqlQuery);
            }

            if (cursor.getInt(cursor.getColumnIndexOrThrow("Renewal")) > 0) {
                objPAPolicyDetails.setRenewalAvailable(true);
                sqlQuery = "SELECT * FROM Renewals WHERE PolicyKeyPointId = ? ";
                sqlQueryForExecuting.add(sqlQuery);
            }

            if (cursor.getInt(cursor.getColumnIndexOrThrow("Discounts")) > 0) {
                objPAPolicyDetails.setDiscountsAvailable(true);
                sqlQuery = "SELECT * FROM Discounts WHERE PolicyKeyPointId = ? ";
                sqlQueryForExecuting.add(sqlQuery);
            }

            if (cursor.getInt(cursor.getColumnIndexOrThrow("AdditionalCovers")) > 0) {
                objPAPolicyDetails.setAdditionalCoversAvailable(true);
                sqlQuery = "SELECT * FROM AdditionalCovers WHERE PolicyKeyPointId = ? ";
                sqlQueryForExecuting.add(sqlQuery);
            }
            if (cursor.getInt(cursor.getColumnIndexOrThrow("PolicyCoverage")) > 0) {
                objPAPolicyDetails.setPolicyCoverageAvailable(true);
                sqlQuery = "SELECT * FROM PolicyCoverages WHERE PolicyKeyPointId = ? ";
                sqlQueryForExecuting.add(sqlQuery);
            }
        }
        // Each queued query is bound to the key point ID read above. Only the first row of each
        // detail table is used, so a table with several rows for one key point contributes one
        // label.
        String label = "", value = "";
        for (String queryToExecute : sqlQueryForExecuting) {
            if (cursor != null) {
                // Closes the previous cursor before it is replaced: on the first pass the key
                // point cursor, then each detail cursor in turn.
                cursor.close();
            }
            try {
                cursor = PAPolicyDetailsHelper.this.readDatabaseQuery(queryToExecute, new String[]{
                        String.valueOf(objPAPolicyDetails.getPolicyKeyPointId())});

                if (cursor != null && cursor.moveToFirst()) {
                    label = cursor.getString(cursor.getColumnIndexOrThrow("Label"));
                    value = cursor.getString(cursor.getColumnIndexOrThrow("Content"));
                    // The LinkedHashMap keeps insertion order. If two sections share a label, the
                    // later Content replaces the earlier one and the entry keeps its first
                    // position.
                    labelsAndValuesMap.put(label, value);
                }
            } catch (Exception e) {
                ErrorHandler.handleException(e);
            }
        }
        objPAPolicyDetails.setLabelsAndValuesMap(labelsAndValuesMap);
        // Closes the last detail cursor, or the key point cursor when nothing was queued, together
        // with the handle held in objSQLiteDatabase.
        closeDatabaseQuery(cursor);

        return objPAPolicyDetails;
    }
}
