/*
 * Defines a field annotation kept at runtime, so its color values can be read by reflection. It
 * covers colors for interaction states and day or night text and background. Text colors default
 * to black.
 */
package com.pelletia.maomeng.utils;

import android.graphics.Color;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @descroption 文字颜色注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface TextColor {
	// 正常颜色
	int normalColor() default Color.BLACK;
	// 可点击颜色
	int pressedColor() default Color.BLACK;
	// 已选中颜色
	int focusedColor() default Color.BLACK;
	// 不可点击颜色
	int disabledColor() default Color.BLACK;
	// 日间/夜间模式的文字色和背景色
	int textColorDay() default Color.BLACK;
	int textColorNight() default Color.BLACK;
	// The background colors default to transparent, unlike the text colors.
	int bgColorDay() default Color.TRANSPARENT;
	int bgColorNight() default Color.TRANSPARENT;
}
