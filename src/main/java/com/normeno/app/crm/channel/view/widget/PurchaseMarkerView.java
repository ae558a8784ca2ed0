/*
 * Supplies the MPAndroidChart marker for a LineChart comparing current-year and last-year purchase
 * items. refreshContent fills two label/value pairs from the two item lists at the highlighted x
 * index. draw then centres a point bitmap on the touched point and puts the inflated layout above
 * it, or below it when there is no room above. It also shifts the layout sideways so it stays
 * within the chart's left and right edges. The item lists are kept by reference, so they must stay
 * in step with the chart's data sets.
 */
package com.normeno.app.crm.channel.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.lannetia.common.widget.CustomFitViewTextView;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.bean.MerchantDetailBean;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class PurchaseMarkerView extends MarkerView {

    /**
     * Field initializers run after the MarkerView constructor, so getResources() already works
     * here. Zero dp gives 0 px, so the box sits right next to the half bitmap and the arrow path
     * has no width.
     */
    private final int markerOffset = dpToPx(0);

    private final int arrowWidth = dpToPx(0);

    private final float strokeInset = dpToPx(2);

    private final float cornerRadius = dpToPx(2);

    private Bitmap arrowBitmap;
    /**
     * Fallback size used only if the bitmap fails to load; otherwise loadArrowBitmap overwrites it
     * with the bitmap's real size.
     */
    private int bitmapWidth = 16;
    private int bitmapHeight = 16;

    private ValueFormatter valueFormatter;

    private TextView currentYearLabel;
    private CustomFitViewTextView currentYearValue;
    private TextView lastYearLabel;
    private CustomFitViewTextView lastYearValue;

    private List<MerchantDetailBean.ItemPurchaseAmountBean> currentItems, lastYearItems;

    private Context context;

    public PurchaseMarkerView(Context context, ValueFormatter valueFormatter,
            List<MerchantDetailBean.ItemPurchaseAmountBean> currentItems,
            List<MerchantDetailBean.ItemPurchaseAmountBean> lastYearItems) {
        super(context, R.layout.marker_purchase_view);
        this.valueFormatter = valueFormatter;
        this.context = context;
        this.currentItems = currentItems;
        this.lastYearItems = lastYearItems;

        currentYearLabel = (TextView) findViewById(R.id.tv_current_year_label);
        currentYearValue = (CustomFitViewTextView) findViewById(R.id.tv_current_year_value);
        lastYearLabel = (TextView) findViewById(R.id.tv_last_year_label);
        lastYearValue = (CustomFitViewTextView) findViewById(R.id.tv_last_year_value);
        loadArrowBitmap(this.context, R.drawable.pic_point_marker_view);
    }

    /**
     * Load marker bitmap
     */
    private void loadArrowBitmap(Context context, int drawableRes) {
        arrowBitmap = createBitmapFromResource(context, drawableRes);
        if (arrowBitmap != null) {
            bitmapWidth = arrowBitmap.getWidth();
            bitmapHeight = arrowBitmap.getHeight();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        Chart chartView = getChartView();
        if (chartView instanceof LineChart) {
            LineChart lineChart = (LineChart) chartView;
            List lineDatas = lineChart.getLineData().getDataSets();

            // Set 0 drives the current-year row and set 1 the last-year row. Further sets are
            // looped over but write nothing.
            for (int i = 0; i < lineDatas.size(); i++) {
                ((Entry) ((LineDataSet) lineDatas.get(i)).getValues().get((int) e.getX())).getY();
                // e.getX() is used as the index into every data set and both item lists; a shorter
                // list throws IndexOutOfBoundsException.
                String currentQuantity = currentItems.get((int) e.getX()).getVarietyNumber();
                String lastYearQuantity = lastYearItems.get((int) e.getX()).getVarietyNumber();
                String currentVolume = currentItems.get((int) e.getX()).getPurchaseVolumeStr();
                String lastYearVolume = lastYearItems.get((int) e.getX()).getPurchaseVolumeStr();
                if (i == 0) {
                    currentYearLabel.setText("当年" + valueFormatter.getFormattedValue(e.getX()) + "采购:");
                    // Shows volume with the variety count in parentheses: volume "1200" and count
                    // "35" give "1200(35)".
                    currentYearValue.setText(currentVolume + "(" + currentQuantity + ")");
                }
                if (i == 1) {

                    lastYearLabel.setText("去年" + valueFormatter.getFormattedValue(e.getX()) + "采购:");
                    lastYearValue.setText(lastYearVolume + "(" + lastYearQuantity + ")");
                }
            }
        }
        // Must run after the texts change, because MarkerView measures and lays itself out here,
        // and draw() reads the new width and height.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the marker horizontally with its bottom on the point. Within this class it takes
        // effect only through super.draw on the no-chart path, since the override positions the
        // marker itself.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {

        Chart chart = getChartView();

        // if no chart return default render
        if (chart == null) {
            super.draw(canvas, posX, posY);
            return;
        }

        // Both paints are transparent, so the path and rounded rectangle drawn below leave no
        // visible mark. Only the bitmap and the view's own drawing appear.
        Paint mBackgroundPaint = new Paint();
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setColor(Color.TRANSPARENT);

        Paint mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.FILL);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(Color.TRANSPARENT);

        float width = getWidth();
        float height = getHeight();

        // Saving here lets restoreToCount undo every translate at the end, leaving the chart's
        // canvas as it was.
        int saveId = canvas.save();
        // translate to the correct position and draw
        canvas.translate(posX, posY);

        // The bitmap is centred on the data point; a 16×16 bitmap reaches 8 px to each side.
        canvas.drawBitmap(arrowBitmap, -bitmapWidth / 2f, -bitmapHeight / 2f, null);

        Path path = new Path();

        // If the box can't fit above the point, it goes below. Example: height 60, offset 0 and
        // bitmap height 16 give a limit of 68. At posY 50 the box moves down, and its top lands 8
        // px under the point.
        if (posY < height + markerOffset + bitmapHeight / 2f) { // top

            canvas.translate(0, height + markerOffset + bitmapHeight / 2f);

            // Near the right edge the box shifts left by width/2 − (chart width − posX). Example:
            // chart 400, box 120 and posX 380 give a shift of 40, putting the box centre at 340
            // and its right edge at 400.
            if (posX > chart.getWidth() - width / 2f) { //right

                canvas.translate(-(width / 2f - (chart.getWidth() - posX)), 0);

                path.moveTo(width / 2f - (chart.getWidth() - posX) - strokeInset,
                        -(height + markerOffset + strokeInset));
                path.lineTo(arrowWidth / 2f, -(height - cornerRadius));
                path.lineTo(-arrowWidth / 2f, -(height - cornerRadius));
                path.moveTo(width / 2f - (chart.getWidth() - posX) - strokeInset,
                        -(height + markerOffset + strokeInset));

            } else if (posX > width / 2f) { //center

                path.moveTo(0, -(height + markerOffset));
                path.lineTo(arrowWidth / 2f, -(height - cornerRadius));
                path.lineTo(-arrowWidth / 2f, -(height - cornerRadius));
                path.lineTo(0, -(height + markerOffset));

            } else { //left

                // Near the left edge the box shifts right by width/2 − posX. Example: posX 20 with
                // a 120-wide box gives 40, putting the left edge at 0.
                canvas.translate(width / 2f - posX, 0);

                path.moveTo(-(width / 2f - posX) - strokeInset,
                        -(height + markerOffset + strokeInset));
                path.lineTo(arrowWidth / 2f, -(height - cornerRadius));
                path.lineTo(-arrowWidth / 2f, -(height - cornerRadius));
                path.moveTo(-(width / 2f - posX) - strokeInset,
                        -(height + markerOffset + strokeInset));
            }

            RectF rect = new RectF(-width / 2f, -height, width / 2f, 0);

            canvas.drawPath(path, mBorderPaint);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, mBackgroundPaint);

            // Moves the origin to the box's top-left corner so draw(canvas) renders the layout
            // inside the rectangle.
            canvas.translate(-width / 2f, -height);

        } else { // bottom

            // Here the box sits above the point, with its bottom half a bitmap height above it.
            canvas.translate(0, -height - markerOffset - bitmapHeight / 2f);

            // This branch tests the left edge first while the one above tests the right edge
            // first. The order only matters when the box is wider than the chart.
            if (posX < width / 2f) { // left

                canvas.translate(width / 2f - posX, 0);

                path.moveTo(-(width / 2f - posX) + strokeInset,
                        height + markerOffset + strokeInset);
                path.lineTo(arrowWidth / 2f, height - cornerRadius);
                path.lineTo(-arrowWidth / 2f, height - cornerRadius);
                path.moveTo(-(width / 2f - posX) + strokeInset,
                        height + markerOffset + strokeInset);

            } else if (posX > chart.getWidth() - width / 2f) { //right
                canvas.translate(-(width / 2f - (chart.getWidth() - posX)), 0);

                path.moveTo(width / 2f - (chart.getWidth() - posX) + strokeInset,
                        height + markerOffset + strokeInset);
                path.lineTo(arrowWidth / 2f, height - cornerRadius);
                path.lineTo(-arrowWidth / 2f, height - cornerRadius);
                path.moveTo(width / 2f - (chart.getWidth() - posX) + strokeInset,
                        height + markerOffset + strokeInset);

            } else { //center
                path.moveTo(0, height + markerOffset);
                path.lineTo(arrowWidth / 2f, height - cornerRadius);
                path.lineTo(-arrowWidth / 2f, height - cornerRadius);
                path.moveTo(0, height + markerOffset);
            }

            RectF rect = new RectF(-width / 2f, 0, width / 2f, height);

            canvas.drawPath(path, mBorderPaint);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, mBackgroundPaint);

            canvas.translate(-width / 2f, 0);
        }

        // The one-argument View.draw paints the inflated layout at the current origin. It does not
        // re-enter this three-argument override.
        draw(canvas);

        canvas.restoreToCount(saveId);
    }

    private int dpToPx(int dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The cast truncates: 2 dp gives 4 px at density 2.0 and 3 px at density 1.5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, metrics);
    }

    /**
     * Above API 21 draws the drawable (e.g. a vector) onto a new bitmap,
     * otherwise decodes the resource directly.
     */
    private static Bitmap createBitmapFromResource(Context appContext, int resourceId) {

        Bitmap returnedBitmap;

        // The check is strictly greater than 21, so API 21 itself takes the BitmapFactory path.
        if (Build.VERSION.SDK_INT > 21) {

            Drawable vectorDrawable = appContext.getDrawable(resourceId);

            returnedBitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                    vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(returnedBitmap);

            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());

            vectorDrawable.draw(canvas);

        } else {
            returnedBitmap = BitmapFactory.decodeResource(appContext.getResources(), resourceId);
        }

        return returnedBitmap;
    }
}
