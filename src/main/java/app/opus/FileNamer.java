/*
 * One shared instance builds the paths.
 */
package app.opus;

import java.io.File;

/**
 * Names new recording files in OpusRecorder.audioDir: "<prefix>_<time in ms>.opus".
 */
public class FileNamer {
    private static final FileNamer instance = new FileNamer();

    public static FileNamer getInstance() {
        return instance;
    }

    public String createFilePath(String prefix) {
        File dir = new File(OpusRecorder.audioDir);
        dir.mkdirs();
        // The folder is created first when missing; for example, prefix "voice" at time 1234 ms
        // gives "voice_1234.opus" inside it.
        return new File(dir, prefix + "_" + System.currentTimeMillis() + ".opus").getPath();
    }
}
