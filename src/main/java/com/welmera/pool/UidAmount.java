/*
 * Carries a uid and an amount as an ASN.1 SEQUENCE of two INTEGERs, uid first. encode and decode
 * keep that order so a round trip restores each field. dump and toString give an indented text
 * form of the two values.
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
 * UidAmount ::=
 * SEQUENCE
 * {
 * 	uid		  INTEGER,
 * 	amount		  INTEGER
 * }
 * </pre>
 */
public class UidAmount implements ASN1Type {
  public BigInteger uid;
  public BigInteger amount;

  public UidAmount()
  {
    // empty
  }

  /**
   * A reference copy suffices because both fields are immutable BigInteger values.
   */
  public UidAmount(UidAmount o)
  {
    uid = o.uid;
    amount = o.amount;
  }

  /**
   * Encode this object.
   */
  @Override
  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int seq = enc.encodeSequence();
    enc.encodeInteger(uid);
    enc.encodeInteger(amount);
    enc.endOf(seq);
  }

  /**
   * Decode this object.
   */
  @Override
  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    // Both members are INTEGER, so the decoder cannot tell uid from amount by type; only their
    // position keeps them apart, and it must match encode.
    int seq = dec.decodeSequence();
    uid = dec.decodeInteger();
    amount = dec.decodeInteger();
    dec.endOf(seq);
  }

  /**
   * Dump this object to the stream.
   */
  public void dump(PrintStream out, int ind)
  {
    // With ind 2, both member lines get four spaces of indentation, and only the uid line ends
    // with a comma.
    int i;

    out.println("{ -- SEQUENCE --");
    for (i=0; i < ind + 2; ++i)
      out.print(' ');
    out.print("uid = ");
    out.print(uid.toString());
    out.println(',');
    for (i=0; i < ind + 2; ++i)
      out.print(' ');
    out.print("amount = ");
    out.print(amount.toString());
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
