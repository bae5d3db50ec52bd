/*
 * Stand-in for top.oply.opuslib.OpusTool, the JNI Opus codec of the opuslib library (no registry
 * serves it). It keeps the calls the app makes, without a codec: a "recording" is the 4-byte Ogg
 * mark "OggS" followed by the raw PCM frames written; reading it gives those frames back, one
 * 1920-byte frame (960 16-bit samples) per read.
 */
package top.oply.opuslib;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class OpusTool {
    private static final byte[] MARK = "OggS".getBytes(StandardCharsets.US_ASCII);
    private static final int FRAME = 1920;

    private OutputStream out;
    private InputStream in;
    private int size;
    private int finished;

    /** Returns 1 when the file was created, 0 otherwise. */
    public int startRecording(String path) {
        try {
            File f = new File(path);
            if (f.getParentFile() != null) f.getParentFile().mkdirs();
            out = new FileOutputStream(f);
            out.write(MARK);
            return 1;
        } catch (IOException e) {
            out = null;
            return 0;
        }
    }

    /** Writes the first {@code size} bytes of {@code buffer}; returns 1, or 0 when not recording. */
    public int writeFrame(ByteBuffer buffer, int size) {
        if (out == null) return 0;
        byte[] data = new byte[size];
        ByteBuffer view = buffer.duplicate();
        view.rewind();
        view.get(data);
        try {
            out.write(data);
            return 1;
        } catch (IOException e) {
            return 0;
        }
    }

    public void stopRecording() {
        closeQuietly(out);
        out = null;
    }

    /** 1 when the file starts with the Ogg mark, else 0. */
    public int isOpusFile(String path) {
        try (InputStream s = new FileInputStream(path)) {
            byte[] head = new byte[MARK.length];
            return s.read(head) == MARK.length && Arrays.equals(head, MARK) ? 1 : 0;
        } catch (IOException e) {
            return 0;
        }
    }

    /** Opens the file for {@link #readOpusFile}; 1 on success, 0 otherwise. */
    public int openOpusFile(String path) {
        closeOpusFile();
        if (isOpusFile(path) == 0) return 0;
        try {
            in = new FileInputStream(path);
            in.skip(MARK.length);
            size = 0;
            finished = 0;
            return 1;
        } catch (IOException e) {
            in = null;
            return 0;
        }
    }

    /**
     * Reads the next frame; up to {@code capacity} bytes of it go into {@code buffer} (see
     * {@link #getSize}). After the last frame {@link #getFinished} is 1.
     */
    public void readOpusFile(ByteBuffer buffer, int capacity) {
        size = 0;
        if (in == null) {
            finished = 1;
            return;
        }
        try {
            byte[] frame = new byte[FRAME];
            int n = in.readNBytes(frame, 0, FRAME);
            if (n < FRAME) finished = 1;
            size = Math.min(n, capacity);
            buffer.rewind();
            buffer.put(frame, 0, size);
        } catch (IOException e) {
            finished = 1;
        }
    }

    public int getSize() {
        return size;
    }

    public int getFinished() {
        return finished;
    }

    public void closeOpusFile() {
        closeQuietly(in);
        in = null;
    }

    /** Writes the PCM of {@code inputPath} to outPath/fileName; 1 on success, 0 otherwise. */
    public int decode(String inputPath, String outPath, String fileName) {
        if (isOpusFile(inputPath) == 0) return 0;
        File target = new File(outPath, fileName);
        target.getParentFile().mkdirs();
        try (InputStream s = new FileInputStream(inputPath); OutputStream o = new FileOutputStream(target)) {
            s.skip(MARK.length);
            s.transferTo(o);
            return 1;
        } catch (IOException e) {
            return 0;
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
