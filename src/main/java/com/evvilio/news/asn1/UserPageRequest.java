/*
 * Packs userId, start and count into an ASN.1 SEQUENCE of three INTEGERs with the IBM ASN.1
 * encoder, unpacks them with the decoder, and renders them as indented text. The position of each
 * field in encode and decode is its identity on the wire, so the two lists must stay in step.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;

public class UserPageRequest implements ASN1Type
{
  public java.math.BigInteger userId;
  public java.math.BigInteger start;
  public java.math.BigInteger count;

  public UserPageRequest()
  {
  }

  public UserPageRequest(UserPageRequest o)
  {
    this.userId = o.userId;
    this.start = o.start;
    this.count = o.count;
  }

  public void encode(ASN1Encoder encoder) throws com.ibm.asn1.ASN1Exception
  {
    int tag = encoder.encodeSequence();
    encoder.encodeInteger(userId);
    encoder.encodeInteger(start);
    encoder.encodeInteger(count);
    encoder.endOf(tag);
  }

  /**
   * Replaces all three fields from the decoder in encode's order; endOf(tag) closes the SEQUENCE
   * opened by decodeSequence.
   */
  public void decode(ASN1Decoder decoder) throws com.ibm.asn1.ASN1Exception
  {
    int tag = decoder.decodeSequence();
    userId = decoder.decodeInteger();
    start = decoder.decodeInteger();
    count = decoder.decodeInteger();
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
    out.print("start = ");
    out.print(start.toString());
    out.println(',');
    for (int i = 0; i < indent + 2; ++i) out.print(' ');
    out.print("count = ");
    out.print(count.toString());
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
    // Closing out flushes print's text into os, which toString then decodes with the platform
    // default charset.
    java.io.ByteArrayOutputStream os = new java.io.ByteArrayOutputStream();
    java.io.PrintStream out = new java.io.PrintStream(os);
    this.print(out);
    out.close();
    return os.toString();
  }

}
