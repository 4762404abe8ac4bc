/*
 * Searchable single-choice dialog that copies the tapped option into a caller's EditText. Typing
 * in the filter box runs the adapter's custom Filter, which rebuilds the visible list from the
 * original options array by case-insensitive substring match. publishResults then replaces the
 * adapter contents. On opening, the option equal to the field's current text (ignoring case) is
 * pre-checked. Choosing an item writes its text back to the field, can ask the fire premium
 * calculator to recompute, and dismisses the dialog. onStop detaches the text watcher.
 */
package com.jalleren.apps.agentaux.Helper;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalleren.apps.agentaux.Fragments.FirePremiumCalculatorFragment;
import com.jalleren.apps.agentaux.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DialogList extends Dialog implements View.OnClickListener {
   private final EditText filterText;
   private final ListView list;
   private final Button button;
   private final TextView titleTextView;
   private final ArrayAdapter<String> adapter;


    public DialogList(Context context, String[] options, EditText field, boolean refreshPremium, String title) {
        super(context);
        setContentView(R.layout.search_dialog);
        filterText = findViewById(R.id.EditBox);
        // The watcher is a field initializer, so it is already set when this body runs after
        // super. It reads adapter only when the text changes, which happens after adapter is
        // assigned below.
        filterText.addTextChangedListener(filterTextWatcher);
        list = findViewById(R.id.List);
        button = findViewById(R.id.negative_button);
        titleTextView = findViewById(R.id.search_alert_textView);
        button.setOnClickListener(v -> dismiss());
        titleTextView.setText(title);
        // The adapter gets a mutable copy of options because clear() and addAll() in
        // publishResults change its backing list, and an Arrays.asList view is fixed-size and
        // would throw UnsupportedOperationException.
        adapter = new ArrayAdapter<String>(context, R.layout.search_dialog_list_item, new ArrayList<>(Arrays.asList(options))) {
            private Filter filter;

            @NonNull
            @Override
            public Filter getFilter() {
                // One Filter is created on first use and reused for every later keystroke.
                if (filter != null)
                    return filter;
                return filter = new Filter() {
                    @Override
                    protected FilterResults performFiltering(CharSequence charSequence) {
                        List<String> filteredList = new ArrayList<>();
                        if (charSequence == null || charSequence.length() == 0) {

                            // No filter text: show all options
                            filteredList.addAll(Arrays.asList(options));

                        }
                        else {

                            // Example: typing " Fire " becomes "fire" and matches any option whose
                            // lowercase text contains it.
                            String filterPattern = charSequence.toString().toLowerCase().
                                    trim();
                            // Each pass filters the full original options array, not the subset
                            // now shown, so deleting characters widens the list again.
                            for (String option : options) {

                                if (option.toLowerCase().contains(filterPattern)) {

                                    filteredList.add(option);
                                }
                            }
                        }

                        FilterResults results = new FilterResults();

                        results.values = filteredList;

                        results.count = filteredList.size();

                        return results;
                    }

                    @Override
                    protected void publishResults(CharSequence constraint, FilterResults results) {
                        List<String> filteredList;

                        // The list is cleared before the type check, so a results.values that is
                        // not a List leaves the list empty rather than showing old entries.
                        clear();
                        Object valueObj = results.values;
                        if (valueObj instanceof List<?>) {

                            filteredList = (List<String>) valueObj;

                            addAll(filteredList);

                        }
                        notifyDataSetChanged();

                    }
                };
            }

        };
        list.setAdapter(adapter);
        // The loop does not break, so if several options match the field text, the last one is
        // selected. If none match, the index stays -1.
        int selectedIndex = -1;
        for (int index=0; index<options.length; index++) {
            if (options[index].equalsIgnoreCase(field.getText().toString()))
                selectedIndex = index;

        }

        list.setSelection(selectedIndex);
        // keeps it highlighted
        list.setItemChecked(selectedIndex, true);
        list.setOnItemClickListener((parent, view, position, id) -> {
            list.setSelection(position);
            list.setItemChecked(position, true);
            // The item is read from the list at the tapped position, so after filtering it comes
            // from the filtered entries, not the original options index.
            field.setText(list.getItemAtPosition(position).toString());
            // The recompute happens only when the caller passed refreshPremium, and it goes
            // through the fragment's static getInstance().
            if (refreshPremium)
                FirePremiumCalculatorFragment.getInstance().computeFirePremium();


            dismiss();
        });


    }

    /**
     * Only onTextChanged does anything: each change re-filters with the whole current text.
     */
    private final TextWatcher filterTextWatcher = new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            adapter.getFilter().filter(s);
        }

        @Override
        public void afterTextChanged(Editable arg0) {
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1,
                                      int arg2, int arg3) {
        }

    };
    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onStop(){
        // Detaching the watcher stops later text changes on the filter box from triggering
        // filtering.
        filterText.removeTextChangedListener(filterTextWatcher);
    }
}
