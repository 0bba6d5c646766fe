/*
 * Picks a date and time by keeping six values (year, month 0–11, day, hour, minute, second)
 * clamped between a start and an end. The constructor fills in missing bounds with 1900-01-01
 * 00:00:00 and 2100-12-31 23:59:59, and swaps them if they are reversed. It adds a NumberPicker
 * only for the fields enabled in type. Every wheel change, and every setDate call, runs refresh.
 * refresh walks the fields from year to second and narrows each column to what the bounds still
 * allow. Fields without a wheel are clamped too, and returnData turns the six values into a Date.
 */
package com.cyvenix.efj.view.widget.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.cyvenix.efj.view.widget.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 时间选择器：按 type 显示 年/月/日/时/分/秒 滚轮，可限制时间范围和可选分钟
 */
public class TimePickerView extends BasePickerView {

    private static final int FIELD_COUNT = 6;
    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4, SECOND = 5;
    private static final String[] SUFFIX = {"年", "月", "日", "时", "分", "秒"};

    /**
     * 当前选中的 年、月(0~11)、日、时、分、秒
     */
    private final int[] mValues = new int[FIELD_COUNT];
    private final int[] mStart;
    private final int[] mEnd;
    /**
     * 每列当前可选的值
     */
    private final int[][] mItems = new int[FIELD_COUNT][];
    private final NumberPicker[] mPickers = new NumberPicker[FIELD_COUNT];

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        Calendar start = pickerOptions.startDate;
        if (start == null) {
            start = Calendar.getInstance();
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        Calendar end = pickerOptions.endDate;
        if (end == null) {
            end = Calendar.getInstance();
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        if (end.before(start)) {
            Calendar temp = start;
            start = end;
            end = temp;
        }
        mStart = toValues(start);
        mEnd = toValues(end);

        boolean[] type = pickerOptions.type;
        for (int f = 0; f < FIELD_COUNT; f++) {
            if (type != null && f < type.length && type[f]) {
                final int field = f;
                mPickers[f] = addNumberPicker();
                mPickers[f].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        // newVal is used as an index into this column's current items. refresh
                        // then recomputes every column, because a new year or month can change the
                        // days and the limits of later fields.
                        mValues[field] = mItems[field][newVal];
                        refresh();
                    }
                });
            }
        }
        // The initial selection is the current time, clamped into the range.
        setDate(Calendar.getInstance());
    }

    /**
     * 设置选中的时间（超出范围时取最近的可选时间）
     */
    public TimePickerView setDate(Calendar date) {
        int[] values = toValues(date == null ? Calendar.getInstance() : date);
        // 早于开始时间取开始时间，晚于结束时间取结束时间
        if (compare(values, mStart) < 0) {
            // The bound is cloned because mValues is later overwritten in place, and mStart/mEnd
            // must stay unchanged.
            values = mStart.clone();
        } else if (compare(values, mEnd) > 0) {
            values = mEnd.clone();
        }
        System.arraycopy(values, 0, mValues, 0, FIELD_COUNT);
        refresh();
        return this;
    }

    private static int[] toValues(Calendar c) {
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
    }

    /**
     * Compares field by field from the most significant field. For example, year 2020 against 2021
     * gives -1 before months are looked at.
     */
    private static int compare(int[] a, int[] b) {
        for (int i = 0; i < FIELD_COUNT; i++) {
            if (a[i] != b[i]) {
                return a[i] < b[i] ? -1 : 1;
            }
        }
        return 0;
    }

    private static int daysOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        // Clearing and setting day 1 keeps a leftover day such as 31 from rolling the month over.
        // February 2024 gives 29.
        c.clear();
        c.set(year, month, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 从年到秒依次计算每列的可选范围，把选中值限制在范围内，并刷新滚轮
     */
    private void refresh() {
        // The start and end limits apply to a field only while every earlier field equals the
        // start or end value. For example, with start 2020-03-15: in year 2020, months begin at
        // March. In March, days begin at 15. In April, days begin at 1.
        boolean atStart = true;// 前面的列都等于开始时间
        boolean atEnd = true;// 前面的列都等于结束时间
        for (int f = 0; f < FIELD_COUNT; f++) {
            int natMin;
            int natMax;
            switch (f) {
                case YEAR:
                    natMin = mStart[YEAR];
                    natMax = mEnd[YEAR];
                    break;
                case MONTH:
                    natMin = 0;
                    natMax = 11;
                    break;
                case DAY:
                    natMin = 1;
                    // Year and month were already clamped earlier in this same pass, so the day
                    // count matches the final selection.
                    natMax = daysOfMonth(mValues[YEAR], mValues[MONTH]);
                    break;
                case HOUR:
                    natMin = 0;
                    natMax = 23;
                    break;
                default:
                    natMin = 0;
                    natMax = 59;
                    break;
            }
            int min = atStart ? Math.max(natMin, mStart[f]) : natMin;
            int max = atEnd ? Math.min(natMax, mEnd[f]) : natMax;
            // Keeps at least one item, so arr[index] below always exists.
            if (max < min) {
                max = min;
            }

            List<Integer> items = new ArrayList<>();
            // Configured minutes are filtered to the range. If none fit, the column falls back to
            // every minute from min to max.
            if (f == MINUTE && mPickerOptions.minutes != null) {
                for (int m : mPickerOptions.minutes) {
                    if (m >= min && m <= max) {
                        items.add(m);
                    }
                }
            }
            if (items.isEmpty()) {
                for (int v = min; v <= max; v++) {
                    items.add(v);
                }
            }
            int[] arr = new int[items.size()];
            for (int i = 0; i < arr.length; i++) {
                arr[i] = items.get(i);
            }
            mItems[f] = arr;

            // 选中不大于当前值的最近一项，没有则选第一项
            int index = 0;
            // The last item not above the current value is chosen. For example, with minutes
            // {0,15,30,45} and a current value of 20, 15 is chosen. After switching to February
            // 2023, a day of 31 becomes 28. If every item is larger, index 0 is kept.
            for (int i = 0; i < arr.length; i++) {
                if (arr[i] <= mValues[f]) {
                    index = i;
                }
            }
            mValues[f] = arr[index];

            if (mPickers[f] != null) {
                String[] displayed = new String[arr.length];
                for (int i = 0; i < arr.length; i++) {
                    // Month values are stored as 0–11 but shown as 1–12. For example, 2 is shown
                    // as "03月". Years are shown unpadded.
                    int shown = f == MONTH ? arr[i] + 1 : arr[i];
                    displayed[i] = (f == YEAR ? String.valueOf(shown)
                            : String.format(Locale.getDefault(), "%02d", shown)) + SUFFIX[f];
                }
                setPickerData(mPickers[f], displayed, index);
            }

            atStart = atStart && mValues[f] == mStart[f];
            atEnd = atEnd && mValues[f] == mEnd[f];
        }
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar c = Calendar.getInstance();
            // clear() zeroes the milliseconds, and the values are read in the device's default
            // time zone.
            c.clear();
            c.set(mValues[YEAR], mValues[MONTH], mValues[DAY], mValues[HOUR], mValues[MINUTE], mValues[SECOND]);
            mPickerOptions.timeSelectListener.onTimeSelect(c.getTime(), v);
        }
    }
}
