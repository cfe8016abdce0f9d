package com.evnotro.hju.activty

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.bumptech.glide.Glide
import com.evnotro.hju.R
import com.evnotro.hju.base.BaseActivity
import kotlinx.android.synthetic.main.activity_movie_detail.*
import org.jetbrains.anko.startActivity
import org.jsoup.Jsoup
import java.io.IOException

class MovieDetailActivity : BaseActivity() {

    override fun init() {
        topbarTitle.text = intent.getStringExtra("title")
        btnBack.setOnClickListener({finish()})
        // A missing "href" extra becomes an empty URL.
        loadData(intent.getStringExtra("href")?:"")

        loadDialogAd()
    }

    private fun loadData(url: String){
        showLoading("")
        // Jsoup.connect().get() blocks on the network, and Android does not allow network calls on
        // the main thread, so the fetch runs on a worker thread.
        Thread {
            try {
                val doc = Jsoup.connect(url).get()
                 // Elements.attr returns the value from the first matched element that has the
                 // attribute.
                 val mIv = doc.select("a.stui-vodlist__thumb").select("img").attr("data-original")
                val mTitle = doc.select("div.stui-content__detail").select("h1.title").text()
                val mContent = doc.select("div.stui-pannel_bd").select("p.col-pd").text()

                // Type, area, year, cast and director follow each other in one text block, split at their labels
                val topList = doc.select("div.stui-content__detail").select("p.data").text()
                // Where the first of the given labels that the text holds starts, else its end.
                fun at(vararg labels: String) =
                    labels.map { topList.indexOf(it) }.firstOrNull { it >= 0 } ?: topList.length
                // Views may only be changed on the UI thread, so the parsed values are posted back
                // through a view's queue.
                btnBack.post {
                    Glide.with(activity).load(mIv).into(iv)
                    // Each field runs from its own label up to the next label that the text holds,
                    // so every text except the type keeps its label. For example, tvArea starts
                    // with "地区". A label that the text lacks leaves its field empty.
                    tvType.text = topList.substring(0, at("地区", "年份", "主演", "导演"))
                    tvArea.text = topList.substring(at("地区", "年份", "主演", "导演"), at("年份", "主演", "导演"))
                    tvYear.text = topList.substring(at("年份", "主演", "导演"), at("主演", "导演"))
                    tvZhuyan.text = topList.substring(at("主演", "导演"), at("导演"))
                    tvDaoyan.text = topList.substring(at("导演"), topList.length)
                    tvTitle.text = mTitle
                    tvContent.text = mContent
                    hideLoading()
                }
            }catch (e: IOException){
                e.printStackTrace()
                btnBack.post {
                    hideLoading()
                    Toast.makeText(activity, "加载失败", Toast.LENGTH_LONG).show()
                }
            }
        }.start()
    }

    private fun getNewContent(htmltext: String): String{
        val doc = Jsoup.parse(htmltext)
        val elements = doc.getElementsByTag("img")
        for (element in elements) {
            element.attr("width", "100%").attr("height", "auto")
        }

        Log.d("VACK", doc.toString())
        return doc.toString()
    }



    companion object {
        /**
         * The "href" and "title" keys must match the keys read in init.
         */
        fun show(context: Context, href: String, title: String){
            context.startActivity<MovieDetailActivity>("href" to href, "title" to title)
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_movie_detail
    }
}
