/*
 * Shows a list of image files, each row loading the file as a center-cropped image and showing its
 * last-modified date. A long-touch mode, toggled from outside together with one chosen position,
 * turns on selection marks: the chosen row shows the selected mark and every other row the
 * unselected one. Taps and long presses are forwarded from each holder, with the row's adapter
 * position, to listeners the caller registers.
 */
package com.galvovel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ft.mapp.R;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {

    private ArrayList<File> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private ItemLongClickListener mLongClickListener;
    private boolean isLongTouchType;
    /**
     * -1 means no row is chosen, so in long-touch mode every row shows the unselected mark.
     */
    private int longClickPosition = -1;

    // data is passed into the constructor
    public MyRecyclerViewAdapter(Context context, ArrayList<File> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view=  mInflater.inflate(R.layout.item_savebox_photos_list, parent, false);

        parent.getDisplay();
        RelativeLayout rl_itm = view.findViewById(R.id.recy_itm);

        ViewHolder holder = new MyRecyclerViewAdapter.ViewHolder(view);
       return holder;
    }

    // binds the file's image and date to each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        File file = mData.get(position);

        Glide.with(mInflater.getContext()).load(file).centerCrop().into(holder.imageView);
        // The date uses the default locale's default date style. A file that no longer exists has
        // lastModified 0, which prints the Unix epoch.
        holder.tvfileTime.setText(DateFormat.getDateInstance().format(new Date(file.lastModified())));
      // Both marks are set in every branch because holders are recycled and would otherwise keep
      // another row's state.
      if (isLongTouchType){
          if (position==longClickPosition){
              holder.imgSelect.setVisibility(View.GONE);
              holder.imgSelected.setVisibility(View.VISIBLE);

          }else {
              holder.imgSelect.setVisibility(View.VISIBLE);
              holder.imgSelected.setVisibility(View.GONE);
          }
      }else {
          holder.imgSelect.setVisibility(View.GONE);
          holder.imgSelected.setVisibility(View.GONE);
      }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }

    public boolean isLongTouchType() {
        return isLongTouchType;
    }

    /**
     * Neither this setter nor setLongClickPosition refreshes the list, so callers must call
     * notifyDataSetChanged or a narrower notify afterwards for the marks to change.
     */
    public void setLongTouchType(boolean longTouchType) {
        isLongTouchType = longTouchType;

    }

    public int getlongClickPosition() {
        return longClickPosition;
    }

    public void setLongClickPosition(int longClickPosition) {
        this.longClickPosition = longClickPosition;
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener  {
       TextView tvfileTime;
        ImageView imageView;
        ImageView imgSelect;
        ImageView imgSelected;

        ViewHolder(View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.imageView);
            imgSelect=itemView.findViewById(R.id.imgunSelect);
            imgSelected=itemView.findViewById(R.id.imgSelected);
            tvfileTime = itemView.findViewById(R.id.tv_file_time);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the data changed and
            // layout has not run yet, so listeners should check it before indexing.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());

        }

        @Override
        public boolean onLongClick(View view) {
            if (mLongClickListener != null) mLongClickListener.onItemLongClick(view, getAdapterPosition());
            // Returning true consumes the long press even with no listener, so no click follows
            // it.
            return true;
        }
    }

    // convenience method for getting data at click position
    public File getItem(int id) {
        return mData.get(id);
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }
    public void setLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.mLongClickListener = itemLongClickListener;
    }

    // callback for click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface ItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
