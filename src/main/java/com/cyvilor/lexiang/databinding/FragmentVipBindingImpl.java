/*
 * Wires the fragment_vip binding: the views are pulled from the inflated tree into a slot array,
 * and one boolean decides whether bottomArea is shown. setIsVip and invalidateAll only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later swaps the mask for zero under the object
 * lock and writes the visibility when bit 0 or bit 1 was set. Locking both sides keeps a bit set
 * during a rebind from being lost.
 */
package com.cyvilor.lexiang.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cyvilor.lexiang.R;

public class FragmentVipBindingImpl extends FragmentVipBinding  {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views found by id, keyed to their slot in the array mapBindings fills; slots 0 and 1 are
    // absent because the root and bottomArea are found by their tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vipDesc, 2);
    sViewsWithIds.put(R.id.vipTopCards, 3);
    sViewsWithIds.put(R.id.bottomSeparator, 4);
    sViewsWithIds.put(R.id.vipUpgradeNow, 5);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.view.View) bindings[4]
        , (com.cyvilor.lexiang.widget.AutoSizeImageView) bindings[2]
        , (androidx.viewpager.widget.ViewPager) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
    // Drops the tag that was used to find this view while mapping.
    this.bottomArea.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the mask with the 0x2 bit, which lies inside the 0x3 test in executeBindings,
        // so a full refresh rewrites the visibility even if setIsVip never ran.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (7 == variableId) {
      // Id 7 is the only variable accepted; the unboxing cast throws if the value is null or not a
      // Boolean.
      setIsVip((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsVip(boolean IsVip) {
    this.mIsVip = IsVip;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean isVip = mIsVip;
    int vipEntityObser = 0;

    if ((dirtyFlags & 0x3L) != 0) {
      if((dirtyFlags & 0x3L) != 0) {
        if(isVip) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }

      int vipEntityObserVanishVipEntityObser = 0;
      // Example: isVip true gives View.GONE, so bottomArea takes no space; false gives
      // View.VISIBLE, which is 0.
      vipEntityObserVanishVipEntityObser = (isVip) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
      vipEntityObser = vipEntityObserVanishVipEntityObser;

    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.bottomArea.setVisibility(vipEntityObser);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): isVip
      flag 1 (0x2L): null
      flag 2 (0x4L): isVip ? View.GONE : View.VISIBLE
      flag 3 (0x8L): isVip ? View.GONE : View.VISIBLE
    flag mapping end*/
}
