/*
 * Wraps XXPermissions so a screen can ask for one or more permission groups and run a callback
 * only when every permission is granted.
 */
package com.drareren.xiumiedit.util

import android.widget.Toast

import androidx.activity.ComponentActivity

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

object MyPermissionsUtils {
    /**
     * This is a fun interface, so Kotlin callers can pass a lambda, as the launcher's Exif entry
     * does.
     */
    fun interface HavePermissionListener {
        fun havePermission()
    }

    /** Asks for every permission of the given groups; the listener runs once all are granted. */
    @JvmStatic
    fun requestPermissionsTurn(activity: ComponentActivity, listener: HavePermissionListener, vararg permissions: Array<String>) {
        XXPermissions.with(activity).permission(*permissions).request(object : OnPermissionCallback {
            override fun onGranted(permissions: List<String>?, all: Boolean) {
                // A partial grant, where all is false, runs nothing.
                if (all) listener.havePermission()
            }

            override fun onDenied(permissions: List<String>, never: Boolean) {
                // Any refusal, of any group, shows the same storage message.
                Toast.makeText(activity, "未获得存储权限", Toast.LENGTH_SHORT).show()
            }
        })
    }
}
