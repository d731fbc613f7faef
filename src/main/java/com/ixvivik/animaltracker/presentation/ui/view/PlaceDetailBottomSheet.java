/*
 * Shows a place's title, type, icon and instructions in a hideable bottom sheet over a
 * CoordinatorLayout, and acts as the view side of the place-details presenter.
 * initBottomSheetBehavior stores the presenter, attaches the behavior and starts it hidden.
 * updateContent then fills the views and stores the callback used for sheet events. The
 * detailed-info action opens the place screen directly, while reporting goes through the
 * presenter. Instructions are set only after the next layout pass, so their line limit can match
 * the measured height of the text view.
 */
package com.ixvivik.animaltracker.presentation.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvivik.animaltracker.presentation.presenters.PlaceDetailsPresenter;
import com.ixvivik.animaltracker.presentation.presenters.model.PlaceViewModel;
import com.ixvivik.animaltracker.presentation.ui.activities.NamedToolbarActivity;
import com.ixvivik.animaltracker.presentation.ui.common.ImageLoader;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mpio.movebank.R;

public class PlaceDetailBottomSheet extends ConstraintLayout implements
        PlaceDetailsPresenter.View {

    @BindView(R.id.place_title)
    TextView mPlaceTitle;
    @BindView(R.id.place_type)
    TextView mPlaceType;
    @BindView(R.id.place_icon)
    ImageView mPlaceIcon;
    @BindView(R.id.place_instructions)
    TextView mPlaceInstructions;
    @BindView(com.ixvivik.animaltracker.presentation.R.id.progress_container)
    View mProgress;

    /**
     * Created in initBottomSheetBehavior; expand and hide need that call first, while isExpand
     * returns false until then.
     */
    private BottomSheetBehavior mBottomSheetBehavior;
    private PlaceViewModel mItem;
    private PlaceDetailsPresenter mPresenter;
    /**
     * Set by updateContent and used by the sheet state and slide events without a null check.
     */
    PlaceDetailBottomSheetCallback mCallback;

    public PlaceDetailBottomSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), com.ixvivik.animaltracker.presentation.R.layout.view_place_details_bottom_sheet, this);
        ButterKnife.bind(this);
    }

    /**
     * Title and type are set at once. The instructions wait for layout, so they show up one pass
     * later.
     */
    public void updateContent(PlaceViewModel item, PlaceDetailBottomSheetCallback callback) {
        mItem = item;
        mCallback = callback;

        mPlaceTitle.setText(mItem.getTitle());
        mPlaceType.setText(mItem.getPlaceTypeTitle());
        ellipsizeInstruction(item.getInstructions());
        ImageLoader.loadPlaceIcon(item, mPlaceIcon);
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
     * Throws IllegalStateException unless the parent is a CoordinatorLayout, because the layout
     * params are cast to that type below.
     */
    public void initBottomSheetBehavior(ViewParent viewParent, PlaceDetailsPresenter presenter) {
        if (!(viewParent instanceof CoordinatorLayout)) {
            throw new IllegalStateException("Parent of this bottom sheet must be a " +
                    "CoordinatorLayout!");
        }

        mPresenter = presenter;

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
                        // Collapsing counts as closing this place's sheet. Every state is then
                        // forwarded to the host as well.
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            mCallback.onPlaceBottomSheetClosed(mItem.getId());
                        }
                        mCallback.bottomSheetDidChangeState(bottomSheet, newState);
                    }

                    @Override
                    public void onSlide(View bottomSheet, float slideOffset) {
                        mCallback.bottomSheetDidSlide(bottomSheet, slideOffset);
                    }
                });
    }

    @OnClick(R.id.action_detailed_info)
    void onDetailedInfoClick() {
        goToPlaceDetails();
    }

    @OnClick(R.id.action_report_place)
    void onPlaceReportingClick() {
        // The presenter runs the report flow with the context and the whole model, not just the
        // id.
        mPresenter.openReportForPlace(getContext(), mItem);
    }

    private void goToPlaceDetails() {
        // Opens the detail screen by id directly, without going through the presenter or the
        // callback.
        NamedToolbarActivity.startForPlaceDetail(getContext(), mItem.getId());
    }

    @Override
    public void showProgress() {
        mProgress.setVisibility(VISIBLE);
    }

    @Override
    public void showProgress(int value, int maxValue) {
        // Progress is indeterminate; value and maxValue are not used.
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
    public Context context() {
        return getContext();
    }

    @Override
    public void runOnMainThread(Runnable runnable) {
        // post queues the runnable on this view's handler, so it runs on the UI thread.
        post(runnable);
    }

    /**
     * Waits for the next global layout, so the TextView has its final height before the text is
     * set. Example: height 130 px and line height 40 px give 130 / 40 = 3 lines, so the text is
     * cut with an ellipsis at the end of the third line.
     */
    private void ellipsizeInstruction(String instructions) {
        mPlaceInstructions.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                .OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Removed first, so later layouts, including the one that setText triggers, do not
                // run this again.
                mPlaceInstructions.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Integer division counts only whole lines; a height below one line height gives
                // 0.
                int linesVisible =
                        mPlaceInstructions.getHeight() / mPlaceInstructions.getLineHeight();
                mPlaceInstructions.setText(instructions);
                mPlaceInstructions.setMaxLines(linesVisible);
                mPlaceInstructions.setEllipsize(TextUtils.TruncateAt.END);
            }
        });
    }

    @Override
    public boolean fragmentAddedOnActivity() {
        return true;
    }

    @Override
    public void showDetailsOfPlace(PlaceViewModel model) {
    }

    /**
     * Host hooks for sheet motion and for closing; the closing id is the current place's id.
     */
    public interface PlaceDetailBottomSheetCallback {

        void bottomSheetDidChangeState(View bottomSheet, int newState);

        void bottomSheetDidSlide(View bottomSheet, float slideOffset);

        void onPlaceBottomSheetClosed(String itemId);
    }
}
