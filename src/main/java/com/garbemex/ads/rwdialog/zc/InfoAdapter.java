/*
 * Shows stored AdZcInfo entries in a RecyclerView, one row per list item, filling serial number,
 * name, price and saved time into four text views of an inflated row layout. The adapter holds the
 * list it was given, so that list's size and contents drive getItemCount and binding.
 */
package com.garbemex.ads.rwdialog.zc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class InfoAdapter extends RecyclerView.Adapter<InfoAdapter.InfoViewHolder> {

    private List<AdZcInfo> infoList;

    public InfoAdapter(List<AdZcInfo> infoList) {
        this.infoList = infoList;
    }

    @NonNull
    @Override
    public InfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for layout parameters but not attached, since RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rw_item_layout, parent, false);
        return new InfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InfoViewHolder holder, int position) {
        AdZcInfo info = infoList.get(position);
        holder.tvSerialNumber.setText(String.valueOf(info.getSerialNumber()));
        holder.tvName.setText(info.getName());
        // Price shows two decimals in the device locale, so 3.5 becomes "3.50", or "3,50" where a
        // comma is the decimal mark.
        holder.tvPrice.setText(String.format(Locale.getDefault(), "%.2f", info.getPrice()));
        // The stored epoch-millisecond time is shown as month-day and 24-hour time with no year,
        // e.g. "03-05 14:07:09".
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault());
        String currentTime = sdf.format(new Date(info.getTime()));
        holder.tvTime.setText(currentTime);
    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }

    public static class InfoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per holder, so binding only sets text.
         */
        TextView tvSerialNumber, tvName, tvPrice, tvTime;

        public InfoViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSerialNumber = itemView.findViewById(R.id.tv_serial_number);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
