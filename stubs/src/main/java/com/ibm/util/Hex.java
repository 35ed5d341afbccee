// Small replacement of the outside com.ibm utility library, written for this project.
package com.ibm.util;

public class Hex {
  private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

  public static String toString(byte[] b) {
    StringBuilder s = new StringBuilder(b.length * 2);
    for (byte x : b) s.append(DIGITS[(x >> 4) & 15]).append(DIGITS[x & 15]);
    return s.toString();
  }
}
