/*
 * Stand-in for the Umeng share and sign-in SDK 6 (com.umeng.socialize): the share and QQ/WeChat sign-in
 * services cannot be had here, so sign-in and share answer through their error callbacks.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final int ACTION_AUTH = 0;
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    /** 第三方登录服务不可用：回调 onError */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException(platform + " sign-in is not available"));
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onCancel(platform, ACTION_DELETE);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
