// Stand-in for XXPermissions, which is not served: checks the permissions with Android's calls,
// asks the user for the missing ones through the activity's result registry and reports the answer.
package com.hjq.permissions

import android.Manifest
import android.content.pm.PackageManager

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

class XXPermissions private constructor(private val activity: ComponentActivity) {
    private val permissions = ArrayList<String>()

    fun permission(vararg groups: Array<String>) = apply { groups.forEach { permissions.addAll(it) } }

    fun request(callback: OnPermissionCallback) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) return callback.onGranted(permissions, true)
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        launcher = activity.activityResultRegistry.register("XXPermissions" + requests++,
            ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher.unregister()
            val (denied, granted) = permissions.partition { it in missing && result[it] != true }
            if (denied.isEmpty()) return@register callback.onGranted(granted, true)
            if (granted.isNotEmpty()) callback.onGranted(granted, false)
            callback.onDenied(denied, false)
        }
        launcher.launch(missing.toTypedArray())
    }

    companion object {
        private var requests = 0

        @JvmStatic
        fun with(activity: ComponentActivity) = XXPermissions(activity)

        /** The app is adapted to scoped storage; this stand-in asks for the named permissions alone either way. */
        @JvmStatic
        fun setScopedStorage(scopedStorage: Boolean) {
        }
    }
}

interface OnPermissionCallback {
    /** all: every permission asked for is granted. */
    fun onGranted(permissions: List<String>?, all: Boolean)

    /** never: the user chose not to be asked again. */
    fun onDenied(permissions: List<String>, never: Boolean) {}
}

object Permission {
    object Group {
        @JvmField
        val STORAGE = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
