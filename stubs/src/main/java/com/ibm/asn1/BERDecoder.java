// Small replacement of the outside com.ibm ASN.1 library, written for this project:
// BER with definite lengths. Reads exactly one top-level element and never past its end,
// so it can be used on a socket that stays open.
package com.ibm.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.ArrayList;

public class BERDecoder implements ASN1Decoder {
  private final InputStream in;
  private long pos;
  /** Open elements: {end position, 1 if SEQUENCE OF}. */
  private final ArrayList<long[]> open = new ArrayList<>();
  private boolean peeked, peekCons;
  private int peekTag;

  public BERDecoder(InputStream in) {
    this.in = in;
  }

  private long end() {
    return open.isEmpty() ? Long.MAX_VALUE : open.get(open.size() - 1)[0];
  }

  private byte[] bytes(int n) throws ASN1Exception {
    if (pos + n > end()) throw new ASN1Exception("element runs past the end of the one holding it");
    byte[] b = new byte[n];
    try {
      for (int off = 0; off < n; ) {
        int r = in.read(b, off, n - off);
        if (r < 0) throw new ASN1Exception("input ends inside an element");
        off += r;
      }
    } catch (IOException e) {
      throw new ASN1Exception("read failed: " + e, e);
    }
    pos += n;
    return b;
  }

  private int read() throws ASN1Exception {
    return bytes(1)[0] & 0xFF;
  }

  private void readTag() throws ASN1Exception {
    if (peeked) return;
    int b = read(), num = b & 31;
    if (num == 31) {
      num = 0;
      int c;
      do {
        if (num >>> 23 != 0) throw new ASN1Exception("tag number too large");
        c = read();
        num = num << 7 | c & 0x7F;
      } while ((c & 0x80) != 0);
    }
    peekTag = ASN1Decoder.makeTag(b >>> 6, num);
    peekCons = (b & 0x20) != 0;
    peeked = true;
  }

  private static String name(int tag) {
    return "[" + (tag >>> 30) + " " + (tag & 0x3FFFFFFF) + "]";
  }

  /** Takes the identifier, which must be tag, and the length; returns the length. */
  private int header(int tag, boolean constructed) throws ASN1Exception {
    readTag();
    if (peekTag != tag || peekCons != constructed)
      throw new ASN1Exception("expected tag " + name(tag) + ", found " + name(peekTag));
    peeked = false;
    int n = read();
    if (n >= 128) {
      int count = n & 0x7F;
      // This stub reads only the definite length form, with one to four length bytes. BER also
      // allows the indefinite form (length byte 0x80, content closed by two zero bytes), which is
      // rejected here, as is any longer length field.
      if (count == 0 || count > 4) throw new ASN1Exception("unsupported length form " + n);
      n = 0;
      for (int i = 0; i < count; i++) n = n << 8 | read();
      if (n < 0) throw new ASN1Exception("bad length");
    }
    if (pos + n > end()) throw new ASN1Exception("length exceeds the element holding it");
    return n;
  }

  private int open(int tag, boolean sequenceOf) throws ASN1Exception {
    int n = header(tag, true);
    open.add(new long[] {pos + n, sequenceOf ? 1 : 0});
    return open.size();
  }

  public int decodeSequence() throws ASN1Exception { return open(ASN1Decoder.makeTag(0, 16), false); }

  public int decodeSequenceOf() throws ASN1Exception { return open(ASN1Decoder.makeTag(0, 16), true); }

  public int decodeExplicit(int tag) throws ASN1Exception { return open(tag, false); }

  public int decodeChoice(int[] tags) throws ASN1Exception {
    readTag();
    for (int t : tags) if (t == peekTag) return t;
    throw new ASN1Exception("tag " + name(peekTag) + " is not an alternative of the CHOICE");
  }

  public BigInteger decodeInteger() throws ASN1Exception {
    int n = header(ASN1Decoder.makeTag(0, 2), false);
    if (n == 0) throw new ASN1Exception("empty INTEGER");
    return new BigInteger(bytes(n));
  }

  public byte[] decodeOctetString() throws ASN1Exception {
    // BER also lets an OCTET STRING be sent in constructed form, as a series of primitive
    // segments. Here header demands the primitive form, so such input fails with a tag mismatch.
    return bytes(header(ASN1Decoder.makeTag(0, 4), false));
  }

  public boolean endOf(int mark) throws ASN1Exception {
    if (mark != open.size() || mark < 1) throw new ASN1Exception("endOf does not close the innermost open element");
    long[] e = open.get(mark - 1);
    if (e[1] == 1 && pos < e[0]) return false;
    if (pos < e[0]) bytes((int) (e[0] - pos));
    peeked = false;
    open.remove(mark - 1);
    return true;
  }
}
