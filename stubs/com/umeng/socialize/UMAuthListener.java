/*
 * Stand-in for the Umeng share and sign-in SDK 6 (com.umeng.socialize): the share and QQ/WeChat sign-in
 * services cannot be had here, so sign-in and share answer through their error callbacks.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
