/*
 * Shows one performance's details and lets the user pick a price tier and a ticket count, then
 * places an order. onCreate reads the show id from the launching intent and fires two independent
 * GET requests. One fills the header views and the HTML body in the WebView; the other fills
 * priceEntities and title for the purchase dialog. The buy button opens a bottom dialog whose
 * grid, count buttons and submit button share ticketCount, allmoney, priceId and onePrice, kept
 * current by jisuanYFMoney. Submitting posts the order with the access token and, on success,
 * forwards the order ids and chosen values to TicketShowPayActivity.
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

/**
 * 演出详情
 */
public class TicketShowDetailActivity extends BaseActivity implements View.OnClickListener{

    private TextView showdetail_buyticket_tv;//立即购买

    private ImageView matchdetail_photo_img;
    private TextView showdetail_name_tv;//演出名称
    private TextView showdetail_adres_tv;//演出地点
    private TextView showdetail_time_tv;//演出时间
    private TextView showdetail_price_tv;//票价
    private WebView showdetail_webview;//演出详情

    /**
     * Set from the "showId" intent extra in initDatas, used for both lookups, and sent as
     * ticketShowId when ordering.
     */
    private String showId = "";

    /**
     * Created lazily by the first showDialog call and reused afterwards; its content view is
     * replaced on each opening.
     */
    private Dialog dialog;
    /**
     * Survives between dialog openings; the minus button stops it at 0 and the plus button caps it
     * at 10.
     */
    private int ticketCount= 1;//票数
    private TextView ticketmatch_cout_tv;
    private TextView ticketmatch_yfje_tv;
    private GDGridView ticketmatch_price_grid;
    /**
     * Filled by getPrices; the adapter built in showDialog wraps this same list object, so the
     * grid shows whatever tiers it holds when the dialog opens.
     */
    private List<TicketPriceEntity.ContentData.TicketPrice> priceEntities = new ArrayList<>();
    private TicketPriceAdapter priceAdapter;
    private TextView ticketmatch_title_tv;
    /**
     * Unit price times ticketCount from the last jisuanYFMoney call; sent as totalPrice and
     * forwarded to the pay screen.
     */
    private double allmoney;
    /**
     * Taken from the price response and shown as the dialog header; stays empty until that
     * response succeeds.
     */
    private String title = "";
    /**
     * Set together with onePrice by jisuanYFMoney from the selected tier.
     */
    private String priceId = "";
    private String onePrice = "";//单个票价格
    /**
     * Shown while the detail request and the order submission are in flight, and dismissed in both
     * of their callbacks.
     */
    private LoaddingDialog loaddingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_ticketshowdetail);
        // Both requests are started before initView binds the views; setViewValue relies on the
        // views being bound by the time a response is handled.
        initDatas();
        initView();
        setLisener();
    }

    public void initDatas(){
        // Must exist before getShowDetail, which calls show() on it right away.
        loaddingDialog = new LoaddingDialog(this, R.style.transparentDialog);
        showId = getIntent().getStringExtra("showId");
        // The two requests run in parallel with no ordering between their responses.
        getShowDetail(showId);
        getPrices(showId);
    }
    public void initView(){
        setTitleName("演出详情");

        showdetail_buyticket_tv = ((TextView) findViewById(R.id.showdetail_buyticket_tv));

        matchdetail_photo_img = ((ImageView) findViewById(R.id.matchdetail_photo_img));
        showdetail_name_tv = ((TextView) findViewById(R.id.showdetail_name_tv));
        showdetail_adres_tv = ((TextView) findViewById(R.id.showdetail_adres_tv));
        showdetail_time_tv = ((TextView) findViewById(R.id.showdetail_time_tv));
        showdetail_price_tv = ((TextView) findViewById(R.id.showdetail_price_tv));
        showdetail_webview = ((WebView) findViewById(R.id.showdetail_webview));
        initWebView();
    }

    /**
     * 初始化webview
     */
    @SuppressLint("NewApi")
    protected void initWebView() {
        // Prepares the WebView for HTML passed in as a string: JavaScript and DOM storage on,
        // content scaled to the screen width, zoom off, and every kind of file access turned off.
        WebSettings webSettings = showdetail_webview.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);//不支持缩放
        // Text renders at 300 percent of normal size, on top of the overview-mode scaling set
        // above.
        webSettings.setTextZoom(300);//字体缩放

        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        showdetail_webview.setWebChromeClient(new WebChromeClient());
        showdetail_webview
                .setWebViewClient(new WebViewClient() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onReceivedError(WebView view,
                                                WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                    }

                    @Override
                    public void onReceivedHttpError(WebView view,
                                                    WebResourceRequest request,
                                                    WebResourceResponse errorResponse) {
                        super.onReceivedHttpError(view, request, errorResponse);

                    }

                    @Override
                    public void onPageStarted(WebView view, String url,
                                              Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                    }

                    // 防止加载网页时调起系统浏览器
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        return false;
            }

                    @Override
                    public void onReceivedSslError(WebView view,
                                                   SslErrorHandler handler, SslError error) {
                        super.onReceivedSslError(view, handler, error);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                    }
                });
    }

    public void setLisener(){
        // Only the buy button is wired here; the dialog's own controls are wired again each time
        // showDialog inflates them.
        showdetail_buyticket_tv.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.showdetail_buyticket_tv://立即购买

                showDialog();

                break;
        }
    }

    /**
     * 获取演出详情
     */
    public void getShowDetail(final String showID) {
        // Requests the show with the fixed ticketTypeId "2" and the given id. Only a non-empty
        // response whose parsed success flag is true and whose data is non-null reaches
        // setViewValue. Errors and unsuccessful responses leave the views unfilled and show no
        // message.
        loaddingDialog.show();
        OkHttpUtils
                .get()
                .url("https://www.showtickets.example/app/api/getTickeShowById")
                .addParams("ticketTypeId","2")
                .addParams("id", showID)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(loaddingDialog != null){
                            loaddingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if(loaddingDialog != null){
                            loaddingDialog.dismiss();
                        }
                        if (!TextUtils.isEmpty(response)){
                            TicketMatchShowDetailEntity entity = JsonUtils.getObject(response, TicketMatchShowDetailEntity.class);
                            if (entity.success){
                                if (entity.data != null){
                                    setViewValue(entity.data);
                                }
                            }
                        }
                    }
                });
    }
    public void setViewValue(TicketMatchShowDetailEntity.ContentData data){

        // The poster path from the response is relative and gets the app's base address prefixed;
        // the image loads without disk caching.
        PicUtils.showImgRoundedNoDiskCache(this,matchdetail_photo_img,"https://www.showtickets.example/app/" + data.poster_pic);
        showdetail_name_tv.setText(data.title);
        showdetail_adres_tv.setText(data.venue);
        showdetail_time_tv.setText(data.start_date +"~"+ data.end_date);
        // Shows the lowest price as a "from" label, e.g. a start_sell_price of 80 gives "¥ 80元起".
        showdetail_price_tv.setText("¥ "+data.start_sell_price+"元起");
        // With a null base URL the content loads as about:blank, so relative resource paths inside
        // it are not resolved against the server.
        showdetail_webview.loadDataWithBaseURL(null, data.content,
                "text/html", "UTF-8", null);
    }

    private void showDialog() {
        // Inflates a fresh layout on every call and rebinds the count, amount, grid and title
        // fields to the new views. ticketCount carries over from the previous opening, while the
        // amount view changes only once a tier is chosen.
        View layout = getLayoutInflater().inflate(R.layout.dialog_choose_ticketmatchpay, null);
        layout.findViewById(R.id.ticketmatch_pay_ll).setOnClickListener(listener);
        layout.findViewById(R.id.ticketmatch_cancle_rel).setOnClickListener(listener);
        layout.findViewById(R.id.ticketmatch_jian_tv).setOnClickListener(listener);
        layout.findViewById(R.id.ticketmatch_jia_tv).setOnClickListener(listener);
        ticketmatch_cout_tv = (TextView) layout.findViewById(R.id.ticketmatch_cout_tv);
        ticketmatch_cout_tv.setText(ticketCount + "");
        ticketmatch_yfje_tv = (TextView) layout.findViewById(R.id.ticketmatch_yfje_tv);
        ticketmatch_price_grid = ((GDGridView) layout.findViewById(R.id.ticketmatch_price_grid));
        // A new adapter wraps the shared priceEntities list, which getPrices must already have
        // filled for any tiers to appear.
        priceAdapter =new TicketPriceAdapter(TicketShowDetailActivity.this,priceEntities);
        ticketmatch_price_grid.setAdapter(priceAdapter);
        ticketmatch_price_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a tier marks it selected and immediately recomputes the total for the
                // current ticketCount.
                priceAdapter.setIsSelect(position);
                jisuanYFMoney(priceAdapter.getSelcet(),ticketCount);
            }
        });
        ticketmatch_title_tv = (TextView) layout.findViewById(R.id.ticketmatch_title_tv);
        ticketmatch_title_tv.setText(title);
        // Created only once; later calls reuse the same Dialog with the newly inflated layout.
        if (dialog == null){
            dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        }

        dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // Anchors the dialog at the bottom: x at 0, y at the full display height, full width and
        // content height.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Handles the four controls inside the purchase dialog; all of them read or write the
     * activity's ticketCount and the values computed by jisuanYFMoney.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ticketmatch_pay_ll://提交订单
                    // Checks run in order: login token, a selected tier, then a non-zero count.
                    // The first failing check shows a toast, returns and leaves the dialog open.
                    if (getAccessToken() == null || "".equals(getAccessToken())){
                        ToastUtils.showToast(TicketShowDetailActivity.this,"请先登录!");
                        return;
                    }
                    if (priceAdapter.getSelcet() == null){
                        ToastUtils.showToast(TicketShowDetailActivity.this,"请选择金额");
                        return;
                    }
                    if ("0".equals(ticketmatch_cout_tv.getText())){
                        ToastUtils.showToast(TicketShowDetailActivity.this,"票数量不可为0");
                        return;
                    }
                    // Sends the values recorded by the last jisuanYFMoney call; the dialog closes
                    // right after the request is queued, before its result arrives.
                    uplaodOrder(String.valueOf(ticketCount),priceId,showId,String.valueOf(allmoney));
                    dialog.dismiss();
                    break;
                case R.id.ticketmatch_cancle_rel://关闭
                    dialog.dismiss();
                    break;
                case R.id.ticketmatch_jian_tv:
                    // The decrement stops at 0. When a tier is selected the total is recomputed,
                    // e.g. a price of 50 with the count going from 3 to 2 gives a total of 100.
                    if (ticketCount > 0){
                        ticketCount --;
                        ticketmatch_cout_tv.setText(ticketCount + "");
                    }else{
                        ticketCount = 0;
                    }
                    if (priceAdapter.getSelcet() != null){
                        jisuanYFMoney(priceAdapter.getSelcet(),ticketCount);
                    }

                    break;
                case R.id.ticketmatch_jia_tv:
                    // Increments first, then rolls back to 10 with a toast if that went past 10,
                    // so the count stays within 0 to 10 and the view keeps showing 10.
                    ticketCount ++;
                    if (ticketCount <= 10){
                        ticketmatch_cout_tv.setText(ticketCount + "");
                        if (priceAdapter.getSelcet() != null){
                            jisuanYFMoney(priceAdapter.getSelcet(),ticketCount);
                        }
                    }else{
                        ticketCount = 10;
                        ToastUtils.showToast(TicketShowDetailActivity.this,"同一账号只可购买10张票!");
                    }

                    break;
            }
        }
    };

    /**
     * 查询演出票价格
     */
    public void getPrices(final String showID) {

        // Fetches the price tiers for the show without a loading dialog and ignores errors. On
        // success it stores the title and, when at least one tier comes back, replaces
        // priceEntities with those tiers, each reset to unselected. An empty tier list leaves the
        // previous entries in place.
        OkHttpUtils
                .get()
                .url("https://www.showtickets.example/app/api/getTicketShowPriceByShowId")
                .addParams("ticketShowId", showID)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)){
                            TicketPriceEntity entity = JsonUtils.getObject(response, TicketPriceEntity.class);
                            if (entity.success){
                                title = entity.data.title;
                                if (entity.data.info != null && entity.data.info.size() > 0){
                                    if (priceEntities.size() > 0){
                                        priceEntities.clear();
                                    }
                                    for (TicketPriceEntity.ContentData.TicketPrice price:entity.data.info){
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
     * 计算总金额
     */
    public void  jisuanYFMoney(TicketPriceEntity.ContentData.TicketPrice entity,int count){

        // The total is the unit price times the count, e.g. 180 and 3 give 540. The same call
        // records the tier's price_id and unit price for submission and for the pay screen.
        allmoney = entity.price * count;

        ticketmatch_yfje_tv.setText("¥" + allmoney + "元");
        priceId = entity.price_id;
        onePrice = String.valueOf(entity.price);

    }


    /**
     * 提交订单
     */
    public void uplaodOrder(final String num,final String priceId,final String ticketShowId,final String totalPrice) {
        // Posts the order with the access token, the fixed ticketTypeId "2", the count, the tier
        // id, the show id and the total, all as strings.
        loaddingDialog.show();
        String accessToken =getAccessToken();
        OkHttpUtils
                .post()
                .url("https://www.showtickets.example/app/api/ticketShowOrderByUserId")
                .addParams("access_token", accessToken)
                .addParams("ticketTypeId", "2")
                .addParams("num", num)
                .addParams("priceId", priceId)
                .addParams("ticketShowId", ticketShowId)
                .addParams("totalPrice", totalPrice)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(loaddingDialog != null){
                            loaddingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if(loaddingDialog != null){
                            loaddingDialog.dismiss();
                        }
                        if (!TextUtils.isEmpty(response)){
                            TicketMatchShowDetailEntity entity = JsonUtils.getObject(response, TicketMatchShowDetailEntity.class);
                            // On success the pay screen gets the order id and code from the
                            // response. num, ticketShowId, totalPrice and onePrice are read from
                            // the activity's fields when the response arrives, priceId from the
                            // parameter, and title, address and time from the detail views.
                            if (entity.success){

                                Bundle bundle = new Bundle();
                                bundle.putString("num",String.valueOf(ticketCount));
                                bundle.putString("priceId",priceId);
                                bundle.putString("ticketShowId",showId);
                                bundle.putString("totalPrice",String.valueOf(allmoney));
                                bundle.putString("onePrice",onePrice);
                                bundle.putString("title",showdetail_name_tv.getText().toString());//演出名称
                                bundle.putString("adress",showdetail_adres_tv.getText().toString());//演出地址
                                bundle.putString("time",showdetail_time_tv.getText().toString());//演出时间
                                bundle.putString("orderId",entity.data.ticketShowOrderId);//订单ID
                                bundle.putString("orderCode",entity.data.orderCode);//订单编号
                                startActivity(TicketShowPayActivity.class,bundle);

                            }else{
                                // On failure the server's message is shown, and the user stays on
                                // this screen.
                                ToastUtils.showToast(TicketShowDetailActivity.this,entity.msg);
                            }
                        }
                    }
                });
    }
}
