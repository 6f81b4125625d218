/*
 * Checks the push service: a data-only message posts no notification, while a notification message
 * posts one under id 999 with its title and body and an intent that opens MainActivity.
 */
package com.briravik.birthdayphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import com.briravik.birthdayphotoframe.dashboard.MainActivity;
import com.briravik.birthdayphotoframe.service.MyMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PushTest extends AppTestCase {

    @Test
    public void notificationMessagePostsANotificationThatOpensMainAndDataAloneNone() {
        MyMessagingService service = Robolectric.setupService(MyMessagingService.class);
        NotificationManager notifications = app().getSystemService(NotificationManager.class);
        Bundle data = new Bundle();
        data.putString("offer", "cakes");
        service.onMessageReceived(new RemoteMessage(data));
        // A message carrying only data keys, such as offer, leaves id 999 empty.
        assertNull(shadowOf(notifications).getNotification(999));

        Bundle message = new Bundle();
        // The gcm.n keys make RemoteMessage read this bundle as a notification message with the
        // given title and body.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Happy birthday");
        message.putString("gcm.n.body", "Make a card today");
        service.onMessageReceived(new RemoteMessage(message));
        Notification notification = shadowOf(notifications).getNotification(999);
        assertEquals("Happy birthday", shadowOf(notification).getContentTitle());
        assertEquals("Make a card today", shadowOf(notification).getContentText());
        // The saved intent inside the pending intent names the screen that a tap on the
        // notification opens.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
