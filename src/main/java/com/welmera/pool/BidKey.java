/*
 * Converts a bid number and a byte key to and from a two-member ASN.1 SEQUENCE through the
 * ASN1Type encode and decode pair. The two methods walk the members in the same order, bid then
 * key, so the encoder's output can be read back by decode. dump renders the same members as
 * indented text for debugging, and toString captures that text, so both fields must be set first.
 */
package com.welmera.pool;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * ASN.1 definition:
 * <pre>
 * BidKey ::=
 * SEQUENCE
 * {
 *     bid       INTEGER,
 *     key       OCTET STRING
 * }
 * </pre>
 */
public class BidKey implements ASN1Type {
  public BigInteger bid;
  public byte []    key;

  public BidKey()
  {
    // empty
  }

  /**
   * Copies bid by reference, which is enough because BigInteger is immutable, but gives the copy
   * its own key array so later writes to one object's bytes never show in the other; a null key in
   * o throws NullPointerException.
   */
  public BidKey(BidKey o)
  {
    bid = o.bid;
    key = new byte[o.key.length];
    System.arraycopy(o.key, 0, key, 0, o.key.length);
  }

  /**
   * Encode this object.
   */
  @Override
  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int seq = enc.encodeSequence();
    enc.encodeInteger(bid);
    enc.encodeOctetString(key);
    enc.endOf(seq);
  }

  /**
   * Decode this object.
   */
  @Override
  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int seq = dec.decodeSequence();
    bid = dec.decodeInteger();
    key = dec.decodeOctetString();
    dec.endOf(seq);
  }

  /**
   * Dump this object to the stream.
   */
  public void dump(PrintStream out, int ind)
  {
    // With ind 2 the member lines get four spaces and the closing brace two; the header line gets
    // none, since the caller has already positioned it, and no newline follows the brace.
    int i;

    out.println("{ -- SEQUENCE --");
    for (i=0; i < ind + 2; ++i)
      out.print(' ');
    out.print("bid = ");
    out.print(bid.toString());
    out.println(',');
    for (i=0; i < ind + 2; ++i)
      out.print(' ');
    out.print("key = ");
    out.print(Hex.toString(key));
    out.println();
    for (i=0; i < ind; ++i)
      out.print(' ');
    out.print('}');
  }

  /**
   * Dump this object to the stream.
   */
  public void dump(PrintStream out)
  {
    dump(out, 0);
  }

  @Override
  public String toString()
  {
    ByteArrayOutputStream bs = new ByteArrayOutputStream();
    PrintStream           ps = new PrintStream(bs);

    dump(ps);
    ps.close();

    return bs.toString();
  }
}
