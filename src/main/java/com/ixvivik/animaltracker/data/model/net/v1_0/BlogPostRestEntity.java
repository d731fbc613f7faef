/*
 * Gson-mapped blog post resource: id, title, intro, links to its content and image, and the time
 * it was published.
 */
package com.ixvivik.animaltracker.data.model.net.v1_0;

import com.birbit.jsonapi.annotations.ResourceId;
import com.google.gson.annotations.SerializedName;

import org.threeten.bp.OffsetDateTime;

public class BlogPostRestEntity extends BaseRestEntity {

    @ResourceId
    public String id;

    public String title;

    public String intro;

    @SerializedName("content_url")
    public String contentUrl;

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("published_at")
    public OffsetDateTime publishedAt;
}
