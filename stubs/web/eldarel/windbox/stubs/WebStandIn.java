package eldarel.windbox.stubs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

/**
 * Web stand-in for the public pages the app reads, which can't be reached here. It serves the
 * files of a folder, {@code <folder>/<host>/<path>} ({@code index.html} for a path ending in
 * {@code /}, the query left out, 404 when absent; a host without a folder can't be reached), as an HTTP proxy on this machine: plain http
 * through one mockwebserver, https through a CONNECT tunnel and TLS on another, with a test
 * certificate for every host folder. {@link #serve} points the JVM's default proxy selector at it
 * and puts its certificate authority in the trust store, so the app's own requests reach it
 * unchanged. Every request is logged by its full URL.
 */
public class WebStandIn implements AutoCloseable {
    private static HeldCertificate authority;

    private final File folder;
    private final MockWebServer plain = new MockWebServer();
    private final MockWebServer tunnel = new MockWebServer();
    private final List<String> requests = new CopyOnWriteArrayList<>();

    private WebStandIn(File folder) {
        this.folder = folder;
    }

    public static WebStandIn serve(File folder) throws Exception {
        WebStandIn standIn = new WebStandIn(folder);
        standIn.start();
        return standIn;
    }

    /** The URLs requested so far, in order. */
    public List<String> requests() {
        return Collections.unmodifiableList(requests);
    }

    private void start() throws Exception {
        HeldCertificate.Builder site = new HeldCertificate.Builder().signedBy(authority());
        File[] hosts = folder.listFiles(File::isDirectory);
        for (File host : hosts == null ? new File[0] : hosts) {
            site.addSubjectAlternativeName(host.getName());
        }
        HandshakeCertificates server = new HandshakeCertificates.Builder()
                .heldCertificate(site.build(), authority().certificate()).build();
        tunnel.useHttps(server.sslSocketFactory(), true);
        tunnel.setProtocolNegotiationEnabled(false);
        tunnel.setDispatcher(new FolderDispatcher(true));
        plain.setDispatcher(new FolderDispatcher(false));
        plain.start();
        tunnel.start();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                MockWebServer server = "https".equalsIgnoreCase(uri.getScheme()) ? tunnel : plain;
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(server.getHostName(), server.getPort())));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    /** One authority a JVM, so that clients set up by an earlier stand-in keep trusting it. */
    private static synchronized HeldCertificate authority() throws Exception {
        if (authority == null) {
            authority = new HeldCertificate.Builder().certificateAuthority(0).build();
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            trust.setCertificateEntry("windbox-web-stand-in", authority.certificate());
            File store = File.createTempFile("windbox-trust", ".p12");
            store.deleteOnExit();
            try (OutputStream out = new FileOutputStream(store)) {
                trust.store(out, "changeit".toCharArray());
            }
            System.setProperty("javax.net.ssl.trustStore", store.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
        return authority;
    }

    @Override
    public void close() throws IOException {
        plain.shutdown();
        tunnel.shutdown();
    }

    /** Answers a request from the folder; on the tunnel, a CONNECT first opens the way. */
    private class FolderDispatcher extends Dispatcher {
        private final boolean secure;

        FolderDispatcher(boolean secure) {
            this.secure = secure;
        }

        @Override
        public MockResponse peek() {
            return secure ? new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END) : super.peek();
        }

        @Override
        public MockResponse dispatch(RecordedRequest request) {
            if ("CONNECT".equals(request.getMethod())) {
                return new MockResponse();
            }
            // A proxied plain request names its whole URL; a tunnelled one its path and Host.
            String target = request.getRequestLine().split(" ")[1];
            URI uri = URI.create(secure ? "https://" + request.getHeader("Host") + target : target);
            requests.add(uri.toString());
            File host = new File(folder, uri.getHost());
            if (!host.isDirectory()) {
                // A host the folder lacks can't be reached (on the tunnel, its TLS fails).
                return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
            }
            String path = uri.getRawPath().endsWith("/") ? uri.getRawPath() + "index.html" : uri.getRawPath();
            File file = new File(host, URI.create(path).getPath());
            try {
                if (!file.isFile()) {
                    return new MockResponse().setResponseCode(404);
                }
                return new MockResponse().setHeader("Content-Type", contentType(file.getName()))
                        .setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
            } catch (IOException e) {
                return new MockResponse().setResponseCode(500);
            }
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".html") || name.endsWith(".htm")) return "text/html; charset=utf-8";
        if (name.endsWith(".json")) return "application/json; charset=utf-8";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        return "application/octet-stream";
    }
}
