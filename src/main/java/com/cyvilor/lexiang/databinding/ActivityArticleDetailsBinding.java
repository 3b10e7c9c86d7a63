/*
 * Holds the views of the article details screen, plus a bindable model. The static inflate and
 * bind methods hand the layout id R.layout.activity_article_details to ViewDataBinding, which
 * builds the binding object, fills these final view fields once through the constructor, and
 * returns it. Callers then pass an ArticleDetailsModel to setModel. The subclass turns that model
 * into the like counter's drawable and click listener. Any code that reads a view field can rely
 * on it being non-null after inflate or bind returns.
 */
package com.cyvilor.lexiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvilor.lexiang.R;
import com.cyvilor.lexiang.module.community.ArticleDetailsModel;
import com.cyvilor.lexiang.widget.UITitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.github.evnevan.android.widget.PageStateLayout;
import io.github.evnevan.android.widget.TextViewPlus;

/**
 * Subclasses must pass the views in the constructor's parameter order. A view passed into the
 * wrong slot would still compile wherever the declared types match, such as the two
 * AppCompatImageView or two TextViewPlus slots.
 */
public abstract class ActivityArticleDetailsBinding extends ViewDataBinding {
  @NonNull
  public final View bg2;

  @NonNull
  public final ConstraintLayout conEdit;

  @NonNull
  public final FrameLayout frameTitle;

  @NonNull
  public final AppCompatImageView ivPen;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final PageStateLayout pageStateLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final UITitleBar titleBar;

  @NonNull
  public final TextViewPlus tvArticleComment;

  @NonNull
  public final TextViewPlus tvArticleLike;

  @NonNull
  public final TextView tvInput;

  /**
   * Null until setModel is first called. The subclass writes it and then schedules a rebind, so
   * getModel can return a model whose values are not yet on screen.
   */
  @Bindable
  protected ArticleDetailsModel mModel;

  /**
   * _localFieldCount is handed straight to ViewDataBinding and sets how many observable fields the
   * subclass may register for change callbacks.
   */
  protected ActivityArticleDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bg2, ConstraintLayout conEdit, FrameLayout frameTitle, AppCompatImageView ivPen,
      AppCompatImageView ivShare, PageStateLayout pageStateLayout, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, UITitleBar titleBar, TextViewPlus tvArticleComment,
      TextViewPlus tvArticleLike, TextView tvInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg2 = bg2;
    this.conEdit = conEdit;
    this.frameTitle = frameTitle;
    this.ivPen = ivPen;
    this.ivShare = ivShare;
    this.pageStateLayout = pageStateLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.tvArticleComment = tvArticleComment;
    this.tvArticleLike = tvArticleLike;
    this.tvInput = tvInput;
  }

  /**
   * Implementations store the model, mark the binding dirty and request a rebind. Passing null is
   * allowed and clears the bound values.
   */
  public abstract void setModel(@Nullable ArticleDetailsModel model);

  /**
   * Returns the last model given to setModel, or null if none has been set.
   */
  @Nullable
  public ArticleDetailsModel getModel() {
    return mModel;
  }

  /**
   * Uses DataBindingUtil's default component. With attachToRoot true the inflated hierarchy is
   * added to root, and with false root only supplies layout parameters.
   */
  @NonNull
  public static ActivityArticleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArticleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_article_details and maps its views into a new binding. The type
    // argument only fixes the return type.
    return ViewDataBinding.<ActivityArticleDetailsBinding>inflateInternal(inflater, R.layout.activity_article_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout parameters declared on the layout's root element are
   * not applied until the caller adds the view to a parent.
   */
  @NonNull
  public static ActivityArticleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArticleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityArticleDetailsBinding>inflateInternal(inflater, R.layout.activity_article_details, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_article_details, for example one set
   * through setContentView, rather than inflating a new one.
   */
  public static ActivityArticleDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArticleDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to create for the view. The cast
    // holds only if the view really came from this layout.
    return (ActivityArticleDetailsBinding)bind(component, view, R.layout.activity_article_details);
  }
}
