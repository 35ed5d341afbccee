/*
 * Holds three integers, bid, timestamp and keyword, and maps them to and from an ASN.1 SEQUENCE of
 * three INTEGER members in that order. With no byte arrays, copying needs only reference
 * assignment. dump prints each member on its own indented line, and toString captures that output.
 */
package com.welmera.pool;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * ASN.1 definition:
 * <pre>
 * BidTimestampKeyword ::=
 * SEQUENCE
 * {
 *     bid     INTEGER,
 *     timestamp    INTEGER,
 *     keyword   INTEGER
 * }
 * </pre>
 */
public class BidTimestampKeyword implements ASN1Type {
  public BigInteger bid;
  public BigInteger timestamp;
  public BigInteger keyword;

  public BidTimestampKeyword()
  {
    // empty
  }

  /**
   * A field-by-field reference copy is enough because all three fields are immutable BigInteger
   * values; a null o throws NullPointerException.
   */
  public BidTimestampKeyword(BidTimestampKeyword o)
  {
    bid = o.bid;
    timestamp = o.timestamp;
    keyword = o.keyword;
  }

  /**
   * Encode this object.
   */
  @Override
  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int seq = enc.encodeSequence();
    enc.encodeInteger(bid);
    enc.encodeInteger(timestamp);
    enc.encodeInteger(keyword);
    enc.endOf(seq);
  }

  /**
   * Decode this object.
   */
  @Override
  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    // Decoding fills the fields in the same order encode writes them; because all three members
    // are INTEGER, swapping two of these lines would silently exchange values between fields
    // instead of failing.
    int seq = dec.decodeSequence();
    bid = dec.decodeInteger();
    timestamp = dec.decodeInteger();
    keyword = dec.decodeInteger();
    dec.endOf(seq);
  }

  /**
   * Dump this object to the stream.
   */
  public void dump(PrintStream out, int ind)
  {
    int i;

    out.println("{ -- SEQUENCE --");
    for (i=0; i < ind + 2; ++i)
      out.print(' ');
    out.print("bid = ");
    out.print(bid.toString());
    out.println(',');
    for (i=0; i < ind + 2; ++i)
      out.print(' ');
    out.print("timestamp = ");
    out.print(timestamp.toString());
    out.println(',');
    for (i=0; i < ind + 2; ++i)
      out.print(' ');
    out.print("keyword = ");
    out.print(keyword.toString());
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
