package com.ixvivik.animaltracker.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixvivik.animaltracker.presentation.databinding.FragmentQrCodeErrorBinding

/**
 * Shown by WebLinkActivity when a scanned link cannot be resolved; the layout carries the message.
 */
class QrCodeErrorFragment : BaseFragment() {

    /**
     * The view is just the inflated layout; there is no presenter and no state to restore.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentQrCodeErrorBinding.inflate(inflater, container, false).root

    override fun getScreenName(): String = "QrCodeErrorFragment"
}
