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
     * Checks the requested hostname against the session's peer certificate using the platform verifier.
     */
    private static boolean matchesHost(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    @Override
    public void prepareConnection(HttpURLConnection connection) {

        // Let the parent prepare the connection
        super.prepareConnection(connection);

        // Only HTTPS connections get the SSL settings
        if (connection instanceof HttpsURLConnection) {
            // TLSv1.2 with the platform's default trust managers; the host is accepted
            // when the peer certificate is valid for it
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
