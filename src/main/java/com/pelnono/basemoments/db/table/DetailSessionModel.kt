package com.pelnono.basemoments.db.table

/**
 * The play-plan session of a moment, as the server gives it by dynamicNo; no caller reads its
 * fields yet.
 */
class DetailSessionModel
