// HMS Map Kit stand-in (renderer, plain stand-in): keeps what it is given; draws no map.
// The view delivers its HuaweiMap through getMapAsync once created; an info window is shown as a child
// image of the adapter's view.
package com.huawei.hms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MapView extends FrameLayout {
    private final HuaweiMap map = new HuaweiMap(this);
    private View infoWindow;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        post(() -> callback.onMapReady(map));
    }

    /** As on the real map, the window is drawn once into an image: its own views take no taps. */
    void showInfoWindow(View window) {
        if (infoWindow != null) removeView(infoWindow);
        infoWindow = null;
        if (window != null) {
            window.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            Bitmap image = Bitmap.createBitmap(Math.max(1, window.getMeasuredWidth()), Math.max(1, window.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(image));
            ImageView imageView = new ImageView(getContext());
            imageView.setImageBitmap(image);
            infoWindow = imageView;
            addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public View getInfoWindow() { return infoWindow; }

    public void onCreate(Bundle state) {}
    public void onStart() {}
    public void onResume() {}
    public void onPause() {}
    public void onStop() {}
    public void onDestroy() {}
    public void onLowMemory() {}
    public void onSaveInstanceState(Bundle state) {}
}
