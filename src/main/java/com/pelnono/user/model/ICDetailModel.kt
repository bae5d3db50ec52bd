package com.pelnono.user.model

/** One collected-information entry of collinfo/GetList. */
class ICDetailModel
