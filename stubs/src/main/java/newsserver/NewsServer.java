// Stub news server: a small working replacement of the app's news server, which cannot be had.
// A plain Java program (no android.*): TCP on 127.0.0.1, per connection one BER Envelope in and one
// Envelope out, with the app's own Envelope/AsnChoice classes and the BER code in stubs/src/main/java/com/ibm; the
// reply arm is the request arm + 1, filled by NewsState from its state (seeded from
// stubs/newsserver-data.txt). A small HTTP side serves placeholder pictures, avatars, the update APK
// and share pages. Run: java newsserver.NewsServer tcpPort httpPort [dataFile]  (0 = any free port)
package newsserver;

import com.evvilio.api.response.Envelope;
import com.evvilio.news.asn1.AsnChoice;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.BERDecoder;
import com.ibm.asn1.BEREncoder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.math.BigInteger;
import java.net.*;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class NewsServer {
    private static final String HOST = "127.0.0.1";

    final PrintStream log;
    private final ServerSocket socket;
    private final HttpServer http;
    private final NewsState state;
    private final ExecutorService pool = Executors.newFixedThreadPool(8, r -> {
        Thread t = new Thread(r, "newsserver");
        t.setDaemon(true);
        return t;
    });
    private volatile boolean running = true;
    private volatile int heldArm;
    private volatile CountDownLatch held = new CountDownLatch(0);

    private NewsServer(int tcpPort, int httpPort, String dataFile, PrintStream log) throws IOException {
        this.log = log;
        socket = new ServerSocket(tcpPort, 50, InetAddress.getByName(HOST));
        http = HttpServer.create(new InetSocketAddress(HOST, httpPort), 0);
        state = new NewsState(dataFile, this);
        http.createContext("/", this::serveHttp);
        http.setExecutor(pool);
        http.start();
        Thread accept = new Thread(this::acceptLoop, "newsserver-accept");
        accept.setDaemon(true);
        accept.start();
        log.println("news server on " + HOST + ":" + getPort() + ", http side on " + httpBase());
    }

    /** Starts the server (ports 0 = any free port); stop() ends it. */
    public static NewsServer start(int tcpPort, int httpPort, String dataFile, PrintStream log) {
        try {
            return new NewsServer(tcpPort, httpPort, dataFile, log);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() { return socket.getLocalPort(); }
    public int getHttpPort() { return http.getAddress().getPort(); }

    public String getHost() { return HOST; }

    public void stop() {
        running = false;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        http.stop(0);
        pool.shutdownNow();
    }

    /** Adds a newest item to a channel (as the server's editors would); returns its id. */
    public int addNews(int cateId, String title) {
        synchronized (state) {
            return state.addNews(cateId, title);
        }
    }

    /** Adds or renames a channel, as the server's editors would. */
    public void setChannel(int id, String name) {
        synchronized (state) {
            state.setChannel(id, name);
        }
    }

    /** Replies to that request (its number in the app's ApiUrls) wait until release(), as over a slow network. */
    public void hold(int request) {
        held = new CountDownLatch(1);
        heldArm = NewsState.arm(request);
    }

    public void release() { held.countDown(); }

    String httpBase() { return "http://" + HOST + ":" + getHttpPort(); }

    private void acceptLoop() {
        while (running) {
            try {
                Socket s = socket.accept();
                pool.execute(() -> serve(s));
            } catch (IOException e) {
                if (running) log.println("accept failed: " + e);
            }
        }
    }

    private void serve(Socket s) {
        try (Socket c = s) {
            c.setSoTimeout(15000);
            Envelope request = new Envelope();
            request.decode(new BERDecoder(c.getInputStream()));
            c.getOutputStream().write(answer(request));
            c.getOutputStream().flush();
        } catch (Exception e) {
            log.println("connection failed: " + e);
        }
    }

    /** The reply Envelope's bytes: header 1,1,1,1,"android", body arm = request arm + 1. */
    private byte[] answer(Envelope request) throws Exception {
        int arm = request.body.choice.choice - AsnChoice.TAG_ARM_001 + 1;
        if (arm == heldArm) held.await();
        Object record = AsnChoice.class.getField(String.format("alt%03d", arm)).get(request.body.choice);
        Envelope reply = new Envelope();
        reply.srcId = reply.sequence = reply.destId = reply.version = BigInteger.ONE;
        reply.auth = "android".getBytes(StandardCharsets.UTF_8);
        reply.body.selector = ASN1Encoder.makeTag(2, 20000);
        AsnChoice choice = new AsnChoice();
        choice.choice = request.body.choice.choice + 1;
        reply.body.choice = choice;
        BEREncoder encoder = new BEREncoder();
        synchronized (state) { // the reply may hold state objects: encode before others change them
            AsnChoice.class.getField(String.format("alt%03d", arm + 1)).set(choice, state.handle(arm, record));
            reply.encode(encoder);
            encoder.finish();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        encoder.writeTo(out);
        return out.toByteArray();
    }

    private void serveHttp(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        String type = "image/png";
        byte[] body = null;
        if (path.startsWith("/pic/") || path.startsWith("/avatar/")) {
            body = png(path.hashCode());
        } else if (path.startsWith("/apk/")) {
            File apk = state.apkFile();
            type = "application/vnd.android.package-archive";
            if (apk.isFile()) body = Files.readAllBytes(apk.toPath());
        } else if (path.startsWith("/share/")) {
            type = "text/html; charset=utf-8";
            body = state.sharePage(path.substring(7));
        }
        x.getResponseHeaders().set("Content-Type", type);
        if (body == null || body.length == 0) {
            x.sendResponseHeaders(404, -1);
        } else {
            x.sendResponseHeaders(200, body.length); // fixed length: sends Content-Length
            x.getResponseBody().write(body);
        }
        x.close();
    }

    /** A 120x90 PNG of one colour taken from seed. */
    static byte[] png(int seed) throws IOException {
        int w = 120, h = 90, rgb = 0x404040 + (seed & 0x7F7F7F);
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int i = 0; i < raw.length; i++) {
            int x = i % (1 + 3 * w);
            raw[i] = x == 0 ? 0 : (byte) (rgb >> (16 - 8 * ((x - 1) % 3)));
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? Integer.parseInt(args[1]) : 0,
                args.length > 2 ? args[2] : "stubs/newsserver-data.txt", System.out);
        Thread.sleep(Long.MAX_VALUE);
    }
}
