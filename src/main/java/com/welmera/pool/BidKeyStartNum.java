/*
 * Carries a bid, a byte key and two integers named start and num through a four-member ASN.1
 * SEQUENCE. encode writes and decode reads the members in declaration order, and the two must stay
 * in step for a round trip. dump renders the members as indented text and toString returns that
 * text.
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
 * BidKeyStartNum ::=
 * SEQUENCE
 * {
 *     bid       INTEGER,
 *     key       OCTET STRING,
 *     start     INTEGER,
 *     num     INTEGER
 * }
 * </pre>
 */
public class BidKeyStartNum implements ASN1Type {
  public BigInteger bid;
  public byte []    key;
  public BigInteger start;
  public BigInteger num;

  public BidKeyStartNum()
  {
    // empty
  }

  /**
   * Only key needs its own copy: the three BigInteger fields are immutable and can be shared,
   * while a shared array would let writes through one object appear in the other.
   */
  public BidKeyStartNum(BidKeyStartNum o)
  {
    bid = o.bid;
    key = new byte[o.key.length];
    System.arraycopy(o.key, 0, key, 0, o.key.length);
    start = o.start;
    num = o.num;
  }

  /**
   * Encode this object.
   */
  @Override
  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    // The int returned by encodeSequence identifies the open sequence and is handed back to endOf
    // after the last member has been written.
    int seq = enc.encodeSequence();
    enc.encodeInteger(bid);
    enc.encodeOctetString(key);
    enc.encodeInteger(start);
    enc.encodeInteger(num);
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
    start = dec.decodeInteger();
    num = dec.decodeInteger();
    dec.endOf(seq);
  }

  /**
   * Dump this object to the stream.
   */
  public void dump(PrintStream out, int ind)
  {
    // Calling dump(out, 4) prints the header with no indent, the four members at six spaces and
    // the brace at four; a null bid, start or num throws NullPointerException when its toString is
    // called.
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
    out.println(',');
    for (i=0; i < ind + 2; ++i)
      out.print(' ');
    out.print("start = ");
    out.print(start.toString());
    out.println(',');
    for (i=0; i < ind + 2; ++i)
      out.print(' ');
    out.print("num = ");
    out.print(num.toString());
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
