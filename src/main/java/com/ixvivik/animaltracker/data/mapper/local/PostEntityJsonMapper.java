/*
 * Binds the shared JSON serializer base to BlogPostEntity by passing its class token to the
 * superclass constructor.
 */
package com.ixvivik.animaltracker.data.mapper.local;

import com.ixvivik.animaltracker.data.mapper.BaseJsonSerializer;
import com.ixvivik.animaltracker.data.model.disk.BlogPostEntity;

public class PostEntityJsonMapper extends BaseJsonSerializer<BlogPostEntity> {

    public PostEntityJsonMapper() {
        super(BlogPostEntity.class);
    }
}
