/*
 * Binds saved policy records to cards in a RecyclerView and handles each card's actions: opening a
 * summary, editing, deleting, sharing and renewing. Each bind hides the card when the policy's
 * company is not active. Otherwise it fills the card's texts and attaches listeners. Each listener
 * reads the row position back from the tapped view (from the tag, or from the id for share) and
 * loads that record into the shared objSavedPolicyInfo field before acting. Edit and renew open
 * the same dialog through savePolicy, which checks input with emptyValidation, writes the update
 * through DatumHelper, updates the in-memory record and redraws the list.
 */
package com.jalleren.apps.agentaux.Adapters;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.DatumHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.PremiumCalculaterHelper;
import com.jalleren.apps.agentaux.Fragments.SavedPolicyHealthFragment;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.Validation;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.SummarySheetActivity;
import com.jalleren.apps.agentaux.Utils.ComparisonInfo;
import com.jalleren.apps.agentaux.Utils.PolicyInfo;
import com.jalleren.apps.agentaux.Utils.SavedPolicyInfo;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class SavedPolicyRecyclerViewAdapter extends RecyclerView.Adapter<SavedPolicyRecyclerViewAdapter.ViewHolder> {

    /**
     * Used for resources, dialogs, inflating layouts and starting activities, so it must be able
     * to show dialogs.
     */
    private final Context context;
    private final DatumHelper datumHelper;
    private final PremiumCalculaterHelper premiumCalculaterHelper;
    private final List<SavedPolicyInfo> savedPolicyInfoList;
    /**
     * A fragment instance kept only for its calculatePremium and shareEmail methods, which build
     * the summary data and share text for a record.
     */
    private final SavedPolicyHealthFragment savedPolicyHealthFragment = new SavedPolicyHealthFragment();
    /**
     * Holds the record last bound or last picked by a listener. Every bind overwrites it, so each
     * listener first reassigns it from the list using the tapped view's position before using it.
     */
    private SavedPolicyInfo objSavedPolicyInfo;
    /**
     * Set on each bind from getPolicyDetails for the current date, so it reflects the last row
     * bound.
     */
    public PolicyInfo objPolicyInfo;

    /**
     * The list is stored by reference, so removals and edits made here change the caller's list as
     * well.
     */
    public SavedPolicyRecyclerViewAdapter(Context context, List<SavedPolicyInfo> savedPolicyInfoList) {
        this.context = context;
        this.savedPolicyInfoList = savedPolicyInfoList;
        datumHelper = new DatumHelper(context);
        premiumCalculaterHelper = new PremiumCalculaterHelper(context);
    }

    /**
     * Runs every check without stopping at the first failure, so every bad field shows its own
     * error at once. Returns false if any field failed. Note the opposite sense of the checks: the
     * mobile and email empty checks flag an error when they return true, while the name checks
     * flag one when they return false.
     */
    private boolean emptyValidation(EditText userName, EditText UserMobile, EditText UserEmail, EditText policyNumber, EditText ExpiryDate) {
        boolean isValidData = true;
        if (!Validation.AgentNameValidation(userName.getText().toString().trim())) {
            userName.setError(context.getResources().getString(R.string.name_should_not_empty));
            isValidData = false;
        } else if (!Validation.AgentNameVerifyValidation(userName.getText().toString().trim())) {
            userName.setError(context.getResources().getString(R.string.name_should_be_characters));
            isValidData = false;
        }
        if (Validation.mobileNumberEmptyValidation(UserMobile.getText().toString().trim())) {
            UserMobile.setError(context.getResources().getString(R.string.mobile_number_should_not_be_empty));
            isValidData = false;
        } else if (!Validation.mobileNumberValidation(UserMobile.getText().toString().trim())) {
            UserMobile.setError(context.getResources().getString(R.string.mobile_number_should_be_ten_digits));
            isValidData = false;
        }
        if (Validation.emailEmptyValidation(UserEmail.getText().toString().trim())) {
            UserEmail.setError(context.getResources().getString(R.string.emailId_should_not_be_empty));
            isValidData = false;
        } else if (!Validation.emailValidation(UserEmail.getText().toString().trim())) {
            UserEmail.setError(context.getResources().getString(R.string.emailID_should_be_correct));
            isValidData = false;
        }
        // Policy number and expiry date reuse the name's first check, paired with their own
        // not-empty messages.
        if (!Validation.AgentNameValidation(policyNumber.getText().toString().trim())) {
            policyNumber.setError(context.getResources().getString(R.string.policy_number_should_not_be_empty));
            isValidData = false;
        }
        if (!Validation.AgentNameValidation(ExpiryDate.getText().toString().trim())) {
            ExpiryDate.setError(context.getResources().getString(R.string.expiry_date_should_not_be_empty));
            isValidData = false;
        }
        return isValidData;
    }

    /**
     * The position is taken from the view's tag, which onBindViewHolder set to the row's bound
     * position.
     */
    public static void deletePolicyCard(SavedPolicyRecyclerViewAdapter savedPolicyRecyclerViewAdapter, View view, int position) {
        int pos;
        pos = (Integer) view.getTag();
        // The record is fetched before it is removed from the list, so its saved policy ID is
        // still available for the database deletes that follow.
        savedPolicyRecyclerViewAdapter.objSavedPolicyInfo = savedPolicyRecyclerViewAdapter.savedPolicyInfoList.get((Integer) view.getTag());
        savedPolicyRecyclerViewAdapter.savedPolicyInfoList.remove(pos);
        // Redrawing every row also rebinds the tags, so the remaining cards carry their new
        // shifted positions. Without this, later taps would index the wrong record or run past the
        // end of the list.
        savedPolicyRecyclerViewAdapter.notifyDataSetChanged();
        // Removes the policy row, then its additional benefits, person info, individual benefits
        // and individual properties, all keyed by the same saved policy ID.
        savedPolicyRecyclerViewAdapter.datumHelper.deleteSavedPolicy(savedPolicyRecyclerViewAdapter.objSavedPolicyInfo.getSavedPolicyID());
        savedPolicyRecyclerViewAdapter.datumHelper.deleteAdditionalBenefitsToSavedAdditionalBenefits(savedPolicyRecyclerViewAdapter.objSavedPolicyInfo.getSavedPolicyID());
        savedPolicyRecyclerViewAdapter.datumHelper.deletePersonInfoToSavedPolicyPersonInfo(savedPolicyRecyclerViewAdapter.objSavedPolicyInfo.getSavedPolicyID());
        savedPolicyRecyclerViewAdapter.datumHelper.deleteIndividualAdditionalBenefitsToSavedAdditionalBenefits(savedPolicyRecyclerViewAdapter.objSavedPolicyInfo.getSavedPolicyID());
        savedPolicyRecyclerViewAdapter.datumHelper.deleteSavedIndividualAdditionalProperties(savedPolicyRecyclerViewAdapter.objSavedPolicyInfo.getSavedPolicyID());
    }

    @SuppressLint("NotifyDataSetChanged")
    private void savePolicy(SavedPolicyInfo objSavedPolicyInfo, boolean isSetOneYearDate, boolean isSetUpdateRenewalButton) {
        final Dialog dialog;
        EditText userName_fragment;
        EditText userMobile_fragment;
        EditText userEmail_fragment;
        EditText policy_number_fragment;
        EditText expiry_date_fragment;
        Button btnSaveAsPolicy_fragment;
        Button btn_save_as_quotation_fragment;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View dialogLayout = layoutInflater.inflate(R.layout.save_fragment_layout, null, false);
        dialog.setContentView(dialogLayout);
        userName_fragment = dialog.findViewById(R.id.UserName_fragment);
        userMobile_fragment = dialog.findViewById(R.id.UserMobile_fragment);
        userEmail_fragment = dialog.findViewById(R.id.UserEmail_fragment);
        policy_number_fragment = dialog.findViewById(R.id.policy_number_fragment);
        expiry_date_fragment = dialog.findViewById(R.id.expiry_date_fragment);
        btnSaveAsPolicy_fragment = dialog.findViewById(R.id.btnSaveAsPolicy_fragment);
        btn_save_as_quotation_fragment = dialog.findViewById(R.id.btn_save_as_quotation_fragment);
        userName_fragment.setText(objSavedPolicyInfo.getPolicyHolderName());
        userMobile_fragment.setText(objSavedPolicyInfo.getPolicyHolderMobile());
        userEmail_fragment.setText(objSavedPolicyInfo.getPolicyHolderEmail());
        policy_number_fragment.setText(objSavedPolicyInfo.getPolicyHolderPolicyNumber());
        if (isSetOneYearDate) expiry_date_fragment.setText(AgentAuxUtils.getNextOneYearDate(objSavedPolicyInfo.getPolicyHolderPolicyExpiryDate()));
        else expiry_date_fragment.setText(objSavedPolicyInfo.getPolicyHolderPolicyExpiryDate());
        // The layout's two save buttons are relabelled here: the first becomes cancel and the
        // second becomes update.
        btnSaveAsPolicy_fragment.setText(R.string.cancel);
        btn_save_as_quotation_fragment.setText(R.string.update_policy);

        //Initiate DatePickerDialog
        @SuppressLint("NotifyDataSetChanged") DatePickerDialog.OnDateSetListener mDateSetListener = (view, year, month, day) -> {
            // The date picker's month is zero-based, so it indexes month_array directly. For
            // example, day 5 with month index 2 gives "5 ", then the array's third entry, a space
            // and the year.
            String date = day + " " + context.getResources().getStringArray(R.array.month_array)[month] + " " + year;
            expiry_date_fragment.setText(date);
        };
        expiry_date_fragment.setOnClickListener(v -> {
            DatePickerDialog dialog1;
            Calendar calender = Calendar.getInstance(TimeZone.getDefault());
            int year;
            int month;
            int day;
            // Parses the field back in the same space-separated form: part 0 is the day, part 1 is
            // the month name (turned into an index by monthSelector) and part 2 is the year. The
            // text must follow this three-part form.
            if (!expiry_date_fragment.getText().toString().equalsIgnoreCase("")) {
                String[] temp = expiry_date_fragment.getText().toString().split(" ");
                final int selectedMonth = AgentAuxHelper.monthSelector(temp[1]);
                final int selectedYear = Integer.parseInt(expiry_date_fragment.getText().toString().split(" ")[2]);
                final int selectedDay = Integer.parseInt(expiry_date_fragment.getText().toString().split(" ")[0]);
                dialog1 = new DatePickerDialog(context, R.style.DatePickerStyle, mDateSetListener, selectedYear, selectedMonth, selectedDay);
            } else {
                // An empty field opens the picker on today's date in the default time zone.
                year = calender.get(Calendar.YEAR);
                month = calender.get(Calendar.MONTH);
                day = calender.get(Calendar.DAY_OF_MONTH);
                dialog1 = new DatePickerDialog(context, R.style.DatePickerStyle, mDateSetListener, year, month, day);
            }
            // The minimum date is set just before the current time, so past days cannot be picked.
            dialog1.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            if (dialog1.getWindow() != null) {
                dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog1.show();
            dialog1.setCanceledOnTouchOutside(false);
        });

        Window window = dialog.getWindow();
        if (window != null) {
            // Widens the dialog to the full screen width. The height follows its content.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        userName_fragment.requestFocus();
        dialog.show();
        btnSaveAsPolicy_fragment.setOnClickListener(view -> dialog.dismiss());
        btn_save_as_quotation_fragment.setOnClickListener(view -> {
            // Saves only when every field passes. Otherwise the dialog stays open with the errors
            // shown.
            if (emptyValidation(userName_fragment, userMobile_fragment, userEmail_fragment, policy_number_fragment, expiry_date_fragment)) {
                final String strUserName = userName_fragment.getText().toString();
                final String strUserMobile = userMobile_fragment.getText().toString();
                final String strUserEmail = userEmail_fragment.getText().toString();
                final String strPolicyNumber = policy_number_fragment.getText().toString();
                final String strExpiryDate = expiry_date_fragment.getText().toString();
                // The database row is updated first, keeping the policy and company names from the
                // record. The in-memory record is then changed to match, so the card shows the new
                // values without a reload.
                datumHelper.updatePolicyToSavedPolicy(objSavedPolicyInfo.getSavedPolicyID(), strUserName, strUserMobile, strUserEmail, strPolicyNumber, strExpiryDate, objSavedPolicyInfo.getPolicyName(), objSavedPolicyInfo.getCompanyName());
                objSavedPolicyInfo.setPolicyHolderName(strUserName.trim());
                objSavedPolicyInfo.setPolicyHolderMobile(strUserMobile);
                objSavedPolicyInfo.setPolicyHolderEmail(strUserEmail);
                objSavedPolicyInfo.setPolicyHolderPolicyNumber(strPolicyNumber.trim());
                objSavedPolicyInfo.setPolicyHolderPolicyExpiryDate(strExpiryDate);
                // The renewed flag is set only on the in-memory record. It is not part of the
                // database update call above.
                if (isSetUpdateRenewalButton) objSavedPolicyInfo.setRenewed(true);
                // Redraws every card so the edited values and the renewal state appear.
                notifyDataSetChanged();
                dialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return savedPolicyInfoList.size();
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onBindViewHolder(@NonNull SavedPolicyRecyclerViewAdapter.ViewHolder holder, int i) {
        // The shared field is pointed at the row being bound. Listeners created below reassign it
        // when tapped, since later binds overwrite it.
        final SavedPolicyInfo currentItem = this.savedPolicyInfoList.get(i);
        objSavedPolicyInfo = currentItem;

        // A card whose company is not active is set to GONE. Its item still counts in
        // getItemCount.
        if (premiumCalculaterHelper.checkedIsCompanyActive(currentItem.getPremiumCalculationInfo().getObjPolicyInfo().getCompanyGUID())) {
            holder.cardView.setVisibility(View.VISIBLE);
            holder.nameText.setText(objSavedPolicyInfo.getPolicyHolderName());
            // A renewed policy gets the renewed style and label. Otherwise the button offers
            // renewal.
            if (objSavedPolicyInfo.isRenewed()) {
                holder.renewalButton.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.renew_button_style, null));
                holder.renewalButton.setText(context.getResources().getString(R.string.renewed));
            } else {
                holder.renewalButton.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.button_colored_material, null));
                holder.renewalButton.setText(context.getResources().getString(R.string.renew));
            }
            holder.policyNumberText.setText(objSavedPolicyInfo.getPolicyHolderPolicyNumber());
            // Positions are stored on the views for the listeners to read back. The share button
            // uses its id instead of a tag.
            holder.cardView.setTag(i);
            holder.editButton.setTag(i);
            holder.deleteButton.setTag(i);
            holder.shareButton.setId(i);
            holder.renewalButton.setTag(i);
            objPolicyInfo = premiumCalculaterHelper.getPolicyDetails(objSavedPolicyInfo.getSavedPolicyPolicyTypeGUID(), (AgentAuxHelper.getMobileCurrentDate()));
            holder.policyNameText.setText(String.format("(%s)", objPolicyInfo.getPolicyName().toUpperCase()));
            holder.policyNumberText.setText(objSavedPolicyInfo.getPolicyHolderPolicyNumber());
            // This replaces the bracketed label set from objPolicyInfo, adding spaces inside the
            // brackets, e.g. "( NAME )".
            final String strPolicyName = "( " + premiumCalculaterHelper.getPolicyName(objSavedPolicyInfo.getSavedPolicyPolicyTypeGUID()).toUpperCase() + " )";
            holder.policyNameText.setText(strPolicyName);
            holder.expiryDateText.setText(objSavedPolicyInfo.getPolicyHolderPolicyExpiryDate());
            //Share
            final ContextThemeWrapper wrapper = new ContextThemeWrapper(this.context, R.style.popupMenuStyle);
            // A new menu is built on every bind and kept on the holder, so the share button shows
            // the menu for its current row. Item id 1 is mail and item id 2 is any other app.
            holder.shareMenu = new PopupMenu(wrapper, holder.shareButton);
            holder.shareMenu.getMenu().add(1, 1, 1, "Share via Mail");
            holder.shareMenu.getMenu().add(1, 2, 1, "Share via others");
            holder.shareMenu.setOnMenuItemClickListener(item -> {
                int id = item.getItemId();
                Intent shareIntent = new Intent();
                // Reads the shared field, which the share button's listener sets to this row just
                // before the menu opens. The premium and message are computed again on each menu
                // choice.
                final ComparisonInfo comparisonInfo = savedPolicyHealthFragment.calculatePremium(objSavedPolicyInfo, context);
                final String shareMsg = savedPolicyHealthFragment.shareEmail(comparisonInfo, context);
                // The mail choice targets a mailto address built from the holder's trimmed email.
                // The other choice is a generic send of type text/html. Both get the same text and
                // subject and go through a chooser.
                if (id == 1) {
                    shareIntent = new Intent(Intent.ACTION_SENDTO);
                    shareIntent.setData(Uri.parse("mailto:" + objSavedPolicyInfo.getPolicyHolderEmail().trim()));
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                if (id == 2) {
                    shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/html");
                }
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Insurance Policy Detail");
                context.startActivity(Intent.createChooser(shareIntent, "Insurance Policy"));
                return true;
            });

            // Recomputes the premium for the tapped row. It then opens SummarySheetActivity with
            // "Class" set to "PremiumCalculator" and a "BUNDLE" extra holding the insured persons,
            // policy info and premium calculation info as serializables.
            holder.cardView.setOnClickListener(view -> {
                objSavedPolicyInfo = savedPolicyInfoList.get((Integer) view.getTag());
                final ComparisonInfo objComparisonInfo = savedPolicyHealthFragment.calculatePremium(objSavedPolicyInfo, context);
                final Intent intent = new Intent(context, SummarySheetActivity.class);
                final Bundle bundle = new Bundle();
                intent.putExtra("Class", "PremiumCalculator");
                bundle.putSerializable("InsuredPersonList", objComparisonInfo.getInsuredPersonList());
                bundle.putSerializable("PolicyInfo", objComparisonInfo.getObjPolicyInfo());
                bundle.putSerializable("PremiumCalculationInfo", objComparisonInfo.getPremiumCalculationInfo());
                intent.putExtra("BUNDLE", bundle);
                context.startActivity(intent);
            });

            // The assignment inside the argument updates the shared field to the tapped row and
            // passes that same record to the dialog.
            holder.editButton.setOnClickListener(view -> savePolicy(objSavedPolicyInfo = savedPolicyInfoList.get((Integer) view.getTag()), false, false));

            // Asks for confirmation first. PolicyActionClickListener receives this adapter and the
            // tapped view, whose tag holds the row position.
            holder.deleteButton.setOnClickListener(view -> new AlertDialogHelper.Builder(context)
                    .setCustomTitle(context.getString(R.string.delete_policy_alert))
                    .setCustomMsg(context.getResources().getString(R.string.delete_policy_confirmation))
                    .setPositiveCase(context.getResources().getString(R.string.ok))
                    .setNegativeCase(context.getResources().getString(R.string.cancel))
                    .build()
                    .applyAlertDialog(new PolicyActionClickListener(this, view)));

            holder.shareButton.setOnClickListener(view -> {
                objSavedPolicyInfo = savedPolicyInfoList.get(view.getId());
                holder.shareMenu.show();
            });

            // An already renewed policy only shows a toast. Otherwise the renewal dialog opens
            // with the advanced expiry date.
            holder.renewalButton.setOnClickListener(view -> {
                objSavedPolicyInfo = savedPolicyInfoList.get((Integer) view.getTag());
                if (objSavedPolicyInfo.isRenewed()) {
                    AgentAuxHelper.showToastInfo(context.getApplicationContext(), context.getResources().getString(R.string.policy_renewed), Toast.LENGTH_LONG);
                } else savePolicy(objSavedPolicyInfo, true, true);
            });
        } else {
            holder.cardView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates against the parent for layout params but does not attach, since RecyclerView
        // attaches item views itself.
        final View listItem = LayoutInflater.from(context).inflate(R.layout.saved_policy_card_view_layout, viewGroup, false);
        return new ViewHolder(listItem);
    }

    /**
     * Caches the card's views. shareMenu is not part of the layout and is assigned on each bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameText, policyNumberText, policyNameText, expiryDateText;
        CardView cardView;
        ImageView deleteButton, editButton, shareButton;
        Button renewalButton;
        PopupMenu shareMenu;
        LinearLayout linearLayout;

        ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.saved_name);
            policyNumberText = itemView.findViewById(R.id.savedPolicy_policy_number);
            linearLayout = itemView.findViewById(R.id.saved_linear_layout);
            cardView = itemView.findViewById(R.id.saved_policy_cardView);
            deleteButton = itemView.findViewById(R.id.saved_policy_delete);
            editButton = itemView.findViewById(R.id.saved_policy_edit);
            shareButton = itemView.findViewById(R.id.saved_policy_share);
            policyNameText = itemView.findViewById(R.id.saved_policy_name);
            expiryDateText = itemView.findViewById(R.id.saved_policy_expiry_date);
            renewalButton = itemView.findViewById(R.id.saved_policy_renewal_button);
        }
    }
}
