/*
 * Shows one person's profile, found by the stockId argument, above a list of bookable exercises,
 * and runs the booking-and-payment flow for a chosen exercise. initData calls getStarInfo, which
 * fills the header and on success calls getUseList to fill the list, so the loading dialog stays
 * up across both requests. Tapping an item's book icon stores that item's id and seconds, then
 * opens a bottom sheet whose form fields are kept in fields. Once the agreement box is ticked, the
 * pay button validates the form and opens a six-digit password dialog. Confirming the password
 * sends the order request.
 */
package com.garletix.wuyue.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.garletix.wuyue.R;
import com.garletix.wuyue.activity.RuleActivity;
import com.garletix.wuyue.adapter.UseTimeAdapter;
import com.garletix.wuyue.bean.UseListBean;
import com.garletix.wuyue.bean.UseStarInfoBean;
import com.garletix.wuyue.bean.UseTimeBean;
import com.garletix.wuyue.utils.CheckUtils;
import com.garletix.wuyue.utils.DateUtils;
import com.garletix.wuyue.utils.PicUtils;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.LoaddingDialog;
import com.garletix.wuyue.view.MyStringCallback;
import com.garletix.wuyue.view.PayPsdInputView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class UseTimeFragment extends BaseFragment {


    /**
     * Read from the "stockId" argument in initView, and sent both when loading the profile and
     * when placing the order.
     */
    private String stockId;
    private LoaddingDialog loaddingDialog;

    /**
     * Backing list shared with useTimeAdapter, so adding to it and then calling
     * notifyDataSetChanged is how new rows appear.
     */
    private List<UseListBean.Data.Info> mList = new ArrayList<>();
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    Unbinder unbinder;

    private UseTimeAdapter useTimeAdapter;
    @BindView(R.id.iv_head_use)
    ImageView ivHeadUse;
    @BindView(R.id.tv_name_use)
    TextView tvNameUse;
    @BindView(R.id.tv_sex_use)
    TextView tvSexUse;
    @BindView(R.id.tv_national_use)
    TextView tvNationalUse;
    @BindView(R.id.tv_nation_use)
    TextView tvNationUse;
    @BindView(R.id.tv_birthday_use)
    TextView tvBirthdayUse;

    /**
     * Profile set only by a successful getStarInfo. List rows are loaded only after that success,
     * so any item click that reaches showDialog finds this already set.
     */
    private UseStarInfoBean.Data data;
    private String headUrl;
    /**
     * Taken from the clicked row and sent as starExerciseId when ordering.
     */
    private int star_exercise_id;
    /**
     * Taken from the clicked row. It is shown in the dialog's second field, and that field's text
     * is sent as the pay amount.
     */
    private String seconds;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_use_time;
    }

    @Override
    protected void initView(View view) {
        // initView creates the loading dialog and the list only when arguments are present.
        // getStarInfo calls show() on loaddingDialog without a null check, so it needs that dialog
        // to exist.
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            stockId = bundle.getString("stockId");
            loaddingDialog = new LoaddingDialog(getActivity(), R.style.transparentDialog);
            initRecycleView();
        }
    }

    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        useTimeAdapter = new UseTimeAdapter(mList);
        recyclerview.setAdapter(useTimeAdapter);

        useTimeAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // Only clicks on the child view iv_yuyue_use react. Position indexes mList directly, since
        // the adapter was built on that same list.
        useTimeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_yuyue_use:
                        star_exercise_id = mList.get(position).star_exercise_id;
                        seconds = mList.get(position).seconds;
                        showDialog();
                        break;
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getStarInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so onDestroyView can release the ButterKnife bindings made on this
        // view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 根据股票id查询兑时对时的详细信息
     */
    private void getStarInfo() {
        // Shown here and dismissed on error, on an unsuccessful reply, or after getUseList
        // finishes. A successful reply does not dismiss it itself.
        loaddingDialog.show();
        OkHttpUtils
                .post()
                .url("https://www.meetup-app.example/app/api/getStarByStockId")
                .addParams("stockId", stockId)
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
                        // Skips UI updates once the view is gone, because the bound views would no
                        // longer be usable.
                        if (getView() == null) {//页面已离开
                            return;
                        }
                        Gson gson = new Gson();
                        UseStarInfoBean useStarInfoBean = gson.fromJson(response, UseStarInfoBean.class);
                        if (useStarInfoBean.success) {
                            data = useStarInfoBean.data;
                            // Formats as name followed by the code in brackets, for example a name
                            // "A" with code "600000" gives "A [600000]".
                            tvNameUse.setText(data.name + " [" + data.code + "]");
                            // Only sex value 1 shows the male label. Any other value, 0 or 2 for
                            // example, shows the female label.
                            tvSexUse.setText("性别: " + (data.sex == 1 ? "男" : "女"));
                            tvNationalUse.setText("国籍: " + data.countries_name);
                            tvNationUse.setText("民族: " + data.nation_name);
                            tvBirthdayUse.setText("出生年月: " + data.birth_date);
                            // The photo path is joined straight onto the site prefix, so a photo
                            // of "img/a.png" becomes the prefix plus "img/a.png". headUrl is
                            // reused later for the dialog's avatar.
                            headUrl = "https://www.meetup-app.example/app/" + data.photo;
                            PicUtils.showImageView(getContext(), R.mipmap.moren, headUrl, ivHeadUse);

                            // the loading dialog is dismissed once the exercise list has loaded
                            getUseList(data.starId);
                        } else if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Called only from getStarInfo's success branch, so data is set by the time any row exists.
     */
    private void getUseList(int starId) {
        OkHttpUtils
                .post()
                .url("https://www.meetup-app.example/app/api/getStarExerciseByStarId")
                .addParams("starId", starId + "")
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
                        // Dismissed before the view check, so the loading dialog closes even if
                        // the page has already been left.
                        if (loaddingDialog != null) {
                            loaddingDialog.dismiss();
                        }
                        if (getView() == null) {//页面已离开
                            return;
                        }

                        Gson gson = new Gson();
                        UseListBean useListBean = gson.fromJson(response, UseListBean.class);
                        if (useListBean.success) {
                            UseListBean.Data data = useListBean.data;
                            // A success reply with no data leaves the list unchanged.
                            if (data != null) {
                                List<UseListBean.Data.Info> info = data.info;
                                // Rows are appended rather than replacing what is there, so a
                                // second successful load would add the same exercises again.
                                mList.addAll(info);
                                useTimeAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    private Dialog dialog;

    /**
     * Inflates a fresh form on every call while reusing a single Dialog. Each opening therefore
     * starts with empty inputs, and the form fields are re-pointed at the new views.
     */
    private void showDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_pay_time_view, null);

        initDialogView(view);

        // The Dialog is built only on first use. Later calls only swap its content view.
        if (dialog == null) {
            dialog = new Dialog(getContext(), R.style.transparentFrameWindowStyle);
        }
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.x = 0;
        // Setting y to the full display height pushes the window to the bottom edge, so the sheet
        // appears anchored at the bottom.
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

    /**
     * These form views are reassigned by initDialogView on each showDialog. The pay listener and
     * showPayDialog read whatever form is currently shown.
     */
    private TextView time;
    private EditText adress;
    private EditText realName;
    private EditText phone;
    private TextView second;

    /**
     * Fills the dialog from data, headUrl and seconds, all of which must be set before this runs,
     * and wires the close, time and rules views to the shared listener.
     */
    private void initDialogView(View view) {
        view.findViewById(R.id.iv_close_dialog).setOnClickListener(listener);
        view.findViewById(R.id.iv_time_dialog).setOnClickListener(listener);
        view.findViewById(R.id.tv_guize_dialog).setOnClickListener(listener);
        final Button button = (Button) view.findViewById(R.id.bt_pay_use);
        ImageView headView = (ImageView) view.findViewById(R.id.iv_headview_dialog);

        // R.mipmap.moren is passed as a fallback image alongside headUrl.
        PicUtils.showImageView(getContext(), R.mipmap.moren, headUrl, headView);

        TextView name = (TextView) view.findViewById(R.id.tv_name_dialog);
        name.setText(data.name + " [" + data.code + "]");

        TextView content = (TextView) view.findViewById(R.id.tv_content_dialog);
        content.setText(data.experience);
        time = (TextView) view.findViewById(R.id.tv_time_dialog);
        adress = (EditText) view.findViewById(R.id.et_adress_dialog);
        realName = (EditText) view.findViewById(R.id.et_real_name_dialog);
        phone = (EditText) view.findViewById(R.id.et_phone_dialog);
        second = (TextView) view.findViewById(R.id.tv_second_dialog);
        // The seconds value from the clicked row is shown here. Its text later becomes the pay
        // parameter of the order.
        second.setText(seconds);

        CheckBox check = (CheckBox) view.findViewById(R.id.cb_check_dialog);
        // The pay button gets the shared listener only while the box is checked. Unchecking
        // removes the listener and greys the button, so it does nothing until the box is ticked
        // again.
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    button.setOnClickListener(listener);
                    button.setBackgroundColor(getContext().getResources().getColor(R.color.red));
                } else {
                    button.setOnClickListener(null);
                    button.setBackgroundColor(getContext().getResources().getColor(R.color.gray_word));
                }
            }
        });
    }

    /**
     * Shared by the close icon, the time icon, the rules link and the pay button, told apart by
     * view id.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_close_dialog:
                    dialog.dismiss();
                    break;
                case R.id.iv_time_dialog:
                    getTime();
                    break;
                // Checks are made in a fixed order, and only the first failing one is toasted:
                // time, address, name, phone present, then phone format through CheckUtils.
                case R.id.bt_pay_use:
                    String adr = adress.getText().toString();
                    String t = time.getText().toString();
                    String n = realName.getText().toString();
                    String p = phone.getText().toString();
                    if (TextUtils.isEmpty(t)) {
                        ToastUtils.showToast(getContext(), "预约时间不能为空");
                    } else if (TextUtils.isEmpty(adr)) {
                        ToastUtils.showToast(getContext(), "预约地点不能为空");
                    } else if (TextUtils.isEmpty(n)) {
                        ToastUtils.showToast(getContext(), "真实姓名不能为空");
                    } else if (TextUtils.isEmpty(p)) {
                        ToastUtils.showToast(getContext(), "联系电话不能为空");
                    } else if (!CheckUtils.checkPhone(p)) {
                        ToastUtils.showToast(getContext(), "联系电话格式不正确");
                    } else {
                        // Reached only when every check passes.
                        showPayPwd();
                    }
                    break;
                case R.id.tv_guize_dialog:
                    Bundle  bundle = new Bundle();
                    bundle.putString("url","https://www.meetup-app.example/app/api/help/meetuprules.html");
                    // Opens the rules page, passing its address under the "url" key.
                    startActivity(RuleActivity.class,bundle);
                    break;
            }
        }
    };

    //密码对话框
    private AlertDialog payPwdDialog;

    /**
     * Builds a new AlertDialog on each call and stores it in payPwdDialog, which the order
     * callback dismisses on success. After show(), its content is replaced with the password pad
     * layout.
     */
    private void showPayPwd() {
        payPwdDialog = new AlertDialog.Builder(getContext()).create();
        payPwdDialog.setView(new EditText(getContext()));
        payPwdDialog.setCancelable(true);
        // Back can cancel it, but a tap outside does not.
        payPwdDialog.setCanceledOnTouchOutside(false);
        payPwdDialog.show();

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pay_pad_view, null);
        payPwdDialog.setContentView(contentView);
        TextView confrim = (TextView) contentView.findViewById(R.id.tv_confirm);
        TextView colse = (TextView) contentView.findViewById(R.id.tv_close);
        final PayPsdInputView pwd = (PayPsdInputView) contentView.findViewById(R.id.password);
        confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String passwordString = pwd.getPasswordString();
                // The entered password goes to showPayDialog along with the input view, so a
                // rejected order can clear the pad.
                showPayDialog(passwordString, pwd);
            }
        });
        colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payPwdDialog.dismiss();
            }
        });
    }

    private TimePickerView pvTime;

    /**
     * Builds a new picker on each tap, and its selection is written into the time field of the
     * current form.
     */
    private void getTime() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        //时间选择器
        pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Writes the selection as text in the form "yyyy-MM-dd HH:mm:ss". That text is
                // what the order sends as applyDate.
                time.setText(DateUtils.getDate("yyyy-MM-dd HH:mm:ss", date));
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                //时间改变的监听器
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})
                .isDialog(true)
                .setRangDate(selectedDate, null)//设置时间监听范围
                .build();

        // The layout and window changes apply only when the picker runs in dialog mode, which
        // isDialog(true) requests.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            // Full width, bottom gravity and zero side margins stretch the picker edge to edge
            // along the bottom.
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            // 设置动画
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        pvTime.show();
    }

    /**
     * Re-reads the form at confirm time and checks the password first. For example, "12345" fails
     * with the six-digit prompt, and an empty password is reported before any form field.
     */
    private void showPayDialog(String passwordString, final PayPsdInputView pwd) {
        final String adr = adress.getText().toString();
        String t = time.getText().toString();
        String n = realName.getText().toString();
        String p = phone.getText().toString();
        if (TextUtils.isEmpty(passwordString)) {
            ToastUtils.showToast(getContext(), "支付密码不能为空");
        } else if (passwordString.length() != 6) {
            ToastUtils.showToast(getContext(), "请输入6位支付密码");
        } else if (TextUtils.isEmpty(t)) {
            ToastUtils.showToast(getContext(), "预约时间不能为空");
        } else if (TextUtils.isEmpty(adr)) {
            ToastUtils.showToast(getContext(), "预约地点不能为空");
        } else if (TextUtils.isEmpty(n)) {
            ToastUtils.showToast(getContext(), "真实姓名不能为空");
        } else if (TextUtils.isEmpty(p)) {
            ToastUtils.showToast(getContext(), "联系电话不能为空");
        } else {
            // Field checks are repeated here except the phone format check, which only the pay
            // button runs. The order is sent only when every check passes.
            loaddingDialog.show();
            OkHttpUtils
                    .post()
                    .url("https://www.meetup-app.example/app/api/orderExercise")
                    .addParams("access_token", getAccessToken())
                    .addParams("address", adr)
                    .addParams("applyDate", t)
                    .addParams("name", n)
                    .addParams("phone", p)
                    .addParams("pay", second.getText().toString())
                    .addParams("stockId", stockId + "")
                    .addParams("starId", data.starId + "")
                    .addParams("starExerciseId", star_exercise_id + "")
                    .addParams("editPayThePassword", passwordString)
                    .build()
                    .execute(new MyStringCallback() {
                        @Override
                        public void onMyonError(Call call, Exception e, int id) {
                            // On a network error, only the loading dialog closes. Both the form
                            // and the password dialog stay open for another try.
                            loaddingDialog.dismiss();
                        }

                        @Override
                        public void onMyResponse(String response, int id) {
                            if (getView() == null) {//页面已离开
                                return;
                            }
                            loaddingDialog.dismiss();
                            Gson gson = new Gson();
                            UseTimeBean useTimeBean = gson.fromJson(response, UseTimeBean.class);

                            // A reply without data clears the password pad and shows the server
                            // message, and both dialogs stay open.
                            if (useTimeBean.data == null) {
                                pwd.cleanPsd();
                                ToastUtils.showToast(getContext(), useTimeBean.msg);
                            } else {
                                ToastUtils.showToast(getContext(), useTimeBean.msg);
                                // When data is present, the message is always shown, but both
                                // dialogs close only if success is also true.
                                if (useTimeBean.success) {
                                    dialog.dismiss();
                                    payPwdDialog.dismiss();
                                }
                            }
                        }
                    });
        }
    }
}
