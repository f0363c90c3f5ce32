/*
 * Dialog click handler with an empty body, so pressing its button runs no code of its own.
 */
package today.live_wallpaper.selfie_photo_frames;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener{ 
final ShareImage shareImage; 
NoOpDialogListener(ShareImage share) 
{ 
shareImage =share; 
} 
 
public void onClick(DialogInterface dialog, int which) 
{ 
} 
}
