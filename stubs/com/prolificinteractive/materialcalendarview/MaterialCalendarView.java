// Stand-in for MaterialCalendarView 2.x (com.prolificinteractive.materialcalendarview): no registry here serves it.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.TextStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A month view: a header with the month and buttons to the previous and next month (kept within
 * the minimum and maximum dates), a row of weekday names and six weeks of day cells starting on
 * Sunday. Decorators add spans to or disable the days they match; tapping an enabled day of the
 * shown month selects it and calls the OnDateSelectedListener.
 */
public class MaterialCalendarView extends LinearLayout {
    /**
     * Fixed in this stub; the library lets setSelectionColor change this colour.
     */
    private static final int SELECTION_COLOR = 0xFF3F51B5;

    private final TextView title;
    private final TextView previous;
    private final TextView next;
    private final List<TextView> dayViews = new ArrayList<>();
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private OnDateSelectedListener listener;
    private CalendarDay minimumDate;
    private CalendarDay maximumDate;
    private CalendarDay selectedDate;
    private LocalDate currentMonth = LocalDate.now().withDayOfMonth(1);

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        int cellHeight = (int) (44 * density);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        previous = headerButton(context, "<");
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        next = headerButton(context, ">");
        header.addView(previous, new LayoutParams(cellHeight, cellHeight));
        header.addView(title, new LayoutParams(0, cellHeight, 1));
        header.addView(next, new LayoutParams(cellHeight, cellHeight));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Only the arrows change the month here; the library also lets the user swipe between
        // months.
        previous.setOnClickListener(v -> showMonth(currentMonth.minusMonths(1)));
        next.setOnClickListener(v -> showMonth(currentMonth.plusMonths(1)));

        LinearLayout weekDays = new LinearLayout(context);
        // Weeks always start on Sunday in this stub; the library defaults to the locale's first
        // day of the week and lets the state set another.
        DayOfWeek dayOfWeek = DayOfWeek.SUNDAY;
        for (int i = 0; i < 7; i++) {
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setTextColor(Color.GRAY);
            name.setText(dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault()));
            weekDays.addView(name, new LayoutParams(0, cellHeight, 1));
            dayOfWeek = dayOfWeek.plus(1);
        }
        addView(weekDays, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int week = 0; week < 6; week++) {
            LinearLayout row = new LinearLayout(context);
            for (int i = 0; i < 7; i++) {
                TextView day = new TextView(context);
                day.setGravity(Gravity.CENTER);
                dayViews.add(day);
                row.addView(day, new LayoutParams(0, cellHeight, 1));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        render();
    }

    private static TextView headerButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.BLACK);
        return button;
    }

    public void addDecorator(DayViewDecorator decorator) {
        if (decorator != null) {
            decorators.add(decorator);
            render();
        }
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public State state() {
        return new State(minimumDate, maximumDate);
    }

    private void showMonth(LocalDate month) {
        LocalDate first = month.withDayOfMonth(1);
        if (minimumDate != null && first.isBefore(minimumDate.getDate().withDayOfMonth(1))) {
            first = minimumDate.getDate().withDayOfMonth(1);
        }
        if (maximumDate != null && first.isAfter(maximumDate.getDate().withDayOfMonth(1))) {
            first = maximumDate.getDate().withDayOfMonth(1);
        }
        currentMonth = first;
        render();
    }

    private boolean inRange(LocalDate date) {
        return (minimumDate == null || !date.isBefore(minimumDate.getDate()))
                && (maximumDate == null || !date.isAfter(maximumDate.getDate()));
    }

    private void render() {
        // This stub shows a numeric year-month title; the library's default formatter shows the
        // month name and year.
        title.setText(String.format(Locale.getDefault(), "%d-%02d", currentMonth.getYear(), currentMonth.getMonthValue()));
        LocalDate firstMonth = currentMonth;
        previous.setEnabled(minimumDate == null || firstMonth.isAfter(minimumDate.getDate().withDayOfMonth(1)));
        next.setEnabled(maximumDate == null || firstMonth.isBefore(maximumDate.getDate().withDayOfMonth(1)));
        int offset = currentMonth.getDayOfWeek().getValue() % 7;
        LocalDate cellDate = currentMonth.minusDays(offset);
        float density = getResources().getDisplayMetrics().density;
        for (TextView cell : dayViews) {
            final CalendarDay day = CalendarDay.from(cellDate);
            boolean inMonth = cellDate.getMonthValue() == currentMonth.getMonthValue();
            DayViewFacade facade = new DayViewFacade();
            for (DayViewDecorator decorator : decorators) {
                if (decorator.shouldDecorate(day)) {
                    decorator.decorate(facade);
                }
            }
            boolean enabled = inMonth && inRange(cellDate) && !facade.daysDisabled;
            SpannableString text = new SpannableString(String.valueOf(cellDate.getDayOfMonth()));
            for (Object span : facade.spans) {
                text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            cell.setText(text);
            cell.setVisibility(inMonth ? VISIBLE : INVISIBLE);
            cell.setEnabled(enabled);
            boolean selected = day.equals(selectedDate);
            if (selected) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(SELECTION_COLOR);
                circle.setSize((int) (36 * density), (int) (36 * density));
                cell.setBackground(circle);
                cell.setTextColor(Color.WHITE);
            } else {
                cell.setBackground(null);
                cell.setTextColor(enabled ? Color.BLACK : Color.LTGRAY);
            }
            cell.setOnClickListener(enabled ? v -> select(day) : null);
            cell.setClickable(enabled);
            cellDate = cellDate.plusDays(1);
        }
    }

    private void select(CalendarDay day) {
        selectedDate = day;
        render();
        if (listener != null) {
            listener.onDateSelected(this, day, true);
        }
    }

    /** The date range the calendar allows; change it with edit()...commit(). */
    public class State {
        private final CalendarDay minimumDate;
        private final CalendarDay maximumDate;

        State(CalendarDay minimumDate, CalendarDay maximumDate) {
            this.minimumDate = minimumDate;
            this.maximumDate = maximumDate;
        }

        public StateBuilder edit() {
            return new StateBuilder(minimumDate, maximumDate);
        }
    }

    public class StateBuilder {
        private CalendarDay minimumDate;
        private CalendarDay maximumDate;

        StateBuilder(CalendarDay minimumDate, CalendarDay maximumDate) {
            this.minimumDate = minimumDate;
            this.maximumDate = maximumDate;
        }

        public StateBuilder setMinimumDate(LocalDate date) {
            minimumDate = CalendarDay.from(date);
            return this;
        }

        public StateBuilder setMaximumDate(LocalDate date) {
            maximumDate = CalendarDay.from(date);
            return this;
        }

        /** Applies the range; the shown month moves into it and out-of-range days are disabled. */
        public void commit() {
            MaterialCalendarView.this.minimumDate = minimumDate;
            MaterialCalendarView.this.maximumDate = maximumDate;
            if (selectedDate != null && !inRange(selectedDate.getDate())) {
                selectedDate = null;
            }
            showMonth(currentMonth);
        }
    }
}
