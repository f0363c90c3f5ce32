package today.live_wallpaper.selfie_photo_frames.wallpaper;

import android.graphics.Bitmap;

import java.util.Random;

/**
 * A drop on the glass: scaled and placed at random like StaticDrop, anywhere on the screen, and
 * it stays where it is on update. It moves aside in avoidPoint as the other drops do.
 */
public class StaticDrop2 extends StaticDrop {

    public StaticDrop2(Bitmap b, int screenWidth, int screenHeight) {
        super(b, screenWidth, screenHeight);
        posY = new Random().nextFloat() * screenHeight;
    }

    @Override
    public void update(boolean falling) {
    }
}
