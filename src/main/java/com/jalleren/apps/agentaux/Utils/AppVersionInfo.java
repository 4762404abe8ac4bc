/*
 * Builds a version record from a JSON object: the static factory reads build version, version
 * code, release date and type, description and remarks into a new instance through its setters.
 * The description is stored either as an array or as a single string, so only one of the two
 * description fields is filled by a parse.
 */
package com.jalleren.apps.agentaux.Utils;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppVersionInfo implements Serializable
{
    public static AppVersionInfo getVersionInfoFromJSON(JSONObject versList)
    {
    	AppVersionInfo versInfo=new AppVersionInfo();
		// A missing or mistyped key throws JSONException and ends parsing early; fields set before
		// that point keep their values and the rest keep their defaults.
		try
		{
			versInfo.setBuildVersion(versList.getString("buildVersion"));
			versInfo.setVersionCode(versList.getInt("buildVersionCode"));
			versInfo.setReleasedDate(versList.getString("releasedDate"));
			versInfo.setReleaseType(versList.getString("releaseType"));
			//Check if response is array
			if(versList.get("description") instanceof  JSONArray)
			{
				JSONArray descArray=versList.getJSONArray("description");
				int descSize=descArray.length();
				String[] descList = new String[descSize];
				for(int count=0;count<descSize;count++)
				{
					// optString yields an empty string rather than throwing for a null entry, so
					// the array always has descSize slots.
					descList[count]=descArray.optString(count);
				}
				versInfo.setDescriptionArray(descList);
			}
			else
			{
				versInfo.setDescription(versList.getString("description"));
			}
			versInfo.setRemarks(versList.getString("remarks"));

		} catch (JSONException e) {
			ErrorHandler.handleException(e);
		}
		
	    // The instance is returned even when parsing failed.
	    return versInfo;
    }

    private String buildVersion = "";

    private int versionCode = 0;
    private String remarks = "";
    private String releaseType = "";
    private String releasedDate = "";
    private String description="";
    /**
     * Stays null unless the JSON description is an array; callers must check it before
     * getDescription.
     */
    private String[] descriptionArray;

    public String getBuildVersion()
    {
        return buildVersion;
    }

    public void setBuildVersion(String buildVersion)
    {
        this.buildVersion = buildVersion;
    }

    public int getVersionCode()
    {
        return versionCode;
    }

    public void setVersionCode(int versionCode)
    {
        this.versionCode = versionCode;
    }

    public String getRemarks()
    {
        return remarks;
    }

    public void setRemarks(String remarks)
    {
        this.remarks = remarks;
    }

    public String getReleaseType()
    {
        return releaseType;
    }

    public void setReleaseType(String releaseType)
    {
        this.releaseType = releaseType;
    }

    public String getReleasedDate()
    {
        return releasedDate;
    }

    public void setReleasedDate(String releasedDate)
    {
        this.releasedDate = releasedDate;
    }

    public String getDescription() {

    return description;
    }

    public void setDescription(String desc) {

        description= desc;
    }

    public String[] getDescriptionArray() {
        return descriptionArray;
    }


    public void setDescriptionArray(String[] descArray)
    {
        descriptionArray=descArray;
    }


}
