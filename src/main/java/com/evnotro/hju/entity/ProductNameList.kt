/*
 * LitePal row of an id and four strings, with count stored as text.
 */
package com.evnotro.hju.entity

import org.litepal.crud.LitePalSupport

class ProductNameList(
    var id: Long = 0,
    var name: String = "",
    var img: String = "",
    var count: String = "",
    var href: String = "",
) : LitePalSupport()
