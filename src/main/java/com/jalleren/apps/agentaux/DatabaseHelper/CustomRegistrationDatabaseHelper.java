/*
 * Reads the stored agent registration record from a SQLite database whose file name the caller
 * supplies. The database is opened through a CustomDataBaseContext wrapper rather than the plain
 * context. getAgentDetails queries the Registration table through the shared query helpers and
 * copies its first row into an AgentInfo. If there are no rows, a blank AgentInfo is returned.
 * onCreate and onUpgrade are empty, so the table is never created here.
 */
package com.jalleren.apps.agentaux.DatabaseHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalleren.apps.agentaux.Classes.CustomDataBaseContext;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Utils.AgentInfo;

public class CustomRegistrationDatabaseHelper extends SQLiteOpenHelper {

    /**
     * These are the exact column names that getAgentDetails looks up in Registration. A lookup
     * only works if the constant matches the stored column name character for character.
     */
    private static final String Key_Name = "AgentName";

    private static final String Key_MobileNo = "AgentMoileNO";
    private static final String Key_EmailId = "AgentEmailID";
    private static final String Key_IsLogged = "isLoggedIn";
    private static final String Key_AgentDeviceID = "AgentDeviceID";

    /**
     * Holds the connection opened by the last read, so that closeDatabaseQuery can close it along
     * with the cursor.
     */
    private SQLiteDatabase objSQLiteDatabase;

    private Cursor readDatabaseQuery(String sqlQuery, String[] query) {
        Cursor cursor = null;
        objSQLiteDatabase = getReadableDatabase();
        cursor = AgentAuxHelper.databaseQuery(sqlQuery, query, objSQLiteDatabase);
        return cursor;
    }

    private void closeDatabaseQuery(Cursor cursor) {
        AgentAuxHelper.databaseCloseQuery(cursor, objSQLiteDatabase);
    }

    /**
     * getColumnIndex returns -1 for an absent column, unlike getColumnIndexOrThrow. The annotation
     * silences the lint warning about passing that value on.
     */
    @SuppressLint("Range")
    public AgentInfo getAgentDetails() {
        AgentInfo objAgentInfo = new AgentInfo();
        // No selection arguments are given, so the whole table is read, yet only the first row is
        // used.
        Cursor cursor = readDatabaseQuery("SELECT * FROM Registration", null);
        if (cursor != null && cursor.moveToFirst()) {
            objAgentInfo.setAgentName(cursor.getString(cursor.getColumnIndex(Key_Name)));
            objAgentInfo.setAgentMobileNo(cursor.getString(cursor.getColumnIndex(Key_MobileNo)));
            objAgentInfo.setAgentEmailId(cursor.getString(cursor.getColumnIndex(Key_EmailId)));
            // The login state is stored as an integer, not a boolean.
            objAgentInfo.setISLoggedIn(cursor.getInt(cursor.getColumnIndex(Key_IsLogged)));
            objAgentInfo.setAgentDeviceID(cursor.getString(cursor.getColumnIndex(Key_AgentDeviceID)));
        }
        closeDatabaseQuery(cursor);
        return objAgentInfo;
    }

    public CustomRegistrationDatabaseHelper(Context context, String dataBaseName) {
        super(new CustomDataBaseContext(context), dataBaseName, null, AgentAuxUtils.DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
