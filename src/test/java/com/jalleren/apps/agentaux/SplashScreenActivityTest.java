/*
 * Robolectric tests of the launch path, each run after AppHost.prepare. A test launches the app
 * through AppHost and then follows or awaits the activity the splash screen starts. The database
 * test also compares the installed databases with the shipped SQL assets. It reads table names
 * from sqlite_master with tables() and from each script's CREATE TABLE lines with createdTables().
 */
package com.jalleren.apps.agentaux;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The app's start: a fresh start installs every shipped database and reaches the login
 * screen; a start with a logged-in agent reaches the dashboard; a start with TARGET_ACTIVITY
 * reaches that screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    /**
     * Captures the table name after CREATE TABLE, allowing IF NOT EXISTS and an opening double
     * quote, in any letter case; a line such as create table if not exists "Plans" yields Plans.
     */
    private static final Pattern CREATE_TABLE = Pattern.compile("CREATE TABLE (?:IF NOT EXISTS )?\"?(\\w+)", Pattern.CASE_INSENSITIVE);

    @Before
    public void prepareHost() {
        // Runs before every test, ahead of any launch or sign-up in it.
        AppHost.prepare();
    }

    @Test
    public void aFreshStartInstallsEveryDatabaseAndReachesLogin() throws Exception {
        AppHost.launchApp();
        AppHost.follow(LoginActivity.class);

        String[] assets = AppHost.application().getAssets().list("databases");
        // The asset folder must hold exactly this many scripts, so adding or removing a shipped
        // script means changing this count.
        assertEquals(18, assets.length);
        for (String asset : assets) {
            // Cutting the four-character ".sql" suffix means an asset named X.sql is checked
            // against the database named X.
            String database = asset.substring(0, asset.length() - ".sql".length());
            List<String> tables = tables(database);
            for (String table : createdTables("databases/" + asset)) {
                // Only containment is checked, so a database may hold more tables than its script
                // creates, but never fewer.
                assertTrue(database + " lacks " + table, tables.contains(table));
            }
        }
        // RegistrationHelper's upgrade ran the shipped RegV1.csv into RV2.db.
        assertTrue(tables("RV2.db").contains("States"));
    }

    @Test
    public void aStartWithALoggedInAgentReachesTheDashboard() {
        // Signing up first leaves a logged-in agent, so the splash screen takes the dashboard
        // branch instead of login.
        AppHost.signUp("9876500201");

        AppHost.launchApp();
        Intent dashboard = AppHost.awaitStarted(DashBoardActivity.class);
        assertEquals("Splash", dashboard.getStringExtra("From"));
        // The dashboard must survive its own start rather than finishing at once, for example by
        // logging out.
        assertFalse(AppHost.launch(dashboard).isFinishing());
    }

    @Test
    public void aStartWithATargetActivityReachesThatScreen() {
        AppHost.signUp("9876500202");

        AppHost.launch(new Intent(AppHost.application(), SplashScreenActivity.class)
                .putExtra("TARGET_ACTIVITY", ReleaseNotesActivity.class.getName()));
        AppHost.follow(ReleaseNotesActivity.class);
    }

    /** The tables in the app's database, read without writing to it. */
    private static List<String> tables(String database) {
        List<String> tables = new ArrayList<>();
        String path = AppHost.application().getDatabasePath(database).getPath();
        // Opened read-only so the check cannot alter what the app installed; both database and
        // cursor close with the try block.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null)) {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        }
        return tables;
    }

    private static List<String> createdTables(String asset) throws Exception {
        List<String> tables = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                AppHost.application().getAssets().open(asset), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher matcher = CREATE_TABLE.matcher(line);
                // find matches anywhere on the line, so a line starting with "--" is dropped as an
                // SQL comment; only the first CREATE TABLE on a line is counted.
                if (matcher.find() && !line.trim().startsWith("--")) {
                    tables.add(matcher.group(1));
                }
            }
        }
        return tables;
    }
}
