/*
 * Stand-in for the Umeng share and sign-in SDK 6 (com.umeng.socialize): the share and QQ/WeChat sign-in
 * services cannot be had here, so sign-in and share answer through their error callbacks.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
