/*
 * Fills one page of the full-screen image gallery. The background is set to black, then the image
 * is loaded with Picasso and scaled to the given width, or the no-image avatar is shown when the
 * URL is null or empty.
 */
package com.ixvivik.animaltracker.presentation.ui.common;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvivik.animaltracker.presentation.R;
import com.etiennelawlor.imagegallery.library.adapters.FullScreenImageGalleryAdapter;
import com.squareup.picasso.Picasso;

import org.apache.commons.lang3.StringUtils;

/**
 * Load the image in full screen.
 */
public class FullScreenImageLoader implements FullScreenImageGalleryAdapter.FullScreenImageLoader {

    @Override
    public void loadFullScreenImage(ImageView iv, String imageUrl, int width, LinearLayout bgLinearLayout) {
        bgLinearLayout.setBackgroundColor(Color.BLACK);

        if (StringUtils.isNotEmpty(imageUrl)) {
            // A height of 0 in resize lets Picasso keep the aspect ratio set by the width; the
            // avatar shows while loading, and no callback is passed.
            Picasso.get()
                    .load(imageUrl)
                    .placeholder(R.drawable.ic_no_image_avatar)
                    .resize(width, 0)
                    .into(iv, null);
        } else {
            iv.setImageResource(R.drawable.ic_no_image_avatar);
        }
    }
}
