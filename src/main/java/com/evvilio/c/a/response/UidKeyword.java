/*
 * Pairs an integer uid with a byte-string keyword and maps them to an ASN.1 SEQUENCE of an INTEGER
 * followed by an OCTET STRING. encode and decode must keep that field order. printIndented shows
 * the keyword as hex via Hex.toString.
 */
package com.evvilio.c.a.response;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class UidKeyword
    implements ASN1Type
{
  public BigInteger uid;
  public byte[] keyword;

  public UidKeyword() {
  }


  public UidKeyword(UidKeyword fromUidKeyword) {
    uid = fromUidKeyword.uid;
    // The keyword bytes are copied into a new array, so later edits to either array do not affect
    // the other object. A null keyword in the source throws NullPointerException here.
    keyword = new byte[fromUidKeyword.keyword.length];
    System.arraycopy(fromUidKeyword.keyword,0,keyword,0,fromUidKeyword.keyword.length);
  }


  public void encode(ASN1Encoder out)
     throws ASN1Exception
  {
    int seq = out.encodeSequence();
    out.encodeInteger(uid);
    out.encodeOctetString(keyword);
    out.endOf(seq);
  }


  public void decode(ASN1Decoder in)
     throws ASN1Exception
  {
    int seq = in.decodeSequence();
    uid = in.decodeInteger();
    keyword = in.decodeOctetString();
    in.endOf(seq);
  }


  public void printIndented(PrintStream out, int ident)
  {
    // The header line is printed without indentation because the caller has already positioned the
    // cursor. The closing brace is left without a newline for the caller to end.
    out.println("{ -- SEQUENCE --");
    for (int i = 0; i < ident + 2; i++)
      out.print(' ');
    out.print("uid");
    out.print(" = ");
    out.print(uid.toString());
    out.println(',');
    for (int i = 0; i < ident + 2; i++)
      out.print(' ');
    out.print("keyword");
    out.print(" = ");
    out.print(Hex.toString(keyword));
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
