package com.pelnono.media.model

/**
 * The video VideoEditUtil cuts.
 */
class VideoInfo
