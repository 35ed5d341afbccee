/*
 * Represents a reply made of opaque bind bytes and a return code, encoded as an ASN.1 SEQUENCE
 * with the OCTET STRING first and the INTEGER second. decode reads the fields back in that same
 * order. The print methods render them as indented text with the bytes in hex.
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

public class BindResponse
    implements ASN1Type
{
  public byte[] bindData;
  public BigInteger retcode;

  public BindResponse() {
  }


  public BindResponse(BindResponse fromBindResponse) {
    // bindData is cloned into a fresh array, while sharing retcode still leaves both objects
    // independent because BigInteger is immutable.
    bindData = new byte[fromBindResponse.bindData.length];
    System.arraycopy(fromBindResponse.bindData,0,bindData,0,fromBindResponse.bindData.length);
    retcode = fromBindResponse.retcode;
  }


  public void encode(ASN1Encoder out)
     throws ASN1Exception
  {
    int seq = out.encodeSequence();
    out.encodeOctetString(bindData);
    out.encodeInteger(retcode);
    out.endOf(seq);
  }


  public void decode(ASN1Decoder in)
     throws ASN1Exception
  {
    int seq = in.decodeSequence();
    bindData = in.decodeOctetString();
    retcode = in.decodeInteger();
    in.endOf(seq);
  }


  public void printIndented(PrintStream out, int ident)
  {
    out.println("{ -- SEQUENCE --");
    for (int i = 0; i < ident + 2; i++)
      out.print(' ');
    // With ident 0 each field line starts after two spaces and the closing brace lands at column
    // zero.
    out.print("binddata");
    out.print(" = ");
    out.print(Hex.toString(bindData));
    out.println(',');
    for (int i = 0; i < ident + 2; i++)
      out.print(' ');
    out.print("retcode");
    out.print(" = ");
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
