/*
 * Exposes the views of the fragment_ad_new form as final public fields. These are a title
 * EditText, image and video pickers with their preview ImageViews, an interval TextView and
 * RadioGroup, a fee TextView, an agreement CheckBox and link, and a pay button. Static factories
 * inflate the layout or bind a view already inflated from it. Overloads without a component add
 * DataBindingUtil's default component and delegate; the component overloads give the layout id to
 * ViewDataBinding, which creates the concrete subclass. There are no bindable variables, so
 * callers work with these views directly.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;

public abstract class FragmentAdNewBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox adAgree;

  @NonNull
  public final TextView adAgreementLink;

  @NonNull
  public final TextView adInterval;

  @NonNull
  public final TextView adNewFee;

  @NonNull
  public final ImageView adNewImage;

  @NonNull
  public final LinearLayout adNewImagePicker;

  @NonNull
  public final RadioGroup adNewIntervalRadios;

  @NonNull
  public final EditText adNewTitle;

  @NonNull
  public final ImageView adNewVideo;

  @NonNull
  public final LinearLayout adNewVideoPicker;

  @NonNull
  public final TextView buttonPay;

  /**
   * Eleven views are stored in the order received. The subclass must pass them in exactly this
   * order because several neighbours share a type (adAgreementLink, adInterval and adNewFee are
   * three TextViews in a row), so a mix-up would still compile.
   */
  protected FragmentAdNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox adAgree,
      TextView adAgreementLink,
      TextView adInterval,
      TextView adNewFee,
      ImageView adNewImage,
      LinearLayout adNewImagePicker,
      RadioGroup adNewIntervalRadios,
      EditText adNewTitle,
      ImageView adNewVideo,
      LinearLayout adNewVideoPicker,
      TextView buttonPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adAgree = adAgree;
    this.adAgreementLink = adAgreementLink;
    this.adInterval = adInterval;
    this.adNewFee = adNewFee;
    this.adNewImage = adNewImage;
    this.adNewImagePicker = adNewImagePicker;
    this.adNewIntervalRadios = adNewIntervalRadios;
    this.adNewTitle = adNewTitle;
    this.adNewVideo = adNewVideo;
    this.adNewVideoPicker = adNewVideoPicker;
    this.buttonPay = buttonPay;
  }

  @NonNull
  public static FragmentAdNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; attachToRoot controls whether the form view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the concrete binding that ViewDataBinding instantiates.
    return ViewDataBinding.<FragmentAdNewBinding>inflateInternal(inflater, R.layout.fragment_ad_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAdNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, returning a detached root for the caller to
    // place.
    return ViewDataBinding.<FragmentAdNewBinding>inflateInternal(inflater, R.layout.fragment_ad_new, null, false, component);
  }

  public static FragmentAdNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from fragment_ad_new; otherwise the cast cannot hold.
    return (FragmentAdNewBinding)bind(component, view, R.layout.fragment_ad_new);
  }
}
