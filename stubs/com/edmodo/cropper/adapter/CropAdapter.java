// Stand-in for the cropper's ratio list, which no served build of com.edmodo:cropper holds: a
// horizontal list of crop ratios; a tap marks one and hands it to the listener.
package com.edmodo.cropper.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class CropAdapter extends RecyclerView.Adapter<CropAdapter.ViewHolder> {

    public interface Listener {
        void onCheck(CropModel model);
    }

    /** A ratio: free when isFixAspectRatio is false. */
    public static class CropModel {
        public final String name;
        public final boolean isFixAspectRatio;
        public final int aspectRatioX;
        public final int aspectRatioY;

        CropModel(String name, int aspectRatioX, int aspectRatioY) {
            this.name = name;
            this.isFixAspectRatio = aspectRatioX > 0;
            this.aspectRatioX = aspectRatioX;
            this.aspectRatioY = aspectRatioY;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(TextView view) {
            super(view);
        }
    }

    private final CropModel[] models = {new CropModel("自由", 0, 0), new CropModel("1:1", 1, 1),
            new CropModel("4:3", 4, 3), new CropModel("3:4", 3, 4), new CropModel("16:9", 16, 9), new CropModel("9:16", 9, 16)};
    private int checked;
    private int checkColor = Color.BLACK;
    private Listener listener;

    public CropAdapter setCheckColor(int color) {
        checkColor = color;
        return this;
    }

    public CropAdapter setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(32, 24, 32, 24);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(models[position].name);
        view.setTextColor(position == checked ? checkColor : Color.GRAY);
        view.setOnClickListener(v -> {
            checked = holder.getAdapterPosition();
            notifyDataSetChanged();
            if (listener != null) listener.onCheck(models[checked]);
        });
    }

    @Override
    public int getItemCount() {
        return models.length;
    }
}
