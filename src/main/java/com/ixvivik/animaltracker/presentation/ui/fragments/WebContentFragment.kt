/*
 * Loads the page whose URL comes from the URL argument into the layout's web view, through the
 * injected WebContentLoader, once the view exists. The binding lives only between onCreateView and
 * onDestroyView.
 */
package com.ixvivik.animaltracker.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixvivik.animaltracker.presentation.databinding.FragmentWebContentBinding
import com.ixvivik.animaltracker.presentation.ui.common.WebContentLoader
import org.koin.android.ext.android.inject

/**
 * Shows one web page, such as a hall of fame entry or the imprint, in the in-app web view.
 */
class WebContentFragment : BaseFragment() {

    private var _binding: FragmentWebContentBinding? = null
    /**
     * Throws if it is read outside the view's lifetime.
     */
    private val binding get() = _binding!!

    private val webContentLoader: WebContentLoader by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWebContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a URL argument nothing is loaded.
        arguments?.getString(URL)?.let { url ->
            webContentLoader.loadWebContent(binding.htmlContent, url, this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }

    override fun getScreenName(): String = "WebContentFragment"

    companion object {
        const val URL: String = "URL"

        /**
         * A null url is stored as it is, and onViewCreated then loads nothing.
         */
        fun newInstance(url: String?): Fragment = WebContentFragment().apply {
            arguments = Bundle().apply { putString(URL, url) }
        }
    }
}
