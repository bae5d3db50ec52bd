// Stand-in for the Sketch image library (me.panpf.sketch, not served by any registry): shows a local file, no zooming engine.
package me.panpf.sketch.zoom;

public class ImageZoomer {
    private final BlockDisplayer blockDisplayer = new BlockDisplayer();
    private boolean readMode;

    public BlockDisplayer getBlockDisplayer() {
        return blockDisplayer;
    }

    public void setReadMode(boolean readMode) {
        this.readMode = readMode;
    }

    public boolean isReadMode() {
        return readMode;
    }
}
