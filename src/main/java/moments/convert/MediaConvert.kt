/*
 * Extension functions convert media records between UploadDyTable and AlbumEntity, copying path,
 * duration, dimensions, size and MIME type field by field. A further function checks whether a
 * ContentModel holds any entry of type 1.
 */
package moments.convert

import com.pelnono.base.extensions.isVideo
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.basemoments.db.table.UploadDyTable
import com.pelnono.media.model.AlbumEntity

fun ContentModel.hasMediaContent(): Boolean {
    // Null contents give false, and so does an empty list.
    return contents?.any { it.type == 1 } ?: false
}

fun UploadDyTable.toAlbumEntity(): AlbumEntity {
    return AlbumEntity().also {
        it.sourcePath = this.filePath
        it.duration = this.duration
        it.width = this.width
        it.height = this.height
        it.size = this.size
        it.mimeType = this.mimeType
    }
}

/**
 * Only this direction sets fileType, and toAlbumEntity does not carry it back.
 */
fun AlbumEntity.toUploadDyTable(): UploadDyTable {
    return UploadDyTable().also {
        it.filePath = this.sourcePath
        it.duration = this.duration
        it.width = this.width
        it.height = this.height
        it.size = this.size
        it.mimeType = this.mimeType
        // 3 marks a video file, 2 any other file
        it.fileType =
            if (this.sourcePath.isVideo()) 3
            else 2
    }
}
