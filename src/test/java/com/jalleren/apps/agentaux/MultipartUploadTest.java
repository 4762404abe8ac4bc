/*
 * Checks the two multipart uploads against a BackendStub that records what it parses: a profile
 * photo taken by the gallery or camera path and cropped on UCropActivity, and a document attached
 * to the policy data form. Before each test a new agent signs up. Each test then drives the
 * screens, hands started activities their results by hand with receiveResult, and waits with
 * AppHost.await until the stub holds the upload before comparing its fields.
 */
package com.jalleren.apps.agentaux;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ImageView;

import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.UCropView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import javax.imageio.ImageIO;

import backendstub.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The two multipart jobs go through PostDataHelper.multiPartPostData and
 * VolleyMultipartRequest to the backend stand-in, which parses the multipart body: a profile
 * photo cropped on uCrop's screen (the "avatar" part of uploadProfileImage) and an
 * attached policy document (part file0 of policyDocuments, with the form's text fields).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // ImageDecoder reads the cropped photo as on a device
public class MultipartUploadTest {

    /**
     * Set by AppHost.prepare before each test; the tests read what it recorded from the uploads.
     */
    private BackendStub backend;
    /**
     * The number the agent signed up with; the stub's agent data is looked up by it, and the
     * document submission must carry it.
     */
    private String mobile;

    @Before
    public void signUp() {
        backend = AppHost.prepare();
        mobile = AppHost.newMobile();
        AppHost.signUp(mobile);
        // Clears any dialog left after sign-up, so later chooseInLatestDialog calls pick from the
        // dialog that the test itself opens.
        CalculatorHost.dismissDialogs();
    }

    @Test
    public void galleryPhotoGoesThroughTheCropScreenAndIsUploaded() throws Exception {
        ProfileActivity profile = (ProfileActivity) AppHost.launch(new Intent(AppHost.application(), ProfileActivity.class));
        CalculatorHost.dismissDialogs();
        File picked = new File(profile.getCacheDir(), "picked.png");
        // An 800×600 PNG is written to the cache, so the gallery result points at a real landscape
        // image.
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "png", picked);

        // The gallery returns a landscape photo; the profile screen opens uCrop's crop screen.
        AppHost.click(profile, R.id.edit_profile_image);
        CalculatorHost.chooseInLatestDialog("Select from gallery");
        // The gallery intent is only captured; its result is delivered by hand with the picked
        // file's Uri.
        Intent gallery = shadowOf(profile).getNextStartedActivityForResult().intent;
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Receiving the gallery result makes the profile screen start the crop activity, which
        // becomes the next intent started for a result.
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());

        // The crop screen loads the photo and, confirmed, crops it to the square asked for.
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        // The crop screen is laid out so its view has a size to load the photo into; the await
        // below polls until the drawable is set.
        JobsHost.layOut(cropScreen);
        AppHost.await("the photo on the crop screen", () -> ((UCropView) cropScreen.findViewById(com.yalantis.ucrop.R.id.ucrop)).getCropImageView().getDrawable() != null);
        ((Toolbar) cropScreen.findViewById(com.yalantis.ucrop.R.id.toolbar)).getMenu().performIdentifierAction(com.yalantis.ucrop.R.id.menu_crop, 0);
        // A finishing crop screen means the crop is done; its result code and intent are then
        // passed back to the profile screen, as the system would do.
        AppHost.await("the crop", cropScreen::isFinishing);
        shadowOf(profile).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());

        // The upload completes asynchronously, so the test waits until the stub's agent data gains
        // the image field.
        AppHost.await("the photo on the stand-in", () -> backend.agentData(mobile).has("agentImageBase64"));
        // The bitmap shown on the profile screen must also be 512 wide, matching the uploaded
        // image.
        assertEquals(512, ((BitmapDrawable) ((ImageView) profile.findViewById(R.id.profile_image)).getDrawable()).getBitmap().getWidth());
        byte[] received = Base64.getDecoder().decode(backend.agentData(mobile).getString("agentImageBase64"));
        // The avatar part is the square crop scaled to 512 wide, sent as a JPEG.
        BufferedImage avatar = ImageIO.read(new ByteArrayInputStream(received));
        assertEquals(512, avatar.getWidth());
        assertEquals(512, avatar.getHeight());

        // A photo from the camera app reaches the same crop screen.
        ComponentName cameraApp = new ComponentName("com.android.camera", "com.android.camera.Camera");
        // Registering an activity with an image-capture intent filter gives the camera intent an
        // app to resolve to.
        shadowOf(profile.getPackageManager()).addActivityIfNotPresent(cameraApp);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(profile.getPackageManager()).addIntentFilterForActivity(cameraApp, capture);
        AppHost.click(profile, R.id.edit_profile_image);
        CalculatorHost.chooseInLatestDialog("Camera");
        // The permission request is answered by calling the result method directly with CAMERA
        // granted.
        profile.onRequestPermissionsResult(AgentAuxUtils.CAMERA_REQUEST_CODE, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent camera = shadowOf(profile).getNextStartedActivityForResult().intent;
        // The camera intent carries the output Uri in EXTRA_OUTPUT; a portrait 600×800 JPEG is
        // written there in place of the camera app's photo.
        try (OutputStream photo = profile.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class))) {
            ImageIO.write(new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        }
        // The data intent is null because the photo is read from the output Uri rather than from
        // the result.
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
        // The camera path must start the same crop activity as the gallery path.
        assertEquals(UCropActivity.class.getName(), shadowOf(profile).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void attachedPolicyDocumentIsUploaded() throws Exception {
        PolicyDataActivity form = (PolicyDataActivity) AppHost.launch(new Intent(AppHost.application(), PolicyDataActivity.class));
        CalculatorHost.dismissDialogs();
        ((android.widget.RadioButton) form.findViewById(R.id.existing_company_radio_button)).setChecked(true);
        ((EditText) form.findViewById(R.id.et_company_name)).setText("New india assurance");
        ((EditText) form.findViewById(R.id.et_insurance_type)).setText("Motor");
        ((EditText) form.findViewById(R.id.et_policy_name)).setText("Private Car Package Policy");
        // The document's text is 24 bytes long, which is the size the stub must report for the
        // uploaded part.
        File document = new File(form.getFilesDir(), "schedule.pdf");
        Files.write(document.toPath(), "%PDF-1.4 policy schedule".getBytes(StandardCharsets.US_ASCII));

        // The document picker returns the chosen file.
        form.findViewById(R.id.attachfile).performClick();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        // Returning the file's Uri as the picker result attaches it to the form before submit.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(document)));
        form.findViewById(R.id.btnSubmit).performClick();

        // The submission is asynchronous; a dialog showing the reply marks the request as done
        // before the stub's last submission is read.
        AppHost.await("the stand-in's reply", () -> AppHost.showingDialog() != null);
        JSONObject submission = backend.lastPolicyDocuments();
        assertEquals(mobile, submission.getString("agentMobileNumber"));
        assertEquals("New india assurance", submission.getString("companyName"));
        assertEquals("Private Car Package Policy", submission.getString("policyName"));
        assertEquals("Motor", submission.getString("insuranceType"));
        JSONArray files = submission.getJSONArray("files");
        // There must be exactly one file part, named file0, carrying the original file name and
        // the same byte count as on disk.
        assertEquals(1, files.length());
        assertEquals("file0", files.getJSONObject(0).getString("part"));
        assertEquals("schedule.pdf", files.getJSONObject(0).getString("fileName"));
        assertEquals(document.length(), files.getJSONObject(0).getLong("size"));
    }
}
