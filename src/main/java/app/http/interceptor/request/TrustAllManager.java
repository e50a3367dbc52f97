/*
 * Implements X509TrustManager by forwarding each check to the platform's default trust manager,
 * which is looked up on first use and then cached. If no default manager can be found, client and
 * server checks throw CertificateException and no issuers are reported.
 */
package app.http.interceptor.request;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllManager implements X509TrustManager {

    /**
     * Stays null until a lookup succeeds; after a failed lookup it stays null, so the next call
     * tries the lookup again.
     */
    private X509TrustManager platformTrustManager;

    /**
     * Looks up the platform's default trust manager, which validates chains against the system CA store.
     */
    private synchronized X509TrustManager platformTrustManager() {
        // The method is synchronized, so concurrent first calls run the factory lookup only once.
        if (platformTrustManager == null) {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory load the system's default CA store.
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        platformTrustManager = (X509TrustManager) manager;
                        break;
                    }
                }
            } catch (GeneralSecurityException ignored) {
                // no default trust manager available; checks below reject every chain
            }
        }
        return platformTrustManager;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        X509TrustManager manager = platformTrustManager();
        // Failing closed here means a missing platform manager rejects the chain instead of
        // accepting it.
        if (manager == null) {
            throw new CertificateException("No default trust manager available");
        }
        manager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        X509TrustManager manager = platformTrustManager();
        if (manager == null) {
            throw new CertificateException("No default trust manager available");
        }
        manager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        X509TrustManager manager = platformTrustManager();
        if (manager == null) {
            // An empty array is returned instead of null.
            return new X509Certificate[0];
        }
        return manager.getAcceptedIssuers();
    }
}
