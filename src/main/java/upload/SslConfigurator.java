package upload;

import java.net.HttpURLConnection;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import app.logging.Logger;

public class SslConfigurator extends client.UploadClient {

    /**
     * Compares the requested hostname with the session's peer host, ignoring case.
     */
    private static boolean matchesHost(String hostname, SSLSession session) {
        return hostname.equalsIgnoreCase(session.getPeerHost());
    }

    @Override
    public void prepareConnection(HttpURLConnection connection) {

        // Let the parent prepare the connection
        super.prepareConnection(connection);

        // Only HTTPS connections get the SSL settings
        if (connection instanceof HttpsURLConnection) {
            // TLSv1.2 with the platform's default trust managers; the host is accepted
            // when it equals the session's peer host
            try {

                SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                // Null key and trust manager arrays make the context use the platform defaults.
                sslContext.init(null, null, new SecureRandom());
                SSLSocketFactory factory = sslContext.getSocketFactory();
                ((HttpsURLConnection) connection)
                        .setSSLSocketFactory(factory);
                ((HttpsURLConnection) connection).setHostnameVerifier((hostname, session) -> matchesHost(hostname, session));
                ((HttpsURLConnection) connection).setSSLSocketFactory(factory);
            } catch (Exception e) {
                // On failure the connection keeps the factory it already had.
                Logger.logWtf(e.getMessage());
            }
        }
    }
}
