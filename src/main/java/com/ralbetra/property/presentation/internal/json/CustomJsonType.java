package com.ralbetra.property.presentation.internal.json;

/**
 * 不关心内容的 JSON 值，null 也解析为一个实例
 */
public class CustomJsonType {
}
