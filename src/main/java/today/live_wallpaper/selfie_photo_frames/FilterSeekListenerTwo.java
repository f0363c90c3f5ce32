/*
 * Seek-bar listener that, on each progress change, calls getRedFiltered on Second and then shows
 * the result of composeFrame for frameIndex over Second.currentBitmap.
 */
package today.live_wallpaper.selfie_photo_frames;

import android.widget.SeekBar;

class FilterSeekListenerTwo implements android.widget.SeekBar.OnSeekBarChangeListener { 
final Second second; 
FilterSeekListenerTwo(Second s) 
{ 
second = s; 
} 
 
public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) 
{ 
second.getRedFiltered(); 
// The progress value and the fromUser flag are not passed on, so programmatic changes redraw too.
Second.userPhotoView.setImageBitmap(second.composeFrame(second.frameIndex, Second.currentBitmap)); 
} 
 
public void onStartTrackingTouch(SeekBar seekBar) 
{ 
} 
 
public void onStopTrackingTouch(SeekBar seekBar) 
{ 
} 
}
