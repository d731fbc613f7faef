/*
 * Lists favorite animals in a RecyclerView and supports selecting several rows to remove them
 * together. setFavoriteList replaces the adapter's own list and refreshes all rows. Each bind
 * fills a row with image, name, species and 24-hour distance and attaches click handling. While
 * rows are selected, a contextual action mode shows the selected count, and its remove action
 * turns the checked positions into animal ids for the listener. Selection state lives in a
 * MultiChoiceHelper that the hosting screen saves, restores and clears through this adapter.
 */
package com.ixvivik.animaltracker.presentation.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.os.Vibrator;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.presenters.model.AnimalViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.FavoriteViewModel;
import com.ixvivik.animaltracker.presentation.ui.common.ImageLoader;
import com.ixvivik.animaltracker.presentation.ui.common.MultiChoiceHelper;
import com.ixvivik.animaltracker.presentation.ui.showcases.FavoriteShowcases;

import java.util.ArrayList;
import java.util.List;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.ViewHolder> {

    /**
     * Owned by the adapter and only changed by setFavoriteList; getFavorites hands out this live
     * list, not a copy.
     */
    private final List<FavoriteViewModel> mFavoriteList = new ArrayList<>();
    private final OnFavoriteItemClickListener mListener;
    private final MultiChoiceHelper mMultiChoiceHelper;
    /**
     * Copied into each holder at bind time; only when true does binding a row with a distance
     * trigger the distance showcase.
     */
    private boolean mVisibleOnScreen;
    private final AppCompatActivity mActivity;

    public FavoriteAdapter(final OnFavoriteItemClickListener listener, final AppCompatActivity activity) {
        mListener = listener;
        mActivity = activity;
        // The helper is given this adapter so it can track checked positions for its rows.
        mMultiChoiceHelper = new MultiChoiceHelper(activity, this);
        mMultiChoiceHelper.setMultiChoiceModeListener(new MultiChoiceHelper.MultiChoiceModeListener() {
            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                // Keeps the action mode title in step with the number of checked rows on every
                // check or uncheck.
                updateSelectedCountDisplay(mode);
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                mode.getMenuInflater().inflate(R.menu.menu_action_mode_favorites, menu);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                updateSelectedCountDisplay(mode);
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_remove_favorite:
                        // Keys are adapter positions used directly as indexes into mFavoriteList,
                        // so the list must not be replaced between selecting rows and pressing
                        // remove.
                        final SparseBooleanArray checkedItemPositions = mMultiChoiceHelper.getCheckedItemPositions();
                        if (checkedItemPositions == null) {
                            throw new IllegalStateException("not possible");
                        }
                        final int size = checkedItemPositions.size();
                        List<String> animalIds = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            // The array can hold entries whose value is false for positions that
                            // were unchecked, so only true entries are turned into ids.
                            if (checkedItemPositions.valueAt(i)) {
                                final String animalId = mFavoriteList.get(checkedItemPositions.keyAt(i))
                                        .getAnimal()
                                        .getId();
                                animalIds.add(animalId);
                            }
                        }
                        // The listener is skipped when nothing was checked, but the mode still
                        // closes and the vibration still fires.
                        if (!animalIds.isEmpty()) {
                            mListener.onRemoveFavoriteClick(animalIds);
                        }
                        mode.finish();
                        vibrationFeedback();
                        return true;
                    default:
                        return false;
                }
            }

            private void vibrationFeedback() {
                final Vibrator vibrator = (Vibrator) activity.getBaseContext()
                        .getSystemService(Context.VIBRATOR_SERVICE);
                // A 20 millisecond pulse as confirmation of the removal action.
                vibrator.vibrate(20);
            }

            private void updateSelectedCountDisplay(ActionMode mode) {
                final int checkedCount = mMultiChoiceHelper.getCheckedItemCount();
                // The count is passed twice: once to pick the plural form and once as the format
                // argument inserted into that form.
                mode.setTitle(mMultiChoiceHelper.getContext()
                        .getResources()
                        .getQuantityString(R.plurals.selected, checkedCount, checkedCount));
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
    }

    /**
     * Delegates to the helper so checked rows survive a configuration change; the result is meant
     * to be passed back to onRestoreInstanceState.
     */
    public Parcelable onSaveInstanceState() {
        return mMultiChoiceHelper.onSaveInstanceState();
    }

    public void onRestoreInstanceState(final Parcelable state) {
        mMultiChoiceHelper.onRestoreInstanceState(state);
    }

    /**
     * Clears all checked rows when the hosting view goes away.
     */
    public void onDestroyView() {
        mMultiChoiceHelper.clearChoices();
    }

    public List<FavoriteViewModel> getFavorites() {
        return mFavoriteList;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, which is how the new flag reaches holders
     * that are already on screen.
     */
    public void setFragmentIsVisibleOnScreen(final boolean visibleOnScreen) {
        mVisibleOnScreen = visibleOnScreen;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_favorite, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FavoriteViewModel favorite = mFavoriteList.get(position);
        // Must come before bind, because bind reads the spotlight flag to decide whether to show
        // the showcase.
        holder.setReadyForSpotlight(mVisibleOnScreen);
        holder.bind(favorite, mListener);
        // Second bind overload, taking the helper and position, so the row reflects and updates
        // its checked state.
        holder.bind(mMultiChoiceHelper, position);
    }

    @Override
    public int getItemCount() {
        return mFavoriteList.size();
    }

    /**
     * Entries are copied into the adapter's own list, so later changes to the caller's list do not
     * affect the rows.
     */
    public void setFavoriteList(final List<FavoriteViewModel> favoriteViewModels) {
        mFavoriteList.clear();
        mFavoriteList.addAll(favoriteViewModels);
        notifyDataSetChanged();
    }

    /**
     * Inner, non-static class so bind can reach the enclosing adapter's activity when showing the
     * showcase.
     */
    public class ViewHolder extends MultiChoiceHelper.ViewHolder {

        @BindView(R.id.favorite_image) public ImageView mImage;
        @BindView(R.id.favorite_name) public TextView mName;
        @BindView(R.id.favorite_species_name) public TextView mLatinName;
        @BindView(R.id.favorite_distance_24h) public TextView mDistance24h;
        @BindView(R.id.favorite_move_indicator) public ImageView mMoveIndicator;
        @BindView(R.id.details_container) public LinearLayout mDetailsContainer;

        private boolean mReadyForSpotlight;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated view fields through FavoriteAdapter$ViewHolder_ViewBinding; they
            // are null before this line.
            ButterKnife.bind(this, itemView);
        }

        public void setReadyForSpotlight(boolean readyForSpotlight) {
            mReadyForSpotlight = readyForSpotlight;
        }

        public void bind(final FavoriteViewModel favorite, final OnFavoriteItemClickListener listener) {
            ImageLoader.loadAnimalImage(favorite.getAnimal(), mImage);
            mName.setText(favorite.getAnimal().getName());
            // A missing species sets empty text so a recycled row does not keep the previous
            // animal's species.
            mLatinName.setText(favorite.getAnimal().getSpecie() != null ? favorite.getAnimal()
                    .getSpecie()
                    .getName() : "");

            final Integer distance24Meters = favorite.getAnimal().getDistance24hMeters();
            // Null or non-positive distances hide the details; for example 0 hides the container,
            // while 1500 shows it with the formatted distance.
            if (distance24Meters != null && distance24Meters > 0) {
                mDistance24h.setText(mDistance24h.getResources()
                        .getString(R.string.favorite_distance_24h,
                                favorite.getAnimal().getDistance24hMetersFormatted()));
                mDetailsContainer.setVisibility(View.VISIBLE);
                // Takes the current family without its style, then applies bold only for animals
                // marked as on the move, so a recycled bold row returns to normal.
                mDistance24h.setTypeface(Typeface.create(mDistance24h.getTypeface(), Typeface.NORMAL),
                        favorite.isOnTheMove() ? Typeface.BOLD : Typeface.NORMAL);
                if (mReadyForSpotlight) {
                    // Runs on every bind of a row with a positive distance while the flag is set,
                    // using a distance formatted from 30000 meters as sample text.
                    FavoriteShowcases.showcaseDistance24h(mActivity, mDistance24h,
                            AnimalViewModel.Companion.formatDistance(30_000));
                }
            } else {
                mDetailsContainer.setVisibility(View.GONE);
            }

            // Replaced on each bind so the click reports the favorite now shown in this recycled
            // row.
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onFavoriteClick(favorite);
                }
            });
        }
    }

    /**
     * Implemented by the screen hosting the list; removal receives animal ids, not positions.
     */
    public interface OnFavoriteItemClickListener {
        void onFavoriteClick(FavoriteViewModel favorite);

        void onRemoveFavoriteClick(List<String> animalIds);
    }


}
