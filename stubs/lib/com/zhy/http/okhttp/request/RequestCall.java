// Stand-in for okhttputils' request builders and RequestCall: builds an OkHttp 3 request and runs it with enqueue.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RequestCall {

    private final Request mRequest;

    RequestCall(Request request) {
        mRequest = request;
    }

    /** Sends the request; parseNetworkResponse runs on OkHttp's thread, onResponse/onError on the main thread. */
    public <T> void execute(final Callback<T> callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        OkHttpUtils.getOkHttpClient().newCall(mRequest).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, 0);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final T result = callback.parseNetworkResponse(response, 0);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, 0);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e, 0);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }

    public static class Builder {

        private final boolean mPost;
        private String mUrl;
        private final Map<String, String> mParams = new LinkedHashMap<>();
        private final List<Object[]> mFiles = new ArrayList<>();

        public Builder(boolean post) {
            mPost = post;
        }

        public Builder url(String url) {
            mUrl = url;
            return this;
        }

        /** A query parameter on GET, a form field on POST. */
        public Builder addParams(String key, String value) {
            mParams.put(key, value);
            return this;
        }

        /** Makes the POST body multipart, with the params as parts. */
        public Builder addFile(String name, String fileName, File file) {
            mFiles.add(new Object[]{name, fileName, file});
            return this;
        }

        public RequestCall build() {
            if (!mPost) {
                HttpUrl.Builder url = HttpUrl.get(mUrl).newBuilder();
                for (Map.Entry<String, String> e : mParams.entrySet()) {
                    url.addQueryParameter(e.getKey(), e.getValue());
                }
                return new RequestCall(new Request.Builder().url(url.build()).build());
            }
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
                    multi.addFormDataPart((String) f[0], (String) f[1],
                            RequestBody.create(MediaType.get("application/octet-stream"), (File) f[2]));
                }
                body = multi.build();
            }
            return new RequestCall(new Request.Builder().url(mUrl).post(body).build());
        }
    }
}
