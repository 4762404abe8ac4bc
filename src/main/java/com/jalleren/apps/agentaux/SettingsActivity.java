/*
 * Runs the settings screen: the agent sets a service tax (GST) percentage, picks a state and
 * switches the de-tariff discount view, and each value is stored through
 * AgentAuxSharedPreferences. A navigation drawer sits alongside, with all of its item clicks
 * passed to MenuHelper. The tax is checked when the keyboard action is pressed and again on back,
 * and back only closes the screen once the tax passes every check. Network results arrive in
 * onRequestCompleted. There, a notification-info reply opens a feature popup, and any other
 * successful reply holding a "message" wipes local data and closes the app's activities.
 */
package com.jalleren.apps.agentaux;

import android.app.Dialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.jalleren.apps.agentaux.Billing.BillingManager;
import com.jalleren.apps.agentaux.Billing.BillingProvider;
import com.jalleren.apps.agentaux.Classes.CheckSubscriptionStatus;
import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.DatumHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.RegistrationHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.MenuHelper;
import com.jalleren.apps.agentaux.NetworkHelper.AsyncTaskListener;
import com.jalleren.apps.agentaux.Utils.AgentInfo;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AsyncTaskListener, BillingProvider {

    TextView agentNameView,liveVersionView;
    NavigationView settingsNavigationView, headerNavigationView;
    EditText companyNameInput, serviceTaxInput, stateNameInput;
    LinearLayout stateViewLayout, deTariffDiscountLayout;
    CheckBox deTariffDiscountCheckBox;
    MenuHelper menuHelper;
    RegistrationHelper registrationHelper;
    String agentSubscriptionStatus;
    CheckSubscriptionStatus subscriptionStatusChecker;
    /**
     * Raw list from RegistrationHelper.getStatesInfo(), handed as-is to the state picker dialog
     * together with the state names.
     */
    ArrayList statesInfo;
    ImageView drawerImageView;
    int counter = 0;
    private BillingManager mBillingManager;

    /**
     * Options for the company picker. It holds one entry, so the picker can only ever offer that
     * company.
     */
    String[] companyNames = {"New India Assurance"};

    /**
     * Created when the field is initialised, before onCreate runs. In the shown code it is used
     * only to delete all tables after a successful "message" response.
     */
    DatumHelper datumHelper = new DatumHelper(this);

    /**
     * Builds the company picker but does not show it; setCompanyName calls show(). Unlike the
     * state picker, it passes false and an empty list in place of statesInfo.
     */
    private Dialog onCreateDialogSingleChoiceCompanyName(final EditText companyNameText) {

        return AgentAuxHelper.createSingleChoiceDialog(SettingsActivity.this, companyNameText, companyNames,SettingsActivity.this,getResources().
                getString(R.string.select_company),false,new ArrayList<>(),stateViewLayout);
    }


    /**
     * Returns the manager created in onCreate, so it is null if asked for before onCreate has run.
     */
    @Override
    public BillingManager getBillingManager() {
        return mBillingManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(SettingsActivity.this);
        super.onCreate(savedInstanceState);
        ErrorHandler.toCatch(SettingsActivity.this, "", "", "", "");
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Each view gets its own set of four flags for the shared insets helper, so the toolbar,
        // scroll area, drawer container and drawer menu are padded differently.
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, (view, windowInsets) ->AgentAuxHelper.onApplyWindowInsets(view,windowInsets,false,false,true,true));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.scroll), (view, windowInsets) -> AgentAuxHelper.onApplyWindowInsets(view,windowInsets,false,true,true,true));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.navigation_drawer_container), (view, windowInsets) -> AgentAuxHelper.onApplyWindowInsets(view,windowInsets,true,true,true,true));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.nav_view_settings), (view, windowInsets) -> AgentAuxHelper.onApplyWindowInsets(view,windowInsets,false,true,true,true));
        registrationHelper = new RegistrationHelper(SettingsActivity.this);
        subscriptionStatusChecker = new CheckSubscriptionStatus(this, savedInstanceState, this);
        // Read only once here and passed to every navigation click, so a status change is not seen
        // until the activity is created again.
        agentSubscriptionStatus = registrationHelper.getAgentSubscriptionStatus();
        mBillingManager = new BillingManager(this);
        menuHelper = new MenuHelper(this, savedInstanceState, this);
        liveVersionView = findViewById(R.id.live_version);
        AgentAuxHelper.setNavigationWidth(findViewById(R.id.navigation_drawer_container), SettingsActivity.this);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        settingsNavigationView = findViewById(R.id.nav_view_settings);
        headerNavigationView = findViewById(R.id.head_layout1);
        drawerImageView= findViewById(R.id.navigation_drawer_image);
        settingsNavigationView.setNavigationItemSelectedListener(this);
        View v = headerNavigationView.getHeaderView(0);
        // Marks menu item index 3 as the current screen. onResume repeats this so the mark
        // survives returning from other screens.
        settingsNavigationView.getMenu().getItem(3).setChecked(true);

        agentNameView = v.findViewById(R.id.nav_agent_name);
        // With no stored "agentName" the default is null, and setText(null) leaves the header name
        // empty.
        agentNameView.setText(AgentAuxSharedPreferences.getAgentAuxSharedPreferences(SettingsActivity.this).getString("agentName", null));

        menuHelper.setAgentProfileImage(SettingsActivity.this, v);
        menuHelper.setAgentData(SettingsActivity.this, v);
        menuHelper.getAllItem(settingsNavigationView,  SettingsActivity.this, menuHelper);

        menuHelper.updateLiveVersionText(liveVersionView, SettingsActivity.this);

        companyNameInput = findViewById(R.id.company_name);
        serviceTaxInput = findViewById(R.id.service_tax);
        serviceTaxInput.setLongClickable(false);

        stateNameInput = findViewById(R.id.state_name);
        stateNameInput.setLongClickable(false);

        stateViewLayout = findViewById(R.id.StateView_layout);
        deTariffDiscountLayout = findViewById(R.id.deTariff_discount_layout);
        deTariffDiscountCheckBox = findViewById(R.id.deTariff_discount_checkbox);

        // The preference key here is the text "true" (String.valueOf(true)), and the box starts
        // checked when nothing is stored under it.
        deTariffDiscountCheckBox.setChecked(AgentAuxSharedPreferences.getAgentAuxSharedPreferences(SettingsActivity.this).getBoolean(String.valueOf(true), true));
        // Every click saves the box's new state and shows the "updated" toast, whether or not the
        // value changed.
        deTariffDiscountCheckBox.setOnClickListener(v1 -> {
            boolean isChecked;
            if (deTariffDiscountCheckBox.isChecked()) {
                isChecked = true;
            } else {
                deTariffDiscountCheckBox.setChecked(false);
                isChecked = false;
            }
            AgentAuxSharedPreferences.assignDataToSharedPreferencesOnlyForIsDeTariffDiscountViewApplicable(SettingsActivity.this, isChecked);
            AgentAuxHelper.showToastInfo(SettingsActivity.this, getResources().
                    getString(R.string.updated_successfully), Toast.LENGTH_SHORT);

        });



        // Hides any keyboard and drops focus from the tax field so the screen does not open in
        // edit mode.
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(serviceTaxInput.getWindowToken(), 0);
        serviceTaxInput.clearFocus();


        // The company name always shows the fixed resource text and is not read from preferences.
        companyNameInput.setText(getResources().getString(R.string.new_india_assurance));
        // Loads the stored tax, with 18.00 as the default, which shows as "18.0" because
        // String.valueOf is used on the float.
        serviceTaxInput.setText(String.valueOf(AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getFloat(getResources().
                getString(R.string.service_tax), 18.00f)));
        // Checks run in order: empty text, then AgentAuxUtils.isValidPriceFormat returning true or
        // a lone ".", then a range of 0 to 100 inclusive. Only a value passing all three is saved
        // and toasted. For example, "12.5" parses to 12.5 and is stored, while "150" gets the
        // range error. The handler returns true in every case, so the editor action is always
        // treated as handled.
        serviceTaxInput.setOnEditorActionListener((v12, actionId, event) -> {

            InputMethodManager im = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
            if (im != null) {
                im.hideSoftInputFromWindow(v12.getWindowToken(), 0);
            }
            String serviceTaxString = serviceTaxInput.getText().toString();
            float serviceTax;
            if (serviceTaxString.equalsIgnoreCase("")) {
                serviceTaxInput.setError(getString(R.string.empty_validation));
            } else if (AgentAuxUtils.isValidPriceFormat(serviceTaxString) || serviceTaxString.equals(".")) {
                serviceTaxInput.setError(getString(R.string.valid_gst));
            } else if ((serviceTax = Float.parseFloat(serviceTaxString)) > 100 || (serviceTax < 0)) {
                serviceTaxInput.setError(getString(R.string.gst_between_validation));
            } else {
                AgentAuxSharedPreferences.assignDataToSharedPreferencesOnlyForServiceTax(SettingsActivity.this, serviceTax);
                AgentAuxHelper.showToastInfo(SettingsActivity.this, getResources().
                        getString(R.string.updated_successfully), Toast.LENGTH_SHORT);
            }
            return true;
        });

        // Picker labels come from getStates(), while the richer statesInfo list goes to the dialog
        // separately.
        String[] statesAsArray = registrationHelper.getStates().toArray(new String[0]);

        statesInfo = registrationHelper.getStatesInfo();
        int selectedState = registrationHelper.getAgentSelectedState();
        // A selected state of 0 means none is recorded through RegistrationHelper. The field then
        // falls back to the "agentState" preference, or to empty text.
        if (selectedState != 0) {
            stateNameInput.setText(registrationHelper.getState(selectedState));
            AgentAuxHelper.renderStateViews(selectedState, SettingsActivity.this);
        } else stateNameInput.setText(AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getString("agentState", ""));

        // Tapping the drawer image starts the intent built by AgentAuxUtils.linkToCanwin().
        drawerImageView.setOnClickListener(v13 -> startActivity(AgentAuxUtils.linkToCanwin()));

        // The state picker passes true plus statesInfo and stateViewLayout, where the company
        // picker passes false and an empty list.
        stateNameInput.setOnClickListener(v14 -> AgentAuxHelper.createSingleChoiceDialog(this, stateNameInput, statesAsArray,SettingsActivity.this, getString
                (R.string.select_state),true, statesInfo, stateViewLayout));

        // Validation and saving run only when the drawer helper returns true. Otherwise the back
        // press ends with the helper's own handling. An invalid tax sets the field error and
        // returns, so the screen stays open.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
                if(AgentAuxHelper.handleBackPressedCallbackToCloseDrawerLayout(drawerLayout)) {
                    String serviceTaxString = serviceTaxInput.getText().toString();
                    float serviceTax;
                    String gstValidation;
                    if (serviceTaxString.equalsIgnoreCase("")) {
                        serviceTaxInput.setError(getString(R.string.empty_validation));
                        return;
                    } else if (AgentAuxUtils.isValidPriceFormat(serviceTaxString) || serviceTaxString.equals(".")) {
                        serviceTaxInput.setError(getString(R.string.valid_gst));
                        return;
                    } else if ((serviceTax = Float.parseFloat(serviceTaxString)) > 100 || (serviceTax < 0)) {
                        serviceTaxInput.setError(getString(R.string.gst_between_validation));
                        return;
                    } else if (serviceTaxString.equalsIgnoreCase("")) {
                        serviceTaxInput.setError(getString(R.string.gst_between_validation));
                    } else {
                        gstValidation = serviceTaxInput.getText().toString();
                        // Both branches save the value and finish, but the toast shows only when
                        // the field text differs from the stored value's string form. For example,
                        // a stored 18.0 and a typed "18" do not match, so the toast appears even
                        // though the number is unchanged.
                        if (gstValidation.equalsIgnoreCase(String.valueOf(AgentAuxSharedPreferences.getAgentAuxSharedPreferences(SettingsActivity.this).getFloat("ServiceTax", 18.00f)))) {
                            AgentAuxSharedPreferences.assignDataToSharedPreferencesOnlyForServiceTax(SettingsActivity.this, serviceTax);
                            finish();
                        } else {
                            AgentAuxSharedPreferences.assignDataToSharedPreferencesOnlyForServiceTax(SettingsActivity.this, serviceTax);
                            finish();
                            AgentAuxHelper.showToastInfo(SettingsActivity.this, getResources().
                                    getString(R.string.updated_successfully), Toast.LENGTH_SHORT);
                        }
                    }
                    // This block runs only once the tax value is accepted, and both of its branches
                    // call finish(). A rejected tax value therefore shows its error and keeps the
                    // screen open.
                    if (deTariffDiscountCheckBox.isChecked()) {
                        AgentAuxSharedPreferences.assignDataToSharedPreferencesOnlyForIsDeTariffDiscountViewApplicable(SettingsActivity.this, true);
                        finish();
                    } else {
                        deTariffDiscountCheckBox.setChecked(false);
                        AgentAuxSharedPreferences.assignDataToSharedPreferencesOnlyForIsDeTariffDiscountViewApplicable(SettingsActivity.this, false);
                        finish();
                        AgentAuxHelper.showToastInfo(SettingsActivity.this, getResources().getString(R.string.updated_successfully), Toast.LENGTH_SHORT);
                    }
                }
            }
        };
    // Tied to this activity's lifecycle, so the dispatcher drops the callback when the activity is
    // destroyed.
    getOnBackPressedDispatcher().addCallback(this, callback);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog held by AlertDialogHelper once this screen is destroyed.
        AlertDialogHelper.dismissTheAlertDialogBox();
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // All drawer behaviour lives in MenuHelper. This screen only passes the subscription
        // checker and the status read in onCreate, and returning true marks the item as selected.
        menuHelper.NavigationMenuItemFunctionalityHelper(id, item, subscriptionStatusChecker, agentSubscriptionStatus);

        return true;
    }


    /**
     * The meaning of a 200 reply depends on the request type stored in the AgentInfo singleton.
     * Status codes other than 200 and 500 are ignored, and a JSONException from reading "message"
     * goes to ErrorHandler.
     */
    @Override
    public void onRequestCompleted(JSONObject jsonObject, Integer statusCode) {
        try {
            if (statusCode == 200) {
                if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("getAppNotificationInfo")) {
                    // The current skip count and its key are both passed, so the popup helper can
                    // work with the same "settingsFeatureInfoSkipCount" entry.
                    AgentAuxHelper.showFeatureInfoPopUp(jsonObject, SettingsActivity.this, AgentAuxSharedPreferences.getAgentAuxSharedPreferences(SettingsActivity.this).getInt("settingsFeatureInfoSkipCount", 0),"settingsFeatureInfoSkipCount");
                } else  if (jsonObject.has("message")) {
                    // Clears the registration table, all datum tables and the shared preferences,
                    // then finishAffinity closes every activity below this one in the task.
                    registrationHelper.deleteRegisterTable();
                    datumHelper.deleteAllTable();
                    AgentAuxSharedPreferences.clearSharedPreferencesData(SettingsActivity.this);
                    finishAffinity();
                }

            } else if (statusCode == 500) {
                if (jsonObject.has("message")) {
                    AgentAuxHelper.showToastInfo(this, jsonObject.getString("message"), Toast.LENGTH_LONG);
                }
            }
        } catch (JSONException e) {
            ErrorHandler.handleException(e);
        }

    }

    @Override
    protected void onResume() {
        // Set before super.onResume so the settings item is marked again after coming back from
        // another screen.
        settingsNavigationView.getMenu().getItem(3).setChecked(true);
        super.onResume();
    }

    /**
     * Has the public void (View) form that a layout's android:onClick needs. The view must be an
     * EditText, or the cast below throws a ClassCastException.
     */
    @SuppressWarnings("all")
    public void setCompanyName(View view) {

        AgentAuxHelper.hideKeyboard(view,this);
        onCreateDialogSingleChoiceCompanyName((EditText) view).show();

    }

}
