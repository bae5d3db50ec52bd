/*
 * Turns a stored folder resource into a flat list of download records, one for each file it holds
 * at any depth. buildDownloadList loads the folder's descendants from the enterprise database and
 * picks a folder name not yet used in the user's download directory. collectDownloadFiles then
 * walks the parent links recursively and calls buildDownloadFile for each file. Each record gets a
 * save path under the per-user download directory and a cache path under the per-user drive
 * directory. requireInDir checks both paths and throws if either one leaves its directory, and one
 * shared instance is reached through the companion object.
 */
package com.pelnono.work.zenrezo.utils

import android.text.TextUtils
import app.logging.Logger
import com.pelnono.base.App
import com.pelnono.base.StoragePaths
import com.pelnono.base.extensions.fileExtension
import com.pelnono.base.extensions.getFileReleasePath
import com.pelnono.base.extensions.listDirInDir
import com.pelnono.base.utils.SnowflakeIdWorker
import com.pelnono.base.utils.StringUtil
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.zenrezo.db.table.ResourceTable
import file.storage.DrivePaths
import java.io.File

/**
 * description ：工作台文件下载工具类
 */
class WorkDownLoadUtils {

    /**
     * Holds the single WorkDownLoadUtils instance; the companion's instance reads it from here, so
     * every caller gets the same object.
     */
    private class DownLoadUtilsHolder {
        companion object {
            val holder = DownLoadUtilsHolder()
        }

        private val instance = WorkDownLoadUtils()

        fun getInstance33() = instance
    }

    /**
     * 获取本地目录名称
     */
    private fun getUniqueFolderName(fileDirPath: String, folderName: String): String {
        val localDirFileArray: List<File> = listDirInDir(fileDirPath)
        // If the directory lists nothing, the requested name is returned as is; otherwise the
        // names of all listed entries go to StringUtil.getReleaseFolderName together with
        // folderName and 1, which picks the result.
        return if (localDirFileArray.isEmpty()) {
            folderName
        } else {
            //查询重复的文件夹
            val folderNameList: MutableList<String> = ArrayList()
            for (file in localDirFileArray) {
                folderNameList.add(file.name)
            }
            StringUtil.getReleaseFolderName(folderNameList, folderName, 1)
        }
    }

    /**
     * Both per-user directories end with "/", which buildDownloadFile relies on when it appends
     * folder and file names directly.
     */
    private fun getUserCacheDir() = DrivePaths.driveDir + App.instance.getUserInfo.id + "/"

    private fun getUserDownloadDir() =
        DrivePaths.downloadDir + App.instance.getUserInfo.id + "/"

    /**
     * 校验路径位于指定目录之内
     */
    private fun requireInDir(baseDir: String, path: String): String {
        // Canonical forms resolve "." and "..", so a name such as "../x" inside the path is judged
        // by where it really points.
        val base = File(baseDir).canonicalFile
        val target = File(path).canonicalFile
        // Appending the separator makes the check strict: base "/d/7" rejects "/d/7" itself and
        // the sibling "/d/70/a", but accepts "/d/7/a". A failure throws IllegalArgumentException;
        // on success the path is returned as given, not in canonical form.
        require(target.path.startsWith(base.path + File.separator)) {
            "Path is outside of $baseDir: $path"
        }
        return path
    }

    /**
     * 将用户上传数据变为下载model
     *
     * @param resList    全量数据
     * @param folderId    父目录的id
     * @param folderPath 父目录的地址，本地存储路径
     */
    private fun collectDownloadFiles(
        resList: List<ResourceTable>,
        folderId: String,
        folderPath: String
    ): List<DownLoadFileTable> {
        val downLoadFileList: MutableList<DownLoadFileTable> = mutableListOf()

        // Each call rescans the whole list for the direct children of folderId.
        val filterList = filterByParentId(resList, folderId)

        if (filterList.isNotEmpty()) {
            for (model in filterList) {
                // Folders add no record of their own; they only extend the path, so an empty
                // folder contributes nothing. Example: folder F holding file a and subfolder D
                // with file b yields a under "F" and b under "F/D".
                if (model.isDir) {
                    val childList = collectDownloadFiles(
                        resList,
                        model.rid,
                        "$folderPath/${model.name}"
                    )
                    if (childList.isNotEmpty()) {
                        downLoadFileList.addAll(childList)
                    }
                } else {
                    val downLoadFile =
                        buildDownloadFile(model, folderPath)
                    downLoadFileList.add(downLoadFile)
                }
            }
        }
        Logger.logWarn("sgl", "组装数据===" + downLoadFileList.size)
        return downLoadFileList
    }

    /**
     * 查询父目录下的所有资源
     */
    private fun filterByParentId(
        resList: List<ResourceTable>,
        folderId: String
    ): List<ResourceTable> {

        val filterList = mutableListOf<ResourceTable>()

        resList.forEach {
            if (it.parentRid.equals(folderId)) {
                filterList.add(it)
            }
        }
        return filterList
    }

    fun buildDownloadFile(
        resModel: ResourceTable,
        folderName: String
    ): DownLoadFileTable {
        // A null location is treated as empty.
        val location = resModel.location ?: ""

        val downLoadFile = DownLoadFileTable().apply {
            // An empty or http location is stored unchanged; any other location gets the storage
            // root path as a prefix.
            downLoadFilePath =
                if (TextUtils.isEmpty(location) || location.startsWith("http")) {
                    location
                } else {
                    StoragePaths.getRootPath() + resModel.location
                }
            downLoadPathSuffix = resModel.location
        }

        // The trailing slash is added only for a non-empty folder name, so with no folder the file
        // name joins the directory directly.
        val folderPath = if (!TextUtils.isEmpty(folderName)) folderName + "/" else ""


        val downloadDir = getUserDownloadDir()
        // Throws if the resource name leads the save path outside the user's download directory.
        val localDirPath = requireInDir(
            downloadDir,
            getFileReleasePath(downloadDir + folderPath + resModel.name)
        )

        downLoadFile.fileName = resModel.name
        val fileSuffix = fileExtension(resModel.location)
        val cacheDir = getUserCacheDir()
        // The cache file is named by a generated unique id plus the extension of location, so its
        // name does not depend on the resource name.
        downLoadFile.saveCachePath = requireInDir(
            cacheDir,
            getFileReleasePath(
                cacheDir +
                        folderPath + SnowflakeIdWorker.instance!!.nextId() + "." + fileSuffix
            )
        )
        downLoadFile.mime = resModel.mime
        // A null audit result is stored as "-1".
        downLoadFile.auditResult = resModel.auditResult ?: "-1"
        downLoadFile.mimeType = resModel.mimeType
        downLoadFile.savePath = localDirPath
        downLoadFile.fileSize = resModel.size
        // addTime and updateTime take the same server time value.
        downLoadFile.addTime = App.instance.serverTime
        downLoadFile.updateTime = App.instance.serverTime
        // downId comes from a separate nextId call, so it differs from the id in the cache file
        // name.
        downLoadFile.downId = SnowflakeIdWorker.instance!!.nextId()

        downLoadFile.hashId = resModel.hashId
        downLoadFile.isShowLog = true
        downLoadFile.isShowDownSpeed = true
        return downLoadFile
    }

    /**
     * 构建文件夹下载列表
     */
    fun buildDownloadList(resModel: ResourceTable): List<DownLoadFileTable> {
        val resourceDao = EnterpriseDb.instance().resourceDao()

        // The second argument 0 is passed through unchanged; a null result throws
        // NullPointerException.
        val dbList = resourceDao.queryListByPathAndState(resModel.rid, 0)!!

        Logger.logWarn("sgl", "下载资源数量" + dbList.size)

        val parentPath = getUserDownloadDir()

        val name = resModel.name
        // Gives the top folder a local name that differs from folders already in the download
        // directory; a null name becomes empty.
        val folderName = getUniqueFolderName(parentPath, name ?: "")

        // Recursion starts at the folder's own rid, so the returned list holds only the files
        // beneath it and no record for the folder itself.
        return collectDownloadFiles(
            resList = dbList,
            folderId = resModel.rid,
            folderPath = folderName
        )
    }

    companion object {
        val instance = DownLoadUtilsHolder.holder.getInstance33()
        /**
         * Java callers see this function under the name obtain; it returns the same object as
         * instance.
         */
        @JvmName("obtain")
        fun getInstance(): WorkDownLoadUtils = instance
    }
}
