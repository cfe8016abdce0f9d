/*
 * Checks DownloadUtil.downloadFile against a MockWebServer. download wraps the listener so that
 * success yields the saved path and fail yields "fail", and it runs the main looper until one of
 * them fires. Storage permission is granted or withheld through Robolectric's shadow of the
 * application.
 */
package com.evnotro.hju.util

import android.Manifest
import android.app.Activity
import com.evnotro.hju.App
import com.evnotro.hju.idleUntil
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadUtilTest {

    private val server = MockWebServer()

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun stop() = server.shutdown()

    /**
     * Grants both storage permissions to the application context; without this call the download
     * is refused.
     */
    private fun grant() = shadowOf(App.getContext()).grantPermissions(
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /** Downloads url and returns the saved path, or "fail". */
    private fun download(url: String): String {
        var result: String? = null
        DownloadUtil.downloadFile(activity, url, object : DownloadListener {
            override fun success(path: String) {
                result = path
            }

            override fun fail() {
                result = "fail"
            }
        })
        idleUntil { result != null }
        return result!!
    }

    @Test
    fun savesTheImageInTheImageFolder() {
        grant()
        // The 5000 bytes count 0, 1, 2 and so on, wrapped by toByte, so a truncated or reordered
        // copy fails the byte comparison.
        val bytes = ByteArray(5000) { it.toByte() }
        server.enqueue(MockResponse().setBody(Buffer().write(bytes)))
        val file = File(download(server.url("/a.png").toString()))

        assertEquals(File(App.getContext().getImgPath()), file.parentFile)
        // The saved name is digits plus .png, not the URL's a.png.
        assertTrue(file.name.matches(Regex("\\d+\\.png")))
        assertArrayEquals(bytes, file.readBytes())
        // The saved file must be the only path handed to the media scanner.
        assertEquals(setOf(file.path), ShadowMediaScannerConnection.getSavedPaths())
    }

    @Test
    fun refusedPermissionErrorStatusAndFailedDownloadFail() {
        // Without permission the call fails before any request reaches the server.
        assertEquals("fail", download(server.url("/a.png").toString()))
        assertEquals("无法访问本地文件夹", ShadowToast.getTextOfLatestToast())
        assertEquals(0, server.requestCount)

        grant()
        server.enqueue(MockResponse().setResponseCode(404).setBody("Not Found"))
        assertEquals("fail", download(server.url("/a.png").toString()))
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast())
        // A 404 leaves no file in the image folder, and a missing folder counts as zero files.
        assertEquals(0, File(App.getContext().getImgPath()).list()?.size ?: 0)

        val url = server.url("/a.png").toString()
        // Shutting the server down makes the connection itself fail, the third failure path.
        server.shutdown()
        assertEquals("fail", download(url))
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast())
    }
}
