// Stand-in for the support library's NotificationCompat.Action, reduced to what this app calls.
package a.b.d.a;

import android.app.PendingIntent;

public class U {
    final int icon;
    final CharSequence title;
    final PendingIntent intent;

    public U(int icon, CharSequence title, PendingIntent intent) {
        this.icon = icon;
        this.title = title;
        this.intent = intent;
    }
}
