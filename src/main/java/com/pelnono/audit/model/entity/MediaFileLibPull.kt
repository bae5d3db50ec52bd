package com.pelnono.audit.model.entity

/** One entry of the audited media library the server hands out (identifyservice/mediafile/lib/pull). */
class MediaFileLibPull
