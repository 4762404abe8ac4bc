/*
 * Sends one multipart/form-data request through Volley and hands back the raw reply. Volley reads
 * getBodyContentType and getBody, which both use the same per-instance boundary, so the header and
 * the body framing agree. getBody writes the text parts from getParams first, then the file parts
 * from getByteData, and ends with the closing delimiter. parseNetworkResponse passes the reply
 * through unchanged, and deliverResponse gives it to the listener.
 */
package com.jalleren.apps.agentaux.NetworkHelper;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * A multipart/form-data request. Text parts come from getParams() and file parts from
 * getByteData(); callers override both. The raw response is handed to the listener.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    /**
     * Multipart framing needs CRLF line ends; a bare LF would not match the format.
     */
    private static final String LINE_END = "\r\n";
    private static final String TWO_HYPHENS = "--";
    /**
     * Fixed for the life of the request, so the content type and every delimiter in the body carry
     * the same string.
     */
    private final String boundary = "AgentAuxBoundary" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> listener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /**
     * File parts keyed by form field name. None unless a subclass overrides this.
     */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        // A null map makes getBody skip the file-part loop entirely.
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        Charset charset = Charset.forName(getParamsEncoding());
        ByteArrayOutputStream body = new ByteArrayOutputStream();

        // A text part is written as delimiter, disposition header, blank line, then the value. For
        // key a and value 1 with boundary B, the part is "--B", the header with name="a", an empty
        // line and "1", each line ending in CRLF.
        Map<String, String> params = getParams();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                write(body, TWO_HYPHENS + boundary + LINE_END
                        + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END
                        + LINE_END, charset);
                write(body, entry.getValue() + LINE_END, charset);
            }
        }

        Map<String, DataPart> data = getByteData();
        if (data != null) {
            for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                DataPart part = entry.getValue();
                write(body, TWO_HYPHENS + boundary + LINE_END
                        + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + part.getFileName() + "\"" + LINE_END
                        + "Content-Type: " + part.getType() + LINE_END
                        + LINE_END, charset);
                // File bytes go in as they are, without the charset that the header lines use.
                body.write(part.getContent(), 0, part.getContent().length);
                write(body, LINE_END, charset);
            }
        }

        // The trailing "--" after the boundary marks the last part; without it the server cannot
        // tell where the form ends.
        write(body, TWO_HYPHENS + boundary + TWO_HYPHENS + LINE_END, charset);
        return body.toByteArray();
    }

    private static void write(ByteArrayOutputStream body, String text, Charset charset) {
        byte[] bytes = text.getBytes(charset);
        body.write(bytes, 0, bytes.length);
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The response is kept whole, and only its cache headers are parsed for Volley's cache
        // entry.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        listener.onResponse(response);
    }

    /**
     * One file part: the file name sent to the server and its bytes. The content type is guessed
     * from the file name, and is application/octet-stream when it can't be.
     */
    public static class DataPart {
        private final String fileName;
        private final byte[] content;

        public DataPart(String fileName, byte[] content) {
            this.fileName = fileName;
            this.content = content;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }

        public String getType() {
            String type = fileName == null ? null : URLConnection.guessContentTypeFromName(fileName);
            return type != null ? type : "application/octet-stream";
        }
    }
}
