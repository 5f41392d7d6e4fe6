package c.d.b.a.e.a;

import android.content.Context;

/** Stand-in for the ad SDK's initialiser: c() is the single instance, a(...) initialises it. */
public class bo2 {
	private static final bo2 instance = new bo2();
	public boolean initialized;

	public static bo2 c() {
		return instance;
	}

	public void a(Context context, String applicationId, Object listener) {
		initialized = true;
	}
}
