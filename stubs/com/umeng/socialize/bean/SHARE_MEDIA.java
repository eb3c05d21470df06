/*
 * Stand-in for the Umeng share and sign-in SDK 6 (com.umeng.socialize): the share and QQ/WeChat sign-in
 * services cannot be had here, so sign-in and share answer through their error callbacks.
 */
package com.umeng.socialize.bean;

/**
 * Only these five platforms exist here; the Umeng SDK's enum has more, such as SINA.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, QQ, QZONE
}
