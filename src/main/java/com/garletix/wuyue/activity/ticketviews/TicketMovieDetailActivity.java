/*
 * Shows one movie's details fetched by id and offers a buy button that opens
 * TicketMovieFieldActivity. onCreate reads movieId from the Intent and starts the detail request
 * before binding views. The response fills the text fields and the poster, and renders an HTML
 * description in a WebView. The loaded title is kept in movieTitle and passed on together with
 * movieId when the buy button is pressed.
 */
package com.garletix.wuyue.activity.ticketviews;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.garletix.wuyue.R;
import com.garletix.wuyue.activity.BaseActivity;
import com.garletix.wuyue.bean.TicketMovieDetailEntity;
import com.garletix.wuyue.utils.JsonUtils;
import com.garletix.wuyue.utils.PicUtils;
import com.garletix.wuyue.view.LoaddingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class TicketMovieDetailActivity extends BaseActivity implements View.OnClickListener{

    private ImageView moviedetail_photo_img;
    private TextView moviedetail_name_tv,moviedetail_type_tv,moviedetail_length_tv,
            moviedetail_time_tv,moviedetail_daoyan_tv,moviedetail_yanyuan_tv,
            moviewdetail_price_tv,moviedetail_buyticket_tv;
    private WebView moviedetail_webview;
    private LoaddingDialog loaddingDialog;

    /**
     * movieId comes from the Intent extra and is null if the extra is absent. movieTitle stays
     * empty until the detail response arrives, so a buy press before that forwards an empty title.
     */
    private String movieId = "";
    private String movieTitle = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_ticketmoviedetail);

        initDatas();
        initView();
        setLisener();
    }

    public void initDatas(){
        loaddingDialog = new LoaddingDialog(this, R.style.transparentDialog);
        movieId = getIntent().getStringExtra("movieId");
        // Starts the request before initView binds the views. This works because the callback
        // arrives asynchronously, after onCreate has finished and the views exist.
        getMovieDetail(movieId);
    }

    public void initView(){
        setTitleName("影视详情");
        moviedetail_buyticket_tv = (TextView) findViewById(R.id.moviedetail_buyticket_tv);
        moviedetail_photo_img = (ImageView) findViewById(R.id.moviedetail_photo_img);
        moviedetail_name_tv = (TextView) findViewById(R.id.moviedetail_name_tv);
        moviedetail_type_tv = (TextView) findViewById(R.id.moviedetail_type_tv);
        moviedetail_length_tv = (TextView) findViewById(R.id.moviedetail_length_tv);
        moviedetail_time_tv = (TextView) findViewById(R.id.moviedetail_time_tv);
        moviedetail_daoyan_tv = (TextView) findViewById(R.id.moviedetail_daoyan_tv);
        moviedetail_yanyuan_tv = (TextView) findViewById(R.id.moviedetail_yanyuan_tv);
        moviewdetail_price_tv = (TextView) findViewById(R.id.moviewdetail_price_tv);
        moviedetail_webview = (WebView) findViewById(R.id.moviedetail_webview);
        initWebView();
    }

    @SuppressLint("NewApi")
    protected void initWebView() {
        WebSettings webSettings = moviedetail_webview.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // 缓存模式
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);// 支持js
        webSettings.setUseWideViewPort(true); // 适应左右
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setSupportZoom(false); // 不支持缩放
        // Text zoom is a percentage, so 300 renders the description text at three times the
        // default size, while page zoom stays disabled.
        webSettings.setTextZoom(300);
        // File access is on for the WebView itself, but pages loaded from file URLs may not read
        // other file or cross-origin content.
        webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        moviedetail_webview.setWebChromeClient(new WebChromeClient());
        moviedetail_webview.setWebViewClient(new WebViewClient() {
            @SuppressLint("NewApi")
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps each followed link inside this WebView instead of handing
                // it to another app.
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // 默认处理会取消加载
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });
    }

    public void setLisener(){
        moviedetail_buyticket_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.moviedetail_buyticket_tv:
                // Forwards the id and whatever title has loaded so far.
                startActivity(new Intent(this, TicketMovieFieldActivity.class).putExtra("movieId", movieId)
                        .putExtra("movieTitle", movieTitle));
                break;
        }
    }

    public void getMovieDetail(String movieId) {
        loaddingDialog.show();
        // Sends ticketTypeId as the fixed value "1" alongside the movie id. A failure only closes
        // the loading dialog, leaving the views at their layout defaults.
        OkHttpUtils
                .get()
                .url("https://www.backend.example/app/api/getTickeMovieById")
                .addParams("ticketTypeId", "1")
                .addParams("id", movieId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                        // The views are filled only for a non-empty body with a success flag and a
                        // non-null data object; otherwise nothing changes.
                        if (!TextUtils.isEmpty(response)) {
                            TicketMovieDetailEntity entity = JsonUtils.getObject(response,TicketMovieDetailEntity.class);
                            if (entity.success){
                                TicketMovieDetailEntity.ContentData data = entity.data;
                                if (data!=null){
                                    setViewValue(data);
                                }
                            }
                        }
                    }
                });
    }

    public void setViewValue(TicketMovieDetailEntity.ContentData data){
        // poster_pic is treated as a path below the backend's app base and is prefixed with it
        // before being loaded through PicUtils.
        PicUtils.showImgRoundedNoDiskCache(this,moviedetail_photo_img,"https://www.backend.example/app/" + data.poster_pic);
        movieTitle = data.title;
        moviedetail_name_tv.setText(data.title);
        moviedetail_type_tv.setText("类型："+data.movie_selected_content);
        moviedetail_length_tv.setText("片长："+data.length_time+"分钟");
        moviedetail_time_tv.setText("上映时间："+data.release_date);
        moviedetail_daoyan_tv.setText(data.director);
        moviedetail_yanyuan_tv.setText(data.leading_artist);
        // A null or empty price shows a placeholder instead: for example, price "35" gives "¥
        // 35元起", and a missing price gives "¥ --元起".
        if (data.price != null && !TextUtils.isEmpty(data.price)){
            moviewdetail_price_tv.setText("¥ "+data.price+"元起");
        } else {
            moviewdetail_price_tv.setText("¥ --元起");
        }
        // The description is raw HTML from the response, decoded as UTF-8. With a null base URL,
        // relative links or images in it have no server to resolve against.
        moviedetail_webview.loadDataWithBaseURL(null, data.content, "text/html", "UTF-8", null);
    }
}
