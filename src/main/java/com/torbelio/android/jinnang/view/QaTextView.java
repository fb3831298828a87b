/*
 * A plain AppCompatTextView subclass with only the code and XML constructors and no behaviour of
 * its own.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class QaTextView extends AppCompatTextView {
  public QaTextView(Context context) {
    super(context);
  }

  public QaTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
