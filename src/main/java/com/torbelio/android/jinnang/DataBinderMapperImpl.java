/*
 * Maps this module's one bound layout between its resource id, its root-view tag and its binding
 * class, and maps binding property ids back to names. A static SparseIntArray turns the resource
 * id into a local constant, and getDataBinder switches on that constant after checking the root
 * view's tag. getLayoutId does the reverse, from tag to resource id. collectDependencies gives the
 * framework one more mapper to try for layouts this one does not know.
 */
package com.torbelio.android.jinnang;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.torbelio.android.jinnang.databinding.ActUserAccountBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Must stay positive, because SparseIntArray.get returns 0 for a missing key and 0 means "not
   * handled here" below.
   */
  private static final int LAYOUT_ACTUSERACCOUNT = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torbelio.android.jinnang.R.layout.act_user_account, LAYOUT_ACTUSERACCOUNT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0, so the method falls through to null and other mappers get a
    // chance.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTUSERACCOUNT: {
          // The tag must match exactly, including the _0 suffix; any other tag throws instead of
          // binding the wrong layout.
          if ("layout/act_user_account_0".equals(tag)) {
            return new ActUserAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_user_account is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The tag "layout/act_user_account_0" gives R.layout.act_user_account; every other tag gives
    // 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives null for any id other than 0 to 8, since SparseArray.get returns null for a missing
    // key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "qQLabel");
      sKeys.put(2, "phoneLabel");
      sKeys.put(3, "weiXinLabel");
      sKeys.put(4, "taoBaoLabel");
      sKeys.put(5, "model");
      sKeys.put(6, "weiBoLabel");
      sKeys.put(7, "emailLabel");
      sKeys.put(8, "actionHandler");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/act_user_account_0", com.torbelio.android.jinnang.R.layout.act_user_account);
    }
  }
}
