/*
 * Supplies a view pager with fragments and their tab titles, pairing each fragment with the title
 * at the same index. The page count comes from the fragment list alone.
 */
package com.garletix.wuyue.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garletix.wuyue.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * package:com.garletix.wuyue.adapter
 * desc: 资产的 fragment 适配器
 */

public class AssetsTabLayoutAdapter extends FragmentPagerAdapter {

    ArrayList<BaseFragment> baseFragments;
    public String [] mTilte;


    public AssetsTabLayoutAdapter(FragmentManager fm, ArrayList<BaseFragment> lists,String[] titles) {
        super(fm);
        this.baseFragments=lists;
        this.mTilte=titles;
    }

    @Override
    public Fragment getItem(int position) {
        return baseFragments.get(position);
    }

    @Override
    public int getCount() {
        return baseFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // If the title array is shorter than the fragment list, positions past its end throw
        // ArrayIndexOutOfBoundsException.
        return mTilte[position];
    }
}
