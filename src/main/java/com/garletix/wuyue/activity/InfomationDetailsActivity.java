/*
 * Shows one article: it reads two ids from the bundle it was started with, posts them to a remote
 * endpoint, and fills a title, a time and an HTML body from the JSON reply. BaseActivity's shell
 * supplies the title bar, and this layout goes into its content frame.
 */
package com.garletix.wuyue.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.InfoDetailsBean;
import com.garletix.wuyue.utils.JsonUtils;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 明星资讯详情
 */
public class InfomationDetailsActivity extends BaseActivity {
    private TextView tvTitle;
    private TextView tvTime;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate, which creates the content frame that BaseSetContentView
        // inflates into.
        BaseSetContentView(R.layout.activity_infomation_details);
        setTitleName("资讯详情");
        tvTitle = (TextView) findViewById(R.id.tv_title_details);
        tvTime = (TextView) findViewById(R.id.tv_time_details);
        webView = (WebView) findViewById(R.id.web_view_details);
        // The activity expects to be started through BaseActivity.startActivity(Class, Bundle),
        // which stores the extras under "bundle". Without it, bundle is null and the next line
        // throws.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        getDetails(bundle.getString("starId"), bundle.getString("articleId"));
    }

    private void getDetails(String starId, String articleId) {
        // Sends the ids as form fields: starId under its own name, and the article id under "id".
        OkHttpUtils.post().url("https://www.shop-app.example/app/api/getInformationById")
                .addParams("starId", starId)
                .addParams("id", articleId)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        InfoDetailsBean bean = JsonUtils.getObject(response, InfoDetailsBean.class);
                        // The fields are filled only when the reply reports success and carries
                        // data. Otherwise the server's message is shown as a toast.
                        if (bean.success && bean.data != null) {
                            tvTitle.setText(bean.data.title);
                            tvTime.setText(bean.data.createDate);
                            // Loads the HTML string as the page with a null base URL, so the
                            // content is not fetched from any address.
                            webView.loadDataWithBaseURL(null, bean.data.content, "text/html", "utf-8", null);
                        } else {
                            ToastUtils.showToast(getApplicationContext(), bean.msg);
                        }
                    }
                });
    }
}
