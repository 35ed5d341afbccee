/*
 * Encodes a userId and newsId as a two-INTEGER ASN.1 SEQUENCE with the IBM ASN.1 encoder and
 * decodes the same layout back, and can print itself as text. The field order in encode and decode
 * is the wire layout and must stay identical.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;

public class UserNewsPair implements ASN1Type
{
  public java.math.BigInteger userId;
  public java.math.BigInteger newsId;

  public UserNewsPair()
  {
  }

  public UserNewsPair(UserNewsPair o)
  {
    this.userId = o.userId;
    this.newsId = o.newsId;
  }

  public void encode(ASN1Encoder encoder) throws com.ibm.asn1.ASN1Exception
  {
    int tag = encoder.encodeSequence();
    encoder.encodeInteger(userId);
    encoder.encodeInteger(newsId);
    encoder.endOf(tag);
  }

  public void decode(ASN1Decoder decoder) throws com.ibm.asn1.ASN1Exception
  {
    // decodeSequence opens the SEQUENCE; the two integers are taken in encode's order and
    // endOf(tag) closes it.
    int tag = decoder.decodeSequence();
    userId = decoder.decodeInteger();
    newsId = decoder.decodeInteger();
    decoder.endOf(tag);
  }

  public void printIndented(java.io.PrintStream out, int indent)
  {
    out.println("{ -- SEQUENCE --");
    for (int i = 0; i < indent + 2; ++i) out.print(' ');
    out.print("uid = ");
    out.print(userId.toString());
    out.println(',');
    for (int i = 0; i < indent + 2; ++i) out.print(' ');
    out.print("newsId = ");
    out.print(newsId.toString());
    out.println();
    for (int i = 0; i < indent; ++i) out.print(' ');
    out.print('}');
  }

  public void print(java.io.PrintStream out)
  {
    printIndented(out, 0);
  }

  /**
   * Routes print through an in-memory PrintStream, closing it to flush, and returns the bytes as a
   * String in the platform default charset.
   */
  public String toString()
  {
    java.io.ByteArrayOutputStream os = new java.io.ByteArrayOutputStream();
    java.io.PrintStream out = new java.io.PrintStream(os);
    this.print(out);
    out.close();
    return os.toString();
  }

}
