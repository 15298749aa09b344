/*
 * Binds a list of MyModel entries to inflated video_item rows. Each row shows the name as text,
 * and Picasso loads the image URL into the thumbnail. The row, its VideoView and the video URL are
 * then handed to the AAH_CustomRecyclerView that hosts the list.
 */
package com.jalsaria.guide.rublux.playvideos.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allattentionhere.autoplayvideos.AAH_CustomRecyclerView;
import com.squareup.picasso.Picasso;
import com.jalsaria.guide.rublux.R;
import com.jalsaria.guide.rublux.playvideos.Model.MyModel;

import java.util.List;

public class MyVideosAdapter extends RecyclerView.Adapter<MyVideosAdapter.MyViewHolder> {

    /**
     * The list is kept by reference, not copied, so the caller's list is what getItemCount and
     * binding read.
     */
    private final List<MyModel> modelList;
    private final Picasso picasso;
    private AAH_CustomRecyclerView recyclerView;

    public MyVideosAdapter(List<MyModel> modelList, Picasso picasso) {
        this.modelList = modelList;
        this.picasso = picasso;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires the adapter to sit in an AAH_CustomRecyclerView, and any other parent
        // throws ClassCastException. The list is stored here because onBindViewHolder calls
        // setVideo on it.
        recyclerView = (AAH_CustomRecyclerView) parent;
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MyModel model = modelList.get(position);
        holder.name.setText(model.getName());
        picasso.load(model.getImage_url()).into(holder.thumbnail);
        recyclerView.setVideo(holder.itemView, holder.video, model.getVideo_url());
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.thumbnail)
        ImageView thumbnail;
        @BindView(R.id.video)
        VideoView video;

        MyViewHolder(View view) {
            super(view);
            // Fills the three @BindView fields from ids in the row view; without this call they
            // stay null and binding would fail.
            ButterKnife.bind(this, view);
        }
    }
}
