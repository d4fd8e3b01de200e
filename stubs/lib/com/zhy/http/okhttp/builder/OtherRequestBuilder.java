// Stand-in for com.zhy.http.okhttp.builder.OtherRequestBuilder (okhttputils, not served by any registry):
// the DELETE request (without a body) that OkHttpUtils.delete() builds.
package com.zhy.http.okhttp.builder;

import okhttp3.Request;

public class OtherRequestBuilder extends OkHttpRequestBuilder<OtherRequestBuilder> {

    @Override
    protected Request buildRequest(Request.Builder builder) {
        return builder.url(url).delete().build();
    }
}
