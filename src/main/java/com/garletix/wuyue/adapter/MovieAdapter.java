/*
 * Renders each MovieBean.Data.Movie as an item_movie_star_list row; BaseQuickAdapter calls convert
 * for each row it binds, passing a reused holder. A row shows a photo loaded from the server path,
 * the name, an optional flag badge, the code, the price and a percentage change. The sign and
 * color of that change come from comparing price with closing_price.
 */
package com.garletix.wuyue.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.MovieBean;
import com.garletix.wuyue.utils.CheckUtils;
import com.garletix.wuyue.utils.PicUtils;

import java.util.List;

public class MovieAdapter extends BaseQuickAdapter<MovieBean.Data.Movie, BaseViewHolder> {

    public MovieAdapter(List<MovieBean.Data.Movie> mList) {
        super(R.layout.item_movie_star_list, mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MovieBean.Data.Movie item) {
        ImageView iv = helper.getView(R.id.iv_head);
        // The relative photo path is appended to a fixed server base. A null photo becomes the
        // text "null" in the URL.
        String urlPhoto = "https://www.starapp.example/server/" + item.photo;

        PicUtils.showImageViewGone(mContext, iv, urlPhoto);

        helper.setText(R.id.tv_name, item.name);

        // Both branches set visibility because a reused holder keeps the previous row's state. A
        // null or empty flag hides the badge.
        if (TextUtils.isEmpty(item.flag)) {
            helper.setVisible(R.id.tv_state, false);
        } else {
            helper.setVisible(R.id.tv_state, true);
            helper.setText(R.id.tv_state, item.flag);
        }

        helper.setText(R.id.tv_code, item.code);

        // Adding an empty string turns the numeric price into text.
        helper.setText(R.id.tv_price, item.price + "");

        // The sign and color follow price against closing_price, not the floating value. With
        // closing_price 10, a price of 12 gives a plus prefix in red, 8 gives green and 10 gives
        // black.
        if (item.price - item.closing_price > 0) {
            helper.setText(R.id.tv_floating, "+" + CheckUtils.intChange2Str(item.floating.doubleValue(), 2) + "%");
            helper.setTextColor(R.id.tv_floating, mContext.getResources().getColor(R.color.red));
        } else if (item.price - item.closing_price < 0) {
            helper.setText(R.id.tv_floating, CheckUtils.intChange2Str(item.floating.doubleValue(), 2) + "%");
            helper.setTextColor(R.id.tv_floating, mContext.getResources().getColor(R.color.green));
        } else {
            helper.setText(R.id.tv_floating, CheckUtils.intChange2Str(item.floating.doubleValue(), 2) + "%");
            helper.setTextColor(R.id.tv_floating, mContext.getResources().getColor(R.color.text_color_black));
        }

    }
}
