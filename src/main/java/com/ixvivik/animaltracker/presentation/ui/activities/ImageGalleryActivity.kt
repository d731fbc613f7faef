/*
 * Full-screen image gallery that can also be opened by a VIEW intent whose host matches the images
 * host resource. For such an intent, the URI's last path segment is wrapped in a one-item list and
 * placed on the intent as "KEY_IMAGES" before super.onCreate runs. Afterwards the action bar is
 * given a black background with Up and title shown.
 */
package com.ixvivik.animaltracker.presentation.ui.activities

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle

import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.ui.common.FullScreenImageLoader
import com.etiennelawlor.imagegallery.library.activities.FullScreenImageGalleryActivity

import org.apache.commons.lang3.StringUtils

class ImageGalleryActivity : FullScreenImageGalleryActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the loader is already in place when the base activity sets
        // itself up.
        setFullScreenImageLoader(FullScreenImageLoader())
        if (savedInstanceState == null) {
            val action = intent.action
            val data = intent.data
            // StringUtils comparisons are null-safe: a missing action, data or host simply fails
            // the check and leaves the intent unchanged.
            if (StringUtils.equals(action, Intent.ACTION_VIEW)) {
                if (StringUtils.equalsIgnoreCase(data?.host, getString(R.string.host_type_images))) {
                    // lastPathSegment is already decoded; a segment "cat%20one.jpg" yields "cat
                    // one.jpg". A URI without path segments gives null, which is still added to
                    // the list.
                    val imageUrlParameter = data?.lastPathSegment
                    //don't need to urlDecode because android already have parsed using the uri android
                    val imageUrlList = ArrayList<String?>()
                    imageUrlList.add(imageUrlParameter)
                    // ArrayList is Serializable, so this resolves to the Serializable overload of
                    // putExtra.
                    intent.putExtra("KEY_IMAGES", imageUrlList)
                }
            }
        }
        super.onCreate(savedInstanceState)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(true)
            setBackgroundDrawable(ColorDrawable(Color.BLACK))
        }
    }
}
