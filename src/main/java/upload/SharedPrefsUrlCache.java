/*
 * Keeps tus upload URLs in SharedPreferences, keyed by the upload fingerprint and stored as
 * strings.
 */
package upload;

import android.content.SharedPreferences;
import android.os.Build;

import java.net.MalformedURLException;
import java.net.URL;

import io.tus.java.client.TusURLStore;

public class SharedPrefsUrlCache implements TusURLStore {

    private SharedPreferences prefs;

    public SharedPrefsUrlCache(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public void set(String fingerprint, URL url) {
        String urlString = url.toString();
        // An empty fingerprint is ignored by set and remove, and get returns null for it.
        if (fingerprint.length() == 0) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(fingerprint, urlString);
        // apply writes asynchronously and exists from API 9; older versions use the blocking
        // commit.
        if (Build.VERSION.SDK_INT >= 9) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    @Override
    public URL get(String fingerprint) {
        if (fingerprint.length() == 0) {
            return null;
        }

        String urlString = prefs.getString(fingerprint, "");
        if (urlString.length() == 0) {
            return null;
        }

        try {
            return new URL(urlString);
        } catch (MalformedURLException e) {
            remove(fingerprint);
            return null;
        }
    }

    @Override
    public void remove(String fingerprint) {
        if (fingerprint.length() == 0) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(fingerprint);
        if (Build.VERSION.SDK_INT >= 9) {
            editor.apply();
        } else {
            editor.commit();
        }
    }
}
