/*
 * Finds the running Application by reflection and copies assets to the file system, either as a
 * single file or by unpacking a zip asset entry by entry. Both copy helpers get the AssetManager
 * through getApplication, create outPath first, and use the cover flag to decide whether existing
 * files are overwritten. They report failures to the log rather than throwing.
 */
package com.pelnono.hugou.ndk;

import android.app.Application;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Utils {
    /**
     * Reads ActivityThread.sCurrentActivityThread and calls its getApplication by reflection, so
     * callers need no Context. Returns null if any reflective step throws.
     */
    public static Application getApplication() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Field activityThreadField = activityThreadClass.getDeclaredField("sCurrentActivityThread");
            activityThreadField.setAccessible(true);
            // The field is static, so it is read with a null receiver.
            Object obj = activityThreadField.get(null);
            Method getApplicationMethod = activityThreadClass.getDeclaredMethod("getApplication", new Class[0]);
            getApplicationMethod.setAccessible(true);
            return (Application) getApplicationMethod.invoke(obj, new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void saveFromAssets(String inFilePath, String outPath, boolean cover) {
        try {
            File dirs = new File(outPath);
            if (!dirs.exists()) {
                dirs.mkdirs();
            }
            InputStream is = getApplication().getAssets().open(inFilePath);
            byte[] buffer = new byte[1048576];
            // The output keeps the asset's relative path under outPath. For example, asset
            // "models/a.bin" with outPath "/data/x" becomes "/data/x/models/a.bin". Only outPath
            // itself is created above.
            File outFile = new File(outPath + File.separator + inFilePath);
            // When cover is false and the file already exists, nothing is written and the opened
            // asset is never read.
            if (cover || !outFile.exists()) {
                outFile.createNewFile();
                FileOutputStream fos = new FileOutputStream(outFile);
                // Copies in 1 MiB chunks until read returns -1 at the end of the stream.
                while (true) {
                    int count = is.read(buffer);
                    if (count <= 0) {
                        break;
                    }
                    fos.write(buffer, 0, count);
                }
                fos.close();
            }
        } catch (Exception e) {
            Log.e("PELNONO", e.getMessage());
            e.printStackTrace();
        }
    }

    public static void unZipFromAssets(String inFilePath, String outPath, boolean cover) {
        try {
            File dirs = new File(outPath);
            if (!dirs.exists()) {
                dirs.mkdirs();
            }
            InputStream is = getApplication().getAssets().open(inFilePath);
            // Entries arrive in archive order. While an entry is current, zip.read returns only
            // that entry's bytes and reports end of data at its boundary.
            ZipInputStream zip = new ZipInputStream(is);
            ZipEntry z = zip.getNextEntry();
            byte[] buffer = new byte[1048576];
            while (z != null) {
                if (z.isDirectory()) {
                    File newFile = new File(outPath + File.separator + z.getName());
                    if (cover || !newFile.exists()) {
                        newFile.mkdirs();
                    }
                } else {
                    // Parent directories are created first, so a file entry works even if its
                    // directory entry comes later or is absent.
                    File newFile2 = new File(outPath + File.separator + z.getName());
                    // When an existing file is kept, its unread bytes are skipped by the following
                    // getNextEntry.
                    if (cover || !newFile2.exists()) {
                        newFile2.getParentFile().mkdirs();
                        newFile2.createNewFile();
                        FileOutputStream fos = new FileOutputStream(newFile2);
                        while (true) {
                            int count = zip.read(buffer);
                            if (count <= 0) {
                                break;
                            }
                            fos.write(buffer, 0, count);
                        }
                        fos.close();
                    }
                }
                z = zip.getNextEntry();
            }
            is.close();
            zip.close();
        } catch (Exception e) {
            Log.e("PELNONO", e.getMessage());
            e.printStackTrace();
        }
    }
}
