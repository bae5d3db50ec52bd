/*
 * Creates fresh MediaInfo and AlbumSelectionConfig objects through no-argument constructors, one
 * per call.
 */
package app.media

import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.MediaInfo

class MediaFactory {
    fun createMediaInfo(): MediaInfo {
        return MediaInfo()
    }

    fun createAlbumSelectionConfig(): AlbumSelectionConfig {
        return AlbumSelectionConfig()
    }
}
