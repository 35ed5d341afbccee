/*
 * Converts a pair of integers, index and rec, to and from an ASN.1 SEQUENCE of two INTEGER
 * members, encoding and decoding them in that order. dump prints them as an indented block and
 * toString captures that block, so both fields must be set.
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
 * IndexRecord ::=
 * SEQUENCE
 * {
 *     index     INTEGER,
 *     rec       INTEGER
 * }
 * </pre>
 */
public class IndexRecord implements ASN1Type {
  public BigInteger index;
  public BigInteger rec;

  public IndexRecord()
  {
    // empty
  }

  /**
   * Both fields are immutable BigInteger values, so sharing them with o cannot let a change in one
   * object reach the other.
   */
  public IndexRecord(IndexRecord o)
  {
    index = o.index;
    rec = o.rec;
  }

  /**
   * Encode this object.
   */
  @Override
  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int seq = enc.encodeSequence();
    enc.encodeInteger(index);
    enc.encodeInteger(rec);
    enc.endOf(seq);
  }

  /**
   * Decode this object.
   */
  @Override
  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int seq = dec.decodeSequence();
    index = dec.decodeInteger();
    rec = dec.decodeInteger();
    dec.endOf(seq);
  }

  /**
   * Dump this object to the stream.
   */
  public void dump(PrintStream out, int ind)
  {
    // With index 3, rec 7 and ind 0, the output is the header line, "  index = 3,", "  rec = 7"
    // and then "}" with no trailing newline.
    int i;

    out.println("{ -- SEQUENCE --");
    for (i=0; i < ind + 2; ++i)
      out.print(' ');
    out.print("index = ");
    out.print(index.toString());
    out.println(',');
    for (i=0; i < ind + 2; ++i)
      out.print(' ');
    out.print("rec = ");
    out.print(rec.toString());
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
