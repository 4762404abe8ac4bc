package com.jalleren.apps.agentaux;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Steps of OtherJobsTest that AppHost has no form for: a signed-up agent whose dashboard has
 * finished its sync chain, WorkManager for this test's application, every row of a list, the
 * dashboard's cards, and a text read from the app's databases.
 */
final class JobsHost {

    private JobsHost() {
    }

    /**
     * Signs up from the app's start and waits until the dashboard has its reply to agentsyncv2
     * (for an expired agent that reply ends the dashboard's chain), so later replies no longer
     * change the local state; closes its notices.
     */
    static DashBoardActivity signUp(String mobile) {
        DashBoardActivity dashboard = AppHost.signUp(mobile);
        awaitReplies();
        AppHost.dismissDialogs();
        return dashboard;
    }

    /**
     * Waits until no request's progress dialog is showing (PostDataHelper shows one for each
     * request but the favourites and saved-policy uploads, and closes it with the reply).
     */
    static void awaitReplies() {
        settle();
        AppHost.await("the replies", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                    return false;
                }
            }
            return true;
        });
        settle();
    }

    /**
     * WorkManager as a device's startup gives it to this process: initialised for this test's
     * application. androidx.startup initialises it once per JVM (AppInitializer keeps what it
     * started), so from the second test on the instance holds an earlier test's application, whose
     * scheduler runs nothing for this one.
     */
    static void startWorkManager() {
        try {
            for (String name : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
                Field field = WorkManagerImpl.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        WorkManager.initialize(AppHost.application(), new Configuration.Builder().build());
    }

    /** Idles the main looper for a while of wall-clock time, so replies on their way arrive. */
    static void settle() {
        long until = new Date().getTime() + 700;
        while (new Date().getTime() < until) {
            AppHost.idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        AppHost.idle();
    }

    /** Measures and lays out the activity's window at a phone's size, as a frame would. */
    static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        AppHost.idle();
    }

    /** Every row of the list, laid out at a height that holds them all. */
    static List<View> allRows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 100_000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The first text of each row (a policy or company card's name). */
    static List<String> rowNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (View row : allRows(list)) {
            List<String> texts = AppHost.texts(row);
            names.add(texts.isEmpty() ? "" : texts.get(0));
        }
        return names;
    }

    /** The row whose name is the given text. */
    static View row(RecyclerView list, String name) {
        for (View row : allRows(list)) {
            List<String> texts = AppHost.texts(row);
            if (!texts.isEmpty() && texts.get(0).equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name + " in " + rowNames(list));
    }

    /** The star of a policy or company row (the check box the row builds in its favourite slot). */
    static CheckBox star(View row) {
        return (CheckBox) ((ViewGroup) row.findViewById(R.id.item_card_check_favorite)).getChildAt(0);
    }

    /** The dashboard's card of the company with this name. */
    static ViewGroup companyCard(Activity dashboard, String companyName) {
        ViewGroup grid = dashboard.findViewById(R.id.gridLayout);
        for (int i = 0; i < grid.getChildCount(); i++) {
            ViewGroup card = (ViewGroup) grid.getChildAt(i);
            if (companyName.equalsIgnoreCase(((TextView) card.getChildAt(1)).getText().toString())) {
                return card;
            }
        }
        throw new AssertionError("no card " + companyName + " on the dashboard");
    }

    /** The star of a dashboard card. */
    static CheckBox companyStar(Activity dashboard, String companyName) {
        return (CheckBox) ((ViewGroup) companyCard(dashboard, companyName).getChildAt(0)).getChildAt(1);
    }

    /** The names on the dashboard's grid. */
    static List<String> gridNames(Activity dashboard) {
        ViewGroup grid = dashboard.findViewById(R.id.gridLayout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) ((ViewGroup) grid.getChildAt(i)).getChildAt(1)).getText().toString());
        }
        return names;
    }

    /** Reads one text from the app's database without writing to it. */
    static String text(String database, String sql, String... args) {
        String path = AppHost.application().getDatabasePath(database).getPath();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery(sql, args)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
