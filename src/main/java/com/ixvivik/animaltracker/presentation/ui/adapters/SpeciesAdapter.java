/*
 * Lists species as rows with an image, name, Latin name and a protected-species marker, and passes
 * the tapped species to the listener given at construction. The adapter owns one list:
 * setSpeciesList replaces its contents and redraws every row, and getItem, getSpeciesList and
 * binding all read that same list.
 */
package com.ixvivik.animaltracker.presentation.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.presenters.model.SpeciesViewModel;
import com.ixvivik.animaltracker.presentation.ui.common.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SpeciesAdapter extends RecyclerView.Adapter<SpeciesAdapter.ViewHolder> {

    /**
     * Final, so only its contents change, and a reference from getSpeciesList stays current after
     * later updates.
     */
    private final ArrayList<SpeciesViewModel> mSpeciesList = new ArrayList<>();
    private final SpeciesAdapter.OnSpeciesItemClickListener mListener;

    public SpeciesAdapter(SpeciesAdapter.OnSpeciesItemClickListener listener) {
        mListener = listener;
    }

    public interface OnSpeciesItemClickListener {
        void onSpeciesClick(SpeciesViewModel species);
    }

    @Override
    public SpeciesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.listitem_species, parent, false);

        return new SpeciesAdapter.ViewHolder(view);
    }

    public SpeciesViewModel getItem(int position) {
        return mSpeciesList.get(position);
    }

    @Override
    public void onBindViewHolder(SpeciesAdapter.ViewHolder holder, int position) {
        holder.bind(mSpeciesList.get(position), mListener);
    }

    @Override
    public int getItemCount() {
        return mSpeciesList.size();
    }

    /**
     * Copies the entries into the owned list, so later changes to the caller's list do not reach
     * the adapter.
     */
    public void setSpeciesList(List<SpeciesViewModel> species) {
        mSpeciesList.clear();
        mSpeciesList.addAll(species);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list rather than a copy; changes made through it show only after a
     * notify call.
     */
    public ArrayList<SpeciesViewModel> getSpeciesList() {
        return mSpeciesList;
    }

    /**
     * Static, so it holds no adapter state; the listener comes in through bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.species_name)
        public TextView mName;
        @BindView(R.id.species_latin_name)
        public TextView mLatinName;
        @BindView(R.id.species_image)
        public ImageView mImage;
        @BindView(R.id.protected_species_icon)
        public ImageView mProtectedSpeciesIcon;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void bind(SpeciesViewModel species, SpeciesAdapter.OnSpeciesItemClickListener listener) {
            ImageLoader.loadSpeciesImage(species, mImage);
            mName.setText(species.getName());
            mLatinName.setText(species.getLatinName());
            // A new listener is set on each bind, so a recycled row reports the species it
            // currently shows.
            itemView.setOnClickListener(v -> listener.onSpeciesClick(species));

            // INVISIBLE keeps the icon's space in the layout when the species is not protected.
            mProtectedSpeciesIcon.setVisibility(species.isProtectedSpecie() ?  View.VISIBLE : View.INVISIBLE);
        }
    }

}
