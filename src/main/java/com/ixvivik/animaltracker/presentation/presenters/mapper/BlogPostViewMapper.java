/*
 * Maps blog post domain models to view models by copying fields. The publication timestamp is
 * converted from threeten types to java.util.Date through the static to helpers, which the
 * compiler chooses by the declared type of getPublishedAt.
 */
package com.ixvivik.animaltracker.presentation.presenters.mapper;

import com.ixvivik.animaltracker.domain.model.BlogPostDomainModel;
import com.ixvivik.animaltracker.presentation.presenters.model.BlogPostViewModel;

import java.util.Date;

import javax.annotation.Nullable;

import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;

public class BlogPostViewMapper extends BaseViewMapper<BlogPostDomainModel, BlogPostViewModel> {


    public BlogPostViewMapper() {
    }

    @Override
    @Nullable
    public BlogPostViewModel transform(@Nullable BlogPostDomainModel blogPostDomainModel) {
        // A null post gives null, which the collection transform in BaseViewMapper drops.
        return blogPostDomainModel == null ? null :
                BlogPostViewModel.builder()
                        .setId(blogPostDomainModel.getId())
                        .setTitle(blogPostDomainModel.getTitle())
                        .setIntro(blogPostDomainModel.getIntro())
                        .setContentUrl(blogPostDomainModel.getContentUrl())
                        .setPublishedAt(to(blogPostDomainModel.getPublishedAt()))
                        .setImageUrl(blogPostDomainModel.getImageUrl())
                        .build();
    }


    /**
     * The offset is applied when converting to an Instant, so the Date marks the same moment in
     * time whatever the offset was. Null gives null.
     */
    public static Date to(OffsetDateTime offsetDateTime) {
        if (offsetDateTime == null) {
            return null;
        } else {
            Instant instant = offsetDateTime.toInstant();
            return DateTimeUtils.toDate(instant);
        }

    }

    /**
     * A date with no time becomes midnight UTC of that day. Formatted in a time zone west of UTC,
     * that Date appears as the previous evening. Null gives null.
     */
    public static Date to(LocalDate localDate) {
        if (localDate == null) {
            return null;
        } else {
            Instant instant = localDate.atStartOfDay().toInstant(ZoneOffset.UTC);
            return DateTimeUtils.toDate(instant);
        }
    }


}
