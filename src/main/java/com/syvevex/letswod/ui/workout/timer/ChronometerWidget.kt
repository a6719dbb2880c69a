/*
 * A text view that shows elapsed time as mm:ss, or hh:mm:ss past an hour, and refreshes about
 * every 100 ms through a main-looper Handler while it is both started and visible in its window.
 * Elapsed time is the current run since mBase plus timeWhenPaused, and stop adds each finished run
 * to timeWhenPaused. Each tick redraws the text, checks the optional timeCap and notifies the tick
 * listener.
 */
package com.syvevex.letswod.ui.workout.timer

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import java.text.DecimalFormat

@SuppressLint("AppCompatCustomView")
/**
 * Modified Chronometer class for a faster update.
 */
class ChronometerWidget @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        AppCompatTextView(context, attrs, defStyleAttr) {

    // The SystemClock.elapsedRealtime reading at which the current run began.
    private var mBase: Long = 0
    private var mVisible: Boolean = false
    private var mStarted: Boolean = false
    // Whether tick messages are being scheduled. Only updateRunning changes it, when the visible
    // and started flags together disagree with it.
    private var mRunning: Boolean = false

    var onChronometerTickListener: OnChronometerTickListener? = null

    var timeElapsed: Long = 0
        private set
    // Total milliseconds from earlier runs. start does not reset it, so a count from zero needs it
    // set to 0 before start.
    var timeWhenPaused: Long = 0
    var timeCap: Long = 0


    interface OnChronometerTickListener {
        fun onChronometerTick(widget: ChronometerWidget)
        fun onTimeCapFinished()
    }

    var base: Long
        get() = mBase
        set(base) {
            mBase = base
            dispatchChronometerTick()
            updateText(SystemClock.elapsedRealtime())
        }

    private val mHandler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(m: Message) {
            if (mRunning) {
                updateText(SystemClock.elapsedRealtime())
                dispatchChronometerTick()
                // Each handled tick posts the next one, so ticks continue until mRunning turns
                // false or updateRunning removes the pending message.
                sendMessageDelayed(Message.obtain(this, TICK_WHAT), 100)
            }
        }
    }

    fun start() {
        mBase = SystemClock.elapsedRealtime()
        updateText(mBase)
        mStarted = true
        updateRunning()
    }

    fun stop() {
        // Adds this run's length: base 10,000 ms and a stop at 25,000 ms add 15,000 ms.
        timeWhenPaused += SystemClock.elapsedRealtime() - mBase
        mStarted = false
        updateRunning()
    }

    fun resume() {
        // The run restarts from now; stop has already added the earlier runs to timeWhenPaused.
        mBase = SystemClock.elapsedRealtime()
        mStarted = true
        updateRunning()
    }

    val isStarted: Boolean
    get() = mStarted

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mVisible = false
        updateRunning()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        mVisible = visibility == View.VISIBLE
        updateRunning()
    }

    @Synchronized
    private fun updateText(now: Long) {
        // Example: started at 5,000 ms with 3,000 ms already paused, a now of 65,500 ms gives
        // 63,500 ms, shown as 01:03.
        timeElapsed = (now - mBase + timeWhenPaused)

        val decimalFormat = DecimalFormat("00")

        val hours = (timeElapsed / (1000 * 60 * 60)).toInt()
        var minutes = (timeElapsed % (1000 * 60 * 60)).toInt() / (1000 * 60)
        var seconds = (timeElapsed % (1000 * 60 * 60)).toInt() % (1000 * 60) / 1000

        var text = ""
        if (hours > 0) text += "${decimalFormat.format(hours)}:"
        text += "${decimalFormat.format(minutes)}:"
        text += decimalFormat.format(seconds)

        this.text = text

        // timeCap is in seconds and is compared against the whole seconds elapsed. A cap of 0
        // turns the check off.
        if (timeCap > 0 && timeElapsed / 1000 >= timeCap) {
            stop()
            onChronometerTickListener?.onTimeCapFinished()
        }
    }

    private fun updateRunning() {
        val running = mVisible && mStarted
        if (running != mRunning) {
            if (running) {
                updateText(SystemClock.elapsedRealtime())
                dispatchChronometerTick()
                // Starts the chain of ticks that the handler keeps going, 100 ms after the
                // immediate redraw above.
                mHandler.sendMessageDelayed(Message.obtain(mHandler, TICK_WHAT), 100)
            } else {
                mHandler.removeMessages(TICK_WHAT)
            }
            // Read again, as a time cap reached in updateText stops the widget.
            mRunning = mVisible && mStarted
        }
    }

    internal fun dispatchChronometerTick() {
        if (onChronometerTickListener != null)
            onChronometerTickListener!!.onChronometerTick(this)
    }

    companion object {
        private const val TICK_WHAT = 2
    }
}
