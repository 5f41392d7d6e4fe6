package c.d.b.a.a;

/** Stand-in for the ad SDK's ad listener; u() is called once an ad has loaded. */
public abstract class c {
	public void u() {
	}
}
