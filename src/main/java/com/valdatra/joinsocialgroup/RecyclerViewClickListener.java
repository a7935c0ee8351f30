/*
 * Callback that both adapters use to report a tapped row by its adapter position.
 */
package com.valdatra.joinsocialgroup;

import android.view.View;

public interface RecyclerViewClickListener {
    void onClick(View view, int position);

}
