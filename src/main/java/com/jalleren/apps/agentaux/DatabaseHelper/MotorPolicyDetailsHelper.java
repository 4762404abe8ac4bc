/*
 * Reads the descriptive key points of a motor policy from MotorPolicyDetails.db into a
 * MotorPolicyDetails object. getMotorPolicyDetailsList first reads the policy's PolicyKeyPoints
 * row, whose per-section columns decide which section tables to query. It then queries each chosen
 * table by PolicyKeyPointID and collects label/content pairs into an ordered map. The readable
 * handle is kept in a shared field set by readDatabaseQuery and passed to
 * AgentAuxHelper.databaseCloseQuery when done.
 */
package com.jalleren.apps.agentaux.DatabaseHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.MotorUtils.MotorPolicyDetails;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MotorPolicyDetailsHelper extends SQLiteOpenHelper {

    /**
     * Holds the last handle opened by readDatabaseQuery or dataBaseRefresh, and closeDatabaseQuery
     * passes it on.
     */
    private SQLiteDatabase objSQLiteDatabase;

    public MotorPolicyDetailsHelper(Context paramContext) {
        super(paramContext, "MotorPolicyDetails.db", null, AgentAuxUtils.DATABASE_VERSION);
    }

    private void closeDatabaseQuery(Cursor cursor) {
        AgentAuxHelper.databaseCloseQuery(cursor, this.objSQLiteDatabase);
    }

    private Cursor readDatabaseQuery(String paramString, String[] paramArrayOfString) {
        return AgentAuxHelper.databaseQuery(paramString, paramArrayOfString, this.objSQLiteDatabase =  getReadableDatabase());
    }

    /**
     * Opening the database writably runs any pending onCreate or onUpgrade, and the handle is then
     * closed at once. The result is always true.
     */
    public boolean dataBaseRefresh() {
        SQLiteDatabase localSQLiteDatabase = getWritableDatabase();
        this.objSQLiteDatabase = localSQLiteDatabase;
        if (localSQLiteDatabase.isOpen()) this.objSQLiteDatabase.close();
        return true;
    }

    /**
     * Returns an object carrying the available-section flags and a label-to-content map. If no
     * PolicyKeyPoints row matches policyId, no flags are set, no section is queried and the map
     * stays empty.
     */
    public MotorPolicyDetails getMotorPolicyDetailsList(int policyId) {

        MotorPolicyDetails objMotorPolicyDetails = new MotorPolicyDetails();

        ArrayList objListTableNames = new ArrayList();
        Map objKeyWordMap = new LinkedHashMap();

        Cursor objCursor = readDatabaseQuery("SELECT * FROM PolicyKeyPoints WHERE PolicyID = ? ", new String[]{String.valueOf(policyId)});
        if (objCursor != null && objCursor.moveToFirst()) {

            objMotorPolicyDetails.setPolicyId(objCursor.getInt(objCursor.getColumnIndexOrThrow("PolicyID")));

            objMotorPolicyDetails.setPolicyKeyPointId(objCursor.getInt(objCursor.getColumnIndexOrThrow("PolicyKeyPointID")));

            // Each section column greater than 0 sets the matching flag and queues that table's
            // query, and the order of these checks fixes the map's order. Example: VehicleType=1,
            // Zones=0, Inclusions=2 queues VehicleType and then Inclusions.
            if (objCursor.getInt(objCursor.getColumnIndexOrThrow("VehicleType")) > 0) {
                objMotorPolicyDetails.setVehilceTypeAvailable(true);
                objListTableNames.add("SELECT * FROM VehicleType WHERE PolicyKeyPointID = ? ");
            }

            if (objCursor.getInt(objCursor.getColumnIndexOrThrow("VehicleDescription")) > 0) {
                objMotorPolicyDetails.setVehicleDescriptionAvailable(true);
                objListTableNames.add("SELECT * FROM VehicleDescription WHERE PolicyKeyPointID = ? ");
            }

            if (objCursor.getInt(objCursor.getColumnIndexOrThrow("InsuranceTypeDescription")) > 0) {
                objMotorPolicyDetails.setInsuranceTypeDescriptionAvailable(true);
                objListTableNames.add("SELECT * FROM InsuranceTypeDescription WHERE PolicyKeyPointID = ? ");
            }

            if (objCursor.getInt(objCursor.getColumnIndexOrThrow("Zones")) > 0) {
                objMotorPolicyDetails.setZoneAvailable(true);
                objListTableNames.add("SELECT * FROM Zones WHERE PolicyKeyPointID = ? ");
            }

            if (objCursor.getInt(objCursor.getColumnIndexOrThrow("Inclusions")) > 0) {
                objMotorPolicyDetails.setInclusionsAvailable(true);
                objListTableNames.add("SELECT * FROM Inclusions WHERE PolicyKeyPointID = ? ");
            }

            if (objCursor.getInt(objCursor.getColumnIndexOrThrow("Exclusions")) > 0) {
                objMotorPolicyDetails.setExclusionsAvailable(true);
                objListTableNames.add("SELECT * FROM Exclusions WHERE PolicyKeyPointID = ? ");
            }

            if (objCursor.getInt(objCursor.getColumnIndexOrThrow("SpecificCoverage")) > 0) {
                objMotorPolicyDetails.setSpecificCoverageAvailable(true);
                objListTableNames.add("SELECT * FROM SpecificCoverage WHERE PolicyKeyPointID = ? ");
            }

            if (objCursor.getInt(objCursor.getColumnIndexOrThrow("AddonCoverage")) > 0) {
                objMotorPolicyDetails.setAddOnAvailable(true);
                objListTableNames.add("SELECT * FROM AddonCoverage WHERE PolicyKeyPointID = ? ");
            }
        }

        // Each query reuses objCursor after closing the previous cursor. Only the first row of
        // each section is read, so a section with several rows adds one pair, and a repeated Label
        // overwrites the earlier content under that key. A failure in one section goes to
        // ErrorHandler, and the loop moves on to the next.
        for (String str : (ArrayList<String>) objListTableNames) {
            try {
            if (objCursor != null) objCursor.close();
            objCursor = readDatabaseQuery(str, new String[]{String.valueOf(objMotorPolicyDetails.getPolicyKeyPointId())});
                if (objCursor != null && objCursor.moveToFirst()) {
                objKeyWordMap.put(objCursor.getString(objCursor.getColumnIndexOrThrow("Label")), objCursor.getString(objCursor.getColumnIndexOrThrow("Content")));
            }
        } catch (Exception e) {
                ErrorHandler.handleException(e);
        }
    }
        objMotorPolicyDetails.setLabelsAndValuesMap(objKeyWordMap);
        // The last cursor opened, or the key-points cursor if no section was queued, is passed to
        // closeDatabaseQuery together with the handle.
        closeDatabaseQuery(objCursor);
        return objMotorPolicyDetails;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
