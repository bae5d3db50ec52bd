package com.pelnono.basemoments.model

/**
 * The moments list page with its comments, as getDynamicList gives it; no caller reads its fields
 * yet.
 */
class DicussDynamicModel
