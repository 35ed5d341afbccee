/*
 * Carries userId, newsId, start, count and type as five ASN.1 INTEGERs inside one SEQUENCE, using
 * the IBM ASN.1 encoder and decoder. The order in encode is the wire layout, and decode reads back
 * in that same order, so reordering one without the other breaks interchange. printIndented
 * produces a readable form that print and toString reuse.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;

public class NewsListRequest2 implements ASN1Type
{
  public java.math.BigInteger userId;
  public java.math.BigInteger newsId;
  public java.math.BigInteger start;
  public java.math.BigInteger count;
  public java.math.BigInteger type;

  public NewsListRequest2()
  {
  }

  public NewsListRequest2(NewsListRequest2 o)
  {
    this.userId = o.userId;
    this.newsId = o.newsId;
    this.start = o.start;
    this.count = o.count;
    this.type = o.type;
  }

  public void encode(ASN1Encoder encoder) throws com.ibm.asn1.ASN1Exception
  {
    // encodeSequence opens the SEQUENCE and returns a marker that endOf needs to close it after
    // type is written.
    int tag = encoder.encodeSequence();
    encoder.encodeInteger(userId);
    encoder.encodeInteger(newsId);
    encoder.encodeInteger(start);
    encoder.encodeInteger(count);
    encoder.encodeInteger(type);
    encoder.endOf(tag);
  }

  public void decode(ASN1Decoder decoder) throws com.ibm.asn1.ASN1Exception
  {
    int tag = decoder.decodeSequence();
    userId = decoder.decodeInteger();
    newsId = decoder.decodeInteger();
    start = decoder.decodeInteger();
    count = decoder.decodeInteger();
    type = decoder.decodeInteger();
    decoder.endOf(tag);
  }

  /**
   * With indent 0 the output is the opening line, five lines of two spaces, label and value, then
   * the closing brace at column zero with no newline after it; a null field throws
   * NullPointerException.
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
    out.println(',');
    for (int i = 0; i < indent + 2; ++i) out.print(' ');
    out.print("start = ");
    out.print(start.toString());
    out.println(',');
    for (int i = 0; i < indent + 2; ++i) out.print(' ');
    out.print("count = ");
    out.print(count.toString());
    out.println(',');
    for (int i = 0; i < indent + 2; ++i) out.print(' ');
    out.print("type = ");
    out.print(type.toString());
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
    // The PrintStream is closed to flush its bytes into os before they are turned into a String.
    java.io.ByteArrayOutputStream os = new java.io.ByteArrayOutputStream();
    java.io.PrintStream out = new java.io.PrintStream(os);
    this.print(out);
    out.close();
    return os.toString();
  }

}
