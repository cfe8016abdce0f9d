package org.litepal.crud

/**
 * Stand-in for LitePal's model base (not served here); no member of it is called.
 */
open class LitePalSupport
