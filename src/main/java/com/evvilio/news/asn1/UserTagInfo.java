/*
 * Combines a user id with a nested info object in one ASN.1 SEQUENCE. encode writes the id and
 * then has the nested object encode itself inside the same sequence, and decode mirrors that
 * order. dumpTo prints the id, then asks the nested object to print at an indent two deeper.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class UserTagInfo implements ASN1Type {

  public BigInteger           uid;
  /**
   * Kept non-null from construction because decode calls decode on this object rather than
   * creating one.
   */
  public NewsInfo             tagInfo = new NewsInfo();

  public UserTagInfo(UserTagInfo copyFrom) {
    this.uid = copyFrom.uid;
    this.tagInfo = new NewsInfo(copyFrom.tagInfo);
  }

  public UserTagInfo() {
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception {
    int mark = enc.encodeSequence();
    enc.encodeInteger(uid);
    tagInfo.encode(enc);
    enc.endOf(mark);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int mark = dec.decodeSequence();
    this.uid = dec.decodeInteger();
    tagInfo.decode(dec);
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
    ps.print("tagInfo = ");
    // At indent 0 the nested object is given indent 2, matching the field lines.
    tagInfo.print(ps, indent + 2);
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
