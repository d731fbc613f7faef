// Stand-in for imagegallery's FullScreenImageGalleryActivity: swipeable full-screen pages for the image URLs in extra "KEY_IMAGES", starting at "KEY_POSITION".
package com.etiennelawlor.imagegallery.library.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.etiennelawlor.imagegallery.library.adapters.FullScreenImageGalleryAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FullScreenImageGalleryActivity extends AppCompatActivity {

    public static final String KEY_IMAGES = "KEY_IMAGES";
    public static final String KEY_POSITION = "KEY_POSITION";

    private FullScreenImageGalleryAdapter.FullScreenImageLoader fullScreenImageLoader;
    private List<String> images = new ArrayList<>();

    /**
     * Unlike the library, where this setter is static and shared by every launch, this stub keeps
     * the loader per instance. It must be set before onCreate, because that is the only place the
     * adapter receives it.
     */
    public void setFullScreenImageLoader(FullScreenImageGalleryAdapter.FullScreenImageLoader loader) {
        fullScreenImageLoader = loader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> extra = getIntent().getStringArrayListExtra(KEY_IMAGES);
        if (extra != null) {
            images = extra;
        }
        int position = getIntent().getIntExtra(KEY_POSITION, 0);

        ViewPager2 pager = new ViewPager2(this);
        pager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        pager.setAdapter(new FullScreenImageGalleryAdapter(images, fullScreenImageLoader));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int page) {
                setTitle(String.format(Locale.getDefault(), "%d/%d", page + 1, images.size()));
            }
        });
        setContentView(pager);
        pager.setCurrentItem(position, false);
        setTitle(String.format(Locale.getDefault(), "%d/%d", Math.min(position + 1, images.size()), images.size()));
    }

    /** The image URLs shown, in page order. */
    public List<String> getImages() {
        return images;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
