/*
 * Builds a shop home screen with a banner carousel and three product grids, each section filled
 * from its own server endpoint. Creating the activity requests the banner list once, binds the
 * views, then starts a pull-to-refresh. Each refresh, from that start or from the user pulling
 * down, sends three parallel POST requests through headResh. Each response either shows its
 * section with a fresh adapter or hides it. Taps on banners, grid items and section headers open
 * detail, list or search screens, passing the product id, "DetailType" or "ListType" as intent
 * extras.
 */
package com.garletix.wuyue.activity.shopviews;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garletix.wuyue.R;
import com.garletix.wuyue.activity.BaseActivity;
import com.garletix.wuyue.adapter.ShopHotDJAdapter;
import com.garletix.wuyue.adapter.ShopHotMxAdapter;
import com.garletix.wuyue.adapter.ShopNewSJAdapter;
import com.garletix.wuyue.adapter.ShopWNTJAdapter;
import com.garletix.wuyue.bean.HomeViewPager;
import com.garletix.wuyue.bean.ShopMXTKProductEntity;
import com.garletix.wuyue.utils.JsonUtils;
import com.garletix.wuyue.utils.PicUtils;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.CustomViewPager;
import com.garletix.wuyue.view.GDGridView;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShopMainActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Banner entries from the last banner response. The click handler indexes this list by the
	 * pager's current position, so it must stay in the same order as mImageUrl.
	 */
	private List<HomeViewPager.DataBean.ListBean> vpBeanList;
	private ArrayList<String> mImageUrl;//轮播图图片的url地址

	private TextView shopmain_search_tv;//搜索框
	CustomViewPager shopmain_viewpager;

	private GDGridView shopmain_hotmx_recl;
	/**
	 * Replaced by a new instance on each successful star-product response, and read by the grid's
	 * item click listener.
	 */
	private ShopHotMxAdapter hotMxAdapter;
	private TextView shopmain_hotmx_tv;
	private LinearLayout productmain_rxmxpart_ll;

	private GDGridView shopmain_hotDJ_recl;
	private ShopHotDJAdapter hotDJAdapter;

	private GDGridView shopmain_newSJ_recl;
	private ShopNewSJAdapter newSJAdapter;
	private TextView shopmain_newSJ_tv;
	private LinearLayout productmain_zxsjpart_ll;

	private GDGridView shopmain_wntj_recl;
	private ShopWNTJAdapter wntjAdapter;
	private TextView shopmain_WNTJ_tv;
	private LinearLayout productmain_yhhlpart_ll;

	/**
	 * Only the star-product request's callbacks call finishRefresh, so the refresh indicator stops
	 * when that one request returns, whatever state the other two are in.
	 */
	private RefreshLayout shopmain_smart;


	/**
	 * The three requests are sent without waiting on each other, so the sections can update in any
	 * order.
	 */
	public OnRefreshListener headResh =new OnRefreshListener() {
		@Override
		public void onRefresh(RefreshLayout refreshlayout) {
			getMXTKmethod();
			getZXSJmethod();
			getWNTJmethod();
		}
	};

	private CustomViewPager.ImageCycleViewListener mAdCycleViewListener = new CustomViewPager.ImageCycleViewListener() {

		@Override
		public void onImageClick(int position, View imageView) {
			// Uses the pager's own current position rather than the position argument to pick the
			// banner entry.
			int curPos = shopmain_viewpager.getCurPos();
			vpBeanList.get(curPos).getUrl();
			String productid = vpBeanList.get(curPos).getCommodityId();
			String isFlag = vpBeanList.get(curPos).getIsCommodity();
			// When isCommodity is "2", DetailType "YHHL" is added. Any other value, including
			// null, opens the plain detail screen.
			if("2".equals(isFlag)){
				startActivity(new Intent(ShopMainActivity.this, ShopProductDetailActivity.class).putExtra("productID",productid).putExtra("DetailType","YHHL"));
			}else{
				startActivity(new Intent(ShopMainActivity.this, ShopProductDetailActivity.class).putExtra("productID",productid));
			}
		}

		@Override
		public void displayImage(String imageURL, ImageView imageView) {
			PicUtils.showImgRoundedNoDiskCache(ShopMainActivity.this, imageView, imageURL);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// BaseSetContentView comes from BaseActivity. All findViewById calls in initView depend on
		// this layout being set first.
		BaseSetContentView(R.layout.activity_shopmain);
		// The banner request is sent before initView assigns shopmain_viewpager. Its callback only
		// touches the pager once the response is delivered after onCreate has returned.
		initDatas();
		initView();
		setListners();
	}

	public void initDatas() {
		initviewPager();
	}

	public void initView() {
		setTitleName("明星同款");
		shopmain_search_tv = (TextView) findViewById(R.id.shopmain_search_tv);
		shopmain_viewpager = (CustomViewPager) findViewById(R.id.shopmain_viewpager);
		shopmain_hotmx_recl = (GDGridView) findViewById(R.id.shopmain_hotmx_recl);

		shopmain_hotmx_tv = (TextView) findViewById(R.id.shopmain_hotmx_tv);

		productmain_rxmxpart_ll = (LinearLayout) findViewById(R.id.productmain_rxmxpart_ll);

		shopmain_hotDJ_recl = (GDGridView) findViewById(R.id.shopmain_hotDJ_recl);
		// This adapter is built with only the context. Unlike the other three grids, it gets no
		// list from the requests in this class.
		hotDJAdapter = new ShopHotDJAdapter(this);
		shopmain_hotDJ_recl.setAdapter(hotDJAdapter);

		shopmain_newSJ_recl = (GDGridView) findViewById(R.id.shopmain_newSJ_recl);
		shopmain_newSJ_tv = (TextView) findViewById(R.id.shopmain_newSJ_tv);
		productmain_zxsjpart_ll = (LinearLayout) findViewById(R.id.productmain_zxsjpart_ll);

		shopmain_wntj_recl = (GDGridView) findViewById(R.id.shopmain_wntj_recl);
		shopmain_WNTJ_tv = (TextView) findViewById(R.id.shopmain_WNTJ_tv);
		productmain_yhhlpart_ll = (LinearLayout) findViewById(R.id.productmain_yhhlpart_ll);

		shopmain_smart = (RefreshLayout) findViewById(R.id.shopmain_smart);
		// Starts the first load. headResh, attached in setListners, is what issues the section
		// requests.
		shopmain_smart.autoRefresh();
	}

	public void setListners() {
		shopmain_search_tv.setOnClickListener(this);
		shopmain_hotmx_tv.setOnClickListener(this);
		shopmain_newSJ_tv.setOnClickListener(this);
		shopmain_WNTJ_tv.setOnClickListener(this);
		shopmain_smart.setOnRefreshListener(headResh);
		shopmain_hotmx_recl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// All three grids hold MXproduct items, because every section response is parsed
				// as ShopMXTKProductEntity.
				ShopMXTKProductEntity.ContentData.MXproduct entity = (ShopMXTKProductEntity.ContentData.MXproduct) hotMxAdapter.getItem(position);
				startActivity(new Intent(ShopMainActivity.this,ShopProductDetailActivity.class).putExtra("productID",entity.id));
			}
		});
		shopmain_newSJ_recl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ShopMXTKProductEntity.ContentData.MXproduct entity = (ShopMXTKProductEntity.ContentData.MXproduct) newSJAdapter.getItem(position);
				startActivity(new Intent(ShopMainActivity.this, ShopProductDetailActivity.class).putExtra("productID",entity.id));
			}
		});
		shopmain_wntj_recl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ShopMXTKProductEntity.ContentData.MXproduct entity = (ShopMXTKProductEntity.ContentData.MXproduct) wntjAdapter.getItem(position);
				// A null or empty id shows a toast instead of opening the detail screen. Only this
				// grid checks the id.
				if(entity.id!=null&&!"".equals(entity.id)){
					startActivity(new Intent(ShopMainActivity.this, ShopProductDetailActivity.class).putExtra("productID",entity.id).putExtra("DetailType","YHHL"));
				}else{
					ToastUtils.showToast(ShopMainActivity.this,"后台没有给返有好货的id,加上就好了");
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		// Each header text opens the full list screen, and "ListType" picks which of the three
		// sections it lists.
		switch (v.getId()) {
			case R.id.shopmain_search_tv:
				startActivity(ShopSearchActivity.class);
				break;
			case R.id.shopmain_hotmx_tv:
				startActivity(new Intent(this, ShopProductListActivity.class).putExtra("ListType","MXTK"));
				break;
			case R.id.shopmain_newSJ_tv:
				startActivity(new Intent(this, ShopProductListActivity.class).putExtra("ListType","ZXSJ"));
				break;
			case R.id.shopmain_WNTJ_tv:
				startActivity(new Intent(this, ShopProductListActivity.class).putExtra("ListType","YHHL"));
				break;
		}
	}

	/**
	 * 轮播图
	 */
	private void initviewPager() {
		// Banner type "2" is sent as a query parameter. The error callback does nothing, so a
		// failed request leaves the carousel empty.
		OkHttpUtils.get().url("https://www.mallapp.example/store/api/getBannerList").addParams("type","2").build().execute(new MyStringCallback() {
			@Override
			public void onMyonError(okhttp3.Call call, Exception e, int id) {

			}

			@Override
			public void onMyResponse(String response, int id) {
				// The response is parsed directly with Gson. Unlike the section requests, there is
				// no check for an empty body before parsing.
				HomeViewPager s =  new Gson().fromJson(response,HomeViewPager.class);
				if(s.getData()!=null){
					//获取图片url
					mImageUrl = new ArrayList<String>();
					vpBeanList = s.getData().getList();
					if(vpBeanList!=null&&vpBeanList.size()>0){
						for(int i=0;i<vpBeanList.size();i++)
						{
							String imagUrl = vpBeanList.get(i).getUrl();
							// Banner image paths are relative, so each one is prefixed with the
							// store base address. For example, a path "a.jpg" becomes the base
							// plus "a.jpg".
							mImageUrl.add("https://www.mallapp.example/store/"+imagUrl);
						}
						//调用自定义display
						shopmain_viewpager.setImageResources(mImageUrl, mAdCycleViewListener);
					}
				}
			}
		});
	}

	/**
	 * 明星同款接口 商品接口
	 */
	public void getMXTKmethod(){
		// finishRefresh runs first in both callbacks, so the refresh indicator stops even when
		// parsing or display fails later.
		OkHttpUtils.post().url("https://www.mallapp.example/store/api/frontRow").build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				shopmain_smart.finishRefresh();
			}

			@Override
			public void onResponse(String response, int id) {
				shopmain_smart.finishRefresh();
				// An empty body leaves the section's visibility as it was, while success == false
				// or an empty list hides it.
				if(!TextUtils.isEmpty(response)) {
					ShopMXTKProductEntity entity = JsonUtils.getObject(response, ShopMXTKProductEntity.class);
					if(entity.success){
						if(entity.data!=null&&entity.data.list!=null&&entity.data.list.size()>0){
							productmain_rxmxpart_ll.setVisibility(View.VISIBLE);
							// A new adapter per response replaces the previous list entirely,
							// rather than appending to it.
							hotMxAdapter = new ShopHotMxAdapter(ShopMainActivity.this,entity.data.list);
							shopmain_hotmx_recl.setAdapter(hotMxAdapter);
						}else{
							productmain_rxmxpart_ll.setVisibility(View.GONE);
						}
					}else{
						productmain_rxmxpart_ll.setVisibility(View.GONE);
					}
				}
			}
		});
	}
	/**
	 * 最新上架接口 商品接口
	 */
	public void getZXSJmethod(){
		// Same handling as the star-product request, but a failure here neither hides the section
		// nor stops the refresh.
		OkHttpUtils.post().url("https://www.mallapp.example/store/api/newReleases").build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {

			}

			@Override
			public void onResponse(String response, int id) {
				if(!TextUtils.isEmpty(response)) {
					ShopMXTKProductEntity entity = JsonUtils.getObject(response, ShopMXTKProductEntity.class);
					// The section is shown only when success is true and data.list has at least
					// one item. In every other parsed case it is hidden.
					if(entity.success){
						if(entity.data!=null&&entity.data.list!=null&&entity.data.list.size()>0){
							productmain_zxsjpart_ll.setVisibility(View.VISIBLE);
							newSJAdapter = new ShopNewSJAdapter(ShopMainActivity.this,entity.data.list);
							shopmain_newSJ_recl.setAdapter(newSJAdapter);
						}else{
							productmain_zxsjpart_ll.setVisibility(View.GONE);
						}
					}else{
						productmain_zxsjpart_ll.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	/**
	 * 有好货-->为你推荐
	 */
	public void getWNTJmethod(){
		// The items from this request open the detail screen in "YHHL" mode through the grid's
		// click listener.
		OkHttpUtils.post().url("https://www.mallapp.example/store/api/haveAGood").build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {

			}

			@Override
			public void onResponse(String response, int id) {
				if(!TextUtils.isEmpty(response)) {
					ShopMXTKProductEntity entity = JsonUtils.getObject(response, ShopMXTKProductEntity.class);
					if(entity.success){
						if(entity.data!=null&&entity.data.list!=null&&entity.data.list.size()>0){
							productmain_yhhlpart_ll.setVisibility(View.VISIBLE);
							// This adapter's items feed the id check in the recommended grid's
							// click listener.
							wntjAdapter = new ShopWNTJAdapter(ShopMainActivity.this,entity.data.list);
							shopmain_wntj_recl.setAdapter(wntjAdapter);
						}else{
							productmain_yhhlpart_ll.setVisibility(View.GONE);
						}
					}else{
						productmain_yhhlpart_ll.setVisibility(View.GONE);
					}
				}
			}
		});
	}


}
