/*
 * Tab click handler on Second. It clears animations on originalView, buttonsLayout, rgbView,
 * backView, saveView and backgroundView, then bounces saturationView and sets mode 4. The views
 * are static on Second, while bounceAnim and mode belong to the instance passed in.
 */
package today.live_wallpaper.selfie_photo_frames;

import android.view.View;

class AnimatedTabListenerFour implements android.view.View.OnClickListener
    {
        final Second second;
        AnimatedTabListenerFour(Second second)
        {
            this.second = second;
        }
 
        public void onClick(View v)
        {
            Second.originalView.clearAnimation();
            Second.buttonsLayout.clearAnimation();
            Second.rgbView.clearAnimation();
            Second.backView.clearAnimation();
            Second.saveView.clearAnimation();
            Second.backgroundView.clearAnimation();
            Second.saturationView.startAnimation(second.bounceAnim);
            second.mode=4;
        }
    }
