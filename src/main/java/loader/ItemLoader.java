/*
 * Fetches a book club URL for an operation id through a lazily injected use case, and passes the
 * success result or the failure on to a ResultCallback.
 */
package loader;

import app.di.ServiceLocator;
import kotlin.Lazy;
import kotlin.Unit;
import usecases.bookclub.GetBookClubUrlUseCase;

public class ItemLoader {

	private Lazy<GetBookClubUrlUseCase> provider = ServiceLocator.inject(GetBookClubUrlUseCase.class);

	public void load(String opId, ResultCallback callback) {
		provider.getValue().invoke(opId,
				result -> notifyResult(callback, result),
				() -> notifyError(callback));
	}

	/**
	 * The use case takes Kotlin lambdas, which must return Unit, so both adapters return
	 * Unit.INSTANCE after calling back.
	 */
	private static Unit notifyError(ResultCallback callback) {
		callback.onError();
		return Unit.INSTANCE;
	}

	private static Unit notifyResult(ResultCallback callback, String result) {
		callback.onResult(result);
		return Unit.INSTANCE;
	}

}
