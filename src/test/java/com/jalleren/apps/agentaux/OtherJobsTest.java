/*
 * Robolectric tests that drive the app's screens as an agent would, from sign-up on the dashboard
 * through favourites, search, saved quotations and policies, settings, permissions, contact pages,
 * the policy-data upload, notifications, the update check and logout. Each test signs up a new
 * number through JobsHost, works the views by clicking, typing and answering dialogs, then checks
 * three things: the views, the local SQLite files through AppHost.count, and what reached the
 * backend object held in the field. That field is replaced before every test and is read by the
 * favourites and savedHealth helpers and by the OTP lookups. Uploads happen off the test's thread,
 * so server-side checks poll with AppHost.await rather than asserting at once. The helpers at the
 * bottom chain into longer steps, such as healthForm calling fillMember, which calls choose for
 * each list pick.
 */
package com.jalleren.apps.agentaux;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.InstallException;
import com.google.android.play.core.install.model.InstallErrorCode;
import com.google.firebase.messaging.RemoteMessage;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.Fragments.FavoriteCompanyFragment;
import com.jalleren.apps.agentaux.Fragments.FavoritePolicyFragment;
import com.jalleren.apps.agentaux.Fragments.HealthFragment;
import com.jalleren.apps.agentaux.Fragments.HealthPremiumCalculatorFragment;
import com.jalleren.apps.agentaux.Fragments.SavedPolicyHealthFragment;
import com.jalleren.apps.agentaux.Fragments.SavedQuotationHealthFragment;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.NotificationHelper.AgentAUXFirebaseMessagingService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import backendstub.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The remaining jobs, each from the app's start as a
 * new agent would run it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherJobsTest {

    /**
     * Set before each test by prepareHost. The app's uploads are read back from it by mobile
     * number, and the OTP codes it last sent are taken from it for sign-ins and e-mail
     * verification.
     */
    private BackendStub backend;

    @Before
    public void prepareHost() {
        // JUnit runs this before each test, so every test uses the object AppHost.prepare returns
        // for that run rather than one left over from an earlier test.
        backend = AppHost.prepare();
    }

    /**
     * A company starred on the dashboard and a health and a motor policy starred in search
     * are uploaded with favouritesUpdate; the switch shows the favourites' tabs and only the
     * starred companies. On another phone getFavourites brings back the ten companies and twenty
     * health policies the agent holds, and one more of either is refused.
     */
    @Test
    public void favouritesAreStarredSwitchedAndSyncedWithinTheirLimits() throws Exception {
        // This number is the key for every backend lookup in the test: the upload checks and the
        // sign-in on the second phone both use it.
        String mobile = AppHost.newMobile();
        DashBoardActivity dashboard = JobsHost.signUp(mobile);

        // Starring only writes the local state and starts an upload, so the server copy is polled
        // until exactly one company shows up. Its companyGUID is then expected to be 1.
        JobsHost.companyStar(dashboard, "New india assurance").performClick();
        AppHost.await("the starred company's upload", () -> favourites(mobile, "favouriteCompanies").length() == 1);
        assertEquals(1, favourites(mobile, "favouriteCompanies").getJSONObject(0).getInt("companyGUID"));

        // The intent is kept because the search's result is later handed back to the dashboard
        // against this same intent.
        Intent searchIntent = openSearch(dashboard);
        SearchViewActivity search = (SearchViewActivity) AppHost.launch(searchIntent);
        // Each chip swaps the list's contents, so each policy row is looked up only after its own
        // chip, health or motor, has been selected.
        AppHost.click(search, R.id.health_chip);
        JobsHost.star(JobsHost.row(search.findViewById(R.id.parent_recycler_view), "Family Floater Policy")).performClick();
        AppHost.click(search, R.id.motor_chip);
        JobsHost.star(JobsHost.row(search.findViewById(R.id.parent_recycler_view), "Two Wheeler Package Policy")).performClick();
        // One health and one motor policy were starred, so the uploaded array must reach two
        // entries. The contains check then confirms the health one is among them by name.
        AppHost.await("the starred policies' upload", () -> favourites(mobile, "favouritePolicies").length() == 2);
        assertTrue(favourites(mobile, "favouritePolicies").toString(), favourites(mobile, "favouritePolicies").toString().contains("Family Floater Policy"));

        AppHost.pressBack(search);
        // The search activity was launched on its own, so its result code and data are delivered
        // to the dashboard by hand. This is how the dashboard would get them as an activity
        // result.
        shadowOf(dashboard).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        AppHost.idle();
        SwitchCompat favouriteSwitch = dashboard.findViewById(R.id.fav_switch);
        // The click turns the switch on. The asserts that follow expect it checked, with
        // fav_layout visible.
        favouriteSwitch.performClick();
        AppHost.idle();
        assertTrue(favouriteSwitch.isChecked());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.fav_layout).getVisibility());
        TabLayout tabs = dashboard.findViewById(R.id.favorite_tab_layout);
        assertEquals(2, tabs.getTabCount());
        // The tab labels are custom TextViews, so their text is read from each tab's custom view
        // and compared with the string resources.
        assertEquals(dashboard.getString(R.string.fav_company), ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        assertEquals(dashboard.getString(R.string.fav_policy), ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());
        // upper() changes the grid's names to upper case in place, so the comparison does not
        // depend on the case in which the grid shows them. Only the one starred company may be
        // listed.
        assertEquals(Arrays.asList("NEW INDIA ASSURANCE"), upper(JobsHost.gridNames(dashboard)));
        // A layout pass is run before the favourite company fragment's grid is looked up. Its
        // single child is the one starred company.
        JobsHost.layOut(dashboard);
        ViewGroup favouriteCompanies = AppHost.findFragment(dashboard, FavoriteCompanyFragment.class).requireView().findViewById(R.id.fav_gridLayout);
        assertEquals(1, favouriteCompanies.getChildCount());
        tabs.getTabAt(1).select();
        JobsHost.layOut(dashboard);
        // After the second tab is selected and laid out, the favourite policy fragment's own tab
        // layout is expected to carry two tabs.
        TabLayout policyTabs = AppHost.findFragment(dashboard, FavoritePolicyFragment.class).requireView().findViewById(R.id.tab_layout);
        assertEquals(2, policyTabs.getTabCount());
        // The switch's state is uploaded as the string "true" under isFavouriteSwitched, so the
        // check compares strings, not booleans.
        AppHost.await("the switch's upload", () -> "true".equals(backend.favouriteDetails(mobile).optString("isFavouriteSwitched")));

        // The agent's other phone holds ten companies and twenty health policies.
        JSONArray companies = new JSONArray();
        // Companies get GUIDs 1 to 10, ten entries in all. Together with the twenty policies
        // below, this fills both limits the last part of the test runs into.
        for (int id = 1; id <= 10; id++) {
            companies.put(new JSONObject().put("companyGUID", id).put("companyName", "Company " + id));
        }
        JSONArray policies = new JSONArray();
        // Policies get GUIDs 101 to 120, twenty in all, every one with insuranceTypeID 1. The
        // final count filters on that type.
        for (int id = 101; id <= 120; id++) {
            policies.put(new JSONObject().put("insuranceTypeID", 1).put("policyTypeGUID", id)
                    .put("PolicyName", "Health Plan " + id).put("CompanyName", "Company 1"));
        }
        // Posting straight to the backend plays the part of the agent's other phone. The switch is
        // stored as "false" there.
        AppHost.post("favouritesUpdate", new JSONObject().put("agentMobileNumber", mobile).put("details", new JSONObject()
                .put("favouriteCompanies", companies).put("favouritePolicies", policies).put("isFavouriteSwitched", "false")));

        // The dashboard pulls them after a sign-in only for an agent whose subscription is in
        // force, so the local state is set to paid before it opens (the allowed test-only step).
        AppHost.newDevice();
        AppHost.signIn(mobile);
        // The dashboard's start intent is captured first and the activity launched from it
        // afterwards. This lets the local subscription state be changed in between, before the
        // dashboard's first lifecycle callbacks run.
        Intent dashboardIntent = AppHost.awaitStarted(DashBoardActivity.class);
        AppHost.markSubscriptionPaid(AppHost.application());
        DashBoardActivity second = (DashBoardActivity) AppHost.launch(dashboardIntent);
        // The pull into RV3.db is polled by the policy count of 20. The company count is checked
        // once pending work has settled and any dialogs are gone.
        AppHost.await("the favourites to come back",
                () -> AppHost.count("RV3.db", "SELECT COUNT(*) FROM FavouritePolicies") == 20);
        JobsHost.settle();
        AppHost.dismissDialogs();
        assertEquals(10, AppHost.count("RV3.db", "SELECT COUNT(*) FROM FavouriteCompanies"));

        // This star is an eleventh company above the ten pulled down. The click must show the
        // reached_max_limit toast, leave the box unchecked and keep the table at ten rows.
        CheckBox arogya = JobsHost.companyStar(second, "Arogya Sanjeevani Policy");
        arogya.performClick();
        AppHost.idle();
        assertEquals(second.getString(R.string.reached_max_limit), AppHost.lastToast());
        assertFalse(arogya.isChecked());
        assertEquals(10, AppHost.count("RV3.db", "SELECT COUNT(*) FROM FavouriteCompanies"));

        SearchViewActivity search2 = (SearchViewActivity) AppHost.launch(openSearch(second));
        AppHost.click(search2, R.id.health_chip);
        // This is a twenty-first health policy. As with the companies, the click is refused with
        // the same toast, and the box stays unchecked.
        CheckBox policyStar = JobsHost.star(JobsHost.row(search2.findViewById(R.id.parent_recycler_view), "Individual Mediclaim Policy"));
        policyStar.performClick();
        AppHost.idle();
        assertEquals(second.getString(R.string.reached_max_limit), AppHost.lastToast());
        assertFalse(policyStar.isChecked());
        // The count is limited to InsuranceTypeID 1 because the twenty pulled policies all carry
        // that type, and the limit checked here is the health one.
        assertEquals(20, AppHost.count("RV3.db", "SELECT COUNT(*) FROM FavouritePolicies WHERE InsuranceTypeID = 1"));
    }

    /**
     * The search screen lists companies and every kind of policy under "all", each chip
     * shows its own list, and a query filters them.
     */
    @Test
    public void searchListsAndFiltersCompaniesCategoriesAndPolicies() {
        // No subscription is marked paid here, so the gate check near the end of the test first
        // sees the expired state.
        DashBoardActivity dashboard = JobsHost.signUp(AppHost.newMobile());
        SearchViewActivity search = (SearchViewActivity) AppHost.launch(openSearch(dashboard));
        RecyclerView list = search.findViewById(R.id.parent_recycler_view);

        // With no chip picked, the list mixes policies of every kind with the companies. Each
        // named policy and both companies must appear somewhere in it.
        List<String> all = JobsHost.rowNames(list);
        for (String name : new String[]{"Individual Mediclaim Policy", "Health Shield Plan", "Private Car Package Policy",
                "Bharat Griha Raksha", "Personal Accident Plus Policy", "Arogya Sanjeevani Policy", "Corona Kavach Policy"}) {
            assertTrue(name + " in " + all, all.contains(name));
        }
        assertTrue(all.toString(), all.contains("NEW INDIA ASSURANCE") && all.contains("NATIONAL INSURANCE"));
        // The company chip shows only the two companies, in this order.
        chip(search, R.id.company_chip);
        assertEquals(Arrays.asList("NEW INDIA ASSURANCE", "NATIONAL INSURANCE"), JobsHost.rowNames(list));
        chip(search, R.id.category_chip);
        // The category chip is expected to show a single health category.
        assertEquals(Arrays.asList("Health Insurance"), JobsHost.rowNames(list));
        chip(search, R.id.health_chip);
        // The health chip lists three policies in a fixed order. The other chips are checked only
        // by their row counts.
        assertEquals(Arrays.asList("Individual Mediclaim Policy", "Family Floater Policy", "Health Shield Plan"), JobsHost.rowNames(list));
        chip(search, R.id.motor_chip);
        assertEquals(3, JobsHost.rowNames(list).size());
        chip(search, R.id.fire_chip);
        assertEquals(3, JobsHost.rowNames(list).size());
        chip(search, R.id.pa_chip);
        assertEquals(Arrays.asList("Individual Personal Accident Policy", "Personal Accident Plus Policy"), JobsHost.rowNames(list));
        chip(search, R.id.arogya_chip);
        assertEquals(2, JobsHost.rowNames(list).size());
        chip(search, R.id.covid_chip);
        assertEquals(2, JobsHost.rowNames(list).size());

        SearchView query = search.findViewById(R.id.common_search_view);
        // Passing false sets the query without submitting it. The health chip is clicked again
        // afterwards, and the filtered list is awaited until it holds one row.
        query.setQuery("floater", false);
        chip(search, R.id.health_chip);
        AppHost.await("the health list to be filtered", () -> JobsHost.rowNames(list).size() == 1);
        assertEquals(Arrays.asList("Family Floater Policy"), JobsHost.rowNames(list));

        query.setQuery("kavach", false);
        chip(search, R.id.all_chip);
        // Under the all chip, the query is expected to yield the same policy name twice.
        AppHost.await("every list to be filtered", () -> JobsHost.rowNames(list).equals(Arrays.asList("Corona Kavach Policy", "Corona Kavach Policy")));

        // A category's card follows the health category gate: the expired agent gets the
        // subscription dialog; with the local state set to paid it opens the comparison.
        query.setQuery("", false);
        // The query is cleared first so the category row is listed again before its card is
        // tapped.
        chip(search, R.id.category_chip);
        JobsHost.row(list, "Health Insurance").performClick();
        // The gate shows its dialog with expired_layout visible. All three conditions are polled
        // together, because the dialog may not be showing yet on the first check.
        AppHost.await("the subscription dialog", () -> AppHost.showingDialog() != null
                && AppHost.showingDialog().findViewById(R.id.expired_layout) != null
                && AppHost.showingDialog().findViewById(R.id.expired_layout).getVisibility() == View.VISIBLE);
        AppHost.dismissDialogs();
        // After the local state is set to paid, the same tap must start
        // ComparisonPolicySelectionActivity. The category's name is passed in the Name extra.
        AppHost.markSubscriptionPaid(search);
        chip(search, R.id.category_chip);
        JobsHost.row(list, "Health Insurance").performClick();
        Intent comparison = AppHost.awaitStarted(ComparisonPolicySelectionActivity.class);
        assertEquals("Health Insurance", comparison.getStringExtra("Name"));
    }

    /**
     * A health quotation saved from the calculator's dialog is listed on the saved
     * quotations' Health tab (the other tabs are empty) and uploaded; reopened from its card
     * through the gate (local state set to paid) it is saved again as a policy, moves to the saved
     * policies' list, and is deleted there after the confirmation, locally and on the server.
     */
    @Test
    public void savedQuotationIsEditedIntoAPolicyAndDeleted() throws Exception {
        String mobile = AppHost.newMobile();
        // healthForm leaves a filled calculator form. The save icon opens the save dialog, which
        // CalculatorHost.saveAsQuotation fills and confirms.
        View form = healthForm(JobsHost.signUp(mobile));
        form.findViewById(R.id.save_icon).performClick();
        AppHost.idle();
        CalculatorHost.saveAsQuotation("Ravi Kumar");
        // Saving starts SavedQuotationActivity. follow launches it so its health fragment's list
        // can be read.
        SavedQuotationActivity quotations = AppHost.follow(SavedQuotationActivity.class);
        AppHost.dismissDialogs();
        RecyclerView quoted = AppHost.findFragment(quotations, SavedQuotationHealthFragment.class).requireView().findViewById(R.id.saved_policy_recycler_view);
        String card = AppHost.texts(JobsHost.allRows(quoted).get(0)).toString();
        // The first card's texts are joined into one string and must carry the customer's name and
        // the policy's name.
        assertTrue(card, card.contains("Ravi Kumar") && card.contains("Individual Mediclaim Policy"));
        AppHost.await("the quotation's upload", () -> savedHealth(mobile).length() == 1);
        // On the server a quotation is marked by isPolicy "0", a string, inside the entry's
        // SavedPolicy object.
        assertEquals("0", savedHealth(mobile).getJSONObject(0).getJSONObject("SavedPolicy").getString("isPolicy"));
        TabLayout tabs = quotations.findViewById(R.id.quotation_tab_layout);
        assertEquals(4, tabs.getTabCount());
        // Tabs 1 to 3 are selected in turn. The pager's current item must follow each tab's index,
        // so tab 2 shows page 2.
        for (int tab = 1; tab < 4; tab++) {
            tabs.getTabAt(tab).select();
            AppHost.idle();
            ViewPager2 pager = quotations.findViewById(R.id.saved_quotation_pager);
            assertEquals(tab, pager.getCurrentItem());
        }
        // Tab 0 is selected again so the health list is current before its card is tapped.
        tabs.getTabAt(0).select();
        AppHost.idle();

        JobsHost.allRows(quoted).get(0).findViewById(R.id.saved_data_cardView).performClick();
        AppHost.idle();
        // Tapping the card reopens the calculator. The save dialog it then shows must come
        // prefilled with the saved customer's name.
        HealthPremiumCalculatorActivity reopened = AppHost.follow(HealthPremiumCalculatorActivity.class);
        AppHost.dismissDialogs();
        View reopenedForm = AppHost.findFragment(reopened, HealthPremiumCalculatorFragment.class).requireView();
        reopenedForm.findViewById(R.id.save_icon).performClick();
        AppHost.idle();
        Dialog update = AppHost.showingDialog();
        assertEquals("Ravi Kumar", ((EditText) update.findViewById(R.id.UserName_fragment)).getText().toString());
        ((EditText) update.findViewById(R.id.policy_number_fragment)).setText("NIA-2025-0042");
        ((EditText) update.findViewById(R.id.expiry_date_fragment)).setText("31 December 2026");
        // Saving with a policy number and expiry date turns the quotation into a policy.
        update.findViewById(R.id.btnSaveAsPolicy_fragment).performClick();
        AppHost.idle();
        SavedPolicyActivity policies = AppHost.follow(SavedPolicyActivity.class);
        AppHost.dismissDialogs();
        // Zero rows with isPolicy 0 and one row with isPolicy 1 show the saved row was converted
        // in place, not added beside the quotation.
        assertEquals(0, AppHost.count("DATUMV2.db", "SELECT COUNT(*) FROM SavedPolicy WHERE isPolicy = 0"));
        assertEquals(1, AppHost.count("DATUMV2.db", "SELECT COUNT(*) FROM SavedPolicy WHERE isPolicy = 1"));
        RecyclerView saved = AppHost.findFragment(policies, SavedPolicyHealthFragment.class).requireView().findViewById(R.id.saved_policy_recycler_view);
        View policyCard = JobsHost.allRows(saved).get(0);
        assertTrue(AppHost.texts(policyCard).toString(), AppHost.texts(policyCard).toString().contains("NIA-2025-0042"));
        // The upload is polled until the server's first health entry carries isPolicy "1".
        AppHost.await("the policy's upload", () -> "1".equals(savedHealth(mobile).optJSONObject(0).optJSONObject("SavedPolicy").optString("isPolicy")));

        // Deletion only happens after the confirmation dialog. The local table, the adapter and
        // the server's health array must then all be empty.
        policyCard.findViewById(R.id.saved_data_delete).performClick();
        AppHost.idle();
        AppHost.confirmDialog();
        assertEquals(0, AppHost.count("DATUMV2.db", "SELECT COUNT(*) FROM SavedPolicy"));
        assertEquals(0, JobsHost.allRows(saved).size());
        AppHost.await("the deletion's upload", () -> savedHealth(mobile).length() == 0);
    }

    /**
     * The saved quotations' screen opened while none is saved, left for the calculator and come
     * back to, lists the health quotation saved meanwhile.
     */
    @Test
    public void quotationSavedMeanwhileIsListedWhenTheEmptyListComesBack() {
        DashBoardActivity dashboard = JobsHost.signUp(AppHost.newMobile());
        AppHost.selectMenuItem(dashboard, R.id.nav_view_dashboard, R.id.nav_saved_quotation);
        // The activity is built through an ActivityController from the started intent, so the test
        // can later stop and restart the same instance.
        ActivityController<SavedQuotationActivity> quotations = Robolectric.buildActivity(SavedQuotationActivity.class,
                AppHost.awaitStarted(SavedQuotationActivity.class)).setup();
        AppHost.dismissDialogs();
        RecyclerView quoted = AppHost.findFragment(quotations.get(), SavedQuotationHealthFragment.class).requireView().findViewById(R.id.saved_policy_recycler_view);
        // Nothing is saved yet, so the health list starts with no rows.
        assertEquals(0, JobsHost.allRows(quoted).size());
        // Pausing and stopping the activity plays the agent leaving the screen for the calculator.
        quotations.pause().stop();

        View form = healthForm(dashboard);
        form.findViewById(R.id.save_icon).performClick();
        AppHost.idle();
        CalculatorHost.saveAsQuotation("Ravi Kumar");
        // Restarting and resuming the same instance must refresh the list already on screen. The
        // same RecyclerView reference, read before the stop, now holds one card.
        quotations.restart().resume();
        AppHost.idle();
        assertEquals(1, JobsHost.allRows(quoted).size());
        String card = AppHost.texts(JobsHost.allRows(quoted).get(0)).toString();
        assertTrue(card, card.contains("Ravi Kumar") && card.contains("Individual Mediclaim Policy"));
    }

    /**
     * A quotation and a policy saved before the e-mail is verified (profile → verify →
     * the code) are still listed, and open, after it; signing in as another agent on the same
     * phone clears them.
     */
    @Test
    public void verifyingTheEmailKeepsTheSavedItemsAndAnotherAgentsSignInClearsThem() {
        String other = AppHost.newMobile();
        // Another agent signs up and logs out first. Its number is used at the end, so the phone
        // has held a different registration before.
        AppHost.selectMenuItem(JobsHost.signUp(other), R.id.nav_view_dashboard, R.id.nav_logout);
        AppHost.confirmDialog();
        String mobile = AppHost.newMobile();
        DashBoardActivity dashboard = JobsHost.signUp(mobile);
        View form = healthForm(dashboard);
        form.findViewById(R.id.save_icon).performClick();
        AppHost.idle();
        CalculatorHost.saveAsQuotation("Ravi Kumar");
        // The save icon is tapped a second time, and this save is filled in as a policy with a
        // number and expiry date. The phone then holds one quotation and one policy.
        form.findViewById(R.id.save_icon).performClick();
        AppHost.idle();
        Dialog save = AppHost.showingDialog();
        ((EditText) save.findViewById(R.id.UserName_fragment)).setText("Asha Rao");
        ((EditText) save.findViewById(R.id.UserMobile_fragment)).setText("9876543211");
        ((EditText) save.findViewById(R.id.UserEmail_fragment)).setText("asha@example.com");
        ((EditText) save.findViewById(R.id.policy_number_fragment)).setText("NIA-2025-0043");
        ((EditText) save.findViewById(R.id.expiry_date_fragment)).setText("31 December 2026");
        save.findViewById(R.id.btnSaveAsPolicy_fragment).performClick();
        AppHost.idle();

        Activity profile = AppHost.launch(new Intent(AppHost.application(), ProfileActivity.class));
        AppHost.dismissDialogs();
        // Replies to the profile's requests are awaited before verify_email is tapped.
        AppHost.awaitReplies();
        AppHost.click(profile, R.id.verify_email);
        AppHost.confirmDialog();
        OTPActivity otp = (OTPActivity) AppHost.launch(AppHost.awaitStarted(OTPActivity.class));
        // The code comes from the backend's record of the last OTP sent to this number. The
        // verification is done once the OTP screen finishes.
        AppHost.enterCode(otp, backend.lastOtp(mobile));
        AppHost.await("the verification", otp::isFinishing);
        // Verification must leave exactly one registration row for this number.
        assertEquals(1, AppHost.count("RV2.db", "SELECT COUNT(*) FROM Registration WHERE AgentMoileNO = ?", mobile));
        SavedPolicyActivity policies = (SavedPolicyActivity) AppHost.launch(new Intent(AppHost.application(), SavedPolicyActivity.class));
        AppHost.dismissDialogs();
        RecyclerView saved = AppHost.findFragment(policies, SavedPolicyHealthFragment.class).requireView().findViewById(R.id.saved_policy_recycler_view);
        // The policy saved before verification must still be listed afterwards, found by its
        // policy number.
        assertTrue(AppHost.texts(saved).toString(), AppHost.texts(saved).toString().contains("NIA-2025-0043"));
        SavedQuotationActivity quotations = (SavedQuotationActivity) AppHost.launch(new Intent(AppHost.application(), SavedQuotationActivity.class));
        AppHost.dismissDialogs();
        RecyclerView quoted = AppHost.findFragment(quotations, SavedQuotationHealthFragment.class).requireView().findViewById(R.id.saved_policy_recycler_view);
        // The verification's reply stored the stand-in's expired state again.
        AppHost.markSubscriptionPaid(quotations);
        // Opening the quotation's card must still reach the calculator once the local state is set
        // to paid.
        JobsHost.allRows(quoted).get(0).findViewById(R.id.saved_data_cardView).performClick();
        AppHost.idle();
        AppHost.follow(HealthPremiumCalculatorActivity.class);

        AppHost.selectMenuItem(dashboard, R.id.nav_view_dashboard, R.id.nav_logout);
        AppHost.confirmDialog();
        AppHost.launchApp();
        LoginActivity login = AppHost.follow(LoginActivity.class);
        AppHost.type(login, R.id.UserMobile_Login, other);
        // Login is tapped with the earlier agent's number, not the registered one. This is why a
        // confirmation is answered before the code is entered.
        AppHost.click(login, R.id.btnLogin);
        // The login screen asks before another number than the registered one signs in.
        AppHost.confirmDialog();
        AppHost.enterCode(AppHost.follow(OTPActivity.class), backend.lastOtp(other));
        AppHost.follow(DashBoardActivity.class);
        // After the other agent's sign-in, the saved-policy table holds no rows at all.
        assertEquals(0, AppHost.count("DATUMV2.db", "SELECT COUNT(*) FROM SavedPolicy"));
    }

    /**
     * The GST rate is checked and stored, the de-tariff discount toggled, and the state
     * chosen shows its own views from RV2 (Kerala's flood cess box, stored in StateViews as the
     * motor calculator reads it). The permissions screen shows the storage grant, and with the
     * grant withdrawn its switch leads to the app's system settings.
     */
    @Test
    public void settingsAreStoredAndThePermissionsScreenLeadsToTheSystemSettings() {
        DashBoardActivity dashboard = JobsHost.signUp(AppHost.newMobile());
        AppHost.selectMenuItem(dashboard, R.id.nav_view_dashboard, R.id.nav_setting);
        SettingsActivity settings = AppHost.follow(SettingsActivity.class);
        AppHost.dismissDialogs();
        // The checks below read the app's own preferences directly to see what the settings screen
        // stored.
        SharedPreferences prefs = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(settings);

        EditText gst = settings.findViewById(R.id.service_tax);
        // The screen opens with 18.0 as the rate. A value of 150 is refused on the done action,
        // with the gst_between_validation error on the field.
        assertEquals("18.0", gst.getText().toString());
        gst.setText("150");
        gst.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(settings.getString(R.string.gst_between_validation), String.valueOf(gst.getError()));
        // Back with the rate out of range keeps the screen open on the error.
        AppHost.pressBack(settings);
        assertFalse(settings.isFinishing());
        assertEquals(settings.getString(R.string.gst_between_validation), String.valueOf(gst.getError()));
        // A rate of 12.5 is inside the accepted range. It is stored as a float under the key named
        // by the service_tax string resource, and the updated_successfully toast is shown.
        gst.setText("12.5");
        gst.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppHost.idle();
        assertEquals(settings.getString(R.string.updated_successfully), AppHost.lastToast());
        assertEquals(12.5f, prefs.getFloat(settings.getString(R.string.service_tax), 0f), 0f);

        CheckBox deTariff = settings.findViewById(R.id.deTariff_discount_checkbox);
        // The discount starts checked, and one click unchecks it. The flag is read under the key
        // "true", what String.valueOf(true) yields, with a default of true, so a false result
        // shows the click wrote it.
        assertTrue(deTariff.isChecked());
        deTariff.performClick();
        AppHost.idle();
        assertFalse(prefs.getBoolean(String.valueOf(true), true));

        AppHost.click(settings, R.id.state_name);
        choose("Kerala");
        assertEquals("Kerala", ((EditText) settings.findViewById(R.id.state_name)).getText().toString());
        LinearLayout stateViews = settings.findViewById(R.id.StateView_layout);
        // Picking the state fills StateView_layout with one checkbox per state view. Here that is
        // a single unchecked cess box.
        assertEquals(1, stateViews.getChildCount());
        CheckBox cess = (CheckBox) stateViews.getChildAt(0);
        assertEquals("Kerala Flood Cess (1% of net premium)", cess.getText().toString());
        assertFalse(cess.isChecked());
        cess.performClick();
        // Ticking the box writes CurrentStatus "1" to row 1 of StateViews in RV2.db.
        assertEquals("1", JobsHost.text("RV2.db", "SELECT CurrentStatus FROM StateViews WHERE StateViewID = 1"));
        AppHost.click(settings, R.id.state_name);
        choose("Karnataka");
        // A state with no views of its own empties the layout again.
        assertEquals(0, stateViews.getChildCount());

        AppHost.selectMenuItem(settings, R.id.nav_view_settings, R.id.nav_permission);
        PermissionActivity permissions = AppHost.follow(PermissionActivity.class);
        SwitchCompat storage = permissions.findViewById(R.id.switch1);
        // With the grant given, the storage switch shows checked and cannot be clicked.
        assertTrue(storage.isChecked());
        assertFalse(storage.isClickable());

        // The grant is withdrawn, and a new PermissionActivity is launched so the switch's state
        // is read again.
        shadowOf(AppHost.application()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        PermissionActivity again = (PermissionActivity) AppHost.launch(new Intent(AppHost.application(), PermissionActivity.class));
        SwitchCompat denied = again.findViewById(R.id.switch1);
        assertFalse(denied.isChecked());
        denied.performClick();
        AppHost.idle();
        // A dialog comes before leaving the app. Confirming it starts the system's details screen
        // for this package.
        AppHost.confirmDialog();
        Intent systemSettings = shadowOf(again).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, systemSettings.getAction());
        assertEquals("package:" + again.getPackageName(), systemSettings.getDataString());
    }

    /**
     * Without the storage grant and never asked on the permissions screen, its switch asks the
     * system for the grant and shows no settings dialog.
     */
    @Test
    public void permissionsScreenAsksForAStorageGrantNotYetAskedFor() {
        DashBoardActivity dashboard = JobsHost.signUp(AppHost.newMobile());
        // The grant is denied before the screen opens, so the switch starts off.
        shadowOf(AppHost.application()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        AppHost.selectMenuItem(dashboard, R.id.nav_view_dashboard, R.id.nav_permission);
        PermissionActivity permissions = AppHost.follow(PermissionActivity.class);
        SwitchCompat storage = permissions.findViewById(R.id.switch1);
        assertFalse(storage.isChecked());

        storage.performClick();
        AppHost.idle();
        // No dialog may show. The only effect checked is a system request for READ_MEDIA_IMAGES
        // alone.
        assertEquals(null, AppHost.showingDialog());
        assertEquals(Arrays.asList(Manifest.permission.READ_MEDIA_IMAGES),
                Arrays.asList(shadowOf(permissions).getLastRequestedPermission().requestedPermissions));
    }

    /**
     * Contact us opens the privacy, terms, refund and payment-help pages in WebViewActivity,
     * which loads the page it is given; the website, WhatsApp, Facebook and the support address
     * go to the apps that show them.
     */
    @Test
    public void contactUsOpensItsPagesAndLinks() {
        DashBoardActivity dashboard = JobsHost.signUp(AppHost.newMobile());
        AppHost.selectMenuItem(dashboard, R.id.nav_view_dashboard, R.id.nav_contact_us);
        ContactUsActivity contact = AppHost.follow(ContactUsActivity.class);

        // The two arrays are index-aligned: the view at pages[i] must open urls[i].
        int[] pages = {R.id.privacy_policy, R.id.terms_conditions, R.id.refund_policy, R.id.payment_help};
        String[] urls = {AgentAuxUtils.PrivacyPolicyUrl, AgentAuxUtils.TermsConditionsUrl, AgentAuxUtils.RefundPolicyUrl, AgentAuxUtils.PaymentHelpUrl};
        for (int i = 0; i < pages.length; i++) {
            AppHost.click(contact, pages[i]);
            // Each page is passed in the UrlPath extra and loaded as given into the WebView.
            Intent page = AppHost.awaitStarted(WebViewActivity.class);
            assertEquals(urls[i], page.getStringExtra("UrlPath"));
            WebViewActivity web = (WebViewActivity) AppHost.launch(page);
            WebView webView = web.findViewById(R.id.web1);
            assertEquals(urls[i], shadowOf(webView).getLastLoadedUrl());
            // The progress dialog stays up until the page finishes. The WebViewClient's
            // onPageFinished is invoked by hand, and the dialog must then be gone.
            assertTrue(AppHost.showingDialog() instanceof ProgressDialog);
            shadowOf(webView).getWebViewClient().onPageFinished(webView, urls[i]);
            assertEquals(null, AppHost.showingDialog());
        }

        // The link and the two icons each start an ACTION_VIEW intent whose data is the expected
        // address.
        assertView(contact, R.id.agent_aux_link, contact.getString(R.string.agent_aux_com));
        assertView(contact, R.id.whatsApp_icon, AgentAuxUtils.WhatsAppUrl);
        assertView(contact, R.id.facebook_icon, AgentAuxUtils.FacebookUrl);
        // The support address starts ACTION_SENDTO with a mailto: URI built from the
        // support_agentaux_com string.
        AppHost.click(contact, R.id.contact_email_id1);
        Intent mail = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + contact.getString(R.string.support_agentaux_com), mail.getDataString());
    }

    /**
     * From a company's policy list the agent sends the data of a missing policy; six
     * documents at once are refused, five are listed and go with the form as a multipart
     * policyDocuments request, whose reply names the five documents the stand-in received.
     */
    @Test
    public void policyDataIsSentWithUpToFiveDocuments() throws Exception {
        DashBoardActivity dashboard = JobsHost.signUp(AppHost.newMobile());
        // The subscription is set to paid so the company card opens its policy list.
        AppHost.markSubscriptionPaid(dashboard);
        JobsHost.companyCard(dashboard, "New india assurance").performClick();
        AppHost.idle();
        PolicyListActivity policyList = AppHost.follow(PolicyListActivity.class);
        AppHost.dismissDialogs();
        AppHost.click(policyList, R.id.footer_text);
        PolicyDataActivity form = AppHost.follow(PolicyDataActivity.class);

        AppHost.click(form, R.id.et_company_name);
        ListView companies = AppHost.showingDialog().findViewById(R.id.List);
        // The first item of the company dialog's list is picked. The field must then show that
        // company in capitals.
        companies.performItemClick(null, 0, 0);
        AppHost.idle();
        assertEquals("NEW INDIA ASSURANCE", ((EditText) form.findViewById(R.id.et_company_name)).getText().toString());
        AppHost.click(form, R.id.et_insurance_type);
        choose("Health");
        AppHost.click(form, R.id.et_policy_type);
        choose(form.getString(R.string.individual_caps));
        AppHost.type(form, R.id.et_policy_name, "Senior Citizen Mediclaim");
        RadioGroup premiumType = form.findViewById(R.id.premium_type_radio_group);
        premiumType.getChildAt(0).performClick();
        AppHost.type(form, R.id.comment_box, "Rates from the 2025 brochure");

        List<Uri> documents = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            // Six files are made, sized 2048 × i bytes, with odd i as .pdf and even i as .jpg. For
            // example, i = 4 gives rate-card-4.jpg of 8192 bytes.
            documents.add(document("rate-card-" + i + (i % 2 == 0 ? ".jpg" : ".pdf"), 2048 * i));
        }
        pickDocuments(form, documents);
        // Picking all six must be refused with the select_only_five toast.
        assertEquals(form.getString(R.string.select_only_five), AppHost.lastToast());
        // The first five are accepted, and each adds one child to file_container_layout.
        pickDocuments(form, documents.subList(0, 5));
        LinearLayout files = form.findViewById(R.id.file_container_layout);
        assertEquals(5, files.getChildCount());
        assertTrue(AppHost.texts(files).contains("rate-card-1.pdf"));

        AppHost.click(form, R.id.btnSubmit);
        // The reply arrives in a dialog, polled until its joined texts mention five documents. The
        // success wording is then asserted on the same dialog.
        AppHost.await("the stand-in's reply", () -> AppHost.showingDialog() != null
                && String.join(" ", AppHost.texts(AppHost.showingDialog().getWindow().getDecorView())).contains("5 document(s)"));
        String reply = String.join(" ", AppHost.texts(AppHost.showingDialog().getWindow().getDecorView()));
        assertTrue(reply, reply.contains("We have received the policy details"));
    }

    /**
     * A push message of each channel_id posts a notification whose tap opens its
     * screen (the payment one with From=Notification); the "New Update" one opens
     * ReleaseInfoActivity, which fetches and shows that release. The expiry worker the dashboard
     * schedules posts its notice for the expired agent, opening the dashboard with
     * From=Notification. Each notification opens with its own extras.
     */
    @Test
    public void pushMessagesOpenTheirScreensAndTheExpiryWorkerPostsItsNotice() {
        // WorkManager is started before sign-up so the expiry worker the dashboard schedules can
        // run in the test.
        JobsHost.startWorkManager();
        DashBoardActivity dashboard = JobsHost.signUp(AppHost.newMobile());
        NotificationManager manager = AppHost.application().getSystemService(NotificationManager.class);

        // The expiry notice is the posted notification on the in-app channel that has a content
        // intent. It is polled because the worker runs after the dashboard opens.
        AppHost.await("the expiry notice", () -> notificationOn(manager, AgentAuxUtils.InAppNotificationChannelID) != null);
        Notification expiry = notificationOn(manager, AgentAuxUtils.InAppNotificationChannelID);
        assertEquals(dashboard.getString(R.string.exp_notification_content_title), expiry.extras.getString(Notification.EXTRA_TITLE));
        // The notice's PendingIntent is opened up through its shadow to check the target activity
        // and the From extra.
        Intent expiryTarget = shadowOf(expiry.contentIntent).getSavedIntent();
        assertEquals(DashBoardActivity.class.getName(), expiryTarget.getComponent().getClassName());
        assertEquals("Notification", expiryTarget.getStringExtra("From"));

        AgentAUXFirebaseMessagingService service = Robolectric.setupService(AgentAUXFirebaseMessagingService.class);
        String[] channels = {"home", "profile", "settings", "payment", "New Update"};
        Class<?>[] screens = {DashBoardActivity.class, ProfileActivity.class, SettingsActivity.class, SubscriptionActivity.class, ReleaseInfoActivity.class};
        Intent releaseTarget = null;
        for (int i = 0; i < channels.length; i++) {
            // Push ids run from 501 to 505 in channel order, so id 505 is the New Update push.
            int id = 501 + i;
            Notification posted = push(service, manager, id, channels[i], "522");
            assertTrue("no notification for " + channels[i], posted != null);
            assertEquals("Title " + channels[i], posted.extras.getString(Notification.EXTRA_TITLE));
            Intent target = shadowOf(posted.contentIntent).getSavedIntent();
            assertEquals(channels[i], screens[i].getName(), target.getComponent().getClassName());
            // Only the payment push (and the expiry notice before it) opens with From=Notification.
            assertEquals(channels[i], channels[i].equals("payment") ? "Notification" : null, target.getStringExtra("From"));
            // After the loop this holds the last target, the New Update push with version 522.
            releaseTarget = target;
        }
        // A later release's push opens with its own version; the earlier one keeps its own.
        Intent laterRelease = shadowOf(push(service, manager, 506, "New Update", "523").contentIntent).getSavedIntent();
        assertEquals(523, laterRelease.getBundleExtra("BUNDLE").getInt("versionCode"));
        assertEquals(522, shadowOf(shadowOf(manager).getNotification(505).contentIntent).getSavedIntent().getBundleExtra("BUNDLE").getInt("versionCode"));
        assertEquals(522, releaseTarget.getBundleExtra("BUNDLE").getInt("versionCode"));

        ReleaseInfoActivity release = (ReleaseInfoActivity) AppHost.launch(releaseTarget);
        // ReleaseInfoActivity fetches the release named by the intent. Its title is polled until
        // it names that version, then the notes are checked.
        AppHost.await("the release's details", () -> ((TextView) release.findViewById(R.id.versionTitleInfo)).getText().toString().contains("5.2.2"));
        String notes = ((TextView) release.findViewById(R.id.release_notes_info)).getText().toString();
        assertTrue(notes, notes.contains("Favourite companies and policies are synced across devices"));
    }

    /**
     * The dashboard's in-app update check: with no Play update service on the device the
     * AppUpdateManager's task fails, so no update flow starts and no restart prompt shows.
     */
    @Test
    public void updateCheckEndsQuietlyWithoutAnUpdateService() {
        DashBoardActivity dashboard = JobsHost.signUp(AppHost.newMobile());
        // The check is asked of the dashboard's own AppUpdateManager and awaited until the task
        // completes.
        Task<AppUpdateInfo> check = dashboard.appUpdateManager.getAppUpdateInfo();
        AppHost.await("the update check", check::isComplete);
        assertFalse(check.isSuccessful());
        // The failure must be an InstallException with ERROR_PLAY_STORE_NOT_FOUND.
        assertEquals(InstallErrorCode.ERROR_PLAY_STORE_NOT_FOUND, ((InstallException) check.getException()).getErrorCode());
        JobsHost.settle();
        assertEquals(null, AppHost.showingDialog());
        ShadowActivity.IntentForResult started;
        // Every activity started for a result is drained. None may carry request code 999 or 9999,
        // and the dashboard must stay open.
        while ((started = shadowOf(dashboard).getNextStartedActivityForResult()) != null) {
            assertTrue("an update flow was started", started.requestCode != 999 && started.requestCode != 9999);
        }
        assertFalse(dashboard.isFinishing());
    }

    /**
     * Logout from the drawer after its confirmation; the thirty-day offline logout when the
     * last request is older than thirty days; ManageSpaceActivity's clear-data after its
     * confirmation.
     */
    @Test
    public void logoutOfflineLogoutAndManageSpace() {
        String mobile = AppHost.newMobile();
        DashBoardActivity dashboard = JobsHost.signUp(mobile);
        // Sign-up leaves the registration's isLoggedIn flag at 1. Logout after the confirmation
        // sets it to 0 and opens the login screen.
        assertEquals(1, AppHost.count("RV2.db", "SELECT isLoggedIn FROM Registration"));

        AppHost.selectMenuItem(dashboard, R.id.nav_view_dashboard, R.id.nav_logout);
        AppHost.confirmDialog();
        LoginActivity login = AppHost.follow(LoginActivity.class);
        assertEquals(0, AppHost.count("RV2.db", "SELECT isLoggedIn FROM Registration"));
        // Relaunching the app after logout must land on the login screen again.
        AppHost.launchApp();
        AppHost.awaitStarted(LoginActivity.class);

        // Signing back in with a fresh code sets the flag to 1 again once pending replies are in.
        AppHost.enterCode(AppHost.requestCode(login, mobile), backend.lastOtp(mobile));
        DashBoardActivity again = AppHost.follow(DashBoardActivity.class);
        JobsHost.awaitReplies();
        assertEquals(1, AppHost.count("RV2.db", "SELECT isLoggedIn FROM Registration"));

        // The app's last request was 31 days ago.
        Calendar lastPost = Calendar.getInstance();
        // The date is stored as three ints. Calendar.MONTH is zero-based, so a date 31 days back
        // in March is stored with month 1.
        lastPost.add(Calendar.DATE, -31);
        AgentAuxSharedPreferences.getAgentAuxSharedPreferences(again).edit().putInt("date", lastPost.get(Calendar.DATE))
                .putInt("month", lastPost.get(Calendar.MONTH)).putInt("year", lastPost.get(Calendar.YEAR)).commit();
        AppHost.launchApp();
        // The dashboard logs the agent out and finishes itself at once.
        Activity offline = AppHost.launch(AppHost.awaitStarted(DashBoardActivity.class));
        AppHost.awaitStarted(LoginActivity.class);
        assertTrue(offline.isFinishing());
        JobsHost.awaitReplies();
        // The offline logout clears the login flag too.
        assertEquals(0, AppHost.count("RV2.db", "SELECT isLoggedIn FROM Registration"));
        AppHost.launchApp();
        AppHost.awaitStarted(LoginActivity.class);

        ManageSpaceActivity manageSpace = (ManageSpaceActivity) AppHost.launch(new Intent(AppHost.application(), ManageSpaceActivity.class));
        AppHost.click(manageSpace, R.id.clear_agentAUX_data);
        AppHost.confirmDialog();
        // Confirming clear-data must clear the application's user data through ActivityManager.
        assertTrue(shadowOf(AppHost.application().getSystemService(ActivityManager.class)).isApplicationUserDataCleared());
    }

    /* ---------------------------------------------------------------- steps */

    /** Taps the dashboard's search box; returns the intent it starts. */
    private static Intent openSearch(DashBoardActivity dashboard) {
        AppHost.click(dashboard, R.id.search_view);
        return AppHost.awaitStarted(SearchViewActivity.class);
    }

    /**
     * A one-line alias for clicking a chip, which keeps the search test's steps readable.
     */
    private static void chip(Activity search, int chipId) {
        AppHost.click(search, chipId);
    }

    /**
     * A missing details object or a missing key both yield an empty array. Await predicates can
     * then poll length() before anything has been uploaded.
     */
    private JSONArray favourites(String mobile, String key) {
        JSONObject details = backend.favouriteDetails(mobile);
        JSONArray array = details == null ? null : details.optJSONArray(key);
        return array == null ? new JSONArray() : array;
    }

    /**
     * Returns the server's health array for this number, or an empty array before any upload.
     */
    private JSONArray savedHealth(String mobile) {
        JSONObject details = backend.savedPolicyDetails(mobile);
        JSONArray array = details == null ? null : details.optJSONArray("health");
        return array == null ? new JSONArray() : array;
    }

    /** New india assurance's health tab → Individual Mediclaim Policy (local state set to paid) → Ravi Kumar, 40, 500000. */
    private static View healthForm(DashBoardActivity dashboard) {
        // The subscription is set to paid before the company card is tapped, so the gate lets the
        // policy list and calculator open.
        AppHost.markSubscriptionPaid(dashboard);
        JobsHost.companyCard(dashboard, "New india assurance").performClick();
        AppHost.idle();
        PolicyListActivity policyList = AppHost.follow(PolicyListActivity.class);
        AppHost.dismissDialogs();
        // The policy is picked from the health fragment's list on the company's screen.
        RecyclerView healthPolicies = AppHost.findFragment(policyList, HealthFragment.class).requireView().findViewById(R.id.list_view);
        JobsHost.row(healthPolicies, "Individual Mediclaim Policy").performClick();
        AppHost.idle();
        HealthPremiumCalculatorActivity calculator = AppHost.follow(HealthPremiumCalculatorActivity.class);
        AppHost.dismissDialogs();
        View form = AppHost.findFragment(calculator, HealthPremiumCalculatorFragment.class).requireView();
        // Only the first member is filled. Callers get the fragment's root view, from which they
        // reach the save icon.
        fillMember(form, "Ravi Kumar", "40", "500000");
        return form;
    }

    /** The first member's name typed, age and sum insured picked from their lists. */
    private static void fillMember(View form, String name, String age, String sumInsured) {
        // Only the first member block under insurer_block is used, so the form must already hold
        // at least one member.
        View member = ((LinearLayout) form.findViewById(R.id.insurer_block)).getChildAt(0);
        ((EditText) member.findViewById(R.id.proposerName)).setText(name);
        // Age and sum insured are lists in dialogs. Each tap is idled so the dialog is showing
        // before choose reads it.
        member.findViewById(R.id.age).performClick();
        AppHost.idle();
        choose(age);
        member.findViewById(R.id.sum_insured_individual).performClick();
        AppHost.idle();
        choose(sumInsured);
    }

    /** Picks the item with this text in the single-choice dialog showing last. */
    private static void choose(String item) {
        // This relies on the last dialog showing being an AlertDialog with a list. Otherwise the
        // cast fails.
        ListView listView = ((AlertDialog) AppHost.showingDialog()).getListView();
        ListAdapter adapter = listView.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Items are matched by the exact text of String.valueOf. The first match is clicked,
            // and the dialog is dismissed afterwards.
            if (item.equals(String.valueOf(adapter.getItem(i)))) {
                listView.performItemClick(null, i, adapter.getItemId(i));
                AppHost.idle();
                AppHost.dismissDialogs();
                return;
            }
        }
        // When no item matches, the test fails here and nothing is clicked.
        throw new AssertionError("no item " + item + " in the dialog");
    }

    /** Taps the view and checks it opens the address in the app that shows it. */
    private static void assertView(Activity activity, int viewId, String url) {
        AppHost.click(activity, viewId);
        // The started intent is taken from the activity's shadow, so the click must start an
        // activity at once.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
    }

    /** A document the agent has on the phone, as the document picker hands it over. */
    private static Uri document(String name, int size) throws Exception {
        File dir = new File(AppHost.application().getExternalFilesDir(null), "Documents");
        // The Documents folder under the app's external files directory is created if it does not
        // exist.
        dir.mkdirs();
        File file = new File(dir, name);
        byte[] bytes = new byte[size];
        // Every byte is the letter x, so the file's length equals size.
        Arrays.fill(bytes, (byte) 'x');
        Files.write(file.toPath(), bytes);
        // The URI is built with the authority of the package name plus ".provider", as the app's
        // FileProvider declares it.
        Uri uri = FileProvider.getUriForFile(AppHost.application(), AppHost.application().getPackageName() + ".provider", file);
        // The provider's file descriptors can't be closed on this JDK without
        // --add-opens java.base/java.io; the resolver hands out the file's bytes directly.
        shadowOf(AppHost.application().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        // Reads of this URI through the content resolver get the file's own stream.
        return uri;
    }

    /** Taps "attach files" and answers the document picker with these documents. */
    private static void pickDocuments(PolicyDataActivity form, List<Uri> documents) {
        AppHost.click(form, R.id.attachfile);
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        // The picker must be started with the app's PICK_DOCUMENT_REQUEST code, and the result is
        // delivered for that same intent.
        assertEquals(AgentAuxUtils.PICK_DOCUMENT_REQUEST, picker.requestCode);
        // The first document starts the ClipData, and the rest are added after it. The list must
        // hold at least one URI, or get(0) throws.
        ClipData clip = ClipData.newRawUri("documents", documents.get(0));
        for (Uri uri : documents.subList(1, documents.size())) {
            clip.addItem(new ClipData.Item(uri));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        // The result is delivered as RESULT_OK with the documents in the clip data, as a
        // multi-select picker returns them.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        AppHost.idle();
    }

    /** Hands the service a push message of this channel and version; returns what it posted. */
    private static Notification push(AgentAUXFirebaseMessagingService service, NotificationManager manager, int id, String channel, String version) {
        // The message carries the id, channel, titles and version as data fields. The service is
        // called directly instead of through a real delivery.
        service.onMessageReceived(new RemoteMessage.Builder("agentaux@fcm.googleapis.com")
                .addData("notificationId", String.valueOf(id)).addData("channel_id", channel)
                .addData("channel_name", channel).addData("channel_description", "AgentAux " + channel)
                .addData("contentTitle", "Title " + channel).addData("contentText", "Text " + channel)
                .addData("notificationGroup", "AgentAux").addData("appVersionCode", version).build());
        // The notification is looked up by the id sent, or null when the service posted none.
        return shadowOf(manager).getNotification(id);
    }

    /** The posted notification of this channel, or null. */
    private static Notification notificationOn(NotificationManager manager, String channelId) {
        // The first posted notification on the channel with a content intent is returned. Later
        // matches are ignored.
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if (channelId.equals(notification.getChannelId()) && notification.contentIntent != null) {
                return notification;
            }
        }
        return null;
    }

    /**
     * Changes the list passed in to upper case and returns that same list, so the caller's list is
     * altered too.
     */
    private static List<String> upper(List<String> names) {
        names.replaceAll(String::toUpperCase);
        return names;
    }
}
