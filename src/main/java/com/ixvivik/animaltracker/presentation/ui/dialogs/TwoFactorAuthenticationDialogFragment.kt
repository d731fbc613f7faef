/*
 * A full-screen dialog for entering a two-factor code, which reports the result to its target
 * fragment. onAttach requires the target fragment to implement Callback. The login button marks
 * the input as submitted and dismisses the dialog, while the dismiss icon closes it without
 * marking. onDismiss then sends the typed code if it was submitted, or null otherwise, so each
 * dismissal delivers one result.
 */
package com.ixvivik.animaltracker.presentation.ui.dialogs

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.databinding.DialogFragmentTwoFactorAuthenticationBinding

class TwoFactorAuthenticationDialogFragment : DialogFragment() {

    interface Callback {
        fun onTwoFactorAuthenticationCodeResult(code: String?)
    }

    /**
     * This is set in onCreateView; binding throws if it is read while this is null, for example
     * before the view exists.
     */
    private var _binding: DialogFragmentTwoFactorAuthenticationBinding? = null

    private val binding get() = _binding!!

    lateinit var callback: Callback

    /**
     * Tells a submit apart from any other dismissal; onDismiss reads it.
     */
    private var submitInput: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.fullscreen_dialog_fragment_theme)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = DialogFragmentTwoFactorAuthenticationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.loginBt.setOnClickListener { submitInput() }
        binding.dismissIcon.setOnClickListener { dismiss() }

        binding.credentialsTwoFactorCodeInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // count is the number of existing characters the pending edit replaces: above zero
                // sets the spacing to 1.5, otherwise to 1.
                binding.credentialsTwoFactorCodeInput.letterSpacing =
                        if (count > 0) 1.5f else 1f
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing here at attach time surfaces a wrong target before any result has to be
        // delivered.
        if (targetFragment == null || targetFragment !is Callback) {
            throw IllegalStateException("TwoFactorAuthenticationDialog's target fragment must implement its callback.")
        }
        callback = targetFragment as Callback
    }

    private fun submitInput() {
        submitInput = true
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // A null result tells the callback that the user left without submitting.
        val input = if (submitInput) binding.credentialsTwoFactorCodeInput.text.toString() else null
        callback.onTwoFactorAuthenticationCodeResult(input)
        super.onDismiss(dialog)
    }
}
