/*
 * Pages through a map's image paths. Each page is one ImageView that Ion fills from
 * Constants.BASE_URL plus the path.
 */
package app.mods.transformers.addons.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.mods.transformers.addons.Constants;
import app.mods.transformers.addons.model.MapDetails;

import com.koushikdutta.ion.Ion;

public class ImageSliderAdapter extends PagerAdapter {

    private Context context;
    private MapDetails map;

    public ImageSliderAdapter(Context context, MapDetails map) {
        this.context = context;
        this.map = map;
    }

    @Override
    public int getCount() {
        return map.getImages().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page object, so an identity comparison is
        // enough here.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // Ion loads asynchronously, so a page can appear blank until its image arrives.
        Ion.with(imageView).load(Constants.BASE_URL + map.getImages().get(position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added, which the pager needs for pages it
        // discards.
        container.removeView((View) object);
    }
}
