/*
 * Routes dialog clicks. A positive click passes the stored fragment, View, Map and clicked index
 * to the static ArogyaSanjeevaniHealthPremiumCalculatorFragment.removeInsuredView, and a negative
 * click goes to the shared no-op handler. The Map is a raw type, so only the caller fixes its key
 * and value types.
 */
package com.jalleren.apps.agentaux.Fragments;

import android.view.View;

import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.NoOpDialogCallbacks;

import java.util.Map;

public final class ArogyaSanjeevaniViewDialogCallback implements AlertDialogHelper.AlertDialogCallback {

    public final ArogyaSanjeevaniHealthPremiumCalculatorFragment fragment;
    public final View view;
    public final Map map;

    public ArogyaSanjeevaniViewDialogCallback(ArogyaSanjeevaniHealthPremiumCalculatorFragment fragment, View view, Map map) {
        this.fragment = fragment;
        this.view = view;
        this.map = map;
    }

    @Override
    public void onNegativeClick(int which) {
        NoOpDialogCallbacks.handleNegativeClick(this, which);
    }

    @Override
    public final void onPositiveClick(int which) {
        ArogyaSanjeevaniHealthPremiumCalculatorFragment.removeInsuredView(this.fragment, this.view, this.map, which);
    }
}
