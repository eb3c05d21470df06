/*
 * Lets the user pick a stock by typing in a search box, set a unit price and a count, and place a
 * buy order through a confirm sheet and a pay-password dialog. It also pages the user's buy list
 * into a pull-to-refresh RecyclerView and hosts two child pages that are refreshed with the chosen
 * stock id. Picking a result loads the stock into `bean` and `stockId`, and every button and the
 * price watcher do nothing until `bean` is set. The price and count watchers clamp the input,
 * recompute the total and the fee (`sxf`), and keep them in the total label. The buy button must
 * call showDialog() before getPayInfo(), because the balance reply writes into views that the
 * dialog creates.
 */
package com.garletix.wuyue.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.garletix.wuyue.Constant;
import com.garletix.wuyue.R;
import com.garletix.wuyue.activity.LoginActivity;
import com.garletix.wuyue.activity.MyAssetsActivity;
import com.garletix.wuyue.activity.RuleActivity;
import com.garletix.wuyue.adapter.BuyTimeAdapter;
import com.garletix.wuyue.adapter.SaleSearchAdapter;
import com.garletix.wuyue.bean.BuyTimeBean;
import com.garletix.wuyue.bean.SaleTimePayBean;
import com.garletix.wuyue.bean.StockMumBean;
import com.garletix.wuyue.bean.YueBean;
import com.garletix.wuyue.utils.CheckUtils;
import com.garletix.wuyue.utils.NumberUtils;
import com.garletix.wuyue.utils.SharedpreUtils;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.BaseDialogView;
import com.garletix.wuyue.view.LoaddingDialog;
import com.garletix.wuyue.view.MyStringCallback;
import com.garletix.wuyue.view.PayPsdInputView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The parent, BaseFragment, supplies the layout hook, initView/initData, getAccessToken(),
 * userLogin(), setRefreshClose() and the startActivity helpers used below.
 */
public class PurchaseFragment extends BaseFragment {


    @BindView(R.id.et_name_buy)
    EditText etNameBuy;
    Unbinder unbinder;
    @BindView(R.id.main_rl_right)
    LinearLayout mainRlRight;
    @BindView(R.id.tv_up_qian)
    TextView tvUpQian;
    @BindView(R.id.tv_down)
    TextView tvDown;
    @BindView(R.id.et_qian)
    EditText etQian;
    @BindView(R.id.tv_jia_qian)
    TextView tvJiaQian;
    @BindView(R.id.tv_jian_qian)
    TextView tvJianQian;
    @BindView(R.id.et_time)
    EditText etTime;
    @BindView(R.id.tv_jia_time)
    TextView tvJiaTime;
    @BindView(R.id.tv_jian_time)
    TextView tvJianTime;
    @BindView(R.id.bt_buy)
    Button btBuy;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv_qian_buy)
    TextView tvQianBuy;
    @BindView(R.id.tl_tab_time)
    TabLayout tlTabTime;
    @BindView(R.id.vp_pager_time)
    ViewPager vpPagerTime;
    @BindView(R.id.searsh_recyclerview)
    RecyclerView searshRecyclerview;
    @BindView(R.id.ll_searsh_sale)
    LinearLayout llSearshSale;
    @BindView(R.id.ll_clear)
    LinearLayout llClear;
    /**
     * Id of the chosen stock as text. It stays null until a search result is picked, and the buy
     * button refuses to continue while it is empty.
     */
    private String stockId;
    /**
     * Page number and page size for the buy list. Pull-to-refresh resets the page to 1, and each
     * load-more request adds one.
     */
    private int mPage = 1;
    private int mSize = 15;
    private List<BuyTimeBean.Data.Bean> mList = new ArrayList<>();
    private List<StockMumBean.Data.Info> mSearchList = new ArrayList<>();
    private BuyTimeAdapter buyTimeAdapter;
    private LoaddingDialog loaddingDialog;
    private Dialog dialog;
    private AlertDialog payPwdDialog;
    private SaleSearchAdapter saleSearshAdapter;
    /**
     * The stock picked from the search results, taken from the first entry of the lookup reply.
     * While it is null, all five buttons in onViewClicked(View) and the price clamping are
     * skipped.
     */
    private StockMumBean.Data.Info bean;
    /**
     * Tab titles, in the same order as the child pages added in initTablayout().
     */
    private String titles[] = {"五档", "明细"};//菜单标题
    private WuDangFragment wuDangFragment;
    private MingXiFragment mingXiFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_purchase_time;
    }

    @Override
    protected void initView(View view) {
        // Binds the @BindView fields to the inflated view, so every widget used below is available
        // from here on.
        ButterKnife.bind(this, view);

        // The loading dialog is created before initData shows it, and before any request callback
        // tries to dismiss it.
        loaddingDialog = new LoaddingDialog(getActivity(), R.style.transparentDialog);
        // Order matters here: initSearshList() creates saleSearshAdapter before
        // initSearchEdittext() attaches the item-click listener to it.
        initTablayout();
        initSearshList();
        initSaleList();
        initSearchEdittext();
        initEdittextListener();

    }

    private void initSearchEdittext() {
        etNameBuy.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit of the name box starts a new search with the full current text.
                // Clearing the box hides the result panel instead of sending a request.
                getSearchInfo(s.toString());
            }
        });
        saleSearshAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The position indexes mSearchList, which is the same list the adapter displays.
                StockMumBean.Data.Info info = mSearchList.get(position);
                getStarStockInfo(info.code);

            }
        });
    }

    //请求点击出来的数据
    private void getStarStockInfo(String code) {
        // Looks up one stock by the code of the tapped result (type 2). The reply is expected in
        // the same StockMumBean form as the search.
        OkHttpUtils.post().url("https://www.startrade.example/app//api/getStockByParam")
                .addParams("param", code)
                .addParams("type", 2 + "")
                .build().execute(new MyStringCallback() {
            @Override
            public void onMyonError(Call call, Exception e, int id) {

            }

            @Override
            public void onMyResponse(String response, int id) {
                // If the reply arrives after the view is gone, it returns before touching any
                // bound widget.
                if (getView() == null) {//页面已离开
                    return;
                }
                StockMumBean stockMumBean = new Gson().fromJson(response, StockMumBean.class);
                if (stockMumBean.success) {
                    if (stockMumBean.data != null) {
                        List<StockMumBean.Data.Info> info = stockMumBean.data.info;
                        if (info.size() != 0) {
                            // Only the first returned entry is used. An empty list leaves the
                            // current selection unchanged.
                            bean = info.get(0);
                            // This setText runs the name watcher synchronously. That watcher calls
                            // getSearchInfo, which makes the result panel visible again and sends
                            // another search. Because of this, the panel is hidden only later, at
                            // the end of this block.
                            etNameBuy.setText(bean.name + " [" + bean.code + "]");
                            // `bean` is already assigned at this point, so the price watcher
                            // clamps this price to the limits and recomputes the total.
                            etQian.setText(bean.new_price.toString());
                            tvDown.setText(CheckUtils.intChange2Str(bean.limit_down, 2));
                            tvUpQian.setText(CheckUtils.intChange2Str(bean.limit_up, 2));
                            // Resets the count to "0", which makes the count watcher hide the
                            // total label.
                            etTime.setText("0");
                            stockId = bean.id + "";
                            // Both child pages are told the new stock id so they reload their data
                            // for it.
                            wuDangFragment.setRefreshFragment(stockId);
                            mingXiFragment.setRefreshFragment(stockId);
                            // This must run after the name setText above. Otherwise the search it
                            // triggers would leave the result panel open.
                            llSearshSale.setVisibility(View.GONE);
                        }
                    }

                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The loading dialog is dismissed by the first buy-list callback, whether it succeeds or
        // fails.
        loaddingDialog.show();
        getBuyTimeOrderList();
    }

    //查询股票信息, 搜索框值改变
    private void getSearchInfo(String s) {
        // An empty query empties the result list and hides the panel right away, without a
        // request.
        if (TextUtils.isEmpty(s)) {
            mSearchList.clear();
            saleSearshAdapter.notifyDataSetChanged();
            llSearshSale.setVisibility(View.GONE);
        } else {
            llSearshSale.setVisibility(View.VISIBLE);
            // Sends a search (type 1) for the typed text. Replies come back asynchronously, one
            // per keystroke.
            OkHttpUtils.get().url("https://www.startrade.example/app//api/getStockByParam")
                    .addParams("param", s)
                    .addParams("type", "1")
                    .build().execute(new MyStringCallback() {

                @Override
                public void onMyResponse(String response, int id) {
                    if (getView() == null) {//页面已离开
                        return;
                    }
                    StockMumBean stockMumBean = new Gson().fromJson(response, StockMumBean.class);
                    if (stockMumBean.success && stockMumBean.data != null) {
                        // On a successful reply, the result list is replaced, not appended to. A
                        // failed or data-less reply leaves the previous results on screen.
                        mSearchList.clear();
                        if (stockMumBean.data == null) {
                            saleSearshAdapter.notifyDataSetChanged();
                        } else {
                            List<StockMumBean.Data.Info> info = stockMumBean.data.info;
                            mSearchList.addAll(info);
                            saleSearshAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onMyonError(Call call, Exception e, int id) {

                }
            });
        }

    }


    //请求买入列表的数据
    private void getBuyTimeOrderList() {
        // Requests one page of the user's buy list (type 1) using the current mPage and mSize.
        OkHttpUtils.post().url("https://www.startrade.example/app//api/getMyStockListByUserIdAndStockId")
                .addParams("access_token", getAccessToken())
                .addParams("type", String.valueOf(1))
                .addParams("page", String.valueOf(mPage))
                .addParams("size", String.valueOf(mSize))
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                        // On failure, the refresh and load-more indicators are closed through the
                        // parent's setRefreshClose().
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                        setRefreshClose(swipe, buyTimeAdapter);
                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        // The loading dialog is dismissed before the view check, so it also closes
                        // when the page has already been left.
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                        if (getView() == null) {//页面已离开
                            return;
                        }
                        swipe.setRefreshing(false);
                        buyTimeAdapter.loadMoreComplete();
                        BuyTimeBean buyTimeBean = new Gson().fromJson(response, BuyTimeBean.class);
                        if (buyTimeBean.success) {
                            BuyTimeBean.Data data = buyTimeBean.data;
                            if (data != null) {
                                List<BuyTimeBean.Data.Bean> list = data.list;
                                // Each page is appended to mList. Callers that want a fresh list
                                // must clear it and reset mPage first, as onRefresh and onResume
                                // do.
                                mList.addAll(list);
                                buyTimeAdapter.notifyDataSetChanged();
                                // A page shorter than mSize marks the list as finished. For
                                // example, 7 items with mSize 15 calls loadMoreEnd(true), and no
                                // further load-more is requested.
                                if (list.size() < mSize) {
                                    buyTimeAdapter.loadMoreEnd(true);
                                }
                            }
                        }
                    }
                });
    }

    //初始化搜索结果的listview
    private void initSearshList() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        searshRecyclerview.setLayoutManager(manager);
        // The adapter holds mSearchList itself, so changing that list and calling
        // notifyDataSetChanged is enough to refresh the results.
        saleSearshAdapter = new SaleSearchAdapter(mSearchList);
        searshRecyclerview.setAdapter(saleSearshAdapter);
        saleSearshAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
    }

    //初始化买入列表
    private void initSaleList() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        // The adapter holds mList, the same list that getBuyTimeOrderList() appends to.
        buyTimeAdapter = new BuyTimeAdapter(mList);
        recyclerview.setAdapter(buyTimeAdapter);
        buyTimeAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        swipe.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over: page 1 and an empty list, then a new request.
                mPage = 1;
                mList.clear();
                getBuyTimeOrderList();
            }
        });
        buyTimeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more advances the page before requesting. The reply then appends to what is
                // already shown.
                mPage++;
                getBuyTimeOrderList();
            }
        }, recyclerview);

    }

    //给价格和时间输入框设置监听
    private void initEdittextListener() {
        etQian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Limits the price to two decimals. For example, "1.234" has three digits after
                // the dot, so it is cut to "1.23" and the cursor moves to the end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        etQian.setText(s);
                        etQian.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etQian.setText(s);
                    etQian.setSelection(2);
                }

                // Drops a leading zero that is not followed by a dot. For example, "05" becomes
                // "5", while "0.5" is kept.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etQian.setText(s.subSequence(1, 2));
                        etQian.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clamping and totals run only once a stock is chosen. Each setText below runs
                // this watcher again with the corrected value.
                if (bean != null) {
                    if (TextUtils.isEmpty(s.toString())) {
                        // An empty price is replaced by the lower limit, which then passes through
                        // the watcher again and gets a total computed.
                        etQian.setText(bean.limit_down + "");
                    } else {
                        Double aDouble = NumberUtils.keepTwoDecimalDigits(s.toString());
                        // The price is kept between the stock's lower and upper limits. With
                        // limits 9.00 and 11.00, entering 12 is rewritten to 11.0, and the next
                        // pass computes the total.
                        if (aDouble < bean.limit_down) {
                            etQian.setText(bean.limit_down + "");
                        } else if (aDouble > bean.limit_up) {
                            etQian.setText(bean.limit_up + "");
                        } else {
                            String trim = etTime.getText().toString().trim();
                            // An empty count is treated as 0, which gives a total of 0 and the
                            // minimum fee.
                            if (TextUtils.isEmpty(trim)) {
                                trim = "0";
                            }
                            String danJia = etQian.getText().toString().trim();
                            BigDecimal multiply = new BigDecimal(trim).multiply(new BigDecimal(danJia));
                            // Totals above 10,000,000 are rejected. For example, price 100 with
                            // count 200000 gives 20,000,000, so a toast is shown and the count is
                            // reset to "0".
                            if (new BigDecimal(10000000).compareTo(multiply) < 0) {
                                ToastUtils.showToast(getContext(), "最大购买量为1千万");
                                etTime.setText("0");
                            } else if (multiply.compareTo(new BigDecimal(5)) <= 0) {
                                sxf = new BigDecimal(0.01);
                                tvQianBuy.setText(NumberUtils.keepTwoDecimalDigits(multiply.add(sxf)).toString());
                            } else {
                                // Larger totals are charged 0.3 percent. For example, price 2.50
                                // with count 4 gives 10.00, a fee of about 0.03, and roughly 10.03
                                // after keeping two decimals. `sxf` keeps this fee for the confirm
                                // sheet and the order request.
                                sxf = multiply.multiply(new BigDecimal(0.003));
                                tvQianBuy.setText(NumberUtils.keepTwoDecimalDigits(multiply.add(sxf)).toString());
                            }
                        }
                    }
                }
            }
        });
        etTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The same leading-zero rule as the price box, so "03" becomes "3".
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etTime.setText(s.subSequence(1, 2));
                        etTime.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty count is rewritten to "0". That setText runs this watcher again, which
                // hides the total.
                if (TextUtils.isEmpty(s.toString())) {
                    tvQianBuy.setVisibility(View.GONE);
                    etTime.setText("0");
                } else {
                    // A count of "0" hides the total label, but the total and fee are still
                    // recomputed below.
                    if ("0".equals(s.toString())) {
                        tvQianBuy.setVisibility(View.GONE);
                    } else {
                        tvQianBuy.setVisibility(View.VISIBLE);
                    }
                    String trim = etTime.getText().toString().trim();
                    String danJia = etQian.getText().toString().trim();
                    // With no price yet, the price counts as 0, so the total is 0 and the flat
                    // 0.01 fee applies.
                    if (TextUtils.isEmpty(danJia)) {//还没有价格
                        danJia = "0";
                    }
                    // Uses the same cap and fee rules as the price watcher, so the total stays
                    // current whichever box is edited.
                    BigDecimal multiply = new BigDecimal(trim).multiply(new BigDecimal(danJia));
                    if (new BigDecimal(10000000).compareTo(multiply) < 0) {
                        ToastUtils.showToast(getContext(), "最大购买量为1千万");
                        etTime.setText("0");
                    } else if (multiply.compareTo(new BigDecimal(5)) <= 0) {
                        sxf = new BigDecimal(0.01);
                        tvQianBuy.setText(NumberUtils.keepTwoDecimalDigits(multiply.add(sxf)).toString());
                    } else {
                        sxf = multiply.multiply(new BigDecimal(0.003));
                        tvQianBuy.setText(NumberUtils.keepTwoDecimalDigits(multiply.add(sxf)).toString());
                    }
                }
            }
        });
    }

    //给价格时间赋值
    public void priceAndTimeByWuDang(String price, String num) {
        // The price is set before the count, so the count watcher computes the total with the new
        // price. Both values pass through the clamping watchers.
        etQian.setText(price);
        etTime.setText(num);
    }

    private void initTablayout() {
        // Each child page is created once and kept in baseFragments. The pager adapter hands back
        // these same instances.
        wuDangFragment = new WuDangFragment();
        mingXiFragment = new MingXiFragment();
        baseFragments.add(wuDangFragment);
        baseFragments.add(mingXiFragment);
        // Uses the child fragment manager, because these pages live inside this fragment.
        vpPagerTime.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public Fragment getItem(int position) {
                BaseFragment baseFragment = baseFragments.get(position);
                return baseFragment;
            }

            @Override
            public int getCount() {
                // The page count follows baseFragments, which must stay the same length as titles
                // for getPageTitle.
                return baseFragments.size();
            }
        });
        tlTabTime.setupWithViewPager(vpPagerTime);
    }

    /**
     * Initialised with the instance, so it already exists when initView calls initTablayout().
     */
    private ArrayList<BaseFragment> baseFragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_jian_qian, R.id.tv_jia_qian, R.id.tv_jia_time, R.id.tv_jian_time, R.id.bt_buy})
    public void onViewClicked(View view) {

        // Nothing happens until a stock is chosen, including the step buttons and the buy button.
        if (bean != null) {
            switch (view.getId()) {
                case R.id.tv_jian_qian:
                    // The price steps by 0.01, and the count steps by 1.
                    reduceMoney(etQian, 0.01);
                    break;
                case R.id.tv_jia_qian:
                    addMoney(etQian, 0.01);
                    break;
                case R.id.tv_jia_time:
                    addTime(etTime, 1);
                    break;
                case R.id.tv_jian_time:
                    reduceTime(etTime, 1);
                    break;
                case R.id.bt_buy:
                    String timeNum = etTime.getText().toString().trim();
                    // The buy flow requires a non-empty count other than "0", then a chosen stock,
                    // then a true result from userLogin().
                    if (TextUtils.isEmpty(timeNum) || "0".equals(timeNum)) {
                        ToastUtils.showToast(getContext(), "请输入购买数量");
                    } else {
                        if (TextUtils.isEmpty(stockId)) {
                            ToastUtils.showToast(getContext(), "请选择明星购买");
                        } else {
                            if (userLogin()) {
                                // showDialog() must run first, because getPayInfo's reply sets the
                                // visibility and enabled state of the views this dialog creates.
                                showDialog();
                                getPayInfo();
                            }
                        }
                    }

                    break;
            }
        }
    }

    //点击立即购买然后先判断余额是否充足
    private void getPayInfo() {
        // Asks whether the balance covers this order, sending the current price, count and stock
        // id (type 1).
        OkHttpUtils.post().url("https://www.startrade.example/app//api/isBalanceFlagStockOrderByUserId")
                .addParams("access_token", getAccessToken())
                .addParams("type", String.valueOf(1))
                .addParams("price", etQian.getText().toString().trim())
                .addParams("num", etTime.getText().toString().trim())
                .addParams("stockId", stockId)
                .build().execute(new MyStringCallback() {
            @Override
            public void onMyonError(Call call, Exception e, int id) {

            }

            @Override
            public void onMyResponse(String response, int id) {
                if (getView() == null) {//页面已离开
                    return;
                }
                YueBean yueBean = new Gson().fromJson(response, YueBean.class);
                if (yueBean.success) {
                    // A flag of 2 is the case that hides the "insufficient" notice and enables the
                    // pay button. Any other value shows the notice and disables the button. The
                    // flag is kept for the pay click.
                    isBalanceFlag = yueBean.data.isBalanceFlag;
                    if (isBalanceFlag == 2) {
                        textViewInsufficientDialog.setVisibility(View.GONE);
                        button.setEnabled(true);
                    } else {
                        textViewInsufficientDialog.setVisibility(View.VISIBLE);
                        button.setEnabled(false);
                    }
                }
            }
        });

    }

    /**
     * Last balance answer from getPayInfo. It is read by the pay button handler.
     */
    private int isBalanceFlag;
    /**
     * The pay button and the insufficient-balance notice of the most recently built confirm sheet.
     * They are rebuilt each time showDialog() runs.
     */
    private View button;
    /**
     * Fee from the last total computation in the price or count watcher. It stays null until a
     * total is computed, and is shown in the sheet and sent as servicePrice.
     */
    private BigDecimal sxf;
    private View textViewInsufficientDialog;


    //显示对话框
    private void showDialog() {
        // A new sheet view is inflated on every buy. Only the Dialog object itself is reused.
        final View view = getLayoutInflater().inflate(
                R.layout.dialog_pay_view, null);

        TextView tvPriceDialog = (TextView) view.findViewById(R.id.tv_price_dialog);
        TextView tvTimeDialog = (TextView) view.findViewById(R.id.tv_time_dialog);
        TextView tvPriceInfo = (TextView) view.findViewById(R.id.tv_price_info);
        TextView tvSxfDialog = (TextView) view.findViewById(R.id.tv_sxf_dialog);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_check_dialog);
        textViewInsufficientDialog = view.findViewById(R.id.tv_insufficient_dialog);
        tvPriceDialog.setText(etQian.getText().toString().trim() + "元/秒");
        tvTimeDialog.setText(etTime.getText().toString().trim() + "秒");
        // The amount comes from the total label, so it is the value the watchers last computed.
        tvPriceInfo.setText(tvQianBuy.getText().toString() + "元");
        if (sxf != null) {
            tvSxfDialog.setText("(含交易手续费" + NumberUtils.keepTwoDecimalDigits(sxf) + "元)");
        }
        //关闭弹出框
        view.findViewById(R.id.iv_close_dialog).setOnClickListener(listener);
        //跳转协议
        view.findViewById(R.id.tv_zsh_dialog).setOnClickListener(listener);
        // The pay button starts disabled. Ticking the checkbox enables it and attaches the click
        // listener, and unticking disables it again.
        button = view.findViewById(R.id.bt_pay_dialog);
        button.setEnabled(false);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    button.setBackgroundColor(getContext().getResources().getColor(R.color.red));
                    button.setOnClickListener(listener);
                    button.setEnabled(true);
                } else {
                    button.setBackgroundColor(getContext().getResources().getColor(R.color.gray_word));
                    button.setEnabled(false);
                }
            }
        });

        // The Dialog is created only once and then gets a new content view on each call.
        if (dialog == null) {
            dialog = new Dialog(getContext(), R.style.transparentFrameWindowStyle);
        }
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Offsets the window by the display height and makes it full width, so the sheet shows at
        // the bottom across the screen.
        wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    //对话框的点击事件
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_zsh_dialog:
                    Bundle bundle = new Bundle();
                    // Opens the rule page with the risk-notice URL passed in the bundle under
                    // "url".
                    bundle.putString("url", "https://www.startrade.example/app/api/help/riskpromptletter.html");
                    startActivity(RuleActivity.class, bundle);
                    break;
                case R.id.iv_close_dialog:
                    dialog.dismiss();
                    break;
                case R.id.bt_pay_dialog:
                    // Continues to the password only when the last balance answer was 2 and the
                    // price is not a zero form ("0", "0.0" or "0.00").
                    if (isBalanceFlag == 2) {
                        String danjia = etQian.getText().toString();
                        if (danjia.equals("0") || danjia.equals("0.0") || danjia.equals("0.00")) {
                            ToastUtils.showToast(getContext(), "价格不能为0");
                        } else {
                            showPayDialog();
                        }

                    } else {
                        // Otherwise it offers a recharge. Confirming closes both dialogs and opens
                        // the assets screen, while cancelling closes only the prompt.
                        final BaseDialogView baseDialogView = new BaseDialogView(getActivity());
                        baseDialogView.setMessage("余额不足,请充值");
                        baseDialogView.setYesOnclickListener("确定", new
                                BaseDialogView.onYesOnclickListener() {
                                    @Override
                                    public void onYesClick() {
                                        dialog.dismiss();
                                        baseDialogView.dismiss();
                                        startActivity(MyAssetsActivity.class);
                                    }
                                });
                        baseDialogView.setNoOnclickListener("取消",
                                new BaseDialogView.onNoOnclickListener() {
                                    @Override
                                    public void onNoClick() {
                                        baseDialogView.dismiss();
                                    }
                                });
                        baseDialogView.show();
                    }
                    break;
            }
        }
    };

    //弹出输入交易密码框
    private void showPayDialog() {

        payPwdDialog = new AlertDialog.Builder(getContext()).create();
        // The placeholder view is set before show(). setContentView comes after show(), because an
        // AlertDialog installs its own layout when it is first shown, and that would replace
        // content set earlier.
        payPwdDialog.setView(new EditText(getContext()));
        payPwdDialog.setCancelable(true);
        // Back closes the dialog, but a touch outside does not.
        payPwdDialog.setCanceledOnTouchOutside(false);
        payPwdDialog.show();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pay_pad_view, null);

        payPwdDialog.setContentView(view);
        final TextView confrim = (TextView) view.findViewById(R.id.tv_confirm);
        TextView colse = (TextView) view.findViewById(R.id.tv_close);
        final PayPsdInputView pwd = (PayPsdInputView) view.findViewById(R.id.password);
        confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm is disabled while an order is in flight, and every path in pay()
                // re-enables it, so a double tap cannot send two orders.
                confrim.setEnabled(false);
                pay(pwd.getPasswordString(), confrim);
            }
        });

        colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payPwdDialog.dismiss();
            }
        });

    }

    //支付
    private void pay(String passwordString, final TextView confrim) {
        // The password is checked locally first: it must not be empty and must have at least 6
        // characters. Either failure shows a toast and re-enables confirm without a request.
        if (TextUtils.isEmpty(passwordString)) {
            ToastUtils.showToast(getContext(), "请输入支付密码");
            confrim.setEnabled(true);
        } else if (passwordString.length() < 6) {
            ToastUtils.showToast(getContext(), "请输入6位支付密码");
            confrim.setEnabled(true);
        } else {
            loaddingDialog.show();
            // Places the order (type 1) with the displayed total, unit price, count, stock id, fee
            // and the entered password.
            OkHttpUtils.post().url("https://www.startrade.example/app//api/stockOrderByUserId")
                    .addParams("access_token", getAccessToken())
                    .addParams("type", String.valueOf(1))
                    .addParams("actualPrice", tvQianBuy.getText().toString())
                    .addParams("price", etQian.getText().toString().trim())
                    .addParams("num", etTime.getText().toString().trim())
                    .addParams("stockId", stockId)
                    .addParams("servicePrice", NumberUtils.keepTwoDecimalDigits(sxf).toString())
                    .addParams("payThePassword", passwordString)
                    .build().execute(new MyStringCallback() {
                @Override
                public void onMyonError(Call call, Exception e, int id) {
                    confrim.setEnabled(true);
                    loaddingDialog.dismiss();
                }

                @Override
                public void onMyResponse(String response, int id) {
                    if (getView() == null) {//页面已离开
                        return;
                    }
                    confrim.setEnabled(true);
                    loaddingDialog.dismiss();
                    SaleTimePayBean saleTimePayBean = new Gson().fromJson(response, SaleTimePayBean.class);
                    // With no data in the reply, the top-level message is shown. Otherwise both
                    // dialogs close only on success, and the inner message is shown either way.
                    if (saleTimePayBean.data == null) {
                        ToastUtils.showToast(getContext(), saleTimePayBean.msg);
                    } else {
                        if (saleTimePayBean.data.success) {
                            payPwdDialog.dismiss();
                            dialog.dismiss();
                        }
                        ToastUtils.showToast(getContext(), saleTimePayBean.data.msg);
                    }
                }
            });
        }
    }

    //价格的加减

    public void addMoney(EditText editText, double num) {
        // The new value comes from a BigDecimal sum kept to two decimals. For example, "1.23" plus
        // 0.01 shows 1.24, and the price watcher then clamps it to the limits.
        String trim = editText.getText().toString().trim();
        NumberUtils.keepTwoDecimalDigits(trim);
        BigDecimal add = new BigDecimal(trim).add(new BigDecimal(num));
        editText.setText(NumberUtils.keepTwoDecimalDigits(add) + "");
    }

    public void reduceMoney(EditText editText, double num) {
        String trim = editText.getText().toString().trim();
        Double aDouble = NumberUtils.keepTwoDecimalDigits(trim);
        // At zero or below, the price is set to "0" with a toast. Since a stock is chosen, the
        // price watcher then lifts it to the lower limit when that limit is above 0.
        if (aDouble <= 0) {
            editText.setText("0");
            ToastUtils.showToast(getContext(), "最小为0");
        } else {
            BigDecimal subtract = new BigDecimal(trim).subtract(new BigDecimal(num));
            editText.setText(NumberUtils.keepTwoDecimalDigits(subtract) + "");
        }
    }

    /**
     * The count is stepped as a BigDecimal and kept to 0 decimals, so "3" becomes "4". The count
     * watcher then checks it against the 10,000,000 cap.
     */
    public void addTime(EditText editText, double num) {
        String trim = editText.getText().toString().trim();
        Double.parseDouble(trim);
        BigDecimal add = new BigDecimal(trim).add(new BigDecimal(num));
        editText.setText(NumberUtils.keepDecimalDigits(add, 0) + "");
    }

    public void reduceTime(EditText editText, double num) {
        String trim = editText.getText().toString().trim();
        Double aDouble = NumberUtils.keepTwoDecimalDigits(trim);
        // A count of zero or below stays at "0" with a toast. Otherwise one is subtracted, so "1"
        // becomes "0" and the total label hides.
        if (aDouble <= 0) {
            editText.setText("0");
            ToastUtils.showToast(getContext(), "最小为0");
        } else {
            BigDecimal subtract = new BigDecimal(trim).subtract(new BigDecimal(num));
            editText.setText(NumberUtils.keepDecimalDigits(subtract, 0) + "");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login screen's result code triggers a reload of the buy list.
        if (resultCode == LoginActivity.LOGIN_CALLBACK_NUM) {
            getBuyTimeOrderList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the shared preference flag is set, the list is reloaded from page 1. This method
        // only reads the flag and never writes it.
        boolean aBoolean = SharedpreUtils.getBoolean(getContext(), Constant.JIAOYIFRESH, false);
        if (aBoolean) {
            mPage = 1;
            mList.clear();
            getBuyTimeOrderList();
        }
    }

    public void clearEdittext() {
        // Clearing the name makes the search watcher empty and hide the result panel, while the
        // chosen stock stays selected.
        etNameBuy.setText("");
    }

    @OnClick(R.id.ll_clear)
    public void onViewClicked() {
        // Clears all three boxes. The watchers refill them: the name panel hides, the price goes
        // back to the lower limit while a stock is chosen, and the count becomes "0".
        etNameBuy.setText("");
        etQian.setText("");
        etTime.setText("");
    }

}
