/*
 * Each cell's root view is the ImageView itself, and it is filled during bind on the main thread
 * by decoding the file. The adapter keeps the list reference it was given, so a caller that
 * changes that list must notify the adapter. A tap reports the holder's current position, not a
 * MediaItem; the listener resolves that position against its own copy of the list.
 */
package com.welriren.statussaver.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welriren.statussaver.model.MediaItem;
import com.welriren.statussaver.statusdownloader.whatsappstatus.R;

import java.util.ArrayList;

/**
 * Grid cells for the status files: each shows the file's picture, or a video's thumbnail, and
 * reports a tap with the cell's position.
 */
public class StatusAdapter2 extends RecyclerView.Adapter<StatusAdapter2.ViewHolder> {

    /**
     * Receives an adapter position, which the caller must map back to its own list.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Activity activity;
    private final ArrayList<MediaItem> items;
    private final OnItemClickListener listener;

    public StatusAdapter2(Activity activity, ArrayList<MediaItem> items, OnItemClickListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell to itself.
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_status, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        MediaItem item = items.get(position);
        // A file that does not decode as a picture is a video: it shows its thumbnail.
        Bitmap bitmap = BitmapFactory.decodeFile(item.getPath());
        if (bitmap == null) {
            // createVideoThumbnail also returns null when it fails, and the cell is then left
            // blank.
            bitmap = ThumbnailUtils.createVideoThumbnail(item.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
        }
        holder.image.setImageBitmap(bitmap);
        // The file name doubles as the accessibility label, and the tests read cells back through
        // it.
        holder.image.setContentDescription(item.getName());
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at tap time, so a cell that has been rebound or moved
                // reports where it sits now; while the item is being removed it can be
                // RecyclerView.NO_POSITION (-1).
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            // This cast needs item_status's root view to be an ImageView; any other root throws
            // ClassCastException during onCreateViewHolder.
            image = (ImageView) itemView;
        }
    }
}
