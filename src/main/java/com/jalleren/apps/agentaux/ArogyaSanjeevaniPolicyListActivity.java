/*
 * Lists Arogya Sanjeevani policies, loaded for the current device date, in a RecyclerView. The
 * screen adds a staggered slide-in animation, a scroll-up button, a search menu bound to the
 * adapter and a footer link to PolicyDataActivity. The activity is also the AsyncTaskListener for
 * network replies, and it is handed to the adapter and to the search menu. onRequestCompleted
 * branches on the request type held in the shared AgentInfo singleton, and those branches form a
 * chain. A positive server check requests notification info, whose reply shows a feature popup and
 * sends ping data. An Ok reply to the usage-data request then deletes the stored ping data.
 */
package com.jalleren.apps.agentaux;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalleren.apps.agentaux.Adapters.ArogyaSanjeevaniPolicyListAdapter;
import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.DatabaseHelper.ArogyaSanjeevaniCalculatorHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.DataStorageHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.Helper.SearchMenuProvider;
import com.jalleren.apps.agentaux.NetworkHelper.AsyncTaskListener;
import com.jalleren.apps.agentaux.Utils.AgentInfo;
import com.jalleren.apps.agentaux.Utils.ArogyaSanjeevaniPolicyInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ArogyaSanjeevaniPolicyListActivity extends AppCompatActivity implements AsyncTaskListener {

    /**
     * Created once in onCreate, and the same instance is given both to the RecyclerView and to
     * SearchMenuProvider, so search and the visible list act on one adapter.
     */
    ArogyaSanjeevaniPolicyListAdapter adapter;
    /**
     * Created only when an appusagedata reply comes back Ok; it stays null until then.
     */
    DataStorageHelper dataStorageHelper;
    ArogyaSanjeevaniCalculatorHelper calculatorHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge setup runs before super.onCreate, and the inset listeners below apply
        // window insets separately to the toolbar, the list and the footer.
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(this);
        super.onCreate(savedInstanceState);
        ErrorHandler.toCatch(this, "", "", "", "");
        setContentView(R.layout.activity_arogya_sanjeevani_policy_list);

        Toolbar toolbar = findViewById(R.id.toolbar_id);
        setSupportActionBar(toolbar);
        Button scrollBtn = findViewById(R.id.scroll_up);
        ActionBar ab = getSupportActionBar();
        if (ab != null)
            ab.setDisplayHomeAsUpEnabled(true);
        setTitle(getResources().getString(R.string.arogya_sanjeevani_policy));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.toolbar_id), (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, true, false, true, true));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.list_view), (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, false, true, true, true));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.footer_layout), (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, false, true, true, true));
        RecyclerView mListview = findViewById(R.id.list_view);
        mListview.removeAllViews();
        mListview.setLayoutManager(new LinearLayoutManager(this));
        View footerLayout = findViewById(R.id.footer_layout);
        TextView footer_text = findViewById(R.id.footer_text);
        AnimationSet set = new AnimationSet(true);
        AgentAuxHelper.setPolicyDataShowCase(this, footer_text);
        // Each row slides in from one full width of itself to the left (-1.0 relative to self) to
        // its resting position, over 300 ms.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        animation.setDuration(300);
        set.addAnimation(animation);
        // A delay of 0.5 staggers rows by half the animation duration, 150 ms each. For example,
        // row 0 starts at 0 ms, row 1 at 150 ms and row 2 at 300 ms.
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
        AgentAuxHelper.applyDynamicBottomPadding(mListview, footerLayout);
        calculatorHelper = new ArogyaSanjeevaniCalculatorHelper(this);
        // The list is fetched once, synchronously on the main thread, for the current date;
        // nothing here reloads it when the activity returns to the foreground.
        ArrayList<ArogyaSanjeevaniPolicyInfo> arrayList = calculatorHelper.getPolicyList(AgentAuxHelper.getMobileCurrentDate());
        adapter = new ArogyaSanjeevaniPolicyListAdapter(this, arrayList, savedInstanceState, ArogyaSanjeevaniPolicyListActivity.this, false, false);
        mListview.setAdapter(adapter);
        mListview.setLayoutAnimation(controller);
        mListview.setVisibility(View.VISIBLE);
        ScrollBtnHelper.setupScrollListener(mListview, scrollBtn);
        SearchMenuProvider.setupSearchMenu(this, this, adapter, this);

        footer_text.setOnClickListener(view -> startActivity(new Intent(ArogyaSanjeevaniPolicyListActivity.this, PolicyDataActivity.class)));

        // Back simply finishes this activity, exactly as the toolbar home button does in
        // onOptionsItemSelected.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Only replies with code 200 are acted on. The request type comes from the AgentInfo singleton
     * rather than from the reply, so it reflects whichever request last set that type.
     */
    @Override
    public void onRequestCompleted(JSONObject jsonObject, Integer integerRequestId) {
        try {
            if (integerRequestId == 200) {
                if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("checkserver")) {
                    // equals(true) matches only a Boolean true, so a string "true" does not pass.
                    // get throws JSONException when message is missing, and that exception is
                    // caught below.
                    if (jsonObject.get("message").equals(true)) {
                        AgentAuxHelper.callAppNotificationInfo(ArogyaSanjeevaniPolicyListActivity.this, "asPolicyList");
                    }
                } else if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("getAppNotificationInfo")) {
                    // The current skip count, or 0 if it was never stored, is passed together with
                    // its preference key asPolicyListFeatureInfoSkipCount. The ping data is sent
                    // right after the popup is shown.
                    AgentAuxHelper.showFeatureInfoPopUp(jsonObject, ArogyaSanjeevaniPolicyListActivity.this, AgentAuxSharedPreferences.getAgentAuxSharedPreferences(ArogyaSanjeevaniPolicyListActivity.this).getInt("asPolicyListFeatureInfoSkipCount", 0), "asPolicyListFeatureInfoSkipCount");
                    AgentAuxHelper.sendUserPingInformationDataToServer(ArogyaSanjeevaniPolicyListActivity.this, ArogyaSanjeevaniPolicyListActivity.this);
                } else if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("appusagedata")) {
                    // Stored ping data is deleted only after the server answers Ok; any other
                    // message leaves it in place.
                    if (jsonObject.get("message").equals("Ok")) {
                        dataStorageHelper = new DataStorageHelper(this);
                        dataStorageHelper.deletePingUserData();
                    }
                }
            }
        } catch (JSONException e) {
            ErrorHandler.handleException(e);
        }
    }
}
