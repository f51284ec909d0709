/*
 * Keeps locally stored annotations in step with a remote annotation service. Public methods write
 * to the local store first and then start a remote call: a create when the note/id pair lookup
 * finds nothing, an update otherwise, and a delete on removal. Each call is a fire-and-forget
 * RxJava subscription whose hooks flip the dirty and synced flags and then re-save or remove the
 * local record. syncAnnotations fetches one book's remote list, and mergeRemoteAnnotations
 * reconciles it with the local records by creation time and by id membership.
 */
package annotation;

import app.analytics2.AnalyticsTracker;

import annotations2.AnnotationEntry;

import app.annotation.Annotation;

import app.annotation2.BookAnnotation;
import app.annotations.network.AnnotationServiceProvider;
import app.util2.AppPreferences;

import data.mediainfo.LastUsed;

import com.google.gson.Gson;

import app.di.ServiceLocator;

import velvitro.reader.base.view.App;

import rx.Observer;

import java.util.ArrayList;
import java.util.List;

public class AnnotationManager {

	/**
	 * Built once from the library URL held in preferences when this manager is constructed.
	 */
	private final AnnotationServiceProvider retrofitClient;
	private final app.annotation.AnnotationManager annotationStore;
	private final Gson gson;

	public AnnotationManager() {
		retrofitClient = new AnnotationServiceProvider(AppPreferences.getInstance().getLibraryUrl());
		annotationStore = new app.annotation.AnnotationManager();
		gson = new Gson();
	}

	/**
	 * doOnSubscribe runs before the request goes out, so the record is saved with dirty cleared
	 * even if the request then fails. onErrorReturn sits after doOnSuccess, so its null fallback
	 * never reaches confirmUpload, and errors never reach the bare subscribe().
	 */
	private void postAnnotation(Annotation annotation2) {
		retrofitClient.createAnnotationService().postAnnotation(new BookAnnotation(annotation2))
				.doOnSubscribe(() -> revertSyncFlag(annotation2))
				.doOnSuccess(bookAnnotation -> confirmUpload(annotation2, bookAnnotation))
				.onErrorReturn(AnnotationManager::annotationErrorToNull)
				.subscribe();
	}

	/**
	 * The observer's empty callbacks ignore both result and error, so an update never changes
	 * local flags.
	 */
	private void uploadAnnotation(Annotation annotation2) {
		retrofitClient.createAnnotationService().putAnnotation(
				annotation2.getId(), new BookAnnotation(annotation2))
				.subscribe(new Observer<BookAnnotation>() {
					@Override
					public void onNext(BookAnnotation bookAnnotation) {

					}

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {

					}
				});
	}

	/**
	 * Before the request the record is saved as synced and not dirty; only a successful delete
	 * removes it from the store, so a failed delete leaves it stored as synced.
	 */
	private void removeAnnotation(Annotation annotation2) {
		retrofitClient.createAnnotationService().deleteAnnotation(annotation2.getId())
				.doOnSubscribe(() -> markDeletedLocally(annotation2))
				.doOnSuccess(aVoid -> confirmDeletion(annotation2, aVoid))
				.onErrorReturn(AnnotationManager::errorToNull)
				.subscribe();
	}


	/**
	 * Remote wins when it is newer or has no local match, local is pushed when it is newer, and
	 * equal times do nothing; e.g. local createdAt 100 against remote 200 overwrites local, while
	 * local 300 triggers uploadAnnotation.
	 */
	private void mergeRemoteAnnotations(String libraryBookId, List<BookAnnotation> bookAnnotations) {
		List<String> remoteSet = new ArrayList<>();

		// A null list skips straight to the second pass, where every local annotation then counts
		// as absent remotely.
		if (bookAnnotations != null) {
			for (BookAnnotation bookAnnotation : bookAnnotations) {
				Annotation matchingLocal =
						annotationStore.findFirstPair(
								bookAnnotation.getBookId(),
								bookAnnotation.getNoteId()
						);

				if (matchingLocal == null ||
						matchingLocal.getCreatedAt() < bookAnnotation.getCreateDate()) {
					annotationStore.saveOrUpdate(new Annotation(bookAnnotation));
				} else if (matchingLocal.getCreatedAt() > bookAnnotation.getCreateDate()) {
					uploadAnnotation(matchingLocal);
				}

				remoteSet.add(bookAnnotation.getNoteId());
			}
		}

		// Re-reads the store, so records saved in the first loop are included; membership is
		// tested by comparing local ids with remote note ids.
		for (Annotation localAnnotation : getAnnotationsByDocument(libraryBookId)) {
			if (remoteSet.contains(localAnnotation.getId())) {
				if (localAnnotation.isSynced()) {
					deleteAnnotation(localAnnotation);
				}
			} else if (!remoteSet.contains(localAnnotation.getId())) {
				if (localAnnotation.isSynced() || localAnnotation.isDirty()) {
					annotationStore.remove(localAnnotation);
				} else {
					postAnnotation(localAnnotation);
				}
			}
		}


	}

	private void markDeletedLocally(Annotation annotation2) {
		annotation2.setDirty(false);
		annotation2.setSynced(true);
		annotationStore.saveOrUpdate(annotation2);
	}

	private void confirmDeletion(Annotation annotation2, String nothing) {

		annotation2.setDirty(true);
		annotationStore.remove(annotation2);
	}

	private void revertSyncFlag(Annotation annotation2) {
		annotation2.setDirty(false);
		annotationStore.saveOrUpdate(annotation2);
	}

	private void confirmUpload(Annotation annotation2, BookAnnotation bookAnnotation) {
		annotation2.setDirty(true);
		annotationStore.saveOrUpdate(annotation2);
	}

	/* ---------- Public API methods ---------- */
	public void saveAnnotation(Annotation annotation2) {
		// The lookup runs before saveOrUpdate, so it reflects the store as it was before this
		// write.
		boolean isNew = (annotationStore.findFirstPair(annotation2.getNote(),
				annotation2.getId()) == null);

		annotationStore.saveOrUpdate(annotation2);

		if (isNew)
			postAnnotation(annotation2);
		else
			uploadAnnotation(annotation2);
	}

	/**
	 * Parses the JSON with Gson, reuses an existing record matched by book id, title and quote
	 * when there is one, and overwrites its fields from the arguments.
	 */
	public Annotation buildAnnotation(String bookId, String uniqueKey,
									   String jsonPayload, boolean deleted,
									   boolean markAsSynced, String colorName) {

		Annotation incoming =
				new Annotation(gson.fromJson(jsonPayload, AnnotationEntry.class));

		incoming.getId();
		// When the parsed quote is null the lookup key becomes uniqueKey, e.g. (bookId, title,
		// "k").
		Annotation current = annotationStore.findByKeyTriple(
				bookId, incoming.getBookTitle(),
				(incoming.getQuote() == null) ? uniqueKey : incoming.getQuote());

		if (current == null)
			current = incoming;

		current.setSynced(markAsSynced);
		// The deleted argument is stored as the favorite flag, which deleteAnnotation uses to
		// pick the analytics event.
		current.setFavorite(deleted);
		// The note field receives the book id, and saveAnnotation's pair lookup passes it as the
		// first key.
		current.setNote(bookId);
		current.setQuote(uniqueKey);
		current.setChapterTitle(incoming.getChapterTitle());
		current.setProgress(getProgressPercent(bookId));
		// A null colour is stored as an empty string.
		current.setColor((colorName == null) ? "" : colorName);

		return current;
	}

	public int getProgressPercent(String id) {
		LastUsed usedBook = App.getDatabase().lastUsedDao().findByRecordId(id);
		// Progress is truncated toward zero, e.g. 42.9 gives 42; with no last-used record it is 0.
		return (usedBook != null) ? (int) usedBook.getProgress() : 0;
	}

	/**
	 * The analytics event is sent before the remote delete is even started.
	 */
	public void deleteAnnotation(Annotation annotation2) {
		((AnalyticsTracker) ServiceLocator.get(AnalyticsTracker.class)).trackEvent(annotation2.isFavorite() ? "EVENT_READER_DELETE_BOOKMARK_FROM_MENU" : "EVENT_READER_DELETE_NOTE_FROM_MENU");

		removeAnnotation(annotation2);
	}

	/**
	 * Does nothing when no record matches.
	 */
	public void deleteAnnotationById(String bookId, int annotationId) {
		Annotation target = annotationStore.findByNumber(bookId, annotationId);
		if (target != null)
			deleteAnnotation(target);
	}

	public void deleteAnnotationByKey(String bookId, String documentId,
									  String noteId, String highlightText) {
		Annotation target = annotationStore.findOrSearch(
				bookId, documentId, noteId, highlightText);
		if (target != null)
			deleteAnnotation(target);
	}

	public void syncAnnotations(String libraryBookId) {
		// Library and user ids are read from preferences on each call; because onErrorReturn
		// follows doOnSuccess, a failed fetch skips the merge.
		retrofitClient.createAnnotationService()
				.getAnnotations(
						AppPreferences.getInstance().getLibraryId(),
						AppPreferences.getInstance().getUserId(),
						libraryBookId)
				.doOnSuccess(annotationList -> mergeRemoteAnnotations(libraryBookId, (List<BookAnnotation>) annotationList))
				.onErrorReturn(AnnotationManager::listErrorToNull)
				.subscribe();
	}

	/**
	 * These fallbacks turn service errors into null results so the bare subscribe() calls never
	 * see an error.
	 */
	private static String errorToNull(Throwable ex) {
		return null;
	}

	private static BookAnnotation annotationErrorToNull(Throwable ex) {
		return null;
	}

	private static List listErrorToNull(Throwable ex) {
		return null;
	}

	public void saveAnnotationWrapper(Annotation annotation2) {
		saveAnnotation(annotation2);
	}

	public List<Annotation> getAnnotationsByDocument(String id) {
		return annotationStore.findAllFor(id);
	}

	public List<Annotation> getAnnotationsList(String bookId, String type) {
		return annotationStore.findAllPairs(bookId, type);
	}

	public boolean hasAnnotation(String bookId, String documentId,
								 String noteId, String highlightText) {
		return annotationStore.canAccess(bookId, documentId, noteId, highlightText);
	}

	public Annotation getAnnotation(String bookId, String documentId) {
		return annotationStore.findSingle(bookId, documentId);
	}

}
