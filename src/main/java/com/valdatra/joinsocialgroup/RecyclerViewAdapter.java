/*
 * Adapts a list of WhatsappModel entries to rows that show each group's name, and passes row taps
 * with their adapter position to a RecyclerViewClickListener. The list is held by reference, so a
 * caller that refills it must notify the adapter or replace it.
 */
package com.valdatra.joinsocialgroup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter <RecyclerViewAdapter.MyViewHolder> {

    private List<WhatsappModel> whatsappModelList;
    private RecyclerViewClickListener mlistener;

    public RecyclerViewAdapter(List<WhatsappModel> whatsappModelList,RecyclerViewClickListener mlistener) {
        this.whatsappModelList = whatsappModelList;
        this.mlistener = mlistener;
    }

    @Override
    public @NonNull MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_list_row, parent, false);
        return new MyViewHolder(view,mlistener);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Binds only the group's name to the row's title.
        WhatsappModel whatsappModel = whatsappModelList.get(position);
        holder.title.setText(whatsappModel.getGroup_name());

    }

    @Override
    public int getItemCount() {

        return whatsappModelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView title;
        public ImageView img;

        public MyViewHolder(View view,RecyclerViewClickListener mlistener) {
            super(view);
            title= view.findViewById(R.id.title);
            img = view.findViewById(R.id.imageView2);
            RecyclerViewAdapter.this.mlistener = mlistener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position passed to the listener indexes the same list that the caller gave the
            // constructor.
            mlistener.onClick(view, getAdapterPosition());

        }


    }
}
