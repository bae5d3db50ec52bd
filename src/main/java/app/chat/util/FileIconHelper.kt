/*
 * Maps file MIME types, bare extensions, message types and app ids to icon resource ids.
 * classifyMime is the core: it turns a MIME string or extension into a category number from 0 to
 * 12, and getIconByMime turns that number into an icon-key string resource. getIconByFileName and
 * classifyFileName first fall back to the file name's extension when no MIME is given, then go
 * through those steps, while getFileIcon picks a path by a numeric file type. The object holds no
 * state, so calls can come in any order.
 */
package app.chat.util

import android.text.TextUtils
import com.pelnono.componet_uniapp.R

object FileIconHelper {
    /** The helper itself, as the drive's callers reach it (FileIconHelper.instance). */
    val instance: FileIconHelper get() = this

    /**
     * 根据mime给文件图标
     *
     * @return 图标id
     */
    private fun apkTypeIcon(fileMime: String): Int {
        // An empty or null MIME is treated as the Android package type, so a missing MIME yields
        // the APK key, and any other non-APK value yields the unknown key.
        var mime = fileMime
        if (TextUtils.isEmpty(mime)) {
            mime = "application/vnd.android.package-archive"
        }
        return if ("application/vnd.android.package-archive" == mime) R.string.icon_key_apk else R.string.icon_key_unknown
    }

    fun classifyMime(fileMime: String?): Int {
        // Null and empty both return 0 here, which also ensures fileMime is non-null when the !!
        // further down is reached.
        if (TextUtils.isEmpty(fileMime)) return 0
        // Matches are exact and case sensitive, so full MIME types and bare lowercase extensions
        // are both accepted; for example "docx" gives 1 but "DOCX" falls through to 0.
        if ("application/msword" == fileMime || "docx" == fileMime || "doc" == fileMime || "application/vnd.openxmlformats-officedocument.wordprocessingml.document" == fileMime) {
            return 1
        }
        if ("vnd.ms-excel" == fileMime || "xlsx" == fileMime || "xls" == fileMime || "application/x-excel" == fileMime
            || "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" == fileMime || "application/vnd.ms-excel" == fileMime)
        {
            return 2
        }
        if ("vnd.ms-powerpoint" == fileMime || "application/vnd.ms-powerpoint" == fileMime || "pptx" == fileMime || "ppt" == fileMime || "application/vnd.openxmlformats-officedocument.presentationml.presentation" == fileMime) {
            return 3
        }
        if ("application/pdf" == fileMime || "pdf" == fileMime) {
            return 4
        }
        if ("text/plain" == fileMime || "txt" == fileMime) {
            return 5
        }
        // From here prefixes also count, so "image/webp" gives 6, "video/mp4" gives 7 and
        // "audio/mpeg" gives 8.
        if ("png" == fileMime || "jpg" == fileMime || "jpeg" == fileMime || "gif" == fileMime || fileMime!!.startsWith("image")) {
            return 6
        }
        if ("mp4" == fileMime || fileMime.startsWith("video")) {
            return 7
        }
        if ("opus" == fileMime || fileMime.startsWith("audio") || "application/ogg" == fileMime) {
            return 8
        }
        if ("apk" == fileMime || "application/vnd.android.package-archive" == fileMime) {
            return 9
        }
        if ("ipa" == fileMime || "application/iphone" == fileMime) {
            return 10
        }
        if ("7z" == fileMime || "application/7z" == fileMime || "rar" == fileMime || "application/rar" == fileMime) {
            return 11
        }
        return if ("zip" == fileMime || "application/zip" == fileMime) {
            12
        } else 0
    }

    /**
     * 根据文件名给文件图标和key
     *
     * @return 图标id
     */
    fun getFileIcon(fileType: Int, fileMime: String, fileName: String): Int {
        // Any fileType other than 0, 1, 3, 4 or 5 keeps this unknown key.
        var icon = R.string.icon_key_unknown
        when (fileType) {
            0, 1 -> icon = getIconByFileName(fileMime, fileName)
            // Types 3 and 4 get the video key whatever the MIME or file name is.
            3, 4 -> icon =
                R.string.icon_key_video

            5 -> icon = apkTypeIcon(fileMime)
        }
        return icon
    }

    /**
     * 根据appid获取appicon
     */
    fun getAppIconType(appId: String?): Int {
        // Returns -1 when the id matches none of the listed AppId entries; chat box and work net
        // disk share 13.
        return if (appId == AppId.ICHAT_DENTIFY.appId) {
            8
        } else if (appId == AppId.CHAT_COMMUNITY.appId) {
            9
        } else if (appId == AppId.CHAT_INNER.appId) {
            10
        } else if (appId == AppId.PROPERTY_MANAGEMENT_PERSONNEL.appId) {
            11
        } else if (appId == AppId.EXTERNAL_CONTACTS.appId) {
            12
        } else if (appId == AppId.CHAT_BOX.appId || appId == AppId.WORK_NET_DISK.appId) {
            13
        } else if (appId == AppId.ORGANIZATIONAL_MANAGEMENT.appId) {
            6
        } else {
            -1
        }
    }

    fun classifyFileName(fileMime: String?, fileName: String): Int {
        var fileMime = fileMime
        // Without a MIME, the part after the last dot is used as the extension: "a.b.pdf" gives
        // "pdf" and category 4, while "README" or "notes." yield an empty string that becomes
        // "text/plain", category 5. An empty name leaves the MIME empty and the result 0.
        if (TextUtils.isEmpty(fileMime)) {
            if (TextUtils.isEmpty(fileName)) {
            } else {
                // 没有mime时取文件扩展名
                fileMime =
                    if (fileName.lastIndexOf(".") == -1) "" else fileName.substring(
                        fileName.lastIndexOf('.') + 1
                    )
                if (TextUtils.isEmpty(fileMime)) {
                    fileMime = "text/plain"
                }
            }
        }
        return classifyMime(fileMime)
    }

    /**
     * 根据mime给文件图标和key
     *
     * @param fileMime
     * @return 图标id
     */
    fun getIconByMime(fileMime: String?): Int {
        var icon: Int
        // Category 6 has no case here, so, like 0, it ends at the unknown key; 9 and 10 share the
        // APK key.
        when (classifyMime(fileMime)) {
            1 -> icon = R.string.icon_key_word
            2 -> icon = R.string.icon_key_excel
            3 -> icon = R.string.icon_key_ppt
            4 -> icon = R.string.icon_key_pdf
            5 -> icon = R.string.icon_key_txt
            7 -> icon = R.string.icon_key_video
            8 -> icon = R.string.icon_key_audio
            9, 10 -> icon = R.string.icon_key_apk
            11 -> icon = R.string.icon_key_rar
            12 -> icon = R.string.icon_key_zip
            else -> icon = R.string.icon_key_unknown
        }
        return icon
    }

    /**
     * 根据fileMime或者文件名给文件图标和key
     *
     * @param fileMime
     * @param fileName
     * @return 图标id
     */
    fun getIconByFileName(fileMime: String?, fileName: String): Int {
        var fileMime = fileMime
        if (TextUtils.isEmpty(fileMime)) {
            if (TextUtils.isEmpty(fileName)) {
            } else {
                // 没有mime时取文件扩展名
                fileMime =
                    if (fileName.lastIndexOf(".") == -1) "" else fileName.substring(
                        fileName.lastIndexOf('.') + 1
                    )
                if (TextUtils.isEmpty(fileMime)) {
                    fileMime = "file/*"
                }
            }
        }
        return getIconByMime(fileMime)
    }

    fun getMsgTypeIcon(msgType: Int): Int {
        var iconId: Int
        // Types outside 2 to 14 fall back to the same contact icon as type 2.
        when (msgType) {
            2 -> iconId = com.pelnono.base.R.drawable.icon_msg_contact
            3 -> iconId = com.pelnono.base.R.drawable.icon_msg_tool
            4 -> iconId = com.pelnono.base.R.drawable.icon_msg_favorites
            5 -> iconId = com.pelnono.base.R.drawable.icon_msg_resume
            6 -> iconId = com.pelnono.base.R.drawable.icon_msg_business
            7 -> iconId = com.pelnono.base.R.drawable.icon_msg_mail
            8 -> iconId = com.pelnono.base.R.drawable.icon_bench_name_card
            9 -> iconId = com.pelnono.base.R.drawable.icon_door_ban
            10 -> iconId = com.pelnono.base.R.drawable.interior_wiring_card
            11 -> iconId = com.pelnono.base.R.drawable.icon_property
            12 -> iconId = com.pelnono.base.R.drawable.icon_work_external
            13 -> iconId = com.pelnono.base.R.drawable.icon_work_gdrive
            14 -> iconId = com.pelnono.base.R.drawable.icon_visitor_scan_code
            else -> iconId = com.pelnono.base.R.drawable.icon_msg_contact
        }
        return iconId
    }
}
