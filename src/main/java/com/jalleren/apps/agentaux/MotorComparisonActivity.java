/*
 * Shows a comparison of motor insurance premiums across several policies against one base policy.
 * onCreate reads the base policy, summary, calculation info and policies to compare from the
 * intent's "BUNDLE" extra, then fills the title card and calls initializeComparePolicies. That
 * method recalculates every compared policy, puts the base at index 0 and hands the list to a
 * RecyclerView adapter. A result for request 2000 swaps in a new base and rebuilds the list the
 * same way. Menu items open a table view or start a text, PDF or image share, with file building
 * on a single background thread; all of these read the shared comparedPolicyList, basePolicy and
 * info fields.
 */
package com.jalleren.apps.agentaux;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalleren.apps.agentaux.Adapters.ComparedMotorPolicyListAdaptor;
import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Classes.MotorPremiumCalculation;
import com.jalleren.apps.agentaux.Classes.MotorPremiumCalculationHelper;
import com.jalleren.apps.agentaux.Classes.QuoteMessageConstruction;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.MotorPremiumCalculatorHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.CheckAppRuntimePermission;
import com.jalleren.apps.agentaux.Helper.ShareDialogHelper;
import com.jalleren.apps.agentaux.Helper.PdfHtmlConstructor;
import com.jalleren.apps.agentaux.Helper.PdfToImageConversionHelper;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.Helper.TapTargetViewHelper;
import com.jalleren.apps.agentaux.Helper.isEmailVerifiedChecker;
import com.jalleren.apps.agentaux.MotorUtils.MotorPolicyInfo;
import com.jalleren.apps.agentaux.MotorUtils.MotorPolicyTypeInfo;
import com.jalleren.apps.agentaux.MotorUtils.MotorPremiumCalculationInfo;
import com.jalleren.apps.agentaux.MotorUtils.SavedMotorPolicyInfo;
import com.jalleren.apps.agentaux.MotorUtils.SummaryInfo;
import com.jalleren.apps.agentaux.Utils.ShareOptionInfo;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MotorComparisonActivity  extends AppCompatActivity implements isEmailVerifiedChecker{

    private RecyclerView recyclerView;
    /**
     * Summary of the current base policy. It comes from the intent, is replaced when a new base
     * arrives in onActivityResult, and is passed to PDF building and the table view.
     */
    private SummaryInfo info;
    /**
     * After initialization this holds the base policy at index 0 followed by the recalculated
     * compared policies, in helper order rather than display order. It is replaced as a whole and
     * never edited in place.
     */
    private ArrayList<SavedMotorPolicyInfo> comparedPolicyList = new ArrayList<>();;
    /**
     * Policies to compare against the base, as plain policy info. onActivityResult rebuilds it
     * from comparedPolicyList minus the new base's policy ID.
     */
    private ArrayList<MotorPolicyInfo> selectedPolicyList = new ArrayList<>();
    private final ArrayList<MotorPolicyInfo> standardSelectedPolicyList = new ArrayList<>();
    private TextView motorPolicyType;
    private LinearLayout primaryCard;
    /**
     * The policy every other entry is compared with. The title card, the adapter, the PDF and the
     * table activity all read it.
     */
    private SavedMotorPolicyInfo basePolicy;

    /**
     * True during the short window after a first back press. The back callback sets it through a
     * helper and clears it again after 2000 ms.
     */
    boolean doubleBackToExitPressedOnce = false;
    private PdfToImageConversionHelper pdfToImageConversionHelper;
    /**
     * Calculation info from the intent. Its company ID drives the policy-type lookup for the title
     * card, and it is handed to the adapter unchanged.
     */
    private MotorPremiumCalculationInfo motorPremiumCalculationInfo;
    /**
     * Runs PDF and image jobs one at a time off the main thread, so two quick share requests never
     * build files at once. It is shut down in onDestroy.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    MotorPremiumCalculatorHelper motorPremiumCalculatorHelper;
    /**
     * Does a stable partition: comparable entries come first, then non-comparable ones, each group
     * keeping its input order. For example, [A comparable, B not, C comparable] becomes [A, C, B].
     * Adapter positions therefore need not match indices in comparedPolicyList.
     */
    private void UIRender(ArrayList<SavedMotorPolicyInfo> motorPolicyList) {

        ArrayList<SavedMotorPolicyInfo> reorderedList = new ArrayList<>();
        for (int i = 0; i < motorPolicyList.size(); i++) {
            if (motorPolicyList.get(i).isComparable()) {
                reorderedList.add(motorPolicyList.get(i));
            }
        }
        for (int i = 0; i < motorPolicyList.size(); i++) {
            if (!motorPolicyList.get(i).isComparable()) {
                reorderedList.add(motorPolicyList.get(i));
            }
        }

        // Each call installs a fresh layout manager and adapter, so a re-render fully replaces the
        // previous list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MotorComparisonActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        ComparedMotorPolicyListAdaptor    recyclerViewAdaptor = new ComparedMotorPolicyListAdaptor(this,reorderedList,basePolicy,motorPremiumCalculationInfo);
        recyclerView.setAdapter(recyclerViewAdaptor);
    }

    /**
     * Recalculates each policy's premium and summary with its calculation info flagged as coming
     * from a comparison, and stores the result back on the same entry. It also builds a usage
     * string: the first entry's policy type ID, then ",company~policyID" per entry, so type 3 with
     * (12,3) and (15,3) gives "3,12~3,15~3". The list must be non-empty because get(0) is read.
     */
    private void compare(ArrayList<SavedMotorPolicyInfo> motorPolicyList, boolean isFinalCompare) {
        StringBuilder multiPolicyInfo = new StringBuilder();
        String policyType= String.valueOf(motorPolicyList.get(0).getMotorPolicyTypeID());
        for(SavedMotorPolicyInfo policyInfo:motorPolicyList) {
            policyInfo.getMotorPremiumCalculationInfo().setFromComparison(true);
            MotorPremiumCalculation calculation = new MotorPremiumCalculation(this, policyInfo.getMotorPremiumCalculationInfo());
            MotorPremiumCalculationInfo motorPremiumCalculationInfo = calculation.computeMotorPremium();
            motorPremiumCalculationInfo.setSummaryInfo(calculation.summaryConstruction());
            policyInfo.setMotorPremiumCalculationInfo(motorPremiumCalculationInfo);
            int companyGUID = policyInfo.getMotorPolicyInfo().getCompanyGUID();
            int motorPolicyID = policyInfo.getMotorPolicyTypeID();
            multiPolicyInfo.append(",").append(companyGUID).append("~").append(motorPolicyID);
            // Only the final pass judges the result. A final premium of exactly 0 marks the policy
            // as not comparable, and nothing here sets the flag back to true.
            if (isFinalCompare) {
                long motorPremium = policyInfo.getMotorPremiumCalculationInfo().getFinalMotorPremium();
                if (motorPremium == 0) {
                    policyInfo.setComparable(false);
                }
            }
        }
        // Records the comparison with code 2, using the first entry's company and policy IDs along
        // with the string built above.
        AgentAuxHelper.storeAgentPingServerData(2,motorPolicyList.get(0).getMotorPolicyInfo().getCompanyGUID(),motorPolicyList.get(0).getMotorPolicyInfo().getMotorPolicyID()
        ,policyType+multiPolicyInfo,MotorComparisonActivity.this);
    }


    /**
     * The background job first saves the logo image and then builds the comparison PDF from the
     * comparable entries only, with the current info and basePolicy. It reads comparedPolicyList
     * when the job runs, not when it is queued. postExecuteTask also runs on the executor thread,
     * not the UI thread.
     */
    private void createPDFGenerator(PdfHtmlConstructor pdfHtmlConstructor, Runnable postExecuteTask) {
        runInBackground(() -> {
            pdfHtmlConstructor.saveAgentAUXLogoImg(MotorComparisonActivity.this);
            pdfHtmlConstructor.createMotorComparePDfDocument(getComparableApplicablePolicyList(comparedPolicyList),info,basePolicy);
            postExecuteTask.run();
        });
    }


    /**
     * Returns a new list without the non-comparable entries and leaves the argument unchanged.
     * Removal happens on a separate copy, so the loop never changes the list it iterates.
     * remove(Object) drops the first element equal to each rejected entry.
     */
    private ArrayList<SavedMotorPolicyInfo> getComparableApplicablePolicyList(ArrayList<SavedMotorPolicyInfo> comparedPolicyList) {
        ArrayList<SavedMotorPolicyInfo> applicablePolicyList = new ArrayList<>(comparedPolicyList);
        ArrayList<SavedMotorPolicyInfo> comparedListClone = (ArrayList<SavedMotorPolicyInfo>) comparedPolicyList.clone();
        for (SavedMotorPolicyInfo savedMotorPolicyInfo : comparedListClone) {
            if (!savedMotorPolicyInfo.isComparable()) {
                applicablePolicyList.remove(savedMotorPolicyInfo);
            }
        }
        return applicablePolicyList;
    }


    /**
     * Does nothing if either argument is null. The helper's list is computed twice: the first pass
     * fills every premium, and the second pass flags zero premiums. The base is inserted only
     * afterwards, so it is neither recalculated nor flagged here. The finished list then becomes
     * comparedPolicyList with the base at index 0.
     */
    private void initializeComparePolicies(SavedMotorPolicyInfo baseInfo,ArrayList<MotorPolicyInfo> motorPolicyInfoList) {
        if (motorPolicyInfoList != null && baseInfo != null) {
            MotorPremiumCalculationHelper motorPremiumCalculationHelper = new MotorPremiumCalculationHelper(MotorComparisonActivity.this);
            ArrayList<SavedMotorPolicyInfo> savedMotorPolicyInfos = motorPremiumCalculationHelper.initializeComparedPolicyList(motorPolicyInfoList, baseInfo);
            compare(savedMotorPolicyInfos, false);
            compare(savedMotorPolicyInfos, true);
            savedMotorPolicyInfos.add(0, baseInfo);
            UIRender(savedMotorPolicyInfos);
            comparedPolicyList = savedMotorPolicyInfos;
        }
    }

    /**
     * Clears the card, then adds one row per map entry in the map's iteration order. Keys
     * containing the insured-name, vehicle-number or IDV labels are skipped.
     */
    private void renderView(Map<String, String> primaryInfo, LinearLayout linearLayout,boolean isBold) {
        linearLayout.removeAllViews();
        for (Map.Entry<String, String> entry : primaryInfo.entrySet()) {
            if (!entry.getKey().contains(getString(R.string.insured_name)) &&
                    !entry.getKey().contains(getString(R.string.vehicle_number)) &&
                    !entry.getKey().contains(getString(R.string.idv_upper))) {
                View view = AgentAuxHelper.createView(entry.getKey(), entry.getValue(), isBold, MotorComparisonActivity.this);
                AgentAuxHelper.insertView(view, linearLayout, MotorComparisonActivity.this);
            }
        }
    }

    private void runInBackground(Runnable runnable) {
        executorService.submit(runnable);
    }

    /**
     * Looks up the policy type using the given policy's type ID but the company ID from the
     * intent's calculation info. The label is filled and then hidden, yet its text still supplies
     * the share file name in the menu and permission handlers.
     */
    private void setComparisonTitleCard(SavedMotorPolicyInfo info) {
        MotorPolicyTypeInfo motorPolicyTypeInfo = motorPremiumCalculatorHelper.getMotorPolicyType(info.getMotorPolicyTypeID(),motorPremiumCalculationInfo.getCompanyID());
        motorPolicyType.setText(String.format(" %s", motorPolicyTypeInfo.getType()));
        motorPolicyType.setVisibility(View.GONE);
        renderView(info.getMotorPremiumCalculationInfo().getPrimaryInfo(),primaryCard,true);
        primaryCard.setVisibility(View.VISIBLE);
    }


    /**
     * Builds the PDF in the background, then converts it and shares it as an image. An IOException
     * raised inside the background task is caught there and reported, so it never reaches the
     * caller.
     */
    private void shareImage(PdfHtmlConstructor pdfHtmlConstructor) throws IOException {
        createPDFGenerator(pdfHtmlConstructor,()->{
            try {
                pdfToImageConversionHelper.shareImageFile(pdfHtmlConstructor.getFile(), pdfHtmlConstructor.toString(), getString(R.string.motor_lowercase));

            } catch (IOException e) {
                ErrorHandler.handleException(e);
            }
        });
    }

    /**
     * Builds the PDF in the background and shares the file with the comparison share message.
     */
    private void sharePDF(PdfHtmlConstructor pdfHtmlConstructor) {
        createPDFGenerator(pdfHtmlConstructor,()->{
            AgentAuxHelper.shareFile(pdfHtmlConstructor.getFile(), MotorComparisonActivity.this, getResources().getString(R.string.share_msg_compare_activity));

        });
    }

    /**
     * Opens the share dialog flow. The menu uses code 101 for text sharing and 103 for file
     * sharing, and the permission handler also uses 103.
     */
    @Override
    public void checkMailVerification(Integer shareDialogCode, Context context, String data, String policyType) {
        ShareDialogHelper.showShareDialog(this, shareDialogCode, context, data, policyType);
    }

    /**
     * Only an OK result for request 2000 is handled. The new base arrives as "PolicyInfo" inside
     * the "BUNDLE" extra, and if it is missing, the requireNonNull below throws.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2000) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle Bundle_rc = data.getBundleExtra("BUNDLE");
                SavedMotorPolicyInfo savedMotorPolicyInfo = null;
                if (Bundle_rc != null) {
                    savedMotorPolicyInfo = (SavedMotorPolicyInfo) Bundle_rc.getSerializable("PolicyInfo");
                }
                int listSize;
                selectedPolicyList = new ArrayList<>();
                if (savedMotorPolicyInfo != null) {
                    listSize = comparedPolicyList.size();
                    info = savedMotorPolicyInfo.getMotorPremiumCalculationInfo().getSummaryInfo();
                    // Every current entry whose policy ID differs from the new base is kept,
                    // including the old base. For example, [P1 base, P2, P3] with new base P2
                    // gives [P1, P3], so the old base becomes a compared policy.
                    for (int selectedPolicyPosition = 0; selectedPolicyPosition < listSize; selectedPolicyPosition++) {
                        if (comparedPolicyList.get(selectedPolicyPosition).getMotorPolicyInfo().getMotorPolicyID() != savedMotorPolicyInfo.getMotorPolicyInfo().getMotorPolicyID())
                            selectedPolicyList.add(comparedPolicyList.get(selectedPolicyPosition).getMotorPolicyInfo());
                    }
                    // The old list is dropped before rebuilding; initializeComparePolicies assigns
                    // the new one.
                    comparedPolicyList = new ArrayList<SavedMotorPolicyInfo>();
                }
                setComparisonTitleCard(Objects.requireNonNull(savedMotorPolicyInfo));
                // basePolicy must be set before initializeComparePolicies so that later PDF and
                // table requests use the new base.
                basePolicy = savedMotorPolicyInfo;
                initializeComparePolicies(savedMotorPolicyInfo, selectedPolicyList);
            }
        }
    }


    /**
     * Acts only when the email is verified. Code 101 shares a text message, and code 103 builds a
     * file-share constructor and then shares an image or a PDF according to info. When the storage
     * check returns false nothing is shared here; a later grant in onRequestPermissionsResult
     * starts the 103 flow again.
     */
    @Override
    public void onCheckCompleted(int shareCode, boolean isEmailVerified, String name, ShareOptionInfo info) {
        if (isEmailVerified) {
            if (shareCode == 101) {
                AgentAuxHelper.getShareMessage(MotorComparisonActivity.this,shareMessage() );
            } else if (shareCode == 103) {
                PdfHtmlConstructor pdfHtmlConstructor = new PdfHtmlConstructor(MotorComparisonActivity.this, getResources().getString(R.string.motor), AgentAuxUtils.addRupee, name, getString(R.string.motor_lowercase), info );
                try {
                    if (AgentAuxHelper.checkStoragePermission(getApplicationContext(), MotorComparisonActivity.this)) {
                         if (info.isImage()) {
                            shareImage(pdfHtmlConstructor);
                        } else if (info.isPDF()) {
                            sharePDF(pdfHtmlConstructor);
                        }
                    }
                } catch (Exception e) {
                    ErrorHandler.handleException(e);
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge setup is applied before super.onCreate.
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(this);
        super.onCreate(savedInstanceState);
        ErrorHandler.toCatch(MotorComparisonActivity.this,"","","","");
        setContentView(R.layout.activity_motor_comparison);
        Toolbar toolbar = findViewById(R.id.toolbar_id);
        setSupportActionBar(toolbar);
        // Each view gets its own inset handling: the toolbar with one set of flags, the scroll
        // view and scroll-up button with another.
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, (v, windowInsets) -> AgentAuxHelper.onApplyWindowInsets(v, windowInsets, true, false, true, true));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.scroll), (v, windowInsets) -> AgentAuxHelper.onApplyWindowInsets(v, windowInsets, false, true, true, true));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.scroll_up), (v, windowInsets) -> AgentAuxHelper.onApplyWindowInsets(v, windowInsets, false, true, true, true));
        motorPremiumCalculatorHelper=new MotorPremiumCalculatorHelper(this);
        motorPolicyType = findViewById(R.id.motor_policy_type);
        primaryCard  = findViewById(R.id.primaryInfoLt);
        TextView noteMes = findViewById(R.id.note_mes);
        recyclerView = findViewById(R.id.compare_policy_adapter);
        pdfToImageConversionHelper=new PdfToImageConversionHelper(this);
        Button scrollUp=findViewById(R.id.scroll_up);
        ScrollView scrollView=findViewById(R.id.scroll);
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("BUNDLE");
        // The bundle is required in practice, because requireNonNull on the next line throws when
        // it is absent.
        this.basePolicy = bundle != null ? (SavedMotorPolicyInfo) bundle.getSerializable("BasePolicy") : new SavedMotorPolicyInfo();
        info=(SummaryInfo) Objects.requireNonNull(bundle).getSerializable("SummaryInfo");
        motorPremiumCalculationInfo=(MotorPremiumCalculationInfo)bundle.getSerializable("MotorPremiumCalculationInfo");
        setComparisonTitleCard(Objects.requireNonNull(this.basePolicy));
        ArrayList<MotorPolicyInfo> policyInfoList = new ArrayList<>();
        // A value that is not a list gives an empty list, and elements that are not
        // MotorPolicyInfo are skipped.
        Serializable serializable = bundle.getSerializable("ComparePolicyList");
        if (serializable instanceof ArrayList<?>) {
            for (Object item : (ArrayList<?>) serializable) {
                if (item instanceof MotorPolicyInfo) {
                    policyInfoList.add((MotorPolicyInfo) item);
                }
            }
        }
        selectedPolicyList = policyInfoList;
        noteMes.setText(getResources().getString(R.string.motor_comparison_note_message));
        // Attaches the base's policy info, looked up by its calculation's policy ID. The base, at
        // index 0 of comparedPolicyList, is later read through getMotorPolicyInfo in
        // onActivityResult.
        MotorPolicyInfo motorPolicyInfo = motorPremiumCalculatorHelper.getMotorPolicyInfo(basePolicy.getMotorPremiumCalculationInfo().getMotorPolicyID());
        basePolicy.setMotorPolicyInfo(motorPolicyInfo);
        initializeComparePolicies(basePolicy, selectedPolicyList);
        ScrollBtnHelper.setupScrollListener(scrollView, scrollUp);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The helper decides whether this press exits or only arms the flag. The flag is
                // cleared 2000 ms later, so a second press must come inside that window.
                doubleBackToExitPressedOnce = AgentAuxHelper.checkBackPressedIntentBasedOnDoubleClick(doubleBackToExitPressedOnce, MotorComparisonActivity.this, false);
                new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.quote_share_menu, menu);
        // The short-message share item in the shared menu is hidden for this screen.
        menu.findItem(R.id.action_share_short_message).setVisible(false);
        TapTargetViewHelper.showMenuIntros(this, menu);
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AlertDialogHelper.dismissTheAlertDialogBox();
        // shutdown lets already queued PDF jobs finish but accepts no new ones.
        executorService.shutdown();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The file name is the hidden type label with colons removed and spaces trimmed, so " Type
        // A:" becomes "Type A".
        String fileName = motorPolicyType.getText().toString().replace(":", "").trim();
        if (id == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();

        } else if (id == R.id.action_quote_view) {
            // Passes the current summary, comparison list, base policy, text message and file name
            // to the table view.
            Intent intent = new Intent(this, MotorComaprisonTableActiviy.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("SummaryInfo", info);
            bundle.putSerializable("comparedPolicyList", comparedPolicyList);
            bundle.putSerializable("SavedMotorPolicyInfo", basePolicy);
            bundle.putString("shareMessage",shareMessage());
            bundle.putString("fileName",fileName);
            intent.putExtra("BUNDLE", bundle);
            startActivity(intent);
        } else if (id == R.id.action_share_pdf) {
            checkMailVerification(103, MotorComparisonActivity.this, fileName, getString(R.string.motor_without_benefit));
        }else if ((id == R.id.action_share_text)) {
            checkMailVerification(101, MotorComparisonActivity.this, "", getString(R.string.motor_without_benefit));
        }
        // Returns the superclass result even for the items handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        String fileName = motorPolicyType.getText().toString().replace(":", "").trim();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On denial, shows an alert whose text depends on whether a rationale may still be shown.
        // On grant, starts the 103 file-share flow again.
        if (requestCode == AgentAuxUtils.WRITE_PERMISSION_RESPONSE_CODE) {
                String[] permissionToCheck = new String[1];
                permissionToCheck[0] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    boolean isShouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(MotorComparisonActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    CheckAppRuntimePermission appRuntimePermission = new CheckAppRuntimePermission(MotorComparisonActivity.this);
                    appRuntimePermission.showPermissionAlert(permissionToCheck,
                            AgentAuxUtils.WRITE_PERMISSION_RESPONSE_CODE,
                            "SharePdf",
                            isShouldShowRequestPermissionRationale,
                            isShouldShowRequestPermissionRationale ? getResources().getString(R.string.permission_need_info) : getResources().getString(R.string.permission_need_info_with_setting),
                            getResources().getString(R.string.storage_permission));
                } else {
                    checkMailVerification(103, MotorComparisonActivity.this, fileName, getString(R.string.motor_lowercase));
                }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    /**
     * Builds the text share from comparable entries only. Each entry gets its policy name and
     * company name, then a message built from its summary header data. Entries are separated by a
     * blank line, with none after the last, and messageFinalBind wraps the whole text.
     */
    public String shareMessage() {
        ArrayList<SavedMotorPolicyInfo> comparableApplicablePolicyList = getComparableApplicablePolicyList(comparedPolicyList);
        QuoteMessageConstruction quoteMessageConstruction = new QuoteMessageConstruction(MotorComparisonActivity.this);
        StringBuilder fullViewMessageInfo = new StringBuilder();
        for (int i = 0; i < comparableApplicablePolicyList.size(); i++) {
            Map<String, String> getHeaderInfo = MotorPremiumCalculationHelper.getSummaryHeaderData(MotorComparisonActivity.this,comparableApplicablePolicyList.get(i).getMotorPremiumCalculationInfo());
            fullViewMessageInfo.append(quoteMessageConstruction.getPolicyInfo(comparableApplicablePolicyList.get(i).getMotorPremiumCalculationInfo().getMotorPolicyInfo().getPolicyName(), AgentAuxHelper.getHealthCompanyName(comparableApplicablePolicyList.get(i).getMotorPremiumCalculationInfo().getMotorPolicyInfo().getCompanyGUID(), MotorComparisonActivity.this)));
            fullViewMessageInfo.append(quoteMessageConstruction.specialMotorFireMessage(getHeaderInfo));
            if (i != comparableApplicablePolicyList.size() - 1) {
                fullViewMessageInfo.append("\n\n");
            }
        }
        return quoteMessageConstruction.messageFinalBind(String.valueOf(fullViewMessageInfo));
    }


}
