/*
 * Runs a live search: every edit of the search box sends a GET request with the box text as
 * "param", and each reply replaces the contents of mList, which the adapter displays. Replies for
 * text the box no longer holds are dropped, and an empty box clears the list without any request.
 * Tapping a row opens StarStockActivity with that row's id and closes this screen. initView must
 * run before initData, because the text watcher ends up calling searchAdapter.
 */
package com.garletix.wuyue.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.garletix.wuyue.R;
import com.garletix.wuyue.adapter.SearchAdapter;
import com.garletix.wuyue.bean.SearchBean;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * This single list instance is shared with the adapter and changed in place with clear and
     * addAll, so assigning a new list would leave the adapter showing the old one.
     */
    private List<SearchBean.Data.Info> mList=new ArrayList<>();
    private SearchAdapter searchAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_search);
        // Binding must come before initView and initData, which both use etSearch and
        // recyclerview.
        ButterKnife.bind(this);
        initView();
        initData();
    }
    private void initView() {
        setTitleName("搜索");

        // 设置RecyclerView 样式
        LinearLayoutManager es = new LinearLayoutManager(this);
        es.setOrientation(OrientationHelper.VERTICAL);
        recyclerview.setLayoutManager(es);
        // 设置适配器
        searchAdapter = new SearchAdapter(mList);
        recyclerview.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The int id is passed on as a string under "stockId", so 42 becomes "42".
                int id = mList.get(position).id;
                Bundle bundle = new Bundle();
                bundle.putString("stockId", id + "");
                startActivity(StarStockActivity.class, bundle);
                // Finishing here means going back from the stock screen skips the search screen.
                finish();
            }
        });
    }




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
                // This runs on every change, deletions included, so typing "ab" sends one request
                // for "a" and another for "ab".
                getSearchInfo(s.toString());


            }
        });
        //拦截软键盘的搜索键
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the keyboard's search key so its default action does not
                // run, since results already follow the typing. Any other action returns false and
                // is handled normally.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    return true;
                }
                return false;
            }
        });
    }

    private void getSearchInfo(String s) {

        // An empty query, for example after the box is cleared, empties the list locally and sends
        // nothing.
        if (TextUtils.isEmpty(s)) {
            mList.clear();
            searchAdapter.notifyDataSetChanged();
            return;
        }

        OkHttpUtils
                .get()
                .url("https://www.app-host.example/app/api/getStarByParam")
                .addParams("param", s)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        // Replies can arrive out of order, so a reply for "a" that lands after the
                        // box reads "ab" no longer matches and is ignored.
                        if (!s.equals(etSearch.getText().toString())) {
                            return;
                        }
                        Gson gson = new Gson();
                        SearchBean searchBean = gson.fromJson(response, SearchBean.class);
                        // When success is false, the list keeps its previous contents.
                        if (searchBean.success) {

                            mList.clear();
                            // The list was already cleared above, so a null data field shows an
                            // empty list along with the "no data" toast.
                            if (searchBean.data == null) {
                                ToastUtils.showToast(getApplicationContext(), "暂无数据");
                                searchAdapter.notifyDataSetChanged();
                            } else {
                                List<SearchBean.Data.Info> info = searchBean.data.info;

                                mList.addAll(info);
                                searchAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });

    }
}
