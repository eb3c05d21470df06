/*
 * Adds an access_token query parameter to outgoing OkHttp requests, using the token read from the
 * first activity in BaseActivity.mActivityList.
 */
package com.garletix.wuyue.interceptor;

import android.text.TextUtils;

import com.garletix.wuyue.activity.BaseActivity;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给每个请求带上登录后保存的 access_token
 */
public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Skipped when no activity is registered or the URL already has access_token, so an
        // existing token is neither replaced nor duplicated.
        if (!BaseActivity.mActivityList.isEmpty() && request.url().queryParameter("access_token") == null) {
            String token = ((BaseActivity) BaseActivity.mActivityList.get(0)).getAccessToken();
            // A null or empty token leaves the request unchanged; otherwise /a?x=1 becomes
            // /a?x=1&access_token=<token>.
            if (!TextUtils.isEmpty(token)) {
                request = request.newBuilder()
                        .url(request.url().newBuilder().addQueryParameter("access_token", token).build())
                        .build();
            }
        }
        return chain.proceed(request);
    }
}
