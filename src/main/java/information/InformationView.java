package information;

/**
 * The screen that shows the app's information links (privacy, terms, accessibility).
 */
public interface InformationView {
}
