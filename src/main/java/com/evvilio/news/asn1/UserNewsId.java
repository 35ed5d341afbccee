/*
 * Links a user id to a news id as an ASN.1 SEQUENCE of two INTEGERs. Both encode and decode use
 * the order uid then newsId, and dumpTo prints both in decimal on separate indented lines.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class UserNewsId implements ASN1Type {

  public BigInteger           uid;
  public BigInteger           newsId;

  public UserNewsId(UserNewsId copyFrom) {
    this.uid = copyFrom.uid;
    this.newsId = copyFrom.newsId;
  }

  public UserNewsId() {
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception {
    int mark = enc.encodeSequence();
    enc.encodeInteger(uid);
    // Both values are INTEGERs, so the decoder cannot tell them apart; only their position keeps
    // uid and newsId from swapping.
    enc.encodeInteger(newsId);
    enc.endOf(mark);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int mark = dec.decodeSequence();
    this.uid = dec.decodeInteger();
    this.newsId = dec.decodeInteger();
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
    ps.print("newsId = ");
    ps.print(newsId.toString());
    // The last field ends with a bare newline rather than a comma before the closing brace.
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
