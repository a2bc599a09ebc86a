/*
 * Implements a trust manager and a hostname verifier that hand every decision to the platform
 * defaults, and builds a TLS socket factory around a new instance of this trust manager. The
 * default trust manager is made lazily on the first certificate check, from a TrustManagerFactory
 * initialised with a null KeyStore, which loads the default trust store.
 */
package com.torvenix.bamenshenqi.download.utils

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

class TrustAllCerts : X509TrustManager {

    class TrustAllHostnameVerifier : HostnameVerifier {

        override fun verify(hostname: String, session: SSLSession): Boolean {
            // Returns exactly what the default verifier decides.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
        }
    }

    // Certificate checks are handed to the platform's default trust manager
    private val defaultTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        // Takes the first X509 manager; first throws NoSuchElementException if the factory
        // returned none.
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }


    @Throws(CertificateException::class)
    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
        defaultTrustManager.checkClientTrusted(chain, authType)
    }

    @Throws(CertificateException::class)
    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        defaultTrustManager.checkServerTrusted(chain, authType)
    }

    /**
     * Reports no accepted issuers instead of the default manager's list.
     */
    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return arrayOf()
    }

    fun createSSLSocketFactory(): SSLSocketFactory {
        lateinit var ssfFactory: SSLSocketFactory

        try {
            val sc = SSLContext.getInstance("TLS")
            // Null key managers mean no client certificate is offered; the trust manager is a
            // fresh instance, not this one.
            sc.init(null, arrayOf<TrustManager>(TrustAllCerts()), SecureRandom())

            ssfFactory = sc.socketFactory
        } catch (e: Exception) {
        }

        return ssfFactory
    }
}
