// Stand-in for the Sketch image library (me.panpf.sketch, not served by any registry): shows a local file, no zooming engine.
package me.panpf.sketch.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import me.panpf.sketch.request.DisplayOptions;
import me.panpf.sketch.zoom.ImageZoomer;

public class SampleImageView extends ImageView {
    private ImageZoomer zoomer;
    private DisplayOptions options = new DisplayOptions();

    public SampleImageView(Context context) {
        super(context);
    }

    public SampleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZoomEnabled(boolean enabled) {
        zoomer = enabled ? (zoomer != null ? zoomer : new ImageZoomer()) : null;
    }

    public boolean isZoomEnabled() {
        return zoomer != null;
    }

    public ImageZoomer getZoomer() {
        return zoomer;
    }

    public void setOptions(DisplayOptions options) {
        this.options = options != null ? options : new DisplayOptions();
    }

    public DisplayOptions getOptions() {
        return options;
    }

    /** Decodes the local file with the options' bitmap config and shows it. */
    public void displayImage(String path) {
        BitmapFactory.Options decode = new BitmapFactory.Options();
        if (options.getBitmapConfig() != null) {
            decode.inPreferredConfig = options.getBitmapConfig();
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, decode);
        if (bitmap != null) {
            setImageBitmap(bitmap);
        }
    }
}
