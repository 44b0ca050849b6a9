/*
 * Empty marker type that NullDeserializer returns for JSON null tokens.
 */
package com.ralbetra.burylib.utils;

public class Null {
}
