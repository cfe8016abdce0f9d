/*
 * Four string fields saved by LitePal as one table row.
 */
package com.evnotro.hju.entity

import org.litepal.crud.LitePalSupport

class JieduEntity(
    var title: String = "",
    var img: String = "",
    var desc: String = "",
    var content: String = "",
) : LitePalSupport()
