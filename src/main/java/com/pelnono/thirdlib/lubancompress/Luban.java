/*
 * Collects files in a Builder, then compresses each one either on the calling thread through get,
 * or through launch, which reports onStart on the caller's thread, runs get on a new thread and
 * posts onSuccess or onError to the main looper. Each file first faces the size and filter checks;
 * one that passes is decoded at a power-of-two sample size, scaled so its longer side is MAX_SIDE
 * if still larger, and saved as JPEG at QUALITY. The output list keeps the order of the loaded
 * files, one entry per input.
 */
package com.pelnono.thirdlib.lubancompress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Image compression: a picture larger than ignoreBy kilobytes is scaled down so its longer side is
 * at most MAX_SIDE pixels and written as a JPEG into the app's cache folder. Smaller pictures, and
 * paths the filter refuses, come back as they are.
 */
public final class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public interface CompressionPredicate {
        boolean apply(String path);
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private final List<File> files = new ArrayList<>();
        /**
         * The default threshold is 100 KB, compared with the file length as ignoreBy * 1024 bytes.
         */
        private int ignoreBy = 100;
        private CompressionPredicate filter;
        private OnCompressListener<File> listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(File file) {
            files.add(file);
            return this;
        }

        public Builder load(String path) {
            files.add(new File(path));
            return this;
        }

        /** Pictures of at most this many kilobytes are not compressed. */
        public Builder ignoreBy(int sizeKb) {
            ignoreBy = sizeKb;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            filter = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener<File> listener) {
            this.listener = listener;
            return this;
        }

        /** Compresses on the calling thread. */
        public List<File> get() throws IOException {
            List<File> out = new ArrayList<>();
            for (File file : files) {
                // One failing file ends the whole batch: the exception leaves get and no list is
                // returned, while files already written stay in the cache folder.
                out.add(compress(file));
            }
            return out;
        }

        /** Compresses on a worker thread and reports to the listener on the main thread. */
        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            // The listener is checked again before each posted result, so it may be left unset.
            if (listener != null) {
                listener.onStart();
            }
            new Thread(() -> {
                try {
                    List<File> out = get();
                    main.post(() -> {
                        if (listener != null) listener.onSuccess(out);
                    });
                } catch (IOException | RuntimeException e) {
                    main.post(() -> {
                        if (listener != null) listener.onError(e);
                    });
                }
            }).start();
        }

        private File compress(File file) throws IOException {
            // The long multiply keeps a large ignoreBy from overflowing int; a missing file has
            // length 0 and so comes back unchanged, as does any path the filter rejects.
            if (file.length() <= ignoreBy * 1024L || (filter != null && !filter.apply(file.getPath()))) {
                return file;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only pass: reads width and height without allocating pixels, so the sample
            // size can be chosen before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw new IOException("not an image: " + file);
            }
            int sample = 1;
            // Doubles the sample only while the halved side stays at least MAX_SIDE: for 5000 px,
            // 5000/2 = 2500 gives sample 2, then 5000/4 = 1250 stops, so about 2500 px is decoded
            // and the exact scaling follows.
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            if (bitmap == null) {
                throw new IOException("cannot decode " + file);
            }
            int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
            // Scales exactly to MAX_SIDE: 2500×1875 gives scale 0.512 and 1280×960; a smaller
            // picture over the size threshold is only re-encoded, never enlarged.
            if (longer > MAX_SIDE) {
                float scale = (float) MAX_SIDE / longer;
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
                // Frees the larger bitmap at once so the two do not stay in memory together.
                bitmap.recycle();
                bitmap = scaled;
            }
            File dir = new File(context.getCacheDir(), "luban_disk_cache");
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            // The name joins the current time in milliseconds with a random number from 0 to 999.
            File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                // JPEG has no alpha channel, so a picture with transparency loses it here.
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            } finally {
                // Runs even when writing fails, after try-with-resources has closed the stream.
                bitmap.recycle();
            }
            return out;
        }
    }

    /**
     * No instances: the static with method is the only entry point.
     */
    private Luban() {
    }
}
