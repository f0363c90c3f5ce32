/*
 * Tab click handler on Second. It clears animations on buttonsLayout, rgbView, saturationView,
 * saveView and backgroundView, then bounces originalView and sets mode 6.
 */
package today.live_wallpaper.selfie_photo_frames;

import android.view.View;

class AnimatedTabListenerSix implements android.view.View.OnClickListener
    {
        final Second second;
        AnimatedTabListenerSix(Second second)
        {
            this.second = second;
        }
 
        public void onClick(View v)
        {
            Second.buttonsLayout.clearAnimation();
            Second.rgbView.clearAnimation();
            Second.saturationView.clearAnimation();
            Second.saveView.clearAnimation();
            Second.backgroundView.clearAnimation();
            Second.originalView.startAnimation(second.bounceAnim);
            // Both seek-bar layouts are hidden, so no slider stays on screen while this tab is
            // active.
            Second.rgbSeekBarLayout.setVisibility(View.INVISIBLE);
            Second.seekBarLayout.setVisibility(View.INVISIBLE);
            second.mode=6;
        }
    }
