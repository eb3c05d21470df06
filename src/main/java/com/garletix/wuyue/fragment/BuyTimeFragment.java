/*
 * Runs the buy screen for one stock's time: the user sets a price per second and a number of
 * seconds, and the fragment shows a live total with its handling fee, lists the user's existing
 * orders and places a paid order. initView wires the views, text watchers and pager, then initData
 * loads the order list and the stock's quote, which fills the `bean` field. Until `bean` arrives,
 * clicks and price checks do nothing. Buying runs in this order: the remaining-time check, the
 * confirm dialog plus a balance lookup, the payment-password dialog, and finally the order
 * request. The fields `sxf`, `isBalanceFlag` and `bean` carry state between these steps.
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
import com.garletix.wuyue.activity.MyAssetsActivity;
import com.garletix.wuyue.activity.RuleActivity;
import com.garletix.wuyue.activity.StockSaleActivity;
import com.garletix.wuyue.adapter.BuyTimeAdapter;
import com.garletix.wuyue.bean.BuyTimeBean;
import com.garletix.wuyue.bean.SaleTimePayBean;
import com.garletix.wuyue.bean.StockMumBean;
import com.garletix.wuyue.bean.YueBean;
import com.garletix.wuyue.utils.CheckUtils;
import com.garletix.wuyue.utils.NumberUtils;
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

import org.json.JSONException;
import org.json.JSONObject;

public class BuyTimeFragment extends BaseFragment {

    @BindView(R.id.tv_up_qian)
    TextView tvUpQian;
    @BindView(R.id.tv_down)
    TextView tvDown;
    @BindView(R.id.tv_jian_qian)
    TextView tvJianQian;
    @BindView(R.id.tv_jia_qian)
    TextView tvJiaQian;
    @BindView(R.id.tv_jian_time)
    TextView tvJianTime;
    @BindView(R.id.tv_jia_time)
    TextView tvJiaTime;
    @BindView(R.id.bt_buy)
    Button btBuy;
    @BindView(R.id.tl_tab_time)
    TabLayout tlTabTime;
    @BindView(R.id.vp_pager_time)
    ViewPager vpPagerTime;
    @BindView(R.id.et_time)
    EditText etTime;
    @BindView(R.id.et_qian)
    EditText etQian;
    @BindView(R.id.tv_name_buy)
    TextView tvNameBuy;
    @BindView(R.id.tv_qian_buy)
    TextView tvQianBuy;
    @BindView(R.id.main_rl_right)
    LinearLayout mainRlRight;
    private WuDangFragment wuDangFragment;
    private MingXiFragment mingXiFragment;
    private String stockId;
    /**
     * Current page of the order list; starts at 1 and is incremented before each load-more
     * request, and nothing here resets it, so every later fetch continues from the last page
     * reached.
     */
    private int mPage = 1;
    /**
     * Page size sent to the server; a reply holding fewer rows than this is taken as the last
     * page.
     */
    private int mSize = 15;
    /**
     * Backing list handed to BuyTimeAdapter; pages are appended to it in place, and the adapter is
     * then notified, so the list must not be replaced.
     */
    private List<BuyTimeBean.Data.Bean> mList = new ArrayList<>();
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private BuyTimeAdapter buyTimeAdapter;
    Unbinder unbinder;
    private LoaddingDialog loaddingDialog;
    /**
     * Tab titles looked up by pager position, so their order must match `baseFragments`:
     * WuDangFragment at index 0, MingXiFragment at index 1.
     */
    private String[] Titles = {"五档", "明细"};
    private ArrayList<BaseFragment> baseFragments = new ArrayList<>();
    private Dialog dialog;
    private TextView textViewInsufficientDialog;
    /**
     * Balance result from getPayInfo. It stays 0 until that reply arrives, and only the value 2
     * lets the pay button go on to the password step.
     */
    private int isBalanceFlag;
    private String stockCode;
    /**
     * First stock entry from getStarStockInfo with name, code, latest price and price limits; null
     * until that reply arrives, and while it is null the price watcher and all click handling are
     * skipped.
     */
    private StockMumBean.Data.Info bean;
    private Button button;
    /**
     * Fee from the most recent recalculation in either text watcher; showDialog displays it and
     * pay sends it as `servicePrice`.
     */
    private BigDecimal sxf;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buy_time;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // Without arguments none of the setup below runs, so the views get no listeners, pager or
        // adapter.
        if (bundle != null) {
            stockId = bundle.getString("stockId");
            stockCode = bundle.getString("stockCode");
            // One loading dialog shared by initData, pay and onActivityResult; it is closed by the
            // order-list and order callbacks.
            loaddingDialog = new LoaddingDialog(getActivity(), R.style.transparentDialog);
            initTablayout();
            initEdittextListener();
            initRecycleview();
        }

    }

    private void initRecycleview() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        buyTimeAdapter = new BuyTimeAdapter(mList);
        recyclerview.setAdapter(buyTimeAdapter);
        buyTimeAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // BaseQuickAdapter calls this when the list scrolls to its end; the page number moves
        // forward first, so the request asks for the next page.
        buyTimeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage++;
                getBuyTimeOrderList();
            }
        }, recyclerview);
    }

    private void initEdittextListener() {
        etQian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //删除“.”后面超过2位后的数据
                if (s.toString().contains(".")) {
                    // Keeps at most two digits after the point: for "12.345" the point is at index
                    // 2 and 6 - 1 - 2 = 3 > 2, so the text is cut to subSequence(0, 5) = "12.34"
                    // and the cursor goes to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        etQian.setText(s);
                        etQian.setSelection(s.length());
                    }
                }
                //如果"."在起始位置,则起始位置自动补0
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etQian.setText(s);
                    etQian.setSelection(2);
                }

                //如果起始位置为0,且第二位不是’.‘，则去掉起始位置的0
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
                    etQian.setText(s.subSequence(1, s.toString().length()));
                    etQian.setSelection(1);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Range checks and totals need the quote's limits, so price edits made before
                // getStarStockInfo returns are not checked.
                if (bean != null) {
                    if (TextUtils.isEmpty(s.toString())) {
                        // Writing the limit-down value back fires this watcher again, and that
                        // second pass does the range check and the total.
                        etQian.setText(bean.limit_down + "");
                    } else {
                        Double aDouble = NumberUtils.keepTwoDecimalDigits(s.toString());
                        // Out-of-range prices are replaced by the nearest limit; that setText
                        // re-enters this watcher with the clamped value, which then reaches the
                        // total branch.
                        if (aDouble < bean.limit_down) {
                            ToastUtils.showToast(getContext(), "不能低于跌停价");
                            etQian.setText(bean.limit_down + "");
                        } else if (aDouble > bean.limit_up) {
                            ToastUtils.showToast(getContext(), "不能高于涨停价");
                            etQian.setText(bean.limit_up + "");
                        } else {
                            // Total = quantity × price, with an empty quantity counted as 0 so the
                            // BigDecimal constructor gets a number.
                            String time = etTime.getText().toString().trim();
                            if (TextUtils.isEmpty(time)) {
                                time = "0";
                            }
                            String danjia = etQian.getText().toString().trim();
                            BigDecimal multiply = new BigDecimal(time).multiply(new BigDecimal(danjia));
                            //不能超过1千万
                            if (new BigDecimal(10000000).compareTo(multiply) < 0) {
                                ToastUtils.showToast(getContext(), "最大购买量为1千万");
                                etTime.setText("0");
                            } else if (multiply.compareTo(new BigDecimal(5)) <= 0) {
                                sxf = new BigDecimal(0.01);
                                tvQianBuy.setText(NumberUtils.keepTwoDecimalDigits(multiply.add(sxf)).toString());
                            } else {
                                // Above 5 the fee is 0.3% of the product: 100 seconds at 0.5 gives
                                // 50, a fee of 0.15 and a displayed total of 50.15.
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
                //如果起始位置为0,且第二位不是’.‘，则去掉起始位置的0
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
                    // Drops a leading zero from the quantity, so "05" becomes "5".
                    etTime.setText(s.subSequence(1, 2));
                    etTime.setSelection(1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty quantity is rewritten as "0", which runs this watcher again and takes
                // the branch below with the total hidden.
                if (TextUtils.isEmpty(s.toString())) {
                    tvQianBuy.setVisibility(View.GONE);
                    etTime.setText("0");
                } else {
                    // The total line is shown only for a nonzero quantity, but the total and fee
                    // are still recomputed for "0".
                    if ("0".equals(s.toString())) {
                        tvQianBuy.setVisibility(View.GONE);
                    } else {
                        tvQianBuy.setVisibility(View.VISIBLE);
                    }
                    String time = etTime.getText().toString().trim();
                    String danjia = etQian.getText().toString().trim();
                    // An empty price is counted as 0 here so the multiplication can still run
                    // before the quote has filled the price field.
                    if (TextUtils.isEmpty(danjia)) {//还没有价格
                        danjia = "0";
                    }
                    BigDecimal multiply = new BigDecimal(time).multiply(new BigDecimal(danjia));
                    //不能超过1千万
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

    /**
     * Setting both fields fires both watchers. The price is set first, so it is clamped before the
     * quantity watcher computes the total and fee from it.
     */
    public void priceAndTimeByWuDang(String price, String time) {
        etQian.setText(price);
        etTime.setText(time);
    }

    private void initTablayout() {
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
                // The pager gets the same pre-built instance for a position each time, with fresh
                // arguments that carry this screen's stockId.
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
        // Tabs take their labels from getPageTitle, so they follow the `Titles` order.
        tlTabTime.setupWithViewPager(vpPagerTime);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Only the order-list callbacks close this loader; the quote request runs alongside it and
        // does not touch the loader.
        loaddingDialog.show();
        getBuyTimeOrderList();
        getStarStockInfo();
    }


    /**
     * Checks the stock's remaining time before opening the confirm dialog; a quantity above the
     * remainder only shows a toast, for example 50 requested against a remainder of 30.
     */
    public void getStockInfo(String stockId, final String buy_Time) {
        OkHttpUtils
                .post()
                .url("https://www.service.example/app/api/getRemainderTimeByStockId")
                .addParams("stockId", stockId)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onMyResponse(String response, int id) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                int remainder = data.getInt("remainder");
                                // The quantity text is parsed as an int, so it must be a whole
                                // number; the +/- buttons write it with zero decimals.
                                int buy_time = Integer.parseInt(buy_Time);
                                if (buy_time <= remainder) {
                                    // showDialog must come first because it creates
                                    // `textViewInsufficientDialog`, which the balance reply from
                                    // getPayInfo then shows or hides.
                                    showDialog();
                                    getPayInfo();
                                } else {
                                    ToastUtils.showToast(getActivity(), "购买数量不能大于" + remainder);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast(getActivity(), "该明星时间已售完");
                        }
                    }
                });
    }

    /**
     * Looks the stock up by its code with type 2 and fills the name, current price and both price
     * limits.
     */
    private void getStarStockInfo() {
        OkHttpUtils
                .post()
                .url("https://www.service.example/app//api/getStockByParam")
                .addParams("param", stockCode)
                .addParams("type", String.valueOf(2))
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        Gson gson = new Gson();
                        StockMumBean stockMumBean = gson.fromJson(response, StockMumBean.class);
                        if (stockMumBean.success &&stockMumBean.data != null) {
                            List<StockMumBean.Data.Info> list = stockMumBean.data.info;
                            // Only the first entry of the reply is used; an empty list leaves
                            // `bean` null, and the screen stays inert.
                            if (list.size() != 0) {
                                 bean = list.get(0);
                                tvNameBuy.setText(bean.name + " [" + bean.code + "]");
                                // Setting the price runs the price watcher with `bean` already
                                // assigned, so the latest price passes the limit check.
                                etQian.setText(bean.new_price.toString());
                                tvDown.setText(CheckUtils.intChange2Str(bean.limit_down, 2));
                                tvUpQian.setText(CheckUtils.intChange2Str(bean.limit_up, 2));
                                // The quantity starts at "0", which runs the quantity watcher,
                                // hides the total and computes the minimum fee.
                                etTime.setText("0");
                            }
                        }
                    }
                });
    }

    /**
     * Fetches one page of the user's existing orders for this stock (type 1), using the current
     * `mPage` and `mSize`.
     */
    private void getBuyTimeOrderList() {
        OkHttpUtils
                .post()
                .url("https://www.service.example/app//api/getMyStockListByUserIdAndStockId")
                .addParams("access_token", getAccessToken())
                .addParams("stockId", stockId)
                .addParams("type", String.valueOf(1))
                .addParams("page", String.valueOf(mPage))
                .addParams("size", String.valueOf(mSize))
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                        // Load-more is marked complete on failure as well, so a later scroll can
                        // trigger another request.
                        buyTimeAdapter.loadMoreComplete();
                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                        buyTimeAdapter.loadMoreComplete();
                        Gson gson = new Gson();
                        BuyTimeBean buyTimeBean = gson.fromJson(response, BuyTimeBean.class);
                        if (buyTimeBean.success) {
                            BuyTimeBean.Data data = buyTimeBean.data;
                            if (data != null) {
                                List<BuyTimeBean.Data.Bean> list = data.list;
                                mList.addAll(list);
                                buyTimeAdapter.notifyDataSetChanged();
                                // A short page ends paging: with 7 rows against a size of 15 the
                                // adapter stops asking for more.
                                if (list.size() < mSize) {
                                    buyTimeAdapter.loadMoreEnd(true);
                                }
                            }
                        }
                    }

                });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder kept here is the one released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.bt_buy, R.id.tv_jia_qian, R.id.tv_jian_qian, R.id.tv_jia_time, R.id.tv_jian_time})
    public void onViewClicked(View view) {
        // Every button, including the +/- steppers, is ignored until the stock quote has loaded.
        if (bean!=null){
        switch (view.getId()) {
            case R.id.bt_buy:
                String time = etTime.getText().toString().trim();
                // An empty or "0" quantity is rejected before any login or network step.
                if (TextUtils.isEmpty(time) || "0".equals(time)) {
                    ToastUtils.showToast(getContext(), "请输入购买数量");
                } else {
                    // The remaining-time request is sent only when userLogin() returns true.
                    if (userLogin()) {

                        getStockInfo(stockId, time);
                    }
                }
                break;
            case R.id.tv_jia_qian:
                // Price steps of 0.01 go through the price watcher afterward, so a step past a
                // limit is clamped back to it.
                addMoney(etQian, 0.01);
                break;
            case R.id.tv_jia_time:
                addTime(etTime, 1);
                break;
            case R.id.tv_jian_qian:
                reduceMoney(etQian, 0.01);

                break;
            case R.id.tv_jian_time:
                reduceTime(etTime, 1);
                break;
        }
        }
    }

    /**
     * Asks the server whether the balance covers the current price and quantity, as read from the
     * fields at call time, and stores the answer in `isBalanceFlag`.
     */
    private void getPayInfo() {
        OkHttpUtils
                .post()
                .url("https://www.service.example/app//api/isBalanceFlagStockOrderByUserId")
                .addParams("access_token", getAccessToken())
                .addParams("type", String.valueOf(1))
                .addParams("price", etQian.getText().toString().trim())
                .addParams("num", etTime.getText().toString().trim())
                .addParams("stockId", stockId)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        Gson gson = new Gson();
                        YueBean yueBean = gson.fromJson(response, YueBean.class);
                        if (yueBean.success) {
                            isBalanceFlag = yueBean.data.isBalanceFlag;
                            // Besides showing or hiding the shortage notice, the stored flag
                            // decides what the dialog's pay button does later.
                            if (isBalanceFlag == 2) { //余额充足
                                textViewInsufficientDialog.setVisibility(View.GONE);
                            } else {
                                textViewInsufficientDialog.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    private void showDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_pay_view, null);
        TextView tvPriceDialog = (TextView) view.findViewById(R.id.tv_price_dialog);
        TextView tvTimeDialog = (TextView) view.findViewById(R.id.tv_time_dialog);
        TextView tvPriceInfo = (TextView) view.findViewById(R.id.tv_price_info);
        TextView tvSxfDialog = (TextView) view.findViewById(R.id.tv_sxf_dialog);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_check_dialog);
        textViewInsufficientDialog = (TextView) view.findViewById(R.id.tv_insufficient_dialog);

        // The dialog copies the form values at the moment it opens; later edits to the fields do
        // not update it.
        tvPriceDialog.setText(etQian.getText().toString().trim() + "元/秒");
        tvTimeDialog.setText(etTime.getText().toString().trim() + "秒");
        tvPriceInfo.setText(tvQianBuy.getText().toString() + "元");
         // The fee line is filled only after a watcher has computed `sxf`; otherwise it keeps its
         // layout text.
         if (sxf!=null){
             tvSxfDialog.setText("(含交易手续费" + NumberUtils.keepTwoDecimalDigits(sxf) + "元)");
         }

        view.findViewById(R.id.iv_close_dialog).setOnClickListener(listener);
        view.findViewById(R.id.tv_zsh_dialog).setOnClickListener(listener);
        button = (Button) view.findViewById(R.id.bt_pay_dialog);
        // The pay button stays disabled until the agreement checkbox is ticked, and its click
        // listener is attached only at that point.
        button.setEnabled(false);
        checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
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
        // One Dialog is created once and reused; each call replaces its content with a freshly
        // inflated view.
        if (dialog == null) {
            dialog = new Dialog(getContext(), R.style.transparentFrameWindowStyle);
        }
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // The vertical offset is the full display height, which pushes the full-width window down
        // to the bottom edge.
        wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();

        wl.width = LinearLayout.LayoutParams.MATCH_PARENT;
        wl.height = LinearLayout.LayoutParams.WRAP_CONTENT;

        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Shared by the confirm dialog's close icon, agreement link and pay button, dispatched by view
     * id.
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
                    // Any value other than 2 leads to the recharge prompt, including the initial 0
                    // when the balance reply has not arrived yet.
                    if (isBalanceFlag != 2) {
                        final BaseDialogView baseDialogView = new BaseDialogView(getActivity());
                        baseDialogView.setMessage("余额不足,请充值");
                        baseDialogView.setYesOnclickListener("确定",
                                new BaseDialogView.onYesOnclickListener() {

                                    @Override
                                    public void onYesClick() {

                                        // Confirming closes both dialogs before opening the assets
                                        // screen.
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
                    } else {
                        String danjia = etQian.getText().toString();
                        // The price text is compared literally, so only "0", "0.0" and "0.00"
                        // count as a zero price.
                        if (!danjia.equals("0") && !danjia.equals("0.0") && !danjia.equals("0.00")) {
                            showPayDialog();
                        } else {
                            ToastUtils.showToast(getContext(),"价格不能为0");
                        }
                    }
                    break;
            }
        }
    };
    private AlertDialog payPwdDialog;


    /**
     * Builds the password dialog; its confirm handler sends the entered password to pay, and its
     * close handler only dismisses it.
     */
    private void showPayDialog() {
        payPwdDialog = new AlertDialog.Builder(getContext()).create();
        payPwdDialog.setView(new EditText(getContext()));
        payPwdDialog.setCancelable(true);
        payPwdDialog.setCanceledOnTouchOutside(false);
        payPwdDialog.show();
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.pay_pad_view, null);
        payPwdDialog.setContentView(view);
        final TextView confrim = (TextView) view.findViewById(R.id.tv_confirm);
        final TextView colse = (TextView) view.findViewById(R.id.tv_close);

        final PayPsdInputView pwd = (PayPsdInputView) view
                .findViewById(R.id.password);

        confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm is disabled before the request so repeated taps can't send a second
                // order; pay re-enables it on every outcome.
                confrim.setEnabled(false);
                pay(pwd.getPasswordString(), confrim, pwd);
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
     * Only a nonempty password of at least six characters is sent; shorter input re-enables
     * confirm and shows a toast.
     */
    private void pay(String passwordString, final TextView confrim, final PayPsdInputView pwd) {
        if (TextUtils.isEmpty(passwordString)) {
            ToastUtils.showToast(getContext(), "请输入支付密码");
            confrim.setEnabled(true);
        } else if (passwordString.length() < 6) {
            ToastUtils.showToast(getContext(), "请输入6位支付密码");
            confrim.setEnabled(true);
        } else {
            loaddingDialog.show();
            OkHttpUtils
                    .post()
                    .url("https://www.service.example/app//api/stockOrderByUserId")
                    .addParams("access_token", getAccessToken())
                    .addParams("type", String.valueOf(1))
                    .addParams("actualPrice", tvQianBuy.getText().toString())
                    .addParams("price", etQian.getText().toString().trim())
                    .addParams("num", etTime.getText().toString().trim())
                    .addParams("stockId", stockId)
                    .addParams("servicePrice", NumberUtils.keepTwoDecimalDigits(sxf).toString())
                    .addParams("payThePassword", passwordString)
                    .build()
                    .execute(new MyStringCallback() {
                        @Override
                        public void onMyonError(Call call, Exception e, int id) {
                            confrim.setEnabled(true);
                            loaddingDialog.dismiss();
                        }

                        @Override
                        public void onMyResponse(String response, int id) {
                            confrim.setEnabled(true);
                            loaddingDialog.dismiss();
                            Gson gson = new Gson();
                            SaleTimePayBean saleTimePayBean = gson.fromJson(response, SaleTimePayBean.class);
                            // A reply without `data` clears the entered password and shows the
                            // top-level message, leaving both dialogs open.
                            if (saleTimePayBean.data == null){
                                pwd.cleanPsd();
                                ToastUtils.showToast(getContext(), saleTimePayBean.msg);
                            }else {
                                if (saleTimePayBean.data.success) {
                                    payPwdDialog.dismiss();
                                    dialog.dismiss();
                                    // On success the host is assumed to be a StockSaleActivity;
                                    // the cast fails under any other host.
                                    StockSaleActivity stockSaleActivity = (StockSaleActivity) getActivity();
                                    stockSaleActivity.setIsTransferFlag(true);
                                }
                                ToastUtils.showToast(getContext(), saleTimePayBean.data.msg);

                            }
                        }
                    });

        }
    }

    /**
     * Adds the step to the field's value: with a step of 0.01, "1.20" becomes 1.21, and the price
     * watcher then checks the result against the limits.
     */
    public void addMoney(EditText editText, double danwei) {
        String trim = editText.getText().toString().trim();
        NumberUtils.keepTwoDecimalDigits(trim);
        BigDecimal add = new BigDecimal(trim).add(new BigDecimal(danwei));
        editText.setText(NumberUtils.keepTwoDecimalDigits(add) + "");
    }

    /**
     * At 0 or below the field is reset to "0" with a toast; otherwise one step is subtracted, so
     * "0.05" becomes 0.04.
     */
    public void reduceMoney(EditText editText, double danwei) { //减法保证最小为0
        String trim = editText.getText().toString().trim();
        Double aDouble = NumberUtils.keepTwoDecimalDigits(trim);
        if (aDouble <= 0) {
            editText.setText("0");
            ToastUtils.showToast(getContext(), "最小为0");
        } else {
            BigDecimal subtract = new BigDecimal(trim).subtract(new BigDecimal(danwei));
            editText.setText(NumberUtils.keepTwoDecimalDigits(subtract) + "");
        }
    }

    /**
     * Adds the step and writes the result with zero decimals, so "3" becomes 4.
     */
    public void addTime(EditText editText, double danwei) {
        String trim = editText.getText().toString().trim();
        Double.parseDouble(trim);

        BigDecimal add = new BigDecimal(trim).add(new BigDecimal(danwei));
        editText.setText(NumberUtils.keepDecimalDigits(add, 0) + "");
    }

    /**
     * Same floor at 0 as reduceMoney, writing whole numbers, so "1" becomes 0 and a further tap
     * only shows the toast.
     */
    public void reduceTime(EditText editText, double danwei) { //减法保证最小为0
        String trim = editText.getText().toString().trim();
        Double aDouble = NumberUtils.keepTwoDecimalDigits(trim);
        if (aDouble <= 0) {
            editText.setText("0");
            ToastUtils.showToast(getContext(), "最小为0");
        } else {
            BigDecimal subtract = new BigDecimal(trim).subtract(new BigDecimal(danwei));
            editText.setText(NumberUtils.keepDecimalDigits(subtract, 0) + "");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a login result the order list is fetched again with the current `mPage`, and the
        // rows are appended to `mList`.
        if (resultCode == LoginActivity.LOGIN_CALLBACK_NUM) {
            loaddingDialog.show();
            getBuyTimeOrderList();
        }
    }
}
