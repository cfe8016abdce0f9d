/*
 * One movie's details saved as a LitePal row, with two Long ids and nine text fields.
 */
package com.evnotro.hju.entity

import org.litepal.crud.LitePalSupport

/**
 * Every parameter has a default, so a no-argument constructor exists.
 */
class MovieDetailEntity(
    var id: Long = 0,
    var detailId: Long = 0,
    var title: String = "",
    var img: String = "",
    var year: String = "",
    var type: String = "",
    var area: String = "",
    var zhuyan: String = "",
    var daoyan: String = "",
    var content: String = "",
    var score: String = "",

    ) : LitePalSupport()
