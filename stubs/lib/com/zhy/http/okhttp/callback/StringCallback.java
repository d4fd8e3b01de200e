// Stand-in for com.zhy.http.okhttp.callback.StringCallback (okhttputils, not served by any registry):
// receives, on the main thread, the response body as a String or the error.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
