/*
 * Base for the app's activities: it locks the screen to portrait, listens on the shared event bus
 * only while resumed, and turns progress events into changes on a top progress bar. Bus handlers
 * may be called off the main thread, so each one moves its work onto the UI thread. All bar
 * changes go through updateTopProgressBar, which reads one int code: zero or more sets a
 * percentage, -1 hides the bar and Int.MIN_VALUE shows it as indeterminate.
 */
package com.ixvivik.animaltracker.presentation.ui.activities

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.ixvivik.animaltracker.domain.ApplicationEventBus
import com.ixvivik.animaltracker.domain.model.events.IndeterminateProgressEvent
import com.ixvivik.animaltracker.domain.model.events.ProgressEvent
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.ui.BaseView
import com.google.common.eventbus.Subscribe

import timber.log.Timber

abstract class BaseActivity : AppCompatActivity(), BaseView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // lock the screen to portrait
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onResume() {
        super.onResume()
        ApplicationEventBus.getInstance().register(this)
    }

    override fun onPause() {
        super.onPause()
        ApplicationEventBus.getInstance().unregister(this)
    }

    override fun runOnMainThread(runnable: Runnable) {
        runOnUiThread(runnable)
    }

    override fun fragmentAddedOnActivity() = true

    open fun getScreenName() = javaClass.simpleName

    override fun showProgress() {
        findViewById<View?>(R.id.progress_container)?.visibility = View.VISIBLE
    }

    /**
     * Example: current 3 of overall 4 gives 0.75 * 100 = 75, and 1 of 3 gives 33.33, cut down to
     * 33; 4 of 4 gives 100, which is sent on as -1 and hides the bar.
     */
    override fun showProgress(current: Int, overall: Int) {
        if (overall == 0) return // prevent zero division exception
        val progress = (current.toFloat() / overall * 100.0).toInt()
        // when done, hide the progress bar
        updateTopProgressBar(if (progress == 100) -1 else progress)
    }

    override fun hideProgress() {
        findViewById<View?>(R.id.progress_container)?.visibility = View.GONE
    }

    override fun context(): Context = this

    override fun showError(message: String) {
        hideProgress()
        Timber.w(message)
        Toast.makeText(context(), message, Toast.LENGTH_LONG).show()
    }

    /**
     * Any negative value other than -1 and Int.MIN_VALUE changes nothing. When the layout has no
     * top_progress_bar, the safe call makes every branch a no-op.
     */
    fun updateTopProgressBar(newProgress: Int) {
        if (newProgress >= 0) {
            findViewById<ProgressBar?>(R.id.top_progress_bar)?.apply {
                // Determinate mode is set again here because an earlier Int.MIN_VALUE call may
                // have left the bar indeterminate.
                isIndeterminate = false
                visibility = View.VISIBLE
                progress = newProgress
            }
        } else if (newProgress == -1) {
            findViewById<ProgressBar?>(R.id.top_progress_bar)?.apply {
                // INVISIBLE keeps the bar's layout space, so content below it does not shift when
                // the bar hides.
                visibility = View.INVISIBLE
            }
        } else if (newProgress == Integer.MIN_VALUE) {
            findViewById<ProgressBar?>(R.id.top_progress_bar)?.apply {
                isIndeterminate = true
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Guava event bus subscriber; the event may arrive on the posting thread, so the view changes
     * are posted to the UI thread.
     */
    @Subscribe
    fun onNewIndeterminateProgressEvent(event: IndeterminateProgressEvent) {
        runOnUiThread(Runnable {
            when (event.desiredState) {
                IndeterminateProgressEvent.IndeterminateProgress.HIDE -> hideIndeterminateProgress()
                IndeterminateProgressEvent.IndeterminateProgress.SHOW -> showIndeterminateProgress()
            }
        })
    }

    /**
     * Same thread hop as above; a ProgressEvent with zero overallItems is dropped by showProgress.
     */
    @Subscribe
    fun onProgress(event: ProgressEvent) = runOnUiThread(Runnable { showProgress(event.currentItem, event.overallItems) })

    fun showIndeterminateProgress() = updateTopProgressBar(Int.MIN_VALUE)

    fun hideIndeterminateProgress() = updateTopProgressBar(-1)
}
