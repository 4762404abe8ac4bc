/*
 * Builds quotation and comparison PDFs by putting together an HTML string and rendering it with
 * the iText XML worker into a timestamped file on external storage. The constructor stores the
 * context, the output file and the share options in static fields. The static helpers, the image
 * provider and the page-footer event all read those fields, so an instance must be built before
 * they run, and a newer instance replaces an older one's state. Most create methods start from
 * headerSection (portrait) or compareHeaderSection (landscape), which also create the shared
 * Document. PdfHtmlHelper then appends the body, xmlConversion closes the markup and
 * xmlConversionForPdf renders it. During rendering, Base64ImageProvider turns img sources into
 * images, and Footer decorates each page.
 */
package com.jalleren.apps.agentaux.Helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.ComparisonTableActivity;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.PolicyDetailsHelper;
import com.jalleren.apps.agentaux.FireComaprisonTableActiviy;
import com.jalleren.apps.agentaux.FireUtils.FireSummaryInfo;
import com.jalleren.apps.agentaux.FireUtils.SavedFirePolicyInfo;
import com.jalleren.apps.agentaux.MotorComaprisonTableActiviy;
import com.jalleren.apps.agentaux.MotorUtils.MotorPolicyInfo;
import com.jalleren.apps.agentaux.MotorUtils.SavedMotorPolicyInfo;
import com.jalleren.apps.agentaux.MotorUtils.SummaryInfo;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.Utils.ComparisonBenefitInfo;
import com.jalleren.apps.agentaux.Utils.SavedPolicyInfo;
import com.jalleren.apps.agentaux.Utils.ShareOptionInfo;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfGState;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.tool.xml.XMLWorker;
import com.itextpdf.tool.xml.XMLWorkerFontProvider;
import com.itextpdf.tool.xml.XMLWorkerHelper;
import com.itextpdf.tool.xml.html.CssAppliers;
import com.itextpdf.tool.xml.html.CssAppliersImpl;
import com.itextpdf.tool.xml.html.Tags;
import com.itextpdf.tool.xml.parser.XMLParser;
import com.itextpdf.tool.xml.pipeline.css.CSSResolver;
import com.itextpdf.tool.xml.pipeline.css.CssResolverPipeline;
import com.itextpdf.tool.xml.pipeline.end.PdfWriterPipeline;
import com.itextpdf.tool.xml.pipeline.html.HtmlPipeline;
import com.itextpdf.tool.xml.pipeline.html.HtmlPipelineContext;
import com.itextpdf.tool.xml.pipeline.html.ImageProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class PdfHtmlConstructor {

    private final String whichPolicy;
    private final String addCurrency;
    /**
     * Output path chosen by createFile. It is static, so every instance shares it, and both
     * xmlConversionForPdf and getFile read it.
     */
    private static File file;
    /**
     * Context used by the static helpers, the image provider and Footer for resources, preferences
     * and storage paths. It is set by the constructor.
     */
    private static Context context;
    /**
     * Set to true by compareHeaderSection. Footer reads it to size the footer strip and place the
     * page number for a rotated page.
     */
    private static boolean isLandscape;
    /**
     * Document being built. headerSection or compareHeaderSection replaces it, and
     * xmlConversionForPdf opens and closes it.
     */
    private static Document document;
    /**
     * Share choices read by both header sections and passed on to PdfHtmlHelper. The constructor
     * replaces this default instance.
     */
    private static ShareOptionInfo shareOptionInfo = new ShareOptionInfo();
    /**
     * Font file registered with the XML worker font provider, so the CSS font-family in the
     * generated styles can resolve to a bundled TrueType font.
     */
    private static String PdfFONT = "assets/font/calibri-regular.ttf";


    /**
     * The static context is assigned before createFile runs, because createFile reads it when it
     * resolves the external files directory on Android 10.
     */
    public PdfHtmlConstructor(Context context, String whichPolicy, String addCurrency, String PdfName, String docFolderName, ShareOptionInfo cofigOptionInfo) {
        this.context = context;
        this.whichPolicy = whichPolicy;
        this.addCurrency = addCurrency;
        createFile(PdfName, docFolderName);
        this.shareOptionInfo = cofigOptionInfo;
    }


    /**
     * Flattens a bitmap that has an alpha channel onto a white canvas. Callers then compress it to
     * JPEG, which has no alpha, so transparent areas come out white.
     */
    private static Bitmap ConvertTransparentBackgroundToWhite(Bitmap SrcBitmap) {
        // A null source, such as the result of a failed decode, falls back to the default profile
        // drawable.
        if (SrcBitmap == null) {
            SrcBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_profile_image);
        }
        Bitmap NewBitmap;
        if (SrcBitmap.hasAlpha()) {
            try {
                // The copy keeps the source's size and config. If creating it throws, the default
                // profile drawable is returned unflattened instead.
                NewBitmap = Bitmap.createBitmap(SrcBitmap.getWidth(), SrcBitmap.getHeight(), SrcBitmap.getConfig());
                Canvas c = new Canvas(NewBitmap);
                c.drawColor(Color.WHITE);
                c.drawBitmap(SrcBitmap, 0.0f, 0.0f, null);
            } catch (RuntimeException e) {
                NewBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_profile_image);
            }
            return NewBitmap;
        }
        // A bitmap without alpha is returned as the same object, untouched.
        return SrcBitmap;
    }

    /**
     * Styles a cell made by createImageCell: alignment, image scaling, right padding and border.
     * An alignment string other than the listed values leaves that alignment at the cell's current
     * setting.
     */
    private static PdfPCell constructImageCell(PdfPCell cell, Image image, int width, int height, int paddingRight, boolean createDynamicBAsic, String alignmentLR, String alignmentUD, boolean shouldUseGreyPattern, boolean shouldWrap) {

        switch (alignmentLR) {
            case "center":
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                break;
            case "right":
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                break;
            case "left":
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                break;
        }
        switch (alignmentUD) {
            case "top":
                cell.setVerticalAlignment(Element.ALIGN_TOP);
                break;
            case "center":
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                break;
            case "bottom":
                cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
                break;
        }
        // A null image leaves the cell empty but still styled. scaleToFit keeps the aspect ratio
        // within the width-by-height box.
        if (image != null) {
            image.setWidthPercentage(width);
            image.scaleToFit(width, height);
            cell.setImage(image);
        }
        // The border is cleared first. It is replaced by a black bottom rule only when
        // createDynamicBAsic is true.
        cell.setPaddingRight(paddingRight);
        cell.setBorder(Rectangle.NO_BORDER);

        if (createDynamicBAsic) {
            cell.setBorder(Rectangle.BOTTOM);
            cell.setBorderColor(new BaseColor(context.getResources().getColor(R.color.black)));
            return cell;
        } else {
            cell.setBorder(Rectangle.NO_BORDER);
        }

        return cell;
    }

    /**
     * Styles a text cell made by createHeaderCell: alignment, Helvetica at fontSize in bold or
     * normal, 5-point top and bottom padding, an optional full border and an optional background.
     */
    private static PdfPCell constructHeaderCell(PdfPCell cell, String text, int fontSize, boolean createDynamicBAsic, String alignmentLR, String alignmentUD, boolean isBoldStyle, boolean shouldUseGreyPattern) {
        switch (alignmentLR) {
            case "center":
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                break;
            case "right":
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                break;
            case "left":
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                break;
        }
        switch (alignmentUD) {
            case "top":
                cell.setVerticalAlignment(Element.ALIGN_TOP);
                break;
            case "center":
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                break;
            case "bottom":
                cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
                break;
        }
        // Both branches build the same phrase and differ only in font style.
        if (isBoldStyle) {
            Font headerFont = new Font(Font.FontFamily.HELVETICA, fontSize, Font.BOLD);
            Phrase headerPhrase = new Phrase(text, headerFont);
            cell.setPhrase(headerPhrase);
        } else {
            Font headerFont = new Font(Font.FontFamily.HELVETICA, fontSize, Font.NORMAL);
            Phrase headerPhrase = new Phrase(text, headerFont);
            cell.setPhrase(headerPhrase);
        }
        cell.setPaddingTop(5);
        cell.setPaddingBottom(5);

        // With createDynamicBAsic, all four sides get a 0.1-point border; otherwise the cell has
        // none.
        if (createDynamicBAsic) {
            cell.setBorder(Rectangle.BOTTOM | Rectangle.LEFT | Rectangle.RIGHT | Rectangle.TOP);
            cell.setBorderWidth(0.1f);
        } else {
            cell.setBorder(Rectangle.NO_BORDER);

        }
        // The background comes from an app colour resource, so this path needs the static context
        // to be set.
        if (shouldUseGreyPattern) {
            cell.setBackgroundColor(new BaseColor(context.getResources().getColor(R.color.colorPrimary300)));
        }
        return cell;
    }

    /**
     * Works out the output path and stores it in the static file field. It creates the folders but
     * not the PDF itself; xmlConversionForPdf opens the stream later.
     */
    private void createFile(String name, String folderName) {

        // A slash would be read as a path separator, so each one is replaced. For example, the
        // name A/B becomes AorB.
        String fileName = name.replace("/", "or");

        File docsDirectory;

        // Only on Android 10 (API 29) does the docs folder go under the app's own external DCIM
        // directory. Every other level uses the public Downloads directory.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            docsDirectory = new File(context.getExternalFilesDir(Environment.DIRECTORY_DCIM) + "/AgentAux Docs");
        } else {
            docsDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AgentAux Docs");
        }

        // mkdir creates a single level, so the docs folder has to be made before the per-type
        // folder inside it.
        if (!docsDirectory.exists()) {
            docsDirectory.mkdir();
        }

        File folderDirectory = new File(docsDirectory + "/" + folderName);

        if (!folderDirectory.exists()) {
            folderDirectory.mkdir();
        }

        // Locale.ENGLISH keeps the month abbreviation in English whatever the device locale.
        // Seconds in the stamp keep names distinct for PDFs made in different seconds.
        Format formatter = new SimpleDateFormat("d-MMM-yyyy-HH-mm-ss", Locale.ENGLISH);
        String timeStamp = formatter.format(Calendar.getInstance().getTime());

        // The Android 10 branch rebuilds the same location as folderDirectory. java.io.File
        // collapses the doubled separators in this string.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DCIM) + "/AgentAux Docs/" + File.separator + folderName + "/" + File.separator + fileName + "_" + timeStamp + ".pdf");
        } else {
            file = new File(folderDirectory + "/" + fileName + "_" + timeStamp + ".pdf");
        }
    }

    /**
     * Public entry point for a text cell with the given column span and a row span of 1. Footer
     * uses it for the link and generation-time cells.
     */
    public static PdfPCell createHeaderCell(String text, int fontSize, boolean createDynamicBAsic, int colSpan, String alignmentLR, String alignmentUD, boolean isBoldStyle, boolean shouldUseGreyPattern) {
        PdfPCell cell = new PdfPCell();
        cell.setColspan(colSpan);
        cell.setRowspan(1);
        return constructHeaderCell(cell, text, fontSize, createDynamicBAsic, alignmentLR, alignmentUD, isBoldStyle, shouldUseGreyPattern);
    }

    /**
     * Public entry point for an image cell with the given row and column spans. Footer uses it for
     * the logo cell.
     */
    public static PdfPCell createImageCell(Image image, int width, int Height, int paddingRight, boolean createDynamicBAsic, int rowSpan, int colSpan, String alignmentLR, String alignmentUD, boolean shouldUseGreyPattern, boolean shouldWrap) {
        PdfPCell cell = new PdfPCell();
        cell.setColspan(colSpan);
        cell.setRowspan(rowSpan);
        return constructImageCell(cell, image, width, Height, paddingRight, createDynamicBAsic, alignmentLR, alignmentUD, shouldUseGreyPattern, shouldWrap);

    }

    /**
     * Starts a portrait A4 document and returns the opening HTML for a single quotation. That HTML
     * holds the style rules, a header table with the company logo and name (and, in the preview
     * variant, agent details), the page heading, and a title and date row. The caller appends the
     * body and must close it with xmlConversion before rendering.
     */
    public static StringBuilder headerSection(String productCompany, String title, boolean shouldInsertPageSpace, Context context) {

        // Replaces the shared document, so any earlier document that was never rendered is
        // dropped.
        document = new Document(PageSize.A4);// portrait
        SharedPreferences sharedProfilePref = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context);
        // A missing or empty name becomes the placeholder Name. The same value is set as the PDF
        // author.
        String agentName = sharedProfilePref.getString("agentName", "Name");
        assert agentName != null;
        if (agentName.equalsIgnoreCase("")) {
            agentName = "Name";
        }

        // Margins are given as left, right, top and bottom. The 30-point bottom margin leaves room
        // for the footer strip that Footer writes at y 20 and the page number at y 8.
        document.setMargins(15, 15, 15, 30);
        document.addCreationDate();
        document.addAuthor(agentName);
        document.addCreator("agentAUX");
        document.addTitle("Insurance Policy Quotation");

        SharedPreferences sharedPref = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context);
        String agentMobile = sharedPref.getString("agentMobile", null);
        String agentEmail = sharedPref.getString("agentEmail", null);
        boolean isEmailVerified = sharedPref.getBoolean("isEmailVerified", false);

        Format formatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        String toDay = formatter.format(new Date());

        String agentDes = sharedPref.getString("agentDesignation", "Designation");
        assert agentDes != null;
        if (agentDes.equalsIgnoreCase("")) {
            agentDes = "Designation";
        }

        File newFile3 = new File(AgentAuxUtils.getExternalStorageDirectoryPath(context) + "/AgentAux" + File.separator + "/agentProfileImage.jpg");

        // Value used as the photo's img src: 0 when a saved photo exists, otherwise the default
        // drawable id. Base64ImageProvider reads 0 as the saved photo file and any other value as
        // a drawable id.
        int agentProfileImage = 0;
        if (!newFile3.exists()) {
            agentProfileImage = R.drawable.default_profile_image;
        }

        // Drawable id of the company logo. It is written directly as an img src for the provider
        // to decode.
        int companyLogo = AgentAuxHelper.getCompanyImage(productCompany, context);

        StringBuilder html = new StringBuilder();
        StringBuilder withoutPreviewHtml = new StringBuilder();

        // The same head and style block is repeated for the preview-less variant below, so both
        // must be changed together.
        html.append("<html>\n")
                .append("<head>\n")
                .append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n")
                .append("<style type=\"text/css\">\n")
                .append("td,table{\n  border: 0.25px solid #909090;\n font-size: 14px;\n font-family: Calibri")
                .append("; \n padding: 5px;\n border-collapse: collapse; \n")
                .append("}\n")
                .append("table {\n border-collapse: collapse;\n margin: 5px;")
                .append("}\n")
                .append("b {\n color : #E77810;\n")
                .append("}\n")
                .append("h1 {\n")
                .append("  text-align: center; \n color : #E77810")
                .append("}\n")
                .append("li{\n")
                .append("text-align: justify;\n")
                .append(" padding: 5px;\n")
                .append("}\n")
                .append("p {\n")
                .append("text-align: justify;\n line-height: 1.6; \n ")
                .append("}\n")
                .append("</style>")
                .append("</head>")
                .append("<body>\n");


        // Preview variant. The logo, company name and agent photo cells span the rows, while agent
        // name, designation, mobile and email each take a row in the last column. With
        // shouldInsertPageSpace, the table forces a page break so this header starts a new page.
        // The h1 uses benefits wording when only benefits are shared and quotation wording
        // otherwise.
        html.append(shouldInsertPageSpace ? "<table style=\"page-break-before: always;width:100%; margin-bottom: 25px;\">\n" : "<table style=\"width:100%; margin-bottom: 25px;\">\n")
                .append("<tr>\n")
                .append("<td style=\"text-align:center;width:15%;\"rowspan=\"5\">")
                .append("<img src=").append(companyLogo).append(" height=100px width=100px/>\n")
                .append("</td>")
                .append("<td style=\"width:45%;font-size:16px;\" rowspan=\"5\">")
                .append("<b>").append(productCompany).append("</b>")
                .append("</td>")
                .append("<td style=\"text-align:center;width:15%;\"rowspan=\"5\">\n")
                .append("<img src=").append(agentProfileImage).append(" height=100px width=100px/>\n")
                .append("</td>\n")
                .append("<td style=\"width:25%;height:28px\"><b>").append(agentName).append("</b></td>\n")
                .append("</tr>\n")
                .append("<tr>\n")
                .append("<td style=\"width:25%;height:28px\">").append(agentDes).append("</td>\n")
                .append("</tr>\n")
                .append("<tr>\n")
                .append("<td style=\"width:25%;height:28px\"><b>").append(agentMobile).append("</b></td>\n")
                .append("</tr>\n")
                .append("<tr>\n")
                .append("<td style=\"width:25%;height:28px\">").append(agentEmail).append("</td>\n")
                .append("</tr>\n")
                .append("</table>\n")
                .append(shareOptionInfo.isBenefitOnly() ? "<h1>Policy Benefits & Coverages</h1>" : "<h1>Policy Quotation</h1>\n")
                .append("<table style=\"width:100%; border : 0;\">")
                .append("<tr>")
                .append("<td style=\"border : 0;\">")
                .append("<b style=\"font-size: 18px;font-weight:bold\">").append(title).append("</b>")
                .append("</td>")
                .append("<td style=\"border : 0;text-align : right;\">Date : ")
                .append(toDay)
                .append("</td>\n")
                .append("</tr>")
                .append("</table>");


        withoutPreviewHtml.append("<html>\n")
                .append("<head>\n")
                .append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n")
                .append("<style type=\"text/css\">\n")
                .append("td,table{\n  border: 0.25px solid #909090;\n font-size: 14px;\n font-family: Calibri")
                .append("; \n padding: 5px;\n border-collapse: collapse; \n")
                .append("}\n")
                .append("table {\n border-collapse: collapse;\n margin: 5px;")
                .append("}\n")
                .append("b {\n color : #E77810;\n")
                .append("}\n")
                .append("h1 {\n")
                .append("  text-align: center; \n color : #E77810")
                .append("}\n")
                .append("li{\n")
                .append("text-align: justify;\n")
                .append(" padding: 5px;\n")
                .append("}\n")
                .append("p {\n")
                .append("text-align: justify;\n line-height: 1.6; \n ")
                .append("}\n")
                .append("</style>")
                .append("</head>")
                .append("<body>\n");


        // Preview-less variant: only the logo and a centred company name, without the agent photo
        // or contact rows. The heading and the title and date rows match the preview variant.
        withoutPreviewHtml.append(shouldInsertPageSpace ? "<table style=\"page-break-before: always;width:100%; margin-bottom: 25px;\">\n" : "<table style=\"width:100%; margin-bottom: 25px;\">\n")
                .append("<tr>\n")
                .append("<td style=\"text-align:center;width:15%;\"rowspan=\"5\">")
                .append("<img src=").append(companyLogo).append(" height=100px width=100px/>\n")
                .append("</td>")
                .append("<td style=\"width:45%;font-size:16px; text-align:center\" rowspan=\"5\">")
                .append("<b>").append(productCompany).append("</b>")
                .append("</td>")
                .append("</tr>\n")
                .append("</table>\n")
                .append(shareOptionInfo.isBenefitOnly() ? "<h1>Policy Benefits & Coverages</h1>" : "<h1>Policy Quotation</h1>\n")
                .append("<table style=\"width:100%; border : 0;\">")
                .append("<tr>")
                .append("<td style=\"border : 0;\">")
                .append("<b style=\"font-size: 18px;font-weight:bold\">").append(title).append("</b>")
                .append("</td>")
                .append("<td style=\"border : 0;text-align : right;\">Date : ")
                .append(toDay)
                .append("</td>\n")
                .append("</tr>")
                .append("</table>");

        // The static share options pick the variant, so the constructor must already have set
        // them.
        if (shareOptionInfo.isWithPreview()) {
            return html;
        } else {
            return withoutPreviewHtml;
        }
    }


    /**
     * Starts a landscape A4 document for comparison PDFs. It returns the opening HTML with the app
     * logo, a Comparison Quotation label and, in the full variant, the agent photo and details.
     */
    public static StringBuilder compareHeaderSection(Context context) {

        document = new Document(PageSize.A4.rotate());
        // Footer reads this flag to lay out the footer for the wider rotated page.
        isLandscape = true;

        SharedPreferences sharedProfilePref = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context);
        String agentName = sharedProfilePref.getString("agentName", "Name");
        assert agentName != null;
        if (agentName.equalsIgnoreCase("")) {
            agentName = "Name";
        }

        document.setMargins(15, 15, 15, 30);
        document.addCreationDate();
        document.addAuthor(agentName);
        document.addCreator("agentAUX");
        document.addTitle("Insurance Policy Quotation");

        SharedPreferences sharedPref = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context);
        String agentMobile = sharedPref.getString("agentMobile", null);
        String agentEmail = sharedPref.getString("agentEmail", null);

        String agentDes = sharedPref.getString("agentDesignation", "Designation");
        assert agentDes != null;
        if (agentDes.equalsIgnoreCase("")) {
            agentDes = "Designation";
        }

        String pathName = AgentAuxUtils.getExternalStorageDirectoryPath(context) + "/AgentAux" + File.separator + "/agentProfileImage.jpg";

        File newFile3 = new File(pathName);

        // Same photo-source rule as in headerSection: 0 means the saved photo file, anything else
        // is a drawable id.
        int agentProfileImage = 0;
        if (!newFile3.exists()) {
            agentProfileImage = R.drawable.default_profile_image;
        }

        StringBuilder html = new StringBuilder();
        StringBuilder withoutPreviewHtml = new StringBuilder();

        html.append("<html>\n")
                .append("<head>\n")
                .append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n")
                .append("<style type=\"text/css\">\n")
                .append("td,table{\n  border: 0.1px solid #c8c8c8;\n font-size: 14px;\n font-family: Calibri")
                .append("; \n padding: 5px;\n border-collapse: collapse; \n")
                .append("}\n")
                .append("table {\n border-collapse: collapse;\n margin: 5px;")
                .append("}\n")
                .append("b {\n color : #E77810;\n")
                .append("}\n")
                .append("h1 {\n")
                .append("  text-align: center; \n color : #E77810")
                .append("}\n")
                .append("li{\n")
                .append("text-align: justify;\n")
                .append(" padding: 5px;\n")
                .append("}\n")
                .append("p {\n")
                .append("text-align: justify;\n line-height: 1.6; \n ")
                .append("}\n")
                .append("</style>")
                .append("</head>")
                .append("<body>\n");


        // Full variant. The first row holds the logo, label, photo and an empty cell, and the
        // agent details fill the following rows.
        html.append("<table style=\"width:100%;\">\n")
                .append("<tr>\n")
                .append("<td style=\"text-align:center;width:15%;\"rowspan=\"5\">")
                .append("<img src=").append(R.drawable.agent_aux_logo_with_name).append(" height=100px width=100px/>\n")
                .append("</td>")
                .append("<td style=\"width:45%;font-size:18px;\" rowspan=\"5\">")
                .append("<p style=\"color:#7B241C;\"><strong>").append("Comparison Quotation").append("</strong></p>")
                .append("</td>")
                .append("<td style=\"text-align:center;width:15%;\"rowspan=\"5\">\n")
                .append("<img src=").append(agentProfileImage).append(" height=100px width=100px/>\n")
                .append("</td>\n")
                .append("<td style=\"border:0px;\" color:#7B241C>")
                .append("</td></tr>")
                .append("<tr>\n")
                .append("<td style=\"width:25%;height:28px;border:none;\"><b>").append(agentName).append("</b></td>\n")
                .append("</tr>\n")
                .append("<tr>\n")
                .append("<td style=\"width:25%;height:28px\">").append(agentDes).append("</td>\n")
                .append("</tr>\n")
                .append("<tr>\n")
                .append("<td style=\"width:25%;height:28px\"><b>").append(agentMobile).append("</b></td>\n")
                .append("</tr>\n")
                .append("<tr>\n")
                .append("<td style=\"width:25%;height:28px\">").append(agentEmail).append("</td>\n")
                .append("</tr>\n")
                .append("</table>\n");

        withoutPreviewHtml.append("<html>\n")
                .append("<head>\n")
                .append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n")
                .append("<style type=\"text/css\">\n")
                .append("td,table{\n  border: 0.1px solid #c8c8c8;\n font-size: 14px;\n font-family: Calibri")
                .append("; \n padding: 5px;\n border-collapse: collapse; \n")
                .append("}\n")
                .append("table {\n border-collapse: collapse;\n margin: 5px;")
                .append("}\n")
                .append("b {\n color : #E77810;\n")
                .append("}\n")
                .append("h1 {\n")
                .append("  text-align: center; \n color : #E77810")
                .append("}\n")
                .append("li{\n")
                .append("text-align: justify;\n")
                .append(" padding: 5px;\n")
                .append("}\n")
                .append("p {\n")
                .append("text-align: justify;\n line-height: 1.6; \n ")
                .append("}\n")
                .append("</style>")
                .append("</head>")
                .append("<body>\n");


        // Preview-less variant: the logo and a centred label only.
        withoutPreviewHtml.append("<table style=\"width:100%;\">\n")
                .append("<tr>\n")
                .append("<td style=\"text-align:center;width:15%;\"rowspan=\"5\">")
                .append("<img src=").append(R.drawable.agent_aux_logo_with_name).append(" height=100px width=100px/>\n")
                .append("</td>")
                .append("<td style=\"width:45%;font-size:18px;\" rowspan=\"5\">")
                .append("<p style=\"text-align:center; color:#7B241C;\"><strong>").append("Comparison Quotation").append("</strong></p>")
                .append("</td>")
                .append("</tr>\n")
                .append("</table>\n");

        // Calls made from the three comparison table activities always get the full header,
        // whatever the share options say. Any other caller follows isWithPreview.
        if (context instanceof MotorComaprisonTableActiviy) {
            return html;
        } else if (context instanceof ComparisonTableActivity) {
            return html;
        } else if (context instanceof FireComaprisonTableActiviy){
            return html;
        }

        if (shareOptionInfo.isWithPreview()) {
            return html;
        } else {
            return withoutPreviewHtml;
        }

    }

    /**
     * Appends closing body and html tags to the given builder, which changes the caller's builder
     * too. It then returns a string copy with the markup substitutions applied.
     */
    public static String xmlConversion(StringBuilder html) {

        html.append("</body>\n");
        html.append("</html>");

        String htmlString;

        htmlString = html.toString();

        // Each s1 tag becomes a bold run that starts on a new line.
        htmlString = htmlString.replace("<s1>", "<b><br/>");
        // A bare ampersand is not valid in the XML the parser expects, so each becomes the numeric
        // reference &#38;. The later substitutions add no ampersands.
        htmlString = htmlString.replace("&", "&#38;");
        htmlString = htmlString.replace("</s1>", "</b>");
        // Each Rs. becomes the rupee sign inside a normal-weight span, so it is not bolded when it
        // sits inside a b element.
        htmlString = htmlString.replace("Rs.", "<span style=\"font-weight: normal;font-family:Calibri\">\u20B9 </span>");

        return htmlString;
    }

    /**
     * Renders HTML into the shared file through the shared document. It opens a stream, binds a
     * PdfWriter, registers Footer and opens the document, then runs the markup through the CSS,
     * HTML and PDF pipelines and closes the document to finish the file. The document must come
     * from a header section and must not already be open.
     */
    public static void xmlConversionForPdf(StringBuilder html) {

        String htmlString = String.valueOf(html);

        FileOutputStream fileOutputStream = null;
        PdfWriter pdfWriter = null;

        try {
            // Both branches open a stream on the same path. FileOutputStream creates the file if
            // it is absent and truncates an existing one.
            if (file.exists()) {
                fileOutputStream = new FileOutputStream(file);
            } else {
                File newFile = new File(file.getAbsolutePath());
                fileOutputStream = new FileOutputStream(newFile);
            }
        } catch (FileNotFoundException e) {
            ErrorHandler.handleException(e);
        }
        try {
            pdfWriter = PdfWriter.getInstance(document, fileOutputStream);
        } catch (DocumentException e) {
            ErrorHandler.handleException(e);
        }

        // The page event is registered before open, so every page end, from the first page on,
        // triggers it.
        Footer footer = new Footer();
        assert pdfWriter != null;
        pdfWriter.setPageEvent(footer);
        document.open();

        // DONTLOOKFORFONTS skips scanning system font folders, so only the registered file and the
        // built-in fonts are available.
        XMLWorkerFontProvider fontProvider = new XMLWorkerFontProvider(XMLWorkerFontProvider.DONTLOOKFORFONTS);

        fontProvider.register(PdfFONT);

        // Passing true also loads the default CSS, so standard HTML defaults apply beneath the
        // inline style block.
        CSSResolver cssResolver = XMLWorkerHelper.getInstance().getDefaultCssResolver(true);
        CssAppliers cssAppliers = new CssAppliersImpl(fontProvider);

        HtmlPipelineContext htmlContext = new HtmlPipelineContext(cssAppliers);

        htmlContext.setTagFactory(Tags.getHtmlTagProcessorFactory());
        // Image src values are resolved by Base64ImageProvider rather than loaded as paths or
        // URLs.
        htmlContext.setImageProvider(new Base64ImageProvider());

        // Elements flow through CSS resolution, then HTML tag processing, then into the document
        // via the writer.
        PdfWriterPipeline pdf = new PdfWriterPipeline(document, pdfWriter);
        HtmlPipeline html1 = new HtmlPipeline(htmlContext, pdf);

        CssResolverPipeline css = new CssResolverPipeline(cssResolver, html1);

        // Passing true makes the worker parse the input as HTML rather than strict XML.
        XMLWorker worker = new XMLWorker(css, true);
        XMLParser p = new XMLParser(worker);
        try {
            // getBytes uses the platform default charset, which is UTF-8 on Android and matches
            // the meta tag.
            p.parse(new ByteArrayInputStream(htmlString.getBytes()));
        } catch (IOException e) {
            ErrorHandler.handleException(e);
        }

        // Closing ends the last page, which triggers Footer for it, and finishes the writer and
        // file stream.
        document.close();
    }

    /**
     * Closes the document if it is still open, so the returned file is complete. It returns the
     * path chosen by the latest createFile.
     */
    public File getFile() {
        if (document.isOpen()) {
            document.close();
        }
        return file;
    }

    /**
     * Writes the flattened logo into the app's storage folder. Footer loads this file as the
     * watermark for users whose isPaidUser flag is 0, so it must exist before such a PDF is
     * rendered, or the watermark step fails and the error goes to ErrorHandler.
     */
    public void saveAgentAUXLogoImg(Context context) {
        File picFile;

        Bitmap mbitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.agentaux_logo_without_name);
        mbitmap = ConvertTransparentBackgroundToWhite(mbitmap);
        File folder = new File(AgentAuxUtils.getExternalStorageDirectoryPath(context), "AgentAux");
        if (!folder.exists()) {
            // mkdirs also creates any missing parent folders.
            folder.mkdirs();
        }
        String directoryPath = AgentAuxUtils.getExternalStorageDirectoryPath(context) + "/AgentAux" + File.separator;

        File newFile = new File(directoryPath, "agentAUXLogo.png");
        // An existing file is left alone, so the first write is the one kept on later calls.
        if (!newFile.exists()) {
            try {
                picFile = newFile;
                OutputStream fOut = new FileOutputStream(picFile);
                mbitmap.compress(Bitmap.CompressFormat.JPEG, 70, fOut);
                fOut.flush();
                fOut.close();
            } catch (IOException e) {
                ErrorHandler.handleException(e);
            }
        }
    }

    /**
     * Turns the img src values in the generated HTML into iText images: 0 means the saved agent
     * photo, and any other value is parsed as a drawable resource id. Each image is flattened onto
     * white, padded to a square and JPEG-encoded at quality 80.
     */
    private static class Base64ImageProvider implements ImageProvider {

        @Override
        public Image retrieve(String src) {

            Bitmap mbitmap;

            // Any src other than 0 has to be an integer resource id, which is what the header
            // sections emit.
            if (!src.equalsIgnoreCase("0")) {
                mbitmap = BitmapFactory.decodeResource(context.getResources(), Integer.parseInt(src));
            } else {
                // If the photo file is missing or unreadable, decodeFile yields null, and the
                // flattening step substitutes the default profile drawable.
                mbitmap = BitmapFactory.decodeFile(AgentAuxUtils.getExternalStorageDirectoryPath(context) + "/AgentAux" + File.separator + "/agentProfileImage.jpg");
            }

            mbitmap = ConvertTransparentBackgroundToWhite(mbitmap);

            // Pads to a square so the fixed width and height attributes do not distort the image.
            // For example, a 200 by 100 bitmap is drawn on a 200 by 200 canvas at offset 0, 50.
            int desiredSize = Math.max(mbitmap.getWidth(), mbitmap.getHeight());
            Bitmap newBitmap = Bitmap.createBitmap(desiredSize, desiredSize, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(newBitmap);
            canvas.drawColor(Color.WHITE); // Fill the background with white color
            canvas.drawBitmap(mbitmap, (desiredSize - mbitmap.getWidth()) / 2, (desiredSize - mbitmap.getHeight()) / 2, null);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            try {
                return Image.getInstance(stream.toByteArray());
            } catch (BadElementException | IOException e) {
                ErrorHandler.handleException(e);
            }

            // Reached only when iText rejects the encoded bytes, after the error has been
            // reported.
            return null;
        }

        /**
         * No root path, caching or reset is used: every retrieve call decodes its source again.
         */
        @Override
        public String getImageRootPath() {
            return null;
        }

        @Override
        public void reset() {

        }

        @Override
        public void store(String s, Image image) {

        }
    }

    /**
     * Portrait header with no leading page break, then the motor body from PdfHtmlHelper, then
     * closing tags and rendering to the file.
     */
    public void createMotorPDFDocument(Map<String, String> generalInfo, String productCompany, String Title, Map<String, String> premium, Map<String, String> discount, Map<String, String> specialDiscount, Map<String, String> compulsoryExcess, Map<String, String> ventntaryExcess, Map<String, String> insuredDeclaredValue, Map<String, String> addOnCoverage, MotorPolicyInfo info, String premiumValue) {
        StringBuilder html;
        boolean shouldInsertPageSpace = false;
        html = headerSection(productCompany, Title, shouldInsertPageSpace, context);
        PdfHtmlHelper.motorPDFDocument(html, generalInfo, productCompany, Title, premium, discount, specialDiscount, compulsoryExcess, ventntaryExcess, insuredDeclaredValue, addOnCoverage, info, shareOptionInfo, premiumValue, context);
        xmlConversion(html);
        xmlConversionForPdf(html);
    }

    /**
     * Starts from an empty builder and calls no header section here. healthPDFDocument fills the
     * builder, with true as its last argument, before the closing tags and rendering.
     */
    public void createPDFDocument(Map<String, String> data, ArrayList<ArrayList<Map<String, String>>> arrayList, String chosenAdditionalBenefitCount, String chosenPremiumMode, ArrayList<Map<String, String>> additionalBenefitsHM) {
        StringBuilder html = new StringBuilder();

        PdfHtmlHelper.healthPDFDocument(html, data, arrayList, chosenAdditionalBenefitCount, chosenPremiumMode, additionalBenefitsHM, context, shareOptionInfo, true);
        xmlConversion(html);
        xmlConversionForPdf(html);

    }

    /**
     * Landscape comparison header, then the motor comparison body with false as its third
     * argument, then closing and rendering.
     */
    public void createMotorComparePDfDocument(ArrayList<SavedMotorPolicyInfo> savedMotorPolicyInfoArrayList, SummaryInfo summaryInfo, SavedMotorPolicyInfo savedMotorPolicyInfo) {

        StringBuilder html;
        html = compareHeaderSection(context);
        PdfHtmlHelper.motorComparePDF(html, savedMotorPolicyInfoArrayList, false, summaryInfo, savedMotorPolicyInfo, context);
        xmlConversion(html);
        xmlConversionForPdf(html);
    }

    /**
     * Landscape comparison header, then the health comparison body, which also receives the share
     * options.
     */
    public void createHealthComparePDFDocument(PolicyDetailsHelper policyDetails, ArrayList<SavedPolicyInfo> savedPolicyArrayList, ComparisonBenefitInfo comparisonBenefitInfo) {
        StringBuilder html;
        html = compareHeaderSection(context);
        PdfHtmlHelper.healthComparePDF(html, policyDetails, savedPolicyArrayList, comparisonBenefitInfo, shareOptionInfo, context);

        xmlConversion(html);
        xmlConversionForPdf(html);
    }

    /**
     * Portrait header with no leading page break, then the fire quotation body with the share
     * options and premium value.
     */
    public void createFirePDFDocument(Map<String, String> policyInfo, String productCompany, String Title, FireSummaryInfo fireSummInfo, String premiumValue) {
        StringBuilder html;
        boolean shouldInsertPageSpace = false;
        html = headerSection(productCompany, Title, shouldInsertPageSpace, context);
        PdfHtmlHelper.firePDFDocument(html, policyInfo, productCompany, Title, fireSummInfo, shareOptionInfo, premiumValue, context);

        xmlConversion(html);
        xmlConversionForPdf(html);
    }

    /**
     * Landscape comparison header, then the fire comparison body, then closing and rendering.
     */
    public void createFireComparePDfDocument(ArrayList<SavedFirePolicyInfo> savedFirePolicyInfoArrayList, FireSummaryInfo fireSummaryInfo) {
        StringBuilder html;
        html = compareHeaderSection(context);
        PdfHtmlHelper.fireComparePDF(html, savedFirePolicyInfoArrayList, fireSummaryInfo, context);
        xmlConversion(html);
        xmlConversionForPdf(html);
    }

    /**
     * Page event that runs at the end of every page. It draws a faint logo watermark for unpaid
     * users, a footer strip with logo, link and generation time, and the page number.
     */
    public static class Footer extends PdfPageEventHelper {


        @Override
        public void onEndPage(PdfWriter writer, Document document) {
            // The flag is read from preferences again on every page, and a missing key counts as
            // unpaid.
            int isPaidUser = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getInt("isPaidUser", 0);

            if (isPaidUser == 0) {
                // This path matches the file written by saveAgentAUXLogoImg.
                String photo = AgentAuxUtils.getExternalStorageDirectoryPath(context) + "/AgentAux" + File.separator + "/agentAUXLogo.png";
                try {
                    // The under-content layer puts the watermark behind the page text.
                    PdfContentByte canvas = writer.getDirectContentUnder();
                    Image img = Image.getInstance(photo);
                    // Centred using portrait A4 size (595 by 842 points): a 300-point image is
                    // placed at x 147.5, y 271.
                    img.scaleAbsolute(300f, 300f);
                    img.setAbsolutePosition((PageSize.A4.getWidth() - img.getScaledWidth()) / 2,
                            (PageSize.A4.getHeight() - img.getScaledHeight()) / 2);
                    // Transparency
                    canvas.saveState();
                    // A fill opacity of 0.10 makes the logo faint. saveState and restoreState keep
                    // that opacity from applying to later drawing on this layer.
                    PdfGState state = new PdfGState();
                    state.setFillOpacity(0.10f);
                    canvas.setGState(state);
                    canvas.addImage(img);
                    canvas.restoreState();
                } catch (IOException | DocumentException ex) {
                    ErrorHandler.handleException(ex);
                }
            }


            // If the footer strip fails, the error is reported and the page number is still drawn.
            try {
                addFooter(writer);
            } catch (Exception e) {
                ErrorHandler.handleException(e);
            }

            // The page number is centred at y 8, at x 450 on landscape pages and x 300 on portrait
            // ones.
            ColumnText.showTextAligned(writer.getDirectContent(),
                    Element.ALIGN_CENTER, new Phrase(
                            "Page " + document.getPageNumber(),
                            FontFactory.getFont(FontFactory.HELVETICA,
                                    7)), isLandscape ? 450 : 300, 8, 0);
        }

        /**
         * Draws a three-column strip at the page bottom with the logo, link text and generation
         * time, written straight to the page content.
         */
        private void addFooter(PdfWriter writer) {

            Bitmap mbitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.agentaux_logo_without_name);

            mbitmap = ConvertTransparentBackgroundToWhite(mbitmap);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            mbitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
            byte[] bitmapData = stream.toByteArray();

            Image header = null;
            try {
                header = Image.getInstance(bitmapData);
                PdfPTable table;
                // Worked numbers for portrait: 595/1.045 is about 569.4, half is 284.7, so the
                // columns are 25, 284.7 and 259.7. For landscape: 842/1.045 is about 805.7, half
                // is 402.9, so the columns are 25, 414.9 (with the extra 12) and 377.9.
                float pageWidth = (float) ((isLandscape ? PageSize.A4.rotate() : PageSize.A4).getWidth() / 1.045);
                float halfWidth = pageWidth / 2.0f;
                float[] columnWidth = new float[]{25, (isLandscape ? pageWidth + 12 : pageWidth) - halfWidth, halfWidth - 25};
                table = new PdfPTable(columnWidth);

                // Locking the total width lets writeSelectedRows lay out the table without a
                // document column.
                table.setTotalWidth(columnWidth);
                table.setLockedWidth(true);

                PdfPCell cell = createImageCell(header, 100, 100, 5, false, 1, 1, "left", "center", false, false);
                table.addCell(cell);

                cell = createHeaderCell("www.agentaux.com", 7, false, 1, "left", "center", false, false);
                table.addCell(cell);

                // No locale is given, so month and am/pm text follow the device locale, unlike the
                // file-name stamp.
                Format formatter = new SimpleDateFormat("dd-MMM-yyyy-HH-mm aa");
                String date = formatter.format(Calendar.getInstance().getTime());
                cell = createHeaderCell("Generated on: " + date, 7, false, 1, "right", "center", false, false);
                table.addCell(cell);
                PdfContentByte canvas = writer.getDirectContent();
                // Marked as an artifact so tagged-PDF readers treat the strip as page decoration
                // rather than content.
                canvas.beginMarkedContentSequence(PdfName.ARTIFACT);
                // Row range 0 to -1 writes all rows, with the table's top-left corner at x 12, y
                // 20 from the page's bottom-left.
                table.writeSelectedRows(0, -1, 12, 20, canvas);
                canvas.endMarkedContentSequence();
            } catch (Exception e) {
                ErrorHandler.handleException(e);
            }
        }
    }
}
