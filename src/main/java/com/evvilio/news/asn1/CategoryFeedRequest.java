/*
 * Holds five BigInteger fields, userId, lastNewsId, cateId, start and num, and moves them to and
 * from an ASN.1 SEQUENCE with the IBM ASN.1 library. encode and decode handle the fields in one
 * order that forms the wire layout, and printIndented renders them as text that print and toString
 * build on.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;

public class CategoryFeedRequest implements ASN1Type
{
  public java.math.BigInteger userId;
  public java.math.BigInteger lastNewsId;
  public java.math.BigInteger cateId;
  public java.math.BigInteger start;
  public java.math.BigInteger num;

  public CategoryFeedRequest()
  {
  }

  /**
   * Shares each BigInteger with o rather than copying it, which is enough because BigInteger
   * values are immutable.
   */
  public CategoryFeedRequest(CategoryFeedRequest o)
  {
    this.userId = o.userId;
    this.lastNewsId = o.lastNewsId;
    this.cateId = o.cateId;
    this.start = o.start;
    this.num = o.num;
  }

  public void encode(ASN1Encoder encoder) throws com.ibm.asn1.ASN1Exception
  {
    int tag = encoder.encodeSequence();
    encoder.encodeInteger(userId);
    encoder.encodeInteger(lastNewsId);
    encoder.encodeInteger(cateId);
    encoder.encodeInteger(start);
    encoder.encodeInteger(num);
    encoder.endOf(tag);
  }

  public void decode(ASN1Decoder decoder) throws com.ibm.asn1.ASN1Exception
  {
    // Fields must be read in exactly the order encode writes them; decoder.endOf(tag) then closes
    // the SEQUENCE opened here.
    int tag = decoder.decodeSequence();
    userId = decoder.decodeInteger();
    lastNewsId = decoder.decodeInteger();
    cateId = decoder.decodeInteger();
    start = decoder.decodeInteger();
    num = decoder.decodeInteger();
    decoder.endOf(tag);
  }

  /**
   * Every field is dereferenced with toString, so all five must be set before printing; fields go
   * at indent + 2 spaces, the last without a trailing comma, and the closing brace stays on an
   * unterminated line.
   */
  public void printIndented(java.io.PrintStream out, int indent)
  {
    out.println("{ -- SEQUENCE --");
    for (int i = 0; i < indent + 2; ++i) out.print(' ');
    out.print("uid = ");
    out.print(userId.toString());
    out.println(',');
    for (int i = 0; i < indent + 2; ++i) out.print(' ');
    out.print("lastNewsId = ");
    out.print(lastNewsId.toString());
    out.println(',');
    for (int i = 0; i < indent + 2; ++i) out.print(' ');
    out.print("cateId = ");
    out.print(cateId.toString());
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
