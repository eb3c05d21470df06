/*
 * Searches stars by name while the user types and lists the matches; tapping one opens
 * StarStockActivity with its stockId. Every text change calls getSearchInfo: empty text clears the
 * list, anything else posts a name query. Replies can arrive out of order, so each one is
 * discarded unless its query still equals the search box's current text. The list object is shared
 * with FindAdapter, so it is cleared and refilled in place and then the adapter is notified.
 */
package com.garletix.wuyue.activity;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.garletix.wuyue.R;
import com.garletix.wuyue.adapter.FindAdapter;
import com.garletix.wuyue.bean.Find;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FindActivity extends BaseActivity {

    @BindView(R.id.ib_back_base1)
    ImageButton ibBackBase;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private FindAdapter adapter;
    /**
     * Shared by reference with FindAdapter; changes here show after notifyDataSetChanged.
     */
    private List<Find.DataBean.ListBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_find);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        setTitleName("搜索");
        // The base title bar is hidden, and the layout's own back button closes the screen
        // instead.
        setTitleBarVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        adapter = new FindAdapter(mList);
        recyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mList directly because the adapter was built on this same
                // list.
                String stockId = mList.get(position).getStockId();
                Bundle bundle = new Bundle();
                bundle.putString("stockId", stockId + "");
                startActivity(StarStockActivity.class, bundle);
            }
        });

        ibBackBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initData() {
        //监听输入框状态
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit, so typing "abc" sends three queries: "a", "ab" and "abc".
                Log.e("输入结束执行该方法", "执行");
                getSearchInfo(s.toString());
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key is consumed without further action, since results already update
                // while typing; other editor actions pass through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    return true;
                }
                return false;
            }
        });

    }

    private void getSearchInfo(String s) {
        // Empty text clears the results locally and sends no request.
        if (TextUtils.isEmpty(s)) {
            mList.clear();
            adapter.notifyDataSetChanged();
        } else {
            OkHttpUtils.post().url("https://www.stock-app.example/wuyue/api/getStarByName")
                    .addParams("starName", s)
                    .build()
                    .execute(new MyStringCallback() {
                        @Override
                        public void onMyResponse(String response, int id) {
                            // Drops stale replies: if the user typed "ab" then "abc", a late reply
                            // for "ab" is ignored because the box now reads "abc".
                            if (!s.equals(etSearch.getText().toString())) {
                                return;
                            }
                            Find bean = new Gson().fromJson(response, Find.class);
                            if (bean.isSuccess()) {
                                // The list is cleared only on a successful reply, so a failed
                                // reply keeps the previous results; a reply without data leaves it
                                // empty and shows a no-data toast.
                                mList.clear();
                                if (bean.getData() == null) {
                                    ToastUtils.showToast(getApplicationContext(), "暂无数据");
                                    adapter.notifyDataSetChanged();
                                } else {
                                    List<Find.DataBean.ListBean> info = bean.getData().getList();
                                    mList.addAll(info);
                                    adapter.notifyDataSetChanged();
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
