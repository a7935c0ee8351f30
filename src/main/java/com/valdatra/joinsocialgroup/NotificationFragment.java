/*
 * Provides the form for adding a group: a name, a link, and a category chosen in a spinner, plus
 * buttons that show a privacy page and a disclaimer. On submit, addGroups checks that the name is
 * not empty and that the link matches Patterns.WEB_URL. It then writes the group twice: once under
 * WhatsappUserDB/<category> and once under the flat WhatsappUserAll node, the nodes that
 * CategoryContentActivity and HomeFragment read. Each copy gets its own push key, stored as the
 * model's group_id.
 */
package com.valdatra.joinsocialgroup;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class NotificationFragment extends Fragment {
    /**
     * Reassigned on every addGroups call to point at the selected category's node.
     */
    private DatabaseReference databaseReference;
    private DatabaseReference dbAll;
    private Button btn;
    private Button btnPrivacy;
    private Button btnDisclaimer;
    private FirebaseDatabase database;
    private EditText editText;
    private EditText editText2;
    private Spinner spinner;


    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_groups_activity ,null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Fetched once here; addGroups builds its references from it, so addGroups has to run
        // after this method.
        database = FirebaseDatabase.getInstance();

        editText = getActivity().findViewById(R.id.editText);
        editText2 = getActivity().findViewById(R.id.editText2);
        spinner = getActivity().findViewById(R.id.spinner2);

        btn =  getActivity().findViewById(R.id.btn);

        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                addGroups();

            }
        });

        btnPrivacy  = getActivity().findViewById(R.id.privacy);
        btnPrivacy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                WebView wv = new WebView(getActivity());
                // Loads the privacy page bundled in the app's assets.
                wv.loadUrl("file:///android_asset/privacy.html");
                // Links clicked in the page load inside the same WebView instead of leaving the
                // dialog.
                wv.setWebViewClient(new WebViewClient(){
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url){
                        view.loadUrl(url);
                        return true;
                    }
                });

                // The WebView is the dialog's only content; no title or buttons are set.
                builder.setView(wv);


                builder.show();
            }
        });

        btnDisclaimer  = getActivity().findViewById(R.id.disclaimer);
        btnDisclaimer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Disclaimer");
                builder.setMessage("All the images/icon in this app are under common creative license and the " +
                        "credit goes to their respective owners. These images/icon are endorsed by any of the prospective owners, " +
                        "and simply used for aesthetic pursoses. No copyright infringment is intended and any request to remove " +
                        "any of the images/icon will be honored. All the image/icon obtained from unsplash.com, pexels.com as well as " +
                        "flaticons.com which is covered by the Creative Commons Zero license and free to use. That means all images/icon are " +
                        "free for distribution and free for commercial use which also does not need any kind of attribution or credit.");
                builder.show();
            }
        });

    }

    /**
     * Reads the form and validates it. On success it writes the group and clears both text fields.
     * On failure a toast names the bad input and nothing is written.
     */
    public void addGroups(){

        String key;
        String keyAll;

        String group_name = editText.getText().toString().trim();
        String group_link = editText2.getText().toString().trim();
        // The selected text is used as the category's child key, which is the same key
        // CategoryContentActivity reads from its "Ids" extra.
        String group_Category = spinner.getSelectedItem().toString();



        databaseReference  = database.getReference().child("WhatsappUserDB").child(group_Category);
        dbAll  = database.getReference("WhatsappUserAll");



        // The name was trimmed above, so a name made only of whitespace also stops here.
        if (TextUtils.isEmpty(group_name)) {
            Toast.makeText(getContext(), "Please enter your group name", Toast.LENGTH_LONG).show();

        }else if (isValidUrl(group_link)) {

            // push().getKey() only generates a new unique key on the client; nothing is written
            // until setValue is called.
            key = databaseReference.child(group_Category).push().getKey();
            keyAll = databaseReference.push().getKey();

            WhatsappModel whatsappModel = new WhatsappModel(key,group_name,group_link,group_Category);
            WhatsappModel whatsappModelAll = new WhatsappModel(keyAll,group_name,group_link,group_Category);
            // Both writes are started without waiting for them to complete, so the toast below can
            // show before the server confirms either one.
            databaseReference.child(key).setValue(whatsappModel);
            dbAll.child(keyAll).setValue(whatsappModelAll);


            // The fields are cleared only after a valid submission, so a rejected link stays in
            // place for editing.
            editText.setText("");
            editText2.setText("");
            Toast.makeText(getContext(), "Group Add Succesfully..!!", Toast.LENGTH_SHORT).show();


        }
    }

    /**
     * Lower-cases the link and matches it against Android's WEB_URL pattern. A miss shows a toast
     * and returns false. An empty string does not match, so an empty link is rejected here.
     */
    private boolean isValidUrl(String url) {

        if (Patterns.WEB_URL.matcher(url.toLowerCase()).matches()) {
            return true;

        } else {
            Toast.makeText(getContext(), "Paste Correct Group Link", Toast.LENGTH_SHORT).show();

            return false;
        }

    }
}
