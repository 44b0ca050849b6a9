package com.ralbetra.property.presentation.internal.adapter;

/**
 * 无数据内容的返回结果
 */
public class EmptyValue {
}
