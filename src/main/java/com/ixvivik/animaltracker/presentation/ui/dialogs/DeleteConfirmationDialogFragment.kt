/*
 * Shows a confirm or cancel alert for deleting one object. Only the positive button hands the
 * stored id back to the listener given in the constructor; cancel just closes the dialog.
 */
package com.ixvivik.animaltracker.presentation.ui.dialogs

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.ixvivik.animaltracker.presentation.R

class DeleteConfirmationDialogFragment(
        private val objectId: String,
        private val title: String,
        private val message: String,
        private val listener: DeleteConfirmationDialogListener
) : DialogFragment() {

    override
    fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // No dialog can be built without an attached context, so the method throws instead of
        // returning null.
        return context?.let { context ->
            AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.__delete) { _, _ ->
                        listener.onDeleteConfirmed(objectId)
                    }
                    .setNegativeButton(R.string.__cancel) { _, _ -> }
                    .create()
        } ?: throw IllegalStateException("Context cannot be null")
    }

    /**
     * The caller implements this and receives the same objectId the fragment was built with.
     */
    interface DeleteConfirmationDialogListener {
        fun onDeleteConfirmed(objectId: String)
    }
}
