/*
 * Declares two hooks and no state; each subclass decides what detaching and messages do.
 */
package presenter;

/**
 * Base of the MVP presenters: a presenter is told when its view goes away and when a message is
 * addressed to it.
 */
public abstract class BasePresenter {

    protected abstract void onDetach();

    protected abstract void onMessage(String msg);
}
