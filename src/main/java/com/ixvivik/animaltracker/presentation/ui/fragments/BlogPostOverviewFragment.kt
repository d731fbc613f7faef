package com.ixvivik.animaltracker.presentation.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.databinding.FragmentBlogPostOverviewBinding
import com.ixvivik.animaltracker.presentation.presenters.BlogPostListPresenter
import com.ixvivik.animaltracker.presentation.presenters.model.BlogPostViewModel
import com.ixvivik.animaltracker.presentation.ui.activities.MainActivity
import com.ixvivik.animaltracker.presentation.ui.activities.NamedToolbarActivity
import com.ixvivik.animaltracker.presentation.ui.adapters.BlogPostAdapter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.ocpsoft.prettytime.PrettyTime

/**
 * Blog post list of the bottom navigation. Posts the user has not opened yet count as unread and
 * are reported to the host for the navigation badge.
 */
class BlogPostOverviewFragment : BaseFragmentWithEmptyState(), BlogPostListPresenter.View {

    private val presenter: BlogPostListPresenter by inject { parametersOf(this) }

    private var _binding: FragmentBlogPostOverviewBinding? = null

    /**
     * Valid only between onCreateView and the view's destruction.
     */
    private val binding get() = _binding!!

    private val prettyTime: PrettyTime by inject()

    private lateinit var mAdapter: BlogPostAdapter

    private var callback: BlogPostOverviewCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host that shows the badge implements the callback.
        callback = activity as? BlogPostOverviewCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBlogPostOverviewBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)

        binding.postList.setHasFixedSize(true)
        binding.postList.layoutManager = LinearLayoutManager(activity)
        mAdapter = BlogPostAdapter({ post ->
            markAsRead(post)
            NamedToolbarActivity.startForBlogPost(context, post.id)
        }, prettyTime)
        binding.postList.adapter = mAdapter

        return binding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        presenter.loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_blog_posts, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_blog_author) {
            startActivity(
                NamedToolbarActivity.intentForWebView(
                    context,
                    getString(R.string.blog_author_website_url),
                    getString(R.string.blog_author_website_title),
                )
            )
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    // region presenter view

    override fun showPosts(blogPostViewModels: List<BlogPostViewModel>) {
        manageEmptyState(false)
        mAdapter.setPostList(blogPostViewModels)
        updateBadge()
    }

    override fun showNothing() {
        manageEmptyState(true)
        callback?.updateBlogPostBadge(0)
    }

    // endregion

    private fun readPostIds(): Set<String> =
        requireContext().getSharedPreferences(PREFS_BLOG_POSTS, Context.MODE_PRIVATE)
            .getStringSet(KEY_READ_POST_IDS, emptySet()) ?: emptySet()

    private fun markAsRead(post: BlogPostViewModel) {
        requireContext().getSharedPreferences(PREFS_BLOG_POSTS, Context.MODE_PRIVATE)
            .edit()
            .putStringSet(KEY_READ_POST_IDS, readPostIds() + post.id)
            .apply()
        updateBadge()
    }

    private fun updateBadge() {
        val readPostIds = readPostIds()
        callback?.updateBlogPostBadge(mAdapter.posts.count { it.id !in readPostIds })
    }

    override fun getScreenName(): String = "BlogPostOverviewFragment"

    override fun provideProgressView(): View? = (activity as? MainActivity)?.progressIndicator()

    override fun viewsToHideInEmptyState(): List<View?> = listOf(binding.postList)

    override fun emptyStateView(): EmptyStateView = EmptyStateView(
        binding.emptyStateBlogPosts.root,
        binding.emptyStateBlogPosts.emptyStateText,
        binding.emptyStateBlogPosts.emptyStateIcon,
    )

    override fun emptyStateIconResourceId(): Int = R.drawable.ic_navbar_blog_icon

    override fun emptyStateMessageResourceId(): Int = R.string.blog_posts_overview_empty_state

    /**
     * Null means no menu items are hidden when the list is empty.
     */
    override fun menuItemIdsToHideInEmptyState(): List<Int?>? = null

    interface BlogPostOverviewCallback {
        fun updateBlogPostBadge(unreadPosts: Int)
    }

    companion object {
        private const val PREFS_BLOG_POSTS = "blog_posts"
        private const val KEY_READ_POST_IDS = "read_post_ids"

        fun newInstance(): Fragment = BlogPostOverviewFragment().apply {
            arguments = Bundle()
        }
    }
}
