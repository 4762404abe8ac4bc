/*
 * Application entry point that installs multidex, registers a global exception catcher and an ANR
 * watchdog, then copies the app's SQLite databases out of the database directory. When the main
 * thread stalls, the watchdog calls sendANRReportToServer, which packs the error, its stack trace
 * and values from shared preferences into JSON and posts it. onCreate resolves the paths of
 * RV2.db, DATUMV2.db and RV3.db and passes each source and destination pair to fileCopy. fileCopy
 * does nothing when a copy cannot be made.
 */
package com.jalleren.apps.agentaux;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.NetworkHelper.PostDataHelper;
import com.github.anrwatchdog.ANRError;
import com.github.anrwatchdog.ANRWatchDog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.channels.FileChannel;

import org.json.JSONException;
import org.json.JSONObject;

public class AgentAUXApplication extends MultiDexApplication {
    public static String folder_data_main = "AgentAuxData";


    /**
     * Renders the full stack trace, including any causes, into one string by printing it through a
     * PrintWriter backed by an in-memory StringWriter.
     */
    private String getStackTraceAsString(Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        return stringWriter.toString();
    }

    /**
     * Builds the ANR payload and hands it to PostDataHelper under the action name
     * sendanrissuesdata. Preference values that were never stored are read as null, and org.json's
     * put removes the key for a null value, so those fields are simply absent from the payload.
     */
    private void sendANRReportToServer(ANRError anrError) {
        try {
            JSONObject anrErrorJsonObject = new JSONObject();
            anrErrorJsonObject.put("errorMessage", anrError.getMessage());
            anrErrorJsonObject.put("stackTrace", getStackTraceAsString(anrError));
            anrErrorJsonObject.put("agentMobileNumber", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(AgentAUXApplication.this).getString("agentMobile", null));
            anrErrorJsonObject.put("appVersionName", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(AgentAUXApplication.this).getString("appVersion", null));
            anrErrorJsonObject.put("appVersionCode", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(AgentAUXApplication.this).getString("appVersionCode", null));
            PostDataHelper.sendRequestForPerformGlobalAction(AgentAUXApplication.this, anrErrorJsonObject, "sendanrissuesdata");
        } catch (JSONException e) {
            ErrorHandler.handleException(e);
        }

    }


    /**
     * Copies inPutFile byte for byte to outPutFile, creating or overwriting the destination. The
     * copy runs only when the external storage directory is writable and the source exists, and
     * that writability check also gates copies whose destination is internal storage. Any failure,
     * such as a missing destination folder, is printed and swallowed, so callers get no signal.
     */
    public void fileCopy(String inPutFile, String outPutFile) {
        try {
            File sd = new File(AgentAuxUtils.getExternalStorageDirectoryPath(AgentAUXApplication.this));
            if (sd.canWrite()) {
                File currentDB = new File(inPutFile);
                File backupDB = new File(outPutFile);

                if (currentDB.exists()) {
                    // Both channels are closed by try-with-resources; transferFrom starts at
                    // position 0 and requests src.size() bytes, which is the whole file.
                    try (FileChannel src = new FileInputStream(currentDB).getChannel();
                         FileChannel dst = new FileOutputStream(backupDB).getChannel()) {
                        dst.transferFrom(src, 0, src.size());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        // MultiDex is installed before super.onCreate so that classes in secondary dex files can
        // load for everything that follows.
        MultiDex.install(this);
        super.onCreate();
        ErrorHandler.toCatch(this, "", "", "", "");

        // A stall of 10000 ms (10 seconds) on the main thread triggers the listener;
        // setIgnoreDebugger(true) keeps reporting even while a debugger is attached.
        new ANRWatchDog(10000)
                .setIgnoreDebugger(true)
                .setANRListener(AgentAUXApplication.this::sendANRReportToServer)
                .start();

        // getDatabasePath only builds a path; a database that does not exist yet is skipped by
        // fileCopy's exists check.
        File databaseName = getApplicationContext().getDatabasePath("RV2.db");
        File databaseNameTwo = getApplicationContext().getDatabasePath("DATUMV2.db");
        File databaseNameThree = getApplicationContext().getDatabasePath("RV3.db");

        String inPutFile = databaseName.getAbsolutePath();
        String inPutFileTwo = databaseNameTwo.getAbsolutePath();
        String inPutFileThree = databaseNameThree.getAbsolutePath();

        // Copy the databases into the internal files directory and to the external data folder
        File createFilePath = new File(AgentAuxUtils.getExternalStorageDirectoryPath(getApplicationContext()), folder_data_main);
        // The external folder has to exist before the external copies below, because
        // FileOutputStream does not create parent directories; the result of mkdirs is not
        // checked.
        if (!createFilePath.exists()) {
            createFilePath.mkdirs();
        }
        File outputFile = new File(AgentAuxUtils.getExternalStorageDirectoryPath(getApplicationContext()) + "/" + folder_data_main + File.separator + "RV2.db");
        File outputFileTwo = new File(AgentAuxUtils.getExternalStorageDirectoryPath(getApplicationContext()) + "/" + folder_data_main + File.separator + "DATUMV2.db");
        File outputFileThree = new File(AgentAuxUtils.getExternalStorageDirectoryPath(getApplicationContext()) + "/" + folder_data_main + File.separator + "RV3.db");
        File internalMemory = getApplicationContext().getFilesDir();
        File internalMemoryThree = getApplicationContext().getFilesDir();
        // RV2.db and RV3.db also go to the internal files directory, while DATUMV2.db is copied
        // only to the external folder.
        fileCopy(inPutFile, (internalMemory != null ? new File(internalMemory.getAbsolutePath()).getAbsolutePath() : null) + File.separator + "RV2.db");
        fileCopy(inPutFileThree, (internalMemoryThree != null ? new File(internalMemoryThree.getAbsolutePath()).getAbsolutePath() : null) + File.separator + "RV3.db");
        String outPutFile = outputFile.getAbsolutePath();
        String outPutFileTwo = outputFileTwo.getAbsolutePath();
        String outPutFileThree = outputFileThree.getAbsolutePath();
        // Each source is written under the same file name in the external AgentAuxData folder,
        // replacing the copy left by any earlier launch.
        fileCopy(inPutFile, outPutFile);
        fileCopy(inPutFileTwo, outPutFileTwo);
        fileCopy(inPutFileThree, outPutFileThree);


    }


}
