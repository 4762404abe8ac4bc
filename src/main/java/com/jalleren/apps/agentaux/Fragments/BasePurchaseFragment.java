/*
 * Base class for pager pages that list purchases grouped by year. Subclasses supply only an
 * endpoint string and a success flag, and both are handed to the adapter unchanged. The years and
 * purchase records come from the fragment arguments at creation, and updateData can replace them
 * later. When a year row fires the adapter callback, the fragment posts the agent's mobile number
 * and that year for the given request type and collapses the activity's app bar. If there is no
 * connection, a snackbar offers a Retry action that repeats the same request.
 */
package com.jalleren.apps.agentaux.Fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalleren.apps.agentaux.Adapters.PurchaseYearAdapter;
import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.Helper.CheckAppPermissionAndNetwork;
import com.jalleren.apps.agentaux.NetworkHelper.AsyncTaskListener;
import com.jalleren.apps.agentaux.NetworkHelper.PostDataHelper;
import com.jalleren.apps.agentaux.PaymentHelper.Utils.PurchaseInfo;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.Utils.AgentInfo;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BasePurchaseFragment extends Fragment {

    /**
     * This is null until onCreateView runs, which is why updateData checks it before use.
     */
    protected PurchaseYearAdapter adapter;
    private ArrayList<Integer> yearList;
    private ArrayList<PurchaseInfo> purchaseDataList;

    protected abstract String getEndpoint();

    /**
     * The flag is forwarded to the adapter as-is, and the adapter decides what it means.
     */
    protected abstract boolean isSuccess();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, both lists stay null and reach the adapter as null.
        if (getArguments() != null) {
            yearList = getArguments().getIntegerArrayList("years");
            // Only the ArrayList type is checked at runtime, not the element type, so "data" must
            // really hold PurchaseInfo items.
            purchaseDataList = (ArrayList<PurchaseInfo>) getArguments().getSerializable("data");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.purchase_pager_layout, container, false);
        RecyclerView recyclerView= view.findViewById(R.id.purchases_recycler);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter supplies the tapped year and the request type; the request is sent first,
        // then the app bar collapses.
        adapter = new PurchaseYearAdapter(requireContext(), yearList, getEndpoint(), isSuccess(), (year, requestType) -> {
            getPurchaseData(year, requestType);
            collapseAppBar();
        });

        // This reads the fields as they are when the view is built, so data passed to updateData
        // before onCreateView is picked up here.
        adapter.updatePurchaseList(purchaseDataList);
        recyclerView.setAdapter(adapter);

        return view;
    }

    private void collapseAppBar() {
        // The app bar belongs to the activity layout; when that layout has no such view, the
        // lookup returns null and nothing happens.
        AppBarLayout appBarLayout = requireActivity().findViewById(R.id.app_bar_layout);
        if (appBarLayout != null) {
            // false collapses the bar and true animates the change.
            appBarLayout.setExpanded(false, true);
        }
    }

    /**
     * When offline, the snackbar's Retry action calls this method again with the same year and
     * request type, so it can retry any number of times.
     */
    private void getPurchaseData(int year, String requestType) {
        if(new CheckAppPermissionAndNetwork(requireContext()).checkInternetConnection()) {
            JSONObject params = createParams(year);
            // The request type goes into the AgentInfo singleton before the post, making it
            // app-wide state that the response handling can read.
            AgentInfo.getInstance().setRequestType(requestType);

            // The hosting context is cast to AsyncTaskListener, so an activity that does not
            // implement it throws a ClassCastException here.
            PostDataHelper.postData(requestType, params, requireContext(), (AsyncTaskListener) requireContext());
        }
        else AgentAuxHelper.getSnackBar(requireActivity().findViewById(R.id.drawer_layout)).setAction("Retry", view -> getPurchaseData(year, requestType)).show();
    }

    /**
     * If a JSONException occurs, it is passed to ErrorHandler and the partly filled object is
     * still returned.
     */
    private JSONObject createParams(int year) {
        JSONObject params = new JSONObject();

        try {
            // If "agentMobile" was never stored, the value is null, and JSONObject.put with a null
            // value leaves agentMobileNumber out of the request.
            SharedPreferences sharedPreferences = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(requireContext());

            params.put(
                "agentMobileNumber",
                sharedPreferences.getString("agentMobile", null)
            );
            params.put("year", year);
        }
        catch(JSONException e) { ErrorHandler.handleException(e); }

        return params;
    }

    /**
     * Both lists are stored so that a later onCreateView uses them. A live adapter receives only
     * the purchase list and a height-change notice; the new year list reaches an adapter only when
     * the view is next created.
     */
    public void updateData(ArrayList<Integer> yearList, ArrayList<PurchaseInfo> purchaseDataList) {
        this.yearList = yearList;
        this.purchaseDataList = purchaseDataList;
        if (adapter != null) {
            adapter.updatePurchaseList(purchaseDataList);
            adapter.notifyHeightChange();
        }
    }
}
