/*
 * Shows a fixed set of filter rows and tracks which one is checked. The owner pushes the current
 * filter and the species and favorite-group counts in through the setters, and each setter rebinds
 * every row. onBindViewHolder turns a row position into a FilterType, and the ViewHolder fills the
 * texts, detail indicator, badge and check mark from the adapter's fields. A tap on a row or on
 * its check icon goes through handleFilterClick, which moves the check locally before reporting
 * the choice to the callback.
 */
package com.ixvivik.animaltracker.presentation.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.animaltracker.domain.model.FilterType;
import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.databinding.ListitemFilterTopLevelBinding;

/**
 * Single-choice list of the individual animal filters, in the order of
 * {@link FilterType#fromViewIndex(int)}. Species and favorite groups open a picker, so their rows
 * show a detail indicator and the count of selected entries.
 */
public class AnimalFilterAdapter extends RecyclerView.Adapter<AnimalFilterAdapter.ViewHolder> {

    /**
     * getItemCount returns this fixed value, so positions 0 to 3 are the only ones passed to
     * FilterType.fromViewIndex.
     */
    private static final int FILTER_COUNT = 4;

    /**
     * Needed only to format the species badge, which takes two number arguments.
     */
    private final Context mContext;
    private final AnimalFilterAdapterCallback mCallback;

    /**
     * Starts at NO_FILTER, so the matching row shows as checked before the owner calls
     * setFilterSettings.
     */
    private FilterType mSelectedFilter = FilterType.NO_FILTER;
    /**
     * The counts start at zero, which hides both badges until the setters supply values.
     */
    private int mSelectedSpeciesCount;
    /**
     * Used only as the second number in the species badge text.
     */
    private int mAllSpeciesCount;
    private int mSelectedFavoriteGroupsCount;

    public AnimalFilterAdapter(Context context, AnimalFilterAdapterCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    public interface AnimalFilterAdapterCallback {
        void onAnimalFilterChanged(FilterType filterType);
    }

    /**
     * Moves the check without calling the callback; notifyDataSetChanged rebinds all rows, so the
     * old row loses its check.
     */
    public void setFilterSettings(FilterType selectedFilter) {
        mSelectedFilter = selectedFilter;
        notifyDataSetChanged();
    }

    /**
     * For example, 3 selected of 12 is formatted through animal_filter_species_count, while 0
     * selected hides the badge whatever the total is.
     */
    public void setSelectedSpeciesCounts(int selectedCount, int allCount) {
        mSelectedSpeciesCount = selectedCount;
        mAllSpeciesCount = allCount;
        notifyDataSetChanged();
    }

    /**
     * Only the selected count is stored, and the badge shows it as a bare number, e.g. "2".
     */
    public void setSelectedFavoriteGroupsCounts(int selectedCount, int allCount) {
        mSelectedFavoriteGroupsCount = selectedCount;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row view itself.
        return new ViewHolder(ListitemFilterTopLevelBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Row order is therefore exactly the order that fromViewIndex defines.
        holder.bind(FilterType.fromViewIndex(position));
    }

    @Override
    public int getItemCount() {
        return FILTER_COUNT;
    }

    /**
     * Selecting the row that is already selected reports it again, so a picker row can be
     * reopened.
     */
    private void handleFilterClick(FilterType filterType) {
        // The adapter updates and redraws first, so the check moves even if the callback never
        // calls setFilterSettings; only then is the owner told.
        mSelectedFilter = filterType;
        notifyDataSetChanged();
        mCallback.onAnimalFilterChanged(filterType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ListitemFilterTopLevelBinding mBinding;

        ViewHolder(ListitemFilterTopLevelBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        /**
         * Every branch sets both texts and either shows or hides the details, so a recycled holder
         * carries nothing over from the row it showed before.
         */
        void bind(FilterType filterType) {
            switch (filterType) {
                case FAVORITES:
                    bindTexts(R.string.animal_filter_favorites, R.string.animal_filter_favorites_hint);
                    hideDetails();
                    break;
                case FAVORITE_GROUPS:
                    bindTexts(R.string.animal_filter_favorite_groups, R.string.animal_filter_favorite_groups_hint);
                    showDetails(mSelectedFavoriteGroupsCount, String.valueOf(mSelectedFavoriteGroupsCount));
                    break;
                case SPECIES:
                    bindTexts(R.string.animal_filter_species, R.string.animal_filter_species_hint);
                    showDetails(mSelectedSpeciesCount,
                            mContext.getString(R.string.animal_filter_species_count, mSelectedSpeciesCount, mAllSpeciesCount));
                    break;
                default:
                    bindTexts(R.string.animal_filter_no_filter, R.string.animal_filter_no_filter_hint);
                    hideDetails();
                    break;
            }
            // Only the row equal to mSelectedFilter is checked; because every change rebinds all
            // rows, the previous row is unchecked at the same time.
            mBinding.filterSelectedIcon.setChecked(filterType == mSelectedFilter);
            // Listeners are set again on each bind, so a recycled holder reports the filter of its
            // current row.
            itemView.setOnClickListener(v -> handleFilterClick(filterType));
            // The check icon gets the same handler as the row and ignores the selected flag it is
            // given, so a tap on it can never uncheck the row.
            mBinding.filterSelectedIcon.setCallback(selected -> handleFilterClick(filterType));
        }

        private void bindTexts(int nameResId, int descriptionResId) {
            mBinding.filterName.setText(nameResId);
            mBinding.filterDescription.setText(descriptionResId);
        }

        private void hideDetails() {
            mBinding.detailIndicator.setVisibility(View.GONE);
            mBinding.filterBadge.setVisibility(View.GONE);
        }

        /**
         * The detail indicator shows even when nothing is selected; only the badge depends on the
         * count, so 0 hides it and 5 shows badgeText.
         */
        private void showDetails(int selectedCount, String badgeText) {
            mBinding.detailIndicator.setVisibility(View.VISIBLE);
            if (selectedCount > 0) {
                mBinding.filterBadge.setText(badgeText);
                mBinding.filterBadge.setVisibility(View.VISIBLE);
            } else {
                mBinding.filterBadge.setVisibility(View.GONE);
            }
        }
    }
}
