/*
 * Renders each purchase record as a card whose body is a vertical list of key/value rows built at
 * bind time, skipping empty or placeholder values. For a success list, cards with both a purchase
 * order ID and an invoice ID get a header that downloads or opens the invoice. A download runs
 * through getInvoiceBill, showDownloadProgressDialog, downloadFile and checkDownloadStatus, which
 * polls the system DownloadManager, then rebinds the row and opens the file. The invoice folder
 * path built in the constructor is shared by every existence check, download destination and open
 * call. The context must be an Activity, since several paths cast it to one.
 */
package com.jalleren.apps.agentaux.Adapters;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.CheckAppPermissionAndNetwork;
import com.jalleren.apps.agentaux.PaymentHelper.Utils.PurchaseInfo;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.Utils.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class PurchaseOrdersListAdapter extends RecyclerView.Adapter<PurchaseOrdersListAdapter.ViewHolder> {

    /**
     * Used for resources, system services and file checks, and cast to Activity to run on the UI
     * thread, check storage permission and start the document picker.
     */
    final Context context;
    /**
     * Indexed by adapter position both at bind time and when a download finishes, so the list must
     * still hold the same record at that position while polling runs.
     */
    final ArrayList<PurchaseInfo> purchaseList;
    private final LayoutInflater inflater;
    /**
     * When true, bind adds the invoice header behaviour and, for invoices already on disk, the two
     * invoice rows; when false, cards show only the plain purchase fields.
     */
    private final boolean isSuccessPurchase;
    final String agentAUXInvoicepath;


    /**
     * The invoice folder path swaps the segment "Android/data" for "Android/media" in the external
     * files dir, so ".../Android/data/<pkg>/files" becomes
     * ".../Android/media/<pkg>/files/agentAUX_Invoice/", with a trailing slash.
     */
    public PurchaseOrdersListAdapter(Context context, ArrayList<PurchaseInfo> purchaseList, boolean isSuccessPurchase) {
        this.context = context;
        this.purchaseList = purchaseList;
        this.inflater = LayoutInflater.from(context);
        this.isSuccessPurchase = isSuccessPurchase;
        // Invoice folder under the app's Android/media directory
        agentAUXInvoicepath = context.getExternalFilesDir(null).getAbsolutePath().replace("Android/data", "Android/media") + "/agentAUX_Invoice/";
    }
    /**
     * Appends one row only when the value is neither empty nor equal, ignoring case, to the
     * nullString resource; value must be non-null because isEmpty is called on it first. The
     * fileName argument matters only for the invoice-path and invoice-file keys, whose values
     * become clickable links.
     */
    private void addCardView(LinearLayout dynamicLayout, String key, String value, int color,String fileName) {
        String nullString = context.getResources().getString(R.string.nullString);
        if (!(value.isEmpty() || value.equalsIgnoreCase(nullString))) {

            // Inflated with attachToRoot false so the single addView at the end attaches it, and
            // only when the value passed the filter.
            View itemView = LayoutInflater.from(dynamicLayout.getContext()).inflate(R.layout.item_key_value, dynamicLayout, false);

            TextView keyTextView = itemView.findViewById(R.id.keyTextview);
            TextView valueTextView = itemView.findViewById(R.id.valueTextview);

            keyTextView.setText(key);
            valueTextView.setText(value);
            valueTextView.setTextColor(color);

            if (context.getString(R.string.invoice_path).equalsIgnoreCase(key)) {

                valueTextView.setPaintFlags(valueTextView.getPaintFlags() |
                        Paint.UNDERLINE_TEXT_FLAG);

                // Overrides the colour passed in by the caller, so for this key the colour
                // argument has no visible effect.
                valueTextView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));

                valueTextView.setOnClickListener(v -> {
                    // Existence is checked at click time, not bind time, so a file removed after
                    // binding produces the "download first" toast instead of opening the folder
                    // picker.
                    if (FileUtils.checkFileExist(context, agentAUXInvoicepath, fileName)) {
                        openDownloadsFolder(fileName);
                    } else {
                        AgentAuxHelper.showToastInfo(context, context.getString(R.string.download_first), Toast.LENGTH_SHORT);
                    }
                });
            }
            if (context.getString(R.string.invoice_file).equalsIgnoreCase(key)) {

                valueTextView.setPaintFlags(valueTextView.getPaintFlags() |
                        Paint.UNDERLINE_TEXT_FLAG);

                valueTextView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));

                valueTextView.setOnClickListener(v -> {
                    // Opens the invoice itself, while the invoice-path row above opens the folder;
                    // both fall back to the same toast when the file is missing.
                    if (FileUtils.checkFileExist(context, agentAUXInvoicepath, fileName)) {
                        FileUtils.openFile(context, agentAUXInvoicepath, fileName);
                    } else {
                        AgentAuxHelper.showToastInfo(context, context.getString(R.string.download_first), Toast.LENGTH_SHORT);
                    }
                });
            }
            dynamicLayout.addView(itemView);
        }
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.purchase_orders_card_layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Rows are added in a fixed order: mobile, email, plan, gateway, status, the optional invoice
     * rows, created, updated, payment mode, bank, then the three error fields. Rows whose values
     * are blank are dropped by addCardView, so cards differ in height.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PurchaseInfo purchase = purchaseList.get(position);

        // Keeps this holder out of the recycle pool, so a holder is not handed to another position
        // with views left over from a previous bind.
        holder.setIsRecyclable(false);
        // Clears rows from any earlier bind of this holder; without it, the rebind triggered by
        // notifyItemChanged after a download would append a second copy of every row.
        holder.dynamicLayout.removeAllViews();
        addCardView(holder.dynamicLayout, context.getResources().getString(R.string.Mobile_Number), purchase.getMobileNumber(), context.getResources().getColor(R.color.black), purchase.getInvoiceFileName());
        addCardView(holder.dynamicLayout, context.getResources().getString(R.string.email_lowercase), purchase.getEmailId(), context.getResources().getColor(R.color.black), purchase.getInvoiceFileName());
        addCardView(holder.dynamicLayout, context.getResources().getString(R.string.purchase_plan_heading), purchase.getPlanName(), context.getResources().getColor(R.color.black), purchase.getInvoiceFileName());
        addCardView(holder.dynamicLayout, context.getResources().getString(R.string.gateway), purchase.getPaymentGateway(), context.getResources().getColor(R.color.black), purchase.getInvoiceFileName());
        // Status colour is picked by case-insensitive match against string resources: a status
        // matching the success string in any letter case gives green500, failure gives
        // colorAccent, pending gives active_yellow, and anything else, such as an unexpected
        // value, falls to gray.
        int statusColor;
        if (context.getResources().getString(R.string.success).equalsIgnoreCase(purchase.getStatus())) {
            statusColor = context.getResources().getColor(R.color.green500);
        } else if (context.getResources().getString(R.string.failure).equalsIgnoreCase(purchase.getStatus())) {
            statusColor = context.getResources().getColor(R.color.colorAccent);
        } else if (context.getResources().getString(R.string.pending).equalsIgnoreCase(purchase.getStatus())) {
            statusColor = context.getResources().getColor(R.color.active_yellow);
        } else {
            statusColor = context.getResources().getColor(R.color.gray);
        }

        addCardView(holder.dynamicLayout, context.getResources().getString(R.string.statuss), purchase.getStatus(), statusColor, purchase.getInvoiceFileName());
        if (isSuccessPurchase) {
            // The header is made visible only when both IDs are non-empty; otherwise its
            // visibility stays as the layout sets it.
            if (!(purchase.getPurchaseOrderID().isEmpty() || purchase.getInvoiceID().isEmpty())) {

                holder.headerInvoiceText.setVisibility(View.VISIBLE);

                // Label and icon both follow the same existence check: a file already on disk
                // shows the open label with the icon hidden, a missing one shows the download
                // label with the icon visible.
                String downloadToOpenInvoice = (FileUtils.checkFileExist(context, agentAUXInvoicepath, purchase.getInvoiceFileName()))? context.getString(R.string.open_invoice) :  context.getString(R.string.download_invoice);

                SpannableString content = new SpannableString(downloadToOpenInvoice);
                content.setSpan(new UnderlineSpan(), 0, content.length(), 0);

                holder.headerInvoiceIcon.setVisibility((FileUtils.checkFileExist(context, agentAUXInvoicepath, purchase.getInvoiceFileName())) ? View.GONE :  View.VISIBLE);

                holder.headerInvoiceText.setText(content);

                // The click checks storage permission first; if the helper returns false, nothing
                // further happens. Existence is checked again here, so a label stale from bind
                // time still leads to the right action.
                holder.headerInvoiceText.setOnClickListener(v -> {
                    if (AgentAuxHelper.checkStoragePermission(context, (Activity) context)) {
                        if (!FileUtils.checkFileExist(context, agentAUXInvoicepath, purchase.getInvoiceFileName())) {
                            getInvoiceBill(purchase, holder);
                        } else {
                            FileUtils.openFile(context, agentAUXInvoicepath, purchase.getInvoiceFileName());
                        }
                    }
                });
            }

            // Invoice rows appear only once the file exists; after a download, the rebind from
            // notifyItemChanged reaches this branch and adds them.
            if(FileUtils.checkFileExist(context, agentAUXInvoicepath, purchase.getInvoiceFileName())) {
               addCardView(holder.dynamicLayout, context.getString(R.string.invoice_path), context.getString(R.string.invoice_share_path), context.getResources().getColor(R.color.colorPrimary600), purchase.getInvoiceFileName());


                addCardView(holder.dynamicLayout, context.getString(R.string.invoice_file), purchase.getInvoiceFileName(), context.getResources().getColor(R.color.colorAccent), purchase.getInvoiceFileName());
            }
        }

        addCardView(holder.dynamicLayout, context.getResources().getString(R.string.created_at), purchase.getCreatedAt(), context.getResources().getColor(R.color.black), purchase.getInvoiceFileName());
        addCardView(holder.dynamicLayout, context.getResources().getString(R.string.updated_at), purchase.getUpdatedAt(), context.getResources().getColor(R.color.black), purchase.getInvoiceFileName());

        addCardView(holder.dynamicLayout, context.getResources().getString(R.string.paymentMode), purchase.getPaymentMode(), context.getResources().getColor(R.color.black), purchase.getInvoiceFileName());
        addCardView(holder.dynamicLayout, context.getResources().getString(R.string.paymentBank), purchase.getPaymentBank(), context.getResources().getColor(R.color.black), purchase.getInvoiceFileName());

        addCardView(holder.dynamicLayout, context.getResources().getString(R.string.error_code), purchase.getErrorCode(), context.getResources().getColor(R.color.black), purchase.getInvoiceFileName());
        addCardView(holder.dynamicLayout, context.getResources().getString(R.string.error_reason), purchase.getErrorReason(), context.getResources().getColor(R.color.black), purchase.getInvoiceFileName());
        addCardView(holder.dynamicLayout, context.getResources().getString(R.string.error_description), purchase.getErrorDescription(), context.getResources().getColor(R.color.black), purchase.getInvoiceFileName());

    }

    /**
     * Needs a network connection; otherwise it only shows a toast. The URL joins the stored agent
     * mobile and purchase fields as they are, so a missing "agentMobile" preference appears as the
     * text "null" through Java string concatenation.
     */
    private void getInvoiceBill(PurchaseInfo purchase, PurchaseOrdersListAdapter.ViewHolder holder) {
        CheckAppPermissionAndNetwork appPermission = new CheckAppPermissionAndNetwork(context);
        if (appPermission.checkInternetConnection()) {

            String agentMobileNumber = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("agentMobile", null);

            String url = AgentAuxUtils.ROOT_URL + "get_invoice_bill?agentMobileNumber=" + agentMobileNumber + "&date=" + purchase.getCreatedAt()+ "&planName=" + purchase.getPlanName() + "&purchase_id=" + purchase.getPurchaseOrderID()+ "&invoice_id=" + purchase.getInvoiceID();
            showDownloadProgressDialog(context, purchase.getInvoiceFileName(), url, holder);
        } else {
            AgentAuxHelper.showToastInfo(context, context.getResources().getString(R.string.internet_error), Toast.LENGTH_LONG);
        }
    }

    /**
     * Builds a non-cancelable dialog with an indeterminate bar and a status TextView. The TextView
     * is passed down so polling can update its text, and the dialog is dismissed only by the
     * success or error handlers.
     */
    private void showDownloadProgressDialog(Context context, String fileName, String url, ViewHolder holder) {
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setIndeterminate(true);
        progressBar.setPadding(20, 20, 20, 20);

        TextView textView = new TextView(context);
        textView.setText(context.getString(R.string.loading));
        textView.setPadding(20, 20, 20, 20);
        textView.setGravity(Gravity.CENTER);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.addView(progressBar);
        linearLayout.addView(textView);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(linearLayout);
        builder.setCancelable(false);

        AlertDialog dialog = builder.create();
        dialog.show();

        downloadFile(context, fileName, url, dialog, textView, holder);
    }

    /**
     * Writes the download into the shared invoice folder under fileName, the same place the
     * existence checks look, so a finished download flips the card to its open state. Wi-Fi and
     * mobile networks are allowed, roaming is not.
     */
    public void downloadFile(Context context, String fileName, String url, AlertDialog dialog, TextView textView, ViewHolder holder) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);

        File dir = new File(agentAUXInvoicepath);

        if (!dir.exists()) {
            // Creates the folder on first use so the destination URI points into an existing
            // directory.
            dir.mkdirs();
        }

        Uri destinationUri = Uri.fromFile(new File(dir, fileName));

        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI |
                DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        request.setTitle(fileName);
        request.setDescription(context.getString(R.string.downloading) + " " + fileName);
        request.setVisibleInDownloadsUi(true);
        request.setDestinationUri(destinationUri);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION);


        // The returned id is the only handle used to query this download's progress.
        long downloadReference = downloadManager.enqueue(request);
        checkDownloadStatus(downloadManager, downloadReference, dialog, textView, holder);
    }

    // Polls the download every 2 seconds until it succeeds or fails
    private void checkDownloadStatus(DownloadManager downloadManager, long downloadReference, AlertDialog dialog, TextView textView, ViewHolder holder) {
        // A Handler created without arguments uses the calling thread's Looper; this path starts
        // from a click listener, so each poll runs on the main thread.
        Handler handler = new Handler();
        // The first check runs immediately. Running, pending and paused states repost the same
        // runnable after 2000 ms. Success, failure and unknown states stop polling by not
        // reposting.
        handler.post(new Runnable() {
            @Override
            public void run() {
                DownloadManager.Query query = new DownloadManager.Query()
                        .setFilterById(downloadReference);

                Cursor cursor = downloadManager.query(query);
                if (cursor != null && cursor.moveToFirst()) {
                    int statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    if (statusIndex != -1) {
                        int status = cursor.getInt(statusIndex);
                        cursor.close();

                        switch (status) {
                            case DownloadManager.STATUS_SUCCESSFUL:
                                // Position is read before the refresh. Clearing the layout and
                                // notifying the change makes bind rebuild the card, which now
                                // finds the file and adds the invoice rows. The same position then
                                // selects the record whose file is opened.
                                final int position = holder.getLayoutPosition();
                                ((Activity) context).runOnUiThread(() -> {
                                    holder.dynamicLayout.removeAllViews();
                                    notifyItemChanged(position);
                                });
                                final PurchaseInfo purchase = purchaseList.get(position);
                                FileUtils.openFile(context, agentAUXInvoicepath, purchase.getInvoiceFileName());
                                dialog.dismiss();
                                // Also swaps the header to the underlined open label and hides the
                                // download icon, matching what bind shows for an existing file.
                                handleDownloadSuccess(dialog, holder, context);
                                break;
                            case DownloadManager.STATUS_RUNNING:
                                textView.setText(context.getString(R.string.invoice_download_status_progress));
                                // Reposting this runnable keeps one polling loop alive per
                                // download until a terminal state is reached.
                                handler.postDelayed(this, 2000);
                                break;
                            case DownloadManager.STATUS_PENDING:
                                textView.setText(context.getString(R.string.invoice_download_status_pending));
                                handler.postDelayed(this, 2000);
                                break;
                            case DownloadManager.STATUS_PAUSED:
                                textView.setText(R.string.download_paused);
                                handler.postDelayed(this, 2000);
                                break;
                            case DownloadManager.STATUS_FAILED:
                                handleDownloadError(context.getString(R.string.download_failed), dialog, context);
                                break;
                            default:
                                handleDownloadError(context.getString(R.string.download_default_error), dialog, context);
                        }

                    } else {
                        handleDownloadError(context.getString(R.string.download_default_error), dialog, context);
                    }
                } else {
                    // Reached when the query returns no row, for example if the download id is no
                    // longer known to DownloadManager.
                    handleDownloadError(context.getString(R.string.download_default_error), dialog, context);
                }
            }
        });
    }

    public static void noOp(int i) {
    }

    /**
     * Records the error through the crash report helper with fixed download labels, then on the UI
     * thread closes the progress dialog and shows the error text in an alert.
     */
    final void handleDownloadError(String error, AlertDialog dialog, Context context) {
        AgentAuxHelper.insertCrashReportData(context, error, "", "", "", context.getString(R.string.download_invoice), context.getString(R.string.invoice_download_issue));
        ((Activity) context).runOnUiThread(() -> {
            dialog.dismiss();
            AgentAuxHelper.getAlertDialog(context, context.getString(R.string.invoice_custom), error);
        });
    }

    final void handleDownloadSuccess(AlertDialog dialog, ViewHolder holder, Context context) {
        ((Activity) context).runOnUiThread(() -> {
            dialog.dismiss();

            String downloadToOpenInvoice = context.getString(R.string.open_invoice);

            SpannableString content = new SpannableString(downloadToOpenInvoice);

            holder.headerInvoiceIcon.setVisibility(View.GONE);

            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            holder.headerInvoiceText.setText(content);
        });
    }

    /**
     * On API 26 and above, opens the system document picker with EXTRA_INITIAL_URI set to the
     * invoice folder, whose content URI comes from the FileProvider authority
     * "<package>.provider". Request code 1001 is delivered to the Activity's onActivityResult.
     * Older versions show a confirmation dialog with the share-path text followed by the file
     * name.
     */
    private void openDownloadsFolder(String fileName) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);

        File downloadsDir = new File(agentAUXInvoicepath);
        Uri folderUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", downloadsDir);

        // EXTRA_INITIAL_URI exists only from API 26, so older devices take the dialog branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, folderUri);

            try {
                ((Activity) context).startActivityForResult(intent, 1001);
            } catch (ActivityNotFoundException e) {
                AgentAuxHelper.showToastInfo(context, context.getString(R.string.file_not_found), Toast.LENGTH_SHORT);
            }
        } else {
            new AlertDialogHelper.Builder(context)
                    .setCustomTitle(context.getString(R.string.confirmation))
                    .setCustomMsg(context.getString(R.string.share_path_details) + fileName)
                    .setPositiveCase(context.getResources().getString(R.string.ok))
                    .setCancelable(false)
                    .build()
                    .applyAlertDialog(new PurchaseOrdersDialogCallback());
        }
    }

    @Override
    public int getItemCount() {
        return purchaseList.size();
    }

    /**
     * Caches the header label, the download icon and the container into which addCardView inflates
     * rows on each bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout dynamicLayout;
        TextView headerInvoiceText;
        ImageView headerInvoiceIcon;
        ViewHolder(View itemView) {
            super(itemView);
            headerInvoiceText =  itemView.findViewById(R.id.header_invoice);
            headerInvoiceIcon =  itemView.findViewById(R.id.header_invoice_icon);
            dynamicLayout = itemView.findViewById(R.id.dynamicLayout);
        }
    }
}
