package today.live_wallpaper.selfie_photo_frames;

/**
 * The wallpaper's default background, a plain placeholder picture (a 16x16 PNG of one colour),
 * as Base64 image data.
 */
class SelfieFrameImageData {
	static final String encodedImage = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAHUlEQVR4XmOQt/IlCTFgCuFHoxqIQaMaiEG01wAAE/KmASLWNhYAAAAASUVORK5CYII=";
}
