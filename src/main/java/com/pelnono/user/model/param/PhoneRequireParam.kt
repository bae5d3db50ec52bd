package com.pelnono.user.model.param

/** Body of UserScanCode/ScanCode. */
class PhoneRequireParam
