package com.hjq.permissions

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Stand-in for XXPermissions (not served here): it asks nothing and answers from the platform's
 * grant state, hasPermission when every permission is granted, else noPermission.
 */
class XXPermissions private constructor(private val activity: Activity) {

    private var permissions = listOf<String>()

    fun permission(vararg names: String): XXPermissions {
        permissions = names.toList()
        return this
    }

    fun request(callback: OnPermission) {
        val denied = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (denied.isEmpty()) {
            callback.hasPermission(permissions.toMutableList(), true)
        } else {
            callback.noPermission(denied.toMutableList(), false)
        }
    }

    companion object {
        fun with(activity: Activity): XXPermissions = XXPermissions(activity)
    }
}
