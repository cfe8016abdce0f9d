/*
 * Checks MovieDetailActivity against a MockWebServer page. open starts the activity with the
 * server's URL as "href" and a title, and each test queues the one response the activity fetches.
 * The fields fill in only after the fetch result reaches the main looper, so tests wait with
 * idleUntil on a view the parse sets, then check each field and that the loading tip is no longer
 * showing.
 */
package com.evnotro.hju.activty

import android.content.Intent
import android.widget.TextView
import com.evnotro.hju.R
import com.evnotro.hju.idleUntil
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MovieDetailActivityTest {

    /**
     * Each test gets a new server, which stop shuts down afterwards.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    private fun open(): MovieDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MovieDetailActivity::class.java)
            .putExtra("href", server.url("/1.html").toString())
            .putExtra("title", "春日")
        return Robolectric.buildActivity(MovieDetailActivity::class.java, intent).setup().get()
    }

    private fun MovieDetailActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * single() throws unless exactly one QMUI tip was shown, so each open must show the loading
     * tip once.
     */
    private fun loading() = ShadowDialog.getShownDialogs().filterIsInstance<QMUITipDialog>().single()

    @Test
    fun showsTheFieldsParsedFromThePage() {
        server.enqueue(MockResponse().setBody(
            "<a class='stui-vodlist__thumb'><img data-original='poster.png'></a>" +
                "<div class='stui-content__detail'><h1 class='title'>春日</h1>" +
                "<p class='data'>类型：爱情</p><p class='data'>地区：韩国 年份：2020</p>" +
                "<p class='data'>主演：甲 导演：乙</p></div>" +
                "<div class='stui-pannel_bd'><p class='col-pd'>一个春天的故事。</p></div>"
        ))
        val activity = open()
        // The top bar title comes from the extra and is set before the page arrives.
        assertEquals("春日", activity.text(R.id.topbarTitle))
        idleUntil { activity.text(R.id.tvContent).isNotEmpty() }

        assertEquals("春日", activity.text(R.id.tvTitle))
        // Each field runs up to the next label and keeps the space before it, even across
        // paragraphs; the last field on the page has no trailing space, as tvDaoyan here and
        // tvZhuyan in the next test show.
        assertEquals("类型：爱情 ", activity.text(R.id.tvType))
        assertEquals("地区：韩国 ", activity.text(R.id.tvArea))
        assertEquals("年份：2020 ", activity.text(R.id.tvYear))
        assertEquals("主演：甲 ", activity.text(R.id.tvZhuyan))
        assertEquals("导演：乙", activity.text(R.id.tvDaoyan))
        assertEquals("一个春天的故事。", activity.text(R.id.tvContent))
        assertFalse(loading().isShowing)
        activity.findViewById<TextView>(R.id.btnBack).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun labelsThatThePageLacksLeaveTheirFieldsEmpty() {
        server.enqueue(MockResponse().setBody(
            "<div class='stui-content__detail'><h1 class='title'>春日</h1>" +
                "<p class='data'>类型：爱情 年份：2020 主演：甲</p></div>"
        ))
        val activity = open()
        idleUntil { activity.text(R.id.tvTitle).isNotEmpty() }

        assertEquals("类型：爱情 ", activity.text(R.id.tvType))
        // The page has no area or director labels, so those views stay empty, while year is still
        // found after type in the same paragraph.
        assertEquals("", activity.text(R.id.tvArea))
        assertEquals("年份：2020 ", activity.text(R.id.tvYear))
        assertEquals("主演：甲", activity.text(R.id.tvZhuyan))
        assertEquals("", activity.text(R.id.tvDaoyan))
        assertFalse(loading().isShowing)
    }

    @Test
    fun aFailedFetchHidesTheLoadingTipAndSaysSo() {
        // Only an error status is queued; the test waits for the toast because it appears only
        // after the fetch ends.
        server.enqueue(MockResponse().setResponseCode(404))
        val activity = open()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("加载失败", ShadowToast.getTextOfLatestToast())
        assertFalse(loading().isShowing)
        assertFalse(activity.isFinishing)
        assertEquals("", activity.text(R.id.tvTitle))
    }
}
