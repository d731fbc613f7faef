/*
 * Contract for the blog post list: the presenter fetches all posts, and the View receives them as
 * view models or is told to show nothing.
 */
package com.ixvivik.animaltracker.presentation.presenters;

import com.ixvivik.animaltracker.presentation.presenters.base.BasePresenter;
import com.ixvivik.animaltracker.presentation.presenters.model.BlogPostViewModel;
import com.ixvivik.animaltracker.presentation.ui.BaseView;

import java.util.List;

public interface BlogPostListPresenter extends BasePresenter {

    void getAllPosts();

    interface View extends BaseView {
        void showPosts(List<BlogPostViewModel> blogPostViewModels);

        void showNothing();
    }
}
