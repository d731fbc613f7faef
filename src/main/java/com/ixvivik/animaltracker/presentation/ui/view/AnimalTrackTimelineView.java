/*
 * Draws a horizontally scrollable time axis for a set of animal tracks: one tick line and up to
 * two date labels per time step, a dot per activity start and, when the feature flag is on, a
 * coloured lane of dots per track. updateTimeline takes the tracks, picks the step resolution from
 * the track of the given tab, sorts every location, builds per-segment width scales and sums them
 * into the timeline width. onMeasure then makes the view that width plus half the measured width
 * of padding on each side. Scrolling runs through the Callback: scrollTo only reports a wanted
 * position, and the host reports the actual one back through setScrollPositionX. That position is
 * turned into a needle time and the selected animal's current waypoint. setCallback must come
 * before updateTimeline or pause, which call the callback without a null check.
 */
package com.ixvivik.animaltracker.presentation.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.res.ResourcesCompat;

import com.ixvivik.animaltracker.domain.model.TrackStepResolution;
import com.ixvivik.animaltracker.presentation.AnimaltrackerKoinApplication;
import com.ixvivik.animaltracker.presentation.R;
import com.ixvivik.animaltracker.presentation.presenters.model.LocationViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.TrackActivityViewModel;
import com.ixvivik.animaltracker.presentation.presenters.model.TrackViewModel;
import com.ixvivik.animaltracker.presentation.ui.common.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.Year;
import org.threeten.bp.YearMonth;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;
import org.threeten.bp.temporal.ChronoUnit;

import timber.log.Timber;

public class AnimalTrackTimelineView extends View {

    /**
     * Number of days one MONTH segment of scale 1 stands for: a 31-day month gets scale 31/30 ≈
     * 1.033, and the needle treats each segment width as 30 days.
     */
    private static final int BASE_DAYS_IN_MONTH = 30;
    /**
     * Number of days one YEAR segment of scale 1 stands for, so a leap year gets 366/365 and the
     * needle treats each segment width as 365 days.
     */
    private static final int BASE_DAYS_IN_YEAR = 365;

    /**
     * Set from the first and last sorted location only when there are locations; read only by the
     * debug log in updateTimeline.
     */
    private Instant firstTimestamp;
    private Instant lastTimestamp;

    Paint mPointInTimePaint;
    Paint mDateTextPaint;
    private Paint mActivityPaint;
    private Paint mWaypointPaint;
    /**
     * Also used as the line height between the first and second label row.
     */
    private float mLabelTextSize = ViewUtils.dpToPx(14);
    private final int mPaddingTopLabelText = ViewUtils.dpToPx(8), mPaddingBottomLabelText = ViewUtils.dpToPx(2);
    /**
     * Vertical step between the waypoint lanes of successive tracks; activity dots sit at this
     * offset plus 10 px.
     */
    private final int laneOffset = ViewUtils.dpToPx(7);
    private float eventMarkerRadius = ViewUtils.dpToPx(3);

    /**
     * List containing weighted scales for each segment.
     * A higher scale means that the segment occupies a relatively higher amount of
     * space. The scale is based on the specific trackStepResolution. E.g. In a
     * view that only shows days a scale of 2 equals an occupied space of 2 days.
     */
    private ArrayList<Float> mSegmentScales = new ArrayList<>();
    /**
     * Stays null until a track of the requested tab is found; getLabelFormat, progressThroughStep
     * and getStartOfTimeline switch on it, so drawing and needle maths need it set.
     */
    private TrackStepResolution mStepResolution;
    // width of a single unweighted segment
    private int mSegmentWidth = ViewUtils.dpToPx(80);

    /**
     * A null value makes the segment and waypoint drawing return early.
     */
    private Collection<TrackViewModel> mTracks;
    private Collection<TrackActivityViewModel> mActivities;


    /**
     * Locations of every track, in the natural order of LocationViewModel; the first element is
     * the start of the tracks for labels and segment counts.
     */
    private List<LocationViewModel> mSortedLocations = new ArrayList<>();
    /**
     * Kept sorted so updateCallback can stop at the first waypoint later than the needle.
     */
    private List<LocationViewModel> mSortedWaypointsOfSelectedAnimal = new ArrayList<>();

    public AnimalTrackTimelineView(Context context) {
        super(context);
        init();
    }

    public AnimalTrackTimelineView(Context context, AttributeSet set) {
        super(context, set);
        init();
    }

    /**
     * The waypoint paint colour set here is replaced by a random colour for each track whenever
     * waypoints are drawn.
     */
    private void init() {
        mPointInTimePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPointInTimePaint.setStrokeWidth(4);
        mPointInTimePaint.setColor(getResources().getColor(R.color.secondaryTextColor));

        mDateTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDateTextPaint.setTextAlign(Paint.Align.CENTER);
        mDateTextPaint.setTextSize(mLabelTextSize);
        mDateTextPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.source_sans_pro));
        mDateTextPaint.setColor(getResources().getColor(R.color.primaryTextColor));

        mWaypointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mWaypointPaint.setColor(getResources().getColor(R.color.accent));

        mActivityPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mActivityPaint.setColor(getResources().getColor(R.color.accent));
    }

    /**
     * Null until setCallback; scrollTo and updateCallback check for this, while pause and
     * generateSegments do not.
     */
    private AnimalTrackTimelineView.Callback mCallback;

    public interface Callback {
        void onNeedlePositionChange(LocalDateTime currentDateTime, LocationViewModel waypoint);

        void onScrollTo(double desiredScrollX, boolean isHorizontalScrolled);

        void onPauseScrolling();

        void onTimelineStepsLoaded();

        void needleLabelVisibility(int visibility);
    }

    int mParentWidth;
    int mParentHeight;
    /**
     * mScrollOffset is half the measured width, added to every x so the timeline's start and end
     * can sit in the middle; mScrollX is the scroll the host reports back.
     */
    private int mScrollOffset, mTimelineWidth, mScrollX;

    /**
     * Copied from the selected tab's track and only handed out through getSecondsPerStep.
     */
    private float mSecondsPerStep;
    private Double desiredScrollX = null;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawn in order, so activity dots and waypoint lanes are painted over the tick lines and
        // labels.
        drawSegmentLines(canvas);
        drawTickLabels(canvas);
        drawActivities(canvas);
        if (AnimaltrackerKoinApplication.FEATURE_ACTIVE_WAYPOINT_TIMELINE) {
            drawWaypoints(canvas);
        }

    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Draws one vertical line over the top third of the height at each segment boundary.
     */
    private void drawSegmentLines(Canvas canvas) {
        // Seems empty timeline view should not draw anything
        if (mTracks == null) {
            return;
        }

        // The extra pass draws the closing boundary, so 3 segments give 4 lines.
        for (int i = 0; i < mSegmentScales.size() + 1; i++) {
            float x = (float) getXTickForSegment(i);
            canvas.drawLine(x, 0, x, mParentHeight / 3, mPointInTimePaint); // top lines
        }
    }

    /**
     * The pattern formatters take the default locale once, when the view is built.
     */
    DateTimeFormatter mMinuteFormatter = DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault());
    DateTimeFormatter mHourFormatter = DateTimeFormatter.ofPattern("HH:00", Locale.getDefault());
    DateTimeFormatter mDateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT);
    DateTimeFormatter mMonthFormatter = DateTimeFormatter.ofPattern("MMM", Locale.getDefault());
    DateTimeFormatter mYearFormatter = DateTimeFormatter.ofPattern("yyyy", Locale.getDefault());

    /**
     * Picks the formatter for the first or second label row of the current resolution; null means
     * that row is left empty, e.g. HOUR shows "14:00" above the short date and MONTH the month
     * abbreviation above the year.
     */
    private DateTimeFormatter getLabelFormat(boolean firstLine) {
        switch (mStepResolution) {
            case MINUTE:
                return firstLine ? mMinuteFormatter : null;
            case HOUR:
                return firstLine ? mHourFormatter : mDateFormatter;
            case DAY:
                return firstLine ? mDateFormatter : null;
            case MONTH:
                return firstLine ? mMonthFormatter : mYearFormatter;
            case YEAR:
                return firstLine ? mYearFormatter : null;
        }
        return null;
    }

    /**
     * Labels each segment boundary with the first location's time plus i steps, centred on the
     * tick x (the paint aligns text to the centre).
     */
    private void drawTickLabels(Canvas canvas) {
        // Seems empty timeline view should not draw anything
        if (mSortedLocations == null || mSortedLocations.isEmpty()) {
            return;
        }

        final OffsetDateTime date = getStartOfTracks();
        if (date == null) {
            return;
        }
        for (int i = 0; i < mSegmentScales.size() + 1; i++) {
            int x = getXTickForSegment(i);
            OffsetDateTime tickDate = date.plus(i, mStepResolution.units());

            final DateTimeFormatter primaryFormat = getLabelFormat(true);
            if (primaryFormat != null) {
                // The first row sits just below mid-height; the second row is lower by one text
                // size plus the bottom padding.
                canvas.drawText(tickDate.format(primaryFormat), x, mParentHeight / 2 + mPaddingTopLabelText, mDateTextPaint);
            }
            final DateTimeFormatter secondaryFormat = getLabelFormat(false);
            if (secondaryFormat != null) {
                canvas.drawText(tickDate.format(secondaryFormat), x, mParentHeight / 2 + mPaddingTopLabelText + mPaddingBottomLabelText + mLabelTextSize, mDateTextPaint);
            }
        }

    }

    /**
     * Gives each track its own lane, laneOffset pixels below the one before, with a dot of radius
     * 8 at the x of each location's time.
     */
    private void drawWaypoints(Canvas canvas) {
        // Seems empty timeline view should not draw anything
        if (mTracks == null) {
            return;
        }
        int laneY = -laneOffset; // the first track ends up in lane 0
        for (TrackViewModel track : mTracks) {
            Random rnd = new Random();
            // A new unseeded Random per track, so lane colours are picked again on every redraw.
            mWaypointPaint.setARGB(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            laneY += laneOffset;
            for (LocationViewModel location : track.getLocations()) {
                canvas.drawCircle(
                        (float) getXOfDateTime(location.getTimestamp().toLocalDateTime()), laneY + 10,
                        8.0F,
                        mWaypointPaint);
            }
        }

    }

    /**
     * Marks each activity's start time with a small dot at the height of the second waypoint lane.
     */
    private void drawActivities(Canvas canvas) {
        // Seems empty timeline view should not draw anything
        if (mActivities == null) {
            return;
        }
        for (TrackActivityViewModel activity : mActivities) {
            canvas.drawCircle(
                    (float) getXOfDateTime(activity.getStartTimestamp().toLocalDateTime()),
                    laneOffset + 10,
                    eventMarkerRadius,
                    mActivityPaint);
        }
    }

    /**
     * Sums the widths of the segments before index x and adds the scroll padding. Because of the
     * compound assignment, each sum is cut back to int: with a width of 240 px and scales [1.033,
     * 0.933], tick 2 is (int)(240*1.033)=247, then (int)(247+224.0)=471, plus the offset.
     */
    private int getXTickForSegment(int x) {
        int xTick = 0;
        for (int a = 0; a < x; a++) {
            xTick += mSegmentWidth * mSegmentScales.get(a);
        }
        return xTick + mScrollOffset;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The given width spec is ignored for the final size; only its size value is kept to set
        // the padding.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mParentWidth = MeasureSpec.getSize(widthMeasureSpec);
        mParentHeight = MeasureSpec.getSize(heightMeasureSpec);

        // setup scroll padding
        mScrollOffset = mParentWidth / 2;
        setMeasuredDimension(getViewWidth(), mParentHeight);
    }

    /**
     * E.g. a timeline of 960 px in a 1080 px wide spec gives 540 + 960 + 540 = 2040 px.
     */
    private int getViewWidth() {
        return mTimelineWidth + mScrollOffset + mScrollOffset;
    }

    /**
     * Uses the same int-truncating running sum as getXTickForSegment, so the last boundary line
     * lands at mTimelineWidth plus the offset.
     */
    private void setTimelineWidth() {
        mTimelineWidth = 0;
        for (int i = 0; i < mSegmentScales.size(); i++) {
            mTimelineWidth += mSegmentWidth * mSegmentScales.get(i);
        }
    }

    /**
     * Asks the host to move to the end of the timeline, with the horizontal flag set.
     */
    public void play() {
        scrollTo(mTimelineWidth, true);
    }

    public void pause() {
        mCallback.onPauseScrolling();
    }

    /**
     * Two requests go out in turn: first to position 0, then to the end.
     */
    public void playFromBeginning() {
        scrollTo(0, false);
        play();
    }

    /**
     * Called by the host with the current scroll; turns it into a needle time and reports it.
     */
    public void setScrollPositionX(int x) {
        mScrollX = x;
        updateCurrentNeedlePositionOnTimeline();
    }

    /**
     * The scroll-to-0 request comes first; updateTimeline with a null needle then asks for the end
     * of the timeline.
     */
    public void updateTimelineAndScrollToMax(Collection<TrackViewModel> tracks, Collection<TrackActivityViewModel> activities, String tabId, String animalId) {
        scrollTo(0, false);
        updateTimeline(tracks, activities, tabId, null);
    }

    /**
     * Replaces the waypoint list with the sorted locations of the track whose animal id matches
     * (null-safe through StringUtils); if several match the last wins, and if none match the list
     * keeps its old contents.
     */
    private void setWaypointsOfCurrentlySelectedAnimal(String animalId) {
        if (mTracks == null) {
            Timber.w("Can not set waypoints of currently selected animal '%s' as mTracks is null! Aborting..", animalId);
            return;
        }
        for (TrackViewModel trackViewModel : mTracks) {
            if (StringUtils.equals(trackViewModel.getAnimalOfTrack().getId(), animalId)) {
                mSortedWaypointsOfSelectedAnimal.clear();
                mSortedWaypointsOfSelectedAnimal.addAll(trackViewModel.getLocations());
                Collections.sort(mSortedWaypointsOfSelectedAnimal);
            }
        }
        updateCurrentNeedlePositionOnTimeline();
    }

    public void updateTimeline(Collection<TrackViewModel> tracks, Collection<TrackActivityViewModel> activities, String tabId, LocalDateTime needlePosition) {
        mTracks = tracks;
        mActivities = activities;

        // The resolution and seconds per step come from the last track with this tab id; with no
        // match, the earlier values stay. Each track's tab id must be non-null for equals.
        for (TrackViewModel track : tracks) {
            if (track.getTabId().equals(tabId)) {
                mStepResolution = track.getStepResolution();
                mSecondsPerStep = track.getSecondsPerStep();
            }
        }
        // Returning here leaves the new tracks stored but the segments, width and sorted locations
        // from the last run in place.
        if (mStepResolution == null) {
            return;
        }
        // Collect the locations of all tracks and sort them
        mSortedLocations.clear();
        for (TrackViewModel track : mTracks) {
            mSortedLocations.addAll(track.getLocations());
        }
        Collections.sort(mSortedLocations);

        if (!mSortedLocations.isEmpty()) {
            firstTimestamp = mSortedLocations.get(0).getTimestamp().toInstant();
            lastTimestamp = mSortedLocations.get(mSortedLocations.size() - 1).getTimestamp().toInstant();
        }

        // Set sorted waypoints for listening to changes of animal
        {
            // Reset list
            mSortedWaypointsOfSelectedAnimal.clear();

            // If only one animal is on timeline the active waypoints list gets the waypoints of that animal...
            if (mTracks.size() == 1) {
                // With several tracks this stays empty until setSelectedAnimalId picks one.
                mSortedWaypointsOfSelectedAnimal.addAll(mTracks.iterator().next().getLocations());
            }
            Collections.sort(mSortedWaypointsOfSelectedAnimal);
        }

        // Segments must exist before the width is summed from their scales; the layout requested
        // by resize is measured later, with the width set on the next line.
        generateSegments();

        setTimelineWidth();

        // Requests the x of the first waypoint inside the first segment: DAY with the first
        // waypoint at 18:00 gives 0.75 / 1 * segment width. The needle or end-of-timeline request
        // below follows it.
        if(mSortedWaypointsOfSelectedAnimal.size() > 0) {
            final LocationViewModel locationViewModel = mSortedWaypointsOfSelectedAnimal.get(0);
            final LocalDateTime firstNeedlePositionOfSelectedAnimalWaypointTimeline = locationViewModel.getTimestamp().toLocalDateTime();
            final double exactSegmentIndex = progressThroughStep(firstNeedlePositionOfSelectedAnimalWaypointTimeline) / mSegmentScales.get(0);
            final double totalSegmentNeedlePosition = mSegmentWidth * exactSegmentIndex;
            scrollTo(totalSegmentNeedlePosition, false);
        }

        // Logs only when there are at least two locations.
        if (mSortedLocations.size() >= 2)
            Timber.d("Timeline has to draw %d segments! Fist day %s, last day %s. NeedlePos %s", mSegmentScales.size(), firstTimestamp, lastTimestamp, needlePosition);

        // Scroll to the given needle position, otherwise to the end of the timeline
        if (needlePosition != null) {
            setCurrentNeedlePositionOnTimeline(needlePosition);
        } else {
            scrollTo(mTimelineWidth, true);
        }

    }

    /**
     * Returns how far the date lies through its enclosing step, using the next smaller field: HOUR
     * at 10:45 gives 0.75 and MONTH on the 15th of a 30-day month gives 0.5. Day fields start at
     * 1, so the last day of a month gives 1.0.
     */
    private double progressThroughStep(LocalDateTime locationDate) {
        double position = 0;
        switch (mStepResolution) {
            case MINUTE:
                position = locationDate.getSecond() / 60.0;
                break;
            case HOUR:
                position = locationDate.getMinute() / 60.0;
                break;
            case DAY:
                position = locationDate.getHour() / 24.0;
                break;
            case MONTH:
                position = locationDate.getDayOfMonth() / (double) (YearMonth.of(locationDate.getYear(), locationDate.getMonth()).lengthOfMonth());
                break;
            case YEAR:
                position = locationDate.getDayOfYear() / (double) Year.of(locationDate.getYear()).length();
                break;
        }
        return position;
    }

    /**
     * Rebuilds one scale per step between the first and last location. With no locations, the old
     * scales are kept but the callback, resize and redraw still run.
     */
    private void generateSegments() {

        if (!mSortedLocations.isEmpty()) {
            mSegmentScales.clear();

            ChronoUnit units = mStepResolution.units();
            if (units == ChronoUnit.MONTHS || units == ChronoUnit.YEARS) {
                // Counts the whole months or years between the truncated timeline start and the
                // last location in local time, plus one so that both end steps get a segment. A
                // span from January to March gives 3 segments.
                final int monthsBetweenFirstAndLastPin = (int) Math.ceil(units.between(
                        getStartOfTimeline().toLocalDate(),
                        mSortedLocations.get(mSortedLocations.size() - 1).getTimestamp().toLocalDate()
                )) + 1;
                // Each segment's month or year is read from the first location's time plus i
                // steps.
                final OffsetDateTime date = getStartOfTracks();

                for (int i = 0; i < monthsBetweenFirstAndLastPin; i++) {
                    OffsetDateTime segmentDate = date.plus(i, units);
                    YearMonth currentMonth = YearMonth.of(segmentDate.getYear(), segmentDate.getMonth());
                    float currentMonthScale;
                    if (units == ChronoUnit.MONTHS) {
                        // E.g. a 28-day February gets 28/30 ≈ 0.933.
                        currentMonthScale = currentMonth.lengthOfMonth() / (float) BASE_DAYS_IN_MONTH;
                    } else {
                        currentMonthScale = currentMonth.lengthOfYear() / (float) BASE_DAYS_IN_YEAR;
                    }
                    mSegmentScales.add(currentMonthScale);
                }
            } else {
                // For MINUTE, HOUR and DAY, both ends are cut to the unit and every step gets
                // scale 1: DAY from 10 Mar 22:00 to 12 Mar 01:00 gives 2 + 1 = 3 segments.
                final int monthsBetweenFirstAndLastPin = (int) units.between(
                        getStartOfTracks().toLocalDateTime().truncatedTo(units),
                        mSortedLocations.get(mSortedLocations.size() - 1).getTimestamp().toLocalDateTime().truncatedTo(units)
                ) + 1;
                for (int i = 0; i < monthsBetweenFirstAndLastPin; i++) {
                    mSegmentScales.add(1f);
                }
            }

        }

        // Called with no null check, so a callback must be set first.
        mCallback.onTimelineStepsLoaded();
        resize();
        invalidate();
    }

    public int getNumberOfSteps() {
        return mSegmentScales.size();
    }

    public float getSecondsPerStep() {
        return mSecondsPerStep;
    }

    /**
     * Wraps the width so onMeasure's computed width is used, while the height fills the parent.
     */
    private void resize() {
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Turns the scroll into a time: each segment width is one unit of the resolution (30 days for
     * MONTH, 365 for YEAR), whatever the per-segment scales are. With DAY, a scroll of 120 px over
     * 240 px segments is 0.5 days, so the needle is 12:00 on the timeline's first day.
     */
    private void updateCurrentNeedlePositionOnTimeline() {
        if (mStepResolution == null) {
            return;
        }
        double playRatio = mScrollX / (double) mSegmentWidth;
        double needleMillis = 0;
        switch (mStepResolution) {
            case MINUTE:
            case HOUR:
            case DAY:
                needleMillis = mStepResolution.units().getDuration().toMillis() * playRatio;
                break;
            case MONTH:
                needleMillis = (ChronoUnit.DAYS.getDuration().toMillis() * BASE_DAYS_IN_MONTH) * playRatio;
                break;
            case YEAR:
                needleMillis = (ChronoUnit.DAYS.getDuration().toMillis() * BASE_DAYS_IN_YEAR) * playRatio;
                break;
        }

        LocalDateTime startOfTimeline = getStartOfTimeline().toLocalDateTime();
        // Added to the truncated start, so a scroll of 0 means the start of the first step.
        LocalDateTime now = startOfTimeline.plus((long) needleMillis, ChronoUnit.MILLIS);
        updateCallback(now);
    }

    /**
     * Finds the last waypoint whose time is not after the needle; before all waypoints the first
     * one is used, and with no waypoints null is passed.
     */
    private void updateCallback(LocalDateTime now) {
        if (mCallback == null || mTracks == null) {
            return;
        }

        LocationViewModel mActiveWaypointOfSelectedAnimal = null;
        for (LocationViewModel locationViewModel : mSortedWaypointsOfSelectedAnimal) {
            if (locationViewModel.getTimestamp().toLocalDateTime().isAfter(now))
                break;
            mActiveWaypointOfSelectedAnimal = locationViewModel;
        }
        if (mActiveWaypointOfSelectedAnimal == null && !mSortedWaypointsOfSelectedAnimal.isEmpty()) {
            mActiveWaypointOfSelectedAnimal = mSortedWaypointsOfSelectedAnimal.get(0);
        }

        mCallback.onNeedlePositionChange(now, mActiveWaypointOfSelectedAnimal);
    }

    /**
     * Taking away the padding gives the scroll value that puts the date at the needle.
     */
    private void setCurrentNeedlePositionOnTimeline(LocalDateTime date) {
        double scrollPosition = getXOfDateTime(date) - mScrollOffset;
        Timber.d("New desired scroll position (%s) is %d. Width of timeline is %d", date, (int)scrollPosition, mTimelineWidth);
        scrollTo(scrollPosition, false);
    }

    /**
     * Places a date linearly in real time over the span from the truncated start to the start plus
     * one unit per segment, mapped onto the whole timeline width. With DAY and 3 segments, a date
     * 36 h after the start is 36/72 = 0.5, so x = 0.5 * width + offset. Dates before the start
     * give a negative progress.
     */
    private double getXOfDateTime(LocalDateTime date) {
        final LocalDateTime startOfTimeline = getStartOfTimeline().toLocalDateTime();
        final LocalDateTime endOfTimeline = startOfTimeline
                .plus(mSegmentScales.size(), mStepResolution.units());

        final long totalMillis = ChronoUnit.MILLIS.between(startOfTimeline, endOfTimeline);
        final float progress;
        if (totalMillis != 0) {
            final long progressMillis = ChronoUnit.MILLIS.between(startOfTimeline, date);
            final float doubleTimeRatio = 100f / totalMillis;
            final float doubleProgressRatio = doubleTimeRatio * progressMillis;
            // Multiplying by 100/total and then dividing by 100 works out to progressMillis /
            // totalMillis.
            progress = doubleProgressRatio / 100;
        } else {
            progress = 0;
        }
        float x = progress * mTimelineWidth + mScrollOffset;

        Timber.d("%s is at %s in time and pixel. x is %f", date, progress, x);
        return x;
    }

    /**
     * Returns the earliest location's time, or the current time when there are no locations.
     */
    private OffsetDateTime getStartOfTracks() {
        if(mSortedLocations == null) {
            return OffsetDateTime.now();
        } else if (!mSortedLocations.isEmpty()) {
            return mSortedLocations.get(0).getTimestamp();
        } else {
            return OffsetDateTime.now();
        }
    }

    /**
     * E.g. with MONTH, 2023-03-17 14:25:40 becomes 2023-03-01 00:00:00.
     */
    private OffsetDateTime getStartOfTimeline() {
        OffsetDateTime date = getStartOfTracks();
        // Intentional fall-through: truncate every field below the step resolution
        switch (mStepResolution) {
            case YEAR:
                date = date.withMonth(1);
            case MONTH:
                date = date.withDayOfMonth(1);
            case DAY:
                date = date.withHour(0);
            case HOUR:
                date = date.withMinute(0);
            case MINUTE:
                date = date.withSecond(0);
        }
        return date;
    }

    /**
     * Stores the request and hands it to the host, which is expected to scroll and later report
     * back through setScrollPositionX; without a callback it is only stored.
     */
    private void scrollTo(double scrollPosition, boolean scrollHorizontal) {
        desiredScrollX = scrollPosition;
        if (mCallback != null && desiredScrollX != null) {
            mCallback.onScrollTo(desiredScrollX, scrollHorizontal);
        }
    }

    public void setSelectedAnimalId(String animalId) {
        setWaypointsOfCurrentlySelectedAnimal(animalId);
    }

    /**
     * Must be set before updateTimeline, updateTimelineAndScrollToMax or pause are called.
     */
    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }
}
