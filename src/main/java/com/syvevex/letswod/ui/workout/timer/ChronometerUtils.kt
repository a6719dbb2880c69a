/*
 * Turns elapsed milliseconds into display text: hh:mm:ss once an hour has passed, otherwise mm:ss
 * followed by tenths of a second.
 */
package com.syvevex.letswod.ui.workout.timer

import java.text.DecimalFormat

object ChronometerUtils {

    fun getFormattedTime(timeElapsed: Long): String {
        val millis = timeElapsed.toInt()
        val decimalFormat = DecimalFormat("00")

        val hours = (timeElapsed / (1000 * 60 * 60)).toInt()
        var minutes = (timeElapsed % (1000 * 60 * 60)).toInt() / (1000 * 60)
        var seconds = (timeElapsed % (1000 * 60 * 60)).toInt() % (1000 * 60) / 1000
        // Example: 83,450 ms gives minutes 1, seconds 23 and tenths 4, so the result is 01:23.4.
        val msDecimals = (millis % 1000) / 100

        var text = ""

        if (hours > 0) text += "${decimalFormat.format(hours)}:"
        text += "${decimalFormat.format(minutes)}:"
        text += "${decimalFormat.format(seconds)}."

        if (hours <= 0) text += msDecimals.toString()

        return text
    }
}
