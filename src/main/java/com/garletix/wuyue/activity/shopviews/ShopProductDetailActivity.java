/*
 * Shows one shop product, identified by the "productID" intent extra, and lets the user follow it,
 * share it, or pick attributes and a quantity before opening the order screen. The intent extras
 * are read first, then four independent POST requests start: banner images, attribute list,
 * product detail, and (on demand) the follow call. Their callbacks fill shared fields such as the
 * name, price, image path, star data and the flattened attribute list. The click handlers, the
 * share board and the bottom dialog later read those fields. They see empty values if the user
 * acts before the responses arrive.
 */
package com.garletix.wuyue.activity.shopviews;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.garletix.wuyue.R;
import com.garletix.wuyue.ShareListener;
import com.garletix.wuyue.activity.BaseActivity;
import com.garletix.wuyue.activity.StockSaleActivity;
import com.garletix.wuyue.adapter.ShopProductTypeAdapter;
import com.garletix.wuyue.bean.HomeViewPager;
import com.garletix.wuyue.bean.ShopProductDetailEntity;
import com.garletix.wuyue.bean.ShopProductSXEntity;
import com.garletix.wuyue.utils.JsonUtils;
import com.garletix.wuyue.utils.PicUtils;
import com.garletix.wuyue.utils.StringUtil;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.CustomViewPager;
import com.garletix.wuyue.view.LoaddingDialog;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The same listener instance serves the share button, the follow row and both links to the
 * exclusive space, and onClick dispatches on the view id.
 */
public class ShopProductDetailActivity extends BaseActivity implements View.OnClickListener {
    //viewpager
    private CustomViewPager productdetail_viewpager;
    private LinearLayout productdetail_mustbuy_ll;//我要买
    private TextView productdetail_name_tv;//商品名称
    private TextView productdetail_price_tv;//商品价格
    private TextView productdetail_yunfei_tv;//运费
    private RelativeLayout productdetail_tozskj_rel;
    private LinearLayout productdetail_zskj_ll;
    private LinearLayout productdetail_guanzhu_ll;//关注
    private ImageView productdetail_guanzhu_img;
    private TextView productdetail_guanzhu_tv;
    private TextView productdetail_mxxingkjian_tv;//专属空间
    private WebView productdetial_webview;
    private LoaddingDialog loaddingDialog;

    /**
     * Follow flag; onClick and setViewValue both flip it together with the red or gray icon, so
     * the two must stay in step.
     */
    private boolean isGZ = false;
    private String productID = "";
    /**
     * Filled only by setViewValue; the buy dialog, the order intent and the share board read them,
     * so they stay empty until the detail request succeeds.
     */
    private String productImgUrl = "", productPrice = "";
    private String productName = "";
    /**
     * Copied from the detail response into the bundle that getBundle passes to StockSaleActivity.
     */
    private String star_id = "", starCode = "", starName = "";
    private ShopProductDetailEntity.ProductDetail detailEntity = null;
    private String DetailType = "";
    /**
     * Default endpoint; initDatas replaces it with the "YHHL" endpoint when DetailType asks for
     * it, before getProductDetail reads it.
     */
    private String detialUrl = "https://www.store.example/mall/api/details";


    private ArrayList<String> mImageUrl;//轮播图集合
    /**
     * Kept so that a banner click can map the pager's current position back to its bean; it is
     * null until the banner request answers.
     */
    private List<HomeViewPager.DataBean.ListBean> vpBeanList;
    private ShopProductTypeAdapter productTypeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initDatas runs before initView, but the requests it starts answer through callbacks that
        // write into views initView assigns, so those callbacks rely on arriving after onCreate
        // has finished.
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_shopproductdetail);
        initDatas();
        initView();
        setLisener();
    }

    /**
     * Flat attribute list shared by getProductSX, which appends to it, and showDialog, which hands
     * it to a new adapter; it is never cleared, so it is filled once per activity.
     */
    List<ShopProductSXEntity.CommonData.ProcuctSX> list = new ArrayList<>();

    public void initDatas() {
        // Created before the requests because getProductDetail calls show() on it straight away.
        loaddingDialog = new LoaddingDialog(this, R.style.transparentDialog);
        productID = getIntent().getStringExtra("productID");
        DetailType = getIntent().getStringExtra("DetailType");
        // The constant goes first in equals, so a missing "DetailType" extra (null) falls to the
        // default endpoint instead of throwing.
        if ("YHHL".equals(DetailType)) {
            detialUrl = "https://www.store.example/mall/api/haveAGoodDetails";
        } else {
            detialUrl = "https://www.store.example/mall/api/details";
        }
        // All three requests use the same id; a null "productID" extra reaches each request
        // unchanged.
        initviewPager(productID);
        getProductSX(productID);
        getProductDetail(productID);
    }

    public void initView() {
        setTitleName("商品详情");
        ib_right_base.setVisibility(View.VISIBLE);
        productdetail_viewpager = (CustomViewPager) findViewById(R.id.productdetail_viewpager);
        productdetail_mustbuy_ll = (LinearLayout) findViewById(R.id.productdetail_mustbuy_ll);
        productdetail_name_tv = (TextView) findViewById(R.id.productdetail_name_tv);
        productdetail_price_tv = (TextView) findViewById(R.id.productdetail_price_tv);
        productdetail_yunfei_tv = (TextView) findViewById(R.id.productdetail_yunfei_tv);
        productdetail_tozskj_rel = (RelativeLayout) findViewById(R.id.productdetail_tozskj_rel);
        productdetail_zskj_ll = (LinearLayout) findViewById(R.id.productdetail_zskj_ll);
        productdetail_guanzhu_ll = (LinearLayout) findViewById(R.id.productdetail_guanzhu_ll);
        productdetail_guanzhu_img = (ImageView) findViewById(R.id.productdetail_guanzhu_img);
        productdetail_guanzhu_tv = (TextView) findViewById(R.id.productdetail_guanzhu_tv);
        productdetail_mxxingkjian_tv = (TextView) findViewById(R.id.productdetail_mxxingkjian_tv);
        productdetial_webview = (WebView) findViewById(R.id.productdetial_webview);
        // For "YHHL" products both entries to the exclusive space are hidden, so their click
        // handlers cannot fire.
        if ("YHHL".equals(DetailType)) {
            productdetail_tozskj_rel.setVisibility(View.GONE);
            productdetail_zskj_ll.setVisibility(View.GONE);
        } else {
            detialUrl = "https://www.store.example/mall/api/details";
            productdetail_tozskj_rel.setVisibility(View.VISIBLE);
            productdetail_zskj_ll.setVisibility(View.VISIBLE);
        }
        initWebView();
        initShare();
    }

    @SuppressLint("NewApi")
    protected void initWebView() {
        WebSettings webSettings = productdetial_webview.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        //缩放操作
        webSettings.setSupportZoom(false); //不支持缩放
        //其他细节操作
        webSettings.setTextZoom(300);
        // Plain file access stays on, but pages loaded from file URLs may not reach other files or
        // origins.
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        productdetial_webview.setWebChromeClient(new WebChromeClient());
        productdetial_webview.setWebViewClient(new WebViewClient() {
            @Override
            @SuppressLint("NewApi")
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            //开始
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // Returning false lets this WebView load clicked links itself rather than passing them
            // to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            // Any certificate error cancels that load, so the page or resource is not shown.
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                handler.cancel();
            }

            //做完成时候的一些动作
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

    }

    /**
     * Must run after initView, because the views get their listener only once findViewById has
     * assigned them.
     */
    public void setLisener() {
        productdetail_mustbuy_ll.setOnClickListener(this);
        ib_right_base.setOnClickListener(this);
        productdetail_tozskj_rel.setOnClickListener(this);
        productdetail_zskj_ll.setOnClickListener(this);
        productdetail_guanzhu_ll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_right_base:
                // shareAction is built in initView, so it is normally set by the time the right
                // button can be tapped.
                if (shareAction != null) {
                    shareAction.open();
                }
                break;
            case R.id.productdetail_guanzhu_ll: //关注
                // An empty or null token shows a login prompt and leaves the flag and icon as they
                // are.
                if (getAccessToken() == null || "".equals(getAccessToken())) {
                    ToastUtils.showToast(this, "请先登录!");
                    return;
                }
                // The icon and flag change before the request is sent; gzProduct ignores the
                // result, so the UI never reverts if the call fails.
                if (!isGZ) {
                    productdetail_guanzhu_img.setImageResource(R.mipmap.shop_buy_sc_red);
                    productdetail_guanzhu_tv.setTextColor(ContextCompat.getColor(this, R.color.text_color_red));
                    isGZ = true;
                } else {
                    isGZ = false;
                    productdetail_guanzhu_img.setImageResource(R.mipmap.shop_buy_sc_gray);
                    productdetail_guanzhu_tv.setTextColor(ContextCompat.getColor(this, R.color.mine_label_txt));
                }
                gzProduct(productID);
                break;
            case R.id.productdetail_mustbuy_ll: //商品属性
                showDialog();
                break;
            case R.id.productdetail_tozskj_rel:
                // Both exclusive-space entries open the same screen with the same type 3 bundle.
                startActivity(StockSaleActivity.class, getBundle(3));
                break;
            case R.id.productdetail_zskj_ll:
                startActivity(StockSaleActivity.class, getBundle(3));
                break;
            default:
                break;
        }
    }

    /**
     * The star name, code and id are empty strings until setViewValue has stored the detail
     * response; "comeLY" tells the target screen which page opened it.
     */
    private Bundle getBundle(int bundleInfo) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", bundleInfo);
        bundle.putString("starName", starName);
        bundle.putString("stockCode", starCode);
        bundle.putString("comeLY", "PRODUCT_DETIAL");
        bundle.putString("starId", "" + star_id);
        return bundle;
    }

    /**
     * 获取商品详情的数据
     */
    public void getProductDetail(String productID) {
        // The loading dialog is dismissed in both onError and onResponse, so a failed request does
        // not leave it on screen.
        loaddingDialog.show();
        // A user who is not logged in sends an empty access_token instead of leaving the parameter
        // out.
        String token = "";
        if (getAccessToken() != null && !"".equals(getAccessToken())) {
            token = getAccessToken();
        }
        OkHttpUtils
                .post()
                .url(detialUrl)
                .addParams("id", productID)
                .addParams("access_token", token)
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
                        if (!TextUtils.isEmpty(response)) {
                            ShopProductDetailEntity entity = JsonUtils.getObject(response, ShopProductDetailEntity.class);
                            // Views are updated only when the response is non-empty, marked
                            // successful and carries data; any other reply leaves the screen blank
                            // and detailEntity null.
                            if (entity.success) {
                                if (entity.data != null) {
                                    detailEntity = entity.data;
                                    setViewValue(entity.data);
                                }
                            }
                        }
                    }
                });
    }

    public void setViewValue(ShopProductDetailEntity.ProductDetail entity) {
        productdetail_name_tv.setText(entity.details.name);
        productdetail_price_tv.setText("" + entity.details.prices);
        // The HTML fragment from the response is rendered with a null base URL, so relative links
        // inside it have no origin to resolve against.
        productdetial_webview.loadDataWithBaseURL(null, entity.details.details, "text/html", "UTF-8", null);
        productdetail_mxxingkjian_tv.setText("来自" + entity.details.s_name + "的专属空间");
        // These copies feed the buy dialog, the order intent, getBundle and the share board, which
        // read them later.
        productImgUrl = entity.details.url;
        productPrice = entity.details.prices;
        productName = entity.details.name;
        star_id = entity.details.star_id;
        starCode = entity.details.code;
        starName = entity.details.s_name;


        // Without a token the follow icon keeps its layout default and isGZ stays false.
        if (getAccessToken() == null || "".equals(getAccessToken())) {
            return;
        }
        if (entity.attention != null) {
            // is_follow "1" sets isGZ to false, which the block below turns into the red icon and
            // isGZ true; any other value ends with the gray icon and isGZ false. The flag
            // therefore always ends up matching the icon shown.
            if ("1".equals(entity.attention.is_follow)) {
                isGZ = false;
            } else {
                isGZ = true;
            }
        }
        if (!isGZ) {
            productdetail_guanzhu_img.setImageResource(R.mipmap.shop_buy_sc_red);
            productdetail_guanzhu_tv.setTextColor(ContextCompat.getColor(this, R.color.text_color_red));
            isGZ = true;
        } else {
            isGZ = false;
            productdetail_guanzhu_img.setImageResource(R.mipmap.shop_buy_sc_gray);
            productdetail_guanzhu_tv.setTextColor(ContextCompat.getColor(this, R.color.mine_label_txt));
        }
    }

    /**
     * Sends the product id and the current token; the reply is read but not used, so the follow
     * state shown comes only from the local flag.
     */
    public void gzProduct(String productID) {
        OkHttpUtils
                .post()
                .url("https://www.store.example/mall/api/attention")
                .addParams("id", productID)
                .addParams("access_token", getAccessToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                        }
                    }
                });
    }

    private TextView producttypedailog_count_tv;
    /**
     * Starts at 1 and lives on the activity, so the quantity survives closing and reopening the
     * dialog.
     */
    private int productCount = 1;

    /**
     * Each call inflates a new layout and a new adapter, so earlier attribute choices are lost,
     * while the Dialog itself is created once and reused.
     */
    private void showDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_choose_shopproducttype, null);
        RecyclerView view1 = (RecyclerView) view.findViewById(R.id.dailog_type_recy);
        view.findViewById(R.id.porducttypedailog_cancle_rel).setOnClickListener(listener);
        view.findViewById(R.id.porducttypedailog_tobuy_tv).setOnClickListener(listener);
        view.findViewById(R.id.producttypedailog_jian_tv).setOnClickListener(listener);
        view.findViewById(R.id.producttypedailog_add_tv).setOnClickListener(listener);
        TextView dailog_name2_tv = (TextView) view.findViewById(R.id.dailog_name2_tv);
        dailog_name2_tv.setText(productName);
        TextView dailog_price2_tv = (TextView) view.findViewById(R.id.dailog_price2_tv);
        dailog_price2_tv.setText("¥ " + productPrice);
        ImageView dailog_producticon_img = (ImageView) view.findViewById(R.id.dailog_producticon_img);
        // The response holds a relative image path; the mall base is prefixed here, as in
        // initviewPager.
        PicUtils.showImg(this, dailog_producticon_img, "https://www.store.example/mall/" + productImgUrl);
        final RecyclerView dailog_type_recy = (RecyclerView) view.findViewById(R.id.dailog_type_recy);
        productTypeAdapter = new ShopProductTypeAdapter(this);
        int orientation = GridLayoutManager.VERTICAL;
        // Four columns; a header item returned by the adapter spans all 4, every value spans 1.
        // For example, a header followed by 6 values gives a header row, then a row of 4 and a row
        // of 2.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 4);
        mLayoutManager.setOrientation(orientation);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = productTypeAdapter.getItemViewType(position);
                // 属性分组标题占满一整行
                return (viewType == ShopProductTypeAdapter.TYPE_HEADER ? 4 : 1);
            }
        });
        dailog_type_recy.setLayoutManager(mLayoutManager);
        dailog_type_recy.setAdapter(productTypeAdapter);
        // If the attribute request has not answered yet, the list is still empty and the dialog
        // shows no choices.
        productTypeAdapter.setSkills(list);
        producttypedailog_count_tv = (TextView) view.findViewById(R.id.producttypedailog_count_tv);
        producttypedailog_count_tv.setText("" + productCount);
        if (dialog == null) {
            dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        }
        // Replacing the content view every time lets the reused Dialog show the freshly inflated
        // layout.
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;  //控件x坐标
        // Setting y to the full display height pushes the window to the bottom of the screen,
        // where it shows as a bottom sheet with the menu animation.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();  //控件y坐标

        wl.width = ViewGroup.LayoutParams.MATCH_PARENT; //控件宽
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT; //控件高
        dialog.onWindowAttributesChanged(wl);

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private Dialog dialog;
    private RecyclerView dailog_type_recy;

    /**
     * Handles the four controls inside the buy dialog, all of which showDialog wires to this one
     * listener.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.porducttypedailog_cancle_rel: //取消
                    dialog.dismiss();
                    break;
                case R.id.porducttypedailog_tobuy_tv: //立即购买
                    // Buying checks, in order: a token, a selected attribute from the adapter, and
                    // a quantity other than "0". The first failing check shows a toast and keeps
                    // the dialog open.
                    if (getAccessToken() == null || "".equals(getAccessToken())) {
                        ToastUtils.showToast(ShopProductDetailActivity.this, "请先登录!");
                        return;
                    }
                    String selectid = productTypeAdapter.getSelectSX();
                    if ("".equals(selectid)) {
                        ToastUtils.showToast(ShopProductDetailActivity.this, "请选择商品属性");
                        return;
                    }
                    if ("0".equals(producttypedailog_count_tv.getText())) {
                        ToastUtils.showToast(ShopProductDetailActivity.this, "商品数量不可为0");
                        return;
                    }
                    // All values reach the order screen as strings, including the count, which is
                    // turned to text here.
                    startActivity(new Intent(ShopProductDetailActivity.this, ShopWriteOrderActivity.class)
                            .putExtra("productId", productID)
                            .putExtra("productAttr", selectid)
                            .putExtra("productCount", "" + productCount)
                            .putExtra("productImg", productImgUrl)
                            .putExtra("productName", productName)
                            .putExtra("productPrice", productPrice));
                    dialog.dismiss();
                    break;
                case R.id.producttypedailog_jian_tv: //减
                    // The count never goes below 0; the plus button has no upper limit.
                    if (productCount > 0) {
                        productCount--;
                        producttypedailog_count_tv.setText("" + productCount);
                    }
                    break;
                case R.id.producttypedailog_add_tv: //加
                    productCount++;
                    producttypedailog_count_tv.setText("" + productCount);
                    break;
            }
        }
    };

    private CustomViewPager.ImageCycleViewListener mAdCycleViewListener = new CustomViewPager.ImageCycleViewListener() {
        @Override
        public void onImageClick(int position, View imageView) {
            // Uses the pager's current position rather than the position argument, to find the
            // bean whose url is read.
            int curPos = productdetail_viewpager.getCurPos();
            String url = vpBeanList.get(curPos).getUrl();
            if (StringUtil.isBlank(url)) {
            }
        }

        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            // Banner images are shown rounded and without a disk cache.
            PicUtils.showImgRoundedNoDiskCache(ShopProductDetailActivity.this, imageView, imageURL);
        }
    };

    /**
     * Runs with the product id but no token, so the banner is the same for every user.
     */
    private void initviewPager(String productID) {
        OkHttpUtils.post()
                .url("https://www.store.example/mall/api/commodityUrl")
                .addParams("id", productID)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onMyResponse(String response, int id) {

                        HomeViewPager s = new Gson().fromJson(response, HomeViewPager.class);

                        // Each relative image path is prefixed with the mall base; the pager is
                        // filled only when at least one image exists, otherwise it stays empty.
                        if (s.getData() != null) {
                            mImageUrl = new ArrayList<String>();
                            vpBeanList = s.getData().getList();
                            if (vpBeanList != null && vpBeanList.size() > 0) {
                                for (int i = 0; i < vpBeanList.size(); i++) {
                                    String imagUrl = vpBeanList.get(i).getUrl();
                                    mImageUrl.add("https://www.store.example/mall/" + imagUrl);
                                }
                                productdetail_viewpager.setNumberImageResources(mImageUrl, mAdCycleViewListener);/*轮播图加载*/
                            }
                        }
                    }
                });
    }

    /**
     * 获取商品属性
     */
    private void getProductSX(String productID) {
        OkHttpUtils
                .post()
                .url("https://www.store.example/mall/api/attr")
                .addParams("id", productID)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            ShopProductSXEntity entity = JsonUtils.getObject(response, ShopProductSXEntity.class);
                            if (entity.success) {
                                if (entity.data != null && entity.data.list != null) {
                                    for (int i = 0; i < entity.data.list.size(); i++) {
                                        ShopProductSXEntity.CommonData.ProcuctSX bigSkill = entity.data.list.get(i);
                                        bigSkill.isBig = true;
                                        // Group ids are shifted by 10 to form a shared parentId,
                                        // so group id 3 gets parentId 13 and each of its values
                                        // also gets 13.
                                        bigSkill.parentId = (bigSkill.id + 10);
                                        list.add(bigSkill);
                                        // Each value inherits the group's parentId and attr_name
                                        // and is marked isSingle 0, so the adapter can group it
                                        // without the nested structure.
                                        for (ShopProductSXEntity.CommonData.ProcuctSX.SXchild smallSkill : bigSkill.values) {
                                            smallSkill.isBig = false;
                                            smallSkill.parentId = bigSkill.parentId;
                                            smallSkill.isSingle = 0;
                                            smallSkill.attr_name = bigSkill.attr_name;
                                            list.add(smallSkill);
                                        }
                                        // The nested values are dropped once copied into the flat
                                        // list, so each value item appears only once.
                                        bigSkill.values = null;
                                    }
                                }
                            }

                        }
                    }
                });
    }

    private ShareAction shareAction;

    private void initShare() {
        // The board offers five platforms; the actual share is built inside the click callback, so
        // it uses the product name at click time, not at setup.
        shareAction = new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.WEIXIN_FAVORITE,
                        SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The shared link is built from the product id alone, so it works even
                        // before the detail response arrives, though the description is then
                        // empty.
                        UMWeb web = new UMWeb("https://www.store.example/mall/api/commodity/productDetails.html?id=" + productID);
                        web.setTitle("吾约");//标题
                        web.setDescription(productName);
                        web.setThumb(new UMImage(ShopProductDetailActivity.this, "商品"));  //缩略图
                        new ShareAction(ShopProductDetailActivity.this).withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(new ShareListener(getApplicationContext()))
                                .share();
                    }
                });

    }

}
