/*
 * Cancel handler for the PreviewDialogOpener dialog that dismisses whatever ShareImage.dialog
 * holds at click time.
 */
package today.live_wallpaper.selfie_photo_frames;

import android.view.View;

class PreviewDialogCloser implements android.view.View.OnClickListener{ 
final PreviewDialogOpener opener; 
PreviewDialogCloser(PreviewDialogOpener dialogOpener) 
{ 
opener = dialogOpener; 
} 
 
public void onClick(View v) 
{ 
opener.shareImage.dialog.dismiss(); 
} 
 
}
