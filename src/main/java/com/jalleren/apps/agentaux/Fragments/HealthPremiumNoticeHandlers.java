package com.jalleren.apps.agentaux.Fragments;

/**
 * OK handlers for the two notices HealthPremiumCalculatorFragment raises while a member is edited:
 * the sum insured restriction of the member's relationship (HealthPremiumSumInsuredNoticeCallback) and the
 * description of a loading (HealthPremiumLoadingNoticeCallback). The dialog closes itself and the entry
 * stays as chosen, so there is nothing left to do.
 */
class HealthPremiumNoticeHandlers {

    static void onOptionSelected(int which) {
    }

    static void onOptionConfirmed(int which) {
    }
}
