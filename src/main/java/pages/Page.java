package pages;

/**
 * One page of a title as the reader's page transforms (app.reader.callbacks2.PageTransform) take and
 * give it; they call no member of it.
 */
public class Page {
}
