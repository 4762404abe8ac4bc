package com.jalleren.apps.agentaux.Helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A builder-style helper class for creating and managing reusable AlertDialogs with customizable
 * content, buttons, and input validation.
 * <p>
 * This class supports both text and custom layout messages, toggles cancelable and input validation,
 * and supports custom title views.
 */
public class AlertDialogHelper {

    private final Context mContext;
    private final String customTitle;
    private final String customMsg;
    private final boolean isCustomView;
    private final View customLayoutXmlView;
    private final String positiveCase;
    private final String negativeCase;
    /**
     * When true, negative clicks reach the callback. When false, the listener only dismisses.
     */
    private final boolean isNegativeEventExecuted;
    private final boolean isSingleChoseAvailable;
    private final boolean isSaveQut;
    private final boolean isCancelable;
    private final boolean isHeaderCancelNeed;
    /**
     * Starts false and changes only in validateInput. In save-as-quotation mode it decides whether
     * a positive click closes the dialog.
     */
    private boolean isValidInput;
    private AlertDialog alertDialog;
    /**
     * Shared by every instance. Dialogs added here are released only by dismissTheAlertDialogBox,
     * which clears the whole list.
     */
    private static List<AlertDialog> alertDialogArrayList = new ArrayList<>();

    // Builder class to construct the AlertDialogHelper instance
    public static class Builder {
        private final Context mContext;
        private String customTitle = "";
        private String customMsg = "";
        private String positiveCase = "";
        private String negativeCase = "";
        private boolean isNegativeEventExecuted = false;
        private boolean isCustomView = false;
        private View customLayoutXmlView;
        private boolean isSingleChoseAvailable = false;
        private boolean isSaveQut = false;
        private boolean isCancelable = true;
        private boolean isHeaderCancelNeed = false;


        public Builder(Context mContext) {
            this.mContext = mContext;
        }
        /**
         * Sets whether the custom title view needs a cancel control.
         *
         * @param isHeaderCancelNeed True if the title should show a cancel control.
         * @return Builder instance
         */
        public Builder setHeaderCancelNeed(boolean isHeaderCancelNeed) {
            this.isHeaderCancelNeed = isHeaderCancelNeed;
            return this;
        }
        /**
         * Sets the custom title for the dialog.
         *
         * @param customTitle Title text
         * @return Builder instance
         */
        public Builder setCustomTitle(String customTitle) {
            this.customTitle = customTitle;
            return this;
        }
        /**
         * Sets the custom message for the dialog.
         *
         * @param customMsg Message text
         * @return Builder instance
         */
        public Builder setCustomMsg(String customMsg) {
            this.customMsg = customMsg;
            return this;
        }
        /**
         * Sets the label for the positive button.
         *
         * @param positiveCase Text for the positive button
         * @return Builder instance
         */
        public Builder setPositiveCase(String positiveCase) {
            this.positiveCase = positiveCase;
            return this;
        }
        /**
         * Sets the label for the negative button.
         *
         * @param negativeCase Text for the negative button
         * @return Builder instance
         */
        public Builder setNegativeCase(String negativeCase) {
            this.negativeCase = negativeCase;
            return this;
        }
        /**
         * Sets whether to use a single choice list in dialog.
         *
         * @param singleChoseAvailable True if single-choice dialog should be shown
         * @return Builder instance
         */
        public Builder setSingleChoseAvailable(Boolean singleChoseAvailable) {
            isSingleChoseAvailable = singleChoseAvailable;
            return this;
        }
        /**
         * Sets whether negative button clicks are passed to the callback.
         *
         * @param negativeCallback True to pass negative clicks to the callback instead of dismissing
         * @return Builder instance
         */
        public Builder setNegativeEventExecuted(Boolean negativeCallback) {
            isNegativeEventExecuted = negativeCallback;
            return this;
        }
        /**
         * Sets whether to show a custom view instead of message.
         *
         * @param value True for custom layout
         * @return Builder instance
         */
        public Builder setCustomView(Boolean value) {
            isCustomView = value;
            return this;
        }
        /**
         * Provides a view inflated from XML layout.
         *
         * @param customLayoutXmlView Custom layout view
         * @return Builder instance
         */
        public Builder getCustomLayoutXmlView(View customLayoutXmlView) {
            this.customLayoutXmlView = customLayoutXmlView;
            return this;
        }
        /**
         * Specifies whether the dialog is in save-as-quotation mode.
         *
         * @param saveQut True to enable save-as-quotation mode
         * @return Builder instance
         */
        public Builder saveQut(Boolean saveQut) {
            isSaveQut = saveQut;
            return this;
        }
        /**
         * Sets the cancelable state of the dialog.
         *
         * @param cancelable True if dialog should be cancelable
         * @return Builder instance
         */
        public Builder setCancelable(boolean cancelable) {
            isCancelable = cancelable;
            return this;
        }

        /**
         * Builds and returns an AlertDialogHelper instance.
         *
         * @return AlertDialogHelper instance with the configured options
         */
        public AlertDialogHelper build() {
            return new AlertDialogHelper(this);
        }
    }

    /**
     * Dismisses every tracked dialog that is still showing and clears the list.
     */
    public static void dismissTheAlertDialogBox() {
        // Dialogs whose context is a finishing or destroyed activity are skipped but still removed
        // by the clear below. Other contexts get dismiss inside a try, and
        // IllegalArgumentException is only logged.
        if (!alertDialogArrayList.isEmpty()) {
            for (int index=0;index<alertDialogArrayList.size();index++) {
                AlertDialog alertDialog = alertDialogArrayList.get(index);
                if (alertDialog != null && alertDialog.isShowing()) {
                    Context dialogContext = alertDialog.getContext();
                    if (dialogContext instanceof Activity) {
                        Activity activity = (Activity) dialogContext;
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                                alertDialog.dismiss();
                            }
                        } else {
                            try {
                                alertDialog.dismiss();
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                }
            }
            alertDialogArrayList.clear();
        }
    }

    // Private constructor accessible only via Builder
    private AlertDialogHelper(Builder builder) {
        this.mContext = builder.mContext;
        this.customTitle = builder.customTitle;
        this.customMsg = builder.customMsg;
        this.positiveCase = builder.positiveCase;
        this.negativeCase = builder.negativeCase;
        this.isNegativeEventExecuted = builder.isNegativeEventExecuted;
        this.isCustomView = builder.isCustomView;
        this.customLayoutXmlView = builder.customLayoutXmlView;
        this.isSingleChoseAvailable = builder.isSingleChoseAvailable;
        this.isSaveQut = builder.isSaveQut;
        this.isCancelable = builder.isCancelable;
        this.isHeaderCancelNeed = builder.isHeaderCancelNeed;
    }
    /**
     * Applies and displays the AlertDialog with the configured settings.
     *
     * @param callback Callback to handle positive and negative button click events
     */
    public void applyAlertDialog( AlertDialogCallback callback) {
        AlertDialog.Builder dialogBuilder = createCommonAlertDialog(callback);
        // Renders customMsg as HTML with clickable links. This setView replaces
        // customLayoutXmlView, which createCommonAlertDialog set.
        if (isCustomView) {
            TextView textView = new TextView(mContext,null, 0, R.style.TextViewColor);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setFocusable(false);
            textView.setLongClickable(false);
            // API 24 and up use the flags overload of fromHtml. Older releases use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textView.setText(Html.fromHtml(String.valueOf(customMsg), Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH));
            } else {
                textView.setText(Html.fromHtml(customMsg));
            }
            // Padding is in raw pixels. setTextSize(float) uses sp, so the text is 18 sp.
            textView.setPadding(50, 10, 10, 0);
            textView.setTextSize((int) 18);
            dialogBuilder.setView(textView);
        } else if (!customMsg.isEmpty()) {
            dialogBuilder.setMessage(customMsg);
        }

        // Save-as-quotation mode adds the button with a null listener. The real listener is
        // attached after show(), because getButton returns the button only once the dialog is
        // shown. This listener keeps the dialog open until the input is valid.
        if (isSaveQut) {
            alertDialog = dialogBuilder.setPositiveButton(positiveCase, null).create();
            alertDialog.show();
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {

                // The callback runs first and is expected to call validateInput, so isValidInput
                // reflects the current fields when checked.
                callback.onPositiveClick(AlertDialog.BUTTON_POSITIVE);
                if (isValidInput()) {
                    alertDialog.dismiss();
                }
            });
            // Tracked at once here. The other path tracks its dialog inside the posted runnable.
            alertDialogArrayList.add(alertDialog);
        } else {
            setAlertTextSize(dialogBuilder);
        }
    }
    /**
     * Shows a dialog with a single choice list and returns the created dialog.
     *
     * @param items        Choices list
     * @param selectedItem Pre-selected item index
     * @param callback     Callback for user interaction
     * @return A Dialog instance
     */
    public Dialog applyAlertDialogForReturn(String[] items, int selectedItem, AlertDialogCallback callback) {
        AlertDialog.Builder dialogBuilder = createCommonAlertDialog(callback);

        if (isSingleChoseAvailable) {
            // This replaces the negative listener from createCommonAlertDialog, so the negative
            // button only dismisses here.
            dialogBuilder.setNegativeButton(negativeCase, (dialogInterface, i) -> dialogInterface.dismiss())
                    .setSingleChoiceItems(items, selectedItem, (dialogInterface, i) -> {
                        // Passes the chosen item index, not a button constant, to onPositiveClick.
                        callback.onPositiveClick(i);
                        dialogInterface.dismiss();
                    });
        } else if (!customMsg.isEmpty()) {
            dialogBuilder.setMessage(customMsg);
        }
        setAlertTextSize(dialogBuilder);
        return alertDialog;
    }
    // Internal helper to create the basic AlertDialog structure
    private AlertDialog.Builder createCommonAlertDialog(AlertDialogCallback callback) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
        dialogBuilder
                .setCustomTitle(AgentAuxHelper.getAlertDialogCustomTitleView(mContext, customTitle,isHeaderCancelNeed))
                .setView(customLayoutXmlView)
                .setCancelable(isCancelable);

        // Save-as-quotation mode adds the positive button in applyAlertDialog instead.
        if (!isSaveQut) {
            // Here which is DialogInterface.BUTTON_POSITIVE (-1). The single-choice path passes an
            // item index (0 or more) to the same method.
            dialogBuilder.setPositiveButton(positiveCase, (dialog, which) -> callback.onPositiveClick(which));
        }

        // The negative button exists only with a non-empty label.
        if (!negativeCase.isEmpty()) {
            dialogBuilder.setNegativeButton(negativeCase, (dialog, which) -> {
                if (isNegativeEventExecuted) {
                    callback.onNegativeClick(which);
                } else {
                    dialog.dismiss();
                }
            });
        }

        return dialogBuilder;
    }

    /**
     * Checks whether the input is valid for save-as-quotation mode.
     *
     * @return True if valid input is available
     */
    public boolean isValidInput() {
        return isValidInput;
    }

    // Shows the dialog, enlarges its message text and tracks it for later dismissal
    public void setAlertTextSize(AlertDialog.Builder dialogBuilder) {
        // The message view is looked up in a runnable posted to the decor view, so the lookup runs
        // after show() has attached the window. requireNonNull throws if the created dialog has no
        // window.
        alertDialog = dialogBuilder.create();
        alertDialog.show();
        Objects.requireNonNull(alertDialog.getWindow()).getDecorView().post(() -> {
            TextView alertText = alertDialog.findViewById(android.R.id.message);
            if (alertText != null) {
                // Only a non-empty message is enlarged to 20 sp. A missing or empty message view
                // is left alone.
                if (!alertText.getText().toString().isEmpty()) {
                    alertText.setTextSize(20);
                    // Changes the builder only, so this affects dialogs created from it later.
                    dialogBuilder.setMessage(alertText.getText());
                }
            }
            alertDialogArrayList.add(alertDialog);
        });
    }

    /**
     * Validates user input in the save-as-quotation scenario.
     *
     * @param customerName Customer name field
     * @param mailId       Email ID field
     * @param address Address field
     * @param context      Context used for validation feedback
     */
    public void validateInput(EditText customerName, EditText mailId, EditText address, Context context) {
        // Call this from onPositiveClick in save-as-quotation mode. Its result decides whether the
        // dialog closes right after that callback returns.
        isValidInput = AgentAuxUtils.isValidForSaveAsQuotation(customerName, mailId, address, context);
    }

    /**
     * Interface for handling positive and negative button click callbacks.
     */
    public interface AlertDialogCallback {
        void onPositiveClick(int positionNumber);

        default void onNegativeClick(int positionNumber) {
            AlertDialogCallbackDefaults.onNegativeClick(this, positionNumber);
        }
    }
}
