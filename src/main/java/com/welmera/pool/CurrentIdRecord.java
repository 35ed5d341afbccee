/*
 * Pairs one integer, currId, with a nested AsnSequenceOf inside an ASN.1 SEQUENCE, writing the
 * integer first and then handing the nested value to its own encode and decode. dump prints both,
 * passing the member indentation to the nested value's printIndented.
 */
package com.welmera.pool;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class CurrentIdRecord implements ASN1Type {
  /**
   * Initialized at construction because encode and decode call methods on it directly; setting it
   * to null before either call throws NullPointerException.
   */
  public AsnSequenceOf listdatas = new AsnSequenceOf();
  public BigInteger     currId;

  public CurrentIdRecord()
  {
    // empty
  }

  public CurrentIdRecord(CurrentIdRecord o)
  {
    currId = o.currId;
    listdatas = new AsnSequenceOf(o.listdatas);
  }

  /**
   * Encode this object.
   */
  @Override
  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int seq = enc.encodeSequence();
    enc.encodeInteger(currId);
    listdatas.encode(enc);
    enc.endOf(seq);
  }

  /**
   * Decode this object.
   */
  @Override
  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int seq = dec.decodeSequence();
    currId = dec.decodeInteger();
    listdatas.decode(dec);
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
    out.print("currId = ");
    out.print(currId.toString());
    out.println(',');
    for (i=0; i < ind + 2; ++i)
      out.print(' ');
    out.print("listdatas = ");
    // The nested value is printed at ind + 2, the same indentation as the currId line above it.
    listdatas.printIndented(out, ind + 2);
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
