/*
 * Android service whose onBind returns null, so clients cannot bind to it.
 */
package com.torbelio.android.jinnang.manager.post;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PostService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
