/*
 * Holds three integers, uid, newsid and bid, and converts them to and from an ASN.1 SEQUENCE of
 * three INTEGERs in that order. encode and decode share the member order, and dump prints the same
 * members as an indented block for toString to capture. No field is checked for null before use.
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
 * UidNewsidBid ::=
 * SEQUENCE
 * {
 *     uid       INTEGER,
 *     newsid    INTEGER,
 *     bid       INTEGER
 * }
 * </pre>
 */
public class UidNewsidBid implements ASN1Type {
  public BigInteger uid;
  public BigInteger newsid;
  public BigInteger bid;

  public UidNewsidBid()
  {
    // empty
  }

  /**
   * All three fields are immutable BigInteger values, so copying the references gives an
   * independent object.
   */
  public UidNewsidBid(UidNewsidBid o)
  {
    uid = o.uid;
    newsid = o.newsid;
    bid = o.bid;
  }

  /**
   * Encode this object.
   */
  @Override
  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    // Since every member is INTEGER, the position in this sequence alone identifies each value, so
    // this order must match decode exactly.
    int seq = enc.encodeSequence();
    enc.encodeInteger(uid);
    enc.encodeInteger(newsid);
    enc.encodeInteger(bid);
    enc.endOf(seq);
  }

  /**
   * Decode this object.
   */
  @Override
  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int seq = dec.decodeSequence();
    uid = dec.decodeInteger();
    newsid = dec.decodeInteger();
    bid = dec.decodeInteger();
    dec.endOf(seq);
  }

  /**
   * Dump this object to the stream.
   */
  public void dump(PrintStream out, int ind)
  {
    int i;

    // With uid 1, newsid 2, bid 3 and ind 0, this prints the header, three member lines at two
    // spaces, commas after the first two, then "}".
    out.println("{ -- SEQUENCE --");
    for (i=0; i < ind + 2; ++i)
      out.print(' ');
    out.print("uid = ");
    out.print(uid.toString());
    out.println(',');
    for (i=0; i < ind + 2; ++i)
      out.print(' ');
    out.print("newsid = ");
    out.print(newsid.toString());
    out.println(',');
    for (i=0; i < ind + 2; ++i)
      out.print(' ');
    out.print("bid = ");
    out.print(bid.toString());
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
