/*
 * Base for list and grid adapters that inflate one layout per row and let a subclass fill it
 * through convert. getView reuses a recycled row when it is given one and inflates a new row
 * otherwise, then always calls convert. So convert must set every view it touches, or a recycled
 * row keeps its old content.
 */
package com.garletix.wuyue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView / GridView 的列表适配器：每行一个布局，由 convert 填内容
 */
abstract class SimpleListAdapter<T> extends BaseAdapter {
    protected final Context mContext;
    private final List<T> mList;
    private final int mLayoutId;

    SimpleListAdapter(Context context, List<T> list, int layoutId) {
        mContext = context;
        mList = list;
        mLayoutId = layoutId;
    }

    protected abstract void convert(View view, T item);

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row the parent's layout params
            // without adding it, because the AdapterView adds the row itself.
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        }
        convert(convertView, mList.get(position));
        return convertView;
    }
}
