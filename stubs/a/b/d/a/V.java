// Stand-in for the support library's NotificationCompat.Builder, reduced to what this app calls.
package a.b.d.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;

public class V {
    /** Holds the small icon, flags and delete intent; the app sets those directly. */
    public Notification M;
    /** Progress maximum, progress and whether it is indeterminate. */
    public int q;
    public int r;
    public boolean s;
    /** Priority. */
    public int l;
    /** Intent sent when the notification is tapped. */
    public PendingIntent f;
    /** Action buttons. */
    public ArrayList<U> b = new ArrayList<>();

    private final Context context;
    private final String channelId;
    private CharSequence title;
    private CharSequence text;

    public V(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        M = new Notification();
        M.when = System.currentTimeMillis();
    }

    /** Sets the title. */
    public V c(CharSequence title) {
        this.title = title;
        return this;
    }

    /** Sets the text. */
    public V b(CharSequence text) {
        this.text = text;
        return this;
    }

    /** Builds the notification from everything set so far. */
    @SuppressWarnings("deprecation") // priority and the pre-O builder are how older APIs work
    public Notification a() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, channelId)
                : new Notification.Builder(context);
        builder.setWhen(M.when)
                .setSmallIcon(M.icon)
                .setContentTitle(title)
                .setContentText(text)
                .setProgress(q, r, s)
                .setPriority(l)
                .setContentIntent(f)
                .setDeleteIntent(M.deleteIntent);
        for (U action : b) {
            builder.addAction(new Notification.Action.Builder(action.icon, action.title, action.intent).build());
        }
        Notification notification = builder.build();
        // the flags the app set on M, such as ongoing
        notification.flags |= M.flags;
        return notification;
    }
}
