package b.f.a;

import android.app.Activity;

/** Stand-in for the support library's activity base class, which the shipped build names b.f.a.f. */
public class f extends Activity {
}
