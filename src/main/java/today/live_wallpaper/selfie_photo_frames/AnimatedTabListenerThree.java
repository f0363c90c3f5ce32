/*
 * Tab click handler on Second. It clears animations on originalView, buttonsLayout, rgbView,
 * saturationView, backView and backgroundView, then bounces saveView and sets mode 3. The views
 * are static on Second, while bounceAnim and mode belong to the instance passed in.
 */
package today.live_wallpaper.selfie_photo_frames;

import android.view.View;

class AnimatedTabListenerThree implements android.view.View.OnClickListener
    {
        final Second second;
        AnimatedTabListenerThree(Second second)
        {
            this.second = second;
        }
 
        public void onClick(View v)
        {
            Second.originalView.clearAnimation();
            Second.buttonsLayout.clearAnimation();
            Second.rgbView.clearAnimation();
            Second.saturationView.clearAnimation();
            Second.backView.clearAnimation();
            Second.backgroundView.clearAnimation();
            Second.saveView.startAnimation(second.bounceAnim);
            second.mode=3;
        }
    }
