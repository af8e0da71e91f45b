/*
 * Describes what StateView shows for one state: text and button label resource ids, plus an image
 * given as a resource id or a bitmap.
 */
package com.hihonor.aiso.ui.privacyauthor.viewstate;

import android.graphics.Bitmap;

public class StateOption {
  private Bitmap mBitmap;
  /**
   * 0 means unset; StateView uses only ids greater than zero.
   */
  private int mTextResId = 0;

  private int mImageResId = 0;

  private int mButtonResId = 0;

  public Bitmap getBitmap()
  {
    return this.mBitmap;
  }

  public int getButtonResId() {
    return this.mButtonResId;
  }

  public int getImageResId()
  {
    return this.mImageResId;
  }

  public int getTextResId()
  {
    return this.mTextResId;
  }

  public void setBitmap(Bitmap paramBitmap)
  {
    this.mBitmap = paramBitmap;
  }

  public void setButtonResId(int paramInt) {
    this.mButtonResId = paramInt;
  }

  public void setImageResId(int paramInt)
  {
    this.mImageResId = paramInt;
  }

  public void setTextResId(int paramInt)
  {
    this.mTextResId = paramInt;
  }
}
