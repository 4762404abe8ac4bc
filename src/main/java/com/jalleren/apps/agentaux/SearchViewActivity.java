/*
 * Shows a searchable list whose content is chosen by a row of filter chips. onCreate builds one
 * SearchActivityParentRecyclerAdapter for the RecyclerView, applies the "all" key, then wires the
 * SearchView so each text change, submit or close passes a query to the adapter's filter. Each
 * chip tap stores its key in lastSelectedChip, returns every chip to the unselected look,
 * highlights the tapped one and hands the key to setAdapterForChip; onRestart hands that stored
 * key over again. The system back action and the toolbar Up arrow both end the activity with
 * RESULT_OK.
 */
package com.jalleren.apps.agentaux;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalleren.apps.agentaux.Adapters.SearchActivityParentRecyclerAdapter;
import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.NetworkHelper.AsyncTaskListener;

import java.util.Objects;

import org.json.JSONObject;

public class SearchViewActivity extends AppCompatActivity implements AsyncTaskListener {
    Button scrollUpButton;
    RecyclerView parentRecyclerView;
    private SearchView searchView;
    private TextView companyChip, healthChip, motorChip, paChip, fireChip, arogyaChip, covidChip, allChip,categoryChip;
    private SearchActivityParentRecyclerAdapter searchActivityParentRecyclerAdapter;
    /**
     * Starts as "all" to match the chip highlighted in onCreate and the key applied there, so
     * onRestart before any tap re-applies "all".
     */
    private String lastSelectedChip = "all";

    /**
     * Single entry point for query text; the SearchView listeners below all route through here.
     */
    private void filterAdapters(String searchQuery) {
        searchActivityParentRecyclerAdapter.filter(searchQuery);
    }

    /**
     * Order matters: every chip is reset first, then the tapped one is highlighted, so exactly one
     * chip looks selected afterwards. The key is saved before the switch so onRestart can repeat
     * it.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void onChipClick(String adapterKey, TextView selectedChip) {
        lastSelectedChip = adapterKey;
        resetChipColors();
        selectedChip.setBackground(getDrawable(R.drawable.search_filter_select));
        selectedChip.setTextColor(getResources().getColor(R.color.white));
        setAdapterForChip(adapterKey);
    }

    /**
     * Lists all nine chips; a chip added to the layout must also be added here or it keeps its
     * highlight after another chip is tapped.
     */
    private void resetChipColors() {
        resetChipProperties(companyChip);
        resetChipProperties(healthChip);
        resetChipProperties(motorChip);
        resetChipProperties(paChip);
        resetChipProperties(fireChip);
        resetChipProperties(arogyaChip);
        resetChipProperties(covidChip);
        resetChipProperties(allChip);
        resetChipProperties(categoryChip);
    }

    /**
     * Besides restyling the chip, hides the scroll-up button, so any chip tap hides it until the
     * scroll listener shows it again.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void resetChipProperties(TextView chip) {
        chip.setBackground(getDrawable(R.drawable.search_filter_chip));
        chip.setTextColor(getResources().getColor(R.color.black));
        scrollUpButton.setVisibility(View.GONE);
    }

    /**
     * Maps a chip key to the adapter accessor of the same category; an unknown key matches no case
     * and leaves the list as it was. Note "covid" selects the standard health list, not a
     * separately named one.
     */
    private void setAdapterForChip(String adapterKey) {
        switch (adapterKey) {
            case "health":
                searchActivityParentRecyclerAdapter.setAdapter(searchActivityParentRecyclerAdapter.getPolicyListAdapter());
                break;
            case "pa":
                searchActivityParentRecyclerAdapter.setAdapter(searchActivityParentRecyclerAdapter.getPersonalAccidentPolicyListAdapter());
                break;
            case "fire":
                searchActivityParentRecyclerAdapter.setAdapter(searchActivityParentRecyclerAdapter.getFirePolicyListAdapter());
                break;
            case "motor":
                searchActivityParentRecyclerAdapter.setAdapter(searchActivityParentRecyclerAdapter.getMotorPolicyListAdapter());
                break;
            case "company":
                searchActivityParentRecyclerAdapter.setAdapter(searchActivityParentRecyclerAdapter.getCompanyListAdapter());
                break;
            case "arogya":
                searchActivityParentRecyclerAdapter.setAdapter(searchActivityParentRecyclerAdapter.getArogyaSanjeevaniPolicyListAdapter());
                break;
            case "covid":
                searchActivityParentRecyclerAdapter.setAdapter(searchActivityParentRecyclerAdapter.getStandardHealthPolicyListAdapter());
                break;
            case "all":
                searchActivityParentRecyclerAdapter.getAllAdapter();
                break;
            case "category":
                searchActivityParentRecyclerAdapter.setAdapter(searchActivityParentRecyclerAdapter.getCategoryListAdapter());
                break;
        }
    }

    /**
     * The lambda captures both the key and the chip, so each listener restyles and selects only
     * its own chip.
     */
    private void setupChipClickListener(TextView chip, String adapterKey) {
        chip.setOnClickListener(v -> onChipClick(adapterKey, chip));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before the layout is set.
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(this);
        super.onCreate(savedInstanceState);

        ErrorHandler.toCatch(this, "","","","");

        setContentView(R.layout.activity_search_view);

        searchView = findViewById(R.id.common_search_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        scrollUpButton = findViewById(R.id.scroll_up);
        setSupportActionBar(toolbar);

        // The toolbar and the chip row get one flag set; the scroll button and list below differ
        // from it in the second flag.
        ViewCompat.setOnApplyWindowInsetsListener(toolbar,
                (view, insets) -> AgentAuxHelper.onApplyWindowInsets(view, insets, false, false, true, true));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.filter_chip),
                (view, insets) -> AgentAuxHelper.onApplyWindowInsets(view, insets, false, false, true, true));
        ViewCompat.setOnApplyWindowInsetsListener(scrollUpButton,
                (view, insets) -> AgentAuxHelper.onApplyWindowInsets(view, insets, false, true, true, true));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.parent_recycler_view),
                (view, insets) -> AgentAuxHelper.onApplyWindowInsets(view, insets, false, true, true, true));

        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws at once if the layout's toolbar did not give an action bar, rather
        // than failing later.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        parentRecyclerView = findViewById(R.id.parent_recycler_view);
        parentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the RecyclerView itself and the saved state bundle, which is null
        // on a fresh launch.
        searchActivityParentRecyclerAdapter = new SearchActivityParentRecyclerAdapter(this, savedInstanceState, false, true,parentRecyclerView);
        parentRecyclerView.setAdapter(searchActivityParentRecyclerAdapter);
        // Applies the initial key before any listener exists, so the first frame already shows the
        // combined view.
        setAdapterForChip("all");

        // Posted so it runs after the view is attached, opening the search field expanded rather
        // than as an icon.
        searchView.post(() -> {
            searchView.onActionViewExpanded();
            searchView.setIconified(false);
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                filterAdapters(query);
                // Returning false leaves the SearchView's default submit handling in place after
                // filtering.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Both branches pass the text through; an empty field sends "", the same query the
                // close listener sends.
                if (!newText.isEmpty()) {
                    filterAdapters(newText);
                } else {
                    filterAdapters("");
                }
                return false;
            }
        });

        // Clears the filter when the field is closed; returning false keeps the SearchView's
        // default clear-and-collapse behaviour.
        searchView.setOnCloseListener(() -> {
            filterAdapters("");
            return false;
        });

        companyChip = findViewById(R.id.company_chip);
        healthChip = findViewById(R.id.health_chip);
        motorChip = findViewById(R.id.motor_chip);
        paChip = findViewById(R.id.pa_chip);
        fireChip = findViewById(R.id.fire_chip);
        arogyaChip = findViewById(R.id.arogya_chip);
        covidChip = findViewById(R.id.covid_chip);
        allChip = findViewById(R.id.all_chip);
        categoryChip = findViewById(R.id.category_chip);
        // Sets the selected look directly instead of through onChipClick, which would reset every
        // chip and apply "all" a second time.
        allChip.setBackground(getDrawable(R.drawable.search_filter_select));
        allChip.setTextColor(getResources().getColor(R.color.white));

        setupChipClickListener(companyChip, "company");
        setupChipClickListener(healthChip, "health");
        setupChipClickListener(motorChip, "motor");
        setupChipClickListener(paChip, "pa");
        setupChipClickListener(fireChip, "fire");
        setupChipClickListener(arogyaChip, "arogya");
        setupChipClickListener(covidChip, "covid");
        setupChipClickListener(allChip, "all");
        setupChipClickListener(categoryChip, "category");

        scrollUpButton.setOnClickListener(v -> {
            // The cast is safe only because a LinearLayoutManager is installed above; the null
            // check skips scrolling if none is attached.
            LinearLayoutManager layoutManager = (LinearLayoutManager) parentRecyclerView.getLayoutManager();
            if (layoutManager != null) {
                parentRecyclerView.smoothScrollToPosition(0);
            }
        });
        ScrollBtnHelper.setupScrollListener(parentRecyclerView, scrollUpButton);

        // Enabled from the start, so this callback replaces the default back handling for the
        // whole life of the activity.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Sets an empty result intent with RESULT_OK so the calling screen always gets a
                // success code, whatever the search state.
                Intent resultIntent = new Intent();
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On return from another screen the adapter is reset to the last chosen category; the chip
        // highlights need no reset since the views were kept.
        setAdapterForChip(lastSelectedChip);
    }

    /**
     * Required by AsyncTaskListener; results delivered here are ignored.
     */
    @Override
    public void onRequestCompleted(JSONObject jsonResult, Integer requestMode) {

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the Up arrow through the dispatcher so it takes the same path as the back
        // callback, including setting RESULT_OK.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
