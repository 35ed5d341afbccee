/*
 * Holds a return code together with a list of integers and converts both to and from an ASN.1
 * SEQUENCE through the encoder or decoder it is given. The list part is handed to IntegerList.
 * encode and decode visit the two fields in the same order, and printIndented renders the same
 * structure as indented text that print and toString reuse.
 */
package com.evvilio.c.a.response;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class IdListResult
    implements ASN1Type
{
  public BigInteger retcode;
  /**
   * Starts as an empty list so that decode can fill it in place instead of replacing it.
   */
  public IntegerList idList = new IntegerList();

  public IdListResult() {
  }


  public IdListResult(IdListResult fromIdListResult) {
    retcode = fromIdListResult.retcode;
    // The list gets its own Vector holding the same element references, while retcode is shared
    // because BigInteger is immutable.
    idList = new IntegerList(fromIdListResult.idList);
  }


  public void encode(ASN1Encoder out)
     throws ASN1Exception
  {
    int seq = out.encodeSequence();
    out.encodeInteger(retcode);
    idList.encode(out);
    out.endOf(seq);
  }


  public void decode(ASN1Decoder in)
     throws ASN1Exception
  {
    int seq = in.decodeSequence();
    retcode = in.decodeInteger();
    idList.decode(in);
    in.endOf(seq);
  }


  public void printIndented(PrintStream out, int ident)
  {
    out.println("{ -- SEQUENCE --");
    for (int i = 0; i < ident + 2; i++)
      out.print(' ');
    out.print("retcode");
    out.print(" = ");
    out.print(retcode.toString());
    out.println(',');
    for (int i = 0; i < ident + 2; i++)
      out.print(' ');
    out.print("idList");
    out.print(" = ");
    idList.printIndented(out,ident + 2);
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
