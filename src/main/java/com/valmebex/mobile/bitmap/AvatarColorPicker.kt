/*
 * Maps a name to a fixed palette colour through its hash.
 */
package com.valmebex.mobile.bitmap

import android.graphics.Color
import kotlin.math.abs

/**
 * Picks a background colour for an initial avatar; the same name always gives the same colour.
 */
object AvatarColorPicker {

    private val colors = listOf(
        "#e57373", "#f06292", "#ba68c8", "#9575cd", "#7986cb", "#64b5f6", "#4fc3f7", "#4dd0e1",
        "#4db6ac", "#81c784", "#aed581", "#ff8a65", "#d4e157", "#ffd54f", "#ffb74d", "#a1887f",
        "#90a4ae"
    ).map { Color.parseColor(it) }

    /**
     * hashCode % 17 can be negative, and abs keeps the index in range: a hash of -20 gives -3 and
     * then index 3.
     */
    fun pick(name: String): Int = colors[abs(name.hashCode() % colors.size)]
}
