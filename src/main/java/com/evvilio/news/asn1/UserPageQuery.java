/*
 * Carries a userId with start and num integers as a three-INTEGER ASN.1 SEQUENCE, encoded and
 * decoded with the IBM ASN.1 library and printable as text. encode and decode share one field
 * order, which is the only thing that tells the three integers apart in the encoding.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;

public class UserPageQuery implements ASN1Type
{
  public java.math.BigInteger userId;
  public java.math.BigInteger start;
  public java.math.BigInteger num;

  public UserPageQuery()
  {
  }

  /**
   * Copies references only; the BigInteger values are immutable, so the two objects stay
   * independent.
   */
  public UserPageQuery(UserPageQuery o)
  {
    this.userId = o.userId;
    this.start = o.start;
    this.num = o.num;
  }

  public void encode(ASN1Encoder encoder) throws com.ibm.asn1.ASN1Exception
  {
    int tag = encoder.encodeSequence();
    encoder.encodeInteger(userId);
    encoder.encodeInteger(start);
    encoder.encodeInteger(num);
    encoder.endOf(tag);
  }

  public void decode(ASN1Decoder decoder) throws com.ibm.asn1.ASN1Exception
  {
    int tag = decoder.decodeSequence();
    userId = decoder.decodeInteger();
    start = decoder.decodeInteger();
    num = decoder.decodeInteger();
    decoder.endOf(tag);
  }

  /**
   * Fields print as uid, start and num at indent + 2 spaces; the last one ends without a comma,
   * and the closing brace is left without a newline.
   */
  public void printIndented(java.io.PrintStream out, int indent)
  {
    out.println("{ -- SEQUENCE --");
    for (int i = 0; i < indent + 2; ++i) out.print(' ');
    out.print("uid = ");
    out.print(userId.toString());
    out.println(',');
    for (int i = 0; i < indent + 2; ++i) out.print(' ');
    out.print("start = ");
    out.print(start.toString());
    out.println(',');
    for (int i = 0; i < indent + 2; ++i) out.print(' ');
    out.print("num = ");
    out.print(num.toString());
    out.println();
    for (int i = 0; i < indent; ++i) out.print(' ');
    out.print('}');
  }

  public void print(java.io.PrintStream out)
  {
    printIndented(out, 0);
  }

  public String toString()
  {
    java.io.ByteArrayOutputStream os = new java.io.ByteArrayOutputStream();
    java.io.PrintStream out = new java.io.PrintStream(os);
    this.print(out);
    out.close();
    return os.toString();
  }

}
