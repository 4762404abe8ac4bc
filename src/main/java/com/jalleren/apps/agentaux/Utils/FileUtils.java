/*
 * Helpers for files the app opens or relocates on external storage. checkFileExist and openFile
 * build a path by joining folder and name as plain strings, and openFile hands the file to a
 * viewer app through a FileProvider URI. removeAppInvoiceFolder walks a folder under the public
 * Downloads directory depth-first. It copies each file into an agentAUX_Invoice folder under the
 * Android/media counterpart of the app's external files directory, deletes the originals and then
 * the emptied folders. IO failures during a copy are passed to ErrorHandler.handleException rather
 * than thrown to the caller.
 */
package com.jalleren.apps.agentaux.Utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    public static boolean checkFileExist(Context context, String subFolder, String fileName) {
        // No separator is added, so subFolder must end with one: "docs/" plus "a.pdf" gives
        // docs/a.pdf, while "docs" gives docsa.pdf.
        File destFile = new File(subFolder + fileName);
        return destFile.exists() && destFile.canRead();
    }

    private static String getMimeType(File file) {
        // The extension comes from the file name, so a.pdf gives pdf; for an unknown extension the
        // lookup returns null, and openFile passes that on as the intent type.
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    private static void moveAndDeleteRecursive(Context context, File folder) {
        // Children are handled before the folder itself is deleted, because File.delete only
        // removes empty directories; listFiles returns null on an I/O error, and the null check
        // skips the loop in that case.
        if (folder.isDirectory()) {
            File[] files = folder.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        moveAndDeleteRecursive(context, file);
                    } else {
                        moveFileToInvoiceFolder(context, file);
                    }
                }
            }
        }
        // Also reached for a plain file; if anything is still inside a directory, delete returns
        // false and the folder stays in place.
        folder.delete();
    }

    public static void moveFileToInvoiceFolder(Context context, File sourceFile) {
        if (sourceFile.exists()) {
            // Resolve the Android/media counterpart of the app's external files directory
            String mediaDirPath = context.getExternalFilesDir(null).getAbsolutePath();
            // Swaps the data segment for the media one, so a path ending in
            // Android/data/<package>/files becomes Android/media/<package>/files.
            mediaDirPath = mediaDirPath.replace("Android/data", "Android/media");
            File mediaDir = new File(mediaDirPath);
            File targetDir = new File(mediaDir, "agentAUX_Invoice");
            if (!targetDir.exists()) {
                // mkdirs also creates missing parents; if it fails, the copy reports it as an
                // IOException when the destination is opened.
                targetDir.mkdirs();
            }

            // Move the file to the target directory
            File destinationFile = new File(targetDir, sourceFile.getName());
            try {
                // Any IOException from this copy is caught here, so removeAppInvoiceFolder moves
                // on to the next file.
                moveandDeleteFile(sourceFile, destinationFile);
            } catch (IOException e) {
                ErrorHandler.handleException(e);
            }
        }
    }

    /**
     * Copies bytes and then deletes the source rather than renaming, which also works when source
     * and target lie on different file systems; the delete runs only after both streams have
     * closed without an exception, so a failed copy leaves the source in place.
     */
    private static void moveandDeleteFile(File src, File dst) throws IOException {
        InputStream in = new FileInputStream(src);
        // The nested try/finally closes the output before the input, and still closes the input if
        // opening the output throws.
        try {
            OutputStream out = new FileOutputStream(dst);
            try {
                // Buffer for transferring data
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of stream, and the > 0 test stops the loop there.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }

        // Delete the original file
        src.delete();
    }

    public static void openFile(Context context, String subFolder, String fileName) {
        File file = new File(subFolder + fileName);
        if (file.exists()) {

            // The authority is the package name plus .provider, which must match a FileProvider
            // declared for the app, or getUriForFile throws; the read-grant flag lets the
            // receiving app open the content URI.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            String mimeType = getMimeType(file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mimeType);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        }
    }

    public static void removeAppInvoiceFolder(Context context, String subFolder) {
        // The folder checked is subFolder under the public Downloads directory; if it is missing
        // or is a plain file, nothing happens.
        File appFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File agentAUXInvoiceFolder = new File(appFolder, subFolder);

        // Check if the folder exists
        if (agentAUXInvoiceFolder.exists() && agentAUXInvoiceFolder.isDirectory()) {
            // Move all files to Android/media/.../agentAUX_Invoice and delete the folder
            moveAndDeleteRecursive(context, agentAUXInvoiceFolder);
        }
    }
}
