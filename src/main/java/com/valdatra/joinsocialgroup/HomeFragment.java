/*
 * Lists every group from the WhatsappUserAll node, with the snapshot's last child shown first. A
 * value listener attached in onActivityCreated rebuilds whatsappModelList and a fresh
 * RecyclerViewAdapter on each change, and onDestroyView detaches it. A tapped row's link is opened
 * with ACTION_VIEW when its scheme is http or https. Otherwise, or when opening fails,
 * MainActivity is started with FLAG_ACTIVITY_SINGLE_TOP and an error toast appears.
 */
package com.valdatra.joinsocialgroup;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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

public class HomeFragment extends Fragment {

    private DatabaseReference databaseReference;
    private RecyclerView recyclerView;
    private FirebaseDatabase database;
    private ValueEventListener valueEventListener;
    /**
     * Shared by the database callback and the click listener. Click positions index into it, so it
     * holds the same entries that the adapter shows.
     */
    private List<WhatsappModel> whatsappModelList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_home, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog cannot be cancelled, so it stays until one of the two callbacks below
        // dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("Loading. . .");
        progressDialog.setMessage("Wait Data is Loading . . !");
        progressDialog.setCancelable(false);
        progressDialog.show();

        database  = FirebaseDatabase.getInstance();
        // This is the flat node that NotificationFragment writes every new group to, in addition
        // to the group's category node.
        databaseReference = database.getReference("WhatsappUserAll");

        // Looked up through the activity, so the fragment's layout must already be attached to it.
        recyclerView  = getActivity().findViewById(R.id.recyclerView2);
        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        // The listener stays attached until onDestroyView, so every change to the node rebuilds the
        // list.
        valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Cleared first so that a later callback replaces the entries rather than adding
                // to them.
                whatsappModelList.clear();



                for (DataSnapshot data: dataSnapshot.getChildren()){
                    // Each child snapshot becomes one WhatsappModel, added in the snapshot's
                    // iteration order.
                    WhatsappModel whatsappModel =data.getValue(WhatsappModel.class);
                    whatsappModelList.add(whatsappModel);
                }
                progressDialog.dismiss();
                // Reversed so the snapshot's last child sits at the top: children X, Y and Z are
                // shown as Z, Y, X.
                Collections.reverse(whatsappModelList);

                RecyclerViewClickListener mListener = new RecyclerViewClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        // Read from the shared list when the click happens, so the position
                        // matches the adapter built from that same list.
                        String url_link = whatsappModelList.get(position).getGroup_links();
                        Intent urlIntent = new Intent(Intent.ACTION_VIEW);
                        try{
                            Uri linkUri = Uri.parse(url_link);
                            urlIntent.setData(linkUri);
                            // A null link, non-web schemes and a null scheme go to the fallback path.
                            if (!isWebLink(linkUri)) {
                                throw new IllegalArgumentException("Unsupported group link");
                            }
                            startActivity(urlIntent);
                        } catch (Exception e){
                            // With FLAG_ACTIVITY_SINGLE_TOP, a MainActivity already at the top of
                            // the task is reused instead of a second copy being stacked on it.
                            Intent in = new Intent(getActivity(), MainActivity.class);
                            in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(in);
                            Toast.makeText(getActivity()," Error In Group Link ",Toast.LENGTH_SHORT).show();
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

            // A read failure closes the progress dialog and shows a toast.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                progressDialog.dismiss();
                Toast.makeText(getActivity()," Error In Loading Data ",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the listener with the view stops callbacks from reaching a recycler view that
        // no longer exists.
        databaseReference.removeEventListener(valueEventListener);
    }

    /**
     * True only for http or https in any letter case. A null scheme yields false.
     */
    private static boolean isWebLink(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
