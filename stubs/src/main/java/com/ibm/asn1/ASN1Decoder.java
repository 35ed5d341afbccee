// Small replacement of the outside com.ibm ASN.1 library, written for this project.
package com.ibm.asn1;

import java.math.BigInteger;

public interface ASN1Decoder {
  static int makeTag(int cls, int num) { return (cls << 30) | num; }

  int decodeSequence() throws ASN1Exception;
  int decodeSequenceOf() throws ASN1Exception;
  int decodeExplicit(int tag) throws ASN1Exception;
  /** Looks at the next tag without taking it; returns it if it is one of tags. */
  int decodeChoice(int[] tags) throws ASN1Exception;
  BigInteger decodeInteger() throws ASN1Exception;
  byte[] decodeOctetString() throws ASN1Exception;
  /**
   * Sequence/explicit: skips the unread rest, closes it, returns true. Sequence of: false while
   * content remains, else closes it and returns true.
   */
  boolean endOf(int mark) throws ASN1Exception;
}
