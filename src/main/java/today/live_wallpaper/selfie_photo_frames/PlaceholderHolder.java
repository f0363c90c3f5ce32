/*
 * Declares an empty, public, final class with no fields or methods.
 */
package today.live_wallpaper.selfie_photo_frames;

public final class PlaceholderHolder {
}
