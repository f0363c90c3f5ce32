package today.live_wallpaper.selfie_photo_frames;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;

/**
 * Page click handler for ImagePagerAdapter. It builds a new untitled, full-width, cancellable
 * dialog on the host ShareImage. The dialog shows the file from ShareImage.imageFiles at the
 * pager's current index, and both the image and the cancel view dismiss it.
 */
class ImageItemClickListener implements android.view.View.OnClickListener{ 
final ImagePagerAdapter adapter; 
ImageItemClickListener(ImagePagerAdapter adapter) 
{ 
this.adapter = adapter; 
} 
 
public void onClick(View v) 
{ 
// The new Dialog replaces host.dialog, and the two close listeners dismiss whatever that field
// holds.
adapter.host.dialog = new Dialog(adapter.host); 
adapter.host.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
adapter.host.dialog.setContentView(R.layout.image_dailog); 
adapter.host.dialog.getWindow().getAttributes().width=LayoutParams.MATCH_PARENT; 
adapter.host.dialog.getWindow().setGravity(Gravity.CENTER); 
adapter.host.dialog.setCancelable(true); 
adapter.host.dialog.setCanceledOnTouchOutside(true); 
// The file is chosen by the ViewPager's current item, not by the clicked view, and that index must
// lie within imageFiles.
Bitmap bitmap = BitmapFactory.decodeFile(ShareImage.imageFiles[ShareImage.viewPager.getCurrentItem()].getAbsolutePath()); 
ImageView image=(ImageView)adapter.host.dialog.findViewById(R.id.image_dailog); 
ImageView cancel=(ImageView)adapter.host.dialog.findViewById(R.id.cancle); 
image.setImageBitmap(bitmap); 
image.setOnClickListener(new PreviewCloseListenerImage(this)); 
cancel.setOnClickListener(new PreviewCloseListenerButton(this)); 
 
adapter.host.dialog.show(); 
 
} 
}
