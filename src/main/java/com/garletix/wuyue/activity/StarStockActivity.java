/*
 * Shows one stock's quote screen: a header of price figures, two tab groups of fragments, and a
 * bottom row of trade and share buttons. The stock id comes from the launching intent's "bundle"
 * extra and is used to build every request and every fragment argument. Startup sends the star
 * lookup, the quote lookup and the watchlist check one after another without waiting, so their
 * callbacks can arrive in any order. Only a successful star lookup fills starName, stockCode and
 * star_id and then sets up the info tabs and the share board. Buttons read these shared fields
 * when clicked, so until that lookup returns they show a wait toast instead of navigating.
 */
package com.garletix.wuyue.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.garletix.wuyue.R;
import com.garletix.wuyue.ShareListener;
import com.garletix.wuyue.bean.BaseBean;
import com.garletix.wuyue.bean.IsBuyStarTime;
import com.garletix.wuyue.bean.IsXuanZhongBean;
import com.garletix.wuyue.bean.StarStockInfoBean;
import com.garletix.wuyue.bean.StockInfoBean;
import com.garletix.wuyue.fragment.BaseFragment;
import com.garletix.wuyue.fragment.ForumFragment;
import com.garletix.wuyue.fragment.InformationFragment;
import com.garletix.wuyue.fragment.NoticeFragment;
import com.garletix.wuyue.fragment.PersonEncycFragment;
import com.garletix.wuyue.fragment.TimeStockFragment;
import com.garletix.wuyue.fragment.TurnoverStockFragment;
import com.garletix.wuyue.fragment.VolumeStickFragment;
import com.garletix.wuyue.utils.CheckUtils;
import com.garletix.wuyue.utils.SharedpreUtils;
import com.garletix.wuyue.utils.TimeUtils;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.LoaddingDialog;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.DecimalFormat;

import okhttp3.Call;

/**
 * ButterKnife fills the bound views in onCreate, so no bound view may be touched before that bind
 * call has run.
 */
public class StarStockActivity extends BaseActivity {
    @BindView(R.id.tv_zuigao)
    TextView tvZuigao;
    @BindView(R.id.tv_jinkai)
    TextView tvJinkai;
    @BindView(R.id.tv_zuidi)
    TextView tvZuidi;
    @BindView(R.id.tv_huanshao)
    TextView tvHuanshao;
    @BindView(R.id.junjia)
    TextView junjia;
    @BindView(R.id.zuixin)
    TextView zuixin;
    @BindView(R.id.shenjia)
    TextView shenjia;
    @BindView(R.id.e)
    TextView e;
    @BindView(R.id.liutong)
    TextView liutong;
    @BindView(R.id.liang)
    TextView liang;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_sheng)
    TextView tvSheng;
    @BindView(R.id.tv_yuan)
    TextView tvYuan;
    @BindView(R.id.fragment_stock)
    FrameLayout fragmentStock;
    @BindView(R.id.rb_time)
    RadioButton rbTime;
    @BindView(R.id.rb_cbe)
    RadioButton rbCbe;
    @BindView(R.id.rb_cbliang)
    RadioButton rbCbliang;
    @BindView(R.id.fragment_info)
    FrameLayout fragmentInfo;
    @BindView(R.id.rb_consultation)
    RadioButton rbConsultation;
    @BindView(R.id.rb_forum)
    RadioButton rbForum;
    @BindView(R.id.rb_encyclopedias)
    RadioButton rbEncyclopedias;
    @BindView(R.id.rb_notice)
    RadioButton rbNotice;
    @BindView(R.id.rg_stock)
    RadioGroup rgStock;
    @BindView(R.id.rg_stock_info)
    RadioGroup rgStockInfo;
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
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Key for the server calls and fragment arguments; it stays null when the intent carries no
     * "bundle" extra.
     */
    private String stockId;
    /**
     * Set only inside initView's bundle branch; both tab listeners use it to begin their
     * transactions.
     */
    private FragmentManager fragmentManager;
    /**
     * Chart fragments are created on first selection and then reused through hide and show, so
     * each field holds at most one instance.
     */
    public TimeStockFragment timeStockFragment;
    public TurnoverStockFragment turnoverStockFragment;
    public VolumeStickFragment volumeStickFragment;
    /**
     * The info-tab fragments follow the same create-once pattern, but in the fragment_info
     * container.
     */
    private ForumFragment forumFragment;
    private InformationFragment consultationFragment;
    private PersonEncycFragment encyclopediasFragment;
    private NoticeFragment noticeFragment;
    public LoaddingDialog loaddingDialog;
    private String starName;
    /**
     * An empty value means the star lookup has not finished; every navigation button checks it
     * before starting StockSaleActivity.
     */
    private String stockCode;
    /**
     * Boxed flag that starts false and is overwritten by getIsBuyThisTime; the sell button
     * requires it to be true.
     */
    private Boolean isTransferFlag = false;
    /**
     * Zero means the star lookup has not filled it yet; setBundleInfo refuses to build info
     * fragments while it is 0.
     */
    private int star_id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_star_stock);
        // Binding must come before initView, because initStockPic sets a listener on the bound
        // rgStock.
        ButterKnife.bind(this);
        // initView runs first because initData sends requests keyed by the stockId that initView
        // reads.
        initView();
        initData();
    }

    /**
     * Writes nothing and skips super, so FragmentManager saves no fragments. A recreated activity
     * therefore starts with none attached, which matches its null fragment fields. The lint check
     * for the missing super call is suppressed.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Exposes the loading dialog to code outside this class.
     */
    public LoaddingDialog getmProgressDialog() {
        return loaddingDialog;
    }


    private void initView() {
        // The dialog is shown at once. Within this class, only setFollowStock's callbacks dismiss
        // it.
        loaddingDialog = new LoaddingDialog(this, R.style.transparentDialog);
        loaddingDialog.show();
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        // Without the extra, the header button, fragmentManager and the chart tabs are all left
        // unset.
        if (bundle != null) {
            stockId = bundle.getString("stockId");
            fragmentManager = getSupportFragmentManager();
            TextView rightTv = getRightTv();
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setText("添加自选");
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its minimum size. The icon goes in the top slot, above the label.
            Drawable nav_up = getResources().getDrawable(R.mipmap.topicon_add);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            rightTv.setCompoundDrawables(null, nav_up, null, null);
            rightTv.setPadding(20, 0, 20, 0);
            rightTv.setTextSize(12);
            rightTv.setTextColor(getResources().getColor(R.color.qian_blue));
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setFollowStock();
                }
            });
            // The chart tabs can be set up here because they need only stockId. The info tabs wait
            // for star_id from getStarInfo.
            initStockPic();
        }
    }

    /**
     * Shows the dialog and posts stockId with the access token; both callbacks dismiss the dialog.
     * On success it stores true under the "ziXuanStateIsChange" preference, shows the server
     * message, and asks the server for the state again instead of flipping the label locally.
     */
    private void setFollowStock() {
        loaddingDialog.show();
        OkHttpUtils
                .post()
                .url("https://app.example/api/addUsersFollowStock")
                .addParams("stockId", stockId)
                .addParams("access_token", getAccessToken())
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                        // Only a successful response acts. A failure body is parsed but its
                        // message is not shown.
                        BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                        if (baseBean.success) {
                            SharedpreUtils.putBoolean(getApplicationContext(), "ziXuanStateIsChange", true);
                            ToastUtils.showToast(getApplicationContext(), baseBean.msg);
                            getIsXuanZhongState();
                        }
                    }
                });
    }

    /**
     * These three requests are sent back to back. getStarInfo's callback is the one that unlocks
     * the info tabs, sharing and the buttons.
     */
    private void initData() {
        getStarInfo();
        getStockInfo("" + stockId);
        getIsXuanZhongState();
    }

    /**
     * onResume runs after onCreate and again each time the screen returns to the foreground. This
     * refreshes isTransferFlag from the server before the user can press sell again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getIsBuyThisTime();
    }

    /**
     * Sets the header label to "取消自选" when the server reports is_add_flag true, otherwise "添加自选".
     * Errors and a null data block leave the label as it was.
     */
    private void getIsXuanZhongState() {
        OkHttpUtils
                .get()
                .url("https://app.example/api/ifAddUsersFollowStock")
                .addParams("stockId", stockId)
                .addParams("access_token", getAccessToken())
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        IsXuanZhongBean isXuanZhongBean = new Gson().fromJson(response, IsXuanZhongBean.class);
                        if (isXuanZhongBean.data != null) {
                            Boolean is_add_flag = isXuanZhongBean.data.is_add_flag;
                            if (is_add_flag) {
                                getRightTv().setText("取消自选");
                            } else {
                                getRightTv().setText("添加自选");
                            }
                        }
                    }
                });
    }

    /**
     * Updates isTransferFlag only when the response has success set and a non-null data block.
     * Errors and other responses keep the previous value.
     */
    private void getIsBuyThisTime() {
        OkHttpUtils
                .post()
                .url("https://app.example/api/ifTransferStockOrderByUserId")
                .addParams("stockId", stockId)
                .addParams("access_token", getAccessToken())
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        IsBuyStarTime isBuyStarTime = new Gson().fromJson(response, IsBuyStarTime.class);
                        if (isBuyStarTime.success) {
                            if (isBuyStarTime.data != null) {
                                isTransferFlag = isBuyStarTime.data.is_transfer_flag;
                            }
                        }
                    }
                });
    }

    /**
     * Each radio button maps to one chart fragment in fragment_stock. On each change, every
     * existing chart is hidden, then the chosen one is shown, or created with a stockId argument
     * and added the first time.
     */
    private void initStockPic() {
        rgStock.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Hiding first keeps exactly one chart visible in the shared FrameLayout.
                hide(transaction);
                switch (checkedId) {
                    case R.id.rb_time:
                        if (timeStockFragment != null) {
                            transaction.show(timeStockFragment);
                        } else {
                            timeStockFragment = new TimeStockFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("stockId", stockId);
                            timeStockFragment.setArguments(bundle);
                            // Added only on first selection; later selections of this tab reach
                            // the show branch instead.
                            transaction.add(R.id.fragment_stock, timeStockFragment);
                        }
                        break;
                    case R.id.rb_cbe:
                        if (turnoverStockFragment != null) {
                            transaction.show(turnoverStockFragment);
                        } else {
                            turnoverStockFragment = new TurnoverStockFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("stockId", stockId);
                            turnoverStockFragment.setArguments(bundle);
                            transaction.add(R.id.fragment_stock, turnoverStockFragment);
                        }
                        break;
                    case R.id.rb_cbliang:
                        if (volumeStickFragment != null) {
                            transaction.show(volumeStickFragment);
                        } else {
                            volumeStickFragment = new VolumeStickFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("stockId", stockId);
                            volumeStickFragment.setArguments(bundle);
                            transaction.add(R.id.fragment_stock, volumeStickFragment);
                        }
                        break;
                }
                // One commit per selection applies the hides together with the show or add.
                transaction.commit();
            }
        });
        // The listener runs only when the checked id changes, so this call shows the first chart
        // only if rbTime is not already checked in the layout.
        rbTime.setChecked(true);
    }

    /**
     * Same pattern as initStockPic for the info tabs in fragment_info, except that each new
     * fragment also needs star_id through setBundleInfo.
     */
    private void initStockInfo() {
        rgStockInfo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                FragmentTransaction stockTransaction = fragmentManager.beginTransaction();
                hideStockInfo(stockTransaction);
                switch (checkedId) {
                    case R.id.rb_consultation:
                        if (consultationFragment != null) {
                            stockTransaction.show(consultationFragment);
                        } else {
                            consultationFragment = new InformationFragment();
                            // When setBundleInfo returns true, the listener returns before commit,
                            // so the queued hides are dropped and the pane stays unchanged.
                            if (setBundleInfo(consultationFragment)) return;
                            stockTransaction.add(R.id.fragment_info, consultationFragment);
                        }
                        break;
                    case R.id.rb_forum:
                        if (forumFragment != null) {
                            stockTransaction.show(forumFragment);
                        } else {
                            forumFragment = new ForumFragment();
                            if (setBundleInfo(forumFragment)) return;
                            stockTransaction.add(R.id.fragment_info, forumFragment);
                        }
                        break;
                    case R.id.rb_encyclopedias:
                        if (encyclopediasFragment != null) {
                            stockTransaction.show(encyclopediasFragment);
                        } else {
                            encyclopediasFragment = new PersonEncycFragment();
                            if (setBundleInfo(encyclopediasFragment)) return;
                            stockTransaction.add(R.id.fragment_info, encyclopediasFragment);
                        }
                        break;
                    case R.id.rb_notice:
                        if (noticeFragment != null) {
                            stockTransaction.show(noticeFragment);
                        } else {
                            noticeFragment = new NoticeFragment();
                            if (setBundleInfo(noticeFragment)) return;
                            stockTransaction.add(R.id.fragment_info, noticeFragment);
                        }
                        break;
                }
                stockTransaction.commit();
            }
        });
        // This runs from getStarInfo's callback after star_id is stored, so the first forum
        // fragment is added unless the server sent a star_id of 0.
        rbForum.setChecked(true);
    }

    // Returns true while the star id is not loaded yet; otherwise sets the fragment's arguments.
    private boolean setBundleInfo(BaseFragment fragment) {
        // Example: with star_id 0 this toasts and returns true. With star_id 57 the arguments
        // become starId "57" plus the stockId, and it returns false.
        if (star_id == 0) {
            ToastUtils.showToast(getApplicationContext(), "加载中...");
            return true;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("starId", "" + star_id);
            bundle.putString("stockId", "" + stockId);
            fragment.setArguments(bundle);
            return false;
        }
    }

    /**
     * Hides every info fragment created so far; null fields are skipped because they were never
     * added.
     */
    private void hideStockInfo(FragmentTransaction stockTransaction) {
        if (forumFragment != null) {
            stockTransaction.hide(forumFragment);
        }
        if (consultationFragment != null) {
            stockTransaction.hide(consultationFragment);
        }
        if (encyclopediasFragment != null) {
            stockTransaction.hide(encyclopediasFragment);
        }
        if (noticeFragment != null) {
            stockTransaction.hide(noticeFragment);
        }
    }

    /**
     * Chart counterpart of hideStockInfo, used by the rgStock listener.
     */
    private void hide(FragmentTransaction transaction) {
        if (timeStockFragment != null) {
            transaction.hide(timeStockFragment);
        }
        if (turnoverStockFragment != null) {
            transaction.hide(turnoverStockFragment);
        }
        if (volumeStickFragment != null) {
            transaction.hide(volumeStickFragment);
        }
    }

    /**
     * Fetches the star tied to this stock. On success it sets the title, stores name, code and id,
     * styles the price header, and then builds the info tabs and the share board. On error, or
     * when success or data is missing, none of these are set up.
     */
    private void getStarInfo() {
        OkHttpUtils.post()
                .url("https://app.example/api/getStarByIdByStock")
                .addParams("stockId", stockId)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {


                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        StarStockInfoBean starStockInfoBean = new Gson().fromJson(response, StarStockInfoBean.class);
                        if (starStockInfoBean.success) {
                            StarStockInfoBean.Data data = starStockInfoBean.data;
                            if (data != null) {
                                setTitleName(data.name + " [" + data.code + "]");
                                // A title tap opens StockSaleActivity with type 3, the same as the
                                // tv_space_stock button.
                                getmTvTitle().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle3 = getBundle(3);
                                        // By the time a tap can arrive, stockCode has been set
                                        // from data.code lower in this callback, so the toast
                                        // appears only if the server sent an empty code.
                                        if (TextUtils.isEmpty(stockCode)) {
                                            ToastUtils.showToast(getApplicationContext(), "加载中,请稍后");
                                        } else {
                                            startActivity(StockSaleActivity.class, bundle3);
                                        }
                                    }
                                });
                                // Stored after the listener is installed; the click handlers read
                                // them later, not at this point.
                                starName = data.name;
                                stockCode = data.code;
                                star_id = data.star_id;
                                // Compares the latest price with closing_price. For example, 12.5
                                // against 12.0 gives a difference of 0.5, which shows the up icon,
                                // red text and a "+" before floating. A price of 11.8 shows the
                                // down icon and green text with no prefix added.
                                if (data.price - data.closing_price > 0) {
                                    Drawable nav_up = getResources().getDrawable(R.mipmap.up);
                                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                                    tvPrice.setCompoundDrawables(null, null, nav_up, null);
                                    tvPrice.setText(data.price + "");
                                    tvYuan.setText(data.cha_price + "");
                                    tvSheng.setText("+" + CheckUtils.intChange2Str(data.floating, 2) + "%");
                                    tvSheng.setTextColor(getResources().getColor(R.color.red));
                                    tvYuan.setTextColor(getResources().getColor(R.color.red));
                                    tvPrice.setTextColor(getResources().getColor(R.color.red));
                                } else if (data.price - data.closing_price < 0) {
                                    Drawable nav_up = getResources().getDrawable(R.mipmap.down);
                                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                                    tvPrice.setCompoundDrawables(null, null, nav_up, null);
                                    tvPrice.setText(data.price + "");
                                    tvYuan.setText(data.cha_price + "");
                                    tvSheng.setText(CheckUtils.intChange2Str(data.floating, 2) + "%");
                                    tvSheng.setTextColor(getResources().getColor(R.color.green));
                                    tvYuan.setTextColor(getResources().getColor(R.color.green));
                                    tvPrice.setTextColor(getResources().getColor(R.color.green));
                                } else if (data.price - data.closing_price == 0) {
                                    tvPrice.setText(data.price + "");
                                    tvYuan.setText(data.cha_price + "");
                                    if (data.floating != null) {
                                        tvSheng.setText(CheckUtils.intChange2Str(data.floating, 2) + "%");
                                    }
                                }
                                // These are called only here, so the info tabs and shareAction
                                // exist only after a successful star lookup.
                                initStockInfo();
                                initShare();
                            }
                        }
                    }
                });
    }

    /**
     * Public, and takes the id as a parameter; the request also sends TimeUtils.getNowTime() as
     * startTime. A successful response fills the header grid; errors leave it blank.
     */
    public void getStockInfo(String stockId) {
        OkHttpUtils.get()
                .url("https://app.example/api/getStockOrderByStockId")
                .addParams("stockId", stockId)
                .addParams("startTime", TimeUtils.getNowTime())
                .build()
                .execute(new MyStringCallback() {

                    @Override
                    public void onMyResponse(String response, int id) {
                        StockInfoBean stockInfoBean = new Gson().fromJson(response, StockInfoBean.class);
                        if (stockInfoBean.success) {
                            StockInfoBean.Data data = stockInfoBean.data;
                            if (data != null) {
                                String yuanMiao = "元/秒";
                                String miao = "秒";
                                setTextViewColor(tvZuigao, data.highestPrice, "");
                                setTextViewColor(tvJinkai, data.nowPrice, "");
                                setTextViewColor(tvZuidi, data.floorPrice, "");
                                setTextViewColor(tvHuanshao, data.huanshou, "%");
                                // The "#0.00" pattern keeps at least one integer digit and exactly
                                // two decimals: 0.5 becomes "0.50" and 3.456 becomes "3.46".
                                DecimalFormat df = new DecimalFormat("#0.00");
                                String format = df.format(data.junjia);
                                junjia.setText(format + yuanMiao);
                                setTextViewColor(zuixin, data.price, yuanMiao);
                                // The value is divided by 10000 before formatting and given the 万元
                                // suffix, so 250000 is shown as "25.00万元".
                                shenjia.setText(new DecimalFormat("#0.00").format(data.shenjia / 10000) + "万元");
                                DecimalFormat decimalFormat1 = new DecimalFormat("#0.00");
                                String format_e = decimalFormat1.format(data.e / 10000);
                                e.setText(format_e + "万元");
                                // Uses the one-argument CheckUtils.intChange2Str overload, with
                                // "秒" appended.
                                liutong.setText(CheckUtils.intChange2Str(data.liutongshijian)+miao);
                                liang.setText(CheckUtils.intChange2Str(data.liang)+miao);
                            }
                        }
                    }

                    @Override
                    public void onMyonError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Despite the name, this only sets text: CheckUtils.intChange2Str with precision argument 2,
     * plus the unit suffix. The text colour is untouched.
     */
    public void setTextViewColor(TextView textView, Double number, String dw) {
        textView.setText(CheckUtils.intChange2Str(number, 2) + dw);
    }


    /**
     * Buy, use and space open StockSaleActivity with their type code once stockCode is loaded.
     * Each Bundle is built from the fields at the moment of the click.
     */
    @OnClick({R.id.tv_buy_stock, R.id.tv_use_stock, R.id.tv_share_stock, R.id.tv_space_stock, R.id.tv_sale_stock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buy_stock:
                Bundle bundle = getBundle(0);
                if (TextUtils.isEmpty(stockCode)) {
                    ToastUtils.showToast(getApplicationContext(), "加载中,请稍后");
                } else {
                    startActivity(StockSaleActivity.class, bundle);
                }
                break;
            case R.id.tv_sale_stock:
                Bundle bundle1 = getBundle(1);
                if (TextUtils.isEmpty(stockCode)) {
                    ToastUtils.showToast(getApplicationContext(), "加载中,请稍后");
                } else {
                    // Sell also needs isTransferFlag true from the latest server check, and opens
                    // the screen through startActivityForResult instead of startActivity.
                    if (isTransferFlag == false) {
                        ToastUtils.showToast(getApplicationContext(), "请购买该明星时间");
                    } else {
                        startActivityForResult(StockSaleActivity.class, bundle1);
                    }
                }
                break;
            case R.id.tv_use_stock:
                Bundle bundle2 = getBundle(2);
                if (TextUtils.isEmpty(stockCode)) {
                    ToastUtils.showToast(getApplicationContext(), "加载中,请稍后");
                } else {
                    startActivity(StockSaleActivity.class, bundle2);
                }
                break;
            case R.id.tv_share_stock:
                // shareAction stays null until the star lookup succeeds, so before that a tap does
                // nothing.
                if (shareAction != null) {
                    shareAction.open();
                }
                break;
            case R.id.tv_space_stock:
                Bundle bundle3 = getBundle(3);
                if (TextUtils.isEmpty(stockCode)) {
                    ToastUtils.showToast(getApplicationContext(), "加载中,请稍后");
                } else {
                    startActivity(StockSaleActivity.class, bundle3);
                }
                break;
        }
    }

    private ShareAction shareAction;

    /**
     * The share board offers five platforms. A pick builds the link when tapped, so it uses the
     * current stockId and star_id; for stockId "8" and star_id 3 the query reads
     * stockId=8&starId=3.
     */
    private void initShare() {
        shareAction = new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        UMWeb web = new UMWeb("https://app.example/api/market/index.html?stockId=" + stockId + "&starId=" + star_id);
                        web.setTitle("吾约");//标题
                        web.setDescription("心之承影分享平台");//描述
                        web.setThumb(new UMImage(StarStockActivity.this, "行情"));
                        // A separate ShareAction is built for each pick, targeting the chosen
                        // platform and reporting the outcome to ShareListener.
                        new ShareAction(StarStockActivity.this).withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(new ShareListener(StarStockActivity.this)).share();
                    }
                });
    }

    /**
     * Builds the extras for StockSaleActivity: type 0 for buy, 1 for sell, 2 for use and 3 for
     * space or the title tap, plus the shared fields as they stand. star_id is sent as a string,
     * which is "0" before the lookup has filled it.
     */
    private Bundle getBundle(int bundleInfo) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", bundleInfo);
        bundle.putString("stockId", stockId);
        bundle.putBoolean("isTransferFlag", isTransferFlag);
        bundle.putString("stockCode", stockCode);
        bundle.putString("starName", starName);
        bundle.putString("starId", "" + star_id);
        return bundle;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng needs results from other apps' activities forwarded through UMShareAPI to finish a
        // share started by this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
