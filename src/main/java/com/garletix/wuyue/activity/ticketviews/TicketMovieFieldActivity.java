/*
 * Shows a movie's showtimes as one tab per play date. initData reads the movie id and title from
 * the launching Intent and requests the play times. On a successful response, the callback stores
 * each entry's play_date as a tab title, keeps the entries, and calls initTablayout. initTablayout
 * builds one TicketMovieFieldFragment per entry and links the ViewPager to the TabLayout through
 * MyPagerAdapter, which reads the activity's titles and fragments lists. A loading dialog covers
 * the request and is dismissed on both error and response.
 */
package com.garletix.wuyue.activity.ticketviews;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.garletix.wuyue.R;
import com.garletix.wuyue.activity.BaseActivity;
import com.garletix.wuyue.bean.TicketMoviceFieldEntity;
import com.garletix.wuyue.fragment.TicketMovieFieldFragment;
import com.garletix.wuyue.utils.JsonUtils;
import com.garletix.wuyue.view.LoaddingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TicketMovieFieldActivity extends BaseActivity {
    private TabLayout tablayout;
    private ViewPager viewPager;
    /**
     * Tab labels, one play_date per info entry in response order, so index i matches movieFileds
     * and fragments at index i.
     */
    private List<String> titles;
    private List<Fragment> fragments;
    private LoaddingDialog loaddingDialog;
    /**
     * Showtime entries from the latest successful response; cleared and refilled on each success
     * and read by position in initTablayout.
     */
    private List<TicketMoviceFieldEntity.ContentData.MovieFiled> movieFileds;
    /**
     * The "" default is overwritten in initData by getStringExtra, which gives null when the
     * launcher did not supply the extra.
     */
    private String movieId = "";
    private String movieTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_ticketmoviefield);
        // initData must run first because it creates the dialog and the lists the request and
        // callback use. initView then finds the tab and pager views, which initTablayout needs
        // when the response arrives.
        initData();
        initView();
    }

    public void initData() {
        movieId = getIntent().getStringExtra("movieId");
        movieTitle = getIntent().getStringExtra("movieTitle");
        loaddingDialog = new LoaddingDialog(this, R.style.transparentDialog);
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        movieFileds = new ArrayList<>();
        getMoviesField(movieId);
    }

    public void initView() {
        setTitleName(movieTitle);
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

    }

    public void getMoviesField(String movieId) {
        // Shown before the request goes out; both callbacks dismiss it, so it stays up only while
        // the call is pending.
        loaddingDialog.show();
        OkHttpUtils
                .get()
                .url("https://app.server.example/api/getTicketMoviePlayTimeById")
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
                        if (!TextUtils.isEmpty(response)) {
                            TicketMoviceFieldEntity entity = JsonUtils
                                    .getObject(response,
                                            TicketMoviceFieldEntity.class);
                            if (entity.success) {
                                // Tabs are built only when the payload has an info list; a success
                                // without one leaves the screen with no tabs.
                                if (entity.data != null && entity.data.info != null) {
                                    for (TicketMoviceFieldEntity.ContentData.MovieFiled movieFiled : entity.data.info) {
                                        titles.add(movieFiled.play_date);
                                    }
                                    movieFileds.clear();
                                    movieFileds.addAll(entity.data.info);
                                    initTablayout();
                                }
                            }
                        }
                    }
                });

    }


    /**
     * Adds one tab per title and one fragment per showtime entry, so titles must not be longer
     * than movieFileds. setupWithViewPager and setTabsFromPagerAdapter each remove the tabs and
     * recreate them from the adapter's getPageTitle, so the labels that end up shown come from
     * titles through the adapter.
     */
    public void initTablayout() {
        for (int i = 0; i < titles.size(); i++) {
            tablayout.addTab(tablayout.newTab().setText(titles.get(i)));
        }
        for (int i = 0; i < titles.size(); i++) {
            TicketMovieFieldFragment fragment = TicketMovieFieldFragment.newInstance(movieFileds.get(i), movieId, movieTitle);
            fragments.add(fragment);
        }
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(this.getSupportFragmentManager());

        viewPager.setAdapter(myPagerAdapter);

        tablayout.setupWithViewPager(viewPager);
        tablayout.setTabsFromPagerAdapter(myPagerAdapter);
    }

    /**
     * Pages and labels come straight from the outer fragments and titles lists. getCount uses
     * fragments, so a position is valid for titles only while both lists are the same length.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


}
