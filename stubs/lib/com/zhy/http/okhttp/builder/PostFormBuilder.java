// Stand-in for okhttputils' PostFormBuilder: a POST of the params as a form, multipart once a file is added.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private final List<Object[]> mFiles = new ArrayList<>();

    public PostFormBuilder addFile(String name, String fileName, File file) {
        mFiles.add(new Object[]{name, fileName, file});
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body;
        if (mFiles.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : mParams.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : mParams.entrySet()) {
                multi.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Object[] f : mFiles) {
                // Every file part is sent as application/octet-stream in this stub, whereas
                // okhttputils guesses the content type from the file name and falls back to
                // octet-stream only when no type is found.
                multi.addFormDataPart((String) f[0], (String) f[1],
                        RequestBody.create(MediaType.get("application/octet-stream"), (File) f[2]));
            }
            body = multi.build();
        }
        return new RequestCall(new Request.Builder().url(mUrl).post(body).build());
    }
}
