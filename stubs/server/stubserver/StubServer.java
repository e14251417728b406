// Stand-in for the app's server and the first addresses the app fetches (the real ones can't be
// had). One HTTPS server on port 443 of a loopback address picked once per JVM (127.x.y.z), with
// its own certificate (stubs/tls/server.p12, signed by the CA in stubs/tls/truststore.p12), answers
// by host name:
//   hosts.example   /rsa/auth.json             host list: {domain (RSA, see Crypto), auth, jx}
//   config.example  /app_urls.json             addresses of the legal pages
//   docs.example    /urls/app/<name>.html      legal and share pages (plain HTML)
//   api.example     every ApiService endpoint, the play-url parse endpoint, media and images (Api)
//   xs.example, mh.example                     the novel and comic sites (BookSites)
// It writes a hosts file mapping those names to its address, at the path the JVM reads
// (-Djdk.net.hosts.file, set in surefire's argLine), or target/stub-hosts when that is not set.
// State lives in memory over stubs/data/seed.json. Tests: StubServer.start() ... stop(); a person:
// main() (README), which prints the API base URL and every SMS code it makes.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    public static final String API_HOST = "api.example";
    static final String[] HOST_NAMES = {API_HOST, "hosts.example", "config.example", "docs.example",
            BookSites.NOVEL_HOST, BookSites.COMIC_HOST};
    private static final int PORT = 443;
    private static final String PASSWORD = "stubpass";
    /**
     * The system property holding the loopback address of this JVM's server, kept across starts
     * and across Robolectric's class loaders (name lookups are cached JVM-wide).
     */
    private static final String ADDRESS_PROPERTY = "stub.server.address";

    private final HttpsServer server;
    private final ExecutorService executor;
    private final String address;
    private final File hostsFile;
    private final Api api;
    private final BookSites bookSites;
    private final List<Request> received = new ArrayList<>();
    private volatile long segmentDelayMillis;

    private StubServer(HttpsServer server, ExecutorService executor, String address, File hostsFile, Api api) {
        this.server = server;
        this.executor = executor;
        this.address = address;
        this.hostsFile = hostsFile;
        this.api = api;
        this.bookSites = api.bookSites();
    }

    /** Starts a server over the seed in stubs/ (system property stub.dir, default "stubs"). */
    public static StubServer start() {
        return start(new File(System.getProperty("stub.dir", "stubs")));
    }

    public static synchronized StubServer start(File stubDir) {
        try {
            SSLContext ssl = serverContext(new File(stubDir, "tls/server.p12"));
            Api api = new Api(new File(stubDir, "data/seed.json"), "https://" + API_HOST + "/");
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "stub-server");
                thread.setDaemon(true);
                return thread;
            });
            Random random = new Random();
            IOException last = null;
            for (int attempt = 0; attempt < 20; attempt++) {
                String jvmAddress = System.getProperty(ADDRESS_PROPERTY);
                String address = jvmAddress != null && attempt == 0 ? jvmAddress
                        : "127." + (1 + random.nextInt(254)) + "." + random.nextInt(256) + "." + (1 + random.nextInt(254));
                HttpsServer server;
                try {
                    server = HttpsServer.create(new InetSocketAddress(InetAddress.getByAddress(toBytes(address)), PORT), 64);
                } catch (BindException e) {
                    last = e;
                    continue;
                }
                server.setHttpsConfigurator(new HttpsConfigurator(ssl));
                server.setExecutor(executor);
                StubServer stub = new StubServer(server, executor, address, writeHostsFile(address), api);
                server.createContext("/", stub::handle);
                server.start();
                System.setProperty(ADDRESS_PROPERTY, address);
                return stub;
            }
            throw last;
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("stub server did not start: " + e, e);
        }
    }

    /** The API base URL the host list hands out. */
    public String getBaseUrl() {
        return api.baseUrl();
    }

    /** The loopback address the server listens on (port 443). */
    public String getAddress() {
        return address;
    }

    /** The SMS code last sent to phone and not yet used, or null (a person reads it from the log). */
    public String getSmsCode(String phone) {
        return api.smsCode(phone);
    }

    /** Sets a number of the server's config (seed "config", e.g. register_status) as its operator would. */
    public void setConfig(String name, int value) {
        api.setConfig(name, value);
    }

    public File getHostsFile() {
        return hostsFile;
    }

    /**
     * What the requests to this path (e.g. "/vod/detail") carried, oldest first: their query and
     * form fields, and their headers as "header:<lower-case name>". For tests.
     */
    public List<Map<String, String>> requests(String path) {
        List<Map<String, String>> list = new ArrayList<>();
        synchronized (received) {
            for (Request r : received) {
                if (r.path.equals(path)) {
                    Map<String, String> fields = new HashMap<>(r.params);
                    r.headers.forEach((name, value) -> fields.put("header:" + name, value));
                    list.add(fields);
                }
            }
        }
        return list;
    }

    /** Downloads the device with this uni_code recorded today (vod/download_times). */
    public int downloadsToday(String uniCode) {
        return api.downloadsToday(uniCode);
    }

    /** A slow link for tests: each media segment is answered this many milliseconds late. */
    public void setSegmentDelay(long millis) {
        segmentDelayMillis = millis;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer stub = start();
        System.out.println("[stub-server] API base URL " + stub.getBaseUrl() + " at " + stub.getAddress() + ":" + PORT
                + "; host names in " + stub.getHostsFile().getAbsolutePath());
        System.out.println("[stub-server] e.g. curl --cacert <(keytool -exportcert -rfc -alias stub-ca -keystore stubs/tls/truststore.p12 -storepass "
                + PASSWORD + ") --resolve " + API_HOST + ":" + PORT + ":" + stub.getAddress() + " " + stub.getBaseUrl() + "vod/type");
        Thread.currentThread().join();
    }

    private static SSLContext serverContext(File keyStoreFile) throws IOException, GeneralSecurityException {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private static File writeHostsFile(String address) throws IOException {
        String path = System.getProperty("jdk.net.hosts.file");
        File file = new File(path != null ? path : "target/stub-hosts");
        StringBuilder sb = new StringBuilder("# written by the stub server (stubs/server/stubserver)\n");
        sb.append(address);
        for (String name : HOST_NAMES) {
            sb.append(' ').append(name);
        }
        sb.append("\n127.0.0.1 localhost");
        String own = localHostName();
        if (own != null) {
            sb.append(' ').append(own);
        }
        sb.append('\n');
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        Files.write(file.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** This machine's name, so that InetAddress.getLocalHost() still resolves under the hosts file. */
    private static String localHostName() {
        try {
            return new String(Files.readAllBytes(new File("/proc/sys/kernel/hostname").toPath()), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            return System.getenv("HOSTNAME");
        }
    }

    private static byte[] toBytes(String address) {
        String[] parts = address.split("\\.");
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            bytes[i] = (byte) Integer.parseInt(parts[i]);
        }
        return bytes;
    }

    // --- requests ----------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            synchronized (received) {
                received.add(request);
            }
            reply = route(request);
            if (segmentDelayMillis > 0 && request.path.endsWith(".ts")) {
                Thread.sleep(segmentDelayMillis);
            }
            if (reply == null) {
                reply = Reply.text(404, "not found: " + request.path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.text(500, "error: " + e);
        } catch (InterruptedException e) {
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(reply.status, head ? -1 : reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) {
                out.write(reply.body);
            }
        }
    }

    private Reply route(Request request) {
        String host = request.host;
        String path = request.path;
        if (host.equals("hosts.example")) {
            return path.equals("/rsa/auth.json") ? Reply.json(api.hostList()) : null;
        }
        if (host.equals("config.example")) {
            return path.equals("/app_urls.json") ? Reply.json(api.legalUrls()) : null;
        }
        if (host.equals("docs.example")) {
            String page = path.startsWith("/urls/app/") && path.endsWith(".html")
                    ? api.docPage(path.substring("/urls/app/".length(), path.length() - 5), request) : null;
            return page == null ? null : new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }
        if (host.equals(BookSites.NOVEL_HOST) || host.equals(BookSites.COMIC_HOST)) {
            return bookSites.handle(host, path, request);
        }
        if (host.equals(API_HOST)) {
            return api.handle(request);
        }
        return null;
    }

    /** One request: host (no port), path, and the query and form fields together. */
    static final class Request {
        final String method;
        final String host;
        final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            String hostHeader = exchange.getRequestHeaders().getFirst("Host");
            host = hostHeader == null ? "" : hostHeader.replaceFirst(":\\d+$", "").toLowerCase();
            path = exchange.getRequestURI().getPath();
            parse(exchange.getRequestURI().getRawQuery());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    body.write(buffer, 0, n);
                }
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body.toByteArray(), StandardCharsets.UTF_8));
            }
            for (String name : exchange.getRequestHeaders().keySet()) {
                headers.put(name.toLowerCase(), exchange.getRequestHeaders().getFirst(name));
            }
        }

        private void parse(String encoded) throws UnsupportedEncodingException {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        /** A field's value, "" when absent. */
        String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }

        /** A number field, fallback when absent or not a number. */
        int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(Object json) {
            return new Reply(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
