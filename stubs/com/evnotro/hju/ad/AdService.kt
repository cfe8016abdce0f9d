package com.evnotro.hju.ad

import android.app.Activity
import android.app.AlertDialog

/**
 * Stand-in for the ad service, which is not rebuilt here: each ad is a plain dialog whose close
 * button dismisses it and calls onClose.
 */
object AdService {

    fun showVideoAd(activity: Activity, onClose: () -> Unit) {
        show(activity, "视频广告", onClose)
    }

    fun showDialogAd(activity: Activity, onClose: () -> Unit) {
        show(activity, "广告", onClose)
    }

    private fun show(activity: Activity, text: String, onClose: () -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage(text)
            .setCancelable(false)
            .setPositiveButton("关闭") { _, _ -> onClose() }
            .show()
    }
}
