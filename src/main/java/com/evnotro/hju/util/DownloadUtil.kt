/*
 * Downloads a URL into the app's image folder as a timestamp-named .png and reports the saved path
 * or a failure to a DownloadListener. Storage read and write permissions are requested through
 * XXPermissions first. Only when every permission is granted does the code build the path and
 * start an asynchronous OkHttp call. The call's callbacks run off the UI thread. For that reason
 * every listener call and Toast is wrapped in activity.runOnUiThread. Denied or partly granted
 * permissions, network errors, non-success status codes and write errors all end in listener.fail
 * plus a Toast.
 */
package com.evnotro.hju.util

import android.Manifest
import android.app.Activity
import android.widget.Toast
import com.evnotro.hju.App
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class DownloadUtil {

    companion object {
        /**
         * Returns at once. The result arrives later through listener.success with the saved file's
         * full path, or through listener.fail.
         */
        fun downloadFile(
            activity: Activity,
            sourceUrl: String,
            listener: DownloadListener
        ) {
            XXPermissions.with(activity)
                .permission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .request(object : OnPermission {
                    override fun hasPermission(
                        granted: MutableList<String>?,
                        all: Boolean
                    ) {
                        // When `all` is false, some of the requested permissions were not granted.
                        // That case fails the same way as noPermission.
                        if (all) {
                            val imgPath = App.getContext().getImgPath()
                            val file = File(imgPath)
                            if (!file.exists()) {
                                // Any missing parent folders are created before a file is written
                                // into them.
                                file.mkdirs()
                            }
                            // The name is the current time in milliseconds plus ".png". For
                            // example, 1700000000000 gives "1700000000000.png".
                            val fileName = System.currentTimeMillis().toString() + ".png"
                            val destAddr = file.path + File.separator + fileName
                            val destFile = File(destAddr)
                            // If a file with this exact name already exists, it is reported as the
                            // result and no request is made.
                            if (destFile.exists()) {
                                activity.runOnUiThread {
                                    listener.success(destAddr)
                                }
                                return
                            }
                            val request = Request.Builder().url(sourceUrl).build()
                            // A new OkHttpClient is created for each download.
                            val client = OkHttpClient()
                            client.newCall(request)
                                .enqueue(object : Callback {
                                    // OkHttp calls this on its own thread when the request could
                                    // not complete, for example when the connection failed.
                                    override fun onFailure(call: Call, e: IOException) {
                                        activity.runOnUiThread {
                                            listener.fail()
                                            Toast.makeText(
                                                App.getContext(),
                                                "下载失败",
                                                Toast.LENGTH_LONG
                                            )
                                                .show()
                                        }
                                    }

                                    override fun onResponse(
                                        call: Call,
                                        response: Response
                                    ) {
                                        var `is`: InputStream? = null
                                        val buf = ByteArray(2048)
                                        var len: Int? = null
                                        var fos: FileOutputStream? = null
                                        val file = File(destAddr)
                                        try {
                                            // The body stream is taken before the status check, so
                                            // the finally block closes it even when an error
                                            // status is thrown.
                                            `is` = response.body?.byteStream()
                                            // An error status such as 404 fails like a lost
                                            // connection, and its body is not saved.
                                            if (!response.isSuccessful) {
                                                throw IOException("HTTP " + response.code)
                                            }
                                            // The output file is only created after the status
                                            // check, so a failed status leaves no file behind.
                                            fos = FileOutputStream(file)
                                            while (true) {
                                                len = `is`?.read(buf)
                                                // A read returns -1 at the end of the stream, which
                                                // ends the copy. Each other read writes exactly the
                                                // number of bytes read from the 2048-byte buffer.
                                                if (len == -1) {
                                                    break
                                                }
                                                fos.write(buf, 0, len ?: 0)
                                            }
                                            fos.flush()
                                            // This runs before success is reported, so an
                                            // exception thrown here goes to the failure path.
                                            FileUtils.refreshBitmap2System(
                                                activity,
                                                file,
                                                fileName
                                            )
                                            activity.runOnUiThread {
                                                listener.success(destAddr)
                                            }
                                        } catch (e: Exception) {
                                            // This catches the thrown status error, stream and
                                            // write errors, and anything from FileUtils. Each of
                                            // them ends in listener.fail on the UI thread.
                                            e.printStackTrace()
                                            activity.runOnUiThread {
                                                listener.fail()
                                                Toast.makeText(
                                                    App.getContext(),
                                                    "下载失败",
                                                    Toast.LENGTH_LONG
                                                )
                                                    .show()
                                            }
                                        } finally {
                                            // Each stream is closed in its own try, so an error
                                            // closing the input still lets the output close.
                                            try {
                                                `is`?.close()
                                            } catch (exception: IOException) {
                                                exception.printStackTrace()
                                            }
                                            try {
                                                fos?.close()
                                            } catch (exception: IOException) {
                                                exception.printStackTrace()
                                            }
                                        }
                                    }
                                })
                        } else {
                            activity.runOnUiThread {
                                listener.fail()
                                Toast.makeText(
                                    App.getContext(),
                                    "无法访问本地文件夹",
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                            }
                        }
                    }

                    // Called when permissions are refused. The denied list and the `never` flag
                    // are not used, and the result is the same failure as a partial grant.
                    override fun noPermission(
                        denied: MutableList<String>?,
                        never: Boolean
                    ) {
                        activity.runOnUiThread {
                            listener.fail()
                            Toast.makeText(
                                App.getContext(),
                                "无法访问本地文件夹",
                                Toast.LENGTH_LONG
                            )
                                .show()
                        }
                    }

                })


        }
    }

}
