/*
 * Bitmap helpers in a stateless object. The functions re-encode bitmaps through in-memory JPEG or
 * PNG bytes, decode Base64 into a bitmap, query MediaStore for the newest image in the camera and
 * screenshot folders, and save a bitmap as a JPEG file. Each function stands alone.
 * findLatestPhoto builds its query arguments from bucketId and screenshotDir.
 */
package app.gallery

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.content.Context
import android.database.Cursor
import com.pelnono.base.StoragePaths
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

object BitmapUtils2 {
	/**
	 * Uses PNG when the path ends with "png" (case-sensitive) and JPEG otherwise. It then decodes
	 * the bytes again as ARGB_8888, so any quality loss from the compression is visible in the
	 * returned bitmap.
	 */
	fun loadRecompressed(pathName: String, quality: Int = 100): Bitmap {
		val bitmap = BitmapFactory.decodeFile(pathName)
		val baos = ByteArrayOutputStream()
		// 对压缩后进行压缩
		if (pathName.endsWith("png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos)
		} else {
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
		}
		val data = baos.toByteArray()
		val opts = BitmapFactory.Options()
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888
		return BitmapFactory.decodeByteArray(data, 0, data.size, opts)
	}

	/**
	 * bucket_id列是字符串的hash
	 */
	private fun bucketId(path: String): String {
		// The Int hash becomes the string selection argument for the BUCKET_ID queries, and
		// negative hashes keep their leading minus sign.
		return path.lowercase(Locale.getDefault()).hashCode().toString()
	}

	/**
	 * 获取截屏目录
	 */
	private fun screenshotDir(): String {
		// 部分设备截屏目录不一致
		val screenshotDir1 = "${StoragePaths.rootPath()}DCIM/Screenshots"
		// Falls back to Pictures/Screenshots whenever the DCIM path is missing, without checking
		// that the fallback exists.
		return if (!File(screenshotDir1).exists()) "${StoragePaths.rootPath()}Pictures/Screenshots" else screenshotDir1
	}

	/**
	 * @param base64Data base64字符串
	 */
	fun decodeBase64(base64Data: String?): Bitmap? {
		// A null input returns null before any decoding happens. Bytes that are not a valid image
		// make decodeByteArray return null.
		val bytes = Base64.decode(base64Data ?: return null, Base64.DEFAULT)
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
	}

	/**
	 * Does the same round trip as loadRecompressed, but always as JPEG and from a bitmap already
	 * in memory, so any transparency is dropped.
	 */
	fun recompressJpeg(image: Bitmap, quality: Int): Bitmap {
		val os = ByteArrayOutputStream()
		image.compress(Bitmap.CompressFormat.JPEG, quality, os)
		val byteArray = os.toByteArray()
		val opts = BitmapFactory.Options()

		//ARGB 32 位，每个通道占 8 位（R、G、B 和 A）
		//ALPHA_8 8 位，只有透明度信息没有颜色
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888
		return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, opts)
	}

	/**
	 * 获取最新的照片
	 * @param context 上下文
	 */
	fun findLatestPhoto(context: Context): Pair<Long, String>? {
		// 拍照目录和截屏目录
		val mCamImgDir = "${StoragePaths.rootPath()}DCIM/Camera"
		val screenshotDir = screenshotDir()
		val mCamDirId = bucketId(mCamImgDir)
		val screenshotDirId = bucketId(screenshotDir)
		val projection = arrayOf(
			MediaStore.Images.ImageColumns.DATA,
			MediaStore.Images.ImageColumns.DATE_MODIFIED,
		)
		var cameraResult: Pair<Long, String>? = null
		val cursor: Cursor? = context.contentResolver.query(
			MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
			projection,
			MediaStore.Images.ImageColumns.BUCKET_ID + " = ?",
			arrayOf(mCamDirId),
			MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC"
		)
		// Only the first row is read, and it is the newest because the query sorts by
		// DATE_MODIFIED in descending order.
		if (cursor!!.moveToFirst()) {
			cameraResult = Pair(
				cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_MODIFIED)),
				cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA))
			)
		}
		if (!cursor.isClosed) cursor.close()
		var screenshotResult: Pair<Long, String>? = null
		val cursor2: Cursor? = context.contentResolver.query(
			MediaStore.Images.Media.EXTERNAL_CONTENT_URI,  //照片的路径
			projection,  //照片的路径，修改时间
			MediaStore.Images.ImageColumns.BUCKET_ID + " = ?",  //通过目录去遍历
			arrayOf(screenshotDirId),
			MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC"  //按修改时间倒序，最新的一张在前
		)
		if (cursor2!!.moveToFirst()) {
			screenshotResult = Pair(
				cursor2.getLong(cursor2.getColumnIndex(MediaStore.Images.ImageColumns.DATE_MODIFIED)),
				cursor2.getString(cursor2.getColumnIndex(MediaStore.Images.ImageColumns.DATA))
			)
		}
		//开始遍历完毕后，要关闭
		if (!cursor2.isClosed) cursor2.close()
		// Returns the later of the two. On a tie the screenshot wins: camera 500 and screenshot
		// 500 gives the screenshot, while camera 600 gives the camera photo. If both are null, the
		// result is null.
		return if (cameraResult != null && screenshotResult != null) {
			if (cameraResult.first <= screenshotResult.first) screenshotResult else cameraResult
		} else if (cameraResult != null) cameraResult else screenshotResult
	}

	fun saveToDownloads(context: Context, mBitmap: Bitmap, fileName: String): String? {
		var imgDirPath: String? = null
		// When external storage is not mounted, the file goes into the app's private files
		// directory instead.
		if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
			//SD card does not exist
			imgDirPath = context.applicationContext.filesDir.absolutePath + "/dskqxt/pic/"
		}
		val imgFile: File
		try {
			// rootPath is joined to DIRECTORY_DOWNLOADS with no separator between them, just as
			// screenshotDir joins its paths.
			val imgFolderPath = (imgDirPath ?: "${StoragePaths.rootPath()}${Environment.DIRECTORY_DOWNLOADS}" + File.separator) + fileName
			imgFile = File(imgFolderPath)
			// Folders and the file are created only when missing. An existing file is overwritten
			// by the stream.
			if (!imgFile.exists()) {
				imgFile.parentFile.mkdirs()
				imgFile.createNewFile()
			}
			val fos = FileOutputStream(imgFile)
			try {
				// Always writes JPEG at quality 100, whatever extension fileName has.
				mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
				fos.flush()
			} finally {
				fos.close()
			}
		} catch (e: IOException) {
			e.printStackTrace()
			return null
		}
		return imgFile.absolutePath
	}
}
