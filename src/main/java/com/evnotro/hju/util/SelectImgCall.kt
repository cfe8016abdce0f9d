/*
 * A single-method callback that receives a list of image path strings through onSelect.
 */
package com.evnotro.hju.util

interface SelectImgCall {
    fun onSelect(imgPathList: List<String>)
}
