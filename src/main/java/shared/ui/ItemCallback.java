package shared.ui;

/** Handed to GameFragment with the menu items; it declares nothing to implement. */
public interface ItemCallback {
}
