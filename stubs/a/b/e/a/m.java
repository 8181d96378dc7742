// Stand-in for the support library's FragmentActivity, reduced to what this app calls.
package a.b.e.a;

import android.app.Activity;
import android.util.SparseArray;

/**
 * Base of every activity. The app has no fragments, so the two fields below are plain
 * registries that MainActivity.onRequestPermissionsResult consults and that never find anything.
 */
public class m extends Activity {

    /** Fragment host; c() settles pending state and a.d looks fragments up by "who". */
    protected final FragmentHost c_4 = new FragmentHost();

    /** Fragments waiting for a request result, by request index. Always empty here. */
    protected final PendingRequests l = new PendingRequests();

    public static class FragmentHost {
        public final FragmentController a = new FragmentController();

        /** Marks the state as not saved; there is no fragment state to track. */
        public void c() {
        }
    }

    public static class FragmentController {
        public final FragmentStore d = new FragmentStore();
    }

    public static class FragmentStore {
        /** Finds the fragment with the given "who"; there are none. */
        public Object a(String who) {
            return null;
        }
    }

    public static class PendingRequests {
        private final SparseArray<String> whos = new SparseArray<>();

        /** The "who" of the fragment waiting on request index, or null. */
        public String a(int index) {
            return whos.get(index);
        }

        /** Forgets request index. */
        public void c(int index) {
            whos.remove(index);
        }
    }
}
