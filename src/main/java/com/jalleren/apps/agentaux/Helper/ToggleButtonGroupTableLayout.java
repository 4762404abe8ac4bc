/*
 * A TableLayout that makes RadioButtons spread over several TableRows act as one single-choice
 * group. Every row added through addView gets this layout as the click listener on its direct
 * RadioButton children. onClick and setChecked share selectedRadioButton: they uncheck the
 * previous button, check the new one and remember it. Only onClick then notifies a premium
 * calculator fragment's singleton, and groupType decides which fragment that is.
 */
package com.jalleren.apps.agentaux.Helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.jalleren.apps.agentaux.Fragments.FirePremiumCalculatorFragment;
import com.jalleren.apps.agentaux.Fragments.HealthPremiumCalculatorFragment;
import com.jalleren.apps.agentaux.Fragments.MotorPremiumCalculatorFragment;
import com.jalleren.apps.agentaux.Fragments.PersonalAccidentPremiumCalculatorFragment;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.PersonalAccidentViewInfo;

public class ToggleButtonGroupTableLayout extends TableLayout implements View.OnClickListener {

    Context context;
    /**
     * An empty value routes clicks to the health calculator, and an unmatched value only changes
     * the selection.
     */
    String groupType = "";
    int relationshipId = 0;
    /**
     * Set only by the four-argument constructor, yet the "Personal Accident" branch of onClick
     * dereferences it.
     */
    PersonalAccidentViewInfo personalAccidentInfo;

    /**
     * Null until the first click or setChecked call; it is the single source for
     * getCheckedRadioButtonId.
     */
    RadioButton selectedRadioButton;

    View.OnClickListener childClickListener;

    public ToggleButtonGroupTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ToggleButtonGroupTableLayout(Context context, String groupType) {
        super(context);
        this.context = context;
        this.groupType = groupType;
    }

    public ToggleButtonGroupTableLayout(Context context, String groupType, PersonalAccidentViewInfo personalAccidentViewInfo, int relationshipId) {
        super(context);
        this.context = context;
        this.groupType = groupType;
        personalAccidentInfo = personalAccidentViewInfo;
        this.relationshipId = relationshipId;
    }

    public ToggleButtonGroupTableLayout(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only direct RadioButton children of the row get the listener. Buttons nested deeper inside
     * the row are not wired and will not join the group.
     */
    private void setChildrenOnClickListener(TableRow vg) {
        int childCount = vg.getChildCount();
        childClickListener = this;
        for(int i = 0; i < childCount; i++) {
            View v = vg.getChildAt(i);
            if(v instanceof RadioButton) {
                v.setOnClickListener(childClickListener);
            }
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        TableRow vg = (TableRow)child;
        setChildrenOnClickListener(vg);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        TableRow vg = (TableRow)child;
        setChildrenOnClickListener(vg);
    }


    /**
     * Returns -1 while nothing has been selected, matching the "no selection" value that callers
     * compare against.
     */
    public int getCheckedRadioButtonId() {
        return selectedRadioButton != null ? selectedRadioButton.getId() : -1;
    }

    /**
     * Selects a button programmatically with the same uncheck-then-check order as onClick, but it
     * calls no fragment, so restoring a saved choice does not trigger a premium calculation.
     */
    public void setChecked(View v) {
        RadioButton checkRadio = (RadioButton) v;
        if (selectedRadioButton != null) {
            selectedRadioButton.setChecked(false);
        }
        checkRadio.setChecked(true);
        selectedRadioButton = checkRadio;

    }

    @Override
    public void onClick(View v) {
        RadioButton checkRadio = (RadioButton) v;
        if (selectedRadioButton != null) {
            selectedRadioButton.setChecked(false);
        }
        checkRadio.setChecked(true);
        selectedRadioButton = checkRadio;

        // The groupType comparison ignores case, so "motor" and "Motor" take the same branch. The
        // fragment call comes after the selection is updated so that the fragment reads the new
        // choice.
        if(groupType.equalsIgnoreCase("")) {
            HealthPremiumCalculatorFragment.getInstance().assignInsuredPersonDataToPOJOClass();
        } else if(groupType.equalsIgnoreCase("Motor")) {
            MotorPremiumCalculatorFragment.getInstance().computeMotorPremium();
        } else if(groupType.equalsIgnoreCase("Fire")) {
            FirePremiumCalculatorFragment.getInstance().computeFirePremium();
        } else if(groupType.equalsIgnoreCase("Personal Accident")) {
            // The relationship id is stored before the fragment reads the insured person's info,
            // so the fragment sees which member this group belongs to.
            personalAccidentInfo.setViewRelationshipID(relationshipId);
            PersonalAccidentPremiumCalculatorFragment.getInstance().assignPersonalAccidentInsuredPersonInfo();
        }

    }
}
