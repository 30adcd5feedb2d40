/*
 * Language codes for simplified Chinese, traditional Chinese and English, kept as plain string
 * constants.
 */
package com.zalrara.dailydevotional.data;

/***
 * 支持的语言类型位置的变量设置
 * 
 * 
 */
public class Constants {

	public static final String LANGUAGE_ZH = "zh";// 语言zh--简体中文
	public static final String LANGUAGE_TW = "tw";// 语言tw--繁体中文
	public static final String LANGUAGE_EN = "en";// 语言en--英文

}
