/*
 * Shows a slide-in, searchable list of standard health policies loaded from
 * StandardHealthCalculatorHelper, with a footer text that opens PolicyDataActivity. All screen
 * setup happens in onCreate: edge-to-edge insets for the toolbar, list and footer, the adapter,
 * the row animation, the scroll-up button and the search menu. Server replies arrive in
 * onRequestCompleted, which branches on the request type held by the AgentInfo singleton. A true
 * server check calls AgentAuxHelper.callAppNotificationInfo. Notification info shows a feature
 * popup and sends ping data. An "Ok" usage-data reply deletes the stored ping data.
 */
package com.jalleren.apps.agentaux;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalleren.apps.agentaux.Adapters.StandardHealthPolicyListAdapter;
import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.DatabaseHelper.DataStorageHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.StandardHealthCalculatorHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.Helper.SearchMenuProvider;
import com.jalleren.apps.agentaux.NetworkHelper.AsyncTaskListener;
import com.jalleren.apps.agentaux.Utils.AgentInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthPolicyInfo;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class StandardHealthPolicyListActivity extends AppCompatActivity implements AsyncTaskListener
{
    // Kept as a field because the search menu is given this same adapter instance that backs the
    // list.
    private StandardHealthPolicyListAdapter policyListAdapter;
    private StandardHealthCalculatorHelper standardHealthCalculatorHelper;
    // Created only when an "appusagedata" reply reports "Ok", so it stays null until then.
    private DataStorageHelper dataStorageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(this);

        super.onCreate(savedInstanceState);
        ErrorHandler.toCatch (this, "", "", "", "");
        setContentView(R.layout.activity_arogya_sanjeevani_policy_list);
        @SuppressWarnings("UnnecessaryLocalVariable") final Button scrollup = findViewById(R.id.scroll_up);

        // Set Custom Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar_id);
        setSupportActionBar(toolbar);

        // Inset Support for handling edge-to-edge display
        // Inset for Toolbar.
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, (v, insets) ->
            AgentAuxHelper.onApplyWindowInsets(v, insets, true, false, true, true)
        );
        // Inset for RecyclerView List View.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.list_view), (v, insets) ->
            AgentAuxHelper.onApplyWindowInsets(v, insets, false, true, true, true)
        );
        // Inset for Footer Layout.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.footer_layout), (v, insets) ->
            AgentAuxHelper.onApplyWindowInsets(v, insets, false, true, true, true)
        );

        // requireNonNull fails fast with a NullPointerException if no action bar exists, which
        // depends on the toolbar having been installed above.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle (getResources().getString(R.string.covid_standard_health_policy));

        RecyclerView jsonListView = findViewById(R.id.list_view);
        // Clears any child views before the layout manager and adapter are attached.
        jsonListView.removeAllViews();
        jsonListView.setLayoutManager(new LinearLayoutManager(this));

        View footerLayout = findViewById(R.id.footer_layout);
        TextView footerText = findViewById(R.id.footer_text);

        // Slide Animation
        AnimationSet set = new AnimationSet(true);
        // Each row starts one full width of itself to the left (-1.0 relative to self) and slides
        // to its resting place with no vertical movement, over 300 ms.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f                 , Animation.RELATIVE_TO_SELF, 0.0f
        );
        animation.setDuration(300);
        set.addAnimation(animation);

        AgentAuxHelper.setPolicyDataShowCase(this, footerText);

        // ListView Layout Animation Controller
        LayoutAnimationController controller =
            new LayoutAnimationController(set, 0.5f);

        // Keep the last list items visible above the footer
        AgentAuxHelper.applyDynamicBottomPadding(jsonListView, footerLayout);

        standardHealthCalculatorHelper = new StandardHealthCalculatorHelper(this);
        // The policy list is fetched once here; nothing in this activity reloads it afterwards.
        ArrayList<StandardHealthPolicyInfo> shPolicyList = standardHealthCalculatorHelper.getPolicyList();
        policyListAdapter =
            new StandardHealthPolicyListAdapter(
                this, shPolicyList, savedInstanceState, this, false, false);

        jsonListView.setAdapter(policyListAdapter);
        // With a delay of 0.5, each row's slide starts half the 300 ms duration after the previous
        // one: 150 ms for the second row and 300 ms for the third.
        jsonListView.setLayoutAnimation(controller);
        jsonListView.setVisibility(View.VISIBLE);

        // Ties the scroll-up button's behaviour to the list's scroll position.
        ScrollBtnHelper.setupScrollListener(jsonListView, scrollup);
        // The search menu receives the same adapter that backs the list.
        SearchMenuProvider.setupSearchMenu(this, this,policyListAdapter, this);

        footerText.setOnClickListener(v ->
        {
            Intent policyDataActIntent = new Intent(this, PolicyDataActivity.class);
            startActivity(policyDataActIntent);
        });
    }


    // Handles the server responses according to the request type.
    @Override
    public void onRequestCompleted(JSONObject jsonObject, Integer responseCode)
    {
        try
        {
            // Replies with any status other than 200 are ignored.
            if ( responseCode == 200 )
            {
                // The branch depends on the request type stored in AgentInfo when the reply
                // arrives, not on the reply body. A reply is therefore read according to whatever
                // type was last stored there.
                if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("checkserver"))
                {
                    // equals(true) matches only a Boolean true in "message"; a string "true" does
                    // not match. A missing key throws JSONException, which is caught below.
                    if ( jsonObject.get("message").equals(true) )
                    {
                        AgentAuxHelper.callAppNotificationInfo(this, "shPolicyList");
                    }
                }
                else if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("getAppNotificationInfo"))
                {
                    // Passes the current skip count (0 when never stored) and the preference key
                    // it lives under to the popup helper.
                    AgentAuxHelper.showFeatureInfoPopUp(
                        jsonObject, this,
                        AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getInt("shPolicyListFeatureInfoSkipCount", 0),
                        "shPolicyListFeatureInfoSkipCount");

                    AgentAuxHelper.sendUserPingInformationDataToServer(this, this);

                }
                else if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("appusagedata"))
                {
                    // Only a "message" equal to the exact string "Ok" clears stored ping data; any
                    // other value keeps it.
                    if ( jsonObject.get("message").equals("Ok") )
                    {
                        // A new DataStorageHelper is created for each successful usage-data reply.
                        dataStorageHelper = new DataStorageHelper(this);
                        dataStorageHelper.deletePingUserData();
                    }
                }
            }
        }
        catch (JSONException e)
        {
            // JSON errors, including a missing "message" key, go to ErrorHandler.handleException
            // instead of propagating.
            ErrorHandler.handleException(e);
        }
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        //handle back button action
        getOnBackPressedDispatcher().onBackPressed();
        // Returning true reports the up action as handled after it is routed through the
        // back-press dispatcher, so up behaves like back.
        return true;
    }
}
