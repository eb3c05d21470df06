/*
 * Lets the user offer held seconds of one stock for transfer. initView reads stockId and stockCode
 * from the arguments and, only when arguments exist, creates the loading dialog, the two child
 * pages, the field watchers and both lists. initData then starts three requests: one for the
 * user's sale orders, one for the stock quote and one for the held count. The price field etQian
 * and the seconds field etTime each have a watcher that keeps the input in range and recomputes
 * the net amount in tvQianBuy and the fee in sxf. Submitting checks the remaining amount with the
 * server, then opens a confirmation sheet and a password pad whose confirm posts the transfer with
 * the values last shown.
 */
package com.garletix.wuyue.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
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
import com.garletix.wuyue.R;
import com.garletix.wuyue.activity.LoginActivity;
import com.garletix.wuyue.activity.RuleActivity;
import com.garletix.wuyue.adapter.BuyTimeAdapter;
import com.garletix.wuyue.adapter.SaleSearchAdapter;
import com.garletix.wuyue.bean.BuyTimeBean;
import com.garletix.wuyue.bean.OwnTimeBean;
import com.garletix.wuyue.bean.SaleTimePayBean;
import com.garletix.wuyue.bean.StockMumBean;
import com.garletix.wuyue.utils.CheckUtils;
import com.garletix.wuyue.utils.NumberUtils;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.LoaddingDialog;
import com.garletix.wuyue.view.MyStringCallback;
import com.garletix.wuyue.view.PayPsdInputView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SaleTimeFragment extends BaseFragment {


    /**
     * Views injected by ButterKnife: etQian holds the unit price, etTime the number of seconds,
     * tvQianBuy the computed net amount, and tvDown and tvUpQian show the quote's two limits.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.main_rl_right)
    LinearLayout mainRlRight;
    @BindView(R.id.searsh_recyclerview)
    RecyclerView searshRecyclerview;
    @BindView(R.id.ll_searsh_sale)
    LinearLayout llSearshSale;
    @BindView(R.id.tv_down)
    TextView tvDown;
    @BindView(R.id.tv_jian_qian)
    TextView tvJianQian;
    @BindView(R.id.et_qian)
    EditText etQian;
    @BindView(R.id.tv_jia_qian)
    TextView tvJiaQian;
    @BindView(R.id.tv_up_qian)
    TextView tvUpQian;
    @BindView(R.id.tl_tab_time)
    TabLayout tlTabTime;
    @BindView(R.id.vp_pager_time)
    ViewPager vpPagerTime;
    @BindView(R.id.tv_jian_time)
    TextView tvJianTime;
    @BindView(R.id.et_time)
    EditText etTime;
    @BindView(R.id.tv_jia_time)
    TextView tvJiaTime;
    @BindView(R.id.tv_name_buy)
    TextView tvNameBuy;
    @BindView(R.id.tv_qian_buy)
    TextView tvQianBuy;
    @BindView(R.id.bt_buy)
    Button btBuy;

    /**
     * Stock id sent with every request and passed to both child pages; stockCode is only the
     * search term for the quote lookup.
     */
    private String stockId;
    /**
     * Page counter for the sale-order list, starting at 1. The load-more listener increases it
     * before each further request. mSize is the page size, and a page shorter than it ends paging.
     */
    private int mPage = 1;
    private int mSize = 15;
    /**
     * Backing list shared with buyTimeAdapter; each order response appends its page here rather
     * than replacing the contents.
     */
    private List<BuyTimeBean.Data.Bean> mList = new ArrayList<>();
    private List<StockMumBean.Data.Info> mSearchList = new ArrayList<>();
    private BuyTimeAdapter buyTimeAdapter;
    private SaleSearchAdapter saleSearshAdapter;

    /**
     * Tab titles indexed in step with baseFragments, so position 0 labels the WuDangFragment page
     * and position 1 the MingXiFragment page.
     */
    private String[] Titles = new String[]{"五档", "明细"};
    private ArrayList<BaseFragment> baseFragments = new ArrayList<>();
    /**
     * First quote result from getSearchInfo; while it is null, onViewClicked ignores every button
     * and the price watcher does nothing.
     */
    private StockMumBean.Data.Info bean;
    private String stockCode = "";
    /**
     * Seconds held by the user, set by getOwnTime; until that response arrives it is 0, so the
     * seconds watcher caps any entry above 0 down to 0.
     */
    private int countTime = 0;
    /**
     * Fee from the last watcher pass: a flat 0.01 when price times seconds is at most 5, otherwise
     * 0.3 percent of that product. It is shown in the confirmation sheet and sent as servicePrice.
     */
    private BigDecimal sxf;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sale_time;
    }

    /**
     * Binds views, then does all setup only when arguments are present. initData and every order
     * callback use the loading dialog and buyTimeAdapter created here.
     */
    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);

        Bundle arguments = getArguments();
        if (arguments != null) {
            stockId = arguments.getString("stockId");
            stockCode = arguments.getString("stockCode");
            loaddingDialog = new LoaddingDialog(getActivity(), R.style.transparentDialog);
            initWuDanglayout();
            initEdittextListener();
            initSearshList();
            initSaleList();
        }
    }

    /**
     * The three requests run independently and may finish in any order; only the order-list
     * callback dismisses the loading dialog. The watchers can therefore run with countTime still 0
     * or bean still null until the other two responses arrive.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        loaddingDialog.show();
        getBuyTimeOrderList();
        getSearchInfo();
        getOwnTime();
    }

    /**
     * Posts the stock id and token and, on success, stores data.count in countTime as the cap for
     * the seconds field. Errors are ignored, so the previous value stays.
     */
    private void getOwnTime() {
        OkHttpUtils.post().url("https://www.app.example/app/api/getHoldSumByUserId")
                .addParams("stockId", stockId)
                .addParams("access_token", getAccessToken())
                .build().execute(new MyStringCallback() {
            @Override
            public void onMyonError(Call call, Exception e, int id) {
            }

            @Override
            public void onMyResponse(String response, int id) {
                OwnTimeBean ownTimeBean = new Gson().fromJson(response, OwnTimeBean.class);
                if (ownTimeBean.success) {
                    countTime = ownTimeBean.data.count;
                }
            }
        });
    }

    /**
     * Searches by stockCode with type 2 and keeps the first result as bean. It shows the name and
     * code, writes the current price into etQian, shows both limits rounded to two decimals, and
     * sets etTime to "0". Because bean is assigned before etQian is written, the price watcher
     * already sees the quote. With 0 seconds the product is 0, which is at most 5, so the fee is
     * 0.01 and the amount is 0 minus 0.01.
     */
    private void getSearchInfo() {
        OkHttpUtils.post().url("https://www.app.example/app//api/getStockByParam")
                .addParams("param", stockCode)
                .addParams("type", String.valueOf(2))
                .build().execute(new MyStringCallback() {
            @Override
            public void onMyonError(Call call, Exception e, int id) {
            }

            @Override
            public void onMyResponse(String response, int id) {
                StockMumBean stockMumBean = new Gson().fromJson(response, StockMumBean.class);
                if (stockMumBean.success && stockMumBean.data != null) {
                    List<StockMumBean.Data.Info> info = stockMumBean.data.info;
                    if (info.size() != 0) {
                        bean = info.get(0);
                        tvNameBuy.setText(bean.name + " [" + bean.code + "]");
                        etQian.setText(bean.new_price.toString());
                        tvDown.setText(CheckUtils.intChange2Str(bean.limit_down.doubleValue(), 2));
                        tvUpQian.setText(CheckUtils.intChange2Str(bean.limit_up.doubleValue(), 2));
                        etTime.setText("0");
                    }
                }
            }
        });
    }

    /**
     * Requests page mPage, of size mSize, of the user's type-2 orders for this stock. Both
     * callbacks dismiss the loading dialog and call loadMoreComplete so the adapter can ask again.
     * A short page, for example 7 rows when mSize is 15, calls loadMoreEnd(true) to finish
     * load-more.
     */
    private void getBuyTimeOrderList() {
        OkHttpUtils.post().url("https://www.app.example/app//api/getMyStockListByUserIdAndStockId")
                .addParams("access_token", getAccessToken())
                .addParams("stockId", stockId)
                .addParams("type", String.valueOf(2))
                .addParams("page", String.valueOf(mPage))
                .addParams("size", String.valueOf(mSize))
                .build().execute(new MyStringCallback() {
            @Override
            public void onMyonError(Call call, Exception e, int id) {
                if (loaddingDialog != null) {
                    loaddingDialog.dismiss();
                }
                buyTimeAdapter.loadMoreComplete();
            }

            @Override
            public void onMyResponse(String response, int id) {
                if (loaddingDialog != null) {
                    loaddingDialog.dismiss();
                }
                buyTimeAdapter.loadMoreComplete();
                BuyTimeBean buyTimeBean = new Gson().fromJson(response, BuyTimeBean.class);
                if (buyTimeBean.success) {
                    BuyTimeBean.Data data = buyTimeBean.data;
                    if (data != null) {
                        List<BuyTimeBean.Data.Bean> list = data.list;
                        mList.addAll(list);
                        buyTimeAdapter.notifyDataSetChanged();
                        if (list.size() < mSize) {
                            buyTimeAdapter.loadMoreEnd(true);
                        }
                    }
                }
            }
        });
    }


    /**
     * 初始化搜索list
     */
    private void initSearshList() {
        // Vertical list bound to mSearchList, with the scale-in item animation.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        searshRecyclerview.setLayoutManager(manager);
        saleSearshAdapter = new SaleSearchAdapter(mSearchList);
        searshRecyclerview.setAdapter(saleSearshAdapter);
        saleSearshAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
    }

    /**
     * 初始化出售list
     */
    private void initSaleList() {
        // The load-more listener is attached to recyclerview and increments mPage before fetching,
        // so the first automatic load asks for page 2.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        buyTimeAdapter = new BuyTimeAdapter(mList);
        recyclerview.setAdapter(buyTimeAdapter);
        buyTimeAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        buyTimeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage++;
                getBuyTimeOrderList();
            }
        }, recyclerview);

    }


    /**
     * Calling setText inside a watcher re-enters that same watcher with the new text. Every
     * correction below is therefore checked again on the next pass before the amount is computed.
     */
    private void initEdittextListener() {
        etQian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cuts the price to two decimals. For "3.456" the dot is at index 1, and 5 - 1 - 1
                // = 3 digits follow it, so the text becomes its first 1 + 2 + 1 = 4 characters,
                // "3.45", with the cursor at the end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1);
                        etQian.setText(s);
                        etQian.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor placed after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etQian.setText(s);
                    etQian.setSelection(2);
                }

                // Drops a leading zero that is not followed by a dot, so "05" becomes "5" while
                // "0.5" is kept.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etQian.setText(s.subSequence(1, s.toString().length()));
                        etQian.setSelection(1);
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs only once the quote is loaded. An empty field is refilled with limit_down.
                // A value that is outside [limit_down, limit_up] after rounding to two decimals is
                // replaced by the nearer limit, with a toast.
                if (bean != null) {
                    if (TextUtils.isEmpty(s.toString())) {
                        etQian.setText("" + bean.limit_down);
                    } else {
                        Double aDouble = NumberUtils.keepTwoDecimalDigits(s.toString());

                        if (aDouble < bean.limit_down) {
                            ToastUtils.showToast(getContext(), "不能低于跌停价");
                            etQian.setText("" + bean.limit_down);
                        } else if (aDouble > bean.limit_up) {
                            ToastUtils.showToast(getContext(), "不能高于涨停价");
                            etQian.setText("" + bean.limit_up);
                        } else {
                            if (TextUtils.isEmpty(s.toString())) {
                                etQian.setText("0");
                            }
                            // The net amount is seconds times price minus the fee, and an empty
                            // seconds field counts as 0. For example, 100 seconds at 0.20 gives
                            // 20, which is above 5, so the fee is 20 × 0.003 = 0.06 and the amount
                            // is about 19.94. Ten seconds at 0.20 gives 2, which is at most 5, so
                            // the flat 0.01 applies and about 1.99 is shown. NumberUtils reduces
                            // both results to two decimals.
                            String trim = etTime.getText().toString().trim();
                            if (TextUtils.isEmpty(trim)) {
                                trim = "0";
                            }
                            BigDecimal multiply = new BigDecimal(trim).multiply(new BigDecimal(etQian.getText().toString().trim()));
                            if (multiply.compareTo(new BigDecimal(5)) <= 0) {
                                sxf = new BigDecimal(0.01);
                                tvQianBuy.setText(NumberUtils.keepTwoDecimalDigits(multiply.subtract(sxf)).toString());
                            } else {
                                sxf = multiply.multiply(new BigDecimal(0.003));
                                tvQianBuy.setText(NumberUtils.keepTwoDecimalDigits(multiply.subtract(sxf)).toString());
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
                // A leading zero followed by a non-dot character is removed by keeping only that
                // second character, so "05" becomes "5".
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etTime.setText(s.subSequence(1, 2));
                        etTime.setSelection(1);
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is reset to "0". Both empty and "0" hide the net amount, and any
                // other value shows it.
                if (TextUtils.isEmpty(s.toString())) {
                    tvQianBuy.setVisibility(View.GONE);
                    etTime.setText("0");
                } else {
                    if ("0".equals(s.toString())) {
                        tvQianBuy.setVisibility(View.GONE);
                    } else {
                        tvQianBuy.setVisibility(View.VISIBLE);
                    }
                    String trim = etTime.getText().toString().trim();

                    // Caps the entry at countTime. With 30 seconds held, typing 45 rewrites the
                    // field to 30 with a toast, and the re-entered watcher then computes the
                    // amount for 30.
                    if (countTime < Integer.parseInt(trim)) {
                        etTime.setText("" + countTime);
                        ToastUtils.showToast(getContext(), "你剩余可转让时间为" + countTime + "秒");
                    } else {
                        String danJia = etQian.getText().toString().trim();
                        if (TextUtils.isEmpty(danJia)) {//还没有价格
                            danJia = "0";
                        }
                        // Uses the same fee rule as the price watcher. Entering seconds before any
                        // price is known gives a product of 0, so the amount shown is 0 minus the
                        // flat 0.01.
                        BigDecimal multiply = new BigDecimal(trim).multiply(new BigDecimal(danJia));
                        if (multiply.compareTo(new BigDecimal(5)) <= 0) {
                            sxf = new BigDecimal(0.01);
                            tvQianBuy.setText(NumberUtils.keepTwoDecimalDigits(multiply.subtract(sxf)).toString());
                        } else {
                            sxf = multiply.multiply(new BigDecimal(0.003));
                            tvQianBuy.setText(NumberUtils.keepTwoDecimalDigits(multiply.subtract(sxf)).toString());
                        }
                    }
                }
            }
        });

    }

    /**
     * Lets another component fill both fields at once. Each setText runs its watcher, price first,
     * so both values are kept in range and the amount is recomputed.
     */
    public void priceAndTimeByWuDang(String price, String num) {
        etQian.setText(price);
        etTime.setText(num);
    }

    /**
     * Serves two pre-built child pages through the child fragment manager. Each getItem call gives
     * the instance a fresh Bundle carrying stockId. setupWithViewPager takes the tab labels from
     * getPageTitle.
     */
    private void initWuDanglayout() {
        baseFragments.add(new WuDangFragment());
        baseFragments.add(new MingXiFragment());
        vpPagerTime.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public CharSequence getPageTitle(int position) {
                return Titles[position];
            }

            @Override
            public Fragment getItem(int position) {
                BaseFragment baseFragment = baseFragments.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("stockId", stockId);
                baseFragment.setArguments(bundle);
                return baseFragment;
            }

            @Override
            public int getCount() {
                return baseFragments.size();
            }
        });
        tlTabTime.setupWithViewPager(vpPagerTime);
    }

    /**
     * Binding kept from onCreateView so onDestroyView can release the injected view references.
     */
    Unbinder unbinder;

    /**
     * Binds the root view built by the base class and keeps the Unbinder for onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Every button is ignored until bean is loaded. The minus and plus buttons step the seconds by
     * 1 and the price by 0.01. Submit needs seconds that are neither empty nor "0" and userLogin()
     * returning true before it checks the remaining amount with the server.
     */
    @OnClick({R.id.tv_jian_time, R.id.tv_jia_time, R.id.tv_jian_qian, R.id.tv_jia_qian, R.id.bt_buy})
    public void onViewClicked(View view) {
        if (bean != null) {
            switch (view.getId()) {
                case R.id.tv_jian_time:
                    reduceTime(etTime, 1);
                    break;
                case R.id.tv_jia_time:
                    addTime(etTime, 1);
                    break;
                case R.id.tv_jian_qian:
                    reduceMoney(etQian, 0.01);
                    break;
                case R.id.tv_jia_qian:
                    addMoney(etQian, 0.01);
                    break;
                case R.id.bt_buy:
                    String timeNum = etTime.getText().toString().trim();
                    if (TextUtils.isEmpty(timeNum) || "0".equals(timeNum)) {
                        ToastUtils.showToast(getContext(), "请输入转让数量");
                    } else {
                        if (userLogin())
                            getStockInfo(stockId, timeNum);
                    }

                    break;
            }
        }
    }

    /**
     * Fetches data.sum and opens the confirmation sheet only when the requested seconds are at
     * most sum; with sum 50, a request of 60 shows a toast instead. A false success flag or a
     * network error does nothing, and a malformed body only prints the JSONException.
     */
    public void getStockInfo(String stockId, String timeNum) {
        OkHttpUtils.post().url("https://www.app.example/app/api/getRemainderTimeByStockIdAndUserId")
                .addParams("stockId", stockId)
                .addParams("access_token", getAccessToken())
                .build().execute(new MyStringCallback() {
            @Override
            public void onMyResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        int sum = data.getInt("sum");
                        int buy_time = Integer.parseInt(timeNum);
                        if (buy_time <= sum) {
                            showDialog();
                        } else {
                            ToastUtils.showToast(getActivity(), "购买数量不能大于" + sum);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyonError(Call call, Exception e, int id) {

            }
        });

    }

    /**
     * Adds num to the field's decimal text using BigDecimal and writes the result back at two
     * decimals. The price watcher then lowers anything above limit_up to that limit.
     */
    public void addMoney(final EditText edittext, double num) {
        String s = edittext.getText().toString().trim();
        Double aDouble = NumberUtils.keepTwoDecimalDigits(s);
        BigDecimal add = new BigDecimal(s).add(new BigDecimal(num));
        edittext.setText("" + NumberUtils.keepTwoDecimalDigits(add));
    }

    /**
     * At or below 0 the field is set to "0" with a toast; otherwise num is subtracted. The price
     * watcher then raises anything below limit_down back to that limit.
     */
    public void reduceMoney(final EditText edittext, double num) {
        String s = edittext.getText().toString().trim();
        Double aDouble = NumberUtils.keepTwoDecimalDigits(s);
        if (aDouble <= 0) {
            edittext.setText("0");
            ToastUtils.showToast(getContext(), "最小为0");
        } else {
            BigDecimal add = new BigDecimal(s).subtract(new BigDecimal(num));
            edittext.setText("" + NumberUtils.keepTwoDecimalDigits(add));
        }
    }

    /**
     * Adds num to the seconds and writes the result with no decimals via keepDecimalDigits(add,
     * 0). The seconds watcher then caps it at countTime.
     */
    public void addTime(final EditText edittext, double num) {
        String s = edittext.getText().toString().trim();
        Double aDouble = Double.parseDouble(s);
        BigDecimal add = new BigDecimal(s).add(new BigDecimal(num));
        edittext.setText("" + NumberUtils.keepDecimalDigits(add, 0));
    }

    /**
     * Follows the same floor-at-zero rule as reduceMoney, but keeps the result as a whole number.
     */
    public void reduceTime(final EditText edittext, double num) {
        String s = edittext.getText().toString().trim();
        Double aDouble = NumberUtils.keepTwoDecimalDigits(s);
        if (aDouble <= 0) {
            edittext.setText("0");
            ToastUtils.showToast(getContext(), "最小为0");
        } else {
            BigDecimal add = new BigDecimal(s).subtract(new BigDecimal(num));
            edittext.setText("" + NumberUtils.keepDecimalDigits(add, 0));
        }
    }


    /**
     * Fills the bottom sheet from the current field values: unit price, seconds, the net amount
     * copied from tvQianBuy, and the fee sxf when it has been computed. The confirm button starts
     * disabled and grey. Ticking the checkbox turns it red, attaches the shared listener and
     * enables it; unticking disables it again.
     */
    private void showDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_pay_view, null);
        TextView tvPriceDialog = (TextView) view.findViewById(R.id.tv_price_dialog);
        TextView tvTimeDialog = (TextView) view.findViewById(R.id.tv_time_dialog);
        TextView tvPriceInfo = (TextView) view.findViewById(R.id.tv_price_info);
        TextView tvSxfDialog = (TextView) view.findViewById(R.id.tv_sxf_dialog);
        TextView tvTimeName = (TextView) view.findViewById(R.id.tv_timenum);
        tvTimeName.setText("转让时间");
        TextView zfName = (TextView) view.findViewById(R.id.tv_zhifu_name);
        View ll_yue = view.findViewById(R.id.ll_yue);
        ll_yue.setVisibility(View.GONE);
        zfName.setText("可获取金额");

        CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_check_dialog);
        textViewInsufficientDialog = (TextView) view.findViewById(R.id.tv_insufficient_dialog);
        tvPriceDialog.setText(etQian.getText().toString().trim() + "元/秒");
        tvTimeDialog.setText(etTime.getText().toString().trim() + "秒");
        tvPriceInfo.setText(tvQianBuy.getText().toString() + "元");
        if (sxf != null)
            tvSxfDialog.setText("(去除交易手续费" + NumberUtils.keepTwoDecimalDigits(sxf) + "元)");

        view.findViewById(R.id.iv_close_dialog).setOnClickListener(listener);

        view.findViewById(R.id.tv_zsh_dialog).setOnClickListener(listener);

        final Button button = (Button) view.findViewById(R.id.bt_pay_dialog);
        button.setText("确认转让");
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
        // The Dialog is created once and reused; each call replaces its content with a freshly
        // inflated view.
        if (dialog == null) {
            dialog = new Dialog(getContext(), R.style.transparentFrameWindowStyle);
        }

        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // Pins the window at x 0 and y equal to the display height, full width and wrap-content
        // height, with the menu animation. Touching outside the window cancels it.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();

        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private Dialog dialog;
    private TextView textViewInsufficientDialog;
    /**
     * Loading dialog created in initView; it is shown before the order-list and transfer requests
     * and dismissed in their callbacks.
     */
    private LoaddingDialog loaddingDialog;
    /**
     * Shared click handler for the sheet. The link text opens RuleActivity with a help-page URL in
     * its arguments, the close icon dismisses the sheet, and the enabled confirm button opens the
     * password pad.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_zsh_dialog:
                    Bundle arg = new Bundle();
                    arg.putString("url", "https://www.app.example/app/api/help/register.html");
                    startActivity(RuleActivity.class, arg);
                    break;
                case R.id.iv_close_dialog:
                    dialog.dismiss();
                    break;
                case R.id.bt_pay_dialog:
                    showPayDialog();
                    break;
            }
        }
    };
    private AlertDialog payPwdDialog;

    /**
     * Shows an AlertDialog first and then replaces its content with pay_pad_view, so the EditText
     * passed to setView is not what the user sees. Confirm disables itself before calling payPwd,
     * which blocks a second request until validation or a callback enables it again.
     */
    private void showPayDialog() {
        payPwdDialog = new AlertDialog.Builder(getContext()).create();
        payPwdDialog.setView(new EditText(getContext()));
        payPwdDialog.setCancelable(true);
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
                confrim.setEnabled(false);
                payPwd(pwd.getPasswordString(), confrim, pwd);
            }
        });
        colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payPwdDialog.dismiss();
            }
        });
    }

    /**
     * An empty password, or one shorter than six characters, is rejected with a toast and confirm
     * is enabled again. Otherwise the transfer is posted with the price and seconds from the
     * fields, sxf rounded to two decimals, the displayed net amount as totalPrice, and the
     * password.
     */
    private void payPwd(String psd, final TextView confrim, final PayPsdInputView pwd) {
        if (TextUtils.isEmpty(psd)) {
            ToastUtils.showToast(getContext(), "请输入支付密码");
            confrim.setEnabled(true);
        } else if (psd.length() < 6) {
            ToastUtils.showToast(getContext(), "请输入6位支付密码");
            confrim.setEnabled(true);
        } else {
            loaddingDialog.show();
            OkHttpUtils.post().url("https://www.app.example/app/api/transferStockOrderByUserId")
                    .addParams("access_token", getAccessToken())
                    .addParams("price", etQian.getText().toString().trim())
                    .addParams("num", etTime.getText().toString().trim())
                    .addParams("stockId", stockId)
                    .addParams("type", String.valueOf(2))
                    .addParams("servicePrice", NumberUtils.keepTwoDecimalDigits(sxf).toString())
                    .addParams("totalPrice", tvQianBuy.getText().toString())
                    .addParams("payThePassword", psd)
                    .build().execute(new MyStringCallback() {
                @Override
                public void onMyonError(Call call, Exception e, int id) {
                    confrim.setEnabled(true);
                    loaddingDialog.dismiss();
                }

                @Override
                public void onMyResponse(String response, int id) {
                    loaddingDialog.dismiss();
                    confrim.setEnabled(true);
                    SaleTimePayBean saleTimePayBean = new Gson().fromJson(response, SaleTimePayBean.class);
                    if (saleTimePayBean.data == null) {
                        pwd.cleanPsd();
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


    /**
     * When the login screen returns LOGIN_CALLBACK_NUM, the order list is requested again for the
     * current mPage and the result is appended to mList.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == LoginActivity.LOGIN_CALLBACK_NUM) {
            loaddingDialog.show();
            getBuyTimeOrderList();
        }
    }
}
