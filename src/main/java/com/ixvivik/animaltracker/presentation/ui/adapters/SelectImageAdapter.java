/*
 * Backs an image picker list that starts with one "add image" tile at position 0 and inserts
 * picked photos after it. Each item reports its own view type, which getItemViewType passes to
 * onCreateViewHolder to choose the layout and holder; holders then wire clicks to the listener.
 * addSelectedImages and deleteImage change the list, each followed by a full refresh, and
 * getSelectedImageUris reads the photo URIs back in list order. The context is used to decode each
 * photo's bitmap while binding.
 */
package com.ixvivik.animaltracker.presentation.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvivik.animaltracker.presentation.R;
import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.ocpsoft.prettytime.PrettyTime;

import timber.log.Timber;

public class SelectImageAdapter extends RecyclerView.Adapter<SelectImageAdapter.SelectedImageItemViewHolder> {
    /**
     * getListItemType returns these values and onCreateViewHolder switches on them, so they must
     * stay distinct.
     */
    final int VIEW_TYPE_ADD_IMAGE = 0;
    final int VIEW_TYPE_SELECTED_IMAGE = 1;

    private final List<SelectedImageItem> mItems;

    private final Context mContext;
    private final OnSelectedImageItemClickListener mListener;
    private final PrettyTime mPrettyTime;

    public SelectImageAdapter(Context context, OnSelectedImageItemClickListener listener, PrettyTime prettyTime) {
        // The list starts with a single item, the add tile.
        mItems = Lists.newArrayList(new SelectedImageAddItem());
        mContext = context;
        mListener = listener;
        mPrettyTime = prettyTime;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the item itself, so an add tile and a photo get different
        // layouts and holder classes.
        return mItems.get(position).getListItemType();
    }

    @Override
    public SelectedImageItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view;
        switch (viewType) {
            case VIEW_TYPE_ADD_IMAGE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_report_sighting_add_image, parent, false);

                return new AddImageViewHolder(view);
            case VIEW_TYPE_SELECTED_IMAGE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_report_sighting_selected_image, parent, false);
                return new SelectedImageViewHolder(view);
            default:
                // Reached only if an item returns a type other than the two constants.
                throw new IllegalArgumentException("ViewType " + viewType + " not supported.");
        }
    }

    @Override
    public void onBindViewHolder(final SelectedImageItemViewHolder holder, final int position) {
        holder.bindType(mItems.get(position), mListener);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void addSelectedImages(List<Uri> selectedImageUris) {
        // Inserting from index 1 keeps the add tile first and puts the new batch, in its given
        // order, ahead of earlier photos: [add, A] plus input [B, C] becomes [add, B, C, A].
        int i = 1;
        for (Uri selectedImageUri : selectedImageUris) {
            mItems.add(i++, new SelectedPhotoImageItem(selectedImageUri));
        }
        notifyDataSetChanged();
    }

    public void deleteImage(SelectedImageItem item) {
        if (item == null) {
            return;
        }
        // remove(Object) drops the first equal element. These item classes don't override equals,
        // so the match is by identity. An item not in the list is ignored, but the view is still
        // refreshed.
        mItems.remove(item);
        notifyDataSetChanged();
    }

    public List<Uri> getSelectedImageUris() {
        List<Uri> selectedImageUris = new ArrayList<>();
        for (SelectedImageItem item : mItems) {
            // Skips the add tile, whose getImageUri throws.
            if (item instanceof SelectedPhotoImageItem) {
                selectedImageUris.add(item.getImageUri());
            }
        }
        return selectedImageUris;
    }

    public interface OnSelectedImageItemClickListener {
        void onSelectedImageAddImageClick(SelectedImageItem item);

        void onSelectedImageClick(SelectedImageItem item);

        void onSelectedImageDeleteButtonClick(SelectedImageItem item);
    }

    public interface SelectedImageItem {
        Uri getImageUri();

        int getListItemType();
    }

    public class SelectedImageAddItem implements SelectedImageItem {

        @Override
        public Uri getImageUri() {
            // Callers must check the item type first, as getSelectedImageUris does.
            throw new IllegalStateException("Add Image can not process a image URI");
        }

        @Override
        public int getListItemType() {
            return VIEW_TYPE_ADD_IMAGE;
        }
    }

    public class SelectedPhotoImageItem implements SelectedImageItem {

        private final Uri imageUri;

        public SelectedPhotoImageItem(Uri imageUri) {
            this.imageUri = imageUri;
        }

        @Override
        public Uri getImageUri() {
            return imageUri;
        }

        @Override
        public int getListItemType() {
            return VIEW_TYPE_SELECTED_IMAGE;
        }
    }

    /**
     * A common base lets onBindViewHolder call bindType without knowing which row kind it holds.
     */
    public abstract class SelectedImageItemViewHolder extends RecyclerView.ViewHolder {

        public SelectedImageItemViewHolder(final View itemView) {
            super(itemView);
        }

        public abstract void bindType(SelectedImageItem item, SelectImageAdapter.OnSelectedImageItemClickListener listener);
    }

    class AddImageViewHolder extends SelectedImageItemViewHolder {
        @BindView(R.id.selected_image_item)
        public ImageView mImage;
        private SelectedImageItem mItem;

        public AddImageViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindType(SelectedImageItem item, SelectImageAdapter.OnSelectedImageItemClickListener listener) {
            mItem = item;
            // The lambda reads mItem at click time, so it reports whichever item was last bound to
            // this holder.
            itemView.setOnClickListener(view -> listener.onSelectedImageAddImageClick(mItem));
        }

    }

    class SelectedImageViewHolder extends SelectedImageItemViewHolder {
        @BindView(R.id.selected_image_item)
        public ImageView mImage;

        @BindView(R.id.selected_image_item_delete_button)
        public ImageView mDeleteButton;

        private SelectedImageItem mItem;

        public SelectedImageViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindType(SelectedImageItem item, SelectImageAdapter.OnSelectedImageItemClickListener listener) {
            mItem = item;
            // Both listeners are replaced on each bind so a recycled holder reports the item it
            // now shows.
            mDeleteButton.setOnClickListener(view -> listener.onSelectedImageDeleteButtonClick(item));
            itemView.setOnClickListener(view -> listener.onSelectedImageClick(mItem));

            try {
                // Decodes the whole image through the content resolver at bind time, with no
                // scaling applied.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), item.getImageUri());
                mImage.setImageBitmap(bitmap);
            } catch (IOException exception) {
                // An unreadable URI only logs a warning; the ImageView keeps whatever it showed
                // before, which can be an earlier row's image after recycling.
                Timber.w(exception);
            }
        }
    }
}
