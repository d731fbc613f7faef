/*
 * Copies a blog post's id, title, intro, publication date, content URL and image URL between the
 * stored entity and the domain model. The two methods mirror each other field for field and give
 * null for null input.
 */
package com.ixvivik.animaltracker.data.mapper.domain;

import com.ixvivik.animaltracker.data.mapper.BaseTwoWayDataMapper;
import com.ixvivik.animaltracker.data.model.disk.BlogPostEntity;
import com.ixvivik.animaltracker.domain.model.BlogPostDomainModel;

public class BlogPostDataMapper extends BaseTwoWayDataMapper<BlogPostEntity, BlogPostDomainModel> {
    @Override
    public BlogPostDomainModel into(BlogPostEntity from) {
        return from != null
                ? BlogPostDomainModel.builder()
                .setId(from.getId())
                .setTitle(from.getTitle())
                .setIntro(from.getIntro())
                .setPublishedAt(from.getPublishedAt())
                .setContentUrl(from.getContentUrl())
                .setImageUrl(from.getImageUrl())
                .build()
                : null;
    }

    /**
     * The publication value is handed over as is, with no parsing or formatting, so the two models
     * must hold it in compatible types for this to compile.
     */
    @Override
    public BlogPostEntity from(BlogPostDomainModel from) {
        return from != null
                ? BlogPostEntity.builder()
                .setId(from.getId())
                .setTitle(from.getTitle())
                .setIntro(from.getIntro())
                .setPublishedAt(from.getPublishedAt())
                .setContentUrl(from.getContentUrl())
                .setImageUrl(from.getImageUrl())
                .build()
                : null;
    }
}
