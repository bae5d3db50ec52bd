/*
 * Builds a tus upload from a FileEntity by setting its size, opening the byte source, deriving a
 * fingerprint and attaching metadata such as the auth key, name, MIME type and hash.
 */
package upload;

import android.content.ContentResolver;
import android.net.Uri;

import com.pelnono.base.App;
import com.pelnono.componet_transfer.model.FileEntity;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import app.logging.Logger;

import io.tus.java.client.TusUpload;

/**
 * Description: <请求体的封装><br>
 */

public class FileRequestBody extends TusUpload {

    public FileRequestBody(FileEntity fileEntity) throws FileNotFoundException {

        setSize(fileEntity.getFileSize());

        Uri uri;
        // A content Uri takes priority over the file path. Both branches open the stream at
        // construction, so a missing file fails here with FileNotFoundException.
        if ((uri = fileEntity.getUri()) != null) {
            ContentResolver contentResolver = App.Companion.getInstance().getContentResolver();
            setInputStream(contentResolver.openInputStream(uri));
        } else {
            setInputStream(new FileInputStream(fileEntity.getFilePath()));
        }
        // The fingerprint is the path and the size, for example "/sdcard/a.jpg-2048". It is built
        // from the path even when a Uri supplied the stream, and it is the key that
        // FileUploadTask.cancel removes from the URL store.
        setFingerprint(String.format("%s-%d",fileEntity.getFilePath(),fileEntity.getFileSize()));

        Map<String, String> meta = new HashMap<>();
        meta.put("Authorization",App.Companion.getInstance().getUserInfo.getKey());
        meta.put("name", fileEntity.getFileName());
        meta.put("contentType", fileEntity.getFileMime());
        meta.put("hash", fileEntity.getMd5());
        String appId = fileEntity.getAppId();
        // AppId is sent only when the entity has one.
        if (appId != null) {
            meta.put("AppId", appId);
        }

        Logger.logWtfTagged("zwt","hash----getFileName:"+fileEntity.getFileName()+",getFileMime:"
                +fileEntity.getFileMime()+",getMd5:"+fileEntity.getMd5());

        setMetadata(meta);
    }
}
