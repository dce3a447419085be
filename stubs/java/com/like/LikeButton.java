/*
 * Stand-in for the LikeButton library's (com.like) LikeButton: a heart that a tap toggles between
 * liked (filled red) and not liked (grey outline), telling its OnLikeListener.
 */
package com.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class LikeButton extends View {
    private static final int LIKED_COLOR = 0xFFE53935;
    private static final int UNLIKED_COLOR = 0xFF9E9E9E;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private OnLikeListener likeListener;
    private boolean liked;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setLiked(Boolean status) {
        liked = status != null && status;
        invalidate();
    }

    public boolean isLiked() {
        return liked;
    }

    @Override
    public boolean performClick() {
        if (isEnabled()) {
            setLiked(!liked);
            if (likeListener != null) {
                if (liked) {
                    likeListener.liked(this);
                } else {
                    likeListener.unLiked(this);
                }
            }
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float s = Math.min(w, h) * 0.8f;
        float left = getPaddingLeft() + (w - s) / 2;
        float top = getPaddingTop() + (h - s) / 2;
        heart.reset();
        heart.moveTo(left + s / 2, top + s * 0.95f);
        heart.cubicTo(left - s * 0.1f, top + s * 0.5f, left + s * 0.05f, top - s * 0.05f, left + s / 2, top + s * 0.25f);
        heart.cubicTo(left + s * 0.95f, top - s * 0.05f, left + s * 1.1f, top + s * 0.5f, left + s / 2, top + s * 0.95f);
        heart.close();
        paint.setColor(liked ? LIKED_COLOR : UNLIKED_COLOR);
        paint.setStyle(liked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(2f, s / 12));
        canvas.drawPath(heart, paint);
    }
}
