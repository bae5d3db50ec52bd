package com.pelnono.work.zenrezo.utils

/** Transfer row state waiting to run (uploadState / downState 0). */
const val STATUS_FILE_WAITING = 0

/** Upload row state failed (uploadState 3). */
const val STATUS_FILE_FAILED = 3
