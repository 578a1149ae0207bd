/*
 * Routes runtime permission results through EasyPermissions, which calls onPermissionsGranted or
 * onPermissionsDenied on this activity. A grant retries the photo action by request code: 1001 and
 * 1002 take or pick a photo with PortraitPicker, and 2001 and 2002 do the same with
 * CompressingPortraitPicker.
 */
package com.pelletia.maomeng.ui.view.activity;

import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.utils.CompressingPortraitPicker;
import com.pelletia.maomeng.utils.PortraitPicker;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BasePermissionActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passing this as the receiver is what makes EasyPermissions call the two methods below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        ToastUtils.showShort("感谢您的理解~V~");
        // Any other request code only shows the toast.
        switch (requestCode) {
            case 1001:
                PortraitPicker.getInstance().takePhotoWithPermission(BasePermissionActivity.this);
                break;
            case 1002:
                PortraitPicker.getInstance().pickPhotoWithPermission(BasePermissionActivity.this);
                break;
            case 2001:
                CompressingPortraitPicker.getInstance().takePhotoWithPermission(BasePermissionActivity.this);
                break;
            case 2002:
                CompressingPortraitPicker.getInstance().pickPhotoWithPermission(BasePermissionActivity.this);
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial only shows a toast; no photo action is retried.
        ToastUtils.showShort("请放心授权我们官方APP~V~");
    }

}
