/*
 * Shows a star's per-second price and photo above four tabs, and each tab's content is a child
 * fragment swapped inside one FrameLayout. initView reads stockId, starId and comeLY from the
 * arguments, wires the RadioGroup and then selects a tab. Each tab change runs one transaction
 * that hides every child created so far, then adds the chosen child on first use or shows it again
 * later. initData posts starId to fetch the header data, so it needs initView to have read the
 * arguments first. The buy label hands control back to the hosting StockSaleActivity.
 */
package com.garletix.wuyue.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.garletix.wuyue.R;
import com.garletix.wuyue.activity.StockSaleActivity;
import com.garletix.wuyue.bean.ValueBean;
import com.garletix.wuyue.utils.PicUtils;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class SpaceTimeFragment extends BaseFragment {

    @BindView(R.id.iv_head_view_space)
    ImageView ivHeadViewSpace;
    @BindView(R.id.tv_time_space)
    TextView tvTimeSpace;
    @BindView(R.id.tv_buy_space)
    TextView tvBuySpace;
    @BindView(R.id.rb_information_space)
    RadioButton rbInformationSpace;
    @BindView(R.id.rb_encyclopedias_space)
    RadioButton rbEncyclopediasSpace;
    @BindView(R.id.rb_same_paragraph_space)
    RadioButton rbSameParagraphSpace;
    @BindView(R.id.rb_prop_space)
    RadioButton rbPropSpace;
    @BindView(R.id.rg_stock_space)
    RadioGroup rgStockSpace;
    @BindView(R.id.fragment_space)
    FrameLayout fragmentSpace;

    Unbinder unbinder;

    private FragmentManager fragmentManager;

    /**
     * Set from the fragment arguments in initView; with no arguments they stay null and the tabs
     * are never wired either.
     */
    private String stockId;
    private String starId;
    /**
     * Names the screen that opened this one; only the value PRODUCT_DETIAL changes the starting
     * tab.
     */
    private String comeLY;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_space_time;
    }

    /**
     * Each child is created the first time its tab is chosen and then kept, so returning to a tab
     * shows the same instance with its state instead of adding a new one.
     */
    private InformationFragment informationFragment;
    private PersonEncycFragment personEncycFragment;
    private SameParagraphFragment sameParagraphFragment;
    private PropFragment propFragment;

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            stockId = arguments.getString("stockId");
            starId = arguments.getString("starId");
            comeLY = arguments.getString("comeLY");
            // The listener must be set before any button is checked, since a checked change is
            // what creates and shows a child.
            initRadioGroup();

            // The information tab was already selected inside initRadioGroup, so the listener
            // fires a second time here: the information child just added is hidden and the
            // same-paragraph child is added over it.
            if ("PRODUCT_DETIAL".equals(comeLY)) {
                rbSameParagraphSpace.setChecked(true);
            }
        }
    }

    private void initRadioGroup() {

        // The child fragment manager ties the tab fragments to this fragment's lifecycle rather
        // than the activity's.
        fragmentManager = getChildFragmentManager();

        rgStockSpace.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Hiding everything first leaves exactly one child visible in fragment_space,
                // whichever tab was shown before.
                hide(transaction);
                switch (checkedId) {
                    case R.id.rb_information_space:
                        if (null == informationFragment) {
                            informationFragment = new InformationFragment();
                            // Only the information and encyclopedia children receive starId as an
                            // argument; the other two are created without arguments.
                            Bundle bundle = new Bundle();
                            bundle.putString("starId", starId);
                            informationFragment.setArguments(bundle);
                            transaction.add(R.id.fragment_space, informationFragment);
                        } else {
                            transaction.show(informationFragment);
                        }
                        break;
                    case R.id.rb_encyclopedias_space:
                        if (null == personEncycFragment) {
                            personEncycFragment = new PersonEncycFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("starId", starId);
                            personEncycFragment.setArguments(bundle);
                            transaction.add(R.id.fragment_space, personEncycFragment);
                        } else {
                            transaction.show(personEncycFragment);
                        }
                        break;
                    case R.id.rb_same_paragraph_space:
                        if (null == sameParagraphFragment) {
                            sameParagraphFragment = new SameParagraphFragment();
                            transaction.add(R.id.fragment_space, sameParagraphFragment);
                        } else {
                            transaction.show(sameParagraphFragment);

                        }
                        break;
                    case R.id.rb_prop_space:
                        if (null == propFragment) {
                            propFragment = new PropFragment();
                            transaction.add(R.id.fragment_space, propFragment);
                        } else {
                            transaction.show(propFragment);
                        }
                        break;
                }
                transaction.commit();
            }
        });

        // Checking this button fires the listener above, so the information tab is the default and
        // its child is added here.
        rbInformationSpace.setChecked(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getStarInfo();
    }

    private void getStarInfo() {
        OkHttpUtils.post()
                .url("https://www.star-stock.example/wuyue/api/getStarPriceByStarId")
                .addParams("starId", starId)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        // The reply arrives asynchronously; once the view is gone the bound views
                        // can no longer be updated, so the result is dropped.
                        if (getView() == null) {//页面已离开
                            return;
                        }
                        Gson gson = new Gson();
                        ValueBean valueBean = gson.fromJson(response, ValueBean.class);
                        // The header is updated only when the server flags success and includes
                        // data; otherwise it keeps what it already showed.
                        if (valueBean.success && valueBean.data != null) {
                            // The price gets a per-second price unit appended, and the photo field
                            // is a relative path joined to the server base address before loading.
                            tvTimeSpace.setText(valueBean.data.new_price + "元/秒");
                            PicUtils.showImageViewGone(getContext(), ivHeadViewSpace, "https://www.star-stock.example/wuyue/" + valueBean.data.photo);
                        }
                    }
                });
    }

    /**
     * 注意调用 ButterKnife.bind(this, rootView);写在要onCreateView抽象方法里面
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return View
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
        // Releases the views bound in onCreateView so the fragment holds no references to a
        // destroyed view.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_buy_space)
    public void onViewClicked() {
        // The cast assumes the host is StockSaleActivity; any other host throws ClassCastException
        // here.
        StockSaleActivity activity = (StockSaleActivity) getActivity();
        activity.showBuyFragment();
    }

    private void hide(FragmentTransaction transaction) {
        if (informationFragment != null) {
            transaction.hide(informationFragment);
        }
        if (personEncycFragment != null) {
            transaction.hide(personEncycFragment);
        }
        if (sameParagraphFragment != null) {
            transaction.hide(sameParagraphFragment);
        }
        if (propFragment != null) {
            transaction.hide(propFragment);
        }
    }
}
