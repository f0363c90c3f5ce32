/*
 * Frame thumbnail click handler. It stores the 1-based frame number in frameIndex and keeps
 * currentBitmap as selectedImage when nothing is selected yet. It then shows getFrameBitmap for
 * that frame and dismisses the owner's dialog.
 */
package today.live_wallpaper.selfie_photo_frames;

import android.view.View;

class FrameItemClickListener implements android.view.View.OnClickListener { 
final FrameImagePagerAdapter adapter; 
final int position; 
FrameItemClickListener(FrameImagePagerAdapter adapter, int position) 
{ 
this.adapter = adapter; 
this.position = position; 
} 
public void onClick(View v) 
{ 
 
// For example, the first page, at position 0, becomes frameIndex 1.
adapter.owner.frameIndex=position+1; 
if(adapter.owner.selectedFlag==false) 
{ 
adapter.owner.selectedImage=Second.currentBitmap; 
} 
 
Second.userPhotoView.setImageBitmap(adapter.owner.getFrameBitmap(position+1)); 
adapter.owner.dialog.dismiss(); 
} 
}
