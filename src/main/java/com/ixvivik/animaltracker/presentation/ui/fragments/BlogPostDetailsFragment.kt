package com.ixvivik.animaltracker.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.databinding.FragmentBlogPostBinding
import com.ixvivik.animaltracker.presentation.presenters.BlogPostDetailsPresenter
import com.ixvivik.animaltracker.presentation.presenters.model.BlogPostViewModel
import com.ixvivik.animaltracker.presentation.ui.activities.BaseActivity
import com.ixvivik.animaltracker.presentation.ui.common.WebContentLoader
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * One blog post, shown as its web content page below the post title.
 */
class BlogPostDetailsFragment : BaseFragment(), BlogPostDetailsPresenter.View {

    private var _binding: FragmentBlogPostBinding? = null

    /**
     * Valid only between onCreateView and the view's destruction.
     */
    private val binding get() = _binding!!

    private val presenter: BlogPostDetailsPresenter by inject { parametersOf(this) }
    private val webContentLoader: WebContentLoader by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBlogPostBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val postId = arguments?.getString(POST_ID)
        if (postId == null) {
            showNothing()
        } else {
            presenter.getPost(postId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun showPost(blogPostViewModel: BlogPostViewModel) {
        if (!isAdded || _binding == null) {
            return
        }
        activity?.title = blogPostViewModel.title
        webContentLoader.loadWebContent(binding.htmlContent, blogPostViewModel.contentUrl, this)
    }

    /**
     * Without a post there is nothing to show, so confirming the message closes the screen.
     */
    override fun showNothing() {
        if (!isAdded) {
            return
        }
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.error_blog_details)
            .setMessage(R.string.error_blog_details_message)
            .setPositiveButton(R.string.__ok) { _, _ -> activity?.finish() }
            .setOnCancelListener { activity?.finish() }
            .show()
    }

    override fun showProgress() {
        (activity as? BaseActivity)?.showIndeterminateProgress()
    }

    override fun hideProgress() {
        (activity as? BaseActivity)?.hideIndeterminateProgress()
    }

    override fun getScreenName(): String = "BlogPostDetailsFragment"

    companion object {
        const val POST_ID: String = "POST_ID"

        fun newInstance(postId: String?): Fragment = BlogPostDetailsFragment().apply {
            arguments = Bundle().apply { putString(POST_ID, postId) }
        }
    }
}
