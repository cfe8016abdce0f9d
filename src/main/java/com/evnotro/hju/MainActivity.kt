/*
 * Shows one of three fragments in the content area: tapping a tab marks only that tab as selected
 * and replaces the content with the fragment at the same index in fragments.
 */
package com.evnotro.hju

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.evnotro.hju.fragment.HomeFragment
import com.evnotro.hju.fragment.JieduFragment
import com.evnotro.hju.fragment.ProductFragment
import kotlinx.android.synthetic.main.activity_main.*

/**
 * The launcher: three tabs, each showing its fragment, the first one at start.
 */
class MainActivity : AppCompatActivity() {

    private val fragments = listOf(HomeFragment(), JieduFragment(), ProductFragment())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val tabs = listOf(tab0, tab1, tab2)
        tabs.forEachIndexed { i, tab ->
            tab.setOnClickListener {
                tabs.forEach { it.isSelected = it == tab }
                supportFragmentManager.beginTransaction().replace(R.id.content, fragments[i]).commit()
            }
        }
        // Simulates a tap, so at start the first tab is selected and its fragment shown through
        // the same listener as a user tap.
        tab0.performClick()
    }
}
