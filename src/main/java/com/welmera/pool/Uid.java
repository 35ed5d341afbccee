/*
 * Wraps a single integer, uid, in a one-member ASN.1 SEQUENCE so it is encoded and decoded as an
 * ASN1Type rather than as a bare INTEGER. dump prints it as an indented block and toString returns
 * that block.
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
 * Uid ::=
 * SEQUENCE
 * {
 * 	uid		  INTEGER
 * }
 * </pre>
 */
public class Uid implements ASN1Type {
  public BigInteger uid;

  public Uid()
  {
    // empty
  }

  public Uid(Uid o)
  {
    uid = o.uid;
  }

  /**
   * Encode this object.
   */
  @Override
  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int seq = enc.encodeSequence();
    enc.encodeInteger(uid);
    enc.endOf(seq);
  }

  /**
   * Decode this object.
   */
  @Override
  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    // The sequence is opened before the one INTEGER is read and closed after it, mirroring the
    // framing that encode writes.
    int seq = dec.decodeSequence();
    uid = dec.decodeInteger();
    dec.endOf(seq);
  }

  /**
   * Dump this object to the stream.
   */
  public void dump(PrintStream out, int ind)
  {
    int i;

    // With uid 42 and ind 0, this prints the header, "  uid = 42" and a closing brace with no
    // trailing newline; a null uid throws NullPointerException.
    out.println("{ -- SEQUENCE --");
    for (i=0; i < ind + 2; ++i)
      out.print(' ');
    out.print("uid = ");
    out.print(uid.toString());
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
