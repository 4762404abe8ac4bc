/*
 * Builds an already-expanded SearchView inside the search_menu item and sends each change in the
 * query text to the adapter's filter. Losing focus clears the query, collapses the view, hides the
 * keyboard and resets the filter.
 */
package com.jalleren.apps.agentaux.Helper;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Filterable;
import android.widget.SearchView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalleren.apps.agentaux.R;

import java.util.Objects;

public class SearchViewCreator {
    private final Context context;
    private final RecyclerView.Adapter<?> adapter;

    public SearchViewCreator(Context context, RecyclerView.Adapter<?> adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    public void createSearchView(Menu menu, MenuInflater menuInflater) {
        // Inflate the custom menu layout
        menuInflater.inflate(R.menu.search_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView;
        // The item's action view must be an android.widget.SearchView; requireNonNull throws when
        // the item has no action view.
        searchView = (SearchView) searchItem.getActionView();

        Objects.requireNonNull(searchView).setIconified(false);
        searchView.requestFocusFromTouch();
        // Integer.MAX_VALUE removes the width cap, so the field can take the full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setBackground(ContextCompat.getDrawable(context, R.drawable.search_menu_border));
        searchView.setQueryHint("Search...");
        // Looks up the platform's search_plate view id by name, and 0 means it was not found.
        // Clearing that view's background leaves only the custom border drawable visible.
        int idSearchPlate = searchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        if (idSearchPlate != 0) {
            View searchPlate = searchView.findViewById(idSearchPlate);
            searchPlate.setBackground(null);
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke re-runs the adapter's filter with the current text.
                if (adapter instanceof Filterable) {
                    ((Filterable) adapter).getFilter().filter(newText);
                }
                return false;
            }
        });

        searchView.setOnQueryTextFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                // The query is cleared without submitting, so onQueryTextSubmit is not called.
                searchView.setQuery("", false);
                searchView.setIconified(true);
                AgentAuxHelper.hideKeyboard(v, context);

                if (adapter instanceof Filterable) {
                    ((Filterable) adapter).getFilter().filter("");
                }
            }
        });
        searchView.setOnCloseListener(() -> {
            Context context1 = context;
            AgentAuxHelper.hideKeyboard(searchView, context1);

            // Returning true consumes the close only when the query is already empty. With text
            // present, false lets the SearchView apply its default close handling.
            return searchView.getQuery().toString().isEmpty();
        });
    }
}
