/*
 * Static helpers for the personal accident calculator. One evaluates a "name = expression" line
 * with an ExpressionCalculator bound to the calculator fragment's instance, and writes the integer
 * result into a public field of the given context by reflection. The others hide the soft keyboard
 * and order view info entries by position index.
 */
package com.jalleren.apps.agentaux.CalculationHelpers;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Fragments.PersonalAccidentPremiumCalculatorFragment;
import com.jalleren.apps.agentaux.MotorHelper.ExpressionCalculator;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.PersonalAccidentViewInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PACalculationHelper {

    public static void assignPremiumValuesForExpression(Context context, String expression){
        if (expression.contains("=")) {
            // The limit of -1 keeps a trailing empty part, so "x = 2" gives "x" and "2" and "x="
            // gives "x" and "". With more than one "=", only the first two parts are read.
            String[] split = expression.split("=", -1);
            String variable = split[0].trim();
            String value = split[1].trim();
            PersonalAccidentPremiumCalculatorFragment personalAccidentPremiumCalculatorFragment = PersonalAccidentPremiumCalculatorFragment.getInstance();
            ExpressionCalculator expCal = new ExpressionCalculator(personalAccidentPremiumCalculatorFragment);
            int result = expCal.processInput(value);
            Class<? extends Context> contextClass = context.getClass();
            try {
                // getField finds only public fields, inherited ones included, and the int is boxed
                // on set. A missing or inaccessible field is passed to ErrorHandler and leaves the
                // context unchanged.
                contextClass.getField(variable).set(context, result);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                ErrorHandler.handleException(e);
            }
        }
    }

    public static void hideKeyboard(View v, Activity context) {
        // The view's window token picks the window whose keyboard is closed, and flags 0 requests
        // no special behaviour.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Hide the keyboard
        imm.hideSoftInputFromWindow(v.getWindowToken(),0);
    }


    public static void sort(ArrayList<PersonalAccidentViewInfo> paValuesList){
        // Comparator.comparingInt needs API 24 (N), so older devices use the subtraction lambda
        // instead. Both sort ascending, for example indices 3, 1, 2 become 1, 2, 3.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            Collections.sort(paValuesList, Comparator.comparingInt(PersonalAccidentViewInfo::getPositionIndex));
            // syntax for comparator if the variables are not needed
        }else{
            Collections.sort(paValuesList, (personalAccidentViewInfo, personalAccidentViewInfo1)
                    -> personalAccidentViewInfo.getPositionIndex() - personalAccidentViewInfo1.getPositionIndex());

        }
    }
}
