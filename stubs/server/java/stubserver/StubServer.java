/*
 * Stand-in for the app vendor's server (api.appvendor.example and web.appvendor.example), which
 * cannot be had. It does the work of the endpoints the app calls, on this machine only: it keeps
 * registered companies and users, issues and checks activation codes, stores the rows the sync
 * sends and gives them back to the company's other devices, records reviews, tickets and images,
 * and serves files for the downloads. Settings fixes the server addresses (https, no port), so a
 * run listens on port 443 of the loopback address and points the two host names at it with the
 * hosts file and trust store written here (see start).
 *
 *   java -cp <classes>:gson.jar stubserver.StubServer [port=443] [dir=target/stubserver] [api password]
 */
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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    public static final String API_HOST = "api.appvendor.example";
    public static final String WEB_HOST = "web.appvendor.example";
    /** Looked up by CheckInternetConnectionTask; it only has to resolve. */
    public static final String CHECK_HOST = "service.example";
    public static final String WEB_URL = "https://" + WEB_HOST;
    public static final String STORE_PASSWORD = "changeit";

    private final HttpsServer server;
    private final ExecutorService executor;
    final Store store;
    final File dir;
    final String apiPassword;

    private StubServer(HttpsServer server, ExecutorService executor, Store store, File dir, String apiPassword) {
        this.server = server;
        this.executor = executor;
        this.store = store;
        this.dir = dir;
        this.apiPassword = apiPassword;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        File dir = new File(args.length > 1 ? args[1] : "target/stubserver");
        StubServer s = start(port, dir, args.length > 2 ? args[2] : "");
        System.out.println("stubserver: https://" + API_HOST + " and " + WEB_URL + " on "
                + InetAddress.getLoopbackAddress().getHostAddress() + ":" + s.getPort() + ", data in " + dir.getAbsolutePath());
        System.out.println("run with -Djdk.net.hosts.file=" + new File(dir, "hosts").getAbsolutePath()
                + " -Djavax.net.ssl.trustStore=" + new File(dir, "truststore.p12").getAbsolutePath()
                + " -Djavax.net.ssl.trustStorePassword=" + STORE_PASSWORD + " -Djavax.net.ssl.trustStoreType=PKCS12");
    }

    /** Starts with the API password "" (the app's default "server_password" preference). */
    public static StubServer start(int port, File dir) throws Exception {
        return start(port, dir, "");
    }

    /**
     * Binds the loopback address only. Writes into dir: server.p12 (its key and certificate, made
     * once by keytool), truststore.p12 and hosts for the run, state.json with the stored data, the
     * received files under files/, and reviews, tickets and outgoing mail/SMS as .jsonl.
     */
    public static StubServer start(int port, File dir, String apiPassword) throws Exception {
        dir.mkdirs();
        makeCertificate(dir);
        writeHostsFile(dir);
        HttpsServer http = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(sslContext(new File(dir, "server.p12"))));
        ExecutorService executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        StubServer s = new StubServer(http, executor, new Store(dir), dir, apiPassword == null ? "" : apiPassword);
        ApiHandler api = new ApiHandler(s);
        WebHandler web = new WebHandler(s);
        http.createContext("/android/new/", api::handle);
        http.createContext("/mobile_api/", web::handleApi);
        http.createContext("/", web::handleFile);
        http.start();
        return s;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public Store getStore() {
        return store;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---------------------------------------------------------------- certificate, hosts

    private static void makeCertificate(File dir) throws Exception {
        File keyStore = new File(dir, "server.p12");
        File trustStore = new File(dir, "truststore.p12");
        File cert = new File(dir, "stubserver.crt");
        if (keyStore.exists() && trustStore.exists())
            return;
        keyStore.delete();
        trustStore.delete();
        cert.delete();
        keytool("-genkeypair", "-alias", "stubserver", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=" + API_HOST + ", O=stubserver",
                "-ext", "SAN=dns:" + API_HOST + ",dns:" + WEB_HOST,
                "-keystore", keyStore.getPath(), "-storetype", "PKCS12", "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD);
        keytool("-exportcert", "-rfc", "-alias", "stubserver", "-keystore", keyStore.getPath(), "-storepass", STORE_PASSWORD,
                "-file", cert.getPath());
        keytool("-importcert", "-noprompt", "-alias", "stubserver", "-file", cert.getPath(),
                "-keystore", trustStore.getPath(), "-storetype", "PKCS12", "-storepass", STORE_PASSWORD);
    }

    private static void keytool(String... args) throws Exception {
        List<String> cmd = new ArrayList<>();
        cmd.add(new File(System.getProperty("java.home"), "bin/keytool").getPath());
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(readAll(p.getInputStream()), StandardCharsets.UTF_8);
        if (p.waitFor() != 0)
            throw new IOException("keytool " + args[0] + " failed: " + out);
    }

    private static SSLContext sslContext(File keyStoreFile) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            ks.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /** For -Djdk.net.hosts.file: the server names on the loopback address. */
    private static void writeHostsFile(File dir) throws IOException {
        String loopback = InetAddress.getLoopbackAddress().getHostAddress();
        String text = loopback + " " + API_HOST + "\n" + loopback + " " + WEB_HOST + "\n"
                + loopback + " " + CHECK_HOST + "\n" + loopback + " localhost\n";
        Files.write(new File(dir, "hosts").toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- http helpers

    /**
     * The app puts most values into its URLs unencoded, so "+" stays "+" there; only the
     * URLEncoder-encoded ones (cari_extre.php's cari_kodu, form bodies) read "+" as a space.
     */
    static Map<String, String> parseQuery(String raw, boolean plusIsSpace) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty())
            return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decode(k, plusIsSpace), decode(v, plusIsSpace));
        }
        return map;
    }

    private static String decode(String s, boolean plusIsSpace) {
        try {
            return URLDecoder.decode(plusIsSpace ? s : s.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    static Map<String, String> query(HttpExchange ex, boolean plusIsSpace) {
        return parseQuery(ex.getRequestURI().getRawQuery(), plusIsSpace);
    }

    static String body(HttpExchange ex) throws IOException {
        return new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[16384];
        int n;
        while ((n = in.read(b)) != -1)
            buf.write(b, 0, n);
        in.close();
        return buf.toByteArray();
    }

    static void send(HttpExchange ex, int code, String contentType, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : (data.length == 0 ? -1 : data.length));
        if (!head && data.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(data);
            out.close();
        }
        ex.close();
    }

    static void sendText(HttpExchange ex, int code, String text) throws IOException {
        send(ex, code, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    static void sendJson(HttpExchange ex, int code, Object json) throws IOException {
        send(ex, code, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }
}
