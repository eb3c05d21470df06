/*
 * Shows followed entries in a RecyclerView, each with a rounded photo, a name and an unfollow
 * button. onCreateViewHolder inflates adapter_myattention_item, the ViewHolder caches its four
 * views, and onBindViewHolder fills them from the shared datas list. Tapping the button passes the
 * item id to gzProduct, which posts it with the stored access token to the attention endpoint. The
 * item is then removed from datas and the whole list redrawn without waiting for the server reply.
 */
package com.garletix.wuyue.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garletix.wuyue.R;
import com.garletix.wuyue.activity.LoginActivity;
import com.garletix.wuyue.bean.MyAttentionEntity;
import com.garletix.wuyue.utils.PicUtils;
import com.garletix.wuyue.utils.SharedpreUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class MyAttentionListAdapter extends RecyclerView.Adapter<MyAttentionListAdapter.ViewHolder> {

    private Context context;

    /**
     * Held by reference, so removing an item on unfollow also changes the list the caller passed
     * in.
     */
    private List<MyAttentionEntity.MyAttention> datas;

    public MyAttentionListAdapter(Context context, List<MyAttentionEntity.MyAttention> data) {
        this.context = context;
        this.datas = data;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView myattention_productphoto_img;

        public TextView myattention_productname_tv;

        public TextView myattention_ispm_tv;

        public TextView myattention_qxgz_tv;

        public ViewHolder(View view) {
            super(view);
            this.myattention_productphoto_img = (ImageView) view.findViewById(R.id.myattention_productphoto_img); //头像
            this.myattention_productname_tv = (TextView) view.findViewById(R.id.myattention_productname_tv);   //明星姓名
            this.myattention_ispm_tv = (TextView) view.findViewById(R.id.myattention_ispm_tv);                 //状态
            this.myattention_qxgz_tv = (TextView) view.findViewById(R.id.myattention_qxgz_tv);                 //是否关注
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder( LayoutInflater.from( parent.getContext()).inflate( R.layout.adapter_myattention_item, parent, false ) );
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        //显示头像
        PicUtils.showImgRoundedNoDiskCache(context, holder.myattention_productphoto_img, "https://www.starapp.example/server/" + datas.get(position).url);
        holder.myattention_productname_tv.setText(datas.get(position).name);

        // A new listener is set on every bind, replacing the one left from the holder's previous
        // row. It reads datas at the position given to that bind.
        holder.myattention_qxgz_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消关注
                gzProduct(datas.get(position).id);
                datas.remove(datas.get(position));
                // Rebinding every row sets each listener again with the positions shifted by the
                // removal.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 关注
     * @param productID
     */
    public void gzProduct(String productID){

        // The token is read through SharedpreUtils under LoginActivity.OAUTHTOKEN and defaults to
        // an empty string when none is stored. execute runs the request asynchronously, so this
        // method returns before any response arrives.
        OkHttpUtils.post().url("https://www.starapp.example/server/api/attention").addParams("id", productID).addParams("access_token", SharedpreUtils.getString(context, LoginActivity.OAUTHTOKEN, "")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

                if (!TextUtils.isEmpty(response)) {

                }
            }
        });
    }
}
