// Stand-in for the hugou engine SDK's model manager (the native yhsdk library and its model files
// are not to be had): the names of the engine's modules, and the engine's init status, which it
// keeps in MMKV under "yhsdkinitstatus" (1 loaded, -1 this device cannot run it).
package com.pelnono.hugou.ndk;

import com.pelnono.base.App;

public class ModelManager {
    public static final String face_module = "face";
    public static final String ocr_module = "ocr";
    public static final String audit_module = "audit";
    public static final String qr_module = "qr";

    /** Loads the native engine once and records whether it runs here; returns that status. */
    public static synchronized int init() {
        int status = App.Companion.getInstance().getMmkv().decodeInt("yhsdkinitstatus", 0);
        if (status == 0) {
            status = Loader.load() ? 1 : -1;
            App.Companion.getInstance().getMmkv().encode("yhsdkinitstatus", status);
        }
        return status;
    }
}
