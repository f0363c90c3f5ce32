/*
 * One drop drawn from a scaled copy of a given bitmap. The constructor picks a random size, speed
 * and column. update moves the drop down or up by its speed and wraps it across an off-screen
 * band, and draw paints it at its position. avoidPoint pushes it away from a point with a
 * shrinking step, as in FallingDrop. updateAlpha writes a position-based opacity into a static
 * Paint shared by every StaticDrop, using a curve that depends on the direction of the last
 * update.
 */
package today.live_wallpaper.selfie_photo_frames.wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class StaticDrop {

    private float posX;
    float posY;
    private float startX;
    private float speed;
    int minSpeed = 60;
    int maxSpeed = 150;
    private float moveStep;
    private float sway;
    private Bitmap bitmap;
    private int bottomY;
    private int height;
    private int width;
    private boolean falling;
    private boolean moving;
    static Paint paint = new Paint();

    public StaticDrop(Bitmap b, int screenWidth, int screenHeight) {

        Random rand = new Random();

        // nextInt(91) gives 0 to 90, so speed lies from 61 to 151 pixels per update.
        speed = (rand.nextInt(maxSpeed - minSpeed + 1) + 1) + minSpeed;

        // Scale runs from 0.1 up to 0.5, with draws at or below 0.1 raised to 0.1. If truncation
        // gives a zero width or height, a quarter of the source size is used, since
        // createScaledBitmap rejects zero dimensions.
        float scale = rand.nextFloat() * 0.5f;
        if (scale <= 0.1) {
            scale = 0.1f;
        }
        width = (int) (b.getWidth() * scale);
        height = (int) (b.getHeight() * scale);
        if(width == 0 || height == 0) {
            width = b.getWidth()/4;
            height = b.getHeight()/4;
        }
        bitmap = Bitmap.createScaledBitmap(b, width, height, true);
        startX = rand.nextFloat() * screenWidth + 1;
        posX = startX;
        // The drop starts just above the top edge, hidden by its own height.
        posY = -bitmap.getHeight();
        // Two screen heights plus the drop's height, so a falling drop travels a full screen below
        // the visible area before wrapping to the top.
        bottomY = screenHeight + bitmap.getHeight() + screenHeight;

        moveStep = 8;
        moving = false;
        sway = rand.nextFloat()*3f;
        if (sway >= 1.5f)
            sway = sway - 3f;
        paint.setAlpha(255);
    }
    public void avoidPoint(float x, float y) {
        float dropCenterX = posX + bitmap.getWidth() / 2.0F;
        float dropCenterY = posY + bitmap.getHeight() / 2.0F;
        if (dropCenterX <= x) {
            posX -= moveStep;
            if (dropCenterY <= y) {
                posY -= moveStep;
                updateAlpha();
            } else {
                posY += moveStep;
                updateAlpha();
            }
        } else {
            posX += moveStep;
            if (dropCenterY <= y) {
                posY -= moveStep;
                updateAlpha();
            } else {
                posY += moveStep;
                updateAlpha();
            }
        }
        // The step decays by 10 percent per call. Once it drops below 1, it resets to 8 and moving
        // is cleared.
        moveStep = (float)(moveStep * 0.9);
        if (moveStep < 1) {
            moveStep = 8;
            moving = false;
        }
    }
    public void draw(Canvas c, Paint paint) {

        c.drawBitmap(bitmap, posX, posY, null);
    }
    public void update(boolean falling) {
        // Stored before updateAlpha so that the alpha curve matches the current direction.
        this.falling = falling;

        if (falling) {
            posY += speed;
            updateAlpha();
            // Wrapping works both ways: falling past bottomY returns the drop to just above the
            // top, and rising past the top sends it to bottomY.
            if (posY >= bottomY) {
                posY = -bitmap.getHeight();
            }
        } else {
            posY -= speed;
            updateAlpha();
            if (posY <= -bitmap.getHeight()) {
                posY = bottomY;
            }
        }
    }

    public boolean isMoving() {
        return moving;
    }

    public void updateAlpha() {
        if (falling) {
            // While falling, opacity drops as the drop goes lower: 255 down to half of bottomY,
            // then 190, 150, 125, 100, 75, 50 and 25, and 0 past eight ninths. Example: with
            // bottomY 2900, posY 1500 lies in (1450, 1933] and gets 190.
            if (posY <= bottomY/2) {
                paint.setAlpha(255);
            } else if (posY > (bottomY/2) && posY <= (bottomY*2/3)) {
                paint.setAlpha(190);
            } else if (posY > (bottomY*2/3) && posY <= (bottomY*3/4)) {
                paint.setAlpha(150);
            } else if (posY > (bottomY*3/4) && posY <= (bottomY*4/5)) {
                paint.setAlpha(125);
            } else if (posY > (bottomY*4/5) && posY <= (bottomY*5/6)) {
                paint.setAlpha(100);
            } else if (posY > (bottomY*5/6) && posY <= (bottomY*6/7)) {
                paint.setAlpha(75);
            } else if (posY > (bottomY*6/7) && posY <= (bottomY*7/8)) {
                paint.setAlpha(50);
            } else if (posY > (bottomY*7/8) && posY <= (bottomY*8/9)) {
                paint.setAlpha(25);
            } else {
                paint.setAlpha(0);
            }
        } else {
            // While rising, the steps are fractions below the midpoint instead: 255 at or above
            // half, fading to 25 down to one tenth, and 0 above that, including negative positions
            // above the top edge.
            if (posY >= bottomY/2) {
                paint.setAlpha(255);
            } else if (posY < (bottomY/2) && posY >= (bottomY/3)) {
                paint.setAlpha(190);
            } else if (posY < (bottomY/3) && posY >= (bottomY/4)) {
                paint.setAlpha(170);
            } else if (posY < (bottomY/4) && posY >= (bottomY/5)) {
                paint.setAlpha(150);
            } else if (posY < (bottomY/5) && posY >= (bottomY/6)) {
                paint.setAlpha(125);
            } else if (posY < (bottomY/6) && posY >= (bottomY/7)) {
                paint.setAlpha(100);
            } else if (posY < (bottomY/7) && posY >= (bottomY/8)) {
                paint.setAlpha(75);
            } else if (posY < (bottomY/8) && posY >= (bottomY/9)) {
                paint.setAlpha(50);
            } else if (posY < (bottomY/9) && posY >= (bottomY/10)) {
                paint.setAlpha(25);
            } else {
                paint.setAlpha(0);
            }
        }
    }
}
