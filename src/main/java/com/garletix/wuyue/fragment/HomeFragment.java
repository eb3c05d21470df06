/*
 * Builds the home screen: a header view holding a banner pager, a scrolling headline ticker, two
 * star lists, a project list, an earnings ranking and shortcut tiles, placed above a paged list of
 * news items. Each section loads itself with its own OkHttpUtils request, parsed with Gson or
 * JSONObject, and each callback returns early once the fragment's view is gone, so late responses
 * never touch destroyed views. Pull-to-refresh clears the news list and reruns every section
 * loader through init(), while load-more fetches the next news page into the same backing list. On
 * first data load it also checks for a newer app version, downloads the package with a progress
 * dialog and installs it only after its package name and signatures match the installed app. The
 * unread-message badge is refreshed at load, on refresh and on each resume, but only while an
 * access token is present.
 */
package com.garletix.wuyue.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.garletix.wuyue.R;
import com.garletix.wuyue.activity.FindActivity;
import com.garletix.wuyue.activity.InfomationDetailsActivity;
import com.garletix.wuyue.activity.ProjectDetailActivity;
import com.garletix.wuyue.activity.ProjectListActivity;
import com.garletix.wuyue.activity.StarStockActivity;
import com.garletix.wuyue.activity.SystemMsgListActivity;
import com.garletix.wuyue.activity.shopviews.ShopMainActivity;
import com.garletix.wuyue.activity.ticketviews.TicketMainActivity;
import com.garletix.wuyue.adapter.HomeProjectAdapter;
import com.garletix.wuyue.adapter.HorizontalListViewAdapter;
import com.garletix.wuyue.adapter.InformationAdapter;
import com.garletix.wuyue.bean.HeadNew;
import com.garletix.wuyue.bean.HomeDK;
import com.garletix.wuyue.bean.HomeInformation;
import com.garletix.wuyue.bean.HomePaiHang;
import com.garletix.wuyue.bean.HomeViewPager;
import com.garletix.wuyue.bean.ProjectInvestment;
import com.garletix.wuyue.utils.ApkUtils;
import com.garletix.wuyue.utils.PicUtils;
import com.garletix.wuyue.utils.StringUtil;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.CustomViewPager;
import com.garletix.wuyue.view.HorizontalListView;
import com.garletix.wuyue.view.MyStringCallback;
import com.garletix.wuyue.view.RefreshListView;
import com.garletix.wuyue.view.RingView;
import com.garletix.wuyue.view.SpaceItemDecoration;
import com.garletix.wuyue.view.VerticalTextview;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener in three roles: pull-to-refresh and load-more for the news list, row
 * clicks on that list, and clicks on the four shortcut tiles wired up in initData.
 */
public class HomeFragment extends BaseFragment implements RefreshListView.OnRefreshListener, AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Bound by ButterKnife in onCreateView, so it is null until that bind has run and must not be
     * used after onDestroyView unbinds it.
     */
    @BindView(R.id.lv_information)
    RefreshListView lvInformation;
    Unbinder unbinder;
    private InformationAdapter infomationAdapter;
    /**
     * Banner entries from the last banner response; the banner click listener indexes into it with
     * the pager's current position, so it must stay aligned with mImageUrl.
     */
    private List<HomeViewPager.DataBean.ListBean> vpBeanList;
    /**
     * Full image addresses built from vpBeanList in the same order, one per banner entry.
     */
    private ArrayList<String> mImageUrl;
    /**
     * Replaced on every headline response; the cast assumes Gson produced an ArrayList for the
     * list field.
     */
    private ArrayList<HeadNew.DataBean.ListBean> headLineList;
    private HorizontalListViewAdapter hListViewAdapter;
    private TextView tv_unread, tv_cancel;
    /**
     * The download-progress dialog, shared by downapkdialog, which creates it, and the download
     * callbacks, which dismiss it on success or error.
     */
    private Dialog dialog;
    private ProgressBar progressBar;
    private TextView textView_progress;
    private RelativeLayout rl_unread;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Page size sent with each news request.
     */
    private int mSize = 10;
    /**
     * One-based news page number; onRefreshing resets it to 1 and onLoadMore increments it before
     * fetching.
     */
    private int mPage = 1;
    private EditText edSearch;

    /**
     * Last-page flag reported by the server with each news page; when it is true, onLoadMore stops
     * requesting and only ends the loading state.
     */
    private boolean isLastPage;
    ImageView imgMsg;
    /**
     * Backing list shared with infomationAdapter: pages are appended to it, a refresh clears it,
     * and row clicks read from it, so it must be changed only together with notifyDataSetChanged.
     */
    private List<HomeInformation.DataBean.ListBean> mListInfoMation = new ArrayList<>();
    CustomViewPager viewpager;
    ImageView imgNew;
    VerticalTextview vtHeadline;
    RecyclerView recycler1;
    RecyclerView recycler2;
    RecyclerView recycler3;
    HorizontalListView horizonListview3;
    HorizontalListView horizonListview4;
    RadioGroup rgGroup;
    RadioButton rbWeek;
    RadioButton rbMouth;
    LinearLayout llEarnings;
    private LinearLayout ll_home_shop;

    private LinearLayout ll_home_project;
    private LinearLayout ll_home_ysdj;
    private LinearLayout ll_home_ticket;

    private boolean jianju = true;
    private boolean jianju2 = true;

    /**
     * Only attaches the row-click listener and the adapter; the header view and the other
     * listeners are added later in initData.
     */
    @Override
    protected void initView(View view) {
        lvInformation.setOnItemClickListener(this);
        initAdapter();
        
    }

    /**
     * The adapter wraps mListInfoMation itself rather than a copy, which is why later code can
     * change the list and simply call notifyDataSetChanged.
     */
    private void initAdapter() {
        infomationAdapter = new InformationAdapter(mContext, mListInfoMation);
        lvInformation.setAdapter(infomationAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The whole top section is inflated as one standalone view and later added as a list
        // header, so its children are looked up here by hand instead of through ButterKnife.
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_list_top, null);
        imgMsg = (ImageView) view.findViewById(R.id.img_msg);
        viewpager = (CustomViewPager) view.findViewById(R.id.viewpager);
        imgNew = (ImageView) view.findViewById(R.id.img_new);
        vtHeadline = (VerticalTextview) view.findViewById(R.id.vt_headline);
        recycler1 = (RecyclerView) view.findViewById(R.id.recycler_1);
        recycler2 = (RecyclerView) view.findViewById(R.id.recycler_2);
        recycler3 = (RecyclerView) view.findViewById(R.id.recycler_3);
        horizonListview3 = (HorizontalListView) view.findViewById(R.id.horizon_listview3);
        horizonListview4 = (HorizontalListView) view.findViewById(R.id.horizon_listview4);
        rgGroup = (RadioGroup) view.findViewById(R.id.rg_group);
        rbWeek = (RadioButton) view.findViewById(R.id.rb_week);
        rbMouth = (RadioButton) view.findViewById(R.id.rb_mouth);
        llEarnings = (LinearLayout) view.findViewById(R.id.ll_earnings);
        ll_home_shop = (LinearLayout) view.findViewById(R.id.ll_home_shop);
        ll_home_project = (LinearLayout) view.findViewById(R.id.ll_home_project);
        ll_home_ysdj = (LinearLayout) view.findViewById(R.id.ll_home_ysdj);
        ll_home_ticket = (LinearLayout) view.findViewById(R.id.ll_home_ticket);
        edSearch = (EditText) view.findViewById(R.id.ed_search);
        rl_unread = (RelativeLayout) view.findViewById(R.id.rl_unread);
        tv_unread = (TextView) view.findViewById(R.id.tv_unread);
        // Adding this header shifts every news row down by one adapter position, which onItemClick
        // has to account for when mapping a position back to mListInfoMation.
        lvInformation.addHeaderView(view);
        lvInformation.setOnRefreshListener(this);
        ll_home_shop.setOnClickListener(this);
        ll_home_ticket.setOnClickListener(this);
        ll_home_project.setOnClickListener(this);
        ll_home_ysdj.setOnClickListener(this);
        // The search field only acts as a button that opens the search screen; no text is read
        // from it here.
        edSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, FindActivity.class));
            }
        });
        // init() is the same entry point pull-to-refresh uses, whereas updateApk runs only here,
        // so the update prompt is not shown again on refresh.
        init();
        updateApk();
    }

    /**
     * Starts every home section request at once; they complete in any order and each fills only
     * its own views. The earnings ranking always starts with the weekly list here, whatever the
     * radio group currently shows.
     */
    private void init() {
        initviewPager();
        initHeadline();
        initStarOneLine();
        initStarOneLine2();
        initProjectLine();
        initEarnings("https://app-api.example/app/api/getWeekIncomeRankingList");
        initInformation();
        setListen();
        // The unread request is skipped when the stored token is an empty string, so the badge
        // keeps whatever visibility it already had.
        if (!getAccessToken().equals("")) {
            unReadMessage();
        }
    }
    /**
     * Fetches the server's latest version code and, when it is greater than the installed one,
     * offers an update; for example, installed 12 and server 13 opens the prompt, while 13 against
     * 13 does nothing. Network errors and malformed JSON are ignored without telling the user.
     */
    private void updateApk() {
        //获取当前版本号
        final int cur_version = ApkUtils.getVersionCode(getActivity());
        OkHttpUtils.get().url("https://app-api.example/app/api/getAppupgradeInfo")
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyResponse(String response, int id) {
                        if (getView() == null) {//页面已离开
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success= jsonObject.getBoolean("success");
                            if (success){
                                JSONObject data = jsonObject.getJSONObject("data");
                                int version = data.getInt("version");
                                final String down_url = data.getString("url");
                                // Only a strictly newer version triggers the prompt, so a server
                                // value equal to or lower than the installed one is ignored.
                                if (cur_version < version){
                                    updateAlert(down_url);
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
     * The positive button opens the progress dialog before starting the download, because the
     * download callbacks use the dialog and progress views that downapkdialog creates; the
     * negative button just closes the prompt.
     */
    private void updateAlert(final String down_url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("更新提示");
        builder.setMessage("有更新啦！！！");
        builder.setPositiveButton("升级", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                downapkdialog();
                downloadApk(down_url);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Creates the progress dialog and fills the progressBar, textView_progress and tv_cancel
     * fields that the download callbacks write to; it must run before downloadApk.
     */
    private void downapkdialog() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.updateapk, null);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_updateapk);
        textView_progress = (TextView) view.findViewById(R.id.tv_updateapk_progress);
        tv_cancel = (TextView) view.findViewById(R.id.tv_updateapk);
        builder1.setView(view);
        dialog = builder1.create();
        // Cancelling dismisses the dialog and aborts the request by its tag, which works only
        // because downloadApk tags its request with the same "download" string.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                OkHttpUtils.getInstance().cancelTag("download");
            }
        });
        // Back presses and outside taps cannot close the dialog, so it is closed only by the
        // cancel text, a finished download or a download error.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Posts the access token and shows the unread count in the badge; it is called from init and
     * from onResume, so the badge is refreshed whenever the user comes back to this screen.
     */
    private void unReadMessage(){

        OkHttpUtils.post().url("https://app-api.example/app/api/getUnreadMessageByUserId")
                .addParams("access_token",getAccessToken())
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyResponse(String response, int id) {
                        if (getView() == null) {//页面已离开
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success= jsonObject.getBoolean("success");
                            if (success){
                                JSONObject data = jsonObject.getJSONObject("data");
                                int messageSize = data.getInt("messageSize");
                                // A count of zero hides the badge instead of showing 0; for
                                // example, 3 shows the badge with "3".
                                if (messageSize > 0){
                                    rl_unread.setVisibility(View.VISIBLE);
                                    tv_unread.setText(""+messageSize);
                                } else {
                                    rl_unread.setVisibility(View.GONE);
                                }
                            }else {
                                rl_unread.setVisibility(View.GONE);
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

    // 下载更新的apk并安装
    private void downloadApk(String downloadUrl){
        // Starts the download only when external storage is mounted, and writes the file under the
        // external storage root with a fixed file name.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            OkHttpUtils.get()
                    .url(downloadUrl)
                    .tag("download")
                    .build()
                    .execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), "erbao.apk") {
                        // On error the progress dialog is closed and the message is only logged,
                        // so the user is not told why the dialog went away.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("下载错误",e.getMessage().toString());
                            dialog.dismiss();
                        }

                        // After a successful download the dialog is closed and installation is
                        // attempted, and installApk silently does nothing if the signature check
                        // fails.
                        @Override
                        public void onResponse(File response, int id) {
                            Log.e("ssss","下载成功");
                            dialog.dismiss();
                            installApk(getActivity(),response);
                        }

                        @Override
                        public void inProgress(float progress, long total, int id) {
                            // The progress value is treated as a fraction from 0 to 1 and
                            // truncated to a whole percent; for example, 0.456 shows "45/100" and
                            // sets the bar to 45.
                            textView_progress.setText((int)(100*progress)+"/100");
                            progressBar.setProgress((int) (100*progress));
                            Log.e("ssss",""+ (int)(100*progress));
                        }
                    });
        }
    }
    // 安装apk
    private void installApk(Context context, File file) {
        // The install intent is sent only when the downloaded file exists and passes the package
        // and signature check below.
        if (file.exists() && hasInstalledAppSignature(context, file)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // NEW_TASK lets the install screen start from any Context, not only from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){//判读版本是否在7.0以上
                Uri apkUri = FileProvider.getUriForFile(context, "com.garletix.wuyue.update", file);//在AndroidManifest中的android:authorities值
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            }else{
                intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        }
    }

    // 校验apk的包名和签名与当前应用一致
    private boolean hasInstalledAppSignature(Context context, File file) {
        // Returns true only if the archive can be parsed, carries signatures, declares this app's
        // own package name, and its signature set equals the installed app's signature set.
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // A null result means the file could not be read as a package, and a differing package
        // name rejects an archive meant for some other app.
        if (archive == null || archive.signatures == null || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Comparing as sets makes order irrelevant and drops duplicates, so both sides must
            // hold the same distinct signatures; an installed app with no signatures always fails.
            return installed.signatures != null && installed.signatures.length > 0
                    && new HashSet<>(Arrays.asList(installed.signatures)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Wires the message icon and the week/month toggle; it runs on every init(), so listeners are
     * simply replaced by new ones on refresh.
     */
    private void setListen() {
        imgMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SystemMsgListActivity.class));
            }
        });
       // Each toggle change reloads the ranking from the matching endpoint; any checked id other
       // than the week button selects the monthly list.
       rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
           @Override
           public void onCheckedChanged(RadioGroup group, int checkedId) {
               switch (checkedId){
                   case R.id.rb_week:
                    initEarnings("https://app-api.example/app/api/getWeekIncomeRankingList");
                       break;
                   default:
                    initEarnings("https://app-api.example/app/api/getMonthIncomeRankingList");
                       break;
               }
           }
       });
    }

    /**
     * Handles banner display and clicks; displayImage loads each address into the pager's image
     * views with rounded corners and no disk cache.
     */
    private CustomViewPager.ImageCycleViewListener mAdCycleViewListener = new CustomViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(int position, View imageView) {

            // The pager's current position is used as the index instead of the position argument,
            // so it relies on vpBeanList staying in the same order as the images passed to the
            // pager.
            int pos = viewpager.getCurPos();
            HomeViewPager.DataBean.ListBean bean = vpBeanList.get(pos);
            String url = bean.getUrl();
            if (StringUtil.isBlank(url)) return;
        }

        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            PicUtils.showImgRoundedNoDiskCache(mContext, imageView, imageURL);
        }
    };
    /**
     * Loads the banner list and passes full image addresses to the pager; an empty or missing list
     * leaves the pager untouched, so old images stay after a refresh.
     */
    private void initviewPager() {
        OkHttpUtils.get().url("https://app-api.example/app/api/getBannerList").build().execute(new MyStringCallback() {
            @Override
            public void onMyResponse(String response, int id) {
                if (getView() == null) {//页面已离开
                    return;
                }
                // Gson returns null for an empty body, which would make the getData call below
                // fail, so this callback expects a non-empty JSON response.
                HomeViewPager s = new Gson().fromJson(response, HomeViewPager.class);
                if (s.getData() != null) {
                    // The address list is rebuilt on every response, so a refresh never adds
                    // duplicates to it.
                    mImageUrl = new ArrayList<>();
                    vpBeanList = s.getData().getList();
                    if (vpBeanList != null && vpBeanList.size() > 0) {
                        for (int i = 0; i < vpBeanList.size(); i++) {
                            HomeViewPager.DataBean.ListBean bean = vpBeanList.get(i);
                            String imagUrl = bean.getUrl();
                            // Each entry's url field is used as a path and joined to the fixed
                            // server prefix to make the image address.
                            mImageUrl.add("https://app-api.example/app/"+imagUrl);
                        }
                        viewpager.setImageResources(mImageUrl, mAdCycleViewListener);
                    }
                }

            }

            @Override
            public void onMyonError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Loads the headline items into the vertical ticker; only the first successful load configures
     * and starts it, later loads just swap the text list.
     */
    private void initHeadline() {
        OkHttpUtils.post().url("https://app-api.example/app/api/getRadioList").build().execute(new MyStringCallback() {
            @Override
            public void onMyResponse(String response, int id) {
                if (getView() == null) {//页面已离开
                    return;
                }
                HeadNew s = new Gson().fromJson(response, HeadNew.class);
                if (s.getData() != null) {
                    headLineList = (ArrayList<HeadNew.DataBean.ListBean>) s.getData().getList();
                    if (headLineList != null && headLineList.size() > 0) {
                        // A text count of zero means the ticker has never been filled, so the
                        // style and timing are set up once; on refresh the running scroll is kept
                        // and only its items are replaced.
                        if (vtHeadline.getTextList() == 0) {
                            vtHeadline.setTextList(headLineList);
                            //设置字的大小，行数，颜色
                            vtHeadline.setText(14, 5, ContextCompat.getColor(mContext, R.color.gray_66));
                            //设置停顿时间
                            vtHeadline.setTextStillTime(4000);
                            vtHeadline.getAnimation();
                            //设置动画时间
                            vtHeadline.setAnimTime(700);
                            vtHeadline.startAutoScroll();
                        } else {
                            vtHeadline.setTextList(headLineList);
                        }
                        //设置公告点不能
                        vtHeadline.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                            }
                        });
                    }
                }
            }

            @Override
            public void onMyonError(Call call, Exception e, int id) {

            }
        });

    }
    /**
     * Loads the first star list (type 1) into the first horizontal list and opens a star's detail
     * page on tap, passing its stockId as a string.
     */
    private void initStarOneLine() {
        OkHttpUtils.post().url("https://app-api.example/app/api/getStarBigShotList").addParams("type", "1").build().execute(new MyStringCallback() {
            @Override
            public void onMyResponse(String response, int id) {
                if (getView() == null) {//页面已离开
                    return;
                }
                HomeDK bean = new Gson().fromJson(response, HomeDK.class);
                final HomeDK.DataBean data = bean.getData();
                if (data != null) {
                    int spanCount = 1;// 要设置多少列
                    HorizontalListViewAdapter recyclerView1Adapter;
                    recyclerView1Adapter = new HorizontalListViewAdapter(data.getList());
                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.HORIZONTAL);
                    // init() runs again on each refresh, and checking the count first keeps the
                    // 40-unit spacing from being added once more per refresh.
                    int count = recycler1.getItemDecorationCount();
                    if (count == 0) {
                        recycler1.addItemDecoration(new SpaceItemDecoration(40));
                    }
                    recycler1.setLayoutManager(layoutManager);
                    recycler1.setAdapter(recyclerView1Adapter);
                    // The click reads from the data object captured with this response, so a later
                    // refresh that sets a new adapter also brings its own list.
                    recyclerView1Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            HomeDK.DataBean.ListBean bean = data.getList().get(position);
                            Bundle bundle = new Bundle();
                            bundle.putString("stockId", "" + bean.getStockId());
                            startActivity(StarStockActivity.class, bundle);
                        }
                    });

                }
            }

            // On a network error this loader calls the type-2 loader, which then loads the second
            // list once more in addition to the call init() already made.
            @Override
            public void onMyonError(Call call, Exception e, int id) {
                initStarOneLine2();
            }
        });
    }

    /**
     * Same as initStarOneLine but requests type 2 and fills the second horizontal list; its errors
     * are ignored.
     */
    private void initStarOneLine2() {
        OkHttpUtils.post().url("https://app-api.example/app/api/getStarBigShotList").addParams("type", "2").build().execute(new MyStringCallback() {
            @Override
            public void onMyResponse(String response, int id) {
                if (getView() == null) {//页面已离开
                    return;
                }
                HomeDK bean = new Gson().fromJson(response, HomeDK.class);
                final HomeDK.DataBean data = bean.getData();
                if (data != null) {
                    int spanCount = 1;// 要设置多少列
                    HorizontalListViewAdapter recyclerView1Adapter;
                    recyclerView1Adapter = new HorizontalListViewAdapter(data.getList());
                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.HORIZONTAL);
                    int count = recycler2.getItemDecorationCount();
                    if (count == 0) {
                        recycler2.addItemDecoration(new SpaceItemDecoration(40));
                    }
                    recycler2.setLayoutManager(layoutManager);
                    recycler2.setAdapter(recyclerView1Adapter);
                    recyclerView1Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            HomeDK.DataBean.ListBean bean = data.getList().get(position);
                            Bundle bundle = new Bundle();
                            bundle.putString("stockId", "" + bean.getStockId());
                            startActivity(StarStockActivity.class, bundle);
                        }
                    });

                }
            }

            @Override
            public void onMyonError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Requests the first five projects from a separate server and shows them in the third
     * horizontal list; a tap opens the detail screen with the project id and cover image address.
     */
    private void initProjectLine() {
        OkHttpUtils.get().url("http://203.0.113.20:8088/crowd/api/listProject").addParams("pageNum","1").addParams("pageSize","5").build().execute(new MyStringCallback() {
            @Override
            public void onMyonError(Call call, Exception e, int id) {

            }

            @Override
            public void onMyResponse(String response, int id) {
                if (getView() == null) {//页面已离开
                    return;
                }
                ProjectInvestment projectInvestment = new Gson().fromJson(response, ProjectInvestment.class);
                final ProjectInvestment.Data data = projectInvestment.data;
                if (data != null) {
                    final List<ProjectInvestment.Data.ProjectList> list = data.list;
                    // An empty or missing list returns before the adapter is set, so the previous
                    // content, if any, stays visible.
                    if ( list == null || list.size()==0){
                        return;
                    }else {
                        // The success flag is unboxed here, so a response without it would throw
                        // instead of being treated as false.
                        Boolean success = projectInvestment.success;
                        if (success ){
                            int spanCount = 1;// 要设置多少列
                            HomeProjectAdapter recyclerView1Adapter;
                            recyclerView1Adapter = new HomeProjectAdapter(list);
                            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.HORIZONTAL);
                            int count = recycler3.getItemDecorationCount();
                            if (count == 0) {
                                recycler3.addItemDecoration(new SpaceItemDecoration(40));
                            }
                            recycler3.setLayoutManager(layoutManager);
                            recycler3.setAdapter(recyclerView1Adapter);
                            recyclerView1Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    ProjectInvestment.Data.ProjectList projectList = data.list.get(position);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("projectId",""+projectList.projectId);
                                    bundle.putString("photoUrl",projectList.projectCover);
                                    startActivity(ProjectDetailActivity.class,bundle);
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    private void initStarOneLine3() {

    }

    private void initStarOneLine4() {

    }

    /**
     * Shows up to three ranking rows from the given URL, with medal icons for positions 0 to 2;
     * the same method serves both the weekly and the monthly endpoint.
     */
    private void initEarnings(String url) {
        // Clearing before the request removes the previous period's rows right away, and clearing
        // again in the callback means only the last response to arrive is shown if the user
        // toggles quickly.
        llEarnings.removeAllViews();
        OkHttpUtils.post().url(url).addParams("page", "1").addParams("size", "3").build().execute(new MyStringCallback() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onMyResponse(String response, int id) {
                if (getView() == null) {//页面已离开
                    return;
                }
                HomePaiHang s = new Gson().fromJson(response, HomePaiHang.class);
                HomePaiHang.DataBean data = s.getData();
                llEarnings.removeAllViews();
                // With no data, the server's msg text is shown in a placeholder row instead of the
                // ranking.
                if (data == null) {
                        View view = LayoutInflater.from(mContext).inflate(R.layout.home_nodata, null);
                        TextView tv_nodata = (TextView) view.findViewById(R.id.tv_home_nodata);
                        tv_nodata.setText(s.getMsg());
                    llEarnings.addView(view);
                } else {
                    final List<HomePaiHang.DataBean.ListBean> list = data.getList();
                    // An empty list returns with the container already cleared, so nothing is
                    // shown and no placeholder appears.
                    if (list == null || list.size()==0){
                        return ;
                    }else {
                        for (int i = 0; i < list.size(); i++) {
                            View view = LayoutInflater.from(mContext).inflate(R.layout.item_earnings, null);
                            ImageView imgTop = (ImageView) view.findViewById(R.id.img_top);
                            RingView ivHeadImg = (RingView) view.findViewById(R.id.iv_head_img);
                            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                            TextView tvMoney = (TextView) view.findViewById(R.id.tv_money);
                            HomePaiHang.DataBean.ListBean bean = list.get(i);
                            PicUtils.showImageViewGone(mContext,ivHeadImg,"https://app-api.example/app/"+bean.getPhoto());
                            tvName.setText(bean.getNickname());
                            tvMoney.setText(getString(R.string.home_earnings, bean.getNew_price() + ""));
                            // Only the first three indexes get an icon, which matches the size of
                            // 3 sent in the request; a fourth row would keep the layout's default
                            // image.
                            switch (i) {
                                case 0:
                                    imgTop.setImageResource(R.mipmap.icon_top_1);
                                    break;
                                case 1:
                                    imgTop.setImageResource(R.mipmap.icon_top_2);
                                    break;
                                case 2:
                                    imgTop.setImageResource(R.mipmap.icon_top_3);
                                    break;
                            }
                            // The tag is overwritten on each pass, so after the loop it holds the
                            // last row view.
                            llEarnings.setTag(view);
                            llEarnings.addView(view);
                        }
                    }
                }
            }

            @Override
            public void onMyonError(Call call, Exception e, int id) {

            }
        });

    }

    /**
     * Fetches page mPage of the news list and appends it to mListInfoMation, then ends the refresh
     * or load-more state; a network error only ends that state.
     */
    private void initInformation() {
        OkHttpUtils.post().url("https://app-api.example/app//api/getStarInformation").addParams("page", mPage + "").addParams("size", mSize + "").build().execute(new MyStringCallback() {
            @Override
            public void onMyResponse(String response, int id) {
                if (getView() == null) {//页面已离开
                    return;
                }
                HomeInformation s = new Gson().fromJson(response, HomeInformation.class);
                if (s.getData() != null) {
                    // The last-page flag from this response decides whether the next load-more
                    // will request another page.
                    isLastPage = s.getData().isIsLastPage();
                    List<HomeInformation.DataBean.ListBean> list = s.getData().getList();
                    // Pages are appended, never merged, so the list is cleared in onRefreshing
                    // before page 1 is reloaded to avoid showing duplicates.
                    mListInfoMation.addAll(list);
                    infomationAdapter.notifyDataSetChanged();
                    lvInformation.onRefreshComplete();
                }
            }

            @Override
            public void onMyonError(Call call, Exception e, int id) {
                lvInformation.onRefreshComplete();
            }
        });
    }

    /**
     * Pull-to-refresh clears the news rows first so the list is empty while loading, then resets
     * to page 1 and reloads every section, including the unread badge, through init().
     */
    @Override
    public void onRefreshing() {
        mListInfoMation.clear();
        infomationAdapter.notifyDataSetChanged();
        mPage = 1;
        init();
    }

    /**
     * Requests the next page only while the last response did not mark the last page; otherwise it
     * just ends the loading indicator so the list does not stay in a loading state.
     */
    @Override
    public void onLoadMore() {
        if (!isLastPage) {
            mPage++;
            initInformation();
        } else {
            infomationAdapter.notifyDataSetChanged();
            lvInformation.onRefreshComplete();
        }
    }

    /**
     * The root view is created by the base class and ButterKnife binds lvInformation to it before
     * it is returned, so initView and initData can use that field.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Unbinding after the base cleanup clears the bound view references; the getView() checks in
     * the network callbacks are what stop late responses from touching them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Handles taps on news rows and opens the detail screen with the row's starId and articleId as
     * strings.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // An id of -1 marks rows that are not backed by adapter data, such as header rows, and
        // those taps are ignored.
        if (l == -1 || mListInfoMation == null) {
            return;
        }
        // The list position is reduced by 2 to get the data index, treating the two leading
        // positions of the list as non-data rows; for example, position 2 opens the first news
        // item.
        final HomeInformation.DataBean.ListBean bean = mListInfoMation.get(position - 2);
        Bundle bundle = new Bundle();
        bundle.putString("starId", "" + bean.getStarId());
        bundle.putString("articleId", "" + bean.getArticleId());
        startActivity(InfomationDetailsActivity.class, bundle);
    }

    /**
     * Routes the four shortcut tiles by view id; the art-tile only shows a coming-soon toast and
     * any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_home_shop:
                startActivity(ShopMainActivity.class);
                break;

            case R.id.ll_home_project:
                startActivity(ProjectListActivity.class);
                break;
            case R.id.ll_home_ysdj:
                ToastUtils.showToast(getActivity(),"敬请期待");
                break;
            case R.id.ll_home_ticket:
                startActivity(TicketMainActivity.class);
                break;
        }
    }


    /**
     * Refreshes the badge each time the fragment resumes, for example after returning from the
     * message list where messages may have been read.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!getAccessToken().equals("")) {
            unReadMessage();
        }
    }
}
