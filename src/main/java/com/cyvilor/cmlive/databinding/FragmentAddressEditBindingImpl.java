/*
 * Binds the address-edit layout to an OrderModel so that four EditTexts (name, mobile, address and
 * detailed address) stay in two-way sync with the model's MutableLiveData<String> fields, and it
 * hosts an included top bar binding. Setting the model or a LiveData change sets bits in
 * mDirtyFlags, and the base class then calls executeBindings. That method re-reads only the fields
 * whose bits are set, re-registers observers on their LiveData and pushes the values into the
 * views. In the other direction, each EditText's text watcher fires an InverseBindingListener that
 * writes the typed text back into the matching LiveData. The included top bar is invalidated,
 * given the lifecycle owner and executed together with this binding.
 */
package com.cyvilor.cmlive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.cyvilor.cmlive.BR;
import com.cyvilor.cmlive.R;
import com.cyvilor.cmlive.ui.order.OrderModel;

import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;

@SuppressWarnings("unchecked")
public class FragmentAddressEditBindingImpl extends FragmentAddressEditBinding  {

    /**
     * Describes the one included layout: the top bar layout is nested in the root view (binding
     * slot 0), and its binding lands in slot 5 of the nine-slot bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expressions to their slots (6, 7, 8) so that mapBindings
     * can still find them for the base class fields.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
            new String[] {"layout_topbar"},
            new int[] {5},
            new int[] {R.layout.layout_topbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llSelcetAddress, 6);
        sViewsWithIds.put(R.id.ivSelectAddress, 7);
        sViewsWithIds.put(R.id.tvSaveInfo, 8);
    }
    // views
    @NonNull
    private final LayoutTopbarBinding layoutTopbar;
    /**
     * Root view taken from binding slot 0; its binding tag is cleared in the constructor.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener etAddressContentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // model.receiverAddress.setValue(etAddressContent text)
            String text = TextViewBindingAdapter.getTextString(etAddressContent);
            // Copies mModel into a local so a concurrent setModel cannot switch models between the
            // null check and the write; with no model or no LiveData, the typed text is dropped
            // and nothing is stored.
            OrderModel model = mModel;
            if (model != null) {
                MutableLiveData<String> modelReceiverAddress = model.getReceiverAddress();
                if (modelReceiverAddress != null) {
                    modelReceiverAddress.setValue(text);
                }
            }
        }
    };
    /**
     * Same pattern for the detailed address field: text typed in etAddressDetail goes to
     * receiverDetailedAddress.
     */
    private InverseBindingListener etAddressDetailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // model.receiverDetailedAddress.setValue(etAddressDetail text)
            String text = TextViewBindingAdapter.getTextString(etAddressDetail);
            OrderModel model = mModel;
            if (model != null) {
                MutableLiveData<String> modelReceiverDetailedAddress = model.getReceiverDetailedAddress();
                if (modelReceiverDetailedAddress != null) {
                    modelReceiverDetailedAddress.setValue(text);
                }
            }
        }
    };
    /**
     * Writes etAddressMoble's text into receiverMobile.
     */
    private InverseBindingListener etAddressMobleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // model.receiverMobile.setValue(etAddressMoble text)
            String text = TextViewBindingAdapter.getTextString(etAddressMoble);
            OrderModel model = mModel;
            if (model != null) {
                MutableLiveData<String> modelReceiverMobile = model.getReceiverMobile();
                if (modelReceiverMobile != null) {
                    modelReceiverMobile.setValue(text);
                }
            }
        }
    };
    /**
     * Writes etAddressName's text into receiverName.
     */
    private InverseBindingListener etAddressNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // model.receiverName.setValue(etAddressName text)
            String text = TextViewBindingAdapter.getTextString(etAddressName);
            OrderModel model = mModel;
            if (model != null) {
                MutableLiveData<String> modelReceiverName = model.getReceiverName();
                if (modelReceiverName != null) {
                    modelReceiverName.setValue(text);
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated view tree and fills a nine-slot array using the view tags,
     * sIncludes and sViewsWithIds; the private constructor then unpacks that array.
     */
    public FragmentAddressEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentAddressEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable fields, matching the four LiveData registration
        // slots (0 to 3) used in executeBindings and onFieldChange; binding slots 1 to 4 hold the
        // EditTexts and slots 6 to 8 hold the id-only views.
        super(bindingComponent, root, 4
            , (EditText) bindings[3]
            , (EditText) bindings[4]
            , (EditText) bindings[2]
            , (EditText) bindings[1]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[6]
            , (FastAlphaRoundTextView) bindings[8]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.etAddressContent.setTag(null);
        this.etAddressDetail.setTag(null);
        this.etAddressMoble.setTag(null);
        this.etAddressName.setTag(null);
        this.layoutTopbar = (LayoutTopbarBinding) bindings[5];
        // Registers the top bar as a child binding so that it takes part in this binding's
        // rebinding.
        setContainedBinding(this.layoutTopbar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings reads the model, if one is set, and
        // installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing loses nothing: 0x20 is part of every mask tested in
            // executeBindings (0x31, 0x32, 0x34, 0x38), so one full pass refreshes all four fields
            // and the watchers.
            mDirtyFlags = 0x20L;
        }
        // The included binding keeps its own dirty state, so it must be invalidated separately.
        layoutTopbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the top bar counts too, because executeBindings runs it.
        if (layoutTopbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only the model variable is accepted. Any other id returns false and leaves state unchanged,
     * while a non-OrderModel value for the model id fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((OrderModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable OrderModel model) {
        this.mModel = model;
        synchronized(this) {
            // Flag 4 (0x10) is in all four field masks, so swapping models re-reads every field.
            // Each LiveData registration moves to the new model, or is unregistered when the model
            // is null.
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding that its model property changed, then schedules a
        // rebind.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * The lifecycle owner is passed on to the top bar as well, so LiveData observed there follows
     * the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutTopbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 is mobile, 1 is address, 2
     * is detailed address and 3 is name; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelReceiverMobile((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeModelReceiverAddress((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeModelReceiverDetailedAddress((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeModelReceiverName((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelReceiverMobile(MutableLiveData<String> modelReceiverMobile, int fieldId) {
        // LiveData changes arrive with BR._all, so only that id marks the field dirty; returning
        // true tells the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelReceiverAddress(MutableLiveData<String> modelReceiverAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelReceiverDetailedAddress(MutableLiveData<String> modelReceiverDetailedAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelReceiverName(MutableLiveData<String> modelReceiverName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so changes that arrive while the views
        // are being updated set fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelReceiverAddressGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelReceiverDetailedAddress = null;
        java.lang.String modelReceiverMobileGetValue = null;
        java.lang.String modelReceiverDetailedAddressGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelReceiverName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelReceiverAddress = null;
        java.lang.String modelReceiverNameGetValue = null;
        com.cyvilor.cmlive.ui.order.OrderModel model = mModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelReceiverMobile = null;

        // Example: a new value in receiverName sets only 0x8. Since 0x8 & 0x3f is nonzero and only
        // the 0x38 mask matches among the field masks, only the name is re-read and only
        // etAddressName gets setText.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (model != null) {
                        // read model.receiverMobile
                        modelReceiverMobile = model.getReceiverMobile();
                    }
                    // Each masked block re-registers its LiveData in its slot even when the
                    // LiveData is null, which drops any observer left on a previous model's
                    // LiveData.
                    updateLiveDataRegistration(0, modelReceiverMobile);


                    if (modelReceiverMobile != null) {
                        // read model.receiverMobile.getValue()
                        modelReceiverMobileGetValue = modelReceiverMobile.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (model != null) {
                        // read model.receiverAddress
                        modelReceiverAddress = model.getReceiverAddress();
                    }
                    updateLiveDataRegistration(1, modelReceiverAddress);


                    if (modelReceiverAddress != null) {
                        // read model.receiverAddress.getValue()
                        modelReceiverAddressGetValue = modelReceiverAddress.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (model != null) {
                        // read model.receiverDetailedAddress
                        modelReceiverDetailedAddress = model.getReceiverDetailedAddress();
                    }
                    updateLiveDataRegistration(2, modelReceiverDetailedAddress);


                    if (modelReceiverDetailedAddress != null) {
                        // read model.receiverDetailedAddress.getValue()
                        modelReceiverDetailedAddressGetValue = modelReceiverDetailedAddress.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (model != null) {
                        // read model.receiverName
                        modelReceiverName = model.getReceiverName();
                    }
                    updateLiveDataRegistration(3, modelReceiverName);


                    if (modelReceiverName != null) {
                        // read model.receiverName.getValue()
                        modelReceiverNameGetValue = modelReceiverName.getValue();
                    }
            }
        }
        // The library's setText leaves the view alone when its text already matches, which stops
        // the write-back from the inverse listener from looping.
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAddressContent, modelReceiverAddressGetValue);
        }
        // Watchers are attached only on a full invalidation (flag 5), such as the first pass after
        // construction, not on every field update.
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAddressContent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAddressContentandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAddressDetail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAddressDetailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAddressMoble, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAddressMobleandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAddressName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAddressNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAddressDetail, modelReceiverDetailedAddressGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAddressMoble, modelReceiverMobileGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAddressName, modelReceiverNameGetValue);
        }
        // Runs the top bar's pending bindings after this binding's own views are updated.
        executeBindingsOn(layoutTopbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.receiverMobile
        flag 1 (0x2L): model.receiverAddress
        flag 2 (0x4L): model.receiverDetailedAddress
        flag 3 (0x8L): model.receiverName
        flag 4 (0x10L): model
        flag 5 (0x20L): null
    flag mapping end*/
}
