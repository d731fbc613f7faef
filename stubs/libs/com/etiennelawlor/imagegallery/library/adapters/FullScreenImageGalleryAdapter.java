// Stand-in for imagegallery's FullScreenImageGalleryAdapter: one full-screen page per image URL, filled by the app's image loader.
package com.etiennelawlor.imagegallery.library.adapters;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FullScreenImageGalleryAdapter extends RecyclerView.Adapter<FullScreenImageGalleryAdapter.PageViewHolder> {

    public interface FullScreenImageLoader {
        void loadFullScreenImage(ImageView iv, String imageUrl, int width, LinearLayout bgLinearLayout);
    }

    private final List<String> images;
    private final FullScreenImageLoader imageLoader;

    public FullScreenImageGalleryAdapter(List<String> images, FullScreenImageLoader imageLoader) {
        this.images = new ArrayList<>(images);
        this.imageLoader = imageLoader;
    }

    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout background = new LinearLayout(parent.getContext());
        background.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView image = new ImageView(parent.getContext());
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        background.setGravity(android.view.Gravity.CENTER);
        background.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PageViewHolder(background, image);
    }

    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
        int width = holder.itemView.getResources().getDisplayMetrics().widthPixels;
        if (imageLoader != null) {
            imageLoader.loadFullScreenImage(holder.image, images.get(position), width, holder.background);
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class PageViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout background;
        final ImageView image;

        PageViewHolder(LinearLayout background, ImageView image) {
            super(background);
            this.background = background;
            this.image = image;
        }
    }
}
