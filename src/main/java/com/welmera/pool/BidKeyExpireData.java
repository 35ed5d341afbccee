/*
 * Holds a bid, a byte key, an expiry number and a byte payload, and converts them to and from a
 * four-member ASN.1 SEQUENCE. encode and decode must list the members in the same order (bid, key,
 * expire, data) for a round trip to restore each field. dump prints the same four members as
 * indented text, and toString captures that text in a String.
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
 * BidKeyExpireData ::=
 * SEQUENCE
 * {
 *     bid       INTEGER,
 *     key       OCTET STRING,
 *     expire    INTEGER,
 *     data    OCTET STRING
 * }
 * </pre>
 */
public class BidKeyExpireData implements ASN1Type {
  public BigInteger bid;
  public byte []    key;
  public BigInteger expire;
  public byte []    data;

  public BidKeyExpireData()
  {
    // empty
  }

  /**
   * The two BigInteger fields are shared, which is harmless since BigInteger is immutable, while
   * key and data get fresh arrays so the copy's bytes stay independent; either array being null in
   * o throws NullPointerException.
   */
  public BidKeyExpireData(BidKeyExpireData o)
  {
    bid = o.bid;
    key = new byte[o.key.length];
    System.arraycopy(o.key, 0, key, 0, o.key.length);
    expire = o.expire;
    data = new byte[o.data.length];
    System.arraycopy(o.data, 0, data, 0, o.data.length);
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
    enc.encodeInteger(expire);
    enc.encodeOctetString(data);
    enc.endOf(seq);
  }

  /**
   * Decode this object.
   */
  @Override
  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    // Members are consumed strictly in declared order, so any change to the member order in encode
    // must be mirrored here, or the key and data bytes would land in the wrong fields.
    int seq = dec.decodeSequence();
    bid = dec.decodeInteger();
    key = dec.decodeOctetString();
    expire = dec.decodeInteger();
    data = dec.decodeOctetString();
    dec.endOf(seq);
  }

  /**
   * Dump this object to the stream.
   */
  public void dump(PrintStream out, int ind)
  {
    // Every member line except the last ends with a comma; with ind 0 the members are indented by
    // two spaces and the closing brace by none.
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
    out.print("expire = ");
    out.print(expire.toString());
    out.println(',');
    for (i=0; i < ind + 2; ++i)
      out.print(' ');
    out.print("data = ");
    out.print(Hex.toString(data));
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
    // dump writes into an in-memory buffer; closing the PrintStream flushes it before the bytes
    // are turned into a String using the platform default charset.
    ByteArrayOutputStream bs = new ByteArrayOutputStream();
    PrintStream           ps = new PrintStream(bs);

    dump(ps);
    ps.close();

    return bs.toString();
  }
}
