/*
 * Opens an untitled, full-width, cancellable dialog on ShareImage. It shows the image file at the
 * pager's current position, decoded from ShareImage.imageFiles. Apart from back and outside taps,
 * only the cancel view closes it.
 */
package today.live_wallpaper.selfie_photo_frames;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;

class PreviewDialogOpener implements android.view.View.OnClickListener
{ 
final ShareImage shareImage; 
PreviewDialogOpener(ShareImage share) 
{ 
shareImage = share; 
} 
public void onClick(View v) 
{ 
 
// Storing the dialog on shareImage lets PreviewDialogCloser dismiss this same instance.
shareImage.dialog = new Dialog(shareImage); 
shareImage.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
shareImage.dialog.setContentView(R.layout.image_dailog); 
shareImage.dialog.getWindow().getAttributes().width=LayoutParams.MATCH_PARENT; 
shareImage.dialog.getWindow().setGravity(Gravity.CENTER); 
shareImage.dialog.setCancelable(true); 
shareImage.dialog.setCanceledOnTouchOutside(true); 
 
// decodeFile without options decodes the file at full size. If decoding fails it returns null, and
// the image view is left empty.
Bitmap bitmap = BitmapFactory.decodeFile(ShareImage.imageFiles[ShareImage.viewPager.getCurrentItem()].getAbsolutePath()); 
ImageView image=(ImageView)shareImage.dialog.findViewById(R.id.image_dailog); 
ImageView cancel=(ImageView)shareImage.dialog.findViewById(R.id.cancle); 
image.setImageBitmap(bitmap); 
cancel.setOnClickListener(new PreviewDialogCloser(this)); 
 
 
shareImage.dialog.show(); 
 
} 
}
