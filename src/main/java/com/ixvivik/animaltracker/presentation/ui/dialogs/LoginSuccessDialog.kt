package com.ixvivik.animaltracker.presentation.ui.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.ui.activities.MainActivity

/**
 * Confirms a successful login or sign-up. Closing it returns to MainActivity, which follows the
 * return URI the login was started with.
 */
class LoginSuccessDialog(private val context: Context) {

    /**
     * A null returnUri just brings MainActivity back to the front.
     */
    fun successDialog(returnUri: Uri?): Dialog {
        // The dialog cannot be cancelled, so the button that returns to MainActivity is the only
        // way out.
        return AlertDialog.Builder(context)
                .setTitle(R.string.login_success_dialog_title)
                .setMessage(R.string.login_success_dialog_message)
                .setCancelable(false)
                .setPositiveButton(R.string.__ok) { dialog, _ ->
                    dialog.dismiss()
                    val intent = Intent(context, MainActivity::class.java).apply {
                        // CLEAR_TOP with SINGLE_TOP hands the extra to the running MainActivity
                        // through onNewIntent.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        // The key has to match the one MainActivity reads. With a null returnUri,
                        // the extra is left out entirely.
                        returnUri?.let { putExtra("redirect_after_login", it) }
                    }
                    // Only an Activity context is finished afterward; any other context only
                    // starts MainActivity.
                    context.startActivity(intent)
                    (context as? Activity)?.finish()
                }
                .create()
    }
}
