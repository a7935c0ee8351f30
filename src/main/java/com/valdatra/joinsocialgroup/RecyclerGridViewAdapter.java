/*
 * Binds category models to grid cards, each showing a name and an image loaded by Picasso, and
 * reports taps through a RecyclerViewClickListener. Each ViewHolder registers itself as its row's
 * click handler and passes the adapter position to the listener given at construction.
 */
package com.valdatra.joinsocialgroup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RecyclerGridViewAdapter extends RecyclerView.Adapter<RecyclerGridViewAdapter.ViewHolder> {

    private ArrayList<WhatappCategoryModel> categoryModelArrayList;
    private RecyclerViewClickListener mlistener;
    public RecyclerGridViewAdapter(Context context,ArrayList<WhatappCategoryModel> categoryModelArrayList,
                                   RecyclerViewClickListener mlistener) {
        // The list is kept by reference, so its size and order define the grid.
        this.categoryModelArrayList = categoryModelArrayList;
        this.mlistener = mlistener;

    }

    @Override
    public @NonNull
    ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_grid_row, parent, false);
        return new ViewHolder(view,mlistener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        WhatappCategoryModel categoryModel = categoryModelArrayList.get(position);
        holder.category_name.setText(categoryModel.getCategory_txt());
        // Each image is resized to 290 by 160 pixels, and a placeholder drawable shows until it
        // loads.
        Picasso.get().load(categoryModel.getCategory_img())  .resize(290, 160)
                .placeholder(R.drawable.placeholderorange).into(holder.category_img);

    }

    @Override
    public int getItemCount() {
        return categoryModelArrayList.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView category_name;
        private ImageView category_img;
        public ViewHolder(View itemView,RecyclerViewClickListener mlistener) {
            super(itemView);
            category_name = itemView.findViewById(R.id.category_name);
            category_img = itemView.findViewById(R.id.category_img);
            RecyclerGridViewAdapter.this.mlistener = mlistener;
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

            // getAdapterPosition can return NO_POSITION (-1) while the adapter is being updated,
            // and the listener receives that value unchanged.
            mlistener.onClick(view, getAdapterPosition());

        }
    }


}
