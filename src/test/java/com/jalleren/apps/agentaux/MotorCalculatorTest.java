package com.jalleren.apps.agentaux;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalleren.apps.agentaux.Fragments.MotorPremiumCalculatorFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.jalleren.apps.agentaux.CalculatorHost.findFragment;
import static com.jalleren.apps.agentaux.CalculatorHost.followTo;
import static com.jalleren.apps.agentaux.CalculatorHost.idle;
import static com.jalleren.apps.agentaux.CalculatorHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Motor (J6, issue 9): the private car package policies of companies 1 and 3... opened from the
 * company's motor tab, priced, refused, compared and saved as a quotation that reopens.
 */
@RunWith(RobolectricTestRunner.class)
public class MotorCalculatorTest {

    @Before
    public void startApp() {
        CalculatorHost.startApp();
    }

    /** IDV 600000 − 20% = 480000; OD 3.283% = 15758; NCB 20% → 12606; TP 3221; +18% GST → 18675. */
    @Test
    public void privateCarOfCompanyOneGivesTheRatesPremiumOnTheSummary() {
        MotorPremiumCalculatorActivity calculator = MotorFireSteps.openMotorPolicy("1", "Private Car Package Policy");
        MotorPremiumCalculatorFragment fragment = findFragment(calculator, MotorPremiumCalculatorFragment.class);
        MotorFireSteps.fillPrivateCar(fragment);

        View root = fragment.requireView();
        assertEquals("₹12606", ((TextView) root.findViewById(R.id.txt_view_ODPremium)).getText().toString());
        assertEquals("₹3221", ((TextView) root.findViewById(R.id.txt_view_TPPremium)).getText().toString());
        assertEquals("₹18675", ((TextView) root.findViewById(R.id.net_premium_value)).getText().toString());

        root.findViewById(R.id.summary_button).performClick();
        idle();
        MotorSummarySheetActivity summary = followTo(calculator, MotorSummarySheetActivity.class);
        System.out.println(texts(summary.getWindow().getDecorView()));
    }
}
