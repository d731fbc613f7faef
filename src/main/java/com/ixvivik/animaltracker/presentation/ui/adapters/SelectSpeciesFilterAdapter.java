/*
 * Shows every species offered by the filter screen as a row with its name, Latin name and icon,
 * plus a radio icon that is checked when the species id is in the selected set. Rows appear once
 * setSpecies has sorted the list by name, stored the selected-id set and the change callback, and
 * redrawn. A tap on the row or a change on the radio icon toggles that species id in the shared
 * set, passes the whole set to the callback, then redraws only that row so its radio icon reflects
 * the new state.
 */
package com.ixvivik.animaltracker.presentation.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.presenters.model.FilterSelectionViewModel;
import com.ixvivik.animaltracker.presentation.ui.common.ImageLoader;
import com.ixvivik.animaltracker.presentation.ui.view.CustomRadioButton;
import com.ixvivik.animaltracker.presentation.ui.view.CustomRadioButtonIconLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Adapter for the filter configuration. Lists the available species and whether they are selected
 * or not.
 */
public class SelectSpeciesFilterAdapter extends RecyclerView.Adapter<SelectSpeciesFilterAdapter.ViewHolder> {

    private List<FilterSelectionViewModel.SpecieFilterSelectionViewModel> mSpecies = new ArrayList<>();
    /**
     * Ids of checked species: rows read it when bound and clicks add or remove entries. setSpecies
     * stores the caller's own instance, so toggles and clearSelectedSpecies change that same set.
     */
    private Set<String> mSelectedSpecieIds = new HashSet<>();
    private final Context mContext;

    /**
     * Receives the selected set after every toggle; it is supplied together with the data in
     * setSpecies.
     */
    private SelectSpeciesFilterChanged mCallback;

    public SelectSpeciesFilterAdapter(Context context) {
        mContext = context;
    }

    public interface SelectSpeciesFilterChanged {
        void onSelectedSpeciesChanged(Set<String> selectedSpecieIds);
    }

    public void setSpecies(List<FilterSelectionViewModel.SpecieFilterSelectionViewModel> species,
                           Set<String> selectedSpecieIds,
                           SelectSpeciesFilterChanged callback) {

        if (species != null) {
            // Sorts the caller's list in place by name, ignoring case, with null entries or
            // entries without a name placed first, e.g. unnamed, "badger", "Fox".
            Collections.sort(species, (o1, o2) -> {
                if (o1 == null && o2 == null) {
                    return 0;
                }

                if (o1 == null || o1.getSpecieName() == null) {
                    return -1;
                }

                if (o2 == null || o2.getSpecieName() == null) {
                    return 1;
                }

                return o1.getSpecieName().compareToIgnoreCase(o2.getSpecieName());
            });
            mSpecies = species;
        } else {
            mSpecies = new ArrayList<>();
        }

        mCallback = callback;
        // The list, the selection and the callback are replaced together before the redraw below
        // reads them.
        mSelectedSpecieIds = selectedSpecieIds;

        notifyDataSetChanged();
    }

    @Override
    public SelectSpeciesFilterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.listitem_filter_species, parent, false);
        return new SelectSpeciesFilterAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindType(mSpecies.get(position));
    }

    @Override
    public int getItemCount() {
        return mSpecies.size();
    }

    /**
     * Empties the selection in place without calling the callback; the redraw then shows every row
     * unchecked.
     */
    public void clearSelectedSpecies() {
        mSelectedSpecieIds.clear();
        notifyDataSetChanged();
    }

    public Set<String> getSelectedSpecieIds() {
        return mSelectedSpecieIds;
    }

    /**
     * Toggles the species id: a present id is removed and an absent one added, e.g. {a} with a
     * click on b gives {a, b}.
     */
    private void handleSpeciesClick(FilterSelectionViewModel.SpecieFilterSelectionViewModel item) {
        if (item == null) {
            return;
        }
        boolean isSelected = mSelectedSpecieIds.contains(item.getSpecieId());

        if (isSelected) {
            mSelectedSpecieIds.remove(item.getSpecieId());
        } else {
            mSelectedSpecieIds.add(item.getSpecieId());
        }

        // The callback gets the adapter's live set, so it sees later toggles too.
        mCallback.onSelectedSpeciesChanged(mSelectedSpecieIds);
    }

    /**
     * Inner class so it can read mSelectedSpecieIds and call the adapter's handleSpeciesClick and
     * notifyItemChanged.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View
            .OnClickListener, CustomRadioButton.CustomRadioButtonCallback {

        @BindView(R.id.filter_selected_icon)
        public CustomRadioButtonIconLayout mSelectedFilterCustomRadioIconLayout;
        @BindView(R.id.filter_name)
        public TextView mFilterName;
        @BindView(R.id.filter_latin_name)
        public TextView mFilterLatinName;

        /**
         * The species last bound to this recycled holder; clicks and radio changes act on it.
         */
        private FilterSelectionViewModel.SpecieFilterSelectionViewModel item;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);

            // Status changes on the radio icon arrive in onChangedCustomRadioButtonStatus.
            mSelectedFilterCustomRadioIconLayout.setCallback(this);
        }

        public void bindType(FilterSelectionViewModel.SpecieFilterSelectionViewModel item) {
            this.item = item;
            mFilterName.setText(item.getSpecieName());
            mFilterLatinName.setText(item.getSpecieLatinName());

            // The checked state comes from the shared set, not the model, so a recycled holder
            // shows the right state.
            boolean isSelected = mSelectedSpecieIds.contains(item.getSpecieId());
            mSelectedFilterCustomRadioIconLayout.setChecked(isSelected);
            mSelectedFilterCustomRadioIconLayout.setIconUrl(this.item.getSpecieIconUrl());
            // The icon URL goes to ImageLoader, which shows the default map marker when it is null
            // or empty.
            ImageLoader.loadSpeciesIcon(item.getSpecieIconUrl(), mSelectedFilterCustomRadioIconLayout.getBinding().customRadioButtonIcon);
        }

        @Override
        public void onClick(View v) {
            handleSpeciesClick(item);

            updateAfterChangedSpeciesFilterSelection();
        }

        @Override
        public void onChangedCustomRadioButtonStatus(boolean checked) {
            // The checked argument is not used; the id is toggled from the set's content, the same
            // as for a row tap.
            handleSpeciesClick(item);

            updateAfterChangedSpeciesFilterSelection();
        }

        /**
         * Redraws only this row, and bindType then reads its checked state from the set again.
         */
        private void updateAfterChangedSpeciesFilterSelection() {
            // Update current item
            notifyItemChanged(getAdapterPosition());
        }
    }

}
