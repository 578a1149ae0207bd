// Stands in for afinal's AjaxParams (net.tsz.afinal.http): the form fields and files of one request.
package net.tsz.afinal.http;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class AjaxParams {
    private final Map<String, String> urlParams = new LinkedHashMap<>();
    private final Map<String, File> fileParams = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    /** Adds a file part; the request is then sent as multipart/form-data. */
    public void put(String key, File file) throws FileNotFoundException {
        // A null file gives FileNotFoundException here, where afinal's FileInputStream would give
        // NullPointerException; the file is only checked now and is read when the body is sent,
        // while afinal opens it at put.
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
        fileParams.put(key, file);
    }

    /** The text fields as a URL query string, e.g. "a=1&b=x%20y". */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : urlParams.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            try {
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException ex) {
                throw new RuntimeException(ex);
            }
        }
        return sb.toString();
    }

    /** The POST body FinalHttp sends: a urlencoded form, or multipart/form-data once a file is put. */
    public RequestBody getEntity() {
        if (fileParams.isEmpty()) {
            if (urlParams.isEmpty()) {
                return RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "");
            }
            FormEncodingBuilder fb = new FormEncodingBuilder();
            for (Map.Entry<String, String> e : urlParams.entrySet()) {
                fb.add(e.getKey(), e.getValue());
            }
            return fb.build();
        }
        MultipartBuilder mb = new MultipartBuilder().type(MultipartBuilder.FORM);
        for (Map.Entry<String, String> e : urlParams.entrySet()) {
            mb.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, File> e : fileParams.entrySet()) {
            mb.addFormDataPart(e.getKey(), e.getValue().getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), e.getValue()));
        }
        return mb.build();
    }
}
