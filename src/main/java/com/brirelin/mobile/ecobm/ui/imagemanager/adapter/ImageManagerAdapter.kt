/*
 * Shows local image file paths as thumbnails in a RecyclerView, and each row passes its path, or
 * null, to clickListener when tapped. setListItems replaces the list with the given paths plus a
 * trailing null and redraws every row. The add icon and its text are hidden only when
 * isTourVehicule is true.
 */
package com.brirelin.mobile.ecobm.ui.imagemanager.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirelin.mobile.ecobm.databinding.ItemImageBinding
import java.io.File

class ImageManagerAdapter(
    val context: Context,
    private val isTourVehicule: Boolean?,
    items: List<String?>,
    private val clickListener: (String?) -> Unit
) : RecyclerView.Adapter<ImageManagerAdapter.ImageManagerViewHolder>() {

    /**
     * A var so setListItems can swap it; the constructor list is used as passed, with no null
     * appended.
     */
    private var items = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageManagerViewHolder {
        val binding =
            ItemImageBinding.inflate(LayoutInflater.from(context), parent, false)
        return ImageManagerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ImageManagerViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
            clickListener(items[position])
        }
        if(items[position] != null) {
            holder.binding.imgItem.setImageURI(Uri.fromFile(File(items[position]!!)))
        }else{
            // Null clears the image a recycled holder may still show from an earlier row.
            holder.binding.imgItem.setImageURI(null)
        }
        // Null and false both keep the add controls visible.
        if (isTourVehicule == true) {
            holder.binding.imgAdd.visibility = View.GONE
            holder.binding.imgAddText.visibility = View.GONE
        } else {
            holder.binding.imgAdd.visibility = View.VISIBLE
            holder.binding.imgAddText.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setListItems(list: List<String>) {
        // An empty slot is appended after the given images
        val mutableList: MutableList<String?> = list.toMutableList()
        mutableList.add(null)
        items = mutableList.toList()
        notifyDataSetChanged()
    }

    class ImageManagerViewHolder(val binding: ItemImageBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }
}
