/*
 * Pairs a userId with a channelId and converts the pair to and from a two-INTEGER ASN.1 SEQUENCE
 * via the IBM ASN.1 library, with a text form for printing. The encode and decode orders must
 * match.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;

public class UserCid implements ASN1Type
{
  public java.math.BigInteger userId;
  public java.math.BigInteger channelId;

  public UserCid()
  {
  }

  public UserCid(UserCid o)
  {
    this.userId = o.userId;
    this.channelId = o.channelId;
  }

  public void encode(ASN1Encoder encoder) throws com.ibm.asn1.ASN1Exception
  {
    // The marker returned here is passed to endOf so the encoder can close the SEQUENCE after
    // channelId.
    int tag = encoder.encodeSequence();
    encoder.encodeInteger(userId);
    encoder.encodeInteger(channelId);
    encoder.endOf(tag);
  }

  public void decode(ASN1Decoder decoder) throws com.ibm.asn1.ASN1Exception
  {
    int tag = decoder.decodeSequence();
    userId = decoder.decodeInteger();
    channelId = decoder.decodeInteger();
    decoder.endOf(tag);
  }

  /**
   * Labels are uid and cid; both values are printed with toString, so neither may be null.
   */
  public void printIndented(java.io.PrintStream out, int indent)
  {
    out.println("{ -- SEQUENCE --");
    for (int i = 0; i < indent + 2; ++i) out.print(' ');
    out.print("uid = ");
    out.print(userId.toString());
    out.println(',');
    for (int i = 0; i < indent + 2; ++i) out.print(' ');
    out.print("cid = ");
    out.print(channelId.toString());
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
