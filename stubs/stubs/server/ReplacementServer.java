// Replacement for the two servers the app reaches and that can't be had here: the feedback endpoint
// (POST /moreApp/appFeedback.php of appfeedback.example) and the store page the update check reads
// (GET /store/apps/details of play.google.com). It serves HTTPS with a self-signed certificate on the loopback.
// A run points both host names at it with the JVM settings
//   -Djdk.net.hosts.file=target/replacement-server/hosts
//   -Djavax.net.ssl.trustStore=target/replacement-server/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit
// start() writes those two files (and the server's key store beside the trust store) where the settings name
// them, if they are not there yet, with keytool. As the JVM reads its trust store only once, at its first HTTPS
// call, start() also makes the store the default of HttpsURLConnection (which jsoup and the feedback post use).
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class ReplacementServer {
    public static final String PASSWORD = "changeit";
    public static final String[] HOSTS = {"appfeedback.example", "play.google.com", "localhost"};

    private final String version;
    private final List<JSONObject> submissions = new ArrayList<>();
    private HttpsServer server;

    private ReplacementServer(String version) {
        this.version = version;
    }

    /** Starts the replacement on the loopback; the store page shows version as "Current Version". */
    public static ReplacementServer start(String version, int port) throws Exception {
        ReplacementServer replacement = new ReplacementServer(version);
        File trustStore = trustStoreFile();
        File keyStore = new File(trustStore.getParentFile(), "server.p12");
        prepare(trustStore, keyStore, hostsFile());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(trustStore)) {
            trusted.load(in, PASSWORD.toCharArray());
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trusted);
        SSLContext client = SSLContext.getInstance("TLS");
        client.init(null, tmf.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
        replacement.server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        replacement.server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        replacement.server.createContext("/moreApp/appFeedback.php", replacement::feedback);
        replacement.server.createContext("/store/apps/details", replacement::storePage);
        replacement.server.start();
        return replacement;
    }

    public void stop() {
        server.stop(0);
    }

    /** The JSON bodies posted to the feedback endpoint, oldest first. */
    public synchronized List<JSONObject> submissions() {
        return new ArrayList<>(submissions);
    }

    private void feedback(HttpExchange exchange) throws IOException {
        String reply;
        try {
            JSONObject submission = new JSONObject(read(exchange.getRequestBody()));
            synchronized (this) {
                submissions.add(submission);
            }
            if (submission.optString("name").trim().isEmpty()) {
                reply = "{\"status\":\"0\",\"msg\":\"Name is required\"}";
            } else if (submission.optString("emailId").trim().isEmpty()) {
                reply = "{\"status\":\"0\",\"msg\":\"Email is required\"}";
            } else {
                reply = "{\"status\":\"1\"}";
            }
        } catch (JSONException e) {
            reply = "{\"status\":\"0\",\"msg\":\"Invalid JSON\"}";
        }
        send(exchange, "application/json; charset=utf-8", reply);
    }

    private void storePage(HttpExchange exchange) throws IOException {
        send(exchange, "text/html; charset=utf-8", "<html><head><title>Store</title></head><body>"
                + "<div class=\"info\">Current Version<span class=\"value\">" + version + "</span></div>"
                + "</body></html>");
    }

    private static void send(HttpExchange exchange, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString(StandardCharsets.UTF_8.name());
    }

    private static File trustStoreFile() {
        return new File(System.getProperty("javax.net.ssl.trustStore", "target/replacement-server/truststore.p12"));
    }

    private static File hostsFile() {
        return new File(System.getProperty("jdk.net.hosts.file", "target/replacement-server/hosts"));
    }

    /** Writes the hosts file and, with keytool, the server's key store and the trust store, where missing. */
    private static synchronized void prepare(File trustStore, File keyStore, File hosts) throws Exception {
        if (!hosts.exists()) {
            hosts.getAbsoluteFile().getParentFile().mkdirs();
            StringBuilder lines = new StringBuilder();
            for (String host : HOSTS) {
                lines.append("127.0.0.1 ").append(host).append('\n');
            }
            Files.write(hosts.toPath(), lines.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (keyStore.exists() && trustStore.exists()) {
            return;
        }
        keyStore.getAbsoluteFile().getParentFile().mkdirs();
        keyStore.delete();
        trustStore.delete();
        File cert = new File(keyStore.getAbsoluteFile().getParentFile(), "server.cer");
        keytool("-genkeypair", "-alias", "replacement", "-keyalg", "RSA", "-keysize", "2048", "-validity", "36500",
                "-dname", "CN=appfeedback.example",
                "-ext", "SAN=dns:appfeedback.example,dns:play.google.com,dns:localhost,ip:127.0.0.1",
                "-keystore", keyStore.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD);
        keytool("-exportcert", "-alias", "replacement", "-keystore", keyStore.getPath(), "-storepass", PASSWORD,
                "-file", cert.getPath());
        keytool("-importcert", "-noprompt", "-alias", "replacement", "-file", cert.getPath(),
                "-keystore", trustStore.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD);
    }

    private static void keytool(String... args) throws Exception {
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool");
        for (String arg : args) {
            command.add(arg);
        }
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = read(process.getInputStream());
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed: " + output);
        }
    }
}
