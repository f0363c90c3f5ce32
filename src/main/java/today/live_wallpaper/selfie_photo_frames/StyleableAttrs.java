package today.live_wallpaper.selfie_photo_frames;

/**
 * The attributes that PhotoFrameListPreference reads: its entry images, a string-array of
 * "res/drawable/name.png" paths.
 */
public final class StyleableAttrs {
	public static final int[] PhotoFrameListPreference = { R.attr.entryImages };
}
