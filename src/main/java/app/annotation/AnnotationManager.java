/*
 * Stores and looks up reading annotations through the annotations repository, which the
 * constructor takes once from the app database. saveOrUpdate chooses between update and insert by
 * running an exact three-field lookup. findOrSearch and canAccess try a keyed repository query
 * first. When it misses, they fall back to a full scan that filters entries and compares paths
 * with versionMatches.
 */
package app.annotation;

import java.util.List;

import velvitro.reader.base.view.App;

public class AnnotationManager {

    private final AnnotationRepository repository;

    public AnnotationManager() {
        repository = App.getDatabase().annotationsDao();
    }

    public void saveOrUpdate(Annotation note) {
        // The existence check matches on note, book title and quote. A note that differs only in
        // other fields still counts as existing, so it is updated rather than inserted.
        if (exists(note)) {
            repository.update(note);
        } else {
            repository.insert(note);
        }
    }

    public Annotation findOrSearch(String bookId, String cfi, String color, String timestamp) {
        Annotation result = repository.findByFullKey(bookId, cfi, color, timestamp);
        // When the four-field key misses, the linear scan in findMatching runs, and it may also
        // return null.
        if (result == null) {
            result = findMatching(bookId, cfi, color, timestamp);
        }
        return result;
    }

    public boolean canAccess(String bookId, String cfi, String color, String timestamp) {
        Annotation note = repository.findByFullKey(bookId, cfi, color, timestamp);
        if (note == null) {
            note = repository.findFirst(bookId, color);
        }
        // Once any stored note is found, its checks alone decide the result and the scan below
        // never runs. Access needs a case-insensitive match of quote against cfi and an unsynced
        // note. versionMatches must also hold for color against the title and for the title
        // against timestamp.
        if (note != null) {
            boolean availableByText = note.getQuote().equalsIgnoreCase(cfi) && !note.isSynced();
            boolean availableByRangeA = availableByText && versionMatches(color, note.getBookTitle(), "");
            boolean availableByRangeB = availableByRangeA && versionMatches(note.getBookTitle(), timestamp, "");
            return availableByRangeB;
        }
        return findMatching(bookId, cfi, color, timestamp) != null;
    }

    private Annotation findMatching(String bookId, String cfi, String color, String timestamp) {
        // A null bookId or cfi skips the scan and yields null. Otherwise the first entry, in
        // getAll order, that passes every condition is returned.
        if (bookId != null && cfi != null) {
            for (Annotation note : repository.getAll()) {
                boolean available = note.isFavorite() && note.getNote().equals(bookId) &&
                        note.getQuote().equals(cfi) && versionMatches(color, note.getBookTitle(), "") &&
                        versionMatches(note.getBookTitle(), timestamp, "");
                if (available) return note;
            }
        }
        return null;
    }

    // Compares two separated paths segment by segment; true when the first differing
    // segment of stored does not come after the one of candidate, or both are equal.
    private boolean versionMatches(String stored, String candidate, String separator) {
        if (separator.isEmpty()) separator = "/";

        // A comma is removed by joining the first two comma parts, so "1/2,3" becomes "1/23". Any
        // text after a second comma is dropped.
        if (stored.contains(",")) {
            String[] parts = stored.split(",");
            return versionMatches(parts[0] + parts[1], candidate, "");
        }
        if (candidate.contains(",")) {
            String[] parts = candidate.split(",");
            return versionMatches(stored, parts[0] + parts[1], "");
        }
        String[] storedParts = stored.split(separator);
        String[] durationParts = candidate.split(separator);
        String diffA = null;
        String diffB = null;
        // Compares only the segments present in both stored and candidate.
        for (int i = 0; i < Math.min(storedParts.length, durationParts.length); i++) {
            if (storedParts[i].equals(durationParts[i])) continue;
            diffA = storedParts[i];
            diffB = durationParts[i];
            break;
        }
        // For example, "1/2/3" against "1/5/0" first differs at "2" versus "5", and 2 <= 5 gives
        // true. A differing segment holding a colon, such as "10:30" against "10:45", is compared
        // again after splitting on colons.
        if (diffA != null) {
            if (diffA.contains(":")) return versionMatches(diffA, diffB, ":");
            try {
                return Integer.parseInt(diffA) <= Integer.parseInt(diffB);
            } catch (NumberFormatException e) {
                return diffA.compareTo(diffB) < 0;
            }
        }
        // This is reached when every shared segment matches. "1/2" against "1/2/3" is false
        // because the two strings differ.
        return stored.equals(candidate);
    }

    public void remove(Annotation note) {
        repository.save(note);
    }

    private boolean exists(Annotation note) {
        return repository.findExact(note.getNote(), note.getBookTitle(), note.getQuote()) != null;
    }

    public Annotation findByKeyTriple(String bookId, String cfi, String color) {
        return repository.findExact(bookId, cfi, color);
    }

    public Annotation findByNumber(String bookTitle, int id) {
        // The repository takes the id as a string, so the number is converted before the query.
        return repository.findOne(bookTitle, String.valueOf(id));
    }

    public List<Annotation> findAllFor(String bookTitle) {
        return repository.findAllByBook(bookTitle);
    }

    public Annotation findFirstPair(String cfi, String id) {
        return repository.findByKey(cfi, id);
    }

    public Annotation findSingle(String cfi, String id) {
        return repository.findByKey(cfi, id);
    }

    public List<Annotation> findAllPairs(String cfi, String id) {
        return repository.findList(cfi, id);
    }
}
