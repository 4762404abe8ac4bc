package com.jalleren.apps.agentaux;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalleren.apps.agentaux.AdapterViewHolders.PolicyListViewHolder;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test-side steps shared by the calculator tests: starting the app through the splash (which
 * installs the shipped databases), opening the local policy-level subscription state, following
 * started activities, running the main looper with its clock (the screen tests too), answering the
 * app's single-choice dialogs, and the members, summary and save dialog of a calculator's form.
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

    /** Runs the main looper, with its clock, past what the screens post on the way. */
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
        return AppHost.findFragment(activity, fragmentClass);
    }

    /**
     * Taps the card of the company's policy in a list of one kind of policy (Arogya Sanjeevani,
     * standard health), with the local policy-level state set to paid first, and opens the
     * calculator it starts.
     */
    static <T extends Activity> T openPolicyOfCompany(Activity policyList, String companyName, Class<T> calculatorClass) {
        RecyclerView recyclerView = policyList.findViewById(R.id.list_view);
        for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
            PolicyListViewHolder holder = (PolicyListViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            if (holder != null && companyName.contentEquals(holder.company_name.getText())) {
                markPolicySubscriptionPaid(policyList);
                holder.cardView.performClick();
                idle();
                return followTo(policyList, calculatorClass);
            }
        }
        throw new AssertionError("no policy of " + companyName + " is listed in " + policyList.getClass().getSimpleName());
    }

    /** The member block at this index of the form's insurer_block. */
    static View member(View root, int index) {
        return ((LinearLayout) root.findViewById(R.id.insurer_block)).getChildAt(index);
    }

    /** Taps the form's add button and picks the relationship in its menu. */
    static void addMember(View root, String relationship) {
        root.findViewById(R.id.add).performClick();
        idle();
        PopupMenu popupMenu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popupMenu.getMenu().size(); i++) {
            if (relationship.contentEquals(popupMenu.getMenu().getItem(i).getTitle())) {
                shadowOf(popupMenu).getOnMenuItemClickListener().onMenuItemClick(popupMenu.getMenu().getItem(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no " + relationship + " in the add menu");
    }

    /** Picks the member's age from its list and closes the notices. */
    static void chooseAge(View member, String age) {
        member.findViewById(R.id.age).performClick();
        idle();
        chooseInLatestDialog(age);
        dismissDialogs();
    }

    /** Floater, sum insured 300000, Self 40, Spouse 35, then the third member at the given age. */
    static void enterFloaterFamily(View root, String thirdRelationship, String thirdAge) {
        root.findViewById(R.id.radio_btn_floater).performClick();
        idle();
        root.findViewById(R.id.sumInsured).performClick();
        idle();
        chooseInLatestDialog("300000");
        chooseAge(member(root, 0), "40");
        addMember(root, "Spouse");
        chooseAge(member(root, 1), "35");
        addMember(root, thirdRelationship);
        chooseAge(member(root, 2), thirdAge);
    }

    /** Taps Summary and returns the texts of the header of the summary it opens. */
    static String summaryHeader(View root, Activity calculator, Class<? extends Activity> summaryClass) {
        root.findViewById(R.id.summary_button).performClick();
        idle();
        Activity summary = followTo(calculator, summaryClass);
        return texts(summary.findViewById(R.id.summary_header_layout));
    }

    /** Fills the holder's details in the open save dialog and saves as a quotation. */
    static void saveAsQuotation(String name) {
        AlertDialog saveDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) saveDialog.findViewById(R.id.UserName_fragment)).setText(name);
        ((EditText) saveDialog.findViewById(R.id.UserMobile_fragment)).setText("9876543210");
        ((EditText) saveDialog.findViewById(R.id.UserEmail_fragment)).setText("ravi@example.com");
        saveDialog.findViewById(R.id.btn_save_as_quotation_fragment).performClick();
        idle();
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

    /** The digits of a premium text such as " ₹ 12,606" or " ₹ 17,995". */
    static String digits(View view) {
        return ((TextView) view).getText().toString().replaceAll("[^0-9]", "");
    }

    /** The innermost list (not a pager's own) whose rows show the text. */
    static RecyclerView findListShowing(View view, String text) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findListShowing(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        if (view instanceof RecyclerView && texts(view).contains(text)) {
            return (RecyclerView) view;
        }
        return null;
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
