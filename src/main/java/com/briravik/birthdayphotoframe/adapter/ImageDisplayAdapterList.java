/*
 * Shows a list of image paths as center-cropped thumbnails and forwards taps to the hosting
 * screen. The adapter keeps the caller's list by reference, so the row count and each bind read it
 * directly. Glide loads each image with the memory cache skipped and a placeholder shown while
 * loading and on error. A tap passes the row position to MyDownloadActivity.getTapEventOnList, so
 * the context must be that activity.
 */
package com.briravik.birthdayphotoframe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.briravik.birthdayphotoframe.R;
import com.briravik.birthdayphotoframe.dashboard.MyDownloadActivity;

import java.util.ArrayList;

public class ImageDisplayAdapterList extends RecyclerView.Adapter<ImageDisplayAdapterList.ListViewHolder> {

    public Context context;
    public ArrayList<String> fileArrayList = new ArrayList<>();

    public ImageDisplayAdapterList(Context context, ArrayList<String> fileArrayList) {
        this.context = context;
        this.fileArrayList = fileArrayList;
    }
    @Override
    public int getItemCount() {
        // A null list passed to the constructor makes this throw a NullPointerException.
        return this.fileArrayList.size();
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, final int position) {
        Glide.with(context)
                .load(fileArrayList.get(position))
                .apply(RequestOptions.centerCropTransform())
                .skipMemoryCache(true)
                .placeholder(R.drawable.frame_placeholder)
                .error(R.drawable.frame_placeholder)
                .thumbnail(0.1f)
                .into(holder.imageDisplay);
        // The lambda captures this bind's position, so a tap reports the index the row had when it
        // was last bound.
        holder.imageDisplay.setOnClickListener(v -> {
            ((MyDownloadActivity) context).getTapEventOnList(position);

        });
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context without attaching, since RecyclerView attaches the
        // row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_list, parent, false);
        return new ListViewHolder(view);
    }

    /**
     * As a non-static inner class, each holder keeps a reference to its adapter, and ButterKnife
     * fills imageDisplay through the generated binding.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.selected_photo)
        public ImageView imageDisplay;

        public ListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
