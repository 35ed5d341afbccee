/*
 * Carries an opaque share byte string, a total and a return code, encoded as an ASN.1 SEQUENCE of
 * OCTET STRING, INTEGER, INTEGER. decode reads the same three fields in the same order. The print
 * and toString methods show them as indented text with the bytes in hex.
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

public class ShareResponse
    implements ASN1Type
{
  public byte[] shareInfo;
  public BigInteger total;
  public BigInteger retcode;

  public ShareResponse() {
  }


  public ShareResponse(ShareResponse fromShareResponse) {
    // Only shareInfo is duplicated, while total and retcode are shared immutable BigInteger
    // references. A null shareInfo in the source throws NullPointerException.
    shareInfo = new byte[fromShareResponse.shareInfo.length];
    System.arraycopy(fromShareResponse.shareInfo,0,shareInfo,0,fromShareResponse.shareInfo.length);
    total = fromShareResponse.total;
    retcode = fromShareResponse.retcode;
  }


  public void encode(ASN1Encoder out)
     throws ASN1Exception
  {
    int seq = out.encodeSequence();
    out.encodeOctetString(shareInfo);
    out.encodeInteger(total);
    out.encodeInteger(retcode);
    out.endOf(seq);
  }


  public void decode(ASN1Decoder in)
     throws ASN1Exception
  {
    // If decoding stops with an exception, the fields read before the failure keep their new
    // values.
    int seq = in.decodeSequence();
    shareInfo = in.decodeOctetString();
    total = in.decodeInteger();
    retcode = in.decodeInteger();
    in.endOf(seq);
  }


  public void printIndented(PrintStream out, int ident)
  {
    out.println("{ -- SEQUENCE --");
    for (int i = 0; i < ident + 2; i++)
      out.print(' ');
    out.print("shareinf");
    out.print(" = ");
    out.print(Hex.toString(shareInfo));
    out.println(',');
    for (int i = 0; i < ident + 2; i++)
      out.print(' ');
    out.print("total");
    out.print(" = ");
    out.print(total.toString());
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
    // The PrintStream is closed before the buffer is read so all printed text is flushed. The
    // bytes are turned into a String with the platform default charset.
    ByteArrayOutputStream bs = new ByteArrayOutputStream();
    PrintStream out = new PrintStream(bs);
    print(out);
    out.close();
    return bs.toString();
  }

}
