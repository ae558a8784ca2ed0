// Stand-in for Baidu Map SDK's com.baidu.mapapi.map.MapView (not served by Maven Central). A plain view: no tiles; it
// draws a grid, the centre and the markers placed by a simple Mercator-like projection, and can be dragged.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX, lastY;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Does nothing in this stub, which has no zoom buttons; the Baidu MapView shows or hides its
     * zoom controls.
     */
    public void showZoomControls(boolean show) {
    }

    public void showScaleControl(boolean show) {
    }

    /**
     * Empty, as there is no map engine to pause; the Baidu MapView needs these calls to follow the
     * activity lifecycle.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.overlays.clear();
    }

    private double pixelsPerDegree() {
        return 256 * Math.pow(2, map.getMapStatus().zoom) / 360.0;
    }

    /**
     * Only one-finger dragging is handled, with no pinch zoom as the Baidu map has.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LatLng c = map.getMapStatus().target;
        if (c == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                map.onDrag(0, map.getMapStatus());
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                double ppd = pixelsPerDegree();
                LatLng moved = new LatLng(c.latitude + (event.getY() - lastY) / ppd, c.longitude - (event.getX() - lastX) / ppd);
                lastX = event.getX();
                lastY = event.getY();
                map.onDrag(event.getActionMasked() == MotionEvent.ACTION_UP ? 2 : 1,
                        new MapStatus(moved, map.getMapStatus().zoom));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        canvas.drawColor(Color.rgb(236, 233, 225));
        paint.setColor(Color.rgb(210, 206, 196));
        for (int x = 0; x < w; x += 64) canvas.drawLine(x, 0, x, h, paint);
        for (int y = 0; y < h; y += 64) canvas.drawLine(0, y, w, y, paint);
        LatLng c = map.getMapStatus().target;
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(24f);
        if (c != null) {
            canvas.drawText(String.format(java.util.Locale.US, "%.6f, %.6f", c.latitude, c.longitude), 16, 32, paint);
        }
        paint.setColor(Color.RED);
        canvas.drawCircle(w / 2f, h / 2f, 6, paint);
        if (c == null) {
            return;
        }
        double ppd = pixelsPerDegree();
        for (Overlay o : map.overlays) {
            if (!(o.options instanceof MarkerOptions)) continue;
            MarkerOptions m = (MarkerOptions) o.options;
            if (m.position == null) continue;
            float x = (float) (w / 2f + (m.position.longitude - c.longitude) * ppd);
            float y = (float) (h / 2f - (m.position.latitude - c.latitude) * ppd);
            if (m.icon != null && m.icon.bitmap != null && !m.icon.bitmap.isRecycled()) {
                canvas.drawBitmap(m.icon.bitmap, x - m.icon.bitmap.getWidth() / 2f, y - m.icon.bitmap.getHeight(), null);
            } else {
                paint.setColor(Color.BLUE);
                canvas.drawCircle(x, y, 10, paint);
            }
        }
    }
}
