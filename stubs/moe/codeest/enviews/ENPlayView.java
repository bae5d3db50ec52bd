// Stand-in for ENViews' play/pause button (moe.codeest.enviews, not served by any registry): a plain clickable view.
package moe.codeest.enviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ENPlayView extends View {
    public static final int STATE_PLAY = 0;
    public static final int STATE_PAUSE = 1;
    private int state = STATE_PAUSE;

    public ENPlayView(Context context) {
        super(context);
        setClickable(true);
    }

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void play() {
        state = STATE_PLAY;
    }

    public void pause() {
        state = STATE_PAUSE;
    }

    public int getCurrentState() {
        return state;
    }
}
