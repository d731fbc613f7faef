/*
 * Maps a REST blog post to a local BlogPostEntity by copying id, title, intro, publish time,
 * content URL and image URL; null gives null.
 */
package com.ixvivik.animaltracker.data.mapper.net.v1_0;

import com.birbit.jsonapi.JsonApiResponse;
import com.ixvivik.animaltracker.data.mapper.BaseRestDataMapper;
import com.ixvivik.animaltracker.data.model.disk.BlogPostEntity;
import com.ixvivik.animaltracker.data.model.net.v1_0.BlogPostRestEntity;

import java.util.List;

public class BlogPostRestMapper extends BaseRestDataMapper<BlogPostRestEntity, BlogPostEntity> {

    @Override
    public BlogPostEntity transform(BlogPostRestEntity rest) {
        if (rest != null) {
            // Every field is copied one to one with no defaults, so a null on the REST side stays
            // null locally.
            return BlogPostEntity.builder()
                    .setId(rest.id)
                    .setTitle(rest.title)
                    .setIntro(rest.intro)
                    .setPublishedAt(rest.publishedAt)
                    .setContentUrl(rest.contentUrl)
                    .setImageUrl(rest.imageUrl)
                    .build();
        }
        return null;
    }

    @Override
    protected BlogPostEntity mapIncluded(BlogPostEntity into, BlogPostRestEntity from, JsonApiResponse<List<BlogPostRestEntity>> response) {
        // Blog posts draw nothing from included resources, so the entity passes through untouched.
        return into;
    }
}
