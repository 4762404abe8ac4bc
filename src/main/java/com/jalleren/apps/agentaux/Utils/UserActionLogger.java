/*
 * Records user actions, button clicks and screen changes by writing each message to Logcat. While
 * ENABLE_LOGGING is true, it also appends the message with a timestamp as one line to a file in
 * the app's private storage. The stored text can be read back in one piece with getLogsFromFile
 * and emptied with clearLogFile. Every method is static and takes a Context only to reach that
 * file.
 */
package com.jalleren.apps.agentaux.Utils;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UserActionLogger {
    private static final String LOG_FILE_NAME = "user_action_logs.txt";
    private static final String TAG = "UserActionLogger";
    /**
     * Not final and only read here; it gates the file write in each log method, while the Logcat
     * output happens regardless.
     */
    private static boolean ENABLE_LOGGING = true;

    public static void clearLogFile(Context context) {
        try {
            // Opening with MODE_PRIVATE and no append flag truncates the file, so writing zero
            // bytes leaves it empty; any error is only logged.
            FileOutputStream fos = context.openFileOutput(LOG_FILE_NAME, Context.MODE_PRIVATE);
            fos.write("".getBytes());
            fos.close();
            Log.d(TAG, "Log file cleared successfully.");
        } catch (IOException e) {
            Log.e(TAG, "Error clearing log file", e);
        }
    }

    public static String getLogsFromFile(Context context) {
        try {
            FileInputStream fis = context.openFileInput(LOG_FILE_NAME);
            // Sizes the buffer from available() and decodes with the platform default charset. A
            // missing file raises FileNotFoundException, which is an IOException, so the fixed
            // placeholder text is returned instead.
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            fis.close();
            return new String(buffer);
        } catch (IOException e) {
            Log.e(TAG, "Error reading log file", e);
            return "No logs available.";
        }
    }

    public static void logAction(Context context, String action, String description) {
        String logMessage = "Action: " + action + ", Description: " + description;
        Log.d(TAG, logMessage); // Show in Logcat
        if (ENABLE_LOGGING) saveLogToFile(context, logMessage); // Optional: Save to file
    }

    public static void logButtonClick(Context context, String buttonName) {
        String logMessage = "Button Clicked: " + buttonName;
        Log.d(TAG, logMessage); // Show in Logcat
        if (ENABLE_LOGGING) saveLogToFile(context, logMessage); // Optional: Save to file
    }

    public static void logScreenNavigation(Context context, String screenName) {
        String logMessage = "Navigated to Screen: " + screenName;
        Log.d(TAG, logMessage); // Show in Logcat
        if (ENABLE_LOGGING) saveLogToFile(context, logMessage); // Optional: Save to file
    }

    /**
     * Failures are logged and swallowed, so none of the public log methods ever reports a failed
     * write to its caller.
     */
    private static void saveLogToFile(Context context, String logMessage) {
        try {
            // Get current timestamp
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy h:mm a", Locale.getDefault());
            String timestamp = sdf.format(new Date());

            // Format log message with timestamp and line break
            String formattedMessage = timestamp + " - " + logMessage + "\n";

            // Open file output stream in append mode
            FileOutputStream fos = context.openFileOutput(LOG_FILE_NAME, Context.MODE_APPEND);
            fos.write(formattedMessage.getBytes());
            fos.close();
        } catch (IOException e) {
            Log.e(TAG, "Error saving log to file", e);
        }
    }
}
