package com.garletix.wuyue.permission;

import java.util.List;

/**
 * <p>授权监听接口</p>
 */

public interface PermissionListener {

    /**
     * 授权回调
     */
    void onGranted();

    /**
     * 拒绝回调
     */
    void onDenied(List<String> permissions);

    /**
     * 拒绝并选择不再询问回调
     */
    void onShouldShowRationale(List<String> permissions);
}
