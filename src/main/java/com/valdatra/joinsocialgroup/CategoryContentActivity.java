/*
 * Shows the groups stored under one category. The category name arrives in the "Ids" intent extra
 * and selects a child of the WhatsappUserDB node. A value listener fills whatsappModelList from
 * that child and hands the list to a RecyclerViewAdapter. A tapped row's link is opened with an
 * ACTION_VIEW intent when its scheme is http or https; otherwise, or when opening fails, this
 * activity is started again with FLAG_ACTIVITY_SINGLE_TOP and an error toast appears. The listener
 * kept in valueEventListener is detached in onDestroy.
 */
package com.valdatra.joinsocialgroup;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CategoryContentActivity extends AppCompatActivity {
    private DatabaseReference databaseReference;
    private RecyclerView recyclerView;
    private ValueEventListener valueEventListener;
    /**
     * Filled by the database callback and read by the click listener by adapter position. It is
     * cleared and refilled on each change, so positions line up with the adapter built from it.
     */
    private List<WhatsappModel> whatsappModelList = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
        setContentView(R.layout.category_content_activity);


        // The user cannot cancel the dialog, so it stays on screen until onDataChange or
        // onCancelled dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading. . .");
        progressDialog.setMessage("Wait Data is Loading. . !");
        progressDialog.setCancelable(false);
        progressDialog.show();
        recyclerView  = findViewById(R.id.recyclerView_category);
        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
       recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        // This category name becomes the child key read below, so it must name an existing child
        // for the list to have entries.
        String cat_txt  = getIntent().getStringExtra("Ids");

        databaseReference = FirebaseDatabase.getInstance().getReference().child("WhatsappUserDB").child(cat_txt);
        // addValueEventListener stays attached until onDestroy, so this callback runs again on every
        // change under the node and rebuilds the whole list each time.
        valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // Cleared first so that a repeat callback replaces the old entries instead of
                // appending to them.
                whatsappModelList.clear();

                for (DataSnapshot data: dataSnapshot.getChildren()){

                    // Each child snapshot becomes one WhatsappModel, added in the snapshot's
                    // iteration order.
                    WhatsappModel whatsappModel =data.getValue(WhatsappModel.class);

                    whatsappModelList.add(whatsappModel);

                }

                progressDialog.dismiss();
                // Reversing puts the snapshot's last child at the top: children A, B and C are
                // shown as C, B, A.
                Collections.reverse(whatsappModelList);

                // The listener reads whatsappModelList when the click happens, so it sees the
                // list's current contents.
                RecyclerViewClickListener mListener = new RecyclerViewClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        String url_link = whatsappModelList.get(position).getGroup_links();
                        Intent urlIntent = new Intent(Intent.ACTION_VIEW);
                        try{
                            Uri linkUri = Uri.parse(url_link);
                            urlIntent.setData(linkUri);
                            // A link whose scheme is neither http nor https, including a link with
                            // no scheme, is turned into an exception so it takes the same path as
                            // a parse failure.
                            if (!isWebLink(linkUri)) {
                                throw new IllegalArgumentException("Unsupported group link");
                            }
                            startActivity(urlIntent);
                        } catch (Exception e){
                            Intent in = new Intent(getApplicationContext(), CategoryContentActivity.class);
                            in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(in);
                            Toast.makeText(getApplicationContext()," Error In Group Link ",Toast.LENGTH_SHORT).show();
                            e.printStackTrace();

                        }

                    }
                };

                // A new adapter is built on every change; it holds the same list object that the
                // click listener reads.
                RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter(whatsappModelList,mListener);
                recyclerView.setAdapter(recyclerViewAdapter);
                recyclerViewAdapter.notifyDataSetChanged();

            }

            // A read error closes the progress dialog, which cannot be cancelled, and shows a toast.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext()," Error In Loading Data ",Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the listener would stay registered after the activity is gone and would
        // keep receiving changes.
        databaseReference.removeEventListener(valueEventListener);
    }

    /**
     * Returns true only for http or https in any letter case. A null scheme gives false, because
     * equalsIgnoreCase returns false for a null argument.
     */
    private static boolean isWebLink(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's home button behaves like the back button.
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;

        }
        return super.onOptionsItemSelected(item);
    }

}
