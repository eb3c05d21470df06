/*
 * Searches tickets as the user types and lists the matches, opening a detail screen for the row
 * that is tapped. Each edit of etSearch calls getSearchInfo. Empty text clears the list; any other
 * text sends an HTTP GET with it as the "title" parameter. The response callback drops results for
 * text that is no longer in the field, refills mList and notifies the adapter. The adapter shares
 * mList, so every change to the list must be followed by a notify call.
 */
package com.garletix.wuyue.activity.ticketviews;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garletix.wuyue.R;
import com.garletix.wuyue.activity.BaseActivity;
import com.garletix.wuyue.adapter.TicketSearchAdapter;
import com.garletix.wuyue.bean.TicketSearchEntity;
import com.garletix.wuyue.utils.JsonUtils;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TicketSearchActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ib_back_base1)
    ImageButton ibBackBase;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private RelativeLayout serach_delelte_rel;
    /**
     * The adapter holds this same list object, so it is changed in place with clear and addAll
     * rather than replaced.
     */
    private List<TicketSearchEntity.ContentData.TicketSearch> mList = new ArrayList<>();
    private TicketSearchAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters: the layout must exist before ButterKnife binds views, and initView
        // creates the adapter before initData attaches the watcher that uses it.
        BaseSetContentView(R.layout.activity_find);
        ButterKnife.bind(this);
        initView();
        initData();

    }

    private void initView() {
        setTitleName("搜索");
        setTitleBarVisibility(View.GONE);
        etSearch.setHint("票务/影视剧/赛事");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        adapter = new TicketSearchAdapter(mList, this);
        recyclerview.setAdapter(adapter);
     adapter.setOnItemClickListener(new TicketSearchAdapter.OnItemClickListener() {
         @Override
         public void OnItemClickListener(int postion) {
          // Type ids "1", "2" and "3" open the movie, show and match detail screens, each with the
          // row id as the extra; any other value does nothing. Calling equals on the literal
          // avoids a NullPointerException when ticket_type_id is null.
          if ("1".equals(mList.get(postion).ticket_type_id)){
              startActivity(new Intent(TicketSearchActivity.this, TicketMovieDetailActivity.class)
                      .putExtra("movieId", mList.get(postion).id));
          } else if ("2".equals(mList.get(postion).ticket_type_id)){
              startActivity(new Intent(TicketSearchActivity.this, TicketShowDetailActivity.class)
                      .putExtra("showId", mList.get(postion).id));
          }else if ("3".equals(mList.get(postion).ticket_type_id)){
           startActivity(new Intent(TicketSearchActivity.this, TicketMatchDetailActivity.class)
                   .putExtra("matchId", mList.get(postion).id));
          }
         }
     });

        ibBackBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Setting the text to empty also fires the watcher, which calls getSearchInfo with an
        // empty string and clears the list a second time.
        serach_delelte_rel = (RelativeLayout) findViewById(R.id.serach_delelte_rel);
        serach_delelte_rel.setVisibility(View.VISIBLE);
        serach_delelte_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
                mList.clear();
                adapter.notifyDataSetChanged();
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
                //执行搜索框方法
                Log.e("输入结束执行该方法", "执行");
                // Each single edit sends its own request: typing "abc" sends queries for "a", "ab"
                // and "abc".
                getSearchInfo(s.toString());


            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key is consumed so the keyboard takes no default action, but no extra
                // request starts, because searching already follows each edit.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    return true;
                }
                return false;
            }
        });


    }

    private void getSearchInfo(String s) {
        // isEmpty is true for both null and "", so deleting the last character empties the results
        // without a request.
        if (TextUtils.isEmpty(s)) {
            mList.clear();
            adapter.notifyDataSetChanged();

        } else {
            OkHttpUtils
                    .get()
                    .url("https://www.ticketapp.example/app/api/getTicketByTitle")
                    .addParams("title", s)
                    .build()
                    .execute(new MyStringCallback() {
                        // On a failed request, the list keeps whatever results it showed before.
                        @Override
                        public void onMyonError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onMyResponse(String response, int id) {
                            // Responses can arrive out of order. If the "ab" response comes after
                            // the user has typed "abc", it no longer matches the field and is
                            // dropped, so older results cannot overwrite newer ones.
                            if (!s.equals(etSearch.getText().toString())) {
                                return;
                            }
                            if (!TextUtils.isEmpty(response)) {
                                TicketSearchEntity entity = JsonUtils.getObject(response, TicketSearchEntity.class);
                                // When success is false, mList and the screen are left as they
                                // were.
                                if (entity.success) {
                                    mList.clear();
                                    // Because the list is cleared before this check, a successful
                                    // reply with no rows shows an empty list and a "no data"
                                    // toast. The notify call in the else branch is what removes
                                    // the old rows from the screen.
                                    if (entity.data != null && entity.data.info != null && entity.data.info.size() > 0) {
                                        List<TicketSearchEntity.ContentData.TicketSearch> info = entity.data.info;
                                        mList.addAll(info);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        //没有数据
                                        ToastUtils.showToast(getApplicationContext(), "暂无数据");
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }

                        }
                    });

        }
    }

}
