/*
 * Wraps a userId and newsId for exchange as an ASN.1 SEQUENCE of two INTEGERs, using the IBM ASN.1
 * library for both directions, plus a printable form. Changing the order in encode requires the
 * same change in decode.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;

public class UserNewsRef implements ASN1Type
{
  public java.math.BigInteger userId;
  public java.math.BigInteger newsId;

  public UserNewsRef()
  {
  }

  public UserNewsRef(UserNewsRef o)
  {
    this.userId = o.userId;
    this.newsId = o.newsId;
  }

  public void encode(ASN1Encoder encoder) throws com.ibm.asn1.ASN1Exception
  {
    // Each field is written in its sequence position; endOf(tag) uses the marker from
    // encodeSequence to finish the SEQUENCE.
    int tag = encoder.encodeSequence();
    encoder.encodeInteger(userId);
    encoder.encodeInteger(newsId);
    encoder.endOf(tag);
  }

  public void decode(ASN1Decoder decoder) throws com.ibm.asn1.ASN1Exception
  {
    int tag = decoder.decodeSequence();
    userId = decoder.decodeInteger();
    newsId = decoder.decodeInteger();
    decoder.endOf(tag);
  }

  /**
   * Both values are printed through toString, so both fields must be set; with indent 0 the
   * closing brace sits at column zero.
   */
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

  public String toString()
  {
    java.io.ByteArrayOutputStream os = new java.io.ByteArrayOutputStream();
    java.io.PrintStream out = new java.io.PrintStream(os);
    this.print(out);
    out.close();
    return os.toString();
  }

}
