/*
 * Runs read-only SQL against the bundled database and maps each result row to an entity through a
 * lambda. Every public query goes through query, which opens, reads and closes the database on
 * each call.
 */
package com.evnotro.hju.util

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.evnotro.hju.App
import com.evnotro.hju.entity.FindEntity
import com.evnotro.hju.entity.JieduEntity
import com.evnotro.hju.entity.ProductDetailList
import com.evnotro.hju.entity.ProductNameList

/**
 * Reads the lists from the app's data file, hju.db in the assets, copied to the databases folder
 * on first use.
 */
object SQLdm {

    private const val DB_NAME = "hju.db"

    /**
     * Collects row(cursor) for each row in cursor order, and an empty result gives an empty list;
     * use closes both the cursor and the database before the list is returned.
     */
    private fun <T> query(sql: String, args: Array<String>?, row: (Cursor) -> T): MutableList<T> {
        val context = App.getContext()
        val file = context.getDatabasePath(DB_NAME)
        // The copy runs only when the file is missing, so a file already there is never refreshed
        // from the assets.
        if (!file.exists()) {
            // Creates the databases folder, so that outputStream can open the file inside it.
            file.parentFile?.mkdirs()
            context.assets.open(DB_NAME).use { input -> file.outputStream().use { input.copyTo(it) } }
        }
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery(sql, args).use { cursor ->
                val list = mutableListOf<T>()
                while (cursor.moveToNext()) {
                    list.add(row(cursor))
                }
                return list
            }
        }
    }

    fun queryFindEntityList() = query("select title, href, img, content from findentity", null) {
        FindEntity(it.getString(0), it.getString(1), it.getString(2), it.getString(3))
    }

    fun queryJieduEntityList() = query("select title, img, desc, content from jieduentity", null) {
        JieduEntity(it.getString(0), it.getString(1), it.getString(2), it.getString(3))
    }

    fun queryProductNameList() = query("select id, name, img, count, href from productnamelist", null) {
        ProductNameList(it.getLong(0), it.getString(1), it.getString(2), it.getString(3), it.getString(4))
    }

    /**
     * nameId is bound as a string to the single ? argument, so only detail rows with that nameid
     * come back.
     */
    fun queryProductDetailList(nameId: Long) = query(
        "select id, nameid, title, href, img, zhuyan, jishu from productdetaillist where nameid = ?",
        arrayOf(nameId.toString())
    ) {
        ProductDetailList(it.getLong(0), it.getLong(1), it.getString(2), it.getString(3), it.getString(4), it.getString(5), it.getString(6))
    }
}
