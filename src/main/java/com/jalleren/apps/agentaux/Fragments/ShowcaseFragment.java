/*
 * Shows the health intro message as a dialog with a transparent background pinned to the top of
 * the window. Pressing OK dismisses the dialog and moves the activity's health_calculator_pager to
 * page index 2, the third page.
 */
package com.jalleren.apps.agentaux.Fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.jalleren.apps.agentaux.R;

import java.util.Objects;

public class ShowcaseFragment extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView= inflater.inflate(R.layout.showcase_fragment, container, false);
        //Setting Dialog background colour to transparent
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // getDialog() was already checked on the line above, so only the window is checked again
        // here.
        Objects.requireNonNull(getDialog().getWindow()).setGravity(Gravity.TOP);
        TextView textView = rootView.findViewById(R.id.text_msg);
        textView.setText(R.string.Health_intro_msg);
        Button okBtn = rootView.findViewById(R.id.ok_btn);
        okBtn.setOnClickListener(v -> {
            dismiss();
            // requireActivity() throws if the fragment is detached, and the host layout must
            // contain a ViewPager2 with this id.
            ViewPager2 viewPager2 = requireActivity().findViewById(R.id.health_calculator_pager);
            viewPager2.setCurrentItem(2);
        });
        return rootView;
    }
}
