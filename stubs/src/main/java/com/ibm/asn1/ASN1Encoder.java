// Small replacement of the outside com.ibm ASN.1 library, written for this project.
package com.ibm.asn1;

import java.math.BigInteger;

public interface ASN1Encoder {
  /** Tag of class cls (2 = context) and number num, as CHOICE selectors hold it. */
  static int makeTag(int cls, int num) { return (cls << 30) | num; }

  int encodeSequence() throws ASN1Exception;
  int encodeSequenceOf() throws ASN1Exception;
  int encodeExplicit(int tag) throws ASN1Exception;
  /** Writes nothing; checks that selector is one of tags and returns it. */
  int encodeChoice(int selector, int[] tags) throws ASN1Exception;
  void encodeInteger(BigInteger value) throws ASN1Exception;
  void encodeOctetString(byte[] value) throws ASN1Exception;
  /** Closes the element whose mark an encodeSequence/SequenceOf/Explicit returned. */
  void endOf(int mark) throws ASN1Exception;
}
