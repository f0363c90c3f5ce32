/*
 * Cancel-view handler for the page preview. It dismisses the dialog on the ShareImage, reached
 * through its ImageItemClickListener and adapter.
 */
package today.live_wallpaper.selfie_photo_frames;

import android.view.View;

class PreviewCloseListenerButton implements android.view.View.OnClickListener{ 
     
    final ImageItemClickListener parent; 
    PreviewCloseListenerButton(ImageItemClickListener listener) 
    { 
        parent = listener; 
    } 
 
    public void onClick(View v) 
    { 
        parent.adapter.host.dialog.dismiss(); 
    } 
 
}
