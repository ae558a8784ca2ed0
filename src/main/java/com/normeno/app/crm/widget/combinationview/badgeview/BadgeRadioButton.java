/*
 * Draws a badge over the radio button after the parent has drawn the content. The badge is a round
 * dot when badgeText is empty, and a rounded pill holding the text otherwise. onDraw uses
 * drawBadgeAtIcon when an icon drawable is set and drawBadgeAtText when it is not. The two
 * placements differ only in the width used for centring: the icon's intrinsic width or the
 * measured label width. gravity chooses between that centred spot and the right or left edge of
 * the view. Before drawing, onDraw may raise offsetY from the parent's getOffSize so the badge top
 * is not pushed out of view.
 */
package com.normeno.app.crm.widget.combinationview.badgeview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

public class BadgeRadioButton extends DrawableCenterRadioButton {
    private Paint badgePaint;
    private Paint textPaint;
    private float badgeWidth;
    private float badgeHeight;
    private int offsetX;
    private int offsetY;
    private RectF badgeRect;
    /**
     * Margin added on every side of the badge. The dot radius and the pill corner radius are both
     * badgeHeight / 2 + badgePadding.
     */
    private int badgePadding;
    private boolean shadowEnabled;
    private String badgeText;
    private Drawable iconDrawable;
    private int gravity;

    /**
     * 在图标上时候显示徽标，随着图标变大或变小徽标的位置也会变化
     *
     * @param canvas 画布
     */
    private void drawBadgeAtIcon(Canvas canvas) {
        if (badgeText.length() == 0) {
            // getWidth() and getIntrinsicWidth() are ints, so the sum is halved with integer
            // division. With width 200 and icon 48, the centre x is (200 + 48) / 2 = 124, which is
            // the right edge of a centred icon spanning 76..124.
            if (gravity == Gravity.CENTER) {
                canvas.drawCircle((getWidth() + iconDrawable.getIntrinsicWidth()) / 2 + offsetX, badgeHeight / 2 + offsetY, badgeHeight / 2 + badgePadding, badgePaint);
            } else if (gravity == Gravity.RIGHT) {
                canvas.drawCircle(getWidth() - badgeWidth / 2 - badgePadding, badgeHeight / 2 + offsetY, badgeHeight / 2 + badgePadding, badgePaint);
            } else if (gravity == Gravity.LEFT) {
                canvas.drawCircle(badgeWidth / 2 + badgePadding, badgeHeight / 2 + offsetY, badgeHeight / 2 + badgePadding, badgePaint);
            }
        } else {
            // The pill is centred on the same x as the dot and is badgeWidth + 2 * badgePadding
            // wide. Its top is -badgePadding + offsetY, so the padding sits above the text.
            badgeRect.left = (getWidth() + iconDrawable.getIntrinsicWidth()) / 2 - badgeWidth / 2 - badgePadding + offsetX;
            badgeRect.right = (getWidth() + iconDrawable.getIntrinsicWidth()) / 2 + badgeWidth / 2 + badgePadding + offsetX;
            badgeRect.top = -badgePadding + offsetY;
            badgeRect.bottom = badgeHeight + badgePadding + offsetY;
            // Right and left gravity replace only the horizontal extent, so the pill hugs that
            // edge and offsetX is ignored, while top and bottom keep offsetY.
            if (gravity == Gravity.RIGHT) {
                badgeRect.left = getWidth() - badgeWidth - 2 * badgePadding;
                badgeRect.right = getWidth();
            } else if (gravity == Gravity.LEFT) {
                badgeRect.left = 0;
                badgeRect.right = badgeWidth + 2 * badgePadding;
            }
            // The corner radius is half the pill height, (badgeHeight + 2 * badgePadding) / 2,
            // which gives fully rounded ends.
            canvas.drawRoundRect(badgeRect, badgeHeight / 2 + badgePadding, badgeHeight / 2 + badgePadding, badgePaint);
        }
        // Text is drawn in every case, including the dot case, where an empty string draws
        // nothing. The baseline is badgeHeight + offsetY, the bottom of the unpadded badge.
        if (gravity == Gravity.RIGHT) {
            canvas.drawText(badgeText, getWidth() - badgeWidth - badgePadding, badgeHeight + offsetY, textPaint);
        } else if (gravity == Gravity.LEFT) {
            canvas.drawText(badgeText, 0 + badgePadding, badgeHeight + offsetY, textPaint);
        } else {
            canvas.drawText(badgeText, (getWidth() + iconDrawable.getIntrinsicWidth()) / 2 - badgeWidth / 2 + offsetX, badgeHeight + offsetY, textPaint);
        }
    }

    /**
     * 如果没有图标，则需要在文字上添加徽标展示
     *
     * @param canvas 画布
     */
    private void drawBadgeAtText(Canvas canvas) {
        // Measured with the button's own paint, so (getWidth() + textWidth) / 2 is the right edge
        // of a centred label. For example, width 200 and text 60 gives 130.
        float textWidth = getPaint().measureText(getText().toString());
        if (badgeText.length() == 0) {
            if (gravity == Gravity.CENTER) {
                canvas.drawCircle((getWidth() + textWidth) / 2 + offsetX, badgeHeight / 2 + offsetY, badgeHeight / 2 + badgePadding, badgePaint);
            } else if (gravity == Gravity.RIGHT) {
                canvas.drawCircle(getWidth() - badgeWidth / 2 - badgePadding, badgeHeight / 2 + offsetY, badgeHeight / 2 + badgePadding, badgePaint);
            } else if (gravity == Gravity.LEFT) {
                canvas.drawCircle(badgeWidth / 2 + badgePadding, badgeHeight / 2 + offsetY, badgeHeight / 2 + badgePadding, badgePaint);
            }

        } else {
            badgeRect.left = (getWidth() + textWidth) / 2 - badgeWidth / 2 - badgePadding + offsetX;
            badgeRect.right = (getWidth() + textWidth) / 2 + badgeWidth / 2 + badgePadding + offsetX;
            badgeRect.top = -badgePadding + offsetY;
            badgeRect.bottom = badgeHeight + badgePadding + offsetY;
            if (gravity == Gravity.RIGHT) {
                badgeRect.left = getWidth() - badgeWidth - 2 * badgePadding;
                badgeRect.right = getWidth();
            } else if (gravity == Gravity.LEFT) {
                badgeRect.left = 0;
                badgeRect.right = badgeWidth + 2 * badgePadding;
            }
            canvas.drawRoundRect(badgeRect, badgeHeight / 2 + badgePadding, badgeHeight / 2 + badgePadding, badgePaint);
        }
        if (gravity == Gravity.RIGHT) {
            canvas.drawText(badgeText, getWidth() - badgeWidth - badgePadding, badgeHeight + offsetY, textPaint);
        } else if (gravity == Gravity.LEFT) {
            canvas.drawText(badgeText, 0 + badgePadding, badgeHeight + offsetY, textPaint);
        } else {
            canvas.drawText(badgeText, (getWidth() + textWidth) / 2 - badgeWidth / 2 + offsetX, badgeHeight + offsetY, textPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A null badgeText means no badge is drawn in either branch.
        if (iconDrawable != null && badgeText != null) {
            // The shadow is reapplied on each draw so changes to shadowEnabled take effect.
            setBadgeShadow(shadowEnabled, badgePaint);
            float offsize = getOffSize();
            // If the padding exceeds the parent's canvas offset by more than offsetY, offsetY is
            // raised so the pill top, -badgePadding + offsetY, is no higher than -offsize. For
            // example, padding 10, offsize 4 and offsetY 2 give offsetY 6. The field keeps the new
            // value, so it only grows across draws.
            if (badgePadding > offsize && badgePadding - offsize > offsetY) {
                offsetY = (int) (badgePadding - offsize);
            }
            drawBadgeAtIcon(canvas);
        } else if (iconDrawable == null && badgeText != null) {
            setBadgeShadow(shadowEnabled, badgePaint);
            float offsize = getOffSize();
            if (badgePadding > offsize && badgePadding - offsize > offsetY) {
                offsetY = (int) (badgePadding - offsize);
            }
            drawBadgeAtText(canvas);
        }
    }

    /**
     * Offsets always apply, and the radius drops to 0 when disabled, which removes the shadow
     * layer. Alpha 51 of 255 is about 20% black.
     */
    private void setBadgeShadow(boolean shadowEnabled, Paint paint) {
        int shadowDx = dpToPx(1);
        int shadowDy = dpToPx(1.5f);
        float shadowRadius = (shadowEnabled) ? dpToPx(2) : 0;
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, Color.argb(51, 0, 0, 0));
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, 1.5 dp at density 1.5
     * gives 2.25 + 0.5, which becomes 2.
     */
    public int dpToPx(float dpValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
