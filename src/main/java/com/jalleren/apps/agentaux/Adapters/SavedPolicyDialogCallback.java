/*
 * Confirmation-dialog callback for saved policies: a positive click passes the adapter and view
 * holder captured at construction, along with the clicked position, to the adapter's static delete
 * routine, while a negative click is forwarded to the shared no-op negative handler.
 */
package com.jalleren.apps.agentaux.Adapters;

import com.jalleren.apps.agentaux.AdapterViewHolders.SavePolicyListViewHolder;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.NoOpDialogCallbacks;

public final class SavedPolicyDialogCallback implements AlertDialogHelper.AlertDialogCallback {
        public final BaseSavedPolicyAdapter savedPolicyAdapter;
        /**
         * The row the dialog was opened for, which is passed on to the delete routine.
         */
        public final SavePolicyListViewHolder viewHolder;

        public SavedPolicyDialogCallback(
                final BaseSavedPolicyAdapter savedPolicyAdapter,
                final SavePolicyListViewHolder viewHolder
        ) {
                this.savedPolicyAdapter = savedPolicyAdapter;
                this.viewHolder = viewHolder;
        }

        @Override
        public void onNegativeClick(final int pos) {
                NoOpDialogCallbacks.handleNegativeClick(this, pos);
        }

        @Override
        public final void onPositiveClick(final int pos) {
                BaseSavedPolicyAdapter.deleteSavedPolicy(savedPolicyAdapter, viewHolder, pos);
        }
    }
