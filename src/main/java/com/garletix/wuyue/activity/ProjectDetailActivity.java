/*
 * Shows one crowdfunding project fetched from the server, lists its stars in a five-column grid,
 * and lets the user buy a number of shares for a chosen star. initView reads projectId and
 * photoUrl from the intent bundle, then requests the project detail and the account balance in
 * parallel. Tapping a star opens a purchase dialog whose total is count times unitPrice, checked
 * against balance into isEnough. The pay button works only while the dialog's checkbox is ticked;
 * a successful supportStart closes the dialog and reloads the detail. The dialog views are held in
 * fields that each newly opened dialog overwrites, so the shared listener always acts on the
 * latest dialog.
 */
package com.garletix.wuyue.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.garletix.wuyue.adapter.ProjectDetailAdapter;
import com.garletix.wuyue.adapter.SelfSelectionActivity;
import com.garletix.wuyue.bean.BaseBean;
import com.garletix.wuyue.bean.MyAssetsBean;
import com.garletix.wuyue.bean.ProjectDetailBean;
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

public class ProjectDetailActivity extends BaseActivity implements View.OnClickListener{

    private ImageView iv_detail;
    /**
     * Header text views, filled by projectDetail from each successful detail response.
     */
    private TextView tv_title,tv_dy,tv_zpr,tv_content,tv_targetMoney,tv_remainDays;
    private TextView tv_detail_role,tv_all,tv_pick;
    private WebView webView;
    private ProjectDetailAdapter adapter;
    /**
     * Taken from the intent bundle; sent with every detail request and purchase, and forwarded to
     * the two follow-up screens.
     */
    private String projectId;
    /**
     * Price per share from the latest detail response; stays 0 until the first response arrives,
     * so any total computed before then is 0.
     */
    private int unitPrice;
    /**
     * Not used here except to forward to the follow-up screens from onClick.
     */
    private int starTypeId;
    /**
     * Shown for the duration of each projectDetail request and dismissed on both success and
     * error.
     */
    private LoaddingDialog loaddingDialog;
    /**
     * The adapter's backing list; projectDetail clears and refills this same instance so the
     * adapter sees the new stars.
     */
    private List<ProjectDetailBean.Data.Stars> mList=new ArrayList<>();

    /**
     * The purchase dialog opened last; supportStart dismisses it after a successful purchase.
     */
    private AlertDialog supportDialog;
    /**
     * These belong to the purchase dialog opened last and are reassigned on every open; listener,
     * comparePrice and the text watcher read them.
     */
    private TextView tv_detail_price,tv_detail_money,tv_detail_yue;
    private EditText et_time;
    /**
     * Account balance set by getMybalance; stays 0.0 until that response arrives or if it fails,
     * and it is fetched only once, from initView.
     */
    private Double balance=0.0;

    /**
     * Star id of the star tapped last; sent as starId by supportStart.
     */
    private int starId;
    /**
     * Set only by comparePrice; the pay click proceeds only when it is true.
     */
    private boolean isEnough=false;
    private String photoUrl="";
    private String detail="";

    /**
     * Bound by ButterKnife, so it is null until bind runs in onCreate.
     */
    @BindView(R.id.rv_project) RecyclerView rvProject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_project_detail);
        // Binding must follow setting the content view so the bound id resolves, and must come
        // before initView, which uses rvProject.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        loaddingDialog=new LoaddingDialog(this,R.style.transparentDialog);
        setTitleName("项目详情");
        iv_detail= (ImageView) findViewById(R.id.iv_detail);
        tv_title= (TextView) findViewById(R.id.tv_project_detail_title);
        tv_dy= (TextView) findViewById(R.id.tv_project_detail_dy);
        tv_zpr= (TextView) findViewById(R.id.tv_project_detail_zpr);
        tv_content= (TextView) findViewById(R.id.tv_project_detail_content);
        tv_targetMoney= (TextView) findViewById(R.id.tv_project_detail_targetMoney);
        tv_remainDays= (TextView) findViewById(R.id.tv_project_detail_remainDays);
        tv_detail_role= (TextView) findViewById(R.id.tv_detail_role);
        tv_all= (TextView) findViewById(R.id.tv_project_detail_all);
        tv_pick= (TextView) findViewById(R.id.tv_project_detail_gotopick);
        webView= (WebView) findViewById(R.id.webView);


        tv_all.setOnClickListener(this);
        tv_pick.setOnClickListener(this);
        // JavaScript, file access and DOM storage are enabled for the project's HTML detail shown
        // below the grid.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        //允许缩放
        webSettings.setSupportZoom(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        // No-cache mode plus clearCache makes every load fetch fresh content instead of reusing a
        // cached page.
        webSettings.setCacheMode(webSettings.LOAD_NO_CACHE);
        webView.clearCache(true);
        webSettings.setBuiltInZoomControls(false);// 隐藏缩放按钮
        webSettings.setDomStorageEnabled(true);// 本地DOM存储
        webSettings.setDatabaseEnabled(true);//数据保存
        webSettings.setDefaultFontSize(16);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // A wide viewport with overview mode scales the page out so its full width fits the
        // screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webView.setHorizontalScrollBarEnabled(false);//滚动条水平 不显示
        // Uses MyWebViewClient so tapped links load inside this WebView.
        webView.setWebViewClient(new MyWebViewClient() );


        // Created over the still-empty list; the grid shows nothing until projectDetail fills
        // mList.
        adapter=new ProjectDetailAdapter(mList);

        // All grid setup, both requests and both click handlers run only when the bundle is
        // present.
        Bundle bundle=getIntent().getBundleExtra("bundle");
        if(bundle!=null){
            projectId=bundle.getString("projectId");
            photoUrl=bundle.getString("photoUrl");

            // Five stars per row, scrolling vertically.
            GridLayoutManager manager=new GridLayoutManager(this,5);
            manager.setOrientation(GridLayoutManager.VERTICAL);

            rvProject.setLayoutManager(manager);
            rvProject.setAdapter(adapter);

            // The two requests run in parallel with no set order of responses; unitPrice and
            // balance stay at their defaults until each one returns.
            projectDetail(projectId);
            getMybalance();
            //每个item的点击、
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    starId=mList.get(position).starId;
                    supportDialog=new AlertDialog.Builder(ProjectDetailActivity.this).create();
                    supportDialog.setCanceledOnTouchOutside(false);
                    // The dialog is shown before its content is set because AlertDialog installs
                    // its own layout when first shown, which would replace a content view set
                    // earlier.
                    supportDialog.show();
                    View view_support= LayoutInflater.from(ProjectDetailActivity.this).inflate(R.layout.support_view,null);
                    supportDialog.setContentView(view_support);
                    // Clearing this flag lets the soft keyboard open for the count field inside
                    // the custom dialog content.
                    supportDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    // A local view that shadows the header field of the same name; this one is the
                    // dialog's star image.
                    ImageView iv_detail= (ImageView) view_support.findViewById(R.id.iv_detail);
                    TextView tv_detail_name= (TextView) view_support.findViewById(R.id.tv_detail_name);
                    TextView tv_detail_code= (TextView) view_support.findViewById(R.id.tv_detail_code);
                    // Stored in fields rather than locals so listener, comparePrice and the
                    // watcher work on this dialog.
                    tv_detail_price= (TextView) view_support.findViewById(R.id.tv_detail_price);
                    TextView tv_jian_time= (TextView) view_support.findViewById(R.id.tv_jian_time);
                    TextView tv_jia_time= (TextView) view_support.findViewById(R.id.tv_jia_time);
                    et_time= (EditText) view_support.findViewById(R.id.et_time);
                    tv_detail_money= (TextView) view_support.findViewById(R.id.tv_detail_money);
                    tv_detail_yue= (TextView) view_support.findViewById(R.id.tv_detail_yue);
                    CheckBox cb_check_dialog= (CheckBox) view_support.findViewById(R.id.cb_check_dialog);
                    TextView tv_zsh_dialog= (TextView) view_support.findViewById(R.id.tv_zsh_dialog);
                    TextView tv_pay= (TextView) view_support.findViewById(R.id.tv_pay);

                    tv_detail_price.setText(MyUtils.getVolUnitByInt(unitPrice));
                    // The star's photo path is appended to the server base to form the image
                    // address.
                    PicUtils.showImg(ProjectDetailActivity.this,iv_detail, "http://203.0.113.10:8088/crowd/"+mList.get(position).photo);

                    tv_detail_name.setText(mList.get(position).starName);
                    tv_detail_code.setText(mList.get(position).stockCode);

                    // The first total comes from the count field's starting text; new BigDecimal
                    // throws on non-numeric text, so this relies on that text being a number. For
                    // example count 3 and unitPrice 100 give 300, rounded to two decimals and
                    // formatted by getVolUnitByDouble.
                    String time=et_time.getText().toString().trim();
                BigDecimal temp_money=new BigDecimal(time).multiply(new BigDecimal(""+unitPrice));
                    tv_detail_money.setText(MyUtils.getVolUnitByDouble( NumberUtils.keepTwoDecimalDigits(temp_money).doubleValue()));
                    // Decides straight away whether the shortfall notice shows and whether pay may
                    // go ahead.
                    comparePrice(temp_money);
                    // Pay starts unclickable; attaching the click listener once the box is ticked
                    // makes it clickable again.
                    tv_pay.setClickable(false);

                    tv_jia_time.setOnClickListener(listener);
                    tv_jian_time.setOnClickListener(listener);
                    tv_zsh_dialog.setOnClickListener(listener);
                    // Ticked: red background, click listener attached and enabled. Unticked: gray
                    // and disabled, so clicks stop firing even though the listener stays attached.
                    cb_check_dialog.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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
                            // Drops a leading zero unless a decimal point follows it: typing 7
                            // after "0" gives "07", which becomes "7" with the cursor after it,
                            // while "0.5" is left alone. Only the second character is kept, so
                            // "012" becomes "1".
                            if (s.toString().startsWith("0")
                                    && s.toString().trim().length() > 1) {
                                if (!s.toString().substring(1, 2).equals(".")) {
                                    et_time.setText(s.subSequence(1, 2));
                                    et_time.setSelection(1);
                                    return;
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Cleared text is reset to "0"; that setText runs the watcher again
                            // with "0", which computes a total of 0 and reruns comparePrice.
                            if (TextUtils.isEmpty(s.toString())) {
                                tv_detail_money.setText("0");
                                et_time.setText("0");
                            } else {
                                if ("0".equals(s.toString())) {
                                    tv_detail_money.setText("0");
                                } else {
                                    tv_detail_money.setVisibility(View.VISIBLE);
                                }
                                // The total is recomputed from the field's current text: for
                                // example "2" with unitPrice 50 gives 100, then comparePrice
                                // updates isEnough.
                                String time1=et_time.getText().toString().trim();
                                BigDecimal temp_money1=new BigDecimal(time1).multiply(new BigDecimal(""+unitPrice));
                                tv_detail_money.setText(MyUtils.getVolUnitByDouble( NumberUtils.keepTwoDecimalDigits(temp_money1).doubleValue()));
                                comparePrice(temp_money1);
                            }
                        }
                    });
                }
            });
            //每个item中的某个view的点击事件
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                // Handles taps on a child view inside an item exactly as an item tap, opening the
                // same purchase dialog for that star.
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    starId=mList.get(position).starId;
                    supportDialog=new AlertDialog.Builder(ProjectDetailActivity.this).create();
                    supportDialog.setCanceledOnTouchOutside(false);
                    supportDialog.show();
                    View view_support= LayoutInflater.from(ProjectDetailActivity.this).inflate(R.layout.support_view,null);
                    supportDialog.setContentView(view_support);
                    supportDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    ImageView iv_detail= (ImageView) view_support.findViewById(R.id.iv_detail);
                    TextView tv_detail_name= (TextView) view_support.findViewById(R.id.tv_detail_name);
                    TextView tv_detail_code= (TextView) view_support.findViewById(R.id.tv_detail_code);
                    tv_detail_price= (TextView) view_support.findViewById(R.id.tv_detail_price);
                    TextView tv_jian_time= (TextView) view_support.findViewById(R.id.tv_jian_time);
                    TextView tv_jia_time= (TextView) view_support.findViewById(R.id.tv_jia_time);
                    et_time= (EditText) view_support.findViewById(R.id.et_time);
                    tv_detail_money= (TextView) view_support.findViewById(R.id.tv_detail_money);
                    tv_detail_yue= (TextView) view_support.findViewById(R.id.tv_detail_yue);
                    CheckBox cb_check_dialog= (CheckBox) view_support.findViewById(R.id.cb_check_dialog);
                    TextView tv_zsh_dialog= (TextView) view_support.findViewById(R.id.tv_zsh_dialog);
                    TextView tv_pay= (TextView) view_support.findViewById(R.id.tv_pay);

                    // Uses unitPrice as it stands now; an open dialog's price label is not updated
                    // by later refreshes.
                    tv_detail_price.setText(MyUtils.getVolUnitByInt(unitPrice));
                    PicUtils.showImg(ProjectDetailActivity.this,iv_detail, "http://203.0.113.10:8088/crowd/"+mList.get(position).photo);

                    tv_detail_name.setText(mList.get(position).starName);
                    tv_detail_code.setText(mList.get(position).stockCode);

                    String time=et_time.getText().toString().trim();
                    BigDecimal temp_money=new BigDecimal(time).multiply(new BigDecimal(""+unitPrice));
                    tv_detail_money.setText(MyUtils.getVolUnitByDouble( NumberUtils.keepTwoDecimalDigits(temp_money).doubleValue()));
                    comparePrice(temp_money);
                    // As in the item-click flow, pay is unclickable until the checkbox attaches
                    // the listener.
                    tv_pay.setClickable(false);

                    tv_jia_time.setOnClickListener(listener);
                    tv_jian_time.setOnClickListener(listener);
                    tv_zsh_dialog.setOnClickListener(listener);
                    cb_check_dialog.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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
                            // Same leading-zero stripping as in the item-click dialog.
                            if (s.toString().startsWith("0")
                                    && s.toString().trim().length() > 1) {
                                if (!s.toString().substring(1, 2).equals(".")) {
                                    et_time.setText(s.subSequence(1, 2));
                                    et_time.setSelection(1);
                                    return;
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Same empty-to-"0" reset and total recomputation as in the item-click
                            // dialog.
                            if (TextUtils.isEmpty(s.toString())) {
                                tv_detail_money.setText("0");
                                et_time.setText("0");
                            } else {
                                if ("0".equals(s.toString())) {
                                    tv_detail_money.setText("0");
                                } else {
                                    tv_detail_money.setVisibility(View.VISIBLE);
                                }
                                String time1=et_time.getText().toString().trim();
                                BigDecimal temp_money1=new BigDecimal(time1).multiply(new BigDecimal(""+unitPrice));
                                tv_detail_money.setText(MyUtils.getVolUnitByDouble( NumberUtils.keepTwoDecimalDigits(temp_money1).doubleValue()));
                                comparePrice(temp_money1);
                            }
                        }
                    });
                }
            });
        }

    }

    /**
     * Shows the shortfall notice and clears isEnough when the total is strictly above the balance,
     * otherwise hides it and sets isEnough; a total equal to the balance counts as enough. For
     * example, total 300 against balance 299.5 shows the notice, and against 300 it hides it.
     */
    private void comparePrice(BigDecimal temp_money) {
        //金额超过余额时显示余额不足提示
        BigDecimal temp_balance=new BigDecimal(String.valueOf(balance));
        if(temp_money.compareTo(temp_balance)==1){
            tv_detail_yue.setVisibility(View.VISIBLE);
            isEnough=false;
        }else{
            isEnough=true;
            tv_detail_yue.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by every button in every opened dialog; it reads the et_time field, so it always
     * works on the most recent dialog.
     */
    public View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_jian_time:
                    // The minus and plus buttons step the count by one share.
                    reduceTime(et_time,1);
                    break;
                case R.id.tv_jia_time:
                    addTime(et_time,1);
                    break;
                // Pay rejects an empty or "0" count with a toast, then a short balance with a
                // recharge toast, and only otherwise calls supportStart.
                case R.id.tv_pay:
                    String number=et_time.getText().toString().trim();
                    if(!number.equals("0")&&!TextUtils.isEmpty(number)){
                        if(!isEnough){
                            ToastUtils.showToast(ProjectDetailActivity.this,"余额不足，请充值");
                        }else{
                            supportStart();
                        }
                    }else{
                        ToastUtils.showToast(ProjectDetailActivity.this,"购买份数不能为0");
                    }
                    break;
                case R.id.tv_zsh_dialog:
                    Bundle bundle1=new Bundle();
                    // Opens the risk notice page in RuleActivity, passing its address under the
                    // "url" key.
                    bundle1.putString("url","https://app.example/portal/api/help/riskpromptletter.html");
                    startActivity(RuleActivity.class,bundle1);
                    break;
            }
        }
    };

    /**
     * Posts the project, the chosen star, the count, the unit price and the access token. On
     * success it shows the server's message, closes the dialog and reloads the detail; any other
     * reply shows a generic failure toast, and a network error shows a timeout toast.
     */
    private void supportStart() {
        String count=et_time.getText().toString().trim();
        OkHttpUtils.post()
                .url("https://203.0.113.10:8088/crowd/api/supportStar")
                .addParams("projectId",projectId)
                .addParams("starId",starId+"")
                .addParams("count",count)
                .addParams("price",unitPrice+"")
                .addParams("access_token",getAccessToken())
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                        ToastUtils.showToast(ProjectDetailActivity.this,"网络连接超时");
                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        // The reply is parsed as a BaseBean, whose success flag picks the branch.
                        BaseBean baseBean=new Gson().fromJson(response,BaseBean.class);
                        if(baseBean.success){
                            ToastUtils.showToast(ProjectDetailActivity.this,baseBean.msg);
                            if(supportDialog!=null){
                                supportDialog.dismiss();
                            }
                            projectDetail(projectId);
                        }else{
                            ToastUtils.showToast(ProjectDetailActivity.this,"投资失败");
                        }
                    }
                });
    }

    /**
     * Reads the count, and if it is 0 or less sets "0" and shows a minimum-is-0 toast; otherwise
     * it subtracts price and keeps no decimals, so "3" becomes "2". The setText fires the count
     * watcher, which recomputes the total.
     */
    public void reduceTime(EditText editText,double price){
        String time = editText.getText().toString().trim();
        Double time_Int = NumberUtils.keepTwoDecimalDigits(time);
        if (time_Int <=0) {
            editText.setText("0");
            ToastUtils.showToast(this,"最小为0");
        } else {
            // price is 1 from listener, which new BigDecimal(double) represents exactly.
            BigDecimal result_price  = new BigDecimal(time).subtract(new BigDecimal(price));
            editText.setText(NumberUtils.keepDecimalDigits(result_price,0)+"");
        }

    }

    /**
     * Adds price to the count and keeps no decimals, so "4" becomes "5"; the setText fires the
     * count watcher, which recomputes the total and isEnough.
     */
    public void addTime(EditText editText,double price){
        String time = editText.getText().toString().trim();
        Double.parseDouble(time);
        BigDecimal result_price  = new BigDecimal(time).add(new BigDecimal(price));
        editText.setText(NumberUtils.keepDecimalDigits(result_price,0)+"");
    }


    /**
     * Shows the loading dialog and fetches the project by id, dismissing the dialog on both
     * outcomes. It runs from initView, onResume and after a purchase, so at startup it runs twice,
     * once from initView and once from onResume.
     */
    private void projectDetail(String projectId) {
        loaddingDialog.show();
        OkHttpUtils.get()
                .url("http://203.0.113.10:8088/crowd/api/projectDetail")
                .addParams("projectId",projectId)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {
                        if(loaddingDialog!=null){
                            loaddingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        if(loaddingDialog!=null){
                            loaddingDialog.dismiss();
                        }

                        ProjectDetailBean projectDetailBean=new Gson().fromJson(response,ProjectDetailBean.class);
                        ProjectDetailBean.Data data=projectDetailBean.data;
                        // Views are updated only when the reply reports success and carries data;
                        // otherwise the screen keeps its previous contents.
                        if(data!=null&&projectDetailBean.success){
                            tv_title.setText(data.projectName);
                            tv_dy.setText(data.director);
                            tv_zpr.setText(data.producer);
                            tv_content.setText(data.introduction);
                            tv_targetMoney.setText("¥"+MyUtils.getVolUnitByInt(data.targetMoney));
                            tv_remainDays.setText(data.remainDays+"");
                            // A new unitPrice is used by the next total computed in an open
                            // dialog.
                            unitPrice=data.unitPrice;
                            tv_detail_role.setText(data.roleName+"扮演者");
                            starTypeId=data.starTypeId;

                            // The header image comes from the photoUrl passed in the intent, not
                            // from the response.
                            PicUtils.showImg(ProjectDetailActivity.this,iv_detail,"http://203.0.113.10:8088/crowd/"+photoUrl);

                            List<ProjectDetailBean.Data.Stars> stars=data.stars;

                            // Clearing and refilling the same list, then notifying, keeps the
                            // adapter bound to one list instance.
                            if(mList.size()>0){
                                mList.clear();
                            }
                            mList.addAll(stars);
                            adapter.notifyDataSetChanged();

                            // The HTML detail is loaded only on the first successful response;
                            // later refreshes find detail non-empty and leave the page as it is.
                            if(TextUtils.isEmpty(detail)){
                                detail=data.detail;
                                if(detail!=null){
                                    // Loads the wrapped HTML with UTF-8 declared in both the MIME
                                    // type and the encoding.
                                    webView.loadData(getHtmlData(detail), "text/html;charset=utf-8", "utf-8");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 将html正文包入带样式的页面，图片宽度不超过屏幕宽度，高度按比例自适应
     **/
    private String getHtmlData(String bodyHTML) {
        // The viewport meta fits the page to the device width and turns off user scaling; text is
        // 13px with tight margins.
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>html{padding:0px;} body{word-wrap:break-word;font-size:13px;padding:0px;margin:0px} p{padding:0px;margin:0px;font-size:13px;color:#222222;line-height:1.3;} img{padding:0px,margin:0px;max-width:100%; width:auto; height:auto;}</style></head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    /**
     * Inflated against rvProject's parent so the root gets that parent's layout params, without
     * attaching it.
     */
    private View getHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.project_detail_header, (ViewGroup) rvProject.getParent(), false);
        return view;
    }
    /**
     * Same inflate pattern as the header view, for the footer layout.
     */
    private View getFooterView(){
        View view = getLayoutInflater().inflate(R.layout.project_detail_footer,(ViewGroup)rvProject.getParent(), false);
        return view;
    }

    /**
     * Both links pass unitPrice, projectId and starTypeId as set by the latest detail response, or
     * 0 for the ints before any response.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_project_detail_all:
                Bundle bundlemore=new Bundle();
                bundlemore.putInt("unitPrice",unitPrice);
                bundlemore.putString("projectId",projectId);
                bundlemore.putInt("starTypeId",starTypeId);
                startActivity(ProjectMoreActivity.class,bundlemore);
                break;
            case R.id.tv_project_detail_gotopick:
                Bundle bundle=new Bundle();
                bundle.putInt("unitPrice",unitPrice);
                bundle.putString("projectId",projectId);
                bundle.putInt("starTypeId",starTypeId);
                startActivity(SelfSelectionActivity.class,bundle);
                break;

        }
    }

    /**
     * Posts the access token and stores the returned balance on success; errors are ignored,
     * leaving balance at its previous value, and an open dialog does not recheck until its count
     * changes.
     */
    private void getMybalance() {
        OkHttpUtils.post()
                .url("https://app.example/portal/api/getMyBalanceAndHoldWarehouse")
                .addParams("access_token",getAccessToken())
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        MyAssetsBean myAssetsBean=new Gson().fromJson(response,MyAssetsBean.class);
                        if(myAssetsBean.success){
                            MyAssetsBean.Data data=myAssetsBean.data;
                            if (data!=null){
                                balance=data.balance;
                            }
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the detail each time the screen returns to the foreground, which also refreshes
        // the star list.
        projectDetail(projectId);
    }

    /**
     * Loads each tapped link in this same WebView and returns true so the system does not hand the
     * link to another app.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
