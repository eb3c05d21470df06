/*
 * Hosts a stock screen whose four tabs (buy, transfer, exercise and exclusive space) switch among
 * lazily created fragments in one container, plus a share button. The launching intent's "bundle"
 * extra supplies the stock, star and transfer data; initView reads it, shows the requested tab and
 * builds the share board. showFragment hides every fragment it has already created and then shows
 * or adds the chosen one, while updateBottom keeps the tab highlight in step. The transfer tab is
 * guarded by isTransferFlag, which setIsTransferFlag can only switch from false to true.
 */
package com.garletix.wuyue.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.garletix.wuyue.R;
import com.garletix.wuyue.ShareListener;
import com.garletix.wuyue.fragment.BuyTimeFragment;
import com.garletix.wuyue.fragment.SaleTimeFragment;
import com.garletix.wuyue.fragment.SpaceTimeFragment;
import com.garletix.wuyue.fragment.UseTimeFragment;
import com.garletix.wuyue.utils.ToastUtils;

import java.util.ArrayList;

public class StockSaleActivity extends BaseActivity {

    /**
     * Tab labels; the first four are also kept in listTv in tab-index order, while the share label
     * is not.
     */
    @BindView(R.id.tv_buy_stock)
    TextView tvBuyStock;
    @BindView(R.id.tv_sale_stock)
    TextView tvSaleStock;
    @BindView(R.id.tv_use_stock)
    TextView tvUseStock;
    @BindView(R.id.tv_space_stock)
    TextView tvSpaceStock;
    @BindView(R.id.tv_share_stock)
    TextView tvShareStock;
    @BindView(R.id.fragment_stock_sale)
    FrameLayout fragmentStockSale;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Index i holds the label for showFragment(i), so its order must match the switch cases 0 to
     * 3.
     */
    private ArrayList<TextView> listTv = new ArrayList<>();

    //片段管理器
    private FragmentManager fragmentManager;
    //买入片段
    private BuyTimeFragment buyTimeFragment;
    //出售片段
    private SaleTimeFragment saleTimeFragment;
    //行权片段
    private UseTimeFragment useTimeFragment;
    //专属空间片段
    private SpaceTimeFragment spaceTimeFragment;
    private String starName;
    private String comeLY = "";

    private String starId;
    /**
     * Read with getBoolean, so it is false when the extra is absent; showFragment unboxes it.
     */
    private Boolean isTransferFlag;//明星时刻是否可转让

    private String stockCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_stock_sale);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Saves nothing, not even the base class state, so the fragment manager records no fragments
     * to restore if the activity is re-created.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
    }
private String stockId;
    /**
     * Everything below runs only when the intent has a "bundle" extra; otherwise no fragment is
     * shown and no share board is built.
     */
    private void initView() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle!=null){
            stockId = bundle.getString("stockId");
            int type = bundle.getInt("type");
            stockCode = bundle.getString("stockCode");
            starName = bundle.getString("starName");//star Name
            starId = bundle.getString("starId");
            comeLY = bundle.getString("comeLY");
            Log.d("starName",starName);
            isTransferFlag = bundle.getBoolean("isTransferFlag");
            fragmentManager = getSupportFragmentManager();
            // Runs before listTv is filled, so the first updateBottom loops over an empty list,
            // and the tab highlight comes from the setSelected call inside the chosen case.
            showFragment(type);

            //初始化底部栏
            listTv.add(tvBuyStock);
            listTv.add(tvSaleStock);
            listTv.add(tvUseStock);
            listTv.add(tvSpaceStock);
            initShare();
        }
    }

    /**
     * Each fragment is created once with the arguments current at that time, then only shown or
     * hidden, so it keeps its state across tab switches.
     */
    public void showFragment(int index){
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A blocked transfer request (index 1 while the flag is false) skips this step, so the
        // visible fragment and the highlighted tab stay as they were.
        if (index!=1||isTransferFlag){
            hide(fragmentTransaction);
            updateBottom(index);
        }

        // An index outside 0 to 3 matches no case, so once the earlier step has hidden everything,
        // an empty container is committed.
        switch (index){
            case 0:
                //买入
                tvBuyStock.setSelected(true);
                setTitleName("买入");
                if (buyTimeFragment != null){
                    fragmentTransaction.show(buyTimeFragment);
                } else {
                    buyTimeFragment = new BuyTimeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("stockId", stockId);
                    bundle.putString("stockCode", stockCode);
                    buyTimeFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.fragment_stock_sale, buyTimeFragment);
                }
                break;
            case 1:
                //出售
                if (!isTransferFlag){
                    ToastUtils.showToast(getApplicationContext(),"你未拥有该明星时间");
                    return;
                }
                setTitleName("转让");
                tvSaleStock.setSelected(true);
                if (saleTimeFragment != null){
                    fragmentTransaction.show(saleTimeFragment);
                } else {
                    saleTimeFragment = new SaleTimeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("stockId", stockId);
                    bundle.putString("stockCode", stockCode);
                    saleTimeFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.fragment_stock_sale, saleTimeFragment);
                }
                break;
            case 2:
                //行权
                setTitleName("行权");
                tvUseStock.setSelected(true);
                if (useTimeFragment != null){
                    fragmentTransaction.show(useTimeFragment);
                } else {
                    useTimeFragment = new UseTimeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("stockId", stockId);
                    useTimeFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.fragment_stock_sale, useTimeFragment);
                }
                break;
            case 3:
                //专属空间
                setTitleName("专属空间");
                tvSpaceStock.setSelected(true);
                if (spaceTimeFragment != null){
                    fragmentTransaction.show(spaceTimeFragment);
                } else {
                    spaceTimeFragment = new SpaceTimeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("stockId", stockId);
                    bundle.putString("starId", starId);
                    bundle.putString("comeLY", comeLY);
                    spaceTimeFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.fragment_stock_sale, spaceTimeFragment);
                }
                break;
        }
        fragmentTransaction.commit();
    }

    /**
     * A fragment that was never added is null and has nothing to hide.
     */
    private void hide(FragmentTransaction fragmentTransaction) {
        if (buyTimeFragment != null){
            fragmentTransaction.hide(buyTimeFragment);
        }
        if (saleTimeFragment != null){
            fragmentTransaction.hide(saleTimeFragment);
        }
        if (useTimeFragment != null){
            fragmentTransaction.hide(useTimeFragment);
        }
        if (spaceTimeFragment != null){
            fragmentTransaction.hide(spaceTimeFragment);
        }
    }

    /**
     * Example: index 2 selects tvUseStock and deselects the other three labels; an index of 4 or
     * more deselects all of them.
     */
    public void updateBottom(int index){
        for (int i = 0; i < listTv.size(); i++) {
            if (i == index){
                listTv.get(i).setSelected(true);
            } else {
                listTv.get(i).setSelected(false);
            }
        }
    }
    @OnClick({R.id.tv_buy_stock, R.id.tv_sale_stock, R.id.tv_use_stock, R.id.tv_space_stock, R.id.tv_share_stock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buy_stock:
                showFragment(0);
                break;
            case R.id.tv_sale_stock:
                showFragment(1);
                break;
            case R.id.tv_use_stock:
                showFragment(2);
                break;
            case R.id.tv_space_stock:
                showFragment(3);
                break;
            // shareAction stays null when initView found no bundle, so the tap does nothing.
            case R.id.tv_share_stock:
                //分享
                if(shareAction!=null){
                    shareAction.open();
                }

                break;
        }
    }

    private ShareAction shareAction;
    /**
     * Only the board is prepared here; the link is built when the user picks a platform, and it
     * carries the current stockId and starId.
     */
    private void initShare(){
        shareAction = new ShareAction(this).setDisplayList( SHARE_MEDIA.WEIXIN,  SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ
                ,SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        UMWeb web = new UMWeb("https://www.stockapp.example/app/api/market/index.html?stockId="+stockId+"&starId="+starId);
                        web.setTitle("吾约");//标题
                        web.setDescription("心之承影分享平台");//描述
                        UMImage thumb =  new UMImage(StockSaleActivity.this, "行情");
                        web.setThumb(thumb);
                        // A second ShareAction sends the web link to the one platform that was
                        // picked, and ShareListener receives the outcome.
                        new ShareAction(StockSaleActivity.this).withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(new ShareListener(StockSaleActivity.this))
                                .share();
                    }
                });
    }

    public void showBuyFragment(){
        showFragment(0);
    }

    /**
     * Passes the result on to the share API so that results returned from the platform apps reach
     * it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this ).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only raises the flag: once it is true, later calls are ignored. For example, false then true
     * gives true, and a later false leaves it true.
     */
    public void setIsTransferFlag(Boolean isTransferFlags) {
        if (!isTransferFlag) {
            isTransferFlag = isTransferFlags;
        }
    }
}
