/*
 * Keeps the ImageView of one image list item, looked up once when the holder is created, so an
 * adapter can set images without searching the item's views on every bind.
 */
package com.brirelin.mobile.ecobm.customView;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirelin.mobile.ecobm.R;

/**
 * Create view holder for image list (recyclerview_image_item)
 */
public class ImageViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageViewHolder(View itemView) {
        super(itemView);

        imageView = itemView.findViewById(R.id.imageView);
    }
}
