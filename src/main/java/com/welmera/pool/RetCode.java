/*
 * Wraps a single return code in an ASN.1 SEQUENCE so it can be encoded, decoded and printed like
 * the other response types.
 */
package com.welmera.pool;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class RetCode
    implements ASN1Type
{
  public BigInteger retcode;

  public RetCode() {
  }


  public RetCode(RetCode fromRetCode) {
    // Both objects share the BigInteger, which cannot be changed, so reassigning the field in one
    // object does not affect the other.
    retcode = fromRetCode.retcode;
  }


  public void encode(ASN1Encoder out)
     throws ASN1Exception
  {
    int seq = out.encodeSequence();
    out.encodeInteger(retcode);
    out.endOf(seq);
  }


  public void decode(ASN1Decoder in)
     throws ASN1Exception
  {
    int seq = in.decodeSequence();
    retcode = in.decodeInteger();
    in.endOf(seq);
  }


  public void printIndented(PrintStream out, int ident)
  {
    out.println("{ -- SEQUENCE --");
    for (int i = 0; i < ident + 2; i++)
      out.print(' ');
    out.print("retcode");
    out.print(" = ");
    // A null retcode, as left by the no-argument constructor, makes this call throw
    // NullPointerException.
    out.print(retcode.toString());
    out.println();
    for (int i = 0; i < ident; i++)
      out.print(' ');
    out.print('}');
  }


  public void print(PrintStream out)
  {
    printIndented(out,0);
  }


  public String toString()
  {
    ByteArrayOutputStream bs = new ByteArrayOutputStream();
    PrintStream out = new PrintStream(bs);
    print(out);
    out.close();
    return bs.toString();
  }

}
