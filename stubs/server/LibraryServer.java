/*
 * Stand-in for the library platform's REST server (OPAC API v2, partner "lastReadings"/"annotations"
 * service, statistics service, activations, client ids, NubePlayer positions, audiobook sessions).
 * The real server cannot be had; this small program answers the endpoints that the app's Retrofit
 * interfaces call, with the reply shapes of the app's own models. State lives in memory, seeded from
 * seed.json beside this file; every reply is computed from that state and the request.
 *
 * Run:  java stubs/server/LibraryServer.java [port]     (port also from LIBRARY_SERVER_PORT, default 8089)
 * JDK only (com.sun.net.httpserver); listens on 127.0.0.1. See devtools/notes-server.md.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Serves the app's HTTP calls from in-memory state: main reads the seed JSON into this object, the
 * *Routes methods register every Route, and then the JDK server calls handle for each exchange.
 * handle parses the exchange into a Req, picks the most specific Route, and under this object's
 * lock runs tick (lapsed loans and holds), checkBearer and the handler, so handlers run one at a
 * time even on the four-thread pool. A handler returns a Reply or any value that Json.write can
 * serialise, or throws an ApiError that becomes its status and an errorCode body. Every new entity
 * takes its number from the one id() counter, and who() resolves the caller from a session cookie,
 * a bound Bearer token or an Api-Token. Files are built once at start-up into files, keyed by
 * extension and record id.
 */
public class LibraryServer {

    /**
     * Prefix of the catalogue API routes; checkBearer tests request paths against it as well, so
     * changing it moves both routing and token checks.
     */
    static final String API = "/opac/api/v2";
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000). Policy values given in days are multiplied by
     * it, so loanDays 21 becomes 1,814,400,000 ms.
     */
    static final long DAY = 86_400_000L;

    // ------------------------------------------------------------------ JSON (reader and writer)

    static final class Json {
        /**
         * The whole text being parsed; each reader method advances the shared cursor i through it,
         * so methods must be called in the order the grammar expects.
         */
        private final String s;
        private int i;

        private Json(String s) { this.s = s; }

        /**
         * Reads one value, then demands that only whitespace is left: "{} x" fails with "trailing
         * data at 3", while "{}\n" passes because ws() returns the length.
         */
        static Object parse(String text) {
            Json j = new Json(text);
            Object v = j.value();
            if (j.ws() != j.s.length()) throw new IllegalArgumentException("trailing data at " + j.i);
            return v;
        }

        /**
         * Skips whitespace and returns the new cursor, which lets parse compare the end position
         * with the text's length in one call.
         */
        private int ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; return i; }

        /**
         * Consumes c only when it is the next non-blank character; otherwise the cursor stays past
         * the blanks and nothing else moves, so callers can probe for ',' or '}' without losing
         * input.
         */
        private boolean next(char c) { ws(); if (i < s.length() && s.charAt(i) == c) { i++; return true; } return false; }

        private void expect(char c) { if (!next(c)) throw new IllegalArgumentException("expected " + c + " at " + i); }

        /**
         * Chooses by the first non-blank character: object, array, string, one of the three
         * literals, or else a number. Objects are LinkedHashMaps, so replies built from seed data
         * keep the seed's key order.
         */
        private Object value() {
            if (ws() >= s.length()) throw new IllegalArgumentException("unexpected end");
            if (next('{')) {
                Map<String, Object> m = new LinkedHashMap<>();
                if (next('}')) return m;
                // Each member needs a quoted key and a colon; a key seen twice keeps the later
                // value because put overwrites it.
                do { ws(); String k = str(); expect(':'); m.put(k, value()); } while (next(','));
                expect('}');
                return m;
            }
            if (next('[')) {
                List<Object> l = new ArrayList<>();
                if (next(']')) return l;
                do l.add(value()); while (next(','));
                expect(']');
                return l;
            }
            // Only a double quote starts a string; unquoted keys or single quotes fall through to
            // the literal and number tests and end in an error.
            if (s.charAt(i) == '"') return str();
            // The three literals are matched by prefix at the cursor, and the Object[][] pairs
            // each word with the value it yields, null included.
            for (Object[] lit : new Object[][]{{"true", true}, {"false", false}, {"null", null}})
                if (s.startsWith((String) lit[0], i)) { i += ((String) lit[0]).length(); return lit[1]; }
            // A number is the longest run of sign, digit, point and exponent characters; an empty
            // run means the input starts with none of the accepted forms and is rejected.
            int st = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(st, i);
            if (n.isEmpty()) throw new IllegalArgumentException("bad value at " + st);
            // A point or exponent makes a Double, anything else a Long: "12" gives 12L, "1.5"
            // gives 1.5 and "1e3" gives 1000.0. A malformed run such as "-" throws
            // NumberFormatException, which is an IllegalArgumentException like the parser's own
            // errors.
            return n.matches(".*[.eE].*") ? (Object) Double.parseDouble(n) : (Object) Long.parseLong(n);
        }

        /**
         * Reads a quoted string with escapes. Input that ends before the closing quote makes
         * charAt throw, and Req turns any RuntimeException from parsing into a 400.
         */
        private String str() {
            expect('"');
            StringBuilder b = new StringBuilder();
            for (char c = s.charAt(i++); c != '"'; c = s.charAt(i++)) {
                if (c != '\\') { b.append(c); continue; }
                char e = s.charAt(i++);
                if (e == 'u') { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                else b.append(switch (e) { case 'n' -> '\n'; case 't' -> '\t'; case 'r' -> '\r'; case 'b' -> '\b'; case 'f' -> '\f'; default -> e; });
            }
            return b.toString();
        }

        static String write(Object v) { StringBuilder b = new StringBuilder(); write(b, v); return b.toString(); }

        /** Map keys that start with "_" are the server's own bookkeeping and are never written. */
        private static void write(StringBuilder b, Object v) {
            // Numbers and booleans are written with toString, maps as objects, any Collection as
            // an array, and every other object, strings included, as a quoted toString.
            if (v == null) b.append("null");
            else if (v instanceof Number || v instanceof Boolean) b.append(v);
            else if (v instanceof Map<?, ?> m) {
                StringJoiner j = new StringJoiner(",", "{", "}");
                // Each member is rendered into its own builder before joining, so skipped "_" keys
                // never leave a stray comma; a map whose keys all start with "_" is written as {}.
                m.forEach((k, x) -> { if (!String.valueOf(k).startsWith("_")) { StringBuilder e = new StringBuilder(); quote(e, String.valueOf(k)); write(e.append(':'), x); j.add(e); } });
                b.append(j);
            } else if (v instanceof Collection<?> c) {
                StringJoiner j = new StringJoiner(",", "[", "]");
                c.forEach(x -> { StringBuilder e = new StringBuilder(); write(e, x); j.add(e); });
                b.append(j);
            } else quote(b, v.toString());
        }

        private static void quote(StringBuilder b, String s) {
            b.append('"');
            for (char c : s.toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        }
    }

    // ------------------------------------------------------------------ small helpers

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) { return (Map<String, Object>) o; }

    /**
     * Reads a JSON array as a list; null gives a new empty list, so callers can iterate without
     * checks, but additions to that new list reach nothing unless it is stored back, as the
     * invitations route does.
     */
    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) { return o == null ? new ArrayList<>() : (List<Object>) o; }

    /**
     * Builds an ordered map from alternating keys and values, e.g. m("a", 1, "b", null) gives
     * {a=1, b=null}. Unlike Map.of it accepts null values, which many replies need; keys must be
     * Strings and an odd argument count throws.
     */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) r.put((String) kv[k], kv[k + 1]);
        return r;
    }

    /**
     * Turns a value into text, writing whole Doubles without ".0": 7.0 gives "7" and 7.5 gives
     * "7.5". This lets ids parsed from JSON as 7.0 match map keys such as "7".
     */
    static String str(Object o) { return o == null ? null : (o instanceof Double d && d == Math.rint(d) ? String.valueOf(d.longValue()) : o.toString()); }

    /**
     * Longs and Doubles are truncated to long, text is parsed as a double and truncated ("3.9"
     * gives 3), and null or unparseable text gives def.
     */
    static long num(Object o, long def) {
        if (o instanceof Number n) return n.longValue();
        try { return o == null ? def : (long) Double.parseDouble(o.toString()); } catch (NumberFormatException e) { return def; }
    }

    /** Epoch millis, or the app's "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" (GMT) date strings. */
    static long time(Object o, long def) {
        // Tries an ISO-8601 instant first and falls back to num on any parse failure, so a number
        // such as 12345 gives 12345 and an absent value gives def.
        try { return java.time.Instant.parse(str(o)).toEpochMilli(); } catch (RuntimeException e) { return num(o, def); }
    }

    /**
     * A Boolean is used as it is; anything else counts as true only when its text is "true" in any
     * case, so null, "1" and "yes" are all false.
     */
    static boolean bool(Object o) { return o instanceof Boolean b ? b : "true".equalsIgnoreCase(str(o)); }

    /**
     * Wall-clock time: every expiry, due date and month test compares against it, so results
     * change as real time passes between calls.
     */
    static long now() { return System.currentTimeMillis(); }

    /** An error the app parses: HTTP status and an {"errorCode": ...} body (app.errors.CheckoutError/LoginErrors). */
    static final class ApiError extends RuntimeException {
        /**
         * HTTP status of the reply; the RuntimeException message carries the code that handle
         * writes into errorCode and message.
         */
        final int status;
        ApiError(int status, String code) { super(code); this.status = status; }
    }

    /**
     * Returns rather than throws the error, so it can also serve as an orElseThrow supplier;
     * callers write "throw err(...)".
     */
    static ApiError err(int status, String code) { return new ApiError(status, code); }

    /** A reply that is not JSON (files, images) or that needs headers. */
    record Reply(int status, String type, byte[] body, Map<String, String> headers) {
        /**
         * Serialises the value once here; handle later adds the extra headers and sets
         * Content-Type from type.
         */
        static Reply json(int status, Object v, Map<String, String> headers) {
            return new Reply(status, "application/json; charset=utf-8", Json.write(v).getBytes(StandardCharsets.UTF_8), headers);
        }
    }

    // ------------------------------------------------------------------ request

    static final class Req {
        /**
         * The method is upper-cased so Route methods match exactly; path is the decoded,
         * normalised path that match splits into segments.
         */
        final String method, path;
        /**
         * Query values per key in arrival order; a repeated key keeps every value, which the
         * lastReadings route reads for bookIds.
         */
        final Map<String, List<String>> query = new LinkedHashMap<>();
        /**
         * Pairs of a urlencoded body; a key sent twice keeps its last value.
         */
        final Map<String, String> form = new LinkedHashMap<>();
        /**
         * Filled by match with the winning route's placeholder values, such as recordId.
         */
        final Map<String, String> params = new HashMap<>();
        final HttpExchange ex;
        /**
         * The raw body bytes are kept for routes that read multipart content byte by byte, such as
         * the picture upload.
         */
        final byte[] raw;
        /**
         * The parsed JSON value, or the body text itself when it is neither JSON nor a form and
         * the request is not multipart; null when the body is empty.
         */
        Object json;
        /**
         * Scheme and Host header, so URLs in replies point back at the address the client used to
         * reach the server.
         */
        final String base;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            this.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            // Repeated slashes collapse and a trailing slash is dropped, so "/a//b/" matches the
            // pattern "/a/b"; the root "/" keeps its slash.
            String p = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
            // Decoding happens after normalisation, and URLDecoder also turns a "+" in the path
            // into a space.
            this.path = URLDecoder.decode(p, StandardCharsets.UTF_8);
            parsePairs(ex.getRequestURI().getRawQuery(), (k, v) -> query.computeIfAbsent(k, x -> new ArrayList<>()).add(v));
            // The whole body is read before the content type is looked at, so raw and the parsed
            // forms always describe the same bytes.
            raw = ex.getRequestBody().readAllBytes();
            String body = new String(raw, StandardCharsets.UTF_8).trim();
            String ct = Optional.ofNullable(ex.getRequestHeaders().getFirst("Content-Type")).orElse("");
            if (!body.isEmpty()) {
                // Body parsing order: a leading '{' or '[' means JSON, and bad JSON gives a 400
                // ERROR_BAD_JSON; then a urlencoded type, or any non-multipart body containing
                // '=', is parsed as a form; other non-multipart text is kept as a string in json.
                if (body.startsWith("{") || body.startsWith("[")) {
                    try { json = Json.parse(body); } catch (RuntimeException e) { throw err(400, "ERROR_BAD_JSON"); }
                } else if (ct.contains("urlencoded") || (!ct.startsWith("multipart") && body.contains("="))) {
                    // URLDecoder rejects a malformed percent sequence with
                    // IllegalArgumentException, which becomes a 400 ERROR_BAD_FORM here.
                    try { parsePairs(body, form::put); } catch (IllegalArgumentException e) { throw err(400, "ERROR_BAD_FORM"); }
                } else if (!ct.startsWith("multipart")) json = body;
            }
            // Without a Host header the base falls back to the loopback address and the port the
            // request arrived on.
            String host = Optional.ofNullable(ex.getRequestHeaders().getFirst("Host")).orElse("127.0.0.1:" + ex.getLocalAddress().getPort());
            this.base = "http://" + host;
        }

        /**
         * Splits "a=1&&b" into ("a", "1") and ("b", ""): empty pieces are skipped and a key
         * without '=' gets an empty value; both parts are URL-decoded.
         */
        static void parsePairs(String raw, java.util.function.BiConsumer<String, String> put) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                put.accept(k, v);
            }
        }

        /**
         * Gives the first value of a repeated key, or null when the key is absent.
         */
        String q(String k) { List<String> l = query.get(k); return l == null || l.isEmpty() ? null : l.get(0); }
        /**
         * An empty value counts as absent here, so "?type=" yields def.
         */
        String q(String k, String def) { String v = q(k); return v == null || v.isEmpty() ? def : v; }
        /**
         * Uses num, so "2.7" gives 2 and text that is not a number gives def.
         */
        int qi(String k, int def) { return (int) num(q(k), def); }
        String p(String k) { return params.get(k); }
        /** A value from the form, the JSON body or the query, in that order. */
        String f(String k) {
            // A form field wins over the JSON body, which wins over the query; a JSON member that
            // is present but null falls through to the query.
            if (form.containsKey(k)) return form.get(k);
            if (json instanceof Map<?, ?> mm && mm.get(k) != null) return str(mm.get(k));
            return q(k);
        }
        String header(String k) { return ex.getRequestHeaders().getFirst(k); }
        /**
         * A non-object body gives a new empty map on each call, so handlers can read fields
         * without null checks, but anything put into that map is lost.
         */
        Map<String, Object> body() { return json instanceof Map<?, ?> ? map(json) : new LinkedHashMap<>(); }

        /**
         * Looks through every Cookie header and each ';'-separated pair, returning the first value
         * whose name matches exactly.
         */
        String cookie(String name) {
            for (String line : ex.getRequestHeaders().getOrDefault("Cookie", List.of()))
                for (String c : line.split(";")) { String t = c.trim(); if (t.startsWith(name + "=")) return t.substring(name.length() + 1); }
            return null;
        }

        /**
         * Anything starting with "Bearer" counts: the first six characters are dropped and the
         * rest trimmed, so "Bearer" with no token gives null.
         */
        String bearer() {
            String a = header("Authorization");
            if (a == null || !a.startsWith("Bearer")) return null;
            String t = a.substring(6).trim();
            return t.isEmpty() ? null : t;
        }
    }

    // ------------------------------------------------------------------ routing

    interface Handler { Object handle(Req r) throws Exception; }

    /**
     * literals() counts segments that are not "{placeholder}"; match uses it to prefer the more
     * specific of two patterns that both fit.
     */
    record Route(String method, String[] parts, Handler h) {
        int literals() { int n = 0; for (String p : parts) if (!p.startsWith("{")) n++; return n; }
    }

    /**
     * Filled by the *Routes methods in main before the server starts, and only read afterwards.
     */
    final List<Route> routes = new ArrayList<>();

    /**
     * Handler for routes on one patron's data; it receives the patron's internal id once the
     * {userId} check has passed.
     */
    interface PatronHandler { Object handle(Req r, String me) throws Exception; }

    /** A route on one patron's data: the caller must be logged in as the patron that {userId} names. */
    void onMe(String method, String pattern, PatronHandler h) { on(method, pattern, r -> h.handle(r, str(me(r, r.p("userId")).get("id")))); }

    /**
     * The leading slash is dropped before splitting, exactly as match does with request paths, so
     * "/a/{b}" becomes ["a", "{b}"] and segment counts line up.
     */
    void on(String method, String pattern, Handler h) { routes.add(new Route(method, pattern.substring(1).split("/"), h)); }

    /**
     * A route fits when the method and segment count agree and every literal segment is equal;
     * placeholders capture the raw segment. Among fits the one with the most literal segments
     * wins, and a tie keeps the first registered.
     */
    Route match(Req r) {
        String[] segs = r.path.substring(1).split("/");
        Route best = null;
        Map<String, String> bestParams = null;
        for (Route rt : routes) {
            if (!rt.method.equals(r.method) || rt.parts.length != segs.length) continue;
            Map<String, String> ps = new HashMap<>();
            boolean ok = true;
            for (int k = 0; k < segs.length && ok; k++) {
                if (rt.parts[k].startsWith("{")) ps.put(rt.parts[k].substring(1, rt.parts[k].length() - 1), segs[k]);
                else ok = rt.parts[k].equals(segs[k]);
            }
            // Example: "/opac/api/v2/records/suggest" fits both ".../records/{recordId}" (four
            // literals) and ".../records/suggest" (five), so suggest wins and recordId is never
            // set.
            if (ok && (best == null || rt.literals() > best.literals())) { best = rt; bestParams = ps; }
        }
        // Only the winner's placeholder values reach the request; the captures of other candidates
        // are dropped.
        if (best != null) r.params.putAll(bestParams);
        return best;
    }

    // ------------------------------------------------------------------ state

    final Map<String, Object> seed, library, configuration, policy;
    /**
     * collections keeps the seed's catalogue shelves; statEvents is an append-only log of usage
     * events that statistics, scores and challenges all read.
     */
    final List<Map<String, Object>> collections = new ArrayList<>(), statEvents = new ArrayList<>();
    /**
     * Keys: patrons and records by id; lastReadings "patronId|bookId"; annotations and mediaCues
     * by their id; mediaPositions "mediaId|userId"; devices "userId|deviceId".
     */
    final Map<String, Map<String, Object>> patrons = new LinkedHashMap<>(), records = new LinkedHashMap<>(), lastReadings = new LinkedHashMap<>(),
            annotations = new LinkedHashMap<>(), mediaPositions = new LinkedHashMap<>(), mediaCues = new LinkedHashMap<>(), devices = new LinkedHashMap<>();
    // loans keeps every loan made; a returned one is marked _closed
    final Map<Integer, Map<String, Object>> loans = new LinkedHashMap<>(), holds = new LinkedHashMap<>(), userLists = new LinkedHashMap<>(),
            challenges = new LinkedHashMap<>(), reviews = new LinkedHashMap<>(), suggestions = new LinkedHashMap<>();
    /**
     * Per patron, each favourite record or followed author maps to the time it was added, in
     * insertion order.
     */
    final Map<String, LinkedHashMap<String, Long>> favorites = new HashMap<>(), followedAuthors = new HashMap<>();
    /**
     * Per patron, the ids of the readers' lists it follows.
     */
    final Map<String, Set<Integer>> followedLists = new HashMap<>();
    /**
     * Per patron, notifications kept newest first.
     */
    final Map<String, List<Map<String, Object>>> notifications = new HashMap<>();
    /**
     * Per record id, each patron's star rating (1 to 5).
     */
    final Map<String, Map<String, Integer>> ratings = new HashMap<>();
    /**
     * Entries "patronId|recordId" that the history routes leave out.
     */
    final Set<String> hiddenHistory = new HashSet<>();
    /**
     * Per patron: questionnaire answers, tutor e-mail addresses and registered device ids.
     */
    final Map<String, List<Object>> responses = new HashMap<>();
    final Map<String, List<String>> tutors = new HashMap<>();
    final Map<String, Set<String>> registrations = new HashMap<>();

    /** A token or session: whom it names and until when it holds (epoch ms). */
    static final class Grant { String patronId; long expires; Grant(String p, long e) { patronId = p; expires = e; } }

    final Map<String, Grant> otkTokens = new HashMap<>();     // Bearer tokens from POST /opac/api/v2/token
    final Map<String, Grant> sessions = new HashMap<>();      // SESSION cookie set by the login calls
    final Map<String, Grant> apiTokens = new HashMap<>();     // Api-Token from POST /auth/v3
    final Map<String, Grant> refreshTokens = new HashMap<>(); // refresh tokens of the external (OAuth) login
    /**
     * Book club sessions; both routes that create one give it ten minutes.
     */
    final Map<String, Grant> bookClubSessions = new HashMap<>();
    /**
     * Keys are "ext:recordId" for title files, "png:recordId" for covers, "png:logo" and
     * "avatar:patronId".
     */
    final Map<String, byte[]> files = new HashMap<>();
    /**
     * The first id handed out is 1001; loans, holds, lists, notifications, tokens' replies and all
     * other entities share this one counter, so ids never repeat across kinds.
     */
    int nextId = 1000;
    /**
     * Source of every token and session id; token() turns its bytes into hex.
     */
    final SecureRandom random = new SecureRandom();

    /**
     * Loads the seed in dependency order and finishes with makeFiles, which needs the records.
     * Patrons and records hold the seed's own maps, so later edits to them also change what seed
     * holds.
     */
    LibraryServer(Map<String, Object> seed) throws IOException {
        this.seed = seed;
        library = map(seed.get("library"));
        configuration = map(seed.get("configuration"));
        policy = map(seed.get("policy"));
        for (Object o : list(seed.get("patrons"))) patrons.put(str(map(o).get("id")), map(o));
        for (Object o : list(seed.get("records"))) records.put(str(map(o).get("id")), map(o));
        for (Object o : list(seed.get("collections"))) collections.add(map(o));
        // Seed loans get fresh ids from id() (1001 upward) and start at start-up time, so their
        // due dates always lie loanDays ahead of launch.
        for (Object o : list(seed.get("loans"))) {   // copies out with other patrons: titles without a free copy
            int lid = id();
            loans.put(lid, m("id", lid, "patronId", str(map(o).get("patronId")), "recordId", str(map(o).get("recordId")), "startTime", now(),
                    "endTime", now() + num(policy.get("loanDays"), 21) * DAY, "renewals", 0));
        }
        // Challenges keep the id the seed gives them; one without an id is stored under 0.
        for (Object o : list(seed.get("challenges"))) { Map<String, Object> c = map(o); challenges.put((int) num(c.get("id"), 0), c); }
        // Each list is a copy with its own recordIds list, so adding or removing titles later
        // leaves the seed's list untouched.
        for (Object o : list(seed.get("lists"))) { Map<String, Object> l = new LinkedHashMap<>(map(o)); l.put("recordIds", new ArrayList<>(list(l.get("recordIds")))); userLists.put((int) num(l.get("id"), 0), l); }
        for (Object o : list(seed.get("notifications"))) {
            Map<String, Object> n = map(o);
            // Goes through addNotification, so seed notifications also draw ids from the shared
            // counter and end up newest first.
            addNotification(str(n.get("patronId")), str(n.get("subject")), str(n.get("content")));
        }
        // Must come last: it builds a file and a cover for every record already loaded.
        makeFiles();
    }

    /**
     * Synchronized because holds, loans and other entities may be created outside the main request
     * lock, as in register's locked block.
     */
    synchronized int id() { return ++nextId; }

    /**
     * Gives two hex digits per byte, so token(16) is 32 characters long.
     */
    String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    /**
     * Reads a number from the policy with a default; callers treating it as seconds multiply by
     * 1000 themselves.
     */
    long secs(String key, long def) { return num(policy.get(key), def); }

    /**
     * A printed copy's id such as "42-3" loses its "-3" and finds title "42"; a null id finds
     * nothing and gives the 404.
     */
    Map<String, Object> record(String id) {
        // a printed copy's id (its title's id, a dash and its number: see physicalInfo) names its title
        Map<String, Object> rec = records.get(id == null ? null : id.replaceFirst("-\\d+$", ""));
        if (rec == null) throw err(404, "No Encontrado");
        return rec;
    }

    /**
     * Loans marked _closed are left out; the predicate then picks the patron or title of interest.
     */
    List<Map<String, Object>> activeLoans(Predicate<Map<String, Object>> p) {
        return loans.values().stream().filter(l -> !bool(l.get("_closed"))).filter(p).collect(Collectors.toList());
    }

    /**
     * Free copies are the record's copies minus active loans minus holds already notified as
     * available, never below zero. Example: 2 copies, 1 loan and 1 notified hold give 0; a hold
     * still waiting takes no copy.
     */
    long available(Map<String, Object> rec) {
        String id = str(rec.get("id"));
        long onLoan = activeLoans(l -> id.equals(l.get("recordId"))).size();
        long reserved = holds.values().stream().filter(h -> id.equals(h.get("recordId")) && bool(h.get("available"))).count();
        return Math.max(0, num(rec.get("copies"), 0) - onLoan - reserved);
    }

    /**
     * Holds for one title in the holds map's insertion order, which is the order they were placed;
     * that order sets queue positions and who is promoted first.
     */
    List<Map<String, Object>> queue(String recordId) { return holds.values().stream().filter(h -> recordId.equals(h.get("recordId"))).collect(Collectors.toList()); }

    /** Time passes between calls: loans past their end are closed, holds not picked up in time lapse. */
    void tick() {
        // Gathers the titles that got a copy back, so promoteHolds runs once per title after both
        // passes.
        Set<String> freed = new HashSet<>();
        // A loan lapses when endOf, which counts a renewal, is in the past; it is only marked
        // _closed, so history and counts still see it.
        for (Map<String, Object> l : activeLoans(x -> endOf(x) < now())) { l.put("_closed", true); freed.add(str(l.get("recordId"))); }
        holds.values().removeIf(h -> {
            // Only notified holds can lapse; availableUntilTime is stored as text and num parses
            // it, and a missing deadline counts as Long.MAX_VALUE, so it never lapses.
            boolean lapsed = bool(h.get("available")) && num(h.get("availableUntilTime"), Long.MAX_VALUE) < now();
            if (lapsed) freed.add(str(h.get("recordId")));
            return lapsed;
        });
        freed.forEach(this::promoteHolds);
    }

    /**
     * The newest notification goes to index 0, so lists read newest first; every notification
     * starts unread.
     */
    void addNotification(String patronId, String subject, String content) {
        notifications.computeIfAbsent(patronId, k -> new ArrayList<>()).add(0, m("id", String.valueOf(id()), "subject", subject,
                "content", content, "byEmail", false, "notifyApps", true, "dateCreated", now(), "unread", true, "manual", false));
    }

    // ------------------------------------------------------------------ authentication

    /** The patron named by the SESSION cookie, the Bearer token bound at login, or the Api-Token. */
    Map<String, Object> who(Req r) {
        // Checks the SESSION cookie, then the Bearer token, then the Api-Token header, and uses
        // the first live grant that names a patron; a token with no patron yet (taken before login
        // or after logout) is passed over.
        for (Grant g : new Grant[]{live(sessions, r.cookie("SESSION")), live(otkTokens, r.bearer()), live(apiTokens, r.header("Api-Token"))})
            if (g != null && g.patronId != null) return patrons.get(g.patronId);
        return null;
    }

    /**
     * Expired grants stay in their map and are only ignored here; a missing key or an unknown one
     * gives null.
     */
    static Grant live(Map<String, Grant> store, String key) {
        if (key == null) return null;
        Grant g = store.get(key);
        return g != null && g.expires > now() ? g : null;
    }

    /**
     * A Bearer token sent to the OPAC API must be one we issued and still valid; an expired one gets 401 so the app
     * refreshes it. Login, token, logout and configuration pass, as the app makes them before it has a token.
     */
    void checkBearer(Req r) {
        String t = r.bearer();
        // Only requests with a Bearer token under the API prefix are checked; login, login/remote,
        // login/external…, token, logout and configuration pass, as do all paths outside the
        // prefix.
        if (t == null || !r.path.startsWith(API) || r.path.matches(API + "/(login.*|token|logout|configuration)")) return;
        // An expired or unknown token gets 401 ERROR_TOKEN_EXPIRED; tick has already run before
        // this check.
        if (live(otkTokens, t) == null) throw err(401, "ERROR_TOKEN_EXPIRED");
    }

    /** The logged-in patron; when a patron id is named by the path it must be this patron's. */
    Map<String, Object> me(Req r, String patronId) {
        // The path's patron id may be either the internal id or the login name (userId); anything
        // else gets 403, and no caller at all gets 401.
        Map<String, Object> p = who(r);
        if (p == null) throw err(401, "ERROR_SESSION_EXPIRED");
        if (patronId != null && !patronId.equals(p.get("id")) && !patronId.equals(p.get("userId"))) throw err(403, "NOT_ALLOWED_BY_USER_POLICY");
        return p;
    }

    /**
     * The caller's internal id, with no path id to check.
     */
    String pid(Req r) { return str(me(r, null).get("id")); }

    /**
     * Copies the patron without password and userId; keys starting with "_" stay in the map but
     * Json.write never writes them.
     */
    Map<String, Object> patronJson(Map<String, Object> p) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : p.entrySet())
            if (!e.getKey().equals("password") && !e.getKey().equals("userId")) out.put(e.getKey(), e.getValue());
        return out;
    }

    /**
     * Opens a session for sessionSeconds (default 86400 s, one day) and also binds the request's
     * live Bearer token to the patron, so later calls sending only that token are recognised by
     * who.
     */
    Reply loginReply(Req r, Map<String, Object> p, Map<String, Object> extra) {
        String sid = token(16);
        long until = now() + secs("sessionSeconds", 86400) * 1000;
        sessions.put(sid, new Grant(str(p.get("id")), until));
        Grant bound = live(otkTokens, r.bearer());
        if (bound != null) bound.patronId = str(p.get("id"));
        // Storing the session and lastLogin on the patron itself makes them appear in this reply
        // and in later profile replies.
        p.put("session", sid);
        p.put("lastLogin", now());
        Map<String, Object> body = patronJson(p);
        body.putAll(extra);
        return Reply.json(200, body, Map.of("Set-Cookie", "SESSION=" + sid + "; Path=/; HttpOnly"));
    }

    /**
     * The login is compared, ignoring case, with each patron's userId, e-mail and externalId; the
     * first patron in seed order wins. The password must match exactly, and the blocked test comes
     * after it.
     */
    Map<String, Object> checkCredentials(String login, String password) {
        if (login == null || login.isEmpty()) throw err(400, "ERROR_LOGIN_MUST_USE_ID");
        Map<String, Object> p = patrons.values().stream()
                .filter(x -> login.equalsIgnoreCase(str(x.get("userId"))) || login.equalsIgnoreCase(str(x.get("email")))
                        || login.equalsIgnoreCase(str(x.get("externalId")))) // the card number, which the app keeps as the login name (LoginSubscriber.saveLoginData)
                .findFirst().orElseThrow(() -> err(400, "ERROR_LOGIN_USER_NOT_EXIST"));
        if (!Objects.equals(password, p.get("password"))) throw err(400, "ERROR_LOGIN_USER_OR_INCORRECT_PASSWORD");
        if (bool(p.get("blocked"))) throw err(400, "ERROR_USER_BLOCKED");
        return p;
    }

    /**
     * Only the refresh token is recorded, valid for refreshTokenSeconds (default one day); the
     * access and id tokens are fresh random text kept nowhere.
     */
    Map<String, Object> oauthTokens(Map<String, Object> p) {
        String refresh = token(24);
        long life = secs("refreshTokenSeconds", 86400);
        refreshTokens.put(refresh, new Grant(str(p.get("id")), now() + life * 1000));
        return m("tokenType", "Bearer", "accessToken", token(20), "expiresIn", secs("otkTokenSeconds", 3600),
                "refreshToken", refresh, "idToken", token(8));
    }

    /**
     * Registers the login, token and session routes, all sharing the grant stores above.
     */
    void authRoutes() {
        // client-credentials token that the interceptor puts in "Authorization: Bearer"
        on("POST", API + "/token", r -> {
            // Any non-blank Authorization header is accepted as the client's credentials.
            String auth = r.header("Authorization");
            if (auth == null || auth.isBlank()) throw err(401, "ERROR_INVALID_CLIENT");
            // grant_type may be absent or "client_credentials"; any other value gets 400.
            if (!"client_credentials".equals(r.f("grant_type")) && r.f("grant_type") != null) throw err(400, "ERROR_UNSUPPORTED_GRANT");
            String t = token(24);
            long life = secs("otkTokenSeconds", 3600);
            // If the caller is already known, for example by session cookie, the new token is
            // bound to it at once; otherwise it names no patron until a login binds it.
            Map<String, Object> p = who(r);
            otkTokens.put(t, new Grant(p == null ? null : str(p.get("id")), now() + life * 1000));
            return m("id", String.valueOf(id()), "token", t, "creationTime", now(), "expiresIn", life,
                    "userId", p == null ? null : p.get("id"), "libraryId", library.get("clientId"));
        });
        on("POST", API + "/login", r -> {
            Map<String, Object> p = checkCredentials(r.f("userId"), r.f("password"));
            String lib = r.f("library");
            // The library field may be empty, the library's id or its clientId; anything else is
            // rejected.
            if (lib != null && !lib.isEmpty() && !lib.equals(str(library.get("id"))) && !lib.equals(str(library.get("clientId"))))
                throw err(400, "ERROR_INCORRECT_HOSTS_TO_LOGGING");
            return loginReply(r, p, oauthTokens(p)); // the app keeps the tokens (UserProfile.toCredentials) as its signed-in mark
        });
        // Takes the credentials from the query parameters uid and pw and adds no tokens to the
        // reply.
        on("POST", API + "/login/remote", r -> loginReply(r, checkCredentials(r.q("uid"), r.q("pw")), Map.of()));
        // Returns only a URL to an external login form, built from base, type (default OAUTH2) and
        // callback.
        on("GET", API + "/login/external", r -> m("url", r.base + API + "/login/external/form?type=" + r.q("type", "OAUTH2")
                + "&callback=" + r.q("callback", "")));
        on("POST", API + "/login/external", r -> {
            Map<String, Object> p;
            // A live refresh token logs its patron in with no password and stays valid; otherwise
            // the credentials in the body are checked.
            Grant g = live(refreshTokens, r.f("refresh"));
            if (g != null) p = patrons.get(g.patronId);
            else p = checkCredentials(r.f("userId"), r.f("password"));
            return loginReply(r, p, oauthTokens(p));
        });
        on("POST", API + "/login/external/refresh", r -> {
            // A live refresh token is used once: it is removed and a new set issued.
            String rt = r.q("refresh_token");
            Grant g = live(refreshTokens, rt);
            // Without a live refresh token, an access_token parameter together with a known caller
            // gets a full login reply; otherwise 400 KRS-3.
            if (g == null) { if (r.q("access_token") != null && who(r) != null) return loginReply(r, who(r), oauthTokens(who(r))); throw err(400, "KRS-3"); }
            refreshTokens.remove(rt);
            return oauthTokens(patrons.get(g.patronId));
        });
        on("POST", API + "/login/forgot", r -> {
            String id = r.f("identifier");
            // Matches login name or e-mail ignoring case (the card number is not tried) and
            // answers 204 with no body when one is known.
            boolean known = patrons.values().stream().anyMatch(x -> id != null && (id.equalsIgnoreCase(str(x.get("userId"))) || id.equalsIgnoreCase(str(x.get("email")))));
            if (!known) throw err(404, "RESULT_ERROR_USUARIO_NOT_FOUND");
            return Reply.json(204, "", Map.of());
        });
        on("GET", API + "/logout", r -> {
            // Ends the session and unbinds the Bearer token from its patron; the token itself
            // stays valid for calls that need no patron.
            String sid = r.cookie("SESSION");
            if (sid != null) sessions.remove(sid);
            Grant g = live(otkTokens, r.bearer());
            if (g != null) g.patronId = null;
            // Max-Age=0 tells the client to drop the SESSION cookie.
            return Reply.json(200, m(), Map.of("Set-Cookie", "SESSION=; Path=/; Max-Age=0"));
        });
        // partner service token (AuthInterceptor.loginWithCredentials): Api-Token of 40+ characters, for the
        // client password registered for the library's client in seed.json (clientPasswords)
        on("POST", "/auth/v3", r -> {
            // Here userId is the patron's internal id; libraryId must equal the library's clientId
            // and password must equal the seed's clientPasswords entry for that clientId.
            Map<String, Object> b = r.body();
            Map<String, Object> p = patrons.get(str(b.get("userId")));
            if (p == null) throw err(401, "ERROR_LOGIN_USER_NOT_EXIST");
            if (!Objects.equals(str(b.get("libraryId")), str(library.get("clientId")))) throw err(401, "ERROR_INCORRECT_HOSTS_TO_LOGGING");
            if (!Objects.equals(str(b.get("password")), str(map(seed.get("clientPasswords")).get(str(library.get("clientId")))))) throw err(401, "ERROR_LOGIN_WRONG_PASSWORD");
            String t = token(24);
            // The Api-Token lasts apiTokenSeconds (default 3600 s, one hour).
            long until = now() + secs("apiTokenSeconds", 3600) * 1000;
            apiTokens.put(t, new Grant(str(p.get("id")), until));
            return m("id", String.valueOf(id()), "token", t, "creationTime", now(), "expirationTime", until,
                    "userId", p.get("id"), "libraryId", library.get("clientId"));
        });
        // book club: a one-time login then a token fetched by the session id
        on("POST", "/auth/otkin", r -> {
            Map<String, Object> p = who(r);
            // An already logged-in caller needs no credentials; otherwise userId, or username when
            // userId is absent, and password are checked.
            if (p == null) p = checkCredentials(r.f("userId") != null ? r.f("userId") : r.f("username"), r.f("password"));
            String sid = token(12);
            // 600,000 ms is ten minutes for the session to be exchanged.
            bookClubSessions.put(sid, new Grant(str(p.get("id")), now() + 600_000));
            return m("sessionId", sid, "awsCookie", token(8));
        });
        on("GET", "/auth/token/{sessionId}", r -> {
            // The session is not used up by the exchange; expiresIn is its remaining life in whole
            // seconds, e.g. 599 just after it was issued.
            Grant g = live(bookClubSessions, r.p("sessionId"));
            if (g == null) throw err(401, "ERROR_SESSION_EXPIRED");
            return m("token", token(20), "userId", g.patronId, "expiresIn", (g.expires - now()) / 1000);
        });
        // Checks that the caller may act for {userId}, then returns a bare random token as a JSON
        // string; that token is not stored.
        on("GET", API + "/auth/token/{userId}", r -> { me(r, r.p("userId")); return token(20); });
        on("GET", API + "/login/bookclub", r -> {
            // patronId in the query is checked against the caller exactly as a path id would be.
            Map<String, Object> p = me(r, r.q("patronId"));
            String sid = token(8);
            bookClubSessions.put(sid, new Grant(str(p.get("id")), now() + 600_000));
            // The reply is the page's URL as plain text, carrying a new ten-minute session.
            return new Reply(200, "text/plain", (r.base + "/bookclub/?session=" + sid).getBytes(StandardCharsets.UTF_8), Map.of());
        });
        // the book club's page, opened with the session the login above handed out
        on("GET", "/bookclub/", r -> {
            // Without a live session in the query the page gets 401.
            Grant g = live(bookClubSessions, r.q("session"));
            if (g == null) throw err(401, "ERROR_SESSION_EXPIRED");
            String page = "<html><body><h1>Club de lectura: " + library.get("name") + "</h1><p>" + patrons.get(g.patronId).get("name") + "</p></body></html>";
            return new Reply(200, "text/html", page.getBytes(StandardCharsets.UTF_8), Map.of());
        });
        // the library's help page (configuration's helpUrlApps): its name, its introduction and its footer's links
        on("GET", "/help/", r -> {
            // Builds the page from the library's name, the intro page's description and the seed
            // footer's links, in footer order.
            StringBuilder page = new StringBuilder("<html><body><h1>" + library.get("name") + "</h1><p>" + map(configuration.get("appIntroPageConf")).get("description") + "</p><ul>");
            for (Object f : list(seed.get("footer"))) page.append("<li><a href=\"").append(map(f).get("link")).append("\">").append(map(f).get("name")).append("</a></li>");
            return new Reply(200, "text/html", page.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8), Map.of());
        });
        on("GET", API + "/code/validate", r -> {
            List<Object> codes = list(seed.get("promoCodes"));
            // The code must be one of the seed's promoCodes exactly; any other value, or none,
            // gets 400.
            if (r.q("code") == null || !codes.contains(r.q("code"))) throw err(400, "ERROR_PROMOCODE_END_DATE");
            return new Reply(200, "text/plain", new byte[0], Map.of()); // an empty 200: the app's suspend call takes Unit, which a 204 (null body) breaks
        });
    }

    // ------------------------------------------------------------------ library, clients, devices

    Map<String, Object> clientLibrary(Req r) {
        // Works on a copy so the per-request URLs, which depend on the Host header, never change
        // the shared library map.
        Map<String, Object> c = new LinkedHashMap<>(library);
        c.put("url", r.base);
        c.put("logo", r.base + "/files/logo.png");
        c.put("favicon", r.base + "/files/logo.png");
        c.put("logo_carnet", r.base + "/files/logo.png");
        return c;
    }

    /**
     * Registers the library, configuration and device routes.
     */
    void libraryRoutes() {
        on("GET", "/ClientId", r -> List.of(clientLibrary(r)));
        on("GET", "/ClientId/byApp", r -> {
            String app = r.q("app", "");
            Map<String, Object> c = clientLibrary(r);
            // An empty app matches; otherwise app must equal the library's country or one of its
            // appsId ignoring case. The reply is a list of one library or an empty list.
            boolean match = app.isEmpty() || app.equalsIgnoreCase(str(c.get("country")))
                    || list(c.get("appsId")).stream().anyMatch(a -> app.equalsIgnoreCase(str(a)));
            return match ? List.of(c) : List.of();
        });
        on("GET", API + "/configuration", r -> {
            // Works on a copy; the locale query overrides the configured locale, and the three
            // URLs point back at this server.
            Map<String, Object> c = new LinkedHashMap<>(configuration);
            c.put("locale", r.q("locale", str(configuration.get("locale"))));
            c.put("nubePlayerUrl", r.base + "/nube/");
            c.put("bookClubUrl", r.base + "/bookclub/");
            c.put("helpUrlApps", r.base + "/help/");
            // Asking with any patronId makes showRecommendations follow the logged-in caller's
            // flag; with no caller it is false.
            if (r.q("patronId") != null) { Map<String, Object> p = who(r); c.put("showRecommendations", p != null && bool(p.get("showRecommendations"))); }
            return c;
        });
        on("GET", API + "/footer", r -> list(seed.get("footer")));
        // Takes the locale from the path without its ".json" suffix, e.g. "es.json" gives "es".
        on("GET", "/assets/i18n/{locale}", r -> m("LOCALE", r.p("locale").replace(".json", ""), "TITLE", library.get("name")));
        // devices registered per patron; the limit is the policy's maxDevices
        on("GET", "/activations", r -> {
            String user = r.q("userId");
            // With no userId every registered device is listed, active or not.
            return devices.values().stream().filter(d -> user == null || user.equals(d.get("userId"))).collect(Collectors.toList());
        });
        // Shared by the three device routes. The body's userId is used when it names a known
        // patron, otherwise the caller, and the device id comes from the path, then the body, then
        // a random 12-hex-character value.
        Handler register = r -> {
            Map<String, Object> b = r.body();
            String user = str(b.get("userId"));
            if (user == null || !patrons.containsKey(user)) {
                Map<String, Object> p = who(r);
                if (p == null) throw err(401, "ERROR_SESSION_EXPIRED");
                user = str(p.get("id"));
            }
            String deviceId = r.p("deviceId") != null ? r.p("deviceId") : str(b.getOrDefault("deviceId", token(6)));
            String key = user + "|" + deviceId;
            Map<String, Object> d = devices.get(key);
            String finalUser = user;
            // Counts the user's devices now active, before this request changes anything.
            long activeCount = devices.values().stream().filter(x -> finalUser.equals(x.get("userId")) && bool(x.get("active"))).count();
            // A body without "active" activates the device; "active": false deactivates it.
            boolean activate = !b.containsKey("active") || bool(b.get("active"));
            // Only turning a device on that is not already active is limited: with maxDevices 3
            // and three active, a fourth gets 409, while resending an active device or
            // deactivating one always passes.
            if (activate && (d == null || !bool(d.get("active"))) && activeCount >= num(policy.get("maxDevices"), 3))
                throw err(409, "User has exceeded the maximum number of active devices");
            if (d == null) {
                d = m("id", String.valueOf(id()), "deviceId", deviceId, "userId", user, "clientCode", library.get("clientId"),
                        "createdDate", now());
                devices.put(key, d);
            }
            // A field missing from the body keeps its earlier value, falling back to "Android" and
            // "" for a new device.
            d.put("deviceName", b.getOrDefault("deviceName", d.getOrDefault("deviceName", "Android")));
            d.put("deviceModel", b.getOrDefault("deviceModel", d.getOrDefault("deviceModel", "")));
            d.put("active", activate);
            d.put("modificationDate", now());
            return d;
        };
        on("POST", "/activations", register);
        on("POST", "/activations/devices/{deviceId}", register);
        on("PUT", "/activations/devices/{deviceId}", register);
        // The caller must be logged in even when the body names userId, because pid(r) is
        // evaluated as getOrDefault's argument before the map is consulted.
        Handler registration = r -> {
            Map<String, Object> b = r.body();
            String user = str(b.getOrDefault("userId", pid(r)));
            Set<String> set = registrations.computeIfAbsent(user, k -> new LinkedHashSet<>());
            String dev = str(b.getOrDefault("deviceId", "device"));
            // DELETE removes the device id from the set and any other method adds it; a missing id
            // counts as "device".
            if (r.method.equals("DELETE")) set.remove(dev);
            else set.add(dev);
            return r.method.equals("DELETE") ? "deleted" : "registered";
        };
        on("POST", "/registrations", registration);
        on("DELETE", "/registrations", registration);
    }

    // ------------------------------------------------------------------ catalogue: records, search, collections

    Map<String, Object> recordJson(Req r, Map<String, Object> rec) {
        // Copies the record without copies, then adds the derived fields below; putIfAbsent keeps
        // any value the seed already gives.
        Map<String, Object> o = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : rec.entrySet()) if (!e.getKey().equals("copies")) o.put(e.getKey(), e.getValue());
        String id = str(rec.get("id"));
        o.put("recordId", id);
        o.put("coverImageUrl", r.base + "/files/covers/" + id + ".png");
        o.put("originalImageUrl", r.base + "/files/covers/" + id + ".png");
        // resourceTypes defaults to the record's formats list.
        o.putIfAbsent("resourceTypes", list(rec.get("formats")));
        o.putIfAbsent("subjects", List.of());
        o.putIfAbsent("subjectsBisacCodes", List.of());
        o.putIfAbsent("availableIssueDates", List.of());
        o.putIfAbsent("associatedExperiences", List.of());
        // Counts every loan of the title ever made, including returned ones.
        o.put("totalCheckouts", loans.values().stream().filter(l -> id.equals(l.get("recordId"))).count());
        o.putIfAbsent("totalViews", 0);
        o.put("active", true);
        o.putIfAbsent("freeDownload", false);
        o.putIfAbsent("payPerCheckout", false);
        o.putIfAbsent("hasPreview", false);
        o.putIfAbsent("ppuLicenseComplete", false);
        // a feed (a podcast): a container whose latest items the record screen shows
        if (rec.get("rssItems") != null) o.put("containerData", m("containerType", "RSS", "lastRssItems", rssItems(r, rec).stream().limit(3).collect(Collectors.toList()), "totalItems", list(rec.get("rssItems")).size()));
        // The generated file's length as text, or "0" when the title has none.
        o.put("fileSize", String.valueOf(fileFor(id) == null ? 0 : fileFor(id).length));
        Map<String, Object> p = who(r);
        // True only when a caller is known and follows exactly this record's author text.
        o.put("authorFollowedByActiveUser", p != null && followedAuthors.getOrDefault(str(p.get("id")), new LinkedHashMap<>()).containsKey(str(rec.get("author"))));
        return o;
    }

    /**
     * Every whitespace-separated query word must appear in the folded text, and every facet must
     * match; the facets are ANDed as well.
     */
    boolean matches(Map<String, Object> rec, String query, Map<String, String> facets) {
        if (query != null && !query.isBlank()) {
            // "author:" searches the author only, other field prefixes ("allfields_txt:") all fields; quotes are dropped.
            String hay = fold(query.startsWith("author:") ? str(rec.get("author")) : rec.get("title") + " " + rec.get("author") + " " + rec.get("subtitle") + " " + rec.get("isbn") + " " + rec.get("subjects"));
            // Example: author:"Lucía Pérez" loses its prefix and quotes, folds to "lucia perez",
            // and both words must occur in the folded author.
            for (String w : fold(query.replaceFirst("^[a-z_]+:", "").replace("\"", "")).split("\\s+")) if (!hay.contains(w)) return false;
        }
        for (Map.Entry<String, String> f : facets.entrySet()) {
            Object v = rec.get(f.getKey());
            if (v == null && f.getKey().equals("format")) v = rec.get("formats");
            // When the record has no such field, "format" falls back to the formats list and
            // availability_facet_ss is "Disponible" while a copy is free.
            if (v == null && f.getKey().equals("availability_facet_ss")) v = available(rec) > 0 ? "Disponible" : "";
            String vs = v instanceof Collection<?> c ? c.toString() : str(v);
            // A facet matches by substring ignoring case; a list is compared through its text, so
            // format EPUB matches formats [EBOOK_EPUB, PDF].
            if (vs == null || !vs.toLowerCase(Locale.ROOT).contains(f.getValue().toLowerCase(Locale.ROOT))) return false;
        }
        return true;
    }

    /** Lower case without accents, so "lucia" finds "Lucía". */
    static String fold(String s) { return java.text.Normalizer.normalize(s, java.text.Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT); }

    /** facets come as "key:value" pairs joined by ";" or ",", e.g. "format:EPUB;language:spa". */
    static Map<String, String> facets(String raw) {
        // Example: "format:EPUB;language:\"spa\"" gives {format=EPUB, language=spa}.
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null) return out;
        // Parts split on ';', ',' or '|'; a part without a colon, or with the colon first, is
        // dropped, and a repeated key keeps its last value.
        for (String part : raw.split("[;,|]")) { int c = part.indexOf(':'); if (c > 0) out.put(part.substring(0, c).trim(), part.substring(c + 1).trim().replace("\"", "")); }
        return out;
    }

    /**
     * Filters the pool by collection, recordIds, learning-experience flag and the query and
     * facets, then sorts, pages, and counts facets over all matches, not just the page.
     */
    Map<String, Object> search(Req r) {
        String collection = r.q("collectionId");
        List<Map<String, Object>> found = new ArrayList<>();
        // null means no collection was asked for; an unknown collection id gives an empty set and
        // so no results.
        Set<Object> inCollection = collection == null || collection.isEmpty() ? null : collections.stream().filter(c -> collection.equals(str(c.get("id"))))
                .flatMap(c -> list(c.get("recordIds")).stream().map(LibraryServer::str)).collect(Collectors.toSet());
        // oplace: the titles the library can buy (purchase suggestions), not its catalogue
        Collection<Map<String, Object>> pool = bool(r.q("oplace")) ? list(seed.get("purchasable")).stream().map(LibraryServer::map).collect(Collectors.toList()) : records.values();
        for (Map<String, Object> rec : pool) {
            // Records outside the requested collection are skipped before any other test.
            if (inCollection != null && !inCollection.contains(str(rec.get("id")))) continue;
            // recordIds is one comma-separated list of exact ids.
            if (r.q("recordIds") != null && !Arrays.asList(r.q("recordIds").split(",")).contains(str(rec.get("id")))) continue;
            // excludeNonLeRecords drops titles without a learningExperienceId only when its value
            // is true.
            if (r.q("excludeNonLeRecords") != null && rec.get("learningExperienceId") == null && bool(r.q("excludeNonLeRecords"))) continue;
            if (matches(rec, r.q("query"), facets(r.q("facets")))) found.add(rec);
        }
        // Orders starting "title" or "author" sort ascending by that field, orders containing
        // "date" sort newest publicationDate first by text, and anything else keeps the seed's
        // order.
        String order = r.q("order", "relevance");
        if (order.startsWith("title")) found.sort(Comparator.comparing(x -> str(x.get("title"))));
        else if (order.startsWith("author")) found.sort(Comparator.comparing(x -> str(x.get("author"))));
        else if (order.contains("date")) found.sort(Comparator.comparing((Map<String, Object> x) -> str(x.get("publicationDate"))).reversed());
        // Example: offset 20 and limit 20 give matches 21 to 40; only these are turned into full
        // record JSON.
        int offset = r.qi("offset", 0), limit = r.qi("limit", 20);
        List<Object> page = found.stream().skip(offset).limit(limit).map(x -> (Object) recordJson(r, x)).collect(Collectors.toList());
        List<Object> facetList = new ArrayList<>();
        // Facets are computed unless faceted is given and not "true".
        if (r.q("faceted") == null || bool(r.q("faceted"))) {
            Map<String, Integer> byFormat = new TreeMap<>(), byLang = new TreeMap<>();
            for (Map<String, Object> x : found) {
                for (Object f : list(x.get("formats"))) byFormat.merge(str(f), 1, Integer::sum);
                byLang.merge(str(x.get("language")), 1, Integer::sum);
            }
            facetList.add(facet("format", byFormat));
            facetList.add(facet("language", byLang));
            // the readers' public lists that hold found titles, by list id (the app's LISTAS filter)
            Map<String, Integer> byList = new TreeMap<>();
            for (Map<String, Object> l : userLists.values()) {
                Set<String> held = list(l.get("recordIds")).stream().map(LibraryServer::str).collect(Collectors.toSet());
                int n = (int) found.stream().filter(x -> held.contains(str(x.get("id")))).count();
                // Only public lists holding at least one matching title are counted, keyed by list
                // id.
                if (!bool(l.get("privateList")) && n > 0) byList.put(str(l.get("id")), n);
            }
            facetList.add(facet("listas_ls", byList));
        }
        // total and recordIds cover every match; records is only the page.
        return m("total", found.size(), "records", page, "facets", facetList,
                "recordIds", found.stream().map(x -> num(x.get("id"), 0)).collect(Collectors.toList()));
    }

    /**
     * Values come in the TreeMap's key order, so facet values are alphabetical, each with its
     * count.
     */
    static Map<String, Object> facet(String name, Map<String, Integer> counts) {
        List<Object> values = new ArrayList<>();
        counts.forEach((k, v) -> values.add(m("name", k, "label", k, "iconId", null, "value", v)));
        return m("name", name, "label", name, "values", values);
    }

    /**
     * Availability as seen by one patron; patronId null gives no checkoutId.
     */
    Map<String, Object> availability(Map<String, Object> rec, String patronId) {
        String id = str(rec.get("id"));
        List<Map<String, Object>> q = queue(id);
        Map<String, Object> mine = patronId == null ? null : activeLoans(l -> id.equals(l.get("recordId")) && patronId.equals(l.get("patronId")))
                .stream().findFirst().orElse(null);
        long avail = available(rec);
        // A title with any EXTERNAL format is never offered for loan here, whatever copies it has.
        boolean loanable = list(rec.get("formats")).stream().noneMatch(f -> str(f).startsWith("EXTERNAL"));
        // estimatedWait is 0 days when a copy is free, else (queue + 1) × loanDays: 2 holds and
        // 21-day loans give 63.
        return m("recordId", id, "checkoutId", mine == null ? null : mine.get("id"), "totalCopies", num(rec.get("copies"), 0),
                "availableCopies", avail, "holdsQueueSize", q.size(), "notifiedHolds", q.stream().filter(h -> bool(h.get("available"))).count(),
                "totalCopiesBC", num(rec.get("copies"), 0), "availableCopiesBC", avail, "estimatedWait", avail > 0 ? 0 : (q.size() + 1) * num(policy.get("loanDays"), 21),
                "availableIssueDates", List.of(), "availableToCheckout", loanable && avail > 0, "formats", rec.get("formats"));
    }

    /**
     * Registers the catalogue routes; their relative order matters only for ties in match.
     */
    void catalogueRoutes() {
        on("GET", API + "/records", r -> search(r));
        on("GET", API + "/records/suggest", r -> {
            // Folds the query like the titles, so an empty query matches every title; at most ten
            // suggestions, in seed order.
            String q = fold(r.q("query", ""));
            return records.values().stream().filter(x -> fold(str(x.get("title"))).contains(q) || fold(str(x.get("author"))).contains(q))
                    .limit(10).map(x -> m("recordId", x.get("id"), "label", x.get("title"), "filter", "title", "author", x.get("author")))
                    .collect(Collectors.toList());
        });
        on("GET", API + "/records/filters", r -> {
            // Counts formats and languages over the whole catalogue, not a search result.
            Map<String, Integer> byFormat = new TreeMap<>(), byLang = new TreeMap<>();
            for (Map<String, Object> x : records.values()) {
                for (Object f : list(x.get("formats"))) byFormat.merge(str(f), 1, Integer::sum);
                byLang.merge(str(x.get("language")), 1, Integer::sum);
            }
            return List.of(facet("format", byFormat), facet("language", byLang));
        });
        on("GET", API + "/records/collections", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : collections) {
                // Ids that name no record are skipped, so a stale id just shortens the shelf.
                List<Object> recs = list(c.get("recordIds")).stream().map(x -> records.get(str(x))).filter(Objects::nonNull)
                        .map(x -> (Object) recordJson(r, x)).collect(Collectors.toList());
                // a collection of readers' public lists (listIds) shows the lists themselves
                List<Object> lists = list(c.get("listIds")).stream().map(x -> userLists.get((int) num(x, -1)))
                        .filter(l -> l != null && !bool(l.get("privateList"))).map(l -> (Object) listJson(r, l)).collect(Collectors.toList());
                // A collection with listIds is marked "genericByListSelection"; orden and id are
                // the same value.
                out.add(m("id", c.get("id"), "name", c.get("name"), "orden", c.get("id"), "hostId", 1, "topten", c.get("listIds") == null ? "generic" : "genericByListSelection",
                        "query", c.get("query"), "records", recs, "userLists", lists));
            }
            return out;
        });
        on("GET", API + "/records/{recordId}", r -> recordJson(r, record(r.p("recordId"))));
        // The caller, if known, sees its own loan's checkoutId.
        on("GET", API + "/records/{recordId}/availability", r -> {
            Map<String, Object> p = who(r);
            return availability(record(r.p("recordId")), p == null ? null : str(p.get("id")));
        });
        // Item availability is always anonymous, so its checkoutId is null.
        on("GET", API + "/records/{recordId}/items/{rhid}/availability", r -> availability(record(r.p("recordId")), null));
        // Only titles with an externalLink have this route; others get 404.
        on("GET", API + "/records/{recordId}/external", r -> {
            Map<String, Object> rec = record(r.p("recordId"));
            if (rec.get("externalLink") == null) throw err(404, "No Encontrado");
            return m("recordId", rec.get("id"), "externalLink", rec.get("externalLink"));
        });
        // Up to six other titles by the same author or sharing a subject, in seed order; the title
        // itself is excluded by identity.
        on("GET", API + "/records/{recordId}/recommendations", r -> {
            Map<String, Object> rec = record(r.p("recordId"));
            return records.values().stream().filter(x -> x != rec && (Objects.equals(x.get("author"), rec.get("author"))
                    || !Collections.disjoint(list(x.get("subjects")), list(rec.get("subjects"))))).limit(6).map(x -> recordJson(r, x)).collect(Collectors.toList());
        });
        onMe("GET", API + "/patrons/{userId}/recommendations", (r, me) -> {
            // Any title the patron ever borrowed, returned or not, is left out of the six.
            Set<String> mine = loans.values().stream().filter(l -> me.equals(l.get("patronId"))).map(l -> str(l.get("recordId"))).collect(Collectors.toSet());
            return records.values().stream().filter(x -> !mine.contains(str(x.get("id")))).limit(6).map(x -> recordJson(r, x)).collect(Collectors.toList());
        });
        // Both URLs point at the /files/preview route, which builds a fresh PDF.
        on("GET", API + "/records/{recordId}/preview", r -> {
            Map<String, Object> rec = record(r.p("recordId"));
            return m("recordId", rec.get("id"), "url", r.base + "/files/preview/" + rec.get("id") + ".pdf", "previewUrl", r.base + "/files/preview/" + rec.get("id") + ".pdf", "type", "PDF");
        });
        // a feed's items, newest first, a page at a time (the app sends the page number as the offset)
        on("GET", API + "/records/{recordId}/items", r -> {
            // offset is a page number here: with 45 items and limit 20 there are 3 pages, and
            // offset 2 gives items 41 to 45.
            List<Object> all = rssItems(r, record(r.p("recordId")));
            int limit = Math.max(1, r.qi("limit", 20)), page = r.qi("offset", 0);
            return m("itemsPerPage", limit, "numPages", (all.size() + limit - 1) / limit, "itemsTotal", all.size(), "page", page,
                    "items", all.stream().skip((long) page * limit).limit(limit).collect(Collectors.toList()));
        });
        // Finds one item by its rhId compared as text; no match gives 404.
        on("GET", API + "/records/{recordId}/item/{rhid}", r -> rssItems(r, record(r.p("recordId"))).stream()
                .filter(i -> r.p("rhid").equals(str(((Map<?, ?>) i).get("rhId")))).findFirst().orElseThrow(() -> err(404, "No Encontrado")));
        on("GET", API + "/records/{recordId}/image", r -> new Reply(200, "image/png", cover(record(r.p("recordId"))), Map.of()));
        // Registers three routes in one loop; each lambda keeps its own kind, and only "hit" adds
        // a view while the other two just report the count.
        for (String kind : new String[]{"hit", "remote/view", "image/view"})
            on("POST", API + "/records/{recordId}/" + kind, r -> {
                Map<String, Object> rec = record(r.p("recordId"));
                if (kind.equals("hit")) rec.put("totalViews", num(rec.get("totalViews"), 0) + 1);
                return m("recordId", rec.get("id"), "totalViews", num(rec.get("totalViews"), 0));
            });
        // The event has no userId, so it never counts toward a patron's score, challenges or
        // statistics.
        on("POST", API + "/records/statistics/generic", r -> {
            Map<String, Object> b = r.body();
            statEvents.add(m("type", "external", "recordId", str(b.getOrDefault("recordId", b.get("resourceId"))), "time", now()));
            return true;
        });
    }

    // ------------------------------------------------------------------ loans

    Map<String, Object> loanJson(Req r, Map<String, Object> l) {
        // Builds the loan reply; format is the title's first format.
        Map<String, Object> rec = records.get(str(l.get("recordId")));
        String format = primaryFormat(rec);
        int lid = (int) num(l.get("id"), 0);
        boolean canRenew = renewable(l);
        // QUANEREL-format titles get the licence URL; others get the file URL with a name such as
        // "42.epub".
        return m("id", lid, "recordId", rec.get("id"), "title", rec.get("title"), "author", rec.get("author"),
                "cover", r.base + "/files/covers/" + rec.get("id") + ".png", "originalImageUrl", r.base + "/files/covers/" + rec.get("id") + ".png",
                "downloadUrl", r.base + API + "/checkouts/" + lid + (format.contains("QUANEREL") ? "/license" : "/file?name=" + rec.get("id") + "." + extension(format)),
                "startTime", l.get("startTime"), "endTime", l.get("endTime"), "renewable", canRenew, "renewal", canRenew,
                "renewed", num(l.get("renewals"), 0) > 0, "returnable", true, "formats", rec.get("formats"), "format", rec.get("formats"),
                "resourceType", format, "specialFormat", rec.get("specialFormat"), "issueDate", "", "rssRhId", "",
                "displayedOnHistory", !hiddenHistory.contains(l.get("patronId") + "|" + rec.get("id")), "cbFileType", null,
                "licenseId", "lic-" + lid);
    }

    /**
     * The first entry of formats decides the file type and extension everywhere.
     */
    static String primaryFormat(Map<String, Object> rec) { return str(list(rec.get("formats")).get(0)); }

    /**
     * Tested in order, so a format naming both EPUB and PDF counts as epub; AUDIO and MP3 map to
     * "wav" because audio titles get WAV tones, and unknown formats give "bin", for which no file
     * is built.
     */
    static String extension(String format) {
        if (format.contains("EPUB")) return "epub";
        if (format.contains("PDF")) return "pdf";
        if (format.contains("AUDIO") || format.contains("MP3")) return "wav";
        if (format.contains("VIDEO") || format.contains("MP4")) return "mp4";
        return "bin";
    }

    /** The loan's real end: a renewed loan keeps its end date and runs one more loan period past it, as the app counts it. */
    static long endOf(Map<String, Object> l) {
        // Example: start 0 and end 21 days with one renewal give 42 days; any renewal count above
        // zero adds the same one period.
        long end = num(l.get("endTime"), 0);
        return num(l.get("renewals"), 0) > 0 ? end + (end - num(l.get("startTime"), 0)) : end;
    }

    /**
     * Renewal needs no hold by another patron, fewer renewals than maxRenewals (default 1), and a
     * stored endTime within renewWindowDays (default 7): ending in 5 days passes, in 10 does not.
     */
    boolean renewable(Map<String, Object> l) {
        String rid = str(l.get("recordId"));
        boolean othersWaiting = queue(rid).stream().anyMatch(h -> !Objects.equals(h.get("patronId"), l.get("patronId")));
        return !othersWaiting && num(l.get("renewals"), 0) < num(policy.get("maxRenewals"), 1)
                && num(l.get("endTime"), 0) - now() < num(policy.get("renewWindowDays"), 7) * DAY;
    }

    /**
     * Someone else's loan, a missing one and a returned one all give 404; a patronId sent in the
     * request must be the caller's internal id.
     */
    Map<String, Object> ownLoan(Req r, String checkoutId) {
        String me = pid(r);
        Map<String, Object> l = loans.get((int) num(checkoutId, -1));
        if (l == null || bool(l.get("_closed")) || !me.equals(l.get("patronId"))) throw err(404, "Checkout not found");
        String patronField = r.f("patronId");
        if (patronField != null && !patronField.isEmpty() && !patronField.equals(me)) throw err(403, "NOT_ALLOWED_BY_USER_POLICY");
        return l;
    }

    /**
     * Checks run in this order, each with its own code: EXTERNAL format 400, title already on loan
     * to the caller 409, maxLoans (default 5) reached 409, no free copy 409 unless the caller's
     * hold has been notified.
     */
    synchronized Object checkout(Req r) {
        // A patronId sent with the request is checked against the caller; none means no check.
        Map<String, Object> p = me(r, r.f("patronId") == null || r.f("patronId").isEmpty() ? null : r.f("patronId"));
        String me = str(p.get("id"));
        Map<String, Object> rec = record(r.p("recordId"));
        String rid = str(rec.get("id"));
        if (list(rec.get("formats")).stream().anyMatch(f -> str(f).startsWith("EXTERNAL"))) throw err(400, "ERROR_OD_CANNOT_PLACE_CHECKOUT");
        if (!activeLoans(l -> me.equals(l.get("patronId")) && rid.equals(l.get("recordId"))).isEmpty()) throw err(409, "ERROR_OD_CANNOT_PLACE_CHECKOUT");
        if (activeLoans(l -> me.equals(l.get("patronId"))).size() >= num(policy.get("maxLoans"), 5)) throw err(409, "TOO_MANY_CHECKOUTS");
        Map<String, Object> myHold = queue(rid).stream().filter(h -> me.equals(h.get("patronId"))).findFirst().orElse(null);
        boolean heldForMe = myHold != null && bool(myHold.get("available"));
        if (!heldForMe && available(rec) <= 0) throw err(409, "ERROR_RESOURCE_HAS_TOO_MANY_HOLDS");
        // The caller's hold, waiting or notified, is removed once the loan is granted, so the
        // notified copy passes from the hold to the loan.
        if (myHold != null) holds.remove((int) num(myHold.get("id"), 0));
        int lid = id();
        long start = now();
        // The loan runs loanDays (default 21) from now.
        Map<String, Object> l = m("id", lid, "patronId", me, "recordId", rid, "startTime", start,
                "endTime", start + num(policy.get("loanDays"), 21) * DAY, "renewals", 0);
        loans.put(lid, l);
        return loanJson(r, l);
    }

    /** A returned loan frees a copy: the first waiting hold becomes available and its patron is told. */
    void promoteHolds(String recordId) {
        // Walks the title's queue in placement order, notifying waiting holds while copies are
        // free and skipping holds already notified.
        Map<String, Object> rec = records.get(recordId);
        for (Map<String, Object> h : queue(recordId)) {
            // Example: 1 copy returned with holds A and B waiting: A is notified, which reserves
            // the copy, so available drops to 0 and B stays waiting.
            if (available(rec) <= 0) break;
            if (bool(h.get("available"))) continue;
            h.put("available", true);
            h.put("status", "informed");
            // The times are stored as text; tick and num parse them back when checking for lapse.
            h.put("notifiedTime", String.valueOf(now()));
            // The pickup deadline is holdPickupDays (default 3) days from now.
            h.put("availableUntilTime", String.valueOf(now() + num(policy.get("holdPickupDays"), 3) * DAY));
            addNotification(str(h.get("patronId")), "Reserva disponible", "\"" + rec.get("title") + "\" ya está disponible para ti.");
        }
    }

    /**
     * Registers the loan, file and licence routes.
     */
    void loanRoutes() {
        onMe("GET", API + "/patrons/{userId}/checkouts", (r, me) -> {
            // recordId narrows the list to one title; without it all active loans are listed.
            String recordId = r.q("recordId");
            return activeLoans(l -> me.equals(l.get("patronId")) && (recordId == null || recordId.equals(l.get("recordId"))))
                    .stream().map(l -> loanJson(r, l)).collect(Collectors.toList());
        });
        on("POST", API + "/records/{recordId}/checkout", this::checkout);
        on("POST", API + "/records/{recordId}/items/{rhid}/checkout", this::checkout);
        on("POST", API + "/checkouts/{checkoutId}/return", r -> {
            // Locked explicitly because it closes the loan and promotes holds in one step.
            synchronized (this) {
                Map<String, Object> l = ownLoan(r, r.p("checkoutId"));
                l.put("_closed", true);
                l.put("returnTime", now());
                promoteHolds(str(l.get("recordId")));
                // Built after promotion, so the reply sees the new hold state; returnable and
                // endTime are then set to show the return.
                Map<String, Object> out = loanJson(r, l);
                out.put("returnable", false);
                out.put("endTime", now());
                return out;
            }
        });
        on("POST", API + "/checkouts/{checkoutId}/renew", r -> {
            Map<String, Object> l = ownLoan(r, r.p("checkoutId"));
            // Refused renewals get ERROR_RESOURCE_HAS_TOO_MANY_HOLDS when the title has any hold,
            // else ERROR_RENEWAL_NOT_ALLOWED.
            if (!renewable(l)) throw err(409, queue(str(l.get("recordId"))).isEmpty() ? "ERROR_RENEWAL_NOT_ALLOWED" : "ERROR_RESOURCE_HAS_TOO_MANY_HOLDS");
            // the end date stays: a renewed loan ("renewed") runs one more loan period past it, as the app counts it
            l.put("renewals", num(l.get("renewals"), 0) + 1);
            return loanJson(r, l);
        });
        // the file a loan opens, served only while the loan is active
        on("GET", API + "/checkouts/{checkoutId}/file", r -> {
            // Serves the file only while the loan is not returned and not past endOf, renewal
            // included.
            Map<String, Object> l = loans.get((int) num(r.p("checkoutId"), -1));
            if (l == null || bool(l.get("_closed")) || endOf(l) < now()) throw err(403, "ERROR_LOAN_EXPIRED");
            return fileReply(str(l.get("recordId")));
        });
        // an audio engine title's licence for the loan: the audiobook, the checkout it is played under, and the loan id
        on("GET", API + "/checkouts/{checkoutId}/license", r -> {
            Map<String, Object> l = loans.get((int) num(r.p("checkoutId"), -1));
            // Same lifetime test as the file route, with its own error code.
            if (l == null || bool(l.get("_closed")) || endOf(l) < now()) throw err(403, "ERROR_OD_QUANEREL_LICENSE_EXPIRED");
            Map<String, Object> rec = records.get(str(l.get("recordId"))), book = audiobook(r, rec);
            // actual_size repeats the file size the audiobook reports.
            book.put("actual_size", book.get("size"));
            return m("audiobook", m("audiobook", book), "otk_loan_id", num(l.get("id"), 0), "checkout", m("content_id", rec.get("id"), "account_id", l.get("patronId"),
                    "checkout_id", str(l.get("id")), "license_id", "lic-" + str(l.get("id")), "nubeplayer_url", r.base + "/nube/get/" + rec.get("id") + "/key"));
        });
        // reading info: the file (ebooks: an EPUB's spine chapters as its streams) or the chapter streams (audio/video)
        on("GET", API + "/records/{recordId}/info", r -> {
            Map<String, Object> rec = record(r.p("recordId"));
            String rid = str(rec.get("id"));
            // The format query picks which form of the title to describe; without it the first
            // format is used.
            String format = r.q("format", primaryFormat(rec));
            if (format.equals("PHYSICAL")) return physicalInfo(r, rec);
            // Audio gives three chapters and video one, each 2 seconds long to match the generated
            // tone; a chapter id is record id × 10 + chapter, so record 42's second chapter is
            // 422.
            if (format.contains("AUDIO") || format.contains("VIDEO") || format.equals("IMAGE")) {
                List<Object> chapters = new ArrayList<>();
                boolean video = format.contains("VIDEO");
                long dur = 2;
                for (int c = 1; c <= (video ? 1 : 3); c++)
                    // the app finds the chapter playing by its title within the part's file name (its OCS resource id)
                    chapters.add(m("id", num(rid, 0) * 10 + c, "externalType", format, "numeroInformatico", rid, "titulo", "Capitulo-" + c,
                            "longitudSegundosMp3", dur, "ocsId", c, "audiobookCb", false, "path", r.base + "/files/media/" + rid + "/" + c + (isWav(fileFor(rid)) ? ".wav" : ".mp4"),
                            "ocsResourceId", rid + "-Capitulo-" + c, "size", fileFor(rid) == null ? 0 : fileFor(rid).length, "inCloud", true, "physical", false,
                            "nubeplayerId", rid, "fileFormat", video ? "MP4" : "WAV"));
                return chapters;
            }
            // Ebooks: the path is given only to a caller with an active loan of the title, else it
            // is null.
            byte[] f = fileFor(rid);
            Map<String, Object> p = who(r);
            Map<String, Object> loan = p == null ? null : activeLoans(l -> rid.equals(l.get("recordId")) && p.get("id").equals(l.get("patronId"))).stream().findFirst().orElse(null);
            // An EPUB reports its spine items as streams; any other file is one stream holding the
            // whole file.
            return m("id", num(rid, 0), "format", format, "fileFormat", extension(format).toUpperCase(Locale.ROOT), "numeroInformatico", rid,
                    "resourceId", rid, "externalType", format, "signature", null, "pending", false, "creationDate", now(),
                    "ocsId", rid, "path", loan == null ? null : r.base + API + "/checkouts/" + loan.get("id") + "/file?name=" + rid + "." + extension(format),
                    "originalPath", rid + "." + extension(format), "fromOpl", false, "size", f == null ? 0 : f.length, "physical", false,
                    "streams", f != null && extension(format).equals("epub") ? spineStreams(f)
                            : List.of(m("streamId", rid, "mediaType", format.contains("PDF") ? "application/pdf" : "application/epub+zip",
                            "size", f == null ? 0 : f.length, "pctOverTotal", 1.0, "href", rid + "." + extension(format), "dependsOn", List.of())));
        });
        // free titles are handed out directly
        on("POST", API + "/records/{recordId}/download", r -> {
            // Handed out when the title is free or the caller has it on loan; otherwise 403.
            Map<String, Object> rec = record(r.p("recordId"));
            Map<String, Object> p = who(r);
            String rid = str(rec.get("id"));
            boolean onLoan = p != null && !activeLoans(l -> rid.equals(l.get("recordId")) && p.get("id").equals(l.get("patronId"))).isEmpty();
            if (!bool(rec.get("freeDownload")) && !onLoan) throw err(403, "ERROR_OD_CANNOT_PLACE_CHECKOUT");
            return fileReply(rid);
        });
    }

    /** A title's copies on the shelves (its seed "physicalItems"), as RecordDetails reads them: branch, call number,
     *  loan status (not for loan, on loan until its due date, or available) and whether the patron holds that copy. */
    /** A feed's items (its seed "rssItems"), each with the feed's cover unless it has its own. */
    @SuppressWarnings("unchecked")
    List<Object> rssItems(Req r, Map<String, Object> rec) {
        // Copies each seed item so the default cover added here never changes the seed.
        List<Object> out = new ArrayList<>();
        for (Object o : list(rec.get("rssItems"))) {
            Map<String, Object> i = new LinkedHashMap<>((Map<String, Object>) o);
            i.putIfAbsent("cover", r.base + "/files/covers/" + rec.get("id") + ".png");
            out.add(i);
        }
        return out;
    }

    /**
     * Copy ids are the title id plus the copy's position, e.g. "42-2" for the second, which
     * record() maps back to the title.
     */
    @SuppressWarnings("unchecked")
    Map<String, Object> physicalInfo(Req r, Map<String, Object> rec) {
        Map<String, Object> p = who(r);
        String rid = str(rec.get("id"));
        List<Object> copies = new ArrayList<>();
        for (Object o : list(rec.get("physicalItems"))) {
            Map<String, Object> c = (Map<String, Object>) o;
            String id = rid + "-" + (copies.size() + 1);
            boolean held = p != null && queue(rid).stream().anyMatch(h -> p.get("id").equals(h.get("patronId")) && id.equals(h.get("copyId")));
            // A copy is for loan unless its loanable is explicitly false; a missing flag counts as
            // loanable.
            boolean loanable = !Boolean.FALSE.equals(c.get("loanable"));
            String due = str(c.get("dueDate"));
            // Example: items [{loanable:false}, {dueDate:…}, {}] give EXCLUDED_FROM_LOAN,
            // ALREADY_ON_LOAN and AVAILABLE.
            Map<String, Object> copy = m("recordId", id, "libraryName", c.get("branch"), "Signatura", c.get("callNumber"),
                    "availability", !loanable ? "EXCLUDED_FROM_LOAN" : due != null ? "ALREADY_ON_LOAN" : "AVAILABLE",
                    "holdInfo", !loanable ? "EXCLUDED_FROM_HOLD" : held ? "ALREADY_HELD" : "AVAILABLE");
            // a copy on the shelf has no return date: the app shows each field it is sent
            if (due != null) copy.put("returnDate", due);
            copies.add(copy);
        }
        return m("generalInfoList", copies, "physicalInfoFasciclesList", List.of(), "descendientesInfoList", List.of());
    }

    // ------------------------------------------------------------------ holds

    Map<String, Object> holdJson(Req r, Map<String, Object> h) {
        // The reply's recordId is the copy id the hold was placed on when it has one, else the
        // title id.
        Map<String, Object> rec = records.get(str(h.get("recordId")));
        List<Map<String, Object>> q = queue(str(h.get("recordId")));
        // holdQueuePosition is the hold's 1-based place among the title's holds, as text.
        return m("id", str(h.get("id")), "patronId", h.get("patronId"), "recordId", h.getOrDefault("copyId", rec.get("id")), "title", rec.get("title"),
                "author", rec.get("author"), "coverURL", r.base + "/files/covers/" + rec.get("id") + ".png", "format", primaryFormat(rec),
                "physicalFormat", "", "specialFormat", rec.get("specialFormat"), "available", bool(h.get("available")),
                "holdQueuePosition", String.valueOf(q.indexOf(h) + 1), "startTime", h.get("startTime"), "notifiedTime", h.get("notifiedTime"),
                "availableUntilTime", h.get("availableUntilTime"), "status", h.get("status"), "issueDate", "", "parentRecordId", "",
                "recordhunkId", "", "rssRhId", "");
    }

    /**
     * Refuses with 409: a hold already in the queue, the title on loan to the caller, maxHolds
     * (default 3) reached over all titles, or a copy free now, since a hold is only for titles
     * without a free copy.
     */
    synchronized Object placeHold(Req r) {
        Map<String, Object> p = me(r, r.f("patronId") == null || r.f("patronId").isEmpty() ? null : r.f("patronId"));
        String me = str(p.get("id"));
        Map<String, Object> rec = record(r.p("recordId"));
        String rid = str(rec.get("id"));
        if (queue(rid).stream().anyMatch(h -> me.equals(h.get("patronId")))) throw err(409, "ERROR_OD_CANNOT_PLACE_HOLD");
        if (!activeLoans(l -> me.equals(l.get("patronId")) && rid.equals(l.get("recordId"))).isEmpty()) throw err(409, "ERROR_OD_CANNOT_PLACE_HOLD");
        if (holds.values().stream().filter(h -> me.equals(h.get("patronId"))).count() >= num(policy.get("maxHolds"), 3)) throw err(409, "ERROR_USER_HAS_TOO_MANY_HOLDS");
        if (available(rec) > 0) throw err(409, "ERROR_RESOURCE_AVAILABLE");
        int hid = id();
        // copyId keeps the raw path id, title or printed copy such as "42-2", which physicalInfo
        // reports as held.
        Map<String, Object> h = m("id", hid, "patronId", me, "recordId", rid, "copyId", r.p("recordId"), "startTime", String.valueOf(now()), "status", "waiting",
                "available", false, "notifiedTime", null, "availableUntilTime", null, "from", r.f("from"));
        holds.put(hid, h);
        return holdJson(r, h);
    }

    /**
     * Registers the hold routes.
     */
    void holdRoutes() {
        onMe("GET", API + "/patrons/{userId}/holds", (r, me) -> {
            // Holds in placement order, paged by offset and limit (default 100).
            return holds.values().stream().filter(h -> me.equals(h.get("patronId"))).skip(r.qi("offset", 0)).limit(r.qi("limit", 100))
                    .map(h -> holdJson(r, h)).collect(Collectors.toList());
        });
        on("POST", API + "/records/{recordId}/hold", this::placeHold);
        on("POST", API + "/records/{recordId}/hold/items/{rhid}", this::placeHold);
        // Locked because removing a hold and promoting others must happen together.
        on("POST", API + "/holds/{holdId}/cancel", r -> {
            synchronized (this) {
                String me = pid(r);
                Map<String, Object> h = holds.get((int) num(r.p("holdId"), -1));
                if (h == null || !me.equals(h.get("patronId"))) throw err(404, "ERROR_HOLD_NOT_FOUND");
                // The reply is built before removal so it still shows the hold's queue position.
                Map<String, Object> out = holdJson(r, h);
                holds.remove((int) num(h.get("id"), 0));
                out.put("status", "canceled");
                // A cancelled notified hold frees its copy, so the next waiting hold may be told.
                promoteHolds(str(h.get("recordId")));
                return out;
            }
        });
    }

    // ------------------------------------------------------------------ favourites, lists, follows

    Map<String, Object> favoriteJson(Req r, String patronId, String rid, long date) {
        // Favourite entry; its id is the record id as a number.
        Map<String, Object> rec = records.get(rid);
        return m("id", num(rid, 0), "recordId", rid, "patronId", patronId, "title", rec.get("title"), "author", rec.get("author"),
                "date", date, "coverURL", r.base + "/files/covers/" + rid + ".png", "available", available(rec) > 0,
                "availableForCheckout", available(rec) > 0, "format", primaryFormat(rec), "specialFormat", rec.get("specialFormat"),
                "physicalFormat", "", "iconId", rec.get("iconId"), "learningExperience", false);
    }

    /**
     * The map keeps first-added order and re-adding only updates the time, so after the reverse
     * the newest first-additions come first.
     */
    List<Object> favoritesOf(Req r, String me) {
        List<Object> out = new ArrayList<>();
        favorites.getOrDefault(me, new LinkedHashMap<>()).forEach((rid, d) -> out.add(favoriteJson(r, me, rid, d)));
        Collections.reverse(out);
        return out;
    }

    /**
     * followers counts the patrons following the list; followed is true only for a known caller
     * who follows it.
     */
    Map<String, Object> listJson(Req r, Map<String, Object> l) {
        List<Object> recs = list(l.get("recordIds")).stream().map(x -> records.get(str(x))).filter(Objects::nonNull)
                .map(x -> (Object) recordJson(r, x)).collect(Collectors.toList());
        Map<String, Object> owner = patrons.get(str(l.get("patronId"))), me = who(r);
        long followers = followedLists.values().stream().filter(s -> s.contains((int) num(l.get("id"), 0))).count();
        return m("id", l.get("id"), "name", l.get("name"), "listName", l.get("name"), "description", l.get("description"),
                "listDescription", l.get("description"), "privateList", l.get("privateList"), "selectedCoverIdx", l.get("selectedCoverIdx"),
                "patronId", l.get("patronId"), "userId", l.get("patronId"), "ownerName", owner == null ? null : owner.get("name"), "creationDate", l.get("creationDate"),
                "modificationDate", l.get("modificationDate"), "totalRecords", recs.size(), "records", recs, "recordIds", l.get("recordIds"),
                "followers", followers, "followed", me != null && followedLists.getOrDefault(str(me.get("id")), Set.of()).contains((int) num(l.get("id"), 0)),
                "items", list(l.get("recordIds")).stream().map(x -> records.get(str(x))).filter(Objects::nonNull).map(x -> (Object) listItemJson(r, l, x)).collect(Collectors.toList()));
    }

    /** One title of a list, as the list's items and the add/remove replies give it. */
    Map<String, Object> listItemJson(Req r, Map<String, Object> l, Map<String, Object> x) {
        // One title as a list item; creationDate is the list's, not the title's.
        return m("id", num(x.get("id"), 0), "listId", l.get("id"), "recordId", x.get("id"), "title", x.get("title"),
                "coverUrl", r.base + "/files/covers/" + x.get("id") + ".png", "creationDate", l.get("creationDate"),
                "resourceTypes", List.of(primaryFormat(x)), "specialFormat", "");
    }

    /**
     * Checks the caller against the path patron, then requires the list to exist and belong to the
     * caller; anything else gives 404.
     */
    Map<String, Object> ownList(Req r, String patronId, String listId) {
        String me = str(me(r, patronId).get("id"));
        Map<String, Object> l = userLists.get((int) num(listId, -1));
        if (l == null || !me.equals(l.get("patronId"))) throw err(404, "ERROR_LIST_NOT_FOUND");
        return l;
    }

    /**
     * Only fields present in the request change; privateList goes through bool and
     * selectedCoverIdx through num, and modificationDate is always set.
     */
    void editList(Req r, Map<String, Object> l) {
        if (r.f("listName") != null) l.put("name", r.f("listName"));
        if (r.f("listDescription") != null) l.put("description", r.f("listDescription"));
        if (r.f("privateList") != null) l.put("privateList", bool(r.f("privateList")));
        if (r.f("selectedCoverIdx") != null) l.put("selectedCoverIdx", num(r.f("selectedCoverIdx"), 0));
        l.put("modificationDate", now());
    }

    /**
     * Registers favourite, list and follow routes.
     */
    void listRoutes() {
        onMe("POST", API + "/patrons/{userId}/favorites", (r, me) -> {
            // record() maps a copy id such as "42-1" to "42" and gives 404 for an unknown title.
            String rid = str(record(r.f("resourceId")).get("id"));
            favorites.computeIfAbsent(me, k -> new LinkedHashMap<>()).put(rid, now());
            return favoriteJson(r, me, rid, now());
        });
        onMe("DELETE", API + "/patrons/{userId}/favorites", (r, me) -> {
            // The reply is what was removed: all favourites without resourceId, else only the
            // matching one, or an empty list if it was not a favourite.
            List<Object> was = favoritesOf(r, me);
            if (r.q("resourceId") == null) favorites.remove(me);
            else {
                favorites.getOrDefault(me, new LinkedHashMap<>()).remove(r.q("resourceId"));
                was.removeIf(f -> !r.q("resourceId").equals(map(f).get("recordId")));
            }
            return was;
        });
        onMe("GET", API + "/patrons/{userId}/favorites", (r, me) -> {
            List<Object> all = favoritesOf(r, me);
            if (r.q("resourceId") != null) all.removeIf(f -> !r.q("resourceId").equals(map(f).get("recordId")));
            // offset and limit (default 100) page the list after the resourceId filter.
            return all.stream().skip(r.qi("offset", 0)).limit(r.qi("limit", 100)).collect(Collectors.toList());
        });
        on("GET", API + "/patrons/{userId}/paginated-favorites", r -> {
            List<Object> all = favoritesOf(r, str(me(r, r.p("userId")).get("id")));
            int limit = Math.max(1, r.qi("limit", 20)), offset = r.qi("offset", 0);
            // page is offset divided by limit: offset 40 and limit 20 give page 2.
            return m("itemsPerPage", limit, "numPages", (all.size() + limit - 1) / limit, "itemsTotal", all.size(), "page", offset / limit,
                    "items", all.stream().skip(offset).limit(limit).collect(Collectors.toList()));
        });
        onMe("GET", API + "/patrons/{userId}/lists", (r, me) -> {
            return userLists.values().stream().filter(l -> me.equals(l.get("patronId"))).skip(r.qi("offset", 0)).limit(r.qi("limit", 100))
                    .map(l -> listJson(r, l)).collect(Collectors.toList());
        });
        onMe("POST", API + "/patrons/{userId}/lists", (r, me) -> {
            // A new list needs a non-blank listName and starts private unless the request says
            // otherwise.
            if (r.f("listName") == null || r.f("listName").isBlank()) throw err(400, "ERROR_LIST_NAME_REQUIRED");
            int lid = id();
            Map<String, Object> l = m("id", lid, "patronId", me, "name", "", "description", "", "privateList", true,
                    "selectedCoverIdx", 0, "recordIds", new ArrayList<>(), "creationDate", now());
            editList(r, l);
            userLists.put(lid, l);
            return listJson(r, l);
        });
        on("PUT", API + "/patrons/{userId}/lists/{listId}", r -> {
            Map<String, Object> l = ownList(r, r.p("userId"), r.p("listId"));
            editList(r, l);
            return listJson(r, l);
        });
        on("DELETE", API + "/patrons/{userId}/lists/{listId}", r -> {
            Map<String, Object> l = ownList(r, r.p("userId"), r.p("listId"));
            userLists.remove((int) num(l.get("id"), 0));
            // Also removes the list from every patron's followed set.
            followedLists.values().forEach(s -> s.remove((int) num(l.get("id"), 0)));
            return listJson(r, l);
        });
        on("GET", API + "/lists/{listId}", r -> {
            Map<String, Object> l = userLists.get((int) num(r.p("listId"), -1));
            Map<String, Object> p = who(r);
            // A private list is shown only to its owner; others get 404.
            if (l == null || (bool(l.get("privateList")) && (p == null || !p.get("id").equals(l.get("patronId"))))) throw err(404, "ERROR_LIST_NOT_FOUND");
            return listJson(r, l);
        });
        on("POST", API + "/patrons/{userId}/lists/{listId}", r -> {
            Map<String, Object> l = ownList(r, r.p("userId"), r.p("listId"));
            String rid = str(record(r.f("resourceId")).get("id"));
            List<Object> ids = list(l.get("recordIds"));
            // Adding a title already in the list changes nothing.
            if (!ids.contains(rid)) ids.add(rid);
            return listItemJson(r, l, records.get(rid));
        });
        on("DELETE", API + "/patrons/{userId}/lists/{listId}/{recordId}", r -> {
            Map<String, Object> l = ownList(r, r.p("userId"), r.p("listId"));
            // The path id must equal a stored id exactly, otherwise 404.
            boolean removed = list(l.get("recordIds")).remove(r.p("recordId"));
            if (!removed) throw err(404, "No Encontrado");
            return listItemJson(r, l, record(r.p("recordId")));
        });
        on("POST", API + "/lists", r -> {
            Map<String, Object> p = who(r);
            // the body is the array of the lists' ids
            Set<String> ids = list(r.json instanceof List<?> ? r.json : null).stream().map(LibraryServer::str).collect(Collectors.toSet());
            // The body is a JSON array of list ids; public lists and the caller's own private ones
            // are returned, paged like the other paginated replies.
            List<Object> pub = userLists.values().stream().filter(l -> !bool(l.get("privateList")) || (p != null && p.get("id").equals(l.get("patronId"))))
                    .filter(l -> ids.contains(str(l.get("id"))))
                    .map(l -> (Object) listJson(r, l)).collect(Collectors.toList());
            int limit = Math.max(1, r.qi("limit", 20)), offset = r.qi("offset", 0);
            return m("itemsPerPage", limit, "numPages", (pub.size() + limit - 1) / limit, "itemsTotal", pub.size(), "page", offset / limit,
                    "items", pub.stream().skip(offset).limit(limit).collect(Collectors.toList()));
        });
        // followed lists and authors
        onMe("GET", API + "/patrons/{userId}/lists/followed", (r, me) -> {
            // Ids of lists since deleted are skipped.
            List<Object> ls = followedLists.getOrDefault(me, Set.of()).stream().map(userLists::get).filter(Objects::nonNull)
                    .map(l -> (Object) m("listId", l.get("id"), "patronId", me, "list", listJson(r, l))).collect(Collectors.toList());
            return m("total", ls.size(), "items", ls);
        });
        onMe("POST", API + "/patrons/{userId}/lists/follow", (r, me) -> {
            Map<String, Object> l = userLists.get((int) num(r.f("listId"), -1));
            // Private lists cannot be followed.
            if (l == null || bool(l.get("privateList"))) throw err(404, "ERROR_LIST_NOT_FOUND");
            followedLists.computeIfAbsent(me, k -> new LinkedHashSet<>()).add((int) num(l.get("id"), 0));
            return m("listId", l.get("id"), "patronId", me, "list", listJson(r, l));
        });
        onMe("POST", API + "/patrons/{userId}/lists/unfollow", (r, me) -> {
            int lid = (int) num(r.f("listId"), -1);
            // Unfollowing a list not followed gives 404.
            if (!followedLists.getOrDefault(me, new HashSet<>()).remove(lid)) throw err(404, "ERROR_LIST_NOT_FOUND");
            return m("listId", lid, "patronId", me);
        });
        onMe("POST", API + "/patrons/{userId}/lists/unfollow-all", (r, me) -> {
            // Returns the lists that were followed, or an empty list.
            Set<Integer> was = followedLists.remove(me);
            return was == null ? List.of() : was.stream().map(x -> m("listId", x, "patronId", me)).collect(Collectors.toList());
        });
        onMe("GET", API + "/patrons/{userId}/authors/followed", (r, me) -> authorsOf(me));
        onMe("POST", API + "/patrons/{userId}/authors/follow", (r, me) -> {
            String author = r.f("author");
            // A follow needs a non-blank author; following again only updates the date.
            if (author == null || author.isBlank()) throw err(400, "ERROR_AUTHOR_REQUIRED");
            followedAuthors.computeIfAbsent(me, k -> new LinkedHashMap<>()).put(author, now());
            return authorJson(me, author, now());
        });
        onMe("POST", API + "/patrons/{userId}/authors/unfollow", (r, me) -> {
            // author may name several authors separated by "|", e.g. "A|B" unfollows both; the
            // reply is what remains.
            for (String a : Optional.ofNullable(r.f("author")).orElse("").split("\\|")) followedAuthors.getOrDefault(me, new LinkedHashMap<>()).remove(a);
            return authorsOf(me);
        });
        onMe("POST", API + "/patrons/{userId}/authors/unfollow-all", (r, me) -> {
            List<Object> was = authorsOf(me);
            followedAuthors.remove(me);
            return was;
        });
    }

    /**
     * totalRecords counts titles whose author equals this text exactly.
     */
    Map<String, Object> authorJson(String me, String author, long date) {
        long titles = records.values().stream().filter(x -> author.equals(x.get("author"))).count();
        return m("patronId", me, "author", author, "followDate", date, "totalRecords", titles);
    }

    /**
     * Followed authors in the order first followed.
     */
    List<Object> authorsOf(String me) {
        List<Object> out = new ArrayList<>();
        followedAuthors.getOrDefault(me, new LinkedHashMap<>()).forEach((a, d) -> out.add(authorJson(me, a, d)));
        return out;
    }

    // ------------------------------------------------------------------ patron: profile, notifications, challenges, gamification

    void patronRoutes() {
        // The profile, without password and login name.
        on("GET", API + "/patrons/{userId}", r -> patronJson(me(r, r.p("userId"))));
        on("POST", API + "/patrons/{userId}/config", r -> {
            Map<String, Object> p = me(r, r.p("userId"));
            Map<String, Object> b = r.body();
            // A password change needs currentPassword equal to the stored one; a null newPassword
            // changes nothing.
            if (b.containsKey("newPassword") && b.get("newPassword") != null) {
                if (!Objects.equals(b.get("currentPassword"), p.get("password"))) throw err(400, "ERROR_LOGIN_WRONG_PASSWORD");
                p.put("password", b.get("newPassword"));
            }
            // All other body fields are copied onto the patron except the protected keys.
            for (String k : b.keySet())
                if (!Set.of("id", "password", "userId", "currentPassword", "newPassword", "session").contains(k)) p.put(k, b.get(k));
            return patronJson(p);
        });
        on("PUT", API + "/patrons/{userId}", r -> {
            Map<String, Object> p = me(r, r.p("userId"));
            Map<String, Object> b = r.body();
            // A body asking to delete, or an empty body, blocks the patron and ends its sessions;
            // its tokens are left as they are.
            if (bool(b.get("delete")) || "DELETE".equalsIgnoreCase(str(b.get("action"))) || b.isEmpty()) {
                p.put("blocked", true);
                sessions.values().removeIf(g -> p.get("id").equals(g.patronId));
            } else b.forEach((k, v) -> { if (!Set.of("id", "password", "userId").contains(k)) p.put(k, v); });
            return patronJson(p);
        });
        onMe("GET", API + "/patrons/{userId}/tutors", (r, me) -> tutorsJson(me));
        on("POST", API + "/patrons/{userId}/tutors/set", r -> {
            Map<String, Object> p = me(r, r.p("userId"));
            // The body is a JSON array of e-mail addresses; one without '@' rejects the whole set,
            // else it replaces the earlier one.
            List<String> ts = list(r.json).stream().map(LibraryServer::str).collect(Collectors.toList());
            if (ts.stream().anyMatch(t -> t == null || !t.contains("@"))) throw err(400, "ERROR_INVALID_EMAIL");
            tutors.put(str(p.get("id")), ts);
            p.put("tutorsFilled", !ts.isEmpty());
            return tutorsJson(str(p.get("id")));
        });
        on("POST", API + "/patrons/{userId}/picture", r -> {
            Map<String, Object> p = me(r, r.p("userId"));
            // The timestamp query part gives every upload a new URL.
            String url = r.base + "/files/avatar/" + p.get("id") + ".png?v=" + now();
            // the multipart's one part (picture): its bytes lie between the part's headers and the closing boundary
            String body = new String(r.raw, StandardCharsets.ISO_8859_1);
            int start = body.indexOf("\r\n\r\n") + 4, end = body.lastIndexOf("\r\n--");
            // start below 4 means no blank line was found, since indexOf gave -1.
            if (start < 4 || end < start) throw err(400, "ERROR_NO_PICTURE");
            // Stored under "avatar:" and the patron's id, which the /files/avatar route reads.
            files.put("avatar:" + p.get("id"), Arrays.copyOfRange(r.raw, start, end));
            p.put("profilePictureUrl", url);
            return patronJson(p);
        });
        // Only clears the URL; the stored picture stays.
        on("DELETE", API + "/patrons/{userId}/picture", r -> { Map<String, Object> p = me(r, r.p("userId")); p.put("profilePictureUrl", ""); return patronJson(p); });
        on("GET", API + "/picture", r -> {
            // Looks the patron up by internal id with no login; the initial is the first character
            // of the name.
            Map<String, Object> p = patrons.get(r.q("userId", ""));
            if (p == null) throw err(404, "ERROR_LOGIN_USER_NOT_EXIST");
            return m("pictureUrl", p.get("profilePictureUrl"), "color", p.getOrDefault("color", "#3F51B5"), "content", str(p.get("name")).substring(0, 1));
        });
        on("GET", API + "/group/{userId}/groups", r -> {
            Map<String, Object> p = me(r, r.p("userId"));
            // The patron's class group (the app reads one UserGroup); its members are the patrons of that group.
            if (p.get("courseGroup") == null) return m("groupId", "", "name", "", "memberIdentifiers", List.of(), "filters", List.of());
            // Members are the login names of patrons with the same courseGroup, caller included.
            List<Object> members = patrons.values().stream().filter(o -> p.get("courseGroup").equals(o.get("courseGroup"))).map(o -> o.get("userId")).distinct().collect(Collectors.toList());
            return m("groupId", p.get("courseGroup"), "ownerId", "library", "name", p.get("courseGroup"), "color", "#3F51B5", "memberIdentifiers", members,
                    "creationDate", 0, "filters", List.of("courseGroup"), "autoUpdate", true);
        });
        // onboarding questionnaire
        onMe("GET", API + "/patrons/{userId}/responses", (r, me) -> responses.getOrDefault(me, List.of()));
        on("POST", API + "/patrons/{userId}/responses", r -> {
            Map<String, Object> p = me(r, r.p("userId"));
            // The body must be a JSON array; it replaces earlier answers and marks the
            // questionnaire done.
            responses.put(str(p.get("id")), list(r.json));
            p.put("interestsFilled", true);
            return responses.get(str(p.get("id")));
        });
        on("POST", API + "/patrons/{userId}/responses/skip", r -> { me(r, r.p("userId")).put("interestsFilled", true); return Reply.json(204, "", Map.of()); });
        // invitations
        on("GET", API + "/invitations", r -> list(me(r, null).get("_invitations")));
        on("POST", API + "/invitations", r -> {
            Map<String, Object> p = me(r, null);
            // Kept on the patron under "_invitations", which patronJson copies but Json.write
            // never writes; the list is put back so a new one persists.
            List<Object> sent = list(p.get("_invitations"));
            p.put("_invitations", sent);
            List<Object> ok = new ArrayList<>(), errors = new ArrayList<>();
            for (Object e : list(r.body().get("guestEmails"))) {
                String mail = str(e);
                boolean dup = sent.stream().anyMatch(i -> Objects.equals(mail, map(i).get("guestEmail")));
                // Each address is judged alone: one without '@' or already invited, including
                // earlier in this same request, goes to invitationsKo with its cause.
                if (mail == null || !mail.contains("@") || dup) { errors.add(m("cause", dup ? "ERROR_ALREADY_INVITED" : "ERROR_INVALID_EMAIL", "guestEmail", mail)); continue; }
                // invitationId and guestId each take their own id from the counter.
                Map<String, Object> inv = m("invitationId", id(), "codClient", library.get("clientId"), "createdDate", now(), "guestEmail", mail,
                        "userId", num(p.get("id"), 0), "guestId", id());
                sent.add(inv);
                ok.add(inv);
            }
            return m("invitationsOk", ok, "invitationsKo", errors);
        });
        on("GET", API + "/invitations/forward/{invitationId}", r -> {
            Map<String, Object> inv = list(me(r, null).get("_invitations")).stream().map(LibraryServer::map)
                    .filter(i -> r.p("invitationId").equals(str(i.get("invitationId")))).findFirst().orElseThrow(() -> err(404, "ERROR_INVITATION_NOT_FOUND"));
            // Forwarding resets the invitation's createdDate to now.
            inv.put("createdDate", now());
            return m("invitationId", inv.get("invitationId"), "email", inv.get("guestEmail"), "userId", inv.get("userId"), "guestId", inv.get("guestId"));
        });
        // notifications
        onMe("GET", API + "/patrons/{userId}/notifications", (r, me) -> notifications.getOrDefault(me, List.of()));
        // Unread notifications only, newest first.
        onMe("GET", API + "/patrons/{userId}/notifications/unread", (r, me) -> notifications.getOrDefault(me, List.of())
                .stream().filter(n -> bool(n.get("unread"))).collect(Collectors.toList()));
        on("POST", API + "/patrons/{userId}/notifications/read", r -> {
            // An empty id set marks every notification read.
            Set<String> ids = idsOf(r.json);
            notifications.getOrDefault(str(me(r, r.p("userId")).get("id")), List.of()).forEach(n -> { if (ids.isEmpty() || ids.contains(str(n.get("id")))) n.put("unread", false); });
            return true;
        });
        on("PUT", API + "/patrons/{userId}/notifications", r -> {
            Set<String> ids = idsOf(r.json);
            // Deletes the named notifications, or all when none are named, and returns whether any
            // were removed.
            return notifications.getOrDefault(str(me(r, r.p("userId")).get("id")), new ArrayList<>()).removeIf(n -> ids.isEmpty() || ids.contains(str(n.get("id"))));
        });
        // challenges
        on("GET", API + "/challenges/active", r -> challenges.values().stream().filter(c -> bool(c.get("public")) && isActive(c)).map(c -> challengeJson(c, null)).collect(Collectors.toList()));
        // Public challenges and the caller's own, in storage order, all on page 0.
        onMe("GET", API + "/patrons/{userId}/challenges", (r, me) -> {
            List<Object> all = challenges.values().stream().filter(c -> bool(c.get("public")) || me.equals(c.get("patronId"))).map(c -> (Object) challengeJson(c, me)).collect(Collectors.toList());
            return m("collectionData", all, "totalElements", all.size(), "page", 0);
        });
        onMe("GET", API + "/patrons/{userId}/challenges/active", (r, me) -> {
            return challenges.values().stream().filter(c -> isActive(c) && (bool(c.get("public")) || me.equals(c.get("patronId")))).map(c -> challengeJson(c, me)).collect(Collectors.toList());
        });
        onMe("GET", API + "/patrons/{userId}/challenges/history", (r, me) -> {
            String personal = r.q("personal");
            // pages count from 1, as the app asks
            int page = Math.max(1, r.qi("page", 1)), size = Math.max(1, r.qi("pageSize", 20));
            List<Object> all = challenges.values().stream().filter(c -> !isActive(c) && (bool(c.get("public")) || me.equals(c.get("patronId"))))
                    .filter(c -> personal == null || bool(personal) == me.equals(c.get("patronId"))).map(c -> (Object) challengeJson(c, me)).collect(Collectors.toList());
            return m("collectionData", all.stream().skip((long) (page - 1) * size).limit(size).collect(Collectors.toList()), "totalElements", all.size(), "page", page);
        });
        onMe("POST", API + "/patrons/{userId}/challenges", (r, me) -> {
            Map<String, Object> b = r.body();
            // Each field accepts the app's alternative name: type or planType, timeUnit or
            // terminationType, amount or goal.
            String type = str(b.getOrDefault("type", b.get("planType")));
            String unit = str(b.getOrDefault("timeUnit", b.get("terminationType")));
            long amount = num(b.getOrDefault("amount", b.get("goal")), -1);
            if (type == null || type.isEmpty()) throw err(400, "TYPE_BAD_DEFINITION");
            if (unit == null || unit.isEmpty()) throw err(400, "TIMEUNIT_BAD_DEFINITION");
            if (amount <= 0) throw err(400, "AMOUNT_BAD_DEFINITION");
            // Only one active personal challenge per patron.
            if (challenges.values().stream().anyMatch(c -> me.equals(c.get("patronId")) && isActive(c))) throw err(409, "USER_HAS_PERSONAL_ACTIVE_CHALLENGE");
            long start = now();
            // Without endDate the end is start plus the unit's days: WEEK gives 7 days.
            long end = b.get("endDate") != null ? num(b.get("endDate"), 0) : start + unitDays(unit) * DAY;
            if (end <= start) throw err(400, "STARTDATE_POSTERIOR_TO_ENDDATE");
            int cid = id();
            Map<String, Object> c = m("id", cid, "name", b.getOrDefault("name", b.getOrDefault("code", "Mi reto")), "type", type, "amount", amount,
                    "timeUnit", unit, "startDate", start, "endDate", end, "public", false, "personal", true, "patronId", me,
                    "createdBy", me, "target", amount, "mediaType", b.get("mediaType"));
            challenges.put(cid, c);
            return challengeJson(c, me);
        });
        onMe("DELETE", API + "/patrons/{userId}/challenges/{challengeId}", (r, me) -> {
            Map<String, Object> c = challenges.get((int) num(r.p("challengeId"), -1));
            if (c == null || !me.equals(c.get("patronId"))) throw err(404, "ERROR_CHALLENGE_NOT_FOUND");
            challenges.remove((int) num(c.get("id"), 0));
            return Reply.json(204, "", Map.of());
        });
        // gamification: points come from the patron's loans, titles used, ratings and comments
        onMe("GET", API + "/patrons/{userId}/scoreDetail", (r, me) -> {
            // month is "yyyy-MM"; empty or absent means all time.
            String month = r.q("month") == null || r.q("month").isEmpty() ? null : r.q("month");
            Map<String, Object> out = new LinkedHashMap<>();
            // Example: 3 loans give value 10, amount 3, subtotal 30.
            scoreOf(me, month).forEach((kind, n) -> out.put(kind, m("value", POINTS.get(kind), "amount", n, "subtotal", POINTS.get(kind) * n)));
            return out;
        });
        onMe("GET", API + "/patrons/{userId}/ranking", (r, me) -> {
            Map<String, Object> names = new LinkedHashMap<>();
            patrons.values().forEach(p -> names.put(str(p.get("id")), p.get("name")));
            // The centre and platform rankings are the same data.
            Map<String, Object> month = rankingJson(monthOf(now())), all = rankingJson(null);
            return m("centerMonth", month, "platformMonth", month, "centerAlltime", all, "platformAlltime", all, "usersMap", names);
        });
        onMe("GET", API + "/patrons/{userId}/badges", (r, me) -> {
            // Counts every loan the patron ever made, returned ones too.
            long count = loans.values().stream().filter(l -> me.equals(l.get("patronId"))).count();
            List<Object> out = new ArrayList<>();
            for (Object o : list(seed.get("badges"))) {
                Map<String, Object> b = map(o);
                long goal = num(b.get("loansNeeded"), 0);
                // Progress stops at the goal: goal 5 and 7 loans give progress 5 and timesWon 1.
                out.add(m("id", b.get("id"), "title", b.get("name"), "description", b.get("description"), "iconPng", b.get("image"),
                        "goal", goal, "progress", Math.min(count, goal), "category", 0, "timesWon", count >= goal ? 1 : 0));
            }
            return out;
        });
        // the book club's carousels: each with its title and the records it names
        on("GET", API + "/patrons/{userId}/experiences", r -> {
            // Only checks the caller; the carousels are the same for everyone.
            me(r, r.p("userId"));
            return list(seed.get("experiences")).stream().map(e -> (Map<String, Object>) e).map(e -> m("title", e.get("title"), "items",
                    list(e.get("recordIds")).stream().map(x -> records.get(str(x))).filter(Objects::nonNull).map(x -> recordJson(r, x)).collect(Collectors.toList())))
                    .collect(Collectors.toList());
        });
    }

    /**
     * Tutor ids are 1-based positions in the stored order.
     */
    List<Object> tutorsJson(String me) {
        List<String> ts = tutors.getOrDefault(me, List.of());
        List<Object> out = new ArrayList<>();
        for (int k = 0; k < ts.size(); k++) out.add(m("id", k + 1, "hostId", 1, "userId", me, "tutorMail", ts.get(k)));
        return out;
    }

    /**
     * Accepts {"ids": [...]}, {"notifications": [...]}, a bare array or a single value; "ids" wins
     * when both keys exist.
     */
    static Set<String> idsOf(Object body) {
        Set<String> ids = new HashSet<>();
        Object v = body instanceof Map<?, ?> mm ? (mm.containsKey("ids") ? mm.get("ids") : mm.get("notifications")) : body;
        if (v instanceof Collection<?> c) for (Object o : c) ids.add(str(o));
        else if (v != null) ids.add(str(v));
        return ids;
    }

    /**
     * Points per action, multiplied by counts in scoreDetail and ranking.
     */
    static final Map<String, Long> POINTS = Map.of("checkouts", 10L, "ratings", 2L, "comments", 3L, "consumed", 5L);

    /** What the patron did (in the month "yyyy-MM", or ever): loans, ratings, comments and titles used. */
    Map<String, Long> scoreOf(String me, String month) {
        // Counts per kind for the month or, with month null, for all time.
        Map<String, Long> n = new LinkedHashMap<>();
        n.put("checkouts", loans.values().stream().filter(l -> me.equals(l.get("patronId")) && (month == null || monthOf(num(l.get("startTime"), 0)).equals(month))).count());
        // Ratings carry no time, so they count only in the all-time score.
        n.put("ratings", month == null ? ratings.values().stream().filter(v -> v.containsKey(me)).count() : 0L);
        n.put("comments", reviews.values().stream().filter(c -> me.equals(str(c.get("userId"))) && (month == null || monthOf(num(c.get("creationDate"), 0)).equals(month))).count());
        // Consumed counts distinct titles in the patron's usage events.
        n.put("consumed", statEvents.stream().filter(e -> me.equals(e.get("userId")) && (month == null || monthOf(num(e.get("dateOpen"), 0)).equals(month))).map(e -> e.get("recordId")).distinct().count());
        return n;
    }

    Map<String, Object> rankingJson(String month) {
        // A patron's score is the sum of count × points: 2 loans and 1 rating give 22.
        List<Map<String, Object>> slots = patrons.keySet().stream().map(id -> m("user", id, "score",
                scoreOf(id, month).entrySet().stream().mapToLong(e -> POINTS.get(e.getKey()) * e.getValue()).sum()))
                .sorted(Comparator.comparing((Map<String, Object> x) -> num(x.get("score"), 0)).reversed()).collect(Collectors.toList());
        // Positions start at 1; equal scores keep patron order because the sort is stable.
        for (int k = 0; k < slots.size(); k++) slots.get(k).put("position", k + 1);
        return m("slots", slots, "totalUsers", slots.size(), "clientCode", library.get("clientId"));
    }

    /**
     * Active means started and not yet ended: start ≤ now < end.
     */
    static boolean isActive(Map<String, Object> c) { return num(c.get("endDate"), 0) > now() && num(c.get("startDate"), 0) <= now(); }

    /**
     * Matched by substring ignoring case, so "WEEKS" gives 7; an unknown unit gives 30.
     */
    static long unitDays(String unit) {
        String u = unit.toUpperCase(Locale.ROOT);
        return u.contains("WEEK") ? 7 : u.contains("MONTH") ? 30 : u.contains("YEAR") ? 365 : u.contains("DAY") ? 1 : 30;
    }

    /**
     * Uses the JVM's default time zone, so a time near midnight may fall in a neighbouring month.
     */
    static String monthOf(long t) { return new java.text.SimpleDateFormat("yyyy-MM").format(new Date(t)); }

    /** Progress counts what the patron did inside the challenge's dates: loans, titles read, or hours of use, by its type. */
    Map<String, Object> challengeJson(Map<String, Object> c, String me) {
        // Progress is 0 without a patron; the dates bound the usage events and loans counted,
        // inclusive at both ends.
        Map<String, Object> out = new LinkedHashMap<>(c);
        long progress = 0;
        if (me != null) {
            long from = num(c.get("startDate"), 0), to = num(c.get("endDate"), Long.MAX_VALUE);
            String type = str(c.get("type"));
            List<Map<String, Object>> used = statEvents.stream().filter(e -> me.equals(e.get("userId")) && num(e.get("dateOpen"), 0) >= from && num(e.get("dateOpen"), 0) <= to).collect(Collectors.toList());
            // Titles read counts distinct titles; reading time sums event durations in whole hours
            // (5,400,000 ms gives 1); any other type counts loans started in range.
            if ("TITLES_READ_CHALLENGE".equals(type)) progress = used.stream().map(e -> e.get("recordId")).distinct().count();
            else if ("READING_TIME_CHALLENGE".equals(type)) progress = used.stream().mapToLong(e -> num(e.get("ms"), 0)).sum() / 3_600_000;
            else progress = loans.values().stream().filter(l -> me.equals(l.get("patronId")) && num(l.get("startTime"), 0) >= from && num(l.get("startTime"), 0) <= to).count();
        }
        out.put("progress", progress);
        // success compares progress with amount, default 1.
        out.put("success", progress >= num(c.get("amount"), 1));
        out.put("state", isActive(c) ? "ON_GOING" : "FINISHED");
        out.put("status", out.get("state"));
        return out;
    }

    // ------------------------------------------------------------------ statistics and history

    Map<String, Object> statsFor(String user, String type) {
        // The patron's events of one type, in the order received.
        List<Map<String, Object>> evs = statEvents.stream().filter(e -> user.equals(e.get("userId")) && type.equals(e.get("type"))).collect(Collectors.toList());
        long totalMs = evs.stream().mapToLong(e -> num(e.get("ms"), 0)).sum();
        int[] byHour = new int[24];
        for (Map<String, Object> e : evs) {
            // Only the last 30 days feed the by-hour minutes, in the JVM's time zone, each event's
            // minutes floored.
            if (num(e.get("dateOpen"), 0) < now() - 30 * DAY) continue;
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(num(e.get("dateOpen"), 0));
            byHour[cal.get(Calendar.HOUR_OF_DAY)] += (int) (num(e.get("ms"), 0) / 60000);
        }
        List<Integer> hours = Arrays.stream(byHour).boxed().collect(Collectors.toList());
        // The most recently received event names the title reported as current.
        Map<String, Object> last = evs.isEmpty() ? Map.of() : evs.get(evs.size() - 1);
        String rid = str(last.get("recordId"));
        Map<String, Object> rec = rid == null ? null : records.get(rid);
        long pct = evs.stream().mapToLong(e -> num(e.get("percentage"), 0)).max().orElse(0);
        long first = evs.stream().mapToLong(e -> num(e.get("dateOpen"), 0)).min().orElse(0);
        long lastDate = evs.stream().mapToLong(e -> num(e.get("dateClose"), 0)).max().orElse(0);
        long items = evs.stream().map(e -> e.get("recordId")).distinct().count();
        // Readings use the ebook field names and page totals; the media types share the other
        // shape.
        if (type.equals("readings"))
            return m("recordId", rid, "ebookTitle", rec == null ? null : rec.get("title"), "ebookReadingPercentage", pct, "ebookFirstDate", first,
                    "ebookLastDate", lastDate, "ebookTimeReading", totalMs, "totalTime", totalMs, "totalPages", evs.stream().mapToLong(e -> num(e.get("pages"), 0)).sum(),
                    "ebookPagesRead", evs.stream().mapToLong(e -> num(e.get("pages"), 0)).sum(), "totalEbooks", items, "minutesReadByHourInLast30days", hours);
        return m("recordId", rid, "title", rec == null ? null : rec.get("title"), "progressPercentage", pct, "totalMedia", items, "totalTime", totalMs,
                "firstDate", first, "lastDate", lastDate, "totalReproduced", totalMs, "completed", pct >= 100, "minutesPlayedByHourInLast30days", hours);
    }

    /**
     * Takes an array of events or a single one; each names a patron or falls back to the caller,
     * who must exist, else 401.
     */
    Object postStats(Req r, String type) {
        Object body = r.json;
        List<Object> events = body instanceof List<?> ? list(body) : List.of(body == null ? Map.of() : body);
        for (Object o : events) {
            Map<String, Object> e = map(o);
            String user = str(e.getOrDefault("userId", e.get("user")));
            if (user == null) { Map<String, Object> p = who(r); user = p == null ? null : str(p.get("id")); }
            if (user == null || !patrons.containsKey(user)) throw err(401, "ERROR_SESSION_EXPIRED");
            // The title comes from recordId, bookId or resourceId, or else from the loan named by
            // checkoutId.
            String rid = str(e.getOrDefault("recordId", e.getOrDefault("bookId", e.get("resourceId"))));
            Map<String, Object> loan = loans.get((int) num(e.get("checkoutId"), -1));
            if (rid == null && loan != null) rid = str(loan.get("recordId"));
            // dateClose defaults to dateOpen, so an event without it lasts 0 ms; a close before
            // the open also counts as 0.
            long open = time(e.get("dateOpen"), now()), close = time(e.get("dateClose"), open);
            statEvents.add(m("userId", user, "type", type, "recordId", rid, "dateOpen", open, "dateClose", close, "ms", Math.max(0, close - open),
                    "pages", num(e.get("pages"), 0), "percentage", num(e.getOrDefault("readingPercentage", e.get("percentage")), 0)));
        }
        return m("id", String.valueOf(id()), "result", "OK", "events", events.size());
    }

    /**
     * One history row per loan; progress is the highest of the statistics percentage and the
     * reading position's fraction × 100, so 0.42 gives 42, capped at 100.
     */
    Map<String, Object> historyItem(Req r, Map<String, Object> l) {
        Map<String, Object> rec = records.get(str(l.get("recordId")));
        String rid = str(rec.get("id"));
        long pct = statEvents.stream().filter(e -> rid.equals(e.get("recordId")) && l.get("patronId").equals(e.get("userId"))).mapToLong(e -> num(e.get("percentage"), 0)).max().orElse(0);
        Map<String, Object> pos = lastReadings.get(l.get("patronId") + "|" + rid);
        if (pos != null) pct = Math.max(pct, Math.round(100 * Double.parseDouble(String.valueOf(pos.getOrDefault("progress", 0)))));
        return m("recordId", rid, "title", rec.get("title"), "author", rec.get("author"), "cover", r.base + "/files/covers/" + rid + ".png",
                "format", primaryFormat(rec), "type", primaryFormat(rec), "startTime", l.get("startTime"), "endTime", l.get("endTime"),
                "lastAccess", pos == null ? l.get("startTime") : pos.get("dateLastRead"), "progress", Math.min(100, pct), "percentage", Math.min(100, pct),
                "checkoutId", l.get("id"), "active", !bool(l.get("_closed")));
    }

    /**
     * Registers a stats and a stats_offline route for each of the four types, then the history
     * routes.
     */
    void statisticsRoutes() {
        String s = "/Admin/rest/v1/StatisticsExternal";
        for (String type : new String[]{"readings", "audio", "video", "scorm"}) {
            on("GET", s + "/" + type + "/stats", r -> {
                // user names a patron by internal id; without it the caller is used, and neither
                // gives 404.
                Map<String, Object> p = r.q("user") != null ? patrons.get(r.q("user")) : who(r);
                if (p == null) throw err(404, "ERROR_LOGIN_USER_NOT_EXIST");
                return statsFor(str(p.get("id")), type);
            });
            on("POST", s + "/" + type + "/stats_offline", r -> postStats(r, type));
        }
        on("GET", API + "/user-history", r -> {
            String me = pid(r);
            // One row per loan, returned loans included, newest start first, except titles hidden
            // for the caller.
            List<Object> items = loans.values().stream().filter(l -> me.equals(l.get("patronId")) && !hiddenHistory.contains(me + "|" + l.get("recordId")))
                    .sorted(Comparator.comparing((Map<String, Object> l) -> num(l.get("startTime"), 0)).reversed()).map(l -> (Object) historyItem(r, l)).collect(Collectors.toList());
            // page counts from 0; last is true when (page + 1) × size reaches the total: 45 rows,
            // size 20, page 2 give 60 ≥ 45.
            int page = r.qi("page", 0), size = Math.max(1, r.qi("size", 20));
            return m("content", items.stream().skip((long) page * size).limit(size).collect(Collectors.toList()), "totalElements", items.size(),
                    "totalPages", (items.size() + size - 1) / size, "number", page, "size", size, "last", (long) (page + 1) * size >= items.size());
        });
        on("GET", API + "/user-history/progress", r -> {
            String me = pid(r);
            int page = r.qi("page", 0), size = Math.max(1, r.qi("size", 20));
            // Only active loans, paged the same way.
            return activeLoans(l -> me.equals(l.get("patronId"))).stream().skip((long) page * size).limit(size).map(l -> historyItem(r, l)).collect(Collectors.toList());
        });
        on("PUT", API + "/user-history/hide-all", r -> {
            String me = pid(r);
            // Hides every title loaned so far; titles first borrowed later still appear.
            loans.values().stream().filter(l -> me.equals(l.get("patronId"))).forEach(l -> hiddenHistory.add(me + "|" + l.get("recordId")));
            return Reply.json(204, "", Map.of());
        });
        on("PUT", API + "/user-history/hide-item", r -> {
            String me = pid(r);
            // The title must exist; the hidden entry uses the id as sent.
            record(r.q("recordId"));
            hiddenHistory.add(me + "|" + r.q("recordId"));
            return Reply.json(204, "", Map.of());
        });
        onMe("POST", API + "/patrons/{userId}/consumption-time", (r, me) -> {
            // start is epoch milliseconds; events opened earlier are ignored.
            long start = num(r.q("start"), 0);
            Map<String, Long> byDay = new TreeMap<>();
            for (Map<String, Object> e : statEvents)
                if (me.equals(e.get("userId")) && num(e.get("dateOpen"), 0) >= start)
                    byDay.merge(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new Date(num(e.get("dateOpen"), 0))) + "|" + e.get("type"), num(e.get("ms"), 0), Long::sum);
            return byDay.entrySet().stream().map(e -> m("date", e.getKey().split("\\|")[0], "type", e.getKey().split("\\|")[1],
                    "minutes", e.getValue() / 60000, "time", e.getValue())).collect(Collectors.toList());
        });
    }

    // ------------------------------------------------------------------ reviews, ratings, suggestions

    Map<String, Object> ratingSummary(String rid, String userId) {
        // Per-record summary; the vote list holds only userId's vote when one is given.
        Map<String, Integer> rs = ratings.getOrDefault(rid, Map.of());
        int[] stars = new int[6];
        // Votes are clamped to 1..5 before counting; index 0 of stars stays unused.
        rs.values().forEach(v -> stars[Math.max(1, Math.min(5, v))]++);
        double mean = rs.values().stream().mapToInt(Integer::intValue).average().orElse(0);
        List<Object> votes = rs.entrySet().stream().filter(e -> userId == null || userId.equals(e.getKey()))
                .map(e -> (Object) m("userId", e.getKey(), "vote", e.getValue())).collect(Collectors.toList());
        return m("id", rid, "mean", mean, "totalRatings", rs.size(), "oneStar", stars[1], "twoStars", stars[2], "threeStars", stars[3],
                "fourStars", stars[4], "fiveStars", stars[5], "userIdAndVoteList", votes);
    }

    Map<String, Object> reviewJson(Map<String, Object> c, String me) {
        Map<String, Object> out = new LinkedHashMap<>(c);
        // The hidden "_votes" map holds each voter's like (true) or dislike (false).
        @SuppressWarnings("unchecked") Map<String, Boolean> votes = (Map<String, Boolean>) c.get("_votes");
        out.put("likes", votes.values().stream().filter(v -> v).count());
        out.put("dislikes", votes.values().stream().filter(v -> !v).count());
        out.put("userVoted", new ArrayList<>(votes.keySet())); // the app reads the ids of the patrons who voted (ReviewResponse.votedUsers)
        return out;
    }

    void reviewRoutes() {
        // Unknown titles give 404 before anything else.
        on("GET", API + "/records/{recordId}/ratings", r -> ratingSummary(str(record(r.p("recordId")).get("id")), r.q("userId")));
        on("POST", API + "/records/{recordId}/ratings", r -> {
            String me = pid(r);
            String rid = str(record(r.p("recordId")).get("id"));
            long rate = num(r.f("rate"), -1);
            // Ratings outside 1 to 5 are refused; a patron's new rating replaces its old one.
            if (rate < 1 || rate > 5) throw err(400, "ERROR_RATING_OUT_OF_RANGE");
            ratings.computeIfAbsent(rid, k -> new LinkedHashMap<>()).put(me, (int) rate);
            return ratingSummary(rid, me);
        });
        on("GET", API + "/records/{recordId}/comments", r -> {
            String rid = str(record(r.p("recordId")).get("id"));
            Map<String, Object> p = who(r);
            return reviews.values().stream().filter(c -> rid.equals(c.get("resourceId"))).map(c -> reviewJson(c, p == null ? null : str(p.get("id")))).collect(Collectors.toList());
        });
        // The comment carries the caller's rating of the title, if any, and sortNum is the stored
        // comment count plus one.
        on("POST", API + "/records/{recordId}/comments", r -> {
            Map<String, Object> p = me(r, null);
            Map<String, Object> rec = record(r.p("recordId"));
            String text = r.f("comment");
            if (text == null || text.isBlank()) throw err(400, "ERROR_EMPTY_COMMENT");
            int cid = id();
            Map<String, Object> c = m("id", cid, "clientId", library.get("clientId"), "comment", text, "userId", p.get("id"),
                    "userName", p.get("name"), "resourceId", rec.get("id"), "resourceISBN", rec.get("isbn"),
                    "creationDate", now(), "userAgent", r.header("User-Agent"), "rating", ratings.getOrDefault(str(rec.get("id")), Map.of()).get(str(p.get("id"))),
                    "status", "PUBLISHED", "parentId", r.f("parentId"), "sortNum", reviews.size() + 1, "errorCode", null, "_votes", new LinkedHashMap<String, Boolean>());
            reviews.put(cid, c);
            return reviewJson(c, str(p.get("id")));
        });
        on("DELETE", API + "/records/comments/{commentId}", r -> {
            String me = pid(r);
            Map<String, Object> c = reviews.get((int) num(r.p("commentId"), -1));
            // Only the author can delete; others get 404.
            if (c == null || !me.equals(c.get("userId"))) throw err(404, "ERROR_COMMENT_NOT_FOUND");
            reviews.remove((int) num(c.get("id"), 0));
            Map<String, Object> out = reviewJson(c, me);
            out.put("status", "DELETED");
            return out;
        });
        on("POST", API + "/records/{recordId}/comments/{commentId}/vote", r -> {
            String me = pid(r);
            // ReviewServices names the path parts (recordId, commentID) but callers pass the review id first; accept either order
            Map<String, Object> c = reviews.get((int) num(r.p("commentId"), -1));
            if (c == null) c = reviews.get((int) num(r.p("recordId"), -1));
            if (c == null) throw err(404, "ERROR_COMMENT_NOT_FOUND");
            @SuppressWarnings("unchecked") Map<String, Boolean> votes = (Map<String, Boolean>) c.get("_votes");
            // A later vote by the same patron replaces the earlier one; like missing counts as
            // false.
            votes.put(me, bool(r.f("like")));
            return reviewJson(c, me);
        });
        // purchase suggestions
        on("GET", API + "/suggestions/check", r -> {
            // allowed is true only when the ISBN is in neither the catalogue nor an earlier
            // suggestion.
            String isbn = r.q("isbn", "");
            boolean inCatalogue = records.values().stream().anyMatch(x -> isbn.equals(x.get("isbn")));
            boolean suggested = suggestions.values().stream().anyMatch(x -> isbn.equals(x.get("isbn")));
            return m("exists", inCatalogue, "suggested", suggested, "allowed", !inCatalogue && !suggested);
        });
        on("GET", API + "/suggestions", r -> {
            String rid = r.q("recordId", "");
            // Counts suggestions whose nInf equals the recordId asked for.
            long n = suggestions.values().stream().filter(x -> rid.equals(x.get("nInf"))).count();
            return m("recordId", rid, "suggested", n > 0, "total", n);
        });
        onMe("GET", API + "/patrons/{userId}/suggestions", (r, me) -> suggestions.values().stream().filter(x -> me.equals(x.get("userId"))).collect(Collectors.toList()));
        onMe("POST", API + "/patrons/{userId}/suggestions", (r, me) -> {
            Map<String, Object> b = r.body();
            if (b.get("title") == null) throw err(400, "ERROR_SUGGESTION_TITLE_REQUIRED");
            // maxSuggestions (default 5) counts the patron's stored suggestions; deleted ones are
            // removed and no longer count.
            if (suggestions.values().stream().filter(x -> me.equals(x.get("userId"))).count() >= num(policy.get("maxSuggestions"), 5)) throw err(409, "NOT_ALLOWED_BY_USER_POLICY");
            int sid = id();
            Map<String, Object> sg = m("id", sid, "status", "waiting", "clientCode", library.get("clientId"), "userId", me, "nInf", b.get("nInf"),
                    "isbn", b.get("isbn"), "title", b.get("title"), "author", b.get("author"), "creationDate", now(), "modificationDate", now(),
                    "userObslec", b.get("userObslec"), "userDnilec", null, "biblioCode", null);
            suggestions.put(sid, sg);
            return sg;
        });
        onMe("DELETE", API + "/patrons/{userId}/suggestions/{id}", (r, me) -> {
            Map<String, Object> sg = suggestions.get((int) num(r.p("id"), -1));
            // Only the patron's own suggestion can be deleted; the reply shows status DELETED.
            if (sg == null || !me.equals(sg.get("userId"))) throw err(404, "No Encontrado");
            suggestions.remove((int) num(sg.get("id"), 0));
            sg.put("status", "DELETED");
            return sg;
        });
        // sign-up: a valid promo code and the form's fields (type/value pairs) make a new patron
        on("POST", "/opac/api/v2/register", r -> {
            // The promo code in the query must be listed; the body is a JSON array of {type,
            // value} fields.
            if (r.q("code") == null || !list(seed.get("promoCodes")).contains(r.q("code"))) throw err(400, "ERROR_PROMOCODE_END_DATE");
            Map<String, Object> p = new LinkedHashMap<>();
            for (Object o : r.json instanceof List<?> ? list(r.json) : List.of()) {
                String type = String.valueOf(map(o).get("type")); // the app's field keys (UserField.getKey)
                // Known field types map to profile keys and any other type becomes its lower-cased
                // name, e.g. "TELEFONO" gives "telefono".
                p.put(Map.of("CORREO_ELECTRONICO", "email", "CONTRASENNA", "password", "NOMBRE", "name", "CODIGO", "customer").getOrDefault(type, type.toLowerCase(Locale.ROOT)), map(o).get("value"));
            }
            if (str(p.get("email")) == null || str(p.get("password")) == null) throw err(400, "ERROR_CREATE_USER");
            // Locked so the e-mail uniqueness test and the insert happen together.
            synchronized (this) {
                if (patrons.values().stream().anyMatch(x -> str(p.get("email")).equalsIgnoreCase(str(x.get("email"))))) throw err(400, "ERROR_EMAIL_EXISTS");
                String id = String.valueOf(id());
                p.put("id", id);
                // The e-mail becomes the login name, so the new patron logs in with it.
                p.put("userId", p.get("email"));
                patrons.put(id, p);
                return m("status", "CREATED", "userId", id);
            }
        });
        // Always an empty list.
        on("GET", API + "/login/get-info-rut", r -> List.of());
    }

    // ------------------------------------------------------------------ reading positions, annotations, media positions, audio sessions

    Map<String, Object> partnerUser(Req r, String userId) {
        // Unlike me(), only the internal id matches here, not the login name.
        Map<String, Object> p = who(r);
        if (p == null) throw err(401, "ERROR_SESSION_EXPIRED");
        if (userId != null && !userId.equals(p.get("id"))) throw err(403, "NOT_ALLOWED_BY_USER_POLICY");
        return p;
    }

    /**
     * Registers reading positions, annotations, word lookups, media positions and audiobook
     * routes.
     */
    void readingRoutes() {
        on("GET", "/lastReadings/v2/{libraryId}/{userId}/{bookId}", r -> {
            partnerUser(r, r.p("userId"));
            // Positions are keyed by patron and book, so each patron has one position per book.
            Map<String, Object> pos = lastReadings.get(r.p("userId") + "|" + r.p("bookId"));
            if (pos == null) throw err(404, "No Encontrado");
            return pos;
        });
        on("GET", "/lastReadings/v2/{libraryId}/{userId}", r -> {
            partnerUser(r, r.p("userId"));
            // bookIds may repeat in the query; none means every book of the patron.
            List<String> ids = r.query.getOrDefault("bookIds", List.of());
            return lastReadings.values().stream().filter(x -> r.p("userId").equals(x.get("userId")) && (ids.isEmpty() || ids.contains(str(x.get("bookId"))))).collect(Collectors.toList());
        });
        on("POST", "/lastReadings/v2", r -> {
            Map<String, Object> b = r.body();
            // The body's userId must be the caller, or absent.
            Map<String, Object> p = partnerUser(r, str(b.get("userId")));
            String book = str(b.get("bookId"));
            if (book == null || book.isEmpty()) throw err(400, "ERROR_BOOK_REQUIRED");
            Map<String, Object> pos = new LinkedHashMap<>(b);
            pos.put("userId", p.get("id"));
            pos.putIfAbsent("id", String.valueOf(id()));
            pos.put("dateLastRead", num(b.get("dateLastRead"), now()));
            // Replaces the whole earlier position; id is kept only when the body sends it, and
            // dateLastRead defaults to now.
            lastReadings.put(p.get("id") + "|" + book, pos);
            return pos;
        });
        on("GET", "/annotations/v2/{libraryId}/{userId}/{resourceId}", r -> {
            partnerUser(r, r.p("userId"));
            return annotations.values().stream().filter(a -> r.p("userId").equals(a.get("userId")) && r.p("resourceId").equals(str(a.get("bookId")))).collect(Collectors.toList());
        });
        on("POST", "/annotations/v2", r -> {
            Map<String, Object> b = r.body();
            Map<String, Object> p = partnerUser(r, str(b.get("userId")));
            Map<String, Object> a = new LinkedHashMap<>(b);
            // An id in the body updates that annotation; none or an empty one creates a new id.
            String aid = b.get("id") == null || str(b.get("id")).isEmpty() ? String.valueOf(id()) : str(b.get("id"));
            a.put("id", aid);
            a.put("userId", p.get("id"));
            a.putIfAbsent("createDate", now());
            annotations.put(aid, a);
            return a;
        });
        on("PUT", "/annotations/v2/{annotationId}", r -> {
            Map<String, Object> a = annotations.get(r.p("annotationId"));
            if (a == null) throw err(404, "No Encontrado");
            // Only the annotation's owner may change it; id and userId cannot be changed.
            partnerUser(r, str(a.get("userId")));
            r.body().forEach((k, v) -> { if (!k.equals("id") && !k.equals("userId")) a.put(k, v); });
            return a;
        });
        on("DELETE", "/annotations/v2/{annotationId}", r -> {
            Map<String, Object> a = annotations.get(r.p("annotationId"));
            if (a == null) throw err(404, "No Encontrado");
            partnerUser(r, str(a.get("userId")));
            annotations.remove(r.p("annotationId"));
            return "deleted";
        });
        // Reader lookups of a selected word: the catalogue records that name it (wiki), the glossary's meanings
        // (wiktionary) and its translation into the asked language (translate); glossary from seed.json.
        on("GET", "/wiki", r -> m("sections", records.values().stream()
                .filter(x -> (x.get("title") + " " + x.get("description")).toLowerCase().contains(r.q("word", "").toLowerCase()))
                .map(x -> m("id", x.get("id"), "toclevel", "1", "anchor", x.get("id"), "line", x.get("title"), "text", x.get("description"))).collect(Collectors.toList())));
        on("GET", "/wiktionary", r -> {
            // Glossary words are looked up in lower case; an unknown word gives 404.
            Map<String, Object> g = map(map(seed.get("glossary")).get(r.q("word", "").toLowerCase()));
            if (g == null) throw err(404, "No Encontrado");
            List<Object> defs = list(g.get("definitions"));
            // Section ids and anchors number the definitions from 1 in glossary order.
            return m("sections", java.util.stream.IntStream.range(0, defs.size()).mapToObj(i -> m("id", String.valueOf(i + 1), "toclevel", "1", "anchor", "d" + (i + 1), "line", r.q("word"), "text", defs.get(i))).collect(Collectors.toList()));
        });
        on("GET", "/translate", r -> {
            Map<String, Object> g = map(map(seed.get("glossary")).get(r.q("word", "").toLowerCase()));
            if (g == null) throw err(404, "No Encontrado");
            // Each language with a translation is named in that same language.
            List<Object> langs = map(g.get("translations")).keySet().stream().map(k -> (Object) m("language", k, "name", new Locale(k).getDisplayLanguage(new Locale(k)))).collect(Collectors.toList());
            String target = r.q("language", "en");
            // target defaults to "en"; without a translation for it the word itself comes back.
            return m("word", r.q("word"), "detectedLanguage", "es", "targetLanguage", target, "languages", langs, "translatedText", map(g.get("translations")).getOrDefault(target, r.q("word")));
        });
        // NubePlayer: listening positions and cue points (bookmarks); the configuration names the base <server>/nube/
        for (String pre : new String[]{"", "/nube"}) {
            // Registered twice, with and without the "/nube" prefix; user comes from the query,
            // then the caller, else "".
            on("GET", pre + "/media/{mediaId}/position", r -> {
                String user = r.q("userId", who(r) == null ? "" : str(who(r).get("id")));
                Map<String, Object> pos = mediaPositions.get(r.p("mediaId") + "|" + user);
                // With no saved position a zeroed one is returned rather than 404.
                return pos != null ? pos : m("id", "", "userId", user, "mediaId", r.p("mediaId"), "chapter", null, "position", 0, "percentage", 0.0, "lastView", 0);
            });
            Handler savePos = r -> {
                Map<String, Object> b = r.body();
                String user = str(b.getOrDefault("userId", r.q("userId")));
                // The user must be a known patron given in the body or query; no login is asked.
                if (user == null || !patrons.containsKey(user)) throw err(400, "ERROR_LOGIN_USER_NOT_EXIST");
                String key = r.p("mediaId") + "|" + user;
                Map<String, Object> pos = mediaPositions.computeIfAbsent(key, k -> m("id", String.valueOf(id())));
                // Body fields merge into the saved position; userId, mediaId and lastView are set
                // afterwards so the body cannot change them.
                pos.putAll(b);
                pos.put("id", pos.get("id"));
                pos.put("userId", user);
                pos.put("mediaId", r.p("mediaId"));
                pos.put("lastView", now());
                return pos;
            };
            on("POST", pre + "/media/{mediaId}/position", savePos);
            // The positionId in this path is ignored; there is one position per media and user.
            on("PUT", pre + "/media/{mediaId}/position/{positionId}", savePos);
            on("PUT", pre + "/media/{mediaId}/position", savePos);
            on("GET", pre + "/media/{mediaId}/cue", r -> mediaCues.values().stream().filter(c -> r.p("mediaId").equals(c.get("mediaId"))
                    && (r.q("userId") == null || r.q("userId").equals(c.get("userId")))).collect(Collectors.toList()));
            on("POST", pre + "/media/{mediaId}/cue", r -> {
                Map<String, Object> c = new LinkedHashMap<>(r.body());
                // A cue always gets a new id; the body cannot choose it.
                c.put("id", String.valueOf(id()));
                c.put("mediaId", r.p("mediaId"));
                mediaCues.put(str(c.get("id")), c);
                return c;
            });
            // the app deletes a cue point with a POST on its own path
            on("POST", pre + "/media/{mediaId}/cue/{bookmarkId}", r -> {
                // Removes the cue by id whatever media the path names.
                Map<String, Object> c = mediaCues.remove(r.p("bookmarkId"));
                if (c == null) throw err(404, "No Encontrado");
                return c;
            });
        }
        // audiobook sessions (quanerel / audio engine): a session per account, then content and playlists
        on("POST", "/v4/sessions", r -> {
            // At least one account id is required; session and key are the same new token.
            List<Object> accounts = list(r.body().get("account_ids"));
            if (accounts.isEmpty()) throw err(400, "ERROR_ACCOUNT_REQUIRED");
            String session = token(16);
            return m("session", session, "key", session, "external_listener_id", r.body().get("external_listener_id"));
        });
        // A new random key on every call.
        on("GET", "/v4/audioKey", r -> m("audio_key", token(16), "audio_date", new Date().toString()));
        // Lists every audio title whatever the account.
        on("GET", "/v4/accounts/{accountId}/audiobooks", r -> records.values().stream().filter(x -> primaryFormat(x).contains("AUDIO"))
                .map(x -> audiobook(r, x)).collect(Collectors.toList()));
        on("GET", "/v4/audiobooks/{id}", r -> m("audiobook", audiobook(r, record(r.p("id")))));
        on("POST", "/v4/audiobooks/{id}/playlists", r -> {
            Map<String, Object> rec = record(r.p("id"));
            // A licence id is required; the three chapters point at the title's generated file.
            if (r.body().get("license_id") == null) throw err(400, "ERROR_OD_QUANEREL_LICENSE_EXPIRED");
            List<Object> chapters = new ArrayList<>();
            for (int c = 1; c <= 3; c++)
                chapters.add(m("part_number", 0, "chapter_number", c, "duration", 2000, "url", r.base + "/files/media/" + rec.get("id") + "/" + c + ".wav"));
            return m("playlist", chapters, "expires", String.valueOf(now() + 3_600_000), "playlist_token", token(12));
        });
    }

    Map<String, Object> audiobook(Req r, Map<String, Object> rec) {
        List<Object> chapters = new ArrayList<>();
        // Three 2000-unit chapters; runtime "00:00:06" matches three 2-second parts.
        for (int c = 1; c <= 3; c++) chapters.add(m("part_number", 0, "chapter_number", c, "duration", 2000));
        return m("id", rec.get("id"), "title", rec.get("title"), "authors", List.of(rec.get("author")), "narrators", List.of(rec.getOrDefault("narrator", "")),
                "cover_url", r.base + "/files/covers/" + rec.get("id") + ".png", "chapters", chapters, "runtime", "00:00:06", "size", fileFor(str(rec.get("id"))).length);
    }

    // ------------------------------------------------------------------ files: EPUB, PDF, WAV, MP4, covers

    byte[] fileFor(String recordId) {
        // null for an unknown record or one with no generated file; the key comes from the primary
        // format's extension.
        Map<String, Object> rec = records.get(recordId);
        if (rec == null) return null;
        return files.get(extension(primaryFormat(rec)) + ":" + recordId);
    }

    Reply fileReply(String recordId) {
        // Serves the stored file with a content type and download file name from its extension.
        byte[] f = fileFor(recordId);
        if (f == null) throw err(404, "No Encontrado");
        String ext = extension(primaryFormat(records.get(recordId)));
        // A file that starts with RIFF is served as WAV whatever the format name says.
        if (isWav(f)) ext = "wav";
        String type = switch (ext) { case "epub" -> "application/epub+zip"; case "pdf" -> "application/pdf"; case "wav" -> "audio/wav"; case "mp4" -> "video/mp4"; default -> "application/octet-stream"; };
        return new Reply(200, type, f, Map.of("Content-Disposition", "attachment; filename=\"" + recordId + "." + ext + "\""));
    }

    void makeFiles() throws IOException {
        // Builds each record's file by its extension; the "bin" case gets none, and every record
        // gets a cover.
        for (Map<String, Object> rec : records.values()) {
            String id = str(rec.get("id"));
            String ext = extension(primaryFormat(rec));
            switch (ext) {
                case "epub" -> files.put("epub:" + id, epub(rec));
                case "pdf" -> files.put("pdf:" + id, pdf(str(rec.get("title")), str(rec.get("author"))));
                // The tone's pitch is 440 + 40 × (id mod 5) Hz: record 7 gives 520 Hz.
                case "wav" -> files.put("wav:" + id, wav(440 + 40 * (int) (num(id, 0) % 5), 2));
                case "mp4" -> files.put("mp4:" + id, mp4());
                default -> { }
            }
            files.put("png:" + id, cover(rec));
        }
        // The logo is a cover image with the library's name and no author.
        files.put("png:logo", coverImage(str(library.get("name")), "", new Color(0x1565C0)));
    }

    byte[] cover(Map<String, Object> rec) {
        // Catalogue covers come from the cache; other titles, such as purchasable ones, are drawn
        // on each call.
        byte[] b = files.get("png:" + rec.get("id"));
        if (b != null) return b;
        // The background hue comes from the title's hash, so a title always gets the same colour.
        float hue = (Math.abs(str(rec.get("title")).hashCode()) % 360) / 360f;
        try { return coverImage(str(rec.get("title")), str(rec.get("author")), Color.getHSBColor(hue, 0.5f, 0.7f)); } catch (IOException e) { throw new RuntimeException(e); }
    }

    /**
     * Draws a 120 × 180 PNG: title lines wrap before 108 px (the width less two 6 px margins) at
     * 16 px apart, and the author sits near the bottom.
     */
    static byte[] coverImage(String title, String author, Color bg) throws IOException {
        BufferedImage img = new BufferedImage(120, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(bg);
        g.fillRect(0, 0, 120, 180);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 13));
        int y = 40;
        StringBuilder line = new StringBuilder();
        for (String w : title.split(" ")) {
            // A line is drawn when the next word would make it too wide; a single word longer than
            // the width still gets its own line.
            if (g.getFontMetrics().stringWidth(line + " " + w) > 108 && line.length() > 0) { g.drawString(line.toString(), 6, y); y += 16; line.setLength(0); }
            line.append(line.length() > 0 ? " " : "").append(w);
        }
        g.drawString(line.toString(), 6, y);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 10));
        g.drawString(author, 6, 165);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static byte[] epub(Map<String, Object> rec) throws IOException {
        String title = esc(str(rec.get("title"))), author = esc(str(rec.get("author"))), id = str(rec.get("id"));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // The EPUB container wants "mimetype" first and uncompressed; a STORED entry needs its
            // size and CRC set before putNextEntry.
            byte[] mime = "application/epub+zip".getBytes(StandardCharsets.US_ASCII);
            ZipEntry me = new ZipEntry("mimetype");
            me.setMethod(ZipEntry.STORED);
            me.setSize(mime.length);
            CRC32 crc = new CRC32();
            crc.update(mime);
            me.setCrc(crc.getValue());
            zip.putNextEntry(me);
            zip.write(mime);
            zip.closeEntry();
            // container.xml points to OEBPS/content.opf, which spineStreams later reads back.
            put(zip, "META-INF/container.xml", "<?xml version=\"1.0\"?><container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">"
                    + "<rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>");
            // One chapter in manifest and spine, with toc.ncx as the navigation file.
            put(zip, "OEBPS/content.opf", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\" unique-identifier=\"uid\">"
                    + "<metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>" + title + "</dc:title><dc:creator>" + author + "</dc:creator>"
                    + "<dc:language>es</dc:language><dc:identifier id=\"uid\">urn:velvitro:" + id + "</dc:identifier></metadata>"
                    + "<manifest><item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>"
                    + "<item id=\"ch1\" href=\"chapter1.xhtml\" media-type=\"application/xhtml+xml\"/></manifest>"
                    + "<spine toc=\"ncx\"><itemref idref=\"ch1\"/></spine></package>");
            put(zip, "OEBPS/toc.ncx", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\">"
                    + "<head><meta name=\"dtb:uid\" content=\"urn:velvitro:" + id + "\"/></head><docTitle><text>" + title + "</text></docTitle>"
                    + "<navMap><navPoint id=\"n1\" playOrder=\"1\"><navLabel><text>Capítulo 1</text></navLabel><content src=\"chapter1.xhtml\"/></navPoint></navMap></ncx>");
            StringBuilder body = new StringBuilder();
            // Six short paragraphs give the chapter some text to page through.
            for (int k = 1; k <= 6; k++) body.append("<p>").append(title).append(" — párrafo ").append(k)
                    .append(". Un texto breve de muestra para el lector, servido por el servidor de prueba de la biblioteca.</p>");
            put(zip, "OEBPS/chapter1.xhtml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>" + title
                    + "</title></head><body><h1>Capítulo 1</h1>" + body + "</body></html>");
        }
        return bytes.toByteArray();
    }

    /** An EPUB's streams as the reader reads them, from the file itself: each spine item (its idref) with its href as the
     *  package document names it (under the package's folder), its size and its share of all the spine items' size. */
    static List<Object> spineStreams(byte[] epub) throws Exception {
        // Reads every entry, finds the package document through container.xml, then walks the
        // spine in order.
        Map<String, byte[]> entries = new HashMap<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(epub))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) entries.put(e.getName(), zip.readAllBytes());
        }
        DocumentBuilderFactory xml = DocumentBuilderFactory.newInstance();
        String opfPath = ((Element) xml.newDocumentBuilder().parse(new ByteArrayInputStream(entries.get("META-INF/container.xml")))
                .getElementsByTagName("rootfile").item(0)).getAttribute("full-path");
        Document opf = xml.newDocumentBuilder().parse(new ByteArrayInputStream(entries.get(opfPath)));
        Map<String, Element> items = new HashMap<>();
        NodeList manifest = opf.getElementsByTagName("item"), spine = opf.getElementsByTagName("itemref");
        for (int k = 0; k < manifest.getLength(); k++) items.put(((Element) manifest.item(k)).getAttribute("id"), (Element) manifest.item(k));
        List<Map<String, Object>> streams = new ArrayList<>();
        long total = 0;
        for (int k = 0; k < spine.getLength(); k++) {
            Element item = items.get(((Element) spine.item(k)).getAttribute("idref"));
            // A href is resolved against the package's folder: "OEBPS/content.opf" plus
            // "chapter1.xhtml" gives "OEBPS/chapter1.xhtml".
            long size = entries.get(opfPath.substring(0, opfPath.lastIndexOf('/') + 1) + item.getAttribute("href")).length;
            total += size;
            streams.add(m("streamId", item.getAttribute("id"), "mediaType", item.getAttribute("media-type"), "size", size,
                    "href", item.getAttribute("href"), "dependsOn", List.of()));
        }
        // Each share is its size over the spine's total size; one spine item gets 1.0.
        for (Map<String, Object> stream : streams) stream.put("pctOverTotal", (double) (long) stream.get("size") / total);
        return new ArrayList<>(streams);
    }

    /**
     * Writes one text entry as UTF-8 with the default DEFLATED method.
     */
    static void put(ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    /**
     * "&" goes first so the entities added afterwards are not escaped again.
     */
    static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    /** A three-page PDF: the title and author, then two numbered pages, with a correct cross-reference table. */
    static byte[] pdf(String title, String author) {
        // Page 1 shows the title in 18 pt and the author 28 points lower in 12 pt; pages 2 and 3
        // show the title with their number.
        String text = "BT /F1 18 Tf 72 720 Td (" + pdfEsc(title) + ") Tj 0 -28 Td /F1 12 Tf (" + pdfEsc(author) + ") Tj ET";
        String page2 = "BT /F1 12 Tf 72 720 Td (" + pdfEsc(title) + " - 2) Tj ET", page3 = "BT /F1 12 Tf 72 720 Td (" + pdfEsc(title) + " - 3) Tj ET";
        // Object n is objs[n - 1], so "2 0 R" means the Pages dictionary and "5 0 R" the Helvetica
        // font.
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R 6 0 R 8 0 R] /Count 3 /MediaBox [0 0 612 792] /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Type /Page /Parent 2 0 R /Contents 4 0 R >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Type /Page /Parent 2 0 R /Contents 7 0 R >>",
                "<< /Length " + page2.length() + " >>\nstream\n" + page2 + "\nendstream",
                "<< /Type /Page /Parent 2 0 R /Contents 9 0 R >>",
                "<< /Length " + page3.length() + " >>\nstream\n" + page3 + "\nendstream"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        // offsets records each object's start; with one byte per character the text length is the
        // byte offset.
        for (int k = 0; k < objs.length; k++) { offsets[k] = b.length(); b.append(k + 1).append(" 0 obj\n").append(objs[k]).append("\nendobj\n"); }
        int xref = b.length();
        // The cross-reference table has the free entry 0 plus one per object, so Size is 10 for
        // the nine objects.
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) b.append(String.format("%010d 00000 n \n", o));
        b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /**
     * Parentheses and backslashes are escaped for PDF strings, and characters above 255 become
     * '?', so each character is one ISO-8859-1 byte.
     */
    static String pdfEsc(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '(' || c == ')' || c == '\\') b.append('\\').append(c);
            else if (c < 256) b.append(c);
            else b.append('?');
        }
        return b.toString();
    }

    /** Bits written most significant first, with H.264 Exp-Golomb codes. */
    static final class Bits {
        /**
         * cur gathers bits until n reaches 8, when the byte goes to out.
         */
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        int cur, n;
        /**
         * Writes the low `bits` bits of v, most significant first.
         */
        Bits u(int bits, long v) { for (int k = bits - 1; k >= 0; k--) { cur = cur << 1 | (int) (v >> k & 1); if (++n == 8) { out.write(cur); cur = n = 0; } } return this; }
        /**
         * Exp-Golomb: v + 1 in len bits after len − 1 zeros, so 0 gives "1" and 2 gives "011".
         */
        Bits ue(int v) { int len = 32 - Integer.numberOfLeadingZeros(v + 1); return u(len - 1, 0).u(len, v + 1); }
        /**
         * Pads with zero bits to the next byte boundary.
         */
        Bits align() { while (n != 0) u(1, 0); return this; }
        /**
         * The stop bit 1 and then zero padding end each NAL unit's bits.
         */
        Bits trailing() { return u(1, 1).align(); }
    }

    /** A tiny H.264 (Baseline, I_PCM macroblocks) MP4: 64x64, four frames of a moving gradient, two seconds. */
    static byte[] mp4() {
        // A 64 × 64 frame holds 4 × 4 = 16 macroblocks.
        int w = 64, h = 64, frames = 4, mbs = (w / 16) * (h / 16);
        // Sequence parameters: Baseline profile 66 at level 30, picture order type 2, one
        // reference frame, and width and height in macroblocks minus one (3 and 3); frame-only and
        // 8x8 inference on, no cropping and no VUI.
        byte[] sps = new Bits().u(8, 0x67).u(8, 66).u(8, 0xC0).u(8, 30).ue(0).ue(0).ue(2).ue(1).u(1, 0).ue(w / 16 - 1).ue(h / 16 - 1)
                .u(1, 1).u(1, 1).u(1, 0).u(1, 0).trailing().out.toByteArray();
        // pic_init_qp/qs and the chroma offset are se(0), whose code is the same "1" as ue(0)
        byte[] pps = new Bits().u(8, 0x68).ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0).ue(0).ue(0).ue(0)
                .u(1, 0).u(1, 0).u(1, 0).trailing().out.toByteArray();
        List<byte[]> samples = new ArrayList<>();
        for (int f = 0; f < frames; f++) {
            Bits b = new Bits().u(8, 0x65).ue(0).ue(7).ue(0).u(4, 0).ue(f).u(1, 0).u(1, 0).ue(0);
            for (int mb = 0; mb < mbs; mb++) {
                b.ue(25).align();
                int mx = mb % (w / 16), my = mb / (w / 16);
                // 256 luma bytes of a diagonal gradient from 80 to 207; the f × 24 term moves it
                // on each frame.
                for (int y = 0; y < 16; y++) for (int x = 0; x < 16; x++) b.u(8, 40 + ((mx * 16 + x + my * 16 + y + f * 24) % 128) + 40);
                // 128 chroma bytes, 64 for Cb then 64 for Cr, changing with the frame number.
                for (int c = 0; c < 128; c++) b.u(8, c < 64 ? 90 + f * 20 : 160 - f * 10);
            }
            byte[] raw = b.trailing().out.toByteArray();
            ByteArrayOutputStream esc = new ByteArrayOutputStream(); // emulation prevention: 00 00 0x becomes 00 00 03 0x
            for (int k = 0, zeros = 0; k < raw.length; k++) {
                // Example: 00 00 01 becomes 00 00 03 01, so a NAL never contains a start code.
                if (zeros == 2 && (raw[k] & 0xFF) <= 3) { esc.write(3); zeros = 0; }
                esc.write(raw[k]);
                zeros = raw[k] == 0 ? zeros + 1 : 0;
            }
            byte[] nal = esc.toByteArray();
            ByteArrayOutputStream s = new ByteArrayOutputStream();
            // A 4-byte length prefix precedes each NAL instead of a start code, matching the
            // 4-byte length size in avcC.
            s.writeBytes(java.nio.ByteBuffer.allocate(4).putInt(nal.length).array());
            s.writeBytes(nal);
            samples.add(s.toByteArray());
        }
        // Major brand isom, minor version 512, then the compatible brands.
        byte[] ftyp = box("ftyp", cat("isom".getBytes(), i32(512), "isomiso2avc1mp41".getBytes()));
        // mdat follows ftyp directly, so the first sample begins ftyp.length + 8 bytes into the
        // file, the value stco gives.
        byte[] mdat = box("mdat", cat(samples.toArray(new byte[0][])));
        // The unity matrix in 16.16 fixed point with 2.30 for the last entry.
        byte[] matrix = cat(i32(0x10000), i32(0), i32(0), i32(0), i32(0x10000), i32(0), i32(0), i32(0), i32(0x40000000));
        // avcC copies profile, compatibility and level from the SPS; 0xFF sets 4-byte NAL lengths
        // and 0xE1 says one SPS follows.
        byte[] avcC = box("avcC", cat(new byte[]{1, 66, (byte) 0xC0, 30, (byte) 0xFF, (byte) 0xE1}, i16(sps.length), sps, new byte[]{1}, i16(pps.length), pps));
        // Visual sample entry: data reference 1, the frame size, 72 dpi (0x480000 in 16.16), one
        // frame per sample and 24-bit depth.
        byte[] avc1 = box("avc1", cat(new byte[6], i16(1), new byte[16], i16(w), i16(h), i32(0x480000), i32(0x480000), i32(0), i16(1),
                new byte[32], i16(0x18), i16(0xFFFF), avcC));
        ByteArrayOutputStream sizes = new ByteArrayOutputStream();
        samples.forEach(x -> sizes.writeBytes(i32(x.length)));
        // stts gives each of the four samples 2 units; stsc puts all of them in one chunk, stsz
        // lists their sizes and stco gives that chunk's one offset.
        byte[] stbl = box("stbl", cat(full("stsd", 0, cat(i32(1), avc1)), full("stts", 0, cat(i32(1), i32(frames), i32(2))),
                full("stsc", 0, cat(i32(1), i32(1), i32(frames), i32(1))), full("stsz", 0, cat(i32(0), i32(frames), sizes.toByteArray())),
                full("stco", 0, cat(i32(1), i32(ftyp.length + 8)))));
        // vmhd has flag 1, and the dref entry has flag 1, meaning the media is in this same file.
        byte[] minf = box("minf", cat(full("vmhd", 1, new byte[8]), box("dinf", full("dref", 0, cat(i32(1), full("url ", 1, new byte[0])))), stbl));
        // The media timescale is 4 units per second and the duration 8 units, so four half-second
        // frames make two seconds.
        byte[] mdia = box("mdia", cat(full("mdhd", 0, cat(i32(0), i32(0), i32(frames), i32(frames * 2), i16(0x55C4), i16(0))),
                full("hdlr", 0, cat(i32(0), "vide".getBytes(), new byte[12], "VideoHandler\0".getBytes())), minf));
        // tkhd flags 3 mark the track enabled and in the movie; track 1 lasts 2000 movie units,
        // and width and height are 16.16 values.
        byte[] tkhd = full("tkhd", 3, cat(i32(0), i32(0), i32(1), i32(0), i32(2000), new byte[8], i16(0), i16(0), i16(0), i16(0), matrix, i32(w << 16), i32(h << 16)));
        // The movie timescale is 1000 with duration 2000 (two seconds), rate 1.0 and volume 1.0,
        // and the next free track id is 2.
        byte[] mvhd = full("mvhd", 0, cat(i32(0), i32(0), i32(1000), i32(2000), i32(0x10000), i16(0x100), new byte[10], matrix, new byte[24], i32(2)));
        return cat(ftyp, mdat, box("moov", cat(mvhd, box("trak", cat(tkhd, mdia)))));
    }

    /**
     * Big-endian 32-bit value.
     */
    static byte[] i32(int v) { return java.nio.ByteBuffer.allocate(4).putInt(v).array(); }
    /**
     * Big-endian 16-bit value, keeping the low 16 bits.
     */
    static byte[] i16(int v) { return new byte[]{(byte) (v >> 8), (byte) v}; }
    /**
     * Joins byte arrays in order.
     */
    static byte[] cat(byte[]... parts) { ByteArrayOutputStream o = new ByteArrayOutputStream(); for (byte[] p : parts) o.writeBytes(p); return o.toByteArray(); }
    /**
     * A box's size counts its 8-byte header: a 4-byte body gives size 12.
     */
    static byte[] box(String type, byte[] body) { return cat(i32(body.length + 8), type.getBytes(StandardCharsets.US_ASCII), body); }
    /**
     * A full box puts the version (0) and flags in the first 4 body bytes.
     */
    static byte[] full(String type, int flags, byte[] body) { return box(type, cat(i32(flags), body)); }

    /**
     * Recognises a WAV by the RIFF magic at its start.
     */
    static boolean isWav(byte[] f) { return f != null && f.length > 4 && f[0] == 'R' && f[1] == 'I' && f[2] == 'F' && f[3] == 'F'; }

    /** A mono 16-bit 8 kHz WAV tone. */
    static byte[] wav(int hz, int seconds) {
        // Two seconds at 8000 Hz is 16,000 samples and 32,000 data bytes; the RIFF size is 36 plus
        // that.
        int rate = 8000, n = rate * seconds;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n * 2).put("WAVE".getBytes()).put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(n * 2);
        // Amplitude 8000 out of 32,767 keeps the sine well clear of clipping.
        for (int k = 0; k < n; k++) b.putShort((short) (Math.sin(2 * Math.PI * hz * k / rate) * 8000));
        return b.array();
    }

    /**
     * Registers the file routes for covers, logo, avatars, previews and chapter media.
     */
    void fileRoutes() {
        // a title the library can buy (seed purchasable) has its cover too
        on("GET", "/files/covers/{name}", r -> { String id = r.p("name").replace(".png", "");
            // A purchasable title's cover is drawn first; otherwise the catalogue record's, and an
            // unknown id gives 404.
            return new Reply(200, "image/png", cover(list(seed.get("purchasable")).stream().map(LibraryServer::map).filter(x -> id.equals(str(x.get("id")))).findFirst().orElseGet(() -> record(id))), Map.of()); });
        on("GET", "/files/logo.png", r -> new Reply(200, "image/png", files.get("png:logo"), Map.of()));
        // Only an uploaded picture is served; others get 404.
        on("GET", "/files/avatar/{name}", r -> new Reply(200, "image/png", Optional.ofNullable(files.get("avatar:" + r.p("name").replace(".png", ""))).orElseThrow(() -> err(404, "ERROR_NOT_FOUND")), Map.of()));
        on("GET", "/files/preview/{name}", r -> {
            Map<String, Object> rec = record(r.p("name").replace(".pdf", ""));
            // A new three-page PDF with "Vista previa" on the author line.
            return new Reply(200, "application/pdf", pdf(str(rec.get("title")), "Vista previa"), Map.of());
        });
        // chapter media of audio and video titles (the app plays them from the paths /info gives)
        on("GET", "/files/media/{recordId}/{chapter}", r -> {
            Map<String, Object> rec = record(r.p("recordId"));
            // Every chapter number gets the title's whole file.
            byte[] f = fileFor(str(rec.get("id")));
            if (f == null) throw err(404, "No Encontrado");
            return new Reply(200, isWav(f) ? "audio/wav" : "video/mp4", f, Map.of());
        });
    }

    // ------------------------------------------------------------------ server plumbing

    void handle(HttpExchange ex) throws IOException {
        Reply reply;
        String line = ex.getRequestMethod() + " " + ex.getRequestURI();
        try {
            // Built inside the try, so body-parsing errors become their 400 replies like any other
            // ApiError.
            Req r = new Req(ex);
            Route rt;
            // Matching holds the lock too, since it writes the request's params.
            synchronized (this) { rt = match(r); }
            if (rt == null) throw err(404, "ERROR_NO_SUCH_ENDPOINT");
            Object out;
            // tick, the token check and the handler run in one lock, so expiry is applied before
            // each request and handlers never overlap; tick runs even for requests that are then
            // refused.
            synchronized (this) { tick(); checkBearer(r); out = rt.h.handle(r); }
            // A non-Reply result becomes a 200 JSON reply.
            reply = out instanceof Reply rp ? rp : Reply.json(200, out, Map.of());
        } catch (ApiError e) {
            // The code appears as both errorCode and message, next to the status.
            reply = Reply.json(e.status, m("errorCode", e.getMessage(), "message", e.getMessage(), "status", e.status), Map.of());
        } catch (Exception e) { e.printStackTrace(); reply = Reply.json(500, m("errorCode", "ERROR_INTERNAL", "message", String.valueOf(e)), Map.of()); }
        // Logs the status, method and URI of every request.
        System.out.println(reply.status() + " " + line);
        ex.getResponseHeaders().set("Content-Type", reply.type());
        reply.headers().forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        // A 204 is sent with no body whatever the Reply holds.
        byte[] body = reply.status() == 204 ? new byte[0] : reply.body();
        // A length of -1 tells HttpServer there is no body.
        ex.sendResponseHeaders(reply.status(), body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
        ex.close();
    }

    public static void main(String[] args) throws Exception {
        // The port comes from the first argument, then LIBRARY_SERVER_PORT, then 8089.
        String portText = args.length > 0 ? args[0] : Optional.ofNullable(System.getenv("LIBRARY_SERVER_PORT")).orElse("8089");
        int port = Integer.parseInt(portText.trim());
        // LIBRARY_SERVER_SEED names the seed file; otherwise the two usual places are tried in
        // turn.
        Path seedFile = Optional.ofNullable(System.getenv("LIBRARY_SERVER_SEED")).map(Path::of).orElse(null);
        if (seedFile == null) {
            for (Path c : new Path[]{Path.of("stubs/server/seed.json"), Path.of("seed.json")})
                if (Files.exists(c)) { seedFile = c; break; }
        }
        if (seedFile == null) throw new IllegalStateException("seed.json not found (run from the project root or set LIBRARY_SERVER_SEED)");
        LibraryServer s = new LibraryServer(map(Json.parse(Files.readString(seedFile))));
        // Every route is registered before the server starts, so routes is not changed while
        // requests run.
        s.authRoutes(); s.libraryRoutes(); s.catalogueRoutes(); s.loanRoutes(); s.holdRoutes(); s.listRoutes();
        s.patronRoutes(); s.statisticsRoutes(); s.reviewRoutes(); s.readingRoutes(); s.fileRoutes();
        // Bound to the loopback address only.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", s::handle);
        // Four threads take connections, but the lock in handle lets one handler run at a time.
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        System.out.println("listening on 127.0.0.1:" + port);
    }
}
