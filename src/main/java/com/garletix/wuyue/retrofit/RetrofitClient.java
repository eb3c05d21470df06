/*
 * Builds Retrofit APIService objects whose OkHttp client has 10-second read and connect timeouts
 * and adds a TokenInterceptor to every request. getInstance() returns one shared client for
 * baseUrl, created lazily through the holder class. getInstance(url) builds a new client on each
 * call and overwrites sNewInstance with it. An empty or null url falls back to baseUrl.
 */
package com.garletix.wuyue.retrofit;

import android.text.TextUtils;

import com.garletix.wuyue.interceptor.TokenInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 功能：支持动态url
 */

public class RetrofitClient {
    /**
     * The shared instance reads this only once, when SingletonHolder is first loaded. Retrofit
     * rejects a base URL that does not end in "/".
     */
    public static String baseUrl = "https://www.sample-app.example/service/";

    public APIService apiService;
    private static RetrofitClient sNewInstance;

    //单例模式
    public static RetrofitClient getInstance() {
        return SingletonHolder.INSTANCE;
    }
    //重载
    public static RetrofitClient getInstance(String url) {
        sNewInstance = new RetrofitClient(url);
        return sNewInstance;
    }

    //静态内部类
    private static class SingletonHolder{
        /**
         * The JVM initializes this class on the first getInstance() call, which gives one lazily
         * built instance without explicit locking.
         */
        private static RetrofitClient INSTANCE = new RetrofitClient(baseUrl);
    }

    private RetrofitClient(String url) {
        //判断传入的url是否为空
        if (TextUtils.isEmpty(url)) {
            url = baseUrl;
        }
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor())
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // retrofit.create returns a proxy that turns APIService method calls into HTTP requests
        // through the client above.
        apiService = retrofit.create(APIService.class);
    }
}
