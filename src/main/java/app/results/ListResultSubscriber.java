package app.results;

import app.library.ListCallback;
import app.patrons.PatronsResponseTutors;
import app.util2.AppPreferences;

import java.util.List;

import rx.SingleSubscriber;

/**
 * Classe que coloca en variable de preferencias los tuturos de los usuarios
 * Devuelva la listado de elementos
 */
public class ListResultSubscriber extends SingleSubscriber<List<PatronsResponseTutors>> {
   private final  ListCallback listener;

    public ListResultSubscriber(ListCallback listener) {
      this.listener = listener;

    }

    /**
     * Saves the list to preferences before notifying the listener, so a listener that reads
     * preferences already sees the new tutors.
     */
    @Override
    public void onSuccess(List<PatronsResponseTutors> patronsTutors) {
        AppPreferences.getInstance().setPatronsTutors(patronsTutors);
      listener.onList(patronsTutors);
    }

    /**
     * Any error becomes onEmpty, which carries no error detail; a null listener is skipped.
     */
    @Override
    public void onError(Throwable e) {
        if(listener!=null){
            listener.onEmpty();
        }
    }
}
