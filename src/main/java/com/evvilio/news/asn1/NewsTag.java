/*
 * Pairs an integer id with a byte-string tag as an ASN.1 SEQUENCE of INTEGER then OCTET STRING,
 * the order both encode and decode follow. dumpTo shows the id in decimal and the tag bytes as
 * hex.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class NewsTag implements ASN1Type {

  public BigInteger           newsId;
  public byte[]               tagName;

  /**
   * The id is shared because BigInteger is immutable, while the tag bytes are cloned so the copy
   * owns them. A null tagName in the source throws NullPointerException.
   */
  public NewsTag(NewsTag copyFrom) {
    this.newsId = copyFrom.newsId;
    this.tagName = new byte[copyFrom.tagName.length];
    System.arraycopy(copyFrom.tagName, 0, this.tagName, 0, copyFrom.tagName.length);
  }

  public NewsTag() {
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception {
    int mark = enc.encodeSequence();
    enc.encodeInteger(newsId);
    enc.encodeOctetString(tagName);
    enc.endOf(mark);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int mark = dec.decodeSequence();
    this.newsId = dec.decodeInteger();
    this.tagName = dec.decodeOctetString();
    dec.endOf(mark);
  }

  public void dumpTo(PrintStream ps, int indent) {
    ps.println("{ -- SEQUENCE --");
    for (int i = 0; i < indent + 2; i++)
      ps.print(' ');
    ps.print("newsId = ");
    ps.print(newsId.toString());
    ps.println(',');
    for (int i = 0; i < indent + 2; i++)
      ps.print(' ');
    ps.print("tagName = ");
    // The bytes are shown as hex rather than text, so no character encoding is assumed.
    ps.print(Hex.toString(tagName));
    ps.println();
    for (int i = 0; i < indent; i++)
      ps.print(' ');
    ps.print('}');
  }

  public void dump(PrintStream ps) {
    dumpTo(ps, 0);
  }

  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    dump(ps);
    ps.close();
    return baos.toString();
  }

}
