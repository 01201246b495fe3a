/*
 * EditText subclass that checks its own text against a length limit and an input mode read from
 * XML attributes. As the user types, a TextWatcher compares the length with the limit, toasts once
 * when the limit is first exceeded, and shows the text red with strike-through until it fits
 * again. For password and phone modes, CheckEtContent validates the trimmed content, toasts an
 * error and records the result in isError. isEmpty folds emptiness, the too-long state and the
 * error state into one answer for callers.
 */
package com.bradano.common.weiget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.bradano.common.utils.MyLog;
import com.bradano.common.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditTextView extends AppCompatEditText {
    public EditTextView(Context context) {
        super(context);
    }

    /**
     * Only this constructor reads attributes and attaches the watcher; the other two keep the
     * field defaults and run no checks.
     */
    public EditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public EditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.EditTextView);
        if (array.hasValue(R.styleable.EditTextView_lenthLimit)) {
            // Without the attribute the limit stays at 20.
            etLenthLimit = array.getInteger(R.styleable.EditTextView_lenthLimit, -1);
        }
        if (array.hasValue(R.styleable.EditTextView_etMode)) {
            // An etMode value other than 0 to 3 falls back to Default.
            inputMode = Mode.mapIntToValue(array.getInteger(R.styleable.EditTextView_etMode, 0));
            MyLog.logResponse("mode>>>>>>>>>>" + inputMode);
        }
        array.recycle();
        // The original colors are kept here so setTextLineNull can restore them after a red error
        // display.
        TextColor = getTextColors();
        addTextChangedListener(textWatcher);
        setMaxLines(1);
        // Default mode leaves the input type from XML untouched.
        setinPutMode(inputMode);

    }

    private int etLenthLimit = 20;
    private boolean hasEditFocus = false;
    private boolean isToLong = false;
    private boolean isError = false;
    private Mode inputMode = Mode.Default;
    private ColorStateList TextColor;


    public enum Mode {
        Default(0), PassWord(1), Phone(2), Number(3);

        private int mIntValue;

        /**
         * Linear search over the four constants; for example 2 maps to Phone and 7 falls through
         * to Default.
         */
        static Mode mapIntToValue(final int intValue) {
            for (Mode mode : values()) {
                if (intValue == mode.getIntValue()) {
                    return mode;
                }
            }
            return getDefault();
        }

        Mode(int intValue) {
            mIntValue = intValue;
        }

        static Mode getDefault() {
            return Default;
        }

        int getIntValue() {
            return mIntValue;
        }

    }

    private void setinPutMode(Mode mode) {
        switch (mode) {
            case Default:
                break;
            case PassWord:
                setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case Phone:
                setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case Number:
                setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
        }
    }

    /**
     * Only PassWord and Phone are validated. Both treat blank text as an error with the "enter
     * content" toast, and a passing check clears isError.
     */
    private void CheckEtContent() {
        switch (inputMode) {
            case Default:
                break;
            case PassWord:
                if (!isEmpty()) {
                    if (!isRightPassWord()) {
                        Toast.makeText(getContext(), R.string.password_limit_6, Toast.LENGTH_SHORT).show();
                        isError = true;
                    } else {
                        isError = false;
                    }
                } else {
                    Toast.makeText(getContext(), R.string.please_et_content, Toast.LENGTH_SHORT).show();
                    isError = true;
                }
                break;
            case Phone:
                if (!isEmpty()) {
                    if (!isMobileNO()) {
                        Toast.makeText(getContext(), R.string.please_et_right_tel, Toast.LENGTH_SHORT).show();
                        // A phone error is also shown red and struck through; a password error
                        // only gets the toast.
                        setTextLine(this);
                        isError = true;
                    } else {
                        isError = false;
                    }
                } else {
                    Toast.makeText(getContext(), R.string.please_et_content, Toast.LENGTH_SHORT).show();
                    isError = true;
                }
                break;
            case Number:
                break;
        }
    }

    private static final String EMAIL_PATTERN = "^[a-zA-Z0-9#_~!$&'()*+,;=:.\"(),:;<>@\\[\\]\\\\]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*$";
    /**
     * matches() requires the whole input to fit: a local part of letters, digits and listed
     * symbols, an @, then dot-separated labels of letters, digits and hyphens.
     */
    private Pattern pattern = Pattern.compile(EMAIL_PATTERN);
    private Matcher matcher;

    public boolean validateEmail(final String hex) {
        matcher = pattern.matcher(hex);
        return matcher.matches();
    }

    /**
     * 文本长度检查
     */
    private void CheckLenth() {
        // Compares the trimmed length, so surrounding spaces do not count here, unlike in the text
        // watcher.
        String ets = getText().toString().trim();
        if (ets != null && ets.length() > etLenthLimit) {
            Toast.makeText(getContext(), getContext().getString(R.string.Content_is_too_long), Toast.LENGTH_SHORT).show();
            isToLong = true;
            setTextLine(this);
        } else {
            isToLong = false;
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Here the untrimmed length is used and only going over the limit counts as too long.
            // With limit 20, 21 characters is flagged.
            if (getText().toString().trim().length() == 0) {
                // Blank text restores the normal look; the length check below still runs.
                setTextLineNull(EditTextView.this);
            }
            if (getText().toString().length() <= etLenthLimit) {
                isToLong = false;
                setTextLineNull(EditTextView.this);
            } else {
                // The toast fires only on the change into the too-long state, not for every extra
                // character.
                if (!isToLong) {
                    Toast.makeText(getContext(), getContext().getString(R.string.Content_is_too_long), Toast.LENGTH_SHORT).show();
                }
                isToLong = true;
                setTextLine(EditTextView.this);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    @Deprecated
    private OnFocusChangeListener onFocusChangeListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                hasEditFocus = true;
            } else {
                // Checks run only on a real focus loss after this view held focus: length first,
                // then content.
                if (hasEditFocus) {
                    CheckLenth();
                    CheckEtContent();
                }
                hasEditFocus = false;
            }
        }
    };

    private boolean isMobileNO() {
        // Needs exactly 11 digits with a leading 1 after trimming; ten digits or a leading 2
        // fails.
        return getText().toString().trim().matches("[1]\\d{10}");
    }

    private boolean isRightPassWord() {
        String text = getText().toString().trim();
        // Requires a trimmed length of at least 6: "abc123" passes and "abc12" fails.
        return text == null || text.length() >= 6;
    }


    private void setTextLine(EditText et) {
        et.setTextColor(Color.RED);
        TextPaint tp = et.getPaint();
        tp.setColor(Color.RED);
        // setFlags replaces every paint flag, so anti-aliasing is dropped while the strike-through
        // shows.
        tp.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    private void setTextLineNull(EditText et) {
        TextPaint tp = et.getPaint();
        tp.setColor(Color.RED);
        // Setting only ANTI_ALIAS_FLAG clears the strike-through, and setTextColor then puts back
        // the colors saved in initView.
        tp.setFlags(Paint.ANTI_ALIAS_FLAG);
        et.setTextColor(TextColor);
    }

    /**
     * Also true when the text is too long or the last content check failed, so callers can use it
     * as a single "not usable" test.
     */
    public boolean isEmpty() {
        if (TextUtils.isEmpty(getText().toString().trim())) {
            return true;
        } else if (isToLong) {
            return true;
        } else if (isError) {
            return true;
        }
        return false;
    }
}
