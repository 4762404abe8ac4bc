/*
 * Runs the app's account flows end to end through its real screens under Robolectric, then checks
 * both what BackendStub stored and what the screens show. Each test signs up its own fixed mobile
 * number, because one backend serves the whole JVM and keeps its records from one test to the
 * next. AppHost supplies the user's steps: launching, following the activities the app starts,
 * typing, tapping and confirming dialogs. Its await loops idle the main looper until the replies
 * delivered there satisfy a condition.
 */
package com.jalleren.apps.agentaux;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backendstub.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs from the app's start, through its own screens, against the backend
 * stand-in: sign-up, sign-in again and on new devices up to the device limit, a refused code,
 * profile edits, release notes, and the saved-policy and favourites sync.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The JVM-wide backend; tests read agent records, device counts and issued codes from it
     * directly rather than through the app's screens.
     */
    private BackendStub backend;

    @Before
    public void prepareHost() {
        // prepare can run again and again; it returns the shared backend and mounts external
        // storage with free space registered.
        backend = AppHost.prepare();
    }

    @Test
    public void signUpWithTheIssuedCodeReachesTheDashboard() {
        // The numbers in this class end 101 to 106, one per test, so no two tests touch the same
        // agent record in the shared backend.
        String mobile = "9876500101";
        AppHost.signUp(mobile, "Asha Rao", "asha.rao@example.com");

        JSONObject agent = backend.agentData(mobile);
        assertNotNull(agent);
        assertEquals("Asha Rao", agent.optString("agentName"));
        assertEquals(1, backend.activeDeviceCount(mobile));
        // The subscription check stays in force: the new agent reads expired.
        assertEquals(1, agent.optInt("isExpired"));
    }

    @Test
    public void aWrongCodeIsRefused() {
        String mobile = "9876500102";
        OTPActivity otp = AppHost.register(mobile, "Ravi Kumar", "ravi.kumar@example.com");
        String code = backend.lastOtp(mobile);
        // Only the first digit changes, between '9' and '0', so the code always differs from the
        // issued one: "482913" becomes "982913" and "912345" becomes "012345".
        String wrong = (code.charAt(0) == '9' ? "0" : "9") + code.substring(1);

        AppHost.enterCode(otp, wrong);
        AppHost.await("the refusal", () -> "Invalid OTP. Please enter the correct OTP".equals(AppHost.lastToast()));
        assertNull(backend.agentData(mobile));
        // peekNextStartedActivity leaves the queue as it is, so null here means the refused code
        // started no screen at all.
        assertNull(shadowOf(AppHost.application()).peekNextStartedActivity());

        // The same code screen is used again; enterCode first sends six DEL keys to erase the
        // wrong digits.
        AppHost.enterCode(otp, code);
        AppHost.follow(DashBoardActivity.class);
        assertNotNull(backend.agentData(mobile));
    }

    @Test
    public void signInAgainAndOnNewDevicesUntilTheDeviceLimit() {
        String mobile = "9876500103";
        DashBoardActivity dashboard = AppHost.signUp(mobile);

        // Log out and sign in again on the same phone: still one device.
        AppHost.selectMenuItem(dashboard, R.id.nav_view_dashboard, R.id.nav_logout);
        AppHost.confirmDialog();
        LoginActivity login = AppHost.follow(LoginActivity.class);
        AppHost.enterCode(AppHost.requestCode(login, mobile), backend.lastOtp(mobile));
        AppHost.follow(DashBoardActivity.class);
        // newDevice was not called, so the Android ID is unchanged and the backend still counts
        // this phone as one device.
        assertEquals(1, backend.deviceCount(mobile));

        // A second phone signs in to the dashboard.
        AppHost.newDevice();
        // newDevice wiped the databases, preferences and files and set a new Android ID, so this
        // sign-in starts from the splash as on a fresh install.
        AppHost.signIn(mobile);
        AppHost.follow(DashBoardActivity.class);
        assertEquals(2, backend.activeDeviceCount(mobile));

        // The third phone reaches the limit and is sent to the device settings.
        AppHost.newDevice();
        AppHost.signIn(mobile);
        // With two devices already active, this third sign-in opens the device settings instead of
        // the dashboard.
        DeviceSettingsActivity devices = AppHost.follow(DeviceSettingsActivity.class);
        // rows lays the window out at 1080x1920 so the RecyclerView creates its children; the wait
        // lets the device list arrive from the backend first.
        AppHost.await("the device list", () -> AppHost.rows(devices, R.id.recycler_view_other_active_device).size() == 2);
        assertEquals(1, AppHost.rows(devices, R.id.recycler_view_device_settings).size());

        // One of the other phones is deleted there.
        AppHost.rows(devices, R.id.recycler_view_other_active_device).get(0).findViewById(R.id.delete_icon).performClick();
        AppHost.confirmDialog();
        // The wait ends once the backend's count reaches 2 after the delete; the list is then
        // reloaded on its own, hence the second wait.
        AppHost.await("the device to be deleted", () -> backend.deviceCount(mobile) == 2);
        AppHost.await("the list to be reloaded", () -> AppHost.rows(devices, R.id.recycler_view_other_active_device).size() == 1);
    }

    @Test
    public void profileEditsMakeTheRoundTrip() {
        String mobile = "9876500104";
        DashBoardActivity dashboard = AppHost.signUp(mobile, "Meena Iyer", "meena.iyer@example.com");
        AppHost.selectMenuItem(dashboard, R.id.nav_view_dashboard, R.id.nav_profile);
        ProfileActivity profile = AppHost.follow(ProfileActivity.class);
        // The profile fields are filled from a backend reply, so the test waits for the name
        // before typing.
        AppHost.await("the profile", () -> "Meena Iyer".equals(text(profile, R.id.agent_name)));

        AppHost.type(profile, R.id.agent_designation, "Senior Advisor");
        AppHost.type(profile, R.id.agent_company, "Shield Brokers");
        AppHost.type(profile, R.id.agent_city, "Pune");
        AppHost.type(profile, R.id.agent_pin_code, "411001");
        // A digit of the full pin code is replaced.
        ((EditText) profile.findViewById(R.id.agent_pin_code)).getText().replace(5, 6, "2");
        assertEquals("411002", text(profile, R.id.agent_pin_code));
        AppHost.click(profile, R.id.btn_save);
        // Once the designation is stored, the other fields are checked without waiting again.
        AppHost.await("the stand-in to store the profile",
                () -> "Senior Advisor".equals(backend.agentData(mobile).optString("agentDesignation")));
        assertEquals("Shield Brokers", backend.agentData(mobile).optString("agentCompany"));
        assertEquals("Pune", backend.agentData(mobile).optString("agentCity"));
        assertEquals("411002", backend.agentData(mobile).optString("agentPinCode"));
        // The success toast can come after the backend has stored the data, so it gets its own
        // wait.
        AppHost.await("the reply", () -> "Profile updated successfully".equals(AppHost.lastToast()));

        // The profile screen opened again shows what the reply stored.
        AppHost.selectMenuItem(dashboard, R.id.nav_view_dashboard, R.id.nav_profile);
        ProfileActivity again = AppHost.follow(ProfileActivity.class);
        // On the reopened screen the designation is read from its preview field.
        assertEquals("Senior Advisor", text(again, R.id.preview_agent_designation));
        assertEquals("Shield Brokers", text(again, R.id.agent_company));
    }

    @Test
    public void releaseNotesListTheStandInsReleases() {
        DashBoardActivity dashboard = AppHost.signUp("9876500105");
        AppHost.selectMenuItem(dashboard, R.id.nav_view_dashboard, R.id.release_notes);
        ReleaseNotesActivity notes = AppHost.follow(ReleaseNotesActivity.class);

        // Both lists fill from one backend reply; the test waits on the previous-releases list,
        // then reads the latest list at once.
        AppHost.await("the release list", () -> AppHost.rows(notes, R.id.pre_notes_recycler).size() == 2);
        List<View> latest = AppHost.rows(notes, R.id.update_notes_recycler);
        assertEquals(1, latest.size());
        // The message argument prints the row's texts when the version is missing.
        assertTrue(AppHost.texts(latest.get(0)).toString(), String.join(" ", AppHost.texts(latest.get(0))).contains("5.2.2"));
        List<View> previous = AppHost.rows(notes, R.id.pre_notes_recycler);
        assertTrue(String.join(" ", AppHost.texts(previous.get(0))).contains("5.2.1"));
        assertTrue(String.join(" ", AppHost.texts(previous.get(1))).contains("5.2.0"));
    }

    @Test
    public void savedPoliciesAndFavouritesComeBackOnAnotherDevice() throws Exception {
        String mobile = "9876500106";
        DashBoardActivity dashboard = AppHost.signUp(mobile);

        // The agent stars the first company on the dashboard; the app uploads its favourites.
        ViewGroup card = (ViewGroup) ((GridLayout) dashboard.findViewById(R.id.gridLayout)).getChildAt(0);
        // In the first card of the dashboard grid, child 1 holds the company name and child 0 is a
        // group whose child 1 is the star CheckBox.
        String company = ((TextView) card.getChildAt(1)).getText().toString();
        CheckBox star = (CheckBox) ((ViewGroup) card.getChildAt(0)).getChildAt(1);
        star.performClick();
        // favouriteDetails stays null until the app's upload reaches the backend.
        AppHost.await("the favourites upload", () -> backend.favouriteDetails(mobile) != null);
        assertTrue(backend.favouriteDetails(mobile).toString().contains(company));

        // The agent's other phone has uploaded a saved health quotation.
        JSONObject policy = new JSONObject()
                .put("SavedPolicy", new JSONObject().put("PolicyTypeGUID", 1).put("SelectedZone", 1)
                        .put("PolicyHolderName", "Kiran Shah").put("PolicyHolderMobile", "9000000001")
                        .put("PolicyHolderEmail", "kiran@example.com").put("ServiceTax", "18.0")
                        .put("PolicyPeriod", 1).put("isPolicy", 0))
                .put("SavedPolicyPersonInfo", new JSONArray().put(new JSONObject().put("PersonName", "Kiran Shah")
                        .put("PersonAge", "40").put("PersonRelationship", "Self").put("SumInsured", "500000")))
                .put("IndividualSavedAdditionalBenefits", new JSONArray())
                .put("SavedIndividualUserDecidedDiscounts", new JSONArray())
                .put("IndividualSavedAdditionalProperties", new JSONArray())
                .put("SavedLoadingType", new JSONArray())
                .put("SavedAdditionalBenefits", new JSONArray())
                .put("SavedUserDecidableDiscount", new JSONArray());
        // Posted over HTTP as the agent's other phone would send it; the SavedPolicy carries no
        // SavedPolicyID.
        AppHost.post("savedPolicyUpdate", new JSONObject().put("agentMobileNumber", mobile).put("details", new JSONObject()
                .put("health", new JSONArray().put(policy)).put("motor", new JSONArray())
                .put("fire", new JSONArray()).put("personalAccident", new JSONArray())));

        // Two more phones: the third, at the device limit, pulls the saved policies and favourites.
        AppHost.newDevice();
        AppHost.signIn(mobile);
        AppHost.follow(DashBoardActivity.class);
        // Two phones were active before this one, so this sign-in reaches the device limit and
        // runs the sync.
        AppHost.newDevice();
        AppHost.signIn(mobile);
        DeviceSettingsActivity devices = AppHost.follow(DeviceSettingsActivity.class);
        // A non-empty device list marks the end of the sync, so the database counts below are read
        // only after it.
        AppHost.await("the sync to end with the device list", () -> !AppHost.rows(devices, R.id.recycler_view_device_settings).isEmpty());
        // count opens each database read-only; each expects exactly one matching row.
        assertEquals(1, AppHost.count("DATUMV2.db", "SELECT COUNT(*) FROM SavedPolicy WHERE PolicyHolderName = ?", "Kiran Shah"));
        assertEquals(1, AppHost.count("RV3.db", "SELECT COUNT(*) FROM FavouriteCompanies WHERE CompanyName = ?", company));

        // Back on the dashboard, this phone uploads what it now holds.
        AppHost.pressBack(devices);
        AppHost.follow(DashBoardActivity.class);
        // The posted record had no SavedPolicyID, so its presence shows this phone's own upload
        // has replaced it.
        AppHost.await("this phone's saved-policy upload", () -> backend.savedPolicyDetails(mobile)
                .optJSONArray("health").optJSONObject(0).optJSONObject("SavedPolicy").has("SavedPolicyID"));
        assertEquals("Kiran Shah", backend.savedPolicyDetails(mobile).getJSONArray("health").getJSONObject(0)
                .getJSONObject("SavedPolicy").getString("PolicyHolderName"));
    }

    /**
     * Throws ClassCastException when the view is not a TextView and NullPointerException when the
     * id is not found.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
