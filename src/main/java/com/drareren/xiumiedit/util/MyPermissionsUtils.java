package com.drareren.xiumiedit.util;

import android.widget.Toast;

import androidx.activity.ComponentActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class MyPermissionsUtils {

    public interface HavePermissionListener {
        void havePermission();
    }

    /**
     * Asks for every permission of the given groups; the listener runs once all are granted.
     */
    public static void requestPermissionsTurn(ComponentActivity activity, HavePermissionListener listener, String[]... permissions) {
        XXPermissions.with(activity)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> granted, boolean all) {
                        if (all) {
                            listener.havePermission();
                        }
                    }

                    @Override
                    public void onDenied(List<String> denied, boolean never) {
                        Toast.makeText(activity, "未获得存储权限，无法保存", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
