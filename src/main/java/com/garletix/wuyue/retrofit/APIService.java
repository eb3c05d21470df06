/*
 * A Retrofit interface whose methods each return a Call that has not yet run: a token POST parsed
 * into OauthBean, and two GETs that return the raw ResponseBody.
 */
package com.garletix.wuyue.retrofit;

import com.garletix.wuyue.bean.OauthBean;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface APIService {

    /**
     * The header value is sent exactly as given, so the caller supplies any scheme prefix, and the
     * map entries become URL query parameters, not a form body.
     */
    @POST("oauth/token")
    Call<OauthBean> executePost(@Header("Authorization") String basicToken,
                                @QueryMap Map<String, String> stringMap);

    @GET("service/getIpInfo.php/")
    Call<ResponseBody> getData(@Query("ip") String ip);

    @GET("api/info")
    Call<ResponseBody> executeGet(@QueryMap Map<String, String> stringMap);
}
