/*
 * Declares NativeUtil as an empty public class with no fields or methods.
 */
package com.melvebex.Utils;

public class NativeUtil {
}
