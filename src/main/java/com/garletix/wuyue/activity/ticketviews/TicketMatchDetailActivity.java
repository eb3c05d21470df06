/*
 * Shows one ticketed event and lets the user order tickets for it. The event id arrives as the
 * "matchId" intent extra, and two GET requests start from it: one fills the header views and the
 * WebView, the other fills priceEntities and title for the purchase dialog. The bottom-sheet
 * dialog lets the user pick a price and a count from 0 to 10. jisuanYFMoney stores the total,
 * price id and unit price in fields. uplaodOrder posts the order, and on success opens
 * TicketMatchPayActivity with those fields and the returned order id and code.
 */
package com.garletix.wuyue.activity.ticketviews;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garletix.wuyue.R;
import com.garletix.wuyue.activity.BaseActivity;
import com.garletix.wuyue.adapter.TicketPriceAdapter;
import com.garletix.wuyue.bean.TicketMatchShowDetailEntity;
import com.garletix.wuyue.bean.TicketPriceEntity;
import com.garletix.wuyue.utils.JsonUtils;
import com.garletix.wuyue.utils.PicUtils;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.GDGridView;
import com.garletix.wuyue.view.LoaddingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TicketMatchDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView matchdetail_buyticket_tv, matchdetail_name_tv, matchdetail_adress_tv,
            matchdetail_time_tv, matchdetail_price_tv;
    private ImageView matchdetail_photo_img;
    private WebView matchdetail_webview;

    private LoaddingDialog loaddingDialog;
    private String matchId = "";
    private Dialog dialog;
    private GDGridView ticketmatch_price_grid;
    /**
     * Number of tickets chosen in the dialog, starting at 1. It is a field, so it keeps its value
     * when the dialog is closed and reopened; the plus and minus handlers keep it between 0 and
     * 10.
     */
    private int ticketCount = 1;
    private TextView ticketmatch_cout_tv, ticketmatch_yfje_tv, ticketmatch_title_tv;

    private TicketPriceAdapter priceAdapter;
    /**
     * Price tiers from getPrices, with every select flag cleared on load; showDialog builds a new
     * TicketPriceAdapter over this same list each time it opens.
     */
    private List<TicketPriceEntity.ContentData.TicketPrice> priceEntities = new ArrayList<>();
    /**
     * title comes from the price response and is shown as the dialog heading; priceId and onePrice
     * are written by jisuanYFMoney and read again when building the order and the pay bundle.
     */
    private String title = "", priceId = "", onePrice = "";

    /**
     * Total for the chosen tier times ticketCount, set only by jisuanYFMoney and sent as
     * totalPrice.
     */
    private double allmoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_ticketmatchdetail);
        // initDatas runs first because getMatchDetail shows loaddingDialog, which must already
        // exist; the responses arrive later and write to the views that initView looks up.
        initDatas();
        initView();
        setLisener();
    }

    public void initDatas() {
        loaddingDialog = new LoaddingDialog(this, R.style.transparentDialog);
        matchId = getIntent().getStringExtra("matchId");
        getMatchDetail(matchId);
        getPrices(matchId);
    }

    public void initView() {
        setTitleName("赛事详情");
        matchdetail_buyticket_tv = (TextView) findViewById(R.id.matchdetail_buyticket_tv);
        matchdetail_photo_img = (ImageView) findViewById(R.id.matchdetail_photo_img);
        matchdetail_name_tv = (TextView) findViewById(R.id.matchdetail_name_tv);
        matchdetail_adress_tv = (TextView) findViewById(R.id.matchdetail_adress_tv);
        matchdetail_time_tv = (TextView) findViewById(R.id.matchdetail_time_tv);
        matchdetail_price_tv = (TextView) findViewById(R.id.matchdetail_price_tv);
        matchdetail_webview = (WebView) findViewById(R.id.matchdetail_webview);
        initWebView();
    }

    @SuppressLint("NewApi")
    protected void initWebView() {

        // Settings for showing the event description HTML that setViewValue loads as a string.
        WebSettings webSettings = matchdetail_webview.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);

        //  Page layout
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        // Text is drawn at 300 percent, on top of wide viewport and overview mode, so the
        // description stays readable when the page is scaled to fit.
        webSettings.setTextZoom(300);

        // Blocks file-scheme access for the scripts that setJavaScriptEnabled allows.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        matchdetail_webview.setWebChromeClient(new WebChromeClient());
        matchdetail_webview.setWebViewClient(new WebViewClient() {

            @SuppressLint("NewApi")
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                            WebResourceResponse errorResponse) {

                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets links inside the description load in this same WebView
                // rather than being handed to another app.
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

        });
    }

    public void setLisener() {
        matchdetail_buyticket_tv.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.matchdetail_buyticket_tv:
                showDialog();
                break;
        }
    }

    /**
     * Fetches the event with a fixed ticketTypeId of 3. The loading dialog is dismissed on both
     * error and response; a failed request leaves the views empty without a message.
     */
    public void getMatchDetail(String matchId) {
        loaddingDialog.show();
        OkHttpUtils
                .get()
                .url("https://tickets.example/app/api/getTickeShowById")
                .addParams("ticketTypeId", "3")
                .addParams("id", matchId)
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
                        // An empty body is ignored; otherwise the views are filled only when
                        // success is set and data is present.
                        if (!TextUtils.isEmpty(response)) {
                            TicketMatchShowDetailEntity entity = JsonUtils.getObject(response, TicketMatchShowDetailEntity.class);
                            if (entity.success && entity.data != null) {
                                setViewValue(entity.data);
                            }
                        }
                    }
                });
    }

    public void setViewValue(TicketMatchShowDetailEntity.ContentData data) {
        // poster_pic is a relative path joined onto the service base, so "img/a.jpg" becomes
        // ".../app/img/a.jpg".
        PicUtils.showImgRoundedNoDiskCache(this, matchdetail_photo_img, "https://tickets.example/app/" + data.poster_pic);
        matchdetail_name_tv.setText(data.title);
        matchdetail_adress_tv.setText(data.venue);
        // Dates are joined by a tilde, e.g. start_date "2020-05-01" and end_date "2020-05-03" show
        // as "2020-05-01~2020-05-03".
        matchdetail_time_tv.setText(data.start_date + "~" + data.end_date);
        matchdetail_price_tv.setText("¥ " + data.start_sell_price + "元起");
        // The HTML string is loaded with no base URL, as UTF-8 text/html.
        matchdetail_webview.loadDataWithBaseURL(null, data.content, "text/html", "UTF-8", null);
    }

    /**
     * A fresh view is inflated on every call, so the count, total and grid fields always point at
     * the dialog now showing. The Dialog object itself is created once and reused, with this view
     * set as its content.
     */
    private void showDialog() {
        View inflate = getLayoutInflater().inflate(R.layout.dialog_choose_ticketmatchpay, null);
        inflate.findViewById(R.id.ticketmatch_pay_ll).setOnClickListener(listener);
        inflate.findViewById(R.id.ticketmatch_cancle_rel).setOnClickListener(listener);
        inflate.findViewById(R.id.ticketmatch_jian_tv).setOnClickListener(listener);
        inflate.findViewById(R.id.ticketmatch_jia_tv).setOnClickListener(listener);
        ticketmatch_cout_tv = (TextView) inflate.findViewById(R.id.ticketmatch_cout_tv);
        // Shows the kept ticketCount, which may be left over from an earlier opening.
        ticketmatch_cout_tv.setText("" + ticketCount);
        ticketmatch_yfje_tv = (TextView) inflate.findViewById(R.id.ticketmatch_yfje_tv);
        ticketmatch_price_grid = (GDGridView) inflate.findViewById(R.id.ticketmatch_price_grid);
        // The adapter sees whatever getPrices has loaded by now; if the price response has not
        // arrived, the grid opens empty.
        priceAdapter = new TicketPriceAdapter(this, priceEntities);
        ticketmatch_price_grid.setAdapter(priceAdapter);
        ticketmatch_price_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                priceAdapter.setIsSelect(position);
                // Picking a tier recomputes the total at once with the current count.
                jisuanYFMoney(priceAdapter.getSelcet(), ticketCount);
            }
        });

        ticketmatch_title_tv = (TextView) inflate.findViewById(R.id.ticketmatch_title_tv);
        ticketmatch_title_tv.setText(title);
        if (dialog == null) {
            dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        }
        dialog.setContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the full display height pushes the window down to the bottom edge, so it
        // acts as a bottom sheet with the given animation.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ticketmatch_pay_ll:
                    // Paying needs a selected tier first; with none selected, only a toast is
                    // shown.
                    if (priceAdapter.getSelcet() == null) {
                        ToastUtils.showToast(TicketMatchDetailActivity.this, "请选择金额");
                    } else {
                        if ("0".equals(ticketmatch_cout_tv.getText())) {
                            ToastUtils.showToast(TicketMatchDetailActivity.this, "票数量不可为0");
                        } else {
                            // Sends the current count, the priceId kept from the last
                            // jisuanYFMoney call, the event id and the total, then closes the
                            // dialog while the request runs.
                            uplaodOrder(String.valueOf(ticketCount), priceId, matchId, String.valueOf(allmoney));
                            dialog.dismiss();
                        }
                    }
                    break;
                case R.id.ticketmatch_cancle_rel:
                    dialog.dismiss();
                    break;
                case R.id.ticketmatch_jia_tv:
                    // Counts upward and caps at 10: at 10, a press makes 11, which is reset to 10
                    // and answered with a toast.
                    ticketCount++;
                    if (ticketCount <= 10) {
                        ticketmatch_cout_tv.setText("" + ticketCount);
                        if (priceAdapter.getSelcet() != null) {
                            jisuanYFMoney(priceAdapter.getSelcet(), ticketCount);
                        }
                    } else {
                        ticketCount = 10;
                        ToastUtils.showToast(TicketMatchDetailActivity.this, "同一账号只可购买10张票!");
                    }
                    break;
                case R.id.ticketmatch_jian_tv:
                    // Counts down but never below 0. The total is recomputed even when the count
                    // did not change, so at 0 it shows ¥0.0元.
                    if (ticketCount > 0) {
                        ticketCount--;
                        ticketmatch_cout_tv.setText("" + ticketCount);
                    }
                    if (priceAdapter.getSelcet() != null) {
                        jisuanYFMoney(priceAdapter.getSelcet(), ticketCount);
                    }
                    break;
            }
        }
    };

    /**
     * Loads the price tiers for the event; errors are ignored and leave the list as it was.
     */
    public void getPrices(String showID) {
        OkHttpUtils
                .get()
                .url("https://tickets.example/app/api/getTicketShowPriceByShowId")
                .addParams("ticketShowId", showID)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            TicketPriceEntity entity = JsonUtils.getObject(response, TicketPriceEntity.class);
                            if (entity.success) {
                                title = entity.data.title;
                                if (entity.data.info != null && entity.data.info.size() > 0) {
                                    // Existing tiers are replaced only when the response carries
                                    // at least one; an empty list keeps the old ones.
                                    if (priceEntities.size() > 0) {
                                        priceEntities.clear();
                                    }
                                    for (TicketPriceEntity.ContentData.TicketPrice price : entity.data.info) {
                                        // Clearing each flag means no tier starts out selected in
                                        // the dialog.
                                        price.setSelect(false);
                                        priceEntities.add(price);
                                    }
                                }

                            }
                        }
                    }
                });
    }

    /**
     * Works out the total and stores the choice. For example, a price of 80 with count 3 sets
     * allmoney to 240.0 and shows "¥240.0元".
     */
    public void jisuanYFMoney(TicketPriceEntity.ContentData.TicketPrice entity, int count) {
        allmoney = entity.price * count;
        ticketmatch_yfje_tv.setText("¥" + allmoney + "元");
        // The price id and unit price are kept here so the order and pay screen use the last tier
        // the total was computed for.
        priceId = entity.price_id;
        onePrice = String.valueOf(entity.price);
    }


    /**
     * Posts the order with the access token from getAccessToken; the response is parsed as
     * TicketMatchShowDetailEntity, whose data carries the order id and code.
     */
    public void uplaodOrder(String num, String priceId, String ticketShowId, String totalPrice) {
        loaddingDialog.show();
        OkHttpUtils
                .post()
                .url("https://tickets.example/app/api/ticketShowOrderByUserId")
                .addParams("access_token", getAccessToken())
                .addParams("ticketTypeId", "3")
                .addParams("num", num)
                .addParams("priceId", priceId)
                .addParams("ticketShowId", ticketShowId)
                .addParams("totalPrice", totalPrice)
                .build().execute(new StringCallback() {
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
                if (!TextUtils.isEmpty(response)) {
                    TicketMatchShowDetailEntity entity = JsonUtils.getObject(response, TicketMatchShowDetailEntity.class);
                    if (entity.success) {
                        // The pay screen's count and total come from the ticketCount and allmoney
                        // fields as they stand when the response arrives. The title, address and
                        // time are taken from the header views.
                        Bundle bundle = new Bundle();
                        bundle.putString("num", String.valueOf(ticketCount));
                        bundle.putString("priceId", priceId);
                        bundle.putString("ticketShowId", matchId);
                        bundle.putString("totalPrice", String.valueOf(allmoney));
                        bundle.putString("onePrice", onePrice);
                        bundle.putString("title", matchdetail_name_tv.getText().toString());
                        bundle.putString("adress", matchdetail_adress_tv.getText().toString());
                        bundle.putString("time", matchdetail_time_tv.getText().toString());
                        bundle.putString("orderId", entity.data.ticketShowOrderId);
                        bundle.putString("orderCode", entity.data.orderCode);
                        startActivity(TicketMatchPayActivity.class, bundle);
                    } else {
                        // On failure, the server's msg is shown and the user stays on this screen.
                        ToastUtils.showToast(TicketMatchDetailActivity.this, entity.msg);
                    }
                }
            }
        });
    }
}
