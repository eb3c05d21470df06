/*
 * Shows a paged four-column grid of stars for one project and lets the user buy a count of shares
 * in one through a dialog. Every list load goes through getStock, whose request uses the shared
 * mPage, mSize, isNum and searchContent fields; the callback either replaces or extends mList.
 * Pull-to-refresh, scroll-to-bottom and typing in the search box are the three triggers. Tapping a
 * row's support button builds the dialog and stores its views in fields, which the shared click
 * listener, comparePrice and supportStart read afterwards. So those handlers need a dialog to have
 * been opened first. Cost is count × unitPrice, checked against the balance fetched once by
 * getMybalance.
 */
package com.garletix.wuyue.adapter;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.garletix.wuyue.R;
import com.garletix.wuyue.activity.BaseActivity;
import com.garletix.wuyue.activity.RuleActivity;
import com.garletix.wuyue.bean.BaseBean;
import com.garletix.wuyue.bean.MyAssetsBean;
import com.garletix.wuyue.bean.SelfSelectionBean;
import com.garletix.wuyue.utils.MyUtils;
import com.garletix.wuyue.utils.NumberUtils;
import com.garletix.wuyue.utils.PicUtils;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Call;

public class SelfSelectionActivity extends BaseActivity {


    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Bundle from the launching intent; onCreate reads unitPrice, projectId and starTypeId from
     * it.
     */
    private Bundle bundle;
    /**
     * Price of one share, read as an int and multiplied by the dialog's count to get the cost.
     */
    private int unitPrice;
    private String projectId;
    /**
     * Same list instance handed to the adapter, so clearing or appending here changes what the
     * grid shows after notifyDataSetChanged.
     */
    private List<SelfSelectionBean.Data.ListSelf> mList = new ArrayList<>();
    /**
     * Page number sent as pageNum, starting at 1; refresh and each new search reset it to 1,
     * load-more increments it.
     */
    private int mPage = 1;
    private int mSize = 10;
    private SelfSelectionAdapter adapter;
    private int starTypeId;
    private AlertDialog supportDialog;
    /**
     * Star of the most recently opened dialog; supportStart sends it.
     */
    private String starId;
    private EditText et_time;
    private TextView tv_detail_price;
    private TextView tv_detail_money;
    private TextView tv_detail_yue;
    /**
     * Stays 0.0 until getMybalance succeeds, so before that any cost above zero counts as not
     * enough.
     */
    private Double balance=0.0;
    /**
     * Set only by comparePrice; true when the cost does not exceed the balance.
     */
    private boolean isEnough=false;
    /**
     * Filter mode passed to getStock: 0 no filter, 1 by name, 2 by code.
     */
    private int isNum=0;
    private String searchContent="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_self_selection);
        ButterKnife.bind(this);
        bundle = getIntent().getBundleExtra("bundle");
        // Without the bundle neither initView nor initData runs, so the screen gets no list,
        // listeners or data.
        if (bundle != null) {
            unitPrice = bundle.getInt("unitPrice");
            projectId = bundle.getString("projectId");
            starTypeId = bundle.getInt("starTypeId");
            initView();
            initData();
        }

    }

    private void initData() {
        // refresh is false here, but mList is still empty, so appending gives the same result as
        // replacing.
        getStock(false,isNum,searchContent);
        getMybalance();
    }

    private void initView() {
        setTitleName("自选");
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyclerview.setLayoutManager(manager);
        adapter = new SelfSelectionAdapter(mList);
        recyclerview.setAdapter(adapter);
        adapter.openLoadAnimation(null);
        swipe.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to the first page with refresh=true so the response replaces the list
                // instead of being appended.
                mPage = 1;
                getStock(true,isNum,searchContent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; the response is appended because
                // refresh is false.
                mPage++;
                getStock(false,isNum,searchContent);
            }
        }, recyclerview);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_self_support:
                        // Kept in a field because supportStart, run later from the pay button,
                        // needs to know which star was chosen.
                        starId = mList.get(position).starId;
                        supportDialog = new AlertDialog.Builder(SelfSelectionActivity.this).create();
                        supportDialog.setCanceledOnTouchOutside(false);// 在dialog外点击对话框不消失

                        // show() comes before setContentView because AlertDialog installs its own
                        // layout when first shown, which would replace content set earlier.
                        supportDialog.show();
                        View supportView = LayoutInflater.from(SelfSelectionActivity.this).inflate(R.layout.support_view, null);

                        supportDialog.setContentView(supportView);
                        // 让对话框中的输入框可以弹出软键盘
                        supportDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                        ImageView imageView = (ImageView) supportView.findViewById(R.id.iv_detail);
                        TextView tv_detail_name = (TextView) supportView.findViewById(R.id.tv_detail_name);
                        TextView tv_detail_code = (TextView) supportView.findViewById(R.id.tv_detail_code);
                        // These dialog views are fields rather than locals because the shared
                        // listener, comparePrice and the text watcher read them later; each new
                        // dialog overwrites them.
                        tv_detail_price = (TextView) supportView.findViewById(R.id.tv_detail_price);
                        TextView tv_jian_time = (TextView) supportView.findViewById(R.id.tv_jian_time);
                        TextView tv_jia_time = (TextView) supportView.findViewById(R.id.tv_jia_time);
                        et_time = (EditText) supportView.findViewById(R.id.et_time);
                        tv_detail_money = (TextView) supportView.findViewById(R.id.tv_detail_money);
                        tv_detail_yue = (TextView) supportView.findViewById(R.id.tv_detail_yue);
                        CheckBox checkBox = (CheckBox) supportView.findViewById(R.id.cb_check_dialog);
                        TextView tv_zsh_dialog = (TextView) supportView.findViewById(R.id.tv_zsh_dialog);
                        TextView tv_pay = (TextView) supportView.findViewById(R.id.tv_pay);

                        tv_detail_price.setText(MyUtils.getVolUnitByInt(unitPrice));
                        PicUtils.showImg(SelfSelectionActivity.this, imageView, "http://203.0.113.10:8088/crowd/" + mList.get(position).photo);
                        tv_detail_name.setText(mList.get(position).starName);
                        tv_detail_code.setText(mList.get(position).stockCode);
                        String trim = et_time.getText().toString().trim();
                        // Initial cost from whatever count the field starts with; for example "1"
                        // with unitPrice 100 gives 100.
                        BigDecimal multiply = new BigDecimal(trim).multiply(new BigDecimal(unitPrice + ""));
                        tv_detail_money.setText(MyUtils.getVolUnitByDouble(NumberUtils.keepTwoDecimalDigits(multiply).doubleValue()));
                        comparePrice(multiply);
                        // Paying starts off unavailable; only ticking the checkbox below attaches
                        // the listener and enables the button.
                        tv_pay.setClickable(false);
                        tv_jia_time.setOnClickListener(listener);
                        tv_jian_time.setOnClickListener(listener);
                        tv_zsh_dialog.setOnClickListener(listener);
                        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    tv_pay.setBackgroundColor(getResources().getColor(R.color.red));
                                    tv_pay.setOnClickListener(listener);
                                    tv_pay.setEnabled(true);
                                } else {
                                    tv_pay.setBackgroundColor(getResources().getColor(R.color.gray_word));
                                    tv_pay.setEnabled(false);
                                }
                            }
                        });

                        et_time.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Drops a leading zero unless it starts a decimal: typing 5 after
                                // "0" gives "05", the second char "5" is not ".", so the text
                                // becomes "5" with the cursor after it, while "0.5" is left alone.
                                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                                    if (!s.toString().substring(1, 2).equals(".")) {
                                        et_time.setText(s.subSequence(1, 2));
                                        et_time.setSelection(1);
                                    }
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // An emptied field is reset to "0"; that setText fires this
                                // watcher again, which then computes a cost of 0.
                                if (TextUtils.isEmpty(s.toString())) {
                                    et_time.setText("0");
                                } else {
                                    if (s.toString().equals("0")) {
                                    } else {
                                        tv_detail_money.setVisibility(View.VISIBLE);
                                    }
                                    // Recomputes cost as count × unitPrice rounded to two decimals
                                    // and rechecks the balance, e.g. count 3 at 50 gives 150, and
                                    // with a balance of 120 the low-balance notice appears and
                                    // isEnough becomes false.
                                    String trim = et_time.getText().toString().trim();
                                    BigDecimal multiply = new BigDecimal(trim).multiply(new BigDecimal(unitPrice + ""));
                                    tv_detail_money.setText(MyUtils.getVolUnitByDouble(NumberUtils.keepTwoDecimalDigits(multiply).doubleValue()));
                                    comparePrice(multiply);
                                }

                            }
                        });

                        break;
                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit restarts from page 1 and the requests below pass refresh=true, so
                // results replace the current list.
                mPage=1;
                mSize=10;
                searchContent = etSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(searchContent)){
                    // 纯数字按代码搜索，否则按名称搜索
                    Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
                    // The pattern allows an optional sign then any number of digits, so "600"
                    // searches by code (2), "abc" by name (1), and even a lone "+" counts as a
                    // code search.
                    boolean b = pattern.matcher(searchContent).matches();
                    if (b){
                        isNum=2;
                        getStock(true,isNum,searchContent);
                    }else {
                        isNum=1;
                        getStock(true,isNum,searchContent);
                    }
                }else {
                    isNum=0;
                    getStock(true,isNum,searchContent);
                }
            }
        });
    }

    /**
     * compareTo returning 1 means the cost is strictly greater than the balance, so a cost equal
     * to the balance is allowed; the balance goes through String.valueOf so BigDecimal gets its
     * short decimal form instead of the double's full binary expansion.
     */
    private void comparePrice(BigDecimal multiply) {
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(balance));
        if (multiply.compareTo(bigDecimal) == 1) {
            tv_detail_yue.setVisibility(View.VISIBLE);
            isEnough=false;
        }else {
            isEnough=true;
            tv_detail_yue.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the count text, unit price and starId from the last opened dialog; the dialog closes
     * only when the server reports success, otherwise it stays open with a failure toast.
     */
    private void supportStart() {
        String trim = et_time.getText().toString().trim();
        OkHttpUtils.post()
                .url("https://203.0.113.10:8088/crowd/api/supportStar")
                .addParams("projectId", projectId)
                .addParams("starId", starId)
                .addParams("count", trim)
                .addParams("price", unitPrice + "")
                .addParams("access_token", getAccessToken())
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                        ToastUtils.showToast(SelfSelectionActivity.this, "网络连接超时");
                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                        if (baseBean.success) {
                            ToastUtils.showToast(SelfSelectionActivity.this, baseBean.msg);
                            if (supportDialog!=null) {
                                supportDialog.dismiss();
                            }
                        }else {
                            ToastUtils.showToast(SelfSelectionActivity.this,"投资失败");
                        }
                    }
                });
    }

    /**
     * Shared by the dialog's plus, minus, pay and risk-notice views; it reads et_time, so it works
     * only once a dialog has been built.
     */
    public View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_jia_time:
                    addTime(et_time, 1d);
                    break;
                case R.id.tv_jian_time:
                    reduceTime(et_time, 1d);
                    break;
                case R.id.tv_pay:
                    // Checks run in order: a count of exactly "0" is rejected first, then an
                    // insufficient balance, and only then is the request sent.
                    if (et_time.getText().toString().trim().equals("0")){
                        ToastUtils.showToast(SelfSelectionActivity.this,"购买份数不能为0");
                    }else {
                        if (!isEnough){
                            ToastUtils.showToast(SelfSelectionActivity.this,"余额不足，请充值");
                        }else {
                            supportStart();
                        }
                    }
                    break;
                case R.id.tv_zsh_dialog:
                    // This local bundle shadows the activity's bundle field; it only carries the
                    // page address to RuleActivity.
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://app.example/app/api/help/riskpromptletter.html");
                    startActivity(RuleActivity.class, bundle);
                    break;
            }

        }
    };

    /**
     * Counts at or below zero are reset to "0" with a toast; otherwise num is subtracted and the
     * result shown with no decimals, e.g. "3" becomes "2". The setText fires the et_time watcher,
     * which recalculates the cost.
     */
    public void reduceTime(EditText editText, double num) {
        String trim = editText.getText().toString().trim();
        Double aDouble = NumberUtils.keepTwoDecimalDigits(trim);
        if (aDouble <= 0) {
            editText.setText("0");
            ToastUtils.showToast(this, "最小为0");
        } else {
            BigDecimal subtract = new BigDecimal(trim).subtract(new BigDecimal(num));
            editText.setText(NumberUtils.keepDecimalDigits(subtract, 0) + "");
        }
    }

    /**
     * Adds num and shows the result with no decimals, e.g. "2" becomes "3"; the resulting text
     * change also triggers the cost recalculation in the watcher.
     */
    public void addTime(EditText editText, double num) {
        String trim = editText.getText().toString().trim();
        Double aDouble = Double.parseDouble(trim);
        BigDecimal add = new BigDecimal(trim).add(new BigDecimal(num));
        editText.setText(NumberUtils.keepDecimalDigits(add, 0) + "");
    }
    // isnum: 0 不筛选，1 按名称，2 按代码
    private void getStock(boolean refresh,int isnum,String search) {
        // isnum decides which filter field carries the search text while the other is sent empty;
        // a value other than 0, 1 or 2 sends neither filter field.
        GetBuilder getBuilder = OkHttpUtils.get().url("http://203.0.113.10:8088/crowd/api/listStar");
        getBuilder.addParams("pageNum", mPage + "");
        getBuilder.addParams("pageSize", mSize + "");
        if (isnum==0){
            getBuilder.addParams("stockCode", "");
            getBuilder.addParams("starName", "");
        }else if (isnum==1) {
            getBuilder.addParams("stockCode", "");
            getBuilder.addParams("starName", search);
        }else if (isnum==2){
            getBuilder.addParams("stockCode", search);
            getBuilder.addParams("starName", "");
        }
        getBuilder.addParams("type", starTypeId + "");
        getBuilder.build().execute(new MyStringCallback() {
            @Override
            public void onMyonError(Call call, Exception e, int id) {
                // On failure the swipe indicator and the adapter's load-more state are handed to
                // the base class helper so the spinners stop.
                setRefreshClose(swipe, adapter);
            }

            @Override
            public void onMyResponse(String response, int id) {
                // Spinners are stopped before parsing so they end even when success is false or
                // data is null.
                adapter.loadMoreComplete();
                swipe.setRefreshing(false);
                SelfSelectionBean selfSelectionBean = new Gson().fromJson(response, SelfSelectionBean.class);
                if (selfSelectionBean.success) {
                    SelfSelectionBean.Data data = selfSelectionBean.data;
                    if (data != null) {
                        List<SelfSelectionBean.Data.ListSelf> list = data.list;
                        // Refresh and search replace the list; load-more and the first load append
                        // to it.
                        if (refresh) {
                            mList.clear();
                        }
                        mList.addAll(list);
                        adapter.notifyDataSetChanged();
                        // Tells the adapter no more pages exist, so scrolling to the bottom stops
                        // calling onLoadMoreRequested.
                        if (selfSelectionBean.data.isLastPage) {
                            adapter.loadMoreEnd();
                        }
                    }
                }
            }
        });
    }
    /**
     * Fetched once at start and asynchronously; errors are ignored and balance keeps its previous
     * value. An open dialog is not rechecked when the value arrives, only on its next count
     * change.
     */
    private void getMybalance() {
        OkHttpUtils.post()
                .url("https://app.example/app/api/getMyBalanceAndHoldWarehouse")
                .addParams("access_token", getAccessToken())
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        MyAssetsBean myAssetsBean = new Gson().fromJson(response, MyAssetsBean.class);
                        if (myAssetsBean.success) {
                            MyAssetsBean.Data data = myAssetsBean.data;
                            if (data != null) {
                                balance = data.balance;
                            }
                        }
                    }
                });
    }
}
