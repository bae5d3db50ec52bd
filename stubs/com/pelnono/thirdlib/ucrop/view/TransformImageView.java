// Stand-in for uCrop (vendored in the app as com.pelnono.thirdlib.ucrop; no registry serves an AndroidX build): loads a picture, crops it to the chosen rectangle and saves it.
package com.pelnono.thirdlib.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.FileNotFoundException;

/** Shows the picture to crop and reports when it has loaded. */
public class TransformImageView extends ImageView {
    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    protected TransformImageListener transformImageListener;
    protected Bitmap bitmap;
    protected Uri imageInputUri;
    protected Uri imageOutputUri;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        this.transformImageListener = listener;
    }

    public void setImageUri(Uri imageUri, Uri outputUri) {
        imageInputUri = imageUri;
        imageOutputUri = outputUri;
        bitmap = imageUri.getPath() == null ? null : BitmapFactory.decodeFile(imageUri.getPath());
        if (bitmap == null) {
            if (transformImageListener != null) {
                transformImageListener.onLoadFailure(new FileNotFoundException(String.valueOf(imageUri)));
            }
            return;
        }
        setImageBitmap(bitmap);
        if (transformImageListener != null) {
            transformImageListener.onLoadComplete();
        }
    }
}
