/*
 * Callback for a download: success receives the saved file's path, and fail receives nothing.
 */
package com.evnotro.hju.util

interface DownloadListener {
    fun success(path: String)

    fun fail()
}
