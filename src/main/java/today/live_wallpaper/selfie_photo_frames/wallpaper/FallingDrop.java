/*
 * Models one animated drop for the wallpaper. The constructor picks a frame set from a type
 * string, a random fall speed and a random start position. Callers then call update each tick and
 * draw to paint the current frame. update moves the drop down or up, advances the frame index
 * while falling, and wraps the position when it leaves a band that reaches one screen below the
 * bottom. avoidPoint nudges the drop away from a point with a shrinking step. updateAlpha writes
 * an opacity into a static Paint that every FallingDrop shares.
 */
package today.live_wallpaper.selfie_photo_frames.wallpaper;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import java.util.Random;

import today.live_wallpaper.selfie_photo_frames.R;

public class FallingDrop {

    private float posX;
    private float posY;
    private float startX;
    /**
     * update adds 2 per falling call and advances the frame once the counter exceeds 5. The first
     * advance comes on the fourth falling update, and later ones come every third.
     */
    public int animTick = 0;
    private float startY;
    private float fallSpeed;
    private float moveStep;
    private float sway;
    private Bitmap bitmap;
    /**
     * Wrap point for a falling drop: twice the screen height plus one bitmap height, so the drop
     * travels a full screen below the visible area before returning to startY.
     */
    private int resetY;
    Resources resources;
    private boolean falling;
    private boolean moving;
    /**
     * Static, so the alpha set by any FallingDrop is the alpha every instance sees.
     */
    static Paint paint = new Paint();
    int[] frameIds;
    int currentFrame = 0;



    public FallingDrop(Resources res, int screenWidth, int screenHeight,String type) {
        resources = res;
        // Any type other than "0" or "1" leaves frameIds null, and the decode below then throws
        // NullPointerException.
        if(type.equals("0")) {
            frameIds = new int[] { R.drawable.firstfallin_drop1, R.drawable.firstfallin_drop2, R.drawable.firstfallin_drop3,
                    R.drawable.firstfallin_drop4,
                    R.drawable.firstfallin_drop5,
                    R.drawable.firstfallin_drop6,
                    R.drawable.firstfallin_drop7
            };

        } else if(type.equals("1")) {
            frameIds = new int[] { R.drawable.secondfallin_drop1, R.drawable.secondfallin_drop2, R.drawable.secondfallin_drop3,
                    R.drawable.secondfallin_drop4,
                    R.drawable.secondfallin_drop5,
                    R.drawable.secondfallin_drop6,
                    R.drawable.secondfallin_drop6
            };

        }
        // currentFrame is still 0 here, so the first frame's size fixes the bitmap used for
        // centering and wrapping. The scaled copy keeps the same width and height.
        Bitmap bitmapUnscaled = BitmapFactory.decodeResource(res, frameIds[getFrame()]);

        Random rand = new Random();
        // Pixels per update, from 1 inclusive to 4 exclusive.
        fallSpeed = rand.nextFloat() * 3 + 1;

        bitmap = Bitmap.createScaledBitmap(bitmapUnscaled, bitmapUnscaled.getWidth(), bitmapUnscaled.getHeight(), true);

        // X ranges from 1 up to screenWidth plus 1, so a drop can start partly past the right
        // edge.
        startX = rand.nextFloat() * screenWidth + 1;
        posX = startX;
        startY = rand.nextFloat() * screenHeight;
        posY = startY;
        resetY = screenHeight + bitmap.getHeight() + screenHeight;

        moveStep = 8;
        moving = false;
        // Drawn from 0 to 3. Values of 1.5 or more are shifted down by 3, giving a range from -1.5
        // up to 1.5.
        sway = rand.nextFloat()*3f;
        if (sway>=1.5f)
            sway = sway - 3f;
        paint.setAlpha(255);
    }

    public int getFrame() { return this.currentFrame;}

    public void avoidPoint(float x, float y) {
            // The drop moves diagonally away from the point by moveStep on each axis. The
            // direction comes from which side of the drop's center the point lies on, and ties
            // move left and up.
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
            // The step shrinks by 10 percent per call, so starting from 8 it first drops below 1
            // on the twentieth call (8 x 0.9^20 is about 0.97). It then resets to 8 and moving is
            // cleared.
            moveStep = (float)(moveStep * 0.9);
            if (moveStep < 1) {
                moveStep = 8;
                moving = false;
            }
    }

    public void setFrame(int i) { this.currentFrame = i;}

    public void draw(Canvas c, Paint paint) {
        // The resource for the current frame is decoded on every draw. The bitmap field is used
        // only for size.
        c.drawBitmap(BitmapFactory.decodeResource(resources, frameIds[getFrame()]), posX, posY, null);
        Log.d("bit", "" + getFrame());
    }

    // Sets whether this drop is moving
    public void setMoving(boolean moving) {
        this.moving = moving;
    }
    public float getY() {
        return posY;
    }
    public float getX() {
        return posX;
    }
    public void update(boolean falling) {

        this.falling = falling;
        if (falling) {
            posY += fallSpeed;
            // The frame index climbs to 6 and holds there until the drop wraps, where setFrame(0)
            // restarts the sequence.
            if (animTick > 5) {
                setFrame(getFrame()+1);

                if (getFrame() >= 6) {
                    setFrame(6);
                }
                animTick = 0;
            }
            animTick+=2;
            if (posY >= resetY) {
                posY = startY;
                setFrame(0);
            }
        } else {
            // While rising, once the drop is fully above the top edge it jumps to resetY rather
            // than to startY.
            posY -= fallSpeed;
            if (posY <= -bitmap.getHeight()) {
                posY = resetY;
            }
        }
    }
    public boolean isMoving() {
        return moving;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
    public void updateAlpha() {
        // Opacity rises as the drop goes lower: 25 up to half of resetY, then 50, 75, 100, 125,
        // 150, 190 and 225 across successive integer fractions up to eight ninths, and 0 beyond
        // that. Example: with resetY 3000, y 2100 lies in (2000, 2250] and gets 75.
        if (posY <= resetY/2) {
            paint.setAlpha(25);
        } else if (posY > (resetY/2) && posY <= (resetY*2/3)) {
            paint.setAlpha(50);
        } else if (posY > (resetY*2/3) && posY <= (resetY*3/4)) {
            paint.setAlpha(75);
        } else if (posY > (resetY*3/4) && posY <= (resetY*4/5)) {
            paint.setAlpha(100);
        } else if (posY > (resetY*4/5) && posY <= (resetY*5/6)) {
            paint.setAlpha(125);
        } else if (posY > (resetY*5/6) && posY <= (resetY*6/7)) {
            paint.setAlpha(150);
        } else if (posY > (resetY*6/7) && posY <= (resetY*7/8)) {
            paint.setAlpha(190);
        } else if (posY > (resetY*7/8) && posY <= (resetY*8/9)) {
            paint.setAlpha(225);
        } else {
            paint.setAlpha(0);
        }
    }
}
