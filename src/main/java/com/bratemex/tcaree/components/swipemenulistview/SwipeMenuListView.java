package com.bratemex.tcaree.components.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * ListView whose rows slide sideways to show a menu of buttons behind them. With
 * DIRECTION_LEFT a row slides left and the menu is on the right; with DIRECTION_RIGHT the other
 * way. A row stays open when slid past half the menu; any touch elsewhere closes it.
 */
public class SwipeMenuListView extends ListView {

    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = -1;

    public interface OnMenuItemClickListener {
        /** Returning false closes the row's menu. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator = null;
    private OnMenuItemClickListener menuItemClickListener = null;
    private int direction = DIRECTION_LEFT;
    private final int touchSlop;

    private float downX, downY;
    private SwipeMenuLayout touchLayout = null;
    private SwipeMenuLayout openLayout = null;
    private float startOffset = 0;
    private boolean swiping = false;
    private boolean consumeGesture = false;

    public SwipeMenuListView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    public void setSwipeDirection(int direction) {
        this.direction = direction;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        openLayout = null;
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                consumeGesture = false;
                int position = pointToPosition((int) downX, (int) downY);
                View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                touchLayout = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
                if (openLayout != null && (openLayout != touchLayout || !openLayout.isOnMenu(downX))) {
                    openLayout.close();
                    openLayout = null;
                    consumeGesture = true;
                    return true;
                }
                startOffset = touchLayout != null ? touchLayout.getOffset() : 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (startsSwipe(ev))
                    return true;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (consumeGesture) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                consumeGesture = false;
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (!swiping && startsSwipe(ev)) {
                    // The list stops its own press and scroll handling for this gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    touchLayout.setOffset(startOffset + ev.getX() - downX);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    openLayout = touchLayout.settle() ? touchLayout : null;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean startsSwipe(MotionEvent ev) {
        float dx = ev.getX() - downX, dy = ev.getY() - downY;
        if (touchLayout != null && touchLayout.hasMenu() && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy))
            swiping = true;
        return swiping;
    }

    /** A row: the menu behind, shown only while the content is slid away, and the content on top. */
    private class SwipeMenuLayout extends FrameLayout {
        private View content;
        private final SwipeMenu menu;
        private final LinearLayout menuView;
        private int position;
        private float offset = 0;

        SwipeMenuLayout(View content, SwipeMenu menu) {
            super(SwipeMenuListView.this.getContext());
            this.menu = menu;
            menuView = new LinearLayout(getContext());
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < menu.getMenuItems().size(); i++)
                menuView.addView(createItemView(menu.getMenuItem(i), i),
                        new LinearLayout.LayoutParams(menu.getMenuItem(i).getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
            menuView.setVisibility(INVISIBLE);
            addView(menuView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                    direction == DIRECTION_LEFT ? Gravity.RIGHT : Gravity.LEFT));
            setContent(content);
            setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        private View createItemView(SwipeMenuItem item, final int index) {
            LinearLayout v = new LinearLayout(getContext());
            v.setOrientation(LinearLayout.VERTICAL);
            v.setGravity(Gravity.CENTER);
            v.setBackgroundColor(item.getBackground());
            if (item.getIcon() != null) {
                ImageView icon = new ImageView(getContext());
                icon.setImageDrawable(item.getIcon());
                v.addView(icon);
            }
            if (item.getTitle() != null && !item.getTitle().isEmpty()) {
                TextView title = new TextView(getContext());
                title.setText(item.getTitle());
                title.setGravity(Gravity.CENTER);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                title.setTextColor(item.getTitleColor());
                v.addView(title);
            }
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean keepOpen = menuItemClickListener != null
                            && menuItemClickListener.onMenuItemClick(position, menu, index);
                    if (!keepOpen) {
                        close();
                        if (openLayout == SwipeMenuLayout.this)
                            openLayout = null;
                    }
                }
            });
            return v;
        }

        void setContent(View newContent) {
            if (content != null)
                removeView(content);
            content = newContent;
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setOffset(offset);
        }

        boolean hasMenu() {
            return !menu.getMenuItems().isEmpty();
        }

        int menuWidth() {
            int w = 0;
            for (SwipeMenuItem item : menu.getMenuItems())
                w += item.getWidth();
            return w;
        }

        float getOffset() {
            return offset;
        }

        /** Slides the content; the offset is kept between closed (0) and the menu width. */
        void setOffset(float value) {
            int width = menuWidth();
            offset = direction == DIRECTION_LEFT ? Math.max(-width, Math.min(0, value)) : Math.max(0, Math.min(width, value));
            content.setTranslationX(offset);
            menuView.setVisibility(offset == 0 ? INVISIBLE : VISIBLE);
        }

        /** Opens fully when slid past half the menu, else closes; returns whether it is open. */
        boolean settle() {
            boolean open = Math.abs(offset) > menuWidth() / 2f;
            setOffset(open ? direction * -menuWidth() : 0);
            return open;
        }

        void close() {
            setOffset(0);
        }

        boolean isOnMenu(float x) {
            float localX = x - getLeft();
            return direction == DIRECTION_LEFT ? localX >= getWidth() + offset : localX <= offset;
        }
    }

    /** Puts every row of the given adapter into a SwipeMenuLayout. */
    private class SwipeMenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        SwipeMenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout layout;
            if (convertView instanceof SwipeMenuLayout) {
                layout = (SwipeMenuLayout) convertView;
                layout.close();
                if (openLayout == layout)
                    openLayout = null;
                View content = adapter.getView(position, layout.content, parent);
                if (content != layout.content)
                    layout.setContent(content);
            } else {
                SwipeMenu menu = new SwipeMenu(getContext());
                if (menuCreator != null)
                    menuCreator.create(menu);
                layout = new SwipeMenuLayout(adapter.getView(position, null, parent), menu);
            }
            layout.position = position;
            return layout;
        }

        @Override public ListAdapter getWrappedAdapter() { return adapter; }
        @Override public boolean areAllItemsEnabled() { return adapter.areAllItemsEnabled(); }
        @Override public boolean isEnabled(int position) { return adapter.isEnabled(position); }
        @Override public void registerDataSetObserver(DataSetObserver observer) { adapter.registerDataSetObserver(observer); }
        @Override public void unregisterDataSetObserver(DataSetObserver observer) { adapter.unregisterDataSetObserver(observer); }
        @Override public int getCount() { return adapter.getCount(); }
        @Override public Object getItem(int position) { return adapter.getItem(position); }
        @Override public long getItemId(int position) { return adapter.getItemId(position); }
        @Override public boolean hasStableIds() { return adapter.hasStableIds(); }
        @Override public int getItemViewType(int position) { return adapter.getItemViewType(position); }
        @Override public int getViewTypeCount() { return adapter.getViewTypeCount(); }
        @Override public boolean isEmpty() { return adapter.isEmpty(); }
    }
}
