package com.evnotro.hju.ad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A tab page that inflates layoutId, then sets itself up in initKotlinWidget. Its ads call back
 * when they are closed: fragmentAdClose for the video ad, fragmentAdDialogClose for the dialog ad.
 */
abstract class AdFragment : Fragment() {

    abstract val layoutId: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initKotlinWidget()
    }

    open fun initKotlinWidget() {
    }

    abstract fun fragmentAdClose()

    abstract fun fragmentAdDialogClose()

    fun showVideoAd() {
        AdService.showVideoAd(requireActivity()) { fragmentAdClose() }
    }

    fun loadDialogAd() {
        AdService.showDialogAd(requireActivity()) { fragmentAdDialogClose() }
    }
}
