/*
 * Shows the installed version name and, on tap, asks the server for the latest version code and a
 * download URL. If the server's code is higher than the installed one, a confirm dialog offers the
 * upgrade. Accepting opens a non-cancelable progress dialog and downloads the package to external
 * storage under the request tag "download", which the dialog's cancel view uses to stop it. When
 * the download finishes, the package is handed to the installer only if its package name and
 * signing certificates match the running app's.
 */
package com.garletix.wuyue.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garletix.wuyue.R;
import com.garletix.wuyue.utils.ApkUtils;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.MyStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本号:
 */
public class VersionActivity extends BaseActivity {

    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.tv_version_check)
    TextView tvVersionCheck;
    /**
     * The progress dialog; both download callbacks and its cancel view dismiss it.
     */
    private Dialog dialog;
    private TextView textView_progress;
    private ProgressBar progressBar;
    private TextView tv_cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_version);
        ButterKnife.bind(this);
        setTitleName("当前版本");
        String versionName = ApkUtils.getVersionName(this);
        // A version name of 1.2.0 displays as "版本号：V1.2.0".
        tvVersionName.setText("版本号：V"+versionName);
    }


    @OnClick(R.id.tv_version_check)
    public void onViewClicked() {
        updateApk();
    }

    //检查更新
    private void updateApk() {

        // Read before the request so the callback compares the server's code against the installed
        // version code.
        int cur_version= ApkUtils.getVersionCode(this);


        OkHttpUtils.get().url("https://app-host.example/app/api/getAppupgradeInfo").build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onMyonError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onMyResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getBoolean, getInt and getString throw JSONException when a key is
                            // missing or of the wrong type; the catch below only prints the stack
                            // trace.
                            final boolean success = jsonObject.getBoolean("success");
                            if (success) {
                              JSONObject data=  jsonObject.getJSONObject("data");
                                final int version = data.getInt("version");
                                final String down_url = data.getString("url");
                                // Plain integer comparison: installed 5 against server 6 prompts
                                // for the update, while 6 against 6 shows the up-to-date toast.
                                if (cur_version<version) {
                                    //弹出更新提示框
                                    updateAlert(down_url);
                                } else {

                                    ToastUtils.showToast(VersionActivity.this, "当前已是最新版本");
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    private void updateAlert(final String down_url) {

        AlertDialog.Builder builder = new AlertDialog.Builder(VersionActivity.this);
         builder.setTitle("更新提示");
         builder.setMessage("有更新啦！！！");
         builder.setPositiveButton("升级", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {

            // The progress dialog must exist before the download starts, because inProgress writes
            // into its views and the callbacks dismiss it.
            downapkdialog();
            downloadApk(down_url);
   //显示下载进度框，并下载新版本apk
        }
    });

        // A null listener means cancel just closes the prompt.
        builder.setNegativeButton("取消", null);



    builder.show();

}
    private void downapkdialog() {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(VersionActivity.this);
        View view = LayoutInflater.from(VersionActivity.this)
                .inflate(R.layout.updateapk, null);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_updateapk);
        textView_progress = (TextView) view.findViewById(R.id.tv_updateapk_progress);
        tv_cancel = (TextView) view.findViewById(R.id.tv_updateapk);

        builder1.setView(view);
        dialog = builder1.create();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Cancels every request tagged "download", the same tag set in downloadApk.
                OkHttpUtils.getInstance().cancelTag("download");
            }
        });
        // Back and outside touches cannot close it while downloading; only the cancel view or a
        // download callback does.
        dialog.setCancelable(false);

        dialog.show();
    }


    /**
     * @param downloadUrl 开始下载文件
     */
    private void downloadApk(final String downloadUrl) {

        // When external storage is not mounted, no request is made.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            OkHttpUtils.get().url(downloadUrl).tag("download").build()
                    .execute(new FileCallBack(Environment.getExternalStorageDirectory()
                            .getAbsolutePath(), "erbao.apk") {
                        @Override
                        public void onError(Call call, Exception e, int i) {

                            Log.e("下载错误", String.valueOf(e.getMessage()));

                            dialog.dismiss();

                        }

                        @Override
                        public void onResponse(File response, int i) {
                            Log.e("ssss", "下载成功");


                            dialog.dismiss();
                            installApk(VersionActivity.this, response);

                        }

                        @Override
                        public void inProgress(float progress, long total, int id) {

                            // progress is a fraction from 0 to 1, truncated by the int cast: 0.375
                            // shows "37/100" and sets the bar to 37.
                            textView_progress.setText((int) (100 * progress) + "/100");
                            progressBar.setProgress((int) (100 * progress));
                            Log.e("ssss", ((int) (100 * progress)) + "");

                        }
                    });

        }
    }

    /**
     * 安装新版本
     *
     * @param context 上下文
     * @param file    安装包
     */
    private void installApk(Context context, File file) {

        // A missing file means nothing is installed and no message is shown.
        if (file.exists()) {

            // Checked before the installer is launched; on a mismatch the user sees a toast and
            // nothing is installed.
            if (!hasSameSignature(context, file)) {
                ToastUtils.showToast(context, "安装包校验失败");
                return;
            }

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(context, "com.garletix.wuyue.update", file);
                //FileProvider 授权url
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);

        }
    }

    /**
     * Returns false when the archive cannot be parsed, has no signatures, names another package,
     * or the installed app reports none. Otherwise it compares both signature lists as sets, so
     * order does not matter but every certificate must appear on both sides: archive {A} against
     * installed {A, B} is false.
     */
    private boolean hasSameSignature(Context context, File file) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !context.getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archiveInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installedInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot be found is treated as a mismatch.
            return false;
        }
    }
}
