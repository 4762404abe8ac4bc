/*
 * Shows a screen with a toolbar and a single button whose click opens AgentAuxHelper's logout
 * confirmation dialog for this activity. onCreate does all the setup in order: edge-to-edge
 * handling, error handler registration, layout inflation, the toolbar as action bar, inset
 * listeners for the toolbar and the ms_content area, and finally the click listener.
 */
package com.jalleren.apps.agentaux;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;

public class ManageSpaceActivity extends AppCompatActivity {

    Button clearDataButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Edge-to-edge handling runs before super.onCreate and setContentView, so keep it first
        // when reordering the setup.
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(this);
        super.onCreate(savedInstanceState);
        ErrorHandler.toCatch(this, "", "", "", "");
        setContentView(R.layout.activity_manage_space);

        Toolbar toolbar = findViewById(R.id.toolbar_id);
        setSupportActionBar(toolbar);

        // The toolbar and the content area get separate inset listeners with different flag sets,
        // so each view handles window insets on its own terms.
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, (v, insets) ->
                AgentAuxHelper.onApplyWindowInsets(v, insets, true, false, true, true)
        );

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.ms_content), (v, insets) ->
                AgentAuxHelper.onApplyWindowInsets(v, insets, false, false, true, true)
        );

        clearDataButton = findViewById(R.id.clear_agentAUX_data);

        clearDataButton.setOnClickListener(v ->{
            AgentAuxHelper.showLogoutConfirmationDialog(this);
        });



    }

    private void deleteAppData() {
        try {
            // Get the application package name
            String packageName = getApplicationContext().getPackageName();
            // Use shell command to clear app data
            Runtime.getRuntime().exec("pm clear " + packageName);

        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
    }

}
