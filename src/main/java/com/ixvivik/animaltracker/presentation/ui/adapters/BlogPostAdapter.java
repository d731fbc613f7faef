/*
 * Shows blog posts as a RecyclerView list. setPostList replaces the adapter's own list and redraws
 * every row, and onBindViewHolder hands each post plus the shared click listener to a ViewHolder.
 * The holder fills in the title, intro and image, and a relative publish time from the PrettyTime
 * passed in. A click on a whole row reports that row's post to the listener.
 */
package com.ixvivik.animaltracker.presentation.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.presenters.model.BlogPostViewModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.ocpsoft.prettytime.PrettyTime;

public class BlogPostAdapter extends RecyclerView.Adapter<BlogPostAdapter.ViewHolder> {

    /**
     * Owned by the adapter: setPostList copies entries into it rather than keeping the caller's
     * list, so later changes to that list don't reach the adapter.
     */
    private final List<BlogPostViewModel> mPostList;

    private final OnBlogPostItemClickListener mListener;
    private final PrettyTime mPrettyTime;

    public BlogPostAdapter(final OnBlogPostItemClickListener listener, PrettyTime prettyTime) {
        mPostList = new ArrayList<>();
        mListener = listener;
        mPrettyTime = prettyTime;
    }

    /**
     * Returns the live backing list, not a copy; changing it without a notify call leaves the
     * RecyclerView out of step.
     */
    public List<BlogPostViewModel> getPosts() {
        return mPostList;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_blog_post, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.bind(mPostList.get(position), mListener);
    }

    @Override
    public int getItemCount() {
        return mPostList.size();
    }

    public void setPostList(List<BlogPostViewModel> posts) {
        // Clearing and then adding means an empty list empties the view, while a null list makes
        // addAll throw.
        mPostList.clear();
        mPostList.addAll(posts);
        notifyDataSetChanged();
    }

    /**
     * Non-static so bind can use the adapter's mPrettyTime.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.post_title)
        public TextView mTitle;
        @BindView(R.id.post_image)
        public ImageView mImage;
        @BindView(R.id.post_intro)
        public TextView mIntro;
        @BindView(R.id.post_publishdate)
        public TextView mPublishDate;


        public ViewHolder(final View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; they stay null until this runs.
            ButterKnife.bind(this, itemView);
        }

        public void bind(BlogPostViewModel post, OnBlogPostItemClickListener blogPostItemClickListener) {
            mTitle.setText(post.getTitle());
            // The placeholder shows while loading; fit and centerCrop scale the image to the
            // ImageView's measured size and crop the overflow.
            Picasso.get()
                    .load(post.getImageUrl())
                    .placeholder(R.drawable.ic_no_image_blog_post)
                    .fit()
                    .centerCrop()
                    .into(mImage);
            mIntro.setText(post.getIntro());
            mPublishDate.setText(mPrettyTime.format(post.getPublishedAt()));

            // A new listener is set on every bind so a recycled row reports the post it shows now,
            // not an earlier one.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    blogPostItemClickListener.onBlogPostClick(post);
                }
            });
        }

    }


    public interface OnBlogPostItemClickListener {
        void onBlogPostClick(BlogPostViewModel post);
    }
}
