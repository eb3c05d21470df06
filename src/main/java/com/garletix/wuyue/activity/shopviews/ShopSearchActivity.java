/*
 * Searches the shop live as the user types and shows the results in a vertical list. Each text
 * change posts a fuzzy search asking for up to 50 results from page 1. Tapping a result opens the
 * product detail screen. The search icon opens ShopProductListActivity in "ALL" mode with the
 * typed term, so results there are paged. mList is the list the adapter was built with; the
 * callbacks refill it and then notify the adapter.
 */
package com.garletix.wuyue.activity.shopviews;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garletix.wuyue.R;
import com.garletix.wuyue.activity.BaseActivity;
import com.garletix.wuyue.adapter.ShopSearchAdapter;
import com.garletix.wuyue.bean.ShopMXTKProductEntity;
import com.garletix.wuyue.utils.JsonUtils;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShopSearchActivity extends BaseActivity {

    @BindView(R.id.img_search)
    ImageView img_search;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ib_back_base1)
    ImageButton ibBackBase;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private ShopSearchAdapter adapter;

    /**
     * Results shown in the list; item clicks index into it, so it must be changed only together
     * with notifyDataSetChanged.
     */
    private List<ShopMXTKProductEntity.ContentData.MXproduct> mList = new ArrayList<>();
    private RelativeLayout serach_delelte_rel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_find);
        // Binding must follow the content view and come before initView, which uses the bound
        // views.
        ButterKnife.bind(this);

        initView();
        initData();
    }

    //初始化
    private void initView() {
        setTitleName("搜索");
        // This screen uses its own back button and search field rather than the base title bar.
        setTitleBarVisibility(View.GONE);
        etSearch.setHint("请输入商品名或明星名");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        adapter = new ShopSearchAdapter(mList, this);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new ShopSearchAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int postion) {
                startActivity(new Intent(ShopSearchActivity.this, ShopProductDetailActivity.class).putExtra("productID", mList.get(postion).id));
            }
        });
        ibBackBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShopSearchActivity.this.finish();
            }
        });
        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check ignores surrounding spaces, but the term passed on is the
                // untrimmed text.
                if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    startActivity(new Intent(ShopSearchActivity.this,ShopProductListActivity.class).putExtra("ListType","ALL").putExtra("name",etSearch.getText().toString()));
                }
            }
        });
        serach_delelte_rel = (RelativeLayout) findViewById(R.id.serach_delelte_rel);
        serach_delelte_rel.setVisibility(View.VISIBLE);
        serach_delelte_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires afterTextChanged with "", which clears the list a
                // second time through getSearchInfo.
                etSearch.setText("");
                mList.clear();
                adapter.notifyDataSetChanged();
            }
        });
    }

    //初始化数据
    private void initData() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("输入结束执行该方法", "执行");
                getSearchInfo(s.toString());
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consume the keyboard's search action
                return actionId == EditorInfo.IME_ACTION_SEARCH;
            }
        });
    }

    private void getSearchInfo(String s) {
        // Empty text clears results locally without a request.
        if (TextUtils.isEmpty(s)) {
            mList.clear();
            adapter.notifyDataSetChanged();
        } else {
            OkHttpUtils.post().url("https://www.shop-api.example/mall/api/fuzzySearch").addParams("name", s).addParams("page", "1").addParams("size", "50")
                    .build().execute(new MyStringCallback() {
                @Override
                public void onMyResponse(String response, int id) {
                    // Drops replies for text that is no longer in the field; e.g. typing "ab"
                    // sends "a" then "ab", and a late "a" reply no longer matches, so it is
                    // ignored.
                    if (!s.equals(etSearch.getText().toString())) {
                        return;
                    }
                    if (!TextUtils.isEmpty(response)) {
                        ShopMXTKProductEntity entity = JsonUtils.getObject(response, ShopMXTKProductEntity.class);
                        // On a failed result the previous list stays on screen; only a successful
                        // reply replaces it.
                        if (entity.success) {
                            mList.clear();
                            if (entity.data != null && entity.data.list != null && entity.data.list.size() > 0) {
                                List<ShopMXTKProductEntity.ContentData.MXproduct> info = entity.data.list;
                                mList.addAll(info);
                                adapter.notifyDataSetChanged();
                            } else {
                                // Successful but empty results leave the list cleared and show a
                                // toast.
                                ToastUtils.showToast(ShopSearchActivity.this.getApplicationContext(), "暂无数据");
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }

                @Override
                public void onMyonError(Call call, Exception e, int id) {

                }
            });
        }
    }
}
