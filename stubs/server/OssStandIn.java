/*
 * Part of the back-end stand-in server (see BackendServer): stands for Aliyun OSS, the object storage
 * at https://<bucket>.oss-cn-shenzhen.aliyuncs.com that the app's uploaders (the served
 * com.alibaba.sdk.android.oss client, e.g. basecommons FileUploadUtils) put files into. No run may
 * reach that host, so within the JVM its address is taken here: requests for *.aliyuncs.com go through
 * a local proxy (the default ProxySelector) that answers the TLS of the OSS host with its own
 * certificate (trusted in this JVM only, besides the JDK's), or takes a plain-HTTP request as it is, and hands it on to the stand-in
 * server the app is pointed at (provider.server), where the routes keep and serve the objects.
 */
package server;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

final class OssStandIn {
    /** The hosts taken: the OSS endpoints and their buckets. */
    static final String DOMAIN = ".aliyuncs.com";
    private static final char[] PASSWORD = "standin".toCharArray();
    /** A PKCS12 store with the key and self-signed certificate of oss-cn-shenzhen.aliyuncs.com and *.oss-cn-shenzhen.aliyuncs.com. */
    private static final String KEY_STORE =
            "MIIEWgIBAzCCBAQGCSqGSIb3DQEHAaCCA/UEggPxMIID7TCCASQGCSqGSIb3DQEHAaCCARUEggERMIIBDTCCAQkGCyqGSIb3DQEM" +
            "CgECoIG9MIG6MGYGCSqGSIb3DQEFDTBZMDgGCSqGSIb3DQEFDDArBBShrnwp5mfphkqOrWgeJxrwvYinXQICJxACASAwDAYIKoZI" +
            "hvcNAgkFADAdBglghkgBZQMEASoEEGtPJ512QPjKJt4FHvA9ipsEULUsg3GvPOiIspxrUJtvkHhzjPvPvzlcRCIggKWpVZ6/Jh+w" +
            "cOv9CvFIfWHDrcYve6bMiL4ZvCDBiI5g0k2RtbqoL7VOz96cM2StnOZ0HELKMTowFQYJKoZIhvcNAQkUMQgeBgBvAHMAczAhBgkq" +
            "hkiG9w0BCRUxFAQSVGltZSAxNzk3MjA1Mjc3NTcyMIICwQYJKoZIhvcNAQcGoIICsjCCAq4CAQAwggKnBgkqhkiG9w0BBwEwZgYJ" +
            "KoZIhvcNAQUNMFkwOAYJKoZIhvcNAQUMMCsEFMH9Y5hhgX4xMkRpKcUpe3g4K6B9AgInEAIBIDAMBggqhkiG9w0CCQUAMB0GCWCG" +
            "SAFlAwQBKgQQhz9TR7UywScBP20Z8JPiAoCCAjBUK2YbqPSashai6Rva7Ict9mE0nEU368/T5tCMojnTCMV4XhOsfkjjNEY3BgGb" +
            "wgRdFts+bRJRFbkJUNuCp2nTnAOayhuwFgc7fYxxHX/nEYyBCoyaSFh0gg1EtQlOB5Fe1nnkcxZ5VfDZ+H6DBYH6L8URv/+opYyc" +
            "m7EdX2TdzUCtnZ82Gr3PX5/6A8ZD0id0iWU5wws4p6NUqE2BLE29TQMxlzWE5nX9irh138b3w9EOn2Dj0ig0PpMSJWch5jkIvPqN" +
            "5Z+c+MIboJmThnrScsL/ciowLjptsGQ1vfuqL8PLLKSlWSzJOoMfwuh1nMn3UPiXhOl/HplI6QWgKb3x7OSR1rurfixLyCeY+oO6" +
            "kbaROS91yUulaAW/0MXzfsR11faUPzcSzmI65CxnnC5KnmqAHN2Cn6W9MHyMPNPYfsZxQCllG0/tTW4stTX9eHK13RE/vR682ajc" +
            "4v9Ckbv/PW1tJZ8QGHQpkyXAdVnSajSC7XtUkYZJQaP1EiRNY1JUNhsQKDbskYRuA7hEZHJihKaxQlp1OFTEjNi9/WAyE5JSPntF" +
            "z9GP3ADOBYQp1MtDzwNJ49TTNMxiO0gHxJ1eduh5jfAVY59So5csTZuzoIVnqOwKi9aaWFiUGhPdP5CfqbTUdF1hHwxNFRg3K9x2" +
            "tBdalMtXcqbSBYuKNkSnIAD9GYwjJUws5kJ1NQP9Ui4vZ+NYXTAUfKClqPoWBMzcVzqMzCGXa1fgatGg2nwq3zBNMDEwDQYJYIZI" +
            "AWUDBAIBBQAEIKolgKSDyyO+fuxU3Cd+qmHHgN3N5Qk5zMwP6W7ttMiOBBSxAtkJEA4m8Q86z6WSCBBFDFjfLwICJxA=";
    private static boolean installed;

    private OssStandIn() {
    }

    /** Takes the OSS hosts' address for this JVM, once. */
    static synchronized void install() {
        if (installed) return;
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(new java.io.ByteArrayInputStream(Base64.getDecoder().decode(KEY_STORE)), PASSWORD);
            trust(keys.getCertificate("oss"));
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, PASSWORD);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            ServerSocket proxy = new ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress());
            Thread accept = new Thread(() -> {
                while (true) {
                    try {
                        Socket client = proxy.accept();
                        Thread t = new Thread(() -> tunnel(client, tls), "oss-stand-in");
                        t.setDaemon(true);
                        t.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }, "oss-stand-in");
            accept.setDaemon(true);
            accept.start();
            ProxySelector previous = ProxySelector.getDefault();
            Proxy local = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", proxy.getLocalPort()));
            ProxySelector.setDefault(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    if (uri.getHost() != null && uri.getHost().endsWith(DOMAIN)) return Collections.singletonList(local);
                    return previous != null ? previous.select(uri) : Collections.singletonList(Proxy.NO_PROXY);
                }

                @Override
                public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
                    if (previous != null) previous.connectFailed(uri, sa, ioe);
                }
            });
            // The OSS client checks the host through the platform's default verifier (on Android, the
            // certificate's names; the JDK's default refuses every host): the OSS hosts get that check.
            HostnameVerifier jdk = HttpsURLConnection.getDefaultHostnameVerifier();
            HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> {
                if (!host.endsWith(DOMAIN)) return jdk.verify(host, session);
                try {
                    for (List<?> name : ((java.security.cert.X509Certificate) session.getPeerCertificates()[0]).getSubjectAlternativeNames()) {
                        String dns = String.valueOf(name.get(1));
                        if (dns.equals(host) || dns.startsWith("*.") && host.endsWith(dns.substring(1))
                                && host.indexOf('.') == host.length() - dns.length() + 1) return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                return false;
            });
            installed = true;
        } catch (Exception e) {
            throw new IllegalStateException("the OSS stand-in can't start", e);
        }
    }

    /** This JVM trusts the JDK's authorities and the stand-in's certificate (a trust store of both). */
    private static void trust(Certificate own) throws Exception {
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        File cacerts = new File(System.getProperty("java.home"), "lib/security/cacerts");
        try (InputStream in = cacerts.isFile() ? new FileInputStream(cacerts) : null) {
            trusted.load(in, in == null ? null : "changeit".toCharArray());
        }
        trusted.setCertificateEntry("oss-stand-in", own);
        File file = File.createTempFile("oss-stand-in", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            trusted.store(out, PASSWORD);
        }
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
        System.setProperty("javax.net.ssl.trustStoreType", KeyStore.getDefaultType());
    }

    /** One proxied connection: CONNECT, then the OSS host's TLS, then its request handed on to the stand-in server. */
    private static void tunnel(Socket client, SSLContext tls) {
        try (Socket c = client) {
            String head = head(c.getInputStream());
            if (head == null) return;
            URL server = new URL(System.getProperty("provider.server"));
            if (!head.startsWith("CONNECT ")) {
                plain(c, head, server);
                return;
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes());
            c.getOutputStream().flush();
            SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(c, "127.0.0.1", c.getPort(), false);
            secure.setUseClientMode(false);
            // the request inside the TLS is handed on as a plain one (one a connection), its reply's header names so spelled
            head = head(secure.getInputStream());
            if (head != null) plain(secure, head, server);
        } catch (IOException e) {
            // the client went away
        }
    }

    /**
     * A plain-HTTP request (http://oss-..., or one out of the TLS): one request a connection, handed on to the
     * stand-in server; the reply's header names as OSS writes them (the SDK reads "Content-Type" and "ETag" so spelled).
     */
    private static void plain(Socket c, String head, URL server) throws IOException {
        java.nio.charset.Charset latin = java.nio.charset.StandardCharsets.ISO_8859_1;
        java.util.regex.Matcher length = java.util.regex.Pattern.compile("(?im)^content-length:\\s*(\\d+)").matcher(head);
        byte[] body = c.getInputStream().readNBytes(length.find() ? Integer.parseInt(length.group(1)) : 0);
        String request = head.replaceAll("(?im)^(proxy-)?connection:.*\r\n", "").replaceFirst("\r\n\r\n$", "\r\nConnection: close\r\n\r\n");
        try (Socket backend = new Socket(server.getHost(), server.getPort())) {
            backend.getOutputStream().write(request.getBytes(latin));
            backend.getOutputStream().write(body);
            backend.getOutputStream().flush();
            String reply = new String(backend.getInputStream().readAllBytes(), latin);
            int end = reply.indexOf("\r\n\r\n");
            String names = reply.substring(0, end).replaceAll("(?im)^connection:.*\r\n?", "")
                    .replaceAll("(?im)^content-type:", "Content-Type:").replaceAll("(?im)^etag:", "ETag:");
            c.getOutputStream().write((names.replaceFirst("\r\n$", "") + "\r\nConnection: close" + reply.substring(end)).getBytes(latin));
            c.getOutputStream().flush();
        }
    }

    /** A request's head, up to its blank line; null if the client went away first. */
    private static String head(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        while (!head.toString().endsWith("\r\n\r\n")) {
            int b = in.read();
            if (b < 0) return null;
            head.append((char) b);
        }
        return head.toString();
    }
}
