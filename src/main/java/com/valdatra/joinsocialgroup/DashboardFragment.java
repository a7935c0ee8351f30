/*
 * Shows a fixed two-column grid of categories and opens CategoryContentActivity for the category
 * that is tapped. The category names and image URLs are kept in two parallel arrays, which
 * whatappCategoryModelArrayList pairs by index into models for RecyclerGridViewAdapter. The click
 * listener receives the tapped position, and the name at that position goes out as the "Ids"
 * extra, which names the database node the next screen reads.
 */
package com.valdatra.joinsocialgroup;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class DashboardFragment extends Fragment {

    private RecyclerView recyclerView;
    /**
     * Order matters here: entry i pairs with img_links[i] and with grid position i, and each name
     * is also used as a database child key.
     */
    private final String[] category_name = {"FINANCE&BUSINESS", "JOBS&NEWS", "VIDEO&AUDIO", "LOVE&DATING","FASHION","SHOPPING",
            "FITNESS&HEALTH","FUNNY&COMEDY","EDUCATION","SCIENCE&TECHNOLOGY","MOTIVATION","SPIRITUALITY",
            "FOODS&TRAVELS","GAMERS","COMMUNITY","MEDICAL","OTHERS",};
    /**
     * Must have at least as many entries as category_name, because both arrays are read with the
     * same index.
     */
    private final String[] img_links = {"https://i.imgur.com/CTrpKrs.jpg","https://i.imgur.com/AAiWIGa.jpg",
            "https://i.imgur.com/1MMJV72.jpg","https://i.imgur.com/vRMcHEp.jpg","https://i.imgur.com/PQuqMOe.jpg",
            "https://i.imgur.com/cOxodQe.jpg","https://i.imgur.com/0d1qyy2.jpg", "https://i.imgur.com/yZVy0Gc.jpg",
            "https://i.imgur.com/r8ev5YM.jpg", "https://i.imgur.com/aGke81R.jpg", "https://i.imgur.com/E2sFhNj.jpg",
            "https://i.imgur.com/D9HXov2.jpg", "https://i.imgur.com/i3hItOH.jpg", "https://i.imgur.com/s7Ilryw.jpg",
            "https://i.imgur.com/iK2kkcC.jpg", "https://i.imgur.com/mvTF1yu.jpg", "https://i.imgur.com/ZiCzjXS.png"

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_dashboard, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view is looked up through the host activity, so it has to exist by the time
        // onActivityCreated runs.
        recyclerView = getActivity().findViewById(R.id.card_recycler_view);

        recyclerView.setHasFixedSize(true);

        // Two columns: the 17 categories fill nine rows, and the last row holds a single card.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),2);
        recyclerView.setLayoutManager(gridLayoutManager);

        ArrayList<WhatappCategoryModel> createLists =  whatappCategoryModelArrayList();
        RecyclerViewClickListener mlistener = new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, int position) {

                Intent myintent = new Intent(getActivity(), CategoryContentActivity.class);
                for (int i=0;i<category_name.length; i++){

                    myintent.putExtra("Ids",category_name[position]);

                }
                // Besides the category name, the tapped grid position is passed as the "num"
                // extra.
                myintent.putExtra("num",position);

                startActivity(myintent);
            }
        };

        RecyclerGridViewAdapter myAdapter = new RecyclerGridViewAdapter(getContext(),createLists,mlistener);
        recyclerView.setAdapter(myAdapter);


    }
    /**
     * Builds one model per category name and gives it the image URL at the same index.
     */
    private ArrayList<WhatappCategoryModel> whatappCategoryModelArrayList() {

        ArrayList<WhatappCategoryModel> categoryModelArrayList = new ArrayList<>();

        for (int i=0;i<category_name.length; i++){
            WhatappCategoryModel categoryModel = new WhatappCategoryModel();
            categoryModel.setCategory_txt(category_name[i]);
            categoryModel.setCategory_img(img_links[i]);
            categoryModelArrayList.add(categoryModel);
        }

        return categoryModelArrayList;
    }
}
