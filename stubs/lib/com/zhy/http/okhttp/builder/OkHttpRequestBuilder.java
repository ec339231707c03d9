// Stand-in for okhttputils' OkHttpRequestBuilder: the url and params that GetBuilder and PostFormBuilder share.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    protected String mUrl;
    protected final Map<String, String> mParams = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        mUrl = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addParams(String key, String value) {
        mParams.put(key, value);
        return (T) this;
    }

    public abstract RequestCall build();
}
