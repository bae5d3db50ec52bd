package com.pelnono.basemoments.model

/**
 * One page of comments, as the comment search gives it; no caller reads its fields yet.
 */
class DiscussModelList
