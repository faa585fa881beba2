/*
 * Draws a partly transparent white crop outline, a circle or a square, and when movable is set
 * lets the user drag the view within bounds held in its public fields. onMeasure makes it a square
 * half the screen wide, and onDraw builds cropPath once from the current size and mode. setMode
 * clears that cached path so the next draw rebuilds it. A drag starts only when the press lands on
 * the stroke band. Each move then shifts the view by the finger offset, clamped by origin, insets,
 * parent size, margins and padding, which callers must set before dragging.
 */
package com.quanevik.iconchange.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ImageCroperView extends View {

    public Paint paint;
    public Region innerRegion, innerClipRegion, outerRegion, boundsRegion;
    public Path innerPath, outerPath, cropPath;
    public int strokeWidth;

    public CropShape mode = CropShape.CIRCLE;

    /**
     * downX and downY hold the press point in view coordinates; the origin, inset, margin, padding
     * and parent fields are only read here, never written.
     */
    public int downX, downY, originX, originY, leftInset, topInset, rightMargin, bottomMargin, rightPadding, bottomPadding;

    public int parentWidth, parentHeight;

    public boolean movable;

    public enum CropShape {
        CIRCLE, RECT;
    }

    public ImageCroperView(Context context) {
        this(context, null);
    }

    public ImageCroperView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageCroperView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        innerRegion = new Region();
        innerClipRegion = new Region();
        boundsRegion = new Region();
        innerPath = new Path();
        outerRegion = new Region();
        outerPath = new Path();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setAlpha(204);
        paint.setStyle(Paint.Style.STROKE);
        // Converts 8dp to pixels with rounding, e.g. density 2.75 gives 22.5, truncated to 22.
        strokeWidth = (int) (8 * getContext().getResources().getDisplayMetrics().density + .5f);
        paint.setStrokeWidth(strokeWidth);
    }

    public void setTargetView(View target) {
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square view, half the screen width
        int widthSize = getResources().getDisplayMetrics().widthPixels >> 1;
        // The incoming measure specs are ignored, so parent constraints have no effect on the
        // size.
        setMeasuredDimension(widthSize, widthSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() == 0)//宽度为0就先不绘制
            return;
        // The stroke is centred on the path, so shrinking the radius by half the stroke keeps the
        // ring inside the view: width 540 and stroke 22 give radius 259, outer edge 270.
        float innerRadius = (getWidth() - strokeWidth) / 2f;

        switch (mode) {
            case CIRCLE:
                if (cropPath == null) {
                    cropPath = new Path();
                    cropPath.addCircle(getWidth() / 2f, getHeight() / 2f, innerRadius, Path.Direction.CCW);
                }
                break;
            case RECT:
                if (cropPath == null) {
                    cropPath = new Path();
                    // The bottom edge uses getWidth, which matches the height only because
                    // onMeasure makes the view square.
                    cropPath.addRect(strokeWidth / 2f, strokeWidth / 2f, getWidth() - strokeWidth / 2f,
                            getWidth() - strokeWidth / 2f, Path.Direction.CCW);
                }
                break;
            default:
                break;
        }
        canvas.drawPath(cropPath, paint);
    }

    public void setMode(CropShape mode) {
        this.mode = mode;
        // Nulling the cache forces onDraw to rebuild the outline for the new shape.
        cropPath = null;
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!movable) {
            return super.onTouchEvent(event);
        }

        int x = (int) event.getX();
        int y = (int) event.getY();
        int action = event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {// Only a touch on the border starts a drag
                downX = x;
                downY = y;
                switch (mode) {
                    case CIRCLE:
                        float centerX = getWidth() / 2f;
                        float centerY = getHeight() / 2f;

                        boundsRegion.set(0, 0, getWidth(), getHeight());
                        innerPath.addCircle(centerX, centerY, getWidth() / 2f - strokeWidth, Path.Direction.CCW);
                        outerPath.addCircle(centerX, centerY, getWidth() / 2f, Path.Direction.CCW);

                        // Both paths are clipped to the view bounds so the regions become pixel
                        // areas that contains can test.
                        innerClipRegion.setPath(innerPath, boundsRegion);
                        outerRegion.setPath(outerPath, boundsRegion);
                        // True only inside the outer circle and outside the inner one, a band
                        // strokeWidth wide. Returning false on a down event means Android sends no
                        // later events of that gesture here.
                        return outerRegion.contains(x, y) &&
                                !innerClipRegion.contains(x, y);
                    case RECT:
                        innerRegion.set(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
                        // Any point outside the rectangle inset by strokeWidth counts as the
                        // border.
                        return !innerRegion.contains(x, y);
                    default:
                        break;
                }
                return false;
            }
            case MotionEvent.ACTION_MOVE: {//移动 //拖动
                // downX is not updated, because the view moves with the finger and the finger's
                // view-relative x returns near downX, so each offset is only the latest step.
                int offsetX = x - downX;
                int offsetY = y - downY;
                int newLeft = getLeft() + offsetX;
                int realOffsetX = offsetX;
                // Left clamp: originX 0, leftInset 16, left 20 and offset -10 give newLeft 10, so
                // the move is cut to -4.
                if (newLeft < originX + leftInset) {
                    realOffsetX = originX + leftInset - getLeft();
                }
                // Checked after the left limit, so the right limit wins if the two conflict.
                if (newLeft > parentWidth - getWidth() - rightMargin - rightPadding) {
                    realOffsetX = parentWidth - getWidth() - rightMargin - rightPadding - getLeft();
                }
                int newTop = getTop() + offsetY;
                int realOffsetY = offsetY;
                if (newTop < originY + topInset) {
                    realOffsetY = originY + topInset - getTop();
                }
                if (newTop > parentHeight - getHeight() - bottomMargin - bottomPadding) {
                    realOffsetY = parentHeight - getHeight() - bottomMargin - bottomPadding - getTop();
                }
                offsetLeftAndRight(realOffsetX);
                offsetTopAndBottom(realOffsetY);
                break;
            }
            default:
                break;
        }
        // Returning true keeps later events of an accepted drag coming to this view.
        return true;
    }

}
