package today.live_wallpaper.selfie_photo_frames;

import android.view.View;

/**
 * Passes the click on to PhotoShare's first click handler.
 */
class PhotoShareFirstClickListener implements View.OnClickListener {
    final PhotoShare photoShare;

    PhotoShareFirstClickListener(PhotoShare ps) {
        this.photoShare = ps;
    }

    @Override
    public void onClick(View v) {
        // All click logic lives in PhotoShare; this forwards every click and ignores which view
        // was clicked.
        photoShare.handleFirstClick();
    }

}
