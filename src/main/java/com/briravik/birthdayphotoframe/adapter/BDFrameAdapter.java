/*
 * Feeds a RecyclerView of birthday frames in which a static ad banner takes every seventh row.
 * Rows at positions 6, 13, 20 and so on use the banner layout and show a random entry from
 * Temp.bannerStaticAdView, which opens its store URL on tap. Every other row loads its item as a
 * frame drawable id. A frame tap stores the view's drawing cache in Temp.selectedFrame and asks
 * BirthdayFrameActivity to open the gallery with that id. Two flags cleared by delayed handler
 * posts drop repeated taps, within 100 ms for frames and 1 s for banners.
 */
package com.briravik.birthdayphotoframe.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.briravik.birthdayphotoframe.R;
import com.briravik.birthdayphotoframe.custom.Temp;
import com.briravik.birthdayphotoframe.dashboard.BirthdayFrameActivity;
import com.briravik.birthdayphotoframe.model.BannerStaticAd;
import com.briravik.birthdayphotoframe.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BDFrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int MENU_ITEM_VIEW_TYPE = 0;
    public static final int BANNER_AD_VIEW_TYPE = 1;
    public Handler handler;
    /**
     * Fades a tapped view from full to 80% opacity, and one instance is shared by all rows.
     */
    public AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);

    /**
     * Scratch values overwritten on each bind; the click handlers read the holder's text or the
     * item list, not these.
     */
    public int randomBannerInt, frameResId, randomFullscreenInt;
    public List<Object> tempRecyclerViewItems = new ArrayList<>();
    public Context context;
    public ArrayList<BannerStaticAd> bannerStaticAdView = new ArrayList<>();
    public boolean processExecuting = false;
    public boolean isExecuting = false;
    public SharedPreferences sharedpreferences, adsharedpreferences;

    public BDFrameAdapter(Context context, List<Object> recyclerViewItems, List<Integer> bdFrameDB) {
        handler = new Handler();
        this.context = context;
        // Keeps the caller's list by reference, so later changes to it show only after a notify
        // call.
        this.tempRecyclerViewItems = recyclerViewItems;
        sharedpreferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        adsharedpreferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        notifyDataSetChanged();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_frame_img)
        public ImageView frameView;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_static_img)
        public ImageView staticView;
        @BindView(R.id.tv_banner_no)
        public TextView banner_no;
        @BindView(R.id.cv_parent)
        public CardView adView;

        public BannerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns true on the first call and false on any call before the posted runnable clears the
     * flag 100 ms later. new Handler() binds to the calling thread's Looper, so this must run on a
     * looper thread such as the UI thread.
     */
    public boolean checkClickValidation() {
        if (processExecuting) {
            return false;
        }
        processExecuting = true;
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                processExecuting = false;
            }
        };
        handler.postDelayed(r, 100);
        return true;
    }

    /**
     * Same gate as checkClickValidation with its own flag and a 1000 ms window, used by banner
     * taps, so a frame tap and a banner tap never block each other.
     */
    public boolean checkValidation() {
        if (isExecuting) {
            return false;
        }
        isExecuting = true;
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                isExecuting = false;
            }
        };
        handler.postDelayed(r, 1000);
        return true;
    }

    @Override
    public int getItemCount() {
        if (tempRecyclerViewItems == null || tempRecyclerViewItems.size() <= 0) {
            return 0;
        } else {
            return tempRecyclerViewItems.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is a frame; otherwise a banner goes where position + 1 is a multiple of 7,
        // for example 6 gives 7 % 7 = 0 (banner), 7 gives 8 % 7 = 1 (frame), and 13 gives a
        // banner. The list item at a banner position is never shown as a frame.
        return position == 0 ? MENU_ITEM_VIEW_TYPE : position == 6 ? BANNER_AD_VIEW_TYPE : (position + 1) % 7 == 0 ? BANNER_AD_VIEW_TYPE : MENU_ITEM_VIEW_TYPE;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType != MENU_ITEM_VIEW_TYPE) {
            // This cast holds because onCreateViewHolder picks the layout with the same view-type
            // test.
            final BannerViewHolder holder1 = (BannerViewHolder) holder;
            try {
                bannerStaticAdView = Temp.bannerStaticAdView;
                // Math.random() is below 1, so the index falls in 0 to size - 1, for example size
                // 5 and 0.73 give (int) 3.65 = 3. With an empty list the get throws, and the catch
                // logs it and leaves the placeholder.
                randomBannerInt = (int) (bannerStaticAdView.size() * Math.random());
                Glide.with(context).load(bannerStaticAdView.get(randomBannerInt).getBannerURL()).placeholder(R.drawable.dummy_ad_type).into(holder1.staticView);
                // If the load above threw, this text keeps whatever index an earlier bind of this
                // recycled holder set.
                holder1.banner_no.setText(randomBannerInt + "");
            } catch (Exception e) {
                Log.e("BDFrameAdapter+++", "StaticBannerView Error" + e.getMessage());
            }
            // A banner that lands on the last position is hidden; a recycled card shows again
            // at any other position.
            if (position == tempRecyclerViewItems.size() - 1) {
                holder1.adView.setVisibility(View.GONE);
            } else {
                holder1.adView.setVisibility(View.VISIBLE);
            }
            // Assigning a new listener replaces the one left by any earlier bind of this recycled
            // holder.
            holder1.staticView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkValidation() && !bannerStaticAdView.isEmpty()) {
                        holder1.staticView.startAnimation(buttonClick);
                        // Parses the index back from the text that the bind set; with no banners
                        // only the placeholder shows and a tap opens nothing.
                        openPlayWeb(bannerStaticAdView.get(Integer.parseInt(holder1.banner_no.getText().toString())).getAppStoreURL().toString());
                    }
                }
            });
        } else {
            final MyViewHolder holder1 = (MyViewHolder) holder;
            try {
                // A non-Integer item fails the cast, and frameResId then keeps the id from the
                // previous bind.
                frameResId = (int) tempRecyclerViewItems.get(position);
            } catch (Exception e) {

            }
            try {
                // Shows a tenth-size thumbnail first and skips the memory cache, with the frame
                // placeholder covering both loading and failure.
                Glide.with(context)
                        .load(frameResId)
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.frame_placeholder)
                        .error(R.drawable.frame_placeholder)
                        .thumbnail(0.1f)
                        .into(holder1.frameView);
            } catch (Exception e) {

            }

            try {
                // Drops any bitmap cached from a previous bind and re-enables caching, so the
                // click below reads a fresh cache of the current image.
                holder1.frameView.destroyDrawingCache();
            } catch (Exception e) {

            }
            try {
                holder1.frameView.setDrawingCacheEnabled(true);
            } catch (Exception e) {

            }


            holder1.frameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkClickValidation()) {
                        v.startAnimation(buttonClick);
                        // Passes the frame's on-screen bitmap through the static Temp holder
                        // before the gallery opens. The cast needs the adapter's context to be
                        // BirthdayFrameActivity, and position is the one captured at bind time.
                        Temp.selectedFrame=holder1.frameView.getDrawingCache();
                        ((BirthdayFrameActivity) (context)).openGallery((Integer) tempRecyclerViewItems.get(position));
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Any type other than the frame type gets the banner layout.
        if (viewType != MENU_ITEM_VIEW_TYPE) {
            View adapterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.medium_banner_view, parent, false);
            holder = new BannerViewHolder(adapterView);
        } else {
            View adapterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bd_frame_list, parent, false);
            holder = new MyViewHolder(adapterView);
        }
        return holder;
    }

    /**
     * Shows a no-internet toast when offline; otherwise it starts an ACTION_VIEW intent for the
     * URL and logs, rather than propagating, any failure to start it, such as no app handling the
     * URI.
     */
    public void openPlayWeb(String websiteName) {
        if (!StringUtils.isConnectingToInternet(context)) {
            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show();
        } else {
            try {
                Uri uri = Uri.parse(websiteName);
                Intent myAppLinkToGoogleplay = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(myAppLinkToGoogleplay);
            } catch (Exception e) {
                Log.e("BDFrameAdapter+++", "onClickStaticAds Error--:" + e.getMessage());
            }
        }
    }
}
