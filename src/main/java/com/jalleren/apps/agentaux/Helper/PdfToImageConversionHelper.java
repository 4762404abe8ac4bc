/*
 * Renders every page of a PDF into a white-backed PNG, saves the PNGs in a per-session folder, and
 * then opens a share intent that carries FileProvider URIs for all of them. shareImageFile does
 * the whole job in one pass: it opens a read-only PdfRenderer, draws each page into a bitmap,
 * checks it with bitmapIsBlankOrWhite, picks a storage root by SDK level and compresses the bitmap
 * into a file. After the loop it closes the renderer and builds one ACTION_SEND_MULTIPLE intent
 * from the list of files it collected.
 */
package com.jalleren.apps.agentaux.Helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PdfToImageConversionHelper {

    private final Activity activity;

    public PdfToImageConversionHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * A null bitmap counts as blank. The scan goes column by column and stops at the first pixel
     * that is not exactly opaque white, so a fully white 600x800 page costs 480,000 getPixel
     * calls, while a page with ink near its left edge returns almost at once.
     */
    private boolean bitmapIsBlankOrWhite(Bitmap bitmap) {
        if (bitmap == null) {
            return true;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                if (bitmap.getPixel(i, j) != Color.WHITE) {
                    return false;
                }
            }
        }

        // if the loop gets here, every pixel of the image is white
        return true;
    }

    /**
     * Opening the descriptor or the renderer can throw IOException, which reaches the caller.
     * Write errors for a single image are only passed to ErrorHandler, and that image's file still
     * goes into the share list.
     */
    public void shareImageFile(File pdfFile, String shareMediaIntentName, String sessionFileNamePrefix) throws IOException {

        String timeStemp;
        File pdfExtractedImageFile;
        List<File> listofPdfImages = new ArrayList<>();

        ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
        PdfRenderer renderer = null;
        PdfRenderer.Page page;
        renderer = new PdfRenderer(fileDescriptor);
        final int pageCount = renderer.getPageCount();


        for (int i = 0; i < pageCount; i++) {
            page = renderer.openPage(i);
            // The bitmap is the page's own width and height, and a new ARGB_8888 bitmap starts
            // fully transparent.
            Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Filling it with white before rendering gives pages that have no background an opaque
            // white base, so the PNG is not saved with transparency.
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0, 0, null);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            // PdfRenderer lets only one page be open at a time, so each page is closed before the
            // next openPage call.
            page.close();

            // A single blank page ends the whole method. The renderer is closed, no share intent
            // is started, and any PNGs already written for earlier pages stay on disk.
            if (bitmapIsBlankOrWhite(bitmap)) {//checking bitmap are blank or white
                renderer.close();
                return;
            }

            File destinationDirectory;
            String destinationDirectoryPath = "AgentAux Docs/" + sessionFileNamePrefix;

            // On Android Q exactly, files go under the app-specific DCIM directory. Every other
            // level uses the public Downloads directory, and both roots get the "AgentAux
            // Docs/<prefix>" subpath.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                destinationDirectory = new File(this.activity.getExternalFilesDir(Environment.DIRECTORY_DCIM) + "/" + destinationDirectoryPath);
            } else {
                destinationDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + destinationDirectoryPath);
            }

            if (!destinationDirectory.exists()) {
                destinationDirectory.mkdir();
            }

            // Add timestemp to file name
            DateFormat df = new SimpleDateFormat("d-MMM-yyyy-HH-mm-ss");
            Calendar calendar = Calendar.getInstance();
            timeStemp = df.format(calendar.getTime());

            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                // The file name is the intent name, then the page index, then the timestamp. For
                // example, "Quote" and page 3 give "Quote3_<timestamp>.png".
                pdfExtractedImageFile = new File(this.activity.getExternalFilesDir(Environment.DIRECTORY_DCIM) + "/" + destinationDirectoryPath + File.separator + shareMediaIntentName + i + "_" + timeStemp + ".png");
            } else {
                pdfExtractedImageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + destinationDirectoryPath + File.separator + shareMediaIntentName + i + "_" + timeStemp + ".png");
            }

            listofPdfImages.add(pdfExtractedImageFile);

            try {
                // Exactly one file is added per iteration, so get(i) is the file that was just
                // added.
                FileOutputStream fOut = new FileOutputStream(listofPdfImages.get(i));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                Log.v("Saved Image - ", "" + pdfExtractedImageFile.getAbsolutePath());
                fOut.flush();
                fOut.close();
            } catch (Exception e) {
                ErrorHandler.handleException(e);
            }
        }

        renderer.close();

        ArrayList<Uri> imageURIs = new ArrayList<>();
        // The action starts as ACTION_SEND and is then replaced by ACTION_SEND_MULTIPLE, which is
        // what the EXTRA_STREAM list needs.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("image/png");

        for (File file : listofPdfImages) {
            // The authority is the package name plus ".provider", and it has to match the
            // FileProvider declared for this app or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".provider", file);
            this.activity.grantUriPermission(this.activity.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imageURIs.add(uri);
        }

        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageURIs);
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Insurance Policy Quotation");

        // On N and below the intent is wrapped in a "Share via" chooser. Newer levels start it
        // directly.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
        } else {
            activity.startActivity(shareIntent);
        }
    }
}
