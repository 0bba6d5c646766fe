/*
 * Keeps emoji out of a text field by adding an InputFilter to whatever filters the field already
 * has. The filter walks the inserted text one code point at a time and drops each one that isEmoji
 * matches. When anything was removed, it shows a message through MyToast. The setFilters override
 * re-appends the emoji filter whenever filters are replaced after construction, so filters from
 * the layout, such as maxLength, keep working alongside it.
 */
package com.cyvenix.efj.view.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import com.cyvenix.efj.utils.MyToast;

/**
 * 禁止输入Emoji表情的EditText
 */
public class ContainsEmojiEditText extends EditText {

    /**
     * Returns null to accept the insertion unchanged; otherwise it returns the insertion without
     * its emoji code points. Example: "a", a surrogate pair in 0x1F000–0x1FAFF, then "b" is four
     * chars. sb becomes "a" at the pair, the pair is skipped and "b" is appended, so "ab" is
     * inserted.
     */
    private final InputFilter mEmojiFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder sb = null;
            int i = start;
            while (i < end) {
                // Stepping by charCount keeps both halves of a surrogate pair together, so a code
                // point outside the basic plane is tested and skipped as one unit.
                int codePoint = Character.codePointAt(source, i);
                int count = Character.charCount(codePoint);
                if (isEmoji(codePoint)) {
                    if (sb == null) {
                        // Created only at the first emoji and seeded with everything before it, so
                        // text without emoji is never copied.
                        sb = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (sb != null) {
                    sb.append(source, i, i + count);
                }
                i += count;
            }
            if (sb == null) {
                return null;// 没有表情，原样接受
            }
            MyToast.show("不支持输入表情符号");
            return sb.toString();
        }
    };

    public ContainsEmojiEditText(Context context) {
        super(context);
        // Any setFilters call made inside the EditText constructor ran while mEmojiFilter was
        // still null and skipped it. Passing the current filters back here appends it.
        setFilters(getFilters());
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(getFilters());
    }

    /**
     * 保证表情过滤器始终存在（布局的maxLength等过滤器会保留）
     */
    @Override
    public void setFilters(InputFilter[] filters) {
        if (mEmojiFilter == null) {// 父类构造中调用时还未初始化
            super.setFilters(filters);
            return;
        }
        // If the filter is already in the array, the array is used unchanged, so feeding
        // getFilters() back in never adds it twice.
        for (InputFilter f : filters) {
            if (f == mEmojiFilter) {
                super.setFilters(filters);
                return;
            }
        }
        InputFilter[] all = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, all, 0, filters.length);
        all[filters.length] = mEmojiFilter;
        super.setFilters(all);
    }

    /**
     * 是否为表情符号（含变体选择符、零宽连接符等组成表情的字符）
     */
    private static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)   // 麻将、扑克、各类表情、交通、符号
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)  // 杂项符号、装饰符号
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)  // 杂项技术符号（⌚⏰等）
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)  // 箭头、星形（⭐⬆等）
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)  // 变体选择符
                || (codePoint >= 0xE0000 && codePoint <= 0xE007F) // 标签字符
                || codePoint == 0x200D                           // 零宽连接符
                || codePoint == 0x20E3                           // 组合用键帽
                || codePoint == 0x3030 || codePoint == 0x303D
                || codePoint == 0x00A9 || codePoint == 0x00AE
                || codePoint == 0x2122;
    }
}
