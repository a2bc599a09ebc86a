package com.drasalia.basecommonlib.widget.wheelView;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Vertical picker wheel: shows the adapter's items around the current one; dragging turns the
 * wheel and it settles on the nearest item.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private boolean isCyclic;
    private boolean drawShadows = true;
    private Drawable centerDrawable;
    private int itemHeight;
    private float scrollingOffset;
    private float lastTouchY;
    private final SparseArray<View> itemViews = new SparseArray<>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            itemViews.clear();
            itemHeight = 0;
            int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
            if (currentItem >= count) {
                currentItem = Math.max(0, count - 1);
            }
            requestLayout();
            invalidate();
        }
    };

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        dataObserver.onChanged();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        if (isCyclic) {
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        currentItem = index;
        scrollingOffset = 0;
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public void setDrawShadows(boolean drawShadows) {
        this.drawShadows = drawShadows;
        invalidate();
    }

    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    public void setWheelForeground(int resource) {
        centerDrawable = ContextCompat.getDrawable(getContext(), resource);
        invalidate();
    }

    private View getItemView(int index) {
        View view = itemViews.get(index);
        if (view == null) {
            view = viewAdapter.getItem(index, null, null);
            if (view == null) {
                return null;
            }
            view.measure(MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 1), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            itemViews.put(index, view);
        }
        return view;
    }

    private int getItemHeight() {
        if (itemHeight == 0 && viewAdapter != null && viewAdapter.getItemsCount() > 0) {
            View view = getItemView(0);
            itemHeight = view == null ? 0 : view.getMeasuredHeight();
        }
        return itemHeight > 0 ? itemHeight : (int) (40 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        itemViews.clear();
        itemHeight = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        int height = getItemHeight();
        float center = getHeight() / 2f;
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentItem + i;
            if (isCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            View view = getItemView(index);
            if (view == null) {
                continue;
            }
            float top = center - height / 2f + i * height + scrollingOffset;
            canvas.save();
            canvas.translate(0, top);
            if (drawShadows && i != 0) {
                canvas.saveLayerAlpha(0, 0, getWidth(), height, 110);
                view.draw(canvas);
                canvas.restore();
            } else {
                view.draw(canvas);
            }
            canvas.restore();
        }
        if (centerDrawable != null) {
            centerDrawable.setBounds(0, (int) (center - height / 2f), getWidth(), (int) (center + height / 2f));
            centerDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollBy(event.getY() - lastTouchY);
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // settle on the nearest item
                int height = getItemHeight();
                if (Math.abs(scrollingOffset) > height / 2f) {
                    setCurrentItem(currentItem + (scrollingOffset > 0 ? -1 : 1));
                }
                scrollingOffset = 0;
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    private void scrollBy(float dy) {
        int height = getItemHeight();
        int count = viewAdapter.getItemsCount();
        scrollingOffset += dy;
        while (scrollingOffset > height) {
            if (!isCyclic && currentItem == 0) {
                scrollingOffset = 0;
                break;
            }
            scrollingOffset -= height;
            setCurrentItemKeepingOffset(currentItem - 1, count);
        }
        while (scrollingOffset < -height) {
            if (!isCyclic && currentItem == count - 1) {
                scrollingOffset = 0;
                break;
            }
            scrollingOffset += height;
            setCurrentItemKeepingOffset(currentItem + 1, count);
        }
        invalidate();
    }

    private void setCurrentItemKeepingOffset(int index, int count) {
        currentItem = isCyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
    }
}
