/*
 * Wraps StringCallback so that every error and every response is first logged at warning level,
 * then passed with its request id to the subclass's onMyonError or onMyResponse.
 */
package com.garletix.wuyue.view;

import android.util.Log;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Description: 封装了一层StringCallback，onError和onResponse方法默认打印了log
 */
public abstract class MyStringCallback extends StringCallback {

	@Override
	public void onError(Call call, Exception e,int id) {
		Log.w("失败:", e.toString());
		onMyonError(call, e, id);
	}

	@Override
	public void onResponse(String response, int id) {
		Log.w("成功:", response);
		onMyResponse(response,id);
	}

	public abstract void onMyonError(Call call, Exception e,int id);

	public abstract void onMyResponse(String response,int id);



}
