// Stand-in for the support library's NotificationManagerCompat, reduced to what this app calls.
package a.b.d.a;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class X {
    private final Context context;

    public X(Context context) {
        this.context = context;
    }

    /** Posts the notification under id. */
    public void a(int id, Notification notification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, notification);
    }
}
