/*
 * Callback that receives the folder list and album list once loading finishes.
 */
package app.album

import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.AlbumFolderEntity

interface AlbumLoadListener {
    fun loadComplete(folderList: ArrayList<AlbumFolderEntity>, albumList: ArrayList<AlbumEntity>)
}
