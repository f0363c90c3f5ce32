/*
 * Handler on the preview image itself that dismisses the host ShareImage dialog, reached through
 * the listener and adapter.
 */
package today.live_wallpaper.selfie_photo_frames;

import android.view.View;

class PreviewCloseListenerImage implements android.view.View.OnClickListener{ 

final ImageItemClickListener parent; 
PreviewCloseListenerImage(ImageItemClickListener listener) 
{ 
parent = listener; 
} 
 
public void onClick(View v) 
{ 
parent.adapter.host.dialog.dismiss(); 
} 
 
}
