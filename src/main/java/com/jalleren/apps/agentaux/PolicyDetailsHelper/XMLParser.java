/*
 * Turns a small XML markup string into an HTML fragment for display. getDisplayableString parses
 * the text with the DOM parser and hands the root element to convertMarkupsIntoSpans. That method
 * recurses through child elements and lets buildSpans wrap each result according to its tag name.
 * The highlight flag passes down the recursion unchanged and decides whether bold and s1 runs get
 * an orange font. The class keeps no fields, so the fresh instances made during recursion behave
 * the same as the caller.
 */
package com.jalleren.apps.agentaux.PolicyDetailsHelper;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XMLParser {

    /**
     * Strips only leading and trailing newline and space characters, one at a time, and leaves
     * tabs and carriage returns. For example, a newline, a space, <li>a</li>, a space and a
     * newline become just <li>a</li>; an empty string comes back empty.
     */
    static String trimNewlinesAndSpaces(String input) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(input);
        while (input.startsWith("\n") || input.startsWith(" ")) {
            stringBuilder.delete(0, 1);
            input = new String(stringBuilder);
        }
        while (input.endsWith("\n") || input.endsWith(" ")) {
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
            input = new String(stringBuilder);
        }
        return new String(stringBuilder);
    }

    /**
     * Maps a tag name to HTML: italic to i, bold to b and p to p. pn passes the text through, ul
     * trims the inner text and wraps it, s1 puts a line break before bold text, and any other tag
     * falls back to p. With color true, bold and s1 are also wrapped in an orange font tag.
     */
    @SuppressLint("ResourceAsColor")
    private String buildSpans(String text, String type, int sNo, boolean color) {
        switch (type) {
            case "italic":
                return ("<i>" + text + "</i>");
            case "bold":
                if(color)
                {
                    return ("<font color = #E77810><b>" + text + "</b></font>");
                }
                else
                {
                    return ("<b>" + text + "</b>");
                }
            case "li":
                StringBuilder stringBuilder = new StringBuilder();
                // sNo is the child's position among all of its parent's nodes, text nodes
                // included, so parsed whitespace shifts it. In a ul with newlines between two li
                // elements, the nodes are text, li, text, li, text, which gives both items odd
                // indexes and the styled colour.
                if (sNo % 2 == 0) {
                    stringBuilder.append("<li>");
                } else {
                    stringBuilder.append("<li style=\"color:#7B241C;\">");
                }
                stringBuilder.append(text).append("</li>");
                return new String(stringBuilder);
            case "pn":
                StringBuilder pnStringBuilder = new StringBuilder();

                pnStringBuilder.append(text);
                return new String(pnStringBuilder);
            case "ul":
                StringBuilder ulStringBuilder = new StringBuilder();
                ulStringBuilder.append("<ul>").append(trimNewlinesAndSpaces(text)).append("</ul>");
                return new String(ulStringBuilder);
            case "p":
                return ("<p>" + text + "</p>");
            case "s1":
                if(color)
                {
                    return ("<font color = #E77810><b><br/>" + text + "</b></font>");
                }
                else {
                    return ("<b><br/>" + text + "</b>");
                }
             default:
                return ("<p>" + text + "</p>");
        }
    }

    private String convertMarkupsIntoSpans(Element rootElement, int index, boolean color) {
        // With exactly one child node, that child is converted first and then wrapped in this
        // element's own tag, because the child's parent is this element. The nested call always
        // gets index 0.
        if (rootElement.getChildNodes().getLength() == 1) {
            try {
                Element tempElement = (Element) rootElement.getFirstChild();
                XMLParser xmlParser = new XMLParser();
                String nextText = xmlParser.convertMarkupsIntoSpans(tempElement, 0, color);
                String parentElement = String.valueOf(tempElement.getParentNode().getNodeName());
                return buildSpans(nextText, parentElement, index, color);
            } catch (Exception e) {
                // The only child is not an element (plain text), so wrap the text content directly
                return buildSpans(TextUtils.htmlEncode(String.valueOf(rootElement.getTextContent())), rootElement.getTagName(), index, color);
            }
        } else {
            // Elements with zero or several children go through multiLayerMarkupsConverter; an
            // empty element yields its tag wrapped around an empty string.
            return buildSpans(multiLayerMarkupsConverter(rootElement, color), rootElement.getTagName(), index, color);
        }
    }

    private String multiLayerMarkupsConverter(Element nextElement, boolean color) {
        StringBuilder stringBuilder = new StringBuilder();
        // Element children are converted with their node index. Any other child, such as text
        // between elements, fails the cast and adds only a newline, so that text does not reach
        // the output.
        for (int i = 0; i < nextElement.getChildNodes().getLength(); i++) {
            try {
                Element childElement = (Element) nextElement.getChildNodes().item(i);
                XMLParser xmlParser = new XMLParser();
                String span = xmlParser.convertMarkupsIntoSpans(childElement, i, color);
                stringBuilder.append(span);
            } catch (Exception e) {
                stringBuilder.append("\n");
            }
        }
        return new String(stringBuilder);
    }

    public String getDisplayableString(String xmlContent, boolean isHighlight) {
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(xmlContent));
            Document doc = db.parse(is);
            Element rootElement = doc.getDocumentElement();
            // The input needs exactly one root element, which is why the comparison page wraps
            // each value in a p tag.
            return convertMarkupsIntoSpans(rootElement, 0, isHighlight);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after a parse error whose stack trace has been printed, so callers get
        // null.
        return null;
    }
}
