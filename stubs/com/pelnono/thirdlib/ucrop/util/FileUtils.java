package com.pelnono.thirdlib.ucrop.util;

import java.io.File;

/**
 * Stands for the file helper of the uCrop library the app vendors in its thirdlib package: the
 * one member the app calls.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** Moves the file at {@code from} to {@code to}; false when it could not be moved. */
    public static boolean renameFile(String from, String to) {
        File target = new File(to);
        File parent = target.getParentFile();
        if (parent != null) parent.mkdirs();
        return new File(from).renameTo(target);
    }
}
