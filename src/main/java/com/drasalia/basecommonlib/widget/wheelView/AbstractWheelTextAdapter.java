package com.drasalia.basecommonlib.widget.wheelView;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter whose items are text views; subclasses give the text of each index.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    // -1: no item layout, a TextView is made in code
    protected static final int TEXT_VIEW_ITEM_RESOURCE = -1;
    /**
     * As a text id, NO_RESOURCE means the item view is itself the TextView. As a layout id, it
     * yields no view.
     */
    protected static final int NO_RESOURCE = 0;
    public static final int DEFAULT_TEXT_COLOR = 0xFF585858;
    public static final int DEFAULT_TEXT_SIZE = 18;

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    protected int emptyItemResourceId;
    private int textColor = DEFAULT_TEXT_COLOR;
    private int textSize = DEFAULT_TEXT_SIZE;
    private List<DataSetObserver> observers;

    protected AbstractWheelTextAdapter(Context context) {
        this(context, TEXT_VIEW_ITEM_RESOURCE);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource) {
        this(context, itemResource, NO_RESOURCE);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        itemResourceId = itemResource;
        itemTextResourceId = itemTextResource;
        inflater = LayoutInflater.from(context);
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out-of-range indices return null, and WheelView skips a null item.
        if (index >= 0 && index < getItemsCount()) {
            // A reused view keeps its layout; only its text is reset.
            if (convertView == null) {
                convertView = getView(itemResourceId, parent);
            }
            TextView textView = getTextView(convertView, itemTextResourceId);
            if (textView != null) {
                CharSequence text = getItemText(index);
                // A null text is shown as empty rather than leaving a reused view's old text.
                textView.setText(text == null ? "" : text);
                // Styling applies only to TextViews made in code; inflated layouts keep their own
                // look.
                if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
                    configureTextView(textView);
                }
            }
            return convertView;
        }
        return null;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        if (convertView == null) {
            // emptyItemResourceId stays 0 unless a subclass sets it, and 0 gives a null view.
            convertView = getView(emptyItemResourceId, parent);
        }
        if (emptyItemResourceId == TEXT_VIEW_ITEM_RESOURCE && convertView instanceof TextView) {
            configureTextView((TextView) convertView);
        }
        return convertView;
    }

    /**
     * textSize is in sp, the unit setTextSize(float) uses.
     */
    protected void configureTextView(TextView view) {
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(textSize);
        view.setLines(1);
        view.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
    }

    protected TextView getTextView(View view, int textResource) {
        // With no text id, the view must itself be a TextView, or there is no text to set.
        if (textResource == NO_RESOURCE && view instanceof TextView) {
            return (TextView) view;
        } else if (textResource != NO_RESOURCE) {
            // Returns null when the layout lacks that id; getItem then leaves the view's text
            // unset.
            return view.findViewById(textResource);
        }
        return null;
    }

    protected View getView(int resource, ViewGroup parent) {
        switch (resource) {
            case NO_RESOURCE:
                return null;
            case TEXT_VIEW_ITEM_RESOURCE:
                TextView textView = new TextView(context);
                // 8 dp above and below the text. Together with the text size, this sets the item
                // height WheelView measures.
                int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
                textView.setPadding(0, padding, 0, padding);
                return textView;
            default:
                return inflater.inflate(resource, parent, false);
        }
    }

    /**
     * The list is made on first registration. The same observer can be added twice and is then
     * notified twice.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (observers == null) {
            observers = new ArrayList<>();
        }
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }

    /**
     * Subclasses call this after changing their data, so a WheelView on this adapter drops its
     * cached views and re-measures.
     */
    protected void notifyDataChangedEvent() {
        if (observers != null) {
            for (DataSetObserver observer : observers) {
                observer.onChanged();
            }
        }
    }
}
