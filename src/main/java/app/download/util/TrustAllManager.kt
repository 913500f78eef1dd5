/*
 * An X509TrustManager that passes client and server certificate checks, and the accepted-issuer
 * list, to the platform default trust manager. That delegate is built lazily from a
 * TrustManagerFactory using the default algorithm. createSocketFactory wraps a new instance of
 * this class in a TLS SSLContext and returns its socket factory. AllowAllHostnameVerifier forwards
 * to HttpsURLConnection's default verifier.
 */
package app.download.util

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class TrustAllManager : X509TrustManager {

    private lateinit var ssfFactory: SSLSocketFactory

    private val platformTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the system's default trusted certificates.
        factory.init(null as KeyStore?)
        // Takes the first X509TrustManager; first throws NoSuchElementException if the factory
        // returns none.
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    fun createSocketFactory(): SSLSocketFactory {
        try {
            val sc = SSLContext.getInstance("TLS")
            // A new instance is passed, so the context checks certificates through that instance's
            // own lazily built delegate.
            sc.init(null, arrayOf<TrustManager>(TrustAllManager()), SecureRandom())
            ssfFactory = sc.socketFactory
        } catch (ignored: Exception) {
        }
        // If setup threw, the exception was dropped, and reading the unset lateinit field throws
        // UninitializedPropertyAccessException here.
        return ssfFactory
    }


    @Throws(CertificateException::class)
    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
        platformTrustManager.checkClientTrusted(chain, authType)
    }

    @Throws(CertificateException::class)
    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        platformTrustManager.checkServerTrusted(chain, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> = platformTrustManager.acceptedIssuers

    class AllowAllHostnameVerifier : HostnameVerifier {
        override fun verify(hostname: String, session: SSLSession): Boolean {
            // Accepts a hostname only when the default verifier accepts it for this session.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
        }

    }

}
