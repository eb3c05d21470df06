/*
 * Reports the result of a share action to the user as a short toast, using the Context given at
 * construction. A start event is ignored. Success, error and cancel each show their own fixed
 * message.
 */
package com.garletix.wuyue;

import android.content.Context;

import com.garletix.wuyue.utils.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/** 分享结果提示 */
public class ShareListener implements UMShareListener {
    private final Context context;

    public ShareListener(Context context) {
        this.context = context;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtils.showToast(context, "分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // The Throwable is neither shown nor logged. Only the fixed message reaches the user.
        ToastUtils.showToast(context, "分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtils.showToast(context, "分享取消");
    }
}
