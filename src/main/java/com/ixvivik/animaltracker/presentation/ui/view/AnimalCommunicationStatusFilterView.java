/*
 * Draws a three-position selector on a canvas as a horizontal line with three circular buttons.
 * Choosing a button fills it and every button to its left, so the accent line grows from left to
 * right. onMeasure computes the line height and the button centres that onDraw relies on, and a
 * touch down picks the third of the width it lands in. Each selection method updates the filter
 * type and the fill flags, asks for a redraw and notifies the optional callback. The three
 * positions map to COMMUNICATION_STATUS_ACTIVE, COMMUNICATION_STATUS_ACTIVE_OR_INACTIVE and
 * COMMUNICATION_STATUS_ALL.
 */
package com.ixvivik.animaltracker.presentation.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixvivik.animaltracker.domain.model.FilterType;
import com.ixvivik.animaltracker.presentation.R;

public class AnimalCommunicationStatusFilterView extends View {

    /**
     * Returned by getSelectedAnimalCommunicationFilter; the three selection methods replace it
     * together with the fill flags.
     */
    private FilterType mSelectedAnimalCommunicationFilter = FilterType.COMMUNICATION_STATUS_ALL;

    /* painters */
    private Paint mLineActivePaint;
    private Paint mLineInactivePaint;
    private Paint mRadioOuterCircleActivePaint;
    private Paint mRadioOuterCircleInactivePaint;
    private Paint mRadioOuterCircleFillerPaint;
    private Paint mRadioInnerCirclePaint;
    /**
     * The white filler circle is drawn this much smaller than the outer circle, which leaves a
     * coloured ring 4 px wide.
     */
    private float mRadioOuterCircleStrokeWidth = 4;

    /* Positions and booleans for drawing each element */
    private int mParentWidth;
    private int mParentHeight;
    private final boolean mFirstRadioButtonSelected = true;
    /**
     * Fill flags: the second is true for the second and third positions, the third only for the
     * third position; onDraw always draws the first button filled.
     */
    private boolean mSecondRadioButtonSelected;
    private boolean mThirdRadioButtonSelected;

    private float mLastTouchX;
    private float mLastTouchY;

    /**
     * Button centre x-coordinates, computed in onMeasure and read by onDraw together with
     * mLinePosY.
     */
    int mFirstButtonX;
    int mSecondButtonX;
    int mThirdButtonX;
    private float mLinePosY;

    /**
     * Optional listener; while it is null, selection changes are not reported.
     */
    private AnimalCommunicationStatusFilterCallback mCallback;

    public interface AnimalCommunicationStatusFilterCallback {

        /**
         * Triggered when another FilterType was selected
         *
         * @param selectedFilterType the new selected FilterType
         */
        void onAnimalCommunicationStatusFilterOptionChange(FilterType selectedFilterType);
    }

    public AnimalCommunicationStatusFilterView(Context context) {
        super(context);
        init();
    }

    public AnimalCommunicationStatusFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnimalCommunicationStatusFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Paints are built once per instance so onDraw allocates none; active parts use the accent
     * colour, inactive parts lighterGray, and button interiors whiteTextColor.
     */
    private void init() {
        mLineInactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLineInactivePaint.setColor(getResources().getColor(R.color.lighterGray));
        mLineInactivePaint.setStrokeWidth(8);

        mLineActivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLineActivePaint.setColor(getResources().getColor(R.color.accent));
        mLineActivePaint.setStrokeWidth(8);

        mRadioOuterCircleActivePaint = new Paint();
        mRadioOuterCircleActivePaint.setColor(getResources().getColor(R.color.accent));

        mRadioOuterCircleInactivePaint = new Paint();
        mRadioOuterCircleInactivePaint.setColor(getResources().getColor(R.color.lighterGray));

        mRadioOuterCircleFillerPaint = new Paint();
        mRadioOuterCircleFillerPaint.setColor(getResources().getColor(R.color.whiteTextColor));

        mRadioInnerCirclePaint = new Paint();
        mRadioInnerCirclePaint.setColor(getResources().getColor(R.color.accent));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        /* draw inactive line */
        canvas.drawLine(mFirstButtonX, mLinePosY, mThirdButtonX, mLinePosY, mLineInactivePaint);
        // The full gray line goes down first so the accent segments cover it, and every circle
        // drawn afterwards sits on top of the line.
        drawActiveLine(canvas);

        /* draw outer circles */
        canvas.drawCircle(mFirstButtonX, mLinePosY, getRadioOuterCircleRadius(),
                mRadioOuterCircleActivePaint);
        // The filler drawn over the outer circle turns it into a ring; the first ring always uses
        // the active paint.
        canvas.drawCircle(mFirstButtonX, mLinePosY, getRadioOuterCircleFillerRadius(),
                mRadioOuterCircleFillerPaint);

        canvas.drawCircle(mSecondButtonX, mLinePosY, getRadioOuterCircleRadius(),
                mSecondRadioButtonSelected ? mRadioOuterCircleActivePaint : mRadioOuterCircleInactivePaint);
        canvas.drawCircle(mSecondButtonX, mLinePosY, getRadioOuterCircleFillerRadius(),
                mRadioOuterCircleFillerPaint);

        canvas.drawCircle(mThirdButtonX, mLinePosY, getRadioOuterCircleRadius(),
                mThirdRadioButtonSelected ? mRadioOuterCircleActivePaint : mRadioOuterCircleInactivePaint);
        canvas.drawCircle(mThirdButtonX, mLinePosY, getRadioOuterCircleFillerRadius(),
                mRadioOuterCircleFillerPaint);

        /* draw inner circles of the selected buttons */
        drawSelectedButtons(canvas);
    }

    private float getRadioOuterCircleRadius() {
        // With a height of 100 and no padding this gives 100 / 2 - 20 = 30 for the outer circle,
        // 26 for the filler and 21 for the inner dot.
        return ((float) (getHeight() - (getPaddingTop() + getPaddingBottom()))) / 2 - 20;
    }

    private float getRadioInnerCircleRadius() {
        return getRadioOuterCircleRadius() - 9;
    }

    private float getRadioOuterCircleFillerRadius() {
        return getRadioOuterCircleRadius() - mRadioOuterCircleStrokeWidth;
    }

    /**
     * Accent runs from the first to the second centre for the second position or beyond, and on to
     * the third centre only for the third position.
     */
    private void drawActiveLine(Canvas canvas) {
        if (mSecondRadioButtonSelected) {
            canvas.drawLine(mFirstButtonX, mLinePosY, mSecondButtonX, mLinePosY, mLineActivePaint);
        }
        if (mThirdRadioButtonSelected) {
            canvas.drawLine(mSecondButtonX, mLinePosY, mThirdButtonX, mLinePosY, mLineActivePaint);
        }
    }

    /**
     * The inner dot is always drawn on the first button, then on each further button whose fill
     * flag is set.
     */
    private void drawSelectedButtons(Canvas canvas) {
        canvas.drawCircle(mFirstButtonX, mLinePosY, getRadioInnerCircleRadius(), mRadioInnerCirclePaint);
        if (mSecondRadioButtonSelected) {
            canvas.drawCircle(mSecondButtonX, mLinePosY, getRadioInnerCircleRadius(), mRadioInnerCirclePaint);
        }
        if (mThirdRadioButtonSelected) {
            canvas.drawCircle(mThirdButtonX, mLinePosY, getRadioInnerCircleRadius(), mRadioInnerCirclePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The desired size is only the suggested minimum plus padding, so the parent's MeasureSpec
        // normally decides the final size.
        int desiredWidth = getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight();
        int desiredHeight = getSuggestedMinimumHeight() + getPaddingTop() + getPaddingBottom();

        mParentWidth = measureDimension(desiredWidth, widthMeasureSpec);
        mParentHeight = measureDimension(desiredHeight, heightMeasureSpec);

        /* set center of the line */
        mLinePosY = (float) mParentHeight / 2;
        // Each button sits in the centre of its third of the width: a width of 300 gives centres
        // 50, 150 and 250. Integer division drops remainders, so a width of 301 gives the same
        // centres.
        mFirstButtonX = mParentWidth / 3 / 2;
        mSecondButtonX = mFirstButtonX + (mParentWidth / 3);
        mThirdButtonX = mSecondButtonX + (mParentWidth / 3);

        setMeasuredDimension(mParentWidth, mParentHeight);
    }

    private int measureDimension(int desiredSize, int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        // EXACTLY uses the parent's size, AT_MOST caps the desired size at it, and any other mode
        // keeps the desired size.
        if (mode == MeasureSpec.EXACTLY) {
            //Must be this size
            result = size;
        } else if (mode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            result = Math.min(desiredSize, size);
        } else {
            //Be whatever you want
            result = desiredSize;
        }

        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        // Only ACTION_DOWN is handled and consumed, so a selection happens on the press itself;
        // every other action returns false.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                final float x = ev.getX();
                final float y = ev.getY();

                mLastTouchX = x;
                mLastTouchY = y;

                // Borders split the current getWidth() into thirds, the same zones whose centres
                // onMeasure used; a width of 300 gives borders 100, 200 and 300.
                final float parentHeight = getHeight();
                final float firstButtonRightBorder = getWidth() / 3f;
                final float secondButtonRightBorder = getWidth() / 3f + firstButtonRightBorder;
                final float thirdButtonRightBorder = getWidth() / 3f + secondButtonRightBorder;

                // Every comparison is strict, so a touch exactly on a border or at coordinate 0
                // selects nothing but still returns true.
                if (mLastTouchY > 0 && mLastTouchY < parentHeight) {
                    /* check if first radio button is touched */
                    if (mLastTouchX > 0 && mLastTouchX < firstButtonRightBorder) {
                        firstButtonSelected();
                    }

                    /* check if second radio button is touched */
                    if (mLastTouchX > firstButtonRightBorder && mLastTouchX < secondButtonRightBorder) {
                        secondButtonSelected();
                    }

                    /* check if third radio button is touched */
                    if (mLastTouchX > secondButtonRightBorder && mLastTouchX < thirdButtonRightBorder) {
                        thirdButtonSelected();
                    }
                }
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Each selection method sets the filter and the fill flags, invalidates to redraw and notifies
     * the callback, even when the selection has not changed.
     */
    public void firstButtonSelected() {
        mSelectedAnimalCommunicationFilter = FilterType.COMMUNICATION_STATUS_ACTIVE;
        mSecondRadioButtonSelected = false;
        mThirdRadioButtonSelected = false;
        invalidate();
        if (mCallback != null) {
            mCallback.onAnimalCommunicationStatusFilterOptionChange(mSelectedAnimalCommunicationFilter);
        }
    }

    public void secondButtonSelected() {
        mSelectedAnimalCommunicationFilter = FilterType.COMMUNICATION_STATUS_ACTIVE_OR_INACTIVE;
        mSecondRadioButtonSelected = true;
        mThirdRadioButtonSelected = false;
        invalidate();
        if (mCallback != null) {
            mCallback.onAnimalCommunicationStatusFilterOptionChange(mSelectedAnimalCommunicationFilter);
        }
    }

    public void thirdButtonSelected() {
        mSelectedAnimalCommunicationFilter = FilterType.COMMUNICATION_STATUS_ALL;
        // The third position also fills the second button, so the whole line shows as filled.
        mSecondRadioButtonSelected = true;
        mThirdRadioButtonSelected = true;
        invalidate();
        if (mCallback != null) {
            mCallback.onAnimalCommunicationStatusFilterOptionChange(mSelectedAnimalCommunicationFilter);
        }
    }

    /**
     * Programmatic selection uses the same methods and so also fires the callback; an unlisted
     * value falls through to the third position, and a null filterType throws NullPointerException
     * from the enum switch.
     */
    public void setSelectedAnimalCommunicationStatus(FilterType filterType) {
        switch (filterType) {
            case COMMUNICATION_STATUS_ACTIVE:
                firstButtonSelected();
                break;
            case COMMUNICATION_STATUS_ACTIVE_OR_INACTIVE:
                secondButtonSelected();
                break;
            case COMMUNICATION_STATUS_ALL:
            default:
                thirdButtonSelected();
        }
    }

    public void setCallback(AnimalCommunicationStatusFilterCallback callback) {
        this.mCallback = callback;
    }

    public FilterType getSelectedAnimalCommunicationFilter() {
        return mSelectedAnimalCommunicationFilter;
    }
}
