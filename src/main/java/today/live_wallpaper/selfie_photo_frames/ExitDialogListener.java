/*
 * Dialog button handler that finishes the ShareImage activity it was given, whichever button index
 * arrives.
 */
package today.live_wallpaper.selfie_photo_frames;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener{ 
final ShareImage shareImage; 
ExitDialogListener(ShareImage share) 
{ 
shareImage =share; 
} 
 
public void onClick(DialogInterface dialog, int which) 
{ 
    shareImage.finish(); 
} 
}
