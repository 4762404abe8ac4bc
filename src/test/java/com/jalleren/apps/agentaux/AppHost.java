package com.jalleren.apps.agentaux;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.jalleren.apps.agentaux.DatabaseHelper.RegistrationHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import backendstub.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the start example and the tests: the backend stand-in on a loopback port
 * (before any app class reads ROOT_URL), mounted external storage and free space on it, and the
 * steps a user takes on the app's screens (permissions, typing, taps, dialogs, following the
 * activities the app starts, waiting for the backend's replies).
 *
 * TestAgentAUXApplication calls startProcess() before the app's own onCreate, so every test starts
 * like a fresh app process; tests call prepare() as well, which is safe to repeat.
 */
final class AppHost {

    /** How long a test waits for a reply from the stand-in or for the app to react to it. */
    static final long TIMEOUT_MILLIS = 30_000;

    /** Every runtime permission the screens ask for (phone state, notifications, storage, camera). */
    static final String[] RUNTIME_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    /**
     * Classes whose static fields hold one app process's state (singletons, cached preferences,
     * helpers bound to a context, the request queue, open dialogs, the libraries' singletons that
     * the startup provider initialises). Robolectric keeps the static fields of the app's classes
     * from one test to the next, while each test has a new application with empty data;
     * startProcess() clears them as a new process would have them.
     */
    private static final String[] PROCESS_STATE_CLASSES = {
            "com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences",
            "com.jalleren.apps.agentaux.Helper.AgentAuxHelper",
            "com.jalleren.apps.agentaux.Helper.AlertDialogHelper",
            "com.jalleren.apps.agentaux.Helper.TapTargetViewHelper",
            "com.jalleren.apps.agentaux.Helper.PdfHtmlConstructor",
            "com.jalleren.apps.agentaux.Utils.AgentInfo",
            "com.jalleren.apps.agentaux.Utils.AgentRegistrationDataInfo",
            "com.jalleren.apps.agentaux.Utils.AgentTokenDataInfo",
            "com.jalleren.apps.agentaux.Utils.AgentPingServerDataInfo",
            "com.jalleren.apps.agentaux.Utils.AgentDeviceSettingsData",
            "com.jalleren.apps.agentaux.NetworkHelper.PostDataHelper",
            "com.jalleren.apps.agentaux.NetworkHelper.VolleySingleTon",
            "com.jalleren.apps.agentaux.ProfileActivity",
            "com.jalleren.apps.agentaux.DashBoardActivity",
            "com.jalleren.apps.agentaux.Classes.MotorPremiumCalculationHelper",
            "com.jalleren.apps.agentaux.Fragments.HealthPremiumCalculatorFragment",
            "com.jalleren.apps.agentaux.Fragments.FirePremiumCalculatorFragment",
            "com.jalleren.apps.agentaux.Fragments.MotorPremiumCalculatorFragment",
            "com.jalleren.apps.agentaux.Fragments.PersonalAccidentPremiumCalculatorFragment",
            // androidx.startup keeps what it initialised, and WorkManager its instance, bound to
            // the first test's application; a new process initialises them for its own.
            "androidx.startup.AppInitializer",
            "androidx.work.impl.WorkManagerImpl"};

    private static int deviceCounter;
    private static int mobileCounter;

    private AppHost() {
    }

    /* ---------------------------------------------------------------- host */

    /** The stand-in (started once per JVM), mounted external storage with free space. */
    static BackendStub prepare() {
        try {
            BackendStub backend = BackendStub.shared();
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
            return backend;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A fresh app process on this device: the host prepared, the app's process-wide static state
     * cleared, and the device's Android ID set when it has none. Called by TestAgentAUXApplication.
     */
    static void startProcess(Application application) {
        prepare();
        endPreviousProcess();
        clearProcessState();
        installContentProviders(application);
        if (Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, nextAndroidId());
        }
    }

    /**
     * The same app on another phone: the app's data (databases, preferences, files) as after a
     * fresh install, a new process and another Android ID. It writes nothing of its own into the
     * app's data; the app builds it again from its start.
     */
    static void newDevice() {
        Application app = application();
        for (String database : app.databaseList()) {
            app.deleteDatabase(database);
        }
        File[] prefs = new File(app.getApplicationInfo().dataDir, "shared_prefs").listFiles();
        if (prefs != null) {
            for (File file : prefs) {
                app.deleteSharedPreferences(file.getName().replaceFirst("\\.xml$", ""));
            }
        }
        deleteContents(app.getFilesDir());
        deleteContents(app.getExternalFilesDir(null));
        clearProcessState();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, nextAndroidId());
    }

    static Application application() {
        return RuntimeEnvironment.getApplication();
    }

    /** Grants every runtime permission the screens ask for, as a user who allows them all. */
    static void grantPermissions() {
        shadowOf(application()).grantPermissions(RUNTIME_PERMISSIONS);
    }

    /** A number no earlier test in this JVM used (the stand-in is shared). */
    static synchronized String newMobile() {
        return String.valueOf(9700000000L + (System.currentTimeMillis() % 100000L) * 1000 + ++mobileCounter);
    }

    /** A request to the stand-in as the agent's other phone sends it. */
    static void post(String endpoint, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(prepare().baseUrl() + endpoint).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            in.readAllBytes();
        }
        connection.disconnect();
    }

    /** Reads one number from the app's database without writing to it. */
    static int count(String database, String sql, String... args) {
        String path = application().getDatabasePath(database).getPath();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery(sql, args)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    /* ---------------------------------------------------------------- waiting */

    /** Runs what is due on the main looper (Volley delivers its replies there). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper in a loop with short sleeps until the condition holds; fails after
     * TIMEOUT_MILLIS. Replies from the stand-in arrive on Volley's threads and are delivered
     * through the main looper.
     */
    static void await(String what, BooleanSupplier condition) {
        // java.util.Date reads the wall clock; Robolectric's clock stands still while paused.
        long deadline = new Date().getTime() + TIMEOUT_MILLIS;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (new Date().getTime() > deadline) {
                throw new AssertionError("Timed out waiting for " + what + lastToastNote());
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError("Interrupted while waiting for " + what);
            }
        }
    }

    /* ---------------------------------------------------------------- activities */

    /** Creates, starts and resumes the activity for this intent, as the system would. */
    static Activity launch(Intent intent) {
        Class<? extends Activity> activityClass = activityClass(intent);
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        idle();
        return activity;
    }

    /** A start of the app from the launcher: SplashScreenActivity with ACTION_MAIN. */
    static Activity launchApp() {
        return launch(new Intent(Intent.ACTION_MAIN).setClass(application(), SplashScreenActivity.class));
    }

    /**
     * Waits until the app starts an activity of the given class, then launches it. Activities the
     * app started before it (on the way) are passed over.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Class<T> expected) {
        Activity activity = launch(awaitStarted(expected));
        // A screen that sends the user elsewhere at once (to the splash, when the login check
        // fails) finishes itself; the test would otherwise go on with a screen the user never sees.
        if (activity.isFinishing()) {
            Intent next = shadowOf(application()).peekNextStartedActivity();
            throw new AssertionError(expected.getSimpleName() + " finished itself on start"
                    + (next == null ? "" : " and started " + next.getComponent()));
        }
        return (T) activity;
    }

    /** Waits until the app starts an activity of the given class and returns its intent. */
    static Intent awaitStarted(Class<? extends Activity> expected) {
        List<String> seen = new ArrayList<>();
        Intent[] found = new Intent[1];
        try {
            await(expected.getSimpleName() + " to be started", () -> {
                Intent next;
                while ((next = shadowOf(application()).getNextStartedActivity()) != null) {
                    if (next.getComponent() != null && expected.getName().equals(next.getComponent().getClassName())) {
                        found[0] = next;
                        return true;
                    }
                    seen.add(next.getComponent() == null ? String.valueOf(next) : next.getComponent().getShortClassName());
                }
                return false;
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; started instead: " + seen, e);
        }
        return found[0];
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity's fragment of the given class; fails when it has none. */
    static <F extends Fragment> F findFragment(FragmentActivity activity, Class<F> fragmentClass) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragmentClass.isInstance(fragment)) {
                return fragmentClass.cast(fragment);
            }
        }
        throw new AssertionError("no " + fragmentClass.getSimpleName() + " in " + activity.getClass().getSimpleName());
    }

    /* ---------------------------------------------------------------- the user's hands */

    /** Types into a text field, replacing what it holds. */
    static void type(Activity activity, int viewId, String text) {
        TextView view = activity.findViewById(viewId);
        view.requestFocus();
        view.setText(text);
    }

    /** Types digits as key presses into a view that reads keys (the code screen's PinView). */
    static void typeKeys(View view, String digits) {
        view.requestFocus();
        for (char c : digits.toCharArray()) {
            int keyCode = KeyEvent.KEYCODE_0 + (c - '0');
            view.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            view.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        }
    }

    static void click(Activity activity, int viewId) {
        View view = activity.findViewById(viewId);
        if (!view.performClick()) {
            throw new AssertionError("Nothing handled the click on " + activity.getResources().getResourceEntryName(viewId));
        }
        idle();
    }

    /** Taps an item of a navigation drawer's menu, as the drawer does when the item is touched. */
    static void selectMenuItem(Activity activity, int navigationViewId, int itemId) {
        NavigationView navigationView = activity.findViewById(navigationViewId);
        if (!navigationView.getMenu().performIdentifierAction(itemId, 0)) {
            throw new AssertionError("The drawer has no item " + activity.getResources().getResourceEntryName(itemId));
        }
        idle();
    }

    /** Presses Back, as the system does. */
    static void pressBack(Activity activity) {
        ((androidx.activity.ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
        idle();
    }

    /**
     * Measures and lays out the activity's window at a phone's size, as a frame would, so lists
     * (RecyclerView) create their rows; returns the rows of the list with the given id.
     */
    static List<View> rows(Activity activity, int recyclerViewId) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        RecyclerView list = activity.findViewById(recyclerViewId);
        // The list is laid out on its own as well, in case it sits below the fold of its parent.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** Every text shown in the view and its visible children, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** The dialog shown last, if it is still showing, else null. */
    static Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Taps a button (DialogInterface.BUTTON_POSITIVE, ...) of the alert dialog showing last. */
    static void clickDialogButton(int which) {
        Dialog dialog = showingDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        } else if (dialog instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            throw new AssertionError("No alert dialog is showing: " + dialog);
        }
        idle();
    }

    static void confirmDialog() {
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    /** Dismisses every dialog still showing (notices the app opens on the way), then idles. */
    static void dismissDialogs() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        idle();
    }

    /** The text of the toast shown last (the app's toasts carry it in their own view), or null. */
    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        CharSequence text = ShadowToast.getTextOfLatestToast();
        if ((text == null || text.length() == 0) && toast.getView() != null) {
            TextView message = toast.getView().findViewById(R.id.text_msg);
            text = message == null ? null : message.getText();
        }
        return text == null ? null : text.toString();
    }

    private static String lastToastNote() {
        String toast = lastToast();
        return toast == null ? "" : " (last toast: \"" + toast + "\")";
    }

    /* ---------------------------------------------------------------- account steps */

    /**
     * Registers the number as a new user would, from the app's start: the splash, the login
     * screen's Register button, the registration form and its confirmation, then the code that
     * the stand-in issued (read from lastOtp) typed into the code screen. Returns the dashboard
     * the app opens for the new agent. Grants the screens' permissions first.
     */
    static DashBoardActivity signUp(String mobile, String name, String email) {
        OTPActivity otp = register(mobile, name, email);
        enterCode(otp, prepare().lastOtp(mobile));
        return follow(DashBoardActivity.class);
    }

    /**
     * From the app's start to the code screen of a registration: the splash, Register on the
     * login screen, the form filled in and confirmed. Grants the screens' permissions first.
     */
    static OTPActivity register(String mobile, String name, String email) {
        grantPermissions();
        launchApp();
        LoginActivity login = follow(LoginActivity.class);
        click(login, R.id.register);
        RegistrationActivity registration = follow(RegistrationActivity.class);
        type(registration, R.id.UserName_Registration, name);
        type(registration, R.id.UserMobile_Registration, mobile);
        type(registration, R.id.UserEmail_Registration, email);
        click(registration, R.id.btnRegister_Registration);
        confirmDialog();
        return follow(OTPActivity.class);
    }

    static DashBoardActivity signUp(String mobile) {
        return signUp(mobile, "Agent " + mobile.substring(mobile.length() - 4), "agent" + mobile + "@example.com");
    }

    /**
     * Signs in as a user would from the app's start: the splash, the login screen with the
     * number, then the issued code on the code screen. Returns the code screen after the code is
     * sent; follow the screen it opens (DashBoardActivity, or DeviceSettingsActivity at the device
     * limit).
     */
    static OTPActivity signIn(String mobile) {
        BackendStub backend = prepare();
        grantPermissions();
        launchApp();
        LoginActivity login = follow(LoginActivity.class);
        OTPActivity otp = requestCode(login, mobile);
        enterCode(otp, backend.lastOtp(mobile));
        return otp;
    }

    /** Types the number on the login screen, taps Login and returns the code screen it opens. */
    static OTPActivity requestCode(LoginActivity login, String mobile) {
        type(login, R.id.UserMobile_Login, mobile);
        click(login, R.id.btnLogin);
        return follow(OTPActivity.class);
    }

    /** Erases the code screen's boxes, types the code and taps Confirm. */
    static void enterCode(OTPActivity otp, String code) {
        if (code == null) {
            throw new AssertionError("The stand-in issued no code");
        }
        View pinView = otp.findViewById(R.id.pinView);
        // What an earlier attempt left in the boxes is erased first.
        for (int i = 0; i < 6; i++) {
            pinView.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
        typeKeys(pinView, code);
        click(otp, R.id.btnConfirm_otp);
    }

    /**
     * The one allowed test-only step, through the app's own helpers: the company-level state that
     * AgentAuxHelper.getCompanySubscription and RegistrationHelper.getAgentSubscriptionStatus read
     * (activated, not expired, expiry in the future) and the policy-level pref
     * isSubscriptionExpired that PolicyListAdapter.handleCardClick and getPolicySubscription read.
     * The stand-in never grants either.
     */
    static void markSubscriptionPaid(Context context) {
        new RegistrationHelper(context).updatePurchase("2099-12-31", 0, 1);
        AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).edit()
                .putBoolean("isSubscriptionExpired", false).commit();
    }

    /* ---------------------------------------------------------------- internals */

    private static String nextAndroidId() {
        return String.format("a9e0%012x", ++deviceCounter);
    }

    /**
     * Creates the content providers the manifest declares, as the system does before the
     * application's onCreate (Robolectric leaves them out): androidx.startup's
     * InitializationProvider initializes WorkManager, which the dashboard schedules its reminder
     * with, and the FileProvider serves the shared files.
     */
    private static void installContentProviders(Application application) {
        try {
            PackageInfo packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
            if (packageInfo.providers == null) {
                return;
            }
            for (ProviderInfo info : packageInfo.providers) {
                ContentProvider provider = (ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance();
                provider.attachInfo(application, info);
                ShadowContentResolver.registerProviderInternal(info.authority, provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Can't install the manifest's content providers", e);
        }
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }

    /**
     * Stops what the previous app process left running in this JVM: the ANR watchdog thread that
     * AgentAUXApplication starts (it would otherwise keep posting to the main looper of later
     * tests). Its run loop ends when it is interrupted.
     */
    private static void endPreviousProcess() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().equals("com.github.anrwatchdog.ANRWatchDog")) {
                thread.interrupt();
            }
        }
    }

    /**
     * Sets the static fields of PROCESS_STATE_CLASSES back to a new process's values: null, or a
     * new empty collection or object where the class starts with one.
     */
    private static void clearProcessState() {
        for (String className : PROCESS_STATE_CLASSES) {
            Class<?> type;
            try {
                type = Class.forName(className);
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                for (Field field : type.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (!Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)
                            || field.getType().isPrimitive() || field.getType() == String.class
                            || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    Object value = field.get(null);
                    if (value instanceof Collection) {
                        ((Collection<?>) value).clear();
                    } else if (value != null && (field.getName().equals("agentDeviceInfo")
                            || field.getName().equals("shareOptionInfo"))) {
                        field.set(null, field.getType().getDeclaredConstructor().newInstance());
                    } else if (value != null && className.endsWith("VolleySingleTon")) {
                        stopRequestQueue(value);
                        field.set(null, null);
                    } else {
                        field.set(null, null);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Can't clear the process state of " + className, e);
            }
        }
    }

    /**
     * Ends the old process's request queue: its requests are cancelled, so a reply still on its
     * way is not delivered to the screens of a process that is gone, and its threads stop.
     */
    private static void stopRequestQueue(Object volleySingleTon) throws ReflectiveOperationException {
        com.android.volley.RequestQueue queue = requestQueue(volleySingleTon);
        queue.cancelAll(request -> true);
        queue.stop();
    }

    private static com.android.volley.RequestQueue requestQueue(Object volleySingleTon) throws ReflectiveOperationException {
        Field field = volleySingleTon.getClass().getDeclaredField("requestQueue");
        field.setAccessible(true);
        return (com.android.volley.RequestQueue) field.get(volleySingleTon);
    }

    /** Idles until every request sent through the app's queue has had its reply delivered. */
    static void awaitReplies() {
        Collection<?> requests;
        try {
            Field current = com.android.volley.RequestQueue.class.getDeclaredField("mCurrentRequests");
            current.setAccessible(true);
            requests = (Collection<?>) current.get(requestQueue(com.jalleren.apps.agentaux.NetworkHelper.VolleySingleTon.getInstance(application())));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        await("the app's replies", () -> {
            synchronized (requests) {
                return requests.isEmpty();
            }
        });
    }
}
