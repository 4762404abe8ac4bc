/*
 * Adds a search menu to a MenuHost only while the given lifecycle is at least RESUMED, and hands
 * building the SearchView to SearchViewCreator. A lifecycle observer clears the adapter's filter
 * on pause and on destroy, so the list is back to unfiltered when the screen is left.
 */
package com.jalleren.apps.agentaux.Helper;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.core.view.MenuHost;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

public class SearchMenuProvider implements MenuProvider {
    private final SearchViewCreator searchViewCreator;

    public SearchMenuProvider(SearchViewCreator searchViewCreator) {
        this.searchViewCreator = searchViewCreator;
    }

    public static void setupSearchMenu(Context context, MenuHost menuHost, RecyclerView.Adapter<?> adapter, LifecycleOwner lifecycleOwner) {
        SearchViewCreator searchViewCreator = new SearchViewCreator(context, adapter);
        // With State.RESUMED the provider is added on resume and removed again once the lifecycle
        // drops below resumed.
        menuHost.addMenuProvider(new SearchMenuProvider(searchViewCreator), lifecycleOwner, Lifecycle.State.RESUMED);
        lifecycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                // Adapters that are not Filterable are left alone, and filtering with an empty
                // string asks the filter for the unfiltered list.
                if (adapter instanceof Filterable) {
                    ((Filterable) adapter).getFilter().filter("");
                }
            }

            @Override
            public void onPause(@NonNull LifecycleOwner owner) {
                if (adapter instanceof Filterable) {
                    ((Filterable) adapter).getFilter().filter("");
                }
            }
        });
    }

    @Override
    public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        searchViewCreator.createSearchView(menu, menuInflater);
    }

    /**
     * Returning false leaves every menu item selection to other handlers.
     */
    @Override
    public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
        return false;
    }
}
