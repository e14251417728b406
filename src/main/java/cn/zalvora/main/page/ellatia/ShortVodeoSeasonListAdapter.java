/*
 * Shows the episodes of a play list as numbered cells: setEpisodes replaces the adapter's copy and
 * redraws everything, and each bind styles a cell by its selected flag and its tag flag. Clicks go
 * to a SeasonListClickListener built from this adapter and the cell position.
 */
package cn.zalvora.main.page.ellatia;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.zalvora.main.R;

import com.welvovel.base.bean.ShortVodPlayListDTO;

import app.ellatia.listener.SeasonListClickListener;
import app.ellatia.listener.SeasonCallback;

import java.util.ArrayList;
import java.util.List;

public class ShortVodeoSeasonListAdapter extends RecyclerView.Adapter {

    public Context context;
    public SeasonCallback listener;
    /**
     * Starts empty so getItemCount returns 0 until setEpisodes is called.
     */
    public List<ShortVodPlayListDTO.UrlsDTO> episodes=new ArrayList<>();
    public ShortVodeoSeasonListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    public ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shortvodeoseasonlist, parent, false));
    }

    /**
     * Copies the given entries rather than keeping the reference; passing this adapter's own
     * episodes list would empty it, since clear runs before addAll.
     */
    public void setEpisodes(List<ShortVodPlayListDTO.UrlsDTO> episodes) {
        this.episodes.clear();
        this.episodes.addAll(episodes);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // An episode whose nid is 3 is labeled 第3集.
        viewHolder.name.setText("第" + episodes.get(position).getNid() + "集");

        // Both branches set background and text color, so a recycled cell never keeps a previous
        // episode's highlight.
        if(episodes.get(position).isXz()){
            viewHolder.root.setBackgroundResource(R.drawable.bg_ff7300_5dp);
            viewHolder.name.setTextColor(Color.parseColor("#7367F0"));
        }else{
            viewHolder.root.setBackgroundResource(R.drawable.bg_fafaf7_5);
            viewHolder.name.setTextColor(Color.parseColor("#1A1A1A"));

        }
        // The tag image is hidden when isJs is true and shown otherwise.
        viewHolder.tag.setVisibility(episodes.get(position).isJs()?View.GONE:View.VISIBLE);
        viewHolder.root.setOnClickListener(new SeasonListClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout root;
        public TextView name;
        public ImageView tag;
        public ViewHolder(View itemView) {
            super(itemView);
            root=itemView.findViewById(R.id.rl_root);
            name = itemView.findViewById(R.id.tv_name);
            tag=itemView.findViewById(R.id.iv_tag);
        }
    }
}
