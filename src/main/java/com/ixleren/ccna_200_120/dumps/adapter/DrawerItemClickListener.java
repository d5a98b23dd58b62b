package com.ixleren.ccna_200_120.dumps.adapter;

import android.view.View;

import com.ixleren.ccna_200_120.dumps.model.Question;

/**
 *
 * The Item Click listener class is used for handling the drawer recycler
 * view item click.
 */

class DrawerItemClickListener implements View.OnClickListener {
    final int position;
    final DrawerAdapter adapter;

    DrawerItemClickListener(DrawerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position includes the header row, so one is subtracted; the header never gets this
        // listener.
        Question question = (Question) adapter.items.get(position - 1);
        adapter.activity.showQuestion(question.getId());
        adapter.activity.drawerLayout.closeDrawers();
    }
}
