/*
 * Runs the app's network stack against the `server` that `StandInTest` provides. It checks that
 * `RetrofitClient` requests carry the session and app headers, that `Cache-Control` is rewritten
 * while online and forced to cache-only while offline, that `TrustAllManager` rejects a
 * certificate absent from the platform store, and that the `HeaderInterceptor.instance` facade
 * sends its arguments as request parameters. Each call is made synchronously with `blockingFirst`.
 */
package app.http.interceptor.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.spring.sunflower.base.BaseApplication;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.data.local.prefs.SpApi;
import app.login.view.net.RetrofitClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.server.ApiServer;
import support.StandInTest;

public class NetworkTest extends StandInTest {
    private static final String UNTRUSTED =
            "-----BEGIN CERTIFICATE-----\n"
            + "MIICDjCCAXegAwIBAgIUfCkqcglTt1+pvnz9/90/2HcQUQQwDQYJKoZIhvcNAQEL\n"
            + "BQAwGTEXMBUGA1UEAwwOdW50cnVzdGVkLnRlc3QwHhcNMjYxMjE1MjMzMDQxWhcN\n"
            + "MzYxMjEyMjMzMDQxWjAZMRcwFQYDVQQDDA51bnRydXN0ZWQudGVzdDCBnzANBgkq\n"
            + "hkiG9w0BAQEFAAOBjQAwgYkCgYEApx1n0a85Ztqo5czbFlFRDEJX/XGtmusnffbI\n"
            + "GLPT6u+g1o+Ho8WX1cZcoI4Nf5Kvvv+PkneFW+rsLUc63n5P8LesRW9fpmAJuKts\n"
            + "jx6Qr7g2hEjKBI6GshVCcKLlo1YpOl0/l5Eb0O+f1ickjLA9x1/L2ltqavgAiH0k\n"
            + "r8/k3lkCAwEAAaNTMFEwHQYDVR0OBBYEFCsV5sPLMvDXnFv1IPZb4cabo1zbMB8G\n"
            + "A1UdIwQYMBaAFCsV5sPLMvDXnFv1IPZb4cabo1zbMA8GA1UdEwEB/wQFMAMBAf8w\n"
            + "DQYJKoZIhvcNAQELBQADgYEAQvyHLy+MZ9hsi/k89yaZlAkC/ZxyvPbSYwCWZFDM\n"
            + "oFk13udCUOZB/bqfgXTPHwnpS7U2+lt8ewDw9LpdKun4Nb/o2XQeNAAsmBrRgM1h\n"
            + "EYjbSHZIYdVcqnT3M0sq0h1SFAT0B5Jwtn4eNwtVy2P74qI4bS7Oh4bg9jF24qqz\n"
            + "Bs8=\n"
            + "-----END CERTIFICATE-----\n";

    @Test
    public void everyRequestCarriesTheSessionHeaders() {
        // The stored `TOKEN` and `USERID` values are expected to come back as the `token` and
        // `MID` headers.
        SpApi.getInstance().putString("TOKEN", "tok-1");
        SpApi.getInstance().putString("USERID", "42");
        RetrofitClient.getInstance().getApi().sendSmsCode(java.util.Map.of("mobile", "13800138000", "type", "0")).blockingFirst();
        ApiServer.Call call = server.lastCall("sms-send");
        assertEquals("com.lsns.lian", call.header("appId"));
        assertEquals("1", call.header("osType"));
        assertEquals("tok-1", call.header("token"));
        assertEquals("42", call.header("MID"));
        assertEquals("lian_official", call.header("market"));
        // `macId` and `version` vary from run to run, so the test only checks that they are
        // present.
        assertTrue(call.header("macId") != null && call.header("version") != null);
        RetrofitClient.getInstance().getApi().getBanners().blockingFirst();
        // A second endpoint is used to check the JSON content type.
        assertEquals("application/json", server.lastCall("banner/all").header("Content-Type"));
    }

    @Test
    public void cacheControlIsRewrittenOnlineAndForcedOffline() throws Exception {
        // The test builds an empty POST by hand and sends it through `client` directly, so the
        // caching behaviour is tested without Retrofit.
        Request request = new Request.Builder().url(server.url() + "banner/all")
                .post(RequestBody.create(new byte[0], null)).build();
        try (Response online = RetrofitClient.getInstance().client.newCall(request).execute()) {
            assertEquals("public, max-age=0", online.header("Cache-Control"));
            assertNull(online.header("Pragma"));
        }
        int before = server.calls.size();
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the shadow's active network makes the app treat the device as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        try (Response offline = RetrofitClient.getInstance().client.newCall(request).execute()) {
            // With `only-if-cached` set and nothing in the cache, OkHttp answers 504 by itself.
            assertEquals(504, offline.code());
            assertEquals("public, only-if-cached, max-stale=2419200", offline.header("Cache-Control"));
        }
        // An unchanged call count proves that the offline request never reached the server.
        assertEquals(before, server.calls.size());
    }

    @Test
    public void chainsAreCheckedAgainstThePlatformTrustStore() throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null `KeyStore` loads the platform's default trust store, and its first accepted
        // issuer serves as a chain that must pass.
        factory.init((KeyStore) null);
        X509Certificate root = ((X509TrustManager) factory.getTrustManagers()[0]).getAcceptedIssuers()[0];
        TrustAllManager manager = new TrustAllManager();
        manager.checkServerTrusted(new X509Certificate[]{root}, "RSA");
        X509Certificate untrusted = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(UNTRUSTED.getBytes(StandardCharsets.US_ASCII)));
        assertThrows(CertificateException.class, () -> manager.checkServerTrusted(new X509Certificate[]{untrusted}, "RSA"));
    }

    @Test
    public void facadeCallsArriveWithTheirParameters() {
        com.spring.sunflower.api.HeaderInterceptor.instance.getAuthCode("13800138000", "0").blockingFirst();
        ApiServer.Call call = server.lastCall("sms-send");
        assertEquals("13800138000", call.param("mobile"));
        assertEquals("0", call.param("type"));
        // The server records a 4-character code for this number, the same length `CodeEditText`
        // waits for.
        assertEquals(4, server.smsCodes.get("13800138000").length());
        com.spring.sunflower.api.HeaderInterceptor.instance.operateAnchor("7", "1").blockingFirst();
        // The facade's first argument is expected to be sent as `anchorId`.
        assertEquals("7", server.lastCall("member-favorite/set").param("anchorId"));
    }
}
