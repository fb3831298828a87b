/*
 * Shows the map tip layout and finishes on any tap on its root view; it keeps no state, returns no
 * result and does nothing but close.
 */
package com.torbelio.android.jinnang.jnReader;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.torbelio.android.jinnang.R;

/**
 * The tip shown over the reader the first time a guide with a map is read: it points at the map
 * button, and a tap anywhere closes it.
 */
public class JnReaderMapTipAct extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_jn_reader_map_tip);
        findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
