/*
 * Base for screens that set their layout from getContentViewId and then run init, both in
 * onCreate, so init always sees the inflated views; showLoading and hideLoading manage a QMUI
 * loading tip.
 */
package com.evnotro.hju.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.evnotro.hju.ad.AdService
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

abstract class BaseActivity : AppCompatActivity() {

    val activity: BaseActivity
        get() = this

    private var loading: QMUITipDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getContentViewId())
        init()
    }

    abstract fun getContentViewId(): Int

    abstract fun init()

    fun showLoading(msg: String) {
        // Each call builds a new tip and overwrites the reference, so hideLoading dismisses only
        // the latest one.
        loading = QMUITipDialog.Builder(this)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord(msg)
            .create()
        loading?.show()
    }

    fun hideLoading() {
        loading?.dismiss()
    }

    fun loadDialogAd() {
        AdService.showDialogAd(this) {}
    }
}
