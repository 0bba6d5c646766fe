/* Stand-in for NCalendar (com.necer, Miui10Calendar era), which Maven Central does not serve: only the members this app calls.
 * A month calendar drawn as a week-day header and a 6 x 7 grid (Sunday first). Tapping a day selects it and reports it with
 * isClick = true; a horizontal fling changes month, and setInitializeDate/jumpDate move to a date, reporting it with
 * isClick = false. Dates outside setDateInterval can't be chosen: they go to the OnClickDisableDateListener. Dates given
 * to setPointList get a dot under the day (the first list in blue, the second in orange). */
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.necer.entity.LocalDate;
import com.necer.entity.NDate;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnClickDisableDateListener;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Only a month grid with sideways month flings is drawn here, whereas the library's Miui10Calendar
 * also switches between a month view and a folded one-week view, which this stub never does.
 */
public class Miui10Calendar extends FrameLayout {

    private static final String[] WEEK_LABELS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int ROWS = 6;

    private LocalDate mStartDate = new LocalDate(1901, 1, 1);
    private LocalDate mEndDate = new LocalDate(2099, 12, 31);
    private LocalDate mSelectDate;
    /** 当前显示月份的 1 号 */
    private LocalDate mMonthFirst;
    private final LocalDate mToday;

    private final Set<String> mPointList = new HashSet<>();
    private final Set<String> mPointList1 = new HashSet<>();

    private OnCalendarChangedListener mOnCalendarChangedListener;
    private OnClickDisableDateListener mOnClickDisableDateListener;

    private final float mWeekBarHeight;
    private final float mCellHeight;
    private final float mPointRadius;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;

    public Miui10Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        mWeekBarHeight = 36 * density;
        mCellHeight = 48 * density;
        mPointRadius = 2.5f * density;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                context.getResources().getDisplayMetrics()));
        Calendar now = Calendar.getInstance();
        mToday = new LocalDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        mSelectDate = mToday;
        mMonthFirst = mToday.withDayOfMonth(1);

        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                LocalDate date = dateAt(e.getX(), e.getY());
                if (date != null) {
                    onClickDate(date);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    changeMonth(velocityX < 0 ? 1 : -1);
                    return true;
                }
                return false;
            }
        });
    }

    // ---------------------------------------------------------------- 对外方法

    /** 可选日期区间，yyyy-MM-dd */
    public void setDateInterval(String startFormatDate, String endFormatDate) {
        mStartDate = LocalDate.parse(startFormatDate);
        mEndDate = LocalDate.parse(endFormatDate);
        invalidate();
    }

    /** 初始选中的日期，yyyy-MM-dd */
    public void setInitializeDate(String formatDate) {
        jumpDate(formatDate);
    }

    /** 跳到并选中该日期，yyyy-MM-dd */
    public void jumpDate(String formatDate) {
        LocalDate date = LocalDate.parse(formatDate);
        if (isDisable(date)) {
            onDisableDate(date);
            return;
        }
        select(date, false);
    }

    /** 需要标点的日期（yyyy-MM-dd）：pointList 蓝点，pointList1 橙点 */
    public void setPointList(List<String> pointList, List<String> pointList1) {
        mPointList.clear();
        mPointList1.clear();
        if (pointList != null) {
            mPointList.addAll(pointList);
        }
        if (pointList1 != null) {
            mPointList1.addAll(pointList1);
        }
        invalidate();
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        mOnCalendarChangedListener = listener;
    }

    public void setOnClickDisableDateListener(OnClickDisableDateListener listener) {
        mOnClickDisableDateListener = listener;
    }

    // ---------------------------------------------------------------- 选择

    private static NDate nDate(LocalDate date) {
        NDate nDate = new NDate();
        nDate.localDate = date;
        return nDate;
    }

    private boolean isDisable(LocalDate date) {
        return date.isBefore(mStartDate) || date.isAfter(mEndDate);
    }

    private void onDisableDate(LocalDate date) {
        if (mOnClickDisableDateListener != null) {
            mOnClickDisableDateListener.onClickDisableDate(nDate(date));
        } else {
            Toast.makeText(getContext(), "日期超出许可范围", Toast.LENGTH_SHORT).show();
        }
    }

    private void onClickDate(LocalDate date) {
        if (isDisable(date)) {
            onDisableDate(date);
            return;
        }
        select(date, true);
    }

    private void select(LocalDate date, boolean isClick) {
        mSelectDate = date;
        mMonthFirst = date.withDayOfMonth(1);
        invalidate();
        if (mOnCalendarChangedListener != null) {
            mOnCalendarChangedListener.onCalendarDateChanged(nDate(date), isClick);
        }
    }

    /** 翻月：选中新月份里的同一天（超出则取月末），并限制在可选区间内 */
    private void changeMonth(int delta) {
        LocalDate monthFirst = mMonthFirst.plusMonths(delta);
        LocalDate monthLast = monthFirst.withDayOfMonth(monthFirst.lengthOfMonth());
        if (monthLast.isBefore(mStartDate) || monthFirst.isAfter(mEndDate)) {
            return;
        }
        LocalDate date = monthFirst.withDayOfMonth(Math.min(mSelectDate.getDayOfMonth(), monthFirst.lengthOfMonth()));
        if (date.isBefore(mStartDate)) {
            date = mStartDate;
        } else if (date.isAfter(mEndDate)) {
            date = mEndDate;
        }
        select(date, false);
    }

    /** 网格第一格的日期（当月 1 号所在周的星期日） */
    private LocalDate gridFirst() {
        return mMonthFirst.plusDays(-(mMonthFirst.getDayOfWeek() % 7));
    }

    private LocalDate dateAt(float x, float y) {
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
        float top = getPaddingTop() + mWeekBarHeight;
        if (cellWidth <= 0 || y < top || x < getPaddingLeft()) {
            return null;
        }
        int col = (int) ((x - getPaddingLeft()) / cellWidth);
        int row = (int) ((y - top) / mCellHeight);
        if (col > 6 || row >= ROWS) {
            return null;
        }
        return gridFirst().plusDays(row * 7 + col);
    }

    // ---------------------------------------------------------------- 绘制

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 宽度占满可用宽度（wrap_content 时也是），高度为星期栏加 6 行
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (getPaddingLeft() + getPaddingRight() + 7 * mCellHeight)
                : MeasureSpec.getSize(widthMeasureSpec);
        int height = resolveSize((int) (getPaddingTop() + getPaddingBottom() + mWeekBarHeight + ROWS * mCellHeight),
                heightMeasureSpec);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textOffset = -(fm.ascent + fm.descent) / 2;

        float y = getPaddingTop() + mWeekBarHeight / 2;
        mTextPaint.setColor(Color.parseColor("#999999"));
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK_LABELS[i], left + cellWidth * (i + 0.5f), y + textOffset, mTextPaint);
        }

        LocalDate date = gridFirst();
        float top = getPaddingTop() + mWeekBarHeight;
        float radius = Math.min(cellWidth, mCellHeight) * 0.4f;
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < 7; col++) {
                float cx = left + cellWidth * (col + 0.5f);
                float cy = top + mCellHeight * (row + 0.5f);
                boolean inMonth = date.getYear() == mMonthFirst.getYear()
                        && date.getMonthOfYear() == mMonthFirst.getMonthOfYear();
                boolean selected = date.equals(mSelectDate);
                if (selected) {
                    mFillPaint.setColor(Color.parseColor("#FF6A5B"));
                    canvas.drawCircle(cx, cy, radius, mFillPaint);
                    mTextPaint.setColor(Color.WHITE);
                } else if (isDisable(date)) {
                    mTextPaint.setColor(Color.parseColor("#E0E0E0"));
                } else if (!inMonth) {
                    mTextPaint.setColor(Color.parseColor("#C8C8C8"));
                } else if (date.equals(mToday)) {
                    mTextPaint.setColor(Color.parseColor("#FF6A5B"));
                } else {
                    mTextPaint.setColor(Color.parseColor("#333333"));
                }
                canvas.drawText(String.valueOf(date.getDayOfMonth()), cx, cy + textOffset, mTextPaint);

                String key = date.toString();
                int pointColor = mPointList.contains(key) ? Color.parseColor("#3A8CFF")
                        : mPointList1.contains(key) ? Color.parseColor("#FFA033") : 0;
                if (pointColor != 0) {
                    mFillPaint.setColor(selected ? Color.WHITE : pointColor);
                    canvas.drawCircle(cx, cy + radius * 0.65f, mPointRadius, mFillPaint);
                }
                date = date.plusDays(1);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
