/*
 * Reads descriptive content for a fire policy from the local database file FirePolicyDetails.db.
 * getFirePolicyDetailsList finds the PolicyKeyPoints row for a policy ID and notes which of five
 * sections it flags with a positive value. It then queries each flagged section's table by
 * PolicyKeyPointID and collects the first row's Label and Content into an ordered map. The
 * onCreate and onUpgrade methods are empty, and reads share the objSQLiteDatabase field, which
 * closeDatabaseQuery releases.
 */
package com.jalleren.apps.agentaux.DatabaseHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.FireUtils.FirePolicyDetailsInfo;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirePolicyDetailsHelper extends SQLiteOpenHelper {

    /**
     * Holds the handle from the most recent read or refresh, and closeDatabaseQuery acts on
     * whichever handle it holds.
     */
    private SQLiteDatabase objSQLiteDatabase;

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    public FirePolicyDetailsHelper(Context context) {
        super(context, "FirePolicyDetails.db", null, AgentAuxUtils.DATABASE_VERSION);
    }

    private void closeDatabaseQuery(Cursor dbCursor) {
        AgentAuxHelper.databaseCloseQuery(dbCursor, objSQLiteDatabase);
    }

    private Cursor readDatabaseQuery(String query, String[] selectionArgs) {
        objSQLiteDatabase = this.getReadableDatabase();
        Cursor objCursor;
        objCursor = AgentAuxHelper.databaseQuery(query, selectionArgs, objSQLiteDatabase);
        return objCursor;
    }

    /**
     * Opening a writable handle makes SQLiteOpenHelper run any pending create or upgrade, and the
     * handle is then closed again. The method always returns true.
     */
    public boolean dataBaseRefresh() {
        objSQLiteDatabase = this.getWritableDatabase();
        if (objSQLiteDatabase.isOpen()) {
            objSQLiteDatabase.close();
        }
        return true;
    }

    public FirePolicyDetailsInfo getFirePolicyDetailsList(int policyID) {
        FirePolicyDetailsInfo policyDetailsInfo = new FirePolicyDetailsInfo();
        ArrayList<String> queryList = new ArrayList<>();
        Map<String, String> labelsAndValuesMap = new LinkedHashMap<>();
        Cursor objPolicyKeyPointsCursor;
        String policyKeyPointsDataQuery = "SELECT * FROM PolicyKeyPoints WHERE PolicyID = ? ";
        String policyTypeDataQuery = "SELECT * FROM PolicyType WHERE PolicyKeyPointID = ? ";
        String policyDescriptionDataQuery = "SELECT * FROM PolicyDescription WHERE PolicyKeyPointID = ? ";
        String inclusionsDataQuery = "SELECT * FROM Inclusions WHERE PolicyKeyPointID = ? ";
        String exclusionsDataQuery = "SELECT * FROM Exclusions WHERE PolicyKeyPointID = ? ";
        String addonCoverageDataQuery = "SELECT * FROM AddonCoverage WHERE PolicyKeyPointID = ? ";
        objPolicyKeyPointsCursor = readDatabaseQuery(policyKeyPointsDataQuery, new String[]{String.valueOf(policyID)});
        // Only the first matching key-point row is used. With no row, queryList stays empty and
        // the result keeps its default IDs and an empty map.
        if (objPolicyKeyPointsCursor != null && objPolicyKeyPointsCursor.moveToFirst()) {
            policyDetailsInfo.setPolicyId(objPolicyKeyPointsCursor.getInt(objPolicyKeyPointsCursor.getColumnIndexOrThrow("PolicyID")));
            policyDetailsInfo.setPolicyKeyPointId(objPolicyKeyPointsCursor.getInt(objPolicyKeyPointsCursor.getColumnIndexOrThrow("PolicyKeyPointID")));
            // A section counts as available only when its column holds a value above 0, so 0 or a
            // negative value skips that section's query.
            if (objPolicyKeyPointsCursor.getInt(objPolicyKeyPointsCursor.getColumnIndexOrThrow("PolicyType")) > 0) {
                policyDetailsInfo.setPolicyTypeAvailable(true);
                queryList.add(policyTypeDataQuery);
            }
            if (objPolicyKeyPointsCursor.getInt(objPolicyKeyPointsCursor.getColumnIndexOrThrow("PolicyDescription")) > 0) {
                policyDetailsInfo.setPolicyDescriptionAvailable(true);
                queryList.add(policyDescriptionDataQuery);
            }
            if (objPolicyKeyPointsCursor.getInt(objPolicyKeyPointsCursor.getColumnIndexOrThrow("Inclusions")) > 0) {
                policyDetailsInfo.setInclusionsAvailable(true);
                queryList.add(inclusionsDataQuery);
            }
            if (objPolicyKeyPointsCursor.getInt(objPolicyKeyPointsCursor.getColumnIndexOrThrow("Exclusions")) > 0) {
                policyDetailsInfo.setExclusionsAvailable(true);
                queryList.add(exclusionsDataQuery);
            }
            if (objPolicyKeyPointsCursor.getInt(objPolicyKeyPointsCursor.getColumnIndexOrThrow("AddonCoverage")) > 0) {
                policyDetailsInfo.setAddOnAvailable(true);
                queryList.add(addonCoverageDataQuery);
            }
        }

        // Queries run in the order type, description, inclusions, exclusions, add-on, which fixes
        // the map's order. The previous cursor is closed before each new query, and a failed query
        // is printed and skipped.
        for (String query : queryList) {

            if (objPolicyKeyPointsCursor != null) {
                objPolicyKeyPointsCursor.close();
            }
            try {
                objPolicyKeyPointsCursor = readDatabaseQuery(query, new String[]{String.valueOf(policyDetailsInfo.getPolicyKeyPointId())});
                if (objPolicyKeyPointsCursor != null && objPolicyKeyPointsCursor.moveToFirst()) {
                    // Only the first row of each section is read. If two sections share a Label,
                    // the later section's Content replaces the earlier one.
                    labelsAndValuesMap.put(objPolicyKeyPointsCursor.getString(objPolicyKeyPointsCursor.getColumnIndexOrThrow("Label")), objPolicyKeyPointsCursor.getString(objPolicyKeyPointsCursor.getColumnIndexOrThrow("Content")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        policyDetailsInfo.setLabelsAndValuesMap(labelsAndValuesMap);
        // Closes only the last cursor opened and the handle it came from.
        closeDatabaseQuery(objPolicyKeyPointsCursor);
        return policyDetailsInfo;
    }
}
