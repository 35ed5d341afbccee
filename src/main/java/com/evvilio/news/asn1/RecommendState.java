/*
 * Serializes five integer fields, userId, cateId, newsId, lastNewsId and lastRec, as one ASN.1
 * SEQUENCE through the IBM ASN.1 library, and formats them as text. encode and decode must list
 * the fields in the same order, since positions rather than names identify them on the wire; print
 * and toString both go through printIndented.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;

public class RecommendState implements ASN1Type
{
  public java.math.BigInteger userId;
  public java.math.BigInteger cateId;
  public java.math.BigInteger newsId;
  public java.math.BigInteger lastNewsId;
  public java.math.BigInteger lastRec;

  public RecommendState()
  {
  }

  /**
   * Field-by-field copy that shares the immutable BigInteger values with o.
   */
  public RecommendState(RecommendState o)
  {
    this.userId = o.userId;
    this.cateId = o.cateId;
    this.newsId = o.newsId;
    this.lastNewsId = o.lastNewsId;
    this.lastRec = o.lastRec;
  }

  public void encode(ASN1Encoder encoder) throws com.ibm.asn1.ASN1Exception
  {
    int tag = encoder.encodeSequence();
    encoder.encodeInteger(userId);
    encoder.encodeInteger(cateId);
    encoder.encodeInteger(newsId);
    encoder.encodeInteger(lastNewsId);
    encoder.encodeInteger(lastRec);
    encoder.endOf(tag);
  }

  /**
   * Overwrites all five fields from the stream in encode's order, then endOf(tag) closes the
   * SEQUENCE that decodeSequence opened.
   */
  public void decode(ASN1Decoder decoder) throws com.ibm.asn1.ASN1Exception
  {
    int tag = decoder.decodeSequence();
    userId = decoder.decodeInteger();
    cateId = decoder.decodeInteger();
    newsId = decoder.decodeInteger();
    lastNewsId = decoder.decodeInteger();
    lastRec = decoder.decodeInteger();
    decoder.endOf(tag);
  }

  /**
   * The label uid prints userId; each field takes its own line at indent + 2 spaces, so indent 2
   * gives 4 spaces, and the closing brace ends without a newline.
   */
  public void printIndented(java.io.PrintStream out, int indent)
  {
    out.println("{ -- SEQUENCE --");
    for (int i = 0; i < indent + 2; ++i) out.print(' ');
    out.print("uid = ");
    out.print(userId.toString());
    out.println(',');
    for (int i = 0; i < indent + 2; ++i) out.print(' ');
    out.print("cateId = ");
    out.print(cateId.toString());
    out.println(',');
    for (int i = 0; i < indent + 2; ++i) out.print(' ');
    out.print("newsId = ");
    out.print(newsId.toString());
    out.println(',');
    for (int i = 0; i < indent + 2; ++i) out.print(' ');
    out.print("lastNewsId = ");
    out.print(lastNewsId.toString());
    out.println(',');
    for (int i = 0; i < indent + 2; ++i) out.print(' ');
    out.print("lastRec = ");
    out.print(lastRec.toString());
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
