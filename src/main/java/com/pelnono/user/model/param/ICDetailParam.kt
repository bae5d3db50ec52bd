package com.pelnono.user.model.param

/** Request of collinfo/GetList; the list is asked for as a whole. */
class ICDetailParam
