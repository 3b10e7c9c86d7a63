/*
 * Shows one fixed title row above a list, but only while the watched list holds more than one
 * item. A callback on that list rebinds the row after every kind of change. getItemCount works out
 * the row count from the list size each time it is called.
 */
package com.cyvilor.lexiang.module.vlayout;

import androidx.databinding.ObservableList;

import com.cyvilor.lexiang.R;

import io.github.evnevan.android.adapter.AbstractSubAdapter;
import io.github.evnevan.android.adapter.RecyclerViewHolder;
import io.github.evnevan.android.collections.DiffObservableList;

public class GoodDetailTitleAdapter extends AbstractSubAdapter {

  private ObservableList<?> data;
  private String title;

  public GoodDetailTitleAdapter(DiffObservableList<?> data, String title) {
    super(35);
    this.data = data;
    this.title = title;

    // Every change event, whatever its range, rebinds position 0, the only row this adapter can
    // have.
    data.addOnListChangedCallback(new ObservableList.OnListChangedCallback() {
      @Override
      public void onChanged(ObservableList sender) {
        notifyItemChanged(0);
      }

      @Override
      public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
        notifyItemChanged(0);
      }

      @Override
      public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
        notifyItemChanged(0);
      }

      @Override
      public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
        notifyItemChanged(0);
      }

      @Override
      public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
        notifyItemChanged(0);
      }
    });
  }

  @Override
  public void render(RecyclerViewHolder recyclerViewHolder, int position) {
    // The title is fixed at construction. The position can only be 0 because the count never
    // exceeds 1.
    recyclerViewHolder.setText(R.id.tvTitle, title);
  }

  @Override
  public int getItemCount() {
    // Example: one item gives 0 rows and hides the title; two or more items give exactly 1 row.
    return data.size() > 1 ? 1 : 0;
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_good_detail_title;
  }
}
