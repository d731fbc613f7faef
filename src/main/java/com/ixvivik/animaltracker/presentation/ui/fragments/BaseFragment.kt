/*
 * Base fragment that implements BaseView with a progress view, error toasts, error snackbars and
 * main-thread posting. showProgress and hideProgress toggle the view returned by
 * provideProgressView, which by default is the child with id progress. showError hides that view,
 * logs a warning and shows a long toast.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.ui.BaseView
import com.google.android.material.snackbar.Snackbar
import timber.log.Timber

abstract class BaseFragment : Fragment(), BaseView {

    abstract fun getScreenName(): String

    /**
     * Null before the view is created or when the layout has no progress view, so both progress
     * calls then do nothing.
     */
    protected open fun provideProgressView() = view?.findViewById<View>(R.id.progress)

    override fun showProgress() {
        provideProgressView()?.visibility = View.VISIBLE
    }

    override fun showProgress(current: Int, overall: Int) {
    }

    override fun hideProgress() {
        provideProgressView()?.visibility = View.GONE
    }

    override fun runOnMainThread(runnable: Runnable) {
        // The runnable is dropped if the fragment is not attached to an activity.
        activity?.runOnUiThread(runnable)
    }

    override fun showError(message: String) {
        hideProgress()
        Timber.w(message)
        Toast.makeText(context(), message, Toast.LENGTH_LONG).show()
    }

    /**
     * Uses requireContext, so it throws if the fragment is not attached. Its colors come from the
     * error and whiteTextColor resources.
     */
    fun snackbar(message: String, host: View) {
        Snackbar.make(host, message, Snackbar.LENGTH_LONG)
            .setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.error))
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.whiteTextColor))
            .show()
    }

    override fun fragmentAddedOnActivity() = isAdded

    override fun context(): Context? = this.context
}
