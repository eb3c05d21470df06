/*
 * Lists the stars of one project that a user can support, reading unitPrice, projectId and
 * starTypeId from the intent's "bundle" extra; without that bundle nothing is set up. On start it
 * requests the star list and the user's balance as two independent calls. Tapping a row's support
 * button opens a dialog where the share count is typed or stepped. Each change recomputes the
 * total as count times unitPrice and compares it with balance to set isEnough. The pay button
 * works only after the checkbox is ticked; it posts the support request, which on success closes
 * the dialog and reloads the list. The dialog's views and starId are kept in fields, so the shared
 * click listener always acts on the most recently opened dialog.
 */
package com.garletix.wuyue.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.garletix.wuyue.R;
import com.garletix.wuyue.adapter.ProjectDetailMoreAdapter;
import com.garletix.wuyue.adapter.SelfSelectionActivity;
import com.garletix.wuyue.bean.BaseBean;
import com.garletix.wuyue.bean.MyAssetsBean;
import com.garletix.wuyue.bean.ProjectDetailMoreBean;
import com.garletix.wuyue.utils.MyUtils;
import com.garletix.wuyue.utils.NumberUtils;
import com.garletix.wuyue.utils.PicUtils;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.LoaddingDialog;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
*	功能：支持列表
*/

public class ProjectMoreActivity extends BaseActivity {

    @BindView(R.id.rv_detail)
    RecyclerView rvDetail;
    @BindView(R.id.tv_project_more_gotopick)
    TextView tvProjectMoreGotopick;
    /**
     * Adapter's backing list; each projectDetailMore response replaces its contents.
     */
    private List<ProjectDetailMoreBean.Data.Stars> mList = new ArrayList<>();
    private ProjectDetailMoreAdapter adapter;
    private Bundle bundle;
    private String projectId;

    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_remainDays;
    private TextView tv_targetMoney;
    private TextView tv_zpr;
    private TextView tv_dy;
    /**
     * Price per share: first taken from the bundle, then overwritten by the server value when the
     * detail response succeeds; used for totals and sent as the price in supportStart.
     */
    private int unitPrice;
    /**
     * Star of the row whose dialog was last opened; supportStart sends it.
     */
    private int starId;
    private AlertDialog supportDialog;
    private TextView tv_detail_price;
    /**
     * Count input of the currently open dialog, reassigned on each open and read by the click
     * listener, addTime, reduceTime and supportStart.
     */
    private EditText et_time;
    private TextView tv_detail_money;
    private TextView tv_detail_yue;
    /**
     * Filled by getMybalance; until that response arrives comparisons treat the balance as 0.0.
     */
    private Double balance = 0.0;
    /**
     * Set by comparePrice; true when the total does not exceed balance, and it gates the pay
     * action.
     */
    private boolean isEnough = false;
    private LoaddingDialog loaddingDialog;
    /**
     * Only forwarded to the stock selection page.
     */
    private int starTypeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_project_more);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitleName("支持列表");

        bundle = getIntent().getBundleExtra("bundle");
        if (bundle!=null){
            unitPrice = bundle.getInt("unitPrice");
            projectId = bundle.getString("projectId");
            starTypeId = bundle.getInt("starTypeId");

            // Created before projectDetailMore, which shows it.
            loaddingDialog = new LoaddingDialog(this,R.style.transparentDialog);


            adapter = new ProjectDetailMoreAdapter(mList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvDetail.setLayoutManager(linearLayoutManager);
            rvDetail.setAdapter(adapter);

            // This request and getMybalance run independently, so their responses may arrive in
            // either order.
            projectDetailMore(projectId);

            getMybalance();

            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()){
                        case R.id.tv_project_support:

                            // Stored in a field so a later pay tap sends this row's star.
                            starId = mList.get(position).starId;
                            supportDialog = new android.app.AlertDialog.Builder(ProjectMoreActivity.this).create();
                            supportDialog.setCanceledOnTouchOutside(false);
                            // The dialog is shown before its content view is set, so the custom
                            // layout goes into a window that already exists.
                            supportDialog.show();

                            View supportView = LayoutInflater.from(ProjectMoreActivity.this).inflate(R.layout.support_view, null);
                            supportDialog.setContentView(supportView);
                            Window dialogWindow = supportDialog.getWindow();
                            // 允许弹出软键盘
                            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                            ImageView imageView = (ImageView)supportView.findViewById(R.id.iv_detail);
                            TextView tv_detail_name = (TextView)supportView.findViewById(R.id.tv_detail_name);
                            TextView tv_detail_code = (TextView)supportView.findViewById(R.id.tv_detail_code);
                            tv_detail_price = (TextView)supportView.findViewById(R.id.tv_detail_price);
                            TextView tv_jian_time = (TextView)supportView.findViewById(R.id.tv_jian_time);
                            TextView tv_jia_time = (TextView)supportView.findViewById(R.id.tv_jia_time);

                            et_time = (EditText) supportView.findViewById(R.id.et_time);

                            tv_detail_money = (TextView)supportView.findViewById(R.id.tv_detail_money);
                            tv_detail_yue = (TextView)supportView.findViewById(R.id.tv_detail_yue);

                            CheckBox checkBox = (CheckBox)supportView.findViewById(R.id.cb_check_dialog);
                            TextView tv_zsh_dialog = (TextView)supportView.findViewById(R.id.tv_zsh_dialog);
                            final TextView tv_pay = (TextView)supportView.findViewById(R.id.tv_pay);



                            tv_detail_price.setText(MyUtils.getVolUnitByInt(unitPrice));
                            PicUtils.showImg(ProjectMoreActivity.this,imageView,"http://203.0.113.10:8088/crowd/"+ mList.get(position).photo);
                            tv_detail_name.setText(mList.get(position).starName);
                            tv_detail_code.setText(mList.get(position).stockCode);
                            String volume = et_time.getText().toString().trim();
                            // Initial total from the count already in the field: e.g. count 3 at
                            // unitPrice 50 gives 150, shown with two decimals.
                            BigDecimal vol = new BigDecimal(volume);
                            BigDecimal price = new BigDecimal("" + unitPrice);
                            BigDecimal mul = vol.multiply(price);
                            tv_detail_money.setText(MyUtils.getVolUnitByDouble(NumberUtils.keepTwoDecimalDigits(mul)));

                            // 对比金额
                            comparePrice(mul);

                            // Pay starts unclickable; the checkbox listener below enables it.
                            tv_pay.setClickable(false);

                            tv_jia_time.setOnClickListener(listener);
                            tv_jian_time.setOnClickListener(listener);
                            tv_zsh_dialog.setOnClickListener(listener);
                            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    // The click listener is attached on first check; unchecking
                                    // only disables the button and greys it out.
                                    if(isChecked){
                                        tv_pay.setBackgroundColor(getResources().getColor(R.color.red));
                                        tv_pay.setOnClickListener(listener);
                                        tv_pay.setEnabled(true);
                                    }else{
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
                                    // Strips a leading zero as the user types: "05" becomes "5",
                                    // while "0.5" is kept because its second character is a dot.
                                    if (s.toString().startsWith("0")
                                            && s.toString().trim().length() > 1) {
                                        if (!s.toString().substring(1, 2).equals(".")) {
                                            et_time.setText(s.subSequence(1, 2));
                                            // Cursor is put after the single remaining character.
                                            et_time.setSelection(1);
                                            return;
                                        }
                                    }
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                    // Empty input is rewritten to "0", which fires this watcher
                                    // again with "0" and runs the else branch, giving a total of
                                    // 0.
                                    if (TextUtils.isEmpty(s.toString())) {
                                        tv_detail_money.setText("0");
                                        // 防止输入框为空值
                                        et_time.setText("0");
                                    } else {

                                        if ("0".equals(s.toString()))
                                            tv_detail_money.setText("0");
                                        else
                                            tv_detail_money.setVisibility(View.VISIBLE);

                                        String price = et_time.getText().toString().trim();
                                        // Recomputes from the current text on every change, e.g. 4
                                        // shares at 50 gives 200, then rechecks it against the
                                        // balance.
                                        BigDecimal vol = new BigDecimal(price);
                                        BigDecimal mul = vol.multiply(new BigDecimal("" + unitPrice));
                                        tv_detail_money.setText(MyUtils.getVolUnitByDouble(NumberUtils.keepTwoDecimalDigits(mul)));
                                        comparePrice(mul);
                                    }
                                }
                            });

                            break;
                    }
                }
            });


        }

    }

    /**
     * Shared by the plus, minus, pay and risk-letter views of whichever dialog is open; each
     * branch works on the current et_time.
     */
    public View.OnClickListener listener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.tv_jia_time:
                    addTime(et_time, 1);

                    break;
                case R.id.tv_jian_time:

                    reduceTime(et_time, 1);

                    break;
                case R.id.tv_pay:
                    String gratuity = et_time.getText().toString().trim();
                    // A zero or empty count is rejected before the balance check.
                    if(gratuity.equals("0") || TextUtils.isEmpty(gratuity)){
                        ToastUtils.showToast(ProjectMoreActivity.this, "购买份数不能为0");
                    }else{
                        // isEnough reflects the most recent comparePrice call, made when the
                        // dialog opened or the count last changed.
                        if(isEnough){
                            supportStart();
                        }else{
                            ToastUtils.showToast(ProjectMoreActivity.this, "余额不足，请充值");
                        }
                    }
                    break;
                case R.id.tv_zsh_dialog:
                    Bundle webBundle = new Bundle();
                    webBundle.putString("url","https://www.app.example/app/api/help/riskpromptletter.html");
                    startActivity(RuleActivity.class ,webBundle);
                    break;
            }
        }
    };



    /**
     * At or below zero the field is reset to "0" with a toast; otherwise step is subtracted and
     * the result shown with no decimals, e.g. "3" becomes "2", and the watcher then recomputes the
     * total.
     */
    public void reduceTime(EditText edittext, double step) {

        String inputValue = edittext.getText().toString().trim();
        Double reDouble = NumberUtils.keepTwoDecimalDigits(inputValue);

        if (reDouble <= 0) {
            edittext.setText("0");
            ToastUtils.showToast(this,"最小为0");
            return;
        }

        BigDecimal inputDecimal = new BigDecimal(inputValue);
        BigDecimal newBigDecimal = inputDecimal.subtract(new BigDecimal(step));
        edittext.setText("" + NumberUtils.keepDecimalDigits(newBigDecimal, 0));


    }
    /**
     * Adds step and shows the result with no decimals, e.g. "2" becomes "3"; setting the text
     * fires the watcher, which updates the total and isEnough.
     */
    public void addTime(EditText edittext, double step) {

        String numStr = edittext.getText().toString().trim();

        Double reDouble = Double.parseDouble(numStr);

        BigDecimal inputDecimal = new BigDecimal(numStr);
        BigDecimal newBigDecimal = inputDecimal.add(new BigDecimal(step));
        edittext.setText("" + NumberUtils.keepDecimalDigits(newBigDecimal, 0));

    }

    /**
     * 获取项目支持列表数据
     */
    private void projectDetailMore(String projectId) {

        loaddingDialog.show();
        OkHttpUtils.get().url("http://203.0.113.10:8088/crowd/api/projectDetailMore").addParams("projectId",projectId).build().execute(new MyStringCallback() {
            @Override
            public void onMyonError(Call call, Exception e, int id) {
                if (loaddingDialog!=null){
                    loaddingDialog.dismiss();
                }
            }

            @Override
            public void onMyResponse(String response,int id) {
                if (loaddingDialog!=null){
                    loaddingDialog.dismiss();
                }
                ProjectDetailMoreBean bean = new Gson().fromJson(response, ProjectDetailMoreBean.class);
                // The list is refreshed whenever data is non-null, but unitPrice is only replaced
                // when success is true.
                ProjectDetailMoreBean.Data data = bean.data;
                if (data!=null){

                    if (bean.success) {
                        unitPrice = data.unitPrice;
                    }
                    List<ProjectDetailMoreBean.Data.Stars> stars = data.stars;
                    // Clearing first makes the reload after a successful support replace the rows
                    // instead of duplicating them.
                    if (mList.size() > 0) {
                        mList.clear();
                    }
                    mList.addAll(stars);
                    adapter.notifyDataSetChanged();

                }


            }
        });

    }

    /**
     * 支持列表开始支持
     */
    private void supportStart() {
        // The count is sent exactly as typed.
        String vol = et_time.getText().toString().trim();
        OkHttpUtils.post()
                .url("https://203.0.113.10:8088/crowd/api/supportStar")
                .addParams("projectId", projectId)
                .addParams("starId", "" + starId)
                .addParams("count", vol)
                .addParams("price", "" + unitPrice)
                .addParams("access_token", getAccessToken())
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                        ToastUtils.showToast(ProjectMoreActivity.this,"网络连接超时");
                    }

                    @Override
                    public void onMyResponse(String response,int id) {
                        BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                        if (bean.success) {
                            ToastUtils.showToast(ProjectMoreActivity.this,bean.msg);
                            if (supportDialog!=null){
                                supportDialog.dismiss();
                            }

                            // Reloads the star list after a successful support.
                            projectDetailMore(projectId);

                        } else {

                            ToastUtils.showToast(ProjectMoreActivity.this,"投资失败");
                        }
                    }
                });
    }

    /**
     * 对比金额
     * @param mul 待支付金额
     */
    private void comparePrice(BigDecimal mul) {
        // Going through String.valueOf gives BigDecimal the double's decimal text, e.g. 100.1
        // becomes "100.1" rather than its full binary expansion.
        BigDecimal balanceDecimal = new BigDecimal(String.valueOf(balance));
        // compareTo returns 1 only when the total is larger, so an exact match counts as enough;
        // e.g. total 200 against balance 150 shows the notice and clears isEnough.
        int balanceValue = mul.compareTo(balanceDecimal);
        if(balanceValue == 1){
            //大于
            tv_detail_yue.setVisibility(View.VISIBLE);
            isEnough = false;
        }else{
            isEnough = true;
            tv_detail_yue.setVisibility(View.GONE);
        }
    }


    /**
     * 获取用户余额
     */
    private void getMybalance() {
        // Errors are ignored, so balance keeps its previous value.
        OkHttpUtils.post().url("https://www.app.example/app/api/getMyBalanceAndHoldWarehouse").addParams("access_token",getAccessToken()).build().execute(new MyStringCallback() {
            @Override
            public void onMyonError(Call call, Exception e, int id) {

            }

            @Override
            public void onMyResponse(String response,int id) {
                MyAssetsBean myAssetsBean = new Gson().fromJson(response, MyAssetsBean.class);
                if (myAssetsBean.success){
                    MyAssetsBean.Data data = myAssetsBean.data;
                    if (data!=null){
                        balance = data.balance;
                    }
                }

            }
        });
    }

    /**
     * 前往选股页面
     */
    @OnClick(R.id.tv_project_more_gotopick)
    public void onViewClicked() {
        // A fresh bundle passes the same unitPrice, projectId and starTypeId on to the selection
        // page.
        Bundle bundle = new Bundle();
        bundle.putInt("unitPrice",unitPrice);
        bundle.putString("projectId",projectId);
        bundle.putInt("starTypeId",starTypeId);
        startActivity(SelfSelectionActivity.class,bundle);
    }
}
