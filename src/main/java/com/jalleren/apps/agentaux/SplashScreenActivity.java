package com.jalleren.apps.agentaux;

import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.PremiumCalculaterHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.RegistrationHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * The launcher. On a first run, or when the stored database version is not 522, it installs the
 * shipped databases and records 522. It then opens the dashboard (or TARGET_ACTIVITY) for a
 * logged-in agent, and the login screen otherwise.
 */
public class SplashScreenActivity extends AppCompatActivity {

    /**
     * Every shipped database is a SQL text asset named databases/<database file name>.sql, for
     * example databases/NICV2.db.sql creates NICV2.db.
     */
    private static final String DATABASE_ASSET_FOLDER = "databases";
    private static final String SQL_EXTENSION = ".sql";

    /**
     * The agent's own data. These are created from their assets only when the file is missing, so
     * an upgrade keeps the agent's data and their helpers' onUpgrade steps bring them up to date.
     * Every other database is reference data and is replaced on each install.
     */
    private static final List<String> USER_DATABASES = Arrays.asList(
            AgentAuxUtils.REGISTRATION_DATABASE_NAME,
            AgentAuxUtils.APP_USAGE_DATABASE_NAME,
            AgentAuxUtils.USER_DATABASE_NAME,
            AgentAuxUtils.MOTOR_DATUM_DATABASE_NAME,
            AgentAuxUtils.FIRE_DATUM_DATABASE_NAME,
            AgentAuxUtils.PA_DATUM_DATABASE_NAME);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(this);
        super.onCreate(savedInstanceState);
        ErrorHandler.toCatch(this, "", "", "", "");
        setContentView(R.layout.activity_splash_screen);

        RegistrationHelper registrationHelper = new RegistrationHelper(this);

        // The file check comes first: reading the version through the helper would create an
        // empty RV2.db, which the install then keeps as the agent's data.
        boolean isFirstRun = !getDatabasePath(AgentAuxUtils.REGISTRATION_DATABASE_NAME).exists();
        if (isFirstRun || !registrationHelper.getDatabaseVersion().equals(String.valueOf(AgentAuxUtils.DATABASE_VERSION))) {
            // The install writes every database, so it waits until there is room for it.
            if (!AgentAuxHelper.checkMinimumStorageSpaceAvailable()) {
                AgentAuxHelper.getAlertDialog(this, getString(R.string.insufficient_storage), getString(R.string.insufficient_storage_msg));
                return;
            }
            installDatabases(this);
            new PremiumCalculaterHelper(this).indexPremiumRateTable();
            // This only updates an existing Registration row; before the first login there is
            // none, so the install runs again on the next start.
            registrationHelper.updateDatabaseVersion(AgentAuxUtils.DATABASE_VERSION);
        }

        openNextScreen(registrationHelper);
    }

    private void openNextScreen(RegistrationHelper registrationHelper) {
        String targetActivity = getIntent().getStringExtra("TARGET_ACTIVITY");
        // A launch from a link carries the URL as the intent data.
        String deepLinkUrl = getIntent().getDataString();

        if (registrationHelper.getLoggedInDetails(this)) {
            if (targetActivity != null && !targetActivity.isEmpty()) {
                AgentAuxHelper.navigateToTargetActivity(this, targetActivity);
            } else {
                Intent intent = new Intent(this, DashBoardActivity.class);
                intent.putExtra("From", "Splash");
                if (deepLinkUrl != null) {
                    intent.putExtra("FromURL", deepLinkUrl);
                }
                startActivity(intent);
                finish();
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            if (targetActivity != null) {
                intent.putExtra("TARGET_ACTIVITY", targetActivity);
            }
            // LoginActivity forwards FromURL only when the extra is present.
            if (deepLinkUrl != null) {
                intent.putExtra("FromURL", deepLinkUrl);
            }
            startActivity(intent);
            finish();
        }
    }

    /**
     * Creates each database in getDatabasePath() from its asset databases/<name>.sql. Reference
     * databases are deleted and created again; the user databases in USER_DATABASES are created
     * only when their file is missing.
     */
    private static void installDatabases(Context context) {
        String[] assetNames;
        try {
            assetNames = context.getAssets().list(DATABASE_ASSET_FOLDER);
        } catch (IOException e) {
            ErrorHandler.handleException(e);
            return;
        }
        if (assetNames == null) {
            return;
        }
        for (String assetName : assetNames) {
            if (!assetName.endsWith(SQL_EXTENSION)) {
                continue;
            }
            String databaseName = assetName.substring(0, assetName.length() - SQL_EXTENSION.length());
            if (USER_DATABASES.contains(databaseName)) {
                if (context.getDatabasePath(databaseName).exists()) {
                    continue;
                }
            } else {
                context.deleteDatabase(databaseName);
            }
            createDatabaseFromAsset(context, databaseName, DATABASE_ASSET_FOLDER + "/" + assetName);
        }
    }

    /**
     * Runs the asset's statements in one transaction. A statement ends with ';' at the end of a
     * line and may span several lines; blank lines and lines starting with "--" are skipped. The
     * asset sets its own version with PRAGMA user_version. If anything fails, the half-made file
     * is deleted so that the next install tries again.
     */
    private static void createDatabaseFromAsset(Context context, String databaseName, String assetPath) {
        boolean isCreated = false;
        SQLiteDatabase database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
        database.beginTransaction();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(assetPath), StandardCharsets.UTF_8))) {
            StringBuilder statement = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                String trimmedLine = line.trim();
                if (trimmedLine.isEmpty() || trimmedLine.startsWith("--")) {
                    continue;
                }
                statement.append(line).append('\n');
                if (trimmedLine.endsWith(";")) {
                    database.execSQL(statement.toString());
                    statement.setLength(0);
                }
            }
            database.setTransactionSuccessful();
            isCreated = true;
        } catch (IOException | SQLException e) {
            ErrorHandler.handleException(e);
        } finally {
            database.endTransaction();
            database.close();
        }
        if (!isCreated) {
            context.deleteDatabase(databaseName);
        }
    }
}
