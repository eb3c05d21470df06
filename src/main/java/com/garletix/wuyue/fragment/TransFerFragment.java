/*
 * Lets the user list a held stock for transfer: search by text, pick a result, set a price and a
 * quantity, see the amount left after a fee, confirm in a bottom dialog, then submit with a pay
 * password of at least six characters. Picking a result stores the stock in bean and stockId and
 * refreshes the two child pages in the pager with that id. Watchers on the price and quantity
 * fields clamp input and recompute the fee in sxf and the net amount in tvQianBuy; the confirm
 * dialog and the final request read both back. A separate paged list of the user's records is
 * filled by getBuyTimeOrderList through swipe refresh and load-more, driven by mPage and mList.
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
import com.garletix.wuyue.activity.RuleActivity;
import com.garletix.wuyue.adapter.BuyTimeAdapter;
import com.garletix.wuyue.adapter.SaleSearchAdapter;
import com.garletix.wuyue.bean.BuyTimeBean;
import com.garletix.wuyue.bean.SaleTimePayBean;
import com.garletix.wuyue.bean.StockMumBean;
import com.garletix.wuyue.utils.CheckUtils;
import com.garletix.wuyue.utils.NumberUtils;
import com.garletix.wuyue.utils.SharedpreUtils;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.LoaddingDialog;
import com.garletix.wuyue.view.MyStringCallback;
import com.garletix.wuyue.view.PayPsdInputView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * initView must run before initData, because initData uses the loading dialog and the record
 * adapter that initView creates.
 */
public class TransFerFragment extends BaseFragment {
    @BindView(R.id.et_name_buy)
    EditText etNameBuy;
    @BindView(R.id.main_rl_right)
    LinearLayout mainRlRight;
    @BindView(R.id.et_qian)
    EditText etQian;
    @BindView(R.id.tv_jian_qian)
    TextView tvJianQian;
    @BindView(R.id.tv_jia_qian)
    TextView tvJiaQian;
    @BindView(R.id.tv_down)
    TextView tvDown;
    @BindView(R.id.tv_up_qian)
    TextView tvUpQian;
    @BindView(R.id.et_time)
    EditText etTime;
    @BindView(R.id.tv_jian_time)
    TextView tvJianTime;
    @BindView(R.id.tv_jia_time)
    TextView tvJiaTime;
    @BindView(R.id.tv_qian_buy)
    TextView tvQianBuy;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.bt_buy)
    Button btBuy;
    Unbinder unbinder;
    @BindView(R.id.ll_searsh_sale)
    LinearLayout llSearshSale;
    @BindView(R.id.searsh_recyclerview)
    RecyclerView searshRecyclerview;
    @BindView(R.id.ll_clear)
    LinearLayout llClear;
    private BuyTimeAdapter buyTimeAdapter;
    /**
     * 1-based page index sent to the record endpoint; load-more increments it, while refresh and
     * the resume flag reset it to 1.
     */
    private int mPage = 1;
    /**
     * Page size sent with each request; a page shorter than this tells the adapter that no more
     * pages remain.
     */
    private int mSize = 15;
    /**
     * Backing list of buyTimeAdapter; pages are appended, so it has to be cleared whenever mPage
     * goes back to 1, or rows repeat.
     */
    private List<BuyTimeBean.Data.Bean> mList = new ArrayList<>();
    /**
     * Backing list of the search adapter; each successful search replaces its content, and click
     * positions index into it.
     */
    private List<StockMumBean.Data.Info> mSearchList = new ArrayList<>();
    /**
     * Fee from the latest price or quantity change; it stays null until the first recompute, which
     * is why showDialog checks it before filling the fee line.
     */
    private BigDecimal sxf;
    /**
     * Stock picked from the search results; null until one is chosen, and while null the price
     * watcher and every button in onViewClicked do nothing.
     */
    private StockMumBean.Data.Info bean;
    private LoaddingDialog loaddingDialog;
    /**
     * Id of the chosen stock, passed to the child pages and sent with the transfer order.
     */
    private String stockId;
    private String stockCode;
    private SaleSearchAdapter saleSearshAdapter;
    @BindView(R.id.tl_tab_time)
    TabLayout tlTabTime;
    @BindView(R.id.vp_pager_time)
    ViewPager vpPagerTime;
    /**
     * Tab titles matched by position to baseFragments, so both have to keep the same order.
     */
    private String[] Titles = {"五档", "明细"};
    private MingXiFragment mingXiFragment;
    private WuDangFragment wuDangFragment;
    private ArrayList<BaseFragment> baseFragments = new ArrayList<>();
    /**
     * Bottom confirm dialog, created once and given a freshly inflated content view on each
     * showDialog call.
     */
    private android.app.Dialog dialog;
    private TextView textViewInsufficientDialog;
    /**
     * Password dialog, rebuilt on every showPayDialog call; payPwd dismisses the latest one on
     * success.
     */
    private AlertDialog payPwdDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transfer_time;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        loaddingDialog = new LoaddingDialog(getActivity(), R.style.transparentDialog);
        // Child pages are created first so getStarStockInfo can refresh them later, and the search
        // list is built before initSearchEdittext, which attaches a click listener to
        // saleSearshAdapter.
        initTablayout();
        initSearshList();//搜索
        initSaleList();//购买时间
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
                // Every edit sends a search request, including the setText calls in
                // getStarStockInfo and the clear actions.
                getSearchInfo(s.toString());
            }
        });
        saleSearshAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position indexes mSearchList, the same list the adapter shows, so
                // the looked-up code belongs to the tapped row.
                StockMumBean.Data.Info info = mSearchList.get(position);
                getStarStockInfo(info.code);
            }
        });
    }


    private void getStarStockInfo(String code) {
        // Looks up one stock by code with type 2 and, on a non-empty result, takes the first entry
        // as the selection.
        OkHttpUtils.post().url("https://www.service.example/app//api/getStockByParam")
                .addParams("param", code)
                .addParams("type", String.valueOf(2))
                .build().execute(new MyStringCallback() {
            @Override
            public void onMyonError(Call call, Exception e, int id) {
            }

            @Override
            public void onMyResponse(String response, int id) {
                // The response can arrive after the view is gone; the bound view fields are
                // released in onDestroyView, so the result is dropped.
                if (getView() == null) {//页面已离开
                    return;
                }
                StockMumBean stockMumBean = new Gson().fromJson(response, StockMumBean.class);
                if (!stockMumBean.success) {
                    return;
                }
                if (stockMumBean.data == null) {
                    return;
                }
                List<StockMumBean.Data.Info> info = stockMumBean.data.info;
                if (info.size() != 0) {
                    bean = info.get(0);
                    // Setting the name fires the search watcher, which shows the search panel and
                    // starts another search; hiding the panel at the end of this block keeps it
                    // closed, because that later response only refills the list.
                    etNameBuy.setText(bean.name + " [" + bean.code + "]");
                    // With bean already set, this runs the price watcher, which checks the price
                    // against the limits of the new stock.
                    etQian.setText(bean.new_price.toString());
                    tvDown.setText(CheckUtils.intChange2Str(bean.limit_down.doubleValue(), 2));//跌停
                    tvUpQian.setText(CheckUtils.intChange2Str(bean.limit_up.doubleValue(), 2));//涨停
                    // Quantity resets to "0", which hides the net amount until a count is entered.
                    etTime.setText("0");
                    stockId = bean.id + "";
                    // Both child pages get the new id so their content follows the chosen stock.
                    wuDangFragment.setRefreshFragment(stockId);
                    mingXiFragment.setRefreshFragment(stockId);
                    llSearshSale.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // The loading dialog is dismissed in either callback of getBuyTimeOrderList.
        loaddingDialog.show();
        getBuyTimeOrderList();
    }

    private void getSearchInfo(String s) {
        // An empty query clears the results locally and hides the panel without sending a request.
        if (TextUtils.isEmpty(s)) {
            mSearchList.clear();
            saleSearshAdapter.notifyDataSetChanged();
            llSearshSale.setVisibility(View.GONE);
        } else {
            // The panel is shown before the response arrives; rows fill in when it returns.
            llSearshSale.setVisibility(View.VISIBLE);
            OkHttpUtils.get().url("https://www.service.example/app//api/transferStockOrderByParam")
                    .addParams("access_token", getAccessToken())
                    .addParams("param", s)
                    .build().execute(new MyStringCallback() {
                @Override
                public void onMyResponse(String response, int id) {
                    if (getView() == null) {//页面已离开
                        return;
                    }
                    StockMumBean stockMumBean = new Gson().fromJson(response, StockMumBean.class);
                    if (!stockMumBean.success) {
                        return;
                    }
                    if (stockMumBean.data == null)
                        return;
                    // Old results are dropped only after a successful response with data, so a
                    // failed request leaves the previous rows on screen.
                    mSearchList.clear();
                    if (stockMumBean.data == null) {
                        saleSearshAdapter.notifyDataSetChanged();
                        return;
                    }
                    List<StockMumBean.Data.Info> info = stockMumBean.data.info;
                    // Typing "60" then "600" sends two requests; each successful response replaces
                    // the list, so it shows whichever response arrives last.
                    mSearchList.addAll(info);
                    saleSearshAdapter.notifyDataSetChanged();
                }

                @Override
                public void onMyonError(Call call, Exception e, int id) {

                }
            });
        }
    }

    private void getBuyTimeOrderList() {
        // Requests one page of the user's records with type 2, using the current mPage and mSize.
        OkHttpUtils.post().url("https://www.service.example/app//api/getMyStockListByUserIdAndStockId")
                .addParams("access_token", getAccessToken())
                .addParams("type", String.valueOf(2))
                .addParams("page", String.valueOf(mPage))
                .addParams("size", String.valueOf(mSize))
                .build().execute(new MyStringCallback() {
            @Override
            public void onMyonError(Call call, Exception e, int id) {
                // The error path dismisses the loading dialog and hands swipe and buyTimeAdapter
                // to setRefreshClose, where the success path makes its own refresh and load-more
                // calls.
                if (loaddingDialog != null) {
                    loaddingDialog.dismiss();
                }
                setRefreshClose(swipe, buyTimeAdapter);

            }

            @Override
            public void onMyResponse(String response, int id) {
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
                        // Pages are appended; callers that want a fresh list reset mPage and clear
                        // mList first.
                        mList.addAll(list);
                        buyTimeAdapter.notifyDataSetChanged();
                        // With mSize 15, a page of 15 rows keeps load-more active, while a page of
                        // 7 marks the end so no further page is requested.
                        if (list.size() < mSize) {
                            buyTimeAdapter.loadMoreEnd(true);
                        }
                    }
                }
            }
        });
    }


    private void initSearshList() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        searshRecyclerview.setLayoutManager(manager);
        saleSearshAdapter = new SaleSearchAdapter(mSearchList);
        searshRecyclerview.setAdapter(saleSearshAdapter);
        saleSearshAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
    }

    private void initSaleList() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        buyTimeAdapter = new BuyTimeAdapter(mList);
        recyclerview.setAdapter(buyTimeAdapter);
        buyTimeAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        buyTimeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page is fetched and appended to mList by getBuyTimeOrderList.
                mPage++;
                getBuyTimeOrderList();
            }
        }, recyclerview);
        swipe.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 and clears the list so appended rows are not
                // duplicated.
                mPage = 1;
                mList.clear();
                getBuyTimeOrderList();
            }
        });
    }

    private void initEdittextListener() {
        etQian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Limits the price to two decimals: for "12.345" the dot is at index 2 and 6 - 1 -
                // 2 = 3 digits follow it, so the text is cut to "12.34".
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        // setText runs this watcher again with the new text, so each correction
                        // has to leave text that the checks here accept.
                        etQian.setText(s);
                        etQian.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after it.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etQian.setText(s);
                    etQian.setSelection(2);
                }
                // A leading zero not followed by a dot is replaced by the second character alone,
                // so "05" becomes "5".
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etQian.setText(s.subSequence(1, 2));
                        etQian.setSelection(1);
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Until a stock is picked there are no limits to check and no fee to compute.
                if (bean == null)
                    return;
                // An empty price is refilled with the lower limit, which runs this watcher again
                // with a value.
                if (TextUtils.isEmpty(s.toString())) {

                    etQian.setText(bean.limit_down + "");
                    return;
                }
                // With limits 9.00 and 11.00, typing 12 shows a toast and resets the field to the
                // upper limit, then returns; the fee is computed when the reset runs the watcher
                // again.
                Double aDouble = NumberUtils.keepTwoDecimalDigits(s.toString());
                if (aDouble < bean.limit_down) {
                    ToastUtils.showToast(getContext(), "不能低于跌停价");
                    etQian.setText(bean.limit_down + "");
                    return;
                }
                if (aDouble > bean.limit_up) {
                    ToastUtils.showToast(getContext(), "不能高于涨停价");
                    etQian.setText(bean.limit_up + "");
                    return;
                }
                String trim = etTime.getText().toString().trim();
                // An empty quantity counts as 0 here, giving an amount of 0.
                if (TextUtils.isEmpty(trim)) {
                    trim = "0";
                }

                // Amount is quantity times price; the fee is a flat 0.01 when the amount is 5 or
                // less, otherwise 0.003 of it, and tvQianBuy shows amount minus fee. For 100 at
                // 0.50 the amount is 50, the fee about 0.15 and the shown value about 49.85; for 2
                // at 1.00 the amount is 2, the fee 0.01 and the shown value about 1.99.
                BigDecimal multiply = new BigDecimal(trim).multiply(new BigDecimal(etQian.getText().toString().trim()));
                if (multiply.compareTo(new BigDecimal(5)) <= 0) {//手续费
                    sxf = new BigDecimal(0.01);
                    tvQianBuy.setText(NumberUtils.keepTwoDecimalDigits(multiply.subtract(sxf)).toString());
                } else {
                    sxf = multiply.multiply(new BigDecimal(0.003));
                    tvQianBuy.setText(NumberUtils.keepTwoDecimalDigits(multiply.subtract(sxf)).toString());
                }
            }
        });
        etTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same leading-zero rule as the price field, so "05" becomes "5".
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etTime.setText(s.subSequence(1, 2));
                        etTime.setSelection(1);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                String etTimes = s.toString();
                // An empty quantity is reset to "0", which runs this watcher again; the net amount
                // is hidden whenever the quantity is "0".
                if (TextUtils.isEmpty(etTimes)) {
                    tvQianBuy.setVisibility(View.GONE);
                    etTime.setText("0");
                    return;
                } else {
                    if ("0".equals(etTimes)) {
                        tvQianBuy.setVisibility(View.GONE);
                    } else {
                        tvQianBuy.setVisibility(View.VISIBLE);
                    }
                }

                // The quantity is read again from the field, which at this point holds the same
                // text as s.
                String trim = etTime.getText().toString().trim();

                String danJia = etQian.getText().toString().trim();
                // Without a price yet it is treated as 0, so the amount is 0 and the flat 0.01 fee
                // applies.
                if (TextUtils.isEmpty(danJia)) {//还没有价格
                    danJia = "0";
                }
                // Same fee rule as the price watcher, so sxf and tvQianBuy follow whichever field
                // changed last.
                BigDecimal multiply = new BigDecimal(trim).multiply(new BigDecimal(danJia));
                if (multiply.compareTo(new BigDecimal(5)) <= 0) {//手续费
                    sxf = new BigDecimal(0.01);
                    tvQianBuy.setText(NumberUtils.keepTwoDecimalDigits(multiply.subtract(sxf)).toString());
                } else {
                    sxf = multiply.multiply(new BigDecimal(0.003));
                    tvQianBuy.setText(NumberUtils.keepTwoDecimalDigits(multiply.subtract(sxf)).toString());
                }
            }
        });
    }


    /**
     * Fills price and quantity from the given strings; both watchers then run, so the price is
     * checked against the limits and the fee and net amount are recomputed.
     */
    public void priceAndTimeByWuDang(String price, String num) {
        etQian.setText(price);
        etTime.setText(num);
    }


    private void initTablayout() {
        // The same two instances are kept here and returned by the adapter, so getStarStockInfo
        // refreshes the pages that the pager shows.
        wuDangFragment = new WuDangFragment();
        mingXiFragment = new MingXiFragment();
        baseFragments.add(wuDangFragment);
        baseFragments.add(mingXiFragment);
        vpPagerTime.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return Titles[position];
            }

            @Override
            public Fragment getItem(int position) {

                BaseFragment baseFragment = baseFragments.get(position);
                return baseFragment;
            }

            @Override
            public int getCount() {
                return baseFragments.size();
            }
        });
        // The tabs take their labels from getPageTitle.
        tlTabTime.setupWithViewPager(vpPagerTime);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder from this binding is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_jian_qian, R.id.tv_jia_qian, R.id.tv_jian_time, R.id.tv_jia_time, R.id.bt_buy})
    public void onViewClicked(View view) {
        // Without a selected stock none of the buttons act, since the price limits and the stock
        // id come from bean.
        if(bean==null)
            return;
        switch (view.getId()) {
            case R.id.tv_jian_qian:
                // Price steps by 0.01; the price watcher then checks the result against the
                // limits.
                reduceMoney(etQian, 0.01);
                break;
            case R.id.tv_jia_qian:
                addMoney(etQian, 0.01);
                break;

            // Quantity steps by whole units.
            case R.id.tv_jia_time:
                addTime(etTime, 1);
                break;
            case R.id.tv_jian_time:
                reduceTime(etTime, 1);
                break;
            case R.id.bt_buy:
                String timeNum = etTime.getText().toString().trim();
                // An empty or zero quantity is refused before login is checked.
                if (TextUtils.isEmpty(timeNum)||"0".equals(timeNum)) {
                    ToastUtils.showToast(getContext(), "请输入转让数量");
                    break;
                }
                // userLogin comes from BaseFragment; the confirm dialog opens only when it returns
                // true.
                if(userLogin()){
                    showDialog();
                }
                break;

        }
    }

    /**
     * Adds num to the field value as a BigDecimal and writes it back through
     * NumberUtils.keepTwoDecimalDigits; the field has to hold a numeric string, because new
     * BigDecimal throws on any other text.
     */
    public void addMoney(EditText editText, double num) {
        String s = editText.getText().toString().trim();
        NumberUtils.keepTwoDecimalDigits(s);
        BigDecimal add = new BigDecimal(s).add(new BigDecimal(num));
        editText.setText(NumberUtils.keepTwoDecimalDigits(add) + "");
    }

    /**
     * Values at or below 0 are set to "0" with a toast instead of being reduced; otherwise num is
     * subtracted, so 0.05 becomes 0.04.
     */
    public void reduceMoney(EditText editText, double num) {
        String s = editText.getText().toString().trim();
        Double aDouble = NumberUtils.keepTwoDecimalDigits(s);
        if (aDouble <= 0) {
            editText.setText("0");
            ToastUtils.showToast(getContext(), "最小为0");
        } else {
            BigDecimal subtract = new BigDecimal(s).subtract(new BigDecimal(num));
            editText.setText(NumberUtils.keepTwoDecimalDigits(subtract) + "");
        }

    }

    /**
     * Adds num and writes the result back with zero decimals through
     * NumberUtils.keepDecimalDigits, so "3" becomes "4".
     */
    public void addTime(EditText editText, double num) {
        String s = editText.getText().toString().trim();
        Double.parseDouble(s);
        BigDecimal add = new BigDecimal(s).add(new BigDecimal(num));
        editText.setText(NumberUtils.keepDecimalDigits(add, 0) + "");
    }

    /**
     * Same floor as reduceMoney but with whole-unit output: "1" goes down to 0, while "0" stays
     * "0" and shows a toast.
     */
    public void reduceTime(EditText editText, double num) {
        String s = editText.getText().toString().trim();
        Double aDouble = NumberUtils.keepTwoDecimalDigits(s);
        if (aDouble <= 0) {
            editText.setText("0");
            ToastUtils.showToast(getContext(), "最小为0");
        } else {
            BigDecimal subtract = new BigDecimal(s).subtract(new BigDecimal(num));
            editText.setText(NumberUtils.keepDecimalDigits(subtract, 0) + "");
        }

    }

    private void showDialog() {
        // The confirm sheet reuses the pay dialog layout, relabels it for a transfer and hides the
        // balance row.
        View view = getLayoutInflater().inflate(R.layout.dialog_pay_view, null);
        TextView tvPriceDialog = (TextView) view.findViewById(R.id.tv_price_dialog);
        TextView tvTimeDialog = (TextView) view.findViewById(R.id.tv_time_dialog);
        TextView tvPriceInfo = (TextView) view.findViewById(R.id.tv_price_info);
        TextView tvSxf = (TextView) view.findViewById(R.id.tv_sxf_dialog);
        TextView zfName = (TextView) view.findViewById(R.id.tv_zhifu_name);
        TextView tvtimeNum = (TextView) view.findViewById(R.id.tv_timenum);
        tvtimeNum.setText("转让时间");
        LinearLayout ll_yue = (LinearLayout) view.findViewById(R.id.ll_yue);
        ll_yue.setVisibility(View.GONE);
        zfName.setText("可获取金额");
        final CheckBox cb_agree = (CheckBox) view.findViewById(R.id.cb_check_dialog);
        textViewInsufficientDialog = (TextView) view.findViewById(R.id.tv_insufficient_dialog);
        // Values are copied from the form as shown, including the net amount text the watchers
        // computed.
        tvPriceDialog.setText(etQian.getText().toString().trim() + "元/秒");
        tvTimeDialog.setText(etTime.getText().toString().trim() + "秒");
        tvPriceInfo.setText(tvQianBuy.getText().toString() + "元");
        if (null != sxf) {
            tvSxf.setText("(去除交易手续费" + NumberUtils.keepTwoDecimalDigits(sxf) + "元)");
        }
        view.findViewById(R.id.iv_close_dialog).setOnClickListener(listener);
        view.findViewById(R.id.tv_zsh_dialog).setOnClickListener(listener);
        final Button button = (Button) view.findViewById(R.id.bt_pay_dialog);
        button.setText("确认转让");
        // Confirm stays disabled until the agreement box is checked, and its click listener is
        // attached only on checking.
        button.setEnabled(false);
        cb_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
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
        // One Dialog instance is reused, and each call replaces its content view with the newly
        // inflated one.
        if (null == dialog) {
            dialog = new android.app.Dialog(getContext(), R.style.transparentFrameWindowStyle);
        }
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // y is set to the display height and the width to MATCH_PARENT, which places the window
        // along the bottom edge at full width.
        wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();

        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Shared handler for the confirm sheet: close dismisses it, the risk notice opens RuleActivity
     * with a page address in the "url" extra, and confirm opens the password dialog.
     */
    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_close_dialog:

                    dialog.dismiss();
                    break;
                case R.id.tv_zsh_dialog:
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://www.service.example/app/api/help/riskpromptletter.html");
                    startActivity(RuleActivity.class, bundle);
                    break;
                case R.id.bt_pay_dialog:
                    showPayDialog();
                    break;
            }
        }
    };

    private void showPayDialog() {
        // A new dialog is built on each call, and the custom layout is set after show() because
        // AlertDialog installs its own content when it is first shown.
        payPwdDialog = new AlertDialog.Builder(getContext()).create();
        EditText editText = new EditText(getContext());
        payPwdDialog.setView(editText);
        payPwdDialog.setCancelable(true);
        payPwdDialog.setCanceledOnTouchOutside(false);
        payPwdDialog.show();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pay_pad_view, null);
        payPwdDialog.setContentView(view);
        TextView confrim = (TextView) view.findViewById(R.id.tv_confirm);
        TextView colse = (TextView) view.findViewById(R.id.tv_close);
        PayPsdInputView pwd = (PayPsdInputView) view.findViewById(R.id.password);
        confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm is disabled while a request is pending so it cannot be sent twice;
                // payPwd and its callbacks enable it again.
                confrim.setEnabled(false);
                payPwd(pwd.getPasswordString(), confrim);
            }
        });
        colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payPwdDialog.dismiss();
            }
        });
    }

    private void payPwd(String passwordString, final TextView confrim) {
        // The password has to be non-empty and at least six characters before a request is sent;
        // on either failure confirm is enabled again at once.
        if (TextUtils.isEmpty(passwordString)) {
            ToastUtils.showToast(getContext(), "请输入支付密码");
            confrim.setEnabled(true);
            return;
        }
        if (passwordString.length() < 6) {
            ToastUtils.showToast(getContext(), "请输入6位支付密码");
            confrim.setEnabled(true);
            return;
        }
        loaddingDialog.show();
        // The order sends the form values as displayed: price and quantity text, stockId, type 2,
        // the fee sxf through keepTwoDecimalDigits, and the net amount text from tvQianBuy.
        OkHttpUtils.post().url("https://www.service.example/app/api/transferStockOrderByUserId")
                .addParams("access_token", getAccessToken())
                .addParams("price", etQian.getText().toString().trim())
                .addParams("num", etTime.getText().toString().trim())
                .addParams("stockId", stockId)
                .addParams("type", String.valueOf(2))
                .addParams("servicePrice", NumberUtils.keepTwoDecimalDigits(sxf).toString())
                .addParams("totalPrice", tvQianBuy.getText().toString())
                .addParams("payThePassword", passwordString)
                .build().execute(new MyStringCallback() {
            @Override
            public void onMyonError(Call call, Exception e, int id) {
                confrim.setEnabled(true);
                if (loaddingDialog != null) {
                    loaddingDialog.dismiss();
                }
            }

            @Override
            public void onMyResponse(String response, int id) {
                if (loaddingDialog != null) {
                    loaddingDialog.dismiss();
                }
                if (getView() == null) {//页面已离开
                    return;
                }
                confrim.setEnabled(true);
                SaleTimePayBean saleTimePayBean = new Gson().fromJson(response, SaleTimePayBean.class);
                // With no data the top-level msg is shown; otherwise data.msg is shown, and both
                // dialogs close only when data.success is true.
                if (saleTimePayBean.data == null) {
                    ToastUtils.showToast(getContext(), saleTimePayBean.msg);
                    return;
                }
                if (saleTimePayBean.data.success) {
                    payPwdDialog.dismiss();
                    dialog.dismiss();
                }
                ToastUtils.showToast(getContext(), saleTimePayBean.data.msg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a login result the page at the current mPage is fetched and appended to mList.
        if (resultCode == LoginActivity.LOGIN_CALLBACK_NUM) {
            getBuyTimeOrderList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A stored flag under Constant.JIAOYIFRESH, false by default, forces a reload from page 1
        // on resume; it is read here but not changed.
        boolean aBoolean = SharedpreUtils.getBoolean(getContext(), Constant.JIAOYIFRESH, false);
        if (aBoolean) {
            mPage = 1;
            mList.clear();
            getBuyTimeOrderList();
        }
    }

    /**
     * Clearing the name runs the search watcher, which empties and hides the search results.
     */
    public void clearEdittext() {
        etNameBuy.setText("");
    }

    @OnClick(R.id.ll_clear)
    public void onViewClicked() {
        // Clearing the fields runs their watchers: the search panel hides, the price is refilled
        // with the lower limit if a stock is chosen, and the quantity becomes "0".
        etNameBuy.setText("");
        etQian.setText("");
        etTime.setText("");
    }
}
