/*
 * Builds the quotation screen: a ViewPager of three star lists (watchlist, film, sports) tied to a
 * TabLayout, and a search entry that opens SearchActivity. The film and sports pages receive their
 * kind through a "TYPE" argument, "1" and "2", while the watchlist page gets no arguments.
 */
package com.garletix.wuyue.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garletix.wuyue.R;
import com.garletix.wuyue.activity.SearchActivity;
import com.garletix.wuyue.adapter.AssetsTabLayoutAdapter;

import java.util.ArrayList;

/**
 * 行情：自选、影视、体育三类明星的行情列表
 */
public class QutotationFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qutotation;
    }

    @Override
    protected void initView(View view) {
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new ZiXuanStarFragment());
        fragments.add(withType(new MovieStarFragment(), "1"));
        fragments.add(withType(new SportsStarFragment(), "2"));
        ViewPager vpPager = (ViewPager) view.findViewById(R.id.vp_pager_qutotation);
        // Titles are matched to pages by position, so the titles array and the fragments list must
        // keep the same order and length.
        vpPager.setAdapter(new AssetsTabLayoutAdapter(getChildFragmentManager(), fragments, new String[]{"自选", "影视", "体育"}));
        // With the limit equal to the page count, all three pages stay alive while swiping instead
        // of being destroyed and rebuilt.
        vpPager.setOffscreenPageLimit(fragments.size());
        ((TabLayout) view.findViewById(R.id.tl_tab_qutotation)).setupWithViewPager(vpPager);
        view.findViewById(R.id.tv_search_qutotation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchActivity.class);
            }
        });
    }

    /**
     * Replaces any earlier arguments with a Bundle that holds only TYPE. It has to run before the
     * fragment is added, since arguments can't be set once the fragment's state is saved.
     */
    private BaseFragment withType(BaseFragment fragment, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }
}
