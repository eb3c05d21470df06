/*
 * Builds the ticketing home screen with three preview sections (showing movies, popular shows and
 * sports matches), each filled by its own GET request and made visible only when that request
 * returns a successful, non-empty list. onCreate inflates the layout, initView binds the views and
 * starts the pull-to-refresh, and setLiseners attaches headResh, which fires all three requests on
 * every refresh. Each successful response replaces that section's adapter field, which the section
 * grid's item-click listener later reads to open a detail screen with the tapped item's id.
 * Category entries and section header texts open list or search screens.
 */
package com.garletix.wuyue.activity.ticketviews;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garletix.wuyue.R;
import com.garletix.wuyue.activity.BaseActivity;
import com.garletix.wuyue.adapter.TicketMainRMYCAdapter;
import com.garletix.wuyue.adapter.TicketMainRYYSAdapter;
import com.garletix.wuyue.adapter.TicketMainTYSSAdapter;
import com.garletix.wuyue.bean.TicketMatchShowEntity;
import com.garletix.wuyue.bean.TicketMovieEntity;
import com.garletix.wuyue.utils.JsonUtils;
import com.garletix.wuyue.view.GDGridView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class TicketMainActivity extends BaseActivity implements View.OnClickListener {

    private GDGridView tiketmain_ryys_recl;
    private GDGridView tiketmain_hotyc_recl;
    private GDGridView ticketmain_tyss_recl;
    private TextView ticketmain_search_tv;
    private LinearLayout tiketmain_dianying_ll;
    private LinearLayout tiketmain_yanchu_ll;
    private LinearLayout tiketmain_saishi_ll;
    private TextView tiketmain_ryys_tv;
    private LinearLayout tiketmain_ryyspart_ll;
    private TextView tiketmain_hotyc_tv;
    private LinearLayout tiketmain_rmycpart_ll;
    private TextView ticketmain_tyss_tv;
    private LinearLayout tiketmain_tysspart_ll;

    private RefreshLayout ticketmain_smart;


    /**
     * Adapter fields start out null and are replaced with a new adapter on each successful,
     * non-empty response; the matching grid's item-click listener reads them to look up the tapped
     * item.
     */
    private TicketMainRYYSAdapter ryysAdapter;
    private TicketMainRMYCAdapter rmycAdapter;
    private TicketMainTYSSAdapter tyssAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BaseSetContentView(R.layout.activity_ticketmain);

        // initView must run first, because setLiseners attaches listeners to the view fields that
        // initView looks up; reversing the calls would dereference null fields.
        initView();
        setLiseners();
    }

    public void initView() {

        setTitleName("票务专区");

        ticketmain_search_tv = (TextView) findViewById(R.id.ticketmain_search_tv);
        tiketmain_dianying_ll = (LinearLayout) findViewById(R.id.tiketmain_dianying_ll);
        tiketmain_yanchu_ll = (LinearLayout) findViewById(R.id.tiketmain_yanchu_ll);
        tiketmain_saishi_ll = (LinearLayout) findViewById(R.id.tiketmain_saishi_ll);
        tiketmain_ryys_tv = (TextView) findViewById(R.id.tiketmain_ryys_tv);
        tiketmain_ryys_recl = (GDGridView) findViewById(R.id.tiketmain_ryys_recl);
        tiketmain_ryyspart_ll = (LinearLayout) findViewById(R.id.tiketmain_ryyspart_ll);
        tiketmain_hotyc_tv = (TextView) findViewById(R.id.tiketmain_hotyc_tv);
        tiketmain_hotyc_recl = (GDGridView) findViewById(R.id.tiketmain_hotyc_recl);
        tiketmain_rmycpart_ll = (LinearLayout) findViewById(R.id.tiketmain_rmycpart_ll);
        ticketmain_tyss_tv = (TextView) findViewById(R.id.ticketmain_tyss_tv);
        ticketmain_tyss_recl = (GDGridView) findViewById(R.id.ticketmain_tyss_recl);
        tiketmain_tysspart_ll = (LinearLayout) findViewById(R.id.tiketmain_tysspart_ll);

        ticketmain_smart = (RefreshLayout) findViewById(R.id.ticketmain_smart);

        // 刷新数据
        ticketmain_smart.autoRefresh();
    }

    public void setLiseners() {
        ticketmain_search_tv.setOnClickListener(this);
        ticketmain_smart.setOnRefreshListener(headResh);
        tiketmain_dianying_ll.setOnClickListener(this);
        tiketmain_yanchu_ll.setOnClickListener(this);
        tiketmain_saishi_ll.setOnClickListener(this);
        tiketmain_ryys_tv.setOnClickListener(this);
        tiketmain_hotyc_tv.setOnClickListener(this);
        ticketmain_tyss_tv.setOnClickListener(this);

        // The grid shows items only after setAdapter has run, so ryysAdapter is already set when a
        // click arrives, and position indexes the list the adapter was built from.
        tiketmain_ryys_recl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TicketMovieEntity.ContentData.MovieTicket entity = (TicketMovieEntity.ContentData.MovieTicket) ryysAdapter.getItem(position);
                startActivity(new Intent(TicketMainActivity.this, TicketMovieDetailActivity.class).putExtra("movieId", entity.id));
            }
        });

        tiketmain_hotyc_recl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shows and matches share the MatchShowTicket type; the two grids differ only in
                // the target screen and the extra key, "showId" here and "matchId" below.
                TicketMatchShowEntity.ContentData.MatchShowTicket entity = (TicketMatchShowEntity.ContentData.MatchShowTicket) rmycAdapter.getItem(position);
                startActivity(new Intent(TicketMainActivity.this, TicketShowDetailActivity.class).putExtra("showId", entity.id));
            }
        });

        ticketmain_tyss_recl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TicketMatchShowEntity.ContentData.MatchShowTicket entity = (TicketMatchShowEntity.ContentData.MatchShowTicket) tyssAdapter.getItem(position);
                startActivity(new Intent(TicketMainActivity.this, TicketMatchDetailActivity.class).putExtra("matchId", entity.id));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each section header text opens the same list screen as its category entry: movies for
        // dianying and ryys, shows for yanchu and hotyc, matches for saishi and tyss.
        switch (v.getId()) {
            case R.id.ticketmain_search_tv:
                startActivity(TicketSearchActivity.class);
                break;
            case R.id.tiketmain_dianying_ll:
                startActivity(TicketMoviesListActivity.class);
                break;
            case R.id.tiketmain_yanchu_ll:
                startActivity(TicketShowListActivity.class);
                break;
            case R.id.tiketmain_saishi_ll:
                startActivity(TicketMatchListActivity.class);
                break;
            case R.id.tiketmain_ryys_tv:
                startActivity(TicketMoviesListActivity.class);
                break;
            case R.id.tiketmain_hotyc_tv:
                startActivity(TicketShowListActivity.class);
                break;
            case R.id.ticketmain_tyss_tv:
                startActivity(TicketMatchListActivity.class);
                break;
        }
    }

    /**
     * Header RefreshListener
     */
    public OnRefreshListener headResh = new OnRefreshListener() {
        // The three requests run asynchronously and independently, so the order of these calls
        // does not decide the order in which responses arrive or sections appear.
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // 热映影视
            getRYYSmethod();
            // 体育赛事
            getTYSSmethod();
            // 热门演出
            getRMYCmethod();
        }
    };

    /***
     * 热映影视
     */
    public void getRYYSmethod() {
        // Requests the first page with a page size of 4 for ticketTypeId 1 from the movie list
        // endpoint, giving a short preview rather than the full list.
        OkHttpUtils
                .get()//
                .url("https://tickets.example/app/api/getTicketMovieList")//
                .addParams("ticketTypeId", "1")
                .addParams("page", "1")
                .addParams("size", "4")
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Of the three requests, only this one calls finishRefresh, so the refresh
                        // indicator stops when the movie request completes, whatever the state of
                        // the other two.
                        ticketmain_smart.finishRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // finishRefresh runs before the response is inspected, so it is reached on
                        // every completed response, including an empty one.
                        ticketmain_smart.finishRefresh();
                        // On an empty response string, the section's visibility and adapter stay
                        // as they were from the previous load.
                        if (!TextUtils.isEmpty(response)) {
                            TicketMovieEntity entity = JsonUtils.getObject(response, TicketMovieEntity.class);
                            if (entity.success) {
                                // The section is hidden both when success is false and when data
                                // or its list is null or empty; for example, a successful reply
                                // with an empty list leads to GONE.
                                if (entity.data != null && entity.data.list != null && entity.data.list.size() > 0) {
                                    tiketmain_ryyspart_ll.setVisibility(View.VISIBLE);
                                    // A fresh adapter is built on each refresh instead of updating
                                    // the old one, so the click listener always reads the list
                                    // that is currently displayed.
                                    ryysAdapter = new TicketMainRYYSAdapter(TicketMainActivity.this, entity.data.list);
                                    tiketmain_ryys_recl.setAdapter(ryysAdapter);
                                } else {
                                    tiketmain_ryyspart_ll.setVisibility(View.GONE);
                                }
                            } else {
                                tiketmain_ryyspart_ll.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /***
     * 热门演出
     */
    public void getRMYCmethod() {
        // Uses the same show-list endpoint as getTYSSmethod; only ticketTypeId 2 versus 3
        // separates shows from sports matches.
        OkHttpUtils
                .get()//
                .url("https://tickets.example/app/api/getTicketShowList")//
                .addParams("ticketTypeId", "2")
                .addParams("page", "1")
                .addParams("size", "4")
                .build()//
                .execute(new StringCallback() {
                    // On failure nothing changes here: the section keeps its previous visibility
                    // and contents.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            // The show response is parsed into the same TicketMatchShowEntity type
                            // as the sports response, which is why both adapters hand back
                            // MatchShowTicket items.
                            TicketMatchShowEntity entity = JsonUtils.getObject(response, TicketMatchShowEntity.class);
                            if (entity.success) {
                                // Same visibility rule as the movie section: the section is shown
                                // only when success is true and the list has at least one element.
                                if (entity.data != null && entity.data.list != null && entity.data.list.size() > 0) {
                                    tiketmain_rmycpart_ll.setVisibility(View.VISIBLE);
                                    rmycAdapter = new TicketMainRMYCAdapter(TicketMainActivity.this, entity.data.list);
                                    tiketmain_hotyc_recl.setAdapter(rmycAdapter);
                                } else {
                                    tiketmain_rmycpart_ll.setVisibility(View.GONE);
                                }
                            } else {
                                tiketmain_rmycpart_ll.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /***
     * 体育赛事
     */
    public void getTYSSmethod() {
        // ticketTypeId 3 selects sports matches from the shared show-list endpoint, again asking
        // for page 1 with a page size of 4.
        OkHttpUtils
                .get()//
                .url("https://tickets.example/app/api/getTicketShowList")//
                .addParams("ticketTypeId", "3")
                .addParams("page", "1")
                .addParams("size", "4")
                .build()//
                .execute(new StringCallback() {
                    // A failed sports request leaves the section as it was and does not affect the
                    // refresh indicator.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            TicketMatchShowEntity entity = JsonUtils.getObject(response, TicketMatchShowEntity.class);
                            if (entity.success) {
                                // For example, a successful reply whose list holds two matches
                                // makes the section visible and fills the grid with those two
                                // entries.
                                if (entity.data != null && entity.data.list != null && entity.data.list.size() > 0) {
                                    tiketmain_tysspart_ll.setVisibility(View.VISIBLE);
                                    tyssAdapter = new TicketMainTYSSAdapter(TicketMainActivity.this, entity.data.list);
                                    ticketmain_tyss_recl.setAdapter(tyssAdapter);
                                } else {
                                    tiketmain_tysspart_ll.setVisibility(View.GONE);
                                }
                            } else {
                                tiketmain_tysspart_ll.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }
}
