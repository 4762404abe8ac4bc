/*
 * Stores the agent's profile picture as JPEG files under the path that
 * AgentAuxHelper.getStorageFilePath returns. The picture is kept both as a main file and as a
 * temporary copy. updateProfileTempImage copies the main file back over the temp file, or deletes
 * the temp file when the main file cannot be decoded.
 */
package com.jalleren.apps.agentaux.Helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ProfileStorageHelper {
    private final Context mContext;

    public ProfileStorageHelper(Context context) {
        mContext = context;
    }

    /**
     * A missing file is a no-op, and the result of delete is ignored.
     */
    public void deleteProfile(String fileName) {
        String filePath = getFilePath(fileName);
        File profileFile = new File(filePath);
        if (profileFile.exists()) {
            profileFile.delete();
        }
    }

    /**
     * The file name is appended to the storage path with no separator inserted here.
     */
    public String getFilePath(String filename) {
        return AgentAuxHelper.getStorageFilePath(mContext) + filename;
    }

    /**
     * Overwrites any existing file with JPEG at quality 100. IOException goes to ErrorHandler.
     */
    public void saveAgentProfileImage(Bitmap bitmap, String fileName) {
        String filePath = getFilePath(fileName);
        File profileFile = new File(filePath);
        try {
            OutputStream outputStream = new FileOutputStream(profileFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            ErrorHandler.handleException(e);
        }
    }

    /**
     * Writes the same bitmap twice, so the main file and the temp file match.
     */
    public void saveProfileImageFromImageView(Bitmap bitmap) {
        saveAgentProfileImage(bitmap, AgentAuxUtils.profileImageName);
        saveAgentProfileImage(bitmap, AgentAuxUtils.profileTempFileName);
    }

    public void updateProfileTempImage() {
        // decodeFile returns null when the main file is missing or cannot be decoded, and in that
        // case the temp copy is removed.
        Bitmap bitmap = BitmapFactory.decodeFile(getFilePath(AgentAuxUtils.profileImageName));
        if (bitmap != null) {
            saveAgentProfileImage(bitmap, AgentAuxUtils.profileTempFileName);
        } else {
            deleteProfile(AgentAuxUtils.profileTempFileName);
        }
    }
}
