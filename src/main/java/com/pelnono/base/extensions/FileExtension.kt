/*
 * Provides stateless top-level file utilities for creating, copying, deleting and listing files
 * and folders; naming and typing them by extension or content; hashing them; formatting byte
 * counts and progress; reading photo rotation; opening a file in another app; and zipping a
 * folder. Path overloads go through getFileByPath and isSpace, so a null or blank path becomes a
 * null File and then false, null or 0. The hash functions return lowercase hex, built either per
 * byte or from a BigInteger padded to full length. Many I/O errors are caught and printed or
 * logged, then returned as null, false, "" or a partial result rather than thrown.
 */
package com.pelnono.base.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import app.logging.Logger
import com.pelnono.base.App
import com.pelnono.base.R
import com.pelnono.base.StoragePaths
import com.pelnono.base.utils.ToastUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.math.BigInteger
import java.security.DigestInputStream
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.math.roundToInt

/**
 * byte -> GB
 */
fun byte2MemorySizeG(byteNum: Long) = byteNum / 1024.0 / 1024.0 / 1024.0 + 0.0005

/**
 * Decodes the receiver as Base64 and writes the bytes to a file, creating fileDest first; returns
 * the written path, or null if an IOException occurs.
 */
fun String.base64ToFile(fileDest: String, fileName: String): String? {
    try {
        // 需要保证文件目录存在
        createOrExistsDir(fileDest)
        // The two parts are joined with no separator, so fileDest must end with one: "/data/x/"
        // and "a.png" give "/data/x/a.png".
        val file = fileDest + fileName
        val data = Base64.decode(this, Base64.NO_WRAP)
        val os = FileOutputStream(file)
        os.write(data)
        os.close()
        return file
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return null
}

/**
 * Reads the whole file into memory and returns it as one line of Base64, since NO_WRAP adds no
 * newlines; a missing or unreadable file gives null.
 */
fun String.fileToBase64(): String? {
    try {
        val file = File(this)
        return Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return null
}

/**
 * Streams whatever the ContentResolver opens for fileUri through MD5 in 8 KB chunks and returns 32
 * lowercase hex characters.
 */
fun calculateMd5ByUri(fileUri: Uri): String {
    val digest = MessageDigest.getInstance("MD5")
    val buffer = ByteArray(8192)
    App.instance.contentResolver.openInputStream(fileUri).use {
        var len: Int = 0
        // The apply block stores each read count in len before the comparison; the loop ends at
        // end of stream (-1) and also on a read of 0.
        while (it!!.read(buffer).apply { len = this } > 0) {
            digest.update(buffer, 0, len)
        }
    }
    val sum: ByteArray = digest.digest()

    val result = StringBuilder()
    for (i in sum.indices) {
        // Masking with 0xFF turns a signed byte into 0–255, so byte -1 gives "ff"; the padding
        // turns 0x0a into "0a", so every byte takes exactly two characters.
        var ch = Integer.toHexString(0xFF and sum[i].toInt())
        while (ch.length < 2)
            ch = "0$ch"
        result.append(ch)
    }
    return result.toString()
}

/**
 * 拷贝文件或文件夹
 */
fun copy(source: String, target: String, isFolder: Boolean) {
    // copyFolder takes (target, source) in that order, hence the swapped arguments; single files
    // go to copyFile.
    if (isFolder) {
        copyFolder(target, source)
    } else {
        copyFile(source, target)
    }
}

/**
 * Copies one file in 1 KB chunks, creating the target's parent directories and the target file
 * first. A missing source does nothing, and exceptions are printed and logged rather than thrown.
 */
private fun copyFile(source: String, target: String) {
    try {
        if (File(source).exists()) {
            FileInputStream(source).use { fileInputStream ->
                val targetFile = File(target)
                targetFile.parentFile.mkdirs()
                targetFile.createNewFile()
                FileOutputStream(targetFile).use { fileOutputStream ->
                    val buffer = ByteArray(1024)
                    var count = fileInputStream.read(buffer)
                    while (count != -1) {
                        fileOutputStream.write(buffer, 0, count)
                        count = fileInputStream.read(buffer)
                    }
                }
            }
        }
    } catch (e: Exception) {
        println("复制单个文件操作出错")
        Logger.logWtf(e.message)
    }
}

/**
 * Creates target, then copies each direct child of source: regular files go to target under the
 * same name, and subdirectories recurse through copy(..., true), so the tree is mirrored level by
 * level.
 */
private fun copyFolder(target: String, source: String) {
    try {
        File(target).mkdirs()
        val sourceDir = File(source)
        val file = sourceDir.list()
        for (i in file.indices) {
            // The separator is added only when source lacks one, so "/a" and "/a/" both resolve
            // child "x" to "/a/x".
            var temp: File = if (source.endsWith(File.separator)) {
                File(source + file[i])
            } else {
                File(source + File.separator.toString() + file[i])
            }
            if (temp.isFile) {
                val f = FileInputStream(temp)
                val fileOutputStream =
                    FileOutputStream(target + File.separator.toString() + temp.name)
                val data = ByteArray(1024)
                var count = f.read(data)
                while (count != -1) {
                    fileOutputStream.write(data, 0, count)
                    count = f.read(data)
                }
                fileOutputStream.flush()
                fileOutputStream.close()
                f.close()
            }
            if (temp.isDirectory) {
                copy(
                    source + File.separator + file[i],
                    target + File.separator + file[i],
                    true
                )
            }
        }
    } catch (e: Exception) {
        // Any failure, including a source whose list() gives null, stops the loop. Entries already
        // copied stay, the rest are skipped, and the error is only printed.
        println("复制整个文件夹内容操作出错")
        e.printStackTrace()
    }
}

/**
 * 复制asset目录下文件到本地
 */
fun AssetManager.copyTo(fileName: String, path: String) {
    // Copies asset fileName into directory path under the same name. An existing target longer
    // than 10 bytes counts as already copied and is left alone, while a shorter one, such as a
    // 0-byte file, is overwritten. If a new target file cannot be created, nothing is copied.
    try {
        var dir = File(path)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        dir = File(dir, fileName)
        if (!dir.exists()) {
            if (!dir.createNewFile()) {
                return
            }
        } else {
            if (dir.length() > 10) {
                return
            }
        }
        val inputStream = this.open(fileName)
        val fileOutputStream = FileOutputStream(dir)
        val buffer = ByteArray(1024)
        var count = inputStream.read(buffer)
        while (count != -1) {
            fileOutputStream.write(buffer, 0, count)
            count = inputStream.read(buffer)
        }
        fileOutputStream.flush()
        inputStream.close()
        fileOutputStream.close()
    } catch (e: IOException) {
        e.printStackTrace()
    }
}

/**
 * 如果目录中存在返回 {@code true}，否则返回 {@code false}
 *
 *  */
fun String.createOrExists(): Boolean {
    // Only the parent directory is created, never the file, so the result is whether a file
    // already exists at this path.
    val parent = File(this).parentFile
    // A bare name such as "a.txt" has a null parent; createOrExistsDir(null) then returns false
    // and creates nothing.
    createOrExistsDir(parent)
    return isFileExists(this)
}

/**
 * 如果目录中存在返回 {@code true}，否则返回 {@code false}
 *  */
fun createOrExistsDir(dirPath: String?): Boolean {
    // A null or blank path maps to a null File and therefore to false.
    return createOrExistsDir(getFileByPath(dirPath))
}

fun createOrExistsDir(file: File?): Boolean {
    // True when the path is already a directory or mkdirs creates it along with any missing
    // parents; an existing regular file at the path gives false.
    return file != null && (if (file.exists()) file.isDirectory else file.mkdirs())
}

/**
 * 删除文件或目录
 *  */
fun delete(filePath: String?): Boolean {
    return delete(getFileByPath(filePath))
}

fun delete(file: File?): Boolean {
    if (file == null) return false
    // A path that does not exist is not a directory, so it goes to deleteFile, which reports true
    // for it.
    return if (file.isDirectory) deleteDir(file) else deleteFile(file)
}

/**
 * Works depth first: files are deleted, subdirectories recurse, and the emptied directory goes
 * last. It returns false at the first failure, and whatever was already removed stays removed.
 */
fun deleteDir(dir: File?): Boolean {
    if (dir == null) return false
    // 目录不存在返回 true
    if (!dir.exists()) return true
    // 不是目录返回 false
    if (!dir.isDirectory) return false
    // 遍历删除目录中的所有文件
    val files: Array<File> = dir.listFiles()
    for (file in files) {
        if (file.isFile) {
            if (!file.delete()) return false
        } else if (file.isDirectory) {
            if (!deleteDir(file)) return false
        }
    }
    // A directory can only be deleted once it is empty, which is why this runs after the loop.
    return dir.delete()
}

fun deleteFile(file: File?): Boolean {
    // True when nothing exists at the path or a regular file was deleted; an existing directory
    // gives false, as does a null file.
    return file != null && (!file.exists() || file.isFile && file.delete())
}

fun deleteFile(filePath: String?): Boolean {
    return deleteFile(getFileByPath(filePath))
}

/**
 * Returns null rather than a Boolean for a null or blank path, so callers can tell "no path" from
 * "delete failed".
 */
fun deleteFilesInDir(dirPath: String): Boolean? {
    return deleteFilesInDir(getFileByPath(dirPath) ?: return null)
}

/**
 * 删除目录中的所有文件，保留目录本身
 */
fun deleteFilesInDir(dir: File): Boolean {
    // Unlike deleteDir, it never deletes dir itself; a missing dir counts as success and a
    // non-directory as failure.
    if (!dir.exists()) return true
    if (!dir.isDirectory) return false
    val files: Array<File> = dir.listFiles()
    for (file in files) {
        if (file.isFile) {
            if (!file.delete()) return false
        } else if (file.isDirectory && !deleteDir(file)) {
            return false
        }
    }
    return true
}

/**
 * Returns the text after the last dot of the final path segment, without the dot. Null or blank
 * input is returned as given. "/a.b/c" gives null because lastSep 4 is past lastPoi 2, while
 * "/a/c.txt" gives "txt".
 */
fun fileExtension(filePath: String?): String? {
    return when {
        isSpace(filePath) -> filePath
        else -> {
            val lastPoi = filePath!!.lastIndexOf('.')
            val lastSep = filePath.lastIndexOf(File.separator)
            if (lastPoi == -1 || lastSep >= lastPoi) null
            else filePath.substring(lastPoi + 1)
        }
    }
}

fun getAbsolutePath(file: File): String {
    return file.absolutePath
}

/**
 * readLine drops line terminators, so lines are joined with nothing between them; on an
 * IOException the text read so far, possibly "", is returned.
 */
fun Context.getAssetsJson(fileName: String): String {
    val sb = StringBuilder()
    try {
        val inputStream = resources.assets.open(fileName)
        val isr = InputStreamReader(inputStream)
        val br = BufferedReader(isr)
        var str: String?
        while (br.readLine().also { str = it } != null) {
            sb.append(str)
        }
        br.close()
        isr.close()
        inputStream.close()
    } catch (e: IOException) {
        e.printStackTrace()
    }

    return sb.toString()
}

/**
 * Combines getSize and getPercentSize: 512 of 1024 bytes gives "512.0B (50.0%)".
 */
fun getContentText(readLength: Long, countLength: Long): String {

    return ("" + getSize(readLength) + " " + getPercentSize(readLength, countLength))
}

/**
 * 获取外部存储 dcim 路径
 *
 * @return 外部存储 dcim 路径
 */
fun getExternalDcimPath() = StoragePaths.instance.dcimPath()

/**
 * Null, empty and whitespace-only paths give null, which the path-based callers treat as absent.
 */
fun getFileByPath(filePath: String?): File? {
    return if (isSpace(filePath)) null else File(filePath)
}

/**
 * 获取文件的md5值
 *
 * @param file 文件
 * @param isAddSize16 是否在md5值后追加文件大小的16进制
 * @return 文件的md5值
 */
fun getFileMD5(file: File?, isAddSize16: Boolean = true): String? {
    // Reads the file through a DigestInputStream in 256 KB chunks; the loop only drives the
    // digest, and the bytes themselves are discarded.
    if (file == null) return null
    var dis: DigestInputStream? = null
    try {
        val fis = FileInputStream(file)
        var md = MessageDigest.getInstance("MD5")
        dis = DigestInputStream(fis, md)
        val buffer = ByteArray(256 * 1024)
        while (dis.read(buffer) > 0);
        // messageDigest is the same MessageDigest that was updated during the reads.
        md = dis.messageDigest
        // BigInteger(1, …) reads the digest as a positive number, and toString(16) drops leading
        // zeros, so a digest starting with byte 0x00 has fewer than 32 characters until padded.
        var hex = BigInteger(1, md.digest()).toString(16)
        // 补足32位
        val lenNum = 32 - hex.length
        if (lenNum > 0) {
            for (i in 0 until lenNum) {
                hex = "0$hex"
            }
        }
        // Logs the hash and size at error level with tag "sgl" on every call.
        Log.e("sgl", "md5===$hex,fileSize===${file.length()},size16===${Integer.toHexString(file.length().toInt())}")
        // Appends the file length in hex, so a 4096-byte file adds "1000" after the 32 hash
        // characters. getFileMD5ToString uses this default, so its results carry the suffix too.
        if (isAddSize16) {
            hex += Integer.toHexString(file.length().toInt())
        }
        return hex
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
        return null
    } catch (e: IOException) {
        e.printStackTrace()
        return null
    } finally {
        // Closing the DigestInputStream also closes the wrapped FileInputStream, on success and on
        // failure alike.
        try {
            dis?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}

/**
 * 获取文件的md5值
 *
 * @param filePath 文件路径
 * @return 文件的md5值
 */
fun getFileMD5ToString(filePath: String?): String? {
    // A blank or null path becomes a null File, which getFileMD5 turns into null.
    val file = if (isSpace(filePath)) null else File(filePath)
    return getFileMD5ToString(file)
}

fun getFileMD5ToString(file: File?): String? {
    return getFileMD5(file)
}

fun getFileMime(filePath: String?): String {
    if (TextUtils.isEmpty(filePath)) return ""
    var mime: String? = null
    // With no dot in the path, the extension stages are skipped and only the media probe runs.
    var index = filePath!!.lastIndexOf('.')
    if (index != -1) {
        val ext = filePath.substring(index + 1)
        mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.lowercase())
        if (TextUtils.isEmpty(mime)) {
            // Matching is on the lowercased extension, so "x.7Z" matches as well.
            if ("7z" == ext.lowercase()) {
                mime = "application/7z"
            }
        }
        if (TextUtils.isEmpty(mime)) {
            if ("ipa" == ext.lowercase()) {
                mime = "application/iphone"
            }
        }
    }
    if (TextUtils.isEmpty(mime)) {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            mediaMetadataRetriever.setDataSource(filePath)
            mime = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
        } catch (e: Exception) {
            Logger.logWtf(e.message)
        }
    }
    if (TextUtils.isEmpty(mime)) {
        mime = "file/*"
    }
    return mime!!
}

/**
 * 获取文件后缀
 *
 * e.g. getFileNameExtension("filename.txt") = .txt
 *
 *  */
fun String.getFileNameExtension(): String {
    return when {
        isSpace(this) -> this
        else -> {
            val lastPoi = lastIndexOf('.')
            // The result keeps the dot, so "a.txt" gives ".txt"; a name without a '.' gives "".
            if (lastPoi == -1) "" else substring(lastPoi, length)
        }
    }
}

/**
 * 根据文件路径获取文件名
 *
 * e.g. getFileNameFromPath("path1/path2/path3/filename.txt") = filename.txt
 *
 *  */
fun String.getFileNameFromPath(): String {
    // Splits on "/" only and keeps the last piece, so "a/b/" gives "" and a path without "/" comes
    // back whole.
    return when {
        isSpace(this) -> this
        else -> {
            val split = this.split("/")
            return when (val size = split.size) {
                0 -> this
                else -> split[size - 1]
            }
        }
    }
}

/**
 * 根据文件路径获取无后缀文件名
 *
 * e.g. getFileNameNoExtension("path1/path2/path3/filename.txt") = filename
 *
 *  */
fun String.getFileNameNoExtension(): String {
    // Uses the last separator and the last dot. "a/b.c/d" gives "d" because the dot comes before
    // the separator, "a/b.tar.gz" gives "b.tar", and "a/b" gives "b".
    return when {
        isSpace(this) -> this
        else -> {
            val lastPoi = lastIndexOf('.')
            val lastSep = lastIndexOf(File.separator)
            when (lastSep) {
                -1 -> if (lastPoi == -1) this else substring(0, lastPoi)
                else -> if (lastPoi == -1 || lastSep > lastPoi) substring(lastSep + 1) else substring(lastSep + 1, lastPoi)
            }
        }
    }
}

/**
 * 获取文件后缀（不含.）
 *
 * e.g. getFileNameSuffix("filename.txt") = txt
 *
 *  */
fun String.getFileNameSuffix(): String {
    // Takes the text after the last dot: "a.txt" gives "txt" and "a." gives "". A name without a
    // dot comes back whole because start becomes 0. Dots in directory names count too, so "a.b/c"
    // gives "b/c".
    return when {
        isSpace(this) -> this
        else -> {
            val start = lastIndexOf('.') + 1
            substring(if (start + 1 > length) length else start, length)
        }
    }
}

/**
 * 获取同目录下不重名的文件路径
 *
 * e.g. 若 path1/path2/path3/filename.txt 已存在，返回 path1/path2/path3/filename(1).txt
 *
 * 父目录不存在时返回原路径
 *
 *  */
fun getFileReleasePath(filePath: String): String {
    // Tries the name as is, then with "(1)", "(2)" and so on, until no regular file in the
    // directory has that name; subdirectories are not considered. If "a.txt" and "a(1).txt" exist,
    // it returns ".../a(2).txt".
    val file = File(filePath)
    val fileName = file.name
    val prePath = file.parentFile
    if (!prePath.exists()) {
        return filePath
    }
    val fileNameList = getFolderNameList(file)
    var i = 0
    var afterRenameFileName = ""
    while (true) {
        if (i != 0) {
            // Splits on every dot but keeps only the first two parts, so "a.tar.gz" becomes
            // "a(1).tar".
            val afterSplit = fileName.split("\\.".toRegex()).toTypedArray()
            afterRenameFileName = if (afterSplit.size > 1) "${afterSplit[0]}($i).${afterSplit[1]}" else "${afterSplit[0]}($i)"
        } else {
            afterRenameFileName = fileName
        }
        if (!fileNameList.contains(afterRenameFileName)) {
            break
        }
        i++
    }
    // Joins the parent's absolute path with "/", so a relative input comes back absolute.
    return prePath.absolutePath + "/" + afterRenameFileName
}

/**
 * 获取文件的sha1
 *
 * @param file 需要获取sha1的文件
 * @return 文件的sha1
 */
fun File.getFileSha1(): String {
    // Hashes the file with SHA-1 in 10 MB chunks and returns 40 lowercase hex characters; any
    // exception gives "" instead.
    var `in`: FileInputStream? = null
    try {
        `in` = FileInputStream(this)
        val md = MessageDigest.getInstance("SHA-1")
        val buffer = ByteArray(10 * 1024 * 1024)
        var len = 0
        while (`in`.read(buffer).also({ len = it }) > 0) {
            //该对象通过使用 update（）方法处理数据
            md.update(buffer, 0, len)
        }
        //对于给定数量的更新数据，digest 方法只能被调用一次。
        var hex = BigInteger(1, md.digest()!!).toString(16)
        //BigInteger将摘要字节转换成正整数，toString（16）将其转换成16进制字符串
        val fullHexLen = 40
        val lenNum = fullHexLen - hex.length
        //补全位数
        if (lenNum > 0) {
            for (i in 0 until lenNum) {
                hex = "0$hex"
            }
        }
        return hex//转换结果
    } catch (e: Exception) {
        e.printStackTrace()
        return ""
    } finally {
        try {
            `in`?.close()
        } catch (e: IOException) {
            println(e)
        }
    }
}

/**
 * 获取文件大小
 *
 * @param filePath 文件路径
 * @return 文件大小
 */
fun getFileSizeForPath(filePath: String?): Long {
    // A missing file and a blank path both report 0, the same as an empty file.
    val file = getFileByPath(filePath)
    return if (file != null && file.exists()) {
        file.length()
    } else 0
}

/**
 * Maps an extension without its dot to a category code: 1 for doc, docx and txt; 2 for gif, png,
 * jpg and jpeg; 3 for mp4; 0 for anything else or null. Matching is case-sensitive, so "JPG" gives
 * 0.
 */
fun getFileType(fileTypeName: String?): Int {
    if (fileTypeName != null) {
        when (fileTypeName) {
            "doc", "docx", "txt" -> return 1
            "gif", "png", "jpg", "jpeg" -> return 2
            "mp4" -> return 3
        }
    }
    return 0
}

/**
 * Collects the names of the regular files beside file, for getFileReleasePath to test against; an
 * unlistable parent gives an empty set.
 */
private fun getFolderNameList(file: File): HashSet<String> {
    val copyPreFileList = file.parentFile.listFiles() ?: emptyArray()
    val nameList = hashSetOf<String>()
    for (copyPreFile in copyPreFileList) {
        if (copyPreFile.isFile) {
            nameList.add(copyPreFile.name)
        }
    }
    return nameList
}

/**
 * 获取文件夹大小
 *
 * @param file File实例
 * @return long
 */
fun getFolderSize(file: File): Long {
    // Sums the lengths of all regular files below file, recursing into subdirectories. If listing
    // throws, for example because listFiles returns null for a plain file, the total so far
    // (possibly 0) is returned.
    var size: Long = 0
    try {
        val fileList = file.listFiles()
        for (i in fileList.indices) {
            // 如果下面还有文件
            size = if (fileList[i].isDirectory) {
                size + getFolderSize(fileList[i])
            } else {
                size + fileList[i].length()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return size
}

/**
 * 获取图片类型 带mime
 * @return 去掉"image/"前缀的类型，如 jpeg
 *
 *  */
fun String.getImageTypeWithMime(): String {
    // Decodes only the header, so no pixels are allocated; "image/jpeg" loses its six-character
    // prefix and becomes "jpeg". An unreadable file gives "".
    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(this, options)
    val mime = options.outMimeType
    return if (TextUtils.isEmpty(mime)) "" else mime.substring(6)
}

/**
 * 1 of 3 gives "(33.3%)" and an allSize of 0 gives "(0.0%)"; DecimalFormat follows the default
 * locale for the decimal mark.
 */
fun getPercentSize(downSize: Long, allSize: Long): String {
    var percent = "0.0"
    if (allSize != 0L) {
        percent = DecimalFormat("0.0").format(downSize.toDouble() / allSize.toDouble() * 100)
    }
    return "($percent%)"
}

/**
 * Picks a unit from SIZE_BT and SIZE_KB, then rounds to one decimal by scaling by 10, rounding and
 * dividing: 1536 gives 1.5, so "1.5KB", and 500 gives "500.0B". Negative values and values from
 * SIZE_MB up match no branch and give "".
 */
fun getSize(readLength: Long): String? {
    if (readLength >= 0 && readLength < SIZE_BT) {
        return ((readLength.toFloat() * 10f).roundToInt().toFloat() / 10f).toString() + "B"
    } else if (readLength >= SIZE_BT && readLength < SIZE_KB) {
        return ((readLength.toFloat() / SIZE_BT * 10).roundToInt().toFloat() / 10f).toString() + "KB"
    } else if (readLength >= SIZE_KB && readLength < SIZE_MB) {
        return ((readLength.toFloat() / SIZE_KB * 10).roundToInt().toFloat() / 10f).toString() + "MB"
    }
    return ""
}

/**
 * 获取视频时长
 *
 * @return 视频时长单位秒
 */
fun String.getVideoDuration(): Long {
    // Converts milliseconds to whole seconds with Math.rint, which rounds halves to even, so 1500
    // ms gives 2 and 2500 ms also gives 2. An empty path, an unreadable file or missing metadata
    // gives 0.
    if (TextUtils.isEmpty(this)) return 0
    val mmr = MediaMetadataRetriever()
    var duration = 0L
    try {
        mmr.setDataSource(this)
        duration = (mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))?.toLong()
            ?: 0
    } catch (e: Exception) {
        Logger.logWtf(e.message)
    }
    return Math.rint(duration / 1000.0).toLong()
}

/**
 * Computes HMAC-MD5 of origin under key, both taken as UTF-8 bytes (the default for Kotlin's
 * toByteArray), and returns 32 lowercase hex characters.
 */
@Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
fun hmacMd5Encode(origin: String, key: String): String {
    val hmacMD5 = "hmacmd5"
    val sk = SecretKeySpec(key.toByteArray(), hmacMD5)
    val mac = Mac.getInstance(hmacMD5)
    mac.init(sk)
    mac.update(origin.toByteArray())
    val result = mac.doFinal()
    return byteArrayToHexString(result)

}

/**
 * Compares the text after the last dot with "apk", case-sensitively. A name with no dot is
 * compared whole, so "apk" passes and "A.APK" does not.
 */
fun isApk(fileName: String): Boolean {
    val s = fileName.substring(fileName.lastIndexOf(".") + 1)
    return "apk" == s
}

fun isDir(file: File): Boolean {
    return isFileExists(file) && file.isDirectory
}

fun String.isExit(): Boolean {
    return File(this).exists()
}

/**
 * True for any state other than mounted read-write, including a read-only mount.
 */
fun isExternalStorageDisable(): Boolean {
    return android.os.Environment.MEDIA_MOUNTED != android.os.Environment.getExternalStorageState()
}

fun isFileExists(filePath: String?): Boolean {
    return isFileExists(getFileByPath(filePath))
}

fun isFileExists(file: File?): Boolean {
    return file != null && file.exists()
}

/**
 *  是否是图片
 *
 *  */
fun String.isImageFile():Boolean{
    // Decodes only the bounds; outWidth stays -1 when the file cannot be decoded as an image.
    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(this, options)
    return options.outWidth != -1
}

/**
 * True for null, "" and strings made only of whitespace such as " \t".
 */
fun isSpace(s: String?): Boolean {
    if (s == null) {
        return true
    }
    var i = 0
    val len = s.length
    while (i < len) {
        if (!Character.isWhitespace(s[i])) {
            return false
        }
        ++i
    }
    return true
}

fun listDirInDir(dirPath: String?): List<File> {
    // A null or blank dirPath makes getFileByPath return null, which the !! turns into a
    // NullPointerException. A missing path or a regular file gives an empty list, and only direct
    // subdirectories are returned.
    val file: File = getFileByPath(dirPath)!!
    if (!isDir(file)) {
        return arrayListOf()
    }
    val list: MutableList<File> = ArrayList()
    val files: Array<File> = file.listFiles() ?: return arrayListOf()
    for (f in files) {
        if (f.isDirectory) {
            list.add(f)
        }
    }
    return list
}

/**
 *  md5
 *  默认字符集是UTF-8
 *
 *  */
fun md5Encode(origin: String?): String? {
    return md5Encode(origin, "utf-8")
}

/**
 * Returns the MD5 of origin as 32 lowercase hex characters; a null or empty charsetName uses
 * UTF-8. If anything throws, such as a null origin or an unknown charset, the error is logged and
 * origin is returned as given, so null in gives null out.
 */
fun md5Encode(origin: String?, charsetName: String?): String? {
    var resultString = origin
    try {
        val md = MessageDigest.getInstance("MD5")
        if (charsetName == null || "" == charsetName) {
            resultString =
                byteArrayToHexString(md.digest(resultString?.toByteArray()!!))
        } else {
            resultString =
                byteArrayToHexString(
                    md.digest(
                        resultString?.toByteArray(charset(charsetName))!!
                    )
                )
        }
    } catch (e: Exception) {
        Logger.logWtf(e.message)
    }
    return resultString
}

/**
 * 复制文件
 *
 * @param targetPath      目标目录
 * @param fileName 目标文件名
 * @return the boolean
 */
fun copyFile(resourceFile: File?, targetPath: String, fileName: String): Boolean {
    // Copies resourceFile to targetPath + fileName, joined with no separator, so targetPath must
    // end with one. Returns false for a null file, an empty targetPath or an I/O error during the
    // copy; otherwise returns true.
    if (resourceFile != null && !TextUtils.isEmpty(targetPath)) {
        var targetFile = File(targetPath)
        // A regular file sitting at targetPath is deleted; in any other case the directory chain
        // is created.
        if (targetFile.exists() && !targetFile.isDirectory) {
            targetFile.delete()
        } else {
            try {
                targetFile.mkdirs()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        targetFile = File(targetPath + fileName)
        // An old target is deleted, and FileOutputStream below creates the file again, empty.
        if (targetFile.exists()) {
            targetFile.delete()
        } else {
            try {
                targetFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        try {
            val inChannel = FileInputStream(resourceFile).channel
            inChannel.use {
                val outChannel = FileOutputStream(targetFile).channel
                outChannel.use {
                    // Copies from position 0 for the source's full size in a single transferTo
                    // call.
                    inChannel.transferTo(0, inChannel.size(), outChannel)
                }
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return false
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
        return true
    }
    return false
}

fun Activity.openFileIntent(path: String, extens: String?) {
    if (!TextUtils.isEmpty(path)) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            val contentUri: Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                contentUri = FileProvider.getUriForFile(
                    this,
                    App.instance.currentAppId() + ".fileprovider",
                    File(path)
                )
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } else {
                contentUri = Uri.fromFile(File(path))
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // extens may be an extension or a MIME type; when it is null, the text after the last
            // dot of path is used.
            val ext = if (extens != null) extens else path.substring(path.lastIndexOf(".") + 1)
            var type = "*/*"
            when {
                ext == "doc" || ext == "docx" || ext == "application/msword" || ext == "application/vnd.openxmlformats-officedocument.wordprocessingml.document" ->
                    type = "application/msword"
                ext == "xls" || ext == "xlsx" || ext == "application/vnd.ms-excel" || ext == "vnd.ms-excel" || ext == "application/x-excel" || ext == "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" ->
                    type = "application/vnd.ms-excel"
                ext == "ppt" || ext == "pptx" || ext == "application/vnd.ms-powerpoint" || ext == "vnd.ms-powerpoint" || ext == "application/vnd.openxmlformats-officedocument.presentationml.presentation" ->
                    type = "application/vnd.ms-powerpoint"
                ext == "text/plain" || ext == "txt" ->
                    type = "text/plain"
                ext == "application/pdf" || ext == "pdf" ->
                    type = "application/pdf"
                else ->
                    type = getFileMime(path).takeIf { it != "file/*" } ?: type
            }
            intent.setDataAndType(contentUri, type)
            this.startActivity(intent)
        } catch (e: Exception) {
            Logger.logWtf(e.message)
            ToastUtils.error(R.string.no_find_open_app)
        }
    }
}

/**
 * 读取照片照片角度
 *
 * @param path 照片路径
 * @return int 角度
 */
fun readPictureDegree(path: String = ""): Int {
    // Only the three rotate orientations give 90, 180 or 270. Flipped or transposed values, a
    // missing tag and an unreadable file all give 0.
    var degree = 0
    try {
        // 从指定路径下读取图片，并获取其EXIF信息
        val exifInterface = ExifInterface(path)
        // 获取图片的旋转信息
        val orientation = exifInterface.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
            ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
            ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return degree
}

/**
 * Builds a new bitmap of the whole source rotated by degrees; 90 or 270 swaps width and height,
 * and the true flag enables filtering.
 */
fun rotateToDegrees(tmpBitmap: Bitmap, degrees: Float): Bitmap {
    val matrix = Matrix()
    matrix.reset()
    matrix.setRotate(degrees)
    return Bitmap.createBitmap(
        tmpBitmap,
        0,
        0,
        tmpBitmap.width,
        tmpBitmap.height,
        matrix, true
    )
}

/**
 * byte(字节)根据长度转成B、KB、MB或GB
 *
 * @param fileSize 字节数
 * @return 格式化后的大小
 */
fun string2FitMemorySize(fileSize: Long?): String {
    // Picks B, KB, MB or GB by powers of 1024, adds 0.0005 and prints three decimals, so 1536
    // becomes 1.5 plus 0.0005 with "KB". null gives the localized "unknown" string and negative
    // values a fixed message. format follows the default locale for the decimal mark.
    if (fileSize == null) {
        return App.instance.getString(R.string.unknown)
    }
    return when {
        fileSize < 0 -> "shouldn't be less than zero!"
        fileSize < 1024 -> {
            val temp = fileSize + 0.0005
            "%.3fB".format(temp)
        }
        fileSize < 1024 * 1024 -> {
            val temp = fileSize.toDouble() / 1024 + 0.0005
            "%.3fKB".format(temp)
        }
        // 1024 * 1024 * 1024 still fits in an Int, so the comparison with the Long is exact.
        fileSize < 1024 * 1024 * 1024 -> {
            val temp = fileSize.toDouble() / (1024 * 1024) + 0.0005
            "%.3fMB".format(temp)
        }
        else -> "%.3fGB".format(fileSize.toDouble() / (1024 * 1024 * 1024) + 0.0005)
    }
}

/**
 * byte(字节)根据长度转成B、KB、MB或GB
 *
 * @param byteNum 字节数
 * @return 格式化后的大小
 */
fun byte2FitMemorySizeOfFavorites(byteNum: Long): String {
    // The KB branch divides as Long first: 1536 / 1024 = 1, so the result is "1KB", and the added
    // 0.0005 is dropped again by toLong. MB and GB show one decimal.
    return when {
        byteNum < 0 -> "shouldn't be less than zero!"
        byteNum < 1024 -> "%dB".format(byteNum)
        byteNum < 1024 * 1024 -> "%dKB".format((byteNum / 1024 + 0.0005).toLong())
        byteNum < 1024 * 1024 * 1024 ->
            "%.1fMB".format(byteNum.toDouble() / (1024 * 1024) + 0.0005)
        else ->
            "%.1fGB".format(byteNum.toDouble() / (1024 * 1024 * 1024) + 0.0005)
    }
}

/**
 * Lowercase hex digits indexed by a 4-bit value.
 */
private val hexDigIts = arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f")

/**
 * Two characters per byte, in order, so the output is twice the input length.
 */
fun byteArrayToHexString(b: ByteArray): String {
    val resultSb = StringBuilder()
    for (aB in b) {
        resultSb.append(byteToHexString(aB))
    }
    return resultSb.toString()
}

private fun byteToHexString(b: Byte): String {
    var n = b.toInt()
    // Kotlin bytes are signed; adding 256 maps -128..-1 to 128..255, so -1 becomes 255, which
    // splits into 15 and 15 for "ff".
    if (n < 0)
        n += 256
    val d1 = n / 16
    val d2 = n % 16
    return hexDigIts[d1] + hexDigIts[d2]
}

/**
 * Divisors and upper bounds for getSize's units.
 */
private const val SIZE_BT = 1024.0f
private const val SIZE_KB = 1048576.0f
private const val SIZE_MB = 1.07374182E9f

/**
 * 递归压缩文件或文件夹到[zipOutputSteam]
 *
 * 压缩包内的路径去掉了[topFolder]前缀
 */
@Throws(Exception::class)
fun File.zipFiles(folderString: String, fileString: String, zipOutputSteam: ZipOutputStream?, topFolder: String? = folderString) {
    // Adds the file or folder at folderString + fileString to the stream, recursing into folders.
    // Entry names are the path with every occurrence of topFolder removed, so folderString "/sd/"
    // with fileString "docs" turns /sd/docs/a.txt into "docs/a.txt". A null stream returns right
    // after the path is printed.
    printMsg("$folderString$fileString")
    if (zipOutputSteam == null) return
    val fileTemp = File("$folderString$fileString")
    if (fileTemp.isFile) {
        // Each file's bytes are written between putNextEntry and closeEntry, so they land in their
        // own entry.
        val zipEntry = ZipEntry(fileTemp.path.replace(topFolder ?: "", ""))
        val inputStream = FileInputStream(fileTemp)
        inputStream.use {
            zipOutputSteam.putNextEntry(zipEntry)
            var len = -1
            val buffer = ByteArray(4096)
            while (inputStream.read(buffer).also { len = it } != -1) {
                zipOutputSteam.write(buffer, 0, len)
            }
            zipOutputSteam.closeEntry()
        }
    } else {
        // list() returns null for a missing or unreadable path, and then nothing is added.
        val fileList: Array<String>? = fileTemp.list()
        // 空文件夹也写入一个目录条目
        if (fileList != null && fileList.isEmpty()) {
            // A trailing separator marks a directory entry, so empty folders still show up in the
            // archive. The name is the path relative to topFolder.
            zipOutputSteam.putNextEntry(ZipEntry(fileTemp.path.replace(topFolder ?: "", "") + File.separator))
            zipOutputSteam.closeEntry()
        }
        // Each child recurses with "/" appended to the folder path. A failing child is printed
        // (only when it has a message), and the remaining children still run.
        fileList?.forEach {
            try {
                zipFiles("$folderString$fileString/", it, zipOutputSteam, topFolder)
            } catch (e: Exception) {
                printMsg(e.message ?: return@forEach)
            }
        }

    }
}

/**
 * Writes the archive as "<parent>/<name><current millis>.zip", beside the folder rather than
 * inside it, so the archive is not part of its own input. Entries start with the folder's own
 * name. The callback gets true and the archive path, or false and the error message.
 */
fun File.zipFolder(state: (Boolean, String) -> Unit) {
    // 压缩包名字和存储路径
    try {
        val parentSting = "$parent/"
        val destFilePath = "$parentSting$name${System.currentTimeMillis()}.zip"
        val zipOutputStream = ZipOutputStream(FileOutputStream(destFilePath))
        zipOutputStream.use {
            zipFiles(parentSting, name, zipOutputStream)
            // finish writes the end-of-archive records before the stream is closed.
            zipOutputStream.finish()
            zipOutputStream.close()
        }
        state(true ,destFilePath)
    } catch (e: Exception) {
        e.printStackTrace()
        state(false, e.message ?: "some things wrong" )
    }
}
