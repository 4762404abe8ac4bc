/*
 * Builds the search screen's list from several insurance catalogues. The constructor queries one
 * database helper per policy kind, wraps each result in its own list adapter, and keeps those
 * adapters for later use. getAllAdapter then chains the company and policy adapters into one
 * ConcatAdapter on the supplied RecyclerView, and setAdapter can show any single adapter instead.
 * filter pushes the same query to every child adapter. As a RecyclerView adapter in its own right,
 * it supplies only one empty placeholder row.
 */
package com.jalleren.apps.agentaux.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.jalleren.apps.agentaux.DatabaseHelper.ArogyaSanjeevaniCalculatorHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.FireCalculatorHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.MotorPremiumCalculatorHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.PersonalAccidentCalculatorHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.PremiumCalculaterHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.StandardHealthCalculatorHelper;
import com.jalleren.apps.agentaux.FireUtils.FirePolicyInfo;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.MotorUtils.MotorPolicyInfo;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.PersonalAccidentPolicyInfo;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.Utils.ArogyaSanjeevaniPolicyInfo;
import com.jalleren.apps.agentaux.Utils.CompanyInfo;
import com.jalleren.apps.agentaux.Utils.PolicyCategoryTypeInfo;
import com.jalleren.apps.agentaux.Utils.PolicyInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthPolicyInfo;

import java.util.ArrayList;

public class SearchActivityParentRecyclerAdapter extends RecyclerView.Adapter<SearchActivityParentRecyclerAdapter.ParentViewHolder> {

    /**
     * Database helpers created in the constructor, one per policy kind, from which the child lists
     * are loaded.
     */
    PremiumCalculaterHelper premiumCalculatorHelper;
    MotorPremiumCalculatorHelper motorPremiumCalculatorHelper;
    FireCalculatorHelper fireCalculatorHelper;
    PersonalAccidentCalculatorHelper personalAccidentCalculatorHelper;
    ArogyaSanjeevaniCalculatorHelper arogyaSanjeevaniCalculatorHelper;

    StandardHealthCalculatorHelper standardHealthCalculatorHelper;

    private final Context context;
    /**
     * The RecyclerView whose adapter getAllAdapter and setAdapter replace; this class does not
     * attach itself to it.
     */
    private final RecyclerView parentRecyclerView;

    /**
     * Child adapters, built once in the constructor; the getters below expose them so a caller can
     * pass one to setAdapter or inspect it.
     */
    private final CategoryListAdapter categoryListAdapter;
    private final PolicyListAdapter policyListAdapter;
    private final MotorPolicyListAdapter motorPolicyListAdapter;
    private final PersonalAccidentPolicyListAdapter personalAccidentPolicyListAdapter;
    private final ArogyaSanjeevaniPolicyListAdapter arogyaSanjeevaniPolicyListAdapter;
    private final StandardHealthPolicyListAdapter standardHealthPolicyListAdapter;
    private final CompanyListAdapter companyListAdapter;
    private final FirePolicyListAdapter firePolicyListAdapter;


    public ArogyaSanjeevaniPolicyListAdapter getArogyaSanjeevaniPolicyListAdapter() {
        return arogyaSanjeevaniPolicyListAdapter;
    }

    public CategoryListAdapter getCategoryListAdapter() {
        return categoryListAdapter;
    }

    public CompanyListAdapter getCompanyListAdapter() {
        return companyListAdapter;
    }

    public FirePolicyListAdapter getFirePolicyListAdapter() {
        return firePolicyListAdapter;
    }

    public MotorPolicyListAdapter getMotorPolicyListAdapter() {
        return motorPolicyListAdapter;
    }

    public PersonalAccidentPolicyListAdapter getPersonalAccidentPolicyListAdapter() {
        return personalAccidentPolicyListAdapter;
    }

    public PolicyListAdapter getPolicyListAdapter() {
        return policyListAdapter;
    }

    public StandardHealthPolicyListAdapter getStandardHealthPolicyListAdapter() {
        return standardHealthPolicyListAdapter;
    }

    /**
     * Filters all the child adapters
     */
    @SuppressLint("NotifyDataSetChanged")
    public void filter(String query) {
        // Each child applies its own Filter to the query, and Filter.filter works asynchronously,
        // so the results arrive after this method returns. The category adapter is filtered here
        // too, even though getAllAdapter leaves it out of the combined list.
        policyListAdapter.getFilter().filter(query);
        motorPolicyListAdapter.getFilter().filter(query);
        firePolicyListAdapter.getFilter().filter(query);
        personalAccidentPolicyListAdapter.getFilter().filter(query);
        arogyaSanjeevaniPolicyListAdapter.getFilter().filter(query);
        standardHealthPolicyListAdapter.getFilter().filter(query);
        companyListAdapter.getFilter().filter(query);
        categoryListAdapter.getFilter().filter(query);

    }

    public void getAllAdapter() {
        // Array order is display order: companies first, then health, motor, fire, personal
        // accident, Arogya Sanjeevani and standard health policies. The category adapter is not
        // included.
        RecyclerView.Adapter<?>[] adapters = new RecyclerView.Adapter<?>[]{companyListAdapter,
                policyListAdapter, motorPolicyListAdapter, firePolicyListAdapter,
                personalAccidentPolicyListAdapter, arogyaSanjeevaniPolicyListAdapter, standardHealthPolicyListAdapter};

        // Create a concatenated adapter
        ConcatAdapter concatAdapter = new ConcatAdapter(adapters);

        // Set the adapter to the parent RecyclerView
        parentRecyclerView.setAdapter(concatAdapter);

    }

    /**
     * Replaces the combined list with a single adapter, for example getCategoryListAdapter(), on
     * the same RecyclerView.
     */
    public void setAdapter(@NonNull final RecyclerView.Adapter<?> adapter) {
        parentRecyclerView.setAdapter(adapter);
    }

    // Constructor
    public SearchActivityParentRecyclerAdapter(Context context, final Bundle inBundle, final boolean isFavourite,
                                               final boolean isSearch, final RecyclerView parentRecyclerView) {

        // The context is cast to AppCompatActivity for every child adapter, so it must be an
        // activity of that type or construction fails with ClassCastException. All the database
        // queries below run here, on the calling thread.
        this.context = context;
        this.parentRecyclerView = parentRecyclerView;

        premiumCalculatorHelper = new PremiumCalculaterHelper(context);
        motorPremiumCalculatorHelper = new MotorPremiumCalculatorHelper(context);
        fireCalculatorHelper = new FireCalculatorHelper(context);
        personalAccidentCalculatorHelper = new PersonalAccidentCalculatorHelper(context);
        arogyaSanjeevaniCalculatorHelper = new ArogyaSanjeevaniCalculatorHelper(context);
        standardHealthCalculatorHelper = new StandardHealthCalculatorHelper(context);

        // The value from disActiveCompany is passed unchanged to the health, motor,
        // personal-accident and fire queries; the Arogya Sanjeevani and standard-health lists are
        // loaded without it.
        String searchIsCurrent = premiumCalculatorHelper.disActiveCompany();
        // The health and Arogya Sanjeevani lists also take the device's current date from
        // AgentAuxHelper.
        ArrayList<PolicyInfo> policyList = premiumCalculatorHelper.getAllHealthpolicy(searchIsCurrent, AgentAuxHelper.getMobileCurrentDate());
        ArrayList<MotorPolicyInfo> motorPolicyList = motorPremiumCalculatorHelper.getAllMotorpolicy(searchIsCurrent);
        ArrayList<PersonalAccidentPolicyInfo> personalAccidentPolicyList = personalAccidentCalculatorHelper.getAllPAPolicy(searchIsCurrent);
        ArrayList<ArogyaSanjeevaniPolicyInfo> arogyaSanjeevaniPolicyList = arogyaSanjeevaniCalculatorHelper.getPolicyList(AgentAuxHelper.getMobileCurrentDate());
        ArrayList<StandardHealthPolicyInfo> standardHealthPolicyList = standardHealthCalculatorHelper.getPolicyList();
        ArrayList<CompanyInfo> companyList = premiumCalculatorHelper.getCompanyInfoList();
        ArrayList<FirePolicyInfo> firePolicyList = fireCalculatorHelper.getAllFirepolicy(searchIsCurrent);
        ArrayList<PolicyCategoryTypeInfo> policyCategoryArrayList = premiumCalculatorHelper.getPolicyCategoryType();

        // The same bundle goes to every child adapter; the category and company adapters take no
        // favourite or search flags.
        categoryListAdapter = new CategoryListAdapter(context,policyCategoryArrayList, inBundle, (AppCompatActivity) context);
        policyListAdapter = new PolicyListAdapter(context, policyList, inBundle, (AppCompatActivity) context, isFavourite, isSearch);
        motorPolicyListAdapter = new MotorPolicyListAdapter(context, motorPolicyList, inBundle, (AppCompatActivity) context, isFavourite, isSearch);
        personalAccidentPolicyListAdapter = new PersonalAccidentPolicyListAdapter(context, personalAccidentPolicyList, inBundle, (AppCompatActivity) context, isFavourite, isSearch);
        arogyaSanjeevaniPolicyListAdapter = new ArogyaSanjeevaniPolicyListAdapter(context, arogyaSanjeevaniPolicyList, inBundle, (AppCompatActivity) context, isFavourite, isSearch);
        standardHealthPolicyListAdapter = new StandardHealthPolicyListAdapter(context, standardHealthPolicyList, inBundle, (AppCompatActivity) context, isFavourite, isSearch);
        companyListAdapter = new CompanyListAdapter(context, companyList, inBundle, (AppCompatActivity) context);
        firePolicyListAdapter = new FirePolicyListAdapter(context, firePolicyList, inBundle, (AppCompatActivity) context, isFavourite, isSearch);
    }



    @NonNull
    @Override
    public ParentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.parent_recycler_item, parent, false);
        return new ParentViewHolder(view);
    }

    /**
     * Nothing is bound, because the row is a fixed layout with no data behind it.
     */
    @Override
    public void onBindViewHolder(@NonNull ParentViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // Always reports one row, however many policies were loaded.
        return 1;
    }


    /**
     * ViewHolder for the parent RecyclerView
     */
    public static class ParentViewHolder extends RecyclerView.ViewHolder {
        /**
         * Plain holder for the inflated placeholder row; it keeps no view references.
         */
        ParentViewHolder(View itemView) {
            super(itemView);
        }
    }

}
