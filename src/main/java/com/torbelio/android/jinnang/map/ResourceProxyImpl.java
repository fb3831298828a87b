/*
 * Lets osmdroid map resources be overridden by the app's own resources. Each lookup reflects on
 * the app's R.string or R.drawable class for a field named exactly like the osmdroid enum constant
 * and loads that resource id. On any failure, such as no field of that name, it falls back to
 * osmdroid's built-in default.
 */
package com.torbelio.android.jinnang.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.torbelio.android.jinnang.R;

import org.osmdroid.DefaultResourceProxyImpl;
import org.osmdroid.ResourceProxy;

import java.lang.reflect.Field;

public class ResourceProxyImpl extends DefaultResourceProxyImpl {
    private final Context mContext;

    public ResourceProxyImpl(Context pContext) {
        super(pContext);
        mContext = pContext;
    }

    @Override
    public String getString(ResourceProxy.string pResId) {
        try {
            // Example: a constant named foo resolves to R.string.foo; the static int is read with
            // a null receiver.
            final Field field = R.string.class.getDeclaredField(pResId.name());
            final int id = field.getInt(null);
            return mContext.getString(id);
        } catch (final Exception e) {
            return super.getString(pResId);
        }
    }

    @Override
    public Bitmap getBitmap(final ResourceProxy.bitmap pResId) {
        try {
            // Bitmap and drawable lookups both search R.drawable, so one app drawable overrides
            // both.
            final Field field = R.drawable.class.getDeclaredField(pResId.name());
            final int id = field.getInt(null);
            return BitmapFactory.decodeResource(mContext.getResources(), id);
        } catch (final Exception e) {
            return super.getBitmap(pResId);
        }
    }

    @Override
    public Drawable getDrawable(final ResourceProxy.bitmap pResId) {
        try {
            final Field field = R.drawable.class.getDeclaredField(pResId.name());
            final int id = field.getInt(null);
            return mContext.getResources().getDrawable(id);
        } catch (final Exception e) {
            return super.getDrawable(pResId);
        }
    }
}
