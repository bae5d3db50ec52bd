// Stand-in for the Sketch image library (me.panpf.sketch, not served by any registry): shows a local file, no zooming engine.
package me.panpf.sketch.zoom;

public class BlockDisplayer {
    private boolean paused;

    public void setPause(boolean pause) {
        this.paused = pause;
    }

    public boolean isPaused() {
        return paused;
    }
}
