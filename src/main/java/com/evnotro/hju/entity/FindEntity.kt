/*
 * Four text fields saved as one table row through LitePal.
 */
package com.evnotro.hju.entity

import org.litepal.crud.LitePalSupport

class FindEntity(
    var title: String = "",
    var href: String = "",
    var img: String = "",
    var content: String = "",

) : LitePalSupport()
