/*
 * Stand-in for android-wheel's kankan.wheel.widget.adapters.AbstractWheelTextAdapter
 * (the library is not served by any registry); only what the app uses.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 生成 WheelView 的行：每行为项的布局（没有时为 TextView），项的文字显示在其中的文本控件里
 */
public abstract class AbstractWheelTextAdapter {

  protected Context context;
  protected LayoutInflater inflater;
  protected int itemResource;
  protected int itemTextResource;

  protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
    this.context = context;
    this.itemResource = itemResource;
    this.itemTextResource = itemTextResource;
    this.inflater = LayoutInflater.from(context);
  }

  public void setItemTextResource(int itemTextResource) {
    this.itemTextResource = itemTextResource;
  }

  public abstract int getItemsCount();

  protected abstract CharSequence getItemText(int index);

  public View getItem(int index, View convertView, ViewGroup parent) {
    if (index < 0 || index >= getItemsCount()) {
      return null;
    }
    View view = convertView != null ? convertView : newRow(parent);
    TextView text = findText(view);
    if (text != null) {
      CharSequence value = getItemText(index);
      text.setText(value == null ? "" : value);
    }
    return view;
  }

  /**
   * 没有文字的行，滚轮用它填充首项之上和末项之下
   */
  public View getEmptyItem(View convertView, ViewGroup parent) {
    View view = convertView != null ? convertView : newRow(parent);
    TextView text = findText(view);
    if (text != null) {
      text.setText("");
    }
    return view;
  }

  private View newRow(ViewGroup parent) {
    // Unlike android-wheel, an item resource of 0 also yields a built TextView here; the library
    // returns null for 0 and builds one only for -1.
    if (itemResource > 0) {
      return inflater.inflate(itemResource, parent, false);
    }
    TextView text = new TextView(context);
    text.setGravity(android.view.Gravity.CENTER);
    text.setTextSize(18);
    int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
    text.setPadding(pad, pad, pad, pad);
    return text;
  }

  private TextView findText(View view) {
    if (itemTextResource != 0) {
      View found = view.findViewById(itemTextResource);
      // A found view that is not a TextView falls back silently here, where android-wheel throws
      // IllegalStateException.
      if (found instanceof TextView) {
        return (TextView) found;
      }
    }
    return view instanceof TextView ? (TextView) view : null;
  }
}
