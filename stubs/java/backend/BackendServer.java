/*
 * Stand-in for the app's backend server (the API behind https://api.media-portal.example/1.1/,
 * its media files, images and help pages), as a small HTTP server on 127.0.0.1.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Replacement of the backend server: {@link #start()} runs it on 127.0.0.1 on a free port;
 * {@link #baseUrl()} gives the API base ("http://127.0.0.1:PORT/1.1/", for {@code replaytv.api.base}),
 * {@link #webBase()} the web host ("http://127.0.0.1:PORT/", for {@code replaytv.web.base}).
 * Answers are computed from {@code /backend/data.xml} and what was sent; state (customers,
 * subscriptions, playback positions) is kept in memory while it runs.
 *
 * <p>Data (ids are unique across kinds):
 * <ul>
 * <li>Accounts (registered, no subscription, no full access): {@code user@example.com} / {@code secret}
 *     (UID {@code c-0001}); {@code other@example.com} / {@code other-pass} (UID {@code c-0002}).
 *     Unknown login or wrong password: error 11. Register with a known e-mail: error 12.
 *     Forgot-password with an unknown e-mail: error 15. Unknown content/channel/series/season: error 20.
 *     {@code customer/uid} for an unknown SSO id: error 11. A call without a known {@code cuid} gets the
 *     anonymous customer of its UDID (UID {@code a-N}, made on first use); e-mail registration or SSO
 *     sign-up upgrades that customer (or makes a new one when it is already registered);
 *     {@code customer/logout} (login) ends that: the UDID then gets a new anonymous customer.
 *     A login may carry a {@code codepromo}, which is accepted and not checked.</li>
 * <li>Products (billing choice): 1 {@code Service} SKU {@code replaytv.service.monthly};
 *     2 {@code Video} SKU {@code replaytv.video.monthly}; 3 {@code ReplaySubscription}
 *     SKU {@code replaytv.replay.monthly}. A purchase JSON ({@code productId} = SKU) posted to
 *     {@code billing/google-play/save} or {@code /restore} makes the {@code cuid} customer a subscriber
 *     (Result 1; text before the first '{' is ignored; purchaseState other than 0 or an unknown SKU:
 *     Result 0). The expiry runs from purchaseTime (else now) by the product's period, renewed up to now
 *     unless autoRenewing is false.</li>
 * <li>Playback positions ({@code content/ID/playback/status}, {@code episode/ID/playback/status}) are kept
 *     per customer and content and come back as {@code PlaybackTime}; a non-numeric value: HTTP 400.</li>
 * <li>Media URLs: {@code vod/ID.mp4} (View) or {@code vod/ID-preview.mp4} (Preview) for contents,
 *     {@code live/ID.mp4} for channels, {@code files/ID.mp4?quality=Q} for downloads, all type video/mp4.</li>
 * <li>Channels: 10 Canal Un, 11 Canal Deux, 12 Canal Sport (schedules cover the start time; each schedule's
 *     programme is a content of its own: 1101, 1102, 1103, 1105).</li>
 * <li>Contents: 1001-1005 (replay valid), 1006 (expired in 2020).</li>
 * <li>Content lists: 300 Documentaires (1003, 1004), 301 Info (1001, 1002).</li>
 * <li>Series 500 "Ma série": season 501 (number 1: episodes 2001, 2002), season 502 (number 2:
 *     episodes 2003, 2004).</li>
 * <li>Replay rows: home "À la une", "Sport"; genres "Info", "Documentaire"; channels one per channel.</li>
 * <li>Files: any {@code vod/*}, {@code live/*}, {@code files/*} path serves the clip {@code /backend/clip.mp4}
 *     (Range supported), {@code img/*} the PNG {@code /backend/image.png};
 *     {@code service/infos/{faq,publisher,terms,support}} tiny HTML echoing menu/platform/cuid.</li>
 * </ul>
 */
public class BackendServer {
    private static final String CLIP = "/backend/clip.mp4";
    private static final String IMAGE = "/backend/image.png";

    private final HttpServer http;
    private final Element data;
    private final long started = System.currentTimeMillis();
    private final byte[] clip;
    private final byte[] image;
    /** Customers by UID; anonymous customers by UDID; playback positions by "uid/contentId". */
    private final Map<String, Customer> customers = new LinkedHashMap<>();
    private final Map<String, Customer> anonymous = new HashMap<>();
    private final Map<String, String> positions = new HashMap<>();
    private int nextAnonymous = 1;

    /** A customer: an account of the data file, an anonymous device or one made by a registration. */
    private static class Customer {
        String uid, login, password, ssoSource, ssoId, locale = "fr_FR", country = "FR";
        boolean registered;
        /** Subscriptions by product name: the Product element and the purchase (orderId, expiry). */
        final Map<String, String[]> subscriptions = new LinkedHashMap<>();
    }

    /** A business error, answered with HTTP 200 and an Error element. */
    private static class ApiError extends RuntimeException {
        final int number;

        ApiError(int number, String message) {
            super(message);
            this.number = number;
        }
    }

    private BackendServer() throws Exception {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/data.xml")) {
            data = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        }
        clip = read(CLIP);
        image = read(IMAGE);
        for (Element a : children(data, "Account")) {
            Customer c = new Customer();
            c.uid = a.getAttribute("uid");
            c.login = a.getAttribute("login");
            c.password = a.getAttribute("password");
            c.locale = a.getAttribute("locale");
            c.country = a.getAttribute("country");
            c.registered = true;
            customers.put(c.uid, c);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
    }

    /** Starts a server on 127.0.0.1 on a free port. */
    public static BackendServer start() {
        try {
            BackendServer server = new BackendServer();
            server.http.start();
            return server;
        } catch (Exception e) {
            throw new IllegalStateException("backend server did not start", e);
        }
    }

    public String baseUrl() {
        return webBase() + "1.1/";
    }

    public String webBase() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        ((ExecutorService) http.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) {
        BackendServer server = start();
        System.out.println(server.baseUrl());
    }

    private static byte[] read(String resource) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream(resource)) {
            return in.readAllBytes();
        }
    }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            Map<String, String> params = params(ex);
            if (path.startsWith("1.1/")) {
                String xml;
                try {
                    synchronized (this) {
                        xml = api(ex.getRequestMethod(), path.substring(4).replaceAll("^/+", ""), params);
                    }
                } catch (ApiError e) {
                    xml = "<Error><Number>" + e.number + "</Number><Message>" + esc(e.getMessage()) + "</Message></Error>";
                }
                if (xml == null) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    send(ex, 200, "application/xml; charset=UTF-8",
                            ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Response>" + xml + "</Response>")
                                    .getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.matches("(vod|live|files)/.+")) {
                sendFile(ex, clip, "video/mp4");
            } else if (path.startsWith("img/")) {
                sendFile(ex, image, "image/png");
            } else if (path.matches("service/infos/(faq|publisher|terms|support)")) {
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path.substring(14)
                        + "</title></head><body><h1>" + path.substring(14) + "</h1><p>menu=" + esc(params.get("menu"))
                        + " platform=" + esc(params.get("platform")) + " cuid=" + esc(params.get("cuid"))
                        + "</p></body></html>";
                send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (IllegalArgumentException | NullPointerException e) {
            send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Query parameters, and for a POST the form body too. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        decode(ex.getRequestURI().getRawQuery(), params);
        if ("POST".equals(ex.getRequestMethod())) {
            decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void decode(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    /** Sends a file, or the byte range a Range header asks for. */
    private static void sendFile(HttpExchange ex, byte[] file, String type) throws IOException {
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("ETag", "\"" + md5(file) + "\"");
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range.trim());
        if (m == null || !m.matches() || (m.group(1).isEmpty() && m.group(2).isEmpty())) {
            send(ex, 200, type, "HEAD".equals(ex.getRequestMethod()) ? new byte[0] : file);
            return;
        }
        int from = m.group(1).isEmpty() ? Math.max(0, file.length - Integer.parseInt(m.group(2)))
                : Integer.parseInt(m.group(1));
        int to = m.group(1).isEmpty() || m.group(2).isEmpty() ? file.length - 1
                : Math.min(file.length - 1, Integer.parseInt(m.group(2)));
        if (from >= file.length || from > to) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + file.length);
            send(ex, 416, type, new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + file.length);
        send(ex, 206, type, Arrays.copyOfRange(file, from, to + 1));
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- API

    /** The XML inside the Response element for one API call; null for an unknown route. */
    private String api(String method, String route, Map<String, String> p) {
        String[] s = route.split("/");
        boolean post = "POST".equals(method);
        long id = s.length > 1 && s[1].matches("\\d+") ? Long.parseLong(s[1]) : -1;
        switch (s[0]) {
            case "data":
                Customer customer = customerOf(p);
                return app() + customer(customer) + "<Series>" + allSeries(customer) + "</Series>" + channels(customer);
            case "customer":
                if (s.length == 1 && post) {
                    return customer(login(p.get("login"), p.get("password")));
                } else if (route.equals("customer/register") && post) {
                    return customer(register(p));
                } else if (route.equals("customer/uid")) {
                    return customer(bySso(p.get("sso_source"), p.get("sso_id")));
                } else if (route.equals("customer/logout") && post) {
                    // the customer no longer stands for the device: a call without cuid gets a new one
                    Customer c = byLogin(p.get("login"));
                    if (c == null) {
                        throw new ApiError(11, "Unknown login");
                    }
                    anonymous.remove(p.getOrDefault("UDID", ""), c);
                    return "<Result>1</Result>";
                } else if (route.equals("customer/forgot-password") && post) {
                    if (byLogin(p.get("email")) == null) {
                        throw new ApiError(15, "No account for this e-mail");
                    }
                    return "<Result>1</Result>";
                }
                return null;
            case "content":
                Element content = contentOrEpisode(id);
                if (s.length == 2) {
                    return content(content, customerOf(p));
                } else if (s.length == 3 && s[2].equals("url")) {
                    return mediaUrl("vod/" + id + ("Preview".equals(p.get("product_usage")) ? "-preview" : "") + ".mp4");
                } else if (s.length == 4 && s[2].equals("url") && s[3].equals("tv")) {
                    return mediaUrl("vod/" + id + ("Preview".equals(p.get("product_usage")) ? "-preview" : "") + ".mp4");
                } else if (s.length == 3 && s[2].equals("download")) {
                    return "<Content><DownloadUrl>" + webBase() + "files/" + id + ".mp4?quality="
                            + esc(p.getOrDefault("quality", "")) + "</DownloadUrl><Status>Done</Status><Filesize>"
                            + clip.length + "</Filesize><MD5>" + md5(clip) + "</MD5></Content>";
                } else if (route.endsWith("/playback/status") && post) {
                    return savePosition(p, id);
                }
                return null;
            case "episode":
                contentOrEpisode(id);
                return route.endsWith("/playback/status") && post ? savePosition(p, id) : null;
            case "content-list":
                Element list = find("ContentList", id);
                return route.endsWith("/details") ? contentList(list, customerOf(p), true) : null;
            case "channel":
                Element channel = find("Channel", id);
                if (s.length == 2) {
                    return channel(channel, false, null);
                } else if (route.endsWith("/url") || route.endsWith("/url/tv")) {
                    return mediaUrl("live/" + id + ".mp4");
                }
                return null;
            case "channels":
                return route.equals("channels/schedule") ? channels(customerOf(p)) : null;
            case "replay":
                return s.length == 2 && s[1].matches("home|genres|channels") ? replays(s[1], customerOf(p)) : null;
            case "series":
                return s.length == 1 ? "<Series>" + allSeries(customerOf(p)) + "</Series>"
                        : contentList(find("Series", id), customerOf(p), false);
            case "season":
                return contentList(find("Season", id), customerOf(p), true);
            case "billing":
                return route.matches("billing/google-play/(save|restore)") && post ? purchase(p) : null;
            default:
                return null;
        }
    }

    // ---- customers

    /** The customer of a call: by cuid, else the anonymous customer of its UDID, made if new. */
    private Customer customerOf(Map<String, String> p) {
        Customer c = customers.get(p.getOrDefault("cuid", ""));
        if (c == null) {
            c = anonymous.get(p.getOrDefault("UDID", ""));
        }
        if (c == null) {
            c = newCustomer();
            anonymous.put(p.getOrDefault("UDID", ""), c);
        }
        return c;
    }

    private Customer newCustomer() {
        Customer c = new Customer();
        c.uid = "a-" + nextAnonymous++;
        customers.put(c.uid, c);
        return c;
    }

    private Customer byLogin(String login) {
        for (Customer c : customers.values()) {
            if (c.login != null && c.login.equalsIgnoreCase(login)) {
                return c;
            }
        }
        return null;
    }

    private Customer login(String login, String password) {
        Customer c = byLogin(login);
        if (c == null || c.password == null || !c.password.equals(password)) {
            throw new ApiError(11, "Invalid login or password");
        }
        return c;
    }

    private Customer bySso(String source, String ssoId) {
        for (Customer c : customers.values()) {
            if (c.ssoId != null && c.ssoId.equals(ssoId) && c.ssoSource.equals(source)) {
                return c;
            }
        }
        throw new ApiError(11, "No account for this sign-in");
    }

    /** E-mail registration (login, password) or SSO sign-up (sso_id, sso_source, optional email). */
    private Customer register(Map<String, String> p) {
        String ssoId = p.get("sso_id");
        String login = ssoId != null ? p.get("email") : p.get("login");
        if (login != null && byLogin(login) != null) {
            throw new ApiError(12, "E-mail already registered");
        }
        if (ssoId != null) {
            for (Customer c : customers.values()) {
                if (ssoId.equals(c.ssoId) && c.ssoSource.equals(p.get("sso_source"))) {
                    throw new ApiError(12, "Account already registered");
                }
            }
        }
        Customer c = customerOf(p);
        if (c.registered) {
            c = newCustomer();
        }
        c.registered = true;
        c.login = login;
        c.password = ssoId != null ? null : p.get("password");
        c.ssoId = ssoId;
        c.ssoSource = p.get("sso_source");
        return c;
    }

    /** Google Play purchase saved or restored: the customer subscribes to the product of the SKU. */
    private String purchase(Map<String, String> p) {
        Customer c = customerOf(p);
        String json = p.getOrDefault("json", "");
        json = json.substring(Math.max(0, json.indexOf('{')));
        Element product = null;
        for (Element e : children(data, "Product")) {
            if (e.getAttribute("sku").equals(jsonValue(json, "productId"))) {
                product = e;
            }
        }
        String state = jsonValue(json, "purchaseState");
        boolean ok = product != null && (state == null || "0".equals(state));
        if (ok) {
            String time = jsonValue(json, "purchaseTime");
            ZonedDateTime from = time == null ? ZonedDateTime.now()
                    : Instant.ofEpochMilli(Long.parseLong(time)).atZone(ZoneId.systemDefault());
            int count = Integer.parseInt(product.getAttribute("durationCount"));
            ChronoUnit unit = ChronoUnit.valueOf(product.getAttribute("durationUnit").toUpperCase(Locale.ROOT) + "S");
            ZonedDateTime until = from.plus(count, unit);
            // a subscription renews itself unless the purchase says it does not
            while (!"false".equals(jsonValue(json, "autoRenewing")) && until.isBefore(ZonedDateTime.now())) {
                until = until.plus(count, unit);
            }
            String order = jsonValue(json, "orderId");
            c.subscriptions.put(product.getAttribute("product"), new String[] {product.getAttribute("id"),
                    order == null ? "" : order, until.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))});
        }
        return "<Result>" + (ok ? 1 : 0) + "</Result>" + customer(c);
    }

    /** The text or number of a top-level key of a flat JSON object; null if absent. */
    private static String jsonValue(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[-\\w.]+)").matcher(json);
        return !m.find() ? null : m.group(2) != null ? m.group(2) : m.group(1);
    }

    private boolean subscribed(Customer c) {
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        for (String[] s : c.subscriptions.values()) {
            if (s[2].compareTo(now) > 0) {
                return true;
            }
        }
        return false;
    }

    private String customer(Customer c) {
        StringBuilder b = new StringBuilder("<Customer>");
        b.append(tag("UID", c.uid)).append(tag("ServiceID", "replaytv")).append(tag("Login", c.login))
                .append(tag("IsRegistered", c.registered ? "1" : "0"))
                .append(tag("HasValidSubscription", subscribed(c) ? "1" : "0")).append(tag("HasFullAccess", "0"))
                .append(tag("Locale", c.locale)).append(tag("Country", c.country)).append("<Subscriptions>");
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        for (Map.Entry<String, String[]> s : c.subscriptions.entrySet()) {
            boolean active = s.getValue()[2].compareTo(now) > 0;
            b.append("<Subscription>").append(tag("BillingType", "GooglePlay")).append(tag("ProductID", s.getValue()[0]))
                    .append(tag("Product", s.getKey())).append(tag("IsSubscriber", active ? "1" : "0"))
                    .append(tag("Status", active ? "Active" : "Expired")).append(tag("ExpirationDate", s.getValue()[2]))
                    .append(tag("PurchaseID", s.getValue()[1])).append("</Subscription>");
        }
        return b.append("</Subscriptions></Customer>").toString();
    }

    private String app() {
        StringBuilder b = new StringBuilder("<App>");
        b.append(tag("StoreUrl", "https://play.google.com/store/apps/details?id=com.zalletia.android.replaytv"))
                .append(tag("RequiredVersion", "1.0.0")).append("<InAppPurchases>");
        for (Element e : children(data, "Product")) {
            b.append("<InAppPurchase>").append(tag("BillingType", "GooglePlay")).append(tag("Type", e.getAttribute("type")))
                    .append(tag("ProductID", e.getAttribute("id"))).append(tag("Product", e.getAttribute("product")))
                    .append(tag("Price", e.getAttribute("price"))).append(tag("DurationUnit", e.getAttribute("durationUnit")))
                    .append(tag("DurationCount", e.getAttribute("durationCount")))
                    .append(tag("FreeTrial", "0".equals(e.getAttribute("freeTrialDays")) ? "0" : "1"))
                    .append(tag("FreeTrialDays", e.getAttribute("freeTrialDays"))).append(tag("SKU", e.getAttribute("sku")))
                    .append(tag("FreeTrialSKU", "")).append(tag("CPEID", "0")).append(tag("ExternalProductID", "0"))
                    .append(tag("ExternalCustomerID", "0")).append("</InAppPurchase>");
        }
        b.append("</InAppPurchases><AvailableSingleSignOn>");
        for (Element e : children(data, "SingleSignOn")) {
            b.append("<InAppPurchase>").append(tag("AppID", e.getAttribute("appId")))
                    .append(tag("Name", e.getAttribute("name"))).append("</InAppPurchase>");
        }
        return b.append("</AvailableSingleSignOn></App>").toString();
    }

    // ---- catalogue

    private String savePosition(Map<String, String> p, long id) {
        String seconds = p.get("playback_time");
        Double.parseDouble(seconds);
        positions.put(customerOf(p).uid + "/" + id, seconds);
        return "<Result>1</Result>";
    }

    /** A Content or an Episode element of the data file by id; error 20 if there is none. */
    private Element contentOrEpisode(long id) {
        for (Element e : elements("Content")) {
            if (e.getAttribute("id").equals(String.valueOf(id))) {
                return e;
            }
        }
        return find("Episode", id);
    }

    private Element find(String name, long id) {
        for (Element e : elements(name)) {
            if (e.getAttribute("id").equals(String.valueOf(id))) {
                return e;
            }
        }
        throw new ApiError(20, "Content not found");
    }

    private String content(Element e, Customer c) {
        boolean episode = e.getTagName().equals("Episode");
        String id = e.getAttribute("id");
        String img = webBase() + "img/content-" + id;
        String genre = e.getAttribute("genre");
        return "<Content>" + tag("Type", "Video") + tag("Status", "Done")
                + tag("PlaybackTime", positions.getOrDefault(c.uid + "/" + id, "0")) + tag("ID", id)
                + tag("ProviderID", "1") + tag("Title", e.getAttribute("title"))
                + tag("Description", e.getAttribute("description")) + tag("Duration", e.getAttribute("duration"))
                + tag("ChannelID", episode ? "0" : e.getAttribute("channel"))
                + tag("ContentListID", episode ? ((Element) e.getParentNode()).getAttribute("id") : "0")
                + tag("ExpirationDate", episode ? "2030-01-31T23:59:59+01:00" : e.getAttribute("expires"))
                + tag("Episode", episode ? e.getAttribute("number") : "0")
                + "<PreviewUrl width=\"120\">" + img + "-120.png</PreviewUrl><PreviewUrl width=\"160\">" + img
                + "-160.png</PreviewUrl><PreviewUrl width=\"320w\">" + img + "-320.png</PreviewUrl>"
                + "<PreviewUrl width=\"640w\">" + img + "-640.png</PreviewUrl><Images>"
                + tag("CoverCatalog", img + "-cover.png") + "</Images>"
                + (genre.isEmpty() ? "" : "<Metadata>" + tag("Genre", genre) + "</Metadata>") + "</Content>";
    }

    /** A ContentList element: its scalars and images, then the contents (when asked) or seasons. */
    private String contentList(Element e, Customer c, boolean withContents) {
        String type = e.getTagName().equals("ContentList") ? e.getAttribute("type") : e.getTagName();
        String id = e.getAttribute("id");
        List<Element> items = new ArrayList<>();
        if (type.equals("Season")) {
            items = children(e, "Episode");
        }
        for (String item : e.getAttribute("contents").split(" ")) {
            if (!item.isEmpty()) {
                items.add(contentOrEpisode(Long.parseLong(item)));
            }
        }
        StringBuilder b = new StringBuilder("<ContentList>").append(tag("Type", type)).append(tag("ID", id));
        if (type.equals("Season")) {
            b.append(tag("Number", e.getAttribute("number")));
        }
        b.append(tag("Name", e.getAttribute("name"))).append(tag("Description", e.getAttribute("description")))
                .append(tag("CategoryId", "0")).append(tag("ChannelID", "0"))
                .append(tag("ContentsCount", String.valueOf(type.equals("Series") ? children(e, "Season").size() : items.size())))
                .append("<Images>").append(tag("CoverCatalog", webBase() + "img/list-" + id + "-cover.png"))
                .append(tag("HeaderLandscape", webBase() + "img/list-" + id + "-header.png")).append("</Images>");
        if (type.equals("Series")) {
            b.append("<ContentLists>");
            for (Element season : children(e, "Season")) {
                b.append(contentList(season, c, true));
            }
            b.append("</ContentLists>");
        } else if (withContents) {
            b.append("<Contents>");
            for (Element item : items) {
                b.append(content(item, c));
            }
            b.append("</Contents>");
        }
        return b.append("</ContentList>").toString();
    }

    private String allSeries(Customer c) {
        StringBuilder b = new StringBuilder();
        for (Element e : children(data, "Series")) {
            b.append(contentList(e, c, false));
        }
        return b.toString();
    }

    /** A Channel element, with its schedules (times relative to the server's start) when asked. */
    private String channel(Element e, boolean withSchedule, Customer c) {
        String id = e.getAttribute("id");
        StringBuilder b = new StringBuilder("<Channel>").append(tag("ID", id)).append(tag("Name", e.getAttribute("name")))
                .append(tag("Description", e.getAttribute("description"))).append(tag("ProviderID", "1")).append("<Images>")
                .append(tag("Logo", webBase() + "img/channel-" + id + ".png"))
                .append(tag("LogoGray", webBase() + "img/channel-" + id + "-gray.png")).append("</Images>");
        if (withSchedule) {
            b.append("<ChannelSchedule>");
            for (Element s : children(e, "Schedule")) {
                long start = Long.parseLong(s.getAttribute("start"));
                long minutes = Long.parseLong(s.getAttribute("end")) - start;
                b.append("<Schedule>").append(tag("DateScheduled", Instant.ofEpochMilli(started + start * 60000)
                                .atZone(ZoneId.systemDefault()).truncatedTo(ChronoUnit.SECONDS)
                                .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)))
                        .append(tag("Duration", String.format(Locale.US, "%02d:%02d:00", minutes / 60, minutes % 60)))
                        .append(content(children(s, "Content").get(0), c))
                        .append("</Schedule>");
            }
            b.append("</ChannelSchedule>");
        }
        return b.append("</Channel>").toString();
    }

    private String channels(Customer c) {
        StringBuilder b = new StringBuilder("<Channels>");
        for (Element e : children(data, "Channel")) {
            b.append(channel(e, true, c));
        }
        return b.append("</Channels>").toString();
    }

    private String replays(String page, Customer c) {
        StringBuilder b = new StringBuilder("<Replays>");
        for (Element row : children(data, "Row")) {
            if (!row.getAttribute("page").equals(page)) {
                continue;
            }
            b.append("<ReplayRow>").append(tag("Name", row.getAttribute("name"))).append(tag("Logo",
                    row.getAttribute("logo").isEmpty() ? "" : webBase() + "img/channel-" + row.getAttribute("logo") + ".png"))
                    .append("<ReplayItems>");
            for (String item : row.getAttribute("items").split(" ")) {
                String[] kind = item.split(":");
                long id = Long.parseLong(kind[1]);
                switch (kind[0]) {
                    case "content":
                        b.append(content(contentOrEpisode(id), c));
                        break;
                    case "contentList":
                        b.append(contentList(find("ContentList", id), c, false));
                        break;
                    case "series":
                        b.append(contentList(find("Series", id), c, false));
                        break;
                    default:
                        b.append(channel(find("Channel", id), false, c));
                }
            }
            b.append("</ReplayItems></ReplayRow>");
        }
        return b.append("</Replays>").toString();
    }

    private String mediaUrl(String path) {
        return "<Url type=\"video/mp4\">" + webBase() + path + "</Url>";
    }

    // ---- XML

    private List<Element> elements(String name) {
        List<Element> list = new ArrayList<>();
        NodeList nodes = data.getElementsByTagName(name);
        for (int i = 0; i < nodes.getLength(); i++) {
            list.add((Element) nodes.item(i));
        }
        return list;
    }

    private static List<Element> children(Element parent, String name) {
        List<Element> list = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && ((Element) n).getTagName().equals(name)) {
                list.add((Element) n);
            }
        }
        return list;
    }

    private static String tag(String name, String text) {
        return "<" + name + ">" + esc(text) + "</" + name + ">";
    }

    private static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
