package shared.ui;

/** Handed to GameFragment with the drawer; it declares nothing to implement. */
public interface DrawerCallback {
}
