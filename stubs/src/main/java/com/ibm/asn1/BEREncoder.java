// Small replacement of the outside com.ibm ASN.1 library, written for this project:
// BER with definite lengths. Each open element collects its content in its own buffer.
package com.ibm.asn1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.ArrayList;

public class BEREncoder implements ASN1Encoder {
  private final ArrayList<ByteArrayOutputStream> content = new ArrayList<>();
  private final ArrayList<Integer> ids = new ArrayList<>();

  public BEREncoder() {
    content.add(new ByteArrayOutputStream());
  }

  private int open(int cls, int num) {
    ids.add(ASN1Encoder.makeTag(cls, num));
    content.add(new ByteArrayOutputStream());
    return content.size() - 1;
  }

  private void put(int tag, boolean constructed, byte[] value) {
    ByteArrayOutputStream out = content.get(content.size() - 1);
    int cls = tag >>> 30, num = tag & 0x3FFFFFFF;
    int first = cls << 6 | (constructed ? 0x20 : 0);
    if (num < 31) {
      out.write(first | num);
    } else {
      out.write(first | 31);
      for (int s = 28; s > 0; s -= 7) if (num >>> s != 0) out.write(0x80 | (num >>> s) & 0x7F);
      out.write(num & 0x7F);
    }
    int n = value.length;
    if (n < 128) {
      out.write(n);
    } else {
      int bytes = n > 0xFFFFFF ? 4 : n > 0xFFFF ? 3 : n > 0xFF ? 2 : 1;
      out.write(0x80 | bytes);
      for (int s = (bytes - 1) * 8; s >= 0; s -= 8) out.write(n >>> s);
    }
    out.write(value, 0, n);
  }

  public int encodeSequence() { return open(0, 16); }

  public int encodeSequenceOf() { return open(0, 16); }

  public int encodeExplicit(int tag) { return open(tag >>> 30, tag & 0x3FFFFFFF); }

  public int encodeChoice(int selector, int[] tags) throws ASN1Exception {
    for (int t : tags) if (t == selector) return selector;
    throw new ASN1Exception("CHOICE selector " + selector + " is not one of its alternatives");
  }

  public void encodeInteger(BigInteger value) throws ASN1Exception {
    if (value == null) throw new ASN1Exception("INTEGER value is null");
    put(ASN1Encoder.makeTag(0, 2), false, value.toByteArray());
  }

  public void encodeOctetString(byte[] value) throws ASN1Exception {
    if (value == null) throw new ASN1Exception("OCTET STRING value is null");
    put(ASN1Encoder.makeTag(0, 4), false, value);
  }

  public void endOf(int mark) throws ASN1Exception {
    if (mark != content.size() - 1 || mark < 1) throw new ASN1Exception("endOf does not close the innermost open element");
    byte[] value = content.remove(mark).toByteArray();
    put(ids.remove(mark - 1), true, value);
  }

  /** Checks that every opened element is closed. */
  public void finish() throws ASN1Exception {
    if (content.size() != 1) throw new ASN1Exception(content.size() - 1 + " element(s) left open");
  }

  public void writeTo(OutputStream out) throws IOException {
    content.get(0).writeTo(out);
    out.flush();
  }
}
