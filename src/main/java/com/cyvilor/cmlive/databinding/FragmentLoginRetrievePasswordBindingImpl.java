/*
 * Keeps the phone and password EditText views of the password-retrieval screen in two-way sync
 * with the mobile and password MutableLiveData fields of a LoginModel. A change to the model or to
 * an observed LiveData sets bits in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits, re-reads and re-registers only the matching fields, and writes their
 * text. Two inverse listeners, attached on the first full pass, write edited text back with
 * setValue. Numbering differs from the login binding: password is slot 0 and bit 0x1, and mobile
 * is slot 1 and bit 0x2.
 */
package com.cyvilor.cmlive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.BR;
import com.cyvilor.cmlive.R;

import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;

public class FragmentLoginRetrievePasswordBindingImpl extends FragmentLoginRetrievePasswordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Unbound view ids take slots 3 to 13. Slot 0 is the root and slots 1 and 2 are etPhone and
    // etPwd, giving the 14 slots requested in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivBack, 3);
    sViewsWithIds.put(R.id.tvTitle, 4);
    sViewsWithIds.put(R.id.tvInfo, 5);
    sViewsWithIds.put(R.id.clPhone, 6);
    sViewsWithIds.put(R.id.viewPhone, 7);
    sViewsWithIds.put(R.id.ivDelete, 8);
    sViewsWithIds.put(R.id.clPwd, 9);
    sViewsWithIds.put(R.id.ivPwdDelete, 10);
    sViewsWithIds.put(R.id.ivHide, 11);
    sViewsWithIds.put(R.id.viewPwd, 12);
    sViewsWithIds.put(R.id.tvNext, 13);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  // Inverse Binding Event Handlers
  private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.getMobile().getValue()
      //         is model.getMobile().setValue((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
      // localize variables for thread safety
      // model != null
      boolean modelJavaLangObjectNull = false;
      // model.getMobile()
      androidx.lifecycle.MutableLiveData<java.lang.String> modelMobile = null;
      // model
      com.cyvilor.cmlive.ui.login.LoginModel model = mModel;



      modelJavaLangObjectNull = (model) != (null);
      if (modelJavaLangObjectNull) {


        modelMobile = model.getMobile();

        // model.getMobile() != null
        boolean modelMobileJavaLangObjectNull = false;


        modelMobileJavaLangObjectNull = (modelMobile) != (null);
        if (modelMobileJavaLangObjectNull) {




          modelMobile.setValue(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };

  /**
   * Same pattern for etPwd and model.getPassword().
   */
  private InverseBindingListener etPwdandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.getPassword().getValue()
      //         is model.getPassword().setValue((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPwd);
      // localize variables for thread safety
      // model != null
      boolean modelJavaLangObjectNull = false;
      // model.getPassword()
      androidx.lifecycle.MutableLiveData<java.lang.String> modelPassword = null;
      // model
      com.cyvilor.cmlive.ui.login.LoginModel model = mModel;



      modelJavaLangObjectNull = (model) != (null);
      if (modelJavaLangObjectNull) {


        modelPassword = model.getPassword();

        // model.getPassword() != null
        boolean modelPasswordJavaLangObjectNull = false;


        modelPasswordJavaLangObjectNull = (modelPassword) != (null);
        if (modelPasswordJavaLangObjectNull) {




          modelPassword.setValue(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };

  /**
   * Bits follow the mapping at the end: 0x1 password, 0x2 mobile, 0x4 model, 0x8 full refresh.
   * Starting at -1L makes hasPendingBindings true until invalidateAll sets 0x8.
   */
  private long mDirtyFlags = -1L;

  public FragmentLoginRetrievePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private FragmentLoginRetrievePasswordBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // 2 observable slots: 0 password and 1 mobile, matching updateLiveDataRegistration and
    // onFieldChange. Cast indices must stay paired with the parent constructor's parameter order.
    super(bindingComponent, root, 2
        , (ConstraintLayout) bindings[6]
        , (ConstraintLayout) bindings[9]
        , (EditText) bindings[1]
        , (EditText) bindings[2]
        , (ImageView) bindings[3]
        , (ImageView) bindings[8]
        , (ImageView) bindings[11]
        , (ImageView) bindings[10]
        , (TextView) bindings[5]
        , (FastAlphaRoundTextView) bindings[13]
        , (TextView) bindings[4]
        , (View) bindings[7]
        , (View) bindings[12]
        );
    this.etPhone.setTag(null);
    this.etPwd.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last, once all view fields are assigned, so the first pass can attach watchers and
    // write text.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces any pending bits with 0x8. Every mask in executeBindings (0xd, 0xe, 0x8) contains
      // 0x8, so the next pass re-reads both fields and reattaches the watchers.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.model == variableId) {
      setModel((com.cyvilor.cmlive.ui.login.LoginModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.cyvilor.cmlive.ui.login.LoginModel Model) {
    this.mModel = Model;
    synchronized (this) {
      // Set after the field is written, so the scheduled pass sees the new model. 0x4 lies in both
      // read masks: for example, 0x4 & 0xd = 0x4.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is password and slot 1 is mobile; any other slot returns false.
    switch (localFieldId) {
      case 0:
        return onChangeModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1:
        return onChangeModelMobile((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeModelPassword(
      androidx.lifecycle.MutableLiveData<java.lang.String> Model, int fieldId) {
    // Only BR._all marks the password dirty with bit 0x1; any other fieldId returns false.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeModelMobile(
      androidx.lifecycle.MutableLiveData<java.lang.String> Model, int fieldId) {
    // Same rule for mobile, with bit 0x2.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and clearing under the lock keeps a change that arrives during the pass for a
      // later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // model.getPassword()
    androidx.lifecycle.MutableLiveData<java.lang.String> modelPassword = null;
    // model.getMobile()
    androidx.lifecycle.MutableLiveData<java.lang.String> modelMobile = null;
    // model.getMobile().getValue()
    java.lang.String modelMobileGetValue = null;
    // model
    com.cyvilor.cmlive.ui.login.LoginModel model = mModel;
    // model.getPassword().getValue()
    java.lang.String modelPasswordGetValue = null;

    // 0xf covers all four bits.
    if ((dirtyFlags & 0xfL) != 0) {


      // 0xd is password (0x1), model (0x4) and full refresh (0x8). A mobile-only change gives 0x2
      // & 0xd = 0, so the password is left unread and etPwd untouched.
      if ((dirtyFlags & 0xdL) != 0) {

        if (model != null) {
          // read model.getPassword()
          modelPassword = model.getPassword();
        }
        // Registered even with a null model, so slot 0 stops following the old model's password
        // LiveData.
        updateLiveDataRegistration(0, modelPassword);


        if (modelPassword != null) {
          // read model.getPassword().getValue()
          modelPasswordGetValue = modelPassword.getValue();
        }
      }
      // 0xe is mobile (0x2), model (0x4) and full refresh (0x8); observed through slot 1.
      if ((dirtyFlags & 0xeL) != 0) {

        if (model != null) {
          // read model.getMobile()
          modelMobile = model.getMobile();
        }
        updateLiveDataRegistration(1, modelMobile);


        if (modelMobile != null) {
          // read model.getMobile().getValue()
          modelMobileGetValue = modelMobile.getValue();
        }
      }
    }
    // Same mask as the mobile read block; null is written when there is no model or no LiveData.
    if ((dirtyFlags & 0xeL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, modelMobileGetValue);
    }
    // Runs only on a full refresh. The listeners read mModel when they fire, so a later setModel
    // needs no reattachment.
    if ((dirtyFlags & 0x8L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPwdandroidTextAttrChanged);
    }
    // Same mask as the password read block.
    if ((dirtyFlags & 0xdL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPwd, modelPasswordGetValue);
    }
  }
  /* flag mapping
      flag 0 (0x1L): model.password
      flag 1 (0x2L): model.mobile
      flag 2 (0x4L): model
      flag 3 (0x8L): null
  flag mapping end*/
}
