/*
 * Tab click handler on Second. It clears animations on buttonsLayout, rgbView, saturationView,
 * saveView, backView and originalView, then bounces backgroundView and sets mode 2.
 */
package today.live_wallpaper.selfie_photo_frames;

import android.view.View;

class AnimatedTabListenerTwo implements android.view.View.OnClickListener
    {
        final Second second;
        AnimatedTabListenerTwo(Second second)
        {
            this.second = second;
        }
 
        public void onClick(View v)
        {
            Second.buttonsLayout.clearAnimation();
            Second.rgbView.clearAnimation();
            Second.saturationView.clearAnimation();
            Second.saveView.clearAnimation();
            Second.backView.clearAnimation();
            Second.originalView.clearAnimation();
            Second.backgroundView.startAnimation(second.bounceAnim);
            // Both slider panels are hidden, so neither the RGB bars nor the single seek bar stays
            // visible for this tab.
            Second.rgbSeekBarLayout.setVisibility(View.INVISIBLE);
            Second.seekBarLayout.setVisibility(View.INVISIBLE);
            second.mode=2;
        }
    }
