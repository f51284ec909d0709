/*
 * Parses one format key into an uppercase code (the text before '#', or the whole key) and a label
 * (the text after '#', or the whole key), then answers every format question by substring checks
 * on that code. The icon lookup alone scans the whole key, label included, in a fixed priority
 * order, and isValid and isUnknown follow from it. The readable name is built from the label, and
 * the summary, format and special-format texts all reuse it. Many checks compose others, so
 * changing one substring test moves every check built on it.
 */
package format;

import java.util.Locale;

import es.velvitro.cra.R;

import model.usage.ResourceType;

/**
 * A title's format as the catalogue keys it ("EPUB", "PDF_FREE", "AUDIO_OCS", "epub#EPUB" =
 * extension or code, then "#" and a label, or a numeric facet code): the icon and the readable
 * name shown for it, and the format checks the readers and loans rely on.
 */
public class IconFormat {

    private final String key;
    private final String code;
    private final String label;

    public IconFormat(String key) {
        // A null key is treated as empty: no substring check matches, the icon is 0 and the
        // description is empty.
        this.key = key == null ? "" : key;
        int hash = this.key.indexOf('#');
        // For "epub#EPUB" the code is "EPUB" and the label "EPUB"; for "pdf_free" both come from
        // the whole key, the code uppercased to "PDF_FREE" and the label keeping its case.
        this.code = (hash >= 0 ? this.key.substring(0, hash) : this.key).trim().toUpperCase(Locale.ROOT);
        this.label = hash >= 0 ? this.key.substring(hash + 1).trim() : this.key.trim();
    }

    /** The format icon, or 0 when the key names no known format (callers then hide the icon). */
    public int getIconResource() {
        // The whole key is searched, so a word in the label alone can pick the icon; the first
        // match wins, so a key with both AUDIO and VIDEO gets the audio icon.
        String k = key.toUpperCase(Locale.ROOT);
        if (k.contains("AUDIO")) return R.drawable.i_format_audio_24;
        if (k.contains("VIDEO")) return R.drawable.i_format_video_24;
        if (k.contains("MUSIC")) return R.drawable.i_format_02_music_24;
        if (k.contains("SCORM") || k.contains("LEARNING") || k.contains("EDUCATION")) return R.drawable.i_format_education_24;
        if (k.contains("GALLERY") || k.contains("IMAGE")) return R.drawable.i_format_image_24;
        if (k.contains("MAGAZINE") || k.contains("PRESS")) return R.drawable.i_format_02_magazine_24;
        if (k.contains("MAP")) return R.drawable.i_format_02_map_24;
        if (k.contains("SOFTWARE")) return R.drawable.i_format_02_software_24;
        // EBOOK contains BOOK, so the ebook test has to run before the plain book test.
        if (isReadiumFormat() || isPdfFormat() || k.contains("EBOOK")) return R.drawable.i_format_ebook_24;
        if (k.contains("BOOK") || k.contains("PHYSICAL")) return R.drawable.i_format_02_book_24;
        return 0;
    }

    /** The readable name: the label part, words split on "_" and capitalised ("AUDIO_OCS" -> "Audio Ocs"). */
    public String getDescription() {
        StringBuilder out = new StringBuilder();
        // Each word becomes a capital plus a lowercase rest: label "e_BOOK" gives "E Book", and a
        // blank label gives an empty string.
        for (String word : label.replace('_', ' ').trim().split("\\s+")) {
            if (word.isEmpty()) continue;
            if (out.length() > 0) out.append(' ');
            out.append(word.substring(0, 1).toUpperCase(Locale.ROOT)).append(word.substring(1).toLowerCase(Locale.ROOT));
        }
        return out.toString();
    }

    /** The label as shown in lists and filters (same as the description). */
    public String format() {
        return getDescription();
    }

    /** True when the code is a number (numeric facet codes). */
    public boolean isNumeric() {
        // \d matches ASCII digits only, so the code must consist of 0-9 characters.
        return !code.isEmpty() && code.matches("\\d+");
    }

    /** The numeric code; -1 when it is not numeric. */
    public int getNumericValue() {
        try {
            // An all-digit code too big for an int, such as "99999999999", fails parseInt and
            // yields -1.
            return isNumeric() ? Integer.parseInt(code) : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** EPUB titles open in the EPUB (Readium) reader. */
    public boolean isReadiumFormat() {
        return code.contains("EPUB");
    }

    public boolean isPdfFormat() {
        return code.contains("PDF");
    }

    /** Free (no loan) copies carry "FREE" in their key. */
    public boolean isFree() {
        // A code such as PDF_FREE is at once free, a PDF and an ebook.
        return code.contains("FREE");
    }

    /** Ebook formats (EPUB, PDF, comics, HTML), as LoanRecord.isEbook reads them. */
    public boolean isEbook() {
        // Substring tests are broad: any code containing CB, such as CB_DOWNLOAD, counts as an
        // ebook.
        return code.contains("EBOOK") || isReadiumFormat() || isPdfFormat() || code.contains("CB") || code.contains("HTML");
    }

    public boolean isAudio() {
        return code.contains("AUDIO") || code.contains("QUANEREL") || code.contains("MP3");
    }

    public boolean isVideo() {
        return code.contains("VIDEO") || code.contains("MP4");
    }

    /** Streamed (OCS / encrypted) titles: their files are not kept on the device. */
    public boolean isRestricted() {
        return code.contains("OCS") || code.contains("ENCRYPTED");
    }

    /** A loan's format that has a file to fetch (an external link has none). */
    public boolean isAvailable() {
        // An empty code is never available, and so never loanable.
        return !code.isEmpty() && !code.contains("EXTERNAL");
    }

    public boolean isDownloadable() {
        // SCORM courses are downloadable but not standard.
        return isEbook() || isAudio() || isVideo() || code.contains("SCORM");
    }

    /** The short text shown under a hold or loan row: the format's readable name. */
    public String getSummary() {
        return getDescription();
    }

    /** Upgrade editions ("..._UPGRADE") replace a copy the patron has; their holds show no pick-up info. */
    public boolean getUpgrade() {
        return code.contains("UPGRADE");
    }

    /** Keys of lapsed copies carry "EXPIRED". */
    public boolean isExpired() {
        return code.contains("EXPIRED");
    }

    /** The key as given (what a loan record stores as its format). */
    public String getKey() {
        return key;
    }

    // Record detail: the checks its screens make on a title's format.

    /** Copies held on a shelf (physical formats), as opposed to digital ones. */
    public boolean isPhysical() {
        return code.contains("PHYSICAL");
    }

    public boolean isDigital() {
        // Anything not marked PHYSICAL is digital, an empty key included.
        return !isPhysical();
    }

    /** A format lent through the app (digital and with a file or stream); physical copies are taken at the desk. */
    public boolean isLoanable() {
        return !isPhysical() && isAvailable();
    }

    /** True when the key names a format the app knows (it has an icon). */
    public boolean isValid() {
        // Validity comes from the whole-key icon scan, so a word in the label alone can make a key
        // valid.
        return getIconResource() != 0;
    }

    /** The common media formats: ebooks, audio and video. */
    public boolean isStandard() {
        return isEbook() || isAudio() || isVideo();
    }

    public boolean isEpub() {
        return isReadiumFormat();
    }

    public boolean isPdf() {
        return isPdfFormat();
    }

    public boolean isMagazine() {
        return code.contains("MAGAZINE");
    }

    public boolean isGallery() {
        return code.contains("GALLERY") || code.contains("IMAGE");
    }

    public boolean isLearningExperience() {
        return code.contains("SCORM") || code.contains("LEARNING") || code.contains("EDUCATION");
    }

    /** Titles that are a link to another site. */
    public boolean isExternal() {
        return code.contains("EXTERNAL");
    }

    /** Titles played in the streaming web player. */
    public boolean isNubePlayer() {
        return code.contains("NUBE");
    }

    /** Same as isPhysical (record detail screens pass it on as the physical-record flag). */
    public boolean getPhysicalFlag() {
        return isPhysical();
    }

    /** Formats with no reading position to show: links to another site and image galleries. */
    public boolean hidesProgress() {
        return isExternal() || isGallery();
    }

    /** Formats whose progress is not tracked by the app: physical copies and learning courses. */
    public boolean skipsProgress() {
        return isPhysical() || isLearningExperience();
    }

    /** OCS (streamed, licensed) copies: their download URL asks for format=OCS. */
    public boolean isOcs() {
        // isOcs and isRestricted both match OCS, so every OCS code is restricted.
        return code.contains("OCS");
    }

    /** Comic downloads ("CB_DOWNLOAD"): their download URL asks for format=CB_DOWNLOAD. */
    public boolean isCbDownload() {
        // CB_DOWNLOAD also contains CB, so these codes are ebooks and fixed layout too.
        return code.contains("CB_DOWNLOAD");
    }

    public boolean isAudiobook() {
        return isAudio();
    }

    /** Audiobooks played by the Quanerel (Findaway) player. */
    public boolean isQuanerel() {
        // QUANEREL codes are also audio, so isAudio, isAudiobook and isStreamable all hold for
        // them.
        return code.contains("QUANEREL");
    }

    /** A key naming no format the app knows. */
    public boolean isUnknown() {
        return !isValid();
    }

    /** The text shared for a title of this format; {titulo}, {autor} and {cliente} are filled in by the caller. */
    public String getTemplate() {
        // The template is the same for every format; the key is not read.
        return "{titulo} - {autor} ({cliente})";
    }

    /** The format as a record's special-format label shows it (its readable name). */
    public String getSpecialFormat() {
        return getDescription();
    }

    // Downloads (download.DateParser, data.mediainfo.Book): where a loan's files live.

    /** Audiobooks whose files the audio engine fetches under a queued (Findaway) license: the Quanerel ones. */
    public boolean isStreamable() {
        return isQuanerel();
    }

    /** Ebooks downloaded as one whole file (kept in the full-book folder). */
    public boolean isFullBook() {
        return isEbook();
    }

    /** Ebooks read by streaming ("EBOOK_STREAMING"). */
    public boolean isStreaming() {
        // A STREAMING code is excluded from direct download even when its format is downloadable.
        return code.contains("STREAMING");
    }

    /** Periodicals (magazines, press): their loans are issues, sorted by issue date. */
    public boolean isDateSorted() {
        // isMagazine checks only MAGAZINE, so press titles are date-sorted without being
        // magazines.
        return isMagazine() || code.contains("PRESS");
    }

    // Reader (app.reader.presenter.ReaderPresenter): how the pages of an ebook are laid out.

    /** Fixed-layout ebooks (comics, magazines): pages keep their own layout instead of reflowing. */
    public boolean isFixedLayout() {
        // Magazines and press count as fixed layout through isDateSorted.
        return code.contains("FIXED") || code.contains("CB") || isDateSorted();
    }

    /** Ebooks read as one long scrolling page (HTML titles) rather than turned pages. */
    public boolean isScrollable() {
        return code.contains("SCROLL") || code.contains("HTML");
    }

    /** The kind of use the statistics count for a title of this format (audio, video, course, else reading). */
    public ResourceType getType() {
        // The order decides overlaps: a code with both AUDIO and VIDEO counts as AUDIO, and
        // anything unmatched, an empty key included, as EBOOK.
        if (isAudio()) return ResourceType.AUDIO;
        if (isVideo()) return ResourceType.VIDEO;
        if (isLearningExperience()) return ResourceType.SCORM;
        return ResourceType.EBOOK;
    }

    /** Formats fetched straight as their file (not streamed or licensed per session). */
    public boolean isDirectDownload() {
        // "AUDIO_OCS" is downloadable but restricted, so it is not a direct download; "EPUB" is.
        return isDownloadable() && !isRestricted() && !isStreaming();
    }

    /** Formats with a preview before the loan: ebooks. */
    public boolean isPreviewable() {
        return isEbook();
    }

    /** Formats whose ratings are sent without the patron's name: keys marked "ANONYMOUS". */
    public boolean isAnonymous() {
        return code.contains("ANONYMOUS");
    }

    // Loans screen (loans.LoanListPresenter): streamed media opened in the web player.

    public boolean isMusic() {
        // isMusic reads the code only, while the music icon can also come from MUSIC in the label.
        return code.contains("MUSIC");
    }

    public boolean isPodcast() {
        return code.contains("PODCAST");
    }
}
