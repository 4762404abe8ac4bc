/*
 * Displays the saved profile picture full screen in a zoomable view. onCreate builds the path from
 * the app storage folder and a fixed temporary file name, and decodes the image only if that file
 * exists. If it doesn't, the layout's default content stays. Both the system back action and the
 * toolbar up arrow finish the activity through one registered callback.
 */
package com.jalleren.apps.agentaux;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Classes.ZoomImageView;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;

import java.io.File;
import java.util.Objects;

public class ProfileImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(ProfileImageActivity.this);
        super.onCreate(savedInstanceState);

        //to catch if any error/crash
        ErrorHandler.toCatch(this, "", "", "", "");

        setContentView(R.layout.activity_profile_image);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, (v, windowInsets) -> AgentAuxHelper.onApplyWindowInsets(v, windowInsets, true, false, true, true));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.profile), (v, windowInsets) -> AgentAuxHelper.onApplyWindowInsets(v, windowInsets, false, true, true, true));

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The view with id profile must be a ZoomImageView, or this cast throws
        // ClassCastException.
        AppCompatImageView profilePicture = (ZoomImageView) findViewById(R.id.profile);
        String filepath = AgentAuxHelper.getStorageFilePath(this) + AgentAuxUtils.profileTempFileName;

        File file = new File(filepath);
        if (file.exists()) {
            // decodeFile returns null for a file that cannot be decoded, which leaves the view
            // without an image.
            Bitmap bitmap = BitmapFactory.decodeFile(filepath);
            profilePicture.setImageBitmap(bitmap);
        }

        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    //handles toolbar back navigation
    @Override
    public boolean onSupportNavigateUp() {
        // Goes through the dispatcher so the callback above finishes the activity, the same as a
        // back press.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
