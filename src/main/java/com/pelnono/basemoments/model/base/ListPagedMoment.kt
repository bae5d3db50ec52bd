package com.pelnono.basemoments.model.base

/**
 * One page of moments (T) with their comments (D), as the moment searches give it; no caller
 * reads its fields yet.
 */
class ListPagedMoment<T, D>
