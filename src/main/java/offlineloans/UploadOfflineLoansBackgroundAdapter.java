package offlineloans;

/**
 * The background upload of loans kept offline, as presentation.Presenter is handed it; the presenter
 * calls no member of it.
 */
public class UploadOfflineLoansBackgroundAdapter {
}
