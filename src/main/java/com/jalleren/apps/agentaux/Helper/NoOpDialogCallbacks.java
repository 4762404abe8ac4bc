/*
 * Shared negative-click handler for dialog callbacks; its body ignores both arguments.
 */
package com.jalleren.apps.agentaux.Helper;

public abstract class NoOpDialogCallbacks {
    public static void handleNegativeClick(AlertDialogHelper.AlertDialogCallback self, int purpose) {
    }
}
