package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.ExtendedSSLSession;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SNIHostName;
import javax.net.ssl.SNIServerName;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSession;
import javax.net.ssl.X509ExtendedKeyManager;

import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HeldCertificate;

/**
 * Stand-in for every server the app calls (tests and the start command only). Two MockWebServers
 * on 127.0.0.1 act as the JVM's HTTP proxy (plain requests) and HTTPS proxy (CONNECT tunnels,
 * TLS with a certificate minted per requested host and signed by a stand-in CA); the JVM proxy
 * properties and the trust store point every client at them, so the app keeps its URLs and
 * nothing leaves the machine. Answers come from the dispatch table: "host/path" or "path" to
 * an Endpoint doing real work on the seed data (stubs/server/seed.json) held in memory.
 */
public final class StandInServer {
    /** The key of the app's CommonEncryptionUtils: replies go out with data = AES(plain body). */
    private static final String AES_KEY = "YOUR_AES_KEY_128";
    public static final Gson GSON = new Gson();
    private static final Map<String, Endpoint> ROUTES = new ConcurrentHashMap<>();
    private static JsonObject db;
    private static MockWebServer plain;
    private static MockWebServer tls;

    public interface Endpoint {
        /** A JsonObject is a JSON reply (encrypted when the request says encFlag: 1); a String goes out as text, a byte[] as a file. */
        Object answer(Req req) throws Exception;
    }

    /** One request: host, path and the query and form parameters. */
    public static final class Req {
        public final String host;
        public final String path;
        public final RecordedRequest raw;
        public final Map<String, String> params = new HashMap<>();

        Req(RecordedRequest raw) {
            this.raw = raw;
            String target = raw.getRequestLine().split(" ")[1];
            if (target.startsWith("http")) {
                target = target.substring(target.indexOf('/', target.indexOf("//") + 2));
            }
            String hostHeader = raw.getHeader("Host");
            host = hostHeader == null ? "" : hostHeader.replaceFirst(":\\d+$", "");
            int q = target.indexOf('?');
            path = q < 0 ? target : target.substring(0, q);
            if (q >= 0) parseForm(target.substring(q + 1));
            String type = raw.getHeader("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(raw.getBody().clone().readUtf8());
            }
        }

        private void parseForm(String form) {
            for (String pair : form.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (Exception e) {
                return fallback;
            }
        }
    }

    /** Adds an endpoint under "/path" (any host) or "host/path". */
    public static void route(String key, Endpoint endpoint) {
        ROUTES.put(key, endpoint);
    }

    /** Starts the stand-in and sets the one setting; later calls in the same JVM do nothing. */
    public static synchronized void start() {
        // Retrofit picks its platform once, by java.vm.name: as on a device (Dalvik), a Call's
        // Callback then runs on the main looper. Set only while its class starts (OkHttp reads it too).
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        if (System.getProperty("standin.port") != null) return;
        // a phone's runtime sets a default uncaught-exception handler, and Bugly's crash handler hands crashes on to it
        // (with none it ends the process): the host's prints the crash, as the JVM does when none is set
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler(new com.android.internal.os.RuntimeInit$UncaughtHandler());
        }
        try {
            File seedFile = new File(System.getProperty("standin.seed", "stubs/server/seed.json"));
            db = JsonParser.parseString(new String(Files.readAllBytes(seedFile.toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            // each part keeps its tables in a seed-<part>.json beside it; rows of a table seed.json has are added to it
            File[] parts = seedFile.getAbsoluteFile().getParentFile().listFiles((d, n) -> n.startsWith("seed-") && n.endsWith(".json"));
            for (File part : parts != null ? parts : new File[0]) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(Files.readAllBytes(part.toPath()),
                        StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                    if (db.has(e.getKey()) && db.get(e.getKey()).isJsonArray()) db.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                    else db.add(e.getKey(), e.getValue());
                }
            }
            LoginRoutes.register();
            HomeRoutes.register();
            ShopWorkRoutes.register();
            LoginWebRoutes.register();
            PersonalRoutes.register();
            CourseQuestionRoutes.register();

            HeldCertificate ca = new HeldCertificate.Builder().certificateAuthority(0)
                    .commonName("Stand-in CA").build();
            String dirName = System.getenv("STANDIN_DIR");
            File dir = new File(dirName != null ? dirName : System.getProperty("java.io.tmpdir"));
            dir.mkdirs();
            File trustStore = new File(dir, "standin-trust.p12");
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(null, null);
            store.setCertificateEntry("standin-ca", ca.certificate());
            try (OutputStream out = new FileOutputStream(trustStore)) {
                store.store(out, "standin".toCharArray());
            }
            // the trust store is set before any TLS use: TLS providers keep the first default trust manager
            System.setProperty("javax.net.ssl.trustStore", trustStore.getAbsolutePath());
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("javax.net.ssl.trustStorePassword", "standin");
            SSLContext context;
            try {
                // under Robolectric the server speaks through Conscrypt, its TLS provider: the JDK's breaks once Conscrypt is installed
                context = SSLContext.getInstance("TLS", (java.security.Provider) Class.forName("org.conscrypt.Conscrypt")
                        .getMethod("newProvider").invoke(null));
            } catch (ReflectiveOperationException e) {
                context = SSLContext.getInstance("TLS");
            }
            context.init(new KeyManager[]{new MintingKeyManager(ca)}, null, null);

            plain = new MockWebServer();
            plain.setDispatcher(new Router(false));
            plain.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
            tls = new MockWebServer();
            tls.setDispatcher(new Router(true));
            tls.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
            tls.useHttps(context.getSocketFactory(), true);
            tls.start(java.net.InetAddress.getByName("127.0.0.1"), 0);

            Files.write(new File(dir, "standin.port").toPath(),
                    String.valueOf(plain.getPort()).getBytes(StandardCharsets.UTF_8));

            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(plain.getPort()));
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(tls.getPort()));
            System.setProperty("standin.port", String.valueOf(plain.getPort()));
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    /** A table of the seed data (users, courses, …); records the app posts are added to it. */
    public static synchronized JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    public static synchronized JsonObject seed(String name) {
        return db.getAsJsonObject(name);
    }

    /** The first record of a table whose field equals value, or null. */
    public static synchronized JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** WeChat's pay parameters for an order (no WeChat is installed here, so nothing gets paid). */
    public static JsonObject wechatPay(String appId, String orderId) {
        JsonObject pay = new JsonObject();
        pay.addProperty("appid", appId);
        pay.addProperty("partnerid", "1900000109");
        pay.addProperty("prepayid", "wx" + orderId);
        pay.addProperty("noncestr", Long.toHexString(System.nanoTime()));
        pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        pay.addProperty("package", "Sign=WXPay");
        pay.addProperty("sign", "stand-in");
        return pay;
    }

    /** The app's envelope: code 1 and the data in V. */
    public static JsonObject ok(Object v) {
        JsonObject body = reply(1, "成功");
        body.add("V", GSON.toJsonTree(v));
        return body;
    }

    public static JsonObject fail(int code, String msg) {
        return reply(code, msg);
    }

    private static JsonObject reply(int code, String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("S", code == 1 ? "1" : "0");
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        return body;
    }

    /** The shop and job servers' envelope: code 200 and the data in data. */
    public static JsonObject okData(Object data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", 200);
        body.addProperty("msg", "success");
        body.add("data", GSON.toJsonTree(data));
        return body;
    }

    static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** The pictures the seed data names (covers, banners, avatars): one plain placeholder, a light blue-grey box. */
    static byte[] picture() throws Exception {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(160, 90, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 160; x++) for (int y = 0; y < 90; y++) image.setRGB(x, y, 0xB0C4DE);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static final class Router extends Dispatcher {
        private final boolean tunnel;

        Router(boolean tunnel) {
            this.tunnel = tunnel;
        }

        @Override
        public MockResponse peek() {
            // the TLS server upgrades a connection after answering its CONNECT
            return tunnel ? new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END) : super.peek();
        }

        @Override
        public MockResponse dispatch(RecordedRequest raw) {
            // one request at a time: routes read and change the shared seed rows (Gson's maps are not thread-safe)
            synchronized (StandInServer.class) {
                return answer(raw);
            }
        }

        private MockResponse answer(RecordedRequest raw) {
            if ("CONNECT".equals(raw.getMethod())) return new MockResponse();
            Req req = new Req(raw);
            Endpoint endpoint = ROUTES.get(req.host + req.path);
            if (endpoint == null) endpoint = ROUTES.get(req.path);
            if (endpoint == null && req.path.matches(".+\\.(png|jpe?g|gif)")) endpoint = r -> picture(); // a picture the data names
            if (endpoint == null) return new MockResponse().setResponseCode(404);
            try {
                Object answer = endpoint.answer(req);
                if (answer instanceof String) {
                    String type = ((String) answer).startsWith("<!DOCTYPE html>") ? "text/html" : "text/plain"; // a web page, or text
                    return new MockResponse().setHeader("Content-Type", type + "; charset=UTF-8").setBody((String) answer);
                }
                if (answer instanceof byte[]) { // a file (the update's package, a picture)
                    return new MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(new okio.Buffer().write((byte[]) answer));
                }
                JsonObject body = (JsonObject) answer;
                if ("1".equals(raw.getHeader("encFlag"))) {
                    JsonObject wire = new JsonObject();
                    wire.add("code", body.get("code"));
                    wire.add("msg", body.get("msg"));
                    wire.addProperty("data", encrypt(body.toString()));
                    body = wire;
                }
                return new MockResponse().setHeader("Content-Type", "application/json; charset=UTF-8")
                        .setBody(body.toString());
            } catch (Exception e) {
                e.printStackTrace();
                return new MockResponse().setResponseCode(500);
            }
        }
    }

    /** Serves each TLS connection a certificate for the host it asks for (SNI; the fixed address otherwise). */
    private static final class MintingKeyManager extends X509ExtendedKeyManager {
        private final HeldCertificate ca;
        private final Map<String, HeldCertificate> minted = new ConcurrentHashMap<>();

        MintingKeyManager(HeldCertificate ca) {
            this.ca = ca;
        }

        private HeldCertificate leaf(String host) {
            return minted.computeIfAbsent(host, h -> new HeldCertificate.Builder()
                    .addSubjectAlternativeName(h).commonName(h).signedBy(ca).build());
        }

        @Override
        public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
            if (!"EC".equals(keyType)) return null;
            SSLSession session = ((SSLSocket) socket).getHandshakeSession();
            try {
                for (SNIServerName name : ((ExtendedSSLSession) session).getRequestedServerNames()) {
                    if (name instanceof SNIHostName) return ((SNIHostName) name).getAsciiName();
                }
            } catch (UnsupportedOperationException e) {
                // Conscrypt (Robolectric's TLS provider) tells the name through its own session type
                try {
                    java.lang.reflect.Method method = session.getClass().getMethod("getRequestedServerName");
                    method.setAccessible(true);
                    Object name = method.invoke(session);
                    if (name != null) return (String) name;
                } catch (ReflectiveOperationException ignored) {
                }
            }
            return "203.0.113.10";
        }

        @Override
        public X509Certificate[] getCertificateChain(String alias) {
            return new X509Certificate[]{leaf(alias).certificate(), ca.certificate()};
        }

        @Override
        public PrivateKey getPrivateKey(String alias) {
            return leaf(alias).keyPair().getPrivate();
        }

        @Override
        public String[] getServerAliases(String keyType, Principal[] issuers) {
            return null;
        }

        @Override
        public String[] getClientAliases(String keyType, Principal[] issuers) {
            return null;
        }

        @Override
        public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket) {
            return null;
        }
    }
}
