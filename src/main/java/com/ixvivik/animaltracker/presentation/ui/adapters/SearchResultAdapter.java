/*
 * Filters a list of search items by a text query and shows the matches as RecyclerView rows.
 * Setting either the items or the query reruns search, which rebuilds the result list and
 * refreshes the whole view. Rows are bound from that filtered list, not from the full one. A click
 * on a row passes the wrapped animal or place to the listener set through setListener.
 */
package com.ixvivik.animaltracker.presentation.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.presenters.model.AnimalViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.PlaceViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.SearchResultViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ResultItemViewHolder> {

    private OnSearchResultClickListener mListener;
    /**
     * The full set to filter; setSearchItems keeps the caller's list by reference rather than
     * copying it.
     */
    private List<SearchResultViewModel> mSearchItems = new ArrayList<>();
    /**
     * The current matches, and the only list the RecyclerView positions index into.
     */
    private List<SearchResultViewModel> mResultItems = new ArrayList<>();
    /**
     * Starts empty, so no rows show until a non-blank query is set.
     */
    private String mSearchQuery = "";

    @Override
    public ResultItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_searchresult_animal, parent, false);
        return new ResultItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ResultItemViewHolder holder, int position) {
        holder.bindType(mResultItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mResultItems.size();
    }

    public void setListener(OnSearchResultClickListener listener) {
        mListener = listener;
    }

    public void setSearchItems(List<SearchResultViewModel> searchItems) {
        mSearchItems = searchItems;
        search();
    }

    public void setSearchQuery(String searchQuery) {
        mSearchQuery = searchQuery;
        search();
    }

    private void search() {
        final List<SearchResultViewModel> searchResult = new ArrayList<>();
        // A blank query (null, empty or only whitespace) gives no results rather than every item.
        if (!StringUtils.isBlank(mSearchQuery)) {
            for (SearchResultViewModel searchItem : mSearchItems) {
                for (String searchableContent : searchItem.getSearchableContents()) {
                    // Case-insensitive substring match: the query "fox" matches the content "Red
                    // Fox".
                    if (StringUtils.containsIgnoreCase(searchableContent, mSearchQuery)) {
                        searchResult.add(searchItem);
                        // Stopping at the first matching content adds each item at most once.
                        break;
                    }
                }
            }
        }

        // A new list replaces the old one on each search; the previous list is left unchanged.
        mResultItems = searchResult;

        notifyDataSetChanged();
    }

    public interface OnSearchResultClickListener {
        void showAnimalDetailsOnMap(AnimalViewModel animal);

        void showPlaceDetailsOnMap(PlaceViewModel place);
    }

    public class ResultItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.search_result_animal_icon)
        public CircleImageView mImageView;

        @BindView(R.id.search_result_animal_name)
        public TextView mSearchResultName;

        @BindView(R.id.search_result_animal_species_name)
        public TextView mSearchResultDescription;

        public ResultItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindType(SearchResultViewModel resultViewModel) {
            mSearchResultName.setText(resultViewModel.getTitle());
            mSearchResultDescription.setText(resultViewModel.getSubtitle());
            resultViewModel.loadImageIntoView(mImageView);
            // Only an AnimalViewModel or a PlaceViewModel item triggers a callback; a null item or
            // any other type does nothing. mListener is read at click time, so it must be set
            // before a row is clicked.
            itemView.setOnClickListener(view -> {
                if (resultViewModel.getItem() != null) {
                    if (resultViewModel.getItem() instanceof AnimalViewModel) {
                        mListener.showAnimalDetailsOnMap((AnimalViewModel)resultViewModel.getItem());
                    } else if(resultViewModel.getItem() instanceof PlaceViewModel) {
                        mListener.showPlaceDetailsOnMap((PlaceViewModel)resultViewModel.getItem());
                    }
                }
            });
        }
    }
}
