package com.jalleren.apps.agentaux.Helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalleren.apps.agentaux.Classes.ZoomImageView;
import com.jalleren.apps.agentaux.ProfileActivity;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.Utils.ShareOptionInfo;

/**
 * A helper class for showing share dialogs.
 */
public abstract class ShareDialogHelper {

    /**
     * Shows a share dialog to the user, prompting them to enter a name and select a share option.
     *
     * @param emailVerifiedChecker The interface to notify the caller when the email verification check is completed.
     * @param requestCode          The request code to determine the share action.
     * @param context              The context in which the dialog is shown.
     * @param policyType           The type of insurance policy.
     * @param productDetails       The product details.
     */
    public static void showShareDialog(isEmailVerifiedChecker emailVerifiedChecker, Integer requestCode, Context context, String policyType, String productDetails) {

        // A missing flag counts as unverified.
        boolean isEmailVerified = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getBoolean("isEmailVerified", false);
        ShareOptionInfo shareOptionInfo = new ShareOptionInfo();
        // A one-element array lets the dialog callbacks replace the name. It starts as policyType.
        String[] agentNameArray = new String[]{policyType};
        String splitProductDetails = productDetails;

        // The "without benefit" variants appear in the share path under their base product name.
        if (productDetails.equalsIgnoreCase(context.getString(R.string.motor_without_benefit))) {
            // Change productDetails to "motor" if it is "motor without beneficial"
            splitProductDetails = context.getString(R.string.motor_lowercase);
        } else if (productDetails.equalsIgnoreCase(context.getString(R.string.fire_without_benefit))) {
            // Change productDetails to "fire" if it is "fire without beneficial"
            splitProductDetails = context.getString(R.string.fire_lowercase);
        }

        String sharePath = context.getString(R.string.share_path_details) + " " + splitProductDetails;

        // An unverified agent gets the verify prompt. Because request 103 also needs verification,
        // the else branch below then reports false to the checker as well.
        if (!isEmailVerified) {
            // Shows an alert dialog to email verification in the context.
            new AlertDialogHelper.Builder(context)
                    .setCustomTitle(context.getResources().getString(R.string.email_not_verified))
                    .setCustomMsg(context.getResources().getString(R.string.verify_mail_to_share_quotation))
                    .setPositiveCase(context.getResources().getString(R.string.verify_email))
                    .setNegativeCase(context.getString(R.string.cancel))
                    .build().applyAlertDialog(new ContextPositiveDialogCallback(context));
        }

        // requestCode must not be null, since the comparison unboxes it. Only 103 with a verified
        // email shows the options dialog. Any other code reports straight to the checker.
        if (requestCode == 103 && isEmailVerified) {

            // Inflate the custom layout for the dialog
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewInflated = inflater.inflate(R.layout.dialog_save, null);

            EditText editText = viewInflated.findViewById(R.id.etUserInput);
            TextView textView = viewInflated.findViewById(R.id.share_path);
            RadioGroup benefitRadioGroup = viewInflated.findViewById(R.id.feature_radio_group);
            RadioGroup previewRadioGroup = viewInflated.findViewById(R.id.preview_radio_group);
            RadioButton quoteRadioButton = benefitRadioGroup.findViewById(R.id.quote_radio_button);
            RadioButton beneficialRadioButton = benefitRadioGroup.findViewById(R.id.benefit_radio_button);
            RadioButton bothRadioButton = benefitRadioGroup.findViewById(R.id.both_radio_button);
            ImageView imagePreview = viewInflated.findViewById(R.id.preview_img);
            textView.setText(sharePath);

            // Travel and the no-benefit products have no benefit sheet, so only the quote option
            // is offered.
            if (policyType.equalsIgnoreCase(context.getString(R.string.travel)) || productDetails.equalsIgnoreCase(context.getString(R.string.motor_without_benefit))
                    || productDetails.equalsIgnoreCase(context.getString(R.string.fire_without_benefit))) {
                beneficialRadioButton.setVisibility(View.GONE);
                bothRadioButton.setVisibility(View.GONE);
                // This is checked before the listener below is attached, so the quote-only flag is
                // set here directly.
                quoteRadioButton.setChecked(true);
                shareOptionInfo.setQuoteOnly(true);
            }

            // Set a listener to track the selected benefit radio button
            benefitRadioGroup.setOnCheckedChangeListener((radioGroup1, checkedId) -> {
                // Quote alone and benefit alone set one flag. Any other choice clears both, which
                // stands for quote and benefits together.
                if (checkedId == R.id.quote_radio_button) {
                    shareOptionInfo.setQuoteOnly(true);
                    shareOptionInfo.setBenefitOnly(false);
                } else if (checkedId == R.id.benefit_radio_button) {
                    shareOptionInfo.setBenefitOnly(true);
                    shareOptionInfo.setQuoteOnly(false);
                } else {
                    shareOptionInfo.setBenefitOnly(false);
                    shareOptionInfo.setQuoteOnly(false);
                }
            });

            // Set a listener to track the selected preview radio button
            previewRadioGroup.setOnCheckedChangeListener((radioGroup12, checkedId) -> {
                // Until a preview choice is made, both preview flags stay false.
                if (checkedId == R.id.with_preview_button) {
                    shareOptionInfo.setWithPreview(true);
                    shareOptionInfo.setWithOutPreview(false);
                } else if (checkedId == R.id.without_preview_button) {
                    shareOptionInfo.setWithOutPreview(true);
                    shareOptionInfo.setWithPreview(false);
                }
            });

            // Set a listener to track the selected share radio button
            RadioGroup shareRadioGroup = viewInflated.findViewById(R.id.share_radio_group);
            shareRadioGroup.setOnCheckedChangeListener((radioGroup13, checkedId) -> {
                // Until a format is chosen, both the PDF and image flags stay false.
                if (checkedId == R.id.pdf_radio_button) {
                    shareOptionInfo.setPDF(true);
                    shareOptionInfo.setImage(false);
                } else if (checkedId == R.id.image_radio_button) {
                    shareOptionInfo.setImage(true);
                    shareOptionInfo.setPDF(false);
                }
            });

            // The preview view is inflated once and reused for every click. A view can belong to
            // only one parent, so it is detached from the previous dialog before it is added
            // again.
            View view1 = LayoutInflater.from(context).inflate(R.layout.dialog_with_image, null);

            ZoomImageView zoomImageView = view1.findViewById(R.id.zoom_image);

            zoomImageView.setImageResource(R.drawable.signature_preview);

            // Set a click listener on the imagePreview ImageView to show the signature preview
            imagePreview.setOnClickListener(v -> {
                // Detach the preview view from any previous dialog before reusing it
                if (view1.getParent() != null) {
                    ((ViewGroup) view1.getParent()).removeView(view1);
                    imagePreview.setEnabled(false);
                }
                // Enable the imagePreview button
                imagePreview.setEnabled(true);
                // Create and apply an alert dialog for displaying the signature preview
                if (context instanceof Activity && !((Activity) context).isDestroyed() && !((Activity) context).isFinishing()) {
                    // The preview dialog opens only while the context is a live Activity.
                    // Otherwise the click shows nothing.
                    new AlertDialogHelper.Builder(context)
                            .setCustomTitle(context.getResources().getString(R.string.signature_preview))
                            .getCustomLayoutXmlView(view1)
                            .setPositiveCase(context.getResources().getString(R.string.ok_got_it))
                            .build().applyAlertDialog(new PositiveOnlyDialogCallback());
                }
            });
            // The name field is prefilled with the value the checker gets if the entry is left as
            // is.
            editText.setText(agentNameArray[0]);
            // Create an AlertDialog with the custom layout
            new AlertDialogHelper.Builder(context)
                    .setCustomTitle(context.getResources().getString(R.string.share_quote_and_benefits))
                    .getCustomLayoutXmlView(viewInflated)
                    .setPositiveCase(context.getResources().getString(R.string.save_and_share))
                    .setNegativeCase(context.getResources().getString(R.string.cancel))
                    .build().applyAlertDialog(new ShareOptionDialogCallback(emailVerifiedChecker, editText, agentNameArray, requestCode, shareOptionInfo));

        } else {
            // Report the verification result directly when no share dialog is shown
            emailVerifiedChecker.onCheckCompleted(requestCode, isEmailVerified, agentNameArray[0], shareOptionInfo);
        }
    }

    /**
     * Validates the AgentName in the given EditText and calls the onCheckCompleted() method of the given isEmailVerifiedChecker interface.
     *
     * @param emailVerifiedChecker The interface to notify the caller when the email verification check is completed.
     * @param agent_nameEditText   The EditText for entering the user name.
     * @param agentArray           The array to store the user name.
     * @param requestCode          The request code to determine the share action.
     * @param shareOptionInfo      The Share Option
     * @param which                The clicked dialog button.
     */
    public static void validateAndShare(isEmailVerifiedChecker emailVerifiedChecker, EditText agent_nameEditText, String[] agentArray, Integer requestCode, ShareOptionInfo shareOptionInfo, int which) {
        // An empty or invalid entry leaves agentArray[0] as it was. Only a valid name replaces it,
        // trimmed. The checker always receives true for verification here.
        if (!agent_nameEditText.getText().toString().equalsIgnoreCase("")) {
            if (Validation.AgentNameVerifyValidation(agent_nameEditText.getText().toString())) {
                //If Agent_Name is not equal to null then to trim agent_Name
                agentArray[0] = agent_nameEditText.getText().toString().trim();
            }
        }
        // Calls the onCheckCompleted() method of the given isEmailVerifiedChecker interface
        emailVerifiedChecker.onCheckCompleted(requestCode, true, agentArray[0], shareOptionInfo);
    }

    /**
     * Opens the profile screen of the application.
     *
     * @param context The context in which the profile is opened.
     * @param which   The clicked dialog button.
     */
    public static void openProfile(Context context, int which) {
        context.startActivity(new Intent(context, ProfileActivity.class));
    }

    /**
     * Dialog button callback that does nothing.
     *
     * @param which The clicked dialog button.
     */
    public static void doNothing(int which) {
    }
}
