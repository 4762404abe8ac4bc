/*
 * Lists app release notes as cards showing the formatted release date, the build version and the
 * description. Tapping a card opens ReleaseInfoActivity with that AppVersionInfo in a Bundle. Each
 * bind also reads the installed version name and code from the app's shared preferences and shows
 * an indicator only on the card whose version code matches the stored code.
 */
package com.jalleren.apps.agentaux.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.ReleaseInfoActivity;
import com.jalleren.apps.agentaux.Utils.AppVersionInfo;

import java.util.ArrayList;

public class ReleaseNoteListAdapter extends RecyclerView.Adapter<ReleaseNoteListAdapter.ViewHolder> {

    @NonNull
    private final LayoutInflater inflater;
    private final ArrayList<AppVersionInfo> versionList;
    private final Context context;


    public ReleaseNoteListAdapter(Context context, ArrayList<AppVersionInfo> versionList){
        this.context = context;
        this.versionList = versionList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() { return versionList.size(); }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.release_note_card_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        AppVersionInfo versionInfo = versionList.get(position);
        // Holders are not reused, yet userVersionText visibility is still set explicitly on both
        // branches below.
        holder.setIsRecyclable(false);

        holder.dateView.setText(AgentAuxUtils.convertDatabaseDateFormatIntoUIDateFormat(versionInfo.getReleasedDate()));

        holder.versionView.setText(versionInfo.getBuildVersion());

        // When present, the description array is joined with no separator; otherwise the single
        // description string is set through AgentAuxHelper.
        if(versionInfo.getDescriptionArray() != null){
            holder.descriptionView.setText(TextUtils.join("", versionInfo.getDescriptionArray()));
        }else{
            AgentAuxHelper.setDescriptionValue(holder.descriptionView, versionInfo.getDescription());
        }

        // ReleaseInfoActivity has to read the outer extra "BUNDLE" and, inside it, the serialized
        // "versionInfo".
        holder.parentCard.setOnClickListener((view) -> {
            Intent intent = new Intent(this.context, ReleaseInfoActivity.class);
            Bundle params = new Bundle();
            params.putSerializable("versionInfo", versionInfo);

            intent.putExtra("BUNDLE", params);

            context.startActivity(intent);
        });

        String currentUserVersion = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("appVersion","");
        String userVersionCode = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("appVersionCode","0");

        if(userVersionCode.isEmpty()) userVersionCode = "0";

        int userVersionCodeInt = Integer.parseInt(userVersionCode);

        // A code of 0 means no installed version is known, so no card is marked. If the stored
        // code is 42, only the card whose getVersionCode() is 42 shows the indicator.
        if(userVersionCodeInt == 0 || versionInfo.getVersionCode() != userVersionCodeInt){
            holder.userVersionText.setVisibility(View.GONE);
            return;
        }

        holder.userVersionText.setVisibility(View.VISIBLE);
        // Appends a "%s" placeholder to the indicator text and fills it with the stored version
        // name.
        holder.userVersionText.setText(String.format(context.getResources().getString(R.string.version_indicator) + "%s", currentUserVersion));

    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView dateView;
        TextView versionView;
        TextView descriptionView;
        TextView userVersionText;
        CardView parentCard;
        ViewHolder(View view){
            super(view);
            dateView = view.findViewById(R.id.date_view);
            versionView = view.findViewById(R.id.version_view);
            descriptionView = view.findViewById(R.id.description_view);
            parentCard = view.findViewById(R.id.parent_card);
            userVersionText = view.findViewById(R.id.user_version_text);
        }
    }
}
