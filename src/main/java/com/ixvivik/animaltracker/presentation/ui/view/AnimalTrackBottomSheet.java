/*
 * Hosts the track timeline inside a horizontal scroll container and acts as its bottom-sheet
 * panel. It relays timeline events to a host Callback. The timeline asks it to scroll, either
 * instantly or animated. An animated scroll runs for a duration derived from the timeline's steps
 * and the track speed, shortened by the part already scrolled. Touch or pause requests cancel the
 * animator with mManualPaused set, so the end listener reports a pause rather than a finished
 * playback. initBottomSheetBehavior must run before expand, hide or isExpanded, because they all
 * use the behavior it creates.
 */
package com.ixvivik.animaltracker.presentation.ui.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvivik.animaltracker.domain.model.TrackSpeed;
import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.presenters.model.LocationViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.TrackActivityViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.TrackViewModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Collection;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;

import timber.log.Timber;

public class AnimalTrackBottomSheet extends ConstraintLayout implements AnimalTrackTimelineView.Callback {
    /**
     * Host notifications: onAnimationEnd and onAnimationManualPaused both follow the end of an
     * animated scroll, and mManualPaused at that moment picks which one is sent.
     */
    public interface Callback {
        void onNeedlePositionChanged(LocalDateTime timestamp);
        void onAnimationStart();
        void onAnimationEnd();
        void onAnimationManualPaused();
    }

    @BindView(R.id.bottom_container)
    HorizontalScrollView mBottomContainer;
    @BindView(R.id.timeline_view)
    AnimalTrackTimelineView mTimelineView;
    @BindView(R.id.activity_lane_label)
    TextView mActivityLaneLabel;
    @BindView(R.id.needle_position_label)
    TextView mNeedlePositionLabel;
    @BindView(R.id.debug_currentNeedleTime)
    TextView mDebugCurrentNeedleTime;

    /**
     * Stays null until initBottomSheetBehavior assigns it.
     */
    private BottomSheetBehavior mBottomSheetBehavior;
    private Callback mCallback;
    /**
     * Replaced by a new animator on each animated onScrollTo, so checks on it only see the latest
     * scroll.
     */
    private ObjectAnimator mScrollToXAnimator;
    private TrackSpeed mTrackSpeed = TrackSpeed.SPEED_1;
    /**
     * Set just before a cancel so the end listener can tell a pause from completion; cleared after
     * every end and on new content.
     */
    private boolean mManualPaused = false;
    /**
     * Duration for a scroll across the whole timeline; one minute until onTimelineStepsLoaded
     * recomputes it.
     */
    private long mPlayAnimationDuration = TimeUnit.MINUTES.toMillis(1);

    public AnimalTrackBottomSheet(Context context) {
        super(context);
        init();
    }

    public AnimalTrackBottomSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_animal_track_bottom_sheet, this);
        // Binding must follow the inflate, since the bound views live in the inflated layout.
        ButterKnife.bind(this);
        mTimelineView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Touching the timeline during playback counts as a manual pause;
                        // cancelling here reaches onAnimationEnd with the flag set. Returning false
                        // leaves the touch for the timeline's own handling.
                        if (mScrollToXAnimator != null && mScrollToXAnimator.isRunning()) {
                            mManualPaused = true;
                            mScrollToXAnimator.cancel();
                        }
                        return false; // do not consume event
                    default:
                        return false;
                }
            }
        });
        // Every scroll of the container, whether dragged or driven by the animator, is pushed to
        // the timeline so it can track the visible offset.
        mBottomContainer.getViewTreeObserver().addOnScrollChangedListener(
                new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        mTimelineView.setScrollPositionX(mBottomContainer.getScrollX());
                    }
                });
        mTimelineView.setCallback(this);

        mDebugCurrentNeedleTime.setVisibility(GONE);
    }

    public void updateContentAndScrollToMax(Collection<TrackViewModel> tracks,
                              Collection<TrackActivityViewModel> activities,
                              String startDateFormatted,
                              String endDateFormatted) {

        // Cancelling reaches onAnimationEnd while mManualPaused is normally still false, so the
        // host sees a plain end before the new content loads.
        if (mScrollToXAnimator != null && mScrollToXAnimator.isRunning()) {
            mScrollToXAnimator.cancel();
        }
        mManualPaused = false;

        // The lane label is hidden when there are no activities, including when the collection is
        // null.
        mActivityLaneLabel.setVisibility(activities == null || activities.isEmpty() ? GONE : VISIBLE);
        mTimelineView.updateTimelineAndScrollToMax(tracks, activities, startDateFormatted, endDateFormatted);
    }

    public void play() {
        // Playback control is delegated; the timeline answers through onScrollTo and
        // onPauseScrolling.
        mTimelineView.play();
    }

    public void pause() {
        mTimelineView.pause();
    }

    public void playFromBeginning() {
        mTimelineView.playFromBeginning();
    }

    public void expand() {
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void hide() {
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    public boolean isExpanded() {
        return mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    public void initBottomSheetBehavior(ViewParent parent) {
        // Throws unless the parent is a CoordinatorLayout, whose LayoutParams the cast requires.
        // The sheet starts expanded and is made non-hideable afterwards.
        if (parent instanceof CoordinatorLayout) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) getLayoutParams();
            mBottomSheetBehavior = new LockableBottomSheetBehavior(true);
            mBottomSheetBehavior.setHideable(true);
            layoutParams.setBehavior(mBottomSheetBehavior);
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            mBottomSheetBehavior.setHideable(false);
            mBottomSheetBehavior.setSkipCollapsed(false);
        } else {
            throw new IllegalStateException("Parent of this bottom sheet must be a CoordinatorLayout!");
        }
    }

    @Override
    public void onTimelineStepsLoaded() {
        // Worked example: 60 seconds per step over 120 steps gives 7200 s. If the speed's
        // floatValue is 2, that becomes 3600 s, or 3,600,000 ms. The long cast drops any fraction
        // of a second.
        double timeInSeconds = mTimelineView.getSecondsPerStep() * mTimelineView.getNumberOfSteps() * 1.0f;

        float durationCorrectedBySpeed = (float) (timeInSeconds / mTrackSpeed.floatValue());

        long durationCorrectedBySpeedInMillis = TimeUnit.SECONDS.toMillis((long) durationCorrectedBySpeed);

        mPlayAnimationDuration = durationCorrectedBySpeedInMillis;
    }

    @Override
    public void onNeedlePositionChange(LocalDateTime timestamp, LocationViewModel locationViewModel) {
        // An English number format keeps a dot as the decimal separator whatever the device
        // locale, and shows at most three fraction digits.
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.ENGLISH);
        if (locationViewModel != null) {
            mNeedlePositionLabel.setText(
                mNeedlePositionLabel.getContext().getString(
                        R.string.animal_track_last_location_lat_lng_time,
                        nf.format(locationViewModel.getLatitude()),
                        nf.format(locationViewModel.getLongitude()),
                        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
                                .format(DateTimeUtils.toDate(locationViewModel.getTimestamp().toInstant())))
            );
        } else {
            // With no location the label is cleared, but the host is still told of the timestamp.
            mNeedlePositionLabel.setText("");
        }

        if (mCallback != null) {
            mCallback.onNeedlePositionChanged(timestamp);
        }

        // DEBUG
        ZonedDateTime offset = ZonedDateTime.now();
        mDebugCurrentNeedleTime.setText(
            DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.GERMAN)
                    .format(DateTimeUtils.toDate(timestamp.toInstant(ZoneOffset.from(offset))))
        );
    }

    @Override
    public void onScrollTo(double destPositionX, boolean animate) {
        // Posting defers the work until after pending layout, so scrollX and the destination match
        // the laid-out timeline.
        mBottomContainer.post(() -> {
            if (animate) {
                long durationMillis = mPlayAnimationDuration;
                int currentScrollX = mBottomContainer.getScrollX();
                // Resuming mid-track shortens the run so the speed stays constant. For example,
                // 300 px scrolled of a 1200 px destination gives a fraction of 0.25, so 60000 ms
                // becomes 45000 ms. A zero destination or zero offset keeps the full duration and
                // avoids dividing by zero.
                if (destPositionX != 0 && currentScrollX != 0) {
                    float scrolledFraction = (float)((double)currentScrollX / destPositionX);
                    durationMillis = (long) (mPlayAnimationDuration * (1.0f - scrolledFraction));
                }
                // Animates the "scrollX" property linearly. Each frame triggers the scroll
                // listener, which moves the timeline with it.
                mScrollToXAnimator = ObjectAnimator.ofInt(mBottomContainer, "scrollX", (int) destPositionX)
                        .setDuration(durationMillis);
                mScrollToXAnimator.setInterpolator(new LinearInterpolator());

                mScrollToXAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        Timber.d("onAnimationEnd, manual paused? %s", mManualPaused);
                        if (!mManualPaused) {
                            mCallback.onAnimationEnd();
                        } else {
                            mCallback.onAnimationManualPaused();
                        }
                        // Cleared so the next end that is not preceded by a pause reports
                        // completion.
                        mManualPaused = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                Timber.d("starting animation at %d", mScrollToXAnimator.getCurrentPlayTime());
                // The host hears of the start before the animator begins moving.
                mCallback.onAnimationStart();

                mScrollToXAnimator.start();
            } else {
                // An instant jump sends no animation callbacks.
                mBottomContainer.scrollTo((int) destPositionX, 0);
            }
        });
    }

    @Override
    public void onPauseScrolling() {
        if (mScrollToXAnimator != null && mScrollToXAnimator.isRunning()) {
            mManualPaused = true;
            Timber.d("pausing animation");
            // This is the same pause path as touching the timeline, so the host receives
            // onAnimationManualPaused.
            mScrollToXAnimator.cancel(); // triggers onAnimationEnd
        }
    }

    @Override
    public void needleLabelVisibility(int visibility) {
        // The timeline decides the label's visibility; the value is a View visibility constant.
        mNeedlePositionLabel.setVisibility(visibility);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void setSelectedAnimalId(String animalId) {
        mTimelineView.setSelectedAnimalId(animalId);
    }

    public void setTrackSpeed(TrackSpeed trackSpeed) {
        // Recomputing at once only affects later animated scrolls; a running animator keeps its
        // duration.
        mTrackSpeed = trackSpeed;
        onTimelineStepsLoaded();
    }
}
