// Stand-in for org.benjinus.pdfium.PdfiumSDK (not served; pdfium-android on the class path has no page-text calls and needs native code): reads page text and page sizes in plain Java.
package org.benjinus.pdfium;

import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Text of the pages of an unencrypted PDF: the strings shown by the page content streams (plain or
 * Flate-compressed, objects also inside object streams), in their order, with "\r\n" where the text
 * moves to a new line, as Pdfium gives it. Font encodings are read as Latin-1.
 */
public class PdfiumSDK {
    private static final Pattern OBJ = Pattern.compile("(\\d+)\\s+(\\d+)\\s+obj\\b");
    private static final Pattern REF = Pattern.compile("(\\d+)\\s+\\d+\\s+R\\b");

    private final Map<Integer, String> objects = new HashMap<>();
    private final List<String> pages = new ArrayList<>();
    private final Map<Integer, String> pageText = new HashMap<>();

    public void newDocument(ParcelFileDescriptor descriptor) throws IOException {
        newDocument(descriptor, null);
    }

    /**
     * The password goes unused in this stub, and any document with an /Encrypt entry fails in load
     * with an IOException, whereas Pdfium uses the password to open an encrypted PDF.
     */
    public void newDocument(ParcelFileDescriptor descriptor, String password) throws IOException {
        objects.clear();
        pages.clear();
        pageText.clear();
        byte[] data;
        try (FileInputStream in = new FileInputStream(descriptor.getFileDescriptor())) {
            FileChannel channel = in.getChannel();
            channel.position(0);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            data = out.toByteArray();
        }
        load(data);
    }

    void load(byte[] data) throws IOException {
        String pdf = new String(data, StandardCharsets.ISO_8859_1);
        if (!pdf.startsWith("%PDF")) throw new IOException("File is not a PDF");
        if (pdf.contains("/Encrypt")) throw new IOException("Encrypted PDF documents are not read by this stand-in");
        Matcher m = OBJ.matcher(pdf);
        while (m.find()) {
            int end = pdf.indexOf("endobj", m.end());
            if (end < 0) end = pdf.length();
            objects.put(Integer.parseInt(m.group(1)), pdf.substring(m.end(), end).trim());
        }
        for (String body : new ArrayList<>(objects.values())) {
            if (body.startsWith("<<") && dict(body).matches("(?s).*/Type\\s*/ObjStm\\b.*")) readObjectStream(body);
        }
        Matcher root = Pattern.compile("/Root\\s+(\\d+)\\s+\\d+\\s+R").matcher(pdf);
        String rootRef = null;
        while (root.find()) rootRef = root.group(1);
        if (rootRef == null) throw new IOException("PDF has no catalog");
        String pagesRef = value(object(Integer.parseInt(rootRef)), "Pages");
        if (pagesRef != null) collectPages(pagesRef, 0);
    }

    public int getPageCount() {
        return pages.size();
    }

    /** The page's width in points, from its MediaBox (its own or inherited). */
    public int getPageWidthPoint(int pageIndex) {
        // The size here comes from the MediaBox alone, whereas Pdfium narrows the page to its
        // CropBox and swaps width and height for a page rotated by 90 or 270 degrees.
        float[] box = mediaBox(pageIndex);
        return Math.round(box[2] - box[0]);
    }

    public int getPageHeightPoint(int pageIndex) {
        float[] box = mediaBox(pageIndex);
        return Math.round(box[3] - box[1]);
    }

    private float[] mediaBox(int pageIndex) {
        String node = pageIndex >= 0 && pageIndex < pages.size() ? pages.get(pageIndex) : null;
        for (int depth = 0; depth < 32 && node != null; depth++) {
            String box = value(node, "MediaBox");
            if (box != null && box.startsWith("[")) {
                String[] n = box.substring(1, box.length() - 1).trim().split("\\s+");
                if (n.length == 4) return new float[]{number(n[0]), number(n[1]), number(n[2]), number(n[3])};
            }
            String parent = value(node, "Parent");
            Matcher ref = parent == null ? null : REF.matcher(parent);
            node = ref != null && ref.matches() ? object(Integer.parseInt(ref.group(1))) : null;
        }
        return new float[]{0, 0, 612, 792};
    }

    public int countCharactersOnPage(int pageIndex) {
        return text(pageIndex).length();
    }

    public String extractCharacters(int pageIndex, int startIndex, int count) {
        String text = text(pageIndex);
        int start = Math.max(0, Math.min(startIndex, text.length()));
        return text.substring(start, Math.max(start, Math.min(text.length(), start + count)));
    }

    private String text(int pageIndex) {
        if (pageIndex < 0 || pageIndex >= pages.size()) return "";
        String cached = pageText.get(pageIndex);
        if (cached != null) return cached;
        StringBuilder content = new StringBuilder();
        String contents = value(pages.get(pageIndex), "Contents");
        if (contents != null) {
            Matcher single = REF.matcher(contents);
            if (single.matches() && object(Integer.parseInt(single.group(1))).startsWith("[")) contents = object(Integer.parseInt(single.group(1)));
            Matcher ref = REF.matcher(contents);
            while (ref.find()) content.append(stream(object(Integer.parseInt(ref.group(1))))).append('\n');
        }
        String text = showText(content.toString(), fonts(pages.get(pageIndex)));
        pageText.put(pageIndex, text);
        return text;
    }

    private void collectPages(String ref, int depth) {
        Matcher m = REF.matcher(ref);
        if (!m.find() || depth > 32) return;
        String node = object(Integer.parseInt(m.group(1)));
        String kids = value(node, "Kids");
        if (kids != null && dict(node).matches("(?s).*/Type\\s*/Pages\\b.*")) {
            Matcher kid = REF.matcher(kids);
            while (kid.find()) collectPages(kid.group(), depth + 1);
        } else {
            pages.add(node);
        }
    }

    private String object(int number) {
        String body = objects.get(number);
        return body == null ? "" : body;
    }

    /** The dictionary that opens an object body (balanced << >>). */
    private static String dict(String body) {
        if (!body.startsWith("<<")) return "";
        int depth = 0;
        for (int i = 0; i + 1 < body.length(); i++) {
            if (body.startsWith("<<", i)) { depth++; i++; }
            else if (body.startsWith(">>", i)) { depth--; i++; if (depth == 0) return body.substring(0, i + 1); }
        }
        return body;
    }

    /** A key's value in the object's dictionary: a reference, an array, a name or a number. */
    private String value(String body, String key) {
        Matcher m = Pattern.compile("/" + key + "\\s*(\\d+\\s+\\d+\\s+R|\\[[^\\]]*\\]|/[^\\s/<>\\[\\]()]+|-?[\\d.]+)").matcher(dict(body));
        return m.find() ? m.group(1) : null;
    }

    private int intValue(String body, String key) {
        String v = value(body, key);
        if (v == null) return -1;
        Matcher ref = REF.matcher(v);
        if (ref.lookingAt()) v = object(Integer.parseInt(ref.group(1))).trim();
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The decoded data of a stream object; empty for filters other than Flate. */
    private String stream(String body) {
        String dict = dict(body);
        int at = body.indexOf("stream", dict.length());
        if (at < 0) return "";
        int start = at + 6;
        if (body.startsWith("\r\n", start)) start += 2; else if (body.startsWith("\n", start) || body.startsWith("\r", start)) start++;
        int length = intValue(body, "Length");
        int end = length >= 0 && start + length <= body.length() ? start + length : body.lastIndexOf("endstream");
        if (end < start) return "";
        String raw = body.substring(start, end);
        String filter = value(body, "Filter");
        if (filter == null) return raw;
        // This stub decodes only FlateDecode. A stream with any other filter, or with Flate
        // chained to another filter, gives no text here, whereas Pdfium also decodes filters such
        // as LZWDecode, ASCIIHexDecode and ASCII85Decode.
        if (!filter.contains("FlateDecode") || filter.replace("FlateDecode", "").matches(".*/\\w.*")) return "";
        Inflater inflater = new Inflater();
        inflater.setInput(raw.getBytes(StandardCharsets.ISO_8859_1));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break;
                out.write(buffer, 0, n);
            }
        } catch (DataFormatException e) {
            // keeps what was inflated before the damaged part
        } finally {
            inflater.end();
        }
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    private void readObjectStream(String body) {
        String data = stream(body);
        int n = intValue(body, "N"), first = intValue(body, "First");
        if (n <= 0 || first < 0 || first > data.length()) return;
        String[] header = data.substring(0, first).trim().split("\\s+");
        for (int i = 0; i < n && 2 * i + 1 < header.length; i++) {
            int number = Integer.parseInt(header[2 * i]);
            int from = first + Integer.parseInt(header[2 * i + 1]);
            int to = 2 * i + 3 < header.length ? first + Integer.parseInt(header[2 * i + 3]) : data.length();
            if (from <= to && to <= data.length() && !objects.containsKey(number)) objects.put(number, data.substring(from, to).trim());
        }
    }

    /** Runs the text operators of a content stream: Tj, TJ, ', " show strings; T*, Td/TD/Tm with a new line break the line. */
    static String showText(String content, Map<String, ToUnicode> fonts) {
        StringBuilder text = new StringBuilder();
        ToUnicode font = null;
        List<Object> operands = new ArrayList<>();
        List<String> array = null;
        float lineY = Float.NaN;
        int i = 0, n = content.length();
        while (i < n) {
            char c = content.charAt(i);
            if (Character.isWhitespace(c)) { i++; continue; }
            if (c == '%') { while (i < n && content.charAt(i) != '\n' && content.charAt(i) != '\r') i++; continue; }
            if (c == '(') {
                StringBuilder s = new StringBuilder();
                int depth = 1;
                i++;
                while (i < n && depth > 0) {
                    char d = content.charAt(i++);
                    if (d == '\\' && i < n) {
                        char e = content.charAt(i++);
                        switch (e) {
                            case 'n': s.append('\n'); break;
                            case 'r': s.append('\r'); break;
                            case 't': s.append('\t'); break;
                            case 'b': s.append('\b'); break;
                            case 'f': s.append('\f'); break;
                            case '\r': if (i < n && content.charAt(i) == '\n') i++; break;
                            case '\n': break;
                            default:
                                if (e >= '0' && e <= '7') {
                                    int v = e - '0';
                                    for (int k = 0; k < 2 && i < n && content.charAt(i) >= '0' && content.charAt(i) <= '7'; k++) v = v * 8 + content.charAt(i++) - '0';
                                    s.append((char) (v & 0xff));
                                } else s.append(e);
                        }
                    } else if (d == '(') { depth++; s.append(d); }
                    else if (d == ')') { if (--depth > 0) s.append(d); }
                    else s.append(d);
                }
                if (array != null) array.add(s.toString()); else operands.add(s.toString());
                continue;
            }
            if (c == '<' && i + 1 < n && content.charAt(i + 1) != '<') {
                int end = content.indexOf('>', i);
                if (end < 0) end = n;
                String hex = content.substring(i + 1, end).replaceAll("\\s", "");
                if (hex.length() % 2 == 1) hex += "0";
                StringBuilder s = new StringBuilder();
                for (int k = 0; k + 1 < hex.length(); k += 2) {
                    try { s.append((char) Integer.parseInt(hex.substring(k, k + 2), 16)); } catch (NumberFormatException ignored) { }
                }
                if (array != null) array.add(s.toString()); else operands.add(s.toString());
                i = end + 1;
                continue;
            }
            if (c == '[') { array = new ArrayList<>(); i++; continue; }
            if (c == ']') { if (array != null) operands.add(array); array = null; i++; continue; }
            int start = i;
            if (c == '/') i++;
            while (i < n && !Character.isWhitespace(content.charAt(i)) && "()<>[]{}/%".indexOf(content.charAt(i)) < 0) i++;
            if (i == start) { i++; continue; }
            String token = content.substring(start, i);
            if (array != null) {
                try {
                    if (Float.parseFloat(token) < -200 && !array.isEmpty()) array.add(" ");
                } catch (NumberFormatException ignored) { }
                continue;
            }
            if (token.startsWith("/") || token.matches("[-+]?[\\d.]+")) { operands.add(token); continue; }
            switch (token) {
                case "Tf":
                    if (operands.size() >= 2) font = fonts.get(String.valueOf(operands.get(operands.size() - 2)).substring(1));
                    break;
                case "Tj":
                    appendLast(text, operands, font);
                    break;
                case "'":
                case "\"":
                    newLine(text);
                    appendLast(text, operands, font);
                    break;
                case "TJ":
                    if (!operands.isEmpty() && operands.get(operands.size() - 1) instanceof List) {
                        for (Object part : (List<?>) operands.get(operands.size() - 1)) text.append(font == null || " ".equals(part) ? part : font.decode((String) part));
                    }
                    break;
                case "T*":
                    newLine(text);
                    break;
                case "Td":
                case "TD":
                    if (operands.size() >= 2 && number(operands.get(operands.size() - 1)) != 0f) newLine(text);
                    break;
                case "Tm":
                    if (operands.size() >= 6) {
                        float y = number(operands.get(operands.size() - 1));
                        if (!Float.isNaN(lineY) && y != lineY) newLine(text);
                        lineY = y;
                    }
                    break;
                default:
                    break;
            }
            operands.clear();
        }
        return text.toString();
    }

    private static void appendLast(StringBuilder text, List<Object> operands, ToUnicode font) {
        if (!operands.isEmpty() && operands.get(operands.size() - 1) instanceof String) {
            String shown = (String) operands.get(operands.size() - 1);
            text.append(font == null ? shown : font.decode(shown));
        }
    }

    /** The fonts of a page (its own resources or inherited ones) that carry a ToUnicode map, by resource name. */
    private Map<String, ToUnicode> fonts(String page) {
        Map<String, ToUnicode> fonts = new HashMap<>();
        String node = page;
        String resources = null;
        for (int depth = 0; depth < 32 && node != null && resources == null; depth++) {
            resources = dictValue(node, "Resources");
            String parent = value(node, "Parent");
            Matcher ref = parent == null ? null : REF.matcher(parent);
            node = ref != null && ref.matches() ? object(Integer.parseInt(ref.group(1))) : null;
        }
        String fontDict = resources == null ? null : dictValue(resources, "Font");
        if (fontDict == null) return fonts;
        Matcher entry = Pattern.compile("/([^\\s/<>\\[\\]()]+)\\s*(\\d+)\\s+\\d+\\s+R").matcher(fontDict.substring(2));
        while (entry.find()) {
            String toUnicode = value(object(Integer.parseInt(entry.group(2))), "ToUnicode");
            Matcher ref = toUnicode == null ? null : REF.matcher(toUnicode);
            if (ref != null && ref.matches()) fonts.put(entry.group(1), new ToUnicode(stream(object(Integer.parseInt(ref.group(1))))));
        }
        return fonts;
    }

    /** A dictionary-valued key: written inline (<< >>) or as a reference to a dictionary object. */
    private String dictValue(String body, String key) {
        String dict = dict(body);
        Matcher m = Pattern.compile("/" + key + "\\s*(<<|(\\d+)\\s+\\d+\\s+R)").matcher(dict);
        if (!m.find()) return null;
        return m.group(2) != null ? dict(object(Integer.parseInt(m.group(2)))) : dict(dict.substring(m.start(1)));
    }

    /** A font's ToUnicode CMap: character codes (one or two bytes) to text. */
    static final class ToUnicode {
        private final Map<Integer, String> map = new HashMap<>();
        private int codeBytes = 1;

        ToUnicode(String cmap) {
            Matcher space = Pattern.compile("begincodespacerange\\s*<([0-9A-Fa-f]+)>").matcher(cmap);
            if (space.find()) codeBytes = Math.max(1, space.group(1).length() / 2);
            Matcher chars = Pattern.compile("(?s)beginbfchar(.*?)endbfchar").matcher(cmap);
            while (chars.find()) {
                Matcher pair = Pattern.compile("<([0-9A-Fa-f]+)>\\s*<([0-9A-Fa-f]*)>").matcher(chars.group(1));
                while (pair.find()) map.put(Integer.parseInt(pair.group(1), 16), utf16(pair.group(2)));
            }
            Matcher ranges = Pattern.compile("(?s)beginbfrange(.*?)endbfrange").matcher(cmap);
            while (ranges.find()) {
                Matcher range = Pattern.compile("<([0-9A-Fa-f]+)>\\s*<([0-9A-Fa-f]+)>\\s*(<[0-9A-Fa-f]*>|\\[[^\\]]*\\])").matcher(ranges.group(1));
                while (range.find()) {
                    int lo = Integer.parseInt(range.group(1), 16), hi = Integer.parseInt(range.group(2), 16);
                    if (hi - lo > 0xFFFF) continue;
                    if (range.group(3).startsWith("[")) {
                        Matcher item = Pattern.compile("<([0-9A-Fa-f]*)>").matcher(range.group(3));
                        for (int code = lo; code <= hi && item.find(); code++) map.put(code, utf16(item.group(1)));
                    } else {
                        String first = utf16(range.group(3).substring(1, range.group(3).length() - 1));
                        for (int code = lo; code <= hi && !first.isEmpty(); code++) {
                            map.put(code, first.substring(0, first.length() - 1) + (char) (first.charAt(first.length() - 1) + code - lo));
                        }
                    }
                }
            }
        }

        private static String utf16(String hex) {
            StringBuilder s = new StringBuilder();
            for (int i = 0; i + 3 < hex.length(); i += 4) s.append((char) Integer.parseInt(hex.substring(i, i + 4), 16));
            if (hex.length() == 2) s.append((char) Integer.parseInt(hex, 16));
            return s.toString();
        }

        String decode(String shown) {
            StringBuilder out = new StringBuilder();
            for (int i = 0; i + codeBytes <= shown.length(); i += codeBytes) {
                int code = 0;
                for (int k = 0; k < codeBytes; k++) code = code << 8 | (shown.charAt(i + k) & 0xff);
                String text = map.get(code);
                out.append(text != null ? text : codeBytes == 1 ? String.valueOf((char) code) : "");
            }
            return out.toString();
        }
    }

    private static void newLine(StringBuilder text) {
        if (text.length() > 0 && text.charAt(text.length() - 1) != '\n') text.append("\r\n");
    }

    private static float number(Object operand) {
        try {
            return Float.parseFloat(String.valueOf(operand));
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
