/*
 * Tab click handler on Second. It clears animations on originalView, buttonsLayout,
 * saturationView, backView, saveView and backgroundView, then bounces rgbView and sets mode 5. The
 * views are static on Second, while bounceAnim and mode belong to the instance passed in.
 */
package today.live_wallpaper.selfie_photo_frames;

import android.view.View;

class AnimatedTabListenerFive implements android.view.View.OnClickListener
    {
        final Second second;
        AnimatedTabListenerFive(Second second)
        {
            this.second = second;
        }
 
        public void onClick(View v)
        {
            Second.originalView.clearAnimation();
            Second.buttonsLayout.clearAnimation();
            Second.saturationView.clearAnimation();
            Second.backView.clearAnimation();
            Second.saveView.clearAnimation();
            Second.backgroundView.clearAnimation();
            Second.rgbView.startAnimation(second.bounceAnim);
            second.mode=5;
        }
    }
