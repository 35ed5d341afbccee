/*
 * Wraps two integers and a nested news item in one ASN.1 SEQUENCE. encode and decode both handle
 * uid, then cateId, then pass the nested item to its own encode or decode inside the same
 * sequence. dumpTo prints the integers in decimal and gives the nested item an indent two deeper.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class CategoryNews implements ASN1Type {

  public BigInteger           uid;
  public BigInteger           cateId;
  /**
   * Starts non-null because decode fills this instance in place instead of assigning a new one.
   */
  public NewsItem             newsData = new NewsItem();

  public CategoryNews(CategoryNews copyFrom) {
    this.uid = copyFrom.uid;
    this.cateId = copyFrom.cateId;
    // BigInteger values are immutable, so sharing them is enough; only the nested item is rebuilt
    // through its own copy constructor.
    this.newsData = new NewsItem(copyFrom.newsData);
  }

  public CategoryNews() {
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception {
    int mark = enc.encodeSequence();
    enc.encodeInteger(uid);
    enc.encodeInteger(cateId);
    newsData.encode(enc);
    enc.endOf(mark);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int mark = dec.decodeSequence();
    this.uid = dec.decodeInteger();
    this.cateId = dec.decodeInteger();
    newsData.decode(dec);
    dec.endOf(mark);
  }

  public void dumpTo(PrintStream ps, int indent) {
    ps.println("{ -- SEQUENCE --");
    for (int i = 0; i < indent + 2; i++)
      ps.print(' ');
    ps.print("uid = ");
    ps.print(uid.toString());
    ps.println(',');
    for (int i = 0; i < indent + 2; i++)
      ps.print(' ');
    ps.print("cateId = ");
    ps.print(cateId.toString());
    ps.println(',');
    for (int i = 0; i < indent + 2; i++)
      ps.print(' ');
    ps.print("newsdata = ");
    // At indent 0 the fields sit two spaces in, and the nested item is told to use indent 2.
    newsData.printIndented(ps, indent + 2);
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
