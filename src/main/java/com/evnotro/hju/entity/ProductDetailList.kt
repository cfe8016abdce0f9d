/*
 * LitePal row of two Long ids and five strings; every parameter has a default, giving a
 * no-argument constructor.
 */
package com.evnotro.hju.entity

import org.litepal.crud.LitePalSupport

class ProductDetailList(
    var id: Long = 0,
    var nameId: Long = 0,
    var title: String = "",
    var href: String = "",
    var img: String = "",
    var zhuyan: String = "",
    var jishu: String = "",
) : LitePalSupport()
