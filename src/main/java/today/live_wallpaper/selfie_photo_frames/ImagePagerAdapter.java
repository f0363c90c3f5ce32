package today.live_wallpaper.selfie_photo_frames;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Pager adapter over a ready-made list of ImageViews owned by a ShareImage host. Each page is the
 * list's own view: instantiateItem adds it to the container with an ImageItemClickListener, and
 * destroyItem removes the same list entry by position.
 */
public class ImagePagerAdapter extends PagerAdapter
{  
    final ShareImage host;  
    private List images; 
    public ImagePagerAdapter(ShareImage shareImage,List<ImageView>images)
    {  
    host = shareImage;  
    this.images=images;    
    }
    @Override 
    public int getCount()
    { 
    	return images.size();
    }   
    public Object instantiateItem(ViewGroup container,final int position)
    { 
    	 // The view is added as it is, so it must have no parent yet or addView throws
    	 // IllegalStateException.
    	 ImageView imageView = (ImageView) images.get(position); 
    	container.addView(imageView); 
    	imageView.setOnClickListener(new ImageItemClickListener(this));
    	return imageView;
    }   
    @Override  
    public void destroyItem(ViewGroup container, int position, Object object)
    {  
    	container.removeView((View)images.get(position));
    }   
    @Override 
    public boolean isViewFromObject(View view, Object object)
    {
    	// Identity comparison works because instantiateItem returns the view itself as the page
    	// key.
    	return view == object;
    }
}
