/*
 * Packs three integers into an ASN.1 SEQUENCE of INTEGERs in the order newsId, cateId, reNewsId,
 * which encode and decode both follow. The copy constructor shares the immutable BigInteger
 * values, and dumpTo prints each one in decimal.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class NewsRelation implements ASN1Type {

  public BigInteger           newsId;
  public BigInteger           cateId;
  public BigInteger           reNewsId;

  public NewsRelation(NewsRelation copyFrom) {
    this.newsId = copyFrom.newsId;
    this.cateId = copyFrom.cateId;
    this.reNewsId = copyFrom.reNewsId;
  }

  public NewsRelation() {
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception {
    int mark = enc.encodeSequence();
    enc.encodeInteger(newsId);
    enc.encodeInteger(cateId);
    // decode reads these three integers purely by position, so reordering one side without the
    // other would swap ids with no error.
    enc.encodeInteger(reNewsId);
    enc.endOf(mark);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int mark = dec.decodeSequence();
    this.newsId = dec.decodeInteger();
    this.cateId = dec.decodeInteger();
    this.reNewsId = dec.decodeInteger();
    dec.endOf(mark);
  }

  public void dumpTo(PrintStream ps, int indent) {
    // Every field must be set before dumping, because calling toString on a null BigInteger throws
    // NullPointerException; that also breaks this class's toString.
    ps.println("{ -- SEQUENCE --");
    for (int i = 0; i < indent + 2; i++)
      ps.print(' ');
    ps.print("newsid = ");
    ps.print(newsId.toString());
    ps.println(',');
    for (int i = 0; i < indent + 2; i++)
      ps.print(' ');
    ps.print("cateid = ");
    ps.print(cateId.toString());
    ps.println(',');
    for (int i = 0; i < indent + 2; i++)
      ps.print(' ');
    ps.print("renewsid = ");
    ps.print(reNewsId.toString());
    ps.println();
    for (int i = 0; i < indent; i++)
      ps.print(' ');
    ps.print('}');
  }

  public void dump(PrintStream ps) {
    dumpTo(ps, 0);
  }

  /**
   * Renders dump into an in-memory buffer. Closing the PrintStream flushes it before the bytes
   * become a String in the platform default charset.
   */
  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    dump(ps);
    ps.close();
    return baos.toString();
  }

}
