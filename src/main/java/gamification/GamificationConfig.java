/*
 * Holds the user profile for the ranking frames, set once at construction and never reassigned.
 */
package gamification;

import app.session.model.UserProfile;

/**
 * What the ranking frames know of the signed-in patron: the profile stored at login.
 */
public class GamificationConfig {

    private final UserProfile userProfile;

    public GamificationConfig(UserProfile userProfile) {
        // A null profile becomes an empty UserProfile, so getUserProfile never returns null.
        this.userProfile = userProfile == null ? new UserProfile() : userProfile;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }
}
