/*
 * Installs a process-wide crash handler that turns an uncaught throwable into a text report and
 * then ends the app. The report holds the throwable, its stack frames and its direct cause with
 * frames. When the network is reachable, insertCrashReportToServer bumps a per-agent crash
 * counter, builds the JSON payload and attaches the action log; the log is then cleared and the
 * payload posted. Offline, the report goes to AgentAuxHelper.insertCrashReportData instead. Last,
 * the process is killed, either at once, after a delay, or after launching the dashboard,
 * depending on the registering context.
 */
package com.jalleren.apps.agentaux.Classes;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import com.jalleren.apps.agentaux.AgentAUXApplication;
import com.jalleren.apps.agentaux.DashBoardActivity;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.Helper.CheckAppPermissionAndNetwork;
import com.jalleren.apps.agentaux.NetworkHelper.PostDataHelper;
import com.jalleren.apps.agentaux.SplashScreenActivity;
import com.jalleren.apps.agentaux.Utils.UserActionLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorHandler {

    private static final String SINGLE_LINE_SEP = "\n";
    private static final String DOUBLE_LINE_SEP = "\n\n";

    /**
     * Prints only the message and the frames of the exception itself to standard error; a cause
     * chain is not printed.
     */
    public static void handleException(Exception e) {
        System.err.println("An error occurred: " + e.getMessage());
        for (StackTraceElement element : e.getStackTrace()) {
            System.err.println(element);
        }
    }

    /**
     * Increments the counter only on this online path, so offline crashes do not advance it.
     * Throws JSONException from any put, and the caller then skips posting the report.
     */
    private static JSONObject insertCrashReportToServer(Context context,String calculationType,String finalClientName,String mobileNumber,String city, Throwable e, String fullErrorMessage) throws JSONException {
        SharedPreferences preferences = context.getSharedPreferences("CrashPrefs", Context.MODE_PRIVATE);
        int crashCount = preferences.getInt("CrashCount", 0);
        String userMobileNumber = preferences.getString("MobileNumber", null);

        // Reads the logged-in agent from the app preferences, separate from the "CrashPrefs" file,
        // where the last reporting agent is kept.
        String currentMobileNumber = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("agentMobile", null);
        // Restart the crash counter when a different agent is logged in
        if(!TextUtils.equals(currentMobileNumber, userMobileNumber)) {
            crashCount = 0;
        }
        crashCount++;
        // Stores the new count and the current agent together, so the next crash can tell whether
        // the same agent is still logged in.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("CrashCount", crashCount);
        editor.putString("MobileNumber", currentMobileNumber);
        editor.apply();

        JSONObject jsonObject = AgentAuxHelper.createCrashReportJson(context,fullErrorMessage, calculationType, finalClientName, mobileNumber, city);

        jsonObject.put("agentMobileNumber",
            AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("agentMobile", null));
        jsonObject.put("appVersionName", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("appVersion", null));
        jsonObject.put("appVersionCode", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("appVersionCode", null));
        // Builds the report ID from the stored count, for example a third crash for the same agent
        // gives "1.3".
        jsonObject.put("ID", "1." + crashCount);
        jsonObject.put("ExceptionType", e.getClass().getSimpleName());
        // Attaches the action log here, before the caller clears the file, so this order must stay
        // to keep the log in the report.
        jsonObject.put("backtrackingReport",UserActionLogger.getLogsFromFile(context));
        return jsonObject;
    }

    /**
     * Registering again replaces the earlier default handler, so the client, mobile, calculation
     * type and city captured here are those of the last call, and the context is the one used for
     * every later crash.
     */
    public static void toCatch(Context context,String finalClientName,String mobileNumber,String calculationType,String city) {
        // The lambda's first parameter is the thread and t is the throwable; every report field
        // comes from t.
        Thread.setDefaultUncaughtExceptionHandler((e, t) -> {
            StackTraceElement[] stacktrace = t.getStackTrace();
            StringBuilder errorMessage = new StringBuilder(t.toString())
                    .append(DOUBLE_LINE_SEP)
                    .append("--------- Stack trace ---------").append(DOUBLE_LINE_SEP);
            for (StackTraceElement element : stacktrace)
                errorMessage.append("    ").append(element.toString()).append(SINGLE_LINE_SEP);
            errorMessage.append("-------------------------------").append(DOUBLE_LINE_SEP)
                    .append("--------- Cause ---------").append(DOUBLE_LINE_SEP);
            // Only one cause level is written; deeper causes of the cause are not followed.
            Throwable cause = t.getCause();
            if (cause != null) {
                errorMessage.append(cause).append(DOUBLE_LINE_SEP);
                for (StackTraceElement element : cause.getStackTrace())
                    errorMessage.append("    ").append(element.toString()).append(SINGLE_LINE_SEP);
            }
            CheckAppPermissionAndNetwork checkAppPermissionAndNetwork = new CheckAppPermissionAndNetwork(context);
            if(checkAppPermissionAndNetwork.checkInternetConnection()){
                JSONObject jsonObject;
                try {
                    // Passes the built text as the full error message; the exception type comes
                    // from the class of t.
                    jsonObject = insertCrashReportToServer(context, calculationType, finalClientName, mobileNumber, city, t,String.valueOf(errorMessage));
                    UserActionLogger.clearLogFile(context);
                    PostDataHelper.sendRequestForPerformGlobalAction(context, jsonObject,"sendcrashissuesdata");
                } catch (JSONException je) {
                    handleException(je);
                }
            }else {
                AgentAuxHelper.insertCrashReportData(context, String.valueOf(errorMessage), calculationType, finalClientName, mobileNumber, city, t.getClass().getSimpleName());
            }

            try {
                // Pauses for two seconds before the kill, on the thread that crashed.
                Thread.sleep(2000);
            } catch (InterruptedException ie) {
                handleException(ie);
            }

            // Chooses by the context captured at registration, not by the screen that is showing
            // when the crash happens.
            if (context instanceof DashBoardActivity || context instanceof SplashScreenActivity || context instanceof AgentAUXApplication) {
                // Dashboard, splash screen or application context: kill the process, at once on the
                // main thread, whose looper cannot run posted work after a crash, else after a delay.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    Process.killProcess(Process.myPid());
                    System.exit(10);
                }
                final Handler handler = new Handler(Looper.getMainLooper());
                // For a crash on another thread the process ends about 5 s after the crash: the 2 s
                // sleep plus this 3 s delay. It exits with status 10.
                handler.postDelayed(() -> {
                    Process.killProcess(Process.myPid());
                    System.exit(10);
                }, 3000);
            } else {
                // Any other screen: navigate to DashBoardActivity, then kill the process
                Intent intent1 = new Intent(context, DashBoardActivity.class);
                // NEW_TASK is needed because the context may not be an activity. The process is
                // killed right after startActivity returns.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);

                Process.killProcess(Process.myPid());
                System.exit(10);
            }
        });
    }
}
