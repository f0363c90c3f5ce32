package today.live_wallpaper.selfie_photo_frames;

/**
 * The frame chosen on the start screen, 0-based, as Second reads it.
 */
public class FrameIndex {
	public static int framePosition;
}
