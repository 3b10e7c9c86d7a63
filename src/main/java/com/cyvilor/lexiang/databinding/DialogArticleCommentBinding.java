package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.R;
import com.cyvilor.lexiang.module.community.ArticleDetailsModel;

/**
 * Binding for R.layout.dialog_article_comment. It holds four views and one bindable variable,
 * model.
 */
public abstract class DialogArticleCommentBinding extends ViewDataBinding {
  @NonNull
  public final View bg2;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatEditText tvInput;

  @NonNull
  public final TextView tvPublish;

  /**
   * Set only through setModel, which marks the binding dirty. Writing the field directly would
   * skip the rebind.
   */
  @Bindable
  protected ArticleDetailsModel mModel;

  /**
   * _localFieldCount counts the observables read from model that the binding tracks.
   */
  protected DialogArticleCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bg2, View line, AppCompatEditText tvInput, TextView tvPublish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg2 = bg2;
    this.line = line;
    this.tvInput = tvInput;
    this.tvPublish = tvPublish;
  }

  /**
   * A null model is allowed. The bound text then becomes empty, the publish click listener is
   * cleared, and input written back from the view is dropped.
   */
  public abstract void setModel(@Nullable ArticleDetailsModel model);

  @Nullable
  public ArticleDetailsModel getModel() {
    return mModel;
  }

  @NonNull
  public static DialogArticleCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so adapters registered with
    // DataBindingUtil.setDefaultComponent are applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding Library to avoid direct dependencies between Data Binding and support library
   * Views.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_article_comment, root,
   *     attachToRoot, bindingComponent) directly.
   */
  @Deprecated
  @NonNull
  public static DialogArticleCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is false the result is not added to root, and root only provides layout
    // params.
    return ViewDataBinding.<DialogArticleCommentBinding>inflateInternal(inflater, R.layout.dialog_article_comment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogArticleCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding Library to avoid direct dependencies between Data Binding and support library
   * Views.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_article_comment, null,
   *     false, bindingComponent) directly.
   */
  @Deprecated
  @NonNull
  public static DialogArticleCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<DialogArticleCommentBinding>inflateInternal(inflater, R.layout.dialog_article_comment, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated dialog_article_comment layout.
   */
  public static DialogArticleCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding Library to avoid direct dependencies between Data Binding and support library
   * Views.
   *
   * @Deprecated Use DataBindingUtil.bind(root, bindingComponent) directly.
   */
  @Deprecated
  public static DialogArticleCommentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only while R.layout.dialog_article_comment maps to this binding class.
    return (DialogArticleCommentBinding)bind(bindingComponent, view, R.layout.dialog_article_comment);
  }
}
