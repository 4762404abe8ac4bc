/*
 * Lets the user set or remove a profile photo. pickImage shows a gallery/camera dialog and checks
 * the matching runtime permission. The gallery path starts a picker whose result comes back to the
 * activity, while the camera path only requests the CAMERA permission. The activity is expected to
 * pass results back to getDataFromGalleryResponse or getDataFromImageCropResponse, optionally
 * after performCrop. Those methods decode the URI into the bitmap held in imageBitmap, which
 * callers then read with getImageBitmap. The Remove button leads through a confirmation dialog to
 * ProfileActivity.removeAgentProfile.
 */
package com.jalleren.apps.agentaux.Helper;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.ProfileActivity;
import com.jalleren.apps.agentaux.R;

import java.io.IOException;
import java.util.List;

public class ProfilePicHelper {
    private final Activity activity;
    /**
     * Holds the most recently decoded photo. It stays null until a response decodes successfully,
     * and a failed decode leaves the previous value in place.
     */
    private Bitmap imageBitmap;
    ProfileActivity profileActivity = new ProfileActivity();

    public ProfilePicHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * The positive action casts the activity to ProfileActivity, so this dialog only works when
     * the helper was built with that activity.
     */
    private void showRemoveConfirmationDialog() {

        new AlertDialogHelper.Builder(activity)
                .setCustomTitle(activity.getResources().getString(R.string.profile_photo_remove_Conformation))
                .setCustomMsg(activity.getResources().getString(R.string.remove_profile_photo))
                .setPositiveCase(activity.getResources().getString(R.string.remove_lower))
                .setNegativeCase(activity.getResources().getString(R.string.cancel))
                .build()
                .applyAlertDialog(new AlertDialogHelper.AlertDialogCallback() {
                    @Override
                    public void onPositiveClick(int position) {
                        ((ProfileActivity) activity).removeAgentProfile();
                    }

                    @Override
                    public void onNegativeClick(int position) {
                        // Cancel only defers to the callback interface's default behaviour.
                        AlertDialogHelper.AlertDialogCallback.super.onNegativeClick(position);
                    }
                });
    }

    /**
     * Does nothing when the intent or its data URI is null. Below P the bitmap comes from
     * MediaStore, and from P on it comes from ImageDecoder. Any failure is only printed, and the
     * stored bitmap is left unchanged.
     */
    public void getDataFromGalleryResponse(@Nullable Intent data) {
        if (data != null && data.getData() != null) {
            Uri resultUri = data.getData();
            try {
                Bitmap bitmap;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), resultUri);
                } else {
                    ImageDecoder.Source source = ImageDecoder.createSource(activity.getContentResolver(), resultUri);
                    bitmap = ImageDecoder.decodeBitmap(source);
                }
                setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null Uri is skipped and the stored bitmap is kept. Only IOException
     * is caught here.
     */
    public void getDataFromImageCropResponse(@Nullable Uri resultUri) {
        Bitmap bitmap;
        try {
            // Both branches decode the same URI and differ only in the API used:
            // MediaStore.getBitmap before P, ImageDecoder from P on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                if (resultUri != null) {
                    bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), resultUri);
                    setImageBitmap(bitmap);
                }
            } else {
                if (resultUri != null) {
                    ImageDecoder.Source source = ImageDecoder.createSource(activity.getContentResolver(), resultUri);
                    bitmap = ImageDecoder.decodeBitmap(source);
                    setImageBitmap(bitmap);
                }
            }
        } catch (IOException ex) {
            ErrorHandler.handleException(ex);
        }
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void performCrop(Uri uri) {
        // call the standard crop action intent (the user device may not support it)
        try {
            //Create an instance of the Intent
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            // set the data and type. Get all image types.
            cropIntent.setDataAndType(uri, "image/*");
            // set crop properties
            cropIntent.putExtra("crop", true);
            // indicate aspect of desired crop
            cropIntent.putExtra("aspectX", 1);
            // A 1:1 aspect ratio together with a 512x512 output asks the crop app for a square
            // picture.
            cropIntent.putExtra("aspectY", 1);
            // indicate output X and Y
            cropIntent.putExtra("outputX", 512);
            cropIntent.putExtra("outputY", 512);
            // retrieve data on return
            cropIntent.putExtra("return-data", true);
            // The output extra points at the input URI, so the crop app is asked to write the
            // result over the source image.
            cropIntent.putExtra("output", uri);
            cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // find the activities that can handle the crop intent
            List<ResolveInfo> resPackage = activity.getPackageManager().queryIntentActivities(cropIntent, 0);
            // retrieve size of available options in res package
            int size = resPackage.size();
            // When several apps handle the crop action, the last one in the resolved list is made
            // the explicit target. When none match, a toast is shown instead.
            if (size >= 1) {
                // use the last available crop activity
                ResolveInfo resInfo = resPackage.get(size - 1);
                // get package name of other crop app to force explicit intent
                cropIntent.setComponent(new ComponentName(resInfo.activityInfo.packageName, resInfo.activityInfo.name));

                cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // call the crop activity and wait for the result
                activity.startActivityForResult(cropIntent, AgentAuxUtils.IMAGE_CROP_RESPONSE_CODE);
            } else {
                String toastStr = activity.getResources().getString(R.string.cannot_find_image_crop_app);
                AgentAuxHelper.showToastInfo(activity, toastStr, Toast.LENGTH_SHORT);
            }
        } catch (ActivityNotFoundException e) {
            String toastStr = activity.getResources().getString(R.string.device_not_support);
            AgentAuxHelper.showToastInfo(activity, toastStr, Toast.LENGTH_SHORT);
        }
    }

    public void pickImage() {
        CharSequence[] items = {"Select from gallery", "Camera"};

        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setCustomTitle(AgentAuxHelper.getAlertDialogCustomTitleView(activity, activity.getString(R.string.add_photo), false));

        // The adapter's layout resource is 0 and is never used, because getView inflates
        // custom_profile_alert_layout for every row.
        builder.setAdapter(new ArrayAdapter<CharSequence>(activity, 0, items) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                LayoutInflater inflater = LayoutInflater.from(activity);
                View view = inflater.inflate(R.layout.custom_profile_alert_layout, parent, false);
                ImageView imageView = view.findViewById(R.id.icon);
                TextView textView = view.findViewById(R.id.message_textview);
                textView.setText(items[position]);
                // Set icon based on the selected item
                switch (items[position].toString()) {
                    case "Select from gallery":
                        imageView.setImageResource(R.drawable.gallary_image_24);
                        break;
                    case "Camera":
                        imageView.setImageResource(R.drawable.baseline_camera_alt_24);
                        break;
                }
                return view;
            }
        }, (dialog, item) -> {
            if ("Select from gallery".contentEquals(items[item])) {
                CheckAppRuntimePermission checkAppRuntimePermission = new CheckAppRuntimePermission(activity);
                // Opens the gallery only when the permission check returns true. Otherwise nothing
                // further happens from here.
                if (checkAppRuntimePermission.checkReadStoragePermission("PickImage")) {
                    selectPhotoFromGallery();
                }
            } else if ("Camera".contentEquals(items[item])) {
                CheckAppRuntimePermission checkAppRuntimePermission = new CheckAppRuntimePermission(activity);
                // Asks for CAMERA with CAMERA_REQUEST_CODE, so the camera flow continues in the
                // activity's permission result callback and not here.
                if (checkAppRuntimePermission.checkCameraAccessPermission("PickImage")) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, AgentAuxUtils.CAMERA_REQUEST_CODE);
                }
            }
        });

        // The Remove button is only added when a profile image already exists.
        if (AgentAuxHelper.isProfileImageExist(activity)) {
            builder.setPositiveButton(activity.getString(R.string.remove_lower), (dialog, which) -> {
                showRemoveConfirmationDialog();
            });

        }
        builder.setNegativeButton(activity.getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    public void selectPhotoFromGallery() {
        // The picker reads from the external media store. Its result arrives in the activity's
        // onActivityResult under GALLERY_PICK_RESPONSE_CODE.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        galleryIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(galleryIntent, AgentAuxUtils.GALLERY_PICK_RESPONSE_CODE);
    }

    /**
     * Overwrites whatever bitmap was stored before, and a null argument clears it.
     */
    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }
}
