package com.hjq.permissions

/**
 * Stand-in for XXPermissions' callback (not served here).
 */
interface OnPermission {
    fun hasPermission(granted: MutableList<String>?, all: Boolean)

    fun noPermission(denied: MutableList<String>?, never: Boolean)
}
