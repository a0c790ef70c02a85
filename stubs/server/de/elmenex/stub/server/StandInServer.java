/*
 * Stand-in for the servers the app reads from and that can't be had here: the XML webservice
 * feeds, the S3 bucket with the JSON files, the backend (navigation, sponsor list and the REST API
 * in Backend) and the magazine host. It serves one fair from the data folder beside it, for any
 * topic id, backend id and language the app puts in its paths.
 *
 * Paths (the app's base URLs point here through the string resource stand_in_server_url):
 *   /feeds/{topic}/{file}.xml             XML feeds (url_* string resources)
 *   /backend/{backendId}/.../navigation   navigation JSON, GET and HEAD
 *   /backend/{backendId}/.../sponsors     sponsors feed with graphic sizes (XML), GET and HEAD
 *   /backend/{backendId}/rest/...         backend REST API with in-memory state (Backend)
 *   /s3/{bucket}/.../{file}.json          news, newsSources, routing; dynamictopicscreen/...
 *   /magazine/pdfs/...                    magazine languages, editions, packages (zipped on request)
 *   /files/..., /logos/{profileId}        downloadable files, uploaded profile logos
 *   /timetable/{stopId}[/stopevents]      public transport departures (Timetable)
 * Text files may hold "{server}", which is answered with this server's own address as the client
 * reached it. Every answer carries an ETag (a hash of the body) and its Content-Length; a missing
 * feed or S3 object answers 403, as the app takes that for "service not available".
 */
package de.elmenex.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class StandInServer {

    public static final int DEFAULT_PORT = 8765;

    private HttpServer http;
    private final Path data;
    private final Backend backend;
    private final Timetable timetable;
    private final Map<String, String> userAgents = new ConcurrentHashMap<>();

    private StandInServer(HttpServer http, Path data) throws IOException {
        this.http = http;
        this.data = data;
        this.backend = new Backend(data);
        this.timetable = new Timetable(data);
    }

    /**
     * Starts the server on the given port (0 picks a free one) with the data folder given.
     */
    public static StandInServer start(int port, Path data) throws IOException {
        StandInServer server = new StandInServer(HttpServer.create(new InetSocketAddress(port), 0), data);
        server.listen();
        return server;
    }

    /** Serves again on the port after stop(), with the state kept (a network outage ending). */
    public void restart(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(port), 0);
        listen();
    }

    private void listen() {
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** Usage: StandInServer [port] [data folder]; defaults 8765 and stubs/server/data. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        StandInServer server = start(port, data);
        System.out.println("stand-in server on http://localhost:" + server.port() + "/ with data from " + data.toAbsolutePath());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public Backend backend() {
        return backend;
    }

    /** The User-Agent header of the last request for the path ("null" without one), or null. */
    public String userAgentOf(String path) {
        return userAgents.get(path);
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            userAgents.put(path, String.valueOf(exchange.getRequestHeaders().getFirst("User-Agent")));
            if (path.startsWith("/backend/") && path.contains("/rest/")) {
                backend.handle(exchange, path.substring(path.indexOf("/rest/") + 6));
            } else if (path.startsWith("/backend/") && path.endsWith("/navigation")) {
                sendFile(exchange, data.resolve("backend/navigation.json"), 404);
            } else if (path.startsWith("/backend/") && path.endsWith("/sponsors")) {
                sendSponsors(exchange);
            } else if (path.startsWith("/feeds/")) {
                sendFile(exchange, data.resolve("feeds").resolve(lastSegment(path)), 403);
            } else if (path.startsWith("/s3/")) {
                int dynamic = path.indexOf("/dynamictopicscreen/");
                String file = dynamic >= 0 ? path.substring(dynamic + 1) : lastSegment(path);
                sendFile(exchange, data.resolve("s3").resolve(file), 403);
            } else if (path.startsWith("/magazine/pdfs/")) {
                sendMagazine(exchange, path.substring("/magazine/".length()));
            } else if (path.startsWith("/files/")) {
                sendFile(exchange, data.resolve(path.substring(1)), 404);
            } else if (path.startsWith("/timetable/")) {
                timetable.handle(exchange, segments(path));
            } else if (path.startsWith("/logos/")) {
                backend.sendLogo(exchange, lastSegment(path));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static String lastSegment(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private void sendFile(HttpExchange exchange, Path file, int missingStatus) throws IOException {
        if (!file.normalize().startsWith(data.normalize()) || !Files.isRegularFile(file)) {
            send(exchange, missingStatus, "text/plain", "not available".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = file.getFileName().toString();
        byte[] body = Files.readAllBytes(file);
        if (name.endsWith(".json") || name.endsWith(".xml") || name.endsWith(".html")) {
            // S3 hands back an object's bytes as stored, but this stub rewrites "{server}" in
            // every .json, .xml and .html file it serves. A placeholder that works here therefore
            // stays literal when the same file comes from S3.
            body = new String(body, StandardCharsets.UTF_8).replace("{server}", ownAddress(exchange)).getBytes(StandardCharsets.UTF_8);
        }
        send(exchange, 200, contentType(name), body);
    }

    /**
     * An edition package "x.zip" is zipped from the folder "x" beside it, so that it unpacks into a
     * folder of that name, as the app expects.
     */
    private void sendMagazine(HttpExchange exchange, String relative) throws IOException {
        Path file = data.resolve("magazine").resolve(relative);
        Path folder = Paths.get(file.toString().replaceAll("\\.zip$", ""));
        if (relative.endsWith(".zip") && !Files.exists(file) && Files.isDirectory(folder)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes); Stream<Path> files = Files.walk(folder)) {
                for (Path entry : (Iterable<Path>) files.filter(Files::isRegularFile).sorted()::iterator) {
                    zip.putNextEntry(new ZipEntry(folder.getParent().relativize(entry).toString().replace('\\', '/')));
                    zip.write(Files.readAllBytes(entry));
                    zip.closeEntry();
                }
            }
            send(exchange, 200, "application/zip", bytes.toByteArray());
        } else {
            sendFile(exchange, file, 404);
        }
    }

    /**
     * The sponsors resource, read by the full update (the feed) and by the size check (each
     * graphic's version and size): the sponsors feed with the size of each image file added.
     */
    private void sendSponsors(HttpExchange exchange) throws IOException {
        Document feed = readXml(data.resolve("feeds/sponsors.xml"));
        if (feed == null) {
            send(exchange, 403, "text/plain", "not available".getBytes(StandardCharsets.UTF_8));
            return;
        }
        NodeList graphics = feed.getElementsByTagName("sponsorGraphic");
        for (int i = 0; i < graphics.getLength(); i++) {
            Element graphic = (Element) graphics.item(i);
            Path imageFile = data.resolve("files/sponsors").resolve(graphic.getAttribute("image"));
            graphic.setAttribute("size", String.valueOf(Files.isRegularFile(imageFile) ? Files.size(imageFile) : 0));
        }
        StringWriter xml = new StringWriter();
        try {
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(feed), new StreamResult(xml));
        } catch (TransformerException e) {
            throw new IllegalStateException(e);
        }
        send(exchange, 200, "application/xml; charset=utf-8", xml.toString().replace("{server}", ownAddress(exchange)).getBytes(StandardCharsets.UTF_8));
    }

    static Document readXml(Path file) {
        try {
            return Files.isRegularFile(file) ? DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file.toFile()) : null;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    static String ownAddress(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "localhost") + "/";
    }

    private static String contentType(String name) {
        String extension = name.substring(name.lastIndexOf('.') + 1);
        switch (extension) {
            case "json": return "application/json; charset=utf-8";
            case "xml": return "application/xml; charset=utf-8";
            case "html": return "text/html; charset=utf-8";
            case "svg": return "image/svg+xml";
            case "png": return "image/png";
            case "pdf": return "application/pdf";
            case "zip": return "application/zip";
            default: return "application/octet-stream";
        }
    }

    /**
     * Answers with ETag and Content-Length; HEAD gets the headers only, and a matching
     * If-None-Match gets 304.
     */
    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        // S3 gives a plain single-part object the MD5 of its data as ETag, while this stub uses
        // the SHA-1 of every body. The two differ in length, so an ETag kept from S3 never matches
        // here and the first request always gets a full 200.
        String etag = "\"" + sha1(body) + "\"";
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.getResponseHeaders().set("ETag", etag);
        if (status == 200 && etag.equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
            exchange.sendResponseHeaders(304, -1);
        } else if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            exchange.sendResponseHeaders(status, -1);
        } else if (body.length == 0) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static String sha1(byte[] body) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(body));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static List<String> segments(String path) {
        return Stream.of(path.split("/")).filter(s -> !s.isEmpty()).toList();
    }
}
