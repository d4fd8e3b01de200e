// Stand-in for com.zhy.http.okhttp.builder.PostFormBuilder (okhttputils, not served by any registry):
// a POST with a form body, or multipart/form-data when files are added.
package com.zhy.http.okhttp.builder;

import java.io.File;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private final Map<String, String> params = new LinkedHashMap<>();
    private String fileKey;
    private final Map<String, File> files = new LinkedHashMap<>();

    public PostFormBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    /** One part named key per entry: the entry's key is the part's file name, its value the file sent. */
    public PostFormBuilder files(String key, Map<String, File> files) {
        fileKey = key;
        this.files.putAll(files);
        return this;
    }

    @Override
    protected Request buildRequest(Request.Builder builder) {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Map.Entry<String, File> file : files.entrySet()) {
                String type = URLConnection.getFileNameMap().getContentTypeFor(file.getKey());
                MediaType mediaType = MediaType.get(type == null ? "application/octet-stream" : type);
                multipart.addFormDataPart(fileKey, file.getKey(), RequestBody.create(mediaType, file.getValue()));
            }
            body = multipart.build();
        }
        return builder.url(url).post(body).build();
    }
}
