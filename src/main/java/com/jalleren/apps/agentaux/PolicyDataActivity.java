/*
 * Screen where an agent reports a missing insurance product by filling a form and attaching
 * documents that are posted to the server. Picked document URIs are kept in selectedUris, and
 * updateFileView copies each one into the cache directory to build selectedFiles, which is what
 * gets uploaded. Submit runs the static validation, requires at least one file, and then
 * sendFilesToSever posts createParams plus the files after tagging AgentInfo with the request type
 * that onRequestCompleted checks. Text watchers and the file list set inputChanged and
 * filesChanged, and back and Up navigation ask for exit confirmation while either flag is set.
 */
package com.jalleren.apps.agentaux;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.PremiumCalculaterHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.DialogList;
import com.jalleren.apps.agentaux.Helper.Validation;
import com.jalleren.apps.agentaux.NetworkHelper.AsyncTaskListener;
import com.jalleren.apps.agentaux.NetworkHelper.PostDataHelper;
import com.jalleren.apps.agentaux.Utils.AgentInfo;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements AsyncTaskListener so PostDataHelper can deliver the upload response to
 * onRequestCompleted.
 */
public class PolicyDataActivity extends AppCompatActivity implements AsyncTaskListener {

    EditText existingCompanyInput;
    EditText newCompanyInput;
    RadioGroup companyTypeGroup;
    EditText insuranceTypeInput;
    TextInputLayout policyTypeHintLayout;
    EditText policyNameInput;
    EditText policyTypeInput;
    EditText commentInput;
    Button submitButton;
    /**
     * Set to the number of selected URIs at the end of a non-empty updateFileView pass.
     */
    int fileCount;

    /**
     * Picked content URIs and the only source the file rows are rebuilt from; onActivityResult
     * keeps it free of duplicates and within AgentAuxUtils.MaxFileCount.
     */
    List<Uri> selectedUris = new ArrayList<>();
    /**
     * Cache-directory copies rebuilt from selectedUris on every updateFileView; these files are
     * uploaded, and submit is refused while this list is empty.
     */
    List<File> selectedFiles = new ArrayList<>();

    /**
     * Set to true by either text watcher on any edit, including text set by code, and never reset
     * in this class.
     */
    boolean inputChanged = false;
    boolean filesChanged = false;

    /**
     * Baseline that onFilesChanged compares selectedFiles against; updateFileView replaces it with
     * a copy of pendingFiles for each row it draws.
     */
    List<File> savedFiles = new ArrayList<>();

    /**
     * Raw map keyed by the watched EditText views, holding each field's trimmed text as it was
     * when initializeValues ran.
     */
    HashMap viewValues;
    List<File> pendingFiles = new ArrayList<>();

    /**
     * Builds the exit-confirmation dialog from string resources; what the positive and negative
     * buttons do is left to ActivityDialogCallback, which receives the activity.
     */
    public static void ExitVerificationDialog(Activity activity) {
        String customTitle = activity.getResources().getString(R.string.exit_conformation);
        String customSubtitle = activity.getResources().getString(R.string.are_you_sure_you_want_to_exit);
        String positiveCase = activity.getResources().getString(R.string.exit_uppercase);
        String negativeCase = activity.getResources().getString(R.string.cancel);
        new AlertDialogHelper
                .Builder(activity)
                .setCustomTitle(customTitle)
                .setCustomMsg(customSubtitle)
                .setPositiveCase(positiveCase)
                .setNegativeCase(negativeCase)
                .build()
                .applyAlertDialog(new ActivityDialogCallback(activity));
    }

    /**
     * The int argument is ignored; the given activity is simply finished.
     */
    public static void finishActivity(Activity activity, int i) {
        activity.finish();
    }

    /**
     * Shows errorMsg on the field when the condition fails and clears it when it holds, returning
     * the condition so callers can AND it into a running result.
     */
    private static boolean applyCustomValidation(EditText editText, boolean conditionSuccess, String errorMsg) {
        editText.setError(conditionSuccess ? null : errorMsg);
        return conditionSuccess;
    }

    public static void recreateActivity(PolicyDataActivity activity, int i) {
        activity.recreate();
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful document-pick result with data is handled; anything else is ignored
        // after the super call.
        if (requestCode == AgentAuxUtils.PICK_DOCUMENT_REQUEST && resultCode == RESULT_OK && data != null) {
            // A multi-select result arrives as ClipData, while a single pick arrives through
            // getData.
            if (data.getClipData() != null) {
                int count = data.getClipData().getItemCount();
                // The whole batch is refused before any item is added; for instance, with a cap of
                // five, three chosen plus four new gives seven, so none of the four is kept.
                if ((selectedUris.size() + count) > AgentAuxUtils.MaxFileCount) {
                    AgentAuxHelper.showToastInfo(this, getString(R.string.select_only_five), Toast.LENGTH_SHORT);
                    return;
                }
                for (int i = 0; i < count; i++) {
                    Uri uri = data.getClipData().getItemAt(i).getUri();
                    // A duplicate is skipped with a toast, but the loop continues with the rest of
                    // the batch.
                    if (selectedUris.contains(uri)) {
                        AgentAuxHelper.showToastInfo(this,getString(R.string.file_already_selected),Toast.LENGTH_LONG);
                        continue;
                    }
                    else if (!isVideoFile(uri)) {
                        // The content is copied into the cache here only to measure its length; a
                        // null result from a failed copy or a rejected name takes the too-large
                        // toast path.
                        File file = getFileFromUri(uri);
                        // files above 5 MB are rejected
                        if (file != null && file.length() <= 5242880L) {
                            selectedUris.add(uri);
                        } else {
                            AgentAuxHelper.showToastInfo(this,getString(R.string.file_too_large),Toast.LENGTH_SHORT);
                        }
                    } else {
                        AgentAuxHelper.showToastInfo(this,getString(R.string.video_not_allowed),Toast.LENGTH_SHORT);
                    }
                }
            } else if (data.getData() != null) {
                Uri uri = data.getData();
                // Uses >= because one more is being added: at the cap, the single pick is refused.
                if (selectedUris.size() >= AgentAuxUtils.MaxFileCount) {
                    AgentAuxHelper.showToastInfo(this, getString(R.string.select_only_five), Toast.LENGTH_SHORT);
                    return;
                }
                // Duplicate and over-cap single picks return early, so updateFileView is not run
                // for them.
                if (selectedUris.contains(uri)){
                    AgentAuxHelper.showToastInfo(this,getString(R.string.file_already_selected),Toast.LENGTH_LONG);
                    return;
                }
                if (!isVideoFile(uri)) {
                    File file = getFileFromUri(uri);
                    // files above 5 MB are rejected
                    if (file != null && file.length() <= 5242880L) {
                        selectedUris.add(uri);
                    } else {
                        AgentAuxHelper.showToastInfo(this,getString(R.string.file_too_large),Toast.LENGTH_SHORT);
                    }
                } else {
                    AgentAuxHelper.showToastInfo(this,getString(R.string.video_not_allowed),Toast.LENGTH_SHORT);
                }
            }
            // Rebuilds the rows and selectedFiles from selectedUris, which copies every file into
            // the cache again.
            updateFileView();
        }
    }

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(this);
        super.onCreate(savedInstanceState);
        ErrorHandler.toCatch(this, "", "", "", "");
        setContentView(R.layout.activity_policy_data);

        Toolbar toolbar = findViewById(R.id.toolbar_id);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, (v, insets) -> {
            return AgentAuxHelper.onApplyWindowInsets(v, insets, true, false, true, true);
        });
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.scroll), (v, insets) -> {
            return AgentAuxHelper.onApplyWindowInsets(v, insets, false, true, true, true);
        });
        setTitle(getResources().getString(R.string.missing_product_title));

        existingCompanyInput = findViewById(R.id.et_company_name);
        // Long-press is disabled on the dialog-filled fields so the text selection and paste menu
        // does not open on them.
        existingCompanyInput.setLongClickable(false);
        newCompanyInput = findViewById(R.id.new_company_name);
        policyTypeHintLayout = findViewById(R.id.policy_type_hint);
        policyNameInput = findViewById(R.id.et_policy_name);
        policyTypeInput = findViewById(R.id.et_policy_type);
        policyTypeInput.setLongClickable(false);
        commentInput = findViewById(R.id.comment_box);
        submitButton = findViewById(R.id.btnSubmit);
        TextView attachFiles = findViewById(R.id.attachfile);

        insuranceTypeInput = findViewById(R.id.et_insurance_type);
        insuranceTypeInput.setLongClickable(false);

        companyTypeGroup = findViewById(R.id.company_type_radio_group);

        // Unwrapping the Text input Layout for the radio button
        TextInputLayout newCompanyInputLayout = ((TextInputLayout) newCompanyInput.getParent().getParent());
        // TextInputLayout wraps its EditText in an inner frame, so the grandparent is the layout
        // itself; the cast fails if the XML nesting changes.
        TextInputLayout existingCompanyInputLayout = ((TextInputLayout) existingCompanyInput.getParent().getParent());

        // fetching the predefined companies from the database
        PremiumCalculaterHelper helper = new PremiumCalculaterHelper(this);
        // The company list is read once here, and the dialog below always shows this snapshot.
        ArrayList<String> companies = helper.getCompanies();

        // Toggles both the layouts and the fields; until the first change, visibility comes from
        // the layout XML, while validation and createParams treat any state other than the
        // new-company radio as an existing company.
        companyTypeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.existing_company_radio_button) {
                existingCompanyInputLayout.setVisibility(View.VISIBLE);
                existingCompanyInput.setVisibility(View.VISIBLE);
                newCompanyInputLayout.setVisibility(View.GONE);
                newCompanyInput.setVisibility(View.GONE);
            } else if (checkedId == R.id.new_company_radio_button) {
                existingCompanyInputLayout.setVisibility(View.GONE);
                existingCompanyInput.setVisibility(View.GONE);
                newCompanyInputLayout.setVisibility(View.VISIBLE);
                newCompanyInput.setVisibility(View.VISIBLE);
            }
        });
        // Must exist before initializeValues, which fills it.
        viewValues = new HashMap<>();
        // set on click for the insurance type and policy type
        insuranceTypeInput.setOnClickListener(view -> {
            // The insurance types are fetched again on each tap, and the chosen value lands in
            // insuranceTypeInput, which fires insuranceTypeWatcher.
            String[] availableChoices = AgentAuxHelper.getInsuranceTypes(this).toArray(new String[0]);
            AgentAuxHelper.createSingleChoiceDialog(
                    this,
                    insuranceTypeInput,
                    availableChoices,
                    this,
                    getResources().getString(R.string.select_the_insurance),
                    false,
                    new ArrayList<>(),
                    new LinearLayout(this)
            );
        });

        policyTypeInput.setOnClickListener(view -> {
            String[] availablePolicyChoices = AgentAuxHelper.getPolicyTypes(this).toArray(new String[0]);
            AgentAuxHelper.createSingleChoiceDialog(
                    this,
                    policyTypeInput,
                    availablePolicyChoices,
                    this,
                    getResources().getString(R.string.select_the_policy_type),
                    false,
                    new ArrayList<>(),
                    new LinearLayout(this)
            );
        });

        // DialogList gets the cached company names and existingCompanyInput as the field to fill.
        existingCompanyInput.setOnClickListener(v ->  new DialogList(this, companies.toArray(new String[0]), existingCompanyInput, false, getResources().getString(R.string.select_the_company)).show());

        attachFiles.setOnClickListener(v -> openDocumentPicker());

        // Runs after every view is found, so watchers are attached only now; text present before
        // this point does not set inputChanged.
        initializeValues();

        // on click listener for submit
        submitButton.setOnClickListener(v -> {
            // Validation marks every invalid field first, and only then is the presence of at
            // least one copied file checked.
            if (validation(existingCompanyInput, newCompanyInput, insuranceTypeInput, policyNameInput, policyTypeInput, companyTypeGroup, this)) {
                if (selectedFiles.isEmpty()) {
                    AgentAuxHelper.showToastInfo(this, getString(R.string.select_one), Toast.LENGTH_SHORT);
                } else {
                    sendFilesToSever();
                }
            }
        });

        // When nothing changed, the back press finishes straight away; otherwise the confirmation
        // dialog decides.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!inputChanged && !filesChanged){
                    finish();
                }else {
                    ExitVerificationDialog(PolicyDataActivity.this);
                }
            }
        });
    }

    /**
     * Builds the text part of the upload; the company comes from the new-company field only when
     * that radio is checked, and otherwise from the existing-company field.
     */
    private JSONObject createParams() {
        JSONObject jsonObject = new JSONObject();
        String companyStore;
        if (this.companyTypeGroup.getCheckedRadioButtonId() == R.id.new_company_radio_button){
            companyStore = this.newCompanyInput.getText().toString();
        }
        else {
            companyStore = this.existingCompanyInput.getText().toString();
        }
        try {
            // A missing preference yields null, and JSONObject.put with a null value drops the
            // key, so the request then lacks agentMobileNumber or createdBy.
            jsonObject.put("agentMobileNumber", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getString("agentMobile",null));
            jsonObject.put("createdBy", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getString("agentName",null));
            jsonObject.put("companyName", companyStore);
            jsonObject.put("policyName", this.policyNameInput.getText().toString());
            jsonObject.put("policyType", this.policyTypeInput.getText().toString());
            jsonObject.put("insuranceType", this.insuranceTypeInput.getText().toString());
            // An empty string is sent when no premium-rate radio is checked.
            jsonObject.put("premiumRateType", getSelectedRadioButtonText());
            jsonObject.put("comments", this.commentInput.getText().toString());
        } catch (JSONException e) {
            // A JSONException is passed to ErrorHandler, and the object is returned with whatever
            // keys were already put.
            ErrorHandler.handleException(e);
        }
        return jsonObject;
    }

    private void initializeValues() {
        // The comment box is left out of this list, so editing it never sets inputChanged or
        // triggers validation.
        List<EditText> Listables = Arrays.asList(
                existingCompanyInput,
                newCompanyInput,
                insuranceTypeInput,
                policyNameInput,
                policyTypeInput
        );

        // iterate through each component & store the default values and
        // handle the text change based on the corresponding component
        for (Object o : new ArrayList<>(Listables)) {
            // Every element is an EditText, so the trimmed starting text is stored for each one.
            String text = (o instanceof EditText) ? ((EditText) o).getText().toString().trim() : "";
            viewValues.put(o, text);
            // The insurance-type field gets the watcher that also clears the policy type, and the
            // other four get the plain revalidating watcher.
            if (o instanceof EditText) {
                ((EditText) o).addTextChangedListener(
                        ((EditText) o).getId() == R.id.et_insurance_type ? insuranceTypeWatcher : inputTextWatcher
                );
            }
        }
    }

    /**
     * Reads the premium-rate group, which is found by id here and not kept in a field.
     */
    public String getSelectedRadioButtonText() {
        RadioGroup radioGroup = findViewById(R.id.premium_type_radio_group);
        int selectedId = radioGroup.getCheckedRadioButtonId();

        // RadioGroup returns -1 when nothing is checked, which maps to an empty string.
        if (selectedId != -1) {
            RadioButton radioButton = findViewById(selectedId);
            return radioButton.getText().toString();
        } else {
            return "";
        }
    }

    /**
     * The MIME type comes from the content resolver; an unknown (null) type counts as not a video.
     */
    private boolean isVideoFile(Uri uri) {
        String mimeType = getContentResolver().getType(uri);
        return mimeType != null && mimeType.startsWith("video/");
    }

    /**
     * Copies the URI's content into cacheDir under its display name and returns that file, or null
     * on any failure.
     */
    private File getFileFromUri(Uri uri) {
        try {
            String fileName = getFileName(uri, this);

            File cacheDir = getCacheDir();
            File outputFile = new File(cacheDir, fileName);
            // A display name that resolves outside the cache, such as one starting with "../",
            // fails the canonical-prefix check and gives null before anything is written.
            if (!outputFile.getCanonicalPath().startsWith(cacheDir.getCanonicalPath() + File.separator)) {
                return null;
            }
            // A cached file with the same name is overwritten with the picked content. Two different
            // URIs whose display names match resolve to the same File, and updateFileView then lists
            // that File only once in selectedFiles.

            InputStream inputStream = getContentResolver().openInputStream(uri);
            // A null stream skips the copy and the method returns null.
            if (inputStream != null) {
                File file = outputFile;
                // Both streams are closed by try-with-resources; the 1 KB buffer loop stops once
                // read returns 0 or -1.
                try (InputStream in = inputStream; FileOutputStream outputStream = new FileOutputStream(file)) {
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = in.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, len);
                    }
                    outputStream.flush();
                } catch (Exception e) {
                    // The partial copy is deleted and the exception rethrown to the outer catch,
                    // which prints it and returns null.
                    file.delete();
                    throw e;
                }
                return file;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Prefers the provider's DISPLAY_NAME from the first cursor row and otherwise falls back to
     * the last path segment.
     */
    private String getFileName(Uri uri, Context context) {
        String result = null;
        // Objects.requireNonNull throws for a URI without a scheme.
        if (Objects.requireNonNull(uri.getScheme()).equals("content")) {
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
                }
            }
        }
        if (result == null) {
            // For example, a path of /storage/docs/report.pdf is cut after the last slash to give
            // report.pdf; a path with no slash is kept whole.
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    private void onFilesChanged() {
        // List.equals compares in order, element by element, and File.equals compares paths, so a
        // change in order alone also counts as a change.
        filesChanged =  !selectedFiles.equals(savedFiles);
    }

    @SuppressLint("SetTextI18n")
    private void updateFileView() {
        // Every call starts from scratch: rows are removed and selectedFiles is emptied, so both
        // mirror selectedUris afterwards.
        LinearLayout container = findViewById(R.id.file_container_layout);
        container.removeAllViews();
        selectedFiles.clear();

        // With no URIs the container is hidden; the flag refresh after a removal happens in the
        // cancel handler, which calls onFilesChanged after this returns.
        if (selectedUris.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }

        container.setVisibility(View.VISIBLE);

        for (Uri uri : selectedUris) {
            File tempFile = getFileFromUri(uri);
            // Two URIs sharing a display name yield the same cache File, so the second adds
            // nothing to selectedFiles, yet a row is still drawn for it, as it is when the copy
            // returned null.
            if (tempFile != null && !selectedFiles.contains(tempFile)) {
                selectedFiles.add(tempFile);
                onFilesChanged();
            }

            View item = LayoutInflater.from(this).inflate(R.layout.item_file_row, container, false);
            TextView name = item.findViewById(R.id.file_name);
            TextView size = item.findViewById(R.id.file_size);
            ImageView cancelButton = item.findViewById(R.id.cancelButton);

            // The name shown comes from the URI's display name again, and the size comes from the
            // cached copy.
            String fileName = getFileName(uri, this);
            String fileSize = AgentAuxHelper.getFileSize(tempFile);

            name.setText(fileName);
            size.setText(fileSize);

            item.setTag(uri); // Store URI in the tag

            // Removes the row's URI, rebuilds the list, then recomputes filesChanged against the
            // rebuilt selectedFiles; this order ensures the flag sees the final list.
            cancelButton.setOnClickListener(v -> {
                Uri uriToRemove = (Uri) item.getTag();
                selectedUris.remove(uriToRemove);
                updateFileView();
                onFilesChanged();
            });
            // Runs once per row drawn, so savedFiles is replaced by a copy of pendingFiles each
            // time a row is added.
            savedFiles = new ArrayList<>(pendingFiles);
            container.addView(item);
        }
        fileCount = selectedUris.size();
    }

    private void openDocumentPicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*"); // Set intent to allow any document type
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true); // Allowing multiple file selection
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[] {
                "application/pdf",
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .docx
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", // .xlsx
                "image/jpeg",
                "image/png",
                "image/jpg",
                "image/webp"
        });

        // The result comes back in onActivityResult under PICK_DOCUMENT_REQUEST.
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_only_five)), AgentAuxUtils.PICK_DOCUMENT_REQUEST);
    }

    //    region TextWatcher to revalidate inputs when modified.
    private final TextWatcher inputTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Any text change, including the clearing of policyTypeInput by insuranceTypeWatcher,
            // marks the form dirty and revalidates every field at once.
            inputChanged = true;
            validation(existingCompanyInput, newCompanyInput, insuranceTypeInput, policyNameInput, policyTypeInput, companyTypeGroup, PolicyDataActivity.this);
        }
    };
//    endregion

//    region TextChange to reset the dynamic enable and disable
    private final TextWatcher insuranceTypeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            inputChanged = true;
            String selected = editable.toString().trim();
            // The four health-style insurance types make the policy-type field mandatory, so its
            // hint layout is shown only for them.
            boolean isPersonalAccident = selected.equalsIgnoreCase(getString(R.string.health)) ||
                    selected.equalsIgnoreCase(getString(R.string.personal_accident_caps)) ||
                    selected.equalsIgnoreCase(getString(R.string.arogya_sanjeevani_caps)) ||
                    selected.equalsIgnoreCase(getString(R.string.covid_standard_health_caps));
            policyTypeHintLayout.setVisibility(isPersonalAccident ? View.VISIBLE : View.GONE);
            if (policyTypeInput != null) {
                // Clears the policy type so a value picked for the previous insurance type is not
                // kept; this setText also fires inputTextWatcher, so validation runs twice for
                // each insurance change.
                policyTypeInput.setText("");
            }
            validation(existingCompanyInput, newCompanyInput, insuranceTypeInput, policyNameInput, policyTypeInput, companyTypeGroup, PolicyDataActivity.this);
        }
    };
//    endregion

    static public boolean validation(EditText existingCompanyInput, EditText newCompanyInput, EditText insuranceTypeInput, EditText policyNameInput, EditText policyTypeInput, RadioGroup companyTypeGroup, Context context) {
        boolean isValid = true;
        // Step 1: Determine selections once
        boolean isNewCompany = companyTypeGroup.getCheckedRadioButtonId() == R.id.new_company_radio_button;
        // The untrimmed company text from the active field is passed to the name rule below, while
        // the emptiness loop checks trimmed text.
        String selectedCompany = (isNewCompany ? newCompanyInput.getText() : existingCompanyInput.getText()).toString();
        String selectedInsurance = insuranceTypeInput.getText().toString().trim();
        boolean isPersonalAccident = selectedInsurance.equalsIgnoreCase(context.getString(R.string.health)) ||
                selectedInsurance.equalsIgnoreCase(context.getString(R.string.personal_accident_caps)) ||
                selectedInsurance.equalsIgnoreCase(context.getString(R.string.arogya_sanjeevani_caps)) ||
                selectedInsurance.equalsIgnoreCase(context.getString(R.string.covid_standard_health_caps));
        EditText[] policyTypes = {
                isNewCompany ? newCompanyInput : existingCompanyInput,
                insuranceTypeInput,
                policyTypeInput
        };
        int[] emptyErrors = {
                isNewCompany ? R.string.new_company_should_not_be_empty : R.string.existing_company_should_not_be_empty,
                R.string.insurance_type_should_not_be_empty,
                R.string.policy_type_should_not_be_empty
        };
        // The loop sets an error on each field without stopping early, so all empty fields are
        // flagged together; the policy type is cleared and skipped unless one of the four
        // health-style types is chosen.
        for (int i = 0; i < policyTypes.length; i++) {
            String value = policyTypes[i].getText().toString().trim();
            if (policyTypes[i] == policyTypeInput && !isPersonalAccident) {
                policyTypes[i].setError(null);
                continue;
            }
            String error = value.isEmpty() ? context.getString(emptyErrors[i]) : null;
            policyTypes[i].setError(error);
            // &= does not short-circuit, so the later checks still run and set their errors after
            // an earlier failure.
            isValid &= !value.isEmpty();
        }
        // The policy name and company are then checked by Validation.AgentNameValidation; the
        // company error set here overwrites the one from the emptiness loop, so the name rule
        // decides what is shown.
        isValid &= applyCustomValidation(policyNameInput, Validation.AgentNameValidation(policyNameInput.getText().toString().trim()), context.getString(R.string.policy_name_should_not_be_empty));
        isValid &= applyCustomValidation(
                isNewCompany ? newCompanyInput : existingCompanyInput,
                Validation.AgentNameValidation(selectedCompany),
                isNewCompany
                        ? context.getString(R.string.new_company_should_not_be_empty)
                        : context.getString(R.string.existing_company_should_not_be_empty)
        );
        return isValid;
    }

    @Override
    public void onRequestCompleted(JSONObject result, Integer resultCode) {
        try {
            // A non-200 code shows the server's message; a missing message key throws and ends in
            // ErrorHandler.
            if (resultCode.intValue() != 200) {
                AgentAuxHelper.showToastInfo(this, (String) result.get("message"), Toast.LENGTH_SHORT);
                return;
            }
            // Only responses to the request type set in sendFilesToSever are handled here; for
            // those, a non-cancellable success dialog shows the server message and its OK is
            // handled by PolicyDataDialogCallback.
            if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("policyDocuments")) {
                // Retrieve values from responseJsonObject
                String message = (String) result.get("message");

                if (result.has("message")) {
                    // Use the custom builder to create an AlertDialog
                    new AlertDialogHelper.Builder(this)
                            .setCustomTitle(getString(R.string.title_succesfully))
                            .setCustomMsg(message)
                            .setPositiveCase(getResources().getString(R.string.ok))
                            .setCancelable(false)
                            .build()
                            .applyAlertDialog(new PolicyDataDialogCallback(this));
                }
            }
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Mirrors the back callback: any change asks for confirmation, while an unchanged form
        // goes through the dispatcher to the registered callback, which finishes.
        if (inputChanged || filesChanged){
            ExitVerificationDialog(PolicyDataActivity.this);
        }
        else{
            getOnBackPressedDispatcher().onBackPressed();
        }
        // Returning true marks the Up press as handled.
        return true;
    }


    /**
     * Posts the form fields and the cached copies in selectedFiles as one multipart request; the
     * reply arrives in onRequestCompleted.
     */
    public void sendFilesToSever() {
        JSONObject params = createParams();
            AgentInfo agentInfo = AgentInfo.getInstance();
            // The request type must be set before posting, because onRequestCompleted reads it
            // from the AgentInfo singleton to recognise this response.
            agentInfo.setRequestType("policyDocuments"); // This is important to identify the request type so that the handling of the response is easier.
            PostDataHelper.multiPartPostData("policyDocuments", params, this, this, null, selectedFiles);
    }


}
