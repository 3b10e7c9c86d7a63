/*
 * Each edit is judged against the field's current text. Returning an empty string or the replaced
 * range leaves the field unchanged, while returning the typed text accepts it.
 */
package com.cyvilor.lexiang.utilities;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 收银台输入金额限制
 * <pre>
 *     如果没有小数点:首位不能为0
 *     最大输入值
 *     最多两位小数
 * </pre>
 */
public class CashierInputFilter implements InputFilter {

  private static final int POINTER_LENGTH = 2;
  private static final String POINTER = ".";
  private static final String ZERO = "0";
  private static final int MAX_VALUE = Integer.MAX_VALUE;
  Pattern mPattern;

  {
    // The whole source must match, so a pasted "1a" fails even though it starts with a digit.
    mPattern = Pattern.compile("([0-9]|\\.)*");
  }

  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    String sourceText = source.toString();
    String destText = dest.toString();

    //验证删除等按键
    if (TextUtils.isEmpty(sourceText)) {
      return "";
    }

    //验证输入字符只能为数字或小数点
    Matcher matcher = mPattern.matcher(source);

    //已经存在小数点的情况下，只能输入小数点后两位数字
    if (destText.contains(POINTER)) {
      if (matcher.matches()) {
        if (POINTER.equals(source.toString())) {//只能输入一个小数点
          return "";
        }

        //如果存在小数点，小数点后只能输入两位
        if ((dend - destText.indexOf(POINTER)) > POINTER_LENGTH) {
          return dest.subSequence(dstart, dend);
        }
      } else {
        return "";
      }
    } else {
      if (matcher.matches()) {
        if (POINTER.equals(source.toString()) && TextUtils.isEmpty(destText)) { //首位不能输入小数点
          return "";
        }

        //如果不存在小数点，首位不能输入0
        if (!POINTER.equals(source.toString()) && ZERO.equals(destText)) {
          return "";
        }
      } else {
        return "";
      }
    }

    double newValue;
    try {
      // The value is parsed as if the input were appended at the end. A parse failure or a total
      // above the limit keeps the current text.
      newValue = Double.parseDouble(destText + source.toString());
    } catch (NumberFormatException e) {
      return dest.subSequence(dstart, dend);
    }
    if (newValue > MAX_VALUE) {
      return dest.subSequence(dstart, dend);
    }

    return dest.subSequence(dstart, dend) + sourceText;
  }
}
