/*
 * Reflection helpers: one finds a field by name anywhere in an object's class chain, and the other
 * builds a centered ImageView from a drawable whose name is given at runtime.
 */
package com.torbelio.android.lib.util;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;

public class ReflectUtils {
   public ReflectUtils() {
   }

   public static Field getDeclaredField(Object oc, String fieldName) {
      // Checks each class from the runtime class upward, stopping before Object, and returns the
      // nearest declaration, or null when no class declares the name.
      for(Class objClass = oc.getClass(); objClass != Object.class; objClass = objClass.getSuperclass()) {
         try {
            return objClass.getDeclaredField(fieldName);
         } catch (Exception e) {
            // not declared here, try the superclass
         }
      }

      return null;
   }

   public static ImageView getImageResource(Context context, String imageNameTemp) {
      try {
         Class forName = Class.forName("com.torbelio.android.jinnang.R$drawable");
         Field field = forName.getField(imageNameTemp);
         // The field is static, so the argument to getInt is ignored; an id of 0, a missing class
         // or a missing name all lead to null.
         int resId = field.getInt(field);
         if (resId != 0) {
            ImageView iv = new ImageView(context);
            iv.setImageResource(resId);
            RelativeLayout.LayoutParams layoutParams_iv = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams_iv.addRule(13);
            iv.setLayoutParams(layoutParams_iv);
            return iv;
         }
      } catch (Exception e) {
         // resource not found
      }

      return null;
   }
}
