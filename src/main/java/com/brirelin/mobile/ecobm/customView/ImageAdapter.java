/*
 * RecyclerView adapter that shows images from local file paths, one path per row. onBindViewHolder
 * turns each path into a file URI for the holder's image view, and getItemCount reads the size of
 * the same list. Rows are inflated from R.layout.recyclerview_image_item.
 */
package com.brirelin.mobile.ecobm.customView;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brirelin.mobile.ecobm.R;

import java.io.File;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder>{

    private Context mContext;
    private List<String> mImageList;

    public ImageAdapter(Context pContext, List<String> pImageList){
        mContext = pContext;
        // Keeps the caller's list, so later changes to it show up after the matching notify call.
        mImageList = pImageList;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the item layout's own layout_width and layout_height are
        // not applied and the RecyclerView's default item params are used.
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_image_item, null);
        ImageViewHolder holder = new ImageViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        String nomImage = mImageList.get(position);
        // Every bind logs the path at error level under the tag "Ecobm".
        Log.e("Ecobm", "nomImage = "+nomImage);
        // An empty path clears whatever image the recycled holder showed before; a null entry
        // throws.
        if(!nomImage.equals("")){
            holder.imageView.setImageURI(Uri.fromFile(new File(nomImage)));
        } else {
            holder.imageView.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return mImageList.size();
    }
}
