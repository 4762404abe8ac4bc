package com.jalleren.apps.agentaux;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.yalantis.ucrop.UCrop;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import javax.imageio.ImageIO;

import backendstub.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 4: the two multipart jobs go through PostDataHelper.multiPartPostData and
 * VolleyMultipartRequest to the backend stand-in, which parses the multipart body: a cropped
 * profile photo (the "avatar" part of uploadProfileImage) and an attached policy document
 * (part file0 of policyDocuments, with the form's text fields).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // ImageDecoder reads the cropped photo as on a device
public class MultipartUploadTest {

    private BackendStub backend;
    private String mobile;

    @Before
    public void signUp() {
        backend = AppHost.prepare();
        mobile = AppHost.newMobile();
        AppHost.signUp(mobile);
        CalculatorHost.dismissDialogs();
    }

    @Test
    public void croppedProfilePhotoIsUploaded() throws Exception {
        Activity profile = AppHost.launch(new Intent(AppHost.application(), ProfileActivity.class));
        CalculatorHost.dismissDialogs();
        File cropped = new File(profile.getCacheDir(), "cropped.png");
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", cropped);

        // The crop screen (requestCode 69) returns its output as UCrop does.
        shadowOf(profile).callOnActivityResult(69, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cropped)));

        AppHost.await("the photo on the stand-in", () -> backend.agentData(mobile).has("agentImageBase64"));
        byte[] received = Base64.getDecoder().decode(backend.agentData(mobile).getString("agentImageBase64"));
        // The avatar part is the crop scaled to 512 wide, sent as a JPEG.
        BufferedImage avatar = ImageIO.read(new ByteArrayInputStream(received));
        assertEquals(512, avatar.getWidth());
        assertEquals(512, avatar.getHeight());
    }

    @Test
    public void attachedPolicyDocumentIsUploaded() throws Exception {
        PolicyDataActivity form = (PolicyDataActivity) AppHost.launch(new Intent(AppHost.application(), PolicyDataActivity.class));
        CalculatorHost.dismissDialogs();
        ((android.widget.RadioButton) form.findViewById(R.id.existing_company_radio_button)).setChecked(true);
        ((EditText) form.findViewById(R.id.et_company_name)).setText("New india assurance");
        ((EditText) form.findViewById(R.id.et_insurance_type)).setText("Motor");
        ((EditText) form.findViewById(R.id.et_policy_name)).setText("Private Car Package Policy");
        File document = new File(form.getFilesDir(), "schedule.pdf");
        Files.write(document.toPath(), "%PDF-1.4 policy schedule".getBytes(StandardCharsets.US_ASCII));

        // The document picker returns the chosen file.
        form.findViewById(R.id.attachfile).performClick();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(document)));
        form.findViewById(R.id.btnSubmit).performClick();

        AppHost.await("the stand-in's reply", () -> AppHost.showingDialog() != null);
        JSONObject submission = backend.lastPolicyDocuments();
        assertEquals(mobile, submission.getString("agentMobileNumber"));
        assertEquals("New india assurance", submission.getString("companyName"));
        assertEquals("Private Car Package Policy", submission.getString("policyName"));
        assertEquals("Motor", submission.getString("insuranceType"));
        JSONArray files = submission.getJSONArray("files");
        assertEquals(1, files.length());
        assertEquals("file0", files.getJSONObject(0).getString("part"));
        assertEquals("schedule.pdf", files.getJSONObject(0).getString("fileName"));
        assertEquals(document.length(), files.getJSONObject(0).getLong("size"));
    }
}
