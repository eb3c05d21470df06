/*
 * Shows a star's profile fetched from the server. initView binds the views and reads starId from
 * the arguments, and initData posts that id. The Gson-parsed UseStarInfoBean then fills six
 * TextViews when its success flag is set. onCreateView keeps the ButterKnife Unbinder, which
 * onDestroyView uses to release the view fields.
 */
package com.garletix.wuyue.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.UseStarInfoBean;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PersonEncycFragment extends BaseFragment{
    /**
     * Stays null when the fragment was created without arguments, and is sent in the request as it
     * is.
     */
    private String starId;
    Unbinder unbinder;
    @BindView(R.id.tv_name_ency)
    TextView tvNameEncy;
    @BindView(R.id.tv_sex_ency)
    TextView tvSexEncy;
    @BindView(R.id.tv_nationality_ency)
    TextView tvNationalityEncy;
    @BindView(R.id.tv_nation_ency)
    TextView tvNationEncy;
    @BindView(R.id.tv_date_of_birth_ency)
    TextView tvDateOfBirthEncy;
    @BindView(R.id.tv_content_ency)
    TextView tvContentEncy;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_encyclopedias;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this,view);
        // Arguments are optional here, so a missing bundle only leaves starId unset.
        Bundle bundle=getArguments();
        if(bundle != null){
            starId=bundle.getString("starId");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Only starts the fetch. The response callback writes straight into the bound TextViews.
        getPersonEncyc();
    }

    private void getPersonEncyc() {
        // Sends starId as a form parameter to the profile endpoint. Parsing and display happen in
        // the callback below.
        OkHttpUtils.post()
                .url("https://www.stockapp.example/app/api/getExclusiveStarById")
                .addParams("starId",starId)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        Gson gson=new Gson();
                        UseStarInfoBean useStarInfoBean=gson.fromJson(response,UseStarInfoBean.class);
                        // Only a true success flag fills the views. Otherwise they keep whatever
                        // text the layout gave them.
                        if(useStarInfoBean.success){
                            UseStarInfoBean.Data data=useStarInfoBean.data;
                            tvNameEncy.setText("姓名:  "+data.name);
                            // A sex value of 1 picks the first label, and any other value,
                            // including 0, picks the second.
                            tvSexEncy.setText("性别:  "+(data.sex==1?"男":"女"));
                            tvNationalityEncy.setText("国籍:  "+data.countries_name);
                            tvNationEncy.setText("民族:  "+data.nation_name);
                            tvDateOfBirthEncy.setText("出生年月:  "+data.birth_date);
                            // The experience text is shown without a label prefix, unlike the
                            // fields above.
                            tvContentEncy.setText(data.experience);
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater,container,savedInstanceState);
        // Stores the binding so onDestroyView can clear the view references.
        unbinder= ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the six view fields. A second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }


}
