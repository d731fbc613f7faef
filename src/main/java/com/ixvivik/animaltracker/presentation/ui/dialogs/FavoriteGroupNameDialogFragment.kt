/*
 * Asks for a favorite group name in an alert dialog, either to create a group or to rename one.
 * onCreateDialog builds a single-line text field, places it through the setEditText extension, and
 * picks the title and button text from the operation. A text watcher enables the positive button
 * only while the field holds text, and onResume sets the button's starting state once the dialog's
 * buttons exist. Pressing the positive button dismisses the dialog and passes the typed text to
 * the listener.
 */
package com.ixvivik.animaltracker.presentation.ui.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.widget.EditText
import android.widget.FrameLayout

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.ixvivik.animaltracker.presentation.R

class FavoriteGroupNameDialogFragment(
        private val listener: FavoriteGroupNameDialogListener,
        private val operation: Operation = Operation.Create,
        private val initialGroupName: String? = null
) : DialogFragment() {

    enum class Operation {
        Create,
        Update
    }

    override
    fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return context?.let { context ->
            val builder = AlertDialog.Builder(context)
            val input = EditText(context)
            // For a rename, the field starts filled with the current name; a null name leaves it
            // empty.
            initialGroupName?.let { input.setText(it) }
            input.setSingleLine()
            input.setHint(R.string.favorite_group_name_dialog_hint)
            input.inputType = InputType.TYPE_CLASS_TEXT
            input.addTextChangedListener(object : TextWatcher {
                // setText above runs before this watcher is added, so filling in the initial name
                // does not trigger it.
                override fun afterTextChanged(s: Editable?) {
                    (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = s != null && s.isNotEmpty()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })

            // Both when expressions cover every Operation value, so adding a value needs a branch
            // in each.
            val title = when (operation) {
                Operation.Create -> R.string.favorite_group_name_create_dialog_title
                Operation.Update -> R.string.favorite_group_name_rename_dialog_title
            }
            val okButton = when (operation) {
                Operation.Create -> R.string.favorite_group_name_create_dialog_ok_button
                Operation.Update -> R.string.favorite_group_name_rename_dialog_ok_button
            }

            builder.setTitle(title)
                    .setMessage(R.string.favorite_group_name_dialog_message)
                    .setEditText(input)
                    .setPositiveButton(okButton) { _, _ ->
                        dialog?.dismiss()
                        // The text is passed as typed, with no trimming, so a name made only of
                        // spaces reaches the listener.
                        listener.onFavoriteGroupNameEntered(input.text.toString())
                    }
                    .setNegativeButton(R.string.__cancel) { _, _ -> }
            builder.create()
        } ?: throw IllegalStateException("Context cannot be null")
    }

    /**
     * The buttons exist only once the dialog is shown, so the starting state is set here. The
     * button is enabled when a starting name was given and disabled otherwise until the user
     * types.
     */
    override fun onResume() {
        super.onResume()

        (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = initialGroupName != null
    }

    interface FavoriteGroupNameDialogListener {
        fun onFavoriteGroupNameEntered(groupName: String)
    }
}

/**
 * Wraps the field in a frame with left and right margins taken from a dimension resource. That
 * frame then goes inside an outer container, so the margins apply within the dialog's view. The
 * builder is returned for chaining.
 */
fun AlertDialog.Builder.setEditText(editText: EditText): androidx.appcompat.app.AlertDialog.Builder {
    val frameLayout = FrameLayout(context).apply {
        addView(editText)
    }
    val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
        leftMargin = editText.resources.getDimensionPixelSize(R.dimen.dialog_input_margin_left_right)
        rightMargin = editText.resources.getDimensionPixelSize(R.dimen.dialog_input_margin_left_right)
    }
    frameLayout.layoutParams = layoutParams
    val container = FrameLayout(context).apply {
        addView(frameLayout)
    }
    setView(container)
    return this
}
