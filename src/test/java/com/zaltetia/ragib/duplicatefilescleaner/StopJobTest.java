/*
 * Tests the scan notification's dismiss action and its swipe-away delete intent. After a scan, the
 * notification carries exactly one action, titled with dismiss_str. Each saved intent is started
 * as a service. The test then checks that DuplicateContentExtractorService was stopped and that
 * the started service stopped itself.
 */
package com.zaltetia.ragib.duplicatefilescleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 5: the notification's dismiss action and its swipe stop the scan service. */
@RunWith(RobolectricTestRunner.class)
public class StopJobTest
{
    @Test
    public void dismissAndSwipeStopTheScanService() throws Exception
    {
        Host.setUp();
        Host.startMain();
        Results.scanned();
        Notification notification = Results.notification();
        assertEquals(1, notification.actions.length);
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(R.string.dismiss_str), notification.actions[0].title.toString());

        // The dismiss button and the swipe, which sends deleteIntent, must behave the same.
        for (PendingIntent sent : new PendingIntent[]{notification.actions[0].actionIntent, notification.deleteIntent})
        {
            Service stopper = Results.start(shadowOf(sent).getSavedIntent());
            assertEquals(new ComponentName(context, DuplicateContentExtractorService.class),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent());
            assertTrue(shadowOf(stopper).isStoppedBySelf());
        }
    }
}
