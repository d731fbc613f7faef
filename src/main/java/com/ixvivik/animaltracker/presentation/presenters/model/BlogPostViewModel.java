/*
 * Holds an immutable blog post value, built through the AutoValue library with a Builder and
 * toBuilder, that orders itself by publication date, newest first.
 */
package com.ixvivik.animaltracker.presentation.presenters.model;

import com.google.auto.value.AutoValue;

import java.util.Date;

@AutoValue
public abstract class BlogPostViewModel implements ViewModel, Comparable<BlogPostViewModel> {

    public abstract String getId();

    public abstract Date getPublishedAt();

    public abstract String getTitle();

    public abstract String getIntro();

    public abstract String getImageUrl();

    public abstract String getContentUrl();

    public abstract Builder toBuilder();

    public static Builder builder() {
        return new AutoValue_BlogPostViewModel.Builder();
    }

    @Override
    public int compareTo(final BlogPostViewModel o) {
        // Reverses Date order by multiplying by -1: if this post was published after o,
        // Date.compareTo is positive and the result negative, so this post sorts first. A null
        // argument returns 1, and a missing date on either side returns 0, leaving the pair's
        // relative order to the sort.
        if (o == null) {
            return 1;
        }
        if (getPublishedAt() != null && o.getPublishedAt() != null) {
            return getPublishedAt().compareTo(o.getPublishedAt()) * (-1);
        }
        return 0;
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setId(String newValue);

        public abstract Builder setPublishedAt(Date newValue);

        public abstract Builder setTitle(String newValue);

        public abstract Builder setIntro(String newValue);

        public abstract Builder setImageUrl(String newValue);

        public abstract Builder setContentUrl(String newValue);

        public abstract BlogPostViewModel build();
    }
}
