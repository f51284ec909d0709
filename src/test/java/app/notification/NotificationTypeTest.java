/*
 * Checks how a push payload's numeric code maps to a notification kind and the channel key each
 * kind carries, including a code that maps to no kind.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Push payloads carry the kind as a number; unknown numbers have no kind, and NORMAL takes the shared channel key. */
public class NotificationTypeTest {

    @Test
    public void codesMapToKindsAndChannelKeys() {
        assertEquals(NotificationType.NOTIFICATION_REMINDER, NotificationType.fromValue(99));
        assertEquals("notification_expired", NotificationType.fromValue(2).getKey());
        assertEquals("notification_normal", NotificationType.NOTIFICATION_NORMAL.getKey());
        // For code 6, fromValue answers null rather than throwing.
        assertNull(NotificationType.fromValue(6));
    }
}
