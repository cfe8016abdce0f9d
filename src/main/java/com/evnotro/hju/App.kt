package com.evnotro.hju

import android.app.Application
import android.os.Environment
import java.io.File

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        app = this
    }

    /**
     * Downloaded images are saved in this app's folder under external storage's Pictures.
     */
    fun getImgPath(): String {
        return File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "hju").path
    }

    companion object {
        private lateinit var app: App

        fun getContext(): App {
            return app
        }
    }
}
