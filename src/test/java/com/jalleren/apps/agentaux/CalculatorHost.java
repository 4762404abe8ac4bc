package com.jalleren.apps.agentaux;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test-side steps shared by the calculator tests: starting the app through the splash (which
 * installs the shipped databases), opening the local policy-level subscription state, following
 * started activities, and answering the app's single-choice dialogs.
 */
final class CalculatorHost {

    private CalculatorHost() {
    }

    /** Starts the app as a user does; the splash installs the databases and opens the login. */
    static void startApp() {
        AppHost.prepare();
        Robolectric.buildActivity(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        idle();
        clearStartedActivities();
    }

    /**
     * The one allowed test-only step: the local policy-level state that
     * AgentAuxHelper.getPolicySubscription reads (pref isSubscriptionExpired) is set to not
     * expired. The backend stand-in itself never grants it.
     */
    static void markPolicySubscriptionPaid(Activity activity) {
        AgentAuxSharedPreferences.getAgentAuxSharedPreferences(activity).edit()
                .putBoolean(AgentAuxSharedPreferences.IS_SUBSCRIPTION_EXPIRED, false).commit();
    }

    /** Forgets the activities started so far (the started-activity queue is shared by the app). */
    static void clearStartedActivities() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        idle();
        return activity;
    }

    /** The next activity the app started, which must be of the given class; it is then launched. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T followTo(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && !expected.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("no " + expected.getSimpleName() + " was started", next);
        return launch(expected, next);
    }

    static <F extends Fragment> F findFragment(FragmentActivity activity, Class<F> fragmentClass) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragmentClass.isInstance(fragment)) {
                return fragmentClass.cast(fragment);
            }
        }
        fail("no " + fragmentClass.getSimpleName() + " in " + activity.getClass().getSimpleName());
        return null;
    }

    /**
     * The fragment once the activity shows it: a pager creates its page's fragment on a later
     * layout pass, so this idles a few times first.
     */
    static <F extends Fragment> F awaitFragment(FragmentActivity activity, Class<F> fragmentClass) {
        for (int round = 0; round < 10; round++) {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragmentClass.isInstance(fragment) && fragment.getView() != null) {
                    return fragmentClass.cast(fragment);
                }
            }
            idle();
        }
        return findFragment(activity, fragmentClass);
    }

    /** Picks the item with this text in the latest single-choice dialog. */
    static void chooseInLatestDialog(String item) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        ListView listView = ((AlertDialog) dialog).getListView();
        assertNotNull("the latest dialog has no list", listView);
        ListAdapter adapter = listView.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (item.equals(String.valueOf(adapter.getItem(i)))) {
                listView.performItemClick(null, i, adapter.getItemId(i));
                idle();
                return;
            }
        }
        fail("no item " + item + " in the latest dialog");
    }

    /** Dismisses every dialog still showing (information pop-ups the app opens on the way). */
    static void dismissDialogs() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        idle();
    }

    /** The text of the latest toast (AgentAuxHelper.showToastInfo shows it in a custom view). */
    static String latestToastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast()
                : String.valueOf(((TextView) toast.getView().findViewById(R.id.text_msg)).getText());
    }

    /** Every visible text of a view tree, one per line. */
    static String texts(View view) {
        StringBuilder builder = new StringBuilder();
        collectTexts(view, builder);
        return builder.toString();
    }

    private static void collectTexts(View view, StringBuilder builder) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            builder.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), builder);
            }
        }
    }
}
