/*
 * Copies a patron response delivered by an rx Observable into the shared AppPreferences singleton
 * and reports the sync outcome. onNext writes the response fields one by one. onCompleted clears
 * the settings-pending flag and onError sets it; both then call finish. The constructor picks the
 * mode: with a ReloadListener, a changed language can trigger a reload; with a PatronListener,
 * finish reports the stored pending flag and then success. Each constructor leaves the other
 * mode's field null.
 */
package app.account.sync;

import logging.AppLogger;
import app.patron.PatronListener;
import app.patron.ReloadListener;
import app.patron2.PatronsResponse;
import app.util2.AppPreferences;

import rx.Observer;

public class AccountSyncObserver implements Observer<PatronsResponse> {

    private ReloadListener reloadListener;
    /**
     * Defaults to false, so an observer built with only a PatronListener never calls reload on its
     * null reloadListener.
     */
    private boolean reloadOnChange = false;
    private PatronListener resultCallback;

    public AccountSyncObserver(ReloadListener reloadListener, boolean reloadOnChange){
        this.reloadListener = reloadListener;
        this.reloadOnChange = reloadOnChange;
    }

    public AccountSyncObserver(PatronListener resultCallback){
        this.resultCallback = resultCallback;
    }

    @Override
    public void onCompleted() {
        AppPreferences.getInstance().setSettingPending(false);
        finish();
    }

    @Override
    public void onError(Throwable e) {
        AppPreferences.getInstance().setSettingPending(true);
        finish();
    }

    /**
     * Does nothing for an observer built with the ReloadListener constructor, because
     * resultCallback stays null there.
     */
    private void finish() {
        if(resultCallback != null) {
            // The callback gets the stored pending flag: a badge shows while the settings still
            // wait to be synced (set again by onError).
            resultCallback.onChanged(AppPreferences.getInstance().isSettingPending());
            resultCallback.onSuccess();
        }
    }

    @Override
    public void onNext(PatronsResponse patronsResponse) {
        // Boolean.TRUE.equals turns a null Boolean into false for the flag, while the next setter
        // but one is given the getter's value unchanged, which may be null.
        AppPreferences.getInstance().setAutoAcceptHoldsFlag(Boolean.TRUE.equals(patronsResponse.getAutoAcceptHolds()));
        AppPreferences.getInstance().setPatronsResponse(patronsResponse);
        AppPreferences.getInstance().setAutoAcceptHolds(patronsResponse.getAutoAcceptHolds());
        AppPreferences.getInstance().setShowRecommendations(Boolean.TRUE.equals(patronsResponse.getShowRecommendations()));
        if(patronsResponse.getLocale() !=  null){
            // getLanguageCode is called without a null check, so this needs it to return a
            // non-null value. An equal code skips both the write and the reload.
            if(!AppPreferences.getInstance().getLanguageCode().equals(patronsResponse.getLocale())){
                AppPreferences.getInstance().setLanguageCode(patronsResponse.getLocale());
                if(reloadOnChange) {
                    reloadListener.reload();
                }
            }
        }
        // Runs even when the locale is null, so the pending settings language can be set to null.
        AppPreferences.getInstance().setPendingSettingsLanguage(patronsResponse.getLocale());
        AppPreferences.getInstance().setVendorNameActivatedUser(patronsResponse.getExternalId());
        // the user id is only taken from the patron when the library does not log in via OAuth
        if(AppPreferences.getInstance().getClientLibrary() != null && (AppPreferences.getInstance()
                .getClientLibrary().sso.type.isEmpty()
                || !AppPreferences.getInstance().getClientLibrary().sso.type.contains("OAUTH"))) {
            AppPreferences.getInstance().setUserId(patronsResponse.getId());
        }
        AppPreferences.getInstance().setLastLogin(patronsResponse.getLastLogin());

        // A null or empty name keeps the name stored earlier.
        if(patronsResponse.getName() != null && !patronsResponse.getName().isEmpty()) {
            AppPreferences.getInstance().setUserName(patronsResponse.getName());
        }
        // While a profile user is pending, the stored profile picture is not overwritten by the
        // server value.
        if(!AppPreferences.getInstance().isProfileUserPending()) {
            AppPreferences.getInstance().setProfileUser(patronsResponse.getProfilePictureUrl());
        }
        // Runs after setUserId above, so any user id written there is already stored when this
        // call is made.
        AppPreferences.getInstance().saveLastUserId();
        AppLogger.onUserUpdated();
        AppPreferences.getInstance().setUserInterestsFlag(Boolean.TRUE.equals(patronsResponse.getInterestsFilled()));
    }
}
