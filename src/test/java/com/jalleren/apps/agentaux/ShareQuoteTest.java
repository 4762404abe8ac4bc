package com.jalleren.apps.agentaux;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.jalleren.apps.agentaux.Fragments.HealthFragment;
import com.jalleren.apps.agentaux.Fragments.HealthPremiumCalculatorFragment;
import com.jalleren.apps.agentaux.Fragments.MotorPremiumCalculatorFragment;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import static com.jalleren.apps.agentaux.AppHost.findFragment;
import static com.jalleren.apps.agentaux.CalculatorHost.chooseAge;
import static com.jalleren.apps.agentaux.CalculatorHost.chooseInLatestDialog;
import static com.jalleren.apps.agentaux.CalculatorHost.digits;
import static com.jalleren.apps.agentaux.CalculatorHost.dismissDialogs;
import static com.jalleren.apps.agentaux.CalculatorHost.followTo;
import static com.jalleren.apps.agentaux.CalculatorHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing a quote from a health and a motor summary reached through the
 * calculators, as a new agent does: the full and short text, the PDF built from the summary's
 * HTML, the images of the PDF's pages, and the e-mail check in front of them.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareQuoteTest {

    private static final String AUTHORITY = "com.jalleren.apps.agentaux.provider";
    private static final String HEALTH_POLICY = "Individual Mediclaim Policy";
    private static final String MOTOR_POLICY = "Private Car Package Policy";

    @Before
    public void signUp() throws Exception {
        // On a device the public folders (Download) lie under the external storage, the root of
        // the FileProvider's external-path; Robolectric keeps them apart unless told.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // FileProvider keeps its roots in a static cache, empty in a new process; Robolectric
        // keeps it from one test (and its temporary folders) to the next.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        AppHost.signUp(AppHost.newMobile(), "Share Agent", "share.agent@example.com");
    }

    @Test
    public void healthTextAndShortTextHandOnTheQuotesFigures() {
        SummarySheetActivity summary = healthSummary();
        // 7500 each, less the 10% family discount, plus 18% GST.
        assertEquals("15930", digits(summary.findViewById(R.id.net_premium_value)));
        emailVerified(summary);

        shadowOf(summary).clickMenuItem(R.id.action_share_text);
        String full = sharedText();
        assertTrue(full, full.contains(HEALTH_POLICY));
        assertTrue(full, full.contains("Premium Amount :  ₹ 7500"));
        assertTrue(full, full.contains("₹ 15930"));

        shadowOf(summary).clickMenuItem(R.id.action_share_short_message);
        String shortText = sharedText();
        assertTrue(shortText, shortText.contains(HEALTH_POLICY));
        assertTrue(shortText, shortText.contains("₹ 15930"));
    }

    @Test
    public void motorTextAndShortTextHandOnTheQuotesFigures() {
        MotorSummarySheetActivity summary = motorSummary();
        emailVerified(summary);

        shadowOf(summary).clickMenuItem(R.id.action_share_text);
        String full = sharedText();
        assertTrue(full, full.contains(MOTOR_POLICY));
        assertTrue(full, full.contains("IDV :  ₹ 480000"));
        assertTrue(full, full.contains("Final Payable Premium :  ₹ 18675"));

        shadowOf(summary).clickMenuItem(R.id.action_share_short_message);
        String shortText = sharedText();
        assertTrue(shortText, shortText.contains(MOTOR_POLICY));
        assertTrue(shortText, shortText.contains("₹ 18675"));
    }

    @Test
    public void healthPdfHoldsThePolicyAndPremium() throws Exception {
        SummarySheetActivity summary = healthSummary();
        emailVerified(summary);

        String pdfText = pdfText(sharePdf(summary, "Health"));
        assertTrue(pdfText, pdfText.contains("Share Agent"));
        assertTrue(pdfText, pdfText.contains(HEALTH_POLICY));
        assertTrue(pdfText, pdfText.contains("Final Payable Premium Rs.15,930.00"));
    }

    @Test
    public void motorPdfHoldsThePolicyAndPremium() throws Exception {
        MotorSummarySheetActivity summary = motorSummary();
        emailVerified(summary);

        String pdfText = pdfText(sharePdf(summary, "Motor"));
        assertTrue(pdfText, pdfText.contains("Share Agent"));
        assertTrue(pdfText, pdfText.contains(MOTOR_POLICY));
        assertTrue(pdfText, pdfText.contains("Final Payable Premium Rs.18,675.00"));
    }

    /**
     * The image share writes the PDF and hands it to PdfToImageConversionHelper, whose
     * PdfRenderer needs Android's native PDF library (libpdfclient), which Robolectric lacks (see
     * README): the renderer throws, the share task ends there, and no page image and no share
     * intent come out. On a device each page becomes one PNG sent with ACTION_SEND_MULTIPLE.
     */
    @Test
    public void healthImageShareWritesThePdfForItsPagesButRobolectricCannotRenderThem() throws Exception {
        SummarySheetActivity summary = healthSummary();
        emailVerified(summary);

        shadowOf(summary).clickMenuItem(R.id.action_share_pdf);
        chooseShareOptions(R.id.image_radio_button);
        awaitShareTask(summary);

        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AgentAux Docs/Health");
        File[] pdfs = folder.listFiles((dir, name) -> name.endsWith(".pdf"));
        assertEquals(1, pdfs.length);
        assertTrue(pdfText(Uri.fromFile(pdfs[0])).contains(HEALTH_POLICY));
        assertEquals(0, folder.listFiles((dir, name) -> name.endsWith(".png")).length);
        assertNull(shadowOf(AppHost.application()).getNextStartedActivity());
    }

    @Test
    public void anUnverifiedAgentIsSentToVerifyTheEmail() {
        MotorSummarySheetActivity summary = motorSummary();

        shadowOf(summary).clickMenuItem(R.id.action_share_pdf);
        AppHost.confirmDialog();
        AppHost.awaitStarted(ProfileActivity.class);
        assertNull(shadowOf(AppHost.application()).getNextStartedActivity());
    }

    /* ---------------------------------------------------------------- steps */

    /** Company 1 → health tab → the policy → Self 40 and Spouse 38, 500000 each, Zone A → summary. */
    private static SummarySheetActivity healthSummary() {
        PolicyListActivity policyList = MotorFireSteps.openCompany("1");
        CalculatorHost.markPolicySubscriptionPaid(policyList);
        MotorFireSteps.selectTab(policyList, policyList.getString(R.string.health));
        MotorFireSteps.clickPolicy(findFragment(policyList, HealthFragment.class), HEALTH_POLICY);
        HealthPremiumCalculatorActivity calculator = followTo(policyList, HealthPremiumCalculatorActivity.class);
        HealthPremiumCalculatorFragment fragment = findFragment(calculator, HealthPremiumCalculatorFragment.class);

        android.view.ViewGroup members = fragment.requireView().findViewById(R.id.insurer_block);
        member(members.getChildAt(0), "40", "500000");
        fragment.requireView().findViewById(R.id.add).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if ("Spouse".contentEquals(menu.getMenu().getItem(i).getTitle())) {
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
            }
        }
        idle();
        dismissDialogs();
        member(members.getChildAt(1), "38", "500000");

        fragment.requireView().findViewById(R.id.summary_button).performClick();
        idle();
        SummarySheetActivity summary = followTo(calculator, SummarySheetActivity.class);
        dismissDialogs();
        return summary;
    }

    private static void member(android.view.View block, String age, String sumInsured) {
        chooseAge(block, age);
        EditText sumInsuredField = block.findViewById(R.id.sum_insured_individual);
        if (sumInsuredField.isEnabled() && sumInsuredField.getText().length() == 0) {
            sumInsuredField.performClick();
            idle();
            chooseInLatestDialog(sumInsured);
            dismissDialogs();
        }
    }

    /** Company 1 → motor tab → the policy → the worked example (payable 18675) → summary. */
    private static MotorSummarySheetActivity motorSummary() {
        MotorPremiumCalculatorActivity calculator = MotorFireSteps.openMotorPolicy("1", MOTOR_POLICY);
        MotorPremiumCalculatorFragment fragment = findFragment(calculator, MotorPremiumCalculatorFragment.class);
        MotorFireSteps.fillPrivateCar(fragment);
        fragment.requireView().findViewById(R.id.summary_button).performClick();
        idle();
        MotorSummarySheetActivity summary = followTo(calculator, MotorSummarySheetActivity.class);
        dismissDialogs();
        return summary;
    }

    /**
     * The agent's e-mail verified: the app's own state that the profile's verification sets (the
     * pref ShareDialogHelper reads).
     */
    private static void emailVerified(Activity activity) {
        AgentAuxSharedPreferences.getAgentAuxSharedPreferences(activity).edit()
                .putBoolean(AgentAuxSharedPreferences.IS_EMAIL_VERIFIED, true).commit();
    }

    /**
     * Share as PDF → the share dialog: PDF, Save and Share → the file written to the public
     * Download folder and sent on through the FileProvider.
     */
    private static Uri sharePdf(Activity summary, String folder) {
        shadowOf(summary).clickMenuItem(R.id.action_share_pdf);
        chooseShareOptions(R.id.pdf_radio_button);
        Intent send = sent();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(uri);
        assertEquals(AUTHORITY, uri.getAuthority());
        assertTrue(uri.toString(), uri.getPath().contains("AgentAux Docs/" + folder + "/"));
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "AgentAux Docs/" + folder + "/" + uri.getLastPathSegment());
        assertTrue(file.getPath(), file.isFile());
        return uri;
    }

    /** The share dialog: with the signature (agent's details), the format, then Save and Share. */
    private static void chooseShareOptions(int formatButton) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.with_preview_button).performClick();
        dialog.findViewById(formatButton).performClick();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * The send intent the app starts, itself or inside the chooser (it may be started from the
     * PDF thread).
     */
    private static Intent sent() {
        Intent[] send = new Intent[1];
        AppHost.await("the share intent", () -> {
            Intent next = shadowOf(AppHost.application()).getNextStartedActivity();
            if (next != null && Intent.ACTION_CHOOSER.equals(next.getAction())) {
                next = next.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            if (next != null && next.getAction() != null && next.getAction().startsWith(Intent.ACTION_SEND)) {
                send[0] = next;
            }
            return send[0] != null;
        });
        return send[0];
    }

    private static String sharedText() {
        Intent send = sent();
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    /** The PDF read back through the FileProvider, its text extracted page by page. */
    private static String pdfText(Uri uri) throws Exception {
        byte[] bytes;
        try (InputStream in = AppHost.application().getContentResolver().openInputStream(uri)) {
            bytes = in.readAllBytes();
        }
        PdfReader reader = new PdfReader(bytes);
        StringBuilder text = new StringBuilder();
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(PdfTextExtractor.getTextFromPage(reader, page)).append('\n');
        }
        reader.close();
        return text.toString();
    }

    /** Waits until the summary's single share thread has run what was submitted to it. */
    private static void awaitShareTask(Activity summary) throws Exception {
        Field executor = summary.getClass().getDeclaredField("executorService");
        executor.setAccessible(true);
        ((ExecutorService) executor.get(summary)).submit(() -> { }).get(AppHost.TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        idle();
    }
}
