package com.pelnono.basemoments.model

/**
 * A user's relation to the signed-in user on the moments personal page; no caller reads its fields
 * yet.
 */
class PersonPageModel
