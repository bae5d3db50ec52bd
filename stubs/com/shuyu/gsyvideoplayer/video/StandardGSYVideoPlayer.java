// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by Maven Central): keeps the player state, decodes nothing.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import moe.codeest.enviews.ENPlayView;

/** The start button (an ENPlayView child) toggles play and pause; no video is decoded. */
public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;

    private final ImageView backButton;
    private String url;
    private String playTag = "";
    private int playPosition = -1;
    private boolean looping;
    private boolean touchWiget = true;
    private boolean touchWigetFull = true;
    private String coverPath;
    private ViewGroup topContainer;
    private VideoAllCallBack callBack;
    private int state = CURRENT_STATE_NORMAL;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        backButton = new ImageView(context);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ENPlayView) {
                child.setOnClickListener(v -> {
                    if (state == CURRENT_STATE_PLAYING) {
                        onVideoPause();
                    } else {
                        startPlayLogic();
                    }
                });
            }
        }
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        state = CURRENT_STATE_NORMAL;
        return true;
    }

    public void startPlayLogic() {
        if (url == null) return;
        GSYVideoManager.setCurrentPlayer(this);
        state = CURRENT_STATE_PLAYING;
        if (callBack != null) callBack.onPrepared(url, this);
    }

    public void onVideoPause() {
        if (state == CURRENT_STATE_PLAYING) state = CURRENT_STATE_PAUSE;
    }

    public void onVideoResume() {
        if (state == CURRENT_STATE_PAUSE) state = CURRENT_STATE_PLAYING;
    }

    public void release() {
        state = CURRENT_STATE_NORMAL;
    }

    /** What the player reports when a video has played to its end. */
    public void onAutoCompletion() {
        state = CURRENT_STATE_NORMAL;
        if (callBack != null) callBack.onAutoComplete(url, this);
    }

    public int getCurrentState() {
        return state;
    }

    public String getUrl() {
        return url;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void loadCoverImage(String path, int defaultRes) {
        this.coverPath = path;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        this.touchWiget = isTouchWiget;
    }

    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
        this.touchWigetFull = isTouchWigetFull;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public void setmTopContainer(ViewGroup topContainer) {
        this.topContainer = topContainer;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }
}
