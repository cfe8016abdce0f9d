package org.jetbrains.anko

import android.content.Context
import android.content.Intent

/**
 * Stand-in for Anko's startActivity (not served here): starts T with the pairs as extras, each
 * kept in its own type.
 */
inline fun <reified T : Any> Context.startActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java)
    for ((key, value) in params) {
        when (value) {
            is Long -> intent.putExtra(key, value)
            is String -> intent.putExtra(key, value)
        }
    }
    startActivity(intent)
}
