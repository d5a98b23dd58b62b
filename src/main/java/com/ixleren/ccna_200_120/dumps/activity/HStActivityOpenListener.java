/*
 * Click handler that starts StActivity from the hosting HActivity's context field with no extras,
 * so any view it is attached to opens that screen.
 */
package com.ixleren.ccna_200_120.dumps.activity;

import android.content.Intent;
import android.view.View;

class HStActivityOpenListener implements View.OnClickListener {

    final HActivity hActivity;

    HStActivityOpenListener(HActivity hActivity) {
        this.hActivity = hActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(hActivity.context, StActivity.class);
        hActivity.startActivity(intent);
    }
}
