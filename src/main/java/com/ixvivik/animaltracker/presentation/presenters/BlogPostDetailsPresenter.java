/*
 * Contract for a single blog post screen: the presenter fetches a post by id, and the View either
 * shows it or shows nothing.
 */
package com.ixvivik.animaltracker.presentation.presenters;

import com.ixvivik.animaltracker.presentation.presenters.base.BasePresenter;
import com.ixvivik.animaltracker.presentation.presenters.model.BlogPostViewModel;
import com.ixvivik.animaltracker.presentation.ui.BaseView;

public interface BlogPostDetailsPresenter extends BasePresenter {

    void getPost(String id);

    interface View extends BaseView {
        void showPost(BlogPostViewModel blogPostViewModel);

        void showNothing();
    }
}
