/*
 * Straight-line motion at a fixed velocity. advance adds 2 to steps and sets posX and posY to the
 * start plus steps times the velocity, truncated to int. Example: start (10, 20) with velocity
 * (1.5, -0.5) gives (13, 19) after one advance. Both positions stay 0 until the first advance.
 */
package today.live_wallpaper.selfie_photo_frames.wallpaper;

public class Trajectory {
    private int startX;
    private int startY;
    private double velocityX;
    private double velocityY;
    public int posX;
    public int posY;
    public int steps;
    public int originCount;

    public Trajectory(int startX, int startY, double velocityX, double velocityY) {
        this.startX = startX;
        this.startY = startY;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
    }

    public synchronized void advance() {
        steps+=2;
        posX = (int) (startX + (steps * velocityX));
        posY = (int) (startY + (steps * velocityY));
    }

}
