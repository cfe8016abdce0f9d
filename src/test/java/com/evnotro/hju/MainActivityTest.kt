/*
 * Drives MainActivity under Robolectric against the bundled data. Each test taps a tab or a row,
 * closes the ad dialog that the tap raises, and checks which activity starts and with what extras.
 * openTab clicks a tab and runs the looper, tapRow clicks a bound row, closeAd presses the
 * positive button of the latest AlertDialog, and nextStarted pops the next started intent.
 */
package com.evnotro.hju

import android.app.AlertDialog
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evnotro.hju.activty.FindDetailActivity
import com.evnotro.hju.activty.MovieDetailActivity
import com.evnotro.hju.activty.ProductListActivity
import com.evnotro.hju.entity.ProductDetailList
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * JUnit makes a new test instance per method, so each test gets a fresh activity; setup runs
     * it to resumed, so the first tab is already shown.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun title(page: View) = page.findViewById<QMUITopBarLayout>(R.id.topbar)!!.titleView!!.text.toString()

    private fun list(page: View) = page.findViewById<RecyclerView>(R.id.list)!!

    private fun openTab(id: Int): View {
        activity.findViewById<View>(id)!!.performClick()
        // idleUntil { true } idles the main looper once, letting the fragment transaction commit
        // before the content view is read.
        idleUntil { true }
        return activity.findViewById(R.id.content)!!
    }

    private fun tapRow(list: RecyclerView, position: Int) {
        // Idles first so the RecyclerView has laid out and bound its rows; otherwise
        // findViewHolderForAdapterPosition gives null and !! throws.
        idleUntil { true }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun closeAd() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { true }
    }

    /**
     * Pops the next intent started from the main activity, or null when none was started.
     */
    private fun nextStarted() = shadowOf(activity).nextStartedActivity

    @Test
    fun startsOnTheNewsTab() {
        val page = activity.findViewById<View>(R.id.content)!!
        assertEquals("韩剧资讯", title(page))
        assertEquals(3, list(page).adapter!!.itemCount)
    }

    @Test
    fun newsRowOpensItsDetailOnceTheVideoAdIsClosed() {
        tapRow(list(activity.findViewById(R.id.content)!!), 1)
        // Nothing may start before the video ad is closed.
        assertNull(nextStarted())
        closeAd()
        val detail = Robolectric.buildActivity(FindDetailActivity::class.java, nextStarted()).setup().get()
        assertEquals("收视率创新高", title(detail.window.decorView))
        val web = shadowOf(detail.findViewById<WebView>(R.id.web))
        assertEquals("<p>大结局收视率突破百分之二十。</p>", web.lastLoadDataWithBaseURL.data)
        detail.findViewById<View>(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back)!!.performClick()
        assertTrue(detail.isFinishing)
    }

    @Test
    fun reviewsDialogAdOpensNothingAndARowOpensItsDetail() {
        val page = openTab(R.id.tab1)
        assertEquals("精彩解读", title(page))
        assertEquals(2, list(page).adapter!!.itemCount)
        // Opening this tab raises a dialog ad, and closing that ad must start nothing.
        closeAd()
        assertNull(nextStarted())

        tapRow(list(page), 1)
        closeAd()
        val intent = nextStarted()
        assertEquals(FindDetailActivity::class.java.name, intent.component!!.className)
        assertEquals("人物分析", intent.getStringExtra("title"))
        assertEquals("<p>她从犹豫走向坚定。</p>", intent.getStringExtra("content"))
    }

    @Test
    fun collectionOpensOnlyItsRowsAndARowOpensTheMovie() {
        val page = openTab(R.id.tab2)
        assertEquals("作品合集", title(page))
        tapRow(list(page), 1)
        closeAd()
        val intent = nextStarted()
        assertEquals(ProductListActivity::class.java.name, intent.component!!.className)

        val products = Robolectric.buildActivity(ProductListActivity::class.java, intent).setup().get()
        val root = products.window.decorView
        assertEquals("编剧作品", title(root))
        val adapter = list(root).adapter as BaseQuickAdapter<*, *>
        // Only the rows whose nameid matches the tapped collection row are listed, a single item
        // here.
        assertEquals(listOf("秋雨"), (0 until adapter.itemCount).map { (adapter.getItem(it) as ProductDetailList).title })

        tapRow(list(root), 0)
        // The row tap starts the movie directly, with no ad to close first.
        val movie = shadowOf(products).nextStartedActivity
        assertEquals(MovieDetailActivity::class.java.name, movie.component!!.className)
        assertEquals("https://movie.invalid/3.html", movie.getStringExtra("href"))
        assertEquals("秋雨", movie.getStringExtra("title"))
    }
}
