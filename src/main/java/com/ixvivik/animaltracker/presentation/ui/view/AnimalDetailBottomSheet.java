/*
 * Shows one animal's details in a bottom sheet that slides over a CoordinatorLayout, and acts as
 * the view side of the animal-details presenter. The host first calls initBottomSheetBehavior to
 * attach a hideable BottomSheetBehavior, the presenter and the time formatter. It then calls
 * updateContent to fill texts, image, favorite icon and highlight button from a view model and to
 * store the host callback. Clicks either open other screens directly, go through the presenter
 * (favorite toggle), or ask the host callback to show full details. Presenter results come back
 * through the View methods, which re-run updateContent or refresh the favorite state. The stored
 * item and callback are read by every handler, so both must be set before any click or sheet
 * event.
 */
package com.ixvivik.animaltracker.presentation.ui.view;

import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.presenters.AnimalDetailsPresenter;
import com.ixvivik.animaltracker.presentation.presenters.model.AnimalViewModel;
import com.ixvivik.animaltracker.presentation.ui.activities.NamedToolbarActivity;
import com.ixvivik.animaltracker.presentation.ui.activities.TrackActivity;
import com.ixvivik.animaltracker.presentation.ui.common.ImageLoader;
import com.ixvivik.animaltracker.presentation.ui.common.OfflineModeHelper;
import com.ixvivik.animaltracker.presentation.ui.common.TextFormatHelper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.common.collect.Lists;

import org.ocpsoft.prettytime.PrettyTime;

public class AnimalDetailBottomSheet extends ConstraintLayout implements
        AnimalDetailsPresenter.View {

    @BindView(R.id.name)
    TextView mAnimalName;
    @BindView(R.id.ring_id)
    TextView mRingId;
    @BindView(R.id.species_name)
    TextView mSpeciesName;
    @BindView(R.id.species_latin_name)
    TextView mSpeciesLatinName;
    @BindView(R.id.last_location_time)
    TextView mLastLocationTime;
    @BindView(R.id.last_location_time_relative)
    TextView mLastLocationTimeRelative;
    @BindView(R.id.last_location_lat_lng_time)
    TextView mLastLocationLatLngTime;
    @BindView(R.id.favorite)
    FloatingActionButton mFavoriteButton;
    @BindView(R.id.highlighted)
    FloatingActionButton mHighlightedButton;
    @BindView(R.id.avatar)
    ImageView mAnimalImage;
    @BindView(R.id.action_detailed_info)
    View mDetailedInfoActionContainer;
    @BindView(R.id.action_activity)
    View mActivityActionContainer;
    @BindView(R.id.progress_container)
    View mProgress;

    /**
     * Created in initBottomSheetBehavior. expand and hide use it without a null check, so they
     * need that call first, while isExpand simply returns false until then.
     */
    private BottomSheetBehavior mBottomSheetBehavior;
    private PrettyTime mPrettyTime;
    /**
     * Current animal. updateContent replaces it, and every favorite change rebuilds it with the
     * new flag, so handlers read the latest favorite state.
     */
    private AnimalViewModel mItem;
    private AnimalDetailsPresenter mPresenter;
    /**
     * Must be set by updateContent before the sheet changes state or the details action is used;
     * only the favorite path checks it for null.
     */
    AnimalDetailBottomSheetCallback mCallback;

    public AnimalDetailBottomSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflates the layout into this view itself, so ButterKnife.bind(this) can then find the
        // child views by id.
        inflate(getContext(), R.layout.view_animal_details_bottom_sheet, this);
        ButterKnife.bind(this);
    }

    /**
     * Asks the presenter for fresh data on the current item. The result arrives in
     * showDetailsOfAnimal, which passes it through updateContent with the existing callback. Needs
     * both initBottomSheetBehavior and updateContent to have run.
     */
    public void reloadAnimalData() {
        mPresenter.getDetailsOfAnimal(mItem.getId());
    }

    public void updateContent(AnimalViewModel item, AnimalDetailBottomSheetCallback callback) {
        mItem = item;
        mCallback = callback;

        // The shared helper writes name, ring id, species and last-location texts, using the
        // formatter stored by initBottomSheetBehavior.
        TextFormatHelper.fillAnimalDetails(getContext(), null, mPrettyTime, mItem, mAnimalName, mRingId,
                mSpeciesName, mSpeciesLatinName, mLastLocationTime, mLastLocationTimeRelative,
                mLastLocationLatLngTime, null, false);
        ImageLoader.loadAnimalImage(item, mAnimalImage);
        // Reuses the favorite handler to set the tag and icon, but with vibration and host
        // notification turned off, because this is a display refresh, not a user toggle.
        onSetFavoriteStateSuccess(mItem.isFavorite(), false, false);
        if (mItem.isHighlighted()) {
            mHighlightedButton.show();
        } else {
            mHighlightedButton.hide();
        }
        manageOfflineMode();
    }

    public void expand() {
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void hide() {
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    public boolean isExpand() {
        return mBottomSheetBehavior != null && mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    /**
     * The view's layout params must be CoordinatorLayout's, or the cast below fails. Any other
     * parent type throws IllegalStateException before anything is changed.
     */
    public void initBottomSheetBehavior(ViewParent viewParent, AnimalDetailsPresenter presenter,
                                        PrettyTime prettyTime) {
        if (!(viewParent instanceof CoordinatorLayout)) {
            throw new IllegalStateException("Parent of this bottom sheet must be a " +
                    "CoordinatorLayout!");
        }

        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) this.getLayoutParams();

        mBottomSheetBehavior = new BottomSheetBehavior();
        mBottomSheetBehavior.setHideable(true);

        lp.setBehavior(mBottomSheetBehavior);
        // Starts hidden; the sheet stays out of view until expand is called.
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        mBottomSheetBehavior.setBottomSheetCallback(
                new BottomSheetBehavior.BottomSheetCallback() {

                    @Override
                    public void onStateChanged(View bottomSheet, int newState) {
                        // Collapsing is reported to the host as closing this animal's sheet. Every
                        // state, including collapsed, is then forwarded as well.
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            mCallback.onAnimalBottomSheetClosed(mItem.getId());
                        }
                        mCallback.bottomSheetDidChangeState(bottomSheet, newState);
                    }

                    @Override
                    public void onSlide(View bottomSheet, float slideOffset) {
                        mCallback.bottomSheetDidSlide(bottomSheet, slideOffset);
                    }
                });

        mPresenter = presenter;
        mPrettyTime = prettyTime;

        manageOfflineMode();
    }

    private void manageOfflineMode() {
        if (mItem == null) {
            return;
        }
    }

    @OnClick(R.id.action_detailed_info)
    void onDetailedInfoClick() {
        goToAnimalDetails();
    }

    @OnClick(R.id.action_activity)
    void onActivityClick() {
        // The offline-mode helper decides from the context and item whether this may run. The
        // track screen gets a one-element id list.
        if (OfflineModeHelper.protectUsageDuringActiveOfflineModeRespectFavorite(getContext(), mItem))
            TrackActivity.start(getContext(), Lists.newArrayList(mItem.getId()));
    }

    @OnClick(R.id.action_report_sighting)
    void onAnimalSightingClick() {
        NamedToolbarActivity.startForAnimalSighting(getContext(), mItem.getId());
    }

    @OnClick(R.id.favorite)
    void onFavoriteClick(ImageView v) {
        // The tag holds the flag last written by onSetFavoriteStateSuccess. An untagged button
        // counts as not favorite, so the first click requests true.
        boolean isFavorite = v.getTag() != null ? (boolean) v.getTag() : false;
        // Only requests the opposite state. Icon, tag and item change later, when the presenter
        // reports success.
        if (OfflineModeHelper.protectUsageDuringActiveOfflineMode(getContext())) {
            mPresenter.setFavoriteState(mItem.getId(), !isFavorite);
        }
    }

    @OnClick(R.id.highlighted)
    void onHighlightedClick(ImageView v) {
        goToAnimalDetails();
    }

    @OnClick(R.id.avatar)
    void onAvatarClick() {
        ImageLoader.startImageGallery(getContext(), mItem);
    }

    public AnimalViewModel getSelectedItem() {
        return mItem;
    }

    private void goToAnimalDetails() {
        // Same offline-mode check as the activity action; the host decides how details are shown.
        if (OfflineModeHelper.protectUsageDuringActiveOfflineModeRespectFavorite(getContext(), mItem)) {
            mCallback.onShowAnimalDetails(mItem.getId());
        }
    }

    @Override
    public void showDetailsOfAnimal(AnimalViewModel model) {
        // Keeps the current callback, so a reload replaces only the data.
        updateContent(model, mCallback);
    }

    @Override
    public void onSetFavoriteStateSuccess(boolean isFavorite) {
        onSetFavoriteStateSuccess(isFavorite, true, true);
    }

    /**
     * Shared by presenter results and updateContent: tag and icon follow the flag, and mItem is
     * rebuilt with it. Vibration and host notification follow if requested. Example: toggling a
     * non-favorite succeeds with true, so the icon turns active, the device vibrates for 20 ms and
     * the host gets (id, true).
     */
    private void onSetFavoriteStateSuccess(boolean isFavorite, boolean vibrationFeedback, boolean callback) {
        mFavoriteButton.setTag(isFavorite);
        mFavoriteButton.setImageResource(isFavorite ?
                R.drawable.ic_favorite_active : R.drawable.ic_favorite_inactive);
        mItem = mItem.toBuilder().setFavorite(isFavorite).build();

        if (vibrationFeedback) {
            vibrationFeedback();
        }

        if (callback && mCallback != null) {
            mCallback.onUpdateFavoriteState(mItem.getId(), isFavorite);
        }

    }

    @Override
    public void onSetFavoriteStateFailed(boolean isFavorite) {
        // Tag, icon and item are left unchanged, so the next click retries the same toggle.
        Toast.makeText(getContext(), R.string.animal_details_favorite_state_failed, Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void showProgress() {
        mProgress.setVisibility(VISIBLE);
    }

    @Override
    public void showProgress(int value, int maxValue) {
        // Progress here is indeterminate; value and maxValue are not used.
        showProgress();
    }

    @Override
    public void hideProgress() {
        mProgress.setVisibility(GONE);
    }

    @Override
    public void showError(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean fragmentAddedOnActivity() {
        return true;
    }

    @Override
    public Context context() {
        return getContext();
    }

    @Override
    public void runOnMainThread(Runnable runnable) {
        // post queues the runnable on this view's handler, so it runs on the UI thread.
        post(runnable);
    }

    private void vibrationFeedback() {
        // getSystemService can return null when no vibrator service exists, hence the check.
        Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrate for 20 milliseconds
        if (v != null) {
            v.vibrate(20);
        }
    }

    /**
     * Host hooks for sheet motion and for actions the host must carry out. Every id passed is the
     * current item's id.
     */
    public interface AnimalDetailBottomSheetCallback {

        void bottomSheetDidChangeState(View bottomSheet, int newState);

        void bottomSheetDidSlide(View bottomSheet, float slideOffset);

        void onUpdateFavoriteState(String mItemId, boolean isFavorite);

        void onShowAnimalDetails(String mItemId);

        void onAnimalBottomSheetClosed(String itemId);
    }
}
