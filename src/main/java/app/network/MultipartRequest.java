/*
 * Builds a multipart/form-data body by hand: each getParams() entry becomes a text part, each
 * getByteData() entry becomes a file part, and a closing delimiter ends the body. Subclasses
 * supply text fields and files by overriding those two methods; if neither is overridden, the body
 * is only the closing delimiter. The reply is never parsed: parseNetworkResponse passes the
 * NetworkResponse through with cache headers taken from it, and deliverResponse hands it to the
 * listener.
 */
package app.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * A Volley request sent as multipart/form-data: the text fields of getParams() and the files of
 * getByteData(). The reply is delivered as the raw NetworkResponse.
 */
public class MultipartRequest extends Request<NetworkResponse> {
    private final String twoHyphens = "--";
    private final String lineEnd = "\r\n";
    /**
     * Fixed once per request from its creation time. getBodyContentType and every part delimiter
     * must use this same value, which is why it is a final field.
     */
    private final String boundary = "apiclient-" + System.currentTimeMillis();

    private final Response.Listener<NetworkResponse> listener;

    /**
     * The listener must not be null, because deliverResponse calls it without a check.
     */
    public MultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // DataOutputStream.writeBytes keeps only the low byte of each char, so header text (names,
        // file names, types) must be ASCII; values and file contents go through write instead.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            Map<String, String> params = getParams();
            if (params != null && params.size() > 0) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    buildTextPart(dos, entry.getKey(), entry.getValue());
                }
            }
            Map<String, MultipartPart> data = getByteData();
            if (data != null && data.size() > 0) {
                for (Map.Entry<String, MultipartPart> entry : data.entrySet()) {
                    buildDataPart(dos, entry.getKey(), entry.getValue());
                }
            }
            // The closing delimiter is the boundary with two hyphens on each side. For example,
            // with boundary apiclient-5 the body ends with "--apiclient-5--" and CRLF.
            dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /** The file parts, by field name. None unless a subclass gives them. */
    protected Map<String, MultipartPart> getByteData() throws AuthFailureError {
        return null;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // Returns the whole response as the result. The cache entry built from its headers lets
        // Volley store it if caching is enabled for the request.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        listener.onResponse(response);
    }

    private void buildTextPart(DataOutputStream dos, String name, String value) throws IOException {
        // Each part is a delimiter line, its header lines, a blank line, the value and a line end.
        // For example, name "a" with value "b" gives the delimiter, the form-data name="a" header,
        // the text/plain header, a blank line, then b.
        dos.writeBytes(twoHyphens + boundary + lineEnd);
        dos.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"" + lineEnd);
        dos.writeBytes("Content-Type: text/plain; charset=UTF-8" + lineEnd);
        dos.writeBytes(lineEnd);
        // Encoded as UTF-8 to match the declared charset. A null value throws NullPointerException
        // rather than IOException, so it escapes getBody's catch.
        dos.write(value.getBytes("UTF-8"));
        dos.writeBytes(lineEnd);
    }

    private void buildDataPart(DataOutputStream dos, String name, MultipartPart part) throws IOException {
        dos.writeBytes(twoHyphens + boundary + lineEnd);
        dos.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"; filename=\""
                + part.getFileName() + "\"" + lineEnd);
        // The Content-Type header is left out when the type is null or blank.
        if (part.getType() != null && !part.getType().trim().isEmpty()) {
            dos.writeBytes("Content-Type: " + part.getType() + lineEnd);
        }
        dos.writeBytes(lineEnd);
        // The content array must be non-null; its bytes are written unchanged between the blank
        // line and the line end.
        dos.write(part.getContent());
        dos.writeBytes(lineEnd);
    }

    /** One file part: its file name, its bytes and its MIME type. */
    public static class MultipartPart {
        private final String fileName;
        private final byte[] content;
        private final String type;

        /**
         * The array is stored as given, so changes made to it before send time appear in the body.
         */
        public MultipartPart(String fileName, byte[] content, String type) {
            this.fileName = fileName;
            this.content = content;
            this.type = type;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
