package com.pelnono.user.model

/**
 * The server's answer listing the sessions bound to the user's mini apps; no caller reads a field
 * of it yet.
 */
class UserBingingSessionModel
