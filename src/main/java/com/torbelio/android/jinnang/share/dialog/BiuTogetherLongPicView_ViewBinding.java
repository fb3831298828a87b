/*
 * Connects each annotated view field of BiuTogetherLongPicView to the view with the matching id
 * found under a source view, and sets those fields back to null on unbind.
 */
package com.torbelio.android.jinnang.share.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class BiuTogetherLongPicView_ViewBinding implements Unbinder {
  private BiuTogetherLongPicView target;

  /**
   * Uses the target itself as the search root, because its layout is inflated directly into the
   * view.
   */
  public BiuTogetherLongPicView_ViewBinding(BiuTogetherLongPicView target) {
    this(target, target);
  }

  public BiuTogetherLongPicView_ViewBinding(BiuTogetherLongPicView target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing under the source or
    // the view found has a different type. A layout change that drops one of these ids therefore
    // fails at bind time.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", FrescoImageView.class);
    target.videoPlayButton = Utils.findRequiredViewAsType(source, R.id.videoPlayButton, "field 'videoPlayButton'", ImageView.class);
    target.voiceGroup = Utils.findRequiredViewAsType(source, R.id.voiceGroup, "field 'voiceGroup'", Group.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.voiceButton = Utils.findRequiredViewAsType(source, R.id.voiceButton, "field 'voiceButton'", LinearLayout.class);
    target.voiceTip = Utils.findRequiredViewAsType(source, R.id.voiceTip, "field 'voiceTip'", TextView.class);
    target.ivAuthor = Utils.findRequiredViewAsType(source, R.id.ivAuthor, "field 'ivAuthor'", FrescoImageView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tvAuthorName, "field 'tvAuthorName'", TextView.class);
    target.maleAgeTx = Utils.findRequiredViewAsType(source, R.id.maleAgeTx, "field 'maleAgeTx'", TextView.class);
    target.femaleAgeTx = Utils.findRequiredViewAsType(source, R.id.femaleAgeTx, "field 'femaleAgeTx'", TextView.class);
    target.dateDesc = Utils.findRequiredViewAsType(source, R.id.dateDesc, "field 'dateDesc'", TextView.class);
    target.dateTx = Utils.findRequiredViewAsType(source, R.id.dateTx, "field 'dateTx'", TextView.class);
    target.loactionDesc = Utils.findRequiredViewAsType(source, R.id.loactionDesc, "field 'loactionDesc'", TextView.class);
    target.loactionTx = Utils.findRequiredViewAsType(source, R.id.loactionTx, "field 'loactionTx'", TextView.class);
    target.flMediaContainer = Utils.findRequiredViewAsType(source, R.id.flMediaContainer, "field 'flMediaContainer'", ConstraintLayout.class);
    target.qrImage = Utils.findRequiredViewAsType(source, R.id.qrImage, "field 'qrImage'", ImageView.class);
    target.imageNumTx = Utils.findRequiredViewAsType(source, R.id.imageNumTx, "field 'imageNumTx'", TextView.class);
    target.subjectIv = Utils.findRequiredViewAsType(source, R.id.subjectIv, "field 'subjectIv'", ImageView.class);
    target.mNoteTx = Utils.findRequiredViewAsType(source, R.id.mNoteTx, "field 'mNoteTx'", TextView.class);
    target.noteContainer = Utils.findRequiredViewAsType(source, R.id.noteContainer, "field 'noteContainer'", LinearLayout.class);
    target.constellation = Utils.findRequiredViewAsType(source, R.id.constellation, "field 'constellation'", TextView.class);
  }

  @Override
  public void unbind() {
    BiuTogetherLongPicView target = this.target;
    // Calling unbind twice throws. Setting target to null first is what makes that check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the view fields are null, which the posted note-gravity runnable checks before
    // it touches mNoteTx.
    target.ivImage = null;
    target.videoPlayButton = null;
    target.voiceGroup = null;
    target.duration = null;
    target.voiceButton = null;
    target.voiceTip = null;
    target.ivAuthor = null;
    target.tvAuthorName = null;
    target.maleAgeTx = null;
    target.femaleAgeTx = null;
    target.dateDesc = null;
    target.dateTx = null;
    target.loactionDesc = null;
    target.loactionTx = null;
    target.flMediaContainer = null;
    target.qrImage = null;
    target.imageNumTx = null;
    target.subjectIv = null;
    target.mNoteTx = null;
    target.noteContainer = null;
    target.constellation = null;
  }
}
