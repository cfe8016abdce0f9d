/*
 * Shows one item full screen. The title and the HTML content come from the intent extras that
 * showDetail puts there, and the top bar's back button finishes the activity.
 */
package com.evnotro.hju.activty

import android.content.Context
import com.evnotro.hju.R
import com.evnotro.hju.base.BaseActivity
import kotlinx.android.synthetic.main.activity_find_detail.*
import org.jetbrains.anko.startActivity

class FindDetailActivity : BaseActivity() {

    override fun init() {
        topbar.setTitle(intent.getStringExtra("title"))
        topbar.addLeftBackImageButton().setOnClickListener { finish() }
        // The content is an HTML fragment.
        web.loadDataWithBaseURL(null, intent.getStringExtra("content") ?: "", "text/html", "utf-8", null)
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_find_detail
    }

    companion object {
        /**
         * Starts this activity with the two strings as the "content" and "title" extras that init
         * reads.
         */
        fun showDetail(context: Context, content: String, title: String) {
            context.startActivity<FindDetailActivity>("content" to content, "title" to title)
        }
    }
}
