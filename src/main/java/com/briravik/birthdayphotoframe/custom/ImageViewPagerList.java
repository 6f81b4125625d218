/*
 * Supplies ViewPager pages, one per string in the given list. instantiateItem inflates a page
 * layout, loads that string into its image view with Glide, adds the view to the container and
 * returns the view itself as the page key. isViewFromObject and destroyItem take that same view
 * back, so all three agree that the key is the page's root view. Their casts assume that root is a
 * LinearLayout.
 */
package com.briravik.birthdayphotoframe.custom;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.briravik.birthdayphotoframe.R;

import java.util.ArrayList;

public class ImageViewPagerList extends PagerAdapter {

    public Context context;
    public LayoutInflater layoutInflater;

    /**
     * Held by reference, so getCount reports the list's current size each time the pager asks.
     */
    public ArrayList<String> imageArrayList;

    public ImageViewPagerList(Context context, ArrayList<String> imageArrayList) {
        this.context = context;
        this.imageArrayList = imageArrayList;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check: a page matches only the exact view instantiateItem returned for it. A
        // key that is not a LinearLayout makes the cast throw.
        return view == ((LinearLayout) object);
    }

    @Override
    public int getCount() {
        return imageArrayList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // attachToRoot is false so the container only lends layout params; the view is attached
        // explicitly before returning.
        View itemView = layoutInflater.inflate(R.layout.item_image_viewpager, container, false);

        ImageView imageBackground = itemView.findViewById(R.id.imageBackground);
        // Repaints the whole pager container white each time any page is built.
        container.setBackgroundColor(Color.WHITE);
        // Center-cropped, with the memory cache skipped. A 10% thumbnail shows first, and the
        // placeholder covers both loading and failure.
        Glide.with(context).load(imageArrayList.get(position)).apply(RequestOptions.centerCropTransform())
                .skipMemoryCache(true).placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder).thumbnail(.1f).into(imageBackground);

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that was returned as the key.
        container.removeView((LinearLayout) object);
    }
}
