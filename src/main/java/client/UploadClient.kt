package client

import io.tus.java.client.TusClient
import io.tus.java.client.TusURLStore
import java.net.URL

/**
 * The tus client of the uploads (upload.FileUploadTask): [uploadUrl] is the address where uploads
 * are created, and the store given to [enableResuming] stays readable through [urlStore].
 */
open class UploadClient : TusClient() {
    var uploadUrl: URL?
        get() = uploadCreationURL
        set(value) {
            uploadCreationURL = value
        }

    var urlStore: TusURLStore? = null
        private set

    override fun enableResuming(urlStore: TusURLStore) {
        super.enableResuming(urlStore)
        this.urlStore = urlStore
    }

    override fun disableResuming() {
        super.disableResuming()
        urlStore = null
    }

    companion object {
        /** The id the server gave an upload: the last segment of its upload URL. */
        @JvmStatic
        fun fileIdOf(uploadUrl: URL?): String? = uploadUrl?.path?.trimEnd('/')?.substringAfterLast('/')
    }
}
