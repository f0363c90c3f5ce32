/*
 * Pager adapter that shows one frame thumbnail per resource id in imageIds. Each page inflates
 * viewpager_itembg_1 and gets a FrameItemClickListener that carries the page position. Pages are
 * added to and removed from the ViewPager container directly.
 */
package today.live_wallpaper.selfie_photo_frames;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class FrameImagePagerAdapter extends PagerAdapter { 
/**
 * This is the editor the picker belongs to. FrameItemClickListener updates its frame state and
 * closes its dialog through this field.
 */
final Second owner;
Context context; 
int[] imageIds; 
LayoutInflater inflater; 
 
public FrameImagePagerAdapter(Second second, Context context, int[] imageIds) 
{ 
owner =  second; 
this.context = context; 
this.imageIds = imageIds; 
} 
@Override 
public int getCount() 
{ 
return imageIds.length; 
} 
@Override 
public Object instantiateItem(ViewGroup container, int position) 
{ 
// The inflater is looked up again on every call and kept in the field.
inflater = (LayoutInflater) this.context .getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
 
View itemView = inflater.inflate(R.layout.viewpager_itembg_1, container, false); 
 
ImageView imgflag = (ImageView) itemView.findViewById(R.id.flag); 
 
// position indexes imageIds directly, so it must stay below getCount().
imgflag.setImageResource(imageIds[position]); 
 
imgflag.setOnClickListener(new FrameItemClickListener(this, position)); 
 
 
((ViewPager) container).addView(itemView); 
 
 
// The inflated root is both the page view and the key handed back to destroyItem and
// isViewFromObject.
return itemView; 
} 
@Override 
public void destroyItem(ViewGroup container, int position, Object object) 
{ 
((ViewPager) container).removeView((RelativeLayout) object); 
} 
@Override 
public boolean isViewFromObject(View view, Object object) 
{ 
// This needs the layout root to be a RelativeLayout; any other root type makes the cast throw
// ClassCastException.
return view == ((RelativeLayout) object); 
} 
}
