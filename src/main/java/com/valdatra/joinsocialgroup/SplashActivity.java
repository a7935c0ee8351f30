/*
 * Starts MainActivity after a 700 ms delay posted to a Handler. Once MainActivity has started, the
 * splash screen finishes itself if internetStatus finds a connected network. Otherwise the splash
 * screen stays behind MainActivity and shows a toast asking for a connection.
 */
package com.valdatra.joinsocialgroup;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Handler() binds to the looper of the calling thread, which is the main thread in
        // onCreate, so run executes there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(i);
                if(internetStatus()){
                    finish();

                } else if (!internetStatus()){
                    Toast.makeText(getApplicationContext(),"Make Sure Your Internet Connection is ON !!", Toast.LENGTH_LONG).show();
                }
            }
        },700);
    }

    /**
     * Returns true when any network listed by getAllNetworkInfo reports that it is connected, and
     * false when none does.
     */
    private boolean internetStatus() {
        boolean status = false;
        boolean wifiStatus = false;
        boolean dataStatus = false;
        ConnectivityManager cm =(ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfo = cm.getAllNetworkInfo();
        for(NetworkInfo netInfo : networkInfo){
            if(netInfo.getTypeName().equalsIgnoreCase("WIFI"))
                if(netInfo.isConnected()) wifiStatus = true;
                if(netInfo.isConnected()) dataStatus = true;
       }
        if(wifiStatus || dataStatus) status=true;
        return status;
    }
}
